package com.telvivik.baselib.utils;

import android.media.MediaPlayer;
import android.net.Uri;

import com.telvivik.baselib.base.BaseApplication;

/**
 * Plays the alert sounds, one at a time.
 */
public class MediaPlayerUtil {

    private static MediaPlayerUtil instance;
    private MediaPlayer player;

    public static synchronized MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * Plays the sound in place of the one before. A new order's sound (isNew) rings until stop();
     * the others, auto-accepted orders (isAuto) among them, play once.
     */
    public synchronized void createPlayer(Uri uri, boolean isAuto, boolean isNew) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(BaseApplication.getAppContext(), uri);
            player.setLooping(isNew);
            player.prepare();
            player.start();
        } catch (Exception e) {
            LoggerUtils.e("MediaPlayerUtil", "can't play " + uri + ": " + e);
            stop();
        }
    }

    /** stops and releases the sound that is playing */
    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
