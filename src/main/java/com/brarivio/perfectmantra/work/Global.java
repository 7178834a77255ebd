package com.brarivio.perfectmantra.work;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;

import java.io.ByteArrayOutputStream;

/**
 * A "Please Wait" progress dialog for the screens' requests, plus the toast, the warning dialogs,
 * the device id and the bitmap-to-bytes helper they share.
 */
public class Global {

    public static String TAG = "PerfectMantra";

    ProgressDialog progressDialog;

    public Global(Context context, String msg) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
    }

    public void show() {
        progressDialog.show();
    }

    public void dismiss() {
        progressDialog.dismiss();
    }

    public static void makeText(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Shows msg in the warning dialog (layout dialog_warning). Its bt_close closes it; callers may
     * put their own listener on it.
     */
    public static Dialog showCustomDialogWarning(Context context, String msg) {
        return showDialog(context, R.layout.dialog_warning, msg);
    }

    /**
     * Shows msg in the "wait for the next day" dialog (layout dialog_waitforday).
     */
    public static Dialog showCustomDialogWaitForDay(Context context, String msg) {
        return showDialog(context, R.layout.dialog_waitforday, msg);
    }

    private static Dialog showDialog(Context context, int layout, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(R.id.content)).setText(msg);
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The device id, or "Permission Denied" while READ_PHONE_STATE is not granted.
     */
    public static String getUniqueId(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "Permission Denied";
        }
        return XX.getGSFIDS(context);
    }

    /**
     * The bitmap as PNG bytes, for a BLOB column.
     */
    /** Releases the player now, or once the sound that it is playing ends. */
    public static void releaseWhenPlayed(MediaPlayer player) {
        if (player.isPlaying()) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            player.release();
        }
    }

    public static byte[] convertBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
