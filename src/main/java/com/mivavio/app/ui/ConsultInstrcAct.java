/*
 * Entry screen for consultations. It sets its title; tapping the doctor or nurse row opens
 * ConsultDepartmentAct with an ntype extra, and tapping the toolbar closes the screen.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;

public class ConsultInstrcAct extends DDActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_nurse)
    LinearLayout llNurse;
    @Bind(R.id.ll_doctor)
    LinearLayout llDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText("咨询服务");
    }

    @OnClick({ R.id.common_toolbar,R.id.ll_doctor, R.id.ll_nurse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_toolbar:
                finish();
                break;
            case R.id.ll_doctor:
                // ConsultDepartmentAct treats 2 as nurse and any other value as doctor, so 3 here
                // selects the doctor layout and title there and is passed on to its server list.
                startActivity(new Intent(ConsultInstrcAct.this, ConsultDepartmentAct.class).putExtra("ntype", 3));
                break;
            case R.id.ll_nurse:
                // 2 is the one value ConsultDepartmentAct checks for to show its nurse panel and
                // nursing title.
                startActivity(new Intent(ConsultInstrcAct.this, ConsultDepartmentAct.class).putExtra("ntype", 2));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consult_instruction;
    }
}
