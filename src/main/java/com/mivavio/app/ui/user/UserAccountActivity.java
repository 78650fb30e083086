/*
 * Shows the signed-in user's account page and routes its taps to other screens. onCreate loads the
 * current UserModel from UserManager, and bindViewData fills the avatar, name, phone, signature
 * and a service number; EventBus subscribers refresh that data or close the screen on logout.
 * Changing the avatar is a chain of activity results: pickImage opens the photo picker,
 * onActivityResult sends the pick to handlePickImage, which starts a square crop, and the crop
 * result goes through handleCropImage to submitAvatar, which uploads the file and stores the
 * returned URL on the user.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.AvatarResponse;
import com.mivavio.app.ui.ChangePasswordActivity;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.setting.SettingActivity;
import com.mivavio.app.ui.share.ShareActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 账户详情
 */
public class UserAccountActivity extends DDActivity {
    /**
     * 0x200 (512) and 0x300 (768) are distinct, so onActivityResult can tell the picker result
     * from the crop result.
     */
    private static final int REQUEST_PICK_AVATAR = 0x200;
    private static final int REQUEST_CROP_AVATAR = 0x300;

    /**
     * The generated binder assigns these fields directly and nulls them on unbind, so they need
     * package access and are null outside the bound lifetime.
     */
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @Bind(R.id.discount_coupon)
    RelativeLayout discountCoupon; //抵用券
    @Bind(R.id.tv_help_number)
    TextView tv_service_phone; //客服电话
    @Bind(R.id.tv_signature)
    TextView tv_signature; //个性签名

    /**
     * The user shown on screen; onEvent replaces it, and submitAvatar changes its logo and hands
     * the same object back to UserManager.
     */
    UserModel userModel;

    /**
     * Needs userModel to be non-null, since its getters are called without a check. The service
     * number starts as the service_phone resource and is replaced only when a city is set and its
     * phone is non-empty; a city with an empty phone still shows the resource number.
     */
    private void bindViewData() {
        avatarIv.setImageURI(Uri.parse(userModel.getLogo()));
        nameTv.setText(userModel.getName());
        phoneTv.setText(userModel.getPhone());
        tv_signature.setText(userModel.getSignature());

        String phoneStr = getResources().getString(R.string.service_phone);
        CityModel cityModel = CityManager.getInstance().getCity();
        Log.e(OrangeActivity.TAG, "  city=" + cityModel);
        if (cityModel != null && !TextUtils.isEmpty(cityModel.getPhone())) {
            phoneStr = cityModel.getPhone();
        }
        tv_service_phone.setText(phoneStr);
    }

    /**
     * Acts only on a successful crop that returned data; a cancelled crop returns without
     * uploading and leaves the old avatar in place.
     */
    private void handleCropImage(int requestCode, int resultCode, Intent result) {
        if (resultCode == RESULT_OK && result != null) {
            if (requestCode == REQUEST_CROP_AVATAR) {
                Uri localUri = Crop.getOutput(result);
                submitAvatar(localUri);
            }
        }
    }

    private void handlePickImage(int requestCode, int resultCode, Intent result) {
        Log.e(OrangeActivity.TAG, "  handlePickImage  resultCode=" + resultCode);
        if (resultCode == RESULT_OK && result != null) {
            // The picker is started with a photo count of 1, so the first path is the chosen
            // photo.
            ArrayList<String> paths = result.getStringArrayListExtra("SELECTED_PHOTOS");
            Uri uri = Uri.fromFile(new File(paths.get(0)));
            if (requestCode == REQUEST_PICK_AVATAR) {
                // Crops into a new cache file named after the current time, such as
                // LO-<millis>.jpg, as a square of at most 200 by 200 pixels; the result comes back
                // under REQUEST_CROP_AVATAR.
                Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "LO-" + System.currentTimeMillis() + ".jpg")))
                        .asSquare()
                        .withMaxSize(200, 200)
                        .start(this, REQUEST_CROP_AVATAR);
            }
        }
    }

    /**
     * Asks for one non-GIF image, with camera and preview enabled; the result returns to
     * onActivityResult with the given request code.
     */
    private void pickImage(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, requestCode);
    }

    /**
     * Uploads the file at avatarUri's path while a loading dialog is shown, and onFinish dismisses
     * the dialog. On a non-null success the local image is shown at once, but the server URL from
     * the response is what is saved as the logo and pushed to UserManager.
     */
    private void submitAvatar(final Uri avatarUri) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        ApiManager2.getInstance().getApiService().uploadAvatar(this, new OrangeResponse<AvatarResponse>() {
            @Override
            public void onSuccess(AvatarResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                Log.e(OrangeActivity.TAG, "  response=" + response);
                if (response != null) {
                    Log.e(OrangeActivity.TAG, "  response msg=" + response.getMessage());
                    Toast.makeText(UserAccountActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    avatarIv.setImageURI(avatarUri);
                    userModel.setLogo(response.getUrl());
                    UserManager.getInstance().setCurrentUser(userModel);
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }, avatarUri.getPath());
    }

    /**
     * The key is getFirstName: "Signature" puts getLastName into the signature text, "LogOut"
     * finishes this screen, and any other key is ignored.
     */
    @Subscribe
    public void event(NamePair pair) {
        if ("Signature".equals(pair.getFirstName())) {
            tv_signature.setText(pair.getLastName());
        }
        if ("LogOut".equals(pair.getFirstName())) {
            Log.e(OrangeActivity.TAG, "11 User   onEvent   LogOut ");
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_AVATAR:
                handlePickImage(requestCode, resultCode, data);
                break;
            case REQUEST_CROP_AVATAR:
                handleCropImage(requestCode, resultCode, data);
                break;
        }
    }

    @OnClick({R.id.manager_patient, R.id.avatar_iv, R.id.update_pwd_btn, R.id.update_info_btn,
            R.id.my_sos, R.id.ll_address, R.id.ll_setting, R.id.ll_share,
            R.id.ll_service_phone, R.id.discount_coupon,
            R.id.tv_signature, R.id.back})
    public void onClick(View view) {
        // Each case handles one id listed in the annotation, and the binder gives every one of
        // those ids a listener.
        switch (view.getId()) {
            case R.id.manager_patient:
                // 管理老人
                startActivity(new Intent(this, PatientManagerActivity.class));
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.avatar_iv:
                // 修改头像
                Log.e(OrangeActivity.TAG, "  onClick  resultCode=");
                pickImage(REQUEST_PICK_AVATAR);
                break;
            case R.id.update_pwd_btn:
                // 修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.update_info_btn:
                // 编辑资料
                startActivity(new Intent(this, EditUserInfoActivity.class));
                break;
            case R.id.my_sos:
                // 我的求助
                startActivity(new Intent(this, MySosActivity.class));
                break;
            case R.id.ll_address:
                // 地址管理 (Common Address)
                Intent intent = new Intent(this, CommonAddressAct.class);
                intent.putExtra("from_setting", true);
                startActivity(intent);
                break;
            case R.id.ll_setting:
                // 设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.ll_share:
                // 邀请朋友
                startActivity(new Intent(this, ShareActivity.class).putExtra("inviterType", 1));
                break;
            case R.id.ll_service_phone:
                // 拨打客服电话
                String phone = getResources().getString(R.string.service_phone);
                CityModel city = CityManager.getInstance().getCity();
                Log.e(OrangeActivity.TAG, "  city=" + city);
                if (city != null && !TextUtils.isEmpty(city.getPhone())) {
                    phone = city.getPhone();
                }
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                break;
            case R.id.discount_coupon:
                // 抵用券
                startActivity(new Intent(this, CouponCenterAct.class));
                break;
            case R.id.tv_signature:
                // 个性签名
                startActivity(new Intent(this, SignatureActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user has to be loaded before bindViewData reads it; the cast assumes UserManager
        // holds a UserModel.
        userModel = (UserModel) UserManager.getInstance().getCurrentUser();
        bindViewData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_account;
    }

    @Subscribe
    public void onEvent(UserModel user) {
        if (user != null) {
            userModel = user;
        }
        bindViewData();
    }

}
