/*
 * A grid adapter that shows one cell per NurseModel, with its logo, company, signature and a grade
 * out of five. The list can be set through a constructor or setOrgDatas, extended with addDatas,
 * or emptied with clearData. getView reuses recycled cells through a ViewHolder stored in the
 * view's tag and overwrites every field on each call.
 */
package com.mivavio.app.ui.org;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.NurseModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendOrgGridItemAdapter  extends BaseAdapter {

    private Context context;
    /**
     * Empty for the context-only constructor; the other constructor and setOrgDatas store the
     * caller's list itself, so changes made on either side are shared.
     */
    private List<NurseModel> orgDatas = new ArrayList<>();
    /**
     * Only stored and returned here; it is -1 until setSelectItem is called.
     */
    private int selectItem = -1;

    public RecommendOrgGridItemAdapter(Context context,List<NurseModel> orgDatas) {
        this.context = context;
        this.orgDatas = orgDatas;

    }
    public void addDatas(List<NurseModel> moreDatas) {
        orgDatas.addAll(moreDatas);
    }
    public void clearData() {
        orgDatas.clear();
    }

    public RecommendOrgGridItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return orgDatas != null ? orgDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orgDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow positions when the list changes.
        return position;
    }

    public List<NurseModel> getOrgDatas() {
        return orgDatas;
    }

    public void setOrgDatas(List<NurseModel> datas) {
        this.orgDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NurseModel orgModel = orgDatas.get(position);

        ViewHolder holder;
        Log.e("RecommendOrgGrid", "4444 渲染视图项目=" + position);

        // A fresh cell is inflated only when no recycled view is offered, and its holder is kept
        // in the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_recommend_org, null);
            holder.orgImage =  convertView.findViewById(R.id.iv_org_img);
            holder.orgName = convertView.findViewById(R.id.tv_org_name);
            holder.orgSlogan = convertView.findViewById(R.id.tv_org_slogan);
            holder.orgGrade = convertView.findViewById(R.id.tv_org_grade);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the logo is empty the image is cleared, so a recycled cell does not show the
        // previous org's logo.
        if (!TextUtils.isEmpty(orgModel.getLogo())) {
            Uri orgImageUri = Uri.parse(orgModel.getLogo());
            holder.orgImage.setImageURI(orgImageUri);
        } else {
            holder.orgImage.setImageURI((Uri) null);
        }
        holder.orgName.setText(orgModel.getCompany());
        holder.orgSlogan.setText(orgModel.getSignature());
        // The grade is divided by 20 in float arithmetic: 90 gives 4.5 and 100 gives 5.0.
        float grand = (float) orgModel.getSgrade()/20;
        // The pattern forces one decimal but no integer digit, so 4.5 shows as "4.5" and 0.5 shows
        // as ".5".
        DecimalFormat df = new DecimalFormat("##.0");
        holder.orgGrade.setText("综合评分:" + df.format(grand) + "分");

        return convertView;
    }

    /**
     * Caches the four child views of a cell so recycled cells skip findViewById.
     */
    private static class ViewHolder {
         SimpleDraweeView orgImage;
         TextView orgName;
         TextView orgSlogan;
         TextView orgGrade;
    }

    /**
     * Not read by getView, so changing it does not alter how any cell looks.
     */
    public int getSelectItem() {
        return selectItem;
    }
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }



}
