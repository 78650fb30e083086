/*
 * Shows a paged, pull-to-refresh list of reviews for a nurse, a house company or a user, chosen by
 * the hosting activity's "FROM" intent extra. onCreated reads the extras and wires up the list,
 * and subclasses then call firstLoadData with a review type. Pulling down clears the list and
 * reloads from page 0. Pulling up asks for the next page only when the previous reply was a full
 * page. Every request goes through getCommentList, whose callback appends results to the shared
 * comments list, updates canLoadMore and clears the isLoading flag that keeps requests from
 * overlapping.
 */
package com.mivavio.app.ui.comment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderCommentdetail;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CommentListResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.luck.picture.lib.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeFragment;
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 评级列表common
 */


public class BaseCommentListFragment extends DDFragment {
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private MyAdapter adapter;
    private ILoadingLayout endLayout;
    private SimpleDateFormat sdf;

    private HouseCompanyModel house;
    private NurseModel nurse;
    private UserModel user;
    private String utype = "";
    /**
     * Zero-based page index; each request's offset is page * pageNum.
     */
    private int page = 0;
    /**
     * Page size; a reply with fewer items than this marks the last page.
     */
    private int pageNum = 20;
    private boolean isRefresh = true;
    /**
     * Set before each request and cleared by the callback, so gestures and firstLoadData never
     * start a second request while one is running.
     */
    private boolean isLoading = false;
    private List<OrderCommentdetail> comments = new ArrayList<OrderCommentdetail>();
    public String commentType = "0";//0 全部 1好评 2中评 3差评
    /**
     * Selects which of the three models supplies the id; set from the intent in onCreated.
     */
    private String FROM = "";
    /**
     * Stays false until a full page arrives, so a pull-up before that only shows the toast.
     */
    private boolean canLoadMore = false;

    private void bindViewData() {
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Proxy for the footer only (start false, end true), so the labels below change the
        // pull-up indicator and leave the header's labels as they are.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if (canLoadMore) {
                    if (!isLoading) {
                        // The page advances before the request; onFinish steps it back if no
                        // response arrived.
                        page++;
                        isLoading = true;
                        getCommentList();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }
                Log.e(OrangeFragment.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // The footer is closed after one second in every case, because when no request
                // starts, nothing else would end its refreshing state.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);


            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLoading) {
                    // Clearing first means the reply for page 0 replaces the list instead of being
                    // appended to old rows.
                    if (comments != null && comments.size() > 0) {
                        comments.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page = 0;
                    isLoading = true;
                    getCommentList();
                }

            }
        });
    }

    private void getCommentList() {
        String stypeid = "";
        // The id comes from whichever model onCreated stored for the same FROM value, so that
        // model must be present in the intent. If FROM matches none of these, the id stays empty
        // and utype keeps its earlier value.
        if ("nurse".equals(FROM)) {
            stypeid = nurse.getId();
            utype = "2";
        } else if ("house".equals(FROM)) {
            stypeid = house.getId();
            utype = "3";
        } else if ("user".equals(FROM)) {
            stypeid = user.getId();
            utype = "1";
        }

        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        OrangeResponse callback = new OrangeResponse<CommentListResponse>() {
            // Records whether onSuccess received a response, so that onFinish can tell a failed
            // page from a loaded one.
            private boolean loaded = false;
            @Override
            public void onSuccess(CommentListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                listView.onRefreshComplete();
                isLoading = false;
                if (response != null) {
                    loaded = true;
                    List<OrderCommentdetail> data = response.getCommentList();
                    // Results are always appended; a refresh relies on the pull-down handler
                    // having already emptied the list.
                    comments.addAll(data);

                    // With pageNum 20, a reply of 12 items turns off loading more, while a reply
                    // of exactly 20 allows another page even if none remains.
                    if (data.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }

                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Undoes the page++ from pull-up when no response came back, so the next pull-up
                // asks for the same page again.
                if (!loaded && page > 0) {
                    page--;
                }
                listView.onRefreshComplete();
                isLoading = false;
            }
        };

        // Offset and limit are derived from the page; for example page 2 requests items 40 to 59.
        httpApi.getCommentList(callback, stypeid, utype, page * pageNum, pageNum, commentType);

    }

    /**
     * 保留第一个字，其余每个字用*代替
     */
    private String handleName(String name) {
        // Null and empty names are returned unchanged, and a one-character name becomes a single
        // "*".
        if (name == null || TextUtils.isEmpty(name)) {
            return name;
        }
        if (name.length() == 1) {
            return "*";
        }
        // Keeps the first character and appends one "*" for each remaining character, so "abc"
        // becomes "a**".
        StringBuffer sb = new StringBuffer();
        if (name.length() > 1) {
            sb.append(name.substring(0, 1));
            for (int i = 0; i < name.length() - 1; i++) {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns the list's size, or 0 when the list is null or empty.
            if (comments != null && (comments == null || comments.size() != 0)) {
                return comments.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated fresh from item_service_comment instead of reusing the recycled
            // view argument.
            view = getActivity().getLayoutInflater().inflate(R.layout.item_service_comment, viewGroup, false);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            OrderCommentdetail item = comments.get(i);
            SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.siv_avatar);
            TextView name = (TextView) view.findViewById(R.id.tv_commenter_name);
            TextView timeView = (TextView) view.findViewById(R.id.tv_time);
            AppCompatRatingBar ratingBar = (AppCompatRatingBar) view.findViewById(R.id.choose_ratingbar);
            ratingBar.setVisibility(View.VISIBLE);
            TextView commentCon = (TextView) view.findViewById(R.id.tv_comment_con);

            // ctime is treated as epoch milliseconds and shown as a date only, in the yyyy-MM-dd
            // pattern set in onCreated.
            timeView.setText("" + sdf.format(new Date(item.getCtime())));

            if (item != null && item.getReviewerLogo() != null) {
                img.setImageURI(Uri.parse(item.getReviewerLogo()));
            }
            if (item != null && !TextUtils.isEmpty(item.getReviewerName())) {
                name.setText(handleName(item.getReviewerName()));
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                commentCon.setText(item.getContent());
            }
            // The score is divided by 20 for the star bar, so a score of 80 shows 4 stars.
            ratingBar.setRating(item.getScore() / 20f);
            // Makes the bar display-only, so readers cannot change a rating.
            ratingBar.setIsIndicator(true);
            return view;
        }
    }


    public void firstLoadData(String commentType) {
        this.commentType = commentType;
        // The request uses the current page, which is 0 on first use, and is skipped entirely if a
        // load is already running.
        if (!isLoading) {
            isLoading = true;
            getCommentList();
        }
    }

    @Override
    protected void onCreated(View view) {
        // Reads the FROM extra and the model stored under the matching key, and sets utype to
        // match; getCommentList later reads the id from this model.
        Intent intent = getActivity().getIntent();
        FROM = intent.getStringExtra("FROM");
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        if ("nurse".equals(intent.getStringExtra("FROM"))) {
            nurse = (NurseModel) intent.getSerializableExtra("nurse");
            utype = "2";
        } else if ("house".equals(intent.getStringExtra("FROM"))) {
            house = (HouseCompanyModel) intent.getSerializableExtra("house");
            utype = "3";
        } else if ("user".equals(intent.getStringExtra("FROM"))) {
            user = (UserModel) intent.getSerializableExtra("user");
            utype = "1";
        }
        // Runs after sdf is created, because getView formats every row's date with it.
        bindViewData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_comment_list_all;
    }
}
