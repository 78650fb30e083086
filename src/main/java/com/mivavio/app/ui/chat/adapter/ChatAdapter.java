/*
 * Renders ChatMessage rows in three layouts chosen by the multi-type delegate: system notices,
 * messages whose remark matches ChatActivity.mSenderId, and all others. convert fills the avatar
 * and shows the one content view that matches the body class. For sent rows it also shows the
 * sending and failure marks. Taps on avatar, picture and audio go to the adapter's child-click
 * listener.
 */
package com.mivavio.app.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.delegate.MultiTypeDelegate;
import com.mivavio.app.R;
import com.mivavio.app.ui.chat.ChatActivity;
import com.mivavio.app.ui.chat.bean.AudioMsgBody;
import com.mivavio.app.ui.chat.bean.ChatMessage;
import com.mivavio.app.ui.chat.bean.ImageMsgBody;
import com.mivavio.app.ui.chat.bean.MsgSendStatus;
import com.mivavio.app.ui.chat.bean.MsgType;
import com.mivavio.app.ui.chat.bean.TextMsgBody;
import com.mivavio.app.ui.chat.bean.VideoMsgBody;

import java.util.List;

/**
 * 聊天列表: 发送的消息在右, 收到的在左, 系统通知居中; 每行按消息体显示文字、图片(视频缩略图)或语音
 */
public class ChatAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    private static final int TYPE_SEND    = 1;
    private static final int TYPE_RECEIVE = 2;
    private static final int TYPE_SYSTEM  = 3;

    private final Context context;

    public ChatAdapter(Context context, List<ChatMessage> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMessage>() {
            @Override
            protected int getItemType(ChatMessage message) {
                // SYSTEM is checked before remark, so a system message uses the centered layout
                // whoever sent it.
                if (message.getMsgType() == MsgType.SYSTEM) {
                    return TYPE_SYSTEM;
                }
                // mSenderId is the receiver of equals, so it must be non-null; a null remark just
                // yields TYPE_RECEIVE.
                return ChatActivity.mSenderId.equals(message.getRemark()) ? TYPE_SEND : TYPE_RECEIVE;
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_SEND, R.layout.chat_item_send)
                .registerItemType(TYPE_RECEIVE, R.layout.chat_item_receive)
                .registerItemType(TYPE_SYSTEM, R.layout.chat_item_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        Object body = item.getBody();
        if (helper.getItemViewType() == TYPE_SYSTEM) {
            // System rows cast the body to TextMsgBody, so a system message must carry a text
            // body.
            helper.setText(R.id.chat_item_content_text, ((TextMsgBody) body).getMessage());
            return;
        }
        View itemView = helper.itemView;
        ImageView pic = itemView.findViewById(R.id.bivPic);
        // The sender field is loaded as the avatar image source.
        Glide.with(context).load(item.getSender()).into((ImageView) itemView.findViewById(R.id.chat_item_header));
        // Visibility is reset for every body type on each bind because rows are recycled; a plain
        // FileMsgBody matches none of these and shows only the avatar.
        itemView.findViewById(R.id.chat_item_content_text).setVisibility(body instanceof TextMsgBody ? View.VISIBLE : View.GONE);
        pic.setVisibility(body instanceof ImageMsgBody || body instanceof VideoMsgBody ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.chat_item_audio).setVisibility(body instanceof AudioMsgBody ? View.VISIBLE : View.GONE);
        if (body instanceof TextMsgBody) {
            helper.setText(R.id.chat_item_content_text, ((TextMsgBody) body).getMessage());
        } else if (body instanceof ImageMsgBody) {
            Glide.with(context).load(((ImageMsgBody) body).getThumbUrl()).into(pic);
        } else if (body instanceof VideoMsgBody) {
            // A video reuses the picture view, with its extra as the image.
            Glide.with(context).load(((VideoMsgBody) body).getExtra()).into(pic);
        } else if (body instanceof AudioMsgBody) {
            int duration = ((AudioMsgBody) body).getDuration();
            // Duration 5 shows 5'' and 0 or less shows nothing.
            helper.setText(R.id.chat_item_duration, duration > 0 ? duration + "''" : "");
        }
        if (helper.getItemViewType() == TYPE_SEND) {
            // Only the send layout has these views; SENT hides both.
            itemView.findViewById(R.id.chat_item_progress).setVisibility(item.getSendStatus() == MsgSendStatus.SENDING ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.chat_item_fail).setVisibility(item.getSendStatus() == MsgSendStatus.FAILED ? View.VISIBLE : View.GONE);
        }
        helper.addOnClickListener(R.id.chat_item_header);
        helper.addOnClickListener(R.id.bivPic);
        helper.addOnClickListener(R.id.chat_item_audio);
    }
}
