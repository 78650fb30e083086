/*
 * Drives the launch screen: on the first launch it shows a privacy-consent panel, and on later
 * launches it shows a splash image and then either a cached welcome ad with a skip countdown or
 * goes straight to login or the user's main screen. The "loadCount" preference decides which path
 * is taken and goes up by one on each launch after consent. getAdv fetches ad records in the
 * background, and downloadAdvImage saves each new image to disk and caches its record in
 * preferences so a later launch can show it. A push payload in the launch intent also opens an
 * order or SOS detail screen on top.
 */
package com.mivavio.app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.AppService;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.AdvCache;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.PushMessageModel;
import com.mivavio.app.response.AdvResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.nurse.NurseTakeOrderActivity;
import com.mivavio.app.ui.nurse.SosDetailActivity;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.AppActivityStack;
import com.mivavio.app.util.PrefsUtils;
import com.mivavio.app.widget.DownloadHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class SplashActivity extends Activity {
    /**
     * isTopActivity also uses this name, checking whether the top activity's class name contains
     * it.
     */
    public final String TAG = SplashActivity.class.getSimpleName();

    SimpleDraweeView iv_splash;
    SimpleDraweeView iv_adv;
    TextView tvCountDown;
    RelativeLayout rlSplash;
    RelativeLayout rlAdv;
    protected ActivityManager mActivityManager;
    ApiManager apiManager;
    AppService mineApi;
    RelativeLayout rlPrivacy;
    TextView tvServiceAgreement;
    TextView tvPrivacy;
    Button btnCancel;
    Button btnAgree;
    /**
     * These are the values sent to listAd when nobody is signed in; getAdv replaces them with the
     * current user's id, type and city.
     */
    int utype = 256;
    String city = "";
    String uid = "anonymous";
    private BasePersonModel mUserModel;
    private Handler handler = new Handler();
    /**
     * startCountDown shows this value and then lowers it once per tick, and it jumps when the
     * value is 0, so the label runs 9 down to 0 and the jump comes on the tenth tick, about ten
     * seconds after the countdown starts.
     */
    private int countDownSecond = 9;
    /**
     * downloadAdvImage sets this on each call, so it holds the folder of the most recent download.
     */
    File directory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features have to be requested before the content view is set, which is why the
        // title and fullscreen calls come first.
        setContentView(R.layout.activity_splash);


        // getTopTask reads the running tasks through this manager.
        mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        iv_splash = (SimpleDraweeView) findViewById(R.id.iv_splash);
        iv_adv = (SimpleDraweeView) findViewById(R.id.iv_adv);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        rlAdv = (RelativeLayout) findViewById(R.id.rl_adv);
        rlSplash = (RelativeLayout) findViewById(R.id.rl_splash);
        rlPrivacy = (RelativeLayout) findViewById(R.id.rl_privacy);

        tvServiceAgreement = (TextView) findViewById(R.id.tv_service_agreement);
        // Opens the service agreement page in AdWebActivity, passing its title and address as
        // extras.
        tvServiceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
                intent.putExtra("title", "用户端服务协议");
                intent.putExtra("url", "https://app.provider.example/agreement_YH.html");
                startActivity(intent);
            }
        });
        tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        // Opens the privacy policy page the same way as the agreement link.
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://app.provider.example/privacy.html");
                startActivity(intent);
            }
        });
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining consent closes the whole app through the activity stack instead of
                // continuing the launch.
                AppActivityStack.getInstance().exitApp();
            }
        });
        btnAgree = (Button) findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing raises loadCount from 0 to 1, so normalStartApp skips this panel on
                // every later launch.
                rlPrivacy.setVisibility(View.INVISIBLE);
                int count;
                count = (int) com.mivavio.app.util.PrefsUtils.
                        getPreference(getApplicationContext(), "loadCount", (Object) 0);

                PrefsUtils.putPreference(getApplicationContext(), "loadCount", count + 1);
                //保存版本号到sp
                PackageManager packageManager = getPackageManager();
                // If the package lookup fails, versionCode stays 0 and nothing is stored.
                int versionCode = 0;
                try {
                    versionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
                    PrefsUtils.putPreference(SplashActivity.this, "versionCode", versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


                Log.i(TAG, "  initGuide  go to GuideAct ");
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, GuideAct.class);
                startActivity(intent);
                // Finishing here keeps the back button on the guide screen from returning to the
                // consent panel.
                finish();
            }
        });

        apiManager = new ApiManager(this);
        //初始化业务服务
        mineApi = apiManager.getAppService();
        // mineApi and mUserModel have to be set before normalStartApp, because that path may call
        // getAdv and jump, which read them.
        mUserModel =  UserManager.getInstance().getCurrentUser();
        //正常启动APP
        normalStartApp();

        // 推送相关处理
        Intent mIntent = getIntent();
        if (mIntent != null) {
            //获取推送扩展消息
            Bundle bundle = mIntent.getBundleExtra("launchBundle");
            if (bundle != null) {
                // The payload is read from the "custom_content" entry of the "launchBundle" extra.
                PushMessageModel pushMessageModel = (PushMessageModel) bundle.getSerializable("custom_content");
                PushMessageModel.CustomContentEntity contentEntity = pushMessageModel.getCustom_content();


                Intent intent = new Intent();
                // Type code "1" opens the order detail and "2" opens the SOS detail; any other
                // code, or a missing content entity, leaves the intent without a component, so
                // nothing is started.
                if (contentEntity != null && contentEntity.getTypeCode().equals("1")) {
                    intent.setClass(SplashActivity.this, OrderDetailActivity.class);
                } else if (contentEntity != null && contentEntity.getTypeCode().equals("2")) {
                    intent.setClass(SplashActivity.this, SosDetailActivity.class);
                }
                intent.putExtra("custom_content", pushMessageModel);
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the base behaviour runs here, so a push intent delivered to an instance that is
        // already running is not routed.
        super.onNewIntent(intent);
    }

    /**
     * 正常启动APP
     */
    private void normalStartApp() {
        Log.w(TAG, " -----------normal startApp () start ");
        // A count of 0 means consent has not been given yet, so the panel is shown and the flow
        // waits for a button; otherwise the count goes up, for example from 3 to 4, and ad
        // handling starts.
        int count = (int) PrefsUtils.getPreference(this, "loadCount", (Object) 0);
        Log.i(TAG, "  initGuide  count=" + count);
        if (count == 0) {
            rlPrivacy.setVisibility(View.VISIBLE);
        }else{
            iv_splash.setImageURI(Uri.parse("res://com.mivavio.app/" + R.drawable.ad_ymzs));
            rlSplash.setVisibility(View.VISIBLE);
            iv_splash.setVisibility(View.VISIBLE);
            count++;
            PrefsUtils.putPreference(this, "loadCount", count);
            getAdPicture();
        }

    }

    private void getAdPicture() {
        //读取广告
        if (com.mivavio.app.util.PrefsUtils.
                getObject(getApplicationContext(), "advPicAddress") != null) {
            final AdvCache advCache = (AdvCache) com.mivavio.app.util.PrefsUtils.
                    getObject(getApplicationContext(), "advPicAddress");
            // 检查广告是否有更新
            getAdv();
            /*显示下载的图片*/
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestOptions options = new RequestOptions()
                            .centerInside()
                            .placeholder(R.drawable.ic_coupon_grey_bg)
                            .error(R.drawable.ic_coupon_grey_bg);
                    // The cached local file is loaded, and the grey placeholder drawable is shown
                    // while loading or if the file cannot be read.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(SplashActivity.this).load(advCache.getLocalPath());
                    requestBuilder.apply(options);

                    requestBuilder.into(iv_adv);
                    // The countdown starts as soon as the ad replaces the splash layout.
                    startCountDown();
                    iv_adv.setVisibility(View.VISIBLE);
                    rlSplash.setVisibility(View.GONE);
                    rlAdv.setVisibility(View.VISIBLE);

                    // Every tap records a visit for the ad; only skip type 1 with non-empty skip
                    // content opens a page, using request code 2, which onActivityResult checks
                    // for.
                    iv_adv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 提交广告点击统计
                            VisitRecordManager.getInstance()
                                    .recordVisit(advCache.getDataBean().getId(),
                                            50, "查看广告--" + advCache.getDataBean().getName(), false,
                                            getApplicationContext());
                            // 设置跳转
                            String url = "";
                            String title = "";
                            switch (advCache.getDataBean().getSkipType()) {
                                case 1:// 跳转H5
                                    if (!TextUtils.isEmpty(advCache.getDataBean().getSkipContent())) {
                                        url = advCache.getDataBean().getSkipContent();
                                        title = advCache.getDataBean().getName();
                                        Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
                                        intent.putExtra("title", title);
                                        intent.putExtra("url", url);
                                        SplashActivity.this.startActivityForResult(intent, 2);
                                    }
                                    break;
                            }

                        }
                    });
                }
            });
        } else {
            getAdv();
            Log.e(TAG, " jump=直接跳转");
            jump();
        }
    }


    /**
     * 检测当前Activity是否处于栈顶
     */
    private boolean isTopActivity() {
        // Only the single top running task is read, and its top activity is matched against TAG,
        // so any other screen on top counts as false.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        ComponentName cn = runningTaskInfo.get(0).topActivity;
        String currentClassName = cn.getClassName();
        if (currentClassName.contains(TAG)) {
            return true;
        }
        return false;
    }

    /**
     * 根据登录状态跳转页面
     */
    final void jump() {
        // With no current user, login opens; a nurse-type user gets NurseTakeOrderActivity and
        // every other type gets UsersMainActivity. The splash then finishes, so back does not
        // return to it.
        if (mUserModel == null) {//未登录
            startActivity(new Intent(this, LoginActivity.class));
        } else {//已登录
            startActivity(new Intent(this, mUserModel.getType() == BasePersonModel.TYPE_NURSE ? NurseTakeOrderActivity.class : UsersMainActivity.class));
        }
        finish();
    }

    private void startCountDown() {
        // Each tick re-posts itself only while this activity is on top, so opening the ad page
        // stops the chain and keeps countDownSecond where it was for a later restart.
        handler.postDelayed(() -> {
            if (isTopActivity()) {
                tvCountDown.setText("跳过" + countDownSecond + "s");
                // The skip listener is set again on each tick, and a tap jumps straight away.
                tvCountDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG," jump=点击跳转");
                        jump();
                    }
                });
                if (countDownSecond == 0) {
                    Log.e(TAG," jump=倒计时跳转");
                    jump();
                }
                countDownSecond--;
                startCountDown();
            }
        }, 1000L);
    }

    /**
     * 下载广告图片
     */
    public void downloadAdvImage(Context context, final AdvResponse.DataBean dataBean) {

        //SD卡是否存在
        boolean isExternalStorageExisted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // The app's external files folder is used when storage is mounted, and the internal cache
        // folder otherwise, with "Image" as the subfolder in both cases.
        if (isExternalStorageExisted) {
            //SD卡存在——默认下载到SD卡
            //外部存储私有目录及其文件
            directory = new File(context.getExternalFilesDir(null).getAbsolutePath(), "Image");
        } else {
            //SD卡不存在——下载到本地
            //内部存储-私有目录及其文件
            directory = new File(context.getCacheDir().getAbsolutePath(), "Image");
        }
        //创建保存的目录
        if (!directory.exists()) {
            // mkdir creates only the last folder level, whose parent is the app folder returned
            // above.
            directory.mkdir();
        }
        String file_name = dataBean.getName();
        // The extension comes from the media format: 100 gives .jpg, 110 gives .png and 130 gives
        // .bmp, so a name "spring" with format 110 becomes "spring.png"; any other value leaves
        // the name without an extension.
        if (dataBean.getMediaFormat() == 100) {
            file_name += ".jpg";
        } else if (dataBean.getMediaFormat() == 110) {
            file_name += ".png";
        } else if (dataBean.getMediaFormat() == 130) {
            file_name += ".bmp";
        }
        //图片本地地址
        File imageFile = new File(directory, file_name);
        // The file name comes from the server, so a name whose canonical path leads outside the
        // Image folder, for example one holding "../", stops the method before anything is
        // downloaded.
        if (!isInsideDirectory(directory, imageFile)) {
            Log.i("AdvDownload", "Splash DownLoadImagePath outside Image directory: " + file_name);
            return;
        }
        final String imagePath = imageFile.getPath();
        Log.i("AdvDownload", "Splash DownLoadImagePath is " + imagePath);
        //图片的 网络地址
        String downUrl = dataBean.getMediaUrl();


        final DownloadHelper.DownloadListener downloadListener =
                new DownloadHelper.DownloadListener() {

                    @Override
                    public void onStart(DownloadHelper.DownloadAsyncTask asyncTask) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A welcome ad takes the single "advPicAddress" slot and replaces any
                        // earlier one, while pop ads are kept per id under "advPop" plus the id;
                        // any other position code leaves the file on disk with no record.
                        if (dataBean.getPosCode().equals("user.welcome")) {
                            PrefsUtils.putObject(getApplicationContext(), "advPicAddress",
                                    new AdvCache(dataBean, imagePath));
                            Log.i("AdvDownload", "splash user.welcome download onSuccess  ：" + " ");
                        }else if(dataBean.getPosCode().equals("user.home.pop")){
                            PrefsUtils.putObject(getApplicationContext(), "advPop" + dataBean.getId(),
                                    new AdvCache(dataBean, imagePath));
                            Log.i("AdvDownload", "splash user.home.pop download onSuccess  ：" + " ");
                        }

                    }

                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onFail(File file, String msg) {
                        // 下载失败时删除本地残留文件
                        if (file.exists()) {
                            file.delete();
                        }
                        Log.i("AdvDownload", "download onFail  ： " + msg);
                    }
                };

        //开始下载
        DownloadHelper.download(downUrl, imagePath, downloadListener);
    }

    /**
     * The separator is appended so that a sibling folder sharing the prefix, such as "Image2",
     * does not count as inside "Image"; if canonical paths cannot be resolved, the file is treated
     * as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 开始广告预下载
     */
    public void getAdv() {
        // A signed-in user supplies the id, type and city, and an empty city falls back to a fixed
        // default region string; otherwise the field defaults are sent.
        if (UserManager.getInstance().getCurrentUser() != null) {
            uid = (HttpApi.getCurrentUserId());
            utype = (HttpApi.getCurrentUserType());
            city = CityManager.getInstance().getCityText();
            if (TextUtils.isEmpty(city)) {
                city = "广西壮族自治区,南宁市";
            }
        }
        // The request asks for the "user.welcome" position, runs on the IO scheduler with results
        // delivered on the main thread, and is retried on error through RetryOnError.
        mineApi.listAd(uid, utype, 1, city, "user.welcome")
                .compose(RxSchedulers.ioToMain())
                .retryWhen(new RetryOnError(2L))
                .subscribe(new ApiObserver<AdvResponse>() {
                    @Override
                    public void onSubscribe(Disposable dd) {

                    }

                    @Override
                    public void onNext(AdvResponse msg) {
                        // Only code 0 counts as success; each item is still sorted by its own
                        // position code, so welcome and pop ads are both handled here.
                        if (msg != null && msg.getCode() == 0) {
                            for (final AdvResponse.DataBean dataBean : msg.getData()) {
                                //第一次下载条件
                                //开屏页广告
                                if (dataBean.getPosCode().equals("user.welcome")) {
                                    if (com.mivavio.app.util.PrefsUtils.
                                            getObject(getApplicationContext(), "advPicAddress") == null) {
                                        downloadAdvImage(getApplicationContext(), dataBean);
                                    } else {//非第一次 并且 本地缓存时间小于服务器时间则认定广告有更新需要更新广告
                                        AdvCache advCache = (AdvCache) com.mivavio.app.util.PrefsUtils.
                                                getObject(getApplicationContext(), "advPicAddress");

                                        // A cached welcome ad is downloaded again only when the
                                        // server's utime is newer, for example 120 against a
                                        // cached 100; an equal or older time keeps the cache.
                                        if (advCache.getDataBean().getUtime() < dataBean.getUtime()) {
                                            downloadAdvImage(getApplicationContext(), dataBean);
                                        }
                                    }
                                } else//弹窗广告
                                    if (dataBean.getPosCode().equals("user.home.pop")) {
                                        //查看弹窗是否下载
                                        if (com.mivavio.app.util.PrefsUtils.
                                                getObject(getApplicationContext(), "advPop" + dataBean.getId()) == null) {
                                            downloadAdvImage(getApplicationContext(), dataBean);
                                        }

                                    }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.d(TAG, "getAdList___error________" + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "getAdList___complete________");
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Error messages from ApiObserver are shown to the user as a short toast.
                        Toast.makeText(getApplicationContext(), errorMsg,
                                Toast.LENGTH_SHORT).show();
                    }

                });

    }

    /**
     * 获取当前任务栈的栈顶任务
     */
    public ActivityManager.RunningTaskInfo getTopTask() {
        // Returns null when the task list is null or empty, instead of indexing into it.
        List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
        if (runningTasks != null && !runningTasks.isEmpty()) {
            return runningTasks.get(0);
        }
        return null;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the ad page opened with request code 2 restarts the tick chain, which
        // stopped while that page covered this screen, and carries on from the remaining count.
        if (requestCode == 2) {

            startCountDown();
        }

    }
}
