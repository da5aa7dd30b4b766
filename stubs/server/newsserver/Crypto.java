package newsserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's side of the app's crypto/CryptoUtil (sign, encrypt, decrypt), doing what it does:
 * sign(key, text) is HMAC-SHA256 of the UTF-8 text keyed with the UTF-8 key, as lowercase hex;
 * encrypt(key, text) is AES/ECB/PKCS5Padding with the first 16 bytes of SHA-256(key) as the AES
 * key, as standard Base64 (the callers turn spaces back into '+'); decrypt is its inverse.
 * The keys are the placeholders the app's code holds.
 */
final class Crypto {
    private Crypto() {
    }

    static String sign(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String key, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
        byte[] data = Base64.getDecoder().decode(base64.replace(' ', '+'));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /** The value decrypted with the first key that fits, or the value itself (sent in plain). */
    static String decryptAny(String value, String... keys) {
        for (String key : keys) {
            try {
                return decrypt(key, value);
            } catch (Exception notThisKey) {
                // try the next key
            }
        }
        return value;
    }

    private static SecretKeySpec aesKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
