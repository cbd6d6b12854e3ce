/*
 * Holds a table order read for printing: the shop, table and order number, the payment type, the
 * items as GoodsDetBean, the total, the seat and discount amounts, and a remark. type selects the
 * kind of ticket. Every amount is kept as text, and no setters are declared.
 */
package com.telvivik.common.bean;

import java.util.List;

/** a scanned table order, printed as a bill or a kitchen ticket */
public class FoodOrderPrintBean {
    /** 1: the kitchen ticket */
    private int type;
    private String shopname;
    private String tableNumber;
    private String number;
    private String payType;
    private List<GoodsDetBean> detBeans;
    private String allCost;
    private String seatname;
    private String seatcost;
    private String disCost;
    private String remark;

    public int getType() {
        return type;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public String getNumber() {
        return number;
    }

    public String getPayType() {
        return payType;
    }

    public List<GoodsDetBean> getDetBeans() {
        return detBeans;
    }

    public String getAllCost() {
        return allCost;
    }

    public String getSeatname() {
        return seatname;
    }

    public String getSeatcost() {
        return seatcost;
    }

    public String getDisCost() {
        return disCost;
    }

    public String getRemark() {
        return remark;
    }
}
