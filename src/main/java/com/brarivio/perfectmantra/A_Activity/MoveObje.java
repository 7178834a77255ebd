/*
 * Lets a view follow one finger by keeping, from the press, the offset between the view's position
 * and the raw screen point.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a view draggable with one finger inside its parent.
 */
public class MoveObje {

    public static void MoveO(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float dX, dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: a view at x 100 pressed at raw x 250 gives dX -150; a move to
                        // raw 300 puts it at 150, keeping the grab point under the finger.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.setX(event.getRawX() + dX);
                        v.setY(event.getRawY() + dY);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
