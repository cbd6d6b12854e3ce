package com.my.paotui.handorder;

/**
 * The group hand-order screen: the hand-order screen's layout and clicks, bound by
 * GHandOrderActivity_ViewBinding.
 */
public class GHandOrderActivity extends HandOrderActivity {
}
