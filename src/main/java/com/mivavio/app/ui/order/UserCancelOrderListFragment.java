/*
 * Shows the user's cancelled orders in a pull-to-refresh list that pages through the server 20 at
 * a time. Creation, pull-down and an OrderSelectedEvent restart from page 0 by clearing allOrders
 * and orderIds. Pull-up asks for the next page only when the last page was full. Each response
 * appends only orders whose id is not yet in orderIds, and the adapter draws allOrders directly.
 * isLoading keeps requests from overlapping, and a failed page is wound back so it is retried.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.OrderListResponse2;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.ViewHolder;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeFragment;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserCancelOrderListFragment extends BaseUserOrderListLordMoreFragment implements AdapterView.OnItemClickListener {

	@Bind(R.id.PullToRefreshListView)
	PullToRefreshListView listView;
	
	/**
	 * Draws allOrders itself, so list changes appear after notifyDataSetChanged.
	 */
	private BaseOrderLordMoreAdapter<OrderModel> adapter;
	
	private ILoadingLayout endLayout;
	
	/**
	 * Zero-based page index; the request offset is page * pageNum.
	 */
	private int page = 0;
	
	private int pageNum = 20;
	
	/**
	 * Set only from the size of the last successful page.
	 */
	private boolean canLoadMore = false;
	
	/**
	 * Set before each request and cleared by its callback; refreshData and pull-up start nothing
	 * while it is true.
	 */
	private boolean isLoading = false;
	
	private List<OrderModel> allOrders = new ArrayList<OrderModel>();
	
	/**
	 * Ids of the orders in allOrders, used to drop repeats that overlapping pages return.
	 */
	private List<String> orderIds = new ArrayList<String>();
	
	private void bindViewData() {

		adapter = getCanceledOrderAdapter(allOrders);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		Log.e(OrangeFragment.TAG, "  bindViewData   adapter= " + adapter);
		
		// BOTH turns on pull-down reload and pull-up paging.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Proxy for the footer layout only, so these labels apply to pull-up.
		endLayout = listView.getLoadingLayoutProxy(false, true);
		endLayout.setPullLabel("正在上拉刷新...");
		endLayout.setRefreshingLabel("正在努力加载中...");
		endLayout.setReleaseLabel("放开以刷新");
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// After a short page no request is made and a toast says there is nothing more to
				// load.
				if(canLoadMore) {
					if(!isLoading) {
						// Advanced before the request because it sets the offset, 20 for page 1;
						// onFinish steps it back if the load fails.
						page++;
						isLoading = true;
						requestOrderDatas();
					}
				}else {
					ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
				}

				
				Log.e(OrangeFragment.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());

				// Closes the footer after one second even when no request started, since then no
				// callback would end the spinner.
				listView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				} , 1000);
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}
		
			
		});
		
	}

	private BaseOrderLordMoreAdapter getCanceledOrderAdapter(List<OrderModel> list) {
		return new BaseOrderLordMoreAdapter<OrderModel>(getActivity(), allOrders, R.layout.item_user_order_list) {

			@Override
			public void convertHolder(ViewHolder holder, Object data) {

				if(data instanceof OrderModel) {
					OrderModel item = (OrderModel) data;
					
					Log.e("holder" , " 33333333 item.getOc()= " + item.getOc());
					// Cancelled orders show no cancel, call, pay or comment action; only the
					// cancel-reason button is visible.
					cancel_btn.setVisibility(View.GONE);
					callBtn.setVisibility(View.GONE);
					pay_btn.setVisibility(View.GONE);
					comment_btn.setVisibility(View.GONE);
					cancel_reason_btn.setVisibility(View.VISIBLE);
					if(item.getOtype() == 60){//otype为60时显示“入住”
						inRoomBtn.setVisibility(View.VISIBLE);
					}else {
						inRoomBtn.setVisibility(View.GONE);
					}
				}
			}
		};
	}
	
	/**
	 * Ignored while a request is pending, so a pull-down during a load does nothing.
	 */
	private void refreshData() {
		if(!isLoading) {
			if(allOrders != null && allOrders.size()>0) {
				// Clearing and notifying first removes stale rows; orderIds is emptied too so
				// reloaded orders are not skipped as duplicates.
				allOrders.clear();
				adapter.notifyDataSetChanged();
				if(orderIds != null && orderIds.size()>0) {
					orderIds.clear();
				}
			}
			isLoading = true;
			page = 0;
			requestOrderDatas();
		}
	}

	private void requestOrderDatas() {

		HttpApi httpService = ApiManager2.getInstance().getApiService();
		OrangeResponse<OrderListResponse2> httpCallback = new OrangeResponse<OrderListResponse2>() {
			private boolean loaded = false;

			@Override
			public void onSuccess(OrderListResponse2 data) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(data);
				isLoading = false;
				listView.onRefreshComplete();
				// Only non-null data with code 0 changes the list; otherwise the rows stay as they
				// are.
				if (data != null && data.getCode() == 0) {
					// Tells onFinish the request succeeded, so page is kept.
					loaded = true;

					List<OrderModel> datasList = data.getOrderList();
					
					Log.e(OrangeFragment.TAG, "  orderIds=" + orderIds);
					
					for (OrderModel orderModel : datasList) {
						if(!orderIds.contains(orderModel.getOid())) {
							orderIds.add(orderModel.getOid());
							allOrders.add(orderModel);
						}
					}
					
					// A page shorter than pageNum counts as the last: 13 results end paging, while
					// exactly 20 allow another pull-up that may return nothing.
					if(datasList.size() < pageNum) {
						canLoadMore = false;
					}else {
						canLoadMore = true;
					}
					
					adapter.notifyDataSetChanged();
				}
				// Also runs after a failed response, so a failed first load shows the no-order
				// message.
				if(adapter.getCount()>0) {
					hideEmpty();
				}else {
					showEmpty(R.string.no_order);
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Winds back a page that did not load: page 3 becomes 2, and the next pull-up asks
				// for offset 60 again.
				if (!loaded && page > 0) {
					page--;
				}
				isLoading = false;
				listView.onRefreshComplete();
			}
		 };
		// Offset in orders, not pages: page 2 gives 40.
		int page2 = page * pageNum;
		httpService.getUserOrderListCancel(httpCallback, page2, pageNum);	
		
		requestRefund();
	
	}

	private void requestRefund() {
	}

	@Override
	protected BaseOrderLordMoreAdapter getOrderListAdapter() {
		return adapter;
	}
	
	@Override
	protected void onCreated(View root) {
		
		// bindViewData must run first because the load and its callback use the adapter and list
		// view it sets up.
		bindViewData();
		refreshData();
		
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_user_order_list_lord_more;
	}

	@Override
	@Subscribe
	public void onEvent(OrderSelectedEvent event) {
		
		refreshData();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if(adapter == null) {
			return;
		}
		if(allOrders == null) {
			return;
		}
		
		// Row positions run one ahead of allOrders indices, so position 1 maps to index 0.
		OrderModel item = allOrders.get(position-1);
		
		if(item != null) {
			Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
			intent.putExtra("order_model", item);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	

}
