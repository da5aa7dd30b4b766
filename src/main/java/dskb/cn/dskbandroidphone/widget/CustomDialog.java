/*
 * Builds a themed Dialog around a ready view and sizes its window from the width and height given
 * in pixels.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog in the given theme that shows a view the caller built (the home page's location
 * picker). A width or height of 0 leaves that side wrapping the view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Any value of 0 or below, MATCH_PARENT (-1) included, becomes WRAP_CONTENT.
            params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The edited params take effect only once handed back to the window here.
            window.setAttributes(params);
        }
    }
}
