/*
 * An inner adapter binds the activity's types array to cells of a three-column grid, so the
 * array's order and length alone set the cells, nine here, each with the same icon. Each cell's
 * listener sends its string on as the "type" extra.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.Certif_Prashant;
import com.brarivio.perfectmantra.R;

/**
 * Certificate categories of the home screen's "certif" link. A tap opens Certif_Prashant with the
 * category as its "type" extra, which picks the certificates it shows.
 */
public class CateogyActivity extends AppCompatActivity {

    /**
     * Each string is both the cell's label and the value sent as the "type" extra; adding one adds
     * a cell with no other change here.
     */
    String[] types = {"MDRT", "Galaxy", "New Business", "TOT", "COT", "BM", "ZM", "DM", "CM"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cateogy);
        RecyclerView recyclerView = findViewById(R.id.rv);
        // Three cells per row, so the nine types fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new CateAdapter());
    }

    class CateAdapter extends RecyclerView.Adapter<CateAdapter.CateHolder> {

        @NonNull
        @Override
        public CateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CateHolder holder, int position) {
            // The listener is set again on every bind, so a recycled holder always sends the type
            // of its current position.
            final String type = types[position];
            holder.name.setText(type);
            holder.image.setImageResource(R.drawable.cerf);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CateogyActivity.this, Certif_Prashant.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid's size follows the array, so this count never drifts from the labels.
            return types.length;
        }

        class CateHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name;

            /**
             * Views are found once per inflated cell; binding then only sets text, icon and
             * listener.
             */
            CateHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.category_image);
                name = itemView.findViewById(R.id.category_name);
            }
        }
    }
}
