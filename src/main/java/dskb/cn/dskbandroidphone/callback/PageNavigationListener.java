package dskb.cn.dskbandroidphone.callback;

/**
 * 首页tab切换时，给周围告知
 */
public interface PageNavigationListener {

    /**
     * 首页UI更新
     *
     * @param theme_color 主题颜色
     */
    void onPageSelected(String theme_color);
    /**
     * 首页UI更新
     *
     * @param theme_color 主题颜色
     */
    void onPageChanged(String theme_color);
}
