/*
 * Fills one order row of a recycler list from an OrderModel. setData stores the model, then shows
 * the user's avatar, name and call action, followed by time, cost and address. deleteOrder reads
 * that stored model: it sends the model to the delete API and posts it in an OrderSelectedEvent
 * once the request succeeds, so setData must have run first. The view fields are assigned through
 * @Bind by the generated binder.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.BaseResponse;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseNurseOrderListItemHolder extends OrangeRecyclerViewHolder<OrderModel> {

    @Bind(R.id.avatar_iv)
    protected ImageView avatarIv;
    @Bind(R.id.time_tv)
    protected TextView timeTv;
    @Bind(R.id.name_tv)
    protected TextView nameTv;
    @Bind(R.id.cost_tv)
    protected TextView costTv;
    @Bind(R.id.location_tv)
    protected TextView locationTv;
    @Bind(R.id.call_btn)
    protected TextView callBtn;

    public BaseNurseOrderListItemHolder(View itemView) {
        super(itemView);
    }

    private OrderModel orderModel;

    /**
     * Sends the stored order's id, its type and the given state to the delete endpoint. The
     * OrderSelectedEvent for that same model is posted only from onSuccess.
     */
    private void deleteOrder(final String state) {
        ApiManager2.getInstance().getApiService().deleteOrder(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                EventBus.getDefault().post(
                        new OrderSelectedEvent(orderModel));
            }
        }, orderModel.getOid(), state, orderModel.getOtype());
    }

    /**
     * Time is only set when the model has a value, so a recycled row can keep the previous
     * order's time; user name, avatar and call action are cleared when missing.
     */
    @Override
    public void setData(OrderModel data) {
        super.setData(data);
        orderModel = data;

        // User info
        final BasePersonModel person = data.getUser();
        // When the order has no user, the avatar, name and call button keep whatever the recycled
        // row showed before.
        if (person != null) {
            if (!TextUtils.isEmpty(person.getLogo())) {
                avatarIv.setImageURI(Uri.parse(person.getLogo()));
            } else {
                avatarIv.setImageURI(null);
            }
            if (!TextUtils.isEmpty(person.getName())) {
                nameTv.setText(person.getName());
            } else {
                nameTv.setText("");
            }
            if (!TextUtils.isEmpty(person.getPhone())) {
                // The phone number sits in the view tag, and the listener reads that tag at click
                // time to build the tel: URI.
                callBtn.setTag(person.getPhone());
                callBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = (String) callBtn.getTag();
                        // ACTION_CALL places the call directly instead of opening the dialer, and
                        // Android requires the CALL_PHONE permission for it.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        view.getContext().startActivity(intent);
                    }
                });
            } else {
                // Removing both tag and listener stops a recycled row from calling the previous
                // order's number.
                callBtn.setTag(null);
                callBtn.setOnClickListener(null);
            }
        }

        // Service names, joined but not displayed
        List<PsModel> services = data.getSps();
        if (services != null) {
            // The comma is added only once the buffer is non-empty, so names A and B give "A,B",
            // while an empty first name means the second gets no leading comma.
            StringBuffer sb = new StringBuffer();
            for (PsModel service : services) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(service.getName());
            }
        }

        // Time, cost and address
        if (!TextUtils.isEmpty(data.getTime())) {
            timeTv.setText(data.getTime());
        }
        // The cost is appended after the yuan sign with no formatting, so a cost of 120 shows
        // "¥120".
        costTv.setText("¥" + data.getCost());
        // The address is set unconditionally, so unlike the time it never keeps a recycled row's
        // value.
        locationTv.setText(data.getAddr());
    }
}
