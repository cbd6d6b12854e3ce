/*
 * Part of the EasyHttp replacement (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(HttpUrl url) {
        // Sends no query parameters, unlike EasyHttp's GetRequest, whose params are added to the
        // query.
        return new Request.Builder().url(url).get().build();
    }
}
