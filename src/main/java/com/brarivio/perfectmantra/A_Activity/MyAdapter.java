/*
 * Binds image URLs to cells through Glide and, on a tap, reads the bitmap back from the ImageView
 * instead of loading it again, so a cell works only once its image is shown. The URL's file name
 * goes along with that bitmap.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarivio.perfectmantra.Certif_Prashant;
import com.brarivio.perfectmantra.R;

import java.util.List;

/**
 * Grid of certificate images for Certif_Prashant. A tap hands the shown image and its file name
 * (which carries the layout tag, e.g. "MDR_1.png") to Certif_Prashant.showInputDialogAndProceed.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    List<String> imageUrls;

    public MyAdapter(List<String> imageUrls) {
        // The list is kept as given, so getItemCount follows its current size.
        this.imageUrls = imageUrls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = imageUrls.get(position);
        // asBitmap makes Glide set a bitmap into the view, which the click handler needs to get a
        // Bitmap back.
        Glide.with(holder.itemView.getContext()).asBitmap().load(url).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the load finishes the drawable is not a BitmapDrawable, so the tap only
                // shows the wait message.
                if (!(holder.imageView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(v.getContext(), "Please wait, image is loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
                // Text after the last '/', e.g. ".../A/COT_2.png" gives "COT_2.png"; with no '/'
                // lastIndexOf gives -1 and the whole URL is used.
                String bittype = url.substring(url.lastIndexOf('/') + 1);
                Certif_Prashant.showInputDialogAndProceed(v.getContext(), bitmap, bittype);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
