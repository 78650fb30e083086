/*
 * Lets the Matisse picker load its images through Glide. Each method center-crops to the size
 * Matisse asks for and loads the uri into the given ImageView. The thumbnail methods add Matisse's
 * placeholder, one as a static bitmap and one as a GIF. The full-size methods use the separate
 * width and height, and one of them raises the priority.
 */
package com.mivavio.app.ui.order.consult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    /**
     * Thumbnails are square, resize by resize, and are decoded as a still bitmap with the given
     * placeholder.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder,
                  ImageView imageView, Uri uri) {
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(placeholder).override(resize,resize);
        RequestBuilder<Bitmap> load = Glide.with(context)
                .asBitmap();
        load.load(uri);
        load.apply(requestOptions);
        load.into(imageView);
    }

    /**
     * Same square, placeholder-backed thumbnail, but decoded as an animated GIF.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder,
                  ImageView imageView, Uri uri)
    {
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(placeholder).override(resize,resize);

        RequestBuilder<GifDrawable> load = Glide.with(context)
                .asGif();
        load.load(uri);
        load.apply(requestOptions);
        load.into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY,
                  ImageView imageView, Uri uri)
    {
        // No placeholder here. HIGH priority lets this request go ahead of lower-priority loads
        // such as thumbnails.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(uri);
        load.apply(requestOptions);
        load.into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY,
                  ImageView imageView, Uri uri)
    {
        // Like loadImage but decoded as a GIF, and at Glide's default priority.
        RequestOptions requestOptions = new RequestOptions().centerCrop().override(resizeX, resizeY);
        RequestBuilder<GifDrawable> load = Glide.with(context)
                .asGif();
        load.load(uri);
        load.apply(requestOptions);
        load.into(imageView);
    }
}
