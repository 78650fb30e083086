/*
 * Lets the signed-in user edit their name, ID card number, sex and birth date. onCreate loads the
 * current user from UserManager and fills the form. Tapping the age field opens a date picker
 * whose result is stored both as the field's text and as its tag. Submit validates the input and
 * sends it through updateUserInfo behind a loading dialog. On a non-null response, the same values
 * are written into the shared user model and the screen closes.
 */
package com.mivavio.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.IdCardUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class EditUserInfoActivity extends DDActivity implements DatePickerDialog.OnDateSetListener {

    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.sex_spinner)
    AppCompatSpinner sexSpinner;
    @Bind(R.id.edit_nickname)
    EditText editNickname;
    @Bind(R.id.edit_icd)
    EditText editIcd;


    /**
     * Taken from UserManager in onCreate; this same object is mutated and stored back after a
     * successful update.
     */
    BasePersonModel basePersonModel;

    @OnClick({R.id.age_tv, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.age_tv:
                selectAge();
                break;
            case R.id.submit:
                checkInput();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViewData dereferences this model and its sex without null checks, so a current user
        // with a sex value must already exist.
        basePersonModel = UserManager.getInstance().getCurrentUser();
        bindViewData();
    }

    private void bindViewData() {
        editNickname.setText(basePersonModel.getName());
        editIcd.setText(basePersonModel.getIdcard());
        // Position 0 is never selected here; any stored value other than "M" maps to position 2.
        int sexIndex = 1;
        if (!basePersonModel.getOriginSex().equals("M")) {
            sexIndex = 2;
        }
        sexSpinner.setSelection(sexIndex);
        if (!TextUtils.isEmpty(basePersonModel.getBiry())) {
            ageTv.setText(basePersonModel.getBiry());
            // The tag, not the displayed text, is what checkInput sends, so the tag stays null
            // when no birth date is stored or picked.
            ageTv.setTag(basePersonModel.getBiry());
        }
    }

    private void selectAge() {
        Calendar c = Calendar.getInstance();
        // The picker opens on today's date, not on the stored birth date.
        DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "Datepickerdialog");

    }

    private void checkInput() {
        final String nickname = editNickname.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(EditUserInfoActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        final String idCard = editIcd.getText().toString().trim();
        IdCardUtils idCardUtils = new IdCardUtils();
        // An empty ID card passes and is sent as an empty string; only non-empty values go through
        // the format check.
        if (!TextUtils.isEmpty(idCard) && !idCardUtils.isValidAnyIdCard(idCard)) {
            Toast.makeText(EditUserInfoActivity.this, "身份证号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner's 男 is "M"; the form shows every other stored sex as 女.
        final String sex = sexSpinner.getSelectedItemPosition() == 1 ? "M" : "F";
        // This is null when no birth date was loaded or picked.
        final String biry = (String) ageTv.getTag();
        final LoadingDialog dialog = new LoadingDialog(EditUserInfoActivity.this);
        dialog.show();
        ApiManager2.getInstance().getApiService().updateUserInfo(new OrangeResponse<BaseResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // The local model changes only on a non-null response; otherwise the screen stays
                // open and the cached user is untouched.
                if (response != null) {

                    basePersonModel.setName(nickname);
                    basePersonModel.setIdcard(idCard);
                    basePersonModel.setSex(sex);
                    basePersonModel.setBiry(biry);
                    UserManager.getInstance().setCurrentUser(basePersonModel);
                    finish();
                }
            }
        }, nickname, idCard, sex, biry);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, so 2 becomes "3" and is then padded to "03".
        String m = String.valueOf(monthOfYear + 1);
        if (m.length() == 1) {
            m = "0" + m;
        }
        // Only the month is padded: monthOfYear 2 with day 5 gives "-03-5" after the year.
        String d = year + "-" + m + "-" + dayOfMonth;
        ageTv.setTag(d);

        ageTv.setText(d);

    }
}
