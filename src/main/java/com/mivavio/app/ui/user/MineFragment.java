/*
 * Shows the signed-in user's profile screen. It reads the current UserModel, fills in the name,
 * phone, signature, avatar and withdrawable balance, and routes every tap through one onClick that
 * opens other screens, dials a service number or starts a flow. The avatar flow chains a picker
 * (request 512), a crop (request 768) and an upload, with onActivityResult dispatching on the
 * request code. Event-bus subscribers refresh the service phone, the signature or the whole
 * profile. Withdrawal first fetches bank cards, then checks whether a cash password still has to
 * be set.
 */
package com.mivavio.app.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.AvatarResponse;
import com.mivavio.app.ui.ChangeCashPwdActivity;
import com.mivavio.app.ui.ChangePasswordActivity;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.imageloader.GlideImageEngine;
import com.mivavio.app.ui.nurse.bankcards.CardListResponce;
import com.mivavio.app.ui.setting.SettingActivity;
import com.mivavio.app.ui.share.ShareActivity;
import com.mivavio.app.ui.user.bankcards.TakeCashActivity;
import com.mivavio.app.util.FileUtil;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.galtavia.core.http.OrangeResponse;
import com.soundcloud.android.crop.Crop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MineFragment extends DDFragment {

    /**
     * These two codes tell picker results from crop results in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_PICK_AVATAR = 512;
    private static final int REQUEST_CROP_AVATAR = 768;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled in onDestroyView.
     * Touch them only while the view exists.
     */
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @Bind(R.id.discount_coupon)
    RelativeLayout discountCoupon;
    @Bind(R.id.tv_help_number)
    TextView tv_service_phone;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_collect)
    RelativeLayout rl_collect;
    @Bind(R.id.tv_takeMoney) TextView tvTakeMoney;


    /**
     * Cached copy of the current user. onEvent replaces it, and submitAvatar updates its logo and
     * writes it back to UserManager.
     */
    UserModel userModel;

    @Override
    protected void onCreated(View root) {
        // bindViewData dereferences userModel immediately, so UserManager must already hold a
        // current user at this point.
        userModel = (UserModel) UserManager.getInstance().getCurrentUser();
        bindViewData();
    }

    private void bindViewData(){
        tv_title.setText("我的");
        // The "##0" pattern has no fraction digits, so a balance carrying a fraction is rounded
        // half-even. For example, 12.6 shows as 13 and 12.5 shows as 12.
        DecimalFormat format = new DecimalFormat("##0");
        tvTakeMoney.setText(format.format(userModel.getWithdrawalBalance()));
        avatarIv.setImageURI(Uri.parse(userModel.getLogo()));
        nameTv.setText(userModel.getName());
        phoneTv.setText(userModel.getPhone());
        tv_signature.setText(userModel.getSignature());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This fills the @Bind fields and the click listeners from the root view the base class
        // just created.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields, so late callbacks such as the upload response must
        // null-check them.
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches on the pair's first name. "SelectCity" refreshes the service number, "Signature"
     * shows the last name as the new signature, and "LogOut" only logs. Any other name does
     * nothing.
     */
    @Subscribe
    public void event(NamePair namePair) {
        if ("SelectCity".equals(namePair.getFirstName())) {
            Log.e("KAI1", "  event     SelectCity 刷新电话");
            refreshPhone();
        }
        if ("Signature".equals(namePair.getFirstName())) {
            tv_signature.setText(namePair.getLastName());
        }
        if ("LogOut".equals(namePair.getFirstName())) {
            Log.e(TAG, "11 User   onEvent   LogOut ");
        }
    }

    /**
     * A null event keeps the previous model but still re-renders every field from it.
     */
    @Subscribe
    public void onEvent(UserModel userModel) {
        if (userModel != null) {
            this.userModel = userModel;
        }
        bindViewData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, " Mine Fragment   onActivityResult    requestCode=" + requestCode
                + "  resultCode=" + resultCode
                + " data=" + data);
        // Request codes other than the two avatar codes are ignored here.
        switch (requestCode) {
            //从相册返回时，进行裁剪操作
            case REQUEST_PICK_AVATAR:
                Log.e(TAG, " Mine Fragment   onActivityResult    REQUEST_PICK_AVATAR=");
                handlePickImage(requestCode, resultCode, data);
                break;
            case REQUEST_CROP_AVATAR:
                Log.e("KAI", " onActivityResult  =》   handleCropImage   resultCode=" + resultCode + " data=" + data);
                handleCropImage(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Opens a single-image picker. Its result returns to onActivityResult under the given request
     * code.
     */
    private void pickImage(final int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.__picker_item_photo_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(requestCode);
    }

    /**
     * Proceeds only for RESULT_OK with data, so a cancelled picker does nothing. Selected content
     * URIs are converted to file paths before cropping.
     */
    private void handlePickImage(int requestCode, int resultCode, Intent data) {

        Log.e(TAG, "  handlePickImage  resultCode=" + resultCode);

        if (Activity.RESULT_OK == resultCode && null != data) {

            List<Uri> uris = Matisse.obtainResult(data);
            if (uris.size() < 1)
                return;

            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                paths.add(FileUtil.getRealPathFromUri(getContext(), uri));
            }

            // Only the first path is used, and maxSelectable(1) in pickImage limits the picker to
            // one image anyway.
            final Uri sourceUri = Uri.fromFile(new File(paths.get(0)));
            //根据请求码来进行下一步操作
            switch (requestCode) {
                case REQUEST_PICK_AVATAR:
                    // The crop output goes to a new cache file named with the current time, so
                    // each crop writes a separate file instead of overwriting the last one.
                    Uri destinationUri = Uri.fromFile(new File(getActivity().getCacheDir(),
                            "LO-" + System.currentTimeMillis() + ".jpg"));
                    Log.e("KAI", " 222  handlePickImage  =》   handleCropImage    name =" + "LO-" + System.currentTimeMillis() + ".jpg");
                    // Crops to a square of at most 200 by 200 pixels. The result is delivered to
                    // this fragment under REQUEST_CROP_AVATAR.
                    Crop.of(sourceUri, destinationUri).asSquare().withMaxSize(200, 200).start(getActivity(), this, REQUEST_CROP_AVATAR);
                    break;
            }
        }
    }

    /**
     * Takes the cropped file's URI out of the result and uploads it. A cancelled crop or missing
     * data is dropped silently.
     */
    private void handleCropImage(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CROP_AVATAR:
                    Log.e("KAI", "  handleCropImage =>  submitAvatar");
                    final Uri uri = Crop.getOutput(data);
                    submitAvatar(uri);
                    break;
            }
        }
    }

    /**
     * Uploads the file at the cropped URI's path behind a loading dialog. onFinish dismisses that
     * dialog after the request ends.
     */
    private void submitAvatar(final Uri avatarUri) {
        Log.e("KAI", "  submitAvatar    avatarUri="+avatarUri);
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().uploadAvatar(getActivity(), new OrangeResponse<AvatarResponse>() {

            @Override
            public void onSuccess(AvatarResponse result) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(result);
                Log.e(TAG, "  response=" + result);
                if (null != result) {
                    Log.e(TAG, "  response msg=" + result.getMessage());
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    // The response can arrive after onDestroyView has nulled the view, hence the
                    // check.
                    if (avatarIv != null) {
                        avatarIv.setImageURI(avatarUri);
                    }
                    // The local file is displayed, but the server's URL is stored, so later
                    // bindings load the avatar from the server.
                    userModel.setLogo(result.getUrl());
                    UserManager.getInstance().setCurrentUser(userModel);
                }
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        }, avatarUri.getPath());
    }

    /**
     * A single handler for all fifteen ids wired by the binder. It dispatches on the id of the
     * clicked view.
     */
    @OnClick({R.id.update_info_btn, R.id.update_pwd_btn, R.id.manager_patient, R.id.my_sos, R.id.ll_address, R.id.ll_setting, R.id.ll_share, R.id.ll_service_phone, R.id.avatar_iv, R.id.discount_coupon, R.id.ll_questions,R.id.tv_signature,R.id.rl_collect,R.id.ll_takeMoney,R.id.update_cash_pwd_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_pwd_btn:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.update_info_btn:
                startActivity(new Intent(getActivity(), EditUserInfoActivity.class));
                break;
            case R.id.manager_patient:
                startActivity(new Intent(getActivity(), PatientManagerActivity.class));
                break;
            case R.id.my_sos:
                startActivity(new Intent(getActivity(), MySosActivity.class));
                break;
            case R.id.ll_address:
                Intent intent = new Intent(getActivity(), CommonAddressAct.class);
                intent.putExtra("from_setting", true);
                startActivity(intent);
                break;
            case R.id.ll_questions:
                Intent intent1 = new Intent(getActivity(), AdWebActivity.class);
                intent1.putExtra("url", "https://app.service.example/faq.html");
                intent1.putExtra("title", "常见问题");
                startActivity(intent1);
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_share:
                startActivity(new Intent(getActivity(), ShareActivity.class).putExtra("inviterType", 1));
                break;
            case R.id.ll_service_phone:
                // This uses the same rule as refreshPhone: the selected city's phone if it is
                // non-empty, otherwise the string resource.
                String accidents = getResources().getString(R.string.service_phone);
                CityModel mCity = CityManager.getInstance().getCity();
                Log.e(TAG, "  city=" + mCity);
                String number = accidents;
                if (null != mCity) {
                    if (!TextUtils.isEmpty(mCity.getPhone())) {
                        number = mCity.getPhone();
                    }
                }
                final String callNumber = number;

              PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("护理助手","需要获取拨号权限,是否允许","退出","打开权限");
                // ACTION_CALL needs CALL_PHONE, so the call starts only inside the granted
                // callback. A denial does nothing. tipInfo carries the title, message and button
                // labels for the library's prompt.
                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void permissionGranted(String[] permissions) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + callNumber);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                    }
                }, new String[]{Manifest.permission.CALL_PHONE},true,tipInfo);
                break;

            case R.id.avatar_iv://头像
                Log.e(TAG, "  onClick  resultCode=");
                String titlePermission = "护理助手";
                String messagePermission = "需要获取文件存储权限,是否允许";
                String confirmBtn = "退出";
                String cancelBtn = "打开权限";
                PermissionsUtil.TipInfo tipInfObo = new PermissionsUtil.TipInfo(titlePermission,messagePermission,confirmBtn,cancelBtn);
                // Storage permission is requested before the picker opens. The avatar chain
                // continues only if it is granted.
                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void permissionGranted(String[] permissions) {
                        pickImage(REQUEST_PICK_AVATAR);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},true,tipInfObo);
                break;
            case R.id.discount_coupon://优惠券
                startActivity(new Intent(getActivity(), CouponCenterAct.class));
                break;
            case R.id.tv_signature://个性签名
                startActivity(new Intent(getActivity(), SignatureActivity.class));
                break;
            case R.id.rl_collect://收藏
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.ll_takeMoney://提现
                // Withdrawal first loads the user's bank cards, requested with the current user's
                // type.
                final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                ApiManager2.getInstance().getApiService().getCardList(new OrangeResponse<CardListResponce>() {
                    @Override
                    public void onSuccess(CardListResponce responce) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(responce);
                        if(null != responce) {
                            // A code of 0 with at least one card caches the cards and goes on to
                            // the password check. Any other code, or an empty list, shows the
                            // no-card dialog. A null response does nothing.
                            if (responce.getCode()==0 && responce.getData().size() > 0) {
                                BankCardManager.getInstance().setBankCards(responce.getData());
                                if (CheckTakeCashPwd()) {
                                    startActivity(new Intent(getActivity(), TakeCashActivity.class));
                                }
                            } else {
                                showNoCardDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, throwable, errorResponse);
                        Log.i("AWalker", "GetCardList had failed " + statusCode);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, UserManager.getInstance().getCurrentUser().getType());
                break;
            case R.id.update_cash_pwd_btn://修改现金提现密码
                Bundle b = new Bundle();
                // "change" here and "set" in showSetTakeCashPwdDialog are the two values this
                // fragment passes to ChangeCashPwdActivity under "key".
                b.putString("key", "change");
                Intent intent_2 = new Intent(getActivity(), ChangeCashPwdActivity.class);
                intent_2.putExtras(b);
                startActivity(intent_2);
                break;
        }
    }

    /**
     * Shows the selected city's phone when the city exists and the phone is non-empty. Otherwise
     * it shows the service_phone string resource.
     */
    private void refreshPhone() {
        String accidents = getResources().getString(R.string.service_phone);
        CityModel mCity = CityManager.getInstance().getCity();
        Log.e("KAI1", "  city=" + mCity);
        if (null != mCity) {
            if (!TextUtils.isEmpty(mCity.getPhone())) {
                accidents = mCity.getPhone();
            }
        }
        tv_service_phone.setText(accidents);
    }

    /**
     * Reads the user fresh from UserManager rather than the cached field. A needSetPwd value of 1
     * shows the set-password dialog and returns false, and any other value returns true.
     */
    private boolean CheckTakeCashPwd() {
        UserModel user = (UserModel) UserManager.getInstance().getCurrentUser();
        Log.e(TAG, " CheckTakeCashPwd  NeedSetPwd=" + user.getNeedSetPwd());
        if (1 == user.getNeedSetPwd()) {
            showSetTakeCashPwdDialog();
            return false;
        }
        return true;
    }

    /**
     * Reuses the cash-password dialog layout with its content text replaced. OK dismisses the
     * dialog and then opens TakeCashActivity.
     */
    private void showNoCardDialog() {
        TextView tv_ok;
        final View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_take_cash_pwd, null, false);
        tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        TextView tv_content = (TextView) mView.findViewById(R.id.tv_content);
        tv_content.setText("您未设置收款账号,请设置");
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(mView, false);
        final MaterialDialog dlg = builder.build();
        dlg.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                startActivity(new Intent(getActivity(), TakeCashActivity.class));
            }
        });
    }

    private void showSetTakeCashPwdDialog() {
        TextView tv_ok;
        // Without a view there is no context to inflate from, so the dialog is skipped silently.
        if (getView() == null) {
            return;
        }
        View mView = LayoutInflater.from(getView().getContext()).inflate(R.layout.dialog_set_take_cash_pwd, null, false);
        tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getView().getContext());
        builder.customView(mView, false);
        final MaterialDialog dlg = builder.build();
        // A touch outside the dialog cancels it. Only OK leads to ChangeCashPwdActivity in "set"
        // mode.
        dlg.setCanceledOnTouchOutside(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_2 = new Intent(getActivity(), ChangeCashPwdActivity.class);
                intent_2.putExtra("key", "set");
                startActivity(intent_2);
                dlg.dismiss();
            }
        });
        dlg.show();
    }
}
