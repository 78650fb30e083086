/*
 * Implements Matisse's ImageEngine with Glide so the picker can show thumbnails and larger images.
 * Each method builds RequestOptions that center-crop to the requested size and starts a Glide
 * request into the given ImageView: thumbnails decode as a bitmap or a GIF with a placeholder, and
 * larger images load as a plain drawable at high priority or as a GIF.
 */
package com.mivavio.app.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 配合我们的使用 将其包装成我们使用的类型
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);

        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(context).asBitmap();
        thumbnailRequest.load(uri);
        thumbnailRequest.apply(options);
        thumbnailRequest.into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);

        // asGif decodes an animated GIF drawable instead of a still bitmap.
        RequestBuilder<GifDrawable> thumbnailRequest = Glide.with(context).asGif();
        thumbnailRequest.load(uri);
        thumbnailRequest.apply(options);
        thumbnailRequest.into(imageView);
    }

    /**
     * Only this loader raises priority to HIGH, and like the GIF loader below it has no
     * placeholder.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);

        // Without asBitmap or asGif, Glide picks the decoded drawable type from the source.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(uri);
        thumbnailRequest.apply(options);
        thumbnailRequest.into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY);

        RequestBuilder<GifDrawable> thumbnailRequest = Glide.with(context).asGif();
        thumbnailRequest.load(uri);
        thumbnailRequest.apply(options);
        thumbnailRequest.into(imageView);
    }

}
