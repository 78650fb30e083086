/*
 * Shows a searchable list of knowledge entries and opens one in KnowledgeWebActivity when tapped.
 * Startup, pull-to-refresh and a submitted search all funnel into loadData, which asks ApiManager2
 * for the first page filtered by the stored keywords and replaces the adapter's items on success.
 * The spinner is switched on before the request and off in onFinish. The search box only exists
 * after onCreateOptionsMenu, and its submissions change the keywords that every later refresh
 * reuses.
 */
package com.mivavio.app.ui.knowledge;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.KnowledgeModel;
import com.mivavio.app.response.KnowledgeListResponse;
import com.mivavio.app.ui.base.DDActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.orange.baseui.ui.OrangeActivity;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

public class KnowledgeActivity extends DDActivity implements SearchView.OnQueryTextListener,
        SwipeRefreshLayout.OnRefreshListener, OrangeRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchView mSearchView;

    private KnowledgeListAdapter adapter;

    /**
     * Holds the last response list only so it can be logged; the adapter keeps its own reference.
     */
    private List<KnowledgeModel> temp;

    /**
     * Starts empty and is sent unchanged on the first load and every refresh until a search is
     * submitted, after which the query sticks.
     */
    private String keywords = "";

    /**
     * Each call starts a new request; nothing cancels an earlier one, so overlapping calls are
     * possible.
     */
    private void loadData() {

        // Posting defers the spinner to the next looper pass instead of setting it inline, which
        // also covers the call from onCreate before layout.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        // first page of 20 entries, filtered by the current keywords
        ApiManager2.getInstance().getApiService().getKnowledgeList(new OrangeResponse<KnowledgeListResponse>() {
            @Override
            public void onSuccess(KnowledgeListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);

                // A null response leaves the current list on screen untouched.
                if (response != null) {
                    Log.e(OrangeActivity.TAG, " onSuccess    list=" + response.getKnowledgeList());

                    temp = response.getKnowledgeList();
                    if (temp != null && temp.size() > 0) {
                        for (KnowledgeModel model : temp) {

                            Log.e(OrangeActivity.TAG, "急救知识  KnowledgeModel=" + model.toString());

                        }
                    }

                    // Replaces rather than appends, so a search result fully swaps out the
                    // previous list.
                    adapter.setItems(response.getKnowledgeList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the spinner whether the call succeeded or not.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 0, 20, keywords);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Storing the query first makes later pull-to-refresh repeat this search.
        keywords = query;
        loadData();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; only submit triggers a
        // load.
        return false;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current items, so it reflects the most recent load.
        KnowledgeModel knowledgeModel = (KnowledgeModel) adapter.getItems().get(position);
        Intent intent = new Intent(KnowledgeActivity.this, KnowledgeWebActivity.class);
        // The receiving screen must read the model back under this same key.
        intent.putExtra("knowledge_model", knowledgeModel);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after super.onCreate, so they must already be set by
        // then.
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new KnowledgeListAdapter(this);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_knowledge, menu);
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        // The search item's action view must be a support SearchView or this cast fails.
        mSearchView = (SearchView) menu.findItem(R.id.search).getActionView();
        mSearchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiity_knowledge;
    }
}
