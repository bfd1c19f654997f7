/*
 * The caller's key string is hashed to 16 bytes, so any key gives an AES-128 key. The cipher bytes
 * come back as one-line Base64 text through Base64Encoder.
 */
package com.quavizo.sdk.utils.crypto;

import com.quavizo.sdk.utils.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request data with AES (ECB, PKCS5 padding) under the MD5 of the key, as Base64 text.
 */
public class EncryptUtil {

    public static String encrypt(String key, String text) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // PKCS5 padding rounds the UTF-8 bytes up to the next full 16-byte block: 5 bytes
            // encrypt to 16, and exactly 16 bytes encrypt to 32.
            return Base64Encoder.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
