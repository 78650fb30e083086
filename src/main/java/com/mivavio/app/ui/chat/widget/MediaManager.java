/*
 * Plays one voice clip at a time through a single shared static MediaPlayer. A new playSound
 * resets and reuses it, reset stops it, and release frees it so the next play builds a new one.
 */
package com.mivavio.app.ui.chat.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.mivavio.app.ui.chat.util.ChatLogger;

/**
 * 语音播放, 同一时间只播一条; path 可以是本地文件或服务器地址
 */
public class MediaManager {

    private static MediaPlayer mPlayer;

    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset returns the player to idle, the only state that accepts a new data source, and
            // drops the clip that was playing.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.setDataSource(context, Uri.parse(path));
            // Preparation runs in the background and onPrepared starts playback; an error here is
            // only logged, and the completion listener is not called.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            ChatLogger.log("语音播放失败:" + e);
        }
    }

    public static void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
