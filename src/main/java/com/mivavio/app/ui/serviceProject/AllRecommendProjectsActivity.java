/*
 * Lists recommended projects. Loading and list binding are handed to RecommandProjectHelper, and
 * this activity acts as its ApiResultCallback. onCreate reads the title, kind and tag extras,
 * binds the list with pulling turned off, and asks for one load. The success callback shows or
 * hides the empty message based on the helper's project count.
 */
package com.mivavio.app.ui.serviceProject;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.ApiResultCallback;
import com.mivavio.app.ui.helper.RecommandProjectHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllRecommendProjectsActivity extends DDActivity implements ApiResultCallback {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    private RecommandProjectHelper recommandProjectHelper = new RecommandProjectHelper();

    public static final  String KEY_TITLE = "title";
    public static final  String KEY_KIND = "kind";
    public static final  String KEY_TAG = "tag";

    private int mKind = 0;
    private int mRecommandTag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        toolbar.setTitle(title);
        // Kind falls back to 20 and the tag to 0 when the Intent does not carry them.
        mKind = getIntent().getIntExtra(KEY_KIND, 20);
        mRecommandTag = getIntent().getIntExtra(KEY_TAG, 0);
        initView();
        loadData();
    }

    private void initView() {
        recommandProjectHelper.bindRefreshListView(this, listView);
        // Pulling is turned off after the helper binds the list, so neither pull gesture starts a
        // refresh.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void loadData(){
        recommandProjectHelper.loadRecommendProjects(mKind, mRecommandTag, 0, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_all_recommend_projects;
    }

    @Override
    public void onApiSuccessResult(String tag) {
        // Only results tagged with the helper's REQUEST_TAG, compared without regard to case,
        // change the empty state; any other tag is ignored.
        if (tag.equalsIgnoreCase(RecommandProjectHelper.REQUEST_TAG)) {

            if (recommandProjectHelper.getProjects().size() > 0) {
                hideEmpty();
            } else {
                showEmpty("暂无项目");
            }
        }

    }

    @Override
    public void onApiFinishResult(String tag) {

    }

    private void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    private void showEmpty(String msg) {
        tv_empty.setText(msg);
        tv_empty.setVisibility(View.VISIBLE);
    }
}
