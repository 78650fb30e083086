/*
 * Collects a company registration into a RegisterModel passed in through the bundle, then submits
 * it. The model holds the company name, company type, avatar, licence and ID images, and skills.
 * onCreate reads the model, listens to the type radio group and fills the views from values
 * already present. Each pick button starts a photo picker under its own request code, and
 * onActivityResult writes the outcome into both the model and the matching view. The avatar goes
 * through an extra square-crop step, while the two document images are compressed into the cache
 * directory. Back returns the model to the caller, and submit validates the model and sends it.
 */
package com.mivavio.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.RegisterModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.nurse.NurseServicesActivity;
import com.mivavio.app.util.ImageCompressor;
import com.mivavio.app.widget.LoadingDialog;
import com.makeramen.RoundedImageView;
import com.galtavia.core.http.OrangeResponse;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 注册--家政（家政公司）
 */
public class RegisterHouseKeepActivity extends DDActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The four image request codes are distinct, so onActivityResult can tell a picker result from
     * a crop result and know which image slot it belongs to.
     */
    private static final int REQUEST_PICK_AVATAR = 512;
    private static final int REQUEST_PICK_CERT = 513;
    private static final int REQUEST_PICK_IDCARD = 514;
    private static final int REQUEST_CROP_AVATAR = 768;

    /**
     * Request code for the skills screen; it must not collide with the image codes above.
     */
    private static final int REQUEST_CODE_GOODAT = 1; // 擅长技能

    @Bind(R.id.avatar_img) RoundedImageView avatarImg; // 相册或拍照
    @Bind(R.id.type_company_group) RadioGroup type_company_group;
    @Bind(R.id.type_work_1) AppCompatRadioButton typeWork1; // 公司性质
    @Bind(R.id.type_work_2) AppCompatRadioButton typeWork2;
    @Bind(R.id.type_work_3) AppCompatRadioButton typeWork3;
    @Bind(R.id.qualification_img) ImageView qualificationImg; // 上传资格证
    @Bind(R.id.id_img) ImageView idImg; // 上传身份证
    @Bind(R.id.content_goodat) TextView textGoodAt; // 擅长技能
    @Bind(R.id.company_et) EditText companyEt;
    /**
     * Shared state for every handler: read in onCreate, changed by picks, crops, radio checks and
     * typing, returned on back and sent on submit.
     */
    private RegisterModel registerModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_house_keep;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply a RegisterModel under this key, because setViewData dereferences
        // it straight away.
        registerModel = (RegisterModel) getSerializable("BUNDLE_KEY_MODEL");


        // Registered before setViewData, so a check() there that changes the selection also writes
        // the type code into the model.
        type_company_group.setOnCheckedChangeListener(this);

        setViewData();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private String buildGoodAtReadable(List<PsModel> models){
        // Joins the names with ", ", adding a separator only once the buffer is non-empty. For
        // example, names A and B give "A, B", and an empty list gives "". If the first name is
        // empty, no separator precedes the second.
        StringBuffer sb = new StringBuffer();
        for (PsModel model : models) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(", ");
            }
            sb.append(model.getName());
        }
        return sb.toString();
    }

    /**
     * Handles only the avatar crop: it shows the cropped output and stores its file path as the
     * avatar path.
     */
    private void handleCropImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CROP_AVATAR:
                    avatarImg.setImageURI(Crop.getOutput(data));
                    registerModel.setAvatarPath(Crop.getOutput(data).getPath());
                    break;
            }
        }
    }

    /**
     * Takes the first selected path, since pickImage limits the picker to one photo. The avatar is
     * not stored here but sent on to a 200x200 square crop. The licence and ID images are
     * compressed into a new cache file whose path is stored. If that file cannot be opened, the
     * model keeps its previous path.
     */
    private void handlePickImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            File file = new File(photos.get(0));

            switch (requestCode) {
                case REQUEST_PICK_AVATAR:
                    // A timestamp in the name gives each attempt its own cache file, so an earlier
                    // result is not overwritten.
                    Uri destination = Uri.fromFile(new File(getCacheDir(), "LO-" + System.currentTimeMillis() + ".jpg"));
                    Crop.of(Uri.fromFile(file), destination).asSquare().withMaxSize(200, 200).start(RegisterHouseKeepActivity.this, REQUEST_CROP_AVATAR);
                    break;
                case REQUEST_PICK_CERT:
                {
                    File qualifi = new File(getCacheDir(), "QU-" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(qualifi);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Skipping this branch when the stream failed leaves both the preview and the
                    // model unchanged.
                    if (null != fos){
                        ImageCompressor.compressImage(file, fos);
                        String qualificationPath = qualifi.getAbsolutePath();
                        qualificationImg.setImageURI(Uri.parse(qualificationPath));
                        registerModel.setQualificationPath(qualificationPath);
                    }
                }
                    break;
                case REQUEST_PICK_IDCARD:
                {
                    File idcard = new File(getCacheDir(), "IC-" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(idcard);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (null != fos){
                        ImageCompressor.compressImage(file, fos);
                        String idPath = idcard.getAbsolutePath();
                        idImg.setImageURI(Uri.parse(idPath));
                        registerModel.setIdPath(idPath);
                    }
                }
                    break;
            }
        }
    }

    /**
     * The request code is passed through unchanged, so the result comes back tagged with the image
     * slot that asked for it.
     */
    private void pickImage(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(RegisterHouseKeepActivity.this, requestCode);
    }

    /**
     * Validates in a fixed order: company name, then avatar, licence and ID image, stopping with a
     * toast at the first gap. The company name and the fixed utype and sex values are written into
     * the model before the image checks, so they stay set even when a later check fails. A loading
     * dialog covers the request.
     */
    private void register() {
        String company = companyEt.getText().toString().trim();
        if (TextUtils.isEmpty(company)){
            Toast.makeText(this, "\u8bf7\u586b\u5199\u516c\u53f8\u540d\u79f0", Toast.LENGTH_SHORT).show();
            return;
        }
        registerModel.setCo(company);
        registerModel.setUtype("3");
        registerModel.setSex("N");

        if (TextUtils.isEmpty(registerModel.getAvatarPath())){
            Toast.makeText(this, "\u8bf7\u9009\u62e9\u516c\u53f8\u5934\u50cf", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(registerModel.getQualificationPath())){
            Toast.makeText(this, "\u8bf7\u9009\u62e9\u8425\u4e1a\u6267\u7167", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(registerModel.getIdPath())){
            Toast.makeText(this, "\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1", Toast.LENGTH_SHORT).show();
            return;
        }

        // Final so the callback can dismiss it; onFinish closes it whatever the outcome.
        final LoadingDialog loadingDialog = new LoadingDialog(this)
                .setMessage("\u6b63\u5728\u6ce8\u518c");
        loadingDialog.show();
        Log.e(TAG, "   registerNurse   registerModel="+registerModel);
        ApiManager2.getInstance().getApiService().register(this, new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(baseResponse);
                // The success dialog appears only for a non-null response.
                if (baseResponse != null) {
                    showSuccDialog();
                }
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        }, registerModel);
    }

    /**
     * saveInfo runs first, so a company name typed but never submitted still reaches the caller.
     * setResult must come before super.onBackPressed finishes the activity.
     */
    private void returnData() {
        saveInfo();
        Intent data = new Intent();
        Log.e(TAG, " 3333 3 returnData() registerModel="+registerModel.toString());
        data.putExtra("BUNDLE_KEY_MODEL", registerModel);
        setResult(RESULT_OK, data);
    }

    private void saveInfo(){
        String company = companyEt.getText().toString().trim();
        registerModel.setCo(company);
    }
    

    /**
     * Restores each view only when the model has a value. Type codes "31", "32" and "33" select
     * the three buttons, and any other value, including null, falls back to the first button. For
     * example, type "32" checks type_work_2.
     */
    private void setViewData(){

        Log.e(TAG, "11111 setViewData() registerModel="+registerModel.toString());

        if(null!=registerModel.getAvatarPath()){
            avatarImg.setImageURI(Uri.parse(registerModel.getAvatarPath()));
        }
        if ("31".equals(registerModel.getType())){
            type_company_group.check(R.id.type_work_1);
        } else if ("32".equals(registerModel.getType())){
            type_company_group.check(R.id.type_work_2);
        } else if ("33".equals(registerModel.getType())){
            type_company_group.check(R.id.type_work_3);
        } else {
            type_company_group.check(R.id.type_work_1);
        }

        if(null!=registerModel.getQualificationPath()){
            qualificationImg.setImageURI(Uri.parse(registerModel.getQualificationPath()));
        }

        if(null!=registerModel.getIdPath()){
            idImg.setImageURI(Uri.parse(registerModel.getIdPath()));
        }

        List<PsModel> psModels = registerModel.getSidModels();
        if (null!=psModels){
            textGoodAt.setText(buildGoodAtReadable(psModels));
        }

        Log.e(TAG, " 22222 company ="+registerModel.getCo());
        companyEt.setText(registerModel.getCo());

    }

    /**
     * On confirm it clears the current user, opens LoginActivity with CLEAR_TOP so activities
     * above an existing login screen in the task are removed, and finishes this screen.
     */
    private void showSuccDialog() {
        new MaterialDialog.Builder(this)
                .content("\u6ce8\u518c\u6210\u529f,\u8bf7\u7b49\u5f85\u7cfb\u7edf\u5ba1\u6838")
                .positiveText("\u786e\u5b9a")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        UserManager.getInstance().clearCurrentUser();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image codes go to handlePickImage, the crop code to handleCropImage, and the skills code
        // is handled inline; other codes are ignored.
        switch (requestCode) {
            case REQUEST_PICK_AVATAR:
            case REQUEST_PICK_CERT:
            case REQUEST_PICK_IDCARD:
                handlePickImage(requestCode, resultCode, data);
                break;
            case REQUEST_CROP_AVATAR:
                handleCropImage(requestCode, resultCode, data);
                break;
            case REQUEST_CODE_GOODAT:
                if (resultCode == Activity.RESULT_OK && data != null){
                    // The list arrives under the same "services" key used when the skills screen
                    // was started. It replaces the model's skills and is rendered as a
                    // comma-joined string.
                    List<PsModel> requestResult = (ArrayList) data.getSerializableExtra("services");
                    registerModel.setSidModels(requestResult);
                    textGoodAt.setText(buildGoodAtReadable(requestResult));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The model must be saved into the result before the default back handling finishes the
        // activity.
        returnData();
        super.onBackPressed();
    }

    @OnClick({R.id.avatar_img, R.id.qualification_img, R.id.id_img, R.id.goodat,
            R.id.register_submit})
    public void onClick(View view) {
        // The three image views open the picker with their own request code, the skills view opens
        // the services screen, and submit runs register.
        switch (view.getId()) {
            case R.id.avatar_img:
                pickImage(REQUEST_PICK_AVATAR);
                break;
            case R.id.qualification_img:
                pickImage(REQUEST_PICK_CERT);
                break;
            case R.id.id_img:
                pickImage(REQUEST_PICK_IDCARD);
                break;
            case R.id.goodat:
                Intent intent = new Intent(this, NurseServicesActivity.class);
                // The cast requires the model's list to be an ArrayList or null. The current
                // selection is sent under the key the result is read back from.
                intent.putExtra("services", (ArrayList<PsModel>) this.registerModel.getSidModels());
                startActivityForResult(intent, REQUEST_CODE_GOODAT);
                break;
            case R.id.register_submit:
                register();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each button to its type code. Any other id, such as -1 after the group is cleared,
        // leaves the model's type unchanged.
        switch (i){
            case R.id.type_work_1: registerModel.setType("31"); break;
            case R.id.type_work_2: registerModel.setType("32"); break;
            case R.id.type_work_3: registerModel.setType("33"); break;
        }
    }
}
