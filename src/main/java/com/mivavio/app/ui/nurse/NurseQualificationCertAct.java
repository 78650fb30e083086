/*
 * Lets the current user apply for professional qualification certification by giving a work type,
 * a company name and two certificate photos. onCreate seeds an AuthInfo with the logged-in user's
 * id and type, then fetches the nurse record; bindView fills the form from it, copies existing
 * certificate URLs and the type into authInfo, and sets the status icon and whether editing is
 * allowed from the certification state. Tapping an image opens PhotoPicker, and onActivityResult
 * compresses the chosen photo into the cache directory and records its path in authInfo. Submit
 * runs checkInput, which also writes the company name into authInfo, and then commit posts
 * authInfo; success returns RESULT_OK and finishes.
 */
package com.mivavio.app.ui.nurse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AuthInfo;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.IdCardModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.ImageCompressor;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

public class NurseQualificationCertAct extends DDActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Request codes that tell onActivityResult and handlePickImage which certificate slot a picked
     * photo belongs to.
     */
    private static final int REQUEST_PICK_CERT_1 = 513;
    private static final int REQUEST_PICK_CERT_2 = 514;

    @Bind(R.id.company_et)
    EditText et_company;
    @Bind(R.id.register_submit)
    Button register_submit;
    @Bind(R.id.type_work_group)
    RadioGroup type_work_group;

    @Bind(R.id.type_work_1)
    AppCompatRadioButton type_work_1;
    @Bind(R.id.type_work_2)
    AppCompatRadioButton type_work_2;
    @Bind(R.id.type_work_3)
    AppCompatRadioButton type_work_3;
    @Bind(R.id.qualification_img_1)
    SimpleDraweeView qualification_img_1;
    @Bind(R.id.qualification_img_2)
    SimpleDraweeView qualification_img_2;
    //认证状态
    @Bind(R.id.iv_auth_qualify)
    ImageView iv_auth_qualify;
    //是否可以选择添加图片
    private boolean CanPickImg = true;

    /**
     * Starts as the "nurse" extra and is replaced with whatever the fetch returns, which may be
     * null.
     */
    private NurseModel nurseModel;
    /**
     * Form state shared by bindView, onCheckedChanged, handlePickImage and checkInput, and sent as
     * is by commit.
     */
    private AuthInfo authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        nurseModel = (NurseModel) getSerializable("nurse");
        authInfo = new AuthInfo();
        authInfo.setUid(user.getId());
        // The numeric user type becomes a string by concatenation, for example 2 becomes "2".
        authInfo.setUtype(user.getType() + "");

        // The form is only bound from the fetch callbacks, so it stays unfilled until the request
        // answers.
        getNurseInfo();

    }

    /**
     * 控制控件，文本显示
     */
    private void bindView() {
        getPackageName();
        // With no model, bindView only registers the radio listener at the end.
        if (nurseModel != null) {
            et_company.setText(nurseModel.getCompany());
            Log.e(TAG, "bindView nurseModel.getCompany()=" + nurseModel.getCompany());
            // The first two qualification URLs go into authInfo by list position. A user who
            // submits again without picking new photos therefore still passes the path checks in
            // checkInput.
            List<IdCardModel> qualis = nurseModel.getQualifications();
            if (qualis != null && qualis.size() > 0) {
                if (qualis.get(0) != null) {
                    authInfo.setQualifyFirstPath(qualis.get(0).getUrl());
                }
                if (qualis.size() > 1) {
                    if (qualis.get(1) != null) {
                        authInfo.setQualifySecondPath(qualis.get(1).getUrl());
                    }
                }
            }

            Log.e(TAG, "  nurseModel.getNtype()=" + nurseModel.getNtype());
            // Only types 1 to 3 are copied. Any other value leaves authInfo's type as it was, so
            // checkInput asks the user to choose one.
            if (nurseModel.getNtype() == 1 || nurseModel.getNtype() == 2 || nurseModel.getNtype() == 3) {
                authInfo.setType(nurseModel.getNtype() + "");
            }
            Log.e(TAG, "1111 bindView Ntype=" + nurseModel.getNtype());
            // The radio listener is registered only at the end of bindView, so on the first bind
            // these programmatic checks do not reach onCheckedChanged. That is why the type is
            // copied into authInfo by hand just above.
            switch (nurseModel.getNtype()) {
                case 1:
                    type_work_1.setChecked(true);
                    break;
                case 2:
                    type_work_2.setChecked(true);
                    break;
                case 3:
                    type_work_3.setChecked(true);
                    break;
            }
            //执业资格认证状态： 1（未执业），2（认证中），3（失败），4（成功）
            switch (nurseModel.getAuthQualification()) {
                // States 1 to 3 all keep the submit button visible and photo picking allowed; only
                // state "4" (success) locks the form.
                case "1":
                    //未执业
                    iv_auth_qualify.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_qualify));
                    register_submit.setVisibility(View.VISIBLE);
                    CanPickImg = true;
                    break;
                case "2":
                    //认证中
                    iv_auth_qualify.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifing));
                    register_submit.setVisibility(View.VISIBLE);
                    CanPickImg = true;
                    break;
                case "3":
                    //失败
                    iv_auth_qualify.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed_faile));
                    register_submit.setVisibility(View.VISIBLE);
                    CanPickImg = true;
                    break;
                case "4":
                    //成功
                    iv_auth_qualify.setImageDrawable(getResources().getDrawable(R.drawable.ic_qualifed));
                    // Once certification has succeeded the button is hidden and CanPickImg is
                    // cleared, so onClick refuses both image taps.
                    register_submit.setVisibility(View.GONE);
                    CanPickImg = false;
                    break;
            }
            List<IdCardModel> qualifications = nurseModel.getQualifications();
            Log.e(TAG, " bindView()  qualis" + qualifications);
            // Previews are placed by certificate type, not by list position: type 5 fills the
            // first image and type 6 the second. Entries of any other type, and null entries, are
            // skipped.
            if (qualifications != null && qualifications.size() > 0) {

                for (IdCardModel idCard : qualifications) {
                    if (idCard != null) {
                        if (5 == idCard.getType()) {

                            qualification_img_1.setImageURI(Uri.parse(idCard.getUrl()));
                        }
                    }
                    if (idCard != null) {
                        if (6 == idCard.getType()) {
                            qualification_img_2.setImageURI(Uri.parse(idCard.getUrl()));
                        }
                    }
                }

            }

        }
        // Registered last so that later user choices update authInfo's type while the checks made
        // above do not.
        type_work_group.setOnCheckedChangeListener(this);
    }

    /**
     * Set only by handlePickImage when a new photo is saved; checkInput needs both of them in
     * failed state "3".
     */
    private boolean selectedFirQualify = false;
    private boolean selectedSecQualify = false;

    /**
     * Runs the checks in order and stops at the first failure with a toast. As a side effect it
     * stores the trimmed company name in authInfo, so commit sends what is on screen.
     */
    private boolean checkInput() {
        String get_type = authInfo.getType();
        String companyName = et_company.getText().toString().trim();
        Log.e(TAG, "  authInfo.getType() =" + authInfo.getType());
        if (TextUtils.isEmpty(get_type)) {

            toast("请选择职业类型");
            return false;
        }
        if (TextUtils.isEmpty(companyName)) {
            toast("请填写工作单位名称");
            return false;
        } else {
            authInfo.setCo(companyName);
        }

        // A path here may be a server URL copied in bindView or a local cache path set by
        // handlePickImage; either one satisfies this check.
        if (TextUtils.isEmpty(authInfo.getQualifyFirstPath())) {
            toast("请选择执业证书照片(含头像)");
            return false;
        }
        if (TextUtils.isEmpty(authInfo.getQualifySecondPath())) {
            toast("请选择执业证书照片(含执业证书编号)");
            return false;
        }
        // After a failed review, prefilled URLs are not enough: both photos must be picked again
        // in this session. For example, picking only the first photo still fails with the second
        // message.
        if (nurseModel != null && nurseModel.getAuthQualification().equals("3")) {//审核失败
            if(!selectedFirQualify){//没选过
                Log.e(TAG, " 没选过   nurseModel.getAuthHeadImg()="+nurseModel.getAuthHeadImg());
                toast("请选择执业证书照片(含头像)");
                return false;
            }
            if (!selectedSecQualify ) {//没选过
                Log.e(TAG, " 没选过   nurseModel.getAuthHeadImg()="+nurseModel.getAuthHeadImg());
                toast("请选择执业证书照片(含执业证书编号)");
                return false;
            }
        }
        Log.e(TAG, " checkInput ()  authInfo.getType()=" + authInfo.getType());
        Log.e(TAG, " checkInput ()  authInfo=" + authInfo.toString());

        return true;
    }

    /**
     * Shows a loading dialog and posts authInfo. The dialog is dismissed in onSuccess, onFailure
     * and onFinish, so it closes however the request ends, even if dismiss is called twice.
     */
    private void commit() {
        Log.e(TAG, " authInfo=" + authInfo);
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().submitNurseAuth(new OrangeResponse<NurseInfoResponse>() {
            @Override
            public void onSuccess(NurseInfoResponse Response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(Response);
                loadingDialog.dismiss();
                // A non-null response toasts its message and closes the screen with RESULT_OK;
                // message plus "" turns a null message into the text "null". A null response
                // leaves the screen open with the form unchanged.
                if (Response != null) {
                    toast(Response.getMessage() + "");
                    NurseModel nurse = Response.getNurseInfo();
                    setResult(RESULT_OK);
                    finish();
                    Log.e(com.orange.baseui.ui.OrangeActivity.TAG, "   msg=" + Response.getMessage() + " nurse=" + nurse + " nurse =" + nurse);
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
        }, authInfo, this);
    }

    /**
     * Loads the nurse record and binds the form from it. bindView runs in both onSuccess and
     * onFinish, so it can run twice. Whenever onFinish runs it binds with whatever nurseModel
     * holds at that moment, which is the intent extra if the fetch did not replace it.
     */
    private void getNurseInfo() {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().fetchNurseInfo(new OrangeResponse<NurseInfoResponse>() {
            @Override
            public void onSuccess(NurseInfoResponse Response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(Response);
                loadingDialog.dismiss();
                if (Response != null) {

                    nurseModel = Response.getNurseInfo();
                    Log.e(com.orange.baseui.ui.OrangeActivity.TAG, " getNurseInfo   nurseModel=" + nurseModel);
                    if (nurseModel != null) {
                        // The fetched record also becomes the app-wide current user through
                        // UserManager.
                        UserManager.getInstance().setCurrentUser(nurseModel);
                    }

                    bindView();
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
                bindView();
            }
        }, "2");
    }

    /**
     * Takes only the first selected path, since pickImage allows one photo. It compresses that
     * photo into a new cache file and, only if the file could be opened, shows it, sets the slot's
     * selected flag and stores its path in authInfo. A cancelled pick or a null intent changes
     * nothing.
     */
    private void handlePickImage(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "  resultCode=" + resultCode + "  data=" + data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            File pickImgFile = new File(photos.get(0));
            switch (requestCode) {
                case REQUEST_PICK_CERT_1:
                    // The file name carries a slot prefix and the current time in milliseconds,
                    // for example QF-1700000000000.jpg, so repeated picks write separate files.
                    File quFirF = new File(getCacheDir(), "QF-" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream quFirOutFile = null;
                    try {
                        quFirOutFile = new FileOutputStream(quFirF);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (quFirOutFile != null) {
                        ImageCompressor.compressImage(pickImgFile, quFirOutFile);

                        String quPath = quFirF.getAbsolutePath();
                        qualification_img_1.setImageURI(Uri.parse("file://"  + quPath));
                        Log.e(com.orange.baseui.ui.OrangeActivity.TAG, " handlePickImage  quPath=" + quPath);
                        selectedFirQualify = true;
                        authInfo.setQualifyFirstPath(quPath);
                    }

                    break;
                // Same steps as the first slot, but with the "QS-" prefix, the second image view,
                // selectedSecQualify and the second authInfo path.
                case REQUEST_PICK_CERT_2:
                    File quSecF = new File(getCacheDir(), "QS-" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream quSecOutFile = null;
                    try {
                        quSecOutFile = new FileOutputStream(quSecF);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (quSecOutFile != null) {
                        ImageCompressor.compressImage(pickImgFile, quSecOutFile);

                        String quPath = quSecF.getAbsolutePath();
                        qualification_img_2.setImageURI(Uri.parse("file://"  + quPath));
                        Log.e(com.orange.baseui.ui.OrangeActivity.TAG, " handlePickImage  quPath=" + quPath);
                        selectedSecQualify = true;
                        authInfo.setQualifySecondPath(quPath);

                    }

                    break;
            }
        }
    }

    /**
     * Opens PhotoPicker for a single photo with camera and preview on and GIFs hidden. The result
     * comes back through onActivityResult with the same request code.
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
        // Only the two certificate codes are handled; results for any other request code are
        // ignored here.
        switch (requestCode) {
            case REQUEST_PICK_CERT_1:
                handlePickImage(requestCode, resultCode, data);
                break;
            case REQUEST_PICK_CERT_2:
                handlePickImage(requestCode, resultCode, data);
                break;
        }
    }


    @OnClick({R.id.qualification_img_1, R.id.qualification_img_2, R.id.register_submit})
    public void onClick(View view) {

        // Both image taps check CanPickImg first, which bindView clears only for certification
        // state "4".
        switch (view.getId()) {
            case R.id.qualification_img_1:
                if(CanPickImg == false){
                    toast("审核已通过，无法选择图片");
                    return;
                }
                pickImage(REQUEST_PICK_CERT_1);
                break;
            case R.id.qualification_img_2:
                if(CanPickImg == false){
                    toast("审核已通过，无法选择图片");
                    return;
                }
                pickImage(REQUEST_PICK_CERT_2);
                break;
            case R.id.register_submit:
                // commit runs only when every check passes, and checkInput has already stored the
                // company name by then.
                if (checkInput()) {
                    commit();
                }
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to the same "1" to "3" strings that bindView copies from the
        // nurse's type, so both sources agree. Other ids leave the type unchanged.
        if (checkedId == R.id.type_work_1) {
            authInfo.setType("1");
        } else if (checkedId == R.id.type_work_2) {
            authInfo.setType("2");
        } else if (checkedId == R.id.type_work_3) {
            authInfo.setType("3");
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every id bound by the view binder.
        return R.layout.act_nurse_qualification;
    }
}
