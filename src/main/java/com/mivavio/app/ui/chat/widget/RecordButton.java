/*
 * Records microphone audio to an AAC MPEG-4 file while held: ACTION_DOWN starts recording,
 * ACTION_UP stops and keeps it, ACTION_CANCEL stops and drops it. A non-null mRecorder marks a
 * recording in progress. stopRecord ends it whatever the outcome, deleting the file or passing its
 * path and rounded seconds to the listener.
 */
package com.mivavio.app.ui.chat.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.mivavio.app.R;
import com.mivavio.app.ui.chat.util.ChatLogger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 按住录音, 松开结束并回调文件路径和时长(秒); 不足 1 秒或手势被取消时丢弃录音
 */
public class RecordButton extends AppCompatButton {

    private MediaRecorder        mRecorder;
    private FileOutputStream     mOut;
    private File                 mFile;
    private long                 mStartTime;
    private RecordFinishListener mListener;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.chat_record_hold);
    }

    public void setOnFinishedRecordListener(RecordFinishListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
        }
        // Consuming every event keeps the up or cancel of the gesture coming to this view.
        return true;
    }

    private void startRecord() {
        // Named by the current time in milliseconds, inside the app's private files directory.
        mFile = new File(getContext().getFilesDir(), System.currentTimeMillis() + ".m4a");
        try {
            mOut = new FileOutputStream(mFile);
            mRecorder = new MediaRecorder();
            // MediaRecorder needs source, format, encoder and output set in this order before
            // prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mOut.getFD());
            mRecorder.prepare();
            mRecorder.start();
            // Set only after start succeeds, and used by stopRecord to measure the length.
            mStartTime = SystemClock.elapsedRealtime();
            setText(R.string.chat_record_release);
        } catch (Exception e) {
            ChatLogger.log("录音启动失败:" + e);
            stopRecord(false);
        }
    }

    private void stopRecord(boolean finished) {
        if (mRecorder == null) {
            // Nothing to stop when no recording is running.
            return;
        }
        setText(R.string.chat_record_hold);
        int millis = (int) (SystemClock.elapsedRealtime() - mStartTime);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音过短时 stop 会抛出, 此时文件无效
            finished = false;
        }
        mRecorder.release();
        mRecorder = null;
        try {
            mOut.close();
        } catch (Exception ignored) {
        }
        // A finished take shorter than one second, e.g. 800 ms, shows the toast and its file is
        // deleted below.
        if (finished && millis < 1000) {
            Toast.makeText(getContext(), R.string.chat_record_too_short, Toast.LENGTH_SHORT).show();
            finished = false;
        }
        if (!finished) {
            mFile.delete();
        } else if (mListener != null) {
            // Rounds to the nearest second: 1400 ms gives 1 and 1600 ms gives 2; the 1000 ms floor
            // means at least 1.
            mListener.onFinished(mFile.getAbsolutePath(), (millis + 500) / 1000);
        }
    }

    public interface RecordFinishListener {
        void onFinished(String path, int time);
    }
}
