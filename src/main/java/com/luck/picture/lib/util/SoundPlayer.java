/*
 * Plays the bundled R.raw.music sound through a static SoundPool that playSound creates and loads
 * only once, then posts the actual play call to run 20 ms later.
 */
package com.luck.picture.lib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.luck.picture.lib.R;

public class SoundPlayer {
    private static SoundPool soundPool;
    private static int soundId;
    public static void playSound(Context context, final boolean play) {
        if(SoundPlayer.soundPool==null){
            soundPool= new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            soundId = soundPool.load(context, R.raw.music, 1);
        }
        // The Handler uses the calling thread's Looper, so playSound must run on a thread that has
        // one.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                playSoundPool(play, soundPool);
            }
        }, 20);
    }

    public static void playSoundPool(boolean play, SoundPool soundPool) {
        if (play) {
            soundPool.play(soundId, 0.1f, 0.5f, 0, 1, 1);
        }
    }
}
