/*
 * Draws a span's text without an underline by turning underlining off on the paint it uses.
 */
package dskb.cn.dskbandroidphone.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
