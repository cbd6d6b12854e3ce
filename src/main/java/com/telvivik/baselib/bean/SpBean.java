package com.telvivik.baselib.bean;

/** keys of the settings in SPUtils */
public class SpBean {
    /** the push token */
    public static final String CLIENTID = "CLIENTID";
}
