/*
 * Shows the servers returned by getServersList in a RecyclerView and opens AddConsultOrderAct with
 * the one tapped. The servers list is the same object the adapter reads, so the callback refills
 * it in place and notifies. A loading dialog is shown when the request starts and is closed in
 * onFinish.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.response.ServersListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.order.consult.AddConsultOrderAct;
import com.mivavio.app.ui.order.consult.ServerListAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询医护: the servers of the department "dep" (of institution "oid", "all" for every one, and
 * kind "ntype"); tapping one opens the consult order for it.
 */
public class ServersListAct extends DDActivity {

    /**
     * This is the adapter's own list; assigning a new list to the field instead of clearing it
     * would leave the adapter showing the old rows.
     */
    private final List<ServersListResponse.DataBean> servers = new ArrayList<>();
    private ServerListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_servers_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.servers_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServerListAdapter(R.layout.item_consult_server, servers);
        recyclerView.setAdapter(adapter);
        // Reacts to clicks on child views of an item, through the BaseQuickAdapter child-click
        // listener, not to clicks on the whole row.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips any position outside the loaded list; with 3 servers loaded, position 3
                // does nothing.
                if (position < servers.size()) {
                    startActivity(new Intent(ServersListAct.this, AddConsultOrderAct.class).putExtra("server", servers.get(position)));
                }
            }
        });

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        // The arguments after the callback are the "oid" text extra and the "dep" and "ntype" int
        // extras, each 0 when absent.
        ApiManager2.getInstance().getApiService().getServersList(new OrangeResponse<ServersListResponse>() {
            @Override
            public void onSuccess(ServersListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // A null answer or null data keeps the current rows; an empty list clears them.
                if (response != null && response.getData() != null) {
                    servers.clear();
                    servers.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog created before the request is closed here, after the superclass's own
                // finish handling.
                dialog.dismiss();
            }
        }, getStringExtra("oid"), getIntent().getIntExtra("dep", 0), getIntent().getIntExtra("ntype", 0));
    }
}
