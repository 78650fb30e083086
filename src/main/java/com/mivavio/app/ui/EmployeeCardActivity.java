/*
 * Shows the current user's card. init reads the user from UserManager once, during onCreate, and
 * picks logo, name, duty and phone according to the user's model type; setData then puts them into
 * the bound views. A null duty hides the duty row, which is how company accounts and unknown users
 * differ from nurses.
 */
package com.mivavio.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mivavio.app.R;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;

/**
 * 员工名片
 */
public class EmployeeCardActivity extends DDActivity {

	@Bind(R.id.et_name)
	EditText et_name;
	@Bind(R.id.et_duty)
	EditText et_duty;
	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.iv_photo)
	ImageView iv_photo;
	@Bind(R.id.ll_duty)
	View ll_duty;

	private NurseModel nurseModel = null;
	private HouseCompanyModel companyModel = null;
	
	private void init(){
		BasePersonModel personModel = UserManager.getInstance().getCurrentUser();
		// A nurse supplies all four values, with getNtypeChinese serving as the duty text.
		if(personModel instanceof NurseModel){
			nurseModel = (NurseModel) personModel;
			setData(nurseModel.getLogo(), nurseModel.getName(), nurseModel.getNtypeChinese(), nurseModel.getPhone());
		} else if (personModel instanceof HouseCompanyModel){
			if (personModel != null){
				companyModel = (HouseCompanyModel) personModel;
				setData(companyModel.getLogo(), companyModel.getName(), null, companyModel.getPhone());
			}
		} else {
			// Any other type, including a null user, gives an empty card with the duty row hidden;
			// instanceof is false for null, so neither cast is attempted.
			setData("", "", null, "");
		}
	}

	private void setData(String logo, String name, String duty, String phone){
		// isBlank treats null, empty and whitespace-only logos alike: no load is started, and
		// iv_photo keeps whatever its layout shows.
		if (!cz.msebera.android.httpclient.util.TextUtils.isBlank(logo)){
			RequestOptions options = new RequestOptions()
					.fitCenter()
					.placeholder(R.drawable.ic_coupon_grey_bg)
					.error(R.drawable.ic_coupon_grey_bg);
			RequestBuilder<Drawable> builder = Glide.with(this)
					.load(logo);
			builder.apply(options)
					.into(iv_photo);
		}
		et_name.setText(name);
		// Only null hides the row; an empty duty string still shows the row, with empty text.
		if (duty == null){
			ll_duty.setVisibility(View.GONE);
		} else {
			et_duty.setText(duty);
		}
		et_phone.setText(phone);
	}

	@Override
	protected int getLayoutId(){
		return R.layout.activity_employee_card;
	}
	
	@OnClick(R.id.top_icon_left)
	public void finish(View view){
		// This resolves to Activity's no-argument finish rather than this overload, so there is no
		// recursion.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The card is filled once per creation, so a change of user while the screen is open does
		// not show up.
		init();
	}
}
