/*
 * Loads recommended service projects for the current city and shows them in a list with price,
 * tags and image. A bind method creates the adapter over the projects list and hooks item clicks.
 * loadRecommendProjects then refills that list in place, refreshes the adapter and reports to the
 * ApiResultCallback under REQUEST_TAG. A click records a visit and opens ServiceDetailAct for the
 * item at that position.
 */
package com.mivavio.app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载推荐项目
 */
public class RecommandProjectHelper {
	public static String TAG = "RecommandProjectHelper";
	public static String REQUEST_TAG = "requestRecommendProjects";
	/**
	 * Passed to the adapter at construction; loads clear and refill this same instance rather than
	 * assigning a new list.
	 */
	private List<PsModel> projects = new ArrayList<PsModel>();
	private CommonAdapter<PsModel> adapter;

	public List<PsModel> getProjects() {
		return projects;
	}

	public void bindListView(final Context context, ListView lvProjects) {
		adapter = createAdapter(context);
		lvProjects.setAdapter(adapter);
		lvProjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onProjectClick(view, position, context);
			}
		});
	}

	public void bindRefreshListView(final Context context, PullToRefreshListView lvProjects) {
		adapter = createAdapter(context);
		lvProjects.setAdapter(adapter);
		lvProjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions from the pull-to-refresh list include its header row, so one is
				// subtracted to index projects.
				onProjectClick(view, position - 1, context);
			}
		});
	}

	private void onProjectClick(View view, int position, Context context) {
		Log.e(TAG, "点 条目    view=" + view);
		PsModel model = projects.get(position);
		// The numeric id becomes a string by concatenation; 21 is the record kind passed for
		// projects, while the servicer helper passes 20.
		VisitRecordManager.getInstance().recordVisit(model.getId() + "", 21, model.getName(), false, context);
		Intent intent = new Intent(context, ServiceDetailAct.class);
		intent.putExtra("detail_url", model.getUrl());
		intent.putExtra("title_name", model.getName());
		intent.putExtra("item_model", model);
		context.startActivity(intent);
	}


	/**
	 * limit caps how many results are kept: a positive value keeps at most that many, 0 keeps all,
	 * and a negative value keeps none.
	 */
	public void loadRecommendProjects(int type, int serviceCode, final int limit, final ApiResultCallback callback) {
		String cityName = CityManager.getInstance().getCityText();
		// With no chosen city, a fixed default province-and-city text is sent instead.
		if(TextUtils.isEmpty(cityName)) {
			cityName = "广西壮族自治区,南宁市";
		}
		ApiManager2.getInstance().getApiService().requestServiceList(new OrangeResponse<ServicesListResponse>() {
			@Override
			public void onFinish() {
				super.onFinish();
				// Reports under the same REQUEST_TAG as onSuccess, so the caller tells the two
				// apart only by which callback method runs.
				callback.onApiFinishResult(REQUEST_TAG);
			}

			@Override
			public void onSuccess(ServicesListResponse result) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(result);
				// A null result or a null service list leaves projects untouched and skips the
				// success callback.
				if(result != null && result.getServices() != null) {
					List<PsModel> list = result.getServices();
					projects.clear();
					for(PsModel model : list) {
						// Example: limit 3 with five services keeps the first three and breaks at
						// the fourth. Limit -1 breaks on the first, so the list stays empty after
						// the clear.
						if(limit > 0) {
							if(projects.size() < limit) {
								projects.add(model);
							} else {
								break;
							}
						} else if(limit == 0) {
							projects.add(model);
						} else {
							break;
						}
					}
					// adapter stays null until a bind method runs; the list is still filled in
					// that case.
					if(adapter != null) {
						adapter.notifyDataSetChanged();
					}
					callback.onApiSuccessResult(REQUEST_TAG);
				}
			}
		}, cityName, type, 0, 0, 0, "", serviceCode);
	}

	private CommonAdapter createAdapter(final Context context) {
		CommonAdapter<PsModel> adapter = new CommonAdapter<PsModel>(context, projects, R.layout.item_recommend_project) {
			@Override
			public void convert(ViewHolder helper, PsModel item) {
				ImageView ivTag = (ImageView) helper.getView(R.id.iv_project_tag);
				TextView tvServeTimes = (TextView) helper.getView(R.id.tv_serve_times);
				TextView tvPsSubTitle = (TextView) helper.getView(R.id.tv_project_sub_title);
				tvPsSubTitle.setText(item.getSubTitle());
				
				TextView tvCompany = (TextView) helper.getView(R.id.tv_company_name);
				tvCompany.setText(item.getOrgName());
				//显示工资按钮
				TextView tvSalary = (TextView) helper.getView(R.id.tv_project_salary);
				// Bit 2 of rule shows the salary label, and bit 1 (used below) adds the
				// price_start suffix to the price. A rule of 3 sets both.
				if((item.getRule() & 2) > 0) {
					tvSalary.setVisibility(View.VISIBLE);
				} else {
					tvSalary.setVisibility(View.GONE);
				}
				//显示原价
				TextView tvOriPrice = (TextView) helper.getView(R.id.tv_project_price_ori);
				// The original price is struck through and shown only when it is above the current
				// price. INVISIBLE keeps its space, so the row layout does not shift.
				if(item.getMarketPrice() > item.getPrice()) {
					tvOriPrice.setText("原价" + context.getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(item.getMarketPrice()) + "/" + item.getUnit());
					tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					tvOriPrice.setVisibility(View.VISIBLE);
				} else {
					tvOriPrice.setVisibility(View.INVISIBLE);
				}
				//设置项目名称
				if(item.getName() != null && item.getName().length() > 0) {
					helper.setText2(R.id.tv_project_name, item.getName());
				}
				//设置项目价格
				String price = item.getPrice() + "";
				if (price != null && price.length() > 0) {
					if((item.getRule() & 1) > 0) {
						helper.setText2(R.id.tv_project_price, context.getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(item.getPrice()) + context.getString(R.string.price_start) + "/" + item.getUnit());
					} else {
						helper.setText2(R.id.tv_project_price, context.getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(item.getPrice()) + "/" + item.getUnit());
					}
				}
				//图片
				SimpleDraweeView sdvLogo = (SimpleDraweeView) helper.getView(R.id.sdv_hot);
				// The image is cleared before loading because rows are recycled; without this, a
				// row with no image URL would keep the previous item's picture.
				sdvLogo.setTag(item.getImgUrl());
				sdvLogo.setImageDrawable(null);
				String imgUrl = (String) sdvLogo.getTag();
				if(!TextUtils.isEmpty(imgUrl)) {
					sdvLogo.setImageURI(Uri.parse(imgUrl));
				}
				
				tvServeTimes.setVisibility(View.INVISIBLE);
				//显示标签
				switch(item.getTag()) {
				case 11:
					ivTag.setImageResource(R.drawable.ic_project_hot);
		            break; 
				case 12:
					ivTag.setImageResource(R.drawable.ic_project_new);
		            break;
				case 13:
					ivTag.setImageResource(R.drawable.ic_project_recommend);
		            break;
				case 14:
					ivTag.setImageResource(R.drawable.ic_project_discount);
		            break;
				default:
					ivTag.setImageDrawable(null);
					break;
				}
				// A flag of 1 overrides whichever tag icon the switch set. Other tag values clear
				// the recycled row's previous icon.
				if(item.getFlag()==1){
					ivTag.setImageResource(R.drawable.ic_project_gov);
				}
			}
		};
		return adapter;
	}


}
