/*
 * A plain Dialog pinned to the bottom at full width and the height the caller gives. Callers call
 * setCommentMode(true) before show() so that the input field is revealed and focused and the
 * keyboard is forced open once the dialog appears.
 */
package dskb.cn.dskbandroidphone.comment.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import dskb.cn.dskbandroidphone.R;

/**
 * A dialog of the given height at the bottom of the screen holding the comment input for one
 * article. In comment mode it opens with the input focused and the keyboard up.
 */
public class CommentDialog extends Dialog {

    private boolean commentMode;

    public CommentDialog(Activity activity, String articleId, int height) {
        super(activity);
        // requestWindowFeature has to run before setContentView, or the platform throws. Removing
        // the title leaves the whole height to the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bottom_sheet_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The width is always MATCH_PARENT, while the height comes from the caller in pixels.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    public void setCommentMode(boolean commentMode) {
        this.commentMode = commentMode;
    }

    @Override
    public void show() {
        super.show();
        if (commentMode) {
            // findViewById returns null when the layout has no comment_init_edit, and then the
            // keyboard is left alone.
            EditText input = findViewById(R.id.comment_init_edit);
            if (input != null) {
                input.setVisibility(View.VISIBLE);
                input.requestFocus();
                // SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the window show the keyboard when it gains
                // focus, so the keyboard opens without a tap on the field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }
}
