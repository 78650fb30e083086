/*
 * Lists the current user's bank cards and returns the tapped one to the screen that opened this
 * activity. onCreate runs initView, which builds an empty list and an adapter sharing it, then
 * initData fetches the cards, moves the default to the top and hands the list to the adapter.
 * EventBus subscribers keep it current: a BankModelHolder appends a card, a NamePair "lastone"
 * shows the empty view, and a BankCardEvent re-sorts after the default changes.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.nurse.TakeCashActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CardListActivity extends DDActivity {


    @Bind(R.id.rv_card_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_no_address)
    ImageView ivNoAddress;

    /**
     * Same object as the adapter's list, so sorting or appending here changes the rows shown once
     * the adapter is notified.
     */
    List<BankModel> mBankCards;
    BankCardsAdapter mBankCardsAdapter;
    HouseCompanyModel houseCompanyModel;
    NurseModel nurseModel;

    /**
     * Current user from UserManager; its type goes to getCardList and to the adapter's requests.
     */
    BasePersonModel basePersonModel;

    /**
     * The loading dialog is dismissed in both onSuccess and onFinish, so it also closes after a
     * failure.
     */
    private void initData() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService()
                .getCardList(new OrangeResponse<CardListResponce>() {

                    @Override
                    public void onSuccess(CardListResponce response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        // The empty view shows when the code is not 0 or no cards came back.
                        if (response.getCode() == 0 && response.getData().size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            ivNoAddress.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            ivNoAddress.setVisibility(View.VISIBLE);
                        }
                        Log.i("AChilde", "获取后台数据 :  " + response.getData().toString());
                        // Cards are appended to mBankCards without clearing it; initView is the
                        // only caller.
                        for (int i = 0; i < response.getData().size(); i++) {
                            mBankCards.add(response.getData().get(i));
                        }
                        Log.i("AChilde", "获取后台数据成功 加载为 " + mBankCards.toString());
                        // Sorting before setItem puts the default card at index 0, which matches
                        // the mselectedPos of 0 that setItem sets.
                        sortBankList();
                        mBankCardsAdapter.setItem(mBankCards);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, throwable, errorResponse);
                        Log.i("AChilde", "GetCardList had failed " + statusCode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, basePersonModel.getType());
    }

    /**
     * mBankCards and basePersonModel are set before the adapter is built, because both the adapter
     * and initData read them.
     */
    private void initView() {
        mBankCards = new ArrayList<>();
        basePersonModel = UserManager.getInstance().getCurrentUser();
        Log.i("AChilde", "intData()执行后  " + mBankCards.toString());
        mBankCardsAdapter = new BankCardsAdapter(mBankCards, mRecyclerView, basePersonModel.getType());
        if (basePersonModel instanceof NurseModel) {
            nurseModel = (NurseModel) basePersonModel;
        } else if (basePersonModel instanceof HouseCompanyModel) {
            houseCompanyModel = (HouseCompanyModel) basePersonModel;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mBankCardsAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        initData();

        //设置点击事件传到takecash
        mBankCardsAdapter.setOnItemClickListner(new BankCardsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CardListActivity.this, TakeCashActivity.class);
                intent.putExtra("fromCardList", "true");
                intent.putExtra("bankName", mBankCards.get(position).getBankName());
                // The number is passed as stored on the model, the same value the adapter decrypts
                // before display.
                intent.putExtra("accountNo", mBankCards.get(position).getAccountNo());
                intent.putExtra("accountName", mBankCards.get(position).getAccountName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Returns true only when the id card, head image and real name checks all equal "4" and the
     * qualification check equals "4". Each failing group shows its own toast, so both can appear.
     * It needs houseCompanyModel, which initView sets only for a HouseCompanyModel user.
     */
    private Boolean judgeHouseQualification(){
        Boolean isPass=true;
        if(houseCompanyModel.getAuthIdcard().equals("4")&&houseCompanyModel.getAuthHeadImg().equals("4")&&houseCompanyModel.getAuthRealName().equals("4")){

        }else{
            ToastUtils.showToast(this,"身份验证未通过");
            isPass=false;
        }

        if(houseCompanyModel.getAuthQualification().equals("4")){

        }else{
            ToastUtils.showToast(this,"资格验证未通过");
            isPass=false;
        }
        return isPass;
    }

    /**
     * Same checks as judgeHouseQualification but on nurseModel, which initView sets only for a
     * NurseModel user.
     */
    private Boolean judgeQualification(){
        Boolean isPass=true;
        if(nurseModel.getAuthIdcard().equals("4")&&nurseModel.getAuthHeadImg().equals("4")&&nurseModel.getAuthRealName().equals("4")){

        }else{
            ToastUtils.showToast(this,"身份验证未通过");
            isPass=false;
        }

        if(nurseModel.getAuthQualification().equals("4")){

        }else{
            ToastUtils.showToast(this,"资格验证未通过");
            isPass=false;
        }
        return isPass;
    }


        @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_card_list;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Appends at index mBankCards.size(), the slot after the last card; addItem inserts into this
     * same list and updates BankCardManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankModelHolder bankModels) {
        mBankCardsAdapter.addItem(bankModels.bankModel, mBankCards.size());

    }

    /**
     * Reacts to the NamePair that BankCardsAdapter.rmItem posts after the only card is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastEvent(NamePair name) {
        if (name.getFirstName() == "lastone") {
            tvEmpty.setVisibility(View.VISIBLE);
            ivNoAddress.setVisibility(View.VISIBLE);
        }
        ;
    }

    /**
     * Moves the first card with status 2 to index 0 and stops; the others keep their order.
     * Statuses [1,1,2,1] become [2,1,1,1]. The break ends the loop right after the list is
     * changed.
     */
    private void sortBankList() {
        //调集合的元素顺序排序，把留存默认的卡片放在首位
        for (int i = 0; i < mBankCards.size(); i++) {
            if (2 == mBankCards.get(i).getStatus()) {
                BankModel bankModel = mBankCards.get(i);
                mBankCards.remove(i);
                mBankCards.add(0, bankModel);
                break;
            }
        }
        BankCardManager.getInstance().setBankCards(mBankCards);
    }

    /**
     * A new default card moves to the top of the list shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BankCardEvent event) {
        sortBankList();
        // setItem resets the adapter's selected index to 0, where the re-sort just placed the
        // default card.
        mBankCardsAdapter.setItem(mBankCards);
    }

    @OnClick(R.id.btn_card_add)
    void clickAdd(View view) {
        startActivity(new Intent(this, AddCardActivity.class));
    }

}
