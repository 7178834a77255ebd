/*
 * Binds each mainModals entry to a poster cell: the thumbnail comes from a server folder chosen by
 * softType plus the entry's id, the title from its heading. A tap starts MarketPoster through the
 * stored Act_MainPage, carrying the entry's image data as "Images" and its heading as "Type".
 * Cells are recycled, so every bind sets image, text and listener afresh.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.adapter.mainModals;
import com.brarivio.perfectmantra.work.MarketPoster;

import java.util.List;

/**
 * The home screen's poster grid (rv1): one cell per poster category, with its thumbnail and
 * heading. A tap opens MarketPoster with the category's images and heading.
 */
public class PMainAdapter55 extends RecyclerView.Adapter<PMainAdapter55.MyViewHolder> {
    Act_MainPage context;
    List<mainModals> modalList;
    /**
     * Must not be null, since each bind calls equals on it.
     */
    String softType;

    public PMainAdapter55(Act_MainPage context, List<mainModals> modalList, String softType) {
        this.context = context;
        this.modalList = modalList;
        this.softType = softType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_poster, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // m is final so the listener opens this position's entry; the listener is replaced on
        // every bind, so a recycled cell never opens an older poster.
        final mainModals m = modalList.get(position);
        // "204" selects D_MktPoster; any other value selects AA_MktPoster, e.g. softType "204" and
        // id "p1.jpg" load from /mantra/D_MktPoster/p1.jpg.
        String folder = softType.equals("204") ? "/mantra/D_MktPoster/" : "/mantra/AA_MktPoster/";
        XX.SetImageFromURL("http://" + Y.xUrls + folder + m.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
        holder.title.setText(m.getHeading());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MarketPoster.class);
                // The image data is passed exactly as getImg returns it; MarketPoster gets the
                // heading twice, as title and as "Type".
                intent.putExtra("Images", m.getImg());
                intent.putExtra("Type", m.getHeading());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView greetingImage;
        TextView title;
        LinearLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            greetingImage = itemView.findViewById(R.id.greeting_image);
            title = itemView.findViewById(R.id.greeting_title);
            container = itemView.findViewById(R.id.container);
        }
    }
}
