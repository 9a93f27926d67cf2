package com.brirevel.moofit.mfutils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * 手环控制手机音乐：向音乐播放器发送命令（com.android.music.musicservicecommand），调节媒体音量
 */
public class MusicUtils {
    private static final String SERVICE_CMD = "com.android.music.musicservicecommand";

    private static void sendCommand(String command, Context context) {
        Intent intent = new Intent(SERVICE_CMD);
        intent.putExtra("command", command);
        context.sendBroadcast(intent);
    }

    public static void playMusic(Context context) {
        sendCommand("play", context);
    }

    public static void stopMusic(String command, Context context) {
        sendCommand(command, context);
    }

    public static void pauseMusic(String command, Context context) {
        sendCommand(command, context);
    }

    public static void precoiusMusic(String command, Context context) {
        sendCommand(command, context);
    }

    public static void nextMusic(String command, Context context) {
        sendCommand(command, context);
    }

    /** 媒体音量：true 增大，false 减小 */
    public static void controlStreamVolume(boolean raise, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                raise ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
