/*
 * Application subclass that sets up process-wide services and handles push messages. onCreate
 * stores this instance in a static field read by getApplication, registers it on the default
 * EventBus, and initialises Hawk storage, Fresco, the crash handler and Stetho. The Baidu map and
 * Umeng push setups are public methods that onCreate does not call, so other code must call them,
 * and initUmengSDK needs onCreate to have run first because it reads the static application field.
 * Push payloads parsed while a notification is built are kept in pushModel for getPushModel until
 * clearPushModel nulls it, while a notification tap parses its own payload and opens a screen
 * chosen by its business kind.
 */
package com.mivavio.app;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.SDKInitializer;
import com.mivavio.app.event.ResultEvent;
import com.mivavio.app.model.PushModel;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.ui.user.UserAccountActivity;
import com.mivavio.app.util.CrashHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DDApplication extends Application {

    /**
     * Set in onCreate and null until then.
     */
    private static DDApplication application;
    private static String TAG = "DDApplication";
    PushModel pushModel;

    public static DDApplication getApplication() {
        return application;
    }

    private void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded during application setup.
        MultiDex.install(this);
    }

    public void clearPushModel() {
        pushModel = null;
    }

    /**
     * Logs Build.CPU_ABI, the device's primary ABI, at error level on each start.
     */
    public void getCUPInfo(){

        Log.e("CPU_ABI", Build.CPU_ABI);

    }

    public PushModel getPushModel() {
        return pushModel;
    }

    /**
     * Every resource lookup goes through here: if the font scale is anything but 1 (for example
     * 1.15), the configuration is reset to defaults in place, so text sizes ignore the system font
     * setting; after the reset, later calls see scale 1 and skip the update.
     */
    @Override
    public Resources getResources() {
        //禁用字体缩放
        Resources res = super.getResources();
        //非默认值
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void initBaiduSDK(){
        Log.e("AChilde","初始化百度SDK");
        SDKInitializer.initialize(this);

    }
    public void initUmengSDK() {
        Log.e("AChilde","初始化友盟SDK");
        // Passes the static application field, which is only set in onCreate, so this method must
        // not run before onCreate.
        UMConfigure.init(application, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        PushAgent mPushAgent = PushAgent.getInstance(application);
        // Registration is asynchronous; the callback only logs the device token or the failure
        // strings and stores neither.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("AChilde","注册成功：deviceToken：-------->  " + deviceToken);
                System.out.println("xxxxUmengxxxx"+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("AChilde","注册失败：-------->  " + "s:" + s+",s1:" + s1);
                System.out.println("xxxxUmeng faild xxxx"+ "s:" + s+",s1:" + s1);

            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {

                // Each extra value is parsed as JSON into a PushModel and written to the shared
                // field, so with several extras the field keeps the model from the last entry
                // iterated.
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Gson gson = new Gson();
                    pushModel = gson.fromJson(value.toString(),
                            PushModel.class);

                    Log.e("OrderDetailActivity","key : "+key.toString() +" value : "+ value.toString()+pushModel.getContent());
                }
                // The parsed models do not change the notification itself; the default one is
                // still built.
                return super.getNotification(context, msg);
            }
        };


        //获取消息体对应的实体
        UmengNotificationClickHandler mUmengNotificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                // A tap whose custom payload is empty opens nothing.
                if(TextUtils.isEmpty(uMessage.custom)){
                    return;
                }
                Gson gson = new Gson();
                PushModel pushModel = gson.fromJson(uMessage.custom,
                        PushModel.class);
                String businessKind = pushModel.getBusinessKind();
                // Kinds are matched as exact strings; the order kinds open the order screen only
                // when a business id is present, passing it as pushOrderId.
                if (businessKind.equals("100")
                        || businessKind.equals("110")
                        || businessKind.equals("120")
                        || businessKind.equals("140")
                        || businessKind.equals("141")
                        || businessKind.equals("150")
                        || businessKind.equals("160")
                        || businessKind.equals("170")

                        || businessKind.equals("180")
                ) {//---------------订单--------------
                    // The order id comes from the model parsed from this click's payload.
                    if (!TextUtils.isEmpty(pushModel.getBusinessId())) {

                        Intent intent = new Intent(getApplicationContext(),OrderDetailActivity.class);

                        Log.i("OrderDetailActivity","getPushModel().getBusinessId()"+pushModel.getBusinessId());
                        intent.putExtra("pushOrderId",pushModel.getBusinessId());
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (businessKind.equals("300")) {//---------------优惠券--------------
                    Intent intent = new Intent(getApplicationContext(), GetCouponCenterAct.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (businessKind.equals("310")) {//---------------账户--------------
                    Intent intent = new Intent(getApplicationContext(), UserAccountActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (businessKind.equals("500") || businessKind.equals("400")) {//---------------跳转到网页--------------
                    Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
                    // Kinds 400 and 500 use the payload's content as the URL to load and its title
                    // as the page title.
                    intent.putExtra("url", pushModel.getContent());
                    intent.putExtra("title", pushModel.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (businessKind.equals("10") || businessKind.equals("40")) {//---------------消息弹窗--------------

                    // Kinds 10 and 40 fill a message layout with the tapped message's title and content.
                    // Tapping ll_show dismisses the dialog.
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_show_message, null, false);
                    LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_item_sn);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setText(pushModel.getTitle());
                    tv_content.setText(pushModel.getContent());
                    // The dialog is built on the application context and set to close when the
                    // user touches outside it.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getApplicationContext());
                    builder.customView(view, false);
                    MaterialDialog dlg = builder.build();
                    dlg.setCanceledOnTouchOutside(true);
                    ll_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlg.dismiss();
                        }
                    });

                } else if (businessKind.equals("180")) {//---------------订单评价--------------
                    Intent intent = new Intent(getApplicationContext(), EvaluateAtc.class);
                    intent.putExtra("edit", true);
                    intent.putExtra("order", pushModel.getBusinessId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (businessKind.equals("600")) {//---------------评价详情--------------
                    // Kind 600 opens the evaluation screen with edit set to false and the business
                    // id passed as commentId.
                    Intent intent = new Intent(getApplicationContext(), EvaluateAtc.class);
                    intent.putExtra("edit", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("commentId", pushModel.getBusinessId());
                    startActivity(intent);
                }

            }

        };
        //使用自定义的NotificationHandler
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationClickHandler(mUmengNotificationClickHandler);
        // A VmPolicy built from an empty builder replaces any VM policy set before it, leaving no
        // VM checks active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }



    @Override
    public void onCreate() {
        super.onCreate();

        //打印CPU信息
        getCUPInfo();

        application = this;
        // Registering here lets onEvent receive posted ResultEvent objects for the whole life of
        // the process.
        EventBus.getDefault().register(this);
        // Hawk is built with NoEncryption, so stored values are written without encryption.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Fresco.initialize(this);
        initCrashHandler();

        //调试工具
        Stetho.initializeWithDefaults(this);


    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent event) {
        // A ResultEvent with code -13303 is ignored; any other code shows its message as a short
        // toast on the main thread.
        if (event.code == -13303) return;
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
    }
}
