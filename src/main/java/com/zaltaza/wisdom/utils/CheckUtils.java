package com.zaltaza.wisdom.utils;

/**
 * 字符串判空。
 */
public class CheckUtils {

    /**
     * 非 null 且去掉首尾空白后不为空时返回 true。
     */
    public static boolean checkNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }
}
