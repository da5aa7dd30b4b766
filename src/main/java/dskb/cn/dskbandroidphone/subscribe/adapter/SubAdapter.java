/*
 * Feeds a ListView from a list of article maps, choosing for each row between a plain article
 * layout and a horizontal strip layout by the row's articleType. Taps on article rows and on strip
 * articles go through openArticle, which merges any extra map into the row and dispatches by
 * articleType. Strips fill either from the recommended-account list given to the constructor or
 * from JSON held in the row itself. Setters change only what the next getView draws, so callers
 * must refresh the list afterwards. The player field stays empty unless restorePlayerView supplies
 * one, and every player method does nothing while it is null.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 稿件列表（ListView）：普通稿件行（标题、图、时间与阅读数）；订阅页另有推荐订阅号（articleType 109）、
 * 订阅号排行（112）和稿件排行（113）三种横排的行。点稿件按 articleType 打开。
 * Videos open their detail page; the list plays none itself, so it holds no player
 * unless a caller hands one back with restorePlayerView.
 */
public class SubAdapter extends BaseAdapter {
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_ROW = 1;

    private final Context context;
    private final Activity activity;
    /**
     * The caller's list is kept rather than copied, so changes to it show once the list is
     * refreshed.
     */
    private ArrayList<HashMap<String, String>> dataList;
    /**
     * Never null; this list feeds every 109 row.
     */
    private final ArrayList<HashMap<String, String>> recSubList;
    private final Column column;
    private int topCount;
    private int showStyle;
    private boolean hideReadCount = false;
    private boolean showPubTime = true;
    private boolean showReadCount = true;
    private HashMap<String, String> extraMap;
    /**
     * Null until restorePlayerView is called; releasePlayer sets it back to null.
     */
    private AliyunVodPlayerView playerView;
    public int columnId;
    public ArrayList<NewColumn> subColumns;

    /**
     * 订阅页：recSubList 为 109 行的推荐订阅号。
     */
    public SubAdapter(boolean isSubscribe, Context context, Fragment fragment, ArrayList<HashMap<String, String>> dataList, int topCount,
                      String columnName, ArrayList<HashMap<String, String>> recSubList, int startPage, Column column) {
        this.context = context;
        // Prefers the fragment's activity. Without a fragment, the context is used when it is an
        // Activity; otherwise activity stays null and account taps pass null on.
        this.activity = fragment != null ? fragment.getActivity() : (context instanceof Activity ? (Activity) context : null);
        this.dataList = dataList;
        this.topCount = topCount;
        this.recSubList = recSubList != null ? recSubList : new ArrayList<HashMap<String, String>>();
        this.column = column;
        this.columnId = column != null ? column.getColumnId() : 0;
    }

    public SubAdapter(Context context, Fragment fragment, ArrayList<HashMap<String, String>> dataList, int topCount, Column column,
                      int startPage, int listStyle, boolean isSpecial) {
        // Delegates as a non-subscription list with no recommended accounts, so any 109 row here
        // shows an empty strip.
        this(false, context, fragment, dataList, topCount, column != null ? column.getColumnName() : "", null, startPage, column);
    }

    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }

    public void setSpecialData(ArrayList<HashMap<String, String>> dataList, int subCount) {
        this.dataList = dataList;
    }

    public void setExtraMap(HashMap<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    public void setNeedReset(boolean needReset) {
        // Only true has an effect: it releases the held player and drops it.
        if (needReset) {
            releasePlayer();
        }
    }

    public void setShowConfig(boolean audioList, boolean showPubTime, boolean showSubTitle, boolean showReadCount,
                              ArrayList<NewColumn> newColumns, NewColumn topNewColumn) {
        this.showPubTime = showPubTime;
        this.showReadCount = showReadCount;
        this.subColumns = newColumns;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, because ListView recycles a
        // convertView only among rows of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        String type = dataList.get(position).get("articleType");
        // Example: articleType "112" gives TYPE_ROW, while "1" or a missing type gives
        // TYPE_ARTICLE.
        return "109".equals(type) || "112".equals(type) || "113".equals(type) ? TYPE_ROW : TYPE_ARTICLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, String> item = dataList.get(position);
        // The layout chosen here follows getItemViewType, so a recycled view always has the
        // children its binder looks up.
        if (getItemViewType(position) == TYPE_ROW) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_adapter_header, parent, false);
            }
            bindRow(convertView, item);
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_adapter_item, parent, false);
            }
            bindArticle(convertView, item, position);
        }
        return convertView;
    }

    private void bindArticle(View view, final HashMap<String, String> item, final int position) {
        ((TextView) view.findViewById(R.id.sub_item_title)).setText(item.get("title"));
        // Each piece is appended only when enabled and present, and the final trim drops the
        // two-space gap when there is no publish time. Example: no time and countClick "120" give
        // "120" followed by the read string.
        StringBuilder info = new StringBuilder();
        if (showPubTime && !StringUtils.isEmpty(item.get("publishTime"))) {
            info.append(item.get("publishTime"));
        }
        if (showReadCount && !hideReadCount && !StringUtils.isEmpty(item.get("countClick"))) {
            info.append("  ").append(item.get("countClick")).append(context.getString(R.string.people_read));
        }
        ((TextView) view.findViewById(R.id.sub_item_info)).setText(info.toString().trim());
        ImageView image = view.findViewById(R.id.sub_item_image);
        String pic = item.get("pic1");
        // The literal text "null" also counts as no picture, so the image is hidden rather than
        // loaded.
        if (StringUtils.isEmpty(pic) || "null".equals(pic)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(pic).placeholder(R.drawable.list_image_default).into(image);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickGuard drops rapid repeat taps, so one tap burst opens the article only
                // once.
                if (!FastClickGuard.isFastClick()) {
                    openArticle(item, position);
                }
            }
        });
    }

    /**
     * Opens a row by its articleType, as the subscription detail list does.
     */
    private void openArticle(HashMap<String, String> item, int position) {
        if (extraMap != null) {
            // The extras are written into the row's own map, so they stay in dataList for later
            // binds and opens.
            item.putAll(extraMap);
        }
        String type = item.get("articleType");
        if ("1".equals(type)) {
            ArticleNavigator.openArticle(context, item, position);
        } else if ("2".equals(type)) {
            ArticleNavigator.openArticle(context, item);
        } else if ("3".equals(type)) {
            ArticleNavigator.openArticle(context, item);
        } else if ("4".equals(type) && !StringUtils.isEmpty(item.get("videoUrl")) && !"null".equals(item.get("videoUrl"))) {
            ArticleNavigator.openArticle(context, item);
        } else if ("4".equals(type) || "8".equals(type)) {
            ArticleNavigator.openArticle(context, item, type);
        } else if ("6".equals(type)) {
            ArticleNavigator.openArticle(context, item);
        } else if ("21".equals(type)) {
            ArticleNavigator.openArticle(context, item);
        } else {
            // Unknown types fall back to the same call as type 1, with the list position.
            ArticleNavigator.openArticle(context, item, position);
        }
    }

    /**
     * 109：推荐订阅号；112：订阅号排行（recSubs）；113：稿件排行（recArticles）。点标题进排行榜。
     */
    private void bindRow(View view, final HashMap<String, String> item) {
        final String type = item.get("articleType");
        final String recName = StringUtils.isEmpty(item.get("recName")) ? "" : item.get("recName");
        TextView title = view.findViewById(R.id.sub_header_title);
        title.setText(recName);
        LinearLayout items = view.findViewById(R.id.sub_header_items);
        // A recycled row view still holds the previous row's children, so the strip is emptied
        // before it is refilled.
        items.removeAllViews();
        if ("109".equals(type)) {
            // Type 109 takes its accounts from the constructor's list, not from the row.
            for (HashMap<String, String> sub : recSubList) {
                addSub(items, sub.get("columnID"), sub.get("columnName"), sub.get("imgUrl"));
            }
            // Clears a title listener that a recycled 112 or 113 view may still carry.
            title.setOnClickListener(null);
            return;
        }
        // Parsed only when the row has phase info; otherwise phase stays null and the ranking
        // opens with an empty rank id.
        final RecSubColumn.RecSubsPhaseInfoBean phase = StringUtils.isEmpty(item.get("rankPhaseInfor"))
                ? null : RecSubColumn.RecSubsPhaseInfoBean.objectFromData(item.get("rankPhaseInfor"));
        if ("112".equals(type)) {
            // A null result from the parser leaves the strip empty.
            List<RecSubColumn.RecSubsBean> subs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(item.get("recSubs"));
            if (subs != null) {
                for (RecSubColumn.RecSubsBean sub : subs) {
                    addSub(items, "" + sub.getColumnID(), sub.getColumnName(), sub.getImgUrl());
                }
            }
        } else {
            // Any row reaching this branch is 113, since getItemViewType sends only 109, 112 and
            // 113 rows to bindRow.
            for (HashMap<String, String> article : articlesOf(item.get("recArticles"))) {
                addArticle(items, article);
            }
        }
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rankId = phase != null ? "" + phase.getRankID() : "";
                if ("112".equals(type)) {
                    ArticleNavigator.openSubRankingList(context, item.get("columnID"), recName, rankId);
                } else {
                    ArticleNavigator.openSubRankingList(context, item.get("columnID"), recName, rankId);
                }
            }
        });
    }

    /**
     * Converts a JSON array of objects into string maps, reading each value with optString. A
     * parse error anywhere discards everything and returns an empty list, never a partial one.
     */
    private static ArrayList<HashMap<String, String>> articlesOf(String json) {
        ArrayList<HashMap<String, String>> articles = new ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject object = array.getJSONObject(i);
                HashMap<String, String> article = new HashMap<>();
                java.util.Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    article.put(key, object.optString(key));
                }
                articles.add(article);
            }
        } catch (Exception e) {
            articles.clear();
        }
        return articles;
    }

    private void addSub(LinearLayout items, final String columnID, final String columnName, final String imgUrl) {
        // Each entry is inflated fresh, so an entry with no image URL keeps the layout's default
        // image and never a stale picture.
        View sub = LayoutInflater.from(context).inflate(R.layout.sub_adapter_header_item, items, false);
        final ImageView image = sub.findViewById(R.id.sub_header_item_image);
        ((TextView) sub.findViewById(R.id.sub_header_item_name)).setText(columnName);
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).placeholder(R.drawable.list_image_default).into(image);
        }
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickGuard.isFastClick()) {
                    ArticleNavigator.openSubColumn(activity, context, columnID, columnName, imgUrl, image, "");
                }
            }
        });
        items.addView(sub);
    }

    private void addArticle(LinearLayout items, final HashMap<String, String> article) {
        View row = LayoutInflater.from(context).inflate(R.layout.sub_adapter_header_item, items, false);
        ImageView image = row.findViewById(R.id.sub_header_item_image);
        ((TextView) row.findViewById(R.id.sub_header_item_name)).setText(article.get("title"));
        if (!StringUtils.isEmpty(article.get("pic1"))) {
            Glide.with(context).load(article.get("pic1")).placeholder(R.drawable.list_image_default).into(image);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickGuard.isFastClick()) {
                    // Strip articles open with position 0 and, through openArticle, also receive
                    // extraMap.
                    openArticle(article, 0);
                }
            }
        });
        items.addView(row);
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * 全屏播放结束后交回的播放器。
     */
    public void restorePlayerView(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean isPlayingVideo() {
        // False whenever no player is held.
        return playerView != null && playerView.isPlaying();
    }

    public View getPlayingItemView() {
        return playerView;
    }

    public View getPlayingItemBottomView() {
        return null;
    }

    public View getPlayingContainer() {
        // The container is the player's current parent view, or null when no player is held.
        return playerView != null ? (View) playerView.getParent() : null;
    }

    /**
     * Both the view and its inner player must exist; otherwise nothing happens, and the same holds
     * for resume and stop.
     */
    public void pausePlayer() {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().pause();
        }
    }

    public void resumePlayer() {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().start();
        }
    }

    public void stopPlayer() {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().stop();
        }
    }

    public void releasePlayer() {
        if (playerView != null) {
            // Nulling the field after release makes every later player call do nothing until
            // restorePlayerView supplies a new player.
            playerView.release();
            playerView = null;
        }
    }

    public void onFragmentVisible() {
        // Visibility changes only resume or pause; they never release the player.
        resumePlayer();
    }

    public void onFragmentInvisible() {
        pausePlayer();
    }
}
