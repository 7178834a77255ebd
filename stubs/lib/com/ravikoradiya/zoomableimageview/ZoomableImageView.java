// Stand-in for com.ravikoradiya:zoomableimageview's ZoomableImageView (not served by Maven here).
// The app only puts a bitmap in it (setImageBitmap, setAdjustViewBounds), which ImageView does.
package com.ravikoradiya.zoomableimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {

    public ZoomableImageView(Context context) {
        super(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
