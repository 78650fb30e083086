/*
 * Shows a list of PsModel entries as grid cells. Each inflated cell keeps a ViewHolder in its view
 * tag, so a recycled cell is refilled without looking up its child views again. getView fills the
 * image, name, subtitle, price, a salary label, the org name and a tag badge for one row, and
 * getShowPrice builds the price line. The adapter keeps the caller's list by reference, so the
 * owner changes that list in place and then calls notifyDataSetChanged.
 */
package com.mivavio.app.ui.serviceItem;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 主列表Adapter
 *
 */
public class ServiceItemGridItemAdapter extends BaseAdapter {
    /**
     * The same list object the owning screen passed in, so rows added to or cleared from it there
     * show up here after notifyDataSetChanged.
     */
    private List<PsModel> spDatas;

    private int selectItem = -1;

    private Context context;

    public ServiceItemGridItemAdapter(Context context, List<PsModel> spDatas) {
        this.context = context;
        this.spDatas = spDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the grid asks for no views.
        return spDatas != null ? spDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return spDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PsModel info = spDatas.get(position);

        ViewHolder holder = null;
        // A null convertView means nothing can be recycled, so a cell is inflated and its children
        // are looked up once; otherwise the holder stored in the tag is reused.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_service_item, null);
            holder.itemImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_img);
            holder.tagImage = (ImageView) convertView.findViewById(R.id.iv_item_tag);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.salaryText = (TextView) convertView.findViewById(R.id.tv_item_salary);
            holder.companyText = (TextView) convertView.findViewById(R.id.tv_item_company);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An image is only parsed and loaded when the URL is non-empty.
        if (!TextUtils.isEmpty(info.getImgUrl())) {
            Uri uri = Uri.parse(info.getImgUrl());
            holder.itemImage.setImageURI(uri);
        }
        holder.nameText.setText(info.getName());
        holder.titleText.setText(info.getSubTitle());

        String showPrice = getShowPrice(info);
        holder.priceText.setText(showPrice);
        // Bit 2 of the rule shows the salary label; INVISIBLE rather than GONE keeps its space, so
        // cells stay aligned. For example, rule 3 sets bits 1 and 2, which shows this label and
        // adds the start-price suffix in getShowPrice.
        if ((info.getRule() & 2) > 0)
            holder.salaryText.setVisibility(View.VISIBLE);
        else
            holder.salaryText.setVisibility(View.INVISIBLE);

        holder.companyText.setText(info.getOrgName());

        // Tags 11 to 14 each pick a badge drawable; any other value hides the badge with GONE,
        // which also clears a badge left on a recycled cell.
        if (info.getTag() == 11){ //  热门
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.ic_project_hot);
        } else if (info.getTag() == 12){ // 新
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.ic_project_new);
        } else if (info.getTag() == 13){ //'推荐'
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.ic_project_recommend);
        } else if (info.getTag() == 14){ // 促销
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.ic_project_discount);
        }else {
            holder.tagImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * A promotion price of 0 or more replaces the normal price, so a promotion of 0 shows as free.
     * For example, with price 100, promotion -1 and rule 1, this gives the RMB symbol, the
     * formatted 100, the start suffix, "/" and the unit. The zero check is an exact float
     * comparison.
     */
    private String getShowPrice(PsModel info) {
        float price = info.getPrice();
        if (info.getPromotionPrice() >= 0) {
            price = info.getPromotionPrice();
        }

        if (0 == price) {
            return "免费" + "/" + info.getUnit();
        } else if ((info.getRule() & 1) > 0) {
            return context.getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(price) + context.getString(R.string.price_start) + "/" + info.getUnit();
        } else {
            return context.getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(price) + "/" + info.getUnit();
        }
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * Caches one cell's child views so that binding a recycled cell needs no findViewById calls.
     */
    private static class ViewHolder {
        private SimpleDraweeView itemImage;
        private ImageView tagImage;
        private TextView nameText;
        private TextView titleText;
        private TextView priceText;
        private TextView salaryText;
        private TextView companyText;
    }

}
