/*
 * Shows the user's discount coupons in a vertical list, either as a plain listing or, when started
 * with isShowList false, as a picker that returns one coupon to the caller. onCreate reads the
 * intent extras, attaches the adapter to the RecyclerView, then either shows a coupon list passed
 * in the intent or fetches one from the server. Both paths switch between the list and the empty
 * text by the adapter's item count. Row taps come back from each holder through ItemClickListener,
 * and only in picker mode can a tap end the screen.
 */
package com.mivavio.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.DiscountCouponModel;
import com.mivavio.app.response.DiscountCouponResponse;
import com.mivavio.app.ui.base.DDActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

public class DiscountCouponActivity extends DDActivity implements DiscountCouponItemHolder.ItemClickListener{
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    TextView emptyView;

    /**
     * Defaults to true, so without the extra the screen is a plain listing and onItemClick ignores
     * taps.
     */
    private boolean isShowList = true;
    private String oid;
    private DiscountCouponAdapter mAdapter;

    /**
     * Shows a blocking loading dialog while the request runs; onFinish dismisses it. On success
     * the adapter items are replaced, but a null response leaves the old items, and the visibility
     * check then uses those.
     */
    private void getDiscountCouponList() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().getDiscountCouponList(new OrangeResponse<DiscountCouponResponse>() {
            @Override
            public void onSuccess(DiscountCouponResponse entity) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(entity);
                if(entity!=null ){
                    mAdapter.setItems(entity.getDiscountCouponList());
                    mAdapter.notifyDataSetChanged();
                }
                // Zero items hides the list and shows the empty text; any item does the reverse.
                if(mAdapter.getItemCount()>0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    /**
     * Puts only the isShowList extra, so no couponList arrives and onCreate always takes the
     * server path from here.
     */
    public static void invoke(Context context, boolean isShowList) {
        Intent intent = new Intent(context, DiscountCouponActivity.class);
        intent.putExtra("isShowList", isShowList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowList = getIntent().getBooleanExtra("isShowList", true);
        oid = getIntent().getStringExtra("oid");
        DiscountCouponResponse couponList = (DiscountCouponResponse) getIntent().getSerializableExtra("couponList");

        // The adapter must exist before either branch below, since both the passed-in list and the
        // server callback write into it.
        mAdapter = new DiscountCouponAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(mAdapter);
        // In selection mode a passed-in list is shown directly; otherwise the list is loaded from the server
        if(!isShowList && couponList!=null){
            mAdapter.setItems(couponList.getDiscountCouponList());
            mAdapter.notifyDataSetChanged();
            if(mAdapter.getItemCount()>0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else{
            // Also reached in picker mode when no list was passed in the intent.
            getDiscountCouponList();
        }

    }

    @Override
    public void onItemClick(View v, int position) {
        if(!isShowList){
            // The position indexes the adapter's current items, the same list the holder was bound
            // from.
            DiscountCouponModel item = mAdapter.getItems().get(position);
            if(item.getStatus()== DiscountCouponModel.STATUS_UNUSED) {
                // Return the selected coupon to the caller
                Intent data = new Intent();
                data.putExtra("coupon",item);
                // The caller receives result code 200 with the chosen coupon under the key
                // "coupon".
                setResult(200, data);
                finish();
            }else{
                // Any coupon not in the unused state only shows a short toast and keeps the picker
                // open.
                Toast.makeText(this,"此优惠券不可使用",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
