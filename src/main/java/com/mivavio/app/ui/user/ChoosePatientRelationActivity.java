/*
 * Lets the user pick one relationship for a patient or contact from a fixed list of labels and
 * returns it to the caller. onCreate fills hm, a label-to-code map, before initView sets
 * single-choice mode, attaches the adapter and pre-checks the label passed in under KEY_RELATION.
 * clickOk refuses to finish until a row is checked, then returns the numeric code and the label as
 * the activity result.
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

/**
 * 选择就诊人和联系人与本人的关系
 *
 */

public class ChoosePatientRelationActivity extends DDActivity {

    /**
     * Extra read by initView; the label it holds must equal one entry of listData exactly to be
     * pre-selected.
     */
    public static final String KEY_RELATION = "relationship";
    /**
     * Result extra holding the Integer code that hm maps the chosen label to.
     */
    public static final String KEY_SELECTED_RELATION= "selected_relation";
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Row order here fixes the list positions, and every label must also be a key in hm, since
     * clickOk parses the value mapped to the checked label.
     */
    String[] listData = new String[]{
            "自己",
            "丈夫",
            "妻子",
            "孩子",
            "父亲",
            "母亲",
            "岳父",
            "岳母",
            "爷爷",
            "奶奶",
            "外公",
            "外婆",
            "亲属",
            "邻居",
            "其他",
    };
    HashMap hm;

    /**
     * Scans each position and reports whether any row is checked; in single-choice mode at most
     * one can be.
     */
    private Boolean checkChosen() {
        for (int i = 0; i < listData.length; i++) {
            if (listView.isItemChecked(i)) {
                return true;
            }
        }
        return false;
    }

    private void initView() {
        MyAdapter myAdapter = new MyAdapter();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(myAdapter);
        // Without extras nothing is pre-checked; a missing key or a label that matches no entry
        // also leaves every row unchecked.
        if (getIntent().getExtras() != null) {
            String relationInCN = getIntent().getExtras().getString(KEY_RELATION);
            for (int i = 0; i < listData.length; i++) {
                String la = listData[i];
                if (la.equals(relationInCN)) {
                    listView.setItemChecked(i, true);
                    break;
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_relation;
    }

    @OnClick(R.id.ok_btn)
    public void clickOk(View v) {

        if(!checkChosen()){
            ToastUtils.showToast(this,"请选择关系");
            return;
        }
        Log.i("AChilde", "Relation is " + listData[listView.getCheckedItemPosition()] + Integer.valueOf((String) hm.get(listData[listView.getCheckedItemPosition()])));
        Intent data = new Intent();
        // The code is parsed from the map's string value; for example the row at position 2 maps
        // to "11", so Integer 11 is returned.
        data.putExtra(KEY_SELECTED_RELATION, Integer.valueOf((String) hm.get(listData[listView.getCheckedItemPosition()])));
        // The label itself goes back under the literal key relationInCN, which is not one of the
        // class constants.
        data.putExtra("relationInCN",listData[listView.getCheckedItemPosition()]);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hm must be filled before initView and before any click, because clickOk reads it without
        // a null check.
        hm = new HashMap<String, String>();
        hm.put("自己", "1");
        hm.put("丈夫", "10");
        hm.put("妻子", "11");
        hm.put("孩子", "12");
        hm.put("父亲", "20");
        hm.put("母亲", "21");
        hm.put("岳父", "22");
        hm.put("岳母", "23");
        hm.put("爷爷", "30");
        hm.put("奶奶", "31");
        hm.put("外公", "32");
        hm.put("外婆", "33");
        hm.put("亲属", "50");
        hm.put("邻居", "60");
        hm.put("其他", "99");

        initView();
    }

    /**
     * Serves listData by position, with item ids equal to positions and declared stable.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.length;
        }

        @Override
        public Object getItem(int position) {
            return listData[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(ChoosePatientRelationActivity.this);
            View v = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            v.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            TextView tv = ((TextView) v.findViewById(android.R.id.text1));
            tv.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv.setText(listData[position]);

            return v;
        }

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
