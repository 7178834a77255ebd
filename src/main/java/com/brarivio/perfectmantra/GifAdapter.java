/*
 * Shows a list of animated GIF drawables in a RecyclerView and reports a tapped item to a listener
 * together with the AlertDialog given to the constructor, so the listener can close or use that
 * dialog.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {
    private Context context;
    private List<Integer> gifList;
    private OnGifClickListener listener;
    /**
     * Not read by the adapter itself; only handed to the listener on each tap.
     */
    AlertDialog dialog;

    public GifAdapter(Context context, List<Integer> gifList,AlertDialog dialog, OnGifClickListener listener) {
        this.context = context;
        this.gifList = gifList;
        this.listener = listener;
        this.dialog=dialog;
    }

    @NonNull
    @Override
    public GifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gif, parent, false);
        return new GifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder holder, int position) {
        // gifList holds drawable resource ids; each one is loaded as an animation into the
        // holder's ImageView.
        int gifResourceId = gifList.get(position);

        Glide.with(context)
                .asGif()
                .load(gifResourceId)
                .into(holder.imageView);

        // The click handler captures the position at bind time and does nothing if no listener was
        // set.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGifClick(position,dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifList.size();
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public GifViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up gifImageView once per holder so binding does not repeat findViewById.
            imageView = itemView.findViewById(R.id.gifImageView);
        }
    }

    public interface OnGifClickListener {
        void onGifClick(int position,AlertDialog dialog);
    }
}
