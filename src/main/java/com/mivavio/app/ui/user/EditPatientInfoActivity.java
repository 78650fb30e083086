/*
 * Lets the user create a new patient record or edit an existing one, then sends it to the server.
 * onCreate fills two lookup tables of display labels and takes the patient from the launching
 * intent (edit mode) or creates an empty one (add mode). It fills the form and then sets up the
 * ID-number watcher that derives birthday and sex. Situation, relation and blood type are picked
 * on separate screens, and onActivityResult writes their results into patientModel and the labels.
 * onClickSubmit validates the form, copies it into patientModel, calls addPatient or
 * updatePatient, and returns the saved patient to the caller under KEY_RESULT_PATIENT.
 */
package com.mivavio.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.AddPatientResponse;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.IdcardInfoExtractor;
import com.mivavio.app.util.PhoneUtil;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditPatientInfoActivity extends DDActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * A caller sets this extra with a PatientModel to open the screen in edit mode; without it the
     * screen adds a new patient.
     */
    public static final String KEY_PATIENT_FOR_EDIT = "patient_for_edit";
    /**
     * The saved patient is returned under this extra together with RESULT_OK.
     */
    public static final String KEY_RESULT_PATIENT = "result_patient";
    private static final String TAG="EditPatient";
    /**
     * onActivityResult uses these request codes to tell which chooser screen replied.
     */
    private static final int REQUEST_CODE_SITUATION = 1;
    private static final int REQUEST_CODE_RELATION = 2;
    private static final int REQUEST_CODE_BLOOD_TYPE = 3;

    @Bind(R.id.content_state)
    TextView contentState;

    @Bind(R.id.tv_relationship)
    TextView contentRelation;

    @Bind(R.id.tv_desc)
    EditText descTv;

    @Bind(R.id.age_spinner)
    AppCompatSpinner ageSpinner;

    @Bind(R.id.edit_nickname)
    EditText editNickname;

    @Bind(R.id.edit_phone)
    EditText editPhone;

    @Bind(R.id.edit_age)
    EditText editAge;

    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Bind(R.id.date_tv)
    TextView dateTv;

    @Bind(R.id.edit_height)
    EditText editHeight;

    @Bind(R.id.edit_weight)
    EditText editWeight;

    @Bind(R.id.tv_bloodType)
    TextView tvBloodType;

    @Bind(R.id.edit_allergy)
    EditText editAllergy;

    @Bind(R.id.ed_idCard)
    EditText ed_idCard;

    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Maps a blood type code, as a decimal string, to its display label; filled in onCreate and
     * read by bindViewData.
     */
    private HashMap bloodTypeNames;
    
    /**
     * Set in onCreate from whether a patient was passed in; selects addPatient or updatePatient on
     * submit.
     */
    private int editType = 1;
    /**
     * The record being worked on. Form values and chooser results are written into it, and it is
     * the body sent to the server.
     */
    private PatientModel patientModel;
    
    private static final int EDIT_TYPE_ADD = 1;
    private static final int EDIT_TYPE_EDIT = 2;
    /**
     * Maps a relationship code, as a decimal string, to its display label; for example code 12 is
     * looked up as key "12".
     */
    HashMap relationNames;

    /**
     * Written by onDateSet as a year-month-day string with two-digit month and day.
     */
    private String mDate = "";
    /**
     * Joins the chosen situation names with ", "; names A and B give "A, B", and a null list gives
     * an empty string. The separator is added only once the buffer already holds text.
     */
    private String buildSituationStr(List<PsModel> sts){
        StringBuffer sb = new StringBuffer();
        if(sts != null){
            for(PsModel st: sts){
                if(!TextUtils.isEmpty(sb.toString())){
                    sb.append(", ");
                }
                sb.append(st.getName());
            }
        }
        return sb.toString();
    }

    /**
     * Read in initView, so it must be set from the intent before initView runs, as onCreate does.
     */
    private boolean editIdCard = false;
    /**
     * Underlines the tips link and makes the ID field editable only when editIdCard is true. It
     * also attaches the watcher that keeps dateTv and tv_sex in step with the ID number.
     */
    private void initView(){
        tv_tips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_tips.getPaint().setAntiAlias(true);
        if(editIdCard) {
            ed_idCard.setFocusable(true);
            ed_idCard.setFocusableInTouchMode(true);
        }
        // Birthday and sex are derived from the entered ID card number
        ed_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads and trims the field itself rather than using s. An empty or invalid number
                // clears both derived fields, so the checks on them in onClickSubmit fail.
                String idCard = ed_idCard.getText().toString().trim();
                if(TextUtils.isEmpty(idCard)||!PhoneUtil.isIdCard(idCard)){
                    dateTv.setText("");
                    tv_sex.setText("");
                }else {
                    // Birthday and gender come from IdcardInfoExtractor. Gender "M" and "F" map to
                    // their own labels and anything else maps to a third label, which submit still
                    // accepts.
                    IdcardInfoExtractor ie=new IdcardInfoExtractor(idCard);
                    dateTv.setText(""+ie.getBirthday());
                    if("M".equals(ie.getGender())){
                        tv_sex.setText("男");
                    }else if("F".equals(ie.getGender())){
                        tv_sex.setText("女");
                    }else {
                        tv_sex.setText("未知");
                    }
                }

            }
        });
    }
   
    
    /**
     * Copies patientModel into the form in edit mode. It runs before initView adds the ID watcher,
     * so setting ed_idCard here does not trigger derivation. Birthday and sex are taken from the
     * model instead, and only when its ID number passes PhoneUtil.isIdCard.
     */
    void bindViewData(){
        editNickname.setText(patientModel.getName());
        contentState.setText(buildSituationStr(patientModel.getPatients()));
        // A relationship or blood type code with no key in its table makes get return null for the
        // label.
        contentRelation.setText((String)relationNames.get(String.valueOf(patientModel.getRelationship())));
        if(!(TextUtils.isEmpty(patientModel.getIdcard()))&&PhoneUtil.isIdCard(patientModel.getIdcard())){
            dateTv.setText(patientModel.getBiry());
            tv_sex.setText(patientModel.getSexChinese());
        }
        descTv.setText(patientModel.getRemark());
        Log.e(TAG," bindViewData");
        ed_idCard.setText(patientModel.getIdCard());
        editPhone.setText(patientModel.getPhone());
        // A height of 0, or a weight of 0 or less, shows as an empty field, matching what submit
        // stores when those fields are left blank.
        if(patientModel.getHeight()==0){
            editHeight.setText("");
        }else{
            editHeight.setText(""+patientModel.getHeight());
        }
        if(patientModel.getWeight()<=0){
            editWeight.setText("");
        }else {
            editWeight.setText(Float.toString(patientModel.getWeight()));
        }

        tvBloodType.setText(
                (String)bloodTypeNames.get(
                        String.valueOf(patientModel.getBloodType())));

        editAllergy.setText(patientModel.getAllergyHis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled chooser, or a result without data, leaves the model and the labels
        // unchanged.
        if(resultCode != Activity.RESULT_OK || data == null)
            return;

        switch (requestCode) {
            case REQUEST_CODE_SITUATION:
                // Replaces the situation list with the chooser's selection and rebuilds the label
                // from that selection.
                List<PsModel> sts = (List<PsModel>) data.getSerializableExtra("selected_states");
                patientModel.setPss(sts);
                contentState.setText(buildSituationStr(sts));
                break;
                
            case REQUEST_CODE_RELATION:
                // Falls back to 99 when the chooser sent no code. The label comes straight from
                // the chooser, not from relationNames.
                int relation = data.getIntExtra("selected_relation", 99);
                String relationCN = data.getStringExtra("relationInCN");
                patientModel.setRelationship(relation);
                contentRelation.setText(relationCN);
                Log.i("AChilde", relation + "  " + relationCN);
                break;

            case REQUEST_CODE_BLOOD_TYPE:
                // Falls back to 9 when no code was sent; as with relation, the label is the
                // chooser's own string.
                int bt = data.getIntExtra("selected_bloodtype", 9);
                String btInCn = data.getStringExtra("selected_bloodtype_cn");
                patientModel.setBloodType(bt);
                tvBloodType.setText(btInCn);
                Log.i("AChilde", bt + "  " + btInCn);
                break;
                
                default:
                    Log.i("AChilde", "nulnulnul");
                
        }

    }

    @OnClick(R.id.submit)
    void onClickSubmit(){
        // Checks run in screen order and stop at the first failure with a toast. Fields copied
        // into patientModel before a failing check stay set on it.
        String nickName = editNickname.getText().toString().trim();

        if(TextUtils.isEmpty(nickName)){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        patientModel.setName(nickName);
        
        String desc = descTv.getText().toString().trim();
        patientModel.setRemark(desc);

        String idCard=ed_idCard.getText().toString().trim();
        if(TextUtils.isEmpty(idCard)){
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e(TAG,"  idCard entered");
        if(!(PhoneUtil.isIdCard(idCard))){
            toast("请填写正确的身份证格式");
            return;
        }
        patientModel.setIdCard(idCard);

        // Birthday and sex are read from the labels the ID watcher filled, not recomputed here, so
        // they reflect the last valid ID typed.
        String biry= dateTv.getText().toString().trim();
        if(TextUtils.isEmpty(biry)){
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        patientModel.setBiry(biry);
        String sex= tv_sex.getText().toString().trim();
        Log.e(TAG," COMMIT   sex="+sex);
        // Maps the three labels the watcher can produce to codes: male to "M", female to "F" and
        // the third label to "N". Any other text, including empty, is rejected.
        if(!("男".equals(sex)||"女".equals(sex)||"未知".equals(sex))){
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }else {
            if("男".equals(sex)){
                patientModel.setSex("M");
            }else if("女".equals(sex)){
                patientModel.setSex("F");
            }else {
                patientModel.setSex("N");
            }
        }

        Log.e(TAG,"1111  COMMIT   patientModel.getSex()="+patientModel.getSex()+"  patientModel.getBiry()="+patientModel.getBiry());
        // Situation and relation are checked by their labels only, because each chooser result
        // sets the label and the model together.
        if(TextUtils.isEmpty(contentState.getText())){
            Toast.makeText(this, "请选择服务对象状况", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(contentRelation.getText())){
            Toast.makeText(this, "请选择关系", Toast.LENGTH_SHORT).show();
            return;
        }
        // A blank optional field stores an empty string or 0, so leaving one blank clears any
        // earlier value on the record.
        String phone = editPhone.getText().toString().trim();
        if(!TextUtils.isEmpty(phone)){
            patientModel.setPhone(phone);
        }else {
            patientModel.setPhone("");
        }
        
        String height = editHeight.getText().toString().trim();
        if(!TextUtils.isEmpty(height)){
            // Height is parsed as a whole number and weight as a float, so the text in each field
            // must be in that form.
            patientModel.setHeight(Integer.parseInt(height));
        }else {
            patientModel.setHeight(0);
        }

        String weight = editWeight.getText().toString().trim();
        if(!TextUtils.isEmpty(weight))
            patientModel.setWeight(Float.parseFloat(weight));
        else
            patientModel.setWeight(0.0f);


        String allergy = editAllergy.getText().toString().trim();
        if(!TextUtils.isEmpty(allergy)){
            patientModel.setAllergyHis(allergy);
        }else {
            patientModel.setAllergyHis("");
        }
        

        // The dialog is dismissed in onFinish of whichever request runs, whether or not onSuccess
        // finished the screen.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        if(editType==EDIT_TYPE_ADD){
            // In add mode the result carries the server's patient from response.getPatient(), not
            // the local patientModel.
            ApiManager2.getInstance().getApiService().addPatient(new OrangeResponse<AddPatientResponse>(){

                @Override
                public void onSuccess(AddPatientResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    // A null response shows nothing and keeps the screen open.
                    if(response!=null){
                        PatientModel newPatient = response.getPatient();
                        Log.e(TAG," msg="+response.getMessage());
                        toast(response.getMessage());
                        Intent intent = new Intent();
                        Log.e(TAG,"1111 addPatient SUCCESS");
                        intent.putExtra(KEY_RESULT_PATIENT, newPatient);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            }, patientModel);
        }else if(editType==EDIT_TYPE_EDIT){
            // In edit mode the locally updated patientModel is returned, because this response
            // carries only a message.
            ApiManager2.getInstance().getApiService().updatePatient(new OrangeResponse<BaseResponse>(){

                @Override
                public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    if(response!=null){
                        Toast.makeText(EditPatientInfoActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Log.e(TAG,"2222 EDITPatient SUCCESS");
                        intent.putExtra(KEY_RESULT_PATIENT, patientModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            }, patientModel);
        }
        
       
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        relationNames = new HashMap();
        relationNames.put("1", "自己");
        relationNames.put("10", "丈夫");
        relationNames.put("11", "妻子");
        relationNames.put("12", "孩子");
        relationNames.put("20", "父亲");
        relationNames.put("21", "母亲");
        relationNames.put("22", "岳父");
        relationNames.put("23", "岳母");
        relationNames.put("30", "爷爷");
        relationNames.put("31", "奶奶");
        relationNames.put("32", "外公");
        relationNames.put("33", "外婆");
        relationNames.put("50", "亲属");
        relationNames.put("60", "邻居");
        relationNames.put("99", "其他");


        bloodTypeNames = new HashMap();
        bloodTypeNames.put("0", "未知");
        bloodTypeNames.put("1", "A型");
        bloodTypeNames.put("2", "B型");
        bloodTypeNames.put("3", "O型");
        bloodTypeNames.put("4", "AB型");
        bloodTypeNames.put("5", "Rh阴性");
        bloodTypeNames.put("6", "Rh阳性");
        bloodTypeNames.put("9", "其他");

        Intent intent = getIntent();
        // Whether this extra is present decides between edit mode and add mode.
        PatientModel patientModel0 = (PatientModel) intent.getSerializableExtra(KEY_PATIENT_FOR_EDIT);
        if(patientModel0 != null) {
            editType = EDIT_TYPE_EDIT;
            patientModel = patientModel0;

            // Must run after both label tables above are filled, because it looks up labels in
            // them.
            bindViewData();
        }else{
            editType = EDIT_TYPE_ADD;
            patientModel = new PatientModel();
        }
        // Read before initView, which uses it to decide whether the ID field can be edited.
        editIdCard = intent.getBooleanExtra("editIdCard", false);
        initView();

    }
    
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month arrives zero-based, so 1 is added. Month and day are padded to two digits, so
        // month 2 and day 5 give "03" and "05".
        String newMnoth = String.valueOf(month + 1);
        if (newMnoth.length() == 1) {
            newMnoth = "0" + newMnoth;
        }
        String newDay = String.valueOf(day);
        if (newDay.length() == 1) {
            newDay = "0" + newDay;
        }// 0-11 so 1 added
        mDate = year + "-" + newMnoth + "-" + newDay;
    }

 

    @OnClick(R.id.container_patient)
    void onClickChooseSituation(View view){
        Intent intent = new Intent(this, ChoosePatientStateActivity.class);
        // Passes the current situations so the chooser starts from them.
        intent.putExtra("situations", (ArrayList<PsModel>)patientModel.getPatients());
        startActivityForResult(intent, REQUEST_CODE_SITUATION);
    }

    @OnClick(R.id.rl_relationship)
    void onClickChooseRelation(View view){
        Intent intent = new Intent(this, ChoosePatientRelationActivity.class);
        // The relation and blood type choosers receive the current label text, not the numeric
        // code.
        intent.putExtra("relationship", contentRelation.getText());
        startActivityForResult(intent, REQUEST_CODE_RELATION);
    }

    @OnClick(R.id.rl_bloodType)
    void onClickChooseBloodType(View view){
        Intent intent = new Intent(this, ChoosePatientBloodTypeActivity.class);
        intent.putExtra("bloodtype", tvBloodType.getText());
        startActivityForResult(intent, REQUEST_CODE_BLOOD_TYPE);
    }

    @OnClick(R.id.tv_tips)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tips:
                Intent intent=new Intent(this ,AdWebActivity.class);
                intent.putExtra("url", "http://app.example/insurance.html");
                intent.putExtra("title", "保险服务");
                startActivity(intent);
                break;
        }
    }
}
