/*
 * Returns a File for a Uri: a file Uri straight from its path, any other from the DATA column of a
 * content query, or null when there is no cursor, no row or no path.
 */
package com.brarivio.perfectmantra.A_Camera;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a file or media Uri into the File it names.
 */
public class FileUtils {

    public static File getFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath());
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                path = cursor.getString(0);
            cursor.close();
        }
        return path == null ? null : new File(path);
    }
}
