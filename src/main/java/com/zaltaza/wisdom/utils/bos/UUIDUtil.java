package com.zaltaza.wisdom.utils.bos;

import java.util.UUID;

/**
 * 生成上传到 BOS 的对象名：去掉横线的随机 UUID（32 位十六进制）。
 */
public class UUIDUtil {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
