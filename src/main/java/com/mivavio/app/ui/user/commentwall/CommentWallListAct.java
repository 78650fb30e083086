/*
 * Shows the current user's comment wall as a paged list with pull-to-refresh and a like button on
 * each row. onCreate wires up the refresh layout, the list and the load-more listener, then
 * fetches the first page. getData requests a page by offset and size, replacing the rows when
 * pageNumber is 0 and appending them otherwise. onRefresh resets pageNumber with load-more turned
 * off, and each request's onFinish turns it back on. Like taps go to clickLike, which posts the
 * like and, on success, updates that row's count and icon in place.
 */
package com.mivavio.app.ui.user.commentwall;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.CommentsModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.CommentWallResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentWallListAct extends DDActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_comment)
    RecyclerView recyclerView;
    @Bind(R.id.sl_comment)
    SwipeRefreshLayout swipeRefreshLayout;
    CommentListAdapter adapter;
    /**
     * pageNumber is the index of the last page requested, and the offset sent is pageNumber *
     * pageSize. For example, page 2 with pageSize 30 asks for offset 60.
     */
    int pageNumber = 0, pageSize = 30;
    /**
     * This list backs the adapter from onCreate. It is cleared and refilled whenever a first page
     * succeeds.
     */
    List<CommentsModel> list;


    @Override
    protected int getLayoutId() {
        return R.layout.act_commentwall_list;
    }


    /**
     * The request carries the current user id and two fixed values, then the offset and page size
     * given here.
     */
    private void getData(final int offset, final int pageSize) {
        Log.e("AC", "  getCommentWallMore  =  offset : " + offset + "pageSize : " + pageSize);
        ApiManager2.getInstance().getApiService().getCommentWall(new OrangeResponse<CommentWallResponse>() {
            @Override
            public void onSuccess(CommentWallResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // onFinish calls this as well. closeRefreshing only acts while the spinner shows,
                // so calling it twice does nothing extra.
                closeRefreshing();
                if (response != null && response.getData() != null) {
                    // The branch is chosen by the pageNumber field, not by the offset argument, so
                    // the first load and every refresh take the replace path.
                    if (CommentWallListAct.this.pageNumber == 0) {
                        if (response.getData().size() > 0) {
                            Log.e("AC", "getCommentList Success: pageNum : " + CommentWallListAct.this.pageNumber + "pageSize : " + pageSize + "dataSize : " + adapter.getData().size());
                            adapter.setNewData(response.getData());
                            list.clear();
                            list.addAll(response.getData());
                            Log.e("AC", "getCommentList after Success : dataSize : " + list.size());
                            recyclerView.setVisibility(View.VISIBLE);
                            // Setting the adapter again after the list was hidden by an earlier
                            // empty first page makes the rows show once more.
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An empty first page hides the list and ends load-more, so scrolling
                            // asks for nothing further.
                            recyclerView.setVisibility(View.INVISIBLE);
                            adapter.loadMoreEnd(false);
                        }
                    } else {
                        // addData appends the page, and loadMoreComplete lets the next scroll to
                        // the end request the following page.
                        adapter.addData(response.getData());
                        adapter.loadMoreComplete();
                        // A page shorter than pageSize is the last one; loading stops there.
                        if (response.getData().size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, e, errorResponse);
                // Only a failed load-more rolls pageNumber back, so a retry asks for the same
                // offset again. For example, if page 2 fails, pageNumber goes back to 1, and the
                // retry raises it to 2 and asks for offset 60 again.
                if (adapter.isLoading()) {
                    CommentWallListAct.this.pageNumber--;
                    adapter.loadMoreFail();
                }
            }
            
            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
                // This runs after both success and failure, undoing the load-more disable that
                // onRefresh applied.
                adapter.setEnableLoadMore(true);
            }
        }, HttpApi.getCurrentUserId(), 1, 0, offset, pageSize);
    }
    
    public void closeRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used only after super.onCreate, so the bound fields must already be set by
        // that point.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // The adapter is built on the list field, which a first-page success clears and refills.
        adapter = new CommentListAdapter(R.layout.item_comments, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNumber is raised before the request, so the first load-more sends offset 1 *
                // 30 = 30.
                pageNumber++;
                getData(pageNumber * pageSize, pageSize);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.iv_click:
                        // This assumes the like icon's direct parent is a LinearLayout that also
                        // holds tv_likenumber.
                        LinearLayout linearLayout = (LinearLayout) view.getParent();
                        ImageView likeView = (ImageView) linearLayout.findViewById(R.id.iv_click);
                        TextView numberView = (TextView) linearLayout.findViewById(R.id.tv_likenumber);
                        Log.e("AC", " i : " + position + " listSize : " + CommentWallListAct.this.adapter.getData().size());
                        // A tapped position outside the adapter's data is ignored, so clickLike
                        // never reads past the end of the list.
                        if (position < CommentWallListAct.this.adapter.getData().size()) {
                            clickLike(view, position, likeView, numberView);
                        }
                        break;
                }
            }
        });
        // pageNumber is 0 here, so the first request asks for offset 0.
        getData(pageNumber, pageSize);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the refresh request finishes, so a scroll cannot start a page
        // load alongside the refresh.
        adapter.setEnableLoadMore(false);
        pageNumber = 0;
        getData(pageNumber, pageSize);
    }
    
    private void clickLike(final View view, final int position, final ImageView likeView, final TextView numberView) {
        Log.e("AC", "  postLike  =  pageNumber : " + position + "pageSize : " + pageSize);
        ApiManager2.getInstance().getApiService().postLike(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                closeRefreshing();
                if (response != null && response.getCode() == 0) {
                    // The row's views are looked up again through the adapter instead of using the
                    // views passed in. If the row is no longer laid out, the lookups return null
                    // and the null checks skip the update.
                    ImageView likee = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_click);
                    TextView number = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_likenumber);
                    if (number != null) number.setText(adapter.getData().get(position).getLikes() + 1 + "");
                    if (likee != null) likee.setImageResource(R.drawable.ic_thumb_up_red_18dp);
                }
                
            }
            
            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, e, errorResponse);
            }
            
            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
            }
        }, "30", adapter.getData().get(position).getCid(), "0", "10");
    }
    

}
