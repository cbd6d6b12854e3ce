/*
 * Carries an order receipt filled from the shop server's JSON, whose keys are the field names, as
 * the test's answer shows. Lines of name and value make up dnotime, userinfo and the cost lists
 * inside goodsinfo, while goodsinfo.det lists the items. SunmiPrintHelper passes the whole object
 * to BLEPrintUtil.print to get the bytes it prints.
 */
package com.telvivik.baselib.bean;

import java.util.List;

/** an order's receipt as the shop server sends it for printing */
public class PrintOrderDeatil {
    private String headtopcontent;
    private String headbtcontent;
    /**
     * Name and value lines with the same shape as userinfo; the test sends two of them.
     */
    private List<OrdercostBean> dnotime;
    private GoodsinfoBean goodsinfo;
    private String content;
    private List<OrdercostBean> userinfo;
    /**
     * Has a getter but no setter, so only decoding or reflection fills it. The test's answers use
     * 1 and 0, and expect a toast only for 1 with error false.
     */
    private int is_autoprint;

    public String getHeadtopcontent() {
        return headtopcontent;
    }

    public void setHeadtopcontent(String headtopcontent) {
        this.headtopcontent = headtopcontent;
    }

    public String getHeadbtcontent() {
        return headbtcontent;
    }

    public void setHeadbtcontent(String headbtcontent) {
        this.headbtcontent = headbtcontent;
    }

    public List<OrdercostBean> getDnotime() {
        return dnotime;
    }

    public void setDnotime(List<OrdercostBean> dnotime) {
        this.dnotime = dnotime;
    }

    public GoodsinfoBean getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(GoodsinfoBean goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<OrdercostBean> getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(List<OrdercostBean> userinfo) {
        this.userinfo = userinfo;
    }

    public int getIs_autoprint() {
        return is_autoprint;
    }

    /** a name and a value, printed on one line */
    public static class OrdercostBean {
        private String name;
        private String value;
        /**
         * Has a setter but no getter, unlike font_location, which has both.
         */
        private int font_style;
        private int font_location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setFont_style(int font_style) {
            this.font_style = font_style;
        }

        public int getFont_location() {
            return font_location;
        }

        public void setFont_location(int font_location) {
            this.font_location = font_location;
        }
    }

    /**
     * The goods part of the receipt. det holds the items, and costdetail and ordercost hold name
     * and value lines.
     */
    public static class GoodsinfoBean {
        private List<DetBean> det;
        private List<OrdercostBean> costdetail;
        private List<OrdercostBean> ordercost;

        public List<DetBean> getDet() {
            return det;
        }

        public void setDet(List<DetBean> det) {
            this.det = det;
        }

        public List<OrdercostBean> getCostdetail() {
            return costdetail;
        }

        public void setCostdetail(List<OrdercostBean> costdetail) {
            this.costdetail = costdetail;
        }

        public List<OrdercostBean> getOrdercost() {
            return ordercost;
        }

        public void setOrdercost(List<OrdercostBean> ordercost) {
            this.ordercost = ordercost;
        }
    }

    /** one item of the order */
    public static class DetBean {
        private String goodsname;
        /**
         * Kept as text, not a number; the test sends it as "*1", sign included.
         */
        private String goodscount;
        /**
         * Also text, so no arithmetic is done on the sum here.
         */
        private String goodssum;

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodscount() {
            return goodscount;
        }

        public void setGoodscount(String goodscount) {
            this.goodscount = goodscount;
        }

        public String getGoodssum() {
            return goodssum;
        }

        public void setGoodssum(String goodssum) {
            this.goodssum = goodssum;
        }
    }
}
