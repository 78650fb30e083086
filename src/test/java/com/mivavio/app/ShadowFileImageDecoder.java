package com.mivavio.app;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric 4.18's ImageDecoder shadow lacks SDK 34+'s nCreate(FileDescriptor, long, ...), so
 * ImageView.setImageURI(file or content Uri) got no decoder; this reads the descriptor as a stream.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        // The length is not used; the stream reads from the descriptor until it ends, through a
        // buffer of 16384 bytes.
        return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
    }
}
