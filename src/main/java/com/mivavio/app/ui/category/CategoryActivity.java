/*
 * Shows a two-level category screen: a left menu of first-level names and a right list whose row
 * shows one category's children as a grid. onCreate reads kind, org id, title and a first-level
 * code from the intent, builds both adapters, then fetches the category list; on success
 * showCategoryData fills the lists the adapters hold and shows the first category. Tapping a menu
 * item swaps the right list's single entry for that category. A positive first-level code hides
 * the left menu.
 */
package com.mivavio.app.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.model.CategoryModel;
import com.mivavio.app.response.CategoryListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends DDActivity {

    private CategoryMenuAdapter menuAdapter;
    private CategoryGridAdapter cateTwoAdapter;

    /**
     * menuList and cateTwoList are the same objects the adapters hold, so they are changed in
     * place and followed by a notify call; reassigning them would detach the adapters.
     */
    private List<String> menuList = new ArrayList<>();
    private List<CategoryModel> cateTwoList = new ArrayList<>();
    private List<CategoryModel> categoryDatas = new ArrayList<>();
    /**
     * Right-list position for each menu position, built as i at index i; null until the first
     * load, while the menu is still empty.
     */
    private List<Integer> showTitle;

    private int currentItem = 0;
    public static final String KEY_KIND = "kind";
    public static final String KEY_ORG_ID = "org_id";
    public static final String KEY_CATEGORY_ONE = "categoryOne";
    public static final String KEY_TITLE = "title";

    @Bind(R.id.lv_menu)
    ListView lv_menu;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.lv_home)
    ListView lv_cate_two;
    private int mCategoryOne = 0;

    private void initView() {
        menuAdapter = new CategoryMenuAdapter(this, menuList);
        lv_menu.setAdapter(menuAdapter);

        cateTwoAdapter = new CategoryGridAdapter(this, cateTwoList);
        lv_cate_two.setAdapter(cateTwoAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 更改左边状态
                menuAdapter.setSelectItem(position);
                // Invalidating redraws every row so the highlight moves to the new position.
                menuAdapter.notifyDataSetInvalidated();
                // 更改右边状态
                tv_title.setText(menuList.get(position));
                lv_cate_two.setSelection(showTitle.get(position));

                // The right list always holds just the tapped category.
                cateTwoList.clear();
                cateTwoList.add(categoryDatas.get(position));
                Log.e(TAG, " cateTwoList=" + String.valueOf(cateTwoList));
                cateTwoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadCategoryData(int kind, String org_id, int cate1) {
        Log.e(TAG, " loadCategoryData => kind=" + kind + ",orgId=" + org_id + ",cate1=" + cate1);
        String categoryText = CityManager.getInstance().getCityText();
        // An empty city text falls back to a fixed default region.
        if (categoryText.length() == 0) {
            categoryText = "广西壮族自治区,南宁市";
        }

        // The dialog is dismissed both in onSuccess and in onFinish.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ApiManager2.getInstance().getApiService().getCategoryList(new OrangeResponse<CategoryListResponse>() {
            @Override
            public void onSuccess(CategoryListResponse categoryListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(categoryListResponse);
                loadingDialog.dismiss();
                if (categoryListResponse == null) {
                    return;
                }

                categoryDatas = categoryListResponse.getCategoryList();
                showCategoryData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        }, kind, categoryText, org_id, 2, "", cate1);
    }

    /**
     * Appends each category's name to the menu and its index to showTitle, then shows only the
     * first category on the right, or nothing when the list is empty.
     */
    private void showCategoryData() {
        showTitle = new ArrayList<>();

        for (int i = 0; i < categoryDatas.size(); i++) {
            Log.e(TAG, " categoryDatas=" + String.valueOf(categoryDatas.get(i)));
            menuList.add(categoryDatas.get(i).getName());
            showTitle.add(i);
        }

        cateTwoList.clear();
        if (categoryDatas.size() > 0) {
            cateTwoList.add(categoryDatas.get(0));
        }

        if (mCategoryOne > 0) {
            lv_menu.setVisibility(View.GONE);
        } else {
            lv_menu.setVisibility(View.VISIBLE);
        }

        menuAdapter.notifyDataSetChanged();
        cateTwoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresco must be initialized before the grid cells create their SimpleDraweeView icons.
        Fresco.initialize(this);

        Intent intent = getIntent();
        int kind = intent.getIntExtra(KEY_KIND, 0);
        String org_id = intent.getStringExtra(KEY_ORG_ID);
        String title = intent.getStringExtra(KEY_TITLE);
        toolbar.setTitle(title);
        mCategoryOne = intent.getIntExtra(KEY_CATEGORY_ONE, 0);

        // initView must run before the request, since showCategoryData notifies the adapters it
        // creates.
        initView(); // 初始化视图
        loadCategoryData(kind, org_id, mCategoryOne);

    }
}
