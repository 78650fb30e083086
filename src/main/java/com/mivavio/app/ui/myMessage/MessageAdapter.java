package com.mivavio.app.ui.myMessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.model.PushModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.util.DateUtils2;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * List adapter for push messages; row order in datas is the position used for clicks and deletes.
 */
public class MessageAdapter extends BaseAdapter {
    private List<PushModel> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Timestamp and signature are computed once when the adapter is built, not per request.
     */
    private String ts = HttpApi.getTimestamp();
    private String sign = CryptoUtils.sign(HttpApi.getCurrentUserId(), ts);
    ViewHolder holder = null;
    private int type;
    private RecyclerView mRecyclerView;

    public MessageAdapter(Context context, List<PushModel> datas) {
        // Keeps the caller's list rather than a copy, so cleanData also empties the caller's list.
        this.datas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);

    }

    public void cleanData() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {

        @Bind(R.id.tv_title)
        TextView title;
        @Bind(R.id.tv_item_sn)
        TextView content;
        @Bind(R.id.tv_date)
        TextView date;
        @Bind(R.id.iv_type)
        ImageView type;
        @Bind(R.id.iv_red_dot)
        ImageView dot;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // New rows are inflated and their views looked up once; recycled rows reuse the holder
            // stored in the tag.
            convertView = mInflater.inflate(R.layout.act_push_message_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_item_sn);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.dot = (ImageView) convertView.findViewById(R.id.iv_red_dot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 监听器中使用本行的 holder，而不是之后被其他行覆盖的字段
        final ViewHolder itemHolder = holder;


        holder.title.setText(datas.get(position).getTitle());
        holder.content.setText(datas.get(position).getContent());

        holder.date.setText(DateUtils2.formatDateGmt8(Long.valueOf(datas.get(position).getCtime())));
        // A read time of "0" marks the message unread and shows the red dot.
        if (datas.get(position).getReadTime().equals("0")) {
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            holder.dot.setVisibility(View.INVISIBLE);
        }
        String businessKind = datas.get(position).getBusinessKind();

        // Kind "10" gets the yellow icon; "400" and "500" get green and show only the title.
        if (businessKind.equals("10")) {
            holder.type.setBackgroundResource(R.drawable.news_yellow);


        } else if (businessKind.equals("500") || businessKind.equals("400")) {
            holder.type.setBackgroundResource(R.drawable.news_green);
            // INVISIBLE keeps the content's space, and the title is shifted down 20 pixels to sit
            // in it.
            holder.content.setVisibility(View.INVISIBLE);
            // The shift is applied before the first draw, once layout has run.
            holder.title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    itemHolder.title.getViewTreeObserver().removeOnPreDrawListener(this);  //防止多次监听，onPreDraw会被回调很多多次
                    itemHolder.title.setTranslationY(20);
                    return true;

                }
            });
        } else {
            holder.type.setBackgroundResource(R.drawable.news_green);
        }

        // Long click opens a dialog whose only action deletes this message on the server.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final LayoutInflater inflaterDl = LayoutInflater.from(v.getContext());
                View layout = inflaterDl.inflate(R.layout.dialog_delete_message, null, false);
                LinearLayout ll_delete = (LinearLayout) layout.findViewById(R.id.ll_delete);

                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(v.getContext())
                        .customView(layout, false);
                final com.afollestad.materialdialogs.MaterialDialog dlg = builder.build();
                dlg.setCanceledOnTouchOutside(true);
                ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dlg.dismiss();
                        // The local list is not changed here; the deletion is announced on the
                        // event bus as a "deletePush" pair carrying the row position as text, and
                        // subscribers must remove the row.
                        ApiManager2.getInstance().getApiService().deletePushData(new OrangeResponse<BaseResponse>() {
                                                                                     @Override
                                                                                     public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                                                                                         super.onSuccess(response);

                                                                                         Log.d("AChilde", "deletePushData response : " + response.getMessage().toString());
                                                                                         System.out.println("deletePushData response : " + response.getMessage().toString());


                                                                                         NamePair namePair = new NamePair();
                                                                                         namePair.setFirstName("deletePush");
                                                                                         namePair.setLastName(position+"");
                                                                                         EventBus.getDefault().post(namePair);

                                                                                     }

                                                                                     @Override
                                                                                     public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                                                                                         super.onFailure(statusCode, error, errorResponse);
                                                                                     }
                                                                                 },
                                HttpApi.getCurrentUserId(),
                                HttpApi.getCurrentUserType() + "", datas.get(position).getId());

                    }
                });

                dlg.show();
                return true;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the dot at once on the row view; the model's read time is not changed, so
                // a rebind shows it again.
                itemHolder.dot.setVisibility(View.INVISIBLE);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }

            }
        });


        return convertView;
    }

    private MessageAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

    }

    public void deleteItem(final int position) {

    }

    /**
     * Replaces the list reference rather than copying it, then redraws.
     */
    public void setData(List<PushModel> push) {
        datas = push;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MessageAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;

    }
}
