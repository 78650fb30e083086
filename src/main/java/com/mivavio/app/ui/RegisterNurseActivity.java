/*
 * Lets a nurse finish registration by choosing a work type, an avatar, a qualification image and
 * an ID card image, the services they are good at, and a company. A RegisterModel read from the
 * launching bundle holds all state: the views are filled from it once, and every pick, crop, radio
 * change or service selection writes back into it. Images come from a photo picker and are then
 * either square-cropped (avatar) or compressed into the cache directory (qualification, ID card),
 * with onActivityResult routing by request code. Submit validates the model and calls the server
 * under a loading dialog, while back hands the model to the caller.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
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
 * @描述 护士注册界面
 */
public class RegisterNurseActivity extends DDActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These values must stay distinct, because onActivityResult tells the three image picks, the
     * avatar crop and the service selection apart only by them.
     */
    private static final int REQUEST_PICK_CERT = 513;
    private static final int REQUEST_PICK_AVATAR = 512;
    private static final int REQUEST_PICK_IDCARD = 514;
    private static final int REQUEST_CODE_GOODAT = 1;

    private static final int REQUEST_CROP_AVATAR = 768;
    @Bind(R.id.avatar_img)
    RoundedImageView avatarImg;
    @Bind(R.id.type_work_1)
    AppCompatRadioButton typeWork1;
    @Bind(R.id.type_work_2)
    AppCompatRadioButton typeWork2;
    @Bind(R.id.type_work_3)
    AppCompatRadioButton typeWork3;
    @Bind(R.id.qualification_img)
    ImageView qualificationImg;
    @Bind(R.id.id_img)
    ImageView idImg;

    @Bind(R.id.content_goodat)
    TextView textGoodAt;
    @Bind(R.id.type_work_group)
    RadioGroup typeWorkGroup;
    @Bind(R.id.company_et)
    EditText companyEt;

    private RegisterModel registerModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_nurse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model comes from the bundle under "BUNDLE_KEY_MODEL", and later methods dereference
        // it without a null check, so the launching screen must supply it.
        registerModel = (RegisterModel) getSerializable("BUNDLE_KEY_MODEL");
        // The listener is set before setViewData so that the check() calls there also write the
        // type into the model whenever they change the selection.
        typeWorkGroup.setOnCheckedChangeListener(this);
        setViewData();
    }

    private void setViewData() {
        if (registerModel.getAvatarPath() != null) {
            avatarImg.setImageURI(Uri.parse(registerModel.getAvatarPath()));
        }
        // A missing or unknown type falls back to type_work_2. For example, type null checks
        // type_work_2, and if that changes the selection the listener stores "2".
        if ("1".equals(registerModel.getType()))
            typeWorkGroup.check(R.id.type_work_1);
        else if ("2".equals(registerModel.getType()))
            typeWorkGroup.check(R.id.type_work_2);
        else if ("3".equals(registerModel.getType()))
            typeWorkGroup.check(R.id.type_work_3);
        else
            typeWorkGroup.check(R.id.type_work_2);
        if (registerModel.getQualificationPath() != null) {
            qualificationImg.setImageURI(Uri.parse(registerModel.getQualificationPath()));
        }
        if (registerModel.getIdPath() != null) {
            idImg.setImageURI(Uri.parse(registerModel.getIdPath()));
        }
        // A null service list leaves the text as laid out; otherwise the names are shown
        // comma-separated.
        List<PsModel> models = registerModel.getSidModels();
        if (models != null) {
            textGoodAt.setText(buildGoodAtReadable(models));
        }
        companyEt.setText(registerModel.getCo());
    }

    @OnClick({R.id.avatar_img, R.id.goodat, R.id.qualification_img, R.id.register_submit, R.id.id_img})
    public void onClick(View view) {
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
                // The current selection travels as a serializable extra under "services", the same
                // key onActivityResult reads the returned list from.
                intent.putExtra("services", (ArrayList<PsModel>) this.registerModel.getSidModels());
                startActivityForResult(intent, REQUEST_CODE_GOODAT);
                break;
            case R.id.register_submit:
                register();
                break;

        }
    }

    private void register() {
        // Company is checked and stored first, and Co plus Utype "2" are written before the image
        // checks, so they stay in the model even when a later check stops the submit.
        String company=this.companyEt.getText().toString().trim();
        if(TextUtils.isEmpty(company)){
            Toast.makeText(this,"请填写工作单位",Toast.LENGTH_SHORT).show();
            return;
        }
        this.registerModel.setCo(company);
        this.registerModel.setUtype("2");
        // Each required image path is checked in turn; the first one missing shows its toast and
        // ends the submit.
        if (TextUtils.isEmpty(registerModel.getAvatarPath())) {
            Toast.makeText(this, "请选择头像", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(registerModel.getQualificationPath())) {
            Toast.makeText(this, "请选择职业证书", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(registerModel.getIdPath())) {
            Toast.makeText(this, "请选择身份证", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is dismissed in the callback's onFinish, not in onSuccess, and the
        // success dialog appears only for a non-null response.
        final LoadingDialog loadingDialog = new LoadingDialog(this).setMessage("正在注册");
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().registerNurse(this, new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    showSuccDialog();
                }
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        }, registerModel);
    }

    private void pickImage(int requestCode) {
        // Picks one photo, with the camera allowed and GIFs hidden. The result returns to
        // onActivityResult under the given request code, which decides how the image is used.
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
            case REQUEST_PICK_IDCARD:
                handlePickImage(requestCode, resultCode, data);
                break;
            case REQUEST_CROP_AVATAR:
                handleCropImage(requestCode, resultCode, data);
                break;
            case REQUEST_CODE_GOODAT:
                // A cancelled or empty result keeps the previous service list and text.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<PsModel> mModels = (ArrayList<PsModel>) data.getSerializableExtra("services");
                    this.registerModel.setSidModels(mModels);
                    textGoodAt.setText(buildGoodAtReadable(mModels));
                }
                break;
        }
    }

    private void handlePickImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            // Only the first selected path is used, matching the picker's limit of one photo.
            File photoFile = new File(photos.get(0));
            FileOutputStream outputStream = null;
            switch (requestCode) {
                case REQUEST_PICK_AVATAR:
                    // The avatar is not stored yet. It is cropped to a square of at most 200 by
                    // 200 into a time-stamped cache file, and its path is saved when the crop
                    // comes back as REQUEST_CROP_AVATAR.
                    Uri destUri = Uri.fromFile(new File(getCacheDir(), "LO-" + System.currentTimeMillis() + ".jpg"));
                    Crop.of(Uri.fromFile(photoFile), destUri).asSquare().withMaxSize(200, 200).start(this, REQUEST_CROP_AVATAR);
                    break;
                case REQUEST_PICK_CERT:
                    // The qualification image is compressed into a new time-stamped cache file. If
                    // that file cannot be opened, the stream stays null and the previous path and
                    // preview are kept.
                    File output = new File(getCacheDir(), "QU-" + System.currentTimeMillis() + ".jpg");
                    try {
                        outputStream = new FileOutputStream(output);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (outputStream != null) {
                        ImageCompressor.compressImage(photoFile, outputStream);
                        String cert = output.getAbsolutePath();
                        qualificationImg.setImageURI(Uri.parse(cert));
                        this.registerModel.setQualificationPath(cert);
                    }
                    break;
                case REQUEST_PICK_IDCARD:
                    // Same steps as the qualification image, with the result stored as the ID
                    // path.
                    File idcard = new File(getCacheDir(), "IC-" + System.currentTimeMillis() + ".jpg");
                    try {
                        outputStream = new FileOutputStream(idcard);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (outputStream != null) {
                        ImageCompressor.compressImage(photoFile, outputStream);
                        String idPath = idcard.getAbsolutePath();
                        idImg.setImageURI(Uri.parse(idPath));
                        this.registerModel.setIdPath(idPath);
                    }
                    break;
            }
        }
    }

    private void handleCropImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CROP_AVATAR:
                    // The crop output URI is shown, and its file path is saved as the avatar path
                    // that register() requires.
                    avatarImg.setImageURI(Crop.getOutput(data));
                    this.registerModel.setAvatarPath(Crop.getOutput(data).getPath());
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the three buttons, such as -1 when the group is cleared, leave the type
        // unchanged.
        if (i == R.id.type_work_1) {
            this.registerModel.setType("1");
        } else if (i == R.id.type_work_2) {
            this.registerModel.setType("2");
        } else if (i == R.id.type_work_3) {
            this.registerModel.setType("3");
        }
    }

    private String buildGoodAtReadable(List<PsModel> models) {
        // The separator is added only once the buffer has text, so models named A, B and C give
        // "A, B, C" and an empty list gives "".
        StringBuffer buffer = new StringBuffer();
        for (PsModel model : models) {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.append(", ");
            }
            buffer.append(model.getName());
        }
        return buffer.toString();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, so the caller
        // receives the edited model with RESULT_OK.
        returnData();
        super.onBackPressed();
    }

    private void returnData() {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_MODEL", this.registerModel);
        setResult(RESULT_OK, intent);
    }

    /**
     * 显示信息成功的对话框
     */
    private void showSuccDialog() {
        // Confirming clears the current user and opens login with FLAG_ACTIVITY_CLEAR_TOP. An
        // existing login instance in the task is brought forward with the screens above it closed,
        // and then this activity finishes.
        new MaterialDialog.Builder(this)
                .content("注册成功,请等待系统审核")
                .positiveText("确定")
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
}
