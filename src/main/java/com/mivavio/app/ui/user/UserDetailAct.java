/*
 * Shows one user's profile plus a preview of up to three of their comments. onCreate reads a
 * UserModel from the intent and starts two requests keyed by that user's id. getUserInfo replaces
 * the user with the server copy and fills the name, avatar, score, stars and signature. getComment
 * stores the returned list and fills three fixed comment rows. Each request shows its own
 * LoadingDialog and dismisses it on success and again in onFinish. The see-comments button hands
 * the current user to CommentListAct.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.OrderCommentdetail;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CommentListResponse;
import com.mivavio.app.response.UserinfoResponse;
import com.mivavio.app.ui.CommentListAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserDetailAct extends DDActivity {
	/**
	 * Callers must put a Serializable UserModel under this key. onClick forwards the user under
	 * the literal "user", which is the same key.
	 */
	public static final String KEY_USER_MODEL = "user";
	/**
	 * Created in onCreate and used only by bindComments, which prints each comment time as
	 * year-month-day with no time of day.
	 */
	private SimpleDateFormat sdf;
	/**
	 * Stays null until the comment request succeeds with a non-null response; bindComments returns
	 * early while it is null.
	 */
	private List<OrderCommentdetail> comms;
	@Override
	protected int getLayoutId() {
		return R.layout.act_user_detail;
	}

	@Bind(R.id.userhead_avatar_iv)
	SimpleDraweeView userhead_avatar_iv;
	@Bind(R.id.name_tv)
	TextView name_tv;
	@Bind(R.id.tv_evaluate)
	TextView tv_evaluate;

	@Bind(R.id.it_comment1)
	RelativeLayout it_comment1;
	@Bind(R.id.it_comment2)
	RelativeLayout it_comment2;
	@Bind(R.id.it_comment3)
	RelativeLayout it_comment3;

	@Bind(R.id.ll_comment)
	LinearLayout ll_comment;

	@Bind(R.id.choose_ratingbar)
	AppCompatRatingBar choose_ratingbar;

	@Bind(R.id.tv_signature)
	TextView tv_signature;

	/**
	 * Starts as the intent copy and is replaced by getUserInfo's response. Both requests read its
	 * id in onCreate, so a missing extra ends in a NullPointerException there.
	 */
	private UserModel user;
	/**
	 * Only tv_see_comment is routed here. The user sent on is whichever copy this field holds at
	 * click time: the server copy once getUserInfo has succeeded, otherwise the intent copy.
	 */
	@OnClick({R.id.tv_see_comment})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.tv_see_comment:

			Intent intent = new Intent(this,CommentListAct.class);
			intent.putExtra("FROM", "user");
			intent.putExtra("user", user);
			startActivity(intent);
			break;

		}//end switch
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must run before the two requests below, because both read user.getId() as they are
		// built.
		user = (UserModel) getIntent().getSerializableExtra(KEY_USER_MODEL);
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		Log.e(OrangeActivity.TAG, "  user="+user);
		// Both requests start at once and either may finish first; each one fills only its own
		// views, so the order of the results does not matter.
		getUserInfo();
		getComment();
	}
	/**
	 * Runs only after a non-null user-info response has replaced user.
	 */
	private void bindViewData(){
		name_tv.setText(user.getName());
		userhead_avatar_iv.setImageURI(Uri.parse(user.getLogo()));
		Log.e(OrangeActivity.TAG, "111111  user.getSgrade()="+user.getSgrade());
		// The grade is divided by 20 to give stars: a grade of 90 gives 4.5, which shows as "4.5"
		// in the label and as four and a half stars.
		float score = user.getSgrade()/20f;
		String fFormat = new DecimalFormat("#0.0").format(score);
		tv_evaluate.setText("评分:"+fFormat+"分");
		choose_ratingbar.setVisibility(View.VISIBLE);
		choose_ratingbar.setRating(score);
		// 设置是否仅用于显示
		choose_ratingbar.setIsIndicator(true);
		// The signature view is only ever made visible here, so an empty signature leaves it as
		// the layout set it.
		if(!TextUtils.isEmpty(user.getSignature())){
			tv_signature.setVisibility(View.VISIBLE);
			tv_signature.setText(user.getSignature());
		}
	}
	// 获取评论
	private void getComment() {
		// A null response skips binding and leaves the comment section as it was; the dialog is
		// closed either way by onFinish.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().getCommentList(new OrangeResponse<CommentListResponse>() {
			@Override
			public void onSuccess(CommentListResponse response) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(response);
				loadingDialog.dismiss();
				// This guards against a null response; a null list inside the response is caught
				// later by bindComments.
				if (response != null) {
					comms = response.getCommentList();
					bindComments();
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				loadingDialog.dismiss();
			}

		}, user.getId(), "1", 0, 50, "0");
	}
	private void getUserInfo(){
		// The response's user replaces the field before bindViewData reads it. The dismiss in
		// onFinish covers responses that never reach onSuccess.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().getUserInfo(new OrangeResponse<UserinfoResponse>() {
			@Override
			public void onSuccess(UserinfoResponse response) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(response);
				loadingDialog.dismiss();
				if (response != null) {
					user = response.getUserinfo();
					bindViewData();
				}

			}
			@Override
			public void onFinish() {
				super.onFinish();
				loadingDialog.dismiss();
			}
		}, user.getId());
	}
	/**
	 * Fills the three fixed rows from the first one, two or three entries of comms; entries after
	 * the third are not shown. For each shown row it sets the date from ctime, the avatar, the
	 * masked name, the content (hidden when empty) and the stars, using score / 20.
	 */
	private void bindComments() {
		if (comms == null) {
			return;
		}
		Log.e(OrangeActivity.TAG, " bindComments 绑定前 3条数据    comms  size="+comms.size()+"  comms="+comms);
		// All three rows reuse the same child ids, so each lookup is scoped to its own row
		// container to get that row's views.
		SimpleDraweeView siv1 = (SimpleDraweeView)it_comment1.findViewById(R.id.siv_avatar);
		TextView comTime1 = (TextView)it_comment1.findViewById(R.id.tv_time);
		TextView comName1 = (TextView)it_comment1.findViewById(R.id.tv_commenter_name);
		TextView comCon1 = (TextView)it_comment1.findViewById(R.id.tv_comment_con);
		RatingBar choose_ratingbar1 = (AppCompatRatingBar)it_comment1.findViewById(R.id.choose_ratingbar);
		SimpleDraweeView siv2 = (SimpleDraweeView)it_comment2.findViewById(R.id.siv_avatar);
		TextView comTime2 = (TextView)it_comment2.findViewById(R.id.tv_time);
		TextView comName2 = (TextView)it_comment2.findViewById(R.id.tv_commenter_name);
		TextView comCon2 = (TextView)it_comment2.findViewById(R.id.tv_comment_con);
		RatingBar choose_ratingbar2 = (AppCompatRatingBar)it_comment2.findViewById(R.id.choose_ratingbar);
		SimpleDraweeView siv3 = (SimpleDraweeView)it_comment3.findViewById(R.id.siv_avatar);
		TextView comTime3 = (TextView)it_comment3.findViewById(R.id.tv_time);
		TextView comName3 = (TextView)it_comment3.findViewById(R.id.tv_commenter_name);
		TextView comCon3 = (TextView)it_comment3.findViewById(R.id.tv_comment_con);
		RatingBar choose_ratingbar3 = (AppCompatRatingBar)it_comment3.findViewById(R.id.choose_ratingbar);
		Log.e(OrangeActivity.TAG, "  comms= "+comms);

		// The section is made visible first and hidden again only for an empty list, so a later
		// non-empty result shows it even after an empty one.
		ll_comment.setVisibility(View.VISIBLE);

		// The branches cover sizes 0, 1, 2 and 3 or more; each shown row is made visible and each
		// unused row is hidden.
		if (comms.size() == 0) {

			ll_comment.setVisibility(View.GONE);

		} else if (1 == comms.size()) {

			it_comment1.setVisibility(View.VISIBLE);
			it_comment2.setVisibility(View.GONE);
			it_comment3.setVisibility(View.GONE);

			OrderCommentdetail comm = comms.get(0);
			Log.e(OrangeActivity.TAG, " comm.getReviewerName()= "+comm.getReviewerName()+" comm="+comm);

			// ctime is passed to Date as epoch milliseconds. Prefixing "" turns the formatted date
			// into the text to show.
			comTime1.setText(""+sdf.format(new Date(comm.getCtime())));
			siv1.setImageURI(Uri.parse(comm.getReviewerLogo()));
			comName1.setText(handleName(comm.getReviewerName()));
			comCon1.setText(comm.getContent());
			if(TextUtils.isEmpty(comm.getContent())){
				comCon1.setVisibility(View.GONE);
			}else{
				comCon1.setVisibility(View.VISIBLE);
			}

			// A score of 80 gives 4.0 stars. The bar is marked as indicator only, so the user
			// cannot change it.
			float score = comm.getScore()/20f;
			choose_ratingbar1.setVisibility(View.VISIBLE);
			choose_ratingbar1.setRating(score);
			// 设置是否仅用于显示
			choose_ratingbar1.setIsIndicator(true);

		} else if (2 == comms.size()) {

			it_comment1.setVisibility(View.VISIBLE);
			it_comment2.setVisibility(View.VISIBLE);
			it_comment3.setVisibility(View.GONE);

			OrderCommentdetail comm1 = comms.get(0);
			OrderCommentdetail comm2 = comms.get(1);

			comTime1.setText(""+sdf.format(new Date(comm1.getCtime())));
			siv1.setImageURI(Uri.parse(comm1.getReviewerLogo()));
			comName1.setText(handleName(comm1.getReviewerName()));
			comCon1.setText(comm1.getContent());

			float score = comm1.getScore()/20f;
			choose_ratingbar1.setVisibility(View.VISIBLE);
			choose_ratingbar1.setRating(score);
			// 设置是否仅用于显示
			choose_ratingbar1.setIsIndicator(true);

			if(TextUtils.isEmpty(comm1.getContent())){
				comCon1.setVisibility(View.GONE);
			}else{
				comCon1.setVisibility(View.VISIBLE);
			}

			comTime2.setText(""+sdf.format(new Date(comm2.getCtime())));
			siv2.setImageURI(Uri.parse(comm2.getReviewerLogo()));
			comName2.setText(handleName(comm2.getReviewerName()));
			comCon2.setText(comm2.getContent());

			float score2 = comm2.getScore()/20f;
			choose_ratingbar2.setVisibility(View.VISIBLE);
			choose_ratingbar2.setRating(score2);
			// 设置是否仅用于显示
			choose_ratingbar2.setIsIndicator(true);

			if(TextUtils.isEmpty(comm2.getContent())){
				comCon2.setVisibility(View.GONE);
			}else{
				comCon2.setVisibility(View.VISIBLE);
			}
		} else if (3 <= comms.size()) {



			// With 3 or more comments, only indexes 0 to 2 are read.
			it_comment1.setVisibility(View.VISIBLE);
			it_comment2.setVisibility(View.VISIBLE);
			it_comment3.setVisibility(View.VISIBLE);
			OrderCommentdetail comm1 = comms.get(0);
			OrderCommentdetail comm2 = comms.get(1);
			OrderCommentdetail comm3 = comms.get(2);

			comTime1.setText(""+sdf.format(new Date(comm1.getCtime())));
			siv1.setImageURI(Uri.parse(comm1.getReviewerLogo()));
			comName1.setText(handleName(comm1.getReviewerName()));
			comCon1.setText(comm1.getContent());

			float score = comm1.getScore()/20f;
			choose_ratingbar1.setVisibility(View.VISIBLE);
			choose_ratingbar1.setRating(score);
			// 设置是否仅用于显示
			choose_ratingbar1.setIsIndicator(true);

			if(TextUtils.isEmpty(comm1.getContent())){
				comCon1.setVisibility(View.GONE);
			}else{
				comCon1.setVisibility(View.VISIBLE);
			}
			comTime2.setText(""+sdf.format(new Date(comm2.getCtime())));
			siv2.setImageURI(Uri.parse(comm2.getReviewerLogo()));
			comName2.setText(handleName(comm2.getReviewerName()));
			comCon2.setText(comm2.getContent());

			float score2 = comm2.getScore()/20f;
			choose_ratingbar2.setVisibility(View.VISIBLE);
			choose_ratingbar2.setRating(score2);
			// 设置是否仅用于显示
			choose_ratingbar2.setIsIndicator(true);

			if(TextUtils.isEmpty(comm2.getContent())){
				comCon2.setVisibility(View.GONE);
			}else{
				comCon2.setVisibility(View.VISIBLE);
			}
			comTime3.setText(""+sdf.format(new Date(comm3.getCtime())));
			siv3.setImageURI(Uri.parse(comm3.getReviewerLogo()));
			comName3.setText(handleName(comm3.getReviewerName()));
			comCon3.setText(comm3.getContent());

			float score3 = comm3.getScore()/20f;
			choose_ratingbar3.setVisibility(View.VISIBLE);
			choose_ratingbar3.setRating(score3);
			// 设置是否仅用于显示
			choose_ratingbar3.setIsIndicator(true);

			if(TextUtils.isEmpty(comm3.getContent())){
				comCon3.setVisibility(View.GONE);
			}else{
				comCon3.setVisibility(View.VISIBLE);
			}

		}
	}
	/**
	 * 姓名处理，保留姓氏，其他*代替
	 *
	 * @param name
	 *            姓名
	 * @return String
	 */
	private String handleName(String name) {
		// A null or empty name is returned unchanged.
		if (name != null && !TextUtils.isEmpty(name)) {
			// A one-character name is replaced by a single "*", so nothing of it is shown.
			if (name.length() == 1) {
				name = "*";
			} else {
				StringBuffer sb = new StringBuffer();
				if (name.length() > 1) {
					String str = name.substring(0, 1);
					sb.append(str);
					Log.e(OrangeActivity.TAG, " str ="+str);
					// This adds length - 1 stars after the first character, so the mask keeps the
					// name's length: "Lee" becomes "L**" and a two-character name becomes its
					// first character plus one star.
					for (int i = 0; i < name.length() - 1; i++) {
						sb.append("*");
					}
				}
				name = sb.toString();
			}
		}
		return name;
	}
}
