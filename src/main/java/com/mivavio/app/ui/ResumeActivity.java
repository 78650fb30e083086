/*
 * Lets the signed-in user view and edit a profile text, then upload it. onCreate first calls
 * judgeType, which copies the current user from UserManager into nurse, houseCompany or usermodel
 * and sets isHouse and uType; every later step reads those fields. The editor is filled from the
 * cached profile, or from getNurseInfo when the cache has none. On submit, the text is written
 * back into the cached model and sent with updateProfile. A successful upload posts CancelEvent on
 * EventBus and leaves the screen.
 */
package com.mivavio.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.CancelEvent;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.response.NurseResumeResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.NurseConverter;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ResumeActivity extends DDActivity {
    /**
     * Log tag for every message this screen writes.
     */
    private static final String HHB = "HHB";
    private String resume;
    private BasePersonModel user;
    private NurseModel nurse;
    private HouseCompanyModel houseCompany;
    private UserModel usermodel;
    /**
     * Copied from user.getType() in judgeType. cacheResume and getResumeFromNet branch on it (2 or
     * 3), while updateResume and getResumeFromCache branch on isHouse instead.
     */
    private int uType ;
    /**
     * True only when the current user is a HouseCompanyModel. It picks which model updateResume
     * uploads and which cached profile is shown.
     */
    private boolean isHouse = false;


    @Bind(R.id.et_resume_content)
    EditText et_resume;

    @Bind(R.id.sv_resume)
    ScrollView sv_resume;


    @OnClick(R.id.tv_submit)
    public void onClick(View v){
        // TextUtils.isEmpty treats both null and zero-length text as empty, so a blank editor
        // stops here with a toast and nothing is cached or sent. Text made only of spaces is not
        // empty and goes through.
        if (TextUtils.isEmpty(et_resume.getText())){
            ToastUtils.showToast(this, "请填写简历");
            Log.i(HHB, "请填写简历");
            return;
        }
        // The text is stored in the model before uploading because updateResume sends that model
        // object, not the editor text.
        cacheResume();
        updateResume();
    }

    private void cacheResume(){
        // For a type other than 2 or 3, neither branch runs and the current user in UserManager
        // stays as it was.
        if (2 == uType){
            nurse.setProfile(et_resume.getText().toString());
            UserManager.getInstance().setCurrentUser(nurse);
        }else if (3 == uType){
            houseCompany.setProfile(et_resume.getText().toString());
            UserManager.getInstance().setCurrentUser(houseCompany);
        }
        return;
    }
   /**
    * Must run before getResumeFromCache, cacheResume and updateResume, which all dereference the
    * fields set here. The instanceof tests decide isHouse and which typed field is filled, while
    * uType is taken separately from getType().
    */
   private void judgeType(){
       user = UserManager.getInstance().getCurrentUser();
       Log.i(HHB, "user's type is " + user.getType());
       if (user instanceof NurseModel){
            nurse = (NurseModel) user;
           isHouse = false;
       }
       else if (user instanceof HouseCompanyModel){
           houseCompany = (HouseCompanyModel) user;
           isHouse = true;
       }
       else if (user instanceof UserModel){
           usermodel = (UserModel) user;
           isHouse = false;
       }
       uType = user.getType();
       return ;

    }

    /**
     * Shows a LoadingDialog and calls updateProfile with the model chosen by isHouse: nurse when
     * false, houseCompany when true. Both branches handle the callbacks the same way.
     */
    private void updateResume(){
        if (isHouse == false){
            final LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            Log.i(HHB, "update Nurse profile = " + nurse.getProfile() + "  begin upload");
            ApiManager2.getInstance().getApiService().updateProfile(new OrangeResponse<NurseResumeResponse>() {
                @Override
                public void onSuccess(NurseResumeResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    dialog.dismiss();
                    toast(response.getMessage());
                    Log.i(HHB, "run OnSuccess() ");
                    // CancelEvent is posted to EventBus subscribers before onBackPressed leaves
                    // this screen.
                    EventBus.getDefault().post(new CancelEvent());
                    onBackPressed();
                }

                @Override
                public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, e, errorResponse);
                    // errorResponse may be null when a failure has no JSON body, so it is logged
                    // through String.valueOf.
                    Log.i(HHB, "update failed statusCode is "+ statusCode+" error info :" + String.valueOf(errorResponse));
                }

                // The dialog is dismissed here as well as in onSuccess; onFailure itself does not
                // close it.
                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                    Log.i(HHB, "run OnFinish() ");
                }
            }, nurse);
        }
        else if (isHouse == true){
            final LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            ApiManager2.getInstance().getApiService().updateProfile(new OrangeResponse<NurseResumeResponse>() {
                @Override
                public void onSuccess(NurseResumeResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    dialog.dismiss();
                    toast(response.getMessage());
                    Log.i(HHB, "run OnSuccess() ");
                    EventBus.getDefault().post(new CancelEvent());
                    onBackPressed();

                }

                @Override
                public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, e, errorResponse);
                    Log.i(HHB, "update failed statusCode is "+ statusCode+" error info :" + String.valueOf(errorResponse));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                    Log.i(HHB, "run OnFinish() ");
                }
            }, houseCompany);
        }
    }



    /**
     * Returns false when the chosen model's profile is null, which makes onCreate fetch from the
     * network. Otherwise it copies the profile into resume and the editor and returns true. An
     * empty but non-null profile still counts as cached.
     */
    private Boolean getResumeFromCache(){
        if (isHouse){
            if (houseCompany.getProfile() == null){
               return false;
            }
            Log.i(HHB, "getResumeFromCache resume = "+houseCompany.getProfile());
            resume = houseCompany.getProfile().toString();
            et_resume.setText(resume);
            return true;
        }
        else {
            if ( nurse.getProfile() == null){
                return false;
            }
            resume = nurse.getProfile().toString();
            et_resume.setText(resume);
            Log.i(HHB, "getResumeFromCache resume = "+resume);
            return true;
        }

    }

    /**
     * Shows a dialog, then requests the user's info with the type as a string; for example, type 2
     * is sent as "2". Both branches call getNurseInfo. For type 3, the returned NurseModel is
     * converted with NurseConverter into houseCompany before its profile is shown.
     */
    private void getResumeFromNet(){
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        if (2 == uType){
            ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
                @Override
                public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    dialog.dismiss();
                    if (response != null){
                        // The fetched model replaces nurse, so a later submit caches and uploads
                        // this object.
                        nurse = response.getNurseInfo();
                        et_resume.setText(nurse.getProfile());
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, e, errorResponse);
                    Log.i(HHB, "first getResume failed statusCode is "+ statusCode);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }
            }, user.getType()+"");
        }else if (3 == uType){
            ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
                @Override
                public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    dialog.dismiss();
                    if (response != null){
                        nurse = response.getNurseInfo();
                        // houseCompany is replaced as well, because updateResume sends
                        // houseCompany when isHouse is true.
                        houseCompany = NurseConverter.convertToHouseCompany(nurse);
                        et_resume.setText(houseCompany.getProfile());
                        Log.i(HHB, "Success getHouseCompanyInfomation and profile is " + houseCompany.getProfile());
                    }
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }
            }, user.getType()+"");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        judgeType();
        // A false result triggers the network fetch below; true keeps the cached text.
        Boolean isCacheValue = getResumeFromCache();
        Log.i(HHB, "isCacheValue boolean = "+ isCacheValue);
        if (isCacheValue == false){
            Log.i(HHB, "onCreate - CacheValue null , so run getResumeFromNet  ");
            getResumeFromNet();
        }
        // Puts the cursor after whatever text the editor holds at this point. For example, a
        // 40-character cached profile puts the cursor at position 40.
        et_resume.setSelection(et_resume.getText().length());
        et_resume.addTextChangedListener(new editTextListener());
    }

    /**
     * Only logs the length before each edit and the text after it; it changes neither the text nor
     * any field.
     */
    public class editTextListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(HHB, "beforeTextChanged---" + s.length());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(HHB, "输出为： " + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }


    /**
     * Layout resource handed back to the DDActivity base.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_my_resume;
    }
}
