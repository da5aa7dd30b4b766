/*
 * Creates one shared AdvDialogHelper on the first call and returns it afterwards. Contexts passed
 * on later calls are ignored.
 */
package dskb.cn.dskbandroidphone.core.cache;

import android.content.Context;

public class PresenterProvider {
    static AdvDialogHelper instance;

    public static AdvDialogHelper getPresenter(Context context) {
        if (instance == null) {
            instance = new AdvDialogHelper(context);
        }
        return instance;
    }
}
