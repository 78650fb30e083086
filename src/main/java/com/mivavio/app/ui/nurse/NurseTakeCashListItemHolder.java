/*
 * Renders one withdrawal record in a list row. The row shows the amount, the fee, the amount minus
 * the fee, and a status label coloured by status code. It also shows the creation and settlement
 * times, the bank name with the last four characters of the decrypted account number, and the
 * record id. setData is the entry point and runs again whenever the row is reused, so each known
 * status branch sets the visibility of the views it controls. The holder registers itself as the
 * row's context menu listener but adds no menu items.
 */
package com.mivavio.app.ui.nurse;

import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.model.TakeCashInfoModel;
import com.mivavio.app.util.CryptoUtils;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.utils.DateUtils;

public class NurseTakeCashListItemHolder extends OrangeRecyclerViewHolder<TakeCashInfoModel> implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    private static final String TAG = "TakeCashList";

    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_create_time)
    TextView tv_create_time;
    @Bind(R.id.tv_transfered_time)
    TextView tv_transfered_time;
    @Bind(R.id.tv_bankName)
    TextView tv_bankName;
    @Bind(R.id.tv_take_cash_id)
    TextView tv_take_cash_id;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_payfee)
    TextView tv_payfee;
    @Bind(R.id.tv_realget)
    TextView tv_realget;

    /**
     * Holds the last non-null record given to setData. A null call leaves this and all the row's
     * text unchanged.
     */
    protected TakeCashInfoModel infoModel;

    public NurseTakeCashListItemHolder(View itemView) {
        super(itemView);
        // Registers this holder for long-press context menus; onCreateContextMenu adds nothing, so
        // no menu items appear.
        itemView.setOnCreateContextMenuListener(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void setData(TakeCashInfoModel data) {
        super.setData(data);
        //根据data  显示item
        if (data == null) return;

        infoModel = data;
        tv_money.setText("提现：¥" + infoModel.getAmount());
        tv_payfee.setText("手续费：¥" + infoModel.getHandlingFee());
        // Net amount is the amount minus the fee: an amount of 100 with a fee of 2 shows 98,
        // printed in the getters' number format.
        tv_realget.setText("实收金额：¥" + (infoModel.getAmount() - infoModel.getHandlingFee()));

        Log.e(TAG, " infoModel.getRemark()=" + infoModel.getRemark() + "  infoModel =" + infoModel.toString());
        //   -100 提现失败  100：审核中 200：结算中 300：提现成功
        if (300 == infoModel.getStatus()) {
            // The success branch shows the formatted settlement time and hides the remark.
            tv_status.setText("提现成功");
            tv_status.setTextColor(tv_status.getContext().getResources().getColor(R.color.green));
            tv_transfered_time.setVisibility(View.VISIBLE);
            tv_transfered_time.setText("结算时间：" + DateUtils.getFormatDate(infoModel.getSettlementTime(), "yyyy-MM-dd HH:mm:ss"));
            tv_remark.setVisibility(View.GONE);

        } else if (-100 == infoModel.getStatus()) {
            // The failure branch hides the settlement time and shows the remark.
            tv_status.setText("提现失败");
            tv_status.setTextColor(tv_status.getContext().getResources().getColor(R.color.red));
            tv_transfered_time.setVisibility(View.GONE);
            tv_remark.setText("提现备注：" + infoModel.getRemark());
            tv_remark.setVisibility(View.VISIBLE);

        } else if (100 == infoModel.getStatus()) {
            // The under-review (100) and settling (200) branches hide both the settlement time and
            // the remark.
            tv_status.setText("审核中");
            tv_status.setTextColor(tv_status.getContext().getResources().getColor(R.color.md_material_blue_600));
            tv_transfered_time.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);

        } else if (200 == infoModel.getStatus()) {
            tv_status.setText("结算中");
            tv_status.setTextColor(tv_status.getContext().getResources().getColor(R.color.md_material_blue_600));
            tv_transfered_time.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
        }

        // Set for every status, including codes outside the four branches. Those codes leave the
        // status label and the time and remark views as an earlier record set them.
        tv_create_time.setText("发起时间：" + DateUtils.getFormatDate(infoModel.getCtime(), "yyyy-MM-dd HH:mm:ss"));
        // The decrypted value must be non-null, because length() is called on it next.
        String accountNoEnc = CryptoUtils.decryptAes(infoModel.getAccountNo());
        String accountNoShow=accountNoEnc;
        // Only the last four characters are kept when the value is longer than four: a
        // 10-character value shows characters 7 to 10, and four or fewer show in full.
        if(accountNoEnc.length()>4)
        {
            accountNoShow = accountNoEnc.substring(accountNoEnc.length() - 4);
        }
        // Wrapped in parentheses and joined directly after the bank name with no space.
        accountNoShow ="("+accountNoShow+")";

        tv_bankName.setText("提现银行：" + infoModel.getBankName()+accountNoShow);
        tv_take_cash_id.setText("提现单号：" + infoModel.getWid());

    }
}
