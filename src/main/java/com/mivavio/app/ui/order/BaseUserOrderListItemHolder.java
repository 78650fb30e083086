/*
 * Binds one order row in the user's order list, and provides static dialogs and network calls that
 * cancel or delete an order. setData fills the row from an OrderModel, keeps it in orderModel for
 * editOrder and isExpired, and wires buttons that call, rate, view a rating, view a cancel reason
 * or pay. showNewDeleteDialog gathers a cancellation reason from four mutually exclusive
 * checkboxes and a free-text field, checks it, and then passes it to doCancelOrder.
 * showDeleteDialog asks for confirmation and then calls doDeleteOrder. Both network helpers keep a
 * loading dialog up during the request and, on success, post EventBus events that name the
 * outcome.
 */
package com.mivavio.app.ui.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.VisitRecordModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.OrderCancelReasonAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.user.UserPublishOrderActivity;
import com.mivavio.app.util.SpecialCharValidator;
import com.mivavio.app.util.DateUtils2;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.core.http.OrangeResponse;
import com.galtavia.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseUserOrderListItemHolder extends OrangeRecyclerViewHolder<OrderModel>
		implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {

	/**
	 * The generated ViewBinder in this package assigns these fields directly, so they must not be
	 * private. They are null after unbind.
	 */
	@Bind(R.id.avatar_iv)
	protected ImageView avatarIv;
	@Bind(R.id.time_tv)
	protected TextView timeTv;
	@Bind(R.id.name_tv)
	protected TextView nameTv;
	@Bind(R.id.ps_info_tv)
	protected TextView ps_info_tv;
	@Bind(R.id.cost_tv)
	protected TextView costTv;
	@Bind(R.id.call_btn)
	protected LinearLayout callBtn;
	@Bind(R.id.cancel_btn)
	protected LinearLayout cancelBtn;

	@Bind(R.id.bottom_btn_container)
	LinearLayout bottomBtnContainer;

	@Bind(R.id.pay_btn)
	protected LinearLayout pay_btn;

	@Bind(R.id.comment_btn)
	protected LinearLayout comment_btn;

	@Bind(R.id.cancel_reason_btn)
	protected LinearLayout cancel_reason_btn;

	@Bind(R.id.see_comment_btn)
	protected LinearLayout see_comment_btn;

	/**
	 * The order from the latest setData call. editOrder and isExpired read it, so they need
	 * setData to have run first.
	 */
	protected OrderModel orderModel;

	/**
	 * Registers the holder as the item view's context-menu listener. Both menu callbacks below are
	 * empty hooks.
	 */
	public BaseUserOrderListItemHolder(View itemView) {
		super(itemView);
		itemView.setOnCreateContextMenuListener(this);
	}

	private static final String TAG = "holder";

	/**
	 * Shows a loading dialog and sends the cancel request with the order's oid, the given reason
	 * and otype. onFinish hides the dialog. A null response body skips every success effect.
	 */
	private static void doCancelOrder(final Context context, final OrderModel orderModel, final String reason) {
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService()
				.cancelOrder(new OrangeResponse<BaseResponse>() {
					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
						super.onSuccess(response);
						if (response != null) {
							// On success the server message is shown, the order is posted as an
							// OrderSelectedEvent, and a NamePair named CancelOrderSuccess tells
							// subscribers which action finished. A visit record with type 15 is
							// then stored, keyed by the order id and stamped with the current
							// epoch milliseconds.
							Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
							EventBus.getDefault().post(new OrderSelectedEvent(orderModel));
							Log.e(TAG, " onSuccess   CancelOrderSuccess  订单详情 取消订单  ");
							NamePair namePair = new NamePair();
							namePair.setFirstName("CancelOrderSuccess");
							EventBus.getDefault().post(  namePair  );
							VisitRecordModel visitRecordModel = new VisitRecordModel();
							visitRecordModel.setId(orderModel.getOid());
							visitRecordModel.setType(15);
							visitRecordModel.setTime(String.valueOf(System.currentTimeMillis()));
							VisitRecordManager.getInstance().addVisitRecord(visitRecordModel);
						}
					}
				}, orderModel.getOid(), reason, orderModel.getOtype());
	}

	/**
	 * Follows the same flow as doCancelOrder but calls deleteOrder with an empty reason. Success
	 * posts DeleteOrderSuccess instead and stores no visit record.
	 */
	private static void doDeleteOrder(final Context context, final OrderModel orderModel) {
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService()
				.deleteOrder(new OrangeResponse<BaseResponse>() {
					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
						super.onSuccess(response);
						if (response != null) {
							Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
							EventBus.getDefault().post(new OrderSelectedEvent(orderModel));
							Log.e(TAG, " onSuccess   DeleteOrderSuccess  订单详情 取消订单  ");
							NamePair namePair = new NamePair();
							namePair.setFirstName("DeleteOrderSuccess");
							EventBus.getDefault().post(  namePair  );
						}
					}
				}, orderModel.getOid(), "", orderModel.getOtype());
	}

	/**
	 * The positive button runs doDeleteOrder and the negative one only dismisses, so nothing is
	 * sent unless the user confirms.
	 */
	public static void showDeleteDialog(final Context context, final OrderModel orderModel) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content("是否删除该订单")
				.positiveText("确定")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						doDeleteOrder(context, orderModel);
					}
				})
				.negativeText("取消")
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}


	/**
	 * Each checkbox stores its reason string in its view tag, and an empty or null tag means the
	 * box is unselected. The OK handler reads these tags, not isChecked. isNormalUser switches
	 * both the labels and the tag texts of the first two reasons between customer wording and
	 * service-provider wording.
	 */
	public static void showNewDeleteDialog(final Context context, final OrderModel orderModel, final boolean isNormalUser) {
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_user_order, null, false);
		final EditText descEt = (EditText) view.findViewById(R.id.desc_et);
		final TextView tvCancelTip = (TextView) view.findViewById(R.id.tv_cancle_2);
		Button btnOk = (Button) view.findViewById(R.id.btn_ok);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnCancelRule = (Button) view.findViewById(R.id.btn_cancelrule);
		final AppCompatCheckBox cb_cancel_1 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_1);
		final AppCompatCheckBox cb_cancel_2 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_2);
		final AppCompatCheckBox cb_cancel_3 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_3);
		final AppCompatCheckBox cb_cancel_4 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_4);
		final TextView tvNoNeedService = (TextView) view.findViewById(R.id.tv_no_need_service);
		// Only the labels change here. The matching tag texts are chosen inside the listeners of
		// boxes 1 and 2.
		if (!isNormalUser) {
			tvNoNeedService.setText("因有事暂时不能提供服务");
			tvCancelTip.setText("与客户沟通后取消");
		}
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.customView(view, false);
		// The dialog is shown before the listeners are attached. The cancel and OK handlers
		// capture dlg so they can dismiss it.
		final MaterialDialog dlg = builder.show();

		// Opens the refund rules page in AdWebActivity, passing url and title extras.
		btnCancelRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
				Log.e("CCC", "xxxxxxxxx");
				Intent intent = new Intent(context, AdWebActivity.class);
				intent.putExtra("url", "http://app.example/refundrules.html");
				intent.putExtra("title", "退款规则");
				context.startActivity(intent);
			}
		});

		// Checking box 1 empties the free text and unchecks each other box whose tag is set, so at
		// most one reason stays active. setChecked(false) also re-enters that box's own listener
		// with b false, which blanks its tag as well.
		cb_cancel_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					String scb2Str = (String) cb_cancel_2.getTag();
					String scb3Str = (String) cb_cancel_3.getTag();
					String scb4Str = (String) cb_cancel_4.getTag();
					// Clearing the text fires afterTextChanged with an empty string, which does
					// nothing, so box 4 is not re-checked.
					descEt.setText("");
					if (!TextUtils.isEmpty(scb2Str)) {
						cb_cancel_2.setChecked(false);
						cb_cancel_2.setTag("");
					}
					if (!TextUtils.isEmpty(scb3Str)) {
						cb_cancel_3.setChecked(false);
						cb_cancel_3.setTag("");
					}
					if (!TextUtils.isEmpty(scb4Str)) {
						cb_cancel_4.setChecked(false);
						cb_cancel_4.setTag("");
					}
					if (!isNormalUser) {
						compoundButton.setTag("因有事暂时不能提供服务");
					} else {
						compoundButton.setTag("因有事暂不需要服务");
					}
				} else {
					compoundButton.setTag("");
				}
			}
		});

		// Mirrors box 1 for the second reason, including clearing the free text.
		cb_cancel_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					String scb1Str = (String) cb_cancel_1.getTag();
					String scb3Str = (String) cb_cancel_3.getTag();
					String scb4Str = (String) cb_cancel_4.getTag();
					descEt.setText("");
					if (!TextUtils.isEmpty(scb1Str)) {
						cb_cancel_1.setChecked(false);
						cb_cancel_1.setTag("");
					}
					if (!TextUtils.isEmpty(scb3Str)) {
						cb_cancel_3.setChecked(false);
						cb_cancel_3.setTag("");
					}
					if (!TextUtils.isEmpty(scb4Str)) {
						cb_cancel_4.setChecked(false);
						cb_cancel_4.setTag("");
					}
					if (!isNormalUser) {
						compoundButton.setTag("与客户沟通后取消");
					} else {
						compoundButton.setTag("与服务人员沟通后取消");
					}
				} else {
					compoundButton.setTag("");
				}
			}
		});

		// Box 3 unchecks the other boxes but leaves any typed text in place.
		cb_cancel_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					String scb1Str = (String) cb_cancel_1.getTag();
					String scb2Str = (String) cb_cancel_2.getTag();
					String scb4Str = (String) cb_cancel_4.getTag();
					if (!TextUtils.isEmpty(scb2Str)) {
						cb_cancel_2.setChecked(false);
						cb_cancel_2.setTag("");
					}
					if (!TextUtils.isEmpty(scb1Str)) {
						cb_cancel_1.setChecked(false);
						cb_cancel_1.setTag("");
					}
					if (!TextUtils.isEmpty(scb4Str)) {
						cb_cancel_4.setChecked(false);
						cb_cancel_4.setTag("");
					}
					compoundButton.setTag("下错订单");
				} else {
					compoundButton.setTag("");
				}
			}
		});

		// Box 4 keeps the free text, because afterTextChanged checks this box whenever text is
		// typed, and the two stay paired.
		cb_cancel_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					String scb1Str = (String) cb_cancel_1.getTag();
					String scb2Str = (String) cb_cancel_2.getTag();
					String scb3Str = (String) cb_cancel_3.getTag();
					if (!TextUtils.isEmpty(scb2Str)) {
						cb_cancel_2.setChecked(false);
						cb_cancel_2.setTag("");
					}
					if (!TextUtils.isEmpty(scb1Str)) {
						cb_cancel_1.setChecked(false);
						cb_cancel_1.setTag("");
					}
					if (!TextUtils.isEmpty(scb3Str)) {
						cb_cancel_3.setChecked(false);
						cb_cancel_3.setTag("");
					}
					compoundButton.setTag("其他");
				} else {
					compoundButton.setTag("");
				}
			}
		});

		// Any non-empty typed text moves the selection to box 4. Boxes 1 to 3 are unchecked and
		// their tags cleared, and setChecked(true) on box 4 runs its listener, which sets its tag.
		// Text made only of whitespace counts as empty after trim.
		descEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String desc = descEt.getText().toString().trim();
				Log.e("11", " descStr=" + desc);
				if (!TextUtils.isEmpty(desc)) {
					cb_cancel_1.setChecked(false);
					cb_cancel_1.setTag("");

					cb_cancel_2.setChecked(false);
					cb_cancel_2.setTag("");

					cb_cancel_3.setChecked(false);
					cb_cancel_3.setTag("");

					cb_cancel_4.setChecked(true);

				}


			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// reason becomes the tag of the first selected box, checked in order 1 to 4.
				// Because of the exclusivity above, at most one tag is normally set.
				String reason = "";
				if (!TextUtils.isEmpty((String) cb_cancel_1.getTag())) {
					reason = (String) cb_cancel_1.getTag();
				} else if (!TextUtils.isEmpty((String) cb_cancel_2.getTag())) {
					reason = (String) cb_cancel_2.getTag();
				} else if (!TextUtils.isEmpty((String) cb_cancel_3.getTag())) {
					reason = (String) cb_cancel_3.getTag();
				} else if (!TextUtils.isEmpty((String) cb_cancel_4.getTag())) {
					reason = (String) cb_cancel_4.getTag();
				}

				String desc = descEt.getText().toString().trim();

				// Checks run in this order: nothing chosen at all, then box 4 chosen without text,
				// then special characters in the text. Each failure shows a toast and returns with
				// the dialog still open.
				if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(desc)) {
					Toast.makeText(context, "请选择取消原因或输入取消原因", Toast.LENGTH_SHORT).show();
					return;
				}

				if (!TextUtils.isEmpty((String) cb_cancel_4.getTag()) && TextUtils.isEmpty(desc)) {
					Toast.makeText(context, "请输入取消原因", Toast.LENGTH_SHORT).show();
					return;
				}

				if (SpecialCharValidator.containsSpecialChars(desc)) {
					Toast.makeText(context, "不能包含特殊字符", Toast.LENGTH_SHORT).show();
					return;
				}

				if (dlg != null) {
					dlg.dismiss();
				}
				// Typed text wins over a box reason. With box 2 checked and no text, box 2's tag
				// is sent. Typing text selects box 4 and sends the text itself, not box 4's tag.
				if (!TextUtils.isEmpty(desc)) {
					doCancelOrder(context, orderModel, desc);
				} else if (!TextUtils.isEmpty(reason)) {
					doCancelOrder(context, orderModel, reason);
				}
			}
		});
	}

	/**
	 * Launches UserPublishOrderActivity from the item view's context, passing the bound order as
	 * order_model and setting edit_order to true.
	 */
	protected void editOrder() {
		Intent intent = new Intent(itemView.getContext(), UserPublishOrderActivity.class);
		intent.putExtra("order_model", orderModel);
		intent.putExtra("edit_order", true);
		itemView.getContext().startActivity(intent);
	}


	/**
	 * Formats today as yyyy-MM-dd, parses both that string and the order's time with
	 * DateUtils2.parseDate, and reports whether the order comes before it. A ParseException is
	 * printed and gives false, so an unparseable time counts as not expired.
	 */
	protected boolean isExpired() {
		boolean isBefore = false;
		try {
			Date date = new Date();
			SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String today = mDateFormat.format(date);
			isBefore = DateUtils2.parseDate(orderModel.getTime()).before(DateUtils2.parseDate(today));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isBefore;
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}

	/**
	 * Returns false, which reports the click as not handled.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}


	/**
	 * Rebinds a holder that may be recycled. The call button's tag and listener are cleared first,
	 * so a row without a phone never keeps the previous order's number.
	 */
	@Override
	public void setData(final OrderModel item) {
		super.setData(item);
		orderModel = item;
		callBtn.setTag(null);
		callBtn.setOnClickListener(null);
		// When a nurse is attached, the row shows that person's avatar, name and phone. Otherwise
		// it shows the user's avatar, the patient's name and no call action.
		BasePersonModel you = item.getNurse();
		if (you != null) {
			if (!TextUtils.isEmpty(you.getLogo())) {
				avatarIv.setImageURI(Uri.parse(you.getLogo()));
			}
			if (!TextUtils.isEmpty(you.getName())) {
				nameTv.setText(you.getName());
			}

			if (!TextUtils.isEmpty(you.getPhone())) {
				callBtn.setTag(you.getPhone());
				callBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The phone is read back from the tag at click time. ACTION_CALL places
						// the call directly, which Android allows only with the CALL_PHONE
						// permission.
						String phone = (String) callBtn.getTag();
						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + phone);
						intent.setData(data);
						v.getContext().startActivity(intent);
					}
				});
			}
		} else {
			PatientModel patient = item.getPatient();
			if (!TextUtils.isEmpty(item.getUser().getLogo())) {
				avatarIv.setImageURI(Uri.parse(item.getUser().getLogo()));
			}
			if (!TextUtils.isEmpty(patient.getName())) {
				nameTv.setText(patient.getName());
			}
		}

		// DateUtils.timeStampToMinute converts ctime, and the time text is set only when the
		// result is non-empty.
		String time = DateUtils.timeStampToMinute(item.getCtime());

		if (!TextUtils.isEmpty(time)) {
			timeTv.setText(time);
		}

		costTv.setText("¥" + item.getCost());

		String ps_info = "";

		List<PsModel> psModels = item.getSps();

		if (psModels != null) {
			for (PsModel temp : item.getSps()) {
				// Joins service names with commas, adding the separator only once ps_info is
				// non-empty. For names A, B and C the string grows as A, then A,B, then A,B,C.
				ps_info = ps_info + ("".equals(ps_info) ? "" : ",") + temp.getName();
			}
		}

		// The service line is hidden when there are no names, though its text is still set below.
		if (TextUtils.isEmpty(ps_info)) {
			ps_info_tv.setVisibility(View.GONE);
		} else {
			ps_info_tv.setVisibility(View.VISIBLE);
		}

		ps_info_tv.setText("服务内容:" + ps_info);
		// These listeners are replaced on every bind and capture the current item, so each opens
		// its screen with this row's order.
		comment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				// Opens the rating screen with editing enabled and an editor extra.
				// see_comment_btn opens the same screen read-only and passes a viewer extra
				// instead.
				Intent intent = new Intent(context, EvaluateAtc.class);
				intent.putExtra("order", item);
				intent.putExtra("from", "nurse");
				intent.putExtra("edit", true); //显示comment
				intent.putExtra("editor", "user");
				context.startActivity(intent);
			}
		});

		see_comment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				Intent intent = new Intent(context, EvaluateAtc.class);
				intent.putExtra("order", item);
				intent.putExtra("from", "nurse");
				intent.putExtra("edit", false); //不能编辑
				intent.putExtra("viewer", "user");
				context.startActivity(intent);
			}
		});

		cancel_reason_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				// Shows the stored cancellation reason for this order.
				Intent intent = new Intent(context, OrderCancelReasonAct.class);
				intent.putExtra("order", item);
				intent.putExtra("from", "nurse");
				context.startActivity(intent);
			}
		});

		pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("Test", "pay_btn onClick触发");
				Context context = v.getContext();
				// Opens PayActivity with the order under order_model, the same extra key that
				// editOrder uses.
				Intent intent = new Intent(context, PayActivity.class);
				intent.putExtra("order_model", item);
				Log.i("Test", " setData   item=" + item);
				context.startActivity(intent);
			}
		});
	}
}
