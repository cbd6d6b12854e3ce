/*
 * Checks the receipts BLEPrintUtil builds by decoding their bytes as GBK and looking for expected
 * pieces in order. It also checks the 32-column line helpers of EncodingUtil and PrintUtil, and
 * the queue that sends jobs to a Bluetooth printer. Whole receipts are checked for order and fixed
 * bytes, while exact widths are checked only on single helper lines. The queue test saves a
 * printer address and UUIDs in SPUtils and queues jobs with checkDevice. It then idles the main
 * looper so connect and packet callbacks run, and compares the per-packet log lines.
 */
package com.telvivik.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.telvivik.baselib.base.BaseApplication;
import com.telvivik.baselib.bean.PrintOrderDeatil;
import com.telvivik.baselib.utils.SPUtils;
import com.telvivik.common.R;
import com.telvivik.common.bean.FoodOrderPrintBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BLEPrintUtilTest {

    /**
     * GBK gives each Chinese character two bytes and each ASCII character one, which is how the 32
     * columns are counted below.
     */
    private static final Charset GBK = Charset.forName("GBK");

    private static String text(byte[] bytes) {
        return new String(bytes, GBK);
    }

    /** each part found after the one before */
    private static void assertInOrder(String text, String... parts) {
        // Searching resumes past each match, so a piece listed twice must occur twice. The
        // delivery receipt's two "5元" entries need both the packing fee line and the paid line.
        int from = 0;
        for (String part : parts) {
            int at = text.indexOf(part, from);
            assertTrue(part + " in order in:\n" + text, at >= 0);
            from = at + part.length();
        }
    }

    private static String str(int id) {
        // Text is looked up in the app's string resources at run time, so the expectations follow
        // those resources.
        return BaseApplication.getAppContext().getString(id);
    }

    @Test
    public void deliveryReceipt() {
        // posTest(1) gives a sample delivery order; its fields must appear from header to footer
        // in this order.
        PrintOrderDeatil order = BLEPrintUtil.posTest(1);
        byte[] bytes = BLEPrintUtil.print(order);
        String receipt = text(bytes);
        assertInOrder(receipt, "外卖配送#15", "示例饭店", "订单编号:1602752892535500", "交易时间:2020-10-15 17:08:12",
                str(R.string.com_s1075), "霸王鳖鸡", "*1", "166.88元", "包装费", "5元", "原价：10元", "实付：", "5元",
                str(R.string.com_s078) + "：sdfsadfewtetetret", "werwer", "13800000000", "\n地址：测试地址测试地址",
                "\n--------------------------------\n", str(R.string.com_s1078));
        // A finished job ends with these three fixed bytes; the unpaid table bill below is checked
        // the same way.
        assertArrayEquals(new byte[]{0x1d, 0x56, 0x41}, Arrays.copyOfRange(bytes, bytes.length - 3, bytes.length));

        // An eight-character name overflows its column. The first six characters share a line with
        // count and price, and the last two wrap onto the next line.
        order.getGoodsinfo().getDet().get(0).setGoodsname("一二三四五六七八");
        assertInOrder(text(BLEPrintUtil.print(order)), "\n一二三四五六", "*1", "166.88元", "\n七八");
    }
    private static FoodOrderPrintBean table(String json) {
        // Gson reads leniently, so unquoted names and single-quoted strings parse. The extra
        // fields are spliced in before the closing brace, giving one dish: two at 18.00 for 36.00.
        return new Gson().fromJson("{shopname:'示例饭店',tableNumber:'A8',number:'20201015001',allCost:'36.00',"
                + "disCost:'0',seatname:'餐位费',detBeans:[{goodsname:'宫保鸡丁',goodscount:2,goodscost:'18.00',"
                + "goodssum:'36.00',goodsattr:'微辣'}]," + json + "}", FoodOrderPrintBean.class);
    }

    @Test
    public void tableBill() {
        // With a payment type and a seat cost of 2, the bill shows order number, payment type,
        // seat fee, discount and amount paid, but no amount due.
        String paid = text(BLEPrintUtil.printScanCostOrder(table("payType:'微信支付',seatcost:'2'")));
        assertInOrder(paid, "示例饭店", "预结单", "桌号：A8", "订单号：20201015001", "支付方式：微信支付", "打印时间：",
                "单价", "宫保鸡丁", "36.00", "菜品合计：", "餐位费", "优惠金额：", "实付金额：", str(R.string.com_s1078));
        assertTrue(paid.contains(EncodingUtil.printFourData("宫保鸡丁", "2", "18.00", "36.00")));
        assertFalse(paid.contains("应付金额"));

        // With no payment type and a zero seat cost, the bill asks for payment instead and leaves
        // out the order number and seat fee.
        byte[] unpaid = BLEPrintUtil.printScanCostOrder(table("seatcost:'0'"));
        assertInOrder(text(unpaid), "桌号：A8", "应付金额：", "36.00", "请您仔细核对无误后进行支付");
        assertFalse(text(unpaid).contains("订单号") || text(unpaid).contains("餐位费"));
        assertArrayEquals(new byte[]{0x1d, 0x56, 0x41}, Arrays.copyOfRange(unpaid, unpaid.length - 3, unpaid.length));

        // A seat cost that is not a number gives an empty job, which the queue test also sends.
        assertEquals(0, BLEPrintUtil.printScanCostOrder(table("seatcost:'free'")).length);
    }

    @Test
    public void kitchenAndCustomerTickets() {
        // Type 1 is the kitchen ticket: quantity as "2份", the dish attribute and the remark. Type
        // 2 is the customer copy, with prices and totals but no remark.
        String kitchen = text(BLEPrintUtil.printScanMakeOrder(table("type:1,remark:'少放盐'")));
        assertInOrder(kitchen, "制作单", "--------------------------------", "20201015001", "A8", "宫保鸡丁", "2份", "微辣",
                str(R.string.com_s078) + "：少放盐");
        assertFalse(kitchen.contains("客单"));

        String customer = text(BLEPrintUtil.printScanMakeOrder(table("type:2,remark:'少放盐'")));
        assertInOrder(customer, "A8", "客单", str(R.string.com_s1075), "宫保鸡丁", "2", "36.00", "菜品合计:", "36.00");
        assertFalse(customer.contains("制作单") || customer.contains("少放盐"));
        // A customer copy with no remark at all still prints its totals.
        assertInOrder(text(BLEPrintUtil.printScanMakeOrder(table("type:2"))), "宫保鸡丁", "菜品合计:", "36.00");
    }

    @Test
    public void layoutsFillThirtyTwoColumnsCountingGbkWidths() {
        // Each helper pads its line to exactly 32 GBK bytes.
        String[] lines = {EncodingUtil.printCenter("谢谢ab"), EncodingUtil.printTwoColumn("包装费", "5元"),
                EncodingUtil.printThreeData("霸王鳖鸡", "*1", "166.88元"),
                EncodingUtil.printFourData("宫保鸡丁ab", "2", "18.00", "36.00元")};
        for (String line : lines) {
            assertEquals(line, 32, line.getBytes(GBK).length);
        }
        // "谢谢ab" is 6 bytes, so centring puts (32 - 6) / 2 = 13 spaces before it.
        assertTrue(lines[0].startsWith("             谢谢ab"));
        assertTrue(lines[1].startsWith("包装费 ") && lines[1].endsWith(" 5元"));
        // indexOf counts characters, so adding the name's four two-byte characters turns it into a
        // byte column: "*1" starts at byte 15.
        assertEquals(15, lines[2].indexOf("*1") + "霸王鳖鸡".length());
        // Splitting counts characters, not bytes, so eight characters at length 6 give parts of
        // six and two.
        assertArrayEquals(new String[]{"一二三四五六", "七八"}, PrintUtil.splitStringByLength("一二三四五六七八", 6));
    }

    /** after the main thread runs: every packet of each job, job after job, each job once */
    private static void assertEachSentOnceInOrder(byte[]... jobs) {
        List<String> expected = new ArrayList<>();
        for (byte[] job : jobs) {
            // Packets are 20 bytes, rounded up: a 45-byte job gives 3, and an empty job gives
            // none, so it adds no expected lines.
            int total = (job.length + 19) / 20;
            for (int current = 1; current <= total; current++) {
                expected.add("当前：" + current + "  共：" + total);
            }
        }
        // Clearing first limits the comparison to this idle's logs. Comparing the whole list
        // catches a missing, repeated or reordered packet across jobs.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.startsWith("当前："))
                .collect(Collectors.toList()));
    }

    @Test
    public void printQueueNeedsAPrinterConnectsAndSendsEveryPacket() {
        byte[] job = BLEPrintUtil.print(BLEPrintUtil.posTest(1));
        // No printer address is saved yet, so the job is refused with a toast.
        BLEPrintUtil.checkDevice(job);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(str(R.string.com_s1088), ShadowToast.getTextOfLatestToast());

        // A valid Bluetooth address plus the service and characteristic UUIDs let checkDevice
        // connect and write.
        SPUtils.getInstance().put("DEVICE_ADDRESS", "00:11:22:33:44:55");
        SPUtils.getInstance().put("SERVICE_UUid", "0000ff00-0000-1000-8000-00805f9b34fb");
        SPUtils.getInstance().put("CHARACTERISTICS_ID", "0000ff02-0000-1000-8000-00805f9b34fb");
        byte[] bill = BLEPrintUtil.printScanCostOrder(table("payType:'微信支付',seatcost:'2'"));
        // Two jobs queued before the main looper runs must go out one after the other, in the
        // order queued.
        BLEPrintUtil.checkDevice(job);
        BLEPrintUtil.checkDevice(bill);
        assertEachSentOnceInOrder(job, bill);
        // The device from the connect callback is kept on the application object.
        assertEquals("00:11:22:33:44:55", BaseApplication.getInstance().bleDevice.getMac());
        BLEPrintUtil.checkDevice(bill);
        BLEPrintUtil.checkDevice(job);
        assertEachSentOnceInOrder(bill, job);

        // An address that is not a valid Bluetooth address fails to connect and shows a different
        // toast.
        SPUtils.getInstance().put("DEVICE_ADDRESS", "no printer");
        BLEPrintUtil.checkDevice(job);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(str(R.string.com_s1089), ShadowToast.getTextOfLatestToast());

        // a job that failed to connect or to write (an empty one) neither holds up nor repeats the next
        SPUtils.getInstance().put("DEVICE_ADDRESS", "00:11:22:33:44:55");
        BLEPrintUtil.checkDevice(bill);
        assertEachSentOnceInOrder(bill);
        // The empty job adds no packets, so the expected lines below are the bill's alone.
        BLEPrintUtil.checkDevice(BLEPrintUtil.printScanCostOrder(table("seatcost:'free'")));
        BLEPrintUtil.checkDevice(bill);
        assertEachSentOnceInOrder(bill);
    }
}
