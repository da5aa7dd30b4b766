/*
 * Names, in one array, every column of the collectlib table that ReaderDbHelper creates, with _id
 * first, ready to pass as a query projection.
 */
package dskb.cn.dskbandroidphone.provider;

import android.provider.BaseColumns;

public class CollectColumns
  implements BaseColumns
{
  public static final String[] PROJECTION = { "_id", "COLLECT_TITLE", "COLLECT_ABSTRACT", "COLLECT_ICON", "COLLECT_MIDDLE", "COLLECT_URL", "COLLECT_TIME", "COLLECT_NEWSID", "COLLECT_SHARE_URL", "COLLECT_ATTID", "columnId", "COLLECT_ACTIVE_TIME", "COLLECT_DATATYPE", "COLLECT_EXTRADATA" };
}
