/*
 * Builds, without showing, an AlertDialog whose custom layout plays an animated GIF resource above
 * a message and has an OK button that dismisses it; the caller must call show on the returned
 * dialog.
 */
package com.brarivio.perfectmantra;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class DialogHelper {

    public static AlertDialog showAlertDialog(Context context, int gifResId, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; setView then places the view inside the dialog.
        View dialogView = inflater.inflate(R.layout.custom_alert_dialog, null);
        builder.setView(dialogView);

        // Initialize views from the custom layout
        ImageView dialogImage = dialogView.findViewById(R.id.dialogImage);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);


        Glide.with(context)
                .asGif()
                .load(gifResId)
                .into(dialogImage);

        // Set the dynamic text
        dialogText.setText(message);

        // Set up the dialog button
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Handle button click
            dialog.dismiss();
        });

        // Create the dialog
        AlertDialog dialog = builder.create();
        // Returned unshown so the caller can adjust it before calling show.
        return dialog;
    }
}
