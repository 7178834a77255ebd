package com.brarivio.perfectmantra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Pager adapter with one page per layout id in layouts. Each page shows the same card text (name,
 * mob, deg). Per-page image choices live in imageStates, keyed by page position.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] layouts;
    private String name,mob,deg,imagePath;
    /**
     * An entry exists only while its page is instantiated. destroyItem removes it, so a page that
     * is re-created starts from a fresh ImageState.
     */
    private SparseArray<ImageState> imageStates = new SparseArray<>();

    /**
     * Fields start as null/0/false. A logoResourceId of 0 means "no override", and
     * watermarkVisible false means the watermark is hidden.
     */
    private static class ImageState {
        Bitmap logoBitmap;
        int logoResourceId;
        int logoRadius;
        boolean watermarkVisible;
        Uri bacimg;
    }

    public CustomPagerAdapter(Context context, int[] layouts, String name, String mob,
                              String deg, String ImagePath) {
        this.context = context;
        this.layouts = layouts;
        this.name = name;
        this.mob = mob;
        this.deg = deg;
        this.imagePath=ImagePath;

    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // position must be within 0..layouts.length-1.
        int layoutResId = layouts[position];
        // attachToRoot is false so the page view itself is returned; it is added to the container
        // once, at the end of this method.
        View layout = inflater.inflate(layoutResId, container, false);

        // Get or create state for this position
        ImageState state = imageStates.get(position);
        if (state == null) {
            state = new ImageState();
            imageStates.put(position, state);
        }

        // Initialize components with preserved state
        ImageView profileImage = layout.findViewById(R.id.profile);
        try {
            // The logo is decoded at most once per state and reused while the page stays alive.
            if (state.logoBitmap == null) {
                // context must be an Activity because of the cast. A missing file throws
                // FileNotFoundException, which is caught below and leaves the profile image
                // untouched.
                try (FileInputStream in = ((Activity) context).openFileInput("MyLogo.jpg")) {
                    state.logoBitmap = BitmapFactory.decodeStream(in);
                }
            }

            // decodeStream returns null for data it cannot decode, so Glide is skipped then. The
            // corner radius is 80 px.
            if (state.logoBitmap != null) {
                ((RequestBuilder) Glide.with(context)
                        .load(state.logoBitmap)
                        .transform(new RoundedCorners(80)))
                        .into(profileImage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Restore watermark visibility
        TextView watermark = layout.findViewById(R.id.watermark);
        if (watermark != null) {
            // A fresh state has false here, so the watermark starts hidden.
            watermark.setVisibility(state.watermarkVisible ? View.VISIBLE : View.GONE);
        }

        // Restore logo image if it was modified
        ImageView logoImage = layout.findViewById(R.id.imglogo);
        // 0 keeps whatever drawable the layout itself declares.
        if (logoImage != null && state.logoResourceId != 0) {
            logoImage.setImageResource(state.logoResourceId);
        }
        ImageView bac = layout.findViewById(R.id.bac);
        if (bac !=null && state.bacimg !=null){
            Glide.with(context).load(state.bacimg).into(bac);
        }
        // Initialize other components
        TextView nam = layout.findViewById(R.id.name);
        TextView bus = layout.findViewById(R.id.ph);
        TextView ser = layout.findViewById(R.id.level);
        ImageView img = layout.findViewById(R.id.img);

        // Layouts differ, so each text view may be absent.
        if (nam != null) nam.setText(name);
        if (bus != null) {
            bus.setText(mob);
            // A layout that has R.id.ph must also have R.id.watermark, because watermark is not
            // null-checked here. The watermark repeats the phone number.
            watermark.setText(mob);
        }
        if (ser != null) ser.setText(deg);

        // With XX.bittype "s" the photo is shown as decoded. Any other value goes through
        // addTextOnBitmap, unless decoding returned null.
        if (imagePath != null) {
            // Load the image from the file path using BitmapFactory and set it to the ImageView
            Bitmap b = BitmapFactory.decodeFile(imagePath);
            if (XX.bittype.equals("s") || b == null){
                img.setImageBitmap(b);
            }else {
                img.setImageBitmap(addTextOnBitmap(b,XX.name,XX.loc));
            }
        }

        // Set tag to identify the layout
        layout.setTag("page_" + position);
        container.addView(layout);
        return layout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Remove the state when the item is destroyed
        imageStates.remove(position);
    }

    /**
     * Draws two text lines onto a copy of the bitmap and returns the copy. Only XX.bittype "a1" to
     * "a5" draw anything; any other value returns the plain copy. Coordinates are fixed bitmap
     * pixels, and y is the text baseline.
     */
    public Bitmap addTextOnBitmap(Bitmap originalBitmap, String firstLine, String secondLine) {
        // Create a mutable copy of the original bitmap
        Bitmap bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Create a canvas to draw on the bitmap
        Canvas canvas = new Canvas(bitmap);



        if (XX.bittype.equals("a1")){

            // Create a Paint object for styling the text
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);  // Set text color
            paint.setTextSize(40);  // Set text size
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Draw the first line at (x, y)
            canvas.drawText(firstLine, 250, 801, paint);  // Adjust X, Y as needed
            // Draw the second line at (x, y + line height)
            canvas.drawText(secondLine, 250, 870, paint);  // Adjust X, Y as needed


        }

        // Same as "a1" except the second line starts at x 450 instead of 250.
        if (XX.bittype.equals("a2")){

            // Create a Paint object for styling the text
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);  // Set text color
            paint.setTextSize(40);  // Set text size
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Draw the first line at (x, y)
            canvas.drawText(firstLine, 250, 801, paint);  // Adjust X, Y as needed
            // Draw the second line at (x, y + line height)
            canvas.drawText(secondLine, 450, 870, paint);  // Adjust X, Y as needed


        }

        // Here both lines start at x 600 and are 50 px apart (baselines 770 and 820).
        if (XX.bittype.equals("a3")){

            // Create a Paint object for styling the text
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);  // Set text color
            paint.setTextSize(40);  // Set text size
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Draw the first line at (x, y)
            canvas.drawText(firstLine, 600, 770, paint);  // Adjust X, Y as needed
            // Draw the second line at (x, y + line height)
            canvas.drawText(secondLine, 600, 820, paint);  // Adjust X, Y as needed


        }

        if (XX.bittype.equals("a4")){

            // Create a Paint object for styling the text
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);  // Set text color
            paint.setTextSize(40);  // Set text size
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Draw the first line at (x, y)
            canvas.drawText(firstLine, 600, 700, paint);  // Adjust X, Y as needed
            // Draw the second line at (x, y + line height)
            canvas.drawText(secondLine, 600, 750, paint);  // Adjust X, Y as needed


        }

        // Same positions as "a4" but in white, for darker templates.
        if (XX.bittype.equals("a5")){

            // Create a Paint object for styling the text
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);  // Set text color
            paint.setTextSize(40);  // Set text size
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Draw the first line at (x, y)
            canvas.drawText(firstLine, 600, 700, paint);  // Adjust X, Y as needed
            // Draw the second line at (x, y + line height)
            canvas.drawText(secondLine, 600, 750, paint);  // Adjust X, Y as needed

        }
        // Return the modified bitmap
        return bitmap;
    }

    /**
     * instantiateItem returns the page view itself, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
