/*
 * Shows a list of MonthData items as RecyclerView rows, each with an image and the item's heading.
 * The type string passed to the constructor steers both binding and taps. When binding, it chooses
 * how the image URL given to XX.SetImageFromURL is built. On a tap, TrainingYR2 rows open Training
 * with the item's plan details, while every other type opens MarketPoster with the image and
 * heading. Items whose image equals mob show the logo drawable instead of any URL.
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
import com.brarivio.perfectmantra.work.MarketPoster;
import com.brarivio.perfectmantra.work.Training;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Adapter_PosterFP extends RecyclerView.Adapter<Adapter_PosterFP.ItemView> {

    private String TAG = "TrainingAdapter";
    private LayoutInflater layoutInflater;
    private Context ctx;
    private String mob, device, cDate, type;
    /**
     * Held by reference, not copied, so the caller's later changes to the list are what binding
     * and getItemCount read.
     */
    List<MonthData> monthData;
    private long check;
    private int run = 0, itemCount = 0;
    private Bitmap bitmap;


    public Adapter_PosterFP(Context ctx, List<MonthData> monthData, String mob, String device, String type) {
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
        // Declared final because the click listener captures it; the position must lie within the
        // list or get throws IndexOutOfBoundsException.
        final MonthData mData = monthData.get(position);
        {
            // A match with mob shows the logo drawable and bypasses every type branch below.
            if (mData.getImage().equals(mob)) {
                holder.greetingImage.setImageResource(R.drawable.logo);
            } else {
                if (type.equals("MarketPosterMinPage")) {
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                }

                // For TrainingYR2 the URL is the item's id with its image string appended
                // directly, with no Y.xUrls host or path segment added.
                if (type.equals("TrainingYR2")) {
                    XX.SetImageFromURL(mData.getId() + mData.getImage(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                }
                // The remaining types build the URL from Y.xUrls, a per-type path segment and the
                // item id; a type matching no branch leaves the image view as it is.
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

                    // The type is read when the row is tapped, not when it is bound. TrainingYR2
                    // rows open Training with the fixed extras Month "12" and Years "2", plus the
                    // item's plan details under "Data".
                    if (type.equals("TrainingYR2")) {

                        String planDetails = mData.getxPlandetails();
                        Log.d("FFFFSDEWFG", planDetails);
                        Intent intent = new Intent(ctx, Training.class);
                        intent.putExtra("Month", "12");
                        intent.putExtra("Data", planDetails);
                        intent.putExtra("Years", "2");
                        ctx.startActivity(intent);
                    } else {
                        // Every other type, including ones that set no image, opens MarketPoster
                        // with the item's image under "Images" and its heading under "Type".
                        Intent intent = new Intent(ctx, MarketPoster.class);
                        intent.putExtra("Images", mData.getImage());
                        intent.putExtra("Type", mData.getHeading());
                        ctx.startActivity(intent);
                        Log.d("aaa", mData.getImage());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return monthData.size();
    }





    class ItemView extends RecyclerView.ViewHolder {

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
