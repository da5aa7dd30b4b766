/*
 * Binds a list of article maps to full-screen video pages and decides, page by page, what to show
 * from several per-article maps plus a few fields that apply only to the selected page. The
 * selected page is whichever index the player view reports as currentIndex, so nothing counts as
 * selected until setPlayerView is called. The setters only store data and never notify the
 * adapter, so a caller must ask for a rebind after changing them. A praise tap is handed back to
 * the player view, and a tap on the pause controls asks it to resume.
 */
package dskb.cn.dskbandroidphone.smallVideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.smallVideo.bean.SmallRelatedVideoBean;
import dskb.cn.dskbandroidphone.smallVideo.view.AliyunListPlayerView;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The full-screen pages of the small video player, one video each: its cover until the first
 * frame, praise and comment counts, and on the selected page its title, editor and related
 * articles. The player view moves into the selected page's container. Counts, deleted marks and
 * related lists are kept by article id (the page's "fileID").
 */
public class SmallVideoAdapter2 extends RecyclerView.Adapter<SmallVideoAdapter2.VideoViewHolder> {
    private Context context;
    private AliyunListPlayerView playerView;
    /**
     * Page data in display order; it is never null, so getItemCount and currentAid need no null
     * check.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Counts by article id. setStatCountMap replaces this map wholesale, while the related and
     * deleted maps below are merged into.
     */
    private HashMap<String, ArticalStatCountBean> statCountMap = new HashMap<>();
    private HashMap<String, List<SmallRelatedVideoBean>> relatedListMap = new HashMap<>();
    /**
     * Only a TRUE entry marks a page as deleted; a missing or false entry leaves the mark hidden.
     */
    private HashMap<String, Boolean> deletedMap = new HashMap<>();
    /**
     * This field and the three below apply only to the selected page.
     */
    private HashMap<String, String> currentArticle;
    private String editorName;
    private int commentCount;
    private boolean isPraised;
    /**
     * Never null; it is passed to each related-articles adapter.
     */
    private String columnId = "";

    public SmallVideoAdapter2(Context context) {
        this.context = context;
    }

    public void setPlayerView(AliyunListPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setData(ArrayList<HashMap<String, String>> items) {
        // A null list becomes an empty one.
        this.items = items != null ? items : new ArrayList<HashMap<String, String>>();
    }

    /** The article of the page that plays. */
    public void setDataMap(HashMap<String, String> article) {
        this.currentArticle = article;
    }

    public void setEditorData(String editorName) {
        this.editorName = editorName;
    }

    public void setCommentDiscuss(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setIsPrise(boolean isPraised) {
        this.isPraised = isPraised;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId != null ? columnId : "";
    }

    public void setStatCountMap(HashMap<String, ArticalStatCountBean> statCountMap) {
        // A null argument keeps the previous map. Otherwise the caller's own map object is kept,
        // so later changes the caller makes to it show on the next bind.
        if (statCountMap != null) {
            this.statCountMap = statCountMap;
        }
    }

    /** The related articles of the page that plays. */
    public void setRelatedData(List<SmallRelatedVideoBean> related) {
        // Stored under the selected page's article id; when no page is selected, the list is
        // dropped.
        String aid = currentAid();
        if (aid != null) {
            relatedListMap.put(aid, related);
        }
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> related) {
        // Merges: entries for other ids stay, and entries for the same id are replaced.
        relatedListMap.putAll(related);
    }

    public void setArticleDelete(HashMap<String, Boolean> deleted) {
        deletedMap.putAll(deleted);
    }

    private String currentAid() {
        // A missing player view or an index outside items means no page is selected; for example,
        // index 3 with three items returns null.
        if (playerView == null || playerView.currentIndex < 0 || playerView.currentIndex >= items.size()) {
            return null;
        }
        return items.get(playerView.currentIndex).get("fileID");
    }

    /**
     * Shows the praise state and count of the article on one page.
     */
    public void updatePraise(VideoViewHolder holder, String aid) {
        if (holder == null) {
            return;
        }
        ArticalStatCountBean stat = statCountMap.get(aid);
        // A stat, when present, decides the state. Only without one does the page fall back to
        // isPraised, and then only for the selected page. Example: with no stat, isPraised true
        // and aid equal to the selected id, the liked icon shows; every other page without a stat
        // shows unliked.
        boolean praised = stat != null ? stat.getIsPraise() == 1 : isPraised && aid != null && aid.equals(currentAid());
        holder.praiseView.setImageResource(praised ? R.drawable.audio_like_sel_icon : R.drawable.audio_like_normal_icon);
        // Without a stat the count is left blank rather than showing 0.
        holder.praiseCount.setText(stat != null ? StringUtils.formatCount(stat.getCountPraise()) : "");
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.small_video_pager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        HashMap<String, String> item = items.get(position);
        final String aid = item.get("fileID");
        // Uses the video's own cover image and falls back to pic1 when it is blank.
        String cover = !StringUtils.isBlank(item.get("videoImgUrl")) ? item.get("videoImgUrl") : item.get("pic1");
        Glide.with(context).load(cover).into(holder.coverView);
        holder.titleView.setText(item.get("title"));
        // A page is selected when the player's current index equals this position.
        boolean current = playerView != null && playerView.currentIndex == position;
        holder.selectedView.setVisibility(current ? View.VISIBLE : View.GONE);
        holder.deletedView.setVisibility(Boolean.TRUE.equals(deletedMap.get(aid)) ? View.VISIBLE : View.GONE);
        ArticalStatCountBean stat = statCountMap.get(aid);
        // The selected page shows the commentCount set for it; other pages use the stat's
        // discussion count, or 0 when there is no stat.
        int comments = current ? commentCount : stat != null ? stat.getCountDiscuss() : 0;
        holder.commentCount.setText("评论 " + comments);
        updatePraise(holder, aid);
        if (current) {
            // Only the selected page touches the editor view, and other binds leave its visibility
            // as it was. The editor name set for the page wins, and the article map's editor field
            // is used when that name is blank.
            String editor = editorName;
            if (StringUtils.isBlank(editor) && currentArticle != null) {
                editor = currentArticle.get("editor");
            }
            holder.editorView.setVisibility(StringUtils.isBlank(editor) ? View.GONE : View.VISIBLE);
            holder.editorView.setText("编辑：" + editor);
        }
        // Related articles are looked up by this page's id, so a list stored while another page
        // was selected shows only on that page. A new adapter is made on each bind.
        List<SmallRelatedVideoBean> related = relatedListMap.get(aid);
        if (related != null && !related.isEmpty()) {
            holder.relatedView.setVisibility(View.VISIBLE);
            holder.relatedView.setAdapter(new RelateNewsAdapter(context, related, item, columnId));
        } else {
            holder.relatedView.setVisibility(View.GONE);
        }
        holder.praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praise state is worked out again at tap time rather than captured at bind,
                // so it reflects counts set since then; the player view is asked for the opposite
                // state.
                ArticalStatCountBean bean = statCountMap.get(aid);
                boolean praised = bean != null ? bean.getIsPraise() == 1 : isPraised && aid != null && aid.equals(currentAid());
                if (playerView != null && aid != null) {
                    playerView.praise(!praised, aid);
                }
            }
        });
        holder.pauseControls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause layer is hidden before resuming, so the controls disappear even when
                // no player view is set.
                holder.pauseOverlay.setVisibility(View.GONE);
                holder.pauseControls.setVisibility(View.GONE);
                if (playerView != null) {
                    playerView.resumePlayback();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every child view once. selectedView is public, and the getters expose the player
     * container, placeholder, cover, pause and deleted views to callers outside the package.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        // The info layer of the selected page.
        public LinearLayout selectedView;
        FrameLayout playerContainer;
        View placeholderView;
        ImageView coverView;
        View pauseOverlay;
        ImageView pauseControls;
        TextView deletedView;
        ImageView praiseView;
        TextView praiseCount;
        TextView commentCount;
        TextView titleView;
        TextView editorView;
        RecyclerView relatedView;

        VideoViewHolder(View itemView) {
            super(itemView);
            selectedView = itemView.findViewById(R.id.small_video_info);
            playerContainer = itemView.findViewById(R.id.small_video_player_container);
            placeholderView = itemView.findViewById(R.id.small_video_placeholder);
            coverView = itemView.findViewById(R.id.small_video_cover);
            pauseOverlay = itemView.findViewById(R.id.small_video_pause_overlay);
            pauseControls = itemView.findViewById(R.id.small_video_pause_controls);
            deletedView = itemView.findViewById(R.id.small_video_deleted);
            praiseView = itemView.findViewById(R.id.small_video_praise);
            praiseCount = itemView.findViewById(R.id.small_video_praise_count);
            commentCount = itemView.findViewById(R.id.small_video_comment_count);
            titleView = itemView.findViewById(R.id.small_video_title);
            editorView = itemView.findViewById(R.id.small_video_editor);
            relatedView = itemView.findViewById(R.id.small_video_related);
            // The related list gets its vertical layout manager once here, so each bind only swaps
            // its adapter.
            relatedView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        public FrameLayout getPlayerContainer() {
            return playerContainer;
        }

        public View getPlaceholderView() {
            return placeholderView;
        }

        public ImageView getCoverView() {
            return coverView;
        }

        public View getPauseOverlay() {
            return pauseOverlay;
        }

        public ImageView getPauseControls() {
            return pauseControls;
        }

        public TextView getDeletedView() {
            return deletedView;
        }
    }
}
