package com.mivavio.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivavio.app.R;
import com.mivavio.app.util.PrefsUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideAct extends Activity {
	private final static String TAG = "GuideActivity";


	private LayoutInflater mInflater;
	/**
	 * Drawable ids, one per page; its length sets the page count and the last index (3 for four
	 * images) used by every last-page check.
	 */
	private int[] imgIdArray;
	/**
	 * Holds whether the most recent onPageScrolled callback reported the last position.
	 */
	protected boolean isLastPage;
	protected int preIndex;

	private RelativeLayout lay_guide;
	private LinearLayout linLay;

	/**
	 * Reads "loadCount" with a default of 0, so the first completion stores 1, then stores the
	 * current version code, opens SplashActivity and finishes this activity so Back does not
	 * return to the guide.
	 */
	private void dolastClick() {
		
		final int loadCount = (Integer) PrefsUtils.getPreference(GuideAct.this,
				"loadCount", 0);
		PrefsUtils.putPreference(GuideAct.this, "loadCount", loadCount + 1);
		PackageManager packageManager = getPackageManager();
		// If the package lookup throws, no version code is stored, but navigation to the splash
		// screen still happens.
		try {
			int versionCode = packageManager.getPackageInfo(getPackageName(),
					0).versionCode;
			PrefsUtils.putPreference(GuideAct.this, "versionCode", versionCode);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		startActivity(new Intent(GuideAct.this, SplashActivity.class));
		GuideAct.this.finish();
	}

	private PagerAdapter getAdapter() {
		// instantiateItem returns the page view itself as the key object, so isViewFromObject can
		// compare by identity.
		return new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return imgIdArray.length;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				Log.w(TAG, " destroyItem ");
				// Removes the same view that instantiateItem added to the container.
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container,
					final int position) {
				Log.w(TAG, "  instantiateItem  ");
				// The view is inflated with no parent, so it is attached explicitly with addView
				// further down.
				View view = mInflater.inflate(R.layout.item_guide_vp, null);
				try {
					SimpleDraweeView iv_bg = (SimpleDraweeView) view
							.findViewById(R.id.iv_bg);
					ImageView iv_try_now = (ImageView) view.findViewById(R.id.iv_try_now);
					// Builds a resource URI from the package name and the numeric drawable id,
					// which the drawee view can load.
					Uri uri = Uri.parse("res://com.mivavio.app/" + imgIdArray[position]);
					iv_bg.setImageURI(uri);
	
					Log.i(TAG, "  instantiateItem  position=" + position + " vis=" + iv_bg.getVisibility() + " imgIdArray[position]=" + imgIdArray[position]);
					// Both click listeners capture this page's position, and they act only when it
					// is the last page.
					iv_bg.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (position == imgIdArray.length - 1) {
								dolastClick();
							}
						}
					});
					// The "try now" button shows only on the last page; INVISIBLE keeps its layout
					// space on the other pages.
					if (position == imgIdArray.length - 1) {
						iv_try_now.setVisibility(View.VISIBLE);
				
					} else {
						iv_try_now.setVisibility(View.INVISIBLE);
					}
					iv_try_now.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (position == imgIdArray.length - 1) {
								dolastClick();
							}
						}
					});
					container.addView(view);
				} catch (Error e) {
					e.printStackTrace();
				}
				return view;
			}
		};
	}

	private void initView() {
		setContentView(R.layout.activity_guide);
		vp_guide = (ViewPager) findViewById(R.id.vp_guide);
		Log.w(TAG, "initView " + " vp_guide=" +vp_guide );
		imgIdArray = new int[] { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3, R.drawable.guide4 };
		mInflater =LayoutInflater.from(GuideAct.this);
		PagerAdapter adapter = getAdapter();
		vp_guide.setAdapter(adapter);
		vp_guide.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				System.out.println("onPageSelected=====" + arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				System.out.println("onPageScrolled=====arg0" + arg0 + "===arg1"
						+ arg1 + "===arg2" + arg2);
				// With four images: settling on page 3 sets isLastPage, and the next scroll
				// callback that again reports position 3, such as a further drag, calls
				// dolastClick.
				if (isLastPage && arg0 == imgIdArray.length - 1) {
					dolastClick();
				}
				if (arg0 == imgIdArray.length - 1) {
					isLastPage = true;
				} else {
					isLastPage = false;
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		lay_guide = (RelativeLayout) findViewById(R.id.lay_guide);
	}

	private ViewPager vp_guide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initView();
		commonInit();
		super.onCreate(savedInstanceState);
	}

	private void commonInit() {
	}
}
