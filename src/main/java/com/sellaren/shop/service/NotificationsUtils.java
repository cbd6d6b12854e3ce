/*
 * Posts Android system notifications for the app and reports whether the app may show them. Every
 * post uses one channel whose id and name are both the app-name string. From Android O on, the
 * channel is created on each call before the builder that names it. sendNotification and
 * sendNotificationActivity each take a fresh id from a shared static counter, so every post is a
 * separate entry. The ongoing notification uses the fixed id 100, so a new one replaces it in
 * place and cancelNotificationPermanent removes it. For pushed messages, the text before the first
 * '|' in extra picks a bundled sound; when extra contains "noise:1" that sound is played through
 * MediaPlayerUtil and attached to the notification.
 */
package com.sellaren.shop.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telvivik.baselib.base.BaseApplication;
import com.telvivik.baselib.utils.EmptyUtils;
import com.telvivik.baselib.utils.MediaPlayerUtil;
import com.telvivik.baselib.utils.UiUtils;
import com.sellaren.shop.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Has only static members, so every caller in the process shares the id counter and the two sound
 * flags.
 */
public class NotificationsUtils {

    /**
     * 检测通知是否开启
     *
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {

        // Before API 19 the app-op check is skipped and notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        // Calls AppOpsManager.checkOpNoThrow(op, uid, package) through reflection, with op read
        // from the OP_POST_NOTIFICATION constant. The result is true only when the mode equals
        // MODE_ALLOWED, so any other mode gives false.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsManager = null;
        try {
            appOpsManager = Class.forName(AppOpsManager.class.getName());
            Method m = appOpsManager.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsManager.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored; the Integer read is
            // unboxed into the op code.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) m.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | NoSuchFieldException
                | IllegalAccessException e) {
            // A listed reflection failure is only logged. The answer then comes from
            // NotificationManagerCompat instead.
            e.printStackTrace();
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Flags passed to MediaPlayerUtil.createPlayer. Each sound branch of sendNotification sets
     * both before its call, so no value carries over from an earlier message. Because they are
     * static, concurrent callers share them.
     */
    private static boolean isAuto = false;
    private static boolean isNew = false;

    /**
     * Source of notification ids; incrementAndGet hands each caller a distinct number, even across
     * threads.
     */
    private static final AtomicInteger notificationCounter = new AtomicInteger(0);
    /**
     * 通知id
     */
    private static int NOTIFICATION_ID = notificationCounter.incrementAndGet();

    /**
     * Fixed id of the ongoing notification, shared by sendNotificationPermanent and
     * cancelNotificationPermanent.
     */
    private static final int NOTIFICATION_PERMANENT = 100;

    /**
     * 创建普通通知
     *
     * @param title
     * @param msg
     */
    public static void sendNotification(String title, String msg, String extra, Intent mIntent, int requestCode) {
        // The type defaults to "normal", which skips every sound branch below. That default is
        // also what keeps a null extra from reaching the extra.contains calls.
        String type = "normal";
        if (extra != null && EmptyUtils.isNotEmpty(extra)) {
            // The type is the text before the first '|': "sm_zhuan|noise:1" gives "sm_zhuan".
            // split drops trailing empty pieces, so "||" yields an empty array, hence the length
            // check. A leading '|' gives an empty type that matches no branch.
            String[] split = extra.split("\\|");
            if (split.length > 0) {
                type = split[0];
            }
        }
        // The raw extra travels on the intent, so the component that receives the click broadcast
        // can read it.
        mIntent.putExtra("extra", extra);
        // A new id per call keeps earlier notifications on screen instead of replacing them.
        NOTIFICATION_ID = notificationCounter.incrementAndGet();

        PendingIntent mPendingIntent = null;
        try {
            // From Android 12 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
            // lets a repeat with the same requestCode and a matching intent take the new extras.
            // On older versions FLAG_ONE_SHOT lets the PendingIntent fire only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mPendingIntent = PendingIntent.getBroadcast(BaseApplication.getAppContext(), requestCode,
                        mIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                mPendingIntent = PendingIntent.getBroadcast(BaseApplication.getAppContext(), requestCode,
                        mIntent,
                        PendingIntent.FLAG_ONE_SHOT);
            }
        } catch (Exception e) {
            // If creation fails the pending intent stays null, and the notification is posted with
            // no tap action.
            e.printStackTrace();
        }
        NotificationManager mNotificationManager = (NotificationManager) BaseApplication.getAppContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The app-name string is both channel id and channel name. Creating a channel whose id
        // already exists does not add a second channel.
        String NOTIFICATION_CHANNEL_ID = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BaseApplication.getAppContext(),
                NOTIFICATION_CHANNEL_ID);
        // PRIORITY_MAX and the default sound take effect before Android O; from O on, the
        // channel's importance governs.
        notificationBuilder.setContentTitle(title)
                .setContentText(msg)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.iv_logo)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(),
                        R.mipmap.iv_logo))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                //重要性
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(mPendingIntent)
                //点击了就在通知栏取消消息
                .setAutoCancel(true);
        String packageName = BaseApplication.getAppContext().getPackageName();
        if (!"normal".equals(type)) {
            // Every branch below follows one pattern: set the two player flags, then point a URI
            // at the raw sound for that type. Only when extra contains "noise:1" is the sound
            // played through MediaPlayerUtil and attached as the notification sound; otherwise the
            // notification keeps the default sound. The marker is a substring test, so it may sit
            // anywhere in extra.
            if ("message".equals(type) || "immsg".equals(type) || "gp_payorder".equals(type)) {
                // These three types share the single "message" sound.
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.message);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_cancleord".equals(type)) {
                //todo 取消订单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_cancleord);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_canclerepair".equals(type)) {
                //todo 取消维修
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_canclerepair);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_neword_auto".equals(type)) {
                //todo 神码新订单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_neword_auto);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_neword_plat".equals(type)) {
                //todo 神码新订单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_neword_plat);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_neword_shop".equals(type)) {
                //todo 神码新订单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_neword_shop);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_paiord".equals(type)) {
                //todo 神码派单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_paiord);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_paiord_auto".equals(type)) {
                //todo 神码派单自动接单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_paiord_auto);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_repair".equals(type)) {
                //todo 新维修
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_repair);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_resetord".equals(type)) {
                //todo 重新点
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_resetord);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_zhuan".equals(type)) {
                //todo 转单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_zhuan);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_zhuanfail".equals(type)) {
                //todo 转单失败
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_zhuanfail);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("sm_zhuanok".equals(type)) {
                //todo 转单成功
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sm_zhuanok);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("mkt_booking".equals(type)) {
                //todo 预订单消息
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.mkt_booking);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("mkt_makerebackorder".equals(type)) {
                //todo 买超市退款订单消息
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.mkt_makerebackorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }

            } else if ("mkt_payorder".equals(type)) {
                //todo 新预付费订单
                isNew = true;
                // isNew is true only for mkt_payorder, wm_payorder and wmy_payorder; every other
                // branch passes false.
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.mkt_payorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("mkt_rebackcancle".equals(type)) {
                //todo 顾客取消退款申请
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.mkt_rebackcancle);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("mkt_shopsure".equals(type)) {
                //todo 预付费订单自动接单
                isNew = false;
                // isAuto is true only here and in the wm_shopsure branch.
                isAuto = true;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.mkt_shopsure);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wm_booking".equals(type)) {
                //todo 预订单消息
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wm_booking);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wm_cuidan".equals(type)) {
                //todo 催单
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wm_cuidan);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wm_makerebackorder".equals(type)) {
                //todo 外卖退款订单消息
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wm_makerebackorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wm_rebackcancle".equals(type)) {
                //todo 顾客取消退款申请
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wm_rebackcancle);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wm_shopsure".equals(type)) {
                //todo 确认预付费订单消息
                isNew = false;
                // Same flag pair as mkt_shopsure: isAuto true, isNew false.
                isAuto = true;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wm_shopsure);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wm_payorder".equals(type)) {
                //todo 新预付费订单
                isNew = true;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wm_payorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("htl_payorder".equals(type)) {
                //todo 新预付费订单
                isNew = false;
                // Unlike the mkt, wm and wmy payorder types, htl_payorder leaves isNew false.
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.htl_payorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wmy_makerebackorder".equals(type)) {
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wmy_makerebackorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wmy_unorder".equals(type)) {
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wmy_unorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("order_forcecancle".equals(type)) {
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.order_forcecancle);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("order_forceover".equals(type)) {
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.order_forceover);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("wmy_payorder".equals(type)) {
                // Like mkt_payorder and wm_payorder, this type passes isNew as true to the player.
                isNew = true;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.wmy_payorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("htl_makerebackorder".equals(type)) {
                // todo、酒店退款订单消息
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.htl_makerebackorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            } else if ("makeorder".equals(type)) {
                isNew = false;
                isAuto = false;
                Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.makeorder);
                if (EmptyUtils.isNotEmpty(uri) && extra.contains("noise:1")) {
                    MediaPlayerUtil.getInstance().createPlayer(uri, isAuto, isNew);
                    notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                }
            }
        }
        // A type with no branch, like "normal", arrives here with no custom sound. The public
        // version is built from this same builder, so the lock screen shows the full title and
        // text. It has to be set before the final build to be included in it.
        notificationBuilder.setPublicVersion(notificationBuilder.build());
        Notification notification = notificationBuilder.build();
        // The id taken at the start of the call makes this a new entry rather than a replacement.
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 通知栏-》呼叫跳转到Activity
     *
     * @param title
     * @param msg
     * @param mIntent
     */
    public static void sendNotificationActivity(String title, String msg, Intent mIntent) {

        // The fresh id serves as both the PendingIntent request code and the notification id. Each
        // call therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT cannot overwrite the
        // extras of an earlier notification's intent.
        NOTIFICATION_ID = notificationCounter.incrementAndGet();
        NotificationManager mNotificationManager = (NotificationManager) BaseApplication.getAppContext().
                getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_ID = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.app_name);
        //The user-visible name of the channel.
        String CHANNEL_NAME = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.app_name);
        // The channel must exist before the notification names it on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        // A tap starts an activity directly, rather than sending a broadcast as in
        // sendNotification. The immutable flag fixes the extras the caller put on the intent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getAppContext(), NOTIFICATION_ID,
                mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BaseApplication.getAppContext(),
                NOTIFICATION_CHANNEL_ID);
        // DEFAULT_ALL turns on the default sound, vibration and lights. Unlike sendNotification,
        // no ticker or public version is set here.
        notificationBuilder.setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.iv_logo)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(),
                        R.mipmap.iv_logo))
                .setDefaults(Notification.DEFAULT_ALL)
                //重要性
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(mPendingIntent)
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * 发送固定id的常驻通知
     */
    public static void sendNotificationPermanent(String title, String msg, Intent mIntent) {
        String NOTIFICATION_CHANNEL_ID = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.app_name);
        //The user-visible name of the channel.
        String CHANNEL_NAME = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.app_name);
        // The caller's intent is changed in place: NEW_TASK is added before the intent is wrapped.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager mNotificationManager = (NotificationManager) BaseApplication.getAppContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        // Request code 0 on every call means a later call with a matching intent reuses the same
        // PendingIntent, and FLAG_UPDATE_CURRENT swaps in its extras.
        PendingIntent mPendingIntent = PendingIntent.getActivity(BaseApplication.getAppContext(), 0,
                mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BaseApplication.getAppContext(),
                NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(),
                        R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(mPendingIntent)
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        // Plain assignment leaves ONGOING_EVENT as the only flag, replacing every flag the builder
        // set, auto-cancel included. The notification then stays until code cancels it.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Fixed id 100 means each call replaces the previous ongoing notification instead of
        // adding another.
        mNotificationManager.notify(NOTIFICATION_PERMANENT, notification);
    }

    public static void cancelNotificationPermanent() {
        NotificationManager mNotificationManager = (NotificationManager) BaseApplication.getAppContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the ongoing notification; notifications posted under counter ids stay.
        mNotificationManager.cancel(NOTIFICATION_PERMANENT);
    }

    /**
     * Names of the hidden AppOpsManager method and constant that isNotificationEnabled looks up by
     * reflection. If either lookup fails, the NotificationManagerCompat fallback runs.
     */
    private final static String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private final static String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

}
