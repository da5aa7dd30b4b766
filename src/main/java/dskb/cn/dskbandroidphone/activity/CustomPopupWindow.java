package dskb.cn.dskbandroidphone.activity;

import android.widget.PopupWindow;

/**
 * Adds nothing to PopupWindow and behaves exactly like it.
 */
public class CustomPopupWindow extends PopupWindow {
}
