/*
 * One ordered item on a table order's print: its name, count, unit price, line sum and chosen
 * attributes. The count is an int, and the money amounts are text.
 */
package com.telvivik.common.bean;

/** one item of a table order */
public class GoodsDetBean {
    private String goodsname;
    private int goodscount;
    private String goodscost;
    private String goodssum;
    private String goodsattr;

    public String getGoodsname() {
        return goodsname;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public String getGoodscost() {
        return goodscost;
    }

    public String getGoodssum() {
        return goodssum;
    }

    public String getGoodsattr() {
        return goodsattr;
    }
}
