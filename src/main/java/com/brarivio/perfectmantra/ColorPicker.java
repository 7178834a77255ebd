package com.brarivio.perfectmantra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of colour swatches to pick from. Each item of the grid's adapter is the Integer ARGB colour
 * of its swatch, so a click listener reads the choice with getItemAtPosition.
 */
public class ColorPicker {

    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.DKGRAY,
            0xFFFF9800, 0xFF795548, 0xFF9C27B0, 0xFF3F51B5, 0xFF009688,
            0xFF8BC34A, 0xFFFFC107, 0xFFE91E63, 0xFF607D8B, 0xFF880E4F};

    public static View getColorPicker(Context context) {
        List<Integer> colors = new ArrayList<>();
        for (int c : COLORS) {
            colors.add(c);
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        grid.setAdapter(new ArrayAdapter<Integer>(context, 0, colors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = convertView != null ? convertView : new View(getContext());
                swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                swatch.setBackgroundColor(getItem(position));
                return swatch;
            }
        });
        return grid;
    }
}
