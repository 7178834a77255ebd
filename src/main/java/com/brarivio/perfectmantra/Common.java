package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.Toast;

import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;

/**
 * The user's logo and the images handed between screens, the camera choice of the logo camera,
 * and the short messages and pick list the screens share.
 */
public class Common {

    // The user's logo (MyBitShapes.SetFirstBitmap) or, on certificates, the signature.
    public static Bitmap MyLogo;
    // The certificate handed to the video app, and the photo the logo camera took.
    public static Bitmap SendTodayPost, mypics;
    // The Excel export's progress text (HTML).
    public static String PageCount = "";
    // "G" while a greeting is being shared.
    public static String GType = "";
    // The logo camera: which camera it opens, whether a photo was taken, its messages, and the
    // screen it returns to.
    public static int BackCam = Camera.CameraInfo.CAMERA_FACING_BACK, FrontCam = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public static int CamID = BackCam;
    public static String CWork = "N";
    public static String Msg1 = "Camera not available", Msg2 = "Camera preview failed";
    public static Class<?> CBC;

    /**
     * Shows msg as a toast.
     */
    public static void massege(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks whether to close the app; Yes closes the screen.
     */
    public static void CloseMassege(String msg, final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Close").setMessage(msg.equals("") ? "Do you want to close the app?" : msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                    }
                }).setNegativeButton("No", null).show();
    }

    /**
     * Shows list in a dialog; the item picked goes into editText.
     */
    public static void ShoListView(Context context, EditText editText, ArrayList<String> list) {
        X.ShoListNew2(context, editText, list);
    }
}
