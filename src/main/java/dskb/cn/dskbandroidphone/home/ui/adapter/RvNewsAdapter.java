/*
 * Feeds a RecyclerView with three kinds of row: an optional header holding a grid of sub-columns,
 * rows showing one recommended subscription, and article rows drawn by NewsAdapter's shared
 * binding. Adapter positions are shifted by headerCount, so the data index is the position minus
 * one when sub-columns exist. For big-picture video rows, play puts a newly built player view into
 * the row's playerLayout, and stopCurrentVideo releases it, so at most one player exists.
 * boundHolders maps data indices to the holders now on screen, and play looks rows up there. The
 * owning fragment drives autoplay through preparePlay then startPlay, and pauses or resumes
 * through the visibility hooks.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.subscribe.ui.SubNewsVerticalList;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerGridView;

/**
 * The article list of a video column (RecyclerView). The column's sub-columns head the list as a
 * grid; the rows are article maps like NewsAdapter's, recommended subscriptions included. Video
 * articles show their picture big and play in place: in a video player list the fragment picks the
 * row to play as the list scrolls (preparePlay, startPlay, autoPlay) and one player at a time runs.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. TYPE_SUB_COLUMN is returned only for position 0, and only while the header
     * exists.
     */
    private static final int TYPE_SUB_COLUMN = 0;
    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_REC_SUB = 2;

    public Context context;
    public int themeColor;
    /**
     * Passed to NewsAdapter.open when an article row is tapped. The constructor never sets it, so
     * it stays 0 until the owner assigns it.
     */
    public int currentColumnId;
    /**
     * A non-empty list adds the header row and shifts every article position by one, so the list
     * must be notified after this field changes.
     */
    public ArrayList<NewColumn> subColumnList;
    /** Height of a row's part outside its video, and of the video itself, in pixels. */
    public int videoOffsetHeight;
    /**
     * Starts at 190 dp in pixels, which is 570 px at density 3. After each big-picture bind, the
     * measured height replaces it.
     */
    public int videoItemHeight;

    /**
     * Article maps indexed from 0 after the header. playingPosition, preparedPosition and the keys
     * of boundHolders are indices into this list, not adapter positions.
     */
    private ArrayList<HashMap<String, String>> dataList;
    /**
     * Rows whose data index is below this count are bound with the top flag set.
     */
    private final int topCount;
    private final Column column;
    private String columnSource;
    private final boolean isVideoPlayer;
    private final XRecyclerView recyclerView;
    private final NewsColumnRvListFragment fragment;
    private int pageIndex;

    /**
     * Holds the holder currently bound to each data index. play can only start rows found here.
     */
    private final HashMap<Integer, ArticleHolder> boundHolders = new HashMap<>();
    private AliyunVodPlayerView playerView;
    private ArticleHolder playingHolder;
    /**
     * -1 means no row is playing. preparedPosition uses the same value for no prepared row.
     */
    private int playingPosition = -1;
    private int preparedPosition = -1;
    private boolean autoPlayEnabled = true;
    /**
     * While this is set, onPause leaves the player running.
     */
    private boolean fullScreen;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column,
                         String columnSource, boolean isVideoPlayer, XRecyclerView recyclerView, NewsColumnRvListFragment fragment) {
        this.context = context;
        this.dataList = dataList;
        this.topCount = topCount;
        this.column = column;
        this.columnSource = columnSource;
        this.isVideoPlayer = isVideoPlayer;
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // themeGray 1 forces grey. themeGray 0 with a non-empty themeColor string uses that string
        // parsed as a color. Anything else falls back to theme_color. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        videoItemHeight = DensityUtils.dp2px(context, 190);
    }

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column,
                         String columnSource, NewsColumnRvListFragment fragment) {
        // This constructor turns in-place video off: isVideoPlayer is false and no XRecyclerView
        // is kept, so autoPlay always returns early.
        this(context, dataList, topCount, column, columnSource, false, null, fragment);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Only replaces the references. The caller has to notify the RecyclerView itself before the
     * new rows appear.
     */
    public void setDataList(ArrayList<HashMap<String, String>> dataList, String columnSource) {
        this.dataList = dataList;
        this.columnSource = columnSource;
    }

    private boolean hasHeader() {
        return subColumnList != null && !subColumnList.isEmpty();
    }

    private int headerCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // For example, 3 sub-columns and 10 articles give 1 + 10 = 11 items. An empty sub-column
        // list gives 10.
        return headerCount() + (dataList == null ? 0 : dataList.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_SUB_COLUMN;
        }
        // A row whose map yields recommended subscriptions becomes a subscription row. Every other
        // map becomes an article row, whatever its article type.
        return NewsAdapter.recSubs(dataList.get(position - headerCount())) != null ? TYPE_REC_SUB : TYPE_ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SUB_COLUMN) {
            return new ViewHolderSubColumn(inflater.inflate(R.layout.news_list_subcolumn_item, parent, false));
        } else if (viewType == TYPE_REC_SUB) {
            return new ViewHolderOneSubRec(inflater.inflate(R.layout.news_list_rec_sub_item, parent, false));
        }
        return new ArticleHolder(inflater.inflate(R.layout.news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSubColumn) {
            ViewHolderSubColumn subColumnHolder = (ViewHolderSubColumn) holder;
            // The old grid is removed before a new ViewPagerGridView is added, so rebinding never
            // stacks grids. context must be an Activity or the cast throws ClassCastException.
            subColumnHolder.layoutGallery.removeAllViews();
            subColumnHolder.layoutGallery.addView(new ViewPagerGridView((Activity) context, context, subColumnList, 4, 2));
            return;
        }
        final int index = position - headerCount();
        final HashMap<String, String> item = dataList.get(index);
        if (holder instanceof ViewHolderOneSubRec) {
            ViewHolderOneSubRec subHolder = (ViewHolderOneSubRec) holder;
            List<RecSubColumn.RecSubsBean> subs = NewsAdapter.recSubs(item);
            // Only the first recommended subscription is shown. The whole list goes to the click
            // listener so the server reply can update its entries by index.
            RecSubColumn.RecSubsBean bean = subs.get(0);
            NewsAdapter.bindRecSubViews(context, subHolder.subColItemIv, subHolder.subColItemName, subHolder.subColItemDesc,
                    subHolder.subColItemDyIv, bean, themeColor);
            subHolder.subColItemDyIv.setOnClickListener(new RvSubscribeClickListener(this, bean, subHolder, subs));
            return;
        }
        final ArticleHolder articleHolder = (ArticleHolder) holder;
        final boolean video = NewsAdapter.isVideo(item);
        // A row is big when it is a video in a video-player list, or when its bigPic value is "1"
        // or "2". For example, a video with bigPic "0" in a list that is not a player list stays
        // small and gets no play button.
        boolean bigPicture = (video && isVideoPlayer) || "1".equals(item.get("bigPic")) || "2".equals(item.get("bigPic"));
        NewsAdapter.bindRow(context, articleHolder.views, item, index < topCount, false, themeColor, bigPicture);
        // A recycled holder that was playing another row loses its player here. Otherwise the
        // video would keep running inside a row that now shows different content.
        if (articleHolder == playingHolder && index != playingPosition) {
            stopCurrentVideo();
        }
        // Recorded by data index so play and autoPlay can find the row on screen. An index with no
        // entry makes play return without doing anything.
        boundHolders.put(index, articleHolder);
        // The row that is already playing hides its play button, so the button does not overlay
        // the running player.
        boolean showPlay = video && bigPicture && index != playingPosition;
        articleHolder.views.play.setVisibility(showPlay ? View.VISIBLE : View.GONE);
        // The listener captures index at bind time. Rows that are not videos, or not big, get a
        // null listener, which clears any listener left on a recycled holder.
        articleHolder.views.play.setOnClickListener(video && bigPicture ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(index);
            }
        } : null);
        articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the article read and greys the title at once. It then opens a shallow copy
                // of the map, so the opened screen does not share this row's map.
                ReadStatusHelper.markNewsRead(context, MapUtils.getInt(item, "fileID"));
                articleHolder.views.title.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                NewsAdapter.open(context, new HashMap<>(item), currentColumnId, false);
            }
        });
        if (bigPicture) {
            // Posted so the measurement runs after layout, when getHeight returns real sizes. The
            // last big-picture row to be measured sets both shared values.
            articleHolder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    videoItemHeight = articleHolder.views.bigLayout.getHeight();
                    videoOffsetHeight = articleHolder.itemView.getHeight() - videoItemHeight;
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ArticleHolder) {
            // Removes the first entry that maps to this holder, so play can no longer reach a row
            // that has left the screen.
            boundHolders.values().remove(holder);
        }
    }

    /**
     * Plays only a bound video row. The current player is released first and a new player view is
     * built on every call. The row's player layout is cleared, filled and shown, and its play
     * button hidden. Autoplay is switched on before the source is set, so playback starts once the
     * URI has loaded.
     */
    private void play(int index) {
        ArticleHolder holder = boundHolders.get(index);
        if (holder == null || !NewsAdapter.isVideo(dataList.get(index))) {
            return;
        }
        stopCurrentVideo();
        HashMap<String, String> item = dataList.get(index);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // context must be an Activity. Whether themeGray equals 1 is passed to the player as a
        // flag.
        playerView = new AliyunVodPlayerView(context, (Activity) context, themeColor, themeData.themeGray == 1, "");
        playingHolder = holder;
        playingPosition = index;
        holder.views.playerLayout.removeAllViews();
        holder.views.playerLayout.addView(playerView);
        holder.views.playerLayout.setVisibility(View.VISIBLE);
        holder.views.play.setVisibility(View.GONE);
        UrlSource source = new UrlSource();
        source.setUri(item.get("videoUrl"));
        source.setTitle(item.get("title"));
        playerView.setAutoPlay(true);
        playerView.setUrlSource(source, false);
    }

    public boolean hasPlayingItem() {
        // True only while a player view exists and a row index is recorded. stopCurrentVideo
        // clears both.
        return playerView != null && playingPosition >= 0;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void stopAllVideos() {
        stopCurrentVideo();
    }

    /**
     * The row the list settled on; startPlay plays it.
     */
    public void preparePlay(int index, int scrollDirection) {
        // Only the index is stored, for startPlay to use later. While it is still -1, startPlay
        // reaches autoPlay and returns without playing.
        preparedPosition = index;
    }

    public void startPlay(int scrollDirection) {
        autoPlay(preparedPosition);
    }

    /**
     * Plays the video row at index when automatic play is on and it is not already playing.
     */
    public void autoPlay(int index) {
        // Returns early in these cases: the list is not a player list, autoplay is off, the index
        // is outside the data list, or that row already has a live player. For example, index 5
        // with 5 items is skipped. After that, play still checks that the row is bound and is a
        // video.
        if (!isVideoPlayer || !autoPlayEnabled || dataList == null || index < 0 || index >= dataList.size()
                || (index == playingPosition && playerView != null)) {
            return;
        }
        play(index);
    }

    /**
     * Releases and drops the player, then restores the row: its player layout is emptied and
     * hidden and its play button shown. playingPosition resets to -1 even when nothing was
     * playing.
     */
    public void stopCurrentVideo() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        if (playingHolder != null) {
            playingHolder.views.playerLayout.removeAllViews();
            playingHolder.views.playerLayout.setVisibility(View.GONE);
            playingHolder.views.play.setVisibility(View.VISIBLE);
            playingHolder = null;
        }
        playingPosition = -1;
    }

    public void onInvisible() {
        pause();
    }

    public void onVisible() {
        resume();
    }

    public void onPause() {
        // While full screen, leaving the page does not pause the player. onInvisible pauses in
        // every case.
        if (!fullScreen) {
            pause();
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        // Returns null when no video is playing.
        return playerView;
    }

    /**
     * Puts the player back into its row after it was shown full screen.
     */
    public void restorePlayerView(AliyunVodPlayerView view) {
        // Nothing happens when no row is playing. The view is detached from its full-screen parent
        // first, because a view that still has a parent cannot be added to another.
        if (playingHolder != null && view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            playingHolder.views.playerLayout.removeAllViews();
            playingHolder.views.playerLayout.addView(view);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlayEnabled = autoPlay;
    }

    /**
     * Continues the playing video at the position (ms) reached on its detail screen.
     */
    public void setPlayProgress(long position) {
        if (playerView != null) {
            // Ignored when no player exists. The long is narrowed to int for seekTo.
            playerView.seekTo((int) position);
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }

    public void resume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    public void replay() {
        // Rebuilds the player through play, which stops the current one first. When no row is
        // recorded as playing, nothing happens.
        if (playingPosition >= 0) {
            play(playingPosition);
        }
    }

    /**
     * Wraps NewsAdapter's view lookup so article rows use NewsAdapter's fields, such as title,
     * play, playerLayout and bigLayout.
     */
    static class ArticleHolder extends RecyclerView.ViewHolder {
        final NewsAdapter.ViewHolder views;

        ArticleHolder(View view) {
            super(view);
            views = new NewsAdapter.ViewHolder(view);
        }
    }

    /**
     * The fields are package-visible because RvSubscribeCallback restyles subColItemDyIv after the
     * server reply.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        final ImageView subColItemIv;
        final TextView subColItemName;
        final TextView subColItemDesc;
        final TextView subColItemDyIv;

        ViewHolderOneSubRec(View view) {
            super(view);
            subColItemIv = view.findViewById(R.id.sub_col_item_iv);
            subColItemName = view.findViewById(R.id.sub_col_item_name);
            subColItemDesc = view.findViewById(R.id.sub_col_item_desc);
            subColItemDyIv = view.findViewById(R.id.sub_col_item_dy_iv);
        }
    }

    /**
     * The single header row. layoutGallery is bound by ButterKnife and receives a new grid on each
     * bind.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds a title, a see-ranking link and three ranked entries, each with a picture, name, hot
     * count and two icons.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds a title, a SubNewsVerticalList, a see-ranking link and a divider line.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
