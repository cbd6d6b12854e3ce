/*
 * Part of the EasyHttp replacement (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    protected final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request build(HttpUrl url);

    /** sends the request; the callback hears the body or the error on the main thread */
    public void execute(SimpleCallBack<String> callBack) {
        // Returns nothing, unlike EasyHttp's execute, which hands back a Disposable that cancels
        // the request, so a request sent here can't be cancelled.
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl;
        try {
            httpUrl = EasyHttp.getInstance().resolve(url);
        } catch (IllegalArgumentException e) {
            main.post(() -> callBack.onError(new ApiException(e)));
            return;
        }
        EasyHttp.getInstance().getOkHttpClient().newCall(build(httpUrl)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new ApiException(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        main.post(() -> callBack.onSuccess(body));
                    } else {
                        ApiException e = new ApiException(new IOException("HTTP " + r.code()));
                        main.post(() -> callBack.onError(e));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
