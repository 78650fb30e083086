/*
 * Shows the current user's bank card, or an add-card prompt when none is saved. onCreate reads the
 * card from the logged-in user and calls bindViewData, and a BankCardEvent replaces the card and
 * rebinds the same views. Both the add-card text and the edit menu action open
 * EditBankCardActivity with startActivity, so changed card data comes back only through the event
 * handler, not as an activity result.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardManageActivity extends DDActivity {

    @Bind(R.id.addcard_tv)
    TextView addcardTv;
    @Bind(R.id.card_container)
    ViewGroup cardContainer;
    @Bind(R.id.logo_iv)
    ImageView logoIv;
    @Bind(R.id.bank_tv)
    TextView bankTv;
    @Bind(R.id.card_tv)
    TextView cardTv;

    /**
     * Null until onCreate fills it, then replaced by each BankCardEvent.
     */
    private BankModel bankModel;
    @OnClick(R.id.addcard_tv)
    public void click(View v){
        switch (v.getId()){
            case R.id.addcard_tv:
                Intent startIntent = new Intent(BankCardManageActivity.this, EditBankCardActivity.class);
                startActivity(startIntent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_manage;
    }

    /**
     * A card counts as present only when its bank name is non-empty; a card with an account number
     * but no bank name still shows the add prompt. logoIv is not set here.
     */
    private void bindViewData(){
        if(bankModel != null && !TextUtils.isEmpty(bankModel.getBankName())){
            addcardTv.setVisibility(View.GONE);
            cardContainer.setVisibility(View.VISIBLE);
            bankTv.setText(bankModel.getBankName());
            cardTv.setText(bankModel.getAccountNo());
        }else {
            addcardTv.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BasePersonModel model = UserManager.getInstance().getCurrentUser();
        // Any user that is not a NurseModel is cast to HouseCompanyModel.
        if(model instanceof  NurseModel){
            NurseModel nurseModel = (NurseModel) model;
            bankModel = nurseModel.getBank();
        }else {
            HouseCompanyModel houseCompanyModel = (HouseCompanyModel)model;
            bankModel = houseCompanyModel.getBank();
        }
        bindViewData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on the main thread because bindViewData changes views; a null bankCard switches the
     * screen back to the add prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardEvent bankCardEvent){
        bankModel = bankCardEvent.bankCard;
        bindViewData();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_edit:
                Intent startIntent = new Intent(BankCardManageActivity.this, EditBankCardActivity.class);
                startActivity(startIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
