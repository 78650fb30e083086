// Stand-in for the server side of com.mivavio.app.util.CryptoUtils' scheme (same secrets; java.util.Base64 instead
// of android.util.Base64 so the server also runs outside Android): sign = hex MD5(id + t + secret), AES/ECB/PKCS5.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private static final String SIGN_SECRET = "mivavio-sign-secret";
    private static final String AES_KEY = "mivavio-aes-key1";

    private Crypto() {
    }

    static boolean signOk(String id, String t, String sign) {
        if (t == null || sign == null) return false;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((id + t + SIGN_SECRET).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Null when the text is not something encrypt produced. */
    static String decrypt(String base64) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
