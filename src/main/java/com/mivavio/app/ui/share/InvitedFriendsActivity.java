/*
 * Lists the current user's invitation records as plain text rows, one per record, in a ListView
 * that shows tv_empty while the adapter is empty. The records are requested for the current user
 * id and type. Each record is shown as the invitee's phone, the sign-up date and the reward name,
 * separated by two spaces.
 */
package com.mivavio.app.ui.share;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.InviteRecordModel;
import com.mivavio.app.response.InviteRecordResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 已邀请的好友: the friends the current user invited, with their sign-up time and reward.
 */
public class InvitedFriendsActivity extends DDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.invited_friends);
        ListView listView = (ListView) findViewById(R.id.listview);
        // The empty view also shows while the request is loading, and it stays if the request
        // returns no records.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Date only, in the device time zone. getRegTime is read as epoch milliseconds, so 0 shows
        // as 1970-01-01 in UTC.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getInviteRecordList(new OrangeResponse<InviteRecordResponse>() {
            @Override
            public void onSuccess(InviteRecordResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null && response.getInviteRecords() != null) {
                    for (InviteRecordModel m : response.getInviteRecords()) {
                        // ArrayAdapter.add notifies the list by default, so rows appear without
                        // calling notifyDataSetChanged. Each row reads like "phone  yyyy-MM-dd
                        // reward".
                        adapter.add(m.getInviteePhone() + "  " + sdf.format(new Date(m.getRegTime())) + "  " + m.getRewardName());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType() + "");
    }
}
