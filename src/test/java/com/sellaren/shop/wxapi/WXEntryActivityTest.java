/*
 * Drives the WeChat callback activities under Robolectric. Each test starts an activity with an
 * intent that carries a serialized response, then checks what it leaves behind: SPUtils values,
 * toasts, EventBus posts, and whether the activity is finishing. The login test routes the app's
 * HTTPS traffic through a MockWebServer acting as a tunnelling proxy for api.weixin.qq.com. That
 * lets the code-for-token and user-info requests be answered and later read back in order. Replies
 * reach the main looper only when it is idled, so start and awaitSaved both idle it. System
 * properties changed for the login test are put back before it returns.
 */
package com.sellaren.shop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.telvivik.baselib.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** the intent WeChat starts the entry activity with to deliver resp */
    private static Intent fromWeChat(Class<? extends Activity> cls, BaseResp resp) throws Exception {
        // The response writes its own fields into the bundle first, so the extras added below sit
        // beside them in the same intent.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = "com.tencent.mm";
        // Sent as an int extra, and as decimal text it also opens the checksum input below, so
        // both must come from this one value.
        int sdkVersion = 0x28000000;
        // BigInteger with signum 1 reads the 16 digest bytes as a positive number. %032x pads it
        // to 32 lowercase hex digits, so a digest starting with a zero byte keeps full length.
        // Only characters 1 to 8 of the joined text are hashed.
        String digest = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("" + sdkVersion + pkg + "mMcShCsTr").substring(1, 9).getBytes("UTF-8"))));
        // The checksum goes in as the UTF-8 bytes of that hex text, not as a String, beside the
        // package name and version it was built from.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_checksum", digest.getBytes("UTF-8"));
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, such as callbacks handed over from
        // other threads; until this is called they wait in the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Class<? extends Activity> cls, BaseResp resp) throws Exception {
        // setup() takes the activity through create, start and resume, so it has handled the
        // intent before get() returns. The idle afterwards runs anything it posted, such as a
        // toast.
        Activity a = Robolectric.buildActivity(cls, fromWeChat(cls, resp)).setup().get();
        idle();
        return a;
    }

    /** runs what the login's requests hand to the main thread until key holds value */
    private static void awaitSaved(String key, String value) throws InterruptedException {
        // Replies arrive on background threads and are posted back, so the loop alternates idling
        // with 20 ms sleeps for up to 20 seconds. If the value never appears, the final assert
        // fails with the key as its message.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!SPUtils.getInstance().getString(key).equals(value) && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(key, value, SPUtils.getInstance().getString(key));
    }

    @Test
    public void loginExchangesCodeForTokenThenSavesTokensAndUserInfo() throws Exception {
        // The activity reads the app id and secret from these keys; they are checked below as the
        // appid and secret query parameters.
        SPUtils sp = SPUtils.getInstance();
        sp.put("APP_WX_ID", "wxapp123");
        sp.put("APP_SECRET_ID", "secret456");
        String token = "{\"access_token\":\"AT1\",\"expires_in\":7200,\"refresh_token\":\"RT1\","
                + "\"openid\":\"OPEN1\",\"scope\":\"snsapi_userinfo\"}";
        String user = "{\"openid\":\"OPEN1\",\"nickname\":\"Nick\",\"sex\":1,\"province\":\"PV\","
                + "\"city\":\"CT\",\"country\":\"CN\",\"headimgurl\":\"https://img/x.png\","
                + "\"privilege\":[\"P1\"],\"unionid\":\"UNION1\"}";

        // the server stands in for api.weixin.qq.com as an HTTPS proxy's tunnel end
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("api.weixin.qq.com").build();
        // Passing true makes the server accept CONNECT and then speak TLS with the held
        // certificate, as the far end of a proxy tunnel.
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
        // the second user has no unionid bound
        List<String> users = new ArrayList<>(List.of(user, user.replace(",\"unionid\":\"UNION1\"", "").replace("Nick", "Nick2")));
        // CONNECT gets the socket upgraded to TLS. Each userinfo request takes the next queued
        // user, first with unionid and then without, and every other path gets the token JSON. A
        // third userinfo request would find the list empty and throw.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse peek() { // a tunnel's CONNECT
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "CONNECT".equals(request.getMethod()) ? peek()
                        : new MockResponse().setBody(request.getPath().startsWith("/sns/userinfo") ? users.remove(0) : token);
            }
        });
        server.start();
        // Writes the generated certificate into a JKS file so the trust store named below accepts
        // the server's certificate for api.weixin.qq.com.
        File trust = File.createTempFile("wx-trust", ".jks");
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(null, null);
        ks.setCertificateEntry("wx", cert.certificate());
        try (FileOutputStream out = new FileOutputStream(trust)) {
            ks.store(out, "changeit".toCharArray());
        }
        // Proxy host and port send HTTPS connections through the server, and the trust store lets
        // the client accept its certificate.
        String[] keys = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore"};
        String[] values = {server.getHostName(), String.valueOf(server.getPort()), trust.getPath()};
        // Each previous value is kept here so the finally block can restore it.
        String[] old = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            old[i] = System.getProperty(keys[i]);
            System.setProperty(keys[i], values[i]);
        }
        try {
            // The same response with code CODE789 is delivered twice; the server's second user
            // reply differs, so the second save can be told apart.
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "CODE789";
            // The activity finishes at once while the token and user-info requests go on in the
            // background.
            assertTrue(start(WXEntryActivity.class, resp).isFinishing());
            // Waiting for unionid ensures the first login, token exchange then user info, is fully
            // saved before the second one starts.
            awaitSaved("unionid", "UNION1");
            start(WXEntryActivity.class, resp);
            awaitSaved("nickname", "Nick2");
            // The second user has no unionid, so the saved unionid becomes empty instead of
            // keeping UNION1 from the first login.
            assertEquals("", sp.getString("unionid"));
        } finally {
            // Each property is restored as it was, or cleared if it had been unset, so later tests
            // do not go through the proxy.
            for (int i = 0; i < keys.length; i++) {
                if (old[i] == null) System.clearProperty(keys[i]); else System.setProperty(keys[i], old[i]);
            }
            server.shutdown();
            trust.delete();
        }

        // The server keeps recorded requests after shutdown and hands them out in arrival order.
        // Only the first login's tunnel, token and user-info requests are checked.
        assertEquals("CONNECT", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
        HttpUrl tokenUrl = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/sns/oauth2/access_token", tokenUrl.encodedPath());
        assertEquals("wxapp123", tokenUrl.queryParameter("appid"));
        assertEquals("secret456", tokenUrl.queryParameter("secret"));
        assertEquals("CODE789", tokenUrl.queryParameter("code"));
        HttpUrl userUrl = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/sns/userinfo", userUrl.encodedPath());
        assertEquals("AT1", userUrl.queryParameter("access_token"));
        assertEquals("OPEN1", userUrl.queryParameter("openid"));
        // These are the values left by the second login; privilege is stored as its JSON array
        // text.
        String[][] saved = {{"ACCESS_TOKEN", "AT1"}, {"REFRESH_TOKEN", "RT1"}, {"WXOPENID", "OPEN1"},
                {"nickname", "Nick2"}, {"sex", "1"}, {"province", "PV"}, {"city", "CT"}, {"country", "CN"},
                {"headimgurl", "https://img/x.png"}, {"privilege", "[\"P1\"]"}};
        for (String[] kv : saved) {
            assertEquals(kv[0], kv[1], sp.getString(kv[0]));
        }
    }

    @Test
    public void failedLoginAndShareResultsToastTheOutcome() throws Exception {
        // Two failed logins, then a successful and a cancelled share, each paired by index with
        // its error code and expected toast.
        BaseResp[] resps = {new SendAuth.Resp(), new SendAuth.Resp(), new SendMessageToWX.Resp(), new SendMessageToWX.Resp()};
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
                BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL};
        String[] toasts = {"登录失败", "登录失败", "微信分享成功", "分享失败"};
        for (int i = 0; i < resps.length; i++) {
            resps[i].errCode = codes[i];
            // Clearing recorded toasts makes the latest toast belong to this case alone.
            ShadowToast.reset();
            Activity a = start(WXEntryActivity.class, resps[i]);
            assertEquals("case " + i, toasts[i], ShadowToast.getTextOfLatestToast());
            // Only the first three cases are checked for finishing; the cancelled share's state is
            // not asserted.
            if (i < 3) {
                assertTrue("case " + i, a.isFinishing());
            }
        }
    }

    /**
     * Collects every String posted to the default EventBus while registered. With the default
     * thread mode, each event arrives on the posting thread during the post call.
     */
    public static class Posts {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String s) {
            got.add(s);
        }
    }

    @Test
    public void payResultPostsTheEventNamedForPayType() throws Exception {
        // Each row gives pay_type, the PayResp error code, and the one event name the pay activity
        // must post for codes 0, -1 and -2.
        String[][] cases = {
                {"orderPay", "0", "orderPaySucess"}, {"orderPay", "-1", "orderPayError"}, {"orderPay", "-2", "errorPay"},
                {"listPay", "0", "orderListPaySucess"}, {"listPay", "-1", "orderListPayError"}, {"listPay", "-2", "listPayErrorPay"}};
        Posts posts = new Posts();
        // Registration spans the whole loop, and the finally block unregisters so the default bus
        // does not keep this subscriber after the test.
        EventBus.getDefault().register(posts);
        try {
            for (String[] c : cases) {
                SPUtils.getInstance().put("pay_type", c[0]);
                PayResp resp = new PayResp();
                resp.errCode = Integer.parseInt(c[1]);
                // Cleared per case, so the comparison with List.of proves exactly one event, and
                // the right one, was posted for this case.
                posts.got.clear();
                Activity a = start(WXPayEntryActivity.class, resp);
                assertEquals(c[0] + " " + c[1], List.of(c[2]), posts.got);
                assertTrue(c[0] + " " + c[1], a.isFinishing());
            }
        } finally {
            EventBus.getDefault().unregister(posts);
        }
    }
}
