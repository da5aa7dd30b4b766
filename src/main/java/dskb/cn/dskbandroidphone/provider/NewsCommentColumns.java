/*
 * Holds the column names used as the query projection for the stored news comments, starting with
 * the BaseColumns _id.
 */
package dskb.cn.dskbandroidphone.provider;

import android.provider.BaseColumns;

/**
 * The columns of newscommentlib (ReaderDbHelper), in table order.
 */
public class NewsCommentColumns implements BaseColumns {

    /**
     * Callers that read the cursor by position depend on this order; index 0 is _id.
     */
    public static final String[] PROJECTION = {"_id", "NEWS_COMMENT_ID", "NEWS_COMMENT_CONTENT", "NEWS_COMMENT_USERNAME",
            "NEWS_COMMENT_COMMENTTIME", "NEWS_COMMENT_GREAT", "NEWS_COMMENT_ARTICLEID", "NEWS_COMMENT_ARTICLETITLE",
            "NEWS_COMMENT_ATTR"};
}
