/*
 * Returns a view's position on screen as a new two-element array, with x at index 0 and y at index
 * 1.
 */
package dskb.cn.dskbandroidphone;

import android.view.View;

// 工具类
public class ViewLocationUtils {

    /**
     * 获取View在屏幕上的位置
     *
     * @return int[] {x, y}
     */
    public static int[] getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

}
