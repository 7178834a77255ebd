/*
 * Supplies a GridView or other AdapterView with one image per drawable id in imageResources;
 * getItem returns the id and getItemId the position.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridImageAdapter extends BaseAdapter {

    private Context context;
    private int[] imageResources;

    // Constructor
    public GridImageAdapter(Context context, int[] imageResources) {
        this.context = context;
        this.imageResources = imageResources;
    }

    @Override
    public int getCount() {
        // Count equals the array length; an empty array gives an empty grid.
        return imageResources.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id; an out-of-range position throws
        // ArrayIndexOutOfBoundsException.
        return imageResources[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Inflate the layout only if it's not already inflated
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }


        // The returned view is a fresh ImageView for every call, sized 200 by 200 pixels and
        // centre-cropped so images of any shape fill the square.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(200, 200)); // adjust size as needed
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageResources[position]);
        return imageView;

    }


}
