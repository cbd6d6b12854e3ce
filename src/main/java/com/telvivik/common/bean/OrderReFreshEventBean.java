package com.telvivik.common.bean;

/** posted on EventBus when a push message concerns an order: order lists reload */
public class OrderReFreshEventBean {
}
