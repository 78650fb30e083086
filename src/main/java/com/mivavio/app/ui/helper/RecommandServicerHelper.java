/*
 * Loads pages of recommended service staff for the current city and shows them in a list with
 * level, personal details, salary, score and photo. A bind method must run first, because each
 * update and clearServicers call notifyDataSetChanged on the adapter it creates.
 * requestRecommendServicers shows a loading dialog and fetches one page. It then replaces the list
 * for page 0 or appends otherwise, sets hasMore from the page size, and reports to the
 * ApiResultCallback under REQUEST_TAG. A click records a visit and opens the detail screen, or the
 * login screen when no account name is stored.
 */
package com.mivavio.app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.NurseInfoListResponse;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.servicer.RecommendServicerDetailActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载推荐服务人员
 */
public class RecommandServicerHelper {
	public static String TAG = "RecommandServicerHelper";
	public static String REQUEST_TAG = "requestRecommendServicer";
	/**
	 * Passed to the adapter at construction and only changed in place.
	 */
	private List<NurseModel> servicers = new ArrayList<NurseModel>();
	private CommonAdapter<NurseModel> adapter;
	/**
	 * Starts true; after each load it stays true only when the page came back full.
	 */
	private boolean hasMore = true; //是否有更多的数据可供加载
	public List<NurseModel> getServicers() {
		return servicers;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * Takes a count of months: 5 gives "从业5月", 30 gives "从业2年" because whole years are truncated,
	 * and 0 or less gives an empty string.
	 */
	private String formatWorkYears(int work) {
		if(work > 0 && work < 12) {
			return "从业" + work + "月";
		} else if(work >= 12) {
			return "从业" + (work / 12) + "年";
		}
		return "";
	}
	public void bindListView(final Context context, ListView lvServicers, final int kind) {
		adapter = createAdapter(context);
		lvServicers.setAdapter(adapter);
		lvServicers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onServicerClick(view, position, context, kind);
			}
		});
	}

	public void bindRefreshListView(final Context context, PullToRefreshListView lvServicers, final int kind) {
		adapter = createAdapter(context);
		lvServicers.setAdapter(adapter);
		lvServicers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions from the pull-to-refresh list include its header row, so one is
				// subtracted to index servicers.
				onServicerClick(view, position - 1, context, kind);
			}
		});
	}

	private void onServicerClick(View view, int position, Context context, int kind) {
		BasePersonModel model =   servicers.get(position);
		Log.e(TAG, " servicerClick="+model.getName());
		VisitRecordManager.getInstance().recordVisit(model.getId(), 20, model.getName(), false, context);
		// An empty stored account name is treated as an expired login: the user is sent to
		// LoginActivity with the current user's phone passed as last.phone, and the detail screen
		// is not opened.
		String account = AppConfig.getName();
		if(TextUtils.isEmpty(account)) {
			ToastUtils.showToast(context, "登录已过期，请重新登录!");
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("allow.back", 1);
			intent.putExtra("last.phone", HttpApi.getCurrentUserPhone());
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, RecommendServicerDetailActivity.class);
			intent.putExtra("servicer_model", model);
			intent.putExtra("kind", kind);
			intent.putExtra("title_name", "服务人员详情");
			context.startActivity(intent);
		}
	}

	public void requestRecommendServicers(final Context context, int type, String keyword, String workCode, String serviceCode,
										  final int pageIndex, final int pageSize, final ApiResultCallback callback) {
		Log.e(TAG, " requestRecommendServicerDatas => ntype="+type+",keyword="+keyword+",workCode="+workCode+",serviceCodes="+serviceCode);
		String cityName = CityManager.getInstance().getCityText();
		// An empty city text falls back to the same fixed default province-and-city text used by
		// the project helper.
		if(cityName.length() == 0) {
			cityName = "广西壮族自治区,南宁市";
		}
		// The dialog is dismissed in both onSuccess and onFinish.
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().requestNurseInfoList(new OrangeResponse<NurseInfoListResponse>() {
			@Override
			public void onFinish() {
				super.onFinish();
				loadingDialog.dismiss();
				callback.onApiFinishResult(REQUEST_TAG);
			}
			@Override
			public void onSuccess(NurseInfoListResponse result) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(result);
				loadingDialog.dismiss();
				if(result != null) {
					List<NurseModel> data = result.getNurseInfoList();
					// Example: with pageSize 10, a page of 10 items gives hasMore true and a page
					// of 7 gives false, telling the caller there is no next page.
					if(data.size() >= pageSize) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					// Page 0 replaces the list, as on a refresh; later pages are appended to it.
					if(pageIndex == 0) {
						updateServicers(data, true);
					} else {
						updateServicers(data, false);
					}
				} else {
					Log.e(TAG, " requestRecommendServicerDatas is null");
				}
				// The success callback runs even when the result was null, which only adds a log
				// line.
				callback.onApiSuccessResult(REQUEST_TAG);
			}
		}, cityName, type, keyword, workCode, serviceCode, pageIndex, pageSize, 0, 1);
	}

	private void updateServicers(List<NurseModel> data, boolean clear) {
		for(int i = 0; i < data.size(); i++) {
			Log.e(TAG, " servicerDatas="+data.get(i));
		}
		if(clear) {
			servicers.clear();
		}
		servicers.addAll(data);
		adapter.notifyDataSetChanged();
	}

	public void clearServicers() {
		servicers.clear();
		adapter.notifyDataSetChanged();
	}
	private CommonAdapter createAdapter(final Context context) {
		CommonAdapter<NurseModel> adapter = new CommonAdapter<NurseModel>(context, servicers, R.layout.item_recommend_servicer) {
			@Override
			public void convert(ViewHolder helper, NurseModel item) {
				//等级
				TextView tvLevel = (TextView) helper.getView(R.id.tv_business_level);
				tvLevel.setText(formatBusinessLevel(item.getBusinessLevel()));
				// The level text is always set but is visible only for positive levels; a positive
				// level with no match shows "等级未知".
				if(item.getBusinessLevel() > 0) {
					tvLevel.setVisibility(View.VISIBLE);
				} else {
					tvLevel.setVisibility(View.GONE);
				}
				//姓名
				((TextView) helper.getView(R.id.tv_servicer_name)).setText(item.getName());

				TextView tvPsSubTitle = (TextView) helper.getView(R.id.tv_servicer_sub_title);
				// Parts are added only when present, each followed by " | " except the work years.
				// For example, age 30, native city X, education 6 and 30 months give "30岁 | X人 |
				// 本科 | 从业2年".
				String subTitle = "";
				if(item.getAge() > 0) {
					subTitle = item.getAge() + "岁 | ";
				}
				if(!TextUtils.isEmpty(item.getNativeCityName())) {
					subTitle += item.getNativeCityName() + "人 | ";
				}
				if(item.getEducation() > 0) {
					subTitle += formatEducation(item.getEducation()) + " | ";
				}
				if(item.getExperience() > 0) {
					subTitle += formatWorkYears(item.getExperience());
				}
				tvPsSubTitle.setText(subTitle);

				//显示薪资
				((TextView) helper.getView(R.id.tv_servicer_salary)).setText(context.getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(item.getSalary()));

				//综合评分
				TextView tvScore = (TextView) helper.getView(R.id.tv_servicer_grade);
				// sgrade is divided by 20 and shown with one decimal: 90 gives "4.5" and 100 gives
				// "5.0".
				float score = (float) item.getSgrade() / 20.0f;
				tvScore.setText("综合评分:" + new DecimalFormat("##.0").format(score) + "分");

				TextView tvCompany = (TextView) helper.getView(R.id.tv_org_name);
				tvCompany.setText(item.getOrgName());
				((TextView) helper.getView(R.id.tv_serve_times)).setVisibility(View.INVISIBLE);

				//图片
				SimpleDraweeView sdvLogo = (SimpleDraweeView) helper.getView(R.id.sdv_logo);
				String imgUrl = item.getLogo();
				if(!TextUtils.isEmpty(imgUrl)) {
					sdvLogo.setImageURI(Uri.parse(imgUrl));
				} else {
					// A null URI clears the recycled row's previous photo when the item has none.
					sdvLogo.setImageURI((Uri) null);
				}
			}
		};
		return adapter;
	}

	/**
	 * Maps level codes in steps of ten from 10 to 60, plus 90; any other value gives "等级未知".
	 */
	private String formatBusinessLevel(int level) {
			String levelName = "等级未知";
		switch (level) {
			case 10:
				levelName = "一星";
				break;
			case 20:
				levelName = "二星";
				break;
			case 30:
				levelName = "三星";
				break;
			case 40:
				levelName = "四星";
				break;
			case 50:
				levelName = "五星";
				break;
			case 60:
				levelName = "金牌";
				break;
			case 90:
				levelName = "首席";
				break;
			default:
				levelName = "等级未知";
				break;
		}
		return levelName;
	}

	/**
	 * Codes 1 to 8 map to school levels; any other value keeps "学历未知".
	 */
	private String formatEducation(int education) {
		String educationStr = "学历未知";
		switch (education) {
			case 1:
				educationStr = "小学";
				break;
			case 2:
				educationStr = "初中";
				break;
			case 3:
				educationStr = "高中";
				break;
			case 4:
				educationStr = "中专";
				break;
			case 5:
				educationStr = "大专";
				break;
			case 6:
				educationStr = "本科";
				break;
			case 7:
				educationStr = "硕士";
				break;
			case 8:
				educationStr = "博士";
				break;
		}
		return educationStr;
	}

}
