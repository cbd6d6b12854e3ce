/*
 * Holds the server's error flag and its payload of type T, read through getters.
 */
package com.telvivik.baselib.bean;

/** the shop server's answer: {"error":false,"msg":...} */
public class BaseResult<T> {
    private boolean error;
    private T msg;

    public boolean isError() {
        return error;
    }

    public T getMsg() {
        return msg;
    }
}
