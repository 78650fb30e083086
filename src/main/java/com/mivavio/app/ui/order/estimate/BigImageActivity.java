/*
 * Shows one picture, center-cropped, from the "image" string extra in the launching intent, using
 * Glide. When the load fails, the default failed-image drawable is shown. When the extra is
 * absent, the image view stays empty.
 */
package com.mivavio.app.ui.order.estimate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mivavio.app.R;

/**
 * @Describe 大图预览
 */

public class BigImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity);
        ImageView imageView = (ImageView) findViewById(R.id.pic);
        // The extra is read once here and again for the load below. Both reads use the same key.
        if (getIntent().getExtras().getString("image") != null) {
            RequestOptions options = new RequestOptions();
            options = options.centerCrop().error(R.mipmap.default_img_failed);
            RequestBuilder<Drawable> rrequestBuilder = Glide.with(this).load(getIntent().getExtras().getString("image"));
            rrequestBuilder.apply(options);
            rrequestBuilder.into(imageView);
        }
    }
}
