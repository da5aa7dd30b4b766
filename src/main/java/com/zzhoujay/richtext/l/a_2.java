/*
 * Rewrites the spans of a parsed SpannableStringBuilder in place: links become
 * LongClickableURLSpan objects built from the config, and images become b_2 spans holding a
 * drawable from the image loader. d() checks once for an a_3 marker span and passes the result to
 * both steps. With the marker, one call rebuilds spans that are already converted; without it, the
 * call converts plain URLSpan and ImageSpan objects. Links are handled before images, so in the
 * unmarked image step the ClickableSpans removed over an image include the LongClickableURLSpans
 * just set there.
 */
package com.zzhoujay.richtext.l;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.h.i;
import com.zzhoujay.richtext.h.j;
import com.zzhoujay.richtext.spans.LongClickableURLSpan;
import com.zzhoujay.richtext.spans.b_2;

import java.util.ArrayList;

public class a_2 {

    /**
     * 处理过程标记对象
     * 根据是否有这个 span 决定是去寻找 URLSpan ImageSpan 还是寻找 LongClickableURLSpan 和 b_2
     */
    public static class a_3 {

    }


    /**
     * With the marker, each LongClickableURLSpan is rebuilt through e() so it picks up the current
     * config. Without it, config.m decides: a value of 0 or more converts every URLSpan, and a
     * value below 0 strips them and leaves the link text plain. Example: m = -1 removes all links,
     * while m = 0 keeps them.
     */
    private void a(SpannableStringBuilder builder, e_2 config, boolean hasMarker){
        if (hasMarker) {
            LongClickableURLSpan[] spans = builder.getSpans(0, builder.length(), LongClickableURLSpan.class);
            if (spans != null && spans.length > 0) {
                for (LongClickableURLSpan span : spans) {
                    e(builder, config,span);
                }
            }
        } else {
            if (config.m >= 0) {
                URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
                int length = spans == null ? 0 : spans.length;
                for (int i = 0; i < length; i++) {
                    e(builder, config,spans[i]);
                }
            } else {
                URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
                int length = spans == null ? 0 : spans.length;
                for (int i = 0; i < length; i++) {
                    builder.removeSpan(spans[i]);
                }
            }
        }
    }

    /**
     * Returns how many image spans were replaced. It returns 0 when there are none, and also in
     * the unmarked case when config.l is true, which leaves the ImageSpan objects as they are.
     */
    private int b(SpannableStringBuilder builder, c_2 imageLoader, e_2 config, boolean hasMarker){
        if (hasMarker) {
            b_2[] spans = builder.getSpans(0, builder.length(), b_2.class);
            if (spans != null && spans.length > 0) {
                for (b_2 span : spans) {
                    // The range is read before removeSpan, since a detached span reports -1 for
                    // its start and end.
                    int start = builder.getSpanStart(span);
                    int end = builder.getSpanEnd(span);
                    builder.removeSpan(span);
                    i loadingDrawable = null;
                    j errorHolder = null;
                    // Loading and error holders are only passed when config.m is above 0. With m =
                    // 0, a() still converts plain links, but images get null for both holders.
                    if (config.m > 0) {
                        loadingDrawable = config.n;
                        errorHolder = config.p;
                    }
                    Drawable drawable = imageLoader.a(span.getSource());
                    // A null from the loader becomes a transparent ColorDrawable, so each new b_2
                    // still has a drawable to draw.
                    if (drawable == null) {
                        drawable = new ColorDrawable(Color.TRANSPARENT);
                    }
                    b_2 imageSpan = new b_2(drawable, span, loadingDrawable, errorHolder);
                    builder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spans.length;
            }
        } else {
            if (!config.l) {
                ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
                if (spans != null && spans.length > 0) {
                    // This one list goes to every new b_2 together with its index i. When span i
                    // is built the list holds sources 0 to i; later sources are added to the same
                    // list afterwards.
                    ArrayList<String> srcList = new ArrayList<>(spans.length);
                    for (int i = 0; i < spans.length; i++) {
                        ImageSpan span = spans[i];
                        String src = span.getSource();
                        srcList.add(src);
                        int start = builder.getSpanStart(span);
                        int end = builder.getSpanEnd(span);
                        // 防止与 a 标签重合
                        ClickableSpan[] spanClickable = builder.getSpans(start, end, ClickableSpan.class);
                        // LongClickableURLSpan is passed to e() as a URLSpan, so it is also a
                        // ClickableSpan and is removed here when it overlaps the image.
                        if (spanClickable != null && spanClickable.length != 0) {
                            for (ClickableSpan s :
                                    spanClickable) {
                                builder.removeSpan(s);
                            }
                        }
                        i loadingDrawable = null;
                        j errorHolder = null;
                        if (config.m > 0) {
                            loadingDrawable = config.n;
                            errorHolder = config.p;
                        }
                        Drawable drawable = imageLoader.a(src);
                        if (drawable == null) {
                            drawable = new ColorDrawable(Color.TRANSPARENT);
                        }
                        b_2 imageSpan = new b_2(drawable, srcList, i, loadingDrawable, errorHolder);
                        builder.removeSpan(span);
                        builder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return spans.length;
                }
            }
        }
        return 0;
    }

    private boolean c(SpannableStringBuilder builder){
        a_3[] markers = builder.getSpans(0, builder.length(), a_3.class);
        return markers != null && markers.length > 0;
    }

    /**
     * Moves one link onto a LongClickableURLSpan over the same range. The URL goes into a c_2,
     * config.k receives it (when set) before the span is made, and config.o and config.q are
     * handed to the new span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
     * outside the link.
     */
    private void e(SpannableStringBuilder builder, e_2 config, URLSpan span) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        builder.removeSpan(span);
        com.zzhoujay.richtext.c_2 urlClickable = new com.zzhoujay.richtext.c_2(span.getURL());
        if (config.k != null) {
            config.k.a(urlClickable);
        }
        LongClickableURLSpan urlSpan = new LongClickableURLSpan(urlClickable, config.o, config.q);
        builder.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 处理 SpannableStringBuilder
     * 1、替换 ImageSpan
     * 2、替换或移除 a 标签，使 a 标签支持长按
     *
     * @param builder SpannableStringBuilder
     * @return 图片总数
     */
    public int d(SpannableStringBuilder builder, c_2 imageLoader, e_2 config) {

        // Read once so the link and image steps take the same branch.
        boolean hasMarker = c(builder);

        // a 标签
        a(builder,config,hasMarker);

        // ImageSpan
        return b(builder,imageLoader,config,hasMarker);

    }
}
