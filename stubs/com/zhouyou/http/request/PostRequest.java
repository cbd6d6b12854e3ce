/*
 * Part of the EasyHttp replacement (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.request;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** a POST whose params go as form fields */
public class PostRequest extends BaseRequest {

    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, String value) {
        form.add(key, value);
        return this;
    }

    @Override
    protected Request build(HttpUrl url) {
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
