/*
 * Drives an auto-advancing banner. create keeps one shared controller, and startAutoScroll wires
 * the ViewPager in rootView to a fragment adapter built from the item maps, attaches a circle
 * indicator, then starts a timer that moves to the next page every few seconds. Calling create
 * again cancels the previous controller's timer, so an earlier banner stops advancing.
 */
package com.mivavio.app.ui.adv;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mivavio.app.R;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AdBannerController {

    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    AdvViewFragmentAdapter adapter;

    /**
     * Singleton slot replaced on each create; only the old instance's timer is cancelled, nothing
     * else is released.
     */
    private static AdBannerController instance;
    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Null until the first startAutoScroll; it keeps a second timer from being started on the same
     * instance.
     */
    Timer timer=null;
    AppCompatActivity activity;
    View rootView;

    private AdBannerController(AppCompatActivity activity, View rootView, ArrayList<HashMap<String, String>> items, final int style) {
        this.activity=activity;
        this.rootView=rootView;
        this.items = items;
    }

    public static synchronized AdBannerController create(AppCompatActivity activity, View rootView, ArrayList<HashMap<String, String>> items, final int style) {
        if (instance != null && instance.timer != null) {
            instance.timer.cancel();
        }
        instance = new AdBannerController(activity, rootView, items, style);
        return instance;
    }

    private void setupPager() {
        adapter = new AdvViewFragmentAdapter(items,activity.getSupportFragmentManager());
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        Log.e("MENG1","  初始化   pager="+viewPager+"  mAdapter="+adapter+" activity.getSupportFragmentManager() ="+activity.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Screen density scales the indicator radius, e.g. 7 × 3.0 = 21 px on a density-3 screen.
        final float density = activity.getResources().getDisplayMetrics().density;
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setSnap(true);
        // set default indictor style
        pageIndicator.setFillColor(Color.rgb(143, 195, 31));
        pageIndicator.setRadius(7 * density);
        pageIndicator.setEmptyColor(Color.rgb(255, 255, 255));

        viewPager.setCurrentItem(0);
    }

    /**
     * Rebuilds the pager and adapter on every call, but the timer is created only once per
     * instance.
     */
    public void startAutoScroll() {
        setupPager();
        adapter.notifyDataSetChanged();
        if (timer==null) {
            // Daemon timer with the first tick after 1 s, then every 5 s. The tick runs on the
            // timer thread, so the page change is posted to the UI thread.
            timer = new Timer(true);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        timer.cancel();
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The guard keeps the modulo from dividing by zero when there are no
                            // pages. Otherwise the index wraps: with 3 pages, current 2 gives
                            // (2+1)%3 = 0, back to the first page.
                            if (adapter.getCount() > 0) {
                                int target = (viewPager.getCurrentItem() + 1) % adapter.getCount();
                                viewPager.setCurrentItem(target);
                            }
                        }
                    });
                }
            };
            timer.schedule(task, 1000, 5000);
        }
    }
}
