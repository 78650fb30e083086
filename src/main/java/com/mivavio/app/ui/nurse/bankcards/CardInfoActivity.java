/*
 * Shows one bank card's details, taken from the sticky BankModelBox that BankCardsAdapter posts
 * when a row's check button is pressed. The main-thread subscriber shows the bank name as is. It
 * masks the owner name to two asterisks plus its last character, and decrypts the card number to
 * show only its last four digits.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.CryptoUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardInfoActivity extends DDActivity {

    @Bind(R.id.et_card_owner_name)
    TextView etCardOwnerName;
    @Bind(R.id.et_bank_name)
    TextView etBankName;
    @Bind(R.id.et_card_num)
    TextView etCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_card_info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BankModelBox bankModel) {
        //获取户主姓名
        Log.i("AChilde", "****************" + bankModel.bankModel.toString());
        // Needs a non-empty account name. "ABC" keeps "C", which is shown as "**C".
        String name = bankModel.bankModel.getAccountName().substring(bankModel.bankModel.getAccountName().length() - 1);
        String cardNoStr = CryptoUtils.decryptAes(bankModel.bankModel.getAccountNo());
        // Needs at least four decrypted characters, or substring throws.
        String cardNoStr2 = cardNoStr.substring(cardNoStr.length() - 4);
        etCardNum.setText("**** **** **** "+cardNoStr2);

        etBankName.setText(bankModel.bankModel.getBankName());
        etCardOwnerName.setText("**"+name);

    }
}
