// Stand-in for the com.ad pop-up ad dialog: ads are not shown, so its settings are accepted and nothing is displayed.
package com.ad;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class AdDialogManager {

    public AdDialogManager(Activity activity, PagerAdapter adapter) {
    }

    public void setOverScreen(boolean overScreen) {
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
    }

    public void setPadding(int padding) {
    }

    public void setWidthPerHeight(float widthPerHeight) {
    }

    public void setBackViewColor(int color) {
    }

    public void setAnimBackViewTransparent(boolean transparent) {
    }

    public void setDialogCloseable(boolean closeable) {
    }

    public void setBounciness(double bounciness) {
    }

    public void setSpeed(double speed) {
    }

    public void setCurrentItem(int item) {
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
    }

    public void showAdDialog(int animType) {
    }

    public void dismissAdDialog() {
    }
}
