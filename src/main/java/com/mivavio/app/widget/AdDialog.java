/*
 * Shows a non-cancelable dialog with one remote image and a close icon, sized from the image
 * itself. onCreate sets the layout and then asks Glide for the bitmap. When the bitmap arrives,
 * the callback fits its aspect ratio to the screen and initAdView builds both views inside rl_ad.
 * The image is fetched twice from mUrl, once to measure it and once to show it with a cross-fade.
 * IDs 222 and 333 link the layout rules to the onClick switch.
 */
package com.mivavio.app.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivavio.app.R;

/**
 * 广告弹窗
 */

public class AdDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String mUrl;
    private int padding = 50;
    /**
     * These are set only inside the Glide callback, so they stay zero until the bitmap has loaded.
     */
    private float finalWidth, finalHeight;
    private int picWidth, picHeight;

    public AdDialog(@NonNull Context context, String url) {
        super(context, R.style.myTransparent);
        this.context = context;
        this.mUrl = url;
    }

    private void calculateHeightAndWidth() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        Glide.with(context)
                .asBitmap()
                .load(mUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        picWidth = resource.getWidth();
                        picHeight = resource.getHeight();
                        // Portrait pictures are fitted to the screen height, and landscape or
                        // square ones to the width. The ratio is a whole percentage because the
                        // division is integer. On a 1080x1920 screen, a 1000x500 picture gives
                        // finalWidth 980, ratio 50 and finalHeight 490.
                        if (picHeight > picWidth) {
                            finalHeight = (screenHeight - 2 * padding);
                            finalWidth = (picWidth * 100 / picHeight) * finalHeight / 100;
                        } else {
                            finalWidth = (screenWidth - 2 * padding);
                            finalHeight = (picHeight * 100 / picWidth) * finalWidth / 100;
                        }

                        // If the fitted size still overflows the screen, the picture's own size is
                        // used. For example, 600x900 gives finalHeight 1820, ratio 66 and
                        // finalWidth 1201.2, which is wider than 1080, so 600x900 is kept.
                        if ((int) finalWidth > screenWidth || (int) finalHeight > screenHeight) {
                            finalWidth = picWidth;
                            finalHeight = picHeight;
                        }
                        initAdView(finalWidth, finalHeight);
                    }
                });

    }

    @SuppressLint("ResourceType")
    private void initAdView(float finalWidth, float finalHeight) {
        // This needs the layout from onCreate's setContentView, which runs before the image
        // request.
        RelativeLayout rlAd = (RelativeLayout) findViewById(R.id.rl_ad);
        rlAd.setPadding(0, 250, 0, 0);
        ImageView adView = new ImageView(context);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        adView.setId(222);
        adView.setOnClickListener(this);
        RelativeLayout.LayoutParams adLayoutParams =
                new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin pushes the image down, so the close icon, pinned to the parent's top,
        // sits above the image's corner.
        adLayoutParams.setMargins(0, dp2Px(50), 0, 0);
        rlAd.addView(adView, adLayoutParams);

        Glide.with(context).load(mUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(adView);


        ImageView ivClose = new ImageView(context);
        ivClose.setId(333);
        ivClose.setOnClickListener(this);
        ivClose.setImageResource(R.drawable.ic_close_green);
        RelativeLayout.LayoutParams closeLayoutParams =
                new RelativeLayout.LayoutParams(dp2Px(30), dp2Px(30));
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Lines up the close icon's end edge with the image's end edge, using the ID set on
        // adView.
        closeLayoutParams.addRule(RelativeLayout.ALIGN_END, 222);
        rlAd.addView(ivClose, closeLayoutParams);
    }

    private void initLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public int dp2Px(int dp) {
        final float ratio = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, so 30dp at density 2.75 gives
        // 82.5 + 0.5, cast to 83.
        return (int) (dp * ratio + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 222:
                Toast.makeText(context, "你点击了广告，即将进入···", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case 333:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_dialog);
        calculateHeightAndWidth();

        initLayoutParams();
        // With back presses and outside touches disabled, this class closes only through the image
        // or the close icon.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
