/*
 * Lets the user choose an institution and a department for a doctor or nurse consultation, then
 * opens ServersListAct with those choices. Tapping the location row fetches institutions and
 * rebuilds dataBeanList as a placeholder at index 0 followed by the fetched entries. It then opens
 * a picker whose option i lines up with list entry i, and the confirmed index is kept in
 * InstitudeIndex. Tapping a department row calls jump with a department code, and jump reads
 * InstitudeIndex to build the institution extra.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.response.InstitudeListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class ConsultDepartmentAct extends DDActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.rl_institude_location)
    RelativeLayout rlInstitudeLocation;
    @Bind(R.id.ll_first)
    LinearLayout llFirst;
    @Bind(R.id.ll_second)
    LinearLayout llSecond;
    @Bind(R.id.ll_third)
    LinearLayout llThird;
    @Bind(R.id.ll_fourty)
    LinearLayout llFourty;
    @Bind(R.id.ll_fifty)
    LinearLayout llFifty;
    @Bind(R.id.ll_sixty)
    LinearLayout llSixty;
    @Bind(R.id.ll_seventy)
    LinearLayout llSeventy;
    @Bind(R.id.ll_eighty)
    LinearLayout llEighty;
    @Bind(R.id.ll_ninety)
    LinearLayout llNinety;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.ll_nurse)
    LinearLayout llNurse;
    @Bind(R.id.ll_doctor)
    LinearLayout llDoctor;
    /**
     * Fixed value sent as the last argument of the institution request; it is separate from ntype,
     * whose name differs only in case.
     */
    int nType = 20;
    /**
     * Consult kind read from the launching intent: 2 selects the nurse layout, and every other
     * value, including the default 0, selects the doctor layout. The value is forwarded unchanged
     * to ServersListAct.
     */
    int ntype = 0;
    /**
     * Index-aligned with the picker options: position 0 is an empty placeholder for the nationwide
     * choice, and positions 1..n hold the fetched institutions.
     */
    List<InstitudeListResponse.DataBean> dataBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call, so it must come before the visibility and
        // title updates below.
        ButterKnife.bind(this);
        ntype = getIntent().getIntExtra("ntype", 0);
        if (ntype == 2) {
            llNurse.setVisibility(View.VISIBLE);
            llDoctor.setVisibility(View.GONE);
            tvTitle.setText("护理咨询");
        } else {
            llNurse.setVisibility(View.GONE);
            llDoctor.setVisibility(View.VISIBLE);
            tvTitle.setText("医生咨询");
        }
        dataBeanList = new ArrayList<>();


    }

    /**
     * Picker position last confirmed by the user. The initial value 0 means no specific
     * institution, so jump sends "all" until a real choice is made.
     */
    int InstitudeIndex = 0;


    private void getInstitudeList() {
        TextUtils.isEmpty(CityManager.getInstance().getCityText());
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getInstitudeList(new OrangeResponse<InstitudeListResponse>() {
            @Override
            public void onSuccess(InstitudeListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                dialog.dismiss();
                // A null response or null data leaves dataBeanList and InstitudeIndex as they were
                // and shows no picker.
                if (response == null || response.getData() == null) {
                    return;
                }
                // Cleared first so repeated taps on the location row do not stack old entries. The
                // placeholder then keeps offsets aligned: for example, 3 fetched institutions give
                // a list of 4, and picker index 2 maps to the second fetched one.
                dataBeanList.clear();
                // placeholder entry for the nationwide option at index 0
                dataBeanList.add(new InstitudeListResponse.DataBean());
                dataBeanList.addAll(response.getData());
                onOptionPicker(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, "", nType);
    }

    public void onOptionPicker(InstitudeListResponse response) {

        // "全国" goes first to match the placeholder at dataBeanList index 0, followed by each
        // company name in response order.
        List<String> items = new ArrayList<>();
        items.add("全国");
        for (InstitudeListResponse.DataBean dataBean : response.getData()) {
            items.add(dataBean.getCompany());
        }
        String[] opts = (String[]) items.toArray(new String[items.size()]);
        OptionPicker picker = new OptionPicker(this, opts);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(1f);
        picker.setShadowColor(Color.WHITE, 40);
        picker.setDividerColor(getResources().getColor(R.color.green));
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        // The wheel always opens on the first option whatever InstitudeIndex holds, but
        // InstitudeIndex changes only when the user confirms a pick.
        picker.setSelectedIndex(0);
        picker.setSubmitTextColor(getResources().getColor(R.color.black));
        picker.setCancelTextColor(getResources().getColor(R.color.black));
        picker.setTextColor(getResources().getColor(R.color.green));
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvLocation.setText(item);
                // The label and the index are set only here, so they always change together.
                InstitudeIndex = index;
            }
        });
        picker.show();
    }


    @OnClick({R.id.common_toolbar, R.id.rl_institude_location, R.id.ll_first, R.id.ll_second,
            R.id.ll_third, R.id.ll_fourty, R.id.ll_fifty, R.id.ll_sixty,
            R.id.ll_seventy, R.id.ll_eighty, R.id.ll_ninety, R.id.ll_all})
    public void onViewClicked(View view) {
        // Department codes are fixed numbers: the first six rows send 10 to 15, ll_seventy sends
        // 17, ll_eighty 16, ll_ninety 99 and ll_all 0.
        switch (view.getId()) {
            case R.id.common_toolbar:
                finish();
                break;
            case R.id.rl_institude_location:
                getInstitudeList();
                break;
            case R.id.ll_first:
                jump(10);
                break;
            case R.id.ll_second:
                jump(11);
                break;
            case R.id.ll_third:
                jump(12);
                break;
            case R.id.ll_fourty:
                jump(13);
                break;
            case R.id.ll_fifty:
                jump(14);
                break;
            case R.id.ll_sixty:
                jump(15);
                break;
            case R.id.ll_seventy:
                jump(17);
                break;
            case R.id.ll_eighty:
                jump(16);
                break;
            case R.id.ll_ninety:
                jump(99);
                break;
            case R.id.ll_all:
                jump(0);
                break;
            default:
                break;
        }
    }

    public void jump(int dep) {
        Intent intent = new Intent(this, ServersListAct.class);
        // Index 0 is the placeholder with no id, so the literal "all" is sent instead. For
        // example, InstitudeIndex 2 sends dataBeanList.get(2).getId(), the second fetched
        // institution.
        if (InstitudeIndex == 0) {
            intent.putExtra("oid", "all");
        } else {
            intent.putExtra("oid", dataBeanList.get(InstitudeIndex).getId());
        }

        intent.putExtra("dep", dep);
        intent.putExtra("ntype", ntype);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consult_department;
    }
}
