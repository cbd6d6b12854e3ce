package com.telvivik.common.utils;

import java.nio.charset.Charset;

/**
 * Lays out receipt lines for a 32-column ESC/POS printer. A character takes as many columns as
 * its GBK bytes (a Chinese character two); line feeds take none. The lines carry no line feed of
 * their own.
 */
public class EncodingUtil {

    private static final int LINE_WIDTH = 32;
    private static final Charset GBK = Charset.forName("GBK");

    /** the text centred on the line */
    public static String printCenter(String text) {
        int left = Math.max((LINE_WIDTH - width(text)) / 2, 0);
        return spaces(left) + text + spaces(LINE_WIDTH - left - width(text));
    }

    /** left at the start of the line, right at its end */
    public static String printTwoColumn(String left, String right) {
        return left + gap(LINE_WIDTH - width(left) - width(right), left, right) + right;
    }

    /** left at the start, middle centred, right at the end */
    public static String printThreeData(String left, String middle, String right) {
        if (middle.isEmpty()) {
            return printTwoColumn(left, right);
        }
        String head = left + gap((LINE_WIDTH - width(middle)) / 2 - width(left), left, middle) + middle;
        return printTwoColumn(head, right);
    }

    /** a name (6 characters), a count, a price, and the sum at the end */
    public static String printFourData(String name, String count, String price, String sum) {
        return printTwoColumn(column(name, 13) + column(count, 5) + price, sum);
    }

    private static String column(String text, int columns) {
        return text + gap(columns - width(text), text, " ");
    }

    /** n spaces; one at least between two texts that don't fit */
    private static String gap(int n, String before, String after) {
        return spaces(before.isEmpty() || after.isEmpty() ? n : Math.max(n, 1));
    }

    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    private static int width(String text) {
        return text.replace("\n", "").getBytes(GBK).length;
    }
}
