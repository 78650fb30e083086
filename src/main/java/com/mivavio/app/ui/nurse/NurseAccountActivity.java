/*
 * Shows the nurse's name, withdrawable balance and total income. It first uses the cached current
 * user if that is a NurseModel, then loads fresh data from the server, which also updates the
 * cache. Ten entry rows share one click handler: ENTRIES and TARGETS are parallel arrays, so the
 * row id at index i opens the activity at the same index. Each entry is started for a result, and
 * RESULT_OK from any of them reloads the account. The withdrawal row first loads the bank cards
 * into BankCardManager and opens only when that response arrives.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.ui.EmployeeCardActivity;
import com.mivavio.app.ui.IdCardIdentifyAct;
import com.mivavio.app.ui.MySkillAct;
import com.mivavio.app.ui.ResumeActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.nurse.bankcards.CardListResponce;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.ui.order.OrderListActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

/**
 * 护士账户: the nurse's balance and income, and the entries to identity, qualification, skills,
 * resume, employee card, bank cards, bills, withdrawal, profile and orders.
 */
public class NurseAccountActivity extends DDActivity implements View.OnClickListener {

    /**
     * Every entry shares this one request code, so onActivityResult cannot tell which screen
     * answered.
     */
    private static final int REQUEST_UPDATE = 1;
    /**
     * Must keep the same length and order as TARGETS. For example, R.id.ll_bill is at index 6 and
     * opens BillListActivity. An id here with no class at the same index would put TARGETS[i] out
     * of bounds.
     */
    private static final int[] ENTRIES = {R.id.ll_identify, R.id.ll_qualification, R.id.ll_skill, R.id.ll_resume,
            R.id.ll_employee_card, R.id.ll_bank_card, R.id.ll_bill, R.id.ll_take_cash, R.id.ll_nurse_info, R.id.ll_orders};
    private static final Class<?>[] TARGETS = {IdCardIdentifyAct.class, NurseQualificationCertAct.class, MySkillAct.class,
            ResumeActivity.class, EmployeeCardActivity.class, BankCardManageActivity.class, BillListActivity.class,
            TakeCashActivity.class, NurseInfoActivity.class, OrderListActivity.class};

    /**
     * Stays null until bindNurse runs, so an entry opened before then gets null nurse extras.
     */
    private NurseModel nurse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nurse_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nurse_account);
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
        // Binding the cached user first shows figures at once while the request is still running.
        if (UserManager.getInstance().getCurrentUser() instanceof NurseModel) {
            bindNurse((NurseModel) UserManager.getInstance().getCurrentUser());
        }
        loadNurse();
    }

    private void loadNurse() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
            @Override
            public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null && response.getNurseInfo() != null) {
                    // The fresh NurseModel replaces the cached current user before binding, so
                    // screens that read UserManager see the same values.
                    UserManager.getInstance().setCurrentUser(response.getNurseInfo());
                    bindNurse(response.getNurseInfo());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, HttpApi.getCurrentUserType() + "");
    }

    private void bindNurse(NurseModel nurse) {
        this.nurse = nurse;
        ((TextView) findViewById(R.id.name_tv)).setText(nurse.getName());
        ((TextView) findViewById(R.id.tv_balance)).setText(getString(R.string.nurse_balance, PriceFormatter.formatPrice(nurse.getWithdrawalBalance())));
        ((TextView) findViewById(R.id.tv_income)).setText(getString(R.string.nurse_income, PriceFormatter.formatPrice(nurse.getTotalIncome())));
    }

    @Override
    public void onClick(final View v) {
        // Every row except withdrawal opens straight away.
        if (v.getId() != R.id.ll_take_cash) {
            open(v.getId());
            return;
        }
        // As MineFragment does: the withdrawal screen reads the cards loaded here.
        ApiManager2.getInstance().getApiService().getCardList(new OrangeResponse<CardListResponce>() {
            @Override
            public void onSuccess(CardListResponce response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    BankCardManager.getInstance().setBankCards(response.getData());
                    // The withdrawal screen is opened only from here, after the cards are stored,
                    // so it never opens without a non-null card response.
                    open(v.getId());
                }
            }
        }, HttpApi.getCurrentUserType());
    }

    private void open(int id) {
        // A linear search over the ten ids, where the matching index picks the target class.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == id) {
                Intent intent = new Intent(this, TARGETS[i]);
                // The nurse goes in under both "nurse" and NurseInfoActivity.KEY_NURSR_MODEL, so a
                // target that reads either key finds it.
                intent.putExtra("nurse", nurse);
                intent.putExtra(NurseInfoActivity.KEY_NURSR_MODEL, nurse);
                startActivityForResult(intent, REQUEST_UPDATE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Identity and qualification submissions answer RESULT_OK; the account is then reloaded.
        if (requestCode == REQUEST_UPDATE && resultCode == RESULT_OK) {
            loadNurse();
        }
    }
}
