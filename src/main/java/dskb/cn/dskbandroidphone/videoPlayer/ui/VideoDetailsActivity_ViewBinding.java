/*
 * Binds the video details screen's widgets to a VideoDetailsActivity using Butter Knife helpers.
 * The constructor looks up each required view in the given root by resource id, casts it to the
 * widget type the activity field expects, and stores it in that field. Sixteen of those views also
 * get a debounced click listener, and every one of them forwards to the activity's single
 * onViewClicked handler. The binder keeps its own references to those sixteen clickable views so
 * that unbind can detach their listeners after the activity's fields are cleared. Construct it
 * once per view hierarchy and call unbind at most once, because a second call throws.
 */
package dskb.cn.dskbandroidphone.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.NonScrollListView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and release every
 * binding it made through the one unbind call.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind runs. A null value is the only marker that the
     * bindings have already been cleared.
     */
    private VideoDetailsActivity activity;
    /**
     * These sixteen fields keep the raw clickable views apart from the activity's fields. Unbind
     * nulls the activity's fields before it detaches any listener, so these references are how it
     * still reaches each view.
     */
    private View wechatmomentsShareView;
    private View wechatShareView;
    private View qqShareView;
    private View sinaShareView;
    private View commentViewerView;
    private View detailShareView;
    private View detailCollectView;
    private View detailCollectCancelView;
    private View commentPublishView;
    private View errorLayoutView;
    private View likeCountView;
    private View greatNormalView;
    private View cancelGreatView;
    private View newsListAdView;
    private View stopPlayView;
    private View backView;

    /**
     * All lookups and listener hookups happen here, in one pass over source. Each view id must be
     * present in source and must match the cast type. If an id is missing or the type is wrong,
     * the Utils helpers throw an exception whose message quotes the description string, and the
     * binder is never returned.
     */
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        this.activity = target;

        // Scratch variable used for each clickable view. It is reassigned at every find-and-cast
        // step and copied into the matching retained field before the next lookup.
        View view;
        // Clickable views use findRequiredView followed by castView instead of one combined call.
        // The uncast View is needed both for the retained field and for setOnClickListener, while
        // the cast value goes into the activity field.
        view = Utils.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
        target.btnShareWechatmoments = Utils.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'", LinearLayout.class);
        // Keeps the view so unbind can call setOnClickListener(null) on it.
        wechatmomentsShareView = view;
        // In Butter Knife, DebouncingOnClickListener uses one enabled flag shared by every
        // instance. After a click it drops further clicks on any debounced view until the main
        // thread re-enables them. Two quick taps on different share buttons therefore reach
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind removes the listener. The clicked view is passed through, which
                // lets the one handler tell which button fired.
                target.onViewClicked(clicked);
            }
        });
        // Views that only need a reference, with no listener, use findRequiredViewAsType, which
        // does the lookup and the cast in one call. Nothing is kept on the binder for them.
        target.wechatmoments_img = Utils.findRequiredViewAsType(source, R.id.wechatmoments_img, "field 'wechatmoments_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
        target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", LinearLayout.class);
        wechatShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
        target.btnShareQq = Utils.castView(view, R.id.btn_share_qq, "field 'btnShareQq'", LinearLayout.class);
        qqShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
        target.btnShareSina = Utils.castView(view, R.id.btn_share_sina, "field 'btnShareSina'", LinearLayout.class);
        sinaShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.sina_img = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sina_img'", ImageView.class);
        // Unlike the share buttons, this clickable view is cast to FrameLayout. The declared type
        // of target.imgBtnCommontViewer must accept that class, or castView throws.
        view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
        target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", FrameLayout.class);
        commentViewerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
        target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", LinearLayout.class);
        detailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The collect button and its cancel counterpart are bound as two separate clickable views.
        // Both forward to the same handler, which receives whichever of the two was tapped.
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
        target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
        detailCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
        target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
        detailCollectCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // collectLayout is bound without a listener. Taps on the FrameLayout itself therefore
        // reach onViewClicked only through its clickable children.
        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", FrameLayout.class);
        // The publish-comment control is cast to RelativeLayout, so any click handling on it comes
        // from this listener on the whole layout.
        view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
        target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", RelativeLayout.class);
        commentPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.comment_list_layout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'comment_list_layout'", LinearLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nfProgressBar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        // The error layout is clickable as a whole and shares the common handler, so a tap
        // anywhere on it reaches onViewClicked with layout_error as the clicked view.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        errorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The field name and the id differ here: errorIv is bound from iv_loading_stutas. The
        // description string quotes the field name, so a lookup failure reports errorIv.
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_loading_stutas, "field 'errorIv'", ImageView.class);
        target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
        target.video_item_flag = Utils.findRequiredViewAsType(source, R.id.video_item_flag, "field 'video_item_flag'", TypefaceTextView.class);
        target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
        target.see_count = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'see_count'", TypefaceTextView.class);
        target.videoplayer_eye = Utils.findRequiredViewAsType(source, R.id.videoplayer_eye, "field 'videoplayer_eye'", ImageView.class);
        // Divider-style fields are bound with the untyped findRequiredView, so they stay plain
        // View and need no cast.
        target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TypefaceTextView.class);
        target.tv_detailed_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'", TypefaceTextView.class);
        target.listview_related = Utils.findRequiredViewAsType(source, R.id.listview_related, "field 'listview_related'", NonScrollListView.class);
        target.splite_line_big2 = Utils.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
        target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
        target.related_tv_nodata = Utils.findRequiredViewAsType(source, R.id.related_tv_nodata, "field 'related_tv_nodata'", TypefaceTextView.class);
        target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TypefaceTextView.class);
        target.related_framelayout = Utils.findRequiredViewAsType(source, R.id.related_framelayout, "field 'related_framelayout'", FrameLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // A text view is made clickable here. The like count shares the handler with the two
        // like-state images bound right after it.
        view = Utils.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
        target.like_count = Utils.castView(view, R.id.like_count, "field 'like_count'", TypefaceTextView.class);
        likeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The normal and cancel like images are bound as separate clickable views. Both route to
        // onViewClicked, and the handler can use the clicked view to tell them apart.
        view = Utils.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
        target.img_great_nor = Utils.castView(view, R.id.img_great_nor, "field 'img_great_nor'", ImageView.class);
        greatNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
        target.img_cancel_great = Utils.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'", ImageView.class);
        cancelGreatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TypefaceTextViewInCircle.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TypefaceTextView.class);
        target.comment_fragment_container = Utils.findRequiredViewAsType(source, R.id.comment_fragment_container, "field 'comment_fragment_container'", FrameLayout.class);
        // vCommentContent is another plain View binding with no cast and no listener.
        target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
        target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TypefaceTextViewInCircle.class);
        target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TypefaceTextView.class);
        target.img_news_item_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'img_news_item_image'", ImageView.class);
        // The ad row container is clickable as a whole. The title, ad title and image bound just
        // above have no listeners of their own.
        view = Utils.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
        target.news_list_ad_par_lay = Utils.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
        newsListAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The bottom progress bar is bound as a SeekBar without any listener here. Any seek
        // handling has to be set up by the activity on this field.
        target.bottom_progress_bar = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'", SeekBar.class);
        target.splite_line_big1 = Utils.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
        target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", RelativeLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
        target.videoplayer_editor = Utils.findRequiredViewAsType(source, R.id.videoplayer_editor, "field 'videoplayer_editor'", TypefaceTextView.class);
        // ratio_framelayout must be a RatioFrameLayout in the layout, because the cast rejects a
        // plain FrameLayout at that id.
        target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        target.video_top_bg = Utils.findRequiredViewAsType(source, R.id.video_top_bg, "field 'video_top_bg'", ImageView.class);
        // The stop-play button inside the player area goes through the same debounced handler as
        // the page buttons. It therefore shares the same shared-flag suppression of rapid repeated
        // clicks.
        view = Utils.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
        target.controller_stop_play2 = Utils.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        stopPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back image is the last clickable binding. Like the other fifteen, it is retained in
        // its own binder field for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.share_line_layout = Utils.findRequiredViewAsType(source, R.id.share_line_layout, "field 'share_line_layout'", LinearLayout.class);
        target.share_btn_layout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'share_btn_layout'", LinearLayout.class);
        target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TypefaceTextView.class);
        target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'not_data_layout'", FrameLayout.class);
        target.great_layout = Utils.findRequiredViewAsType(source, R.id.great_layout, "field 'great_layout'", RelativeLayout.class);
        // The remaining fields are reference-only bindings. After this line every activity field
        // listed in unbind has a non-null value.
        target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
    }

    /**
     * Undoes the constructor. It clears the activity's view fields, then detaches listeners from
     * the retained clickable views and drops those references.
     */
    @Override
    public void unbind() {
        VideoDetailsActivity target = activity;
        // Guard against a second unbind. Because activity is nulled right after this check, any
        // later call finds null and throws instead of touching views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the binder marks itself unbound even though the rest
        // of the method still works through the local target.
        activity = null;

        // Nulling every bound field releases the activity's hold on the view hierarchy. Activity
        // code that reads one of these fields after unbind gets null rather than a stale view.
        target.btnShareWechatmoments = null;
        target.wechatmoments_img = null;
        target.btnShareWechat = null;
        target.wechat_img = null;
        target.btnShareQq = null;
        target.qq_img = null;
        target.btnShareSina = null;
        target.sina_img = null;
        target.imgBtnCommontViewer = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.collectLayout = null;
        target.imgBtnCommentPublish = null;
        target.comment_list_layout = null;
        target.nfProgressBar = null;
        target.bottom_layout = null;
        target.layoutError = null;
        target.errorIv = null;
        target.webviewFrameLayout = null;
        target.video_item_flag = null;
        target.videoplayer_title = null;
        target.see_count = null;
        target.videoplayer_eye = null;
        target.splite_line = null;
        target.video_create_time = null;
        target.tv_detailed_comment_num = null;
        target.listview_related = null;
        target.splite_line_big2 = null;
        target.splite_line_big = null;
        target.related_tv_nodata = null;
        target.related_tv = null;
        target.related_framelayout = null;
        target.scrollview = null;
        target.like_count = null;
        target.img_great_nor = null;
        target.img_cancel_great = null;
        target.dianzan_tv = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
        target.comment_fragment_container = null;
        target.vCommentContent = null;
        target.tv_news_item_title = null;
        target.tv_news_item_title_ad = null;
        target.img_news_item_image = null;
        target.news_list_ad_par_lay = null;
        target.bottom_progress_bar = null;
        target.splite_line_big1 = null;
        target.nodata_layout = null;
        target.view_error_tv = null;
        target.videoplayer_editor = null;
        target.ratio_framelayout = null;
        target.player_layout = null;
        target.video_top_layout = null;
        target.video_top_bg = null;
        target.controller_stop_play2 = null;
        target.img_back = null;
        target.share_line_layout = null;
        target.share_btn_layout = null;
        target.commit_tv = null;
        target.not_data_layout = null;
        target.great_layout = null;
        target.loading_bg = null;

        // Removing each listener breaks the view-to-listener-to-activity chain that the captured
        // target created. Each retained reference is nulled right after, so the binder holds no
        // views either.
        wechatmomentsShareView.setOnClickListener(null);
        wechatmomentsShareView = null;
        wechatShareView.setOnClickListener(null);
        wechatShareView = null;
        qqShareView.setOnClickListener(null);
        qqShareView = null;
        sinaShareView.setOnClickListener(null);
        sinaShareView = null;
        commentViewerView.setOnClickListener(null);
        commentViewerView = null;
        detailShareView.setOnClickListener(null);
        detailShareView = null;
        detailCollectView.setOnClickListener(null);
        detailCollectView = null;
        detailCollectCancelView.setOnClickListener(null);
        detailCollectCancelView = null;
        commentPublishView.setOnClickListener(null);
        commentPublishView = null;
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
        likeCountView.setOnClickListener(null);
        likeCountView = null;
        greatNormalView.setOnClickListener(null);
        greatNormalView = null;
        cancelGreatView.setOnClickListener(null);
        cancelGreatView = null;
        newsListAdView.setOnClickListener(null);
        newsListAdView = null;
        stopPlayView.setOnClickListener(null);
        stopPlayView = null;
        // The retained fields are assigned in the constructor before it returns, and the null
        // guard above stops a second pass, so none of these setOnClickListener calls can meet a
        // null field.
        backView.setOnClickListener(null);
        backView = null;
    }
}
