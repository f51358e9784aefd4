/*
 * Offers one static helper that turns a string and a text key into Base64 ciphertext, keeping no
 * state between calls.
 */
package com.zaltaza.wisdom.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密：AES/ECB/PKCS5Padding，密钥取 key 的 UTF-8 字节（16 个字符即 AES-128），
 * 结果为不换行的 Base64 文本。用于加密第三方链接中的 userId。
 */
public class AESUtil {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密 content，失败时返回 null。
     */
    public static String encrypt(String content, String key) {
        try {
            // The key is measured in UTF-8 bytes, not characters, and AES accepts only 16, 24 or
            // 32 bytes. A 16-character key holding one three-byte character becomes 18 bytes, so
            // init fails and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(UTF_8), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Padding rounds up to whole 16-byte blocks: 10 content bytes encrypt to 16 bytes (24
            // Base64 characters), and exactly 16 gain a full block, giving 32 bytes (44
            // characters).
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
