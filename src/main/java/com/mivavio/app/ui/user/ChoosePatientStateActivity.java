/*
 * Shows the server's list of medical-history situations as a multiple-choice list and returns the
 * checked ones to the caller. onCreate starts the request. Only on a non-null response does the
 * callback store listData, attach the adapter and tick each situation whose id matches one in the
 * KEY_SITUATIONS extra. clickOk maps the checked item ids back to PsModel entries and returns them
 * under KEY_SELECTED_STATES.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.SituationsResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class ChoosePatientStateActivity extends DDActivity {

    public static final String KEY_SELECTED_STATES = "selected_states";
    public static final String KEY_SITUATIONS = "situations";
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Null until the request succeeds; the adapter and clickOk both read it.
     */
    List<PsModel> listData;

    /**
     * Collects each situation's name, keeping the order of listData.
     */
    private ArrayList<String> buildData() {
        ArrayList<String> dataArrayList = new ArrayList<>();
        for (PsModel ps : listData) {
            dataArrayList.add(ps.getName());
        }
        return dataArrayList;
    }

    private void getSituations() {
        // The dialog is dismissed only in onFinish, not in onSuccess.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        //所有病史状况获取
        ApiManager2.getInstance().getApiService().getSituations(new OrangeResponse<SituationsResponse>() {
            @Override
            public void onSuccess(SituationsResponse situationsResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(situationsResponse);
                if (situationsResponse != null) {
                    listData = situationsResponse.getSituations();
                    MyAdapter myAdapter = new MyAdapter();
                    // Multiple-choice mode is set together with the adapter, so check state is
                    // tracked only once data exists.
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAdapter);
                    // Earlier choices arrive as a serializable ArrayList and are matched by id
                    // alone; for example, if it holds ids 3 and 7, only rows whose PsModel has id
                    // 3 or 7 are checked and every other row is explicitly unchecked.
                    ArrayList<PsModel> tmp = (ArrayList<PsModel>) getIntent().getSerializableExtra(KEY_SITUATIONS);
                    if (tmp != null) {
                        for (int i = 0; i < listData.size(); i++) {
                            PsModel ps = listData.get(i);
                            boolean chosen = false;
                            for (PsModel o : tmp) {
                                if (o.getId() == ps.getId()) {
                                    chosen = true;
                                    break;
                                }
                            }
                            listView.setItemChecked(i, chosen);
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_patient_state;
    }

    @OnClick(R.id.ok_btn)
    public void clickOk(View v) {
        // getCheckedItemIds yields ids because the adapter reports stable ids, and since getItemId
        // returns the position, each id is a listData index; checked rows 0 and 4 give ids 0 and 4
        // and return the first and fifth PsModel.
        long[] selectedItemIds = listView.getCheckedItemIds();
        ArrayList<PsModel> situations = new ArrayList<>();
        // With nothing checked the result still carries an empty list, so the caller gets
        // RESULT_OK with zero situations.
        if (selectedItemIds != null && selectedItemIds.length > 0) {
            for (long itemId : selectedItemIds) {
                situations.add(listData.get((int) itemId));
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_SELECTED_STATES, situations);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSituations();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(ChoosePatientStateActivity.this);
            View v = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            TextView tv = ((TextView) v.findViewById(android.R.id.text1));
            v.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv.setText(listData.get(position).getName());

            return v;
        }

        /**
         * Ids equal positions, which clickOk relies on to index listData.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
