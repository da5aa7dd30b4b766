/*
 * Turns list items, ids and column beans into Intents and starts them. Most entry points fill a
 * link Bundle with the keys ty, id, aid, ti, link and sharePic and pass it to open. open finds the
 * hosting BaseActivity through the context wrappers and asks its getActivityFromLinkType for the
 * Intent, except that type 8 is built here as an ad detail. Comments, ranking, audio lists,
 * broadcast and plain columns are built directly and go through start, which adds
 * FLAG_ACTIVITY_NEW_TASK for a non-Activity context. When no BaseActivity is found, open does
 * nothing, so the link-based calls need an Activity context.
 */
package dskb.cn.dskbandroidphone.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Map;

import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.ui.AudioListActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.baoliao.bean.MySourceReplyListResponse;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.home.model.TipOffListBean;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.subscribe.ui.SubRanKingNewsListActivity;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

/**
 * Opens the screen for an item of a list. Articles go by their type (articleType, or the type
 * the caller passes) through the same table as the app's links, BaseActivity.getActivityFromLinkType:
 * news, image galleries, video, specials, links, live events, political questions, tip-offs,
 * activities, audio, subscriptions and the rest. An ad (type 8, which that table reads as a
 * column) opens as the app opens ads. Columns open by their style.
 */
public class ArticleNavigator {

    /**
     * Opens an article map of a list by its articleType.
     */
    public static void openArticle(Context context, Map<String, ?> item) {
        // Passes the item's own articleType as text. The private overload parses it again and
        // falls back to the map's int value when the text is not an integer.
        openArticle(context, item, MapUtils.getString(item, "articleType"), 0);
    }

    /**
     * Opens an article map of a list by its articleType, for the given column.
     */
    public static void openArticle(Context context, Map<String, ?> item, int columnId) {
        openArticle(context, item, MapUtils.getString(item, "articleType"), columnId);
    }

    /**
     * Opens an article map as the given type.
     */
    public static void openArticle(Context context, Map<String, ?> item, String type) {
        openArticle(context, item, type, 0);
    }

    private static void openArticle(Context context, Map<String, ?> item, String type, int columnId) {
        if (item == null) {
            return;
        }
        // The type argument wins when it is an integer string, so " 4 " is read as 4. Otherwise
        // the item's articleType is used, so a null or "abc" type still opens by the item.
        int articleType = StringUtils.isInteger(type) ? Integer.parseInt(type.trim()) : MapUtils.getInt(item, "articleType");
        int fileId = MapUtils.getInt(item, "fileID");
        int linkId = MapUtils.getInt(item, "linkID");
        // Specials and live events are opened by their link id, the file id goes along.
        int id = (articleType == 3 || articleType == 6) && linkId != 0 ? linkId : fileId;
        // aid normally repeats the file id: for a special with linkID 500 and fileID 42, id is 500
        // and aid is 42.
        int aid = fileId;
        // Per-type overrides: an activity (20) with an activityFileID puts that id in aid, a type
        // 22 item opens by its columnID, and an ad (8) opens by its advID, which adDetail sends on
        // as news_id. An activity without an activityFileID keeps aid equal to fileID.
        if (articleType == 20 && MapUtils.getInt(item, "activityFileID") != 0) {
            aid = MapUtils.getInt(item, "activityFileID");
        } else if (articleType == 22) {
            id = MapUtils.getInt(item, "columnID");
        } else if (articleType == 8) {
            id = MapUtils.getInt(item, "advID");
        }
        Bundle link = new Bundle();
        link.putInt("ty", articleType);
        link.putInt("id", id);
        link.putInt("aid", aid);
        link.putString("ti", MapUtils.getString(item, "title"));
        link.putString("link", MapUtils.getString(item, "contentUrl"));
        link.putString("sharePic", MapUtils.getString(item, "sharePic"));
        // The key is always set here, so open always copies article_version into the Intent for
        // list items, even when the value is null.
        link.putString("article_version", MapUtils.getString(item, "version"));
        open(context, link, columnId);
    }

    /**
     * Opens an article known by its fields rather than by a list item.
     */
    public static void openByArticleType(Context context, int articleType, String fileId, String columnId, String title, String pic) {
        // A non-numeric fileId or columnId becomes 0 through toInt, and a column id of 0 adds no
        // column_id extra in open.
        Bundle link = new Bundle();
        link.putInt("ty", articleType);
        link.putInt("id", toInt(fileId));
        link.putInt("aid", toInt(fileId));
        link.putString("ti", title);
        link.putString("sharePic", pic);
        open(context, link, toInt(columnId));
    }

    /**
     * Opens an activity (type 20) by its file id.
     */
    public static void openActivity(Context context, int listType, String fileId, String from, String columnName, String sharePic) {
        Bundle link = new Bundle();
        // Only aid is set and id stays absent; Bundle.getInt gives 0 for a missing key.
        link.putInt("ty", 20);
        link.putInt("aid", toInt(fileId));
        link.putString("ti", columnName);
        link.putString("sharePic", sharePic);
        open(context, link, 0);
    }

    /**
     * Opens a political question (type 16), where the user can read and comment.
     */
    public static void openCommentArticle(Context context, String sharePic, int fileId, int discussClosed, String title,
                                          String content, int columnId, boolean isMine) {
        Bundle link = new Bundle();
        link.putInt("ty", 16);
        // The political question opens by fileId as its id, with no column id passed on.
        link.putInt("id", fileId);
        link.putString("ti", title);
        link.putString("sharePic", sharePic);
        open(context, link, 0);
    }

    /**
     * Opens the page of a subscription column (type 106).
     */
    public static void openSubColumn(Activity activity, Context context, String columnId, String columnName, String imgUrl,
                                     ImageView imageView, String from) {
        Bundle link = new Bundle();
        link.putInt("ty", 106);
        link.putInt("id", toInt(columnId));
        link.putString("ti", columnName);
        // The activity is preferred when given, because open can start a screen only from a
        // BaseActivity found in the context chain.
        open(activity != null ? activity : context, link, 0);
    }

    /**
     * Opens a tip-off's reply page (type 23).
     */
    public static void openTipOffDetail(Context context, TipOffListBean.TipOffList tipOff, String type) {
        // A null id from the list bean becomes 0 before unboxing, so it cannot throw a
        // NullPointerException.
        openTipOff(context, tipOff.getId() == null ? 0 : tipOff.getId(), tipOff.getTopic());
    }

    public static void openTipOffDetail(Context context, MySourceReplyListResponse reply, String type) {
        openTipOff(context, reply.getId(), reply.getTopic());
    }

    private static void openTipOff(Context context, int id, String topic) {
        Bundle link = new Bundle();
        link.putInt("ty", 23);
        link.putInt("id", id);
        link.putString("ti", topic);
        open(context, link, 0);
    }

    /**
     * Opens the comment page of the article of a share item.
     */
    public static void goToComment(Context context, Map<String, ?> item) {
        // Built directly rather than through the link table and started through start, so unlike
        // open this also works from a non-Activity context.
        Intent intent = new Intent(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("newsid", MapUtils.getInt(item, "fileID"));
        bundle.putString("topic", MapUtils.getString(item, "title"));
        bundle.putInt("sourceType", 0);
        bundle.putInt("articleType", MapUtils.getInt(item, "articleType"));
        bundle.putString("columnFullName", MapUtils.getString(item, "columnFullColumn"));
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * Sets up the mall's callbacks (share, log-in) before the mall page opens.
     */
    public static void beforeOpenCredit(Context context) {
        // Needs a BaseActivity in the context chain; with none, nothing is set up.
        Activity activity = findActivity(context);
        if (activity != null) {
            NewsDetailService.NewsDetailActivity.initCreditActivity(context, activity, "");
        }
    }

    /**
     * Opens the ranking of a subscription column.
     */
    public static void openSubRankingList(Context context, String columnId, String columnName, String rankId) {
        Intent intent = new Intent(context, SubRanKingNewsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("columnName", columnName);
        bundle.putString("rankID", rankId);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * Opens a TV or radio column on a page of its own.
     */
    public static void openBroadcastColumn(Context context, ColumnClassifyResponse.ColumnBean column) {
        // The column is converted to a NewColumn first. Its columnID also goes in as thisAttID,
        // and isLive is always true.
        NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column);
        Intent intent = new Intent(context, TvCastDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", newColumn);
        bundle.putInt("thisAttID", newColumn.columnID);
        bundle.putBoolean("isLive", true);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * Opens a column by its style: TV and radio, links, news with sub-columns, and lists.
     */
    public static void openColumn(Activity activity, Context context, NewColumn column) {
        Context from = activity != null ? activity : context;
        Intent intent;
        Bundle bundle = new Bundle();
        // The style checks ignore case and run in order. The TV and radio styles leave early
        // through openBroadcastColumn, which converts the column back to a NewColumn. A news style
        // opens the pager only when hasSubColumn is above 0; otherwise it falls through to the
        // plain list.
        if ("广播".equalsIgnoreCase(column.columnStyle) || "电视".equalsIgnoreCase(column.columnStyle)) {
            openBroadcastColumn(from, ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
            return;
        } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
            intent = new Intent(from, HomeServiceWebViewActivity.class);
            bundle.putString("url", column.linkUrl);
            bundle.putString("columnName", column.columnName);
        } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                && column.hasSubColumn > 0) {
            intent = new Intent(from, HomeServiceViewPagerNewsListActivity.class);
            // thisAttID goes in as a String here, whereas openBroadcastColumn puts an int under
            // the same key.
            bundle.putString("thisAttID", "" + column.columnID);
            bundle.putString("columnName", column.columnName);
            bundle.putSerializable("column", column);
        } else {
            intent = new Intent(from, NewsListActivity.class);
            // The plain list receives the column as converted by
            // ExchangeColumnBean.exchangeNewColumn, not the NewColumn itself.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        }
        intent.putExtras(bundle);
        start(from, intent);
    }

    /**
     * Opens the list of an audio column.
     */
    public static void openAudioColumn(Context context, String columnId, String columnName) {
        Intent intent = new Intent(context, AudioListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("title", columnName);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * Opens the whole of an audio column (type 220) from its "more" button.
     */
    public static void openColumnMore(Context context, int childRadio, String columnId, AudioColumnsBean.ColumnBean column) {
        Bundle link = new Bundle();
        link.putInt("ty", 220);
        link.putInt("id", toInt(columnId));
        link.putInt("aid", toInt(columnId));
        link.putString("ti", column == null ? "" : column.getColumnName());
        // ratio carries childRadio, while colLifeBg and total are added only when a column bean is
        // given.
        link.putInt("ratio", childRadio);
        if (column != null) {
            link.putString("colLifeBg", column.getColLifeBg());
            link.putString("total", column.getTotal());
        }
        open(context, link, 0);
    }

    private static void open(Context context, Bundle link, int columnId) {
        // Without a BaseActivity in the chain, the request is dropped without any message.
        BaseActivity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        int type = link.getInt("ty");
        // Type 8 bypasses getActivityFromLinkType, which reads 8 as a column, and goes to adDetail
        // instead.
        Intent intent = type == 8 ? adDetail(activity, link) : activity.getActivityFromLinkType(link);
        // column_id is added only for types 0, 1, 2 and 7 with a positive id. For example, a type
        // 4 item in column 12 gets no column_id.
        if (columnId > 0 && (type == 0 || type == 1 || type == 2 || type == 7)) {
            intent.putExtra("column_id", columnId);
        }
        // the detail keeps an article's file per version, and fetches a new version anew
        if (link.containsKey("article_version")) {
            intent.putExtra("article_version", link.getString("article_version"));
        }
        activity.startActivity(intent);
    }

    /**
     * An ad's page by the ad's id, with its link, as HomeActivity opens the splash ad.
     */
    private static Intent adDetail(Context context, Bundle link) {
        // Sends the ad id as news_id, article_type as the text "8", discussClosed as 0 and the
        // ad's link as url.
        Intent intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        intent.putExtra("news_title", link.getString("ti"));
        intent.putExtra("article_type", String.valueOf(8));
        intent.putExtra("news_id", link.getInt("id"));
        intent.putExtra("share_pic", link.getString("sharePic"));
        intent.putExtra("discussClosed", 0);
        intent.putExtra("url", link.getString("link"));
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // A non-Activity context, such as the application, has no task to start into, so the
        // platform requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static BaseActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around a dialog's context, until
        // a BaseActivity appears. An Activity that is not a BaseActivity is passed over, and the
        // walk returns null at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int toInt(String value) {
        // Trims before parsing, so " 12 " gives 12, and anything StringUtils.isInteger rejects,
        // null included, gives 0.
        return StringUtils.isInteger(value) ? Integer.parseInt(value.trim()) : 0;
    }
}
