/*
 * Callback that receives the entered phone number together with its dialog.
 */
package dskb.cn.dskbandroidphone.layout;

import android.app.Dialog;

public interface OnSignListener {
    void onSignIn(String phone, Dialog dialog);
}
