/*
 * Shows a list of MonthData items as RecyclerView rows inflated from adapter_posterfp, each with
 * an image and the item's heading. onBindViewHolder chooses the image for each row. An item whose
 * image equals the mob value gets the logo drawable. Otherwise the adapter's type string picks the
 * path segment of a URL built from Y.xUrls and the item id, and that URL goes to
 * XX.SetImageFromURL with two drawables. Tapping a row starts MarketPosterEdit with the item's
 * image and heading as extras.
 */
package com.brarivio.perfectmantra.A_Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.work.MarketPosterEdit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Adapter_PosterEditFP extends RecyclerView.Adapter<Adapter_PosterEditFP.ItemView> {

    private String TAG = "TrainingAdapter";
    private LayoutInflater layoutInflater;
    private Context ctx;
    private String mob, device, cDate, type;
    /**
     * Held by reference, not copied, so changes the caller makes to this list change what
     * onBindViewHolder and getItemCount see.
     */
    List<MonthData> monthData;
    private long check;
    private int run = 0, itemCount = 0;
    private Bitmap bitmap;

    public Adapter_PosterEditFP(Context ctx, List<MonthData> monthData, String mob, String device, String type) {
        this.mob = mob;
        this.ctx = ctx;
        this.layoutInflater = LayoutInflater.from(ctx);
        this.monthData = monthData;
        this.device = device;
        this.type = type;
        this.cDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        this.itemCount = monthData.size() + 1;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.adapter_posterfp, parent, false);
        ItemView itemView1 = new ItemView(itemView);
        return itemView1;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        Log.e("MONTH DATA", "DD" + monthData.size());
        // Declared final because the click listener below captures it; a position outside the list
        // makes get throw IndexOutOfBoundsException.
        final MonthData mData = monthData.get(position);
        {
            // An item whose image string equals mob gets the logo drawable and skips the type
            // checks entirely.
            if (mData.getImage().equals(mob)) {
                holder.greetingImage.setImageResource(R.drawable.logo);
            } else {
                // Each type value maps to its own path segment after Y.xUrls, with the item id
                // appended; a type matching none of the three leaves the image view untouched.
                if (type.equals("MarketPosterMinPage")) {
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                }

                if (type.equals("MarketPosterMinPageDO")) {
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/D_MktPoster/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                }

                if (type.equals("MarketPosterEditMinPage")) {
                    Log.d("KKLLKKKK",  "http://" + Y.xUrls + "/mantra/A_EditGreetings/"  + mData.getId());
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/A_EditGreetings/"   + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                }


            }
            holder.title.setText(mData.getHeading());
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ctx, MarketPosterEdit.class);
                    // The extras are keyed "Images" and "Type", and "Type" carries the item's
                    // heading rather than the adapter's type.
                    intent.putExtra("Images", mData.getImage());
                    intent.putExtra("Type", mData.getHeading());
                    ctx.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list's items, read from monthData each time the view asks.
        return monthData.size();
    }

    class ItemView extends RecyclerView.ViewHolder  {

        ImageView greetingImage;
         TextView title;
        LinearLayout parentLayout;

        ItemView(View itemView) {
            super(itemView);
            greetingImage = itemView.findViewById(R.id.greeting_image);
            title = itemView.findViewById(R.id.greeting_title);
            parentLayout = itemView.findViewById(R.id.container);

        }

    }
}
