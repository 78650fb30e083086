/*
 * Gets an order id from either a serialized OrderModel or a pushOrderId string, then loads that
 * order and shows it; the screen closes if neither gives an id. bindOrder writes each labelled
 * field and shows or hides the action buttons based on the status, the caller's role and the
 * comment ids. onClick maps each button to its screen or to a cancel dialog. The order is loaded
 * again on onRestart and when an OrderSelectedEvent arrives for the same oid.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.OrderDetailResponse;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.OrderCancelReasonAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.ui.order.epidemiology.EpidemiologyDetailActivity;
import com.mivavio.app.ui.order.estimate.EstimateActivity;
import com.mivavio.app.ui.user.UserDetailAct;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情: loads one order by id ("order_model" from the lists, "pushOrderId" from messages and
 * push) and offers the actions its state allows, as the order list rows do.
 */
public class OrderDetailActivity extends DDActivity implements View.OnClickListener {

    /**
     * All eight buttons get the listener up front, and bindOrder then sets which ones are visible.
     * bindOrder never changes btn_estimate, so that button keeps the visibility set in the layout.
     */
    private static final int[] BUTTONS = {R.id.btn_pay, R.id.btn_cancel, R.id.btn_comment, R.id.btn_see_comment,
            R.id.btn_cancel_reason, R.id.btn_epidemiology, R.id.btn_estimate, R.id.btn_user_detail};

    /**
     * Fixed in onCreate and used for every reload. order stays null until the first load succeeds.
     */
    private String oid;
    private OrderModel order;
    private boolean isUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.order_detail);
        // Worked out once from the current user type. Type 1 follows the user-side rules in
        // bindOrder and onClick, and any other type follows the nurse-side rules.
        isUser = HttpApi.getCurrentUserType() == 1;
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        OrderModel model = getSerializable("order_model");
        // A serialized model takes priority over the push extra. Only its oid is kept, and
        // everything else is fetched again.
        oid = model != null ? model.getOid() : getStringExtra("pushOrderId");
        if (TextUtils.isEmpty(oid)) {
            finish();
            return;
        }
        loadOrder();
    }

    private void loadOrder() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getOrderDetail(new OrangeResponse<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null && response.getOrderModel() != null) {
                    // A null response or null order leaves the previously shown order unchanged.
                    order = response.getOrderModel();
                    bindOrder();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, oid);
    }

    /**
     * Each label string is a format with one argument. Null text becomes an empty string so the
     * format does not print the word null.
     */
    private void setText(int id, int label, String text) {
        ((TextView) findViewById(id)).setText(getString(label, text == null ? "" : text));
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void bindOrder() {
        // Joins the service names with commas, so services A, B and C give "A,B,C". A null list
        // gives an empty string.
        String services = "";
        if (order.getSps() != null) {
            for (PsModel ps : order.getSps()) {
                services += (services.isEmpty() ? "" : ",") + ps.getName();
            }
        }
        setText(R.id.tv_status, R.string.order_status, order.getStatusChinese());
        setText(R.id.tv_order_no, R.string.order_no, order.getOid());
        setText(R.id.tv_service, R.string.order_service, services);
        setText(R.id.tv_time, R.string.order_time, order.getTime());
        setText(R.id.tv_address, R.string.order_address, order.getAddr());
        setText(R.id.tv_patient, R.string.order_patient, order.getPatient() != null ? order.getPatient().getName() : "");
        setText(R.id.tv_servicer, R.string.order_servicer, order.getNurse() != null ? order.getNurse().getName() + " " + order.getNurse().getPhone() : "");
        setText(R.id.tv_cost, R.string.order_cost, PriceFormatter.formatPrice(order.getCost()));
        setText(R.id.tv_remark, R.string.order_remark, order.getRemark());

        int status = order.getStatus();
        // done covers paid and finished orders, and only these get either comment button.
        boolean done = status == OrderModel.ORDER_STATUS_PAY || status == OrderModel.ORDER_STATUS_FINISH;
        // Each side checks its own comment id. A user is offered a review until userCommentId is
        // set, and a nurse until servicerCommentId is set.
        String commentId = isUser ? order.getUserCommentId() : order.getServicerCommentId();
        show(R.id.btn_pay, isUser && status == OrderModel.ORDER_STATUS_NONPAY);
        // A nurse may open a nearby order that is not yet hers: only her own orders can be cancelled.
        boolean mine = isUser || (order.getNurse() != null && order.getNurse().getId().equals(HttpApi.getCurrentUserId()));
        // Cancel is offered to the owner for NEW and ING orders, and to a user also for ON_ASSIGN.
        // A nurse never sees it for ON_ASSIGN.
        show(R.id.btn_cancel, mine && (status == OrderModel.ORDER_STATUS_NEW || status == OrderModel.ORDER_STATUS_ING
                || (isUser && status == OrderModel.ORDER_STATUS_ON_ASSIGN)));
        // For a done order exactly one of the two comment buttons shows, depending on whether
        // commentId is empty.
        show(R.id.btn_comment, done && TextUtils.isEmpty(commentId));
        show(R.id.btn_see_comment, done && !TextUtils.isEmpty(commentId));
        show(R.id.btn_cancel_reason, status == OrderModel.ORDER_STATUS_CANCEL);
        show(R.id.btn_epidemiology, !TextUtils.isEmpty(order.getEpidemiologyId()));
        show(R.id.btn_user_detail, !isUser && order.getUser() != null);
    }

    @Override
    public void onClick(View v) {
        // Buttons can be tapped before the first load finishes; until then, taps do nothing.
        if (order == null) {
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_pay:
                intent = new Intent(this, PayActivity.class).putExtra("order_model", order);
                break;
            case R.id.btn_cancel:
                if (isUser) {
                    // Cancelling reuses the lists' static dialogs: BaseUserOrderListItemHolder's
                    // for users and BaseNurseOrderLordMoreAdapter's for nurses. The boolean passed
                    // matches the role.
                    BaseUserOrderListItemHolder.showNewDeleteDialog(this, order, true);
                } else {
                    BaseNurseOrderLordMoreAdapter.showNewDeleteDialog(this, order, false);
                }
                break;
            case R.id.btn_comment:
            case R.id.btn_see_comment:
                // Both comment buttons open EvaluateAtc, and edit is true only for btn_comment.
                // The role goes under "editor" when editing and "viewer" when viewing, so a nurse
                // viewing a comment sends viewer=nurse.
                boolean edit = v.getId() == R.id.btn_comment;
                intent = new Intent(this, EvaluateAtc.class).putExtra("order", order).putExtra("from", "nurse")
                        .putExtra("edit", edit).putExtra(edit ? "editor" : "viewer", isUser ? "user" : "nurse");
                break;
            case R.id.btn_cancel_reason:
                intent = new Intent(this, OrderCancelReasonAct.class).putExtra("order", order).putExtra("from", "nurse");
                break;
            case R.id.btn_epidemiology:
                intent = new Intent(this, EpidemiologyDetailActivity.class)
                        .putExtra(EpidemiologyDetailActivity.KEY_EPIDEMIOLOGY_ID, order.getEpidemiologyId());
                break;
            case R.id.btn_estimate:
                intent = new Intent(this, EstimateActivity.class).putExtra("orderId", order.getOid());
                break;
            case R.id.btn_user_detail:
                intent = new Intent(this, UserDetailAct.class).putExtra(UserDetailAct.KEY_USER_MODEL, order.getUser());
                break;
        }
        // The cancel case leaves intent null because its dialog handles everything from there.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Paying or reviewing elsewhere changes the order, so it is reloaded on return.
        loadOrder();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only an event for the order on screen triggers a reload. Events that arrive before the
        // first load are ignored because order is still null.
        if (event instanceof OrderSelectedEvent && order != null && order.getOid().equals(((OrderSelectedEvent) event).order.getOid())) {
            loadOrder();
        }
    }
}
