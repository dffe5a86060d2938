package com.talnobex.allmodules.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the ad server's messages, keyed by the app token (its UTF-8 bytes, zero-padded or cut to
 * 16), and the MD5 of the app sign. Plain Java, so the server side can use it too.
 */
public class AesUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec key(String token) {
        return new SecretKeySpec(Arrays.copyOf(token.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    public static byte[] encryptByt(byte[] data, String token) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(token));
        return cipher.doFinal(data);
    }

    public static byte[] encryptByt(String data, String token) throws Exception {
        return encryptByt(data.getBytes(StandardCharsets.UTF_8), token);
    }

    public static byte[] decryptToByte(byte[] data, String token) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(token));
        return cipher.doFinal(data);
    }

    /**
     * The encrypted text as URL-safe Base64 without padding, so it can stand in a URL path.
     */
    public static String encrypt(String data, String token) throws Exception {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(encryptByt(data, token));
    }

    /**
     * The lower-case hex MD5 of the text.
     */
    public static String md5Decode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
