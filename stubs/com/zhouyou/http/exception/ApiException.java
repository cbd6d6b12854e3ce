/*
 * Part of the EasyHttp replacement (see com.zhouyou.http.EasyHttp).
 */
package com.zhouyou.http.exception;

/** why a request failed */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
