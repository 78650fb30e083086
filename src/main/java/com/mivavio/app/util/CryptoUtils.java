/*
 * Signs requests with an MD5 digest and AES-encrypts fields, using constants fixed in the class.
 * The server must use the same constants for signatures to match and for text to decrypt.
 */
package com.mivavio.app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and field encryption shared with the server.
 */
public class CryptoUtils {

    // Scheme: sign = lowercase hex MD5(id + t + SIGN_SECRET); AES = AES/ECB/PKCS5Padding, key AES_KEY (UTF-8), Base64 (no wrap) of UTF-8 text.
    private static final String SIGN_SECRET = "mivavio-sign-secret";
    private static final String AES_KEY = "mivavio-aes-key1";

    public static String sign(String id, String time) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((id + time + SIGN_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, e.g. byte -1 gives
                // "ff", so the signature is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptAes(String text) {
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptAes(String base64) {
        // Invalid Base64 input makes decode throw IllegalArgumentException before the cipher runs.
        return new String(aes(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long; otherwise init throws, and the
            // caller sees IllegalArgumentException.
            cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Any cipher failure, such as a padding error on altered ciphertext, reaches the
            // caller as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
