/*
 * Fills one order row for the nurse side and holds static dialogs and requests that cancel an
 * order. setData copies an OrderModel into the bound views, keeps it in orderModel and installs
 * click listeners that read that field when tapped, so each tap acts on the order bound last. The
 * cancel button opens showNewDeleteDialog, which takes a reason from three mutually exclusive
 * check boxes or from typed text and hands it to deleteOrder; showDeleteDialog and showDeleteOrder
 * reach the same cancelOrder call. Each request shows a LoadingDialog first and posts an
 * OrderSelectedEvent when the response is non-null.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.OrderCancelReasonAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.EventBus;

public class BaseNurseOrderListItemHolder2 extends OrangeRecyclerViewHolder<OrderModel> implements View
		.OnCreateContextMenuListener, MenuItem
		.OnMenuItemClickListener {
	private static final String TAG = "NurseOrderList2";
	@Bind(R.id.name_tv)
	TextView nameTv;
	@Bind(R.id.ps_info_tv)
	TextView psInfoTv;
	@Bind(R.id.fee_tv)
	TextView feeTv;
	@Bind(R.id.time_tv)
	TextView timeTv;
	@Bind(R.id.distance_tv)
	TextView distanceTv;
	@Bind(R.id.avatar_iv)
	SimpleDraweeView avatarIv;
	@Bind(R.id.call_btn)
	protected LinearLayout callBtn;

	@Bind(R.id.cancel_btn)
	protected LinearLayout cancel_btn;
	@Bind(R.id.cancel_reason_btn)
	protected LinearLayout cancel_reason_btn;

	@Bind(R.id.comment_btn)
	protected LinearLayout comment_btn;

	@Bind(R.id.see_comment_btn)
	protected LinearLayout see_comment_btn;

	/**
	 * Order from the latest setData call; the row's listeners read this field at tap time instead
	 * of capturing the argument.
	 */
	protected OrderModel orderModel;

	public BaseNurseOrderListItemHolder2(View itemView) {
		super(itemView);
		// The holder registers for context menus, but onCreateContextMenu adds no items.
		itemView.setOnCreateContextMenuListener(this);
	}

	@OnClick(R.id.distance_tv)
	public void click(View view) {
		view.getId();
	}

	@Override
	public void setData(OrderModel item) {
		super.setData(item);
		// A null item returns before any view or orderModel changes, so the row keeps whatever the
		// previous bind showed.
		if (item == null) {
			return;
		}
		orderModel = item;
		if (orderModel.getUser() != null) {
			// The name comes from getUser(), so the check is on getUser() and a missing user
			// clears the name.
			nameTv.setText(orderModel.getUser().getName());
		} else {
			nameTv.setText("");
		}
		// Joins service names with commas: names A then B give "A" and then "A,B", and a null list
		// leaves the string empty.
		String psNname = "";
		if (orderModel.getSps() != null) {
			for (PsModel psM : orderModel.getSps()) {
				Log.e(TAG, "  setData    psM.getName()=" + psM.getName());
				psNname += (("".equals(psNname) ? "" : ",") + psM.getName());
			}
		}
		Log.e(TAG, "  setData    psNname=" + psNname);
		psInfoTv.setText("服务内容:" + psNname);
		// The prefixed label is always set, but the row is hidden when no names were joined, as
		// with a null or empty list.
		if (TextUtils.isEmpty(psNname)) {
			psInfoTv.setVisibility(View.GONE);
		} else {
			psInfoTv.setVisibility(View.VISIBLE);
		}
		// The cost is appended as returned after the yen sign, so a cost of 120 shows ¥120.
		feeTv.setText("¥" + orderModel.getCost());
		timeTv.setText(orderModel.getTime());
		distanceTv.setText(orderModel.getAddr());

		Log.e(TAG, " item=" + item);
		Log.e(TAG, " item.getUser()=" + item.getUser());
		// item.getUser() may be null, so it is checked before getLogo() is read.
		Log.e(TAG, " item.getUser().getLogo()=" + (item.getUser() == null ? null : item.getUser().getLogo()));
		if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getLogo())) {
			avatarIv.setImageURI(Uri.parse(item.getUser().getLogo()));
		}
		BasePersonModel userModel = item.getUser();
		// With no phone, the old listener and tag from an earlier bound order are cleared.
		if (null != userModel && !TextUtils.isEmpty(userModel.getPhone())) {
			Log.e("phone", " userModel.getPhone()=" + userModel.getPhone());
			// The phone is stored in the tag and read back on tap, so the call uses the number
			// from the latest bind.
			callBtn.setTag(userModel.getPhone());
			callBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String tag = (String) callBtn.getTag();

					// 用intent启动拨打电话
					Intent intent = new Intent(Intent.ACTION_CALL);
					// Builds a tel: URI such as tel:5551234 from the tag; ACTION_CALL dials
					// directly and needs the CALL_PHONE permission.
					intent.setData(Uri.parse("tel:" + tag));
					view.getContext().startActivity(intent);
				}
			});
		} else {
			callBtn.setTag(null);
			callBtn.setOnClickListener(null);
		}
		// Only status values 100 and 300 show the cancel button; passing false makes the dialog
		// use the service-side wording.
		if (item.getStatus() == 100 || item.getStatus() == 300) {
			cancel_btn.setVisibility(View.VISIBLE);
			cancel_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showNewDeleteDialog(itemView.getContext(), orderModel, false);
				}
			});
		} else {
			// INVISIBLE keeps the button's space in the row, so the layout does not shift between
			// statuses.
			cancel_btn.setVisibility(View.INVISIBLE);
		}

		comment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the nurse has commented, the tap swaps in the see-comment button and opens
				// the comment; subclasses set both buttons again on every bind.
				if (!TextUtils.isEmpty(orderModel.getServicerCommentId())) {//已对用户评论
					comment_btn.setVisibility(View.GONE);
					see_comment_btn.setVisibility(View.VISIBLE);
					see_comment_btn.performClick();
					return;
				}
				Context context = v.getContext();
				// Opens EvaluateAtc in edit mode for the nurse; the order goes as an extra, so
				// OrderModel must be Serializable or Parcelable.
				Intent intent = new Intent(context, EvaluateAtc.class);
				intent.putExtra("order", orderModel);
				intent.putExtra("from", "nurse");
				intent.putExtra("edit", true);
				intent.putExtra("editor", "nurse");
				context.startActivity(intent);
			}
		});
		see_comment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				Intent intent = new Intent(context, EvaluateAtc.class);
				// Same screen as comment_btn, differing only in edit false and the viewer key in
				// place of editor.
				intent.putExtra("order", orderModel);
				intent.putExtra("from", "nurse");
				intent.putExtra("edit", false);
				intent.putExtra("viewer", "nurse");
				context.startActivity(intent);
			}
		});

		cancel_reason_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				// Opens OrderCancelReasonAct with the current order and the nurse source.
				Intent intent = new Intent(context, OrderCancelReasonAct.class);
				Log.e("holder", "  1111111111111111 item.getOc() =" + orderModel.getOc());
				intent.putExtra("order", orderModel);
				intent.putExtra("from", "nurse");
				Log.e("holder", " 22222222222222 setData   item.getOc()=" + orderModel.getOc());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returning false leaves the menu item click to Android's normal handling.
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}

	/**
	 * Cancels with the given reason plus the order's id and type. The LoadingDialog shows before
	 * the call and is dismissed in onFinish. A non-null response posts OrderSelectedEvent with the
	 * same order, and no message is shown.
	 */
	public static void deleteOrder(Context context, final OrderModel orderModel, String reason) {
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().cancelOrder(new OrangeResponse<BaseResponse>() {
			@Override
			public void onFinish() {
				super.onFinish();
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(response);
				if (response != null) {
					EventBus.getDefault().post(new OrderSelectedEvent(orderModel));
				}
			}
		}, orderModel.getOid(), reason, orderModel.getOtype());
	}


	/**
	 * Same cancelOrder call as deleteOrder but with a null reason; a non-null response also toasts
	 * the server's message before the event is posted.
	 */
	private static void doDeleteOrder(final Context context, final OrderModel orderModel) {
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().cancelOrder(new OrangeResponse<BaseResponse>() {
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
				}
			}
		}, orderModel.getOid(), null, orderModel.getOtype());
	}

	/**
	 * Asks for a free-text reason in dialog_delete_nuser_order. A blank or whitespace-only entry
	 * toasts a prompt and returns without cancelling; otherwise the trimmed text goes to
	 * deleteOrder.
	 */
	public static void showDeleteDialog(final Context context, final OrderModel orderModel) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_nuser_order, null, false);
		final EditText descEt = (EditText) view.findViewById(R.id.desc_et);
		final MaterialDialog.Builder builder = new MaterialDialog.Builder(context).positiveText("确定").onPositive
				(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						String descStr = descEt.getText().toString().trim();
						if (TextUtils.isEmpty(descStr)) {
							Toast.makeText(context, R.string.input_delete_reason, Toast.LENGTH_SHORT).show();
							return;
						}
						deleteOrder(context, orderModel, descStr);
					}
				}).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
					}
				});
		// Passing false adds the inflated view without wrapping it in a scroll view.
		builder.customView(view, false);
		builder.show();
	}


	/**
	 * Asks for yes or no, then cancels with no reason through doDeleteOrder.
	 */
	public static void showDeleteOrder(final Context context, final OrderModel orderModel) {
		new MaterialDialog.Builder(context).content("确定要取消订单吗？").positiveText("确定").onPositive(new
				MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				doDeleteOrder(context, orderModel);
			}
		}).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				dialog.dismiss();
			}
		}).show();
	}


	/**
	 * Shows a cancel dialog whose three check boxes act as a single choice. Each box holds its
	 * reason in its tag while checked and an empty tag when not, and checking one clears the
	 * others. isNormalUser picks the user or service-side wording for the labels and tags of boxes
	 * 1 and 2.
	 */
	public static void showNewDeleteDialog(final Context context, final OrderModel orderModel, final boolean isNormalUser) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_user_order, null, false);
		final EditText descEt = (EditText) view.findViewById(R.id.desc_et);
		Button cancelRuleBtn = (Button) view.findViewById(R.id.btn_cancelrule);
		Button okBtn = (Button) view.findViewById(R.id.btn_ok);
		Button cancleBtn = (Button) view.findViewById(R.id.btn_cancel);
		final AppCompatCheckBox cb_cancel_1 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_1);
		final AppCompatCheckBox cb_cancel_2 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_2);
		final AppCompatCheckBox cb_cancel_3 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_3);
		TextView tvNoNeedService = (TextView) view.findViewById(R.id.tv_no_need_service);
		TextView tvCancel2 = (TextView) view.findViewById(R.id.tv_cancle_2);

		// Only the labels change here; the listeners read the same flag when they set tags, so the
		// label and the submitted text match.
		if (!isNormalUser) {
			tvNoNeedService.setText("因有事暂时不能提供服务");
			tvCancel2.setText("与客户沟通后取消");
		}

		final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.customView(view, false);
		// show() returns the dialog so the layout's own cancel button can dismiss it, since the
		// builder adds no action buttons.
		final MaterialDialog dlg = builder.show();

		cancelRuleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
				Log.e("CCC", "xxxxxxxxx");
				// Opens the refund-rules page in AdWebActivity with url and title extras.
				Intent intent = new Intent(context, AdWebActivity.class);
				intent.putExtra("url", "http://service.example/refundrules.html");
				intent.putExtra("title", "退款规则");
				context.startActivity(intent);
			}
		});
		cb_cancel_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking box 1 clears the typed text first. afterTextChanged ignores empty text,
				// so this cannot re-check box 3. Another box is unchecked only if its tag is
				// non-empty, which means it was checked.
				if (isChecked) {
					String s2 = (String) cb_cancel_2.getTag();
					String s3 = (String) cb_cancel_3.getTag();
					descEt.setText("");
					if (!TextUtils.isEmpty(s2)) {
						cb_cancel_2.setChecked(false);
						cb_cancel_2.setTag("");
					}
					if (!TextUtils.isEmpty(s3)) {
						cb_cancel_3.setChecked(false);
						cb_cancel_3.setTag("");
					}
					Log.e(TAG, "  isNormalUser=" + isNormalUser);
					if (!isNormalUser) {
						buttonView.setTag("因有事暂时不能提供服务");
					} else {
						buttonView.setTag("因有事暂不需要服务");
					}
				} else {
					// An unchecked box keeps an empty tag, which okBtn reads as not chosen.
					buttonView.setTag("");
				}
			}
		});
		cb_cancel_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Works like box 1's listener with boxes 1 and 2 swapped, and uses its own reason
				// text.
				if (isChecked) {
					String s1 = (String) cb_cancel_1.getTag();
					String s3 = (String) cb_cancel_3.getTag();
					descEt.setText("");
					if (!TextUtils.isEmpty(s1)) {
						cb_cancel_1.setChecked(false);
						cb_cancel_1.setTag("");
					}
					if (!TextUtils.isEmpty(s3)) {
						cb_cancel_3.setChecked(false);
						cb_cancel_3.setTag("");
					}
					if (!isNormalUser) {
						buttonView.setTag("与客户沟通后取消");
					} else {
						buttonView.setTag("与服务人员沟通后取消");
					}
				} else {
					buttonView.setTag("");
				}
			}
		});

		cb_cancel_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Box 3 stands for a typed reason, so unlike boxes 1 and 2 it keeps the typed
				// text; its fixed tag only marks it as chosen.
				if (isChecked) {
					String s1 = (String) cb_cancel_1.getTag();
					String s2 = (String) cb_cancel_2.getTag();
					String s3 = (String) cb_cancel_3.getTag();
					if (!TextUtils.isEmpty(s2)) {
						cb_cancel_2.setChecked(false);
						cb_cancel_2.setTag("");
					}
					if (!TextUtils.isEmpty(s1)) {
						cb_cancel_1.setChecked(false);
						cb_cancel_1.setTag("");
					}
					buttonView.setTag("其他");
				} else {
					buttonView.setTag("");
				}

			}
		});
		descEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-blank text unchecks boxes 1 and 2 and checks box 3, whose listener then
				// sets its tag; clearing the text leaves the boxes unchanged.
				String descStr = descEt.getText().toString().trim();
				Log.e("11", " descStr=" + descStr);
				if (!TextUtils.isEmpty(descStr)) {
					cb_cancel_1.setChecked(false);
					cb_cancel_1.setTag("");
					cb_cancel_2.setChecked(false);
					cb_cancel_2.setTag("");
					cb_cancel_3.setChecked(true);
				}
			}
		});
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes the first non-empty tag in box order 1, 2, 3, which is the reason of the
				// checked box.
				String otherStr = "";
				if (!TextUtils.isEmpty(((String) cb_cancel_1.getTag()))) {
					otherStr = (String) cb_cancel_1.getTag();
				} else if (!TextUtils.isEmpty(((String) cb_cancel_2.getTag()))) {
					otherStr = (String) cb_cancel_2.getTag();
				} else if (!TextUtils.isEmpty(((String) cb_cancel_3.getTag()))) {
					otherStr = (String) cb_cancel_3.getTag();
				}
				String descStr = descEt.getText().toString().trim();
				ToastUtils.showToast(context, otherStr + "    " + descStr);
				// Requires either a checked box or typed text.
				if (TextUtils.isEmpty(otherStr) && TextUtils.isEmpty(descStr)) {
					Toast.makeText(context, "请选择取消原因或输入取消原因", Toast.LENGTH_SHORT).show();
					return;
				}
				// A checked box 3 with no text is refused, because its tag is only a marker and
				// not a reason.
				if (!TextUtils.isEmpty(((String) cb_cancel_3.getTag())) && TextUtils.isEmpty(descStr)) {
					Toast.makeText(context, "请输入取消原因", Toast.LENGTH_SHORT).show();
					return;
				}

				// Typed text wins over a box reason. With text late and box 3 checked, late is
				// sent; with box 1 checked and no text, box 1's tag is sent.
				if (!TextUtils.isEmpty(descStr)) {
					deleteOrder(context, orderModel, descStr);
				} else if (!TextUtils.isEmpty(otherStr)) {
					deleteOrder(context, orderModel, otherStr);
				}
			}
		});
	}


}
