package dskb.cn.dskbandroidphone.activity;

import android.widget.PopupWindow;

/**
 * A PopupWindow that closes itself once one of its choices is clicked (onClick).
 */
public class CustomPopupWindow extends PopupWindow {

    public void onClick() {
        dismiss();
    }
}
