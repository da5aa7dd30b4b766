package dskb.cn.dskbandroidphone.base;

/**
 * Constants shared by the screens.
 */
public class BaseConstants {

    /**
     * Log tag of the app.
     */
    public static final String TAG = "dskbandroidphone";
}
