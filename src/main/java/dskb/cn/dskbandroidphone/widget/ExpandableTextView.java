/*
 * Keeps one expanded flag. The click listener set in the constructor flips it and switches
 * maxLines between three and unlimited, while the end ellipsis set at the start marks the folded
 * text.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * An app-font text (the author's introduction) shown on three lines with an ellipsis; a tap
 * shows it whole, another tap folds it again.
 */
public class ExpandableTextView extends TypefaceTextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        // This listener makes the view clickable; a caller that sets its own click listener
        // replaces the toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }
}
