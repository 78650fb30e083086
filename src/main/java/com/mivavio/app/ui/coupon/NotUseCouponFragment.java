/*
 * Loads the coupons with status "1" as soon as the fragment is created, then reloads that same
 * list whenever a NamePair event reaches it on the main thread with the first name
 * "RefreshCoupon".
 */
package com.mivavio.app.ui.coupon;

import android.util.Log;
import android.view.View;

import com.mivavio.app.event.NamePair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 暂时不使用优惠券
 */
public class NotUseCouponFragment extends BaseCouponListFragment {
    @Override
    protected void onCreated(View rootView) {
        super.onCreated(rootView);
        getCouponList("1");
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        Log.e("111"," NotUseCouponFragment 1111 onEvent  event="+o);
        // Events of any other type, and NamePair events with any other first name, are only
        // logged.
        if(o != null && o instanceof NamePair){
            NamePair namePair = (NamePair)o;
            Log.e("111"," NotUseCouponFragment 2222 onEvent   title="+namePair.getFirstName());
            if( "RefreshCoupon".equals(namePair.getFirstName())){
                Log.e("111"," NotUseCouponFragment 333 onEvent   开始刷新界面");
                getCouponList("1");
            }
        }
    }
}
