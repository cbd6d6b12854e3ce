/*
 * Receives Firebase Cloud Messaging pushes. Each push that carries a body and an "extra_msg" data
 * field becomes a local notification whose tap broadcasts to NotificationBroadcastReceiver. Pushes
 * whose extra mentions "order" also post a refresh event on EventBus. When the title and body
 * contain two fixed texts, the order is fetched from the server; if the reply allows
 * auto-printing, it is printed on the built-in printer or through BLEPrintUtil. New registration
 * tokens are saved in SPUtils and announced by a local broadcast.
 */
package com.sellaren.shop.service;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvivik.baselib.bean.BaseResult;
import com.telvivik.baselib.bean.PrintOrderDeatil;
import com.telvivik.baselib.bean.SpBean;
import com.telvivik.baselib.utils.SPUtils;
import com.telvivik.baselib.utils.SunmiPrintHelper;
import com.telvivik.common.bean.OrderReFreshEventBean;
import com.telvivik.common.service.NotificationBroadcastReceiver;
import com.telvivik.common.utils.BLEPrintUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收firebase 消息推送
 */
public class NotifyService extends FirebaseMessagingService {
    private final String TAG = "NotifyService";
    /**
     * Request code for each broadcast PendingIntent, bumped after each notification so the pending
     * intents stay distinct. It starts again at 0 whenever a new service instance is created.
     */
    private int requestCode = 0;
    /**
     * Shared Gson that parses the print-order reply inside the asynchronous callback.
     */
    Gson gson = new Gson();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        //判断消息里是否有弹出框信息
        if (remoteMessage.getNotification() != null || remoteMessage.getData().size() > 0) {
            // 纯数据消息没有 notification 部分
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Data-only pushes have no notification part, so title and body are null. A null body
            // is only logged, so such pushes post nothing.
            String notifyTitle = notification != null ? notification.getTitle() : null;
            String notifyBody = notification != null ? notification.getBody() : null;
            Log.d(TAG, "notification title is " + notifyTitle);
            Log.d(TAG, "notification body is " + notifyBody);

            if (null == notifyBody) {
                Log.e(TAG, "receiver notifyBody = null");
            } else {
                // 自定义消息
                String notifyExtra = remoteMessage.getData().get("extra_msg");
                Log.d(TAG, "receiver notifyBody = " + notifyExtra);

                // Without extra_msg nothing is posted, even when a body is present.
                if (notifyExtra != null) {
                    // Explicit intent to the receiver class, with an action and a type extra;
                    // sendNotification adds extra_msg to it under the key "extra".
                    Intent notifyIntent = new Intent(NotifyService.this, NotificationBroadcastReceiver.class);
                    notifyIntent.setAction("notification_clicked");
                    notifyIntent.putExtra("type", 1);
                    NotificationsUtils.sendNotification(notifyTitle, notifyBody, notifyExtra, notifyIntent, requestCode);
                    // Incremented only after use, so the first notification of this instance uses
                    // request code 0.
                    requestCode++;
                    // Substring test: "wm_payorder|..." matches, while "sm_neword_shop" does not.
                    if (notifyExtra.contains("order")){
                        //刷新界面
                        EventBus.getDefault().post(new OrderReFreshEventBean());
                    }
                    // The body is already known to be non-null here, so only the title needs a
                    // null check.
                    if (notifyTitle != null && notifyTitle.contains("\u65b0\u8ba2\u5355") && notifyBody.contains("\u81ea\u52a8\u63a5\u5355")){
                        // The prefix before the first '_' picks the endpoint; for example,
                        // "wm_payorder..." gives "wm". A prefix not listed in the switch leaves
                        // url empty.
                        String[] typeParts = notifyExtra.split("_");
                        // The text after the first "orderid" holds the id: "...orderid:57" splits
                        // into [..., ":57"], and substring(1) gives "57". An extra without
                        // "orderid" has no index 1, so the read below throws.
                        String[] orderIdParts = notifyExtra.split("orderid");
                        //自动接单、
                        String url = "";
                        switch (typeParts[0]){
                            case "wm":
                                url = "appnew.php?c=sporderbase&act=shop_printticket";
                                break;
                            case "mkt":
                                url = "appnew.php?c=spmarket&act=shop_orderdet";
                                break;
                            case "wmy":
                                url = "appnew.php?c=sporderbase&act=shop_printticket";
                                break;
                            case "gp":
                                url = "appnew.php?c=spgroupbuy&act=shop_orderdet";
                                break;
                            case "htl":
                                url = "appnew.php?c=sphotel&act=shop_orderdet";
                                break;
                        }
                        // 去掉 orderid 后面的分隔符
                        String orderId = orderIdParts[1].substring(1);

                        // Login values come from SPUtils, and the reply arrives asynchronously in
                        // the callback.
                        EasyHttp.post(url)
                                .params("loginuid",SPUtils.getInstance().getString("uid"))
                                .params("loginpwd",SPUtils.getInstance().getString("password"))
                                .params("logintype",SPUtils.getInstance().getString("logintype"))
                                .params("orderid",orderId)
                                .execute(new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        // A failure is only logged; the order is not printed and
                                        // nothing retries.
                                        Log.d(TAG, "receiver payload = " + e.getMessage());

                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        // Printing needs all three: isError false, a present msg
                                        // body and is_autoprint equal to 1.
                                        BaseResult<PrintOrderDeatil> webResult =
                                                gson.fromJson(response, new TypeToken<BaseResult<PrintOrderDeatil>>() {}.getType());

                                        Log.d(TAG, "receiver payload = " + response);
                                        boolean error = webResult.isError();
                                        PrintOrderDeatil msg = webResult.getMsg();
                                        if (!error && msg!=null && msg.getIs_autoprint()==1){
                                            //有打印权限
                                            if (SunmiPrintHelper.getInstance().sunmiPrinter==SunmiPrintHelper.FoundSunmiPrinter){
                                                //内置打印
                                                SunmiPrintHelper.getInstance().printExample(msg);
                                            }else {
                                                //外置打印
                                                byte[] print = BLEPrintUtil.print(msg);
                                                // The print bytes are built from the order first,
                                                // then handed to checkDevice.
                                                BLEPrintUtil.checkDevice(print);
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * 当前FCM注册的appToken
     *
     * @param token
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d(TAG, "refreshed token");
        // Stored under SpBean.CLIENTID, so the latest token replaces any earlier one.
        SPUtils.getInstance().put(SpBean.CLIENTID,token);
        sendRefreshTokenBroadcast(token);
    }

    private void sendRefreshTokenBroadcast(String refreshToken) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("REFRESH_TOKEN_BROADCAST_ACTION");
        intent.putExtra("refreshToken", refreshToken);
        // LocalBroadcastManager delivers only to receivers registered in this process.
        localBroadcastManager.sendBroadcast(intent);
    }

}
