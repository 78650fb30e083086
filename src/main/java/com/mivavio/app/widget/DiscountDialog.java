/*
 * The constructor builds one of two layouts from status, and tapping tv_ok sends the user to a
 * coupon screen. Status 1 shows the first-entry layout with its message, status 3 shows the second
 * layout, and any other value calls dismiss without setting a layout. The click handler reads
 * status again to choose between CouponCenterAct and GetCouponCenterAct, passing firstIn as true
 * in every branch that starts an activity.
 */
package com.mivavio.app.widget;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.user.UsersMainActivity;

/**
 * Coupon prompt shown over UsersMainActivity; status picks the layout and which coupon screen tv_ok
 * opens.
 */
public class DiscountDialog extends Dialog {

    UsersMainActivity activity;
    TextView tvOk;
    TextView tvDlgContent;
    /**
     * Kept after construction because onViewClicked switches on it at click time.
     */
    int status;

    public DiscountDialog(@NonNull UsersMainActivity context, int status) {
        super(context, R.style.dialog_discount);
        this.activity = context;
        this.status = status;
        if (this.status == 1) {
            initFirst();
        } else if (status == 3) {
            initSecond();
        } else {
            dismiss();
        }
    }


    private void initFirst() {
        setContentView(R.layout.dialog_discount_user_firsin);
        // Binding right after setContentView attaches the tv_ok click; the findViewById calls
        // below then fill the fields by hand.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Wrap-content on both axes sizes the window to its content.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvDlgContent = (TextView) findViewById(R.id.tv_dlg_content);
        tvDlgContent.setVisibility(View.VISIBLE);
        tvDlgContent.setText("注册优惠券已发放到您的账户中。");
        tvOk.setText("前往查看");
    }

    private void initSecond() {
        setContentView(R.layout.dialog_new_discount_user);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        tvOk = (TextView) findViewById(R.id.tv_ok);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Cases 0 and 1 do the same thing. Each branch dismisses before starting its activity from
        // the hosting UsersMainActivity.
        switch (status) {
            case 0:
                dismiss();
                Intent intent = new Intent(activity, CouponCenterAct.class);
                intent.putExtra("firstIn", true);
                activity.startActivity(intent);
                break;
            case 1:
                dismiss();
                Intent intent1 = new Intent(activity, CouponCenterAct.class);
                intent1.putExtra("firstIn", true);
                activity.startActivity(intent1);
                break;
            case 3:
                dismiss();
                Intent intent2 = new Intent(activity, GetCouponCenterAct.class);
                intent2.putExtra("firstIn", true);
                activity.startActivity(intent2);
                break;
            default:
                dismiss();
                break;
        }
    }
}
