/*
 * Binds a column's article maps to two row kinds, chosen each time by parsing the row's "recSubs"
 * JSON: articles through bindRow and recommended subscriptions through bindRecSubViews. bindRow,
 * bindRecSubViews and open are static and take all their state as arguments, so their output
 * depends only on the map and the flags passed in. Only one row can play a video in place at a
 * time: playerView, playingItemView, playingContainer and playingItem are set together by
 * playVideo and cleared together by stopPlayer, and bindArticle stops playback when a recycled row
 * no longer shows the playing item. The host has to pass on lifecycle changes through
 * onFragmentVisible, onFragmentInvisible and releasePlayer, and call restorePlayerView after full
 * screen. The theme colour is fixed when the adapter is created.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

/**
 * The article list of a column (list style 0). Each row is an article map as the server sends it:
 * a title with one picture (pic1), three pictures (pic1 to pic3), or a big picture (bigPic "1" or
 * "2") that plays the article's video in place for video articles. A row whose item carries
 * "recSubs" recommends a subscription column with a subscribe button. The first topCount rows are
 * the column's pinned articles. A tap marks the article read and opens it by its articleType.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * View types must lie in 0 to getViewTypeCount() - 1, which is 0 and 1 here.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_REC_SUB = 1;

    public Context context;
    public int themeColor;
    public int columnId;
    public ArrayList<NewColumn> subColumns;

    /**
     * May be null, and getCount then reports 0 rows.
     */
    private ArrayList<HashMap<String, String>> dataList;
    /**
     * Rows at positions below this are drawn as pinned.
     */
    private int topCount;
    private final Column column;
    private boolean audioList;
    private boolean hideReadCount;
    private HashMap<String, String> extraMap;
    private final ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Non-null only while a video row is playing; isPlayingVideo depends on this.
     */
    private AliyunVodPlayerView playerView;
    private View playingItemView;
    private FrameLayout playingContainer;
    /**
     * Compared by reference to tell whether a recycled row still shows the playing article.
     */
    private HashMap<String, String> playingItem;

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column) {
        this.context = context;
        this.dataList = dataList;
        this.topCount = topCount;
        this.column = column;
        if (column != null) {
            // Without a column, columnId stays 0.
            this.columnId = column.getColumnId();
        }
        // Grey mode wins; otherwise a non-empty server colour string is parsed, and
        // Color.parseColor throws IllegalArgumentException on a malformed string; otherwise the
        // built-in theme colour is used.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        // Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
        this.dataList = dataList;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * An audio column's list opens each row in the audio player.
     */
    public void setAudioList(boolean audioList) {
        this.audioList = audioList;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    /**
     * A special's section: its articles, the first count of which are pinned.
     */
    public void setSpecialData(ArrayList<HashMap<String, String>> dataList, int count) {
        this.dataList = dataList;
        this.topCount = count;
    }

    /**
     * Values added to every article map before it is opened (the special's title, for one).
     */
    public void setExtraMap(HashMap<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    @Override
    public int getCount() {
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
        // Two view types let the ListView recycle article rows and subscription rows separately,
        // so each convertView's tag matches its holder type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Parses JSON on every call; a row whose recSubs is missing, malformed or an empty array
        // is drawn as an article.
        return recSubs(dataList.get(position)) != null ? TYPE_REC_SUB : TYPE_ARTICLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, String> item = dataList.get(position);
        // The view-type split guarantees that a recycled convertView here carries a
        // ViewHolderOneSubRec tag.
        if (getItemViewType(position) == TYPE_REC_SUB) {
            ViewHolderOneSubRec holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_rec_sub_item, parent, false);
                holder = new ViewHolderOneSubRec(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderOneSubRec) convertView.getTag();
            }
            bindRecSub(holder, recSubs(item));
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindArticle(holder, item, position);
        return convertView;
    }

    /**
     * Returns null for a missing, empty or malformed value, or for an empty list, and never an
     * empty list, so callers can test for null alone. Parsing into a JSONArray first rejects any
     * value that is not a JSON array.
     */
    static List<RecSubColumn.RecSubsBean> recSubs(HashMap<String, String> item) {
        String json = item.get("recSubs");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<RecSubColumn.RecSubsBean> subs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(new JSONArray(json).toString());
            return subs == null || subs.isEmpty() ? null : subs;
        } catch (JSONException e) {
            return null;
        }
    }

    private void bindRecSub(ViewHolderOneSubRec holder, List<RecSubColumn.RecSubsBean> subs) {
        // Only the first recommendation is drawn; the listener gets the whole list along with it.
        RecSubColumn.RecSubsBean bean = subs.get(0);
        bindRecSubViews(context, holder.subColItemIv, holder.subColItemName, holder.subColItemDesc, holder.subColItemDyIv, bean, themeColor);
        holder.subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, bean, holder, subs));
    }

    /**
     * A recommended column: picture, name, description and the subscribe button, outlined in the
     * theme colour while not subscribed.
     */
    static void bindRecSubViews(Context context, ImageView image, TextView name, TextView desc, TextView button,
                                RecSubColumn.RecSubsBean bean, int themeColor) {
        name.setText(bean.getColumnName());
        desc.setText(bean.description);
        Glide.with(context).load(bean.imgUrl).placeholder(R.drawable.holder_11).into(image);
        GradientDrawable background = new GradientDrawable();
        // Rounded 12dp background with a 1dp outline, rebuilt on each bind so a recycled button
        // takes on the new state.
        background.setCornerRadius(DensityUtils.dp2px(context, 12.0f));
        // Subscribed items get grey text and a grey outline; unsubscribed items use the theme
        // colour for both.
        if (bean.isIsSubscribed()) {
            button.setText(context.getString(R.string.sub_ydy));
            button.setTextColor(context.getResources().getColor(R.color.text_color_999));
            background.setStroke(DensityUtils.dp2px(context, 1.0f), context.getResources().getColor(R.color.text_color_aaa));
        } else {
            button.setText(context.getString(R.string.sub_jdy));
            button.setTextColor(themeColor);
            background.setStroke(DensityUtils.dp2px(context, 1.0f), themeColor);
        }
        button.setBackgroundDrawable(background);
    }

    private void bindArticle(final ViewHolder holder, final HashMap<String, String> item, int position) {
        // Only bigPic "1" or "2" selects the big-picture layout; any other value, or none, uses
        // the small layouts.
        boolean bigPicture = "1".equals(item.get("bigPic")) || "2".equals(item.get("bigPic"));
        // Pinned is position < topCount; for example, with topCount 2, rows 0 and 1 show the
        // news_top label instead of their own tag.
        bindRow(context, holder, item, position < topCount, hideReadCount, themeColor, bigPicture);
        // A recycled row that held the playing video gets its cover back.
        if (holder.itemView == playingItemView && playerView != null && playingItem != item) {
            // Compared by reference, so binding the same map instance again keeps the video
            // playing.
            stopPlayer();
        }
        // The in-place play button is offered only for big-picture rows that are video articles
        // with a URL.
        final boolean video = bigPicture && isVideo(item);
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        // The listener is cleared on non-video rows so a recycled row does not keep the last
        // item's player.
        holder.play.setOnClickListener(video ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(holder, item);
            }
        } : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title turns grey at once, without waiting for a rebind, and bindRow reads
                // the same read status later.
                ReadStatusHelper.markNewsRead(context, MapUtils.getInt(item, "fileID"));
                holder.title.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                // A copy is made so the extra values never enter the list's own maps.
                HashMap<String, String> map = new HashMap<>(item);
                if (extraMap != null) {
                    map.putAll(extraMap);
                }
                open(context, map, columnId, audioList);
            }
        });
    }

    /**
     * Only articleType "2" with a non-empty videoUrl counts; a video article without a URL gets no
     * play button.
     */
    static boolean isVideo(HashMap<String, String> item) {
        return "2".equals(item.get("articleType")) && !StringUtils.isEmpty(item.get("videoUrl"));
    }

    /**
     * Fills an article row: title (grey once read), the pinned or tag label, time, read count and
     * one, three or a big picture.
     */
    static void bindRow(Context context, ViewHolder holder, HashMap<String, String> item, boolean pinned,
                        boolean hideReadCount, int themeColor, boolean bigPicture) {
        holder.title.setText(item.get("title"));
        boolean read = ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"));
        holder.title.setTextColor(context.getResources().getColor(read ? R.color.gray_999_light : R.color.text_color_333));
        // The pinned label replaces the item's own tag, and the label is hidden when the result is
        // empty.
        String tag = pinned ? context.getString(R.string.news_top) : item.get("tag");
        holder.tag.setVisibility(StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        holder.tag.setText(tag);
        holder.tag.setTextColor(themeColor);
        String publishTime = item.get("publishTime");
        // Keeps at most the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value shows without
        // its seconds; shorter values are kept whole.
        holder.time.setText(StringUtils.isEmpty(publishTime) ? "" : publishTime.substring(0, Math.min(16, publishTime.length())));
        int countClick = MapUtils.getInt(item, "countClick");
        // Hidden when the host asks for it or the count is zero or less.
        holder.read.setVisibility(hideReadCount || countClick <= 0 ? View.GONE : View.VISIBLE);
        holder.read.setText(countClick + context.getString(R.string.people_read));

        String pic1 = item.get("pic1");
        // Three pictures need both pic2 and pic3; pic1 is not checked for this case.
        boolean threePictures = !StringUtils.isEmpty(item.get("pic2")) && !StringUtils.isEmpty(item.get("pic3"));
        // At most one of the three picture layouts is visible; a row with no picture shows none.
        holder.image.setVisibility(!bigPicture && !threePictures && !StringUtils.isEmpty(pic1) ? View.VISIBLE : View.GONE);
        holder.images.setVisibility(!bigPicture && threePictures ? View.VISIBLE : View.GONE);
        holder.bigLayout.setVisibility(bigPicture ? View.VISIBLE : View.GONE);
        if (bigPicture) {
            loadImage(context, pic1, holder.bigImage);
        } else if (threePictures) {
            loadImage(context, pic1, holder.image1);
            loadImage(context, item.get("pic2"), holder.image2);
            loadImage(context, item.get("pic3"), holder.image3);
        } else if (!StringUtils.isEmpty(pic1)) {
            loadImage(context, pic1, holder.image);
        }
    }

    private static void loadImage(Context context, String url, ImageView imageView) {
        // Off WiFi, only the placeholder is shown and nothing is downloaded.
        if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
            Glide.with(context).load(url).placeholder(R.drawable.holder_43).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.holder_43);
        }
    }

    /**
     * Opens the article by its type: 0 and 7 articles, 1 pictures, 2 videos, 3 specials, 4 and 8
     * links, 6 live events, 21 short videos, 22 and an audio column's rows audio.
     */
    static void open(Context context, HashMap<String, String> map, int columnId, boolean audioList) {
        // A missing or empty type is treated as "0".
        String type = StringUtils.isEmpty(map.get("articleType")) ? "0" : map.get("articleType");
        // In an audio column every row opens in the audio player, whatever its type.
        if (audioList || "22".equals(type)) {
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            // A missing columnID becomes the string "null" through concatenation.
            bundle.putString("columnID", "" + map.get("columnID"));
            bundle.putInt("playingID", MapUtils.getInt(map, "fileID"));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("1".equals(type)) {
            ArticleNavigator.openArticle(context, map, columnId);
        } else if ("2".equals(type)) {
            ArticleNavigator.openArticle(context, map);
        } else if ("3".equals(type)) {
            ArticleNavigator.openArticle(context, map);
        } else if ("4".equals(type) || "8".equals(type)) {
            // Link types 4 and 8 pass the type string to the navigator instead of the column id.
            ArticleNavigator.openArticle(context, map, type);
        } else if ("6".equals(type)) {
            ArticleNavigator.openArticle(context, map);
        } else if ("21".equals(type)) {
            ArticleNavigator.openArticle(context, map);
        } else {
            // Types 0 and 7, and any type not listed above, open as ordinary articles with the
            // column id.
            ArticleNavigator.openArticle(context, map, columnId);
        }
    }

    private void playVideo(ViewHolder holder, HashMap<String, String> item) {
        // Stops any earlier video first, which returns the earlier row's cover and play button.
        stopPlayer();
        // The context is cast to Activity, so the adapter must be created with an activity context
        // before a video can play.
        playerView = new AliyunVodPlayerView(context, (Activity) context, themeColor, themeData.themeGray == 1, "");
        playingItemView = holder.itemView;
        playingItem = item;
        playingContainer = holder.playerLayout;
        // Clears anything left in a recycled row's container before the new player is added.
        playingContainer.removeAllViews();
        playingContainer.addView(playerView);
        playingContainer.setVisibility(View.VISIBLE);
        // stopPlayer shows the play button again.
        holder.play.setVisibility(View.GONE);
        UrlSource source = new UrlSource();
        source.setUri(item.get("videoUrl"));
        source.setTitle(item.get("title"));
        playerView.setAutoPlay(true);
        // Autoplay is set before the source, so playback starts as soon as the source is ready.
        playerView.setUrlSource(source, false);
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Puts the player back into its row after it was shown full screen.
     */
    public void restorePlayerView(AliyunVodPlayerView playerView) {
        if (playingContainer != null && playerView != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the player is first removed from the full-screen container.
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playingContainer.removeAllViews();
            playingContainer.addView(playerView);
        }
    }

    public boolean isPlayingVideo() {
        // Stays true while playback is paused; only stopPlayer makes it false.
        return playerView != null;
    }

    /**
     * The row of the playing video, to check whether it has scrolled out at the top.
     */
    public View getPlayingItemView() {
        return playingItemView;
    }

    /**
     * The part of the playing row that leaves the screen last at the bottom.
     */
    public View getPlayingItemBottomView() {
        return playingContainer;
    }

    public void stopPlayer() {
        if (playerView != null) {
            // The player is released, not paused, so it cannot be resumed.
            playerView.release();
            playerView = null;
        }
        if (playingContainer != null) {
            playingContainer.removeAllViews();
            playingContainer.setVisibility(View.GONE);
            // The play button is found through the container's parent, so news_item_play must sit
            // in the same parent as the player container.
            View parent = (View) playingContainer.getParent();
            parent.findViewById(R.id.news_item_play).setVisibility(View.VISIBLE);
            playingContainer = null;
        }
        // Cleared even when no player was running, so a later bind never matches a stale row.
        playingItemView = null;
        playingItem = null;
    }

    public void releasePlayer() {
        // Same as stopPlayer: the player is released and the row's cover comes back.
        stopPlayer();
    }

    public void resumePlayer() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    public void onFragmentVisible() {
        resumePlayer();
    }

    public void onFragmentInvisible() {
        if (playerView != null) {
            // Pausing keeps the player and its row, so onFragmentVisible can resume it.
            playerView.pausePlayback();
        }
    }

    /**
     * Views are looked up once for each inflated row; itemView is the identity that bindArticle
     * compares with the playing row.
     */
    static class ViewHolder {
        final View itemView;
        final TextView title;
        final TextView tag;
        final TextView time;
        final TextView read;
        final ImageView image;
        final View images;
        final ImageView image1;
        final ImageView image2;
        final ImageView image3;
        final View bigLayout;
        final ImageView bigImage;
        final ImageView play;
        final FrameLayout playerLayout;

        ViewHolder(View view) {
            itemView = view;
            title = view.findViewById(R.id.news_item_title);
            tag = view.findViewById(R.id.news_item_tag);
            time = view.findViewById(R.id.news_item_time);
            read = view.findViewById(R.id.news_item_read);
            image = view.findViewById(R.id.news_item_image);
            images = view.findViewById(R.id.news_item_images);
            image1 = view.findViewById(R.id.news_item_image1);
            image2 = view.findViewById(R.id.news_item_image2);
            image3 = view.findViewById(R.id.news_item_image3);
            bigLayout = view.findViewById(R.id.news_item_big_layout);
            bigImage = view.findViewById(R.id.news_item_big_image);
            play = view.findViewById(R.id.news_item_play);
            playerLayout = view.findViewById(R.id.news_item_player_layout);
        }
    }

    /**
     * Holds the four views of a recommended-subscription row; the subscribe button is a TextView
     * that bindRecSubViews styles as an outlined button.
     */
    static class ViewHolderOneSubRec {
        final ImageView subColItemIv;
        final TextView subColItemName;
        final TextView subColItemDesc;
        final TextView subColItemDyIv;

        ViewHolderOneSubRec(View view) {
            subColItemIv = view.findViewById(R.id.sub_col_item_iv);
            subColItemName = view.findViewById(R.id.sub_col_item_name);
            subColItemDesc = view.findViewById(R.id.sub_col_item_desc);
            subColItemDyIv = view.findViewById(R.id.sub_col_item_dy_iv);
        }
    }
}
