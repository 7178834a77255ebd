/*
 * Adapter in which each position inflates its own layout resource from layouts. Binding fills the
 * name, degree and mobile text views from X's static fields, with "Demo" as the fallback. It also
 * loads a circle-cropped profile image and a raw GIF with Glide. After the first layout pass it
 * writes the computed coordinates of the overlay views into static fields of XX. ViewHolder keeps
 * most views in static fields, so onGlobalLayout reads the views of whichever holder was built
 * last.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.perfectmantra.video.X;

import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<Integer> layouts;
    String videoUrl;

    /**
     * layouts holds layout resource ids in display order, and its size is the item count.
     */
    public ViewPagerAdapter(Context context, List<Integer> layouts , String videoUrl) {
        this.layouts = layouts;
        this.inflater = LayoutInflater.from(context);
        this.videoUrl = videoUrl;
    }

    /**
     * viewType is the position (see getItemViewType), so position 2 inflates layouts.get(2).
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(layouts.get(viewType), parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every layout in layouts must contain textView2, textView3 and textView4, or the setText
     * calls throw a NullPointerException.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Integer layoutResId = layouts.get(position);

        String uname = X.X_UName;
        String umob = X.X_UMob;
        String udeg = X.X_UDeg;

        TextView nameTextView = holder.itemView.findViewById(R.id.textView2);
        TextView degTextView = holder.itemView.findViewById(R.id.textView3);
        TextView numberTextView = holder.itemView.findViewById(R.id.textView4);
        ImageView profileImageView = holder.itemView.findViewById(R.id.imageView3);
        ImageView imageView = holder.itemView.findViewById(R.id.imageView);

        nameTextView.setText(uname == null ? "Demo" : uname);
        degTextView.setText(udeg == null ? "Demo" : udeg);
        numberTextView.setText(umob == null ? "Demo" : umob);

        Glide.with(holder.itemView.getContext()).load(X.X_UBit).apply(RequestOptions.circleCropTransform()).into(profileImageView);

        // DiskCacheStrategy.ALL keeps both the source GIF data and the transformed result in
        // Glide's disk cache.
        Glide.with(holder.itemView.getContext())
                .asGif()
                .load(R.raw.cc1)
                .apply(RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

        // Positions are only valid after layout. The listener removes itself on its first call, so
        // it runs once per bind.
        holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                // These reads go through the static ViewHolder fields, not holder, and getX and
                // getY are relative to each view's parent.
                double nameX = ViewHolder.nameTextView.getX();
                double nameY = ViewHolder.nameTextView.getY();

                double numberX = ViewHolder.numberTextView.getX();
                double numberY = ViewHolder.numberTextView.getY();

                double degX = ViewHolder.degTextView.getX();
                double degY = ViewHolder.degTextView.getY();

                double profileX = ViewHolder.profileImageView.getX();
                double profileY = ViewHolder.profileImageView.getY();

                double imageViewX = ViewHolder.imageView.getX();
                double imageViewY = ViewHolder.imageView.getY();

                double overlayLayoutX = ViewHolder.aa.getX();

                int overlayLayoutH = holder.videoContainer.getHeight();

                // Text views get the overlay's x added, and their y is flipped against the
                // container height divided by 1.2. With a 1200-pixel container and nameY of 100,
                // the result is 1000 - 100 = 900.
                XX.nameX = nameX + overlayLayoutX;
                XX.nameY = (overlayLayoutH / 1.2) - nameY;


                XX.degX = degX + overlayLayoutX;
                XX.degY = (overlayLayoutH / 1.2) - degY;


                XX.numberX = numberX + overlayLayoutX;
                XX.numberY = (overlayLayoutH / 1.2) - numberY;

                // Image views keep their own x and use 1.35 instead. A 1350-pixel container with
                // profileY of 150 gives 1000 - 150 = 850.
                XX.profileX = profileX;
                XX.profileY = (overlayLayoutH / 1.35) - profileY;

                XX.imageViewX = imageViewX;
                XX.imageViewY = (overlayLayoutH / 1.35) - imageViewY ;

                Log.d("jdyfuaguwasmejfjaer",XX.nameX+" "+XX.nameY);

                Log.d("jdyfuaguwasmejfjaer",XX.degX + " " + XX.degY);

                Log.d("jdyfuaguwasmejfjaer",XX.numberX + " " + XX.numberY);

                Log.d("jdyfuaguwasmejfjaer",String.valueOf(overlayLayoutH));

            }
        });
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    /**
     * Each position becomes its own view type, so onCreateViewHolder can index layouts with it,
     * and a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The static fields are shared by every holder, and each constructor overwrites them with its
     * own item's views. videoContainer is per instance and supplies the height that onGlobalLayout
     * uses.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static TextView nameTextView, degTextView, numberTextView;
        public static ImageView imageView, profileImageView;
        public static VideoView videoView;
        public static RelativeLayout aa;
        FrameLayout videoContainer;
        public static String videoUrl;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImageView = itemView.findViewById(R.id.imageView3);
            nameTextView = itemView.findViewById(R.id.textView2);
            degTextView = itemView.findViewById(R.id.textView3);
            numberTextView = itemView.findViewById(R.id.textView4);
            imageView = itemView.findViewById(R.id.imageView);
            videoView = itemView.findViewById(R.id.videoView);
            aa = itemView.findViewById(R.id.aa);
            videoContainer = itemView.findViewById(R.id.videoContainer);
        }
    }
}
