/*
 * Collects a consultation order: the patient, one or more consult topics, a condition description,
 * medication text, a question and up to three photos. It sends the order to the server, then opens
 * payment or returns to the main screen, depending on the cost that comes back. onCreate reads the
 * service item from the launching Intent, sets the fee and calls initView to wire the photo grid
 * and the length counters. The patient and the picked photos come back through onActivityResult,
 * and the topics through a multi-check dialog. Each writes into shared fields (orderModel, subjId,
 * photos) that submit checks and sends.
 */
package com.mivavio.app.ui.order.consult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codert.rtmulticheckdialog_module.RTMultiCheckDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.SubjModel;
import com.mivavio.app.response.OrderDetailResponse;
import com.mivavio.app.response.ServersListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.ui.order.PayActivity;
import com.mivavio.app.ui.order.estimate.PhotoNineUriAdapter;
import com.mivavio.app.ui.user.FirstAidPic.GridSpacingItemDecoration;
import com.mivavio.app.ui.user.PatientManagerActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.AppActivityStack;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddConsultOrderAct extends DDActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.content_patient)
    TextView contentPatient;//服务对象显示的名字
    @Bind(R.id.container_patient)
    RelativeLayout containerPatient;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.rl_theme)
    RelativeLayout rlTheme;
    @Bind(R.id.tv_describe_count)
    TextView tvDescribeCount;
    @Bind(R.id.et_describe)
    EditText etDescribe;
    @Bind(R.id.tv_drug_count)
    TextView tvDrugCount;
    @Bind(R.id.et_drug)
    EditText etDrug;
    @Bind(R.id.tv_question_count)
    TextView tvQuestionCount;
    @Bind(R.id.et_question)
    EditText etQuestion;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.btn_pic)
    Button btnPic;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Request codes that onActivityResult uses to tell the photo picker's result from the patient
     * picker's.
     */
    private static final int REQUEST_PICK_PICTURE = 1;
    private static final int REQUEST_CODE_PATIENT = 2;
    /**
     * The topic dialog builds this with a trailing comma. With the first and third topics checked
     * it is "10,30,", and it is sent in that form.
     */
    String subjId;//提交接口用的咨询主题id，用逗号分隔（“,”）
    /**
     * Used only as the denominator shown by the description and question counters. The medication
     * counter shows 200 instead.
     */
    int MAX_LENGTH=500;
    int Rest_Length=MAX_LENGTH;
    /**
     * Holds the selected patient and the cost. submit takes the patient id from here.
     */
    OrderModel orderModel;//最终数据拿到这里
    /**
     * Read from the Intent extra "server" in onCreate. Its id and fee go into the submit request.
     */
    ServersListResponse.DataBean serverModel;//服务项目（图文咨询）
    PhotoNineUriAdapter photoNineAdapter;
    /**
     * Created in onCreate before initView, because the adapter is built with it and the click
     * handler reads its size.
     */
    List<Uri> photos;//Matisse库传来最终图片list


    /**
     * Topic names joined with commas. The trailing comma is trimmed only for display.
     */
    String name;
    /**
     * The dialog shows the items in this order, and it maps each checked index i back to
     * subjModels.get(i).
     */
    List<SubjModel> subjModels = new ArrayList<>();//创建一个列表[主题][id]的

    /**
     * Needs photos to be non-null, so onCreate creates it before calling this. The grid has three
     * columns and the adapter is capped at three photos.
     */
    private void initView() {

        photoNineAdapter = new PhotoNineUriAdapter(getApplicationContext(), photos);
        photoNineAdapter.setMAX(3);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.setAdapter(photoNineAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 2, true));


        //recyclerView的点击事件
        photoNineAdapter.setOnItemClickListner(new PhotoNineUriAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (photoNineAdapter.getItemViewType(position) == 2) {//点击的是添加图片的格子
                    // Free slots left: with one photo chosen, 3 - 1 = 2 more can be picked. When
                    // all three are taken, the tap does nothing.
                    int size = 3 - photos.size(); //photos是要提交的图片的list
                    if (size < 1) {
                        return;
                    }

                    int maxSize = 3 - photos.size();
                    //recy适配器点击上传
                    SelectionCreator selection = Matisse.from(AddConsultOrderAct.this)
                            .choose(MimeType.ofImage()); //只加载图片
                    selection.countable(true);
                    selection.maxSelectable(maxSize); //最大选择数
                    selection.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_photo));
                    selection.restrictOrientation(-1);

                    selection.thumbnailScale(0.85f);

                    selection.imageEngine(new GlideImageEngine());
                    selection.theme(R.style.Matisse_Dracula); //主题样式
                    // The picker's selection comes back to onActivityResult under
                    // REQUEST_PICK_PICTURE.
                    selection.forResult(REQUEST_PICK_PICTURE);

                }
            }
        });

        // beforeTextChanged shows the old length and afterTextChanged the new one, so the counter
        // ends on the current length. After the twelfth character it reads "12/500".
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvDescribeCount.setText(Html.fromHtml(etDescribe.getText().length() + "/" + MAX_LENGTH ));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvDescribeCount.setText(Html.fromHtml(etDescribe.getText().length() + "/" + MAX_LENGTH ));
            }
        });

        // Same counter pattern as the description, with 200 as the displayed limit.
        etDrug.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvDrugCount.setText(Html.fromHtml(etDrug.getText().length() + "/" + 200 ));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvDrugCount.setText(Html.fromHtml(etDrug.getText().length() + "/" + 200 ));
            }
        });

        // Same counter pattern again, using MAX_LENGTH.
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvQuestionCount.setText(Html.fromHtml(etQuestion.getText().length() + "/" + MAX_LENGTH ));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                tvQuestionCount.setText(Html.fromHtml(etQuestion.getText().length() + "/" + MAX_LENGTH ));

            }
        });
    }



    /**
     * The checks run in this order: patient, topic, description, question, then minimum lengths.
     * The first one that fails shows its toast and returns without sending anything.
     */
    private void submit() {
        if (orderModel.getPatient() == null) {
            ToastUtils.showToast(this, "请选择服务对象");
            return;
        }
        if (TextUtils.isEmpty(orderModel.getPatient().getId())) {
            ToastUtils.showToast(this, "请选择服务对象");
            return;
        }
        if (TextUtils.isEmpty(subjId)) {
            ToastUtils.showToast(this, "请选择咨询主题");
            return;
        }
        if (TextUtils.isEmpty(etDescribe.getText())) {
            ToastUtils.showToast(this, "请填写病情描述");
            return;
        }
        if (TextUtils.isEmpty(etQuestion.getText())) {
            ToastUtils.showToast(this, "请填写本次咨询的问题");
            return;
        }

        // This is reached only with non-empty text, so these checks come down to the
        // five-character minimum. Four characters are rejected and five are accepted.
        if (!TextUtils.isEmpty(etDescribe.getText())) {
            if (etDescribe.getText().length() <5) {
                ToastUtils.showToast(this, "病情描述最少输入5个字");
                return;
            }
        }
        if (!TextUtils.isEmpty(etQuestion.getText())) {
            if (etQuestion.getText().length() <5) {
                ToastUtils.showToast(this, "问题描述最少输入5个字");
                return;
            }
        }

        // Dismissed both in onSuccess and in onFinish, so it closes however the call ends.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().addConsultOrder(new OrangeResponse<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(OrderDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        // Only code 0 is acted on. For any other code the screen stays open, and
                        // only onFinish's dismiss runs.
                        if (response != null && response.getCode() == 0) {
                            NamePair namePair = new NamePair();
                            // A positive actual cost opens PayActivity with the returned order,
                            // posts "ordertoPay" and calls finishTargetActivities. A cost of zero
                            // shows the server message, opens UsersMainActivity and posts
                            // "PaySuccess". Either way this screen then finishes.
                            if (response.getOrderModel().getActualCost() > 0) {
                                Intent intent = new Intent(AddConsultOrderAct.this, PayActivity.class);
                                intent.putExtra("order_model", response.getOrderModel());
                                startActivity(intent);
                                //返回订单页去支付
                                namePair.setFirstName("ordertoPay");
                                EventBus.getDefault().post(namePair);
                                AppActivityStack.getInstance().finishTargetActivities();
                            } else {//真实金额为0无需支付
                                lib.toast.widget.util.Toaster.show(AddConsultOrderAct.this.getApplicationContext(), response.getMessage());
                                Intent intent = new Intent(AddConsultOrderAct.this, UsersMainActivity.class);
                                startActivity(intent);
                                namePair.setFirstName("PaySuccess");
                                EventBus.getDefault().post(namePair);
                            }

                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                        // Nothing is added here beyond the base handling. The dialog is closed by
                        // onFinish.
                        super.onFailure(statusCode, e, errorResponse);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                },
                this,
                orderModel.getPatient().getId(),
                serverModel.getId(),
                60,
                60003,
                serverModel.getImageTxtConsultFee() + "",//金额
                subjId,
                etDescribe.getText().toString().trim(),
                etDrug.getText().toString().trim(),
                etQuestion.getText().toString().trim(),
                photos
        );


    }



    /**
     * Handles results from both pickers, told apart by request code. A cancelled result changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PATIENT:
                if (resultCode == RESULT_OK && data != null) {
                    PatientModel selectedPatient = (PatientModel) data.getSerializableExtra("selected_patient");


                    if (orderModel.getPatient() == null || TextUtils.isEmpty(orderModel.getPatient().getGovObjectId())) {
                        //还没有选患者，或者没有用户arc标识
                    } else {//有arc标识
                        if (TextUtils.isEmpty(selectedPatient.getGovObjectId())) {
                        }
                    }
                    // The new selection replaces any earlier patient, and its name is shown in the
                    // patient row.
                    orderModel.setPatient(selectedPatient);
                    contentPatient.setText(selectedPatient.getName());
                }
                break;

            case REQUEST_PICK_PICTURE:
                if (resultCode == RESULT_OK) {
                    // Picked photos are appended, not swapped in. The picker was limited to the
                    // free slots, so this path keeps the total at three or fewer.
                    photos.addAll(Matisse.obtainResult(data));
                    photoNineAdapter.setPaths(photos);

                    Log.d("Matisse", "mSelected: " + photos.toString());
                    System.out.println("mSelected: " + photos.toString());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Order matters here: bind must come before tvTitle is used, and photos must exist before
     * initView. A launch without the "server" extra leaves serverModel null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tvTitle.setText("添加咨询单");
        orderModel = new OrderModel();
        photos = new ArrayList<>();

        serverModel = (ServersListResponse.DataBean) getIntent().getSerializableExtra("server");
        // A positive fee is shown as a formatted price and copied into both cost and actualCost.
        // Zero or less is shown as free, with both costs set to 0.
        if (serverModel.getImageTxtConsultFee() > 0) {
            String price = PriceFormatter.formatPrice(serverModel.getImageTxtConsultFee());
            tvMoney.setText("费用：" + getString(R.string.rmb_symbol) + price);

            orderModel.setCost(serverModel.getImageTxtConsultFee());
            orderModel.setActualCost(serverModel.getImageTxtConsultFee());

        } else {
            tvMoney.setText("费用：免费");
            orderModel.setCost(0);
            orderModel.setActualCost(0);
        }


        // The list order fixes each topic's index in the dialog. The second value is the id that
        // goes into subjId.
        subjModels.add(new SubjModel("肺炎筛查", 10));
        subjModels.add(new SubjModel("隔离咨询", 20));
        subjModels.add(new SubjModel("康复咨询", 30));
        subjModels.add(new SubjModel("其它", 9999));

        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_consult_order;
    }

    /**
     * One handler serves all bound clicks. btn_pic does nothing here, because photos are added
     * through the grid's add cell.
     */
    @OnClick({R.id.common_toolbar_back, R.id.container_patient, R.id.rl_theme, R.id.btn_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_toolbar_back:
                finish();
                break;
            case R.id.container_patient:
                Intent intent = new Intent(this, PatientManagerActivity.class);
                intent.putExtra("for_select_patient", true);
                startActivityForResult(intent, REQUEST_CODE_PATIENT);

                break;
            case R.id.rl_theme:
                // Builds the name list in subjModels order, so the dialog's item indices match
                // subjModels.
                List<String> data = new ArrayList<>();//传小数组
                for (SubjModel subjModel : subjModels) {//遍历一遍
                    data.add(subjModel.getName());
                }

                RTMultiCheckDialog dialog = new RTMultiCheckDialog(this, 0.7, 0.4)
                        .setTitleText("请选择咨询主题").setConfirmText("确定").setCancelText("取消")
                        .setConfirmOnclicListener(new RTMultiCheckDialog.ClickListener() {
                    @Override
                    public void onClick(RTMultiCheckDialog dialog) {
                        dialog.dismiss();

                        // Rebuilt from scratch on each confirm. Checking the first and third
                        // topics gives name "肺炎筛查,康复咨询," and subjId "10,30,".
                        name = "";//每次确定咨询主题时，先清空一下以前可能出现的字段
                        subjId = "";
                        for (int i = 0; i < dialog.getItemChecked().size(); i++) {

                            if (dialog.getItemChecked().get(i)) {
                                name = name + subjModels.get(i).getName() + ",";
                                subjId = subjId + subjModels.get(i).getId() + ",";
                            }
                        }

                        // With nothing checked, subjId has already been cleared, so submit will
                        // ask for a topic again.
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        // Drops the trailing comma for display only.
                        tvTheme.setText(name.substring(0, name.length() - 1));
                    }
                }).setCancelOnclicListener(new RTMultiCheckDialog.ClickListener() {
                    @Override
                    public void onClick(RTMultiCheckDialog dialog) {
                        dialog.dismiss();
                    }
                }).setItemNames(data);//预置1个数组集合
                dialog.setIconShow(false);//不显示图标
                dialog.show();


                break;
            case R.id.btn_pic:
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }


}
