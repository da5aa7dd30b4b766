/*
 * Remembers in a private preferences file which comments were praised on this device and their
 * praise count at that moment, keyed by the comment id as decimal text. savePraise writes the pair
 * and findPraise rebuilds a minimal comment object from it.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.Context;
import android.content.SharedPreferences;

import dskb.cn.dskbandroidphone.comment.bean.NewsComment;

/**
 * The comments this device has praised, each with the praise count it then had.
 */
public class CommentPraiseCache {

    private final SharedPreferences prefs;

    public CommentPraiseCache(Context context) {
        prefs = context.getSharedPreferences("comment_praise", Context.MODE_PRIVATE);
    }

    public void savePraise(NewsComment.ListEntity comment) {
        // apply writes asynchronously; saving the same comment again overwrites its earlier count.
        prefs.edit().putInt(String.valueOf(comment.getCommentID()), comment.getCountPraise()).apply();
    }

    /** The praised comment (its id and saved count), or null when this device hasn't praised it. */
    public NewsComment.ListEntity findPraise(int commentId) {
        String key = String.valueOf(commentId);
        // Presence of the key, not the stored value, decides praised, so a saved count of 0 still
        // counts as praised.
        if (!prefs.contains(key)) {
            return null;
        }
        // Only the id and count are filled in; every other field keeps its default.
        NewsComment.ListEntity comment = new NewsComment.ListEntity();
        comment.setCommentID(commentId);
        comment.setCountPraise(prefs.getInt(key, 0));
        return comment;
    }
}
