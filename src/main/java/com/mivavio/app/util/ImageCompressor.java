package com.mivavio.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a picture down to at most MAX_SIDE pixels per side and writes it as JPEG.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    // Writes the compressed image of source into out and closes out.
    public static void compressImage(File source, FileOutputStream out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // If the file cannot be read, both bounds are -1. The sample stays 1, decoding gives null,
        // nothing is written, and out is still closed.
        int sample = 1;
        // Powers of two match how the decoder applies inSampleSize. For 4000x3000, sample 4 gives
        // 1000x750, which can fall well under MAX_SIDE.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                bitmap.recycle();
            }
            out.close();
        } catch (IOException e) {
            Log.e("ImageCompressor", "write failed", e);
        }
    }
}
