/*
 * Static helpers for the lead screens: showing toasts, reading a cursor column into a list,
 * converting dp to pixels, comparing edit-text contents, setting a progress dialog's message from
 * a string resource, and building a configured Dialog. None of them keep state, so they can be
 * called in any order.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

/**
 * Common helper methods.
 *
 */
public  class  AppUtils {

/**
 * Uses the application context so the toast holds no reference to the calling activity. The time
 * value goes straight to Toast, normally LENGTH_SHORT or LENGTH_LONG.
 */
public static  void showToast(Activity context, final CharSequence message, int time) {
Context applicationContext = context.getApplicationContext();

Toast.makeText(applicationContext, message, time).show();

}


public static  void addCursorString(Cursor cursor, String columnName, List values) {
values.add(cursor.getString(cursor.getColumnIndex(columnName)));
}

public static  StringBuilder newStringBuilder(String value) {
return new StringBuilder().append(value);
}

/**
 * The fraction is truncated, not rounded: 10 dp at a density of 2.625 gives 26.25, which is
 * returned as 26.
 */
public static  int dpToPx(Context context, int dp) {
float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp, context.getResources().getDisplayMetrics());
return (int) px;
}

/**
 * String.equals only matches another String, so a StringBuilder or other CharSequence with the
 * same characters returns false.
 */
public static  boolean textEquals( AppCompatEditText editText,  Object text) {
return (editText.getText().toString().equals(text));
}

public static  void setProgressMessage(AppCompatActivity activity,final int message,ProgressDialog progressDialog)
{
String msg = activity.getResources().getString(message);

progressDialog.setMessage(msg);
}

public static  void setProgressMessage(Activity activity,final int message,ProgressDialog progressDialog)
{
String msg = activity.getResources().getString(message);

progressDialog.setMessage(msg);
}

public static  Dialog createDialog(Context context, int windowFeature, boolean cancelable, int layoutResId)
{
Dialog dialog = new Dialog (context);
// Android requires window features to be requested before content is added, so this call must come
// before setContentView.
dialog.requestWindowFeature   (windowFeature);
dialog.setCancelable(cancelable);
dialog.setContentView(layoutResId);

return dialog;
}
}
