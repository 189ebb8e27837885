/*
 * String helpers for hashing, HMAC, AES and a double Base64 scheme; hash and HMAC results come
 * back as lowercase hex, and the AES, hash and HMAC methods return null instead of throwing when
 * something fails.
 */
package com.elvivan.lib_common_new.util;

import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncodeUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Used by aesEncrypt and aesDecrypt; its bytes serve as the AES key directly, with no hashing
     * or padding.
     */
    public static final String DEFAULT_KEY = "REPLACE_WITH_KEY";

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Two lowercase hex digits per byte, e.g. byte -1 gives "ff" and byte 10 gives "0a".
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * SHA-256 哈希
     */
    public static String sha256Hex(String input) {
        // Null input throws inside the try, so the method returns null rather than propagating the
        // exception.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff stops sign extension and the padding restores a leading zero,
                // e.g. byte 10 gives "a" and then "0a", so a successful result is always 64
                // characters.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 反向解码
     */
    public static String reverseDecode(String encrypted) {
        // Inverse of reverseEncode: decode Base64, reverse the text, then decode Base64 again;
        // e.g. "PT1RWQ==" becomes "==QY", then "YQ==", then "a".
        byte[] bytes = EncodeUtils.base64Decode(encrypted);
        String reversed = new StringBuilder(new String(bytes)).reverse().toString();
        return new String(EncodeUtils.base64Decode(reversed));
    }

    /**
     * AES 解密
     */
    public static String aesDecrypt(String encryptedData) {
        try {
            // Always uses DEFAULT_KEY, so data encrypted by aesEncryptWithKey under another key
            // will not come back as the original here; the input must be NO_WRAP Base64, as
            // aesEncrypt produces.
            SecretKeySpec keySpec = new SecretKeySpec(DEFAULT_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP));
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 反向编码
     */
    public static String reverseEncode(String input) {
        byte[] bytes = EncodeUtils.base64Encode(input);
        String reversed = new StringBuilder(new String(bytes)).reverse().toString();
        return EncodeUtils.base64Encode2String(reversed.getBytes());
    }

    /**
     * AES 加密
     */
    public static String aesEncrypt(String originalData) {
        return aesEncryptWithKey(originalData, DEFAULT_KEY);
    }

    /**
     * AES 加密
     */
    public static String aesEncryptWithKey(String originalData, String key) {
        // Null or empty input returns null before any cipher work.
        if (StringUtils.isEmpty(originalData)) return null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(originalData.getBytes());
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HMAC-SHA256 哈希
     */
    public static String hmacSha256Hex(String data, String key) {
        try {
            Mac sha256Hmac = Mac.getInstance("HmacSHA256");
            // An empty key makes SecretKeySpec throw; that is caught below, so the result is null.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            sha256Hmac.init(secretKey);
            byte[] hash = sha256Hmac.doFinal(data.getBytes());
            return bytesToHex(hash);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
