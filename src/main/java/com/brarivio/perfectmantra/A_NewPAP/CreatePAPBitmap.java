/*
 * Builds personalised images by scaling a background bitmap to a fixed size, copying it to a
 * mutable ARGB_8888 bitmap and drawing text and small images onto it at positions given as
 * percentages of its width and height. Entry points such as BM, BMRec, BMCer and BMInv load a logo
 * or signature into the shared static Common.MyLogo, then hand off to an overlay method that reads
 * it. Text is drawn by SetText or SetNewText, which render a string with textAsBitmap and GetFont
 * and scale it to a target line height; images are drawn by SetBitmap or SetNewBit. Certificate
 * layouts first write positions into static fields of T through ClearAll and the iCer setters, and
 * the overlay reads them back afterwards, so those calls must come before the drawing. The helpers
 * at the end save, check and load bitmaps in app-private directories and download images off the
 * UI thread.
 */
package com.brarivio.perfectmantra.A_NewPAP;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.A_Image.T;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.MyBitShapes;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class CreatePAPBitmap {

	/**
	 * Opens the named file from the APK assets and decodes it. An IOException is swallowed, so a
	 * missing asset gives null, and so does a file BitmapFactory cannot decode.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
		}

		return bitmap;
	}

	/**
	 * mContext must be an Activity, or the cast throws ClassCastException. The logo is searched in
	 * order: MyLogo.jpg in the app's files directory, then a drawable named comlogo, then
	 * comlogo.jpg in the files directory. The background is then drawn at 905 by 1206 pixels.
	 */
	public static Bitmap BMRec(Bitmap b1, Context mContext, String ContactDetails, String Address, String ContactPerson,
			int logostyle, int f1) {
		Bitmap LogoB = null;
		Activity activity = (Activity) mContext;
		try {
			if (activity.getBaseContext().getFileStreamPath("MyLogo.jpg").exists()) {
				InputStream logoIn = ((Activity) mContext).openFileInput("MyLogo.jpg");
				LogoB = BitmapFactory.decodeStream(logoIn);
				logoIn.close();
			} else {
				// getIdentifier gives 0 when no drawable has that name, which selects the file
				// fallback below.
				int com = activity.getResources().getIdentifier("comlogo", "drawable", activity.getPackageName());
				if (com != 0) {
					LogoB = BitmapFactory.decodeResource(activity.getResources(), com);
				} else {
					InputStream logoIn = ((Activity) mContext).openFileInput("comlogo.jpg");
					LogoB = BitmapFactory.decodeStream(logoIn);
					logoIn.close();
				}

			}

		} catch (IOException e) {
		}
		// Overwritten on every call, with null if every source failed, so a logo from an earlier
		// call is not carried over.
		Common.MyLogo = LogoB;

		return overlayBitmapToCenterNRec(b1, mContext, ContactDetails, Address, ContactPerson, logostyle, f1, 905, 1206);
	}

	/**
	 * Loads the signature image, if one was saved, into Common.MyLogo; otherwise Common.MyLogo is
	 * set to null. overlayBitmapToCenterNCer then draws it at the T.Sing position on a 1000 by 750
	 * canvas.
	 */
	public static Bitmap BMCer(Bitmap b1, Context mContext, String CompName, String Address, String Web, int logostyle,
			int f1, String[] Param) {
		Bitmap LogoB = null;
		if (CreateBitmap.imageExsist("Signature", "mySignature.jpg", mContext)) {

			LogoB = CreateBitmap.BitmapFromPrivate("Signature", "mySignature.jpg", mContext);
		}
		Common.MyLogo = LogoB;

		return overlayBitmapToCenterNCer(b1, mContext, CompName, Address, Web, logostyle, f1, 1000, 750, Param);
	}

	/**
	 * Loads no logo and sends the background straight to the invitation overlay at 904 by 1204
	 * pixels.
	 */
	public static Bitmap BMInv(Bitmap b1, Context mContext, String CompName, String Address, String Web, int logostyle,
			int f1, String[] Param, String language) {

		return overlayBitmapToCenterNInv(b1, mContext, CompName, Address, Web, logostyle, f1, 904, 1204, Param,
				language);
	}

	/**
	 * Splits a long string in two. Characters are copied until the first space found after index
	 * 35, and that space is included. The loop stops one character short of the end. Example: a
	 * 50-character string with a space at index 40 gives line[0] as characters 0 to 40 and line[1]
	 * as characters 41 to 49. A 40-character string with no space after index 35 gives the first
	 * 39 characters and then the last one.
	 */
	public static String[] SPLIT(String str) {
		String temp = "";
		for (int i = 0; i < str.length() - 1; i++) {
			temp += String.valueOf(str.charAt(i));
			if (i > 35) {
				if (String.valueOf(str.charAt(i)).equals(" ")) {
					break;
				}
			}
		}
		String[] line = new String[2];
		line[0] = temp;
		// The second line is built by deleting every occurrence of the first part from the input,
		// not by taking a substring.
		line[1] = str.replace(temp, "");
		return line;

	}

	/**
	 * Param must hold at least six entries: title, venue, date, time from, time to, and a layout
	 * code of "0", "1" or "2". Any other layout code returns the resized background with no text
	 * on it.
	 */
	public static Bitmap overlayBitmapToCenterNInv(Bitmap b1, Context mContext, String CompName, String Address,
			String Web, int logostyle, int f1, int bitw, int bith, String[] Param, String language) {

		Bitmap bmOverlay = getResizedBitmap(b1, bitw, bith);
		// Canvas needs a mutable bitmap, so the resized image is copied into a mutable ARGB_8888
		// bitmap before anything is drawn.
		bmOverlay= Bitmap.createBitmap(bmOverlay).copy(Bitmap.Config.ARGB_8888, true);

		Canvas can = Can(bmOverlay);

		String title = Param[0];
		String e6 = "Venue : " + Param[1];
		String date = Param[2];
		String timeFrom = Param[3];
		String timeTo = Param[4];
		String layout = Param[5];
		String e7;

		// long venue text is wrapped onto a second line
		if (e6.length() > 35) {
			String[] line = SPLIT(e6);
			e6 = line[0];
			e7 = line[1];
		} else {
			// With no wrap needed, the second venue line is three spaces, so it renders as
			// invisible text rather than an empty string.
			e7 = "   ";
		}

		String e4 = "Date : " + date;
		String e5 = "Time : " + timeFrom + " To " + timeTo;
		String msg1;
		String msg2;
		String msg3;

		int ftype;
		// "H" switches the message, date and time to the strings below, drawn with font code 26.
		// In the date, slashes become "@"; in the times, AM and PM are removed and colons become
		// "%". Any other language keeps the English text with font code 0. The venue lines always
		// use font code 0.
		if (language.equals("H")) {
			e4 = "fnukad %" + date.replace("/", "@");
			e5 = "le; % " + Y.GetTime(timeFrom) + " "
					+ timeFrom.replace("AM", "").replace("PM", "").replace(":", "%") + " ls "
					+ timeTo.replace("AM", "").replace("PM", "").replace(":", "%") + " rd";
			msg1 = "vkidks lwfpr fd;k tkrk gS fd ge ";
			msg2 = ",d egRoiw.kZ cSBd dj jgs gSa] vkils ";
			msg3 = "fuosnu gS cSBd esa vo'; Hkkx ysA";
			ftype = 26;

		} else {
			msg1 = "You are informed that we are holding";
			msg2 = "an important meeting, you are required";
			msg3 = "to attend the meeting.";
			ftype = 0;
		}
		Log.d("FFFSSS", layout);
		// Each line is centred at 50% of the width. Its size is a percentage of the width, and
		// each next line is 5% of the height lower. The title uses the caller's colour f1.
		if (layout.equals("0")) {
			SetText("C", mContext, bmOverlay, title, 0, f1, can, 8, 50, 37, "O");
			SetText("C", mContext, bmOverlay, msg1, ftype, Color.BLACK, can, 6, 50, 45, "O");
			SetText("C", mContext, bmOverlay, msg2, ftype, Color.BLACK, can, 6, 50, 50, "O");
			SetText("C", mContext, bmOverlay, msg3, ftype, Color.BLACK, can, 6, 50, 55, "O");

			SetText("C", mContext, bmOverlay, e4, ftype, Color.BLUE, can, 6, 50, 60, "O");
			SetText("C", mContext, bmOverlay, e5, ftype, Color.BLUE, can, 6, 50, 65, "O");

			SetText("C", mContext, bmOverlay, e6, 0, Color.BLUE, can, 6, 50, 70, "O");
			SetText("C", mContext, bmOverlay, e7, 0, Color.BLUE, can, 6, 50, 75, "O");

			SetText("C", mContext, bmOverlay, CompName, 1, f1, can, 4.5f, 72, 85, "O");
			SetText("C", mContext, bmOverlay, Web, 2, f1, can, 4.5f, 72, 89, "O");
		}

		// Layout "1" moves the title's centre to 55% and pushes the body lines down 3% of the
		// height. Layout "2" matches "0" except that the footer sits 2% higher.
		if (layout.equals("1")) {

			SetText("C", mContext, bmOverlay, title, 0, f1, can, 8, 55, 37, "O");

			SetText("C", mContext, bmOverlay, msg1, ftype, Color.BLACK, can, 6, 50, 48, "O");
			SetText("C", mContext, bmOverlay, msg2, ftype, Color.BLACK, can, 6, 50, 53, "O");
			SetText("C", mContext, bmOverlay, msg3, ftype, Color.BLACK, can, 6, 50, 58, "O");

			SetText("C", mContext, bmOverlay, e4, ftype, Color.BLUE, can, 6, 50, 63, "O");
			SetText("C", mContext, bmOverlay, e5, ftype, Color.BLUE, can, 6, 50, 68, "O");

			SetText("C", mContext, bmOverlay, e6, 0, Color.BLUE, can, 6, 50, 73, "O");
			SetText("C", mContext, bmOverlay, e7, 0, Color.BLUE, can, 6, 50, 78, "O");

			SetText("C", mContext, bmOverlay, CompName, 1, f1, can, 4.5f, 72, 85, "O");
			SetText("C", mContext, bmOverlay, Web, 2, f1, can, 4.5f, 72, 89, "O");
		}

		if (layout.equals("2")) {
			SetText("C", mContext, bmOverlay, title, 0, f1, can, 8, 50, 37, "O");

			SetText("C", mContext, bmOverlay, msg1, ftype, Color.BLACK, can, 6, 50, 45, "O");
			SetText("C", mContext, bmOverlay, msg2, ftype, Color.BLACK, can, 6, 50, 50, "O");
			SetText("C", mContext, bmOverlay, msg3, ftype, Color.BLACK, can, 6, 50, 55, "O");

			SetText("C", mContext, bmOverlay, e4, ftype, Color.BLUE, can, 6, 50, 60, "O");
			SetText("C", mContext, bmOverlay, e5, ftype, Color.BLUE, can, 6, 50, 65, "O");

			SetText("C", mContext, bmOverlay, e6, 0, Color.BLUE, can, 6, 50, 70, "O");
			SetText("C", mContext, bmOverlay, e7, 0, Color.BLUE, can, 6, 50, 75, "O");

			SetText("C", mContext, bmOverlay, CompName, 1, f1, can, 4.5f, 72, 83, "O");
			SetText("C", mContext, bmOverlay, Web, 2, f1, can, 4.5f, 72, 87, "O");
		}

		return bmOverlay;
	}

	/**
	 * Param needs at least nine entries. Entries 0 to 5 are the field texts, 6 is drawn at the
	 * certificate-type slot, 7 is the layout code "0" to "11", and 8 is drawn at the number slot.
	 */
	public static Bitmap overlayBitmapToCenterNCer(Bitmap b1, Context mContext, String CompName, String Address,
			String Web, int logostyle, int f1, int bitw, int bith, String[] Param) {

		Bitmap bmOverlay = getResizedBitmap(b1, bitw, bith);
		bmOverlay= Bitmap.createBitmap(bmOverlay).copy(Bitmap.Config.ARGB_8888, true);
		Canvas can = Can(bmOverlay);
		// Resets every top coordinate to 200% of the height before a layout is chosen. With an
		// unknown layout code, every element is then drawn below the bottom edge and does not
		// show.
		ClearAll();
		String Sing = Param[6];
		String Cno = Param[8];

		// Each layout block sets the size (percent of width), horizontal anchor (percent of width)
		// and top (percent of height) of all eleven slots. The order of the setter calls within a
		// block has no effect.
		if (Param[7].equals("0")) {
			iCerSing(10, 78.3, 71.8);
			iCerNumb(2, 10, 5);
			iCerType(3.5, 41, 36);
			iCerName(3, 40, 50);
			iCerAgnt(3, 40, 56);
			iCerPoSa(3, 48, 62);
			iCerFrom(3, 32, 68.5);
			iCer__To(3, 68, 68.5);
			iCerDate(3, 34, 88);
			iCer__DO(3.5, 77.2, 83);
			iCer_Deg(3.5, 77.2, 89);
		}

		if (Param[7].equals("1")) {
			iCerSing(10, 78.3, 71.8);
			iCerNumb(2, 85, 8);
			iCerType(3.5, 57, 36);
			iCerName(3, 52, 50);
			iCerAgnt(3, 50, 56);
			iCerPoSa(3, 57, 62);
			iCerFrom(3, 42, 68.5);
			iCer__To(3, 71, 68.5);
			iCerDate(3, 44, 88);
			iCer__DO(3.5, 76.3, 83);
			iCer_Deg(3.5, 77.2, 87);
		}

		if (Param[7].equals("2")) {
			iCerSing(10, 78.3, 71.8);
			iCer__DO(3.5, 77.2, 83);
			iCerType(3.5, 50, 36);
			iCerName(3, 40, 50);
			iCerAgnt(3, 40, 56);
			iCerPoSa(3, 50, 62);
			iCerFrom(3, 32, 68.5);
			iCer__To(3, 68, 68.5);
			iCerDate(3, 34, 88);
			iCerNumb(2, 13, 7);
			iCer_Deg(3.5, 77.2, 87);
		}

		if (Param[7].equals("3")) {
			iCerSing(10, 72, 73.8);
			iCer__DO(3.5, 72, 86.4);
			iCerType(3.5, 50, 36);
			iCerName(3, 40, 50.5);
			iCerAgnt(3, 40, 57);
			iCerPoSa(3, 52, 63);
			iCerFrom(3, 32, 69.5);
			iCer__To(3, 68, 69.5);
			iCerDate(3, 30, 90.4);
			iCerNumb(2, 17, 6);
			iCer_Deg(3.5, 72, 90.4);
		}

		if (Param[7].equals("4")) {
			iCerNumb(2, 8, 93.5);
			iCerType(3.5, 60, 42);
			iCerName(3, 52, 57.5);
			iCerAgnt(3, 47, 63.2);
			iCerPoSa(3, 63, 69.7);
			iCerFrom(3, 40, 76);
			iCer__To(3, 72, 76);
			iCerDate(3, 37, 93.4);
			iCerSing(10, 72, 80.2);
			iCer__DO(3.5, 72, 92.2);
			iCer_Deg(3.5, 72, 96.3);
		}

		if (Param[7].equals("5")) {
			iCerNumb(2, 87, 4);
			iCerType(3.5, 50, 38);
			iCerName(3, 40, 52);
			iCerAgnt(3, 40, 58);
			iCerPoSa(3, 49, 64);
			iCerFrom(3, 32, 70.5);
			iCer__To(3, 68, 70.5);
			iCerDate(3, 23, 88);
			iCerSing(10, 77.2, 75);
			iCer__DO(3.5, 77.2, 86.2);
			iCer_Deg(3.5, 77.2, 90.4);
		}

		if (Param[7].equals("6")) {
			iCerNumb(2, 13, 5);
			iCerType(3.5, 50, 33);
			iCerName(3, 42, 48);
			iCerAgnt(3, 40, 54.8);
			iCerPoSa(3, 55, 60.9);
			iCerFrom(3, 32, 68.2);
			iCer__To(3, 68, 68.2);
			iCerDate(3, 30, 87.6);
			iCerSing(10, 78.3, 71.8);
			iCer__DO(3.5, 77.2, 83);
			iCer_Deg(3.5, 77.2, 87);
		}

		if (Param[7].equals("7")) {
			iCerNumb(2, 85, 10);
			iCerType(3.5, 50, 33);
			iCerName(3, 42, 46.7);
			iCerAgnt(3, 40, 53.8);
			iCerPoSa(3, 55, 60);
			iCerFrom(3, 32, 67.2);
			iCer__To(3, 68, 67.2);
			iCerDate(3, 30, 87.5);
			iCerSing(10, 74.2, 71.8);
			iCer__DO(3.5, 74.2, 83);
			iCer_Deg(3.5, 74.2, 87);
		}

		// Layouts "8" and "9" set the same values.
		if (Param[7].equals("8")) {
			iCerNumb(2, 85, 5);
			iCerType(3.5, 53, 33);
			iCerName(3, 42, 45.3);
			iCerAgnt(3, 40, 52);
			iCerPoSa(3, 58, 59);
			iCerFrom(3, 32, 65.5);
			iCer__To(3, 68, 65.5);
			iCerDate(3, 30, 87.5);
			iCerSing(10, 74.2, 71.8);
			iCer__DO(3.5, 74.2, 83);
			iCer_Deg(3.5, 74.2, 87);
		}

		if (Param[7].equals("9")) {
			iCerNumb(2, 85, 5);
			iCerType(3.5, 53, 33);
			iCerName(3, 42, 45.3);
			iCerAgnt(3, 40, 52);
			iCerPoSa(3, 58, 59);
			iCerFrom(3, 32, 65.5);
			iCer__To(3, 68, 65.5);
			iCerDate(3, 30, 87.5);
			iCerSing(10, 74.2, 71.8);
			iCer__DO(3.5, 74.2, 83);
			iCer_Deg(3.5, 74.2, 87);
		}

		if (Param[7].equals("10")) {
			iCerNumb(2, 85, 5);
			iCerType(3.5, 53, 33);
			iCerName(3, 42, 44.5);
			iCerAgnt(3, 40, 51.2);
			iCerPoSa(3, 58, 58.2);
			iCerFrom(3, 32, 65);
			iCer__To(3, 68, 65);
			iCerDate(3, 30, 87.1);
			iCerSing(10, 74.2, 71);
			iCer__DO(3.5, 74.2, 82);
			iCer_Deg(3.5, 74.2, 86);
		}

		if (Param[7].equals("11")) {
			iCerNumb(2, 85, 5);
			iCerType(3.5, 53, 33);
			iCerName(3, 42, 44.5);
			iCerAgnt(3, 40, 51.2);
			iCerPoSa(3, 58, 58.2);
			iCerFrom(3, 32, 65);
			iCer__To(3, 68, 65);
			iCerDate(3, 30, 87.1);
			iCerSing(10, 74.2, 70);
			iCer__DO(3.5, 74.2, 82);
			iCer_Deg(3.5, 74.2, 86);
		}

		// Draws the signature loaded by BMCer, scaled so its height is T.SingS percent of the
		// width and centred on T.SingL.
		if (Common.MyLogo != null) {
			SetBitmap(can, bmOverlay, Common.MyLogo, T.SingS, T.SingL, T.SingT);
		}
		// The number uses transliteration "C" font code 4 in black, and entry 6 uses font code 1
		// in colour f1. Both use fonts from the certificate font list.
		SetText("C", mContext, bmOverlay, Cno, 4, Color.BLACK, can, T.CerNumberS, T.CerNumberL, T.CerNumberT, "O");
		SetText("C", mContext, bmOverlay, Sing, 1, f1, can, T.CerTypeS, T.CerTypeL, T.CerTypeT, "C");

		// The field entries use font code 25 from the English font list ("E"). The third field is
		// anchored by its left edge; the others are centred.
		SetText("C", mContext, bmOverlay, Param[0], 25, Color.BLUE, can, T.CerNameS, T.CerNameL, T.CerNameT, "E");
		SetText("C", mContext, bmOverlay, Param[1], 25, Color.BLUE, can, T.CerACodeS, T.CerACodeL, T.CerACodeT,
				"E");
		SetText("L", mContext, bmOverlay, Param[2], 25, Color.BLUE, can, T.CerPolSAS, T.CerPolSAL, T.CerPolSAT,
				"E");
		SetText("C", mContext, bmOverlay, Param[3], 25, Color.BLUE, can, T.CerFromS, T.CerFromL, T.CerFromT, "E");
		SetText("C", mContext, bmOverlay, Param[4], 25, Color.BLUE, can, T.CerToS, T.CerToL, T.CerToT, "E");
		SetText("C", mContext, bmOverlay, Param[5], 1, Color.BLACK, can, T.CerDateS, T.CerDateL, T.CerDateT, "C");

		SetText("C", mContext, bmOverlay, CompName, 1, f1, can, T.CerDOS, T.CerDOL, T.CerDOT, "O");
		SetText("C", mContext, bmOverlay, Web, 1, f1, can, T.CerDegS, T.CerDegL, T.CerDegT, "O");
		return bmOverlay;
	}

	/**
	 * Uses the same logo lookup as BMRec and stores the result in Common.MyLogo. It then scales
	 * the background to 901 by 1201 pixels and loads the frame overlay from
	 * assets/Frames/frame<Fcode>.png.
	 */
	public static Bitmap BM(Bitmap b1, Context mContext, String CompName, String Address, String Web, int logostyle,
			int f1, int f2, int f3, String Fcode) {
		Bitmap LogoB = null;
		Activity activity = (Activity) mContext;
		try {
			if (activity.getBaseContext().getFileStreamPath("MyLogo.jpg").exists()) {
				InputStream logoIn = ((Activity) mContext).openFileInput("MyLogo.jpg");
				LogoB = BitmapFactory.decodeStream(logoIn);
				logoIn.close();
			} else {
				int com = activity.getResources().getIdentifier("comlogo", "drawable", activity.getPackageName());
				if (com != 0) {
					LogoB = BitmapFactory.decodeResource(activity.getResources(), com);
				} else {
					InputStream logoIn = ((Activity) mContext).openFileInput("comlogo.jpg");
					LogoB = BitmapFactory.decodeStream(logoIn);
					logoIn.close();
				}

			}

		} catch (IOException e) {
		}
		Common.MyLogo = LogoB;
		int bitw = 901;
		int bith = 1201;
		Bitmap b2 = getResizedBitmap(b1, bitw, bith);
		Bitmap frame = getBitmapFromAsset(mContext, "Frames/frame" + Fcode + ".png");
		// The four ints are passed on in this order: logostyle, f1, f2, f3. The receiving method
		// names them f3, f21, logostyle, f5, so each lands in a differently named parameter.
		return overlayBitmapToCenterPAP(b2, frame, mContext, CompName, Address, Web, logostyle, f1, f2, f3);
	}

	/**
	 * Copies b1 onto a new bitmap of the same size and config, then draws the logo and frame b2 as
	 * bands starting 79.5% down, followed by four text lines at 10% of the width. SetNewText uses
	 * its int as the text colour, so the four ints here set the colours of the company name, Web,
	 * address and the fixed last line.
	 */
	public static Bitmap overlayBitmapToCenterPAP(Bitmap b1, Bitmap b2, Context mContext, String CompName,
			String Address, String Web, int f3, int f21, int logostyle, int f5) {
		int newWidth = b1.getWidth();
		int newHeight = b1.getHeight();
		Bitmap bmOverlay = Bitmap.createBitmap(newWidth, newHeight, b1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(b1, new Matrix(), null);

		double a = 0.208, b = 0.25;

		double x = 73;
		double y = 79.5;

		double as = 0.208, bs = 1.0;
		double xs = 0;
		double ys = 79.5;

		double as1 = 5.3;
		double xs1 = 10;
		double ys1 = 79.6;

		double as2 = 4;
		double xs2 = 10;
		double ys2 = 83.5;

		double as3 = 4.5;
		double xs3 = 10;
		double ys3 = 89;

		double as4 = 4.5;
		double xs4 = 10;
		double ys4 = 92;

		// The logo is drawn before the frame, so the frame, drawn over the same band, covers it
		// except where the frame is transparent. On a 901 by 1201 image, the logo becomes 225 by
		// 249 pixels at (657, 954), and the frame becomes 901 by 249 at (0, 954).
		if (Common.MyLogo != null) {
			SetNewBit(mContext, canvas, b1, Common.MyLogo, a, b, x, y);
		}

		SetNewBit(mContext, canvas, b1, b2, as, bs, xs, ys);

		SetNewText(mContext, canvas, b1, CompName, f3, as1, xs1, ys1);
		SetNewText(mContext, canvas, b1, Web, logostyle, as2, xs2, ys2);

		SetNewText(mContext, canvas, b1, Address, f21, as3, xs3, ys3);

		SetNewText(mContext, canvas, b1, "contact@mail.example", f5, as4, xs4, ys4);

		return bmOverlay;
	}

	/**
	 * Stretches b2 to b times the width by a times the height of b1, without keeping its aspect
	 * ratio. It then draws b2 with its top-left corner at x% and y% of b1's size.
	 */
	public static void SetNewBit(Context mContext, Canvas canvas, Bitmap b1, Bitmap b2, double a, double b, double x,
			double y) {
		int f1 = b1.getWidth();
		int f2 = b1.getHeight();
		int x1 = (int) (b * f1);
		int y1 = (int) (a * f2);
		Bitmap resizedbitmap = getResizedBitmap(b2, x1, y1);
		int x2 = (int) (float) (f1 * (x / 100));
		int y2 = (int) (float) (f2 * (y / 100));
		canvas.drawBitmap(resizedbitmap, x2, y2, null);
	}

	/**
	 * Renders p with font code 2 from the "O" list and colour f7, with a line height of as2
	 * percent of the width. Example: as2 5.3 on a 901-pixel width gives a height of about 47.8
	 * pixels; xs2 10 gives a left edge of 90.1.
	 */
	public static void SetNewText(Context mContext, Canvas canvas, Bitmap b1, String p, int f7, double as2, double xs2,
			double ys2) {
		int f1 = b1.getWidth();
		int f2 = b1.getHeight();
		float x = (float) (as2 / 100 * f1);
		float x1 = (float) (f1 * (xs2 / 100));
		float y1 = (float) (f2 * (ys2 / 100));
		Bitmap bmp1 = textAsBitmap(p, 100.0f, mContext, x, 2, f7, "O");
		canvas.drawBitmap(bmp1, x1, y1, null);
	}

	/**
	 * Centres the company name, web text and address on 78% of the width at 84%, 88% and 91.9% of
	 * the height. It then places the logo frame, centred on the same line, starting 54% down. An
	 * empty company name is drawn as "XYZ".
	 */
	public static Bitmap overlayBitmapToCenterN(Bitmap b1, Context mContext, String CompName, String Address, String Web,
			int f2, int f21) {
		int newWidth = b1.getWidth();
		int newHeight = b1.getHeight();
		Bitmap bmOverlay = Bitmap.createBitmap(newWidth, newHeight, b1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(b1, new Matrix(), null);
		float Sx = (float) (0.045 * newWidth);
		float TSx = (float) (0.78 * newWidth);
		float Sy = (float) (0.84 * newHeight);
		String CompName1 = CompName;
		if (CompName.length() == 0) {
			CompName1 = "XYZ";
		}

		Bitmap bmp1 = textAsBitmap(CompName1, 100.0f, mContext, Sx, 1, f2, "O");
		// Text wider than 388 pixels is moved further left by half the overflow plus 5 pixels.
		// Example: a width of 500 gives an overflow of 112, so the left edge is TSx minus 311
		// instead of TSx minus 250.
		if (bmp1.getWidth() > 388) {
			float f = bmp1.getWidth() - 388;
			Sx = TSx - (bmp1.getWidth() / 2 + (f / 2) + 5);
		} else {
			Sx = TSx - (bmp1.getWidth() / 2);
		}

		canvas.drawBitmap(bmp1, Sx, Sy, null);

		Sy = (float) (0.88 * newHeight);
		bmp1 = textAsBitmap(Web, 100.0f, mContext, (float) (0.037 * newWidth), 1, f2, "O");

		if (bmp1.getWidth() > 388) {
			float f = bmp1.getWidth() - 388;
			Sx = TSx - (bmp1.getWidth() / 2 + (f / 2) + 5);
		} else {
			Sx = TSx - (bmp1.getWidth() / 2);
		}

		canvas.drawBitmap(bmp1, Sx, Sy, null);

		bmp1 = textAsBitmap(Address, 100.0f, mContext, (float) (0.08 * newWidth), 2, f21, "O");
		Sx = TSx - bmp1.getWidth() / 2;
		canvas.drawBitmap(bmp1, Sx, (float) (0.919 * newHeight), null);

		// The frame is scaled to a height of 30% of the image width, keeping its aspect ratio: the
		// new width is its width divided by (its height / f).
		bmp1 = MyBitShapes.GetBitmapMyLogoFrame(mContext);
		int sx, sy;
		float f = (float) (newWidth * 0.3);
		sx = (int) (bmp1.getWidth() / (bmp1.getHeight() / f));
		sy = (int) f;
		bmp1 = getResizedBitmap(bmp1, sx, sy);
		Sx = TSx - bmp1.getWidth() / 2;
		float sy1 = (float) (newHeight * 0.54);

		canvas.drawBitmap(bmp1, Sx, sy1, null);

		return bmOverlay;
	}

	/**
	 * Returns a canvas that draws into bmOverlay; the callers draw everything onto that bitmap
	 * through it. bmOverlay must be mutable, or the Canvas constructor throws.
	 */
	public static Canvas Can(Bitmap bmOverlay) {
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmOverlay, new Matrix(), null);

		return canvas;
	}

	/**
	 * Draws the three text lines centred at 65% of the width, then the logo frame with a height of
	 * 30% of the width, centred at 18% of the width and starting 78% down.
	 */
	public static Bitmap overlayBitmapToCenterNRec(Bitmap b1, Context mContext, String CompName, String Address,
			String Web, int logostyle, int f1, int bitw, int bith) {

		Bitmap bmOverlay = getResizedBitmap(b1, bitw, bith);
		bmOverlay= Bitmap.createBitmap(bmOverlay).copy(Bitmap.Config.ARGB_8888, true);
		Canvas can = Can(bmOverlay);
		SetText("C", mContext, bmOverlay, CompName, 1, f1, can, 5.1, 65, 84, "O");

		SetText("C", mContext, bmOverlay, Web, 1, f1, can, 4, 65, 89, "O");

		SetText("C", mContext, bmOverlay, Address, 2, f1, can, 8, 65, 91.9, "O");

		SetBitmap(can, bmOverlay, MyBitShapes.GetBitmapMyLogoFrame(mContext), 30, 18, 78);

		return bmOverlay;
	}

	/**
	 * Scales b so that its height equals s percent of the canvas bitmap's width, keeping its
	 * aspect ratio. It centres b horizontally on x% and puts its top at y%. Example: a 1000-pixel
	 * width, s 10 and a 400 by 200 image give 200 by 100, and x 78.3 gives a left edge of 783
	 * minus 100, which is 683.
	 */
	public static void SetBitmap(Canvas can, Bitmap bmOverlay, Bitmap b, double s, double x, double y) {
		float imgWidth = bmOverlay.getWidth();
		float lineWidth = Math.round(imgWidth * s / 100);
		int sx, sy;

		float f = lineWidth;
		sx = (int) (b.getWidth() / (b.getHeight() / f));
		sy = (int) f;
		b = getResizedBitmap(b, sx, sy);

		float imgWidth1 = Math.round(bmOverlay.getWidth() * x / 100);
		float imgHeight1 = Math.round(bmOverlay.getHeight() * y / 100);

		can.drawBitmap(b, imgWidth1 - b.getWidth() / 2, imgHeight1, null);

	}

	/**
	 * s is the text height as a percent of the width; x and y are the anchor point as percents of
	 * the width and height. Text is rendered at 200 pixels and then scaled down. Example: a 904 by
	 * 1204 image with s 6, x 50, y 45 gives a 54-pixel line with its anchor at (452, 542).
	 */
	public static void SetText(String tx, Context mContext, Bitmap bmOverlay, String CompName1, int ftyp, int f1,
			Canvas can, double s, double x, double y, String type) {

		if (CompName1.length() == 0) {
			CompName1 = "  ";
		}

		float imgWidth = bmOverlay.getWidth();
		float lineHeight = bmOverlay.getHeight();
		float lineWidth = Math.round(imgWidth * s / 100);
		float imgWidth1 = Math.round(imgWidth * x / 100);
		float imgHeight1 = Math.round(lineHeight * y / 100);
		Bitmap bmp1 = textAsBitmap(CompName1, 200.0f, mContext, (int) lineWidth, ftyp, f1, type);

		// "L" anchors the left edge, "R" the right edge, anything else centres the text
		if (tx.equals("R")) {
			imgWidth1 = imgWidth1 - bmp1.getWidth();
		} else if (!tx.equals("L")) {
			imgWidth1 = imgWidth1 - bmp1.getWidth() / 2;
		}
		can.drawBitmap(bmp1, imgWidth1, imgHeight1, null);
	}

	/**
	 * Works like SetText with a left-edge anchor, but renders the text at 100 pixels before
	 * scaling.
	 */
	public static void SetTextLeftx(Context mContext, Bitmap bmOverlay, String CompName1, int ftyp, int f1, Canvas can,
			double s, double x, double y, String type) {

		if (CompName1.length() == 0) {
			CompName1 = "  ";
		}
		float imgWidth = bmOverlay.getWidth();
		float lineHeight = bmOverlay.getHeight();
		float lineWidth = Math.round(imgWidth * s / 100);
		float imgWidth1 = Math.round(imgWidth * x / 100);
		float imgHeight1 = Math.round(lineHeight * y / 100);
		Bitmap bmp1 = textAsBitmap(CompName1, 100.0f, mContext, (int) lineWidth, ftyp, f1, type);

		can.drawBitmap(bmp1, imgWidth1, imgHeight1, null);

	}

	/**
	 * The transliteration code picks a font list: "O", "C", "H" or "E". A pcode past the end of
	 * the list is clamped to its last entry, and a negative pcode makes get throw. Any other code
	 * keeps the default essai.ttf font. Each call loads its typeface from assets again.
	 */
	public static Typeface GetFont(Context mContext, int pcode, String Transliteration) {

		Typeface m = Typeface.createFromAsset(mContext.getAssets(), "fonts/essai.ttf");

		ArrayList<String> Hindi = new ArrayList<String>();
		Hindi = XX.Font_Old();
		ArrayList<String> COlist = new ArrayList<String>();
		COlist = XX.Font_Certificate();
		ArrayList<String> CHindi = new ArrayList<String>();
		CHindi = XX.Font_Hindi();
		ArrayList<String> CEnglish = new ArrayList<String>();
		CEnglish = XX.Font_English();

		if (Transliteration.equals("O")) {

			if (pcode > Hindi.size() - 1) {
				pcode = Hindi.size() - 1;
			}
			m = Typeface.createFromAsset(mContext.getAssets(), Hindi.get(pcode));
		}
		if (Transliteration.equals("C")) {

			if (pcode > COlist.size() - 1) {
				pcode = COlist.size() - 1;
			}
			m = Typeface.createFromAsset(mContext.getAssets(), COlist.get(pcode));
		}

		if (Transliteration.equals("H")) {

			if (pcode > CHindi.size() - 1) {
				pcode = CHindi.size() - 1;
			}
			m = Typeface.createFromAsset(mContext.getAssets(), CHindi.get(pcode));
		}

		if (Transliteration.equals("E")) {

			if (pcode > CEnglish.size() - 1) {
				pcode = CEnglish.size() - 1;
			}
			m = Typeface.createFromAsset(mContext.getAssets(), CEnglish.get(pcode));
		}

		return m;
	}

	/**
	 * The first int is the target width and the second the target height, whatever the parameter
	 * names say. Example: 1000 by 500 to (904, 1204) scales by 0.904 horizontally and 2.408
	 * vertically. Filtering is off.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();

		float scaleWidth = ((float) newHeight) / width;
		float scaleHeight = ((float) newWidth) / height;

		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();

		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

		return resizedBitmap;
	}

	public static Bitmap textAsBitmap(String text, float textSize, Context mContext, float LineHeight, int pcode,
			int f1, String Transliteration) {
		// Bitmap.createBitmap rejects the zero width of an empty string, so it is drawn as two
		// spaces.
		if (text.length() == 0) {
			text = "  ";
		}
		// The text is first drawn at full textSize, with a bitmap exactly as wide as the measured
		// text and as tall as ascent plus descent, rounded to the nearest pixel.
		Typeface m = GetFont(mContext, pcode, Transliteration);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(f1);
		paint.setTextAlign(Paint.Align.LEFT);

		paint.setTypeface(m);
		float baseline = -paint.ascent(); // ascent() is negative
		int h = (int) (baseline + paint.descent() + 0.5f);
		int w = (int) (paint.measureText(text) + 0.5f); // round
		Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);

		canvas.drawText(text, 0, baseline, paint);

		// Scales the image to LineHeight pixels tall and keeps its aspect ratio. Example: a 300 by
		// 120 image with LineHeight 54 becomes 135 by 54.
		return getResizedBitmap(image, (int) (image.getWidth() / (image.getHeight() / LineHeight)), (int) LineHeight);
	}

	/**
	 * Decodes at full resolution (inSampleSize 1). IOExceptions from the connection or the stream
	 * are logged, and the result is then null.
	 */
	private Bitmap downloadImage(String URL) {
		Bitmap bitmap = null;
		InputStream in = null;
		BitmapFactory.Options bmOptions;
		bmOptions = new BitmapFactory.Options();
		bmOptions.inSampleSize = 1;
		try {
			in = getHttpConnection(URL);
			bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
			in.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return bitmap;
	}

	// This makes HTTP Request and returns InputStream
	private InputStream getHttpConnection(String urlString) throws IOException {
		InputStream stream = null;
		// Building the URL and opening the connection happen outside the try, so a malformed
		// address reaches the caller as an IOException. Later failures are logged instead.
		URL url = new URL(urlString);
		URLConnection connection = url.openConnection();

		try {
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			httpConnection.setRequestMethod("GET");
			httpConnection.connect();

			// Only HTTP 200 gives a stream; any other status code returns null.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				stream = httpConnection.getInputStream();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return stream;
	}

	/**
	 * Downloads one image from the first URL argument and shows it in bmImage, with the
	 * GifImageView visible while it loads. onPreExecute and onPostExecute run on the UI thread,
	 * and doInBackground runs on a worker thread.
	 */
	public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		Context mContext;
		String ImageName;
		GifImageView gtx;

		public DownloadImageTask(Context mContext, ImageView bmImage, String ImageName, GifImageView GifX) {
			this.bmImage = bmImage;
			this.mContext = mContext;
			this.ImageName = ImageName;
			this.gtx = GifX;
		}

		@Override
		public void onPreExecute() {
			bmImage.setVisibility(View.INVISIBLE);
			gtx.setVisibility(View.VISIBLE);

		}

		/**
		 * On success, the bitmap is saved to Temp_Folder under ImageName before it is shown, so
		 * imageExsist and BitmapFromPrivate can find it later. On failure, XX.imageNotFound is
		 * shown instead.
		 */
		@Override
		public void onPostExecute(Bitmap result) {
			if (result != null) {
				saveToInternalStorage(result, "Temp_Folder", ImageName, mContext);
				gtx.setVisibility(View.INVISIBLE);
				bmImage.setVisibility(View.VISIBLE);
				bmImage.setImageBitmap(result);

			} else {
				gtx.setVisibility(View.INVISIBLE);
				bmImage.setVisibility(View.VISIBLE);
				bmImage.setImageBitmap(XX.imageNotFound);

			}
		}

		/**
		 * Any exception, including a bad URL or a network error, is logged and gives a null
		 * result, which onPostExecute handles.
		 */
		@Override
		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				InputStream in = new java.net.URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return mIcon11;

		}
	}

	/**
	 * Replaces spaces with underscores, as saveToInternalStorage does, so the names checked match
	 * the names written. getDir creates the directory if it does not exist.
	 */
	public static boolean imageExsist(String gtxFolder, String ImageName, Context mContext) {
		String fn = ImageName.replace(" ", "_");

		File dir = new ContextWrapper(mContext.getApplicationContext()).getDir(gtxFolder, Context.MODE_PRIVATE);
		File myPath = new File(dir, fn);
		if (myPath.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * Deletes any existing file of that name, then writes the bitmap at quality 100. The format
	 * comes from the file name, and the method returns the directory's path, not the file's.
	 */
	public static String saveToInternalStorage(Bitmap myImage, String gtxFolder, String ImageName, Context mContext) {
		ImageName = ImageName.replace(" ", "_");
		ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());

		// private app directory named after gtxFolder
		File directory = cw.getDir(gtxFolder, Context.MODE_PRIVATE);
		File mypath = new File(directory, ImageName);
		if (mypath.exists()) {
			mypath.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mypath);

			// A name containing ".jpg" is written as JPEG and one containing ".png" as PNG. A name
			// containing both extensions gets both streams written into one file, and a name
			// containing neither leaves an empty file.
			if (ImageName.contains(".jpg")) {
				// Use the compress method on the BitmapImage object to write image to the
				// OutputStream
				myImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
			if (ImageName.contains(".png")) {
				// Use the compress method on the BitmapImage object to write image to the
				// OutputStream
				myImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return directory.getAbsolutePath();
	}

	/**
	 * Returns null when the file is missing (the FileNotFoundException is logged) or cannot be
	 * decoded.
	 */
	public static Bitmap BitmapFromPrivate(String gtxFolder, String ImageName, Context mContext) {
		Bitmap b = null;
		try {
			ImageName = ImageName.replace(" ", "_");
			File dir = new ContextWrapper(mContext.getApplicationContext()).getDir(gtxFolder, Context.MODE_PRIVATE);
			File myPath = new File(dir, ImageName);
			FileInputStream fis = new FileInputStream(myPath);
			b = BitmapFactory.decodeStream(fis);
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (b == null) {
				Log.d("PPPPPPP2", myPath.getAbsolutePath());
			}

			Log.d("PPPPPPP", "KKKK");
		} catch (FileNotFoundException e) {
			Log.d("LLLLL", e.getMessage());
		}
		return b;
	}

	/**
	 * Temp is a zero-based index: 0 loads the drawable cer_1, 4 loads cer_5.
	 */
	public static Bitmap BitmapFromDrawableAll(Context mContext, int Temp) {

		Temp = Temp + 1;
		Bitmap backgroundBitmap = BitmapFromDrawable(mContext,
				getResourceId("cer_" + String.valueOf(Temp), "drawable", mContext.getPackageName(), mContext));
		return backgroundBitmap;
	}

	/**
	 * getIdentifier returns 0 when no resource has the name. The cer_1 lookup runs only if the
	 * call throws.
	 */
	public static int getResourceId(String pVariableName, String pResourcename, String pPackageName, Context mContext) {
		try {
			return mContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
		} catch (Exception e) {
			return mContext.getResources().getIdentifier("cer_1", pResourcename, pPackageName);
		}
	}

	/**
	 * decodeResource returns null when the resource cannot be decoded as an image.
	 */
	public static Bitmap BitmapFromDrawable(Context mContext, int c) {

		Bitmap backgroundBitmap = BitmapFactory.decodeResource(mContext.getResources(), c);

		return backgroundBitmap;
	}

	/**
	 * Each iCer setter stores one slot's size (percent of width), horizontal anchor (percent of
	 * width) and top (percent of height) in static fields of T. overlayBitmapToCenterNCer reads
	 * them afterwards, so values persist between calls.
	 */
	public static void iCerSing(double SingS, double SingL, double SingT) {
		T.SingS = SingS;
		T.SingL = SingL;
		T.SingT = SingT;
	}

	public static void iCerNumb(double CerNumberS, double CerNumberL, double CerNumberT) {
		T.CerNumberS = CerNumberS;
		T.CerNumberL = CerNumberL;
		T.CerNumberT = CerNumberT;
	}

	public static void iCerType(double CerTypeS, double CerTypeL, double CerTypeT) {
		T.CerTypeS = CerTypeS;
		T.CerTypeL = CerTypeL;
		T.CerTypeT = CerTypeT;
	}

	public static void iCerName(double CerNameS, double CerNameL, double CerNameT) {
		T.CerNameS = CerNameS;
		T.CerNameL = CerNameL;
		T.CerNameT = CerNameT;
	}

	public static void iCerAgnt(double CerACodeS, double CerACodeL, double CerACodeT) {
		T.CerACodeS = CerACodeS;
		T.CerACodeL = CerACodeL;
		T.CerACodeT = CerACodeT;
	}

	public static void iCerPoSa(double CerPolSAS, double CerPolSAL, double CerPolSAT) {
		T.CerPolSAS = CerPolSAS;
		T.CerPolSAL = CerPolSAL;
		T.CerPolSAT = CerPolSAT;
	}

	public static void iCerFrom(double CerFromS, double CerFromL, double CerFromT) {
		T.CerFromS = CerFromS;
		T.CerFromL = CerFromL;
		T.CerFromT = CerFromT;
	}

	public static void iCer__To(double CerToS, double CerToL, double CerToT) {

		T.CerToS = CerToS;
		T.CerToL = CerToL;
		T.CerToT = CerToT;
	}

	public static void iCerDate(double CerDateS, double CerDateL, double CerDateT) {
		T.CerDateS = CerDateS;
		T.CerDateL = CerDateL;
		T.CerDateT = CerDateT;
	}

	public static void iCer__DO(double CerDOS, double CerDOL, double CerDOT) {
		T.CerDOS = CerDOS;
		T.CerDOL = CerDOL;
		T.CerDOT = CerDOT;
	}

	public static void iCer_Deg(double CerDegS, double CerDegL, double CerDegT) {
		T.CerDegS = CerDegS;
		T.CerDegL = CerDegL;
		T.CerDegT = CerDegT;
	}

	/**
	 * Only the top coordinates are reset, to 200. Sizes and horizontal anchors keep their values
	 * from the last layout applied.
	 */
	public static void ClearAll() {

		T.SingT = 200;
		T.CerNumberT = 200;
		T.CerTypeT = 200;
		T.CerNameT = 200;
		T.CerACodeT = 200;
		T.CerPolSAT = 200;
		T.CerFromT = 200;
		T.CerToT = 200;
		T.CerDateT = 200;
		T.CerDOT = 200;
		T.CerDegT = 200;
	}
}
