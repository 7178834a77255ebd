/*
 * Shows a list of certificate records, each a String array of at least ten fields, as rows
 * inflated from showold_dialog and held by btnVHolder. Binding reads the fields by fixed index: 0
 * is the title, 1 the second line, 6 the third line, 5 the certificate date, and 7 an integer
 * drawable id that CreateBitmap turns into the icon. Only those indexes reach the views.
 */
package com.brarivio.perfectmantra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.R;

import java.util.ArrayList;

public class btnAdapter extends RecyclerView.Adapter<btnVHolder> {
  Activity activity;
  ArrayList<String[]> xCertificateList;

  public btnAdapter(Activity activity, ArrayList<String[]> xCertificateList
  ) {
    this.activity = activity;
    this.xCertificateList = xCertificateList;
  }

  @Override
  public btnVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = ((LayoutInflater) activity.getSystemService("layout_inflater"))
        .inflate(R.layout.showold_dialog, parent, false);
    return new btnVHolder(view, activity, xCertificateList);
  }

  @Override
  public void onBindViewHolder(btnVHolder holder1, int position) {
    // When the list is empty the icon is hidden and nothing else is set.
    if (xCertificateList.size() == 0) {
      holder1.icon.setVisibility(View.GONE);
      return;
    }
    String[] holder = xCertificateList.get(position);
    String title = holder[0];
    String downBox = holder[1];
    String downDate = holder[2];
    String fileName = holder[3];
    String imagePath = holder[4];
    String cDate = holder[5];
    String gamePlayed = holder[6];
    String playIcon = holder[7];
    String fetchDate = holder[8];
    String amount = holder[9];
    holder1.icon.setVisibility(View.VISIBLE);
    // Index 7 must hold the text of an integer, because Integer.valueOf throws
    // NumberFormatException otherwise.
    holder1.icon.setImageBitmap(CreateBitmap.BitmapFromDrawableAll(activity,
        Integer.valueOf(playIcon)));
    holder1.text.setVisibility(View.VISIBLE);
    holder1.text.setText(title);
    holder1.text2.setVisibility(View.VISIBLE);
    holder1.text2.setText(downBox);
    holder1.text3.setVisibility(View.VISIBLE);
    holder1.text3.setText(gamePlayed);
    holder1.text4.setVisibility(View.VISIBLE);
    // The date is appended directly after the colon, for example "Certificate Date :12", with no
    // space.
    holder1.text4.setText("Certificate Date :"+cDate);
  }


  @Override
  public int getItemCount() {
    return xCertificateList.size();
  }
}
