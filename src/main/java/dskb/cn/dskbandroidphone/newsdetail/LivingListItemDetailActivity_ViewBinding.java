/*
 * Connects the live-detail activity to the views in its layout. The constructor finds each view by
 * resource id under the source root, checks its class and stores it in the matching field of the
 * target activity. Sixteen of those views also get a debounced click listener that forwards every
 * click to the activity's single onClick(View). The same sixteen views are kept in this object's
 * own fields so unbind can detach their listeners later. The constructor needs a source tree that
 * already contains every listed id, because any missing id or wrong view class throws. unbind
 * reverses both halves and may run only once.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * One instance serves one activity. A non-null target means the bindings are live, and unbind sets
 * it to null to mark them released.
 */
public class LivingListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Read and cleared by unbind. Its being null is the only signal that the bindings were already
   * released.
   */
  private LivingListItemDetailActivity target;

  /**
   * Each field keeps one clickable view found in the constructor so unbind can call
   * setOnClickListener(null) on it. All but viewLayoutLiveErrorFrame also reach the activity
   * through its own typed fields.
   */
  private View viewSeeListItemDetailBack;
  private View viewSeeListItemDetailTvPay;
  private View viewSeeListItemDetailComment;
  private View viewSeeListItemDetailShare;
  private View viewLiveStateText;
  private View viewBtnRefreshStart;
  private View viewAlivcErrorBackSmall;
  private View viewLayoutLiveErrorFrame;
  private View viewAlivcTitleBackSmall;
  private View viewSeeListItemDetailBtnDiscussing;
  private View viewSeeListItemDetailBtnLiving;
  private View viewSeeListItemIntroductionBtnLiving;
  private View viewSeeListItemDetailLayUser;
  private View viewImgLiveDescShow;
  private View viewLlLiveZoom;
  private View viewLlLiveOrder;

  /**
   * source is the root searched for every id. Lookups run top to bottom, so if one id is missing
   * or has the wrong class, the exception leaves all earlier activity fields set and all later
   * ones unset.
   */
  public LivingListItemDetailActivity_ViewBinding(final LivingListItemDetailActivity target, View source) {
    this.target = target;

    // A single local is reused for every clickable lookup, so the same View object goes to the
    // typed activity field, to the listener field here and to setOnClickListener.
    View view;
    // findRequiredView throws an exception that includes the quoted description instead of
    // returning null, so the lines after it can use view without a null check.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    // castView checks the found view against TextView and throws with the description if the
    // layout declares an incompatible class. The untyped view is kept separately for listener
    // removal.
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", TextView.class);
    viewSeeListItemDetailComment = view;
    // The listener filters out rapid repeated clicks before calling doClick. All sixteen listeners
    // call the same onClick, so the activity has to tell the clicks apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is captured from the final constructor parameter. Each listener therefore keeps
        // the activity reachable from the view until unbind removes the listener.
        target.onClick(clickedView);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the class
    // check in one call and keeps no extra reference here.
    target.seeListItemDetailIvUser = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'", ImageView.class);
    // Uses the same three steps as the comment button: look up, cast to TextView and store, then
    // attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = Utils.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'", TextView.class);
    viewSeeListItemDetailTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.btn_startAlert = Utils.findRequiredViewAsType(source, R.id.btn_startAlert, "field 'btn_startAlert'", TextView.class);
    // This ImageView is clickable. Its click goes to the same onClick as the text buttons, not to
    // a handler of its own.
    view = Utils.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = Utils.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'", ImageView.class);
    viewImgLiveDescShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four fields are looked up without a class check, so they accept whatever View subclass
    // the layout declares under each id.
    target.discussView = Utils.findRequiredView(source, R.id.discuss_view, "field 'discussView'");
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.vLivingContent = Utils.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", LinearLayout.class);
    // The ViewPager is only stored here. Setting its adapter or pages is left to the activity
    // after binding.
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    target.player_parent_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_layout, "field 'player_parent_layout'", RelativeLayout.class);
    target.player_parent_video_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_video_layout, "field 'player_parent_video_layout'", RelativeLayout.class);
    target.bottomImgLayout = Utils.findRequiredViewAsType(source, R.id.bottom_img_layout, "field 'bottomImgLayout'", LinearLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // Both small back icons in the player overlay forward to onClick, like every other clickable
    // view.
    view = Utils.findRequiredView(source, R.id.alivc_error_back_small, "field 'alivc_error_back_small' and method 'onClick'");
    target.alivc_error_back_small = Utils.castView(view, R.id.alivc_error_back_small, "field 'alivc_error_back_small'", ImageView.class);
    viewAlivcErrorBackSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alivc_title_back_small, "field 'alivc_title_back_small' and method 'onClick'");
    target.alivc_title_back_small = Utils.castView(view, R.id.alivc_title_back_small, "field 'alivc_title_back_small'", ImageView.class);
    viewAlivcTitleBackSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.videoLineBg = Utils.findRequiredViewAsType(source, R.id.video_line_bg, "field 'videoLineBg'", ImageView.class);
    target.videoPlayBg = Utils.findRequiredViewAsType(source, R.id.video_play_bg, "field 'videoPlayBg'", ImageView.class);
    target.videoPlayFullBg = Utils.findRequiredViewAsType(source, R.id.video_play_full_bg, "field 'videoPlayFullBg'", ImageView.class);
    // Only the RecyclerView reference is bound here. Its adapter and layout manager are not set
    // here.
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channelRecyclerView'", RecyclerView.class);
    target.liveBottomLL = Utils.findRequiredViewAsType(source, R.id.live_bottom_ll, "field 'liveBottomLL'", LinearLayout.class);
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", me.zhanghai.android.materialprogressbar.MaterialProgressBar.class);
    // The field progress_barLayout is bound to the id progress_bar with a RelativeLayout check, so
    // the layout element carrying that id must be a RelativeLayout or a subclass.
    target.progress_barLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_barLayout'", RelativeLayout.class);
    // liveStateText is both displayed text and a click target. Its clicks go to onClick like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.live_state_text, "field 'liveStateText' and method 'onClick'");
    target.liveStateText = Utils.castView(view, R.id.live_state_text, "field 'liveStateText'", TextView.class);
    viewLiveStateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.layoutLiveRefresh = Utils.findRequiredViewAsType(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    target.layout_live_notstart = Utils.findRequiredViewAsType(source, R.id.layout_live_notstart, "field 'layout_live_notstart'", RelativeLayout.class);
    // btnRefreshStart shares onClick with every other clickable view, so the activity must check
    // the clicked id to tell a refresh apart from a back or share click.
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    viewBtnRefreshStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = Utils.castView(view, R.id.ll_live_order, "field 'llLiveOrder'", LinearLayout.class);
    viewLlLiveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_live_order, "field 'tvLiveOrder'", TextView.class);
    target.imgLiveOrder = Utils.findRequiredViewAsType(source, R.id.img_live_order, "field 'imgLiveOrder'", ImageView.class);
    target.imgRefreshBg = Utils.findRequiredViewAsType(source, R.id.img_refresh_bg, "field 'imgRefreshBg'", ImageView.class);
    // ivHeaderTop is bound untyped, while its neighbour ivHeaderTop0 is checked as an ImageView.
    // Changing ivHeaderTop's declared type in the activity would not be checked here.
    target.ivHeaderTop = Utils.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.ivHeaderTop0 = Utils.findRequiredViewAsType(source, R.id.iv_header_top0, "field 'ivHeaderTop0'", ImageView.class);
    // The two header-background fields are bound to ids whose names differ from the field names. A
    // rename must keep the id in R and the field on the activity matched by hand.
    target.ivLiveHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'", ImageView.class);
    target.ivLiveHeader0 = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'", ImageView.class);
    target.tranImg = Utils.findRequiredViewAsType(source, R.id.tran_img, "field 'tranImg'", ImageView.class);
    target.rlLiveTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'", RelativeLayout.class);
    target.ivLiveTopIcon = Utils.findRequiredViewAsType(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'", ImageView.class);
    target.tvLiveTopAppName = Utils.findRequiredViewAsType(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'", TextView.class);
    // The check is against the custom TypefaceTextView class, so a plain TextView under this id
    // would fail the cast and throw.
    target.tvLiveTopInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'", TypefaceTextView.class);
    target.tvLiveDescription = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'", TextView.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    // The zoom row is a LinearLayout, and clicks anywhere in it reach onClick with the row itself
    // as the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_live_zoom, "field 'llLiveZoom' and method 'onClick'");
    target.llLiveZoom = Utils.castView(view, R.id.ll_live_zoom, "field 'llLiveZoom'", LinearLayout.class);
    viewLlLiveZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", LinearLayout.class);
    target.layoutLivingContent = Utils.findRequiredViewAsType(source, R.id.layout_living_content, "field 'layoutLivingContent'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.see_list_item_detail_lay = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_lay, "field 'see_list_item_detail_lay'", LinearLayout.class);
    // The discussing, living and introduction buttons are three separate click targets. All of
    // them funnel into onClick, and the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    viewSeeListItemDetailBtnDiscussing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    viewSeeListItemDetailBtnLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving' and method 'onClick'");
    target.seeListItemIntroductionBtnLiving = Utils.castView(view, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving'", TextView.class);
    viewSeeListItemIntroductionBtnLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Header, footer and the two fragment containers are only stored. Fragments placed into the
    // FrameLayouts are managed by the activity.
    target.seeListItemDetailHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'", RelativeLayout.class);
    target.seeListItemDetailFooter = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'", LinearLayout.class);
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    target.flViewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'", FrameLayout.class);
    // Share, user area and back button are the last three clickable views given activity fields.
    // Each gets its own listener instance routed to onClick.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    viewSeeListItemDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = Utils.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'", LinearLayout.class);
    viewSeeListItemDetailLayUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    viewSeeListItemDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    // The progress bar is checked against the imported MaterialProgressBar class, the same class
    // used for loading_bar above.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.zoomBg = Utils.findRequiredView(source, R.id.zoom_bg, "field 'zoomBg'");
    target.zoomContext = Utils.findRequiredViewAsType(source, R.id.zoom_context, "field 'zoomContext'", TextView.class);
    // The check is against the custom RatioFrameLayout class, so the layout must declare that
    // class or a subclass under this id.
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    // The description names only the method. No activity field is set for this id, and
    // viewLayoutLiveErrorFrame is the only reference kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.layout_live_error_frame, "method 'onClick'");
    viewLayoutLiveErrorFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LivingListItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every activity field to null drops the activity's references to the view tree. After
    // unbind, the activity must not use these fields.
    target.seeListItemDetailComment = null;
    target.seeListItemDetailIvUser = null;
    target.seeListItemDetailTvPay = null;
    target.btn_startAlert = null;
    target.img_live_desc_show = null;
    target.discussView = null;
    target.blank_view = null;
    target.blank_view1 = null;
    target.vLivingContent = null;
    target.layout_des = null;
    target.viewpagerDetailFragmentContent = null;
    target.player_parent_layout = null;
    target.player_parent_video_layout = null;
    target.bottomImgLayout = null;
    target.player_layout = null;
    target.alivc_error_back_small = null;
    target.alivc_title_back_small = null;
    target.videoLineBg = null;
    target.videoPlayBg = null;
    target.videoPlayFullBg = null;
    target.channelRecyclerView = null;
    target.liveBottomLL = null;
    target.loading_bar = null;
    target.progress_barLayout = null;
    target.liveStateText = null;
    target.tv_start_time = null;
    target.layoutLiveRefresh = null;
    target.tvRefreshAlert = null;
    target.layout_live_notstart = null;
    target.btnRefreshStart = null;
    target.llLiveOrder = null;
    target.tvLiveOrder = null;
    target.imgLiveOrder = null;
    target.imgRefreshBg = null;
    target.ivHeaderTop = null;
    target.ivHeaderTop0 = null;
    target.ivLiveHeader = null;
    target.ivLiveHeader0 = null;
    target.tranImg = null;
    target.rlLiveTopInfo = null;
    target.ivLiveTopIcon = null;
    target.tvLiveTopAppName = null;
    target.tvLiveTopInfoStatus = null;
    target.tvLiveDescription = null;
    target.tv_join_count = null;
    target.llLiveZoom = null;
    target.layoutLiving = null;
    target.layoutLivingContent = null;
    target.layoutError = null;
    target.see_list_item_detail_lay = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemIntroductionBtnLiving = null;
    target.seeListItemDetailHeader = null;
    target.seeListItemDetailFooter = null;
    target.seeListItemDetailFragmentContent = null;
    target.flViewpagerDetailFragmentContent = null;
    target.seeListItemDetailShare = null;
    target.seeListItemDetailLayUser = null;
    target.seeListItemDetailBack = null;
    target.errorIv = null;
    target.view_error_tv = null;
    target.contentInitProgressbar = null;
    target.zoomBg = null;
    target.zoomContext = null;
    target.ratio_framelayout = null;

    // Every listener captured target, so clearing them breaks the chain from view to listener to
    // activity. Each pair first removes the listener and then drops this object's own reference to
    // the view.
    viewSeeListItemDetailBack.setOnClickListener(null);
    viewSeeListItemDetailBack = null;
    viewSeeListItemDetailTvPay.setOnClickListener(null);
    viewSeeListItemDetailTvPay = null;
    viewSeeListItemDetailComment.setOnClickListener(null);
    viewSeeListItemDetailComment = null;
    viewSeeListItemDetailShare.setOnClickListener(null);
    viewSeeListItemDetailShare = null;
    viewLiveStateText.setOnClickListener(null);
    viewLiveStateText = null;
    viewBtnRefreshStart.setOnClickListener(null);
    viewBtnRefreshStart = null;
    viewAlivcErrorBackSmall.setOnClickListener(null);
    viewAlivcErrorBackSmall = null;
    viewLayoutLiveErrorFrame.setOnClickListener(null);
    viewLayoutLiveErrorFrame = null;
    viewAlivcTitleBackSmall.setOnClickListener(null);
    viewAlivcTitleBackSmall = null;
    viewSeeListItemDetailBtnDiscussing.setOnClickListener(null);
    viewSeeListItemDetailBtnDiscussing = null;
    viewSeeListItemDetailBtnLiving.setOnClickListener(null);
    viewSeeListItemDetailBtnLiving = null;
    viewSeeListItemIntroductionBtnLiving.setOnClickListener(null);
    viewSeeListItemIntroductionBtnLiving = null;
    viewSeeListItemDetailLayUser.setOnClickListener(null);
    viewSeeListItemDetailLayUser = null;
    viewImgLiveDescShow.setOnClickListener(null);
    viewImgLiveDescShow = null;
    viewLlLiveZoom.setOnClickListener(null);
    viewLlLiveZoom = null;
    viewLlLiveOrder.setOnClickListener(null);
    viewLlLiveOrder = null;
  }
}
