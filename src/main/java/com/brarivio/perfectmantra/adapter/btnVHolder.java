/*
 * Holds the views of one certificate row and styles them once, when the holder is created. The row
 * gets a white background, black title and second line, a text size taken from the SP16 dimension,
 * a font named in resources, and a square icon sized from DP60. Because styling is done here,
 * btnAdapter's bind only sets content and visibility.
 */
package com.brarivio.perfectmantra.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;

import java.util.ArrayList;

class btnVHolder extends RecyclerView.ViewHolder {
  TextView text;
  TextView text2;
  TextView text3;
  TextView text4;
  LinearLayout back;
  ImageView icon;

  public btnVHolder(View v, Activity activity, ArrayList<String[]> list) {
    super(v);
    icon = v.findViewById(R.id.icon);
    text = v.findViewById(R.id.title);
    text2 = v.findViewById(R.id.text2);
    text3 = v.findViewById(R.id.text3);
    text4 = v.findViewById(R.id.text4);
    back = v.findViewById(R.id.container);

    back.setBackgroundColor(Color.parseColor("#ffffff"));
    text.setTextColor(Color.parseColor("#000000"));

    text2.setTextColor(Color.parseColor("#000000"));
    // getDimensionPixelSize returns pixels, and dividing by scaledDensity converts them back to
    // sp, the unit setTextSize(float) expects. For example, 32 px at a scaledDensity of 2 gives
    // 16, which keeps the size following the user's font scale.
    text.setTextSize(activity.getResources().getDimensionPixelSize(
        R.dimen.SP16)
        / activity.getResources().getDisplayMetrics().scaledDensity);
    text2.setTextSize(activity.getResources().getDimensionPixelSize(
        R.dimen.SP16)
        / activity.getResources().getDisplayMetrics().scaledDensity);
    text.setTypeface(Typeface.create(activity.getString(R.string.xfont_1),
        Typeface.NORMAL));

    text2.setTypeface(Typeface.create(activity.getString(R.string.xfont_1),
        Typeface.NORMAL));
    // Dividing the pixel size by scaledDensity and then multiplying back, with 0.5 added before
    // truncation, rounds to roughly the original pixels. For example, 180 px at a density of 3
    // gives 60, then 180.5, then 180.
    float h = (float) activity.getResources().
        getDimensionPixelSize(R.dimen.DP60) /
        activity.getResources().getDisplayMetrics().scaledDensity;
    int DP60 = (int) (h * activity.getResources().getDisplayMetrics().scaledDensity + 0.5F);

    icon.getLayoutParams().height = DP60;
    icon.getLayoutParams().width = DP60;
    icon.requestLayout();
  }


}
