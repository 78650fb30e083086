/*
 * Shows one banner image from a map of strings and opens the detail screen on tap. The adapter
 * supplies the map through setData when it builds the fragment, and onCreated reads it.
 */
package com.mivavio.app.ui.adv;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivavio.app.R;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.base.DDFragment;

import java.util.HashMap;

public class AdvViewFragment extends DDFragment {
    public static final String ARTICLE = "Article";
    public static final String AD = "Advertisement";

    private ImageView iv;
    private HashMap<String, String> data = new HashMap<>();

    @Override
    protected void onCreated(View convertView) {

        this.iv = (ImageView) convertView.findViewById(R.id.pic);
        // The tap sends the map's url and title as extras; missing keys give null extras.
        iv.setOnClickListener(v -> {

            getActivity().startActivity(new Intent(getActivity(), ServiceDetailAct.class)
                    .putExtra("detail_url", data.get("url"))
                    .putExtra("title_name", data.get("title")));
        });

        //加载图片
        if (data != null && data.size() > 0) {
            String img = data.get("img");
            if (!TextUtils.isEmpty(img) && img.length() > 0) {
                //使用Glide
                RequestOptions options = new RequestOptions().fitCenter()
                        .placeholder(R.drawable.ic_coupon_grey_bg)
                        .error(R.drawable.ic_coupon_grey_bg);
                // The img value is parsed as an integer resource id for Glide, so it must be
                // numeric or Integer.valueOf throws. The same grey drawable serves as both
                // placeholder and error image.
                Glide.with(getActivity()).load(Integer.valueOf(img)).apply(options).into(iv);
            }
        }

    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.page_adv;
    }

    /**
     * Returns this so the adapter can chain it onto the constructor.
     */
    public AdvViewFragment setData(HashMap<String, String> data) {
        this.data = data;
        return this;
    }
}
