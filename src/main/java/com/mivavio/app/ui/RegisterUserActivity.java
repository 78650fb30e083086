/*
 * Collects a sex choice and a date for the age field, then sends the registration model to the
 * server. The model arrives through the bundle in onCreate, and register writes the sex into it
 * just before the call. A non-null response leads to the login screen, and the date picker only
 * fills the age text view.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.RegisterModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.galtavia.core.http.OrangeResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * @描述 用户注册界面
 */
public class RegisterUserActivity extends DDActivity implements DatePickerDialog.OnDateSetListener {


    @Bind(R.id.sex_spinner)
    AppCompatSpinner sexSpinner;
    @Bind(R.id.age_tv)
    TextView ageTV;
    private RegisterModel registerModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_patient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerModel= (RegisterModel) getSerializable("BUNDLE_KEY_MODEL");
    }

    @OnClick({R.id.age_btn, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.age_btn:
                selectAge();
                break;
            case R.id.submit:
                register();
                break;
        }
    }

    private void register() {
        // Position 0 counts as no choice and stops the registration with a toast.
        int position = sexSpinner.getSelectedItemPosition();
        if(position==0){
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
            return;
        }
        // Position 1 maps to "M" and every later position maps to "F".
        if(position==1){
            registerModel.setSex("M");
        }else{
            registerModel.setSex("F");
        }
        ApiManager2.getInstance().getApiService().registerUser(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bysResult) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(bysResult);
                // Only a non-null response moves on; login is started and this activity finished,
                // so back does not return to the form.
                if(bysResult!=null){
                    onRegisterSuccess();
                }
            }
        },this.registerModel);
    }

    private void onRegisterSuccess() {
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    private void selectAge() {
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, with Calendar.MONTH passed zero-based, the same
        // convention onDateSet receives.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The zero-based month gets 1 added, and a single digit gets a leading zero: month 2
        // becomes "03" and month 10 becomes "11". The day is not padded, so day 5 stays "5", and
        // the tag holds the same string as the text.
        String monthStr = String.valueOf(month + 1);
        String date = year + "-" + (monthStr.length() == 1 ? '0' + monthStr : monthStr) + "-" + day;
        ageTV.setTag(date);
        ageTV.setText(date);
    }
}
