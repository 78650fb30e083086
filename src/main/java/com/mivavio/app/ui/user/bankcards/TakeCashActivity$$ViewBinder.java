/*
 * Connects each view in the withdrawal screen's layout to the matching field of a TakeCashActivity
 * and sends its clicks to the activity's two handlers. bind looks up each id through the
 * ButterKnife Finder and casts it into its field. For clickable ids it also installs a
 * DebouncingOnClickListener that calls onClick, onViewClicked, or both in that order. unbind
 * clears the same sixteen fields. bind has to run on an inflated layout, because every lookup is a
 * required one.
 */
package com.mivavio.app.ui.user.bankcards;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class TakeCashActivity$$ViewBinder<T extends TakeCashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call reports a missing id as an error, using the description string. A
     * layout without any one of these ids therefore fails here, not later when the field is used.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // dispatched, so a fast double tap on the back arrow finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.iv_arror_right, "field 'ivArrorRight'");
        target.ivArrorRight = finder.castView(view, R.id.iv_arror_right, "field 'ivArrorRight'");
        view = finder.findRequiredView(source, R.id.tv_takeMoney, "field 'tvTakeMoney'");
        target.tvTakeMoney = finder.castView(view, R.id.tv_takeMoney, "field 'tvTakeMoney'");
        // rl_chooseCard is wired to both handlers. onClick opens the card picker for result, and
        // the onViewClicked case for this id is empty, so only the picker call has an effect.
        view = finder.findRequiredView(source, R.id.rl_chooseCard, "field 'rlChooseCard', method 'onClick', and method 'onViewClicked'");
        target.rlChooseCard = finder.castView(view, R.id.rl_chooseCard, "field 'rlChooseCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
        target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
        view = finder.findRequiredView(source, R.id.tv_getmsg, "field 'tvGetmsg' and method 'onViewClicked'");
        target.tvGetmsg = finder.castView(view, R.id.tv_getmsg, "field 'tvGetmsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_usefulMoney, "field 'rlUsefulMoney'");
        target.rlUsefulMoney = finder.castView(view, R.id.rl_usefulMoney, "field 'rlUsefulMoney'");
        view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
        target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
        view = finder.findRequiredView(source, R.id.et_take_cash, "field 'etTakeCash'");
        target.etTakeCash = finder.castView(view, R.id.et_take_cash, "field 'etTakeCash'");
        view = finder.findRequiredView(source, R.id.tv_aveilable_money, "field 'tvAveilableMoney'");
        target.tvAveilableMoney = finder.castView(view, R.id.tv_aveilable_money, "field 'tvAveilableMoney'");
        // The field named tvTakeall is a Button bound from btn_take_all. Its label doubles as the
        // fill or clear toggle state in the activity's onClick.
        view = finder.findRequiredView(source, R.id.btn_take_all, "field 'tvTakeall' and method 'onClick'");
        target.tvTakeall = finder.castView(view, R.id.btn_take_all, "field 'tvTakeall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_notice_3, "field 'tvNotice3'");
        target.tvNotice3 = finder.castView(view, R.id.tv_notice_3, "field 'tvNotice3'");
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule', method 'onClick', and method 'onViewClicked'");
        target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onViewClicked(p0);
            }
        });
        // For bt_submit, onClick runs first and does all the amount and password checks before
        // opening the password dialog. The onViewClicked case that follows is empty.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit', method 'onClick', and method 'onViewClicked'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onViewClicked(p0);
            }
        });
        // iv_clear and bt_record get listeners but no field, which is why unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled here. The listeners set in bind stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvBankName = null;
        target.ivArrorRight = null;
        target.tvTakeMoney = null;
        target.rlChooseCard = null;
        target.etMsg = null;
        target.tvGetmsg = null;
        target.rlUsefulMoney = null;
        target.tvYuan = null;
        target.etTakeCash = null;
        target.tvAveilableMoney = null;
        target.tvTakeall = null;
        target.tvNotice3 = null;
        target.tvRule = null;
        target.btSubmit = null;
    }
}
