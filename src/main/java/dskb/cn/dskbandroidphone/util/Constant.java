/*
 * Shared constants for the app: error codes, the server base URL, list item view types and
 * category ids.
 */
package dskb.cn.dskbandroidphone.util;

import dskb.cn.dskbandroidphone.share.ServerConfig;

public class Constant {

    /* Error Code */
    public static final int ERROR_ALREADY_AUTHENED = 10000;
    public static final int ERROR_NOT_AUTHENED = 10001;
    public static final int ERROR_HTTP = 10099;

    /* BaseUrl */
    public static final String BASE_URL = ServerConfig.getInstance().getBaseUrl();

    /* Item type */
    public static final int TYPE_ITEM_NORMAL = 0;
    public static final int TYPE_ITEM_PINNED = 1;
    public static final int TYPE_ITEM_HEADLINE = 2;
    public static final int TYPE_ITEM_MULTIPICTURES = 3;
    public static final int TYPE_ITEM_BIGPICTURE = 4;
    public static final int TYPE_ITEM_ORANGEVIDEO = 5;
    /**
     * The item types run from 0 to 5, and 99 marks an unknown type outside that range.
     */
    public static final int TYPE_ITEM_UNKNOWN = 99;

    /* Category id*/
    public static final int CATEGORY_HEADLINE_ID = 2;
    public static final int CATEGORY_NEWS_ID = 3;
    public static final int CATEGORY_HANGZHOUPRESS_ID = 6;
    public static final int CATEGORY_PANO_ID = 7;
    public static final int CATEGORY_TOPIC_ID = 11;

}
