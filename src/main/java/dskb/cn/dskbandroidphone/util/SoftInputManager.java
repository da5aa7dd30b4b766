/*
 * Wraps one text field and the input method service looked up from its context; attach is the only
 * way to create it. show, hide and isShowing all act on that field. When the service is missing,
 * show only focuses the field, hide does nothing and isShowing returns false.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Shows and hides the soft keyboard of one input field.
 */
public class SoftInputManager {

    private final TextView editText;
    private final InputMethodManager inputMethodManager;

    private SoftInputManager(TextView editText) {
        this.editText = editText;
        this.inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static SoftInputManager attach(TextView editText) {
        return new SoftInputManager(editText);
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public void show() {
        // Focus comes first because the input method opens only for the view that has focus.
        editText.requestFocus();
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT is a soft request, so the system may decline to show the keyboard.
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hide() {
        if (inputMethodManager != null) {
            // Closes the keyboard of the field's window, whichever view opened it.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Whether the keyboard is open for this field.
     */
    public boolean isShowing() {
        // Counts as showing when the field has focus and is the input method's active target,
        // which does not prove the keyboard is visible on screen.
        return inputMethodManager != null && editText.hasFocus() && inputMethodManager.isActive(editText);
    }
}
