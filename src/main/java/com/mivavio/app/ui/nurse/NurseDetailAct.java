/*
 * Shows one caregiver's profile. It takes a model from the launching intent, refreshes it from the
 * server, fills the header, score and resume views, and shows up to three recent comments.
 * onCreate starts two independent requests that both read the intent model's id. The nurse-info
 * callback replaces the shared nurse field, binds the header and logs a visit record. The comment
 * callback stores comms and fills the three comment rows. Two nested scroll views coordinate touch
 * interception so the resume panel can scroll inside the page.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderCommentdetail;
import com.mivavio.app.model.VisitRecordModel;
import com.mivavio.app.response.CommentListResponse;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.ui.CommentListAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.DateUtils2;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtavia.core.http.OrangeResponse;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NurseDetailAct extends DDActivity {

  @Bind(R.id.userhead_avatar_iv) SimpleDraweeView userhead_avatar_iv;
  @Bind(R.id.tv_nurse_name) TextView tv_nurse_name;
  @Bind(R.id.tv_sex_age) TextView tv_sex_age;
  @Bind(R.id.ll_sex_age) LinearLayout ll_sex_age;
  @Bind(R.id.tv_scount) TextView tv_scount;
  @Bind(R.id.tv_evaluate) TextView tv_evaluate;
  @Bind(R.id.tv_resume_content) TextView tv_resume_content;
  @Bind(R.id.iv_controlsv) ImageView iv_controlsv;
  @Bind(R.id.it_comment1) RelativeLayout it_comment1;
  @Bind(R.id.it_comment2) RelativeLayout it_comment2;
  @Bind(R.id.it_comment3) RelativeLayout it_comment3;

  @Bind(R.id.ll_comment) LinearLayout ll_comment;
  @Bind(R.id.tv_type) TextView tv_type;

  @Bind(R.id.tv_signature) TextView tv_signature;
  @Bind(R.id.ratingbar_top)
  AppCompatRatingBar ratingbar_top;
  @Bind(R.id.tv_company_name)
  TextView tv_company_name;

  /**
   * Starts as the intent extra and is replaced by the server copy once getNurseInfo succeeds; the
   * comment list screen receives whichever copy is current when it opens.
   */
  private NurseModel nurse;

  /**
   * Null until the comment request succeeds; bindComments returns early while it is null.
   */
  private List<OrderCommentdetail> comms;

  /**
   * Day-precision format used for each comment's date in bindComments; created in onCreate before
   * either request is started.
   */
  private SimpleDateFormat sdf;

  /**
   * Both scroll views are looked up by hand in onCreate rather than bound. The touch listener on
   * sv_detail reads sv_resume when a touch arrives, not when the listener is set up.
   */
  private ScrollView sv_resume;
  private ScrollView sv_detail;


  /**
   * Builds a VisitRecordModel of type 11 for this nurse, stamps it with the current epoch time in
   * milliseconds as a string, and passes it to the shared VisitRecordManager.
   */
  private void AddVisiteRecord(String nurseId) {
    VisitRecordManager.getInstance().getVisitRecords();
    Log.e("RECORD1", "  添加记录前  log ="+VisitRecordManager.getInstance().getVisitRecords());
    VisitRecordModel model = new VisitRecordModel();
    model.setType(11);
    // An empty or null id leaves the model's id unset instead of storing an empty string.
    if (!TextUtils.isEmpty(nurseId)) {
      model.setId(nurseId);
    }
    long t = System.currentTimeMillis();
    Log.e("RECORD1", "  添加记录后   System.currentTimeMillis()  ="+System.currentTimeMillis());
    model.setTime(String.valueOf(System.currentTimeMillis()));
    VisitRecordManager.getInstance().addVisitRecord(model);
  }

  /**
   * Toggles the resume panel. iv_controlsv's selected state mirrors visibility, so the indicator
   * shows selected exactly while sv_resume is visible. INVISIBLE counts as not GONE and is hidden
   * on the next tap.
   */
  @OnClick(R.id.ll_resume)
  public void Click(View v) {
    if (sv_resume.getVisibility() == View.GONE) {
      sv_resume.setVisibility(View.VISIBLE);
      iv_controlsv.setSelected(true);
    } else {
      sv_resume.setVisibility(View.GONE);
      iv_controlsv.setSelected(false);
    }
  }

  /**
   * Opens CommentListAct with FROM set to "nurse" and the current nurse model. If the info request
   * has not finished, this is the intent copy.
   */
  @OnClick({
      R.id.tv_see_comment
  }) public void onClick(View v){
    switch (v.getId()){
      case R.id.tv_see_comment:
        Intent intent = new Intent(this,CommentListAct.class);
        intent.putExtra("FROM","nurse");
        intent.putExtra("nurse",nurse);
        startActivity(intent);
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.act_nurse_detail;
  }

  /**
   * The intent must carry a non-null "nurse_model" extra. Both request methods dereference
   * nurse.getId() right away, so a missing extra crashes here.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    nurse = (NurseModel) getIntent().getSerializableExtra("nurse_model");
    sdf = new SimpleDateFormat("yyyy-MM-dd");
    // The two requests run independently, and either callback may arrive first. Each one binds
    // only its own views.
    getNurseInfo();
    getComment();
    sv_detail = (ScrollView) findViewById(R.id.sv_detail);
    // Touching the outer scroll view re-enables interception on sv_resume's parent, so the page
    // scrolls normally again after an inner scroll. Returning false keeps the scroll view's own
    // handling.
    sv_detail.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        sv_resume.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
      }
    });
    sv_resume = (ScrollView) findViewById(R.id.sv_resume);
    // Touching the resume panel stops its parent from intercepting, so the gesture scrolls the
    // inner panel instead of the page.
    sv_resume.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
      }
    });
    // The resume panel starts expanded, matching the first branch of Click's toggle.
    sv_resume.setVisibility(View.VISIBLE);
    iv_controlsv.setSelected(true);
  }

  /**
   * Requests comments for the id present at call time, which is the intent model's id. On success
   * it stores the list and renders it; a null response leaves comms null and the section
   * untouched.
   */
  private void getComment() {
    ApiManager2.getInstance().getApiService().getCommentList(new OrangeResponse<CommentListResponse>() {
      @Override public void onSuccess(CommentListResponse response)
          throws NoSuchFieldException, IllegalAccessException {
        super.onSuccess(response);
        if (response != null) {
          comms = response.getCommentList();
          bindComments();
        }
      }

      @Override public void onFinish() {
        super.onFinish();
      }
    }, nurse.getId(), "2", 0, 50, "0");
  }

  /**
   * Shows a loading dialog, then fetches the full nurse record. The dialog is dismissed in both
   * onSuccess and onFinish, so it closes whether or not a response arrives.
   */
  private void getNurseInfo() {
    final LoadingDialog dialog = new LoadingDialog(NurseDetailAct.this);
    dialog.show();
    ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
      @Override public void onSuccess(NurseInfoResponse response)
          throws NoSuchFieldException, IllegalAccessException {
        super.onSuccess(response);
        dialog.dismiss();
        if (response != null) {
          // Replaces the intent model with the server record before binding; every later read of
          // nurse, including the comment-list intent, uses this copy.
          nurse = response.getNurseInfo();
          bindViewData();
          // The visit is recorded only after a non-null response, using the server record's id.
          AddVisiteRecord(nurse.getId());
        }
      }

      @Override public void onFinish() {
        super.onFinish();
        dialog.dismiss();
      }
    }, "2", nurse.getId());
  }

  /**
   * Fills the header from nurse. Type 4 shows the company as the name and hides company, service
   * count and sex/age. Type 2 shows the personal name, the company when non-empty, the service
   * count and the sex text. Other types leave the name and company as the layout defines them.
   */
  private void bindViewData() {
    //护士公司
    if (nurse.getType() == 4) {
      tv_nurse_name.setText(nurse.getCompany());
      tv_company_name.setVisibility(View.GONE);
    } else if (nurse.getType() == 2) {
      tv_nurse_name.setText(nurse.getName());
      if (!TextUtils.isEmpty(nurse.getCompany())) {
        tv_company_name.setVisibility(View.VISIBLE);
        tv_company_name.setText("" + nurse.getCompany());
      } else {
        tv_company_name.setVisibility(View.GONE);
      }
    }


    // Any type other than 4 shows the service count, for example "服务次数:12次" when getScount()
    // returns 12.
    if (nurse.getType() == 4) {
      tv_scount.setVisibility(View.INVISIBLE);
    } else {
      tv_scount.setVisibility(View.VISIBLE);
      tv_scount.setText("服务次数:"+nurse.getScount()+"次");
    }
    userhead_avatar_iv.setImageURI(Uri.parse(nurse.getLogo()));

    // Maps ntype to a role label; 31, 32 and 33 share one label, and any unlisted value clears the
    // text.
    if (nurse.getNtype() == 1) {//护工
      tv_type.setText("护工");
    }else if (nurse.getNtype() == 2) {
      tv_type.setText("护士");
    }else if (nurse.getNtype() == 3) {
      tv_type.setText("医生");
    }else if (nurse.getNtype() == 31 || nurse.getNtype() == 32 || nurse.getNtype() == 33) {
      tv_type.setText("家政员");
    }else {
      tv_type.setText("");
    }

    int age = 0;
    //计算年龄文本（未显示）
    long days = DateUtils2.daysSince(nurse.getBiry());
    Log.e(TAG," 555-------------------------------- BIRY="+nurse.getBiry()+" birthDays"+days);
    if (days != 0) {
      if (days < 31) {
        String ageText = days + "天";
      } else if (days < 366) {
        String ageText = days/30 + "月";
      } else {
        try {
          Date birthday = DateUtils2.parseDate(nurse.getBiry());
          age = DateUtils2.getAge(birthday);
          String ageText = age+"岁";
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          age = 0 ;
          String ageText = age+"岁";
        }
      }
    } else {
      nurse.getBiry();
    }

      Log.e(TAG,"加载护理详情的   nurse.getType()="+nurse.getType()+"  nurse.getSex()="+nurse.getSex());

    // Later visibility rules for type 4 and type 2 override the earlier service-count choice; for
    // other types the count stays as set above.
    if (nurse.getType() == 4) {
      ll_sex_age.setVisibility(View.GONE);
      tv_scount.setVisibility(View.GONE);
    } else if (nurse.getType() == 2) {
      tv_scount.setVisibility(View.VISIBLE);
      ll_sex_age.setVisibility(View.VISIBLE);
      tv_sex_age.setVisibility(View.VISIBLE);
      tv_sex_age.setText(nurse.getSex());
    }

    // The profile text gets a leading space. An empty profile leaves the resume view's existing
    // text in place.
    if (!TextUtils.isEmpty(nurse.getProfile())) {
      tv_resume_content.setText(" " + nurse.getProfile());
    }

    // The server grade is divided by 20. For example, a grade of 86 gives 4.3, shown as
    // "综合评分:4.3分" through the one-decimal format.
    float score = nurse.getSgrade() / (float)20d;
    DecimalFormat    df   = new DecimalFormat("#0.0");
    String           string = df.format(score);
    Log.i("ScoreLog","score is " + string);
    tv_evaluate.setText("综合评分:" + string + "分");

    // The star rating is snapped to half stars. A fraction above 0.5 rounds up to the next whole
    // star (4.65 becomes 5). A fraction in (0, 0.5] becomes the half star (4.3 and 4.5 both become
    // 4.5). A whole number such as 4.0 is used as is. Values with a fraction between 0.5 and 0.6
    // never reach the second branch.
    if (score-Float.valueOf(score).intValue()>0.5) {
      //当大于0.5时   按进1算
      ratingbar_top.setRating(Float.valueOf(score+1).intValue());
    }else if (score-Float.valueOf(score).intValue()>0 && score-Float.valueOf(score).intValue()<0.6) {
      //当大于0时  小于0.6 后是 .5
      ratingbar_top.setRating(((int)score+(float)0.5));
    }else {
      ratingbar_top.setRating(score);
    }
    ratingbar_top.setVisibility(View.VISIBLE);
    ratingbar_top.setIsIndicator(true);

    // The signature is shown only when non-empty; otherwise its visibility stays as the layout
    // sets it.
    if (!TextUtils.isEmpty(nurse.getSignature())) {
      tv_signature.setVisibility(View.VISIBLE);
      tv_signature.setText(nurse.getSignature());
    }

  }

  /**
   * Masks a reviewer name while keeping its length. Null or empty names are returned unchanged,
   * one character becomes "*", and longer names keep the first character, so "Wang" becomes
   * "W***".
   */
  private String handleName(String name){
    String str = null;
    if(name == null || TextUtils.isEmpty(name)){
      return name;
    }
    if(name.length()==1){
      return "*";
    }else {
      StringBuffer sb = new StringBuffer();
      if(name.length()>1){
        str = name.substring(0,1);
        sb.append(str);
        Log.e(TAG," str ="+str);
        for (int i=0; i<(name.length()-1); i++){
          sb.append("*");
        }
      }
      return sb.toString();
    }
  }

  /**
   * Fills the three fixed comment rows from the first three entries of comms. Each row is an
   * included layout with the same child ids, so children are found inside each row instead of on
   * the activity.
   */
  private void bindComments() {
    if (comms == null) {
      return;
    }

    SimpleDraweeView siv_avatar1 = (SimpleDraweeView) it_comment1.findViewById(R.id.siv_avatar);
    TextView tv_time1 = (TextView) it_comment1.findViewById(R.id.tv_time);
    TextView tv_commenter_name1 = (TextView) it_comment1.findViewById(R.id.tv_commenter_name);
    TextView tv_comment_con1 = (TextView) it_comment1.findViewById(R.id.tv_comment_con);
    AppCompatRatingBar ratingbar1 = (AppCompatRatingBar) it_comment1.findViewById(R.id.choose_ratingbar);

    SimpleDraweeView siv_avatar2 = (SimpleDraweeView) it_comment2.findViewById(R.id.siv_avatar);
    TextView tv_time2 = (TextView) it_comment2.findViewById(R.id.tv_time);
    TextView tv_commenter_name2 = (TextView) it_comment2.findViewById(R.id.tv_commenter_name);
    TextView tv_comment_con2 = (TextView) it_comment2.findViewById(R.id.tv_comment_con);
    AppCompatRatingBar ratingbar2 = (AppCompatRatingBar) it_comment2.findViewById(R.id.choose_ratingbar);

    SimpleDraweeView siv_avatar3 = (SimpleDraweeView) it_comment3.findViewById(R.id.siv_avatar);
    TextView tv_time3 = (TextView) it_comment3.findViewById(R.id.tv_time);
    TextView tv_commenter_name3 = (TextView) it_comment3.findViewById(R.id.tv_commenter_name);
    TextView tv_comment_con3 = (TextView) it_comment3.findViewById(R.id.tv_comment_con);
    AppCompatRatingBar ratingbar3 = (AppCompatRatingBar) it_comment3.findViewById(R.id.choose_ratingbar);

    // The comment section is made visible even when the list is empty. In that case only the three
    // rows are hidden.
    ll_comment.setVisibility(View.VISIBLE);

    Log.e(TAG, "1111111 comms=" + comms);

    // Each branch shows exactly as many rows as there are comments, up to three. Entries after the
    // third are ignored.
    if (comms.size() == 0) {
      it_comment1.setVisibility(View.GONE);
      it_comment2.setVisibility(View.GONE);
      it_comment3.setVisibility(View.GONE);
    } else if (1 == comms.size()) {
      it_comment1.setVisibility(View.VISIBLE);
      it_comment2.setVisibility(View.GONE);
      it_comment3.setVisibility(View.GONE);
      OrderCommentdetail commentdetail1 = comms.get(0);
      // getCtime() is passed to new Date as milliseconds since the epoch, then formatted with sdf
      // as year-month-day.
      tv_time1.setText("" + sdf.format(new Date(commentdetail1.getCtime())));
      if (commentdetail1 != null && commentdetail1.getReviewerLogo() != null) {
        siv_avatar1.setImageURI(Uri.parse(commentdetail1.getReviewerLogo()));
      }
      // Reviewer names are masked with handleName before display.
      tv_commenter_name1.setText(handleName(commentdetail1.getReviewerName()));
      tv_comment_con1.setText(commentdetail1.getContent());
      // A row's content line collapses when the comment text is empty, so the row shows only
      // avatar, name, date and stars.
      if(TextUtils.isEmpty(commentdetail1.getContent())){
        tv_comment_con1.setVisibility(View.GONE);
      }else {
        tv_comment_con1.setVisibility(View.VISIBLE);
      }

      // Per-comment scores use the same divide-by-20 scale as the header, but are set on the
      // rating bar directly, with no half-star snapping. setIsIndicator makes each bar
      // display-only.
      float score1 = commentdetail1.getScore() / (float)20d;
      ratingbar1.setVisibility(View.VISIBLE);
      ratingbar1.setRating(score1);
      ratingbar1.setIsIndicator(true);

    } else if (2 == comms.size()) {
      it_comment1.setVisibility(View.VISIBLE);
      it_comment2.setVisibility(View.VISIBLE);
      it_comment3.setVisibility(View.GONE);
      OrderCommentdetail commentdetail1 = comms.get(0);
      OrderCommentdetail commentdetail2 = comms.get(1);
      tv_time1.setText("" + sdf.format(new Date(commentdetail1.getCtime())));
      if (commentdetail1 != null && commentdetail1.getReviewerLogo() != null) {
        siv_avatar1.setImageURI(Uri.parse(commentdetail1.getReviewerLogo()));
      }
      tv_commenter_name1.setText(handleName(commentdetail1.getReviewerName()));
      tv_comment_con1.setText(commentdetail1.getContent());

      float score1 = commentdetail1.getScore() / (float)20d;
      ratingbar1.setVisibility(View.VISIBLE);
      ratingbar1.setRating(score1);
      ratingbar1.setIsIndicator(true);

      if(TextUtils.isEmpty(commentdetail1.getContent())){
        tv_comment_con1.setVisibility(View.GONE);
      }else {
        tv_comment_con1.setVisibility(View.VISIBLE);
      }

      tv_time2.setText("" + sdf.format(new Date(commentdetail2.getCtime())));
      if (commentdetail2 != null && commentdetail2.getReviewerLogo() != null) {
        siv_avatar2.setImageURI(Uri.parse(commentdetail2.getReviewerLogo()));
      }
      tv_commenter_name2.setText(handleName(commentdetail2.getReviewerName()));
      tv_comment_con2.setText(commentdetail2.getContent());

      float score2 = commentdetail2.getScore() / (float)20d;
      ratingbar2.setVisibility(View.VISIBLE);
      ratingbar2.setRating(score2);
      ratingbar2.setIsIndicator(true);

      if(TextUtils.isEmpty(commentdetail2.getContent())){
        tv_comment_con2.setVisibility(View.GONE);
      }else {
        tv_comment_con2.setVisibility(View.VISIBLE);
      }

    } else if (3 <= comms.size()) {
      it_comment1.setVisibility(View.VISIBLE);
      it_comment2.setVisibility(View.VISIBLE);
      it_comment3.setVisibility(View.VISIBLE);
      OrderCommentdetail commentdetail1 = comms.get(0);
      OrderCommentdetail commentdetail2 = comms.get(1);
      OrderCommentdetail commentdetail3 = comms.get(2);
      tv_time1.setText("" + sdf.format(new Date(commentdetail1.getCtime())));
      if (commentdetail1 != null && commentdetail1.getReviewerLogo() != null) {
        siv_avatar1.setImageURI(Uri.parse(commentdetail1.getReviewerLogo()));
      }
      tv_commenter_name1.setText(handleName(commentdetail1.getReviewerName()));
      tv_comment_con1.setText(commentdetail1.getContent());

      float score1 = commentdetail1.getScore() / (float)20d;
      ratingbar1.setVisibility(View.VISIBLE);
      ratingbar1.setRating(score1);
      ratingbar1.setIsIndicator(true);

      if(TextUtils.isEmpty(commentdetail1.getContent())){
        tv_comment_con1.setVisibility(View.GONE);
      }else {
        tv_comment_con1.setVisibility(View.VISIBLE);
      }


      tv_time2.setText("" + sdf.format(new Date(commentdetail2.getCtime())));
      if (commentdetail2 != null && commentdetail2.getReviewerLogo() != null) {
        siv_avatar2.setImageURI(Uri.parse(commentdetail2.getReviewerLogo()));
      }
      tv_commenter_name2.setText(handleName(commentdetail2.getReviewerName()));
      tv_comment_con2.setText(commentdetail2.getContent());

      float score2= commentdetail2.getScore() / (float)20d;
      ratingbar2.setVisibility(View.VISIBLE);
      ratingbar2.setRating(score2);
      ratingbar2.setIsIndicator(true);

      if(TextUtils.isEmpty(commentdetail2.getContent())){
        tv_comment_con2.setVisibility(View.GONE);
      }else {
        tv_comment_con2.setVisibility(View.VISIBLE);
      }



      tv_time3.setText("" + sdf.format(new Date(commentdetail3.getCtime())));
      if (commentdetail3 != null && commentdetail3.getReviewerLogo() != null) {
        siv_avatar3.setImageURI(Uri.parse(commentdetail3.getReviewerLogo()));
      }
      tv_commenter_name3.setText(handleName(commentdetail3.getReviewerName()));
      tv_comment_con3.setText(commentdetail3.getContent());

      float score3 = commentdetail3.getScore() / (float)20d;
      ratingbar3.setVisibility(View.VISIBLE);
      ratingbar3.setRating(score3);
      ratingbar3.setIsIndicator(true);

      if(TextUtils.isEmpty(commentdetail3.getContent())){
        tv_comment_con3.setVisibility(View.GONE);
      }else {
        tv_comment_con3.setVisibility(View.VISIBLE);
      }

    }

  }

}
