package com.brarivio.perfectmantra.A_Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.brarivio.perfectmantra.A_NewPAP.CreatePAPBitmap;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.MyBitShapes;
import com.brarivio.perfectmantra.XX;

import java.io.InputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Images kept in private folders (downloads cached in Temp_Folder, the signature, the earning
 * pages), the certificate and invitation templates, and the certificate (BMCer) and invitation
 * (BMInv) composed on them. The drawing and the cache are CreatePAPBitmap's.
 */
public class CreateBitmap {

    /**
     * Downloads an image into an ImageView, showing the GIF view while it loads, and keeps it in
     * Temp_Folder.
     */
    public static class DownloadImageTask extends CreatePAPBitmap.DownloadImageTask {
        public DownloadImageTask(Context mContext, ImageView bmImage, String ImageName, GifImageView GifX) {
            super(mContext, bmImage, ImageName, GifX);
        }
    }

    /**
     * Downloads an image into an ImageView (no GIF view) and keeps it in Temp_Folder under
     * ImageName; XX.imageNotFound when it fails.
     */
    public static class DownloadImageTask2 extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        Context mContext;
        String ImageName;

        public DownloadImageTask2(Context mContext, ImageView bmImage, String ImageName) {
            this.bmImage = bmImage;
            this.mContext = mContext;
            this.ImageName = ImageName;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                InputStream in = new java.net.URL(urls[0]).openStream();
                Bitmap b = BitmapFactory.decodeStream(in);
                in.close();
                return b;
            } catch (Exception e) {
                Log.e("Error", "" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                saveToInternalStorage(result, "Temp_Folder", ImageName, mContext);
                bmImage.setImageBitmap(result);
            } else {
                bmImage.setImageBitmap(XX.imageNotFound);
            }
        }
    }

    public static boolean imageExsist(String gtxFolder, String ImageName, Context mContext) {
        return CreatePAPBitmap.imageExsist(gtxFolder, ImageName, mContext);
    }

    public static String saveToInternalStorage(Bitmap myImage, String gtxFolder, String ImageName, Context mContext) {
        return CreatePAPBitmap.saveToInternalStorage(myImage, gtxFolder, ImageName, mContext);
    }

    public static Bitmap BitmapFromPrivate(String gtxFolder, String ImageName, Context mContext) {
        return CreatePAPBitmap.BitmapFromPrivate(gtxFolder, ImageName, mContext);
    }

    /**
     * Certificate template Temp (0 is cer_1).
     */
    public static Bitmap BitmapFromDrawableAll(Context mContext, int Temp) {
        return CreatePAPBitmap.BitmapFromDrawableAll(mContext, Temp);
    }

    public static Bitmap BitmapFromDrawable(Context mContext, int c) {
        return CreatePAPBitmap.BitmapFromDrawable(mContext, c);
    }

    /**
     * The DP maker's picture: the photo frame, at 1000 x 1000, drawn over the user's logo
     * (Common.MyLogo, which the DP screen sets).
     */
    public static Bitmap GetImg(Bitmap frame, Context mContext) {
        Bitmap dp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(dp);
        if (Common.MyLogo != null) {
            can.drawBitmap(Bitmap.createScaledBitmap(Common.MyLogo, 1000, 1000, true), 0, 0, null);
        }
        can.drawBitmap(Bitmap.createScaledBitmap(frame, 1000, 1000, true), 0, 0, null);
        return dp;
    }

    /**
     * The certificate: Param (name, agency code, total, from, to, date, type, layout, number)
     * and the signature on template b1 as CreatePAPBitmap.BMCer draws them, the agent's name and
     * designation at the signature, the mobile below them in MobColor, and with showHide 1 the
     * user's logo in the top left corner.
     */
    public static Bitmap BMCer(Bitmap b1, Context mContext, String Name, String Mob, String Deg, int NameColor, int MobColor,
                               String[] Param, int showHide) {
        Bitmap bm = CreatePAPBitmap.BMCer(b1, mContext, Name, Mob, Deg, showHide, NameColor, Param);
        Canvas can = new Canvas(bm);
        CreatePAPBitmap.SetText("C", mContext, bm, Mob, 1, MobColor, can, T.CerDegS, T.CerDegL, T.CerDegT + 4, "O");
        if (showHide == 1) {
            try {
                MyBitShapes.SetFirstBitmap(mContext);
                CreatePAPBitmap.SetBitmap(can, bm, MyBitShapes.GetBitmapMyLogoFrame(mContext), T.LogoS, 10, 3);
            } catch (Exception e) {
                Log.d("CreateBitmap", "no logo: " + e.getMessage());
            }
        }
        return bm;
    }

    /**
     * The invitation: Param (meeting type, venue, date, from, to, layout) on template b1 in
     * language "E" or "H" as CreatePAPBitmap.BMInv draws them with the name and designation, the
     * header text across the top (wrapped as SPLIT wraps the venue, at a height at which its widest
     * line fits the card) and the mobile below the designation in MobColor.
     */
    public static Bitmap BMInv(Bitmap b1, Context mContext, String Name, String Mob, String Deg, int NameColor, int MobColor,
                               String[] Param, String language, String header) {
        Bitmap bm = CreatePAPBitmap.BMInv(b1, mContext, Name, Mob, Deg, 0, NameColor, Param, language);
        Canvas can = new Canvas(bm);
        int font = language.equals("H") ? 26 : 0;
        ArrayList<String> lines = new ArrayList<>();
        while (header.length() > 35) {
            String[] line = CreatePAPBitmap.SPLIT(header);
            lines.add(line[0]);
            header = line[1];
        }
        lines.add(header);
        // Lines 5 % of the width high, lower where the widest would pass 96 % of the width.
        double s = 5;
        for (String line : lines) {
            s = Math.min(s, 9600.0 / CreatePAPBitmap.textAsBitmap(line, 200.0f, mContext, 100, font, NameColor, "O").getWidth());
        }
        for (int i = 0; i < lines.size(); i++) {
            CreatePAPBitmap.SetText("C", mContext, bm, lines.get(i), font, NameColor, can, s, 50, 4 + i * s * bm.getWidth() / bm.getHeight(), "O");
        }
        CreatePAPBitmap.SetText("C", mContext, bm, Mob, 2, MobColor, can, 4.5f, 72, 93, "O");
        return bm;
    }
}
