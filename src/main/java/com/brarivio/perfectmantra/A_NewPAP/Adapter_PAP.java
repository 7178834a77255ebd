/*
 * Binds a list of MonthData entries to grid cells that each show an image and a heading, and turns
 * taps into navigation. The constructor stores the list, the context, a comparison string and a
 * page type. onBindViewHolder then picks the image source by that type and attaches a click
 * listener whose target screen depends on the type and on the entry's image value. ItemView holds
 * the three views of each cell, so their lookups happen once per inflated cell rather than on
 * every bind.
 */
package com.brarivio.perfectmantra.A_NewPAP;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Adapter_PAP extends RecyclerView.Adapter<Adapter_PAP.ItemView> {
    private Context ctx;
    private LayoutInflater layoutInflater;
    List<MonthData> monthData;
    private String TAG = "TrainingAdapter";
    private String mob;
    private long check;
    private int run = 0;
    private String device,type,cDate;

    private Bitmap placeholderBitmap;


    private int itemCountPlusOne = 0;

    /**
     * mob is compared with each entry's image value, so All_Greet passing an empty string makes
     * entries with an empty image show the app logo; type selects both the image source and the
     * click target.
     */
    public Adapter_PAP( Context ctx, List<MonthData> monthData, String mob, String device,String type) {
        this.mob = mob;
        this.ctx = ctx;
        layoutInflater = LayoutInflater.from(ctx);
        this.monthData = monthData;
        this.device = device;
        this.type = type;
        cDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        itemCountPlusOne = this.monthData.size() + 1;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are inflated from adapter_posterfp with attachToRoot false, because RecyclerView
        // attaches the returned view itself.
        View v = layoutInflater.inflate(R.layout.adapter_posterfp, parent, false);

        return new ItemView(v);
    }

    @Override
    public void onBindViewHolder(final ItemView holder, int position) {
        final MonthData md;

        Log.e("MONTH DATA", "DD" + monthData.size());
        // position comes from RecyclerView and stays below getItemCount, which returns the list
        // size, so get stays in range.
        md = monthData.get(position);
        // Held in a final local so the anonymous click listeners below capture the entry bound at
        // this position.
        final MonthData mData = md;

        if (mData.getImage().equals(mob)) {
            holder.greetingImage.setImageResource(R.drawable.logo);
        } else {
            Log.d("LLLLLL98L",type);
            // The four market-poster types build the same address from Y.xUrls and the entry's id;
            // All_Greet passes "MarketPosterMinPage" plus its PageType, so a PageType of "edit"
            // arrives here as "MarketPosterMinPageedit".
            if(type.equals("SubCat")){
                XX.SetImageFromURL("http://" + Y.xUrls + "/NewPAP/All_Icon/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            }
            if(type.equals("MarketPosterMinPageedit")){
                XX.SetImageFromURL("http://" + Y.xUrls + "/NewPAP/All_Icon/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            }
            if(type.equals("MarketPosterMinPage")){
                XX.SetImageFromURL("http://" + Y.xUrls + "/NewPAP/All_Icon/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            }
            if(type.equals("MarketPosterMinPageall")){
                XX.SetImageFromURL("http://" + Y.xUrls + "/NewPAP/All_Icon/" + mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            }
            if(type.equals("GreetMainPage")){
                try {
                    // getIdentifier returns 0 when no drawable has the name, and getDrawable(0)
                    // then throws, which the catch turns into a blank image; for an image value of
                    // "birthday" the looked-up name is "xx_nn_greet_birthday".
                    int resID = ctx.getResources().getIdentifier("xx_nn_greet_" + mData.getImage(), "drawable", ctx.getPackageName());
                    holder.greetingImage.setImageDrawable(ctx.getResources().getDrawable(resID));
                } catch (Exception e) {
                    Log.e(TAG, "Greeting image not found: " + mData.getImage(), e);
                    holder.greetingImage.setImageDrawable(null);
                }
            }

        }

        // On the greeting main page a tap reopens All_Greet with the entry's image value as
        // PageType, which All_Greet compares against "all" and "edit" to choose its request and
        // title.
        if(type.equals("GreetMainPage")){
            holder.title.setText(mData.getHeading());
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ctx, All_Greet.class);
                    intent.putExtra("PageType", mData.getImage());
                    Log.d("PPPP34", mData.getImage());
                    ctx.startActivity(intent);

                }
            });
        } else {
            holder.title.setText(mData.getHeading());
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("DDDD334455", mData.getImage());
                    // Image values containing the uppercase text "SUB" open the sub-category
                    // screen; the match is case-sensitive, so "sub" falls through to the list
                    // screen.
                    if (mData.getImage().contains("SUB")) {
                        Intent intent = new Intent(ctx, Sub_Greet.class);
                        intent.putExtra("PageType", mData.getImage());
                        Log.d("PPPP34", mData.getImage());
                        ctx.startActivity(intent);
                    } else {
                        // The list screen receives the image value, the heading and this adapter's
                        // page type under the keys Images, Type and NewType.
                        Intent intent = new Intent(ctx, ShowListGreet.class);
                        intent.putExtra("Images", mData.getImage());
                        intent.putExtra("Type", mData.getHeading());
                        intent.putExtra("NewType", type);
                        ctx.startActivity(intent);

                    }

                }
            });
        }



    }

    @Override
    public int getItemCount() {
        return monthData.size();

    }


    /**
     * Caches the image, title and tappable container of one cell; the ids must exist in
     * adapter_posterfp, or the fields stay null and binding throws.
     */
    class ItemView extends RecyclerView.ViewHolder {
        ImageView greetingImage;
        TextView title;
        LinearLayout parentLayout;


        ItemView(View v) {
            super(v);
            greetingImage = v.findViewById(R.id.greeting_image);
            title = v.findViewById(R.id.greeting_title);
            parentLayout = v.findViewById(R.id.container);
        }
    }

}
