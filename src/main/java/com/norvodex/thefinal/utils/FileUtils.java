/*
 * Chooses how to resolve a Uri from its scheme alone. The content query reads only the first row,
 * and the cursor is closed on every way out.
 */
package com.norvodex.thefinal.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file behind a picked image's Uri.
 */
public class FileUtils {

    /**
     * The path of a file: Uri, or the MediaStore DATA column of a content: Uri; null otherwise.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                // A null cursor or an empty one both lead to null. A missing DATA column makes
                // getColumnIndexOrThrow throw, and that exception reaches the caller.
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    return cursor.getString(column_index);
                }
            } finally {
                // finally also runs after the return above, so the cursor is closed whether or not
                // a path was found.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
