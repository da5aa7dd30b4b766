/*
 * Keeps one Typeface for the whole process in a static field. It is built on first use from the
 * resources of whichever context asks first. Every view of the family calls applyAppTypeface from
 * its constructor to use it.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dskb.cn.dskbandroidphone.R;

/**
 * A TextView drawn in the app font, like the rest of this family (TypefaceEditText,
 * TypefaceButton...). The font is assets/fonts/&lt;R.string.font_name&gt;, loaded once and shared.
 * With no font name, or when the asset cannot be loaded, it is the system font, bold when
 * R.string.isAllTextBold is "0" (the same rule as ReaderApplication's typeface).
 */
public class TypefaceTextView extends AppCompatTextView {

    /**
     * Shared by all views; once set it is never reloaded, so later resource changes do not alter
     * the font.
     */
    private static Typeface appTypeface;

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so it overrides any typeface set in XML.
        applyAppTypeface(this);
    }

    /** Sets the app font on view. */
    static void applyAppTypeface(TextView view) {
        view.setTypeface(appTypeface(view.getContext()));
    }

    /**
     * synchronized so that two first calls cannot both build the font; later calls return the
     * cached one.
     */
    static synchronized Typeface appTypeface(Context context) {
        if (appTypeface == null) {
            Resources resources = context.getResources();
            String fontName = resources.getString(R.string.font_name);
            // Worked out before the branch because both the empty-name case and the load failure
            // use it.
            Typeface fallback = "0".equals(resources.getString(R.string.isAllTextBold)) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            if (TextUtils.isEmpty(fontName)) {
                appTypeface = fallback;
            } else {
                try {
                    // For example, a font_name of "a.ttf" loads assets/fonts/a.ttf.
                    appTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                } catch (RuntimeException e) {
                    // createFromAsset throws a RuntimeException when the asset cannot be read. The
                    // fallback is cached instead, so the load is never retried.
                    appTypeface = fallback;
                }
            }
        }
        return appTypeface;
    }
}
