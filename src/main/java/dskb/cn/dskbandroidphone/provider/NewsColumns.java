/*
 * Groups the column names of the columnlib, newslib, newsreadlib, autocompletelib and
 * newscolumnattlib tables as static arrays, each starting with _id, for use as query projections.
 */
package dskb.cn.dskbandroidphone.provider;

import android.provider.BaseColumns;

public class NewsColumns
  implements BaseColumns
{
  public static final String[] COLUMNLIB_PROJECTION = { "_id", "COLUMN_ID", "COLUMN_NAME", "COLUMN_VERSION" };
  public static final String[] NEWS_PROJECTION;
  public static final String[] NEWSREAD_PROJECTION = { "_id", "NEWS_READ_ID", "NEWS_READ_TIME" };
  public static final String[] AUTOCOMPLETE_PROJECTION = { "_id", "AUTO_COMPLETE_TYPE", "AUTO_COMPLETE_TEXT", "AUTO_COMPLETE_CREATE_TIME" };
  public static final String[] NEWSCOLUMNATT_PROJECTION = { "_id", "NEWS_SITEID", "NEWS_COLUMN_ATT_TYPE", "NEWS_COLUMN_ATT_VERSION" };

  static {
    // Assigned in a static block rather than inline. Its entries match newslib's columns exactly,
    // including the NEWS_SAMLLPIC_PATH spelling used in the schema.
    NEWS_PROJECTION = new String[] { "_id", 
    		"NEWS_ID", 
    		"NEWS_COLUMN_ID", 
    		"NEWS_TITLE", 
    		"NEWS_ABSTRACT", 
    		"NEWS_URL", 
    		"NEWS_SAMLLPIC_PATH", 
    		"NEWS_BIGPIC_PATH", 
    		"NEWS_PUB_TIME", 
    		"NEWS_COMMENT_COUNTER", 
    		"NEWS_IS_READ", "NEWS_VERSION" };
  }
}
