/*
 * Builds a horizontal, centred row of a 20 dp indeterminate spinner and a grey line of text. The
 * list that owns it changes the text, the spinner's tint and whether the spinner shows while pages
 * load. Every size goes through dp, so the row scales with screen density.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;

/**
 * The "loading more" row under a news list: a small spinner in the theme colour and a line of
 * text ("正在加载..." until setTextView changes it).
 */
public class FooterView extends LinearLayout {

    /**
     * Both are kept so that the setters can reach the two children after construction.
     */
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        // An 8 dp gap between spinner and text; the row's own 12 dp padding surrounds both.
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setText(R.string.newslist_more_loading_text);
        TypefaceTextView.applyAppTypeface(textView);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    /** Colours the spinner, with the theme colour or the grey of the grey theme. */
    public void setGrayColor(int color) {
        // A one-colour ColorStateList tints the spinner the same way in every view state.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** View.VISIBLE, INVISIBLE or GONE for the spinner. */
    public void setProgressVisibility(int visibility) {
        // GONE also takes away the spinner's width and its right margin, so the text moves to the
        // centre; INVISIBLE keeps that space.
        progressBar.setVisibility(visibility);
    }

    /**
     * The int cast rounds down: 12 dp at density 2.75 is 33 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
