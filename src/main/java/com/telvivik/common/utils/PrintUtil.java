package com.telvivik.common.utils;

public class PrintUtil {

    /** the text cut into pieces of length characters, the last one shorter */
    public static String[] splitStringByLength(String text, int length) {
        String[] pieces = new String[(text.length() + length - 1) / length];
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = text.substring(i * length, Math.min((i + 1) * length, text.length()));
        }
        return pieces;
    }
}
