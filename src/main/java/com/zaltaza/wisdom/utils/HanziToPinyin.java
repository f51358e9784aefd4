/*
 * Replaces each Chinese character in a string with lowercase Latin letters and copies every other
 * char unchanged. Each char is tested against three CJK blocks; a match goes to the shared ICU
 * transliterator on API 29 and up, or else to a GB2312 zone lookup that yields a single initial
 * letter.
 */
package com.zaltaza.wisdom.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音，用于按拼音排序和取首字母。
 * API 29 起用系统 ICU 的 Han-Latin 转写得到完整拼音；更早的系统上只能按 GB2312
 * 一级汉字的区位码得到每个字的拼音首字母。非汉字原样保留。结果为小写。
 */
public class HanziToPinyin {

    /**
     * Created on first use and then shared by all calls, always under the class lock.
     */
    private static Transliterator transliterator;

    /**
     * 例如 "张三" -> "zhangsan"，"网盘abc" -> "wangpanabc"；null 返回 ""。
     */
    public static String getPinYin(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (isHanzi(c)) {
                sb.append(toPinyin(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isHanzi(char c) {
        // Chars are tested one at a time, so a character stored as a surrogate pair matches none
        // of these blocks and is copied as it is.
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    private static String toPinyin(char c) {
        if (Build.VERSION.SDK_INT >= 29) {
            synchronized (HanziToPinyin.class) {
                if (transliterator == null) {
                    transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
                }
                // Latin-ASCII drops the tone marks and Lower makes the output lowercase; any
                // spaces in the output are then removed.
                return transliterator.transliterate(String.valueOf(c)).replace(" ", "");
            }
        }
        return firstLetter(c);
    }

    /**
     * GB2312 一级汉字按拼音排列：区位码落在哪一段即可得首字母。
     */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static String firstLetter(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length < 2) {
                return String.valueOf(c);
            }
            // Each GB2312 byte minus 160 gives the zone and the position, joined as
            // zone*100+position; bytes 0xB0, 0xA1 give 16*100+1 = 1601, the first section, so the
            // letter is 'a'.
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            // SECTION_STARTS has one more entry than LETTERS, so i+1 stays in range; a code below
            // the first start, or at or above the last one, matches no section and the char is
            // returned unchanged.
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                    return String.valueOf(LETTERS[i]);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return String.valueOf(c);
    }
}
