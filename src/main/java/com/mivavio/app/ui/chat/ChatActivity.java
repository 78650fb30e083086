/*
 * Runs a consultation chat screen for one room: it shows the message history, sends text, images,
 * audio and video, and keeps the list current. onCreate reads the room id and order from the
 * Intent, fetches room info, builds the list and loads the newest messages. It then asks the
 * server for a socket address: with one it opens a WebSocket whose push messages trigger
 * getNewChat, and otherwise, or on failure, openSche polls every 15 seconds. Outgoing messages are
 * added at once in SENDING state and later found again by the random UUID stored as their content.
 * Pulling down adds older pages at the top, and the finish button ends the consultation after a
 * confirmation dialog.
 */
package com.mivavio.app.ui.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.SocketService;
import com.mivavio.app.event.LogoutEvent;
import com.mivavio.app.model.ConsultRoomModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.ChatListResponse;
import com.mivavio.app.response.SocketResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.socket.SocketClient;
import com.mivavio.app.socket.SocketModel;
import com.mivavio.app.ui.chat.adapter.ChatAdapter;
import com.mivavio.app.ui.chat.bean.AudioMsgBody;
import com.mivavio.app.ui.chat.bean.ChatMessage;
import com.mivavio.app.ui.chat.bean.FileMsgBody;
import com.mivavio.app.ui.chat.bean.ImageMsgBody;
import com.mivavio.app.ui.chat.bean.MsgSendStatus;
import com.mivavio.app.ui.chat.bean.MsgType;
import com.mivavio.app.ui.chat.bean.TextMsgBody;
import com.mivavio.app.ui.chat.bean.VideoMsgBody;
import com.mivavio.app.ui.chat.util.AttachmentPicker;
import com.mivavio.app.ui.chat.util.ChatLogger;
import com.mivavio.app.ui.chat.util.ChatUiHelper;
import com.mivavio.app.ui.chat.util.FileUtils;
import com.mivavio.app.ui.chat.widget.MediaManager;
import com.mivavio.app.ui.chat.widget.RecordButton;
import com.mivavio.app.ui.chat.widget.SetPermissionDialog;
import com.mivavio.app.ui.chat.widget.StateButton;
import com.mivavio.app.ui.nurse.NurseDetailAct;
import com.mivavio.app.ui.order.estimate.BigImageActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.galtavia.core.http.OrangeResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that the pull gesture on mSwipeRefresh calls onRefresh, which
 * loads older history.
 */
public class ChatActivity extends AppCompatActivity implements SwipeRefreshLayout
        .OnRefreshListener {

    /**
     * Log tag used by the socket-lookup callbacks; the WebSocket callbacks log under their own
     * "websocket" tag.
     */
    public static final String TAG = "Chat";

    // 底部布局弹出,聊天内容上滚
    @Bind(R.id.llContent)
    LinearLayout               mLlContent;
    @Bind(R.id.rv_chat_list)
    RecyclerView               mRvChat;
    @Bind(R.id.et_content)
    EditText                   mEtContent; // 消息内容
    @Bind(R.id.bottom_layout)
    RelativeLayout             mRlBottomLayout;
    @Bind(R.id.ivAdd)
    ImageView                  mIvAdd;
    @Bind(R.id.ivEmo)
    ImageView                  mIvEmo;
    @Bind(R.id.btn_send)
    StateButton mBtnSend;

    @Bind(R.id.ivAudio)
    ImageView   mIvAudio;
    @Bind(R.id.btnAudio)
    RecordButton mBtnAudio; // 录音

    @Bind(R.id.rlEmotion)
    LinearLayout mLlEmotion; // 表情布局
    @Bind(R.id.llAdd)
    LinearLayout     mLlAdd; // 图库布局

    @Bind(R.id.swipe_chat)
    SwipeRefreshLayout mSwipeRefresh; // 聊天刷新布局
    @Bind(R.id.common_toolbar_back)
    RelativeLayout     commonToolbarBack;
    @Bind(R.id.common_toolbar)
    RelativeLayout     toobar;
    @Bind(R.id.v_div)
    View               vDiv;
    @Bind(R.id.bottom)
    LinearLayout       bottom;
    @Bind(R.id.tv_finish_time)
    TextView           tvFinishTime;
    @Bind(R.id.btn_finish_consult)
    Button             btnFinishConsult;
    @Bind(R.id.rl_timeandfinish)
    RelativeLayout     rlTimeandfinish;
    @Bind(R.id.tv_title)
    TextView           tvTitle;

    /**
     * Holds the list in display order, oldest first. Index 0 is the oldest loaded message, whose
     * timestamp onRefresh uses as the paging anchor, and the last index is where new and sent
     * messages are appended.
     */
    private ChatAdapter  mAdapter;
    /**
     * Built in initChatUi. It owns the show/hide logic for the emoji, attachment and bottom
     * panels, and is also handed the record button once permissions are granted.
     */
    ChatUiHelper         mUiHelper;
    /**
     * The audio icon of the clip last started from the list. While it is non-null, a tap on an
     * audio item resets that icon and stops playback instead of starting a new clip.
     */
    ImageView            ivAudio;
    /**
     * Remark value for messages built by getBaseReceiveMessage. The item click handler compares
     * remarks against mSenderId to decide which animation side (left or right) to use.
     */
    public static final String mTargetId   = "left";
    /**
     * Remark value for messages built by getBaseSendMessage, i.e. those sent by or attributed to
     * the current user.
     */
    public static final String mSenderId   = "right";
    /**
     * Read from the Intent in onCreate. It is passed to every chat API call and sent in the socket
     * join command.
     */
    String                     roomId      = "";
    /**
     * Polling timer, created at most once by openSche and cancelled in onDestroy. The field name
     * shadows java.util.Timer, so references to Timer below mean this field except in the
     * constructor call.
     */
    private Timer    Timer    = null;
    /**
     * Task scheduled on Timer. It re-posts getNewChat to the UI thread on each tick.
     */
    private TimerTask Task;

    /**
     * Request codes handed to AttachmentPicker; onActivityResult switches on them to route the
     * picked media.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE  = 2222;
    /**
     * One listener instance shared by every connect; its callbacks write into stringBuilder and
     * update the UI through runOnUiThread.
     */
    ChatSocketListener listener = new ChatSocketListener();
    /**
     * Stays null until connectSocket gets a socket entry with an id and calls initSocket;
     * webSocket() refuses to connect while it is null.
     */
    SocketClient         webSocketClient;
    /**
     * Set from the "order" extra when present. It supplies the user and nurse avatars that mark
     * message senders, the nurse passed to the detail screen, and the status that hides the input
     * area.
     */
    private OrderModel   orderModel;
    /**
     * Obtained from apiManager in onCreate and used only to look up the socket address.
     */
    SocketService chatApi;
    ApiManager    apiManager;

    /**
     * Fetches the page older than the first message currently shown. For example, if the top row
     * has timestamp 1000, this calls getOldChat(0, -10, 1000). With an empty list no request is
     * made.
     */
    @Override
    public void onRefresh() {
        if (mAdapter.getData().size() > 0) {
            getOldChat(0, -10, mAdapter.getData().get(0).getTimestamp());
        }
    }

    public void closeSocket(View view) {
        webSocketClient.disconnect();
    }

    /**
     * Connects the client created by initSocket using the shared listener. The in-memory event log
     * is cleared first so it only covers this connection attempt.
     */
    public void webSocket() {
        // Guard for when no socket address has been received yet: it shows a toast and returns
        // without connecting.
        if (webSocketClient == null) {
            Toast.makeText(this, "请初始化Socket", Toast.LENGTH_SHORT).show();
            return;
        }
        stringBuilder.setLength(0);
        stringBuilder.append(System.currentTimeMillis() + "-onClick\n");
        webSocketClient.connect(listener);
    }

    /**
     * Order matters here. ButterKnife.bind must run before any bound view is touched, and
     * orderModel must be read before initContent, because message builders and click handlers read
     * its avatars. The first history load is issued before the socket lookup, so the list does not
     * depend on the socket succeeding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        roomId = getIntent().getStringExtra("roomId");
        // Without an "order" extra the status checks are skipped and all controls stay visible.
        if (getIntent().getSerializableExtra("order") != null) {
            orderModel = (OrderModel) getIntent().getSerializableExtra("order");
            // Orders with status 600, -100 or -200 lose the divider, the input bar and the
            // time/finish row, which leaves the screen read-only.
            if (orderModel.getStatus() == 600 || orderModel.getStatus() == -100 || orderModel.getStatus() == -200) {
                vDiv.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                rlTimeandfinish.setVisibility(View.GONE);
            }
            // Status 100 keeps the input but hides only the finish-consult button.
            if (orderModel.getStatus() == 100) {
                btnFinishConsult.setVisibility(View.GONE);
            }
        }
        apiManager = new ApiManager(this);
        chatApi = apiManager.getSocketService();
        // Room info arrives asynchronously and may hide the input bar again if the consultation
        // has expired.
        initRoomInfo();
        initContent();
        // Initial load of the newest messages; loadNewChat appends them and scrolls to the end.
        getNewChat(0, -10, -2);
        // Decides between the live socket and the polling fallback; see connectSocket.
        connectSocket();
    }

    /**
     * Asks the server for socket endpoints for the current user, with a RetryOnError(2) retry
     * wrapper. Null, empty or id-less results and errors all call openSche. A result whose first
     * entry has an id stores it, builds the client from that entry's domain and connects. For
     * example, the data [{id "a", domain "d"}] leads to initSocket("d") and then webSocket().
     */
    private void connectSocket() {
        chatApi.listConsultSocket(HttpApi.getCurrentUserId(), HttpApi
                .getCurrentUserType()

        ).compose(RxSchedulers.<SocketResponse>ioToMain())
                .retryWhen(new RetryOnError(2)).subscribe(new ApiObserver<SocketResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SocketResponse value) {
                SocketResponse sendSocketResponse = value;
                // Only the first entry of the data list is ever used; an empty list falls back to
                // polling.
                if (sendSocketResponse == null || sendSocketResponse.getData() == null || sendSocketResponse.getData().size() <= 0) {
                    Log.d("websocket","model: 3");
                    openSche();
                    return;
                }
                if (!TextUtils.isEmpty(sendSocketResponse.getData().get(0).getId())) {
                    // Set before initSocket and webSocket() run, so the id of the entry in use is
                    // available once the connection opens.
                    SocketId = sendSocketResponse.getData().get(0).getId();
                    initSocket(sendSocketResponse.getData().get(0).getDomain());
                    webSocket();
                    Log.d("websocket","model: 1");
                } else {

                    Log.d("websocket","model: 2");
            openSche() ;
                }
            }

            @Override
            public void onError(Throwable value) {
                super.onError(value);
                Log.d(TAG, "getConsultSockete___error________" + value.getMessage());
                openSche();
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "getConsultSocket___complete________");
            }

            @Override
            public void showError(String message) {
            }
        });
    }
    /**
     * Id of the socket entry chosen in connectSocket; it stays empty when polling is used.
     */
    String SocketId="";

    /**
     * Stops both update paths so that neither the timer task nor socket callbacks go on posting
     * work for a destroyed activity. Both are null-checked because either may never have been
     * created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Timer!=null){
            Timer.cancel();
        }
        if (webSocketClient!=null){

            webSocketClient.disconnect();
        }
    }

    /**
     * 底部按钮点击：发送、附件选择、返回
     */
    @OnClick({R.id.btn_send, R.id.rlPhoto, R.id.rlVideo, R.id.rlLocation, R.id.rlFile, R.id
            .common_toolbar_back})
    public void onViewClicked(View view) {
        // Dispatches the clicks bound in the ViewBinder by view id. Ids without a case fall to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.btn_send: // 发送文本
                // postText reads mEtContent before the next line clears it. Swapping the two lines
                // would send an empty message.
                postText();
                mEtContent.setText("");
                break;
            case R.id.rlPhoto: // 图库
                // The picked result comes back in onActivityResult under the same request code.
                AttachmentPicker.pickPhoto(this, REQUEST_CODE_IMAGE);
                break;
            case R.id.rlVideo: // 短视频
                AttachmentPicker.pickVideo(this, REQUEST_CODE_VEDIO);
                break;
            case R.id.rlFile: // 文件
                AttachmentPicker.pickFile(this, REQUEST_CODE_FILE);
                break;
            case R.id.common_toolbar_back: // 关闭
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only successful picks are handled. Cancelled picks and request codes without a case are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // postImg adds all picked images and uploads them together in one request.
                    postImg(data);
                    break;
                case REQUEST_CODE_VEDIO:
                    // 视频
                    List<LocalMedia> vedios = PictureSelector.obtainMultipleResult(data);
                    // Each selected video is turned into its own message, in the order
                    // PictureSelector returns them.
                    for (LocalMedia media : vedios) {
                        ChatLogger.log("获取视频路径成功:" + media.getPath());
                        sendVedioMessage(media);
                    }
                    break;
            }
        }
    }

    /**
     * 检测权限
     */
    private void requestPermisson() {
        // Asks for storage, camera and microphone access together. RxPermissions emits true only
        // when every requested permission is granted. Only then is the record button wired up;
        // otherwise a SetPermissionDialog is shown and nothing is bound.
        new RxPermissions(this).request(Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 录音
                            mUiHelper.bindAudioBtn(mBtnAudio);
                            // Returning false means this listener does not consume the event, so
                            // RecordButton's own touch handling still runs.
                            mBtnAudio.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable
                                                                () {
                                        @Override
                                        public void run() {
                                        }
                                    }, 100);
                                    return false;
                                }
                            });
                            // Called by RecordButton when a recording ends, with the output file
                            // path and the duration.
                            mBtnAudio.setOnFinishedRecordListener(new RecordButton
                                                                          .RecordFinishListener() {
                                @Override
                                // 录音按钮监听器
                                public void onFinished(String path, int time) {
                                    ChatLogger.log("录音结束回调");
                                    File file = new File(path);
                                    // A message is sent only when the recorded file really exists
                                    // on disk; otherwise the callback does nothing.
                                    if (file.exists()) {
                                        sendAudioMessage(file, path, time);
                                    }
                                }
                            });
                        } else {
                            final SetPermissionDialog dialog = new SetPermissionDialog
                                    (ChatActivity.this);
                            dialog.show();
                            dialog.setConfirmCancelListener(new SetPermissionDialog
                                                                    .ConfirmCancelListener() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 发送录音
     *
     * @param file 文件
     * @param path 录音路径
     * @param time 录音时长
     */
    private void sendAudioMessage(File file, String path, int time) {

        // Adds the audio bubble at once in SENDING state, then uploads the file with the room id.
        // Only a success response with code 0 marks the bubble SENT. onFailure and onFinish just
        // stop the refresh spinner, so a failed upload stays in SENDING.
        final com.mivavio.app.ui.chat.bean.ChatMessage chatMessage = getBaseSendMessage(com
                .mivavio.app.ui.chat.bean.MsgType.AUDIO);
        AudioMsgBody audioMsgBody = new AudioMsgBody();
        audioMsgBody.setLocalPath(path);
        audioMsgBody.setDuration(time);
        chatMessage.setBody(audioMsgBody);
        chatMessage.setSender(orderModel.getUser().getLogo());
        mAdapter.addData(chatMessage);
        ApiManager2.getInstance().getApiService().uploadAudio(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException,
                    IllegalAccessException {
                super.onSuccess(response);
                closeRefreshing();
                if (response != null && response.getCode() == 0) {
                    mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                    // Finds the bubble by its UUID content and refreshes only that row. Setting
                    // the status on chatMessage inside the loop updates the same object the
                    // adapter holds, because addData was given that instance.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ChatMessage item = mAdapter.getData().get(i);
                        chatMessage.setSendStatus(com.mivavio.app.ui.chat.bean.MsgSendStatus.SENT);
                        if (chatMessage.getContent().equals(item.getContent())) {
                            mAdapter.getData().get(i).setSendStatus(com.mivavio.app.ui.chat
                                    .bean.MsgSendStatus.SENT);
                            mAdapter.notifyItemChanged(i);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(errorCode, e, errorResponse);
                closeRefreshing();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
            }

        }, this, roomId, file);
    }


    /**
     * 发送视频消息
     *
     * @param media 本地视频
     */
    private void sendVedioMessage(LocalMedia media) {
        // Builds a video bubble whose body holds only a thumbnail path. It is marked SENT by
        // updateMsg after its delay.
        ChatMessage chatMessage = getBaseSendMessage(com.mivavio.app.ui.chat.bean.MsgType.VIDEO);
        String videoFilePath = media.getPath(); // 视频地址
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // setDataSource reads the file at the picker's path. getFrameAtTime() with no arguments
        // returns a frame chosen by the retriever, used as the thumbnail.
        mmr.setDataSource(videoFilePath);
        // 获取一帧图像作为视频缩略图
        Bitmap frameAtTime = mmr.getFrameAtTime();
        // 缩略图文件名
        String videoThumbnailFileName = System.currentTimeMillis() + ".jpg";
        // The thumbnail file is named from the current time in milliseconds and placed at the root
        // of external storage, so names do not repeat between sends made at different
        // milliseconds.
        String videoThumbnailPath = Environment.getExternalStorageDirectory() + "/" +
                videoThumbnailFileName;
        File videoThumbnailFile = new File(videoThumbnailPath);
        try {
            // Any file already at that path is removed before the new thumbnail is written.
            if(videoThumbnailFile.exists()) {
                videoThumbnailFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(videoThumbnailFile);
            // Written as PNG; Bitmap.compress ignores the quality value for PNG.
            frameAtTime.compress(Bitmap.CompressFormat.PNG,90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // If the thumbnail cannot be written, the failure is only logged and the message is
            // still added with the intended path.
            ChatLogger.log("视频缩略图路径获取失败："+ e.toString());
            e.printStackTrace();
        }

        VideoMsgBody videoMsgBody = new VideoMsgBody();
        // The thumbnail path goes into the body's extra field, which the adapter reads for the
        // preview.
        videoMsgBody.setExtra(videoThumbnailPath); // 缩略图地址
        chatMessage.setBody(videoMsgBody);
        chatMessage.setSender(orderModel.getUser().getLogo());
        mAdapter.addData(chatMessage);
        updateMsg(chatMessage);
    }


    /**
     * @param fileName 文件名
     * @param ext      拓展名
     * @param path     地址
     */
    private void sendFileMessage(String fileName, String ext, String path) {
        // Builds a file bubble. The display name and size are taken from the path through
        // FileUtils, and the status change is left to updateMsg.
        ChatMessage chatMessage = getBaseSendMessage(com.mivavio.app.ui.chat.bean.MsgType.FILE);
        FileMsgBody fileMsgBody = new FileMsgBody();
        fileMsgBody.setLocalPath(path);
        fileMsgBody.setDisplayName(FileUtils.getFileName(path));
        fileMsgBody.setSize(FileUtils.getFileSize(path));
        chatMessage.setBody(fileMsgBody);
        chatMessage.setSender(orderModel.getUser().getLogo());
        mAdapter.addData(chatMessage);
        updateMsg(chatMessage);
    }


    /**
     * 发送文本消息
     */
    private void sendTextMsg(String content) {
        // Adds a text bubble locally and marks it SENT through updateMsg; unlike postText, it
        // makes no network call.
        ChatMessage chatMessage = getBaseSendMessage(com.mivavio.app.ui.chat.bean.MsgType.TEXT);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(content);
        chatMessage.setBody(textMsgBody);
        mAdapter.addData(chatMessage);
        updateMsg(chatMessage);
    }

    /**
     * Shared by every network callback so the pull-to-refresh spinner stops however a request
     * ends. The check avoids calling setRefreshing(false) when no refresh is running.
     */
    public void closeRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Polling fallback used when no socket is available or the socket fails. The null check makes
     * repeated calls harmless: connectSocket errors and socket failures can both call it, but only
     * one timer is ever created.
     */
    void openSche() {
        if (Timer == null) {
            // true makes the timer thread a daemon, so it does not keep the process alive on its
            // own.
            Timer = new Timer(true);
            Task = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread cannot touch the adapter or views, so each tick hands the
                    // fetch to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getNewChat(0, 10, -1);
                        }
                    });
                }
            };
            // The first poll runs 15 s after scheduling and then every 15 s; for example, started
            // at 0 s, it fetches at 15 s, 30 s and 45 s. The call is getNewChat(0, 10, -1), and
            // loadNewChat skips rows whose ctime is already shown.
            Timer.schedule(Task, 15000, 15000);
        }
    }

    /**
     * 发送图片消息
     */
    private void sendImageMessage(LocalMedia media) {
        // Single-image variant of postImg with no upload; it uses the compressed path as the
        // thumbnail and leaves the status to updateMsg.
        ChatMessage chatMessage = getBaseSendMessage(com.mivavio.app.ui.chat.bean.MsgType.IMAGE);
        ImageMsgBody imageMsgBody = new ImageMsgBody();
        // 压缩后的图片
        imageMsgBody.setThumbUrl(media.getCompressPath());
        chatMessage.setBody(imageMsgBody);
        mAdapter.addData(chatMessage);
        updateMsg(chatMessage);
    }

    /**
     * 更新状态
     */
    private void updateMsg(final ChatMessage chatMessage) {
        // Scrolls to the bottom right away so the new bubble is visible. The status changes only
        // after a 2000 ms delay, with no server round trip.
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
        // Created on the calling thread, which is the UI thread for every caller, so the delayed
        // runnable may update the adapter.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable
                                    () {
            @Override
            public void run() {
                chatMessage.setSendStatus(com.mivavio.app.ui.chat.bean.MsgSendStatus.SENT);
                // Keeps the index of the last row whose UUID content matches. If none matches,
                // position stays 0 and the top row is refreshed instead. For example, a message
                // added as the fifth row is found at index 4.
                int position = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    ChatMessage chatMessage1 = mAdapter.getData().get(i);
                    if (chatMessage.getContent().equals(chatMessage1.getContent())) {
                        position = i;
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        }, 2000);
    }

    /**
     * 初始化聊天列表
     */
    protected void initContent() {

        // Starts with an empty list; rows are added only by the loaders and send methods.
        mAdapter = new ChatAdapter(this, new ArrayList<ChatMessage>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                (getApplicationContext());
        mRvChat.setLayoutManager(linearLayoutManager);
        mRvChat.setAdapter(mAdapter);
        // Pull-to-refresh calls onRefresh on this activity.
        mSwipeRefresh.setOnRefreshListener(this);
        // Must run after the adapter is attached, because its layout listener and touch handler
        // read mAdapter.
        initChatUi();
        // Handles taps on child views of list rows: the avatar, audio items and pictures. The
        // audio branch runs for a tap on any child of an AUDIO row, not only on its icon.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.chat_item_header) {
                    ChatMessage message = (ChatMessage) adapter.getData().get(position);
                    // A sender avatar different from the current user's logo means the other
                    // party's message, so only those avatars open the nurse detail screen with the
                    // order's nurse.
                    if (!orderModel.getUser().getLogo().equals(message.getSender())) {
                        Intent intent = new Intent(ChatActivity.this, NurseDetailAct.class);
                        intent.putExtra("nurse_model", orderModel.getNurse());
                        startActivity(intent);
                    }
                }
                // Rows built by getBaseSendMessage carry mSenderId, so isSend picks the right-hand
                // animation frames; all other rows use the left-hand ones.
                boolean isSend = mAdapter.getItem(position).getRemark().equals(mSenderId);
                if (mAdapter.getItem(position).getMsgType().equals(com.mivavio.app.ui.chat.bean
                        .MsgType.AUDIO)) {
                    // A stored icon means a clip was started earlier. Its icon is reset to the
                    // static frame, the reference is cleared and MediaManager is reset; the tapped
                    // clip is not started. For example, tapping A plays A, tapping B stops A, and
                    // tapping B again plays B.
                    if (ivAudio != null) {
                        if (isSend) {
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_list_right_3);
                        } else {
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_list_left_3);
                        }
                        ivAudio = null;
                        MediaManager.reset();
                    } else {
                        // The icon is looked up inside the tapped child view. MediaManager is
                        // reset before any new playback starts.
                        ivAudio = (ImageView) view.findViewById(R.id.ivAudio);
                        MediaManager.reset();
                        if (isSend) {
                            ivAudio.setBackgroundResource(R.drawable
                                                                  .audio_animation_right_list);
                        } else {
                            ivAudio.setBackgroundResource(R.drawable
                                                                  .audio_animation_left_list);
                        }
                        // The cast relies on the background just set being one of the
                        // animation-list drawables.
                        AnimationDrawable animation = (AnimationDrawable) ivAudio
                                .getBackground();
                        animation.start();
                        // For server messages the "local path" is the media URL that the loaders
                        // store there, so playback may stream rather than read a file.
                        MediaManager.playSound(ChatActivity.this, ((AudioMsgBody) mAdapter
                                .getData().get(position).getBody()).getLocalPath(), new MediaPlayer
                                .OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When the clip ends, the icon goes back to its static frame and
                                // the player is released.
                                if (isSend) {
                                    ivAudio.setBackgroundResource(R.drawable
                                                                          .audio_animation_list_right_3);
                                } else {
                                    ivAudio.setBackgroundResource(R.drawable
                                                                          .audio_animation_list_left_3);
                                }
                                MediaManager.release();
                            }
                        });
                    }
                }
                // Image taps open BigImageActivity. The full-size detail URL is preferred, and the
                // thumbnail is used when the detail URL is empty, as with images sent from this
                // device, which only have a compressed local path.
                if (view.getId() == R.id.bivPic) {
                    if (mAdapter.getItem(position).getBody() instanceof ImageMsgBody) {
                        ImageMsgBody imageMsgBody = (ImageMsgBody) mAdapter.getItem(position)
                                .getBody();
                        Intent intent = new Intent(ChatActivity.this, BigImageActivity.class);
                        if (!TextUtils.isEmpty(imageMsgBody.getDetailUrl())) {
                            intent.putExtra("image", imageMsgBody.getDetailUrl());
                        } else {
                            intent.putExtra("image", imageMsgBody.getThumbUrl());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取旧消息
     */
    public void getOldChat(int page, int size, long timestamp) {
        // Requests history before the given timestamp for this room, passing page and size through
        // unchanged. Only a code-0 response with a non-empty data list reaches loadOldChat. The
        // spinner is stopped in both onSuccess and onFinish.
        ApiManager2.getInstance().getApiService().getChatList(new
                                                                    OrangeResponse<ChatListResponse>() {

                                                        @Override
                                                        public void onSuccess(ChatListResponse
                                                                                      chatListResponse) throws
                NoSuchFieldException, IllegalAccessException {
                                                            super.onSuccess(chatListResponse);
                                                            closeRefreshing();
                                                            if (chatListResponse != null && chatListResponse
                                                                    .getCode()==(0) && chatListResponse.getData()
                                                                                              .size
                                                                            () > 0) {
                                                                List<ChatListResponse.DataBean> data = chatListResponse.getData();
                                                                loadOldChat(data);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int code, Throwable
                                                                t, JSONObject errorResponse) {
                                                            super.onFailure(code, t,
                                                                            errorResponse);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            closeRefreshing();
                                                        }
                                                    }, roomId, page, size, timestamp
        );
    }


    /**
     * 获取最新消息
     */
    public void getNewChat(int page, int size, long timestamp) {
        // Same request as getOldChat, but successful rows go to loadNewChat and are appended. It
        // is used for the first load in onCreate, each polling tick, and socket push messages.
        ApiManager2.getInstance().getApiService().getChatList(new
                                                                    OrangeResponse<ChatListResponse>() {

                                                        @Override
                                                        public void onSuccess(ChatListResponse
                                                                                      chatListResponse) throws
                NoSuchFieldException, IllegalAccessException {
                                                            super.onSuccess(chatListResponse);
                                                            closeRefreshing();
                                                            if (chatListResponse != null && chatListResponse
                                                                    .getCode()==(0) && chatListResponse.getData()
                                                                                              .size
                                                                            () > 0) {
                                                                List<ChatListResponse.DataBean> data = chatListResponse.getData();
                                                                loadNewChat(data);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int code, Throwable
                                                                t, JSONObject errorResponse) {
                                                            super.onFailure(code, t,
                                                                            errorResponse);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            closeRefreshing();
                                                        }
                                                    }, roomId, page, size, timestamp
        );
    }

    /**
     * Appends server messages. Types are 10 text, 20 image and 30 audio; any other type is
     * skipped. Messages whose ctime is already in the list are skipped, so a poll does not append
     * them again.
     */
    private void loadNewChat(List<ChatListResponse.DataBean> list) {
        // Row count before appending; the first new row is at this index and the range refresh
        // below starts from it.
        int itemCount = mAdapter.getData().size();
        for (ChatListResponse.DataBean dataBean : list) {
            boolean shown = false;
            // Linear search over every shown row for each incoming row. Server ctime is the
            // identity, which is why each built message gets its timestamp replaced with ctime.
            for (ChatMessage item : mAdapter.getData()) {
                if (item.getTimestamp() == dataBean.getCtime()) {
                    shown = true;
                    break;
                }
            }
            if (shown) {
                continue;
            }
            // Fresh body objects for each row, so no two messages share a body.
            TextMsgBody textMsgBody = new TextMsgBody();
            ImageMsgBody imageMsgBody = new ImageMsgBody();
            // AudioMsgBody is assigned to a FileMsgBody variable; the only call made on it is
            // setLocalPath, which the type provides.
            FileMsgBody audioMsgBody = new AudioMsgBody();
            ChatMessage chatMessage;
            // Row types other than 10, 20 and 30 match no case and are dropped without being
            // added.
            switch (dataBean.getType()) {
                // 消息类型 ：10 文本 / 20 图片 / 30 语音
                case 10:
                    textMsgBody.setMessage(dataBean.getContent());
                    // Rows whose sender id equals the current user id are built as sent messages
                    // (right side). Others become received messages, and text from senderType 2048
                    // is shown as a SYSTEM message.
                    if (dataBean.getSenderId().equals(HttpApi.getCurrentUserId())) {
                        chatMessage = getBaseSendMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.TEXT);
                    } else {
                        if (dataBean.getSenderType() == 2048) {
                            chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                    .chat.bean.MsgType.SYSTEM);
                        } else {
                            chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                    .chat.bean.MsgType.TEXT);
                        }
                    }
                    // Server rows are already delivered, so the SENDING status set by the builder
                    // is replaced with SENT.
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);

                    chatMessage.setBody(textMsgBody);
                    // Replaces the builder's local clock time with the server ctime. This is the
                    // value later polls compare against, and the one onRefresh sends as its paging
                    // anchor.
                    chatMessage.setTimestamp(dataBean.getCtime());
                    mAdapter.addData(chatMessage);
                    break;
                case 20:
                    if (dataBean.getSenderId().equals(HttpApi.getCurrentUserId())) {
                        chatMessage = getBaseSendMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.IMAGE);
                    } else {
                        chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.IMAGE);
                    }
                    // The thumbnail and full-size URLs both come from the row's media object; the
                    // image tap handler prefers the detail URL.
                    imageMsgBody.setThumbUrl(dataBean.getMedia().getUrl());
                    imageMsgBody.setDetailUrl(dataBean.getMedia().getUrlDetail());
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);
                    chatMessage.setBody(imageMsgBody);
                    chatMessage.setTimestamp(dataBean.getCtime());
                    mAdapter.addData(chatMessage);
                    break;
                case 30:
                    if (dataBean.getSenderId().equals(HttpApi.getCurrentUserId())) {
                        chatMessage = getBaseSendMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.AUDIO);
                    } else {
                        chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.AUDIO);
                    }
                    // The audio URL is stored in the local-path field, because that is where the
                    // item click handler reads the playback source from.
                    audioMsgBody.setLocalPath(dataBean.getMedia().getUrl());
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);
                    chatMessage.setBody(audioMsgBody);
                    chatMessage.setTimestamp(dataBean.getCtime());
                    mAdapter.addData(chatMessage);
                    break;
            }

        }
        // Rebinds rows from the first appended index. For example, 5 existing rows and 3 new ones
        // give notifyItemRangeChanged(5, 7).
        mAdapter.notifyItemRangeChanged(itemCount, mAdapter.getItemCount() - 1);
        // Scrolls to the newest row after every load, including polls that add nothing.
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void loadOldChat(List<ChatListResponse.DataBean> list) {
        // Only the first row of the incoming page is checked. If its ctime is already shown, the
        // whole page is dropped, so repeated pulls for the same anchor add nothing.
        boolean isExit = false;
        for (ChatMessage chatMessage : mAdapter.getData()
                ) {
            if (list != null && list.size() > 0) {
                if (chatMessage.getTimestamp() == list.get(0).getCtime()) {
                    isExit = true;
                    break;
                }
            }
        }
        if (isExit)// 包含跳出
            return;
        // The page is reversed and each row is inserted at index 0, which puts the rows on top in
        // the server's original order. For example, [a, b, c] becomes [c, b, a], and inserting
        // each at 0 gives a, b, c followed by the existing rows.
        Collections.reverse(list);
        // Builds each message the same way as loadNewChat: same type codes, side choice, SENT
        // status and ctime timestamp. Only the insert position differs.
        for (ChatListResponse.DataBean dataBean : list) {
            TextMsgBody textMsgBody = new TextMsgBody();
            ImageMsgBody imageMsgBody = new ImageMsgBody();
            FileMsgBody audioMsgBody = new AudioMsgBody();
            ChatMessage chatMessage;
            switch (dataBean.getType()) {
                // 消息类型 ：10 文本 / 20 图片 / 30 语音
                case 10:
                    textMsgBody.setMessage(dataBean.getContent());
                    if (dataBean.getSenderId().equals(HttpApi.getCurrentUserId())) {
                        chatMessage = getBaseSendMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.TEXT);
                    } else {
                        if (dataBean.getSenderType() == 2048) {
                            chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                    .chat.bean.MsgType.SYSTEM);
                        } else {
                            chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                    .chat.bean.MsgType.TEXT);
                        }
                    }
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);

                    chatMessage.setBody(textMsgBody);
                    chatMessage.setTimestamp(dataBean.getCtime());
                    mAdapter.addData(0, chatMessage);
                    break;
                case 20:
                    if (dataBean.getSenderId().equals(HttpApi.getCurrentUserId())) {
                        chatMessage = getBaseSendMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.IMAGE);
                    } else {
                        chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.IMAGE);
                    }
                    imageMsgBody.setThumbUrl(dataBean.getMedia().getUrl());
                    imageMsgBody.setDetailUrl(dataBean.getMedia().getUrlDetail());
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);
                    chatMessage.setBody(imageMsgBody);
                    chatMessage.setTimestamp(dataBean.getCtime());
                    mAdapter.addData(0, chatMessage);
                    break;
                case 30:
                    if (dataBean.getSenderId().equals(HttpApi.getCurrentUserId())) {
                        chatMessage = getBaseSendMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.AUDIO);
                    } else {
                        chatMessage = getBaseReceiveMessage(com.mivavio.app.ui
                                .chat.bean.MsgType.AUDIO);
                    }
                    audioMsgBody.setLocalPath(dataBean.getMedia().getUrl());
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);
                    chatMessage.setBody(audioMsgBody);
                    chatMessage.setTimestamp(dataBean.getCtime());
                    mAdapter.addData(0, chatMessage);
                    break;
            }
        }
        // Rebinds the top list.size() rows; that count includes any rows with an unknown type that
        // were skipped.
        mAdapter.notifyItemRangeChanged(0, list.size());
    }

    private com.mivavio.app.ui.chat.bean.ChatMessage getBaseReceiveMessage(MsgType msgType) {
        // Template for the other party's messages, which the loaders then adjust.
        com.mivavio.app.ui.chat.bean.ChatMessage chatMessage = new com.mivavio.app.ui.chat.bean
                .ChatMessage();
        // A random UUID as content gives every message an identity. The send callbacks and
        // updateMsg find a row again by comparing this value.
        chatMessage.setContent(UUID.randomUUID() + "");
        // Remark "left" marks the row as received; unusedText holds the opposite side's id.
        chatMessage.setRemark(mTargetId);
        chatMessage.setUnusedText(mSenderId);
        // The current time is only a placeholder; the loaders overwrite it with the server ctime.
        chatMessage.setTimestamp(System.currentTimeMillis());
        // Starts in SENDING; the loaders set SENT for server rows.
        chatMessage.setSendStatus(com.mivavio.app.ui.chat.bean.MsgSendStatus.SENDING);
        chatMessage.setMsgType(msgType);
        // The received side is shown with the nurse's avatar from orderModel.
        chatMessage.setSender(orderModel.getNurse().getLogo());
        return chatMessage;
    }

    private com.mivavio.app.ui.chat.bean.ChatMessage getBaseSendMessage(MsgType msgType) {
        // Mirror of getBaseReceiveMessage for the current user's side. It gets remark "right", the
        // user's avatar, a fresh UUID and SENDING status, which the send paths later change to
        // SENT or FAILED.
        com.mivavio.app.ui.chat.bean.ChatMessage chatMessage = new com.mivavio.app.ui
                .chat.bean.ChatMessage();
        chatMessage.setContent(UUID.randomUUID() + "");
        chatMessage.setRemark(mSenderId);
        chatMessage.setUnusedText(mTargetId);
        chatMessage.setTimestamp(System.currentTimeMillis());
        chatMessage.setSendStatus(com.mivavio.app.ui.chat.bean.MsgSendStatus.SENDING);
        chatMessage.setMsgType(msgType);
        chatMessage.setSender(orderModel.getUser().getLogo());
        return chatMessage;
    }


    /**
     * 初始化输入控件
     */
    private void initChatUi() {
        // The helper receives every input-area view so it can switch between the keyboard, emoji
        // panel, attachment panel and audio mode; init() must come after all binds.
        mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(mLlContent) // 【ContentContainer】 内容布局容器
                .bindSendButton(mBtnSend) // 发送
                .bindEditText(mEtContent) // 输入
                .bindBottomLayout(mRlBottomLayout) // 【Bottom】底部总布局
                .bindEmotionLayout(mLlEmotion) // 表情布局
                .bindAddLayout(mLlAdd) // 图库布局
                .bindToAddButton(mIvAdd) // 展开 / 收起图库
                .bindToEmojiButton(mIvEmo) // 选择表情
                .bindAudioIv(mIvAudio) // 录音语音
                .init();

        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom than before means the list's visible height shrank, as when the
                // keyboard or a panel opens. The scroll is posted so it runs after the new layout,
                // and only when there are rows.
                if (bottom < oldBottom) { // 展开键盘
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        // Touching the list closes the attachment and bottom panels, drops focus from the input
        // and restores the emoji icon. It returns false so the list still scrolls.
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideAddLayout(false); // 隐藏图库布局
                mUiHelper.hideBottomLayout();// 隐藏底部布局
                mEtContent.clearFocus(); // 弹窗弹起 失去焦点
                mIvEmo.setImageResource(R.mipmap.ic_emoji);
                return false;
            }
        });
        // Record-button wiring waits on the permission result; see requestPermisson.
        requestPermisson();
    }

    /**
     * Each picked image gets its own ImageMsgBody, so every bubble shows its own compressed path.
     */
    public void postImg(Intent data) {
        // Every picked image gets its own SENDING bubble and is collected in a list. All images
        // are then uploaded in one request with the room id, so a single response decides the
        // status of the whole batch.
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        List<ChatMessage> in = new ArrayList<>();
        for (LocalMedia media : images) {
            ImageMsgBody imageMsgBody = new ImageMsgBody();
            ChatMessage chatMessage = getBaseSendMessage(MsgType.IMAGE);
            ChatLogger.log("获取图片路径成功:" + media.getPath());
            imageMsgBody.setThumbUrl(media.getCompressPath());
            chatMessage.setBody(imageMsgBody);
            mAdapter.addData(chatMessage);
            in.add(chatMessage);
        }

        // On a code-0 success every picked message becomes SENT; on failure every one becomes
        // FAILED. In both cases only rows whose UUID content matches one of them are refreshed.
        // For example, two images added at rows 7 and 8 refresh rows 7 and 8.
        ApiManager2.getInstance().getApiService().uploadImages(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException,
                    IllegalAccessException {
                super.onSuccess(response);
                closeRefreshing();
                if (response != null && response.getCode() == 0) {
                    mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ChatMessage chatMessage = mAdapter.getData().get(i);
                        for (ChatMessage item : in) {
                            // The status is set on each picked message before the content check.
                            // The check only decides which adapter rows are refreshed, since those
                            // rows hold the same objects.
                            item.setSendStatus(com.mivavio.app
                                    .ui.chat.bean.MsgSendStatus.SENT);
                            if (item.getContent().equals(chatMessage.getContent())) {
                                mAdapter.getData().get(i).setSendStatus(com.mivavio
                                                                                .app.ui
                                                                                .chat.bean
                                                                                .MsgSendStatus
                                                                                .SENT);
                                mAdapter.notifyItemChanged(i);

                            }
                        }
                    }


                }
            }

            @Override
            public void onFailure(int errorCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(errorCode, e, errorResponse);

                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    ChatMessage chatMessage = mAdapter.getData().get(i);
                    for (ChatMessage item : in) {
                        item.setSendStatus(com.mivavio
                                                   .app.ui.chat.bean.MsgSendStatus.FAILED);
                        if (item.getContent().equals(chatMessage.getContent())) {
                            mAdapter.getData().get(i).setSendStatus(com.mivavio
                                                                            .app.ui
                                                                            .chat.bean
                                                                            .MsgSendStatus
                                                                            .FAILED);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
            }

        }, ChatActivity.this, roomId, images);

    }

    public void postText() {

        // Called before the input is cleared. The text is read here for the bubble and again as
        // the request argument, and both reads happen before onViewClicked empties the field.
        final ChatMessage chatMessage = getBaseSendMessage(com.mivavio.app.ui
                .chat.bean.MsgType.TEXT);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(mEtContent.getText().toString());
        chatMessage.setBody(textMsgBody);
        mAdapter.addData(chatMessage);
        ApiManager2.getInstance().getApiService().sendText(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException,
                    IllegalAccessException {
                super.onSuccess(response);
                closeRefreshing();
                // Only code 0 marks the message SENT. The row to refresh is the last one whose
                // UUID matches, defaulting to 0.
                if (response != null && response.getCode() == 0) {
                    mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                    chatMessage.setSendStatus(com.mivavio.app.ui
                            .chat.bean.MsgSendStatus.SENT);
                    int position = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ChatMessage chatMessage1 = mAdapter.getData().get(i);
                        if (chatMessage.getContent().equals(chatMessage1.getContent())) {
                            position = i;
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(errorCode, e, errorResponse);
                // Sets FAILED on the message object held by the adapter.
                chatMessage.setSendStatus(MsgSendStatus.FAILED);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
            }

        }, roomId, mEtContent.getText().toString());
    }

    public void initSocket(String url) {

        // Builds a client for the domain returned by the socket lookup; connecting is a separate
        // step in webSocket().
        webSocketClient = new SocketClient(url);

    }

    /**
     * Text log of socket events: cleared in webSocket(), then added to by each listener callback
     * with a millisecond time stamp.
     */
    StringBuilder stringBuilder = new StringBuilder();

    /**
     * OkHttp runs these callbacks on its own background thread, so every UI change here goes
     * through runOnUiThread.
     */
    private class ChatSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            stringBuilder.append(System.currentTimeMillis()).append("\n");
            SocketModel socketModel = new SocketModel();
            // Once the socket opens, a command with id "100010" and status 0 is sent. Its body
            // carries the room id and the current user type and id, serialised to JSON with Gson.
            socketModel.setCmdId("100010");
            socketModel.setCmdStatus(0);
            SocketModel.cmdBody cmdBody_ = new SocketModel.cmdBody();
            cmdBody_.setRoomId(roomId);
            cmdBody_.setUserType(HttpApi.getCurrentUserType());
            cmdBody_.setUserId(HttpApi.getCurrentUserId());
            socketModel.setCmdBody(cmdBody_);
            Gson gson = new Gson();
            String json = gson.toJson(socketModel);
            webSocket.send(json);
            Log.d("websocket", "model: " + json);

        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Each text frame is logged, then parsed as a SocketModel. Only frames with cmdStatus
            // 0 are acted on, and command ids other than the two below are ignored.
            stringBuilder.append(System.currentTimeMillis()).append("-onMessage: ").append
                    (text).append("\n");
            Log.d("websocket", "recevice output: " + text);
            output(text);
            Gson gson = new Gson();
            SocketModel jsonObj = gson.fromJson(text, SocketModel.class);
            if (jsonObj.getCmdStatus() == 0) {
                // A "100013" push fetches the newest messages on the UI thread, the same call a
                // polling tick makes.
                if (jsonObj.getCmdId().equals("100013")) {//消息推送
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getNewChat(0, 10, -1);
                        }
                    });
                } else if (jsonObj.getCmdId().equals("100011")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Command "100011" sets the finish-time text colour to #ff0000.
                            tvFinishTime.setTextColor(Color.parseColor("#ff0000"));
                        }
                    });
                }
            }
        }


        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Closing and closed events are only logged; neither restarts polling.
            stringBuilder.append(System.currentTimeMillis()).append("-onClosing: ").append
                    (code).append("/").append(reason).append("\n");
            output(reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            stringBuilder.append(System.currentTimeMillis()).append("-onClosed: ").append(code)
                    .append("/").append(reason).append("\n");
            output(reason);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are logged and nothing else is done with them.
            stringBuilder.append(System.currentTimeMillis()).append("-onMessage byteString: ")
                    .append
                            (bytes).append("\n");
            Log.d("websocket", "recevice output: " + bytes.toString());
            output("-onMessage byteString: " + bytes.toString());
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {

            // A socket failure sets the finish-time colour back to #000000 and starts the polling
            // fallback; openSche creates only one timer however often this runs.
            Log.e("websocket", "onFailure: " + t.getMessage());
            stringBuilder.append(System.currentTimeMillis()).append("-onFailure: ").append
                    (t.getMessage()).append("\n");
            output("-onFailure: " + t.getMessage());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvFinishTime.setTextColor(Color.parseColor("#000000"));
                }
            });
            openSche();
        }

    }


    private void output(String cont) {
        // Logging sink for the socket callbacks; it does nothing beyond Log.d.
        Log.d("websocket", "output: " + cont);
    }


    private void initRoomInfo() {

        // Loads room details and sets the title to the servicer name. It then shows the hours left
        // until expiry, or marks the consultation expired and hides the divider, input bar and
        // finish button.
        ApiManager2.getInstance().getApiService().getRoomInfo(
                new OrangeResponse<ConsultRoomModel>() {

                                                        @Override
                                                        public void onSuccess(final
                                                                                      ConsultRoomModel model) throws
                NoSuchFieldException, IllegalAccessException {
                                                            super.onSuccess(model);
                                                            if (model != null && model.getCode()==0) {
                                                                tvTitle.setText(model.getData().getServicerName());

                                                                if (System.currentTimeMillis() < model.getData().getExpiryTime()) {
                                                                    // Whole hours left, rounded down by integer
                                                                    // division. For example, 5,400,000 ms left gives
                                                                    // 5400 s, which becomes 1 hour, not 1.5.
                                                                    final String hours = String.valueOf((model.getData()
                                                                            .getExpiryTime() - System.currentTimeMillis()
                                                                                                        ) / 1000 / 3600);
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            tvFinishTime.setText(hours + "小时后结束咨询");
                                                                            // Expiry is checked again when the runnable runs; if
                                                                            // it has passed by then, the text switches to
                                                                            // expired and the input is hidden.
                                                                            if (System.currentTimeMillis() > model
                                                                                    .getData().getExpiryTime()) {
                                                                                tvFinishTime.setText("咨询已到期");
                                                                                vDiv.setVisibility(View.GONE);
                                                                                bottom.setVisibility(View.GONE);
                                                                            }
                                                                        }
                                                                    });
                                                                } else {
                                                                    // Unlike the status check in onCreate,
                                                                    // rlTimeandfinish stays visible here, so the expired
                                                                    // text can still be seen.
                                                                    tvFinishTime.setText("咨询已到期");
                                                                    btnFinishConsult.setVisibility(View.GONE);
                                                                    vDiv.setVisibility(View.GONE);
                                                                    bottom.setVisibility(View.GONE);
                                                                }
                                                            }

                                                        }

                                                        @Override
                                                        public void onFailure(int code, Throwable
                                                                t, JSONObject errorResponse) {
                                                            super.onFailure(code, t,
                                                                            errorResponse);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                        }
                                                    }, roomId
        );


    }

    @OnClick(R.id.btn_finish_consult)
    public void onViewClicked() {
        final LoadingDialog loadingDialog = new LoadingDialog(ChatActivity.this);
        // Asks for confirmation first; nothing is sent unless the positive button is pressed.
        new MaterialDialog.Builder(this)
                .content("确认要结束咨询吗？确认后将无法发言。")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull
                            DialogAction which) {

                        // The loading dialog covers the request. It is dismissed on success,
                        // failure and finish, so it closes however the call ends.
                        loadingDialog.show();
                        ApiManager2.getInstance().getApiService().finishConsult(new
                                                                                    OrangeResponse<BaseResponse>() {

                                                                        @Override
                                                                        public void onSuccess(BaseResponse
                                                                                                      baseResponse) throws
                                NoSuchFieldException, IllegalAccessException {
                                                                            super.onSuccess
                                                                                    (baseResponse);
                                                                            // On code 0 a LogoutEvent is posted on the default
                                                                            // EventBus and the screen finishes. The controls are
                                                                            // hidden as well, in case the activity is still
                                                                            // visible while it closes.
                                                                            if (baseResponse != null && baseResponse.getCode()==0) {
                                                                                EventBus
                                                                                        .getDefault
                                                                                                ().post(new LogoutEvent
                                                                                                                ());
                                                                                loadingDialog
                                                                                        .dismiss();
                                                                                ChatActivity.this
                                                                                        .finish();
                                                                                btnFinishConsult
                                                                                        .setVisibility
                                                                                                (View
                                                                                                         .GONE);
                                                                                vDiv.setVisibility
                                                                                        (View
                                                                                                 .GONE);
                                                                                bottom.setVisibility
                                                                                        (View
                                                                                                 .GONE);
                                                                                rlTimeandfinish
                                                                                        .setVisibility
                                                                                                (View
                                                                                                         .GONE);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(int
                                                                                                      code, Throwable t, JSONObject errorResponse) {
                                                                            super
                                                                                    .onFailure
                                                                                            (code,
                                                                                             t,
                                                                                             errorResponse);
                                                                            loadingDialog
                                                                                    .dismiss();
                                                                        }

                                                                        @Override
                                                                        public void onFinish() {
                                                                            super.onFinish();
                                                                            loadingDialog.dismiss();
                                                                        }
                                                                    }, roomId
                        );
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        // Cancel only closes the dialog; no request is made.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
