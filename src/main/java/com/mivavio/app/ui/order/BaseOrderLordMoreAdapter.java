/*
 * Binds each order row of a list to its views and runs the dialog that cancels an order. convert
 * fills the shared view fields from an OrderModel, sets the icon, name, avatar, cost and service
 * text, and attaches click handlers to the row's buttons; it then hands the row to the subclass
 * through convertHolder. Each handler reads its order from the clicked view's tag, because the
 * shared fields change every time a row is bound. The cancel button opens showNewDeleteDialog,
 * which collects a reason and passes it to doDeleteOrder. On success, doDeleteOrder posts two
 * EventBus events.
 */
package com.mivavio.app.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.OrderCancelReasonAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.chat.ChatActivity;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.ui.user.UserPublishOrderActivity;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base adapter for order lists; T only types what getDatas returns, since the superclass and the
 * stored list are raw.
 */
public abstract class BaseOrderLordMoreAdapter<T> extends CommonAdapter {
    private static final String TAG = "BaseOrderAdapter";
    /**
     * These view fields are reassigned on every convert call, so they always point at the views of
     * the row bound most recently and must not be read later for a particular row.
     */
    protected LinearLayout callBtn;
    protected LinearLayout pay_btn;
    protected LinearLayout cancel_btn;
    protected LinearLayout cancel_reason_btn;
    protected LinearLayout see_comment_btn;
    protected LinearLayout comment_btn;
    protected TextView nameTv;
    protected TextView psInfoTv;
    protected TextView cost_tv;
    protected TextView timeTv;
    protected TextView time_tv_title;
    protected TextView distanceTv;
    protected SimpleDraweeView avatarIv;
    protected LinearLayout bottomBtnContainer;
    /**
     * Holds the item from the last convert call that got an OrderModel; editOrder uses it.
     */
    protected OrderModel orderModel;
    protected Context mCtx;
    protected List mDatas;
    protected int itemLayoutId;
    protected TextView tv_pageview,tv_pageview_title;
    protected LinearLayout inRoomBtn;
    protected ImageView ivConsultRed;

    /**
     * Keeps its own references to the context, list and layout id besides passing them to
     * CommonAdapter, so subclasses and getDatas can reach them.
     */
    public BaseOrderLordMoreAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        mCtx = context;
        mDatas = datas;
        itemLayoutId = layoutId;
    }


    /**
     * Shows a loading dialog, then asks the API to cancel the order by oid and otype with the
     * given reason text. Success is reported only through a toast and EventBus events, not through
     * a return value.
     */
    private static void doDeleteOrder(final Context context, final OrderModel order, String reason) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().cancelOrder(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse resp) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(resp);
                loadingDialog.dismiss();
                // On a null response nothing is shown and no event is posted; the loading dialog
                // is still dismissed here and again in onFinish.
                if (resp != null) {
                    Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only code 0 counts as a cancelled order; any other code just shows the
                    // server's message.
                    if (0 == resp.getCode()) {
                        // Two events go out: one carrying the cancelled order, and a NamePair
                        // whose first name is "CancelOrderSuccess" so that subscribers can match
                        // on that string.
                        EventBus.getDefault().post(new OrderSelectedEvent(order));
                        Log.e(TAG, " onSuccess  发事件 CancelOrderSuccess 取消订单  ");
                        NamePair namePair=new NamePair();
                        namePair.setFirstName("CancelOrderSuccess");
                        EventBus.getDefault().post(namePair);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        }, order.getOid(), reason, order.getOtype());
    }


    /**
     * Builds the cancel dialog, where each check box stores its chosen reason text in its tag and
     * an empty tag means "not chosen". The OK button reads those tags and the free-text field, and
     * isNormalUser only selects which reason wording is shown and stored.
     */
    public static void showNewDeleteDialog(final Context context, final OrderModel orderModel, boolean isNormalUser) {
        View confirmDelLayout = LayoutInflater.from(context).inflate(R.layout.dialog_delete_user_order, null, false);
        final EditText descET = (EditText) confirmDelLayout.findViewById(R.id.desc_et);
        TextView tv_cancle_2 = (TextView) confirmDelLayout.findViewById(R.id.tv_cancle_2);
        Button btncancle_rule = (Button) confirmDelLayout.findViewById(R.id.btn_cancelrule);
        Button okBtn = (Button) confirmDelLayout.findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) confirmDelLayout.findViewById(R.id.btn_cancel);

        final AppCompatCheckBox cb_cancel_1 = (AppCompatCheckBox) confirmDelLayout.findViewById(R.id.cb_cancel_1);
        final AppCompatCheckBox cb_cancel_2 = (AppCompatCheckBox) confirmDelLayout.findViewById(R.id.cb_cancel_2);
        final AppCompatCheckBox cb_cancel_3 = (AppCompatCheckBox) confirmDelLayout.findViewById(R.id.cb_cancel_3);
        TextView tv_no_need_service = (TextView) confirmDelLayout.findViewById(R.id.tv_no_need_service);
        // The non-user variant swaps two label texts so that they match the reason strings the
        // first two check boxes store below.
        if(!isNormalUser){
            tv_no_need_service.setText("因有事暂时不能提供服务");
            tv_cancle_2.setText("与客户沟通后取消");
        }

        MaterialDialog.Builder delBuilder = new MaterialDialog.Builder(context);
        delBuilder.customView(confirmDelLayout, false);
        // show() returns the live dialog; the OK and cancel listeners capture it so they can
        // dismiss it.
        final MaterialDialog dlg = delBuilder.show();

        // Opens the refund-rules page in AdWebActivity, passing the page address and title as the
        // "url" and "title" extras.
        btncancle_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                Log.e("CCC", "xxxxxxxxx");
                Intent it= new Intent(context, AdWebActivity.class);
                it.putExtra("url","http://app.example/refundrules.html");
                it.putExtra("title","退款规则");
                context.startActivity(it);
            }
        });

        // Checking box 1 clears the text field and unchecks boxes 2 and 3, so at most one reason
        // tag stays non-empty. Its tag then becomes the user or non-user wording, depending on
        // isNormalUser.
        cb_cancel_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String cancel2 = (String) cb_cancel_2.getTag();
                    String cancel3 = (String) cb_cancel_3.getTag();

                    // Clearing the text fires afterTextChanged with empty text, which changes
                    // nothing, so this does not check box 3 again.
                    descET.setText("");
                    // Only a box whose tag is non-empty is unchecked; unchecking it fires that
                    // box's own listener, which also empties its tag.
                    if (!TextUtils.isEmpty(cancel2)) {
                        cb_cancel_2.setChecked(false);
                        cb_cancel_2.setTag("");
                    }
                    if (!TextUtils.isEmpty(cancel3)) {
                        cb_cancel_3.setChecked(false);
                        cb_cancel_3.setTag("");
                    }

                    if(!isNormalUser){
                        compoundButton.setTag("因有事暂时不能提供服务");
                    }else{
                        compoundButton.setTag("因有事暂不需要服务");
                    }
                } else {
                    compoundButton.setTag("");
                }
            }
        });

        // Works like box 1: it keeps the reasons mutually exclusive and stores the wording for the
        // user or the non-user case.
        cb_cancel_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String cancel1 = (String) cb_cancel_1.getTag();
                    String cancel3 = (String) cb_cancel_3.getTag();

                    descET.setText("");
                    if (!TextUtils.isEmpty(cancel1)) {
                        cb_cancel_1.setChecked(false);
                        cb_cancel_1.setTag("");
                    }
                    if (!TextUtils.isEmpty(cancel3)) {
                        cb_cancel_3.setChecked(false);
                        cb_cancel_3.setTag("");
                    }

                    if(!isNormalUser){
                        compoundButton.setTag("与客户沟通后取消");
                    }else{
                        compoundButton.setTag("与服务人员沟通后取消");
                    }

                } else {
                    compoundButton.setTag("");
                }
            }
        });
        // Box 3 is the "other" choice; unlike boxes 1 and 2 it leaves the text field alone,
        // because that field holds the reason typed for it.
        cb_cancel_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String cancel1 = (String) cb_cancel_1.getTag();
                    String cancel2 = (String) cb_cancel_2.getTag();
                    String cancel3 = (String) cb_cancel_3.getTag();
                    if (!TextUtils.isEmpty(cancel2)) {
                        cb_cancel_2.setChecked(false);
                        cb_cancel_2.setTag("");
                    }

                    if (!TextUtils.isEmpty(cancel1)) {
                        cb_cancel_1.setChecked(false);
                        cb_cancel_1.setTag("");
                    }
                    // This fixed tag marks "other" as chosen; the OK button then requires typed
                    // text.
                    compoundButton.setTag("其他");
                } else {
                    compoundButton.setTag("");
                }
            }
        });

        // Any non-blank typed text unchecks boxes 1 and 2 and checks box 3, so typed text always
        // counts as the "other" reason.
        descET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means whitespace-only input counts as empty and leaves the check boxes
                // as they are.
                String sourceStr = descET.getText().toString().trim();
                Log.e("11", " descStr=" + sourceStr);
                if (!TextUtils.isEmpty(sourceStr)) {
                    cb_cancel_1.setChecked(false);
                    cb_cancel_1.setTag("");
                    cb_cancel_2.setChecked(false);
                    cb_cancel_2.setTag("");

                    // setChecked(true) fires box 3's listener, which sets its tag and clears the
                    // tags of the other boxes.
                    cb_cancel_3.setChecked(true);

                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        // Takes the first non-empty tag in the order box 1, 2, 3, then validates it before it
        // dismisses the dialog and cancels the order.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = "";
                if(!TextUtils.isEmpty((String) cb_cancel_1.getTag())){
                    reason = (String) cb_cancel_1.getTag();
                }else if(!TextUtils.isEmpty((String) cb_cancel_2.getTag())){
                    reason = (String) cb_cancel_2.getTag();
                }else if(!TextUtils.isEmpty((String) cb_cancel_3.getTag())){
                    reason = (String) cb_cancel_3.getTag();
                }
                String descStr = descET.getText().toString().trim();
                // With no box chosen and no text, a toast asks for a reason and the dialog stays
                // open.
                if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(descStr)) {
                    Toast.makeText(context, "请选择取消原因或输入取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When "other" is chosen with an empty field, for example after the user deletes
                // the text, a toast asks for text and the dialog stays open.
                if (!TextUtils.isEmpty((String) cb_cancel_3.getTag()) && TextUtils.isEmpty(descStr)) {
                    Toast.makeText(context, "请输入取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (dlg != null)
                    dlg.dismiss();
                // Typed text takes priority over a tag reason. For example, with box 3 checked and
                // the text "late", "late" is sent and not the "other" tag; a reason is sent only
                // when both are empty is ruled out above.
                if (!TextUtils.isEmpty(descStr)) {
                    doDeleteOrder(context, orderModel, descStr);
                } else if (!TextUtils.isEmpty(reason)) {
                    doDeleteOrder(context, orderModel, reason);
                }
            }
        });

    }

    /**
     * Binds one row. Items that are null or not an OrderModel skip all base binding and go
     * straight to convertHolder.
     */
    @Override
    public void convert(ViewHolder helper, final Object item) {

        ImageView loadImg = (ImageView) helper.getView( R.id.iv_order_kind );
        // These lookups refresh the shared fields for the row being bound; the handlers below
        // therefore store the order in each view's tag.
        callBtn = (LinearLayout) helper.getView(R.id.call_btn);
        cancel_btn = (LinearLayout) helper.getView(R.id.cancel_btn);
        cancel_reason_btn = (LinearLayout) helper.getView(R.id.cancel_reason_btn);
        see_comment_btn = (LinearLayout) helper.getView(R.id.see_comment_btn);
        comment_btn = (LinearLayout) helper.getView(R.id.comment_btn);
        nameTv = (TextView) helper.getView(R.id.name_tv);
        psInfoTv = (TextView) helper.getView(R.id.ps_info_tv);
        cost_tv = (TextView) helper.getView(R.id.cost_tv);
        timeTv = (TextView) helper.getView(R.id.time_tv);
        time_tv_title = (TextView) helper.getView(R.id.time_tv_title);
        distanceTv = (TextView) helper.getView(R.id.distance_tv);
        avatarIv = (SimpleDraweeView) helper.getView(R.id.avatar_iv);

        tv_pageview_title = (TextView) helper.getView(R.id.tv_pageview_title);
        tv_pageview = (TextView) helper.getView(R.id.tv_pageview);
        bottomBtnContainer = (LinearLayout) helper.getView(R.id.bottom_btn_container);
        pay_btn = (LinearLayout) helper.getView(R.id.pay_btn);
        inRoomBtn=helper.getView(R.id.inRoom_btn);
        ivConsultRed=helper.getView(R.id.iv_consult_red);

        if (null != item && item instanceof OrderModel) {
            orderModel = (OrderModel) item;

            // The order type goes into the icon view's tag and is read back as an int for the
            // comparisons below.
            loadImg.setTag(orderModel.getOtype());

            int otype = (int) loadImg.getTag();

            // Issue mode 20 overrides the type icon with the fast-order icon, and the type mapping
            // is skipped.
            if( 20 == orderModel.getIssueMode()){
                loadImg.setVisibility( View.VISIBLE );
                loadImg.setImageResource( R.drawable.ic_order_fast );
            }else {
                // Types 10 and 1 share the nurse icon and types 20 and 2 share the home-service
                // icon. Type 60 also sets up consultation extras, and any unlisted type hides the
                // icon but keeps its space.
                if (10 == otype || 1 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_nurse);
                } else if (11 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_doctor);
                } else if (12 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_physiotherapy);
                } else if (15 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_nurse_worker);
                } else if (20 == otype || 2 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_homeeconomics);
                } else if (50 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_beadhourse);
                } else if (60 == otype) {
                    loadImg.setVisibility(View.VISIBLE);
                    loadImg.setImageResource(R.drawable.ic_order_consult);
                    // Only type 60 and unlisted types set this title text; the other branches
                    // leave it as it is.
                    time_tv_title.setText("到期时间:");
                    // The chat button reads the order back from its tag, so it opens the room of
                    // this row even after other rows overwrite orderModel.
                    inRoomBtn.setTag(orderModel);
                    inRoomBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderModel orrderModel=(OrderModel)view.getTag();
                            Context ctx=view.getContext();
                            Intent mainIntent = new Intent(ctx, ChatActivity.class);
                            mainIntent.putExtra("order", orrderModel);
                            mainIntent.putExtra("roomId", orrderModel.consultInfo.roomId);
                            ctx.startActivity(mainIntent);
                        }
                    });


                    // The red dot shows when the room's last message is newer than the user's last
                    // read time. Equal times hide it, for example last message 100 and read 100.
                    if(orderModel.getRoomInfo().getLastMsgTime()>orderModel.getRoomInfo().getUserLastReadTime()){
                        ivConsultRed.setVisibility(View.VISIBLE);
                    }else{
                        ivConsultRed.setVisibility(View.GONE);
                    }

                }else{
                    loadImg.setVisibility(View.INVISIBLE);
                    time_tv_title.setText("服务时间:");
                }
            }
            Log.e("MENG1", "  tv_pageview="+tv_pageview+"  tv_pageview_title=0"+tv_pageview_title +" pageview ="+orderModel.getPageview());
            // Concatenating with "" turns the number into a String; TextView.setText(int) would
            // treat it as a resource id.
            tv_pageview.setText( orderModel.getPageview()+"" );

            NurseModel nurseModel = orderModel.getNurse();
            // When a nurse is set, the avatar and name come from the nurse; otherwise they come
            // from the ordering user and the patient.
            if (nurseModel != null) {
                Log.e(TAG, "  nurseModel=" + nurseModel);
                // The avatar is reset to the default before loading, so a row with no logo does
                // not keep an image from an earlier binding.
                avatarIv.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.default_avatar));
                avatarIv.setTag(nurseModel.getLogo());
                SimpleDraweeView avatarIv = helper.getView(R.id.avatar_iv);
                if (!TextUtils.isEmpty((String) avatarIv.getTag())) {
                    avatarIv.setImageURI((String) avatarIv.getTag());
                }
                // The name is cleared first for the same reason. Type 4 shows the company instead
                // of a personal name.
                nameTv.setText( "" );
                if( 4 == nurseModel.getType() ){
                    nameTv.setTag( nurseModel.getCompany() );
                }else{
                    nameTv.setTag( nurseModel.getName() );
                }
                if( !TextUtils.isEmpty((String) nameTv.getTag() )) {
                    nameTv.setText((String) nameTv.getTag());
                }

                // The call handler is attached only when a phone number exists; otherwise the tag
                // and listener are cleared so a recycled row does not keep an older number.
                if( !TextUtils.isEmpty( nurseModel.getPhone() ) ){
                    callBtn.setTag( nurseModel.getPhone() );
                    callBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View view) {
                            // Asks for the call permission through a tip dialog. Once it is
                            // granted, an ACTION_CALL intent dials "tel:" plus the tagged number;
                            // if it is denied, nothing happens.
                            PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo("护理助手","需要获取拨号权限,是否允许","退出","打开权限");
                            PermissionsUtil.requestPermission(view.getContext(),
                                    new PermissionListener() {
                                        @SuppressLint("MissingPermission")
                                        @Override
                                        public void permissionGranted(String[] permissionName) {
                                            final String callPhone = (String) view.getTag();
                                            Log.e(TAG, "  callPhone=" + callPhone);
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + callPhone);
                                            intent.setData(data);
                                            view.getContext().startActivity(intent);
                                        }

                                        @Override
                                        public void permissionDenied(String[] permissionName) {
                                        }
                                    },
                                    new String[] {
                                            Manifest.permission.CALL_PHONE
                                    }, true,
                                    info
                            );
                        }
                    });
                } else {
                    callBtn.setTag(null);
                    callBtn.setOnClickListener(null);
                }
            } else {
                // No nurse is set: the avatar comes from the ordering user's logo and the name
                // from the patient, each only when non-empty.
                PatientModel patientModel = orderModel.getPatient();
                if( !TextUtils.isEmpty(orderModel.getUser().getLogo() )){
                    avatarIv.setImageURI(Uri.parse(orderModel.getUser().getLogo()));
                }
                if( !TextUtils.isEmpty(patientModel.getName() )){
                    nameTv.setText(patientModel.getName());
                }
            }

            // The time is written only when present, so an empty value leaves the text view
            // unchanged.
            if (!TextUtils.isEmpty(orderModel.getTime())) {
                timeTv.setText(orderModel.getTime());
            }

            // A cost of exactly 0 shows a "pending" label for issue mode 20 and a "free" label
            // otherwise. Any other cost shows "¥" plus PriceFormatter's output.
            if( 0f == orderModel.getCost() ){
                if( 20 ==orderModel.getIssueMode() ){
                    cost_tv.setText("待定");
                }else{
                    cost_tv.setText("免费");
                }
            }else{
                cost_tv.setText("¥" + PriceFormatter.formatPrice(orderModel.getCost()));
            }
            // Joins the service names with commas: for ["A","B"], the first pass adds "A" with no
            // comma because psName is still empty, and the second pass gives "A,B".
            String psName = "";
            if( null != orderModel.getSps() ){
                for (PsModel m : orderModel.getSps()) {
                    psName += (("".equals(psName)) ? "": ",") + m.getName();
                }
            }
            Log.e(TAG, "*************************  psNname=" + psName );

            // With no names the line is hidden, though its label text is still set below.
            if( TextUtils.isEmpty( psName ) ){
                psInfoTv.setVisibility( View.GONE );
            }else{
                psInfoTv.setVisibility( View.VISIBLE );
            }
            psInfoTv.setText("服务内容:"+psName );

            // Opens EvaluateAtc in edit mode (edit=true), with "from" set to "nurse" and "editor"
            // set to "user".
            comment_btn.setTag(orderModel);
            comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context mCtx=view.getContext();
                    OrderModel order=(OrderModel)view.getTag();

                    Intent it = new Intent(mCtx, EvaluateAtc.class);
                    it.putExtra("order", order);
                    it.putExtra("from", "nurse");// from 是当前评价的身份
                    it.putExtra("edit", true);// edit 是 true 是评价， false 是查看评价
                    it.putExtra("editor", "user");
                    mCtx.startActivity(it);
                }
            });
            // Opens EvaluateAtc read-only (edit=false), with "viewer" set to "user" instead of
            // "editor".
            see_comment_btn.setTag(orderModel);
            see_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context mCtx=view.getContext();
                    OrderModel order=(OrderModel)view.getTag();

                    Intent it = new Intent(mCtx, EvaluateAtc.class);
                    it.putExtra("order", order);
                    it.putExtra("from", "nurse");
                    it.putExtra("edit", false);// edit 是 true 是评价， false 是查看评价
                    it.putExtra("viewer", "user");
                    mCtx.startActivity(it);
                }
            });
            // Opens the cancellation-reason screen for this row's order.
            cancel_reason_btn.setTag(orderModel);
            cancel_reason_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context mCtx=view.getContext();
                    OrderModel order=(OrderModel)view.getTag();

                    Intent it = new Intent(mCtx, OrderCancelReasonAct.class);
                    it.putExtra("order", order);
                    it.putExtra("from", "nurse");
                    mCtx.startActivity(it);
                }
            });

            // The row's cancel button always opens the dialog in the user variant (isNormalUser is
            // true).
            cancel_btn.setTag(orderModel);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNewDeleteDialog(view.getContext(), (OrderModel) view.getTag(), true);
                }
            });

            // Opens PayActivity with this row's order under the "order_model" key.
            pay_btn.setTag(orderModel);
            pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.i("Test","pay_btn onClick触发");
                    Context mCtx=view.getContext();
                    OrderModel order=(OrderModel)view.getTag();

                    Intent it = new Intent(mCtx, PayActivity.class);
                    it.putExtra("order_model", order);
                    mCtx.startActivity(it);
                }
            });

        }

        // Runs for every item, including ones that are not OrderModel, and after base binding, so
        // a subclass can override what the base set.
        convertHolder(helper, item);
    }
    /**
     * Subclass hook for layout-specific views; it gets the same holder and item as convert.
     */
    public abstract void convertHolder(ViewHolder helper,Object item);

    /**
     * Opens the publish screen in edit mode for the orderModel field, which is the last item bound
     * by convert.
     */
    protected void editOrder() {
        Intent intent = new Intent(mCtx, UserPublishOrderActivity.class);
        intent.putExtra("order_model", orderModel);
        intent.putExtra("edit_order", true);
        mCtx.startActivity(intent);
    }

    /**
     * Returns the raw list as List<T> without checking its elements.
     */
    public List<T> getDatas() {
        return mDatas;
    }
}
