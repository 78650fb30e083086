/*
 * Wires ServiceDetailAct's view fields and click handling to the inflated layout. bind looks up
 * each required view by resource id through the ButterKnife Finder and casts it into the matching
 * field on the target. For six ids it also installs a debouncing listener that forwards the click
 * to target.onClick, where a switch on the view id picks the action. unbind nulls the eighteen
 * fields that bind assigned, so the activity no longer references those views, while the listeners
 * stay attached to the views.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

/**
 * Generic over T, so the same binder serves ServiceDetailAct or any subclass; it writes the
 * package-visible fields directly, which is why it sits in the same package.
 */
public class ServiceDetailAct$$ViewBinder<T extends ServiceDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and the description string goes
   * into that error message; castView then converts the found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is set on the view found just before it,
    // so a lookup and its listener must stay adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rl_select_spec, "field 'selectSpecLayout'");
    target.selectSpecLayout = finder.castView(view, R.id.rl_select_spec, "field 'selectSpecLayout'");
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'actionBarLayout'");
    target.actionBarLayout = finder.castView(view, R.id.rl_action_bar, "field 'actionBarLayout'");
    // The enterprise, contact and two order views are both stored in fields and routed to onClick,
    // so their description strings mention both uses for the error message.
    view = finder.findRequiredView(source, R.id.ll_enterprise, "field 'enterpriseLayout' and method 'onClick'");
    target.enterpriseLayout = finder.castView(view, R.id.ll_enterprise, "field 'enterpriseLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClick once; the accepted click arrives through
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'contactLayout' and method 'onClick'");
    target.contactLayout = finder.castView(view, R.id.ll_contact, "field 'contactLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fast_order, "field 'btnFastOrder' and method 'onClick'");
    target.btnFastOrder = finder.castView(view, R.id.btn_fast_order, "field 'btnFastOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_new_order, "field 'btnNewOrder' and method 'onClick'");
    target.btnNewOrder = finder.castView(view, R.id.btn_new_order, "field 'btnNewOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_price_ori, "field 'tvItemPriceOri'");
    target.tvItemPriceOri = finder.castView(view, R.id.tv_item_price_ori, "field 'tvItemPriceOri'");
    view = finder.findRequiredView(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'");
    target.tvItemSubTitle = finder.castView(view, R.id.tv_item_sub_title, "field 'tvItemSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.iv_item_tag, "field 'ivItemTag'");
    target.ivItemTag = finder.castView(view, R.id.iv_item_tag, "field 'ivItemTag'");
    view = finder.findRequiredView(source, R.id.tv_item_sn, "field 'tvItemSn'");
    target.tvItemSn = finder.castView(view, R.id.tv_item_sn, "field 'tvItemSn'");
    view = finder.findRequiredView(source, R.id.iv_item_ico, "field 'ivItemIco'");
    target.ivItemIco = finder.castView(view, R.id.iv_item_ico, "field 'ivItemIco'");
    view = finder.findRequiredView(source, R.id.rl_spec_bar, "field 'specBarLayout'");
    target.specBarLayout = finder.castView(view, R.id.rl_spec_bar, "field 'specBarLayout'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus'");
    target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lv_item_spec, "field 'lvItemSpec'");
    target.lvItemSpec = finder.castView(view, R.id.lv_item_spec, "field 'lvItemSpec'");
    // ll_to_close and btn_submit only get the click forwarder; the activity keeps no field for
    // them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_to_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.webView = null;
    target.selectSpecLayout = null;
    target.actionBarLayout = null;
    target.enterpriseLayout = null;
    target.contactLayout = null;
    target.btnFastOrder = null;
    target.btnNewOrder = null;
    target.tvItemPriceOri = null;
    target.tvItemSubTitle = null;
    target.tvItemPrice = null;
    target.ivItemTag = null;
    target.tvItemSn = null;
    target.ivItemIco = null;
    target.specBarLayout = null;
    target.ivAdd = null;
    target.ivMinus = null;
    target.tvNumber = null;
    target.lvItemSpec = null;
  }
}
