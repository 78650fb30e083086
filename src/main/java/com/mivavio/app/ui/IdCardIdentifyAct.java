/*
 * Shows and submits a user's identity verification: avatar, real name, ID number and front and
 * back ID card photos, with an audit-state icon for each part. onCreate calls commonInit, which
 * seeds an AuthInfo with the current user's id and type and then starts getInfo. When the profile
 * arrives, getInfo sets nurseModel, isNurse or company, and bindView fills the views from
 * whichever model applies. Image taps open a one-photo picker, and onActivityResult either
 * compresses ID card picks into cache files or sends the avatar through a square crop, recording
 * each path in authInfo and setting the matching select flag. Submit runs checkInput, which
 * validates and copies name and ID number into authInfo; commit then uploads it and, on success,
 * posts an updateAvatar NamePair event and finishes with RESULT_OK.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AuthInfo;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.IdCardModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.ImageCompressor;
import com.mivavio.app.util.NurseConverter;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtavia.core.http.OrangeResponse;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class IdCardIdentifyAct extends DDActivity {
    @Bind(R.id.avatar_img)
    SimpleDraweeView avatarImg;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_idCard)
    EditText et_idCard;
    @Bind(R.id.iv_idcard_1)
    SimpleDraweeView iv_idcard_1;
    @Bind(R.id.iv_idcard_2)
    SimpleDraweeView iv_idcard_2;
    @Bind(R.id.iv_auth_avatar)
    ImageView iv_auth_avatar;
    @Bind(R.id.iv_auth_name)
    ImageView iv_auth_name;
    @Bind(R.id.iv_auth_idcard)
    ImageView iv_auth_idcard;
    @Bind(R.id.register_submit)
    Button register_submit;
    @Bind(R.id.tv_idQualify_tips)
    TextView tv_idQualify_tips;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    /**
     * Set from every successful getInfo response for both user types; for type 3 the company model
     * is derived from it.
     */
    private NurseModel nurseModel;
    /**
     * Non-null only after a type 3 response; bindView chooses its branch by company == null and
     * the click handlers by isNurse.
     */
    private HouseCompanyModel company;
    /**
     * Created in commonInit before the profile request, then filled by bindView, the pick and crop
     * handlers and checkInput; commit sends it as is.
     */
    private AuthInfo authInfo;

    /**
     * isNurse stays false until getInfo sees type 2, so onClick ignores clicks while it is false and
     * company is still null.
     */
    private boolean isNurse=false;
    /**
     * These three flags turn true only when a new image is picked or cropped in this screen;
     * checkInput uses them to demand fresh photos for any part whose audit state is "3".
     */
    private boolean selectAvatar=false;
    private boolean selectIdcard=false;
    private boolean selectIdcardBack=false;
    /**
     * Fills the form from nurseModel when company is null, otherwise from company, and seeds
     * authInfo with the server's image URLs so checkInput passes without re-picking images the
     * server already holds.
     */
    private void bindView() {
        getPackageName();
        if (company==null){
            et_name.setText(nurseModel.getName());
            et_idCard.setText(nurseModel.getIdcard());
            Log.e(TAG, " 111 nurseModel  getLogo="+nurseModel.getLogo() );
            // These logs and the authInfo setters below index getIdcards() at 0 and 1, so they
            // run only when the list holds at least two ID card entries.
            if (nurseModel.getIdcards()!=null&&nurseModel.getIdcards().size()>1){
                Log.e(TAG, " 111 nurseModel  +nurseModel.getIdcards().get(0)="+nurseModel.getIdcards().get(0).getUrl() );
                Log.e(TAG, " 111 nurseModel  +nurseModel.getIdcards().get(1)="+nurseModel.getIdcards().get(1).getUrl() );
            }
            // Seeding the avatar path with the server logo lets checkInput's empty-path test pass
            // when the user keeps the existing avatar.
            authInfo.setAvatarPath(nurseModel.getLogo());
            if (nurseModel.getIdcards()!=null&&nurseModel.getIdcards().size()>1){
                authInfo.setIdCardPath(nurseModel.getIdcards().get(0).getUrl());
                authInfo.setIdCardBackPath(nurseModel.getIdcards().get(1).getUrl());
            }
            // audit states: "1" none, "2" verifying, "3" failed, "4" passed
            String authIdcard = nurseModel.getAuthIdcard();
            String authHeadImg = nurseModel.getAuthHeadImg();
            Log.e(TAG, "加载图片 ="+nurseModel.getLogo() );
            avatarImg.setImageURI(Uri.parse(nurseModel.getLogo()));
            // Views are filled by each entry's type, 1 into iv_idcard_1 and 4 into iv_idcard_2,
            // while the authInfo paths above come from list positions 0 and 1; if several entries
            // share a type, the last one shown wins.
            if (nurseModel.getIdcards()!=null&&nurseModel.getIdcards().size()>0){
                for (IdCardModel id : nurseModel.getIdcards()) {
                    Log.e(TAG, " nurseModel id=" + id.toString() );
                    if (1==id.getType()){
                        iv_idcard_1.setImageURI(Uri.parse(id.getUrl()));
                    }
                    if (4==id.getType()){
                        iv_idcard_2.setImageURI(Uri.parse(id.getUrl()));
                    }
                }
            }
            String authRealName = nurseModel.getAuthRealName();
            // The tips, notice and submit button are hidden only when all three states are "4";
            // for example "4", "4", "2" keeps them visible so the user can still submit.
            if ("4".equals(authIdcard) &&"4".equals(authHeadImg)&& "4".equals(authRealName)){
                tv_idQualify_tips.setVisibility(View.INVISIBLE);
                tv_notice.setVisibility(View.INVISIBLE);
                register_submit.setVisibility(View.INVISIBLE);
            }else {
                tv_idQualify_tips.setVisibility(View.VISIBLE);
                tv_notice.setVisibility(View.VISIBLE);
                register_submit.setVisibility(View.VISIBLE);
            }
            // Each audit state maps to one icon; a value outside "1" to "4" matches no case and
            // leaves the icon from the layout in place.
            switch (authHeadImg){
                case "1":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    break;
                case "2":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    break;
                case "3":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    break;
                case "4":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    break;
            }
            switch (authRealName){
                case "1":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    break;
                case "2":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    break;
                case "3":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    break;
                case "4":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    break;
            }
            switch (authIdcard){
                case "1":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    break;
                case "2":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    break;
                case "3":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    break;
                case "4":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    break;
            }
        }else {
            et_name.setText(company.getName());
            et_idCard.setText(company.getIdcard());
            Log.e(TAG, "  com  getLogo="+company.getLogo() );
            if (company.getIdcards()!=null&&company.getIdcards().size()>1){
                Log.e(TAG, "  com  get(0)="+company.getIdcards().get(0).getUrl() );
                Log.e(TAG, "  com  get(1)="+company.getIdcards().get(1).getUrl() );
            }
            authInfo.setAvatarPath(company.getLogo());
            if (company.getIdcards()!=null&&company.getIdcards().size()>1){
                authInfo.setIdCardPath(company.getIdcards().get(0).getUrl());
                authInfo.setIdCardBackPath(company.getIdcards().get(1).getUrl());
            }
            avatarImg.setImageURI(Uri.parse(company.getLogo()));
            if (company.getIdcards()!=null&&company.getIdcards().size()>0){
                for (IdCardModel id : company.getIdcards()) {
                    Log.e(TAG, "  id=" + id.toString() );
                    if (1==id.getType()){
                        iv_idcard_1.setImageURI(Uri.parse(id.getUrl()));
                    }
                    if (4==id.getType()){
                        iv_idcard_2.setImageURI(Uri.parse(id.getUrl()));
                    }
                }
            }
            // The company branch toggles only the submit button; tips and notice keep whatever
            // visibility the layout gives them.
            if ("4".equals(company.getAuthIdcard())
                    &&  "4".equals(company.getAuthHeadImg())
                    && "4".equals(company.getAuthRealName())){
                register_submit.setVisibility(View.INVISIBLE);
            }else {
                register_submit.setVisibility(View.VISIBLE);
            }
            switch (company.getAuthHeadImg()){
                case "1":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    break;
                case "2":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    break;
                case "3":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    break;
                case "4":
                    iv_auth_avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    break;
            }
            switch (company.getAuthRealName()){
                case "1":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    break;
                case "2":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    break;
                case "3":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    break;
                case "4":
                    iv_auth_name.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    break;
            }
            switch (company.getAuthIdcard()){
                case "1":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    break;
                case "2":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    break;
                case "3":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    break;
                case "4":
                    iv_auth_idcard.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    break;
            }
        }

    }
/**
 * Checks run in a fixed order (avatar path, name, ID number, front path, back path, then the
 * re-upload rule), and the first failure shows its toast and returns false, so only one message
 * appears per tap.
 */
private boolean checkInput(){
    // Both text fields are trimmed, so input made only of spaces counts as empty.
    String name = et_name.getText().toString().trim();
    String idCard = et_idCard.getText().toString().trim();

    String avatarPath = authInfo.getAvatarPath();

    Log.e(TAG, " checkInput  avatarPath="+avatarPath+" id ="+authInfo.getIdCardPath()
    +" idb="+authInfo.getIdCardBackPath());
    // TextUtils.isEmpty treats null and "" alike; the paths are non-empty only after bindView
    // seeds them or the user picks an image.
    if (TextUtils.isEmpty(avatarPath)){
        toast("请选择头像");
        return false;
    }
    if (TextUtils.isEmpty(name)){
        toast("请填写真实姓名");
        return false;
    }
    if (TextUtils.isEmpty(idCard)){
        toast("请填写身份证号");
        return false;
    }

    if (TextUtils.isEmpty(authInfo.getIdCardPath())){
        toast("请选择身份证正面照片");
        return false;
    }
    if (TextUtils.isEmpty(authInfo.getIdCardBackPath())){
        toast("请选择身份证反面照片");
        return false;
    }
        Log.e(TAG, " nurseModel.getAuthHeadImg()="+nurseModel.getAuthHeadImg()+"11 checkinput  authInfo.getAvatarPath()="+authInfo.getAvatarPath());
        Log.e(TAG, " 222 checkinput authInfo.getIdCardPath()="+authInfo.getIdCardPath());
        Log.e(TAG, " 333 checkinput authInfo.getIdCardBackPath()="+authInfo.getIdCardBackPath());
    // Reaching here needs a submit tap, and onClick returns early unless isNurse is true or
    // company is set, so the else branch always has a company.
    if (isNurse){
        if (!selectAvatar){
               Log.e(TAG, " 没选过头像   nurseModel.getAuthHeadImg()="+nurseModel.getAuthHeadImg());
               if (nurseModel.getAuthHeadImg().equals("3")){
                   toast("请选择头像照片");
                   return false;
               }
           }
        // When the ID state is "3", both sides must be picked again; for example, a new front with
        // the old back sets selectIdcard only, the condition holds, and submission is refused.
        if ((nurseModel.getAuthIdcard().equals("3"))&& (!selectIdcard || !selectIdcardBack)){
            toast("请选择身份证照片");
            return false;
        }
    }else {
        if (!selectAvatar){
            if ((company.getAuthHeadImg().equals("3"))){
                toast("请选择头像照片");
                return false;
            }
        }
        if ((company.getAuthIdcard().equals("3"))&& (!selectIdcard || !selectIdcardBack)){
            toast("请选择身份证照片");
            return false;
        }
        }
    Log.e(TAG, " checkInput authInfo.getIdCardBackPath()="+authInfo.getIdCardBackPath() );
    // Name and ID number are copied into authInfo only after every check passes, so a refused
    // attempt leaves the earlier values in place.
    authInfo.setName(name);
    authInfo.setIcd(idCard);
    Log.e(TAG, " checkInput ()  authInfo="+authInfo.toString());
    return true;
}
    /**
     * Shows a loading dialog and uploads authInfo through submitAuthInfo; the dialog is dismissed
     * from each callback, so it closes whether the call succeeds, fails or only finishes.
     */
    private void commit() {
        Log.e(TAG, " authInfo="+authInfo );
              LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().submitAuthInfo(new OrangeResponse<NurseInfoResponse>(){
            @Override
            public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                loadingDialog.dismiss();
                // A null response just closes the dialog and keeps the screen open; a non-null one
                // shows the server message and ends the screen.
                if (response!=null){
                    toast(""+response.getMessage());
                    NurseModel nurse = response.getNurseInfo();
                    // Posts a NamePair whose first name is updateAvatar on the default EventBus,
                    // so any subscriber registered for NamePair is told the avatar may have
                    // changed.
                    NamePair p = new NamePair();
                    p.setFirstName("updateAvatar");
                    EventBus.getDefault().post(p);
                    // setResult has to come before finish so the calling screen receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    Log.e(TAG, "   msg="+response.getMessage()+" nurse="+nurse );
                }

            }

            @Override
            public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, throwable, errorResponse);
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        },authInfo,this);
    }

    /**
     * authInfo must exist before getInfo is started, because its success callback runs bindView,
     * which writes image paths into it.
     */
    private void commonInit() {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        authInfo = new AuthInfo();
        authInfo.setUid(user.getId());
        authInfo.setUtype(user.getType()+"");
        getInfo();

    }

    /**
     * Requests the profile for the current user's type. On a non-null response, type 2 sets
     * isNurse and type 3 builds company. Any other type keeps isNurse false and company null, so
     * bindView still fills the form from nurseModel, but onClick then ignores every tap.
     */
    private void getInfo() {

        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>(){
            @Override
            public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                dialog.dismiss();
                if (response!=null){
                    nurseModel = response.getNurseInfo();
                    Log.e(TAG, "  getInfo () "+"nurseModel="+nurseModel);
                    // type 2 is a nurse, type 3 a company
                    if (2==nurseModel.getType()){
                        isNurse=true;
                    }else if (3==nurseModel.getType()){
                        isNurse=false;
                        // From here on, bindView, onClick and checkInput read the company model
                        // instead of nurseModel for this user.
                        company = NurseConverter.convertToHouseCompany(nurseModel);
                    }

                    // bindView runs only after isNurse and company are settled, since its branch
                    // depends on company.
                    bindView();
                }
            }

            // Dismissing here as well closes the dialog even when onSuccess does not run.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        },user.getType()+"");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonInit();
    }

    /**
     * An audit state of "4" blocks picking a new image for that part. The front and back ID images
     * are both gated by the single ID card state, and submit goes through checkInput before
     * commit.
     */
    @OnClick({R.id.avatar_img, R.id.iv_idcard_1, R.id.iv_idcard_2, R.id.register_submit})
    public void onClick(View view) {
        if (!isNurse&&company==null){
            return;
        }
        switch (view.getId()) {
            case R.id.avatar_img:
                if (isNurse){
                    if ("4".equals(nurseModel.getAuthHeadImg())){
                        toast("审核已通过，无法选择图片");
                        // This break leaves the whole switch, so the approved case shows its toast
                        // and never reaches the picker.
                        break;
                    }
                }else {
                    if ("4".equals(company.getAuthHeadImg())){
                        toast("审核已通过，无法选择图片");
                        break;
                    }
                }

                // The avatar goes through the sample dialog first, while the ID card images open
                // the picker directly.
                showDemoAvatarDialog();
                break;
            case R.id.iv_idcard_1:
                if (isNurse){
                    if ("4".equals(nurseModel.getAuthIdcard())){
                        toast("审核已通过，无法选择图片");
                        break;
                    }
                }else {
                    if ("4".equals(company.getAuthIdcard())){
                        toast("审核已通过，无法选择图片");
                        break;
                    }
                }
                pickImage(REQUEST_PICK_IDCARD_1);
                break;
            case R.id.iv_idcard_2:
                if (isNurse){
                    if ("4".equals(nurseModel.getAuthIdcard())){
                        toast("审核已通过，无法选择图片");
                        break;
                    }
                }else {
                    if ("4".equals(company.getAuthIdcard())){
                        toast("审核已通过，无法选择图片");
                        break;
                    }
                }
                pickImage(REQUEST_PICK_IDCARD_2);
                break;
            case R.id.register_submit:
                if (checkInput()){
                    commit();
                }
                break;
        }
    }

    /**
     * The picker codes 0x200 to 0x203 route to handlePickImage and the crop code 0x300 to
     * handleCropImage, so these values must stay distinct.
     */
    private static final int REQUEST_PICK_AVATAR = 0x200;
    private static final int REQUEST_PICK_CERT = 0x201;
    private static final int REQUEST_PICK_IDCARD_1 = 0x202;
    private static final int REQUEST_PICK_IDCARD_2 = 0x203;
    private static final int REQUEST_CROP_AVATAR = 0x300;

    /**
     * Shows a sample avatar in a dialog; both the confirm text and the cancel icon dismiss it and
     * then open the avatar picker.
     */
    public void showDemoAvatarDialog() {
        View dv = LayoutInflater.from(this).inflate(R.layout.dialog_idcard_sample_avatar, null, false);
        ImageView iv_cancel = (ImageView) dv.findViewById(R.id.iv_cancel);
        TextView tv_ok = (TextView) dv.findViewById(R.id.tv_ok);
        SimpleDraweeView siv_avatar = (SimpleDraweeView) dv.findViewById(R.id.siv_avatar);
        siv_avatar.setImageURI(Uri.parse("res://" + getPackageName() + "/2131231012"));
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The second argument keeps the custom view out of a scroll wrapper.
        builder.customView(dv, false);
        final MaterialDialog dlg = builder.build();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pickImage(REQUEST_PICK_AVATAR);
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pickImage(REQUEST_PICK_AVATAR);
            }
        });
        dlg.show();
    }

    /**
     * Opens the picker for exactly one photo, with a camera entry, no GIFs and preview on; the
     * choice comes back through onActivityResult under the given request code.
     */
    private void pickImage(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_AVATAR:
            case REQUEST_PICK_CERT:
            case REQUEST_PICK_IDCARD_1:
            case REQUEST_PICK_IDCARD_2:
                handlePickImage(requestCode, resultCode, data);
                break;
            case REQUEST_CROP_AVATAR:
                handleCropImage(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_idcard_identify;
    }


    /**
     * Accepts only a successful crop that carries data. It shows the cropped file, marks the
     * avatar as newly chosen and stores the crop output's file path for upload.
     */
    private void handleCropImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CROP_AVATAR) {
            avatarImg.setImageURI(Crop.getOutput(data));
            Log.e(TAG, " handleCropImage     path ="+Crop.getOutput(data).getPath());
            selectAvatar=true;
            authInfo.setAvatarPath(Crop.getOutput(data).getPath());
        }
    }

    /**
     * Uses only the first path from the SELECTED_PHOTOS extra. Avatar picks are cropped to a
     * square of at most 200 by 200, and ID card picks are compressed into cache files. A cancelled
     * or empty result does nothing.
     */
    private void handlePickImage(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "  resultCode="+resultCode+"  data="+data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            File origin = new File(paths.get(0));
            FileOutputStream fos = null;
            switch (requestCode) {
                case REQUEST_PICK_AVATAR:
                    // The timestamp gives each crop its own cache file, so a later pick writes a
                    // new file instead of reusing an older one.
                    Uri output = Uri.fromFile(new File(getCacheDir(), "LO-" + System.currentTimeMillis() + ".jpg"));
                    Crop.of(Uri.fromFile(origin), output)
                            .asSquare()
                            .withMaxSize(200, 200)
                            .start(this, REQUEST_CROP_AVATAR); // 裁剪操作结果在handleCropImage(...)方法内处理
                    break;
                case REQUEST_PICK_CERT:
                    File cert = new File(getCacheDir(), "QU-" + System.currentTimeMillis() + ".jpg");
                    try {
                        fos = new FileOutputStream(cert);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // If the stream could not be opened, fos stays null and this pick is dropped
                    // with no change to the views or authInfo.
                    if (fos != null) {
                        ImageCompressor.compressImage(origin, fos);
                        String path = cert.getAbsolutePath();
                        iv_idcard_1.setImageURI(Uri.parse(path));
                                    }
                    break;
                case REQUEST_PICK_IDCARD_1:
                    File idcard1 = new File(getCacheDir(), "IC-" + System.currentTimeMillis() + ".jpg");
                    try {
                        fos = new FileOutputStream(idcard1);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (fos != null) {
                        ImageCompressor.compressImage(origin, fos);
                        String path = idcard1.getAbsolutePath();
                        iv_idcard_1.setImageURI(Uri.parse("file://"+path));
                        authInfo.setIdCardPath(path);
                         selectIdcard=true;
                                    }
                    break;
                case REQUEST_PICK_IDCARD_2:
                    File idcard2 = new File(getCacheDir(), "IB-" + System.currentTimeMillis() + ".jpg");
                    try {
                        fos = new FileOutputStream(idcard2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (fos != null) {
                        ImageCompressor.compressImage(origin, fos);
                        String path = idcard2.getAbsolutePath();
                        iv_idcard_2.setImageURI(Uri.parse("file://"+path));
                        // Together with selectIdcard, this flag lets checkInput accept new ID card
                        // photos when the ID card state is "3".
                        selectIdcardBack=true;
                        authInfo.setIdCardBackPath(path);
                                    }
                    break;
            }
        }
    }
}
