/*
 * A BottomSheetDialog that takes its layout at construction. On show it expands fully and moves
 * focus to the given sheet layout. The window resizes for the keyboard, so the input stays above
 * it.
 */
package dskb.cn.dskbandroidphone.comment.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The comment input as a sheet from the bottom: contentView is the inflated input layout, whose
 * sheetLayout is the part that the soft keyboard must not cover. The sheet opens fully expanded.
 */
public class CommentBottomSheet extends BottomSheetDialog {

    private final LinearLayout sheetLayout;

    public CommentBottomSheet(Context context, View contentView, LinearLayout sheetLayout) {
        super(context);
        this.sheetLayout = sheetLayout;
        setContentView(contentView);
        if (getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens rather than panning it, so
            // the sheet's content stays in view. getWindow() is null-checked first.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void show() {
        super.show();
        // The state is set after super.show(); left alone, the behavior opens at its collapsed
        // peek height, which can hide part of the input.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        if (sheetLayout != null) {
            sheetLayout.requestFocus();
        }
    }
}
