/*
 * Two static helpers that share one SecureRandom and nothing else: encode Base64-encodes text, and
 * randomString draws codes from a fixed alphabet.
 */
package dskb.cn.dskbandroidphone.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Text helpers of the request headers and the register screen: encode turns text into Base64
 * (UTF-8, no line breaks), so that it can travel in a header; randomString makes a random code of
 * letters and digits.
 */
public class TextTransform {

    /**
     * The alphabet has 55 characters and leaves out I, O, i, l, o, 0 and 1; randomString picks
     * each character from it uniformly.
     */
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    private static final SecureRandom random = new SecureRandom();

    private TextTransform() {
    }

    public static String encode(String text) {
        if (text == null) {
            // Null gives an empty string instead of an exception, so a missing value still yields
            // a header value.
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String randomString(int length) {
        // A length of zero gives an empty string; a negative length throws from the StringBuilder
        // constructor.
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }
}
