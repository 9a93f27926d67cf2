/*
 * Turns music commands into system media key presses and adjusts the music stream's volume through
 * AudioManager. Each command maps to a single key code. sendMediaKey delivers a down event and
 * then an up event, so the active player receives one complete press.
 */
package com.brirevel.moofit.mfutils;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * 手环音乐键控制手机播放器：通过系统音频服务发送媒体按键和调节音乐音量
 */
public class MusicUtils {

    public static void playMusic(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public static void stopMusic(String command, Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_STOP);
    }

    public static void pauseMusic(String command, Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public static void precoiusMusic(String command, Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void nextMusic(String command, Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * @param isRaise true 音量加，false 音量减
     */
    public static void controlStreamVolume(boolean isRaise, Context context) {
        // Each call moves the music stream by one step and shows the system volume UI because of
        // FLAG_SHOW_UI.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                isRaise ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 按下并松开一个媒体键
     */
    private static void sendMediaKey(Context context, int keyCode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // One uptime value serves as both the down time and the event time for both events.
        long now = SystemClock.uptimeMillis();
        // A press is a down event followed by an up event with the same key code and a repeat
        // count of 0.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
