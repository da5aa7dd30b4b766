/*
 * Keeps a collapsed flag that sets maxLines: maxCollapsedLines when folded, no limit when open.
 * setContent binds the view to a row and reads its fold state from the shared array; each tap
 * flips the state and writes it back, so recycled rows show the right one. onLayout checks the
 * last line for an ellipsis and reports a status only when it differs from the last one sent.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * The text of a discussion in a list: folded to a few lines with an ellipsis until it is tapped,
 * then shown whole; another tap folds it. The folded state of each row is kept in the caller's
 * SparseBooleanArray under the row's position (folded when absent).
 * <p>
 * After each layout the listener hears whether there is more to show: 1 when the text is cut or
 * the row asked for "more" anyway (moreFlag 1), -1 otherwise.
 */
public class MoreTextView extends TypefaceTextView {

    /**
     * Four lines when folded unless setMaxCollapsedLines changes it.
     */
    private int maxCollapsedLines = 4;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private int moreFlag;
    private boolean collapsed = true;
    private OnTextMoreListener listener;
    /**
     * 0 means nothing has been reported yet; statuses are only 1 and -1, so the first layout after
     * a reset always reports.
     */
    private int lastStatus;

    public interface OnTextMoreListener {
        void onTextMore(int status);
    }

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxCollapsedLines);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                if (collapsedStatus != null) {
                    collapsedStatus.put(position, collapsed);
                }
                applyLines();
            }
        });
    }

    public void setContent(CharSequence text, SparseBooleanArray collapsedStatus, int position, int moreFlag) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        this.moreFlag = moreFlag;
        // A row that is absent reads as folded through the default true; with no array, every row
        // starts folded.
        this.collapsed = collapsedStatus == null || collapsedStatus.get(position, true);
        lastStatus = 0;
        setText(text);
        applyLines();
    }

    public void setMaxCollapsedLines(int lines) {
        this.maxCollapsedLines = lines;
        applyLines();
    }

    public void setOnTextMoreVister(OnTextMoreListener listener) {
        this.listener = listener;
        lastStatus = 0;
        // Forces a layout so that the new listener hears the current status even if nothing else
        // changes.
        requestLayout();
    }

    private void applyLines() {
        setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (listener == null || layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        // With maxLines 4 and a 6-line text, the 4th line carries an ellipsis, so cut is true;
        // open text is never counted as cut.
        boolean cut = collapsed && lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        // moreFlag 1 forces 1 even for short text; any other value leaves the answer to the
        // ellipsis check.
        int status = cut || moreFlag == 1 ? 1 : -1;
        if (status != lastStatus) {
            lastStatus = status;
            listener.onTextMore(status);
        }
    }
}
