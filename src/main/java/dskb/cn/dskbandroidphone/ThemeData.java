package dskb.cn.dskbandroidphone;

import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

/**
 * Screens cast ReaderApplication.applicationContext to this type to read app-wide theme settings.
 */
public class ThemeData extends ReaderApplication{

    public String themeColor, themTopBg, placeholderImg, placeVideo, placeVoice;
    public boolean isHideAllPublishDate, isHideAllReadCount;
    public int themeGray;
    public boolean isWiFi = true;
    public ConfigResponse configResponse;
}
