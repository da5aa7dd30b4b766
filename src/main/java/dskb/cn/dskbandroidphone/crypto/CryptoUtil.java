/*
 * Static helpers with no shared state; every call builds its own Mac, Cipher or digest. Every
 * argument goes through String.valueOf, so a null key or text is processed as the four characters
 * "null" instead of throwing.
 */
package dskb.cn.dskbandroidphone.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and encryption of the server protocol. sign is HMAC-SHA256 of the UTF-8 text keyed with
 * the UTF-8 key, as lowercase hex. encrypt is AES/ECB/PKCS5Padding keyed with the first 16 bytes
 * of SHA-256(key), as standard Base64; decrypt is its inverse and also takes Base64 whose '+'
 * became ' ' in a URL.
 */
public class CryptoUtil {

    private CryptoUtil() {
    }

    public static String sign(String key, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
            // %02x on a byte prints its unsigned value, so -1 becomes "ff"; the 32-byte MAC always
            // gives 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
        return Base64.encodeToString(cipher.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
        byte[] data;
        try {
            // A URL query turns '+' into a space, and putting it back lets such text decode.
            // Malformed input is rethrown as GeneralSecurityException, so callers catch one type.
            data = Base64.decode(String.valueOf(base64).replace(' ', '+'), Base64.DEFAULT);
        } catch (IllegalArgumentException notBase64) {
            throw new GeneralSecurityException("not Base64", notBase64);
        }
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        // SHA-256 yields 32 bytes; keeping the first 16 gives an AES-128 key of fixed length,
        // whatever the length of the key text.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
