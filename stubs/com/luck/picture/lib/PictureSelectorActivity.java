// Stand-in for PictureSelector's gallery screen: lets the system picker choose, copies each item to a cache file (a JPEG copy when compressing) and returns them as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME = "mime", EXTRA_COMPRESS = "compress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        boolean video = getIntent().getIntExtra(EXTRA_MIME, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(video ? "video/*" : "image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            try {
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) media.add(copy(clip.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    media.add(copy(data.getData()));
                }
            } catch (Exception e) {
                media.clear();
            }
        }
        if (media.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, media));
        finish();
    }

    private LocalMedia copy(Uri uri) throws Exception {
        File file = new File(getCacheDir(), "media-" + System.nanoTime());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        String compressPath = null;
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), o);
            o.inJustDecodeBounds = false;
            while (Math.max(o.outWidth, o.outHeight) / Math.max(o.inSampleSize, 1) > 1280) o.inSampleSize = Math.max(o.inSampleSize, 1) * 2;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
            compressPath = file.getPath();
            if (bitmap != null) {
                File small = new File(getCacheDir(), "compress-" + file.getName() + ".jpg");
                try (OutputStream out = new FileOutputStream(small)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                compressPath = small.getPath();
            }
        }
        return new LocalMedia(file.getPath(), compressPath);
    }
}
