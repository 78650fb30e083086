/*
 * Binds one order per list row: convert fills in the name, service names, cost, time, address and
 * avatar. It then wires the call, cancel, comment, view-comment and cancel-reason buttons and
 * hands the row to the subclass's convertHolder. Every convert call overwrites the view and order
 * fields, so each click handler reads its order or phone number back from the tapped view's tag.
 * Cancelling goes through the static showNewDeleteDialog, which collects a reason and passes it to
 * deleteOrder. On a non-null response, deleteOrder posts an OrderSelectedEvent that the list
 * fragments use to drop the row.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract row binder over CommonAdapter; subclasses add their own binding in convertHolder, and T
 * only types the list returned by getDatas.
 */
public abstract class BaseNurseOrderLordMoreAdapter <T> extends CommonAdapter {
    protected Context mCtx;
    protected List mDatas;
    /**
     * Views of the row bound most recently; convert reassigns them for every row, so they never
     * hold per-row state.
     */
    protected TextView nameTv, psInfoTv, feeTv, timeTv, distanceTv;
    protected SimpleDraweeView avatarIv;
    protected int itemLayoutId;
    protected LinearLayout callBtn, cancel_btn,cancel_reason_btn,see_comment_btn,comment_btn;
    /**
     * Order of the row bound most recently, replaced on each convert call and only for OrderModel
     * items.
     */
    protected OrderModel orderModel;
    private static final String TAG = "BaseOrderAdapter";


    /**
     * The context, list and layout id are kept here as well as being passed to CommonAdapter.
     * getDatas returns this exact list, so the fragments that edit it follow up with
     * notifyDataSetChanged.
     */
    public BaseNurseOrderLordMoreAdapter(Context mCtx, List mDatas, int itemLayoutId) {
        super(mCtx,mDatas,itemLayoutId);
        this.mCtx = mCtx;
        this.mDatas = mDatas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        callBtn = (LinearLayout) holder.getView(R.id.call_btn);
        cancel_btn = (LinearLayout) holder.getView(R.id.cancel_btn);
        cancel_reason_btn = (LinearLayout) holder.getView(R.id.cancel_reason_btn);
        see_comment_btn= (LinearLayout) holder.getView(R.id.see_comment_btn);
        comment_btn=(LinearLayout) holder.getView(R.id.comment_btn);

        nameTv = (TextView) holder.getView(R.id.name_tv);
        psInfoTv = (TextView) holder.getView(R.id.ps_info_tv);
        feeTv = (TextView) holder.getView(R.id.fee_tv);
        timeTv = (TextView) holder.getView(R.id.time_tv);
        distanceTv = (TextView) holder.getView(R.id.distance_tv);
        avatarIv = (SimpleDraweeView) holder.getView(R.id.avatar_iv);

        if (item != null && item instanceof OrderModel) {
            orderModel = (OrderModel) item;
            // The name comes from the user; a missing user clears it.
            if (orderModel.getUser() != null) {
                nameTv.setText(orderModel
                        .getUser().getName());
            } else {
                nameTv.setText("");
            }
            // Joins service names with commas, adding the separator only once psName is non-empty:
            // services "A" and "B" give "", then "A", then "A,B".
            String psName = "";
            if(orderModel.getSps() != null){
                for(PsModel ps: orderModel.getSps()){
                    psName += ("".equals(psName)? "" : ",") + ps.getName();
                }
            }
            psInfoTv.setText("服务内容:" + psName);
            // With no services the whole line is hidden, rather than showing the label with
            // nothing after it.
            if(TextUtils.isEmpty(psName)){
                psInfoTv.setVisibility(View.GONE);
            } else {
                psInfoTv.setVisibility(View.VISIBLE);
            }
            //服务费用
            feeTv.setText("¥" + orderModel.getCost());

            timeTv.setText(orderModel.getTime());

            //地址
            distanceTv.setText(orderModel.getAddr());

            // Resetting to the default image first keeps a recycled row from showing the previous
            // user's picture; the tag carries the logo URL for the load below.
            avatarIv.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.default_avatar));
            avatarIv.setTag(orderModel.getUser() != null ? orderModel.getUser().getLogo() : null);

            // Same view fetched again; the URL is loaded only when the tag is non-empty, so a
            // missing user or logo keeps the default image.
            SimpleDraweeView avatar = (SimpleDraweeView) holder.getView(R.id.avatar_iv);
            if(!TextUtils.isEmpty((String) avatar.getTag())) {
                avatar.setImageURI((String) avatar.getTag());
            }

            BasePersonModel person = orderModel.getUser();
            // The call listener is only attached when a phone number exists. Otherwise the
            // listener and tag are cleared so a recycled row does not keep the previous order's.
            if(person != null && !TextUtils.isEmpty(person.getPhone())) {
                //拨打电话
                callBtn.setTag(person.getPhone());
                callBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = (String) v.getTag();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                callBtn.setTag(null);
                callBtn.setOnClickListener(null);
            }

            // Cancel is offered only for status 100 or 300; INVISIBLE rather than GONE keeps the
            // button's space, so the row layout does not shift.
            if(!(orderModel.getStatus() == 100 || orderModel.getStatus() == 300 )){
                cancel_btn.setVisibility(View.INVISIBLE);
            }else{
                cancel_btn.setVisibility(View.VISIBLE);

                // The order goes in the tag because the listener reads it from the clicked view;
                // passing false selects the nurse-side reason texts in the dialog.
                cancel_btn.setTag(orderModel);
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderModel orderModel = (OrderModel)v.getTag();
                        BaseNurseOrderLordMoreAdapter.showNewDeleteDialog(mCtx,orderModel, false);
                    }
                });
            }

            // Opens EvaluateAtc in edit mode for this row's order; the view-comment button below
            // passes the same order with edit false and a "viewer" extra instead of "editor".
            comment_btn.setTag(orderModel);
            comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderModel orderModel= (OrderModel) v.getTag();
                    Context context = v.getContext();
                    Intent intent = new Intent(context,EvaluateAtc.class);
                    intent.putExtra("order",orderModel);
                    intent.putExtra("from","nurse");
                    intent.putExtra("edit",true);
                    intent.putExtra("editor","nurse");
                    context.startActivity(intent);
                }
            });

            see_comment_btn.setTag(orderModel);
            see_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderModel orderModel= (OrderModel) v.getTag();
                    Context context = v.getContext();
                    Intent intent = new Intent(context,EvaluateAtc.class);
                    intent.putExtra("order",orderModel);
                    intent.putExtra("from","nurse");
                    intent.putExtra("edit",false);
                    intent.putExtra("viewer","nurse");
                    Log.e("holder"," setData   orderModel.getOid()="+ BaseNurseOrderLordMoreAdapter.this.orderModel.getOid());
                    context.startActivity(intent);
                }
            });

            // Opens OrderCancelReasonAct with the tagged order and a "from" extra of "nurse".
            cancel_reason_btn.setTag(orderModel);
            cancel_reason_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderModel orderModel = (OrderModel)v.getTag();
                    Context context = v.getContext();
                    Intent intent = new Intent(context, OrderCancelReasonAct.class );
                    Log.e("holder","  1111111111111111 item.getOc() ="+ orderModel.getOc());
                    intent.putExtra("order", orderModel);
                    intent.putExtra("from","nurse");
                    context.startActivity(intent);
                }
            });
        }

        // Runs for every item, after the base binding, so a subclass can change any view set
        // above.
        convertHolder(holder,item);
    }

    /**
     * Unchecked: returns the raw list given to the constructor, typed as List<T>.
     */
    public List<T> getDatas() { return mDatas; }

    /**
     * Subclass hook called at the end of every convert with the same holder and item.
     */
    public abstract void convertHolder(ViewHolder holder, Object item);

    /**
     * Shows a LoadingDialog, then sends the order's oid and otype with the reason to cancelOrder.
     * onFinish dismisses the dialog. onSuccess posts OrderSelectedEvent only for a non-null
     * response, and the list fragments handle that event by removing the order.
     */
    public static void deleteOrder(final Context context, final OrderModel order, String reason){
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
                ApiManager2.getInstance().getApiService().cancelOrder(new OrangeResponse<BaseResponse>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        if(response != null){
                            EventBus.getDefault().post(new OrderSelectedEvent(order));
                        }
                    }
                }, order.getOid(), reason, order.getOtype());
    }


    /**
     * Builds the cancel dialog for one order. Each check box stores its reason text in its own tag
     * while checked and has an empty tag otherwise; a null tag from the layout also counts as
     * empty for TextUtils.isEmpty. The three boxes exclude one another, typing text selects box 3,
     * and OK sends either the typed text or the checked box's reason to deleteOrder.
     */
    public static void showNewDeleteDialog(final Context context,final OrderModel mOrderModel,final boolean isNormalUser) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_user_order, null,
                false);

        final EditText descEt = (EditText) view.findViewById(R.id.desc_et);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final AppCompatCheckBox cb_cancel_1 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_1);
        final AppCompatCheckBox cb_cancel_2 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_2);
        final AppCompatCheckBox cb_cancel_3 = (AppCompatCheckBox) view.findViewById(R.id.cb_cancel_3);
        TextView noNeedTv = (TextView) view.findViewById(R.id.tv_no_need_service);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle_2);

        // For the nurse side (isNormalUser false) the first two labels are replaced; the tags set
        // below use matching texts chosen by the same flag.
        if (!isNormalUser){
            noNeedTv.setText("因有事暂时不能提供服务");
            cancelTv.setText("与客户沟通后取消");
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(view, false);
        final MaterialDialog dlg = builder.show();

        // Checking box 1 clears the text first; afterTextChanged ignores empty text, so this does
        // not re-check box 3. Other boxes are unchecked only if their tag shows them as selected.
        cb_cancel_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    String cb2Tag = (String) cb_cancel_2.getTag();
                    String cb3Tag = (String) cb_cancel_3.getTag();
                    descEt.setText("");
                    if (!TextUtils.isEmpty(cb2Tag)){
                        cb_cancel_2.setChecked(false);
                        cb_cancel_2.setTag("");
                    }
                    if (!TextUtils.isEmpty(cb3Tag)){
                        cb_cancel_3.setChecked(false);
                        cb_cancel_3.setTag("");
                    }

                    Log.e(TAG, "  isNormalUser=" + isNormalUser);
                    if (!isNormalUser){
                        compoundButton.setTag("因有事暂时不能提供服务");
                    }else {
                        compoundButton.setTag("因有事暂不需要服务");
                    }

                }else{
                    compoundButton.setTag("");
                }
            }
        });

        // Same handling as box 1, with its own pair of reason texts chosen by isNormalUser.
        cb_cancel_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    String cb1Tag = (String) cb_cancel_1.getTag();
                    String cb3Tag = (String) cb_cancel_3.getTag();
                    descEt.setText("");
                    if (!TextUtils.isEmpty(cb1Tag)){
                        cb_cancel_1.setChecked(false);
                        cb_cancel_1.setTag("");
                    }
                    if (!TextUtils.isEmpty(cb3Tag)){
                        cb_cancel_3.setChecked(false);
                        cb_cancel_3.setTag("");
                    }

                    if (!isNormalUser){
                        compoundButton.setTag("与客户沟通后取消");
                    }else {
                        compoundButton.setTag("与服务人员沟通后取消");
                    }
                } else {
                    compoundButton.setTag("");
                }
            }
        });


        // Box 3 does not clear the text, so typed text and box 3 stay selected together; its tag
        // is one fixed label for both sides.
        cb_cancel_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    String cb1Tag = (String) cb_cancel_1.getTag();
                    String cb2Tag = (String) cb_cancel_2.getTag();
                    String cb3Tag = (String) cb_cancel_3.getTag();
                    if (!TextUtils.isEmpty(cb2Tag)){
                        cb_cancel_2.setChecked(false);
                        cb_cancel_2.setTag("");
                    }
                    if (!TextUtils.isEmpty(cb1Tag)){
                        cb_cancel_1.setChecked(false);
                        cb_cancel_1.setTag("");
                    }
                    compoundButton.setTag("其他");
                }else{
                    compoundButton.setTag("");
                }
            }
        });

        // Any non-empty trimmed text unchecks boxes 1 and 2 and checks box 3. For example, typing
        // "late" after checking box 1 leaves only box 3 checked, with "late" in the text box.
        descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String descStr=descEt.getText().toString().trim();
                Log.e("11"," descStr="+descStr);
                if (!TextUtils.isEmpty(descStr)){
                    cb_cancel_1.setChecked(false);
                    cb_cancel_1.setTag("");
                    cb_cancel_2.setChecked(false);
                    cb_cancel_2.setTag("");
                    cb_cancel_3.setChecked(true);
                }
            }
        });

        // 取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        // Reads the tags in the order 1, 2, 3 and keeps the first non-empty one as the box reason.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cb_cancel_1_Tag=(String) cb_cancel_1.getTag();
                String cb_cancel_2_Tag=(String)cb_cancel_2.getTag();
                String cb_cancel_3_Tag = (String) cb_cancel_3.getTag();

                String cb_cancel_content = "";
                if (!TextUtils.isEmpty(cb_cancel_1_Tag)){
                    cb_cancel_content = cb_cancel_1_Tag;
                }else if (!TextUtils.isEmpty(cb_cancel_2_Tag)){
                    cb_cancel_content = cb_cancel_2_Tag;
                }else if (!TextUtils.isEmpty(cb_cancel_3_Tag)){
                    cb_cancel_content = cb_cancel_3_Tag;
                }

                String descStr=descEt.getText().toString().trim();
                ToastUtils.showToast(context,cb_cancel_content+"    "+descStr);
                // Nothing is sent when no box is selected and the text is empty.
                if (TextUtils.isEmpty(cb_cancel_content) && TextUtils.isEmpty(descStr)){
                    Toast.makeText(context, "请选择取消原因或输入取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Box 3 has no reason of its own beyond its fixed label, so it is refused without
                // text.
                if (!TextUtils.isEmpty(cb_cancel_3_Tag)&&TextUtils.isEmpty(descStr)){
                    Toast.makeText(context, "请输入取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Typed text takes precedence: box 3 plus "late" sends "late", while box 2 with
                // empty text sends box 2's reason.
                if (!TextUtils.isEmpty(descStr)){
                    deleteOrder(context, mOrderModel, descStr);
                }else if (!TextUtils.isEmpty(cb_cancel_content)){
                    deleteOrder(context, mOrderModel, cb_cancel_content);
                }
            }
        });
    }
}
