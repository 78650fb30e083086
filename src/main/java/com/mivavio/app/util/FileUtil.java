package com.mivavio.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths of picked media.
 */
public class FileUtil {

    // A file: Uri gives its path; a content: Uri the media store's DATA column (null if it has none).
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Other schemes go to the content query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.MediaColumns.DATA};
        // A null cursor is allowed here; try-with-resources skips closing it.
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
