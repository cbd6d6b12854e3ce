package com.telvivik.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvivik.baselib.utils.MediaPlayerUtil;

/**
 * Hears taps on the push notifications.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_clicked".equals(intent.getAction())) {
            // the merchant has seen it: a new order's sound stops ringing
            MediaPlayerUtil.getInstance().stop();
        }
    }
}
