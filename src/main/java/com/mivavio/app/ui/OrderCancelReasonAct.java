/*
 * Shows the refund records of one order as a list. onCreate reads the "from" extra and, for
 * "nurse", the serialized order, then bindView attaches an adapter to an initially empty list, and
 * initRefund requests refund records for that order's oid. The asynchronous callback hands the
 * returned list to the adapter and shows or hides the list view by item count. The inner adapter
 * turns each record into a row with time, reason, amount breakdown, payment channel, status and
 * applicant type, using the activity's date format.
 */
package com.mivavio.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.OrderCancelModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.RefundListResponse;
import com.mivavio.app.response.RefundModel;
import com.mivavio.app.ui.base.DDActivity;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//退款流程页面
public class OrderCancelReasonAct extends DDActivity {

    /**
     * Holds the "from" extra; only the value "nurse" causes the order to be read from the intent.
     */
    private String FROM = "";
    private HouseKeepOrderModel hOrder;
    private OrderModel nOrder;
    @Bind(R.id.lv_refund)
    ListView lv_refund;
    /**
     * Shared with the adapter's getView, so it must exist before any row is drawn; it formats to
     * minute precision.
     */
    private SimpleDateFormat sdf;
    RefundApdater adapter;
    /**
     * Starts empty, so the adapter reports zero rows until a response arrives; the success
     * callback later reassigns this field.
     */
    List<RefundModel> refundModels=new ArrayList<>();

    /**
     * Must run before initRefund, because the response callback dereferences adapter.
     */
    private void bindView() {
        adapter = new RefundApdater(this,refundModels);
        lv_refund.setAdapter(adapter);
    }

    /**
     * Maps the cancel type code to a display label; a null model or any code outside N, U, A and H
     * yields an empty string.
     */
    private String getType(OrderCancelModel oc) {
        String type = "";
        if (oc == null)
            return "";
        //取消类型，N服务人员 U发单人 A平台 H机构
        Log.e(OrangeActivity.TAG, "  2222  getType   oc.getType()=" + oc.getType() + " oc=" + oc);
        switch (oc.getType()) {
            case "N":
                type = "服务人员";
                break;
            case "U":
                type = "发单人";
                break;
            case "A":
                type = "平台";
                break;
            case "H":
                type = "机构";
                break;
        }
        return type;
    }

    private void initRefund() {

        // The call passes the order's oid plus 0 and 20; results arrive later through the
        // callback, not on return.
        ApiManager2.getInstance()
                .getApiService()
                .getRefundList(new OrangeResponse<RefundListResponse>() {
                    @Override
                    public void onSuccess(RefundListResponse refundListResponse) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(refundListResponse);
                        // Only a non-null response with code 0 replaces the data, and an empty
                        // data list leaves the adapter on its previous list, since setData is
                        // skipped.
                        if (refundListResponse != null && refundListResponse.getCode() == 0) {
                            refundModels = refundListResponse.getData();
                            if(refundModels.size()>0){
                                adapter.setData(refundModels);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Runs whether or not the response succeeded, so a failed first request
                        // leaves zero rows and hides the list.
                        if (adapter.getCount() > 0) {
                            lv_refund.setVisibility(View.VISIBLE);
                        } else {
                            lv_refund.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }, nOrder.getOid(), 0, 20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Created before bindView and initRefund so that rows drawn from the first response can
        // format their times.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        FROM = intent.getStringExtra("from");
        // The order is only loaded for "nurse"; the log line and initRefund both read it.
        if ("nurse".equals(FROM))
            nOrder = (OrderModel) getIntent().getSerializableExtra("order");
        Log.e(OrangeActivity.TAG, " onCreate   nOrder.getOc()=" + nOrder.getOc() + "  nOrder.getOid()=" + nOrder.getOid());
        // bindView has to precede initRefund so the adapter exists when the callback fires.
        bindView();
        initRefund();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_cancel_reason;
    }


    /**
     * Keeps its own reference to the row list; setData only swaps that reference, so callers must
     * call notifyDataSetChanged afterwards, as initRefund does.
     */
    public class RefundApdater extends BaseAdapter{
        Context context;
        List<RefundModel>lists;
        public  RefundApdater(Context context,List<RefundModel>lists){
            this.context=context;
            this.lists=lists;
        }

        public void setData(List<RefundModel>lists){
            this.lists=lists;
        }

        @Override
        public int getCount() {
            // An empty list gives 0, which makes initRefund hide the list view.
            return this.lists.size();
        }

        @Override
        public Object getItem(int position) {
            return this.lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view=LayoutInflater.from(context).inflate(R.layout.act_refund_item,null);
            TextView tv_whorefund=(TextView)view.findViewById(R.id.tv_whorefund);
            TextView tv_time=(TextView)view.findViewById(R.id.tv_time);
            TextView tv_reason=(TextView)view.findViewById(R.id.tv_reason);
            TextView tv_state=(TextView)view.findViewById(R.id.tv_state);
            TextView tv_moneyback=(TextView)view.findViewById(R.id.tv_moneyback);
            TextView tv_way=(TextView)view.findViewById(R.id.tv_way);
            // The creation time is converted with Long.valueOf and treated as milliseconds since
            // the epoch, formatted in the device time zone.
            tv_time.setText(sdf.format(new Date(Long.valueOf(lists.get(position).getCtime()))));
            tv_reason.setText(lists.get(position).getReason());
            // The amount text is the refund amount, followed in parentheses by only the positive
            // parts: both actual cost and subsidy when both are above zero, just one when only
            // that one is, and nothing when neither is.
            StringBuffer m=new StringBuffer();
            m.append(String.valueOf(lists.get(position).getRefundAmount()));
            Log.d("AChilde","m = " + m.toString());

            if (lists.get(position).getRefundActualCost() > 0.0 && lists.get(position).getRefundGovSubsidyAmount() > 0.0) {
                m.append("(其中实际支付金");
                m.append(refundModels.get(position).getRefundActualCost());
                m.append(",政府补助金");
                m.append(lists.get(position).getRefundGovSubsidyAmount());
                m.append(")");
            } else if (lists.get(position).getRefundActualCost() > 0.0 && lists.get(position).getRefundGovSubsidyAmount() <= 0.0) {
                m.append("(其中实际支付金");
                m.append(lists.get(position).getRefundActualCost());
                m.append(")");
            } else if (lists.get(position).getRefundActualCost() <= 0.0 && lists.get(position).getRefundGovSubsidyAmount() > 0.0) {
                m.append("(其中政府补助金");
                m.append(lists.get(position).getRefundGovSubsidyAmount());
                m.append(")");
            }
            tv_moneyback.setText(m.toString());
            // Payment channel codes map to fixed labels; any code not listed shows the unknown
            // label.
            switch (lists.get(position).getTradeType()){

                case 1:
                    tv_way.setText("支付宝");
                    break;
                case 2:
                    tv_way.setText("微信");
                    break;
                case 10:
                    tv_way.setText("优惠券抵充");
                    break;
                case 3:
                    tv_way.setText("银联");
                    break;
                case 50:
                    tv_way.setText("政府补助金");
                    break;
                case 22:
                    tv_way.setText("微信NATIVE");
                    break;
                case 23:
                    tv_way.setText("微信JSAPI");
                    break;
                case 24:
                    tv_way.setText("微信WEB");
                    break;
                case 25:
                    tv_way.setText("微信MICROPAY");
                    break;
                case 20:
                    tv_way.setText("免费");
                    break;
                default:
                    tv_way.setText("未知");
                    break;
            }
            // Status codes map to review and settlement stages, with the negative codes used for
            // rejection and settlement failure; others show the unknown label.
            switch (lists.get(position).getStatus()){

                case -10:
                    tv_state.setText("审核不通过");
                    break;
                case 10:
                    tv_state.setText("客服审核");
                    break;
                case 20:
                    tv_state.setText("结算中");
                    break;
                case 11:
                    tv_state.setText("财务审核");
                    break;
               case 30:
                    tv_state.setText("已退款");
                    break;
                case -20:
                    tv_state.setText("结算失败");
                    break;
                default:
                    tv_state.setText("未知");
                    break;
            }
            // There is no default branch, so an unlisted applicant type leaves the layout's own
            // text in tv_whorefund.
            switch (lists.get(position).getProposerType()){
                //申请人类型1-用户 2-服务人员 4-机构 128-平台
                case 1:
                    tv_whorefund.setText("用户");
                    break;
                case 2:
                    tv_whorefund.setText("服务人员");
                    break;
                case 4:
                    tv_whorefund.setText("机构");
                    break;
                case 128:
                    tv_whorefund.setText("平台");
                    break;
            }
            return view;
        }
    }
}
