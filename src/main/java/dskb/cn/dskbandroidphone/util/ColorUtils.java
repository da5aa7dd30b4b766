/*
 * Formats packed color ints as text, either a decimal "r,g,b" triple or six-digit hex, both
 * ignoring the alpha byte.
 */
package dskb.cn.dskbandroidphone.util;

public class ColorUtils {

    public static String rgbToString(int rgb) {
        StringBuffer sb = new StringBuffer();
        // Each channel is masked and shifted down, so 0xFF8040 gives "255,128,64".
        sb.append((rgb & 0xff0000) >> 16)
                .append(",")
                .append((rgb & 0x00ff00) >> 8)
                .append(",")
                .append((rgb & 0x0000ff));
        return sb.toString();
    }

    public static String toHexString(int colorAlphaInt) {
        // Masking keeps only the low 24 bits, so 0x80FF8040 gives "#FF8040".
        return String.format("#%06X", colorAlphaInt & 0xFFFFFF);
    }
}
