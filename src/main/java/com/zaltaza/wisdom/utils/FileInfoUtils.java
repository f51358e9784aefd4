/*
 * Measures the bytes held by a file or a whole directory tree, and turns a byte count into short
 * text with a binary unit.
 */
package com.zaltaza.wisdom.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小的统计与格式化。
 */
public class FileInfoUtils {

    /**
     * 文件或目录（递归）的总字节数；不存在时为 0。
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        if (file.isDirectory()) {
            // listFiles() gives null when the directory can't be read, so such a directory adds 0
            // instead of failing.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getFileSize(child);
                }
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * 字节数转为 B、KB、MB、GB 文本，保留两位小数，例如 1536 -> "1.50KB"。
     */
    public static String FormatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Zero and negative counts both come out as "0B"; each step up divides by 1024, so 1048576
        // gives "1.00MB".
        if (fileSize <= 0) {
            return "0B";
        }
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format((double) fileSize / (1024 * 1024)) + "MB";
        } else {
            return df.format((double) fileSize / (1024 * 1024 * 1024)) + "GB";
        }
    }
}
