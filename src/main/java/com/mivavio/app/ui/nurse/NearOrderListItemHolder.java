/*
 * Renders one nearby order row and handles its two actions. setData fills in the patient age,
 * service names, user name, remark, fee, time, a rating derived from the grade, and the
 * straight-line distance from the device. Tapping the distance label forwards the order to the
 * hosting screen's route listener, and tapping the action icon tries to claim the order. A claim
 * is allowed only for a current user of type 2 with status 0 and only for an order not already
 * marked as the user's. A successful claim marks the row, posts a PaymentEvent and opens
 * UsersMainActivity.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.PaymentEvent;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.OnRouteStartClickListener;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.DateUtils2;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.core.http.OrangeResponse;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearOrderListItemHolder extends OrangeRecyclerViewHolder<OrderModel> {

    private static final String TAG = "NearOrderListItemHolder";
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.sex_tv)
    ImageView serTv;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.order_action_view)
    ImageView orderActionView;
    @Bind(R.id.ps_info_tv)
    TextView psInfoTv;
    @Bind(R.id.fee_tv)
    TextView feeTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.choose_ratingbar)
    AppCompatRatingBar chooseRatingBar;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.remark_tv)
    TextView tvRemark;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Taken from the item view's Context in the constructor. That Context must implement
     * OnRouteStartClickListener or the cast throws.
     */
    private OnRouteStartClickListener listener;
    /**
     * Order last passed to setData; both click handlers act on it.
     */
    private OrderModel orderModel;

    public NearOrderListItemHolder(View itemView) {
        super(itemView);
        listener = (OnRouteStartClickListener) itemView.getContext();
    }

    private int getAge(String born) throws Exception {
        return DateUtils2.getAge(DateUtils2.parseDate(born));
    }

    @Override
    public void setData(OrderModel model) {
        super.setData(model);
        // Stored before the null check so the click handlers always see the row's current model,
        // even when it is null.
        orderModel = model;
        if (model == null) return;
        if ("男".equals(model.getPatient().getSexChinese())) {
            serTv.setImageResource(R.drawable.icon_sex_man);
        } else {
            serTv.setImageResource(R.drawable.icon_sex_woman);
        }
        serTv.setVisibility(View.GONE);
        // Picks the age text from the days since birth. At 0 days it shows the raw date string.
        // Under 31 days it shows days, e.g. 12天. Under 366 days it shows whole 30-day months, e.g.
        // 200 days gives 6月. Otherwise it shows years from getAge.
        long daysSince = DateUtils2.daysSince(model.getPatient().getBiry());
        if (daysSince == 0) {
            ageTv.setText(model.getPatient().getBiry());
        } else {
            if (daysSince < 31) {
                ageTv.setText(daysSince + "天");
            } else if (daysSince < 366) {
                long month = daysSince / 30;
                ageTv.setText(month + "月");
            } else {
                // Starts at 0 so a date that fails to parse shows 0岁; the finally block sets the
                // text in either case.
                int age = 0;
                try {
                    age = DateUtils2.getAge(DateUtils2.parseDate(model.getPatient().getBiry()));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ageTv.setText(age + "岁");
                }
            }
        }
        ageTv.setVisibility(View.GONE);
        List<PsModel> sps = model.getSps();
        String psStr = "";
        // Joins the service names with commas and no leading separator, e.g. A and B give "A,B". A
        // null list leaves the label empty.
        if (model.getSps() != null) {
            for (PsModel ps : sps) {
                psStr = psStr + (psStr.equals("") ? "" : ",") + ps.getName();
            }
        }

        BasePersonModel user = model.getUser();
        Log.e(TAG, " user=" + user.toString());
        nameTv.setText("" + user.getName());
        psInfoTv.setText(psStr);
        Log.e(TAG, "备注   remark=" + model.getRemark());
        // The remark line is shown only when there is text and hidden otherwise, so a reused row
        // does not keep an old remark.
        if (!TextUtils.isEmpty(model.getRemark())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注信息:"+model.getRemark());
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        tv_title.setText("服务费用:");
        feeTv.setText("¥" + model.getCost());
        timeTv.setText("服务时间: " + model.getTime());
        // The icon's selected state mirrors whether the order is already marked as the user's.
        if (model.isTag_myorder()) {
            orderActionView.setSelected(true);
        } else {
            orderActionView.setSelected(false);
        }
        // The grade is divided by 20 for both the rating bar and the label, e.g. a grade of 90
        // gives 4.5 and shows 4.5分.
        float grade_ = (float) model.getGrade() / 20;
        chooseRatingBar.setRating(grade_);
        tvGrade.setText(grade_ + "分");
        // The order's geo and the device coordinates are both split on a comma into latitude and
        // longitude. The device value must split into exactly two parts; otherwise the distance
        // shows as unknown.
        String geo = model.getGeo();
        String[] s = geo.split(",");
        String coordinates = LocationManager2.getDefaultInstance().getCoordinates();
        String[] split = coordinates.split(",");
        if (split == null || split.length != 2) {
            distanceTv.setText("离你直线距离: 未知");
        } else {
            double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(s[0]), Double.parseDouble(s[1])), new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1])));
            // The distance is in metres. Above 1000 it is shown in kilometres with one decimal,
            // e.g. 2345 gives 2.3公里; otherwise it is shown in metres, e.g. 850 gives 850.0米.
            if (distance > 1000) {
                distanceTv.setText("离你直线距离: " + new DecimalFormat("######0.0").format(distance / 1000) + "公里");
            } else {
                distanceTv.setText("离你直线距离: " + new DecimalFormat("######0.0").format(distance) + "米");
            }
        }
    }


    /**
     * Passes the current order to listener.onRouteStartClick.
     */
    @OnClick(R.id.distance_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.distance_tv:
                listener.onRouteStartClick(orderModel);
                break;
        }
    }

    @OnClick(R.id.order_action_view)
    void onClickTakeOrder(View view) {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        // Only a current user of type 2 with status 0 may take orders. If the order is already
        // flagged as the user's, tapping only shows a toast.
        if (user.getType() == 2 && user.getStatus() == 0) {
            if (orderModel.isTag_myorder()) {
                Toast.makeText(view.getContext(), "您已抢过该订单", Toast.LENGTH_SHORT).show();
            } else {
                takeOrder(view);
            }
        } else {
            Toast.makeText(view.getContext(), "您暂时没有权限抢单", Toast.LENGTH_SHORT).show();
        }
    }

    private void startNavi() {
    }

    /**
     * Sends takeOrder with the order id and 1 while a loading dialog shows. On a non-null reply,
     * the local order and the icon are marked as taken so the row updates without a reload. A
     * PaymentEvent is then posted to the default EventBus and UsersMainActivity is started from
     * the row's Context.
     */
    private void takeOrder(final View view) {
        final LoadingDialog dialog = new LoadingDialog(view.getContext());
        dialog.show();
        ApiManager2.getInstance().getApiService().takeOrder(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(data);
                if (data != null) {
                    orderModel.setTag_myorder(true);
                    orderActionView.setSelected(true);
                    Log.e(TAG, "  onSuccess--");
                    EventBus.getDefault().post(new PaymentEvent());
                    Intent intent = new Intent(view.getContext(), UsersMainActivity.class);
                    view.getContext().startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

        }, orderModel.getOid(), 1);
    }
}
