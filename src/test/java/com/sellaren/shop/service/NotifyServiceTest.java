/*
 * Tests NotifyService, the push message handler, using Robolectric's shadows of notifications,
 * media players, the main looper and toasts, with a MockWebServer as the shop server. push builds
 * a RemoteMessage bundle with a title, an optional body and the extra_msg string, then hands it
 * straight to onMessageReceived. The tests cover the new-order alert with its looping sound, its
 * tap broadcast and the EventBus refresh. They also cover the auto-accepted order that fetches its
 * receipt, the token refresh, stopping the sound on tap, and NotificationsUtils' activity and
 * ongoing notifications.
 */
package com.sellaren.shop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.my.paotui.fdset.FaDanSetActivity;
import com.my.paotui.handorder.HandOrderActivity;
import com.sellaren.shop.R;
import com.telvivik.baselib.bean.SpBean;
import com.telvivik.baselib.utils.SPUtils;
import com.telvivik.common.bean.OrderReFreshEventBean;
import com.telvivik.common.service.NotificationBroadcastReceiver;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    /**
     * The sound the new-order alert is expected to play, addressed by its raw resource id in the
     * app's package.
     */
    private static final Uri NEW_ORDER_SOUND = Uri.parse("android.resource://com.sellaren.shop/" + R.raw.wm_payorder);
    /**
     * Static, so message ids stay distinct across the tests of one run; the first push gets m1,
     * the next m2.
     */
    private static int messageId;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh service.
     */
    private final NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    /**
     * Filled by onRefresh only while a test has registered this object with EventBus.
     */
    private final List<OrderReFreshEventBean> refreshes = new ArrayList<>();

    @Subscribe
    public void onRefresh(OrderReFreshEventBean event) {
        refreshes.add(event);
    }

    @After
    public void tearDown() {
        // Only the first test registers, so the check keeps the other tests from unregistering a
        // subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private void push(String title, String body, String extra) {
        Bundle b = new Bundle();
        b.putString("google.message_id", "m" + ++messageId);
        // The gcm.n keys form the message's notification part, which RemoteMessage.getNotification
        // reads.
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        // A null body leaves the key out, as the first test's second push does.
        if (body != null) b.putString("gcm.n.body", body);
        b.putString("extra_msg", extra);
        service.onMessageReceived(new RemoteMessage(b));
    }

    /** lets the player play the sound; collects the players the app creates */
    private List<MediaPlayer> playersFor(Uri sound) {
        // Gives the sound a 1000 ms duration and no preparation delay so the shadow player can
        // prepare and start it; without media info the shadow has nothing for this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created after this call is collected, so players.size() counts the
        // sounds the app started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    private Notification only() {
        // Fails unless exactly one notification has been posted.
        assertEquals(1, notifications.getAllNotifications().size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void pushShowsAlertWithSoundAndTapIntentAndRefreshesOrders() {
        EventBus.getDefault().register(this);
        List<MediaPlayer> players = playersFor(NEW_ORDER_SOUND);
        // The test expects a wm_payorder message to play NEW_ORDER_SOUND and to hand this whole
        // string, unchanged, to the tap intent.
        String extra = "wm_payorder|noise:1|orderid_7";
        push("New order", "Order 7 paid", extra);

        Notification n = only();
        assertEquals("New order", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order 7 paid", n.extras.getString(Notification.EXTRA_TEXT));
        // The channel's id and name are both expected to be the app name.
        String channel = app.getString(R.string.app_name);
        assertEquals(channel, n.getChannelId());
        assertEquals(channel, manager.getNotificationChannel(channel).getName());
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(app, NEW_ORDER_SOUND), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
        // A tap must broadcast to NotificationBroadcastReceiver, which stops the sound, rather
        // than start an activity.
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isBroadcast());
        assertEquals(new ComponentName(app, NotificationBroadcastReceiver.class), tap.getSavedIntent().getComponent());
        assertEquals(extra, tap.getSavedIntent().getStringExtra("extra"));
        assertEquals(1, refreshes.size());

        // For this push without a body, the notification count stays at 1 and no second refresh is
        // posted.
        push("New order", null, "wm_payorder|noise:1|orderid_8");
        assertEquals(1, notifications.getAllNotifications().size());
        assertEquals(1, refreshes.size());
    }

    /** runs what the background threads posted to the main looper, once something arrives */
    private void awaitMain() throws InterruptedException {
        // Waits up to about 5 seconds (500 × 10 ms) for the network callback to post to the main
        // looper, then runs it. If nothing arrives, it only idles and the asserts that follow
        // fail.
        for (int i = 0; i < 500 && main.isIdle(); i++) Thread.sleep(10);
        main.idle();
    }

    /**
     * Builds a BaseResult answer with the given error flag that wraps a receipt whose is_autoprint
     * is autoprint. The lists reuse one name and value line.
     */
    private static String answer(boolean error, int autoprint) {
        String line = "{\"name\":\"a\",\"value\":\"1\"}";
        String two = "[" + line + "," + line + "]";
        return "{\"error\":" + error + ",\"msg\":{\"headtopcontent\":\"Delivery #1\",\"headbtcontent\":\"Shop\","
                + "\"dnotime\":" + two + ",\"goodsinfo\":{\"det\":[{\"goodsname\":\"Rice\",\"goodscount\":\"*1\","
                + "\"goodssum\":\"5\"}],\"costdetail\":[" + line + "],\"ordercost\":" + two + "},"
                + "\"content\":\"no onion\",\"userinfo\":" + two + ",\"is_autoprint\":" + autoprint + "}}";
    }

    @Test
    public void autoAcceptedOrderFetchesReceiptAndPrintsOnlyWhenAllowed() throws Exception {
        // The saved login goes out with the receipt request, as the body assert shows.
        SPUtils.getInstance().put("uid", "u1");
        SPUtils.getInstance().put("password", "p1");
        SPUtils.getInstance().put("logintype", "2");
        try (MockWebServer server = new MockWebServer()) {
            // Three answers served in turn to orders 88, 89 and 90: printable, not auto-printable,
            // and an error.
            server.enqueue(new MockResponse().setBody(answer(false, 1)));
            server.enqueue(new MockResponse().setBody(answer(false, 0)));
            server.enqueue(new MockResponse().setBody(answer(true, 1)));
            server.start();
            // Points EasyHttp at the local server so the receipt request lands there.
            EasyHttp.getInstance().setBaseUrl(server.url("/").toString());

            push("新订单", "已自动接单", "wm_shopsure|noise:1|orderid_88");
            main.idle();
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertEquals("/appnew.php?c=sporderbase&act=shop_printticket", request.getPath());
            // orderid 88 comes from the orderid_88 field of the extra string.
            assertEquals("loginuid=u1&loginpwd=p1&logintype=2&orderid=88", request.getBody().readUtf8());
            awaitMain();
            main.idle();
            // One toast, the com_s1088 string, for the answer with error false and is_autoprint 1.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(app.getString(com.telvivik.common.R.string.com_s1088), ShadowToast.getTextOfLatestToast());

            for (int order = 89; order <= 90; order++) {
                push("新订单", "已自动接单", "wm_shopsure|noise:1|orderid_" + order);
                main.idle();
                assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
                awaitMain();
                main.idle();
            }
            // Still one toast: neither is_autoprint 0 nor error true adds another.
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void newTokenIsSavedAndBroadcast() {
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("REFRESH_TOKEN_BROADCAST_ACTION"));

        // onNewToken must save the token under SpBean.CLIENTID and send it in a local broadcast
        // with the refreshToken extra.
        service.onNewToken("tok");
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before heard
        // is checked.
        main.idle();

        assertEquals("tok", SPUtils.getInstance().getString(SpBean.CLIENTID));
        assertEquals(1, heard.size());
        assertEquals("tok", heard.get(0).getStringExtra("refreshToken"));
    }

    @Test
    public void tappingNewOrderAlertStopsItsRingingSound() throws Exception {
        List<MediaPlayer> players = playersFor(NEW_ORDER_SOUND);
        push("New order", "Order 9 paid", "wm_payorder|noise:1|orderid_9");
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        // Looping, because a new order's sound plays with isNew set until stop.
        assertTrue(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Sending the tap intent reaches NotificationBroadcastReceiver, whose stop releases the
        // player, so its shadow state becomes END.
        only().contentIntent.send();
        main.idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void activityAndPermanentNotifications() throws Exception {
        // Expected to report true under Robolectric's default settings.
        assertTrue(NotificationsUtils.isNotificationEnabled(app));

        // Two alerts with different titles and call extras. The loop below matches each title with
        // the extra of the activity it starts, so each alert must keep its own intent.
        for (int call = 1; call <= 2; call++) {
            NotificationsUtils.sendNotificationActivity("Call " + call, "Rider calling",
                    new Intent(app, FaDanSetActivity.class).putExtra("call", call));
        }
        assertEquals(2, notifications.getAllNotifications().size());
        for (Notification call : notifications.getAllNotifications()) {
            // Android 12 refuses a PendingIntent that names no mutability; Robolectric doesn't
            assertTrue(shadowOf(call.contentIntent).isImmutable());
            call.contentIntent.send();
            // Takes the activity intent that this send started off Robolectric's queue.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(new ComponentName(app, FaDanSetActivity.class), started.getComponent());
            assertEquals(call.extras.getString(Notification.EXTRA_TITLE), "Call " + started.getIntExtra("call", 0));
        }

        NotificationsUtils.sendNotificationPermanent("Open", "Shop open", new Intent(app, HandOrderActivity.class));
        // The ongoing notification is looked up under id 100.
        Notification permanent = notifications.getNotification(100);
        assertTrue(shadowOf(permanent.contentIntent).isImmutable());
        assertEquals("Open", permanent.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((permanent.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Cancelling removes only id 100 and leaves the two activity alerts.
        NotificationsUtils.cancelNotificationPermanent();
        assertNull(notifications.getNotification(100));
        assertEquals(2, notifications.getAllNotifications().size());
    }
}
