package com.mivavio.app.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.e;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 配合我们的使用 将其包装成我们使用的类型
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Same options for both thumbnail loaders: a square of resize by resize with the given
        // placeholder.
        e options = new e()
                .b()
                .a(placeholder)
                .a(resize, resize);

        com.bumptech.glide.e<Bitmap> thumbnailRequest = Glide.with(context).c();
        thumbnailRequest.a(uri);
        thumbnailRequest.a(options);
        thumbnailRequest.a(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        e options = new e()
                .b()
                .a(placeholder)
                .a(resize, resize);

        com.bumptech.glide.e<GifDrawable> thumbnailRequest = Glide.with(context).e();
        thumbnailRequest.a(uri);
        thumbnailRequest.a(options);
        thumbnailRequest.a(imageView);
    }

    /**
     * Full images use a rectangle resizeX by resizeY at high priority and no placeholder.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        e options = new e()
                .b()
                .a(resizeX, resizeY)
                .a(Priority.HIGH);

        com.bumptech.glide.e<Drawable> thumbnailRequest = Glide.with(context).a(uri);
        thumbnailRequest.a(options);
        thumbnailRequest.a(imageView);
    }

    /**
     * Gif images get no placeholder or priority, unlike loadImage.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        e options = new e()
                .b()
                .a(resizeX, resizeY);

        com.bumptech.glide.e<GifDrawable> thumbnailRequest = Glide.with(context).e();
        thumbnailRequest.a(uri);
        thumbnailRequest.a(options);
        thumbnailRequest.a(imageView);
    }

}
