/*
 * Builds ESC/POS byte streams for three kinds of ticket and sends them to a Bluetooth LE printer
 * through FastBle's BleManager. Each builder encodes its text as GBK and places raw control bytes
 * (reset, alignment, character size, and a paper cut in two of them) around the text segments at
 * computed offsets. It then concatenates the segments into one array, and any exception inside a
 * builder yields an empty array instead. checkDevice queues a finished stream in the static
 * dataList and, when no job is ahead of it, connects to the printer address stored in SPUtils if
 * needed. sendData writes the head of the queue and, from its write callbacks, removes it and
 * starts the next one, so jobs print one at a time in arrival order.
 */
package com.telvivik.common.utils;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.telvivik.baselib.base.BaseApplication;
import com.telvivik.baselib.bean.PrintOrderDeatil;
import com.telvivik.baselib.utils.DateUtils;
import com.telvivik.baselib.utils.EmptyUtils;
import com.telvivik.baselib.utils.LoggerUtils;
import com.telvivik.baselib.utils.SPUtils;
import com.telvivik.baselib.utils.UiUtils;
import com.telvivik.common.R;
import com.telvivik.common.bean.FoodOrderPrintBean;
import com.telvivik.common.bean.GoodsDetBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Each of the three builders starts its stream with the ESC @ and line-feed bytes, so every job
 * resets the printer's size and alignment modes before printing, whatever the previous job left
 * set.
 */
public class BLEPrintUtil {
    /**
     * ESC @ initialization; the builders write these same two bytes inline at the start of each
     * stream.
     */
    public static final byte[] RESET = {0x1b, 0x40};
    /**
     * ESC a n: the last byte selects left (0x00), center (0x01) or right (0x02). The builders use
     * 0x01 for titles, 0x02 for the paid-amount label in print, and 0x00 to return to the left
     * edge.
     */
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};

    /**
     * 居中对齐
     */
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    /**
     * 靠右对齐
     *
     */
    public static final byte[] ALIGN_RIGHT = {0x1b, 0x61, 0x02};

    /**
     * ESC E n: a last byte of 0x01 turns emphasized printing on, and BOLD_CANCEL's 0x00 turns it
     * off, so text after BOLD stays emphasized until BOLD_CANCEL or a reset is sent.
     */
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};

    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};
    /**
     * 字体放大一倍
     */
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1d, 0x21, 0x11};
    /**
     * 宽度放大一倍
     */
    public static final byte[] DOUBLE_WIDTH = {0x1d, 0x21, 0x10};
    /**
     * 高度放大一倍
     */
    public static final byte[] DOUBLE_HEIGHT = {0x1d, 0x21, 0x01};
    /**
     * 字体正常
     */
    public static final byte[] NORMAL = {0x1d, 0x21, 0x00};
    /**
     * 行间距为默认值
     */
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};
    /**
     * FIFO of print jobs. checkDevice appends each job, and a job is removed after its last
     * packet is written or when it fails. Because this is a static field, jobs from every
     * caller share one queue.
     */
    private static LinkedList<byte[]> dataList = new LinkedList<>();

    /**
     * Builds a fixed sample order with the entry counts print reads: two dnotime entries, one
     * goods row, one cost detail, two ordercost entries and two userinfo entries.
     * print(posTest(n)) therefore yields a complete ticket and exercises the font_location 0 and 1
     * branches. The goods name has 4 characters and its sum 7, so it takes print's single-row
     * path.
     */
    public static PrintOrderDeatil posTest(int count) {
        PrintOrderDeatil deatil = new PrintOrderDeatil();
        deatil.setHeadtopcontent("外卖配送#15");

        deatil.setHeadbtcontent("示例饭店");
        List<PrintOrderDeatil.OrdercostBean> ordercostBeans = new ArrayList<>();

        PrintOrderDeatil.OrdercostBean ordercostBean = new PrintOrderDeatil.OrdercostBean();
        ordercostBean.setName("订单编号:");
        ordercostBean.setValue("1602752892535500");

        PrintOrderDeatil.OrdercostBean ordercostBean1 = new PrintOrderDeatil.OrdercostBean();
        ordercostBean1.setName("交易时间:");
        ordercostBean1.setValue("2020-10-15 17:08:12");
        ordercostBeans.add(ordercostBean);
        ordercostBeans.add(ordercostBean1);
        // print joins entries 0 and 1 of this list on two lines, so a sample with fewer than two
        // would make print fail and return an empty array.
        deatil.setDnotime(ordercostBeans);

        PrintOrderDeatil.GoodsinfoBean goodsinfoBean = new PrintOrderDeatil.GoodsinfoBean();

        List<PrintOrderDeatil.DetBean> detBeans = new ArrayList<>();
        PrintOrderDeatil.DetBean detBean = new PrintOrderDeatil.DetBean();
        detBean.setGoodsname("霸王鳖鸡");
        detBean.setGoodscount("*1");
        detBean.setGoodssum("166.88元");
        detBeans.add(detBean);
        goodsinfoBean.setDet(detBeans);

        List<PrintOrderDeatil.OrdercostBean> ordercostBeans1 = new ArrayList<>();
        PrintOrderDeatil.OrdercostBean ordercostBean2 = new PrintOrderDeatil.OrdercostBean();
        ordercostBean2.setName("包装费");
        ordercostBean2.setValue("5元");
        ordercostBeans1.add(ordercostBean2);
        goodsinfoBean.setCostdetail(ordercostBeans1);

        List<PrintOrderDeatil.OrdercostBean> ordercostBeans2 = new ArrayList<>();
        PrintOrderDeatil.OrdercostBean ordercostBean3 = new PrintOrderDeatil.OrdercostBean();
        PrintOrderDeatil.OrdercostBean ordercostBean4 = new PrintOrderDeatil.OrdercostBean();
        ordercostBean3.setName("原价：");
        ordercostBean3.setValue("10元");
        ordercostBean3.setFont_style(0);
        ordercostBeans2.add(ordercostBean3);
        ordercostBean4.setName("实付：");
        ordercostBean4.setValue("5元");
        ordercostBean4.setFont_style(1);
        ordercostBeans2.add(ordercostBean4);
        // print writes entry 0 as name plus value in the right column and entry 1 as the
        // right-aligned, enlarged paid amount.
        goodsinfoBean.setOrdercost(ordercostBeans2);
        deatil.setGoodsinfo(goodsinfoBean);

        deatil.setContent("sdfsadfewtetetret");
        List<PrintOrderDeatil.OrdercostBean> ordercostBeans3 = new ArrayList<>();
        PrintOrderDeatil.OrdercostBean ordercostBean5 = new PrintOrderDeatil.OrdercostBean();
        PrintOrderDeatil.OrdercostBean ordercostBean6 = new PrintOrderDeatil.OrdercostBean();
        ordercostBean5.setName("werwer");
        ordercostBean5.setValue("13800000000");
        ordercostBean5.setFont_location(0);

        ordercostBeans3.add(ordercostBean5);

        ordercostBean6.setName("地址：");
        ordercostBean6.setValue("测试地址测试地址");
        // A value of 1 makes print put this entry's name and value on a plain new line; entry 0
        // above is always printed as two columns whatever its font_location.
        ordercostBean6.setFont_location(1);
        ordercostBeans3.add(ordercostBean6);

        deatil.setUserinfo(ordercostBeans3);


        return deatil;
    }

    /**
     * Builds the delivery ticket as one array: an enlarged centered title, a centered subtitle,
     * two order fields, the goods table with cost details, a right-aligned enlarged paid amount,
     * an optional remark, an enlarged customer block, and a closing line with a paper cut. It
     * needs a non-null title and at least two ordercost and two userinfo entries. A shortfall
     * throws inside the try, and the method then returns an empty array rather than a partial
     * ticket.
     */
    public static byte[] print(PrintOrderDeatil printInfo) {
        byte[] top = new byte[0];
        byte[] head = new byte[0];
        byte[] orderTime = new byte[0];
        byte[] custom = new byte[0];
        byte[] goods = new byte[0];
        byte[] price = new byte[0];
        byte[] markcontent = new byte[0];
        byte[] footer = new byte[0];
        byte[] diner = new byte[0];

        try {
            // ESC @ reset, line feed, GS ! enlarged font, ESC a alignment, then the title
            int headtopLength = printInfo.getHeadtopcontent().getBytes("GBK").length + 15;
            // The 15 extra bytes are the 9-byte prefix plus the 6 closing bytes. For the sample
            // title 外卖配送#15, GBK gives 4×2 + 3 = 11 bytes, so the array holds 26: prefix at 0–8,
            // title at 9–19, ESC a 0 at 20–22 and GS ! 0 at 23–25.
            head = new byte[headtopLength];
            head[0] = 0x1b;
            head[1] = 0x40;
            head[2] = 0x0A;
            head[3] = 0x1d;
            head[4] = 0x21;
            // GS ! stores the width factor minus one in the high nibble and the height factor
            // minus one in the low nibble, so 0x22 prints the title at three times width and
            // height.
            head[5] = 0x22;

            head[6] = 0x1b;
            head[7] = 0x61;
            head[8] = 0x01;
            // The title's GBK bytes go right after the 9-byte prefix. The string is encoded the
            // same way here and in the length above, so the copy fills exactly the gap left before
            // the 6 closing bytes.
            System.arraycopy(printInfo.getHeadtopcontent().getBytes("GBK"), 0, head, 8 + 1, printInfo.getHeadtopcontent().getBytes("GBK").length);

            // back to left alignment and normal font size
            head[headtopLength - 6] = 0x1b;
            head[headtopLength - 5] = 0x61;
            head[headtopLength - 4] = 0x00;


            head[headtopLength - 3] = 0x1d;
            head[headtopLength - 2] = 0x21;
            head[headtopLength - 1] = 0x00;

            // Subtitle line: two line feeds, the subtitle centered by EncodingUtil.printCenter,
            // then a 32-dash separator, all at the normal size restored by head's last bytes.
            String b = "\n\n" + EncodingUtil.printCenter(printInfo.getHeadbtcontent()) + "\n--------------------------------";

            top = b.getBytes("GBK");


            String b1 = "";
            // The order-field block reads entries 0 and 1 and prints each name and value on its
            // own line. When isNotEmpty fails, orderTime stays zero-length; a one-entry list
            // throws and empties the whole result.
            if (EmptyUtils.isNotEmpty(printInfo.getDnotime())) {
                b1 = "\n" + printInfo.getDnotime().get(0).getName() + printInfo.getDnotime().get(0).getValue() + "\n"
                        + printInfo.getDnotime().get(1).getName() + printInfo.getDnotime().get(1).getValue();
                orderTime = b1.getBytes("GBK");
            }
            // custom is placed twice: once after the order fields and again at the end of the
            // customer block in diner.
            String b12 = "\n--------------------------------\n";
            custom = b12.getBytes("GBK");

            // The goods table is built only when goodsinfo passes isNotEmpty. Its header row holds
            // three resource strings laid out by printThreeData, followed by the item rows, the
            // cost details and ordercost entry 0.
            if (EmptyUtils.isNotEmpty(printInfo.getGoodsinfo())) {
                StringBuilder b4 = new StringBuilder();
                b4.append(EncodingUtil.printThreeData(UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1075),
                        UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1076),
                        UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1077)));
                b4.append("\n--------------------------------\n");
                for (PrintOrderDeatil.DetBean detBeans : printInfo.getGoodsinfo().getDet()) {
                    // Item rows wrap on two limits counted in Java chars, not GBK bytes: the name
                    // with all spaces removed may have 6, the sum 8. Four cases follow: both fit
                    // on one row, both too long, only the name too long, or only the sum too long.
                    // The count is printed only on an item's first row, and continuation rows
                    // carry only the pieces of the split fields.
                    if (detBeans.getGoodsname().replace(" ", "").length() <= 6 && detBeans.getGoodssum().length() <= 8) {
                        b4.append("\n");
                        b4.append(EncodingUtil.printThreeData(detBeans.getGoodsname().replace(" ", ""), detBeans.getGoodscount(), detBeans.getGoodssum()));

                    } else if (detBeans.getGoodsname().replace(" ", "").length() > 6 && detBeans.getGoodssum().length() > 8) {
                        // Both fields are split by PrintUtil.splitStringByLength with limits 6 and
                        // 8, and the longer piece list sets the number of rows; where one list
                        // runs out, that column is blank. For example, if the name gives 3 pieces
                        // and the sum 2, the rows are name0/count/sum0, then name1/blank/sum1,
                        // then name2/blank/blank.
                        String[] split = PrintUtil.splitStringByLength(detBeans.getGoodsname().replace(" ", ""), 6);
                        String[] split1 = PrintUtil.splitStringByLength(detBeans.getGoodssum(), 8);
                        if (split.length >= split1.length) {
                            for (int i = 0; i < split.length; i++) {
                                b4.append("\n");
                                if (i == 0) {
                                    b4.append(EncodingUtil.printThreeData(split[i], detBeans.getGoodscount(), i < split1.length ? split1[i] : ""));
                                } else {
                                    b4.append(EncodingUtil.printThreeData(split[i], "", i < split1.length ? split1[i] : ""));
                                }
                            }
                        } else {
                            // Here the sum has more pieces, so the rows follow the sum pieces, and
                            // the name column turns blank once the name pieces run out.
                            for (int i = 0; i < split1.length; i++) {
                                b4.append("\n");
                                if (i == 0) {
                                    b4.append(EncodingUtil.printThreeData(i < split.length ? split[i] : "", detBeans.getGoodscount(), detBeans.getGoodssum()));
                                } else {
                                    b4.append(EncodingUtil.printThreeData(i < split.length ? split[i] : "", "", i < split1.length ? split1[i] : ""));
                                }
                            }
                        }
                    } else if (detBeans.getGoodsname().replace(" ", "").length() > 6 && detBeans.getGoodssum().length() <= 8) {
                        // Name too long but sum fits: the first row carries the first name piece
                        // with the count and the full sum, and each further row carries only the
                        // next name piece.
                        String[] split = PrintUtil.splitStringByLength(detBeans.getGoodsname().replace(" ", ""), 6);
                        for (int i = 0; i < split.length; i++) {
                            b4.append("\n");
                            if (i == 0) {
                                b4.append(EncodingUtil.printThreeData(split[i], detBeans.getGoodscount(), detBeans.getGoodssum()));

                            } else {
                                b4.append(EncodingUtil.printThreeData(split[i], "", ""));

                            }
                        }
                    } else {
                        // Remaining case, where the name fits and the sum is longer than 8: the
                        // first row carries the name, count and first sum piece, and each further
                        // row carries only the next sum piece in the right column.
                        String[] split = PrintUtil.splitStringByLength(detBeans.getGoodssum(), 8);
                        for (int i = 0; i < split.length; i++) {
                            b4.append("\n");
                            if (i == 0) {
                                b4.append(EncodingUtil.printThreeData(detBeans.getGoodsname().replace(" ", ""), detBeans.getGoodscount(), split[i]));

                            } else {
                                b4.append(EncodingUtil.printThreeData("", "", split[i]));

                            }
                        }
                    }

                }

                b4.append("\n--------------------------------");
                // Each cost detail becomes one two-column row, name on the left and value on the
                // right, under a separator.
                for (PrintOrderDeatil.OrdercostBean ordercostBean : printInfo.getGoodsinfo().getCostdetail()) {
                    b4.append("\n");
                    b4.append(EncodingUtil.printTwoColumn(ordercostBean.getName(), ordercostBean.getValue()));

                }

                b4.append("\n--------------------------------\n");

                // Ordercost entry 0 is written as its name and value joined, in the third column
                // with the first two left blank.
                b4.append(EncodingUtil.printThreeData("", "", printInfo.getGoodsinfo().getOrdercost().get(0).getName() + printInfo.getGoodsinfo().getOrdercost().get(0).getValue()));

                goods = b4.toString().getBytes("GBK");
            }

            // Ordercost entry 1 is read outside the goodsinfo check. A goodsinfo with at least two
            // ordercost entries is therefore required even though the goods table itself is
            // optional; otherwise this throws and the method returns an empty array.
            byte[] c1 = printInfo.getGoodsinfo().getOrdercost().get(1).getName().getBytes("GBK");
            byte[] c2 = printInfo.getGoodsinfo().getOrdercost().get(1).getValue().getBytes("GBK");

            byte[] c3 = "\n--------------------------------\n".getBytes("GBK");
            // right-aligned label, enlarged amount, then normal font and left alignment again
            int priceLength = c1.length + 12 + c2.length + c3.length;
            // The 12 control bytes are ESC a 2, ESC ! 0x11, ESC ! 0 and ESC a 0. With the sample's
            // 实付： (6 GBK bytes), 5元 (3 bytes) and the 34-byte separator, the length is 55: ESC a 2
            // at 0–2, label at 3–8, ESC ! 0x11 at 9–11, amount at 12–14, ESC ! 0 at 15–17, ESC a 0
            // at 18–20, and separator at 21–54.
            price = new byte[priceLength];
            price[0] = 0x1b;
            price[1] = 0x61;
            price[2] = 0x02;
            System.arraycopy(c1, 0, price, 2 + 1, c1.length);

            // The size change goes straight after the label, so only the amount (c2) is enlarged;
            // the amount starts at c1 + 6.
            price[2 + 1 + c1.length] = 0x1b;
            price[2 + 1 + c1.length + 1] = 0x21;
            price[2 + 1 + c1.length + 2] = 0x11;

            System.arraycopy(c2, 0, price, 2 + 1 + c1.length + 3, c2.length);

            // 2 + 1 + c1 + 2 + c2 + 1 simplifies to c1 + c2 + 6, the first byte after the amount.
            // The six bytes from there restore normal size and left alignment before the
            // separator.
            price[2 + 1 + c1.length + 2 + c2.length + 1] = 0x1b;
            price[2 + 1 + c1.length + 2 + c2.length + 2] = 0x21;
            price[2 + 1 + c1.length + 2 + c2.length + 3] = 0x00;

            price[2 + 1 + c1.length + 2 + c2.length + 4] = 0x1b;
            price[2 + 1 + c1.length + 2 + c2.length + 5] = 0x61;
            price[2 + 1 + c1.length + 2 + c2.length + 6] = 0x00;

            // c1 + 12 + c2 is the first byte after all 12 control bytes, so the separator fills
            // the array exactly to its end.
            System.arraycopy(c3, 0, price, c1.length + 12 + c2.length, c3.length);

            // The remark line is added only when content passes isNotEmpty; its label is resource
            // string com_s078 followed by a full-width colon.
            if (EmptyUtils.isNotEmpty(printInfo.getContent())) {
                String remarkText = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s078) +
                        "：" + printInfo.getContent() + "\n--------------------------------";
                markcontent = remarkText.getBytes("GBK");
            }

            // Userinfo entry 0 always prints as two columns with no leading line feed, because
            // diner supplies the line feed before it; entries 0 and 1 are both required.
            b = EncodingUtil.printTwoColumn(printInfo.getUserinfo().get(0).getName(), printInfo.getUserinfo().get(0).getValue());
            byte[] userLine1 = b.getBytes("GBK");


            String userText2;
            // font_location picks the layout of entries 1–3. A value of 2 puts name and value
            // joined in the right column, 1 prints them joined on a plain new line, and any other
            // value puts the name left and the value right. Each variant starts with a line feed,
            // either inside the text or as the left column.
            if (printInfo.getUserinfo().get(1).getFont_location() == 2) {
                userText2 = EncodingUtil.printTwoColumn("\n", printInfo.getUserinfo().get(1).getName() + printInfo.getUserinfo().get(1).getValue());
            } else if (printInfo.getUserinfo().get(1).getFont_location() == 1) {
                userText2 = "\n" + printInfo.getUserinfo().get(1).getName() + printInfo.getUserinfo().get(1).getValue();
            } else {
                userText2 = EncodingUtil.printTwoColumn("\n" + printInfo.getUserinfo().get(1).getName(), printInfo.getUserinfo().get(1).getValue());
            }
            byte[] userLine2 = userText2.getBytes("GBK");

            String userText3;
            byte[] userLine3 = new byte[0];
            // Entries 2 and 3 are optional and follow the same rules; entries past index 3 are not
            // printed.
            if (printInfo.getUserinfo().size() > 2) {
                if (printInfo.getUserinfo().get(2).getFont_location() == 2) {
                    userText3 = EncodingUtil.printTwoColumn("\n", printInfo.getUserinfo().get(2).getName() + printInfo.getUserinfo().get(2).getValue());
                } else if (printInfo.getUserinfo().get(2).getFont_location() == 1) {
                    userText3 = "\n" + printInfo.getUserinfo().get(2).getName() + printInfo.getUserinfo().get(2).getValue();
                } else {
                    userText3 = EncodingUtil.printTwoColumn("\n" + printInfo.getUserinfo().get(2).getName(), printInfo.getUserinfo().get(2).getValue());
                }
                userLine3 = userText3.getBytes("GBK");
            }

            String userText4;
            byte[] userLine4 = new byte[0];
            if (printInfo.getUserinfo().size() > 3) {
                if (printInfo.getUserinfo().get(3).getFont_location() == 2) {
                    userText4 = EncodingUtil.printTwoColumn("\n", printInfo.getUserinfo().get(3).getName() + printInfo.getUserinfo().get(3).getValue());
                } else if (printInfo.getUserinfo().get(3).getFont_location() == 1) {
                    userText4 = "\n" + printInfo.getUserinfo().get(3).getName() + printInfo.getUserinfo().get(3).getValue();
                } else {
                    userText4 = EncodingUtil.printTwoColumn("\n" + printInfo.getUserinfo().get(3).getName(), printInfo.getUserinfo().get(3).getValue());
                }
                userLine4 = userText4.getBytes("GBK");
            }

            // The 4 extra bytes are the line feed and ESC ! 0x11 written first. The customer lines
            // after them all print at that enlarged size, then the separator (custom).
            int dinerLength = userLine1.length + userLine2.length + userLine3.length + userLine4.length + 4 + custom.length;
            diner = new byte[dinerLength];
            // line feed, then ESC ! enlarged font for the customer block
            diner[0] = 0x0a;
            diner[1] = 0x1b;
            diner[2] = 0x21;
            diner[3] = 0x11;
            System.arraycopy(userLine1, 0, diner, 4, userLine1.length);
            System.arraycopy(userLine2, 0, diner, userLine1.length + 4, userLine2.length);
            System.arraycopy(userLine3, 0, diner, userLine1.length + userLine2.length + 4, userLine3.length);
            System.arraycopy(userLine4, 0, diner, userLine1.length + userLine2.length + userLine3.length + 4, userLine4.length);
            // the separator line closes the customer block
            System.arraycopy(custom, 0, diner, userLine1.length + userLine2.length + userLine3.length + userLine4.length + 4, custom.length);

            // The closing text is resource com_s1078 in the middle of three columns, with two line
            // feeds before it and four after it.
            b = "\n\n" + EncodingUtil.printThreeData("", UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1078), "") + "\n\n\n\n";
            byte[] p = b.getBytes("GBK");
            // The 3 extra bytes hold the cut command written after the text.
            int pLength = p.length + 3;
            footer = new byte[pLength];
            // GS V A: cut the paper
            footer[pLength - 3] = 0x1d;
            footer[pLength - 2] = 0x56;

            footer[pLength - 1] = 0x41;

            // The text is copied to the front, so the cut bytes in the last three positions end
            // the stream.
            System.arraycopy(p, 0, footer, 0, p.length);

            // Segments are laid out as head, top, orderTime, custom, goods, price, markcontent,
            // diner, footer, and each offset is the sum of the lengths before it. Zero-length
            // optional segments add nothing. headtopLength, priceLength, dinerLength and pLength
            // equal the lengths of their arrays, so the total matches the copies exactly.
            byte[] data = new byte[headtopLength + top.length + orderTime.length + custom.length + goods.length
                    + priceLength + markcontent.length + dinerLength + pLength];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(top, 0, data, head.length, top.length);
            System.arraycopy(orderTime, 0, data, head.length + top.length, orderTime.length);
            System.arraycopy(custom, 0, data, head.length + top.length + orderTime.length, custom.length);
            System.arraycopy(goods, 0, data, head.length + top.length + orderTime.length + custom.length, goods.length);
            System.arraycopy(price, 0, data, head.length + top.length + orderTime.length + custom.length + goods.length,  priceLength);
            System.arraycopy(markcontent, 0, data, head.length + top.length + orderTime.length + custom.length + goods.length + priceLength,  markcontent.length);
            System.arraycopy(diner, 0, data, head.length + top.length + orderTime.length + custom.length + goods.length+ priceLength + markcontent.length,  dinerLength);
            System.arraycopy(footer, 0, data, head.length + top.length + orderTime.length + custom.length + goods.length
                    + priceLength +markcontent.length + dinerLength, pLength);


            return data;

        } catch (Exception e) {
            // Any failure (an unsupported encoding name, a null field or a short list) is only
            // logged at debug level, and the empty array below is returned in place of a partial
            // ticket.
            Log.d("tag", "错误信息2：" + e.toString());
        }
        return new byte[0];
    }

    /**
     * Builds a table-service ticket whose layout depends on getType(). Type 1 gives a ticket
     * titled 制作单 with the order number, table number, name-and-portion rows, attributes and an
     * optional remark. Any other type gives a ticket titled with the table number, a centered 客单
     * line, a three-column goods table and the dish total. Any exception yields an empty array.
     */
    public static byte[] printScanMakeOrder(FoodOrderPrintBean b) {
        byte[] top = new byte[0];
        byte[] orderTime = new byte[0];
        byte[] custom = new byte[0];
        byte[] goods = new byte[0];
        byte[] content = new byte[0];
        byte[] header = new byte[0];


        try {
            // The title's byte length: the literal 制作单 (6 GBK bytes) for type 1, otherwise the
            // table number's GBK bytes.
            int topStrB = b.getType() == 1 ? "制作单".getBytes("GBK").length : b.getTableNumber().getBytes("GBK").length;

            // 12 is the 9-byte prefix (ESC @, line feed, GS ! 0x11, ESC a 1) plus ESC a 0 at the
            // end; for type 1 the header is 18 bytes, with the prefix at 0–8, the title at 9–14
            // and ESC a 0 at 15–17. Unlike print, no GS ! 0 follows, so the double width and
            // height set in the prefix stay in effect for the text after it.
            int headLength = topStrB + 12;

            header = new byte[headLength];

            header[0] = 0x1b;
            header[1] = 0x40;
            header[2] = 0x0A;
            header[3] = 0x1d;
            header[4] = 0x21;
            header[5] = 0x11;

            header[6] = 0x1b;
            header[7] = 0x61;
            header[8] = 0x01;
            // The ternaries choose the same string for the source and the length, so the copy
            // fills positions 9 through headLength − 4.
            System.arraycopy(b.getType() == 1 ? "制作单".getBytes("GBK") : b.getTableNumber().getBytes("GBK"), 0, header, 8 + 1, b.getType() != 1 ? b.getTableNumber().getBytes("GBK").length : "制作单".getBytes("GBK").length);

            header[headLength - 3] = 0x1b;
            header[headLength - 2] = 0x61;
            header[headLength - 1] = 0x00;

            String topStr;
            // Type 1: orderTime holds the order number and top holds the table number, each on a
            // new line, while custom becomes a plain separator. The assembly below prints custom
            // before both.
            if (b.getType() == 1) {
                topStr = "\n" + b.getNumber();
                orderTime = topStr.getBytes("GBK");
                top = ("\n" + b.getTableNumber()).getBytes("GBK");
                topStr = "\n--------------------------------";
            } else {
                // Other types get a centered 客单 in the middle of three columns plus a separator;
                // orderTime and top stay empty.
                topStr = EncodingUtil.printThreeData("", "客单", "") + "\n--------------------------------\n";

            }


            custom = topStr.getBytes("GBK");


            // The goods block is built only when the item list passes isNotEmpty; otherwise goods
            // stays empty and the ticket goes straight from the header lines to the content.
            if (EmptyUtils.isNotEmpty(b.getDetBeans())) {
                StringBuilder b4 = new StringBuilder();
                if (b.getType() != 1) {
                    b4.append(EncodingUtil.printThreeData(UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1075),
                            UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1076),
                            UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1077)));
                    b4.append("\n--------------------------------\n");
                }

                for (GoodsDetBean detBean : b.getDetBeans()) {
                    // Non-type-1 rows use the same 6-character name and 8-character sum wrapping
                    // as print; the count is turned into a string by concatenating it with an
                    // empty string.
                    if (b.getType() != 1) {
                        if (detBean.getGoodsname().replace(" ", "").length() <= 6 && detBean.getGoodssum().length() <= 8) {
                            b4.append("\n");
                            b4.append(EncodingUtil.printThreeData(detBean.getGoodsname().replace(" ", ""), detBean.getGoodscount() + "", detBean.getGoodssum()));

                        } else if (detBean.getGoodsname().replace(" ", "").length() > 6 && detBean.getGoodssum().length() > 8) {
                            String[] split = PrintUtil.splitStringByLength(detBean.getGoodsname().replace(" ", ""), 6);
                            String[] split1 = PrintUtil.splitStringByLength(detBean.getGoodssum(), 8);
                            if (split.length >= split1.length) {
                                for (int i = 0; i < split.length; i++) {
                                    b4.append("\n");
                                    if (i == 0) {
                                        b4.append(EncodingUtil.printThreeData(split[i], detBean.getGoodscount() + "", i < split1.length ? split1[i] : ""));
                                    } else {
                                        b4.append(EncodingUtil.printThreeData(split[i], "", i < split1.length ? split1[i] : ""));
                                    }
                                }
                            } else {
                                for (int i = 0; i < split1.length; i++) {
                                    b4.append("\n");
                                    if (i == 0) {
                                        b4.append(EncodingUtil.printThreeData(i < split.length ? split[i] : "", detBean.getGoodscount() + "", detBean.getGoodssum()));
                                    } else {
                                        b4.append(EncodingUtil.printThreeData(i < split.length ? split[i] : "", "", i < split1.length ? split1[i] : ""));
                                    }
                                }
                            }

                        } else if (detBean.getGoodsname().replace(" ", "").length() > 6 && detBean.getGoodssum().length() <= 8) {
                            String[] split = PrintUtil.splitStringByLength(detBean.getGoodsname().replace(" ", ""), 6);
                            for (int i = 0; i < split.length; i++) {
                                b4.append("\n");
                                if (i == 0) {
                                    b4.append(EncodingUtil.printThreeData(split[i], detBean.getGoodscount() + "", detBean.getGoodssum()));

                                } else {
                                    b4.append(EncodingUtil.printThreeData(split[i], "", ""));

                                }
                            }
                        } else {
                            String[] split = PrintUtil.splitStringByLength(detBean.getGoodssum(), 8);
                            for (int i = 0; i < split.length; i++) {
                                b4.append("\n");
                                if (i == 0) {
                                    b4.append(EncodingUtil.printThreeData(detBean.getGoodsname().replace(" ", ""), detBean.getGoodscount() + "", split[i]));

                                } else {
                                    b4.append(EncodingUtil.printThreeData("", "", split[i]));

                                }
                            }
                        }
                    } else {
                        // Type 1 rows are two columns, the name without spaces and the count
                        // followed by 份, with no wrapping.
                        b4.append(EncodingUtil.printTwoColumn(detBean.getGoodsname().replace(" ", ""), detBean.getGoodscount() + "份"));

                    }

                    // A non-empty attribute string adds a row after its item, spaces removed, in
                    // the left column.
                    if (EmptyUtils.isNotEmpty(detBean.getGoodsattr())) {

                        b4.append(EncodingUtil.printTwoColumn(detBean.getGoodsattr().replace(" ", ""), ""));
                    }
                }


                b4.append("\n--------------------------------");

                goods = b4.toString().getBytes("GBK");
            }

            // Type 1 ends with the remark when one is set, labeled by resource com_s078 and a
            // full-width colon.
            if (b.getType() == 1) {
                if (EmptyUtils.isNotEmpty(b.getRemark())) {
                    String remarkText = UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s078) + "：" + b.getRemark();
                    content = remarkText.getBytes("GBK");
                }

            } else {
                // Non-kitchen tickets print the dish total instead of the remark.
                if (EmptyUtils.isNotEmpty(b.getAllCost())) {
                    String totalText = EncodingUtil.printTwoColumn("菜品合计:", b.getAllCost()) ;
                    content = totalText.getBytes("GBK");
                }
            }


            byte[] data = new byte[top.length + headLength + orderTime.length + custom.length + goods.length + content.length];

            // The order on paper is header, custom, orderTime, top, goods, content. The total
            // length is the sum of the six segment lengths, headLength being the header's length.
            System.arraycopy(header, 0, data, 0, header.length);
            System.arraycopy(custom, 0, data, header.length, custom.length);
            System.arraycopy(orderTime, 0, data, header.length + custom.length, orderTime.length);
            System.arraycopy(top, 0, data, header.length + custom.length + orderTime.length, top.length);
            System.arraycopy(goods, 0, data, header.length + custom.length + orderTime.length + top.length, goods.length);
            System.arraycopy(content, 0, data, header.length + custom.length + orderTime.length + top.length + goods.length, content.length);

            return data;

        } catch (Exception e) {
            // Failures are logged, and the empty array below is returned.
            Log.d("tag", "错误信息2：" + e.toString());
        }
        return new byte[0];


    }
    /**
     * Builds the pre-settlement bill, titled 预结单, for a table. It holds an enlarged shop name, a
     * table and guest line, optional payment details, a four-column goods table with totals, an
     * enlarged amount line, and a closing line ending in a paper cut. Whether getPayType() is
     * non-empty decides between the paid and unpaid wording in three places. Any exception yields
     * an empty array.
     */
    public static byte[] printScanCostOrder(FoodOrderPrintBean b) {
        byte[] top = new byte[0];
        byte[] order = new byte[0];
        byte[] custom = new byte[0];
        byte[] goods = new byte[0];
        byte[] price = new byte[0];
        byte[] footer = new byte[0];

        try {

            // This uses the same 9-byte prefix as print's title (ESC @, line feed, GS ! 0x22, ESC
            // a 1) plus ESC a 0 after the shop name, hence 12. A 4-character shop name gives 8 GBK
            // bytes and a 20-byte array.
            int headtopLength = b.getShopname().getBytes("GBK").length + 12;
            top = new byte[headtopLength];
            top[0] = 0x1b;
            top[1] = 0x40;
            top[2] = 0x0A;
            top[3] = 0x1d;
            top[4] = 0x21;
            top[5] = 0x22;

            top[6] = 0x1b;
            top[7] = 0x61;
            top[8] = 0x01;
            System.arraycopy(b.getShopname().getBytes("GBK"), 0, top, 8 + 1, b.getShopname().getBytes("GBK").length);

            top[headtopLength - 3] = 0x1b;
            top[headtopLength - 2] = 0x61;
            top[headtopLength - 1] = 0x00;

            String topT = "预结单"+"\n--------------------------------";
            custom = topT.getBytes("GBK");


            String b4 = "";

            b4 = b4 + "\n";
            // The table number goes on the left and getNumber() on the right, under the 人数 label.
            b4 = b4 + EncodingUtil.printTwoColumn("桌号："+b.getTableNumber(), "人数：" + b.getNumber()) + "\n";

            // With a pay type set, three lines are added: the order number, the payment method,
            // and the current time formatted by DateUtils.
            if (EmptyUtils.isNotEmpty(b.getPayType())) {
                b4 = b4 + "订单号："+b.getNumber() + "\n";

                b4=b4+"支付方式："+b.getPayType()+"\n";
                b4=b4+"打印时间："+ DateUtils.millis2String(DateUtils.getNowMills())+"\n";
            }

            b4 = b4 + "--------------------------------\n";
            order = b4.getBytes("GBK");
            // This goods table has a fourth column for the unit price (getGoodscost) between the
            // count and the sum.
            if (EmptyUtils.isNotEmpty(b.getDetBeans())) {
                StringBuilder b41 = new StringBuilder();

                b41.append(EncodingUtil.printFourData(UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1075),
                        UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1076),
                        "单价",
                        UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1077)
                ));

                b41.append("\n--------------------------------\n");

                for (GoodsDetBean detBean : b.getDetBeans()) {

                    // This uses the same wrapping as print (6 name characters, 8 sum characters);
                    // the count and unit price appear only on an item's first row.
                    if (detBean.getGoodsname().replace(" ", "").length() <= 6 && detBean.getGoodssum().length() <= 8) {
                        b41.append("\n");
                        b41.append(EncodingUtil.printFourData(detBean.getGoodsname().replace(" ", ""), detBean.getGoodscount() + "", detBean.getGoodscost(), detBean.getGoodssum()));

                    } else if (detBean.getGoodsname().replace(" ", "").length() > 6 && detBean.getGoodssum().length() > 8) {
                        String[] split = PrintUtil.splitStringByLength(detBean.getGoodsname().replace(" ", ""), 6);
                        String[] split1 = PrintUtil.splitStringByLength(detBean.getGoodssum(), 8);
                        if (split.length >= split1.length) {
                            for (int i = 0; i < split.length; i++) {
                                b41.append("\n");
                                if (i == 0) {
                                    b41.append(EncodingUtil.printFourData(split[i], detBean.getGoodscount() + "", detBean.getGoodscost(), i < split1.length ? split1[i] : ""));
                                } else {
                                    b41.append(EncodingUtil.printFourData(split[i], "", "", i < split1.length ? split1[i] : ""));
                                }
                            }
                        } else {
                            for (int i = 0; i < split1.length; i++) {
                                b41.append("\n");
                                if (i == 0) {
                                    b41.append(EncodingUtil.printFourData(i < split.length ? split[i] : "", detBean.getGoodscount() + "", detBean.getGoodscost(), detBean.getGoodssum()));
                                } else {
                                    b41.append(EncodingUtil.printFourData(i < split.length ? split[i] : "", "", "", i < split1.length ? split1[i] : ""));
                                }
                            }
                        }

                    } else if (detBean.getGoodsname().replace(" ", "").length() > 6 && detBean.getGoodssum().length() <= 8) {
                        String[] split = PrintUtil.splitStringByLength(detBean.getGoodsname().replace(" ", ""), 6);
                        for (int i = 0; i < split.length; i++) {
                            b41.append("\n");
                            if (i == 0) {
                                b41.append(EncodingUtil.printFourData(split[i], detBean.getGoodscount() + "", detBean.getGoodscost(), detBean.getGoodssum()));

                            } else {
                                b41.append(EncodingUtil.printFourData(split[i], "", "", ""));

                            }
                        }
                    } else {
                        String[] split = PrintUtil.splitStringByLength(detBean.getGoodssum(), 8);
                        for (int i = 0; i < split.length; i++) {
                            b41.append("\n");
                            if (i == 0) {
                                b41.append(EncodingUtil.printFourData(detBean.getGoodsname().replace(" ", ""), detBean.getGoodscount() + "",detBean.getGoodscost(), split[i]));

                            } else {
                                b41.append(EncodingUtil.printFourData("", "", "",split[i]));

                            }
                        }
                    }

                }


                b41.append("\n--------------------------------");
                b41.append("\n");
                // After the items come the dish total from getAllCost, an optional seat charge,
                // and the discount from getDisCost, each as two columns.
                b41.append(EncodingUtil.printTwoColumn("菜品合计：",b.getAllCost()));
                b41.append("\n");
                // The seat line is printed only for a non-empty value that parses to a non-zero
                // number. A value Double.parseDouble cannot parse throws and empties the whole
                // result.
                if (EmptyUtils.isNotEmpty(b.getSeatcost())&&Double.parseDouble(b.getSeatcost())!=0){
                    b41.append(EncodingUtil.printTwoColumn(b.getSeatname(),b.getSeatcost()));
                    b41.append("\n");
                }
                b41.append(EncodingUtil.printTwoColumn("优惠金额：",b.getDisCost()));
                b41.append("\n--------------------------------\n");


                goods = b41.toString().getBytes("GBK");
            }


            StringBuilder b5 = new StringBuilder();

            // Both wordings show getAllCost: 实付金额 when a pay type is set, 应付金额 otherwise.
            if (EmptyUtils.isNotEmpty(b.getPayType())) {
                b5.append(EncodingUtil.printTwoColumn("实付金额：",b.getAllCost()));
                b5.append("\n");
            }else {
                b5.append(EncodingUtil.printTwoColumn("应付金额：",b.getAllCost()));
                b5.append("\n");
            }

            byte[] c2 = b5.toString().getBytes("GBK");


            byte[] c3 = "--------------------------------\n".getBytes("GBK");

            // enlarged amount, then normal font before the separator
            int priceLength = c2.length + 6 + c3.length;
            // The 6 control bytes are ESC ! 0x11 before the amount line and ESC ! 0 after it. With
            // a 30-byte amount line and the 33-byte separator, the array is 69 bytes: ESC ! 0x11
            // at 0–2, text at 3–32, ESC ! 0 at 33–35, and separator at 36–68.
            price = new byte[priceLength];

            price[0] = 0x1b;
            price[1] = 0x21;
            price[2] = 0x11;


            // These writes and the copies below fill disjoint ranges, so writing the control bytes
            // before copying the text does not overwrite anything.
            price[2 + 1 + c2.length] = 0x1b;
            price[2 + 1 + c2.length + 1] = 0x21;
            price[2 + 1 + c2.length + 2] = 0x00;


            System.arraycopy(c2, 0, price, 2 + 1, c2.length);
            System.arraycopy(c3, 0, price, 2 + 1 + c2.length + 3, c3.length);


            // Paid bills close with the centered resource com_s1078 and two line feeds; unpaid
            // ones close with a centered request to check the bill before paying.
            if (EmptyUtils.isNotEmpty(b.getPayType())) {

                footer = ("\n" + EncodingUtil.printCenter(
                                UiUtils.getResStr(BaseApplication.getAppContext(), R.string.com_s1078)) +
                        "\n\n")
                        .getBytes("GBK");
            }else {
                footer = EncodingUtil.printCenter("请您仔细核对无误后进行支付")
                        .getBytes("GBK");

            }

            // p is the footer text plus three bytes for GS V A at the end; footer is then replaced
            // by p so that the assembly below carries the cut.
            int pLength = footer.length + 3;
            byte[] p = new byte[pLength];
            // GS V A: cut the paper
            p[pLength - 3] = 0x1d;
            p[pLength - 2] = 0x56;
            p[pLength - 1] = 0x41;

            System.arraycopy(footer, 0, p, 0, footer.length);
            footer = p;
            // Segments are laid out as top, custom, order, goods, price, footer, each offset being
            // the sum of the lengths before it.
            byte[] data = new byte[headtopLength + custom.length + order.length + goods.length
                    + priceLength + footer.length];
            System.arraycopy(top, 0, data, 0, headtopLength);
            System.arraycopy(custom, 0, data, headtopLength, custom.length);
            System.arraycopy(order, 0, data, headtopLength + custom.length, order.length);
            System.arraycopy(goods, 0, data, headtopLength + custom.length + order.length, goods.length);
            System.arraycopy(price, 0, data, headtopLength + custom.length + order.length + goods.length, priceLength);
            System.arraycopy(footer, 0, data, headtopLength + custom.length + order.length + goods.length+ priceLength, footer.length);


            return data;

        } catch (Exception e) {
            Log.d("tag", "错误信息2：" + e.toString());
        }
        return new byte[0];
    }

    /**
     * BLE连接校验
     */
    public static void checkDevice(byte[] content) {
        // Without a saved printer address, the job is dropped rather than queued, and resource
        // com_s1088 is shown as a toast.
        if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("DEVICE_ADDRESS"))) {
            ToastUtils.show(UiUtils.getResStr(BaseApplication.getInstance(), R.string.com_s1088));
            return;
        }
        // Jobs run one after another: a job queued behind another is started when that one ends.
        dataList.add(content);
        // Example: job A arrives on an empty queue, the size is 1, and A is sent. Job B arrives
        // while A is writing, the size is 2, so it returns here. When A's last packet is written,
        // sendData removes A and sends B.
        if (dataList.size() > 1) {
            return;
        }

        // When already connected, the job is written to the device stored in BaseApplication by an
        // earlier successful connect.
        if (BleManager.getInstance().isConnected(SPUtils.getInstance().getString("DEVICE_ADDRESS"))) {
            sendData(content);
        } else {
            // connect completes through the callback. Jobs that arrive meanwhile are queued behind
            // this one and return at the size check above.
            BleManager.getInstance().connect(SPUtils.getInstance().getString("DEVICE_ADDRESS"), new BleGattCallback() {
                @Override
                public void onStartConnect() {

                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    // the jobs waiting for this connection fail with it
                    dataList.clear();
                    // With the queue emptied, the next job calls connect again, because it finds
                    // itself alone in the queue.
                    ToastUtils.show(UiUtils.getResStr(BaseApplication.getInstance(), R.string.com_s1089));
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    // Storing the device here lets sendData, and later calls on the connected
                    // path, address this printer.
                    BaseApplication.getInstance().bleDevice = bleDevice;
                    sendData(content);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

                }
            });

        }

    }

    /**
     * 发送指令给BLE设备
     */
    private static void sendData(byte[] content) {
        // Writes to the service and characteristic saved in SPUtils under SERVICE_UUid and
        // CHARACTERISTICS_ID, using the device held in BaseApplication.
        BleManager.getInstance().write(
                BaseApplication.getInstance().bleDevice,
                SPUtils.getInstance().getString("SERVICE_UUid"),
                SPUtils.getInstance().getString("CHARACTERISTICS_ID"),
                content,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LoggerUtils.d("当前：" + current + "  共：" + total);
                        // The callback reports each written packet, with current counting up to
                        // total; only the last one means the whole job has gone out.
                        if (current == total) {
                            // the head of dataList is the job just written
                            dataList.removeFirst();
                            // Starting the next head job from inside this callback is what drains
                            // the queue, because checkDevice only starts a job when it is alone in
                            // the queue.
                            if (dataList.size() > 0) {
                                sendData(dataList.getFirst());
                            }
                        }

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A failed write is logged and dropped; the next queued job is started.
                        LoggerUtils.d(exception.toString());
                        dataList.removeFirst();
                        if (dataList.size() > 0) {
                            sendData(dataList.getFirst());
                        }
                    }
                });
    }
}
