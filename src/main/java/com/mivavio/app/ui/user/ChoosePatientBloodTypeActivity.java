/*
 * Lets the user pick one blood type from a fixed single-choice list and returns it to the caller.
 * A label passed in under the bloodtype extra is pre-checked. onCreate fills a map from each label
 * to its numeric code before the list is set up, and clickOk returns both the integer code and the
 * label with RESULT_OK.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.luck.picture.lib.util.ToastUtils;

import java.util.HashMap;

public class ChoosePatientBloodTypeActivity extends DDActivity {
    public static final String KEY_BLOODTYPE="bloodtype";
    public static final String KEY_SELECTED_BLOODTYPE="selected_bloodtype";
    public static final String KEY_SELECTED_BLOODTYPE_CN="selected_bloodtype_cn";

    @Bind(R.id.listview)
    ListView listView;
     /**
      * Keys are the labels in listData and values are numeric codes kept as strings; every label
      * needs an entry, or the integer parse in clickOk fails.
      */
     HashMap bloodTypeCodes;
    /**
     * Display order of the rows; a row's position indexes this array.
     */
    String[] listData = new String[] {"未知","A型","B型","O型","AB型","Rh阴性","Rh阳性","其他"};

    /**
     * Scans every row for a checked one; with nothing checked, clickOk stops with a prompt.
     */
    private Boolean checkChosen() {
        Boolean ret = false;
        for (int i = 0; i < listData.length; i++) {
            if (listView.isItemChecked(i)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @OnClick(R.id.ok_btn)
    public void clickOk(View view) {
        if (!checkChosen()) {
            ToastUtils.showToast(this, "请选择血型");
            return;
        }
        // The log line parses the code as well, so a missing mapping fails here before any result
        // is set.
        Log.i("AChilde","Relation is "+listData[listView.getCheckedItemPosition()]+
        Integer.valueOf((String)bloodTypeCodes.get(listData[listView.getCheckedItemPosition()])));
        Intent intent = new Intent();
        // For example, checking O型 returns code 3, and checking 其他 returns 9.
        intent.putExtra(KEY_SELECTED_BLOODTYPE, Integer.valueOf((String)bloodTypeCodes.get(listData[listView.getCheckedItemPosition()])));
        intent.putExtra(KEY_SELECTED_BLOODTYPE_CN, listData[listView.getCheckedItemPosition()]);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        MyAdapter adapter=new MyAdapter();
        // Single choice keeps at most one row checked, so getCheckedItemPosition names the pick.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // Without extras nothing is pre-checked; an unknown or absent label also leaves the list
        // unchecked.
        if (null!=getIntent().getExtras()
                ) {
            String selectedBloodType =
                    getIntent().getExtras().getString(KEY_BLOODTYPE);
            for (int i = 0; i < listData.length; i++) {
                if (listData[i].equals(selectedBloodType)) {
                    listView.setItemChecked(i, true);
                    break;
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_bloodtype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // Filled before initView and before any click, since clickOk reads it.
         bloodTypeCodes=new HashMap<>();
        bloodTypeCodes.put("未知","0");
        bloodTypeCodes.put("A型","1");
        bloodTypeCodes.put("B型","2");
        bloodTypeCodes.put("O型","3");
        bloodTypeCodes.put("AB型","4");
        bloodTypeCodes.put("Rh阴性","5");
        bloodTypeCodes.put("Rh阳性","6");
        bloodTypeCodes.put("其他","9");

        initView();
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return listData.length;
        }

        @Override
        public Object getItem(int position) {
            return listData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new single-choice row, ignoring convertView, and styles it
            // white with gray text.
            convertView = LayoutInflater.from(ChoosePatientBloodTypeActivity.this)
                    .inflate(android.R.layout.simple_list_item_single_choice,
                            parent, false);
            convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv.setText(listData[position]);
            return convertView;

        }
    }

}
