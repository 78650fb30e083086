/*
 * Shows the comments of a nurse, a house company or a user in four tabs over a ViewPager. onCreate
 * reads the "FROM" extra and deserializes only the matching model. initViewPager then installs
 * CommentListPanelAdapter, lets the TabLayout build one tab per page and gives each tab a custom
 * view. That view pairs a title with a count: tab 0 shows the total of good, medium and bad
 * comments, and tabs 1 to 3 show each of those on its own.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.comment.CommentListPanelAdapter;
import com.orange.baseui.ui.OrangeActivity;

/**
 * 评价列表 界面
 */
public class CommentListAct extends DDActivity {


    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * Holds "nurse", "house" or "user"; only the model it names is loaded, and the others stay
     * null.
     */
    private String FROM = "";
    private NurseModel nurse;
    private HouseCompanyModel house;
    private UserModel user;

    /**
     * position must be 0 to 3, the size of tabTitles; a larger index throws.
     */
    private View getTabView(int position) {
        int[] tabTitles = new int[]{R.string.comment_tab0, R.string.comment_tab1, R.string.comment_tab2, R.string.comment_tab3};
        View v = LayoutInflater.from(this).inflate(R.layout.item_comment_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_name);
        TextView tv_count = (TextView) v.findViewById(R.id.tv_comment_count);

        if ("nurse".equals(FROM)) {
            switch (position) {
                case 0:
                    // The three ints are added before the concatenation with "", so 5, 2 and 1
                    // give "8", not "521".
                    tv_count.setText(nurse.getGoodComments() + nurse.getMediumComments() + nurse.getBadComments() + "");
                    break;
                case 1:
                    tv_count.setText(nurse.getGoodComments() + "");
                    break;
                case 2:
                    tv_count.setText(nurse.getMediumComments() + "");
                    break;
                case 3:
                    tv_count.setText(nurse.getBadComments() + "");
                    break;
            }
        } else if ("house".equals(FROM)) {
            switch (position) {
                case 0:
                    tv_count.setText(house.getGoodComments() + house.getMediumComments() + house.getBadComments() + "");
                    break;
                case 1:
                    tv_count.setText(house.getGoodComments() + "");
                    break;
                case 2:
                    tv_count.setText(house.getMediumComments() + "");
                    break;
                case 3:
                    tv_count.setText(house.getBadComments() + "");
                    break;
            }
        } else if ("user".equals(FROM)) {
            switch (position) {
                case 0:
                    tv_count.setText(user.getGoodComments() + user.getMediumComments() + user.getBadComments() + "");
                    break;
                case 1:
                    tv_count.setText(user.getGoodComments() + "");
                    break;
                case 2:
                    tv_count.setText(user.getMediumComments() + "");
                    break;
                case 3:
                    tv_count.setText(user.getBadComments() + "");
                    break;
            }
        }

        // The title is set for every source; if FROM matches none, the count keeps the layout's
        // own text.
        tv.setText(tabTitles[position]);
        return v;
    }

    private void initViewPager() {
        Log.e(OrangeActivity.TAG, "  --> UserHouseOrderPanelAdapter  user.getType()=");
        CommentListPanelAdapter adapter = new CommentListPanelAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached after it.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // A missing tab is skipped rather than given a view.
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // FROM is null if the extra is absent; the literal-first equals checks then load no model.
        FROM = intent.getStringExtra("FROM");
        if ("nurse".equals(intent.getStringExtra("FROM"))) {
            nurse = (NurseModel) intent.getSerializableExtra("nurse");
        } else if ("house".equals(intent.getStringExtra("FROM"))) {
            house = (HouseCompanyModel) intent.getSerializableExtra("house");
        } else if ("user".equals(intent.getStringExtra("FROM"))) {
            user = (UserModel) intent.getSerializableExtra("user");
        }

        Log.e(OrangeActivity.TAG, "  --> Activity  onCreate   FROM=" + FROM + " nurse=" + nurse + "  house=" + house);

        // Must follow model loading, because getTabView reads the model fields.
        initViewPager();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_list;
    }
}
