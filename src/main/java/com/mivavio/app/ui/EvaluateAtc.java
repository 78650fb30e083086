/*
 * Screen for writing, or for viewing read-only, a user's rating of a service provider. onCreate
 * reads the intent extras and picks a mode. In edit mode it loads selectable tags into the flow
 * layout, and the submit view sends the star rating, the comment text and the chosen tag codes. In
 * view mode it fetches a saved comment and shows its time, text, stars and tags. bindView fills
 * the header synchronously from the order's nurse, and showComment, run from the network callback,
 * then overwrites some of the same views. Stars and server scores differ by a factor of 20.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderCommentdetail;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.TagDictModel;
import com.mivavio.app.response.CommentDetailResponse;
import com.mivavio.app.response.TagDictListResponse;
import com.mivavio.app.response.UserCommentServiceResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtavia.core.http.OrangeResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluateAtc extends DDActivity
{

    @Bind(R.id.userhead_avatar_iv)
    SimpleDraweeView userhead_avatar_iv;

    @Bind(R.id.tv_company_name)
    TextView tv_company_name;

    @Bind(R.id.choose_ratingbar)
    AppCompatRatingBar choose_ratingbar;

    @Bind(R.id.et_comments)
    EditText et_comments;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.tv_service_count)
    TextView tv_service_count;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_comment)
    TextView tv_comment;

    @Bind(R.id.rl_evaluate_time)
    RelativeLayout rl_evaluate_time;

    @Bind(R.id.name_tv)
    TextView tv_name;

    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;

    @Bind(R.id.tv_quick)
    TextView tvQuick ;
    /**
     * Mode flag read from the "edit" extra, defaulting to true: true shows the editable form,
     * false the read-only view.
     */
    private boolean EDIT;

    /**
     * Sent as the first argument of getCommentDetail; onCreate sets it to "1" again just before
     * requesting.
     */
    private String UTYPE = "1";

    /**
     * Order passed in the "order" extra, and null without it; every method that reads it checks
     * for null first.
     */
    private OrderModel nOrder;

    /**
     * Filled from the "editor" extra in onCreate and read in the submit log line.
     */
    private String EDITOR = "";

    /**
     * Filled from the "viewer" extra in view mode.
     */
    private String VIEWER = "";

    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;

    @Bind(R.id.tv_evaluate_title)
    TextView tv_evaluate_title;

    @Bind(R.id.rl_comments)
    RelativeLayout rl_comments;

    /**
     * Created in onCreate and used by both tag adapters to inflate the R.layout.tv chip, so it
     * must be set before any adapter draws.
     */
    private LayoutInflater mInflater;
    /**
     * Only the tv_submit id leads to evluate; any other id falls through the switch and does
     * nothing.
     */
    @OnClick(R.id.tv_submit)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_submit: // 提交评价
            {
                evluate();
                break;
            }
        }
    }

    /**
     * Fills the header from the order's nurse and sets the score line. With no order it returns at
     * once, leaving the score line as the layout defines it.
     */
    private void bindView()
    {
        if (nOrder == null)
        {
            return;
        }

        NurseModel nurse = nOrder.getNurse();

        if (nurse != null)
        {
            // Type 4 shows the company in the name view, and every other type shows the person's
            // name. tv_company_name receives the name in both cases.
            if (nurse.getType() == 4)
            {
                tv_name.setText(nurse.getCompany());

            }
            else
            {
                tv_name.setText(nurse.getName());

            }

            String logo = nurse.getLogo();

            if (!TextUtils.isEmpty(logo))
            {
                userhead_avatar_iv.setImageURI(Uri.parse(logo));

            }
            tv_company_name.setText(nurse.getName());
            Log.e(TAG, " 11111  护理部分 NTYPE=" + nurse.getNtype());
            // Grade to stars: a grade of 90 gives 4.5, which "##.0" formats as "4.5". A zero grade
            // hides the line here.
            float mark = ((float) nurse.getSgrade()) / 20;
            DecimalFormat decimalFormat = new DecimalFormat("##.0");
            //格式化小数
            String sgrade = decimalFormat.format(mark);
            tv_evaluate.setText("综合评分:" + sgrade + "分");
            if (mark > 0)
            {
                tv_evaluate.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_evaluate.setVisibility(View.GONE);

            }
        }
        // This mode check runs after the grade check and overrides it. In edit mode the score line
        // is always hidden, and in view mode it is always shown, even for a zero grade.
        if (!EDIT)
        {
            tv_evaluate.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_evaluate.setVisibility(View.GONE);
        }

    }

    /**
     * Validates the rating, collects the comment and tag codes, and posts them while a loading
     * dialog is shown. A rating of zero stops with a prompt and sends nothing.
     */
    private void evluate()
    {
        //评价星级
        float rating = choose_ratingbar.getRating();
        if (rating <= 0)
        {
            Toast.makeText(this, "请选择评价星级", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comment may be empty; only the star rating is required.
        final String comment = et_comments.getText().toString().trim();

        String SelectTagCodes = getSelectTagCodes();


        Log.e(TAG, "  SelectTagCodes=" + SelectTagCodes);

        // Depends on nOrder, which is only set when the "order" extra was passed; without it an
        // empty id and otype 0 are sent, matching the tag list request in onCreate.
        String otype_id = nOrder != null ? nOrder.getOid() : "";

        final int otype = nOrder != null ? nOrder.getOtype() : 0;

        Log.e(TAG, " 11111111 evluate   " + "ono=" + otype_id + " otype=" + otype + " rating=" + rating + " comment=" + comment + " EDITOR=" + EDITOR + "  rating*20=" + rating*20);
        // onFinish closes this dialog as well, so it also goes away when the request fails.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        Log.e("MENG"," 用户   评价  otype ="+otype);
        // Stars are sent as an integer string of rating × 20, with any fraction truncated: 4.5
        // stars becomes "90", and 3 stars becomes "60".
        ApiManager2.getInstance().getApiService().submitUserComment(new OrangeResponse<UserCommentServiceResponse>()
                {
                    @Override
                    public void onSuccess(UserCommentServiceResponse response) throws NoSuchFieldException, IllegalAccessException
                    {
                        super.onSuccess(response);
                        dialog.dismiss();
                        if (response != null)
                        {
                            toast(" " + response.getMessage());

                            // The server message is shown for any response. Only code 0 posts the
                            // "UserEvaluateSuccess" NamePair to EventBus subscribers, opens
                            // UsersMainActivity and closes this screen; any other code leaves the
                            // form open.
                            if (response.getCode() == 0)
                            {
                                //发出对服务者评价结束响应
                                NamePair namePair = new NamePair();
                                namePair.setFirstName("UserEvaluateSuccess");
                                EventBus.getDefault().post(namePair);
                                Log.i("AChilde", "发出对服务者评价结束响应");
                                Intent intent = new Intent(EvaluateAtc.this, UsersMainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable E, JSONObject errorResponse)
                    {
                        // Failures are logged with status, exception and body; the dialog is
                        // closed by onFinish.
                        super.onFailure(statusCode, E, errorResponse);
                        Log.e(TAG, "  onFailure   statusCode=" + statusCode + " E" + E + " errorResponse=" + errorResponse);
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();

                        dialog.dismiss();


                    }
                }, otype, otype_id, ((int) (rating * 20)) + "", comment, SelectTagCodes
        );

    }

    /**
     * Joins the codes of the selected tag positions with ";" and drops the trailing separator:
     * selecting codes "A" and "C" gives "A;C". With no tags loaded or nothing selected it returns
     * an empty string. The order follows the iteration of the selected set.
     */
    private String getSelectTagCodes()
    {
        //标签
        String SelectTagCodes = "";

        if (tagDicts != null && tagDicts.size() > 0)
        {
            Set<Integer> selectPosSet = flowlayout.getSelectedList();
            for (Integer index : selectPosSet)
            {
                // Selected positions index into tagDicts, so the adapter on screen must have been
                // built from this same list.
                SelectTagCodes += tagDicts.get(index).getCode() + ";";
            }
            if (SelectTagCodes.length() > 1)
            {
                SelectTagCodes = SelectTagCodes.substring(0, SelectTagCodes.length() - 1);
            }

        }
        return SelectTagCodes;
    }


    /**
     * Loads a saved comment by its id for view mode and hands it to showComment. The dialog also
     * closes in onFinish, which covers failures.
     */
    private void requestData(String order_uid)
    {

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        ApiManager2.getInstance().getApiService().getCommentDetail(new OrangeResponse<CommentDetailResponse>()
        {
            @Override
            public void onSuccess(CommentDetailResponse response) throws NoSuchFieldException, IllegalAccessException
            {
                super.onSuccess(response);
                dialog.dismiss();
                if (response != null)
                {
                    showComment(response.getCommentInfo());
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dialog.dismiss();
            }
        }, UTYPE, order_uid);
    }


    /**
     * Tag list for edit mode, replaced as a whole by each tag response. It may become null if a
     * response holds no list, and both showTagDicts and getSelectTagCodes check for that.
     */
    private List<TagDictModel> tagDicts = new ArrayList<>();

    /**
     * Loads the tags for the given order type; the trailing 0, 1 and 20 are passed through
     * unchanged.
     */
    private void requestTagDictDatas(int otype)
    {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        ApiManager2.getInstance().getApiService().getTagDictList(new OrangeResponse<TagDictListResponse>()
        {
            @Override
            public void onSuccess(TagDictListResponse response) throws NoSuchFieldException, IllegalAccessException
            {
                super.onSuccess(response);
                dialog.dismiss();
                if (response != null)
                {
                    tagDicts = response.getDatas();


                    showTagDicts(tagDicts);
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dialog.dismiss();
            }
        }, otype, 0, 1, 20);


    }

    /**
     * Renders a saved comment read-only: time, text, stars, reviewed party, score line and chosen
     * tags. A null detail leaves the screen as bindView set it.
     */
    private void showComment(OrderCommentdetail orderCommentdetail)
    {
        if (orderCommentdetail == null)
        {
            return;
        }

        Long ctime = orderCommentdetail.getCtime();

        if (ctime != null)
        {
            // ctime is treated as epoch milliseconds and printed as yyyy-MM-dd HH:mm in the
            // device's time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String format1 = sdf.format(new Date(ctime));
            tv_time.setText("评价时间 " + format1);
        }

        if (!TextUtils.isEmpty(orderCommentdetail.getContent()))
        {
            rl_comments.setVisibility(View.VISIBLE);
            tv_comment.setText("  " + orderCommentdetail.getContent());
            tv_comment.setVisibility(View.VISIBLE);
        }
        else
        {
            rl_comments.setVisibility(View.GONE);
        }

        // The input box is always hidden here, because the saved text is shown in tv_comment
        // instead.
        et_comments.setVisibility(View.GONE);

        // Score to stars in half steps. 75 gives 3.75, whose fraction is above 0.5, so it shows 4.
        // 62 gives 3.1, which shows 3.5. 70 gives 3.5, whose fraction is not above 0.5, so it
        // stays 3.5. 80 gives 4.0, with a zero fraction, and shows 4. Fractions between 0.5 and
        // 0.6 take the first branch.
        float mark = ((float) orderCommentdetail.getScore()) / 20;
        DecimalFormat df = new DecimalFormat("#0.0");
        Log.i("MENG", "score is " + df.format(mark));
        if (mark - Float.valueOf(mark).intValue() > 0.5)
        {
            choose_ratingbar.setRating(Float.valueOf(mark + 1).intValue());

        }
        else if (mark - Float.valueOf(mark).intValue() > 0.0 && mark - Float.valueOf(mark).intValue() < 0.6)
        {
            choose_ratingbar.setRating((int) mark + 0.5f);
        }
        else
        {
            choose_ratingbar.setRating(mark);
        }

        choose_ratingbar.setVisibility(View.VISIBLE);
        // Indicator mode makes the bar display-only, so the saved rating cannot be changed by
        // touch.
        choose_ratingbar.setIsIndicator(true);


        // These calls replace the name and avatar that bindView took from the order's nurse with
        // those of the reviewed party.
        tv_name.setText(orderCommentdetail.getReviewedTargetName());
        if(!TextUtils.isEmpty(orderCommentdetail.getReviewedTargetLogo())){
            userhead_avatar_iv.setImageURI(Uri.parse(orderCommentdetail.getReviewedTargetLogo()));

        }
        Log.e(TAG, " 11111  主体类型 NTYPE=" + orderCommentdetail.getReviewerType());
        // Same ÷20 score as above, formatted with "##.0", so 86 shows "4.3". No mode check follows
        // here, so a zero score stays hidden.
        float mark1 = ((float) orderCommentdetail.getScore()) / 20;
        DecimalFormat decimalFormat = new DecimalFormat("##.0");
        //格式化小数
        String sgrade = decimalFormat.format(mark1);
        tv_evaluate.setText("综合评分:" + sgrade + "分");
        if (mark1 > 0)
        {
            tv_evaluate.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_evaluate.setVisibility(View.GONE);

        }

        // With no tags, the quick-tag label is hidden. Otherwise every tag is drawn in white on
        // the checked background, so all of them look chosen.
        if (orderCommentdetail.getTags().size() < 1)
        {
            tvQuick.setVisibility(View.GONE);
        }
        else
        {

            flowlayout.setAdapter(new TagAdapter<OrderCommentdetail.TagsBean>(orderCommentdetail.getTags())
            {
                @Override
                public View getView(FlowLayout parent, int position, OrderCommentdetail.TagsBean tagsBean)
                {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, flowlayout, false);
                    tv.setText(tagsBean.getName());
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                    return tv;
                }
            });
            flowlayout.getAdapter().setSelectedList(new int[]{orderCommentdetail.getTags().size()});

            flowlayout.setClickable(false);
            flowlayout.setSelected(false);
        }

    }

    /**
     * Puts the loaded tags into the flow layout as plain chips; a null list leaves the layout
     * unchanged. getSelectTagCodes later reads back the positions picked here.
     */
    private void showTagDicts(List<TagDictModel> tagDicts)
    {
        if (tagDicts == null)
        {
            return;
        }
        for (TagDictModel tagDict : tagDicts)
        {
            Log.e(TAG, "  tagDict=" + tagDict.toString());

        }

        flowlayout.setAdapter(new TagAdapter<TagDictModel>(tagDicts)
        {
            @Override
            public View getView(FlowLayout parent, int position, TagDictModel tagDict)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flowlayout, false);
                tv.setText(tagDict.getName());
                return tv;
            }
        });

    }


    /**
     * Reads the extras, sets up the views for edit or view mode, starts the matching request, and
     * then fills the header through bindView. The bound views are used right after super.onCreate,
     * so they must be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        //页面初始是否可编辑  true 为可编辑   false为不可编辑
        Intent o = getIntent();
        // A missing "edit" extra means edit mode.
        EDIT = o.getBooleanExtra("edit", true);
        if (o.getSerializableExtra("order") != null)
        {

            nOrder = (OrderModel) o.getSerializableExtra("order");
        }

        EDITOR = o.getStringExtra("editor");


        if (EDIT)
        {
            toolbar.setTitle("发表评价");
            tv_submit.setVisibility(View.VISIBLE);
            EDITOR = o.getStringExtra("editor");
            rl_evaluate_time.setVisibility(View.GONE);
            choose_ratingbar.setIsIndicator(false);
            tv_comment.setVisibility(View.GONE);
            et_comments.setVisibility(View.VISIBLE);
            // Without an order, tags are requested for type 0, the same default that evluate then
            // submits.
            if (nOrder == null)
            {
                requestTagDictDatas(0);
            }
            else
            {
                requestTagDictDatas(nOrder.getOtype());
            }
        }
        else if (!EDIT)
        {
            toolbar.setTitle("查看评价");
            VIEWER = o.getStringExtra("viewer");
            //提交评价按钮不可见
            tv_submit.setVisibility(View.GONE);

            //评价时间可见
            rl_evaluate_time.setVisibility(View.VISIBLE);
            // Comment id source: with an order, its user comment id, or "" when that is empty;
            // without an order, the "commentId" extra, which may be null.
            String order_uid = "";
            if (nOrder != null)
            {
                if (!TextUtils.isEmpty(nOrder.getUserCommentId()))
                {

                    order_uid = nOrder.getUserCommentId();

                }

            }

            else
            {

                order_uid = o.getStringExtra("commentId");

            }

            UTYPE = "1";

            requestData(order_uid);

        }
        // Runs in both modes after the request has started; in view mode, showComment may later
        // overwrite what it sets.
        bindView();
    }

    /**
     * Layout resource for this screen; it must contain every id the binder requires.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.act_publish_evaluate;
    }


}
