/*
 * Binds MonthData items to image rows in a RecyclerView. Each row loads the item's getImage()
 * address through Glide as a circle-cropped picture, and a tap opens VideoActivity with that same
 * address as the url extra. The list is kept by reference, so the item count follows later changes
 * to the caller's list.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.model.MonthData;

import java.util.List;

public class AllVideosAdapter extends RecyclerView.Adapter<AllVideosAdapter.ViewHolder> {

    Context context;
    List<MonthData> list;

    public AllVideosAdapter(Context context, List<MonthData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AllVideosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
        return new AllVideosAdapter.ViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull AllVideosAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.loading);

        // The placeholder shows until the download finishes. DiskCacheStrategy.ALL keeps both the
        // source and resized copies on disk, so scrolling back needs no new download.
        Glide.with(context)
                .load(list.get(position).getImage())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH) )
                .transition(DrawableTransitionOptions.withCrossFade())  // Use fade transition to switch from placeholder to image
                .into(holder.greetingImage);


        holder.greetingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), VideoActivity.class);
                // AllVideosActivity passes getApplicationContext(), and a non-Activity context can
                // start an activity only with NEW_TASK set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses the position captured when the row was bound to choose the item.
                intent.putExtra("url",list.get(position).getImage());
                view.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView greetingImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            greetingImage = itemView.findViewById(R.id.greeting_image);
        }
    }

}
