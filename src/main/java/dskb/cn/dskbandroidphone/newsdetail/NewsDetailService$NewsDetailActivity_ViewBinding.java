/*
 * Looks up the news detail activity's views in a given root view, stores them in the activity's
 * fields and routes taps on fourteen of them to the activity's single onClick. The constructor
 * does all of this at once and throws if any id is missing or holds the wrong view class. unbind
 * undoes it: it nulls the activity's fields and detaches the listeners. The activity reads the
 * fields the constructor wrote, so they can be used only between construction and unbind, and
 * unbind may run just once.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.wang.avi.AVLoadingIndicatorView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class NewsDetailService$NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and treats null as already unbound.
   */
  private NewsDetailService.NewsDetailActivity target;

  /**
   * These keep every view that got a click listener, including two the activity has no field for,
   * so unbind can still detach the listeners after it has nulled the activity's own fields.
   */
  private View viewLayoutError;
  private View viewLldetailBack;
  private View viewImgBtnDetailShare;
  private View viewImgBtnDetailCollect;
  private View viewImgBtnDetailCollectCancle;
  private View viewImgBtnCommentPublish;
  private View viewImgBtnCommontViewer;
  private View viewImgDetailPraise;
  private View viewImgDetailPraiseCancle;
  private View viewTvDetailTtsPlayPauseResume;
  private View viewIconIvVoice;
  private View viewVoiceLayoutController;
  private View viewVoiceLayoutControllerPlayPause;
  private View viewVoiceTvActicletitle;

  /**
   * source is the root searched for every id. It must already hold the inflated layout, since each
   * lookup is required and throws when the view is absent.
   */
  public NewsDetailService$NewsDetailActivity_ViewBinding(final NewsDetailService.NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // holds another view class.
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    viewIconIvVoice = view;
    // Every listener here forwards to the same target.onClick, which must tell the fourteen views
    // apart from the clicked view it receives, usually by its id. DebouncingOnClickListener drops
    // further taps until the current one has been handled, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. Views bound this way
    // get no listener, so the binder keeps no copy of them.
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    // Kept as a plain View, so any view class in the layout is accepted here.
    target.vNewsDetailContent = Utils.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    viewLldetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // collectBtn and collectCancleBtn are two separate views, each with its own listener, and both
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    viewImgBtnDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    viewImgBtnDetailCollectCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    viewImgDetailPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    viewImgDetailPraiseCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The layout must hold the app's TypefaceTextView, or a subclass of it, here; a plain TextView
    // fails the type check.
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    viewImgBtnDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    viewImgBtnCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    viewImgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    // Bound as the ViewStub itself. After the stub is inflated it leaves the view hierarchy, and
    // this field still points to the stub, not to the inflated layout.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    target.flNewsDetailWebViewContaner = Utils.findRequiredViewAsType(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'", FrameLayout.class);
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    // The error layout as a whole is clickable, so a tap anywhere on it reaches onClick with this
    // view.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    // Bound as TextView, so a TypefaceTextView or any other TextView subclass in the layout passes
    // the check.
    target.tvDetailTTSPlayPauseResume = Utils.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    viewTvDetailTtsPlayPauseResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    // Typed as the AVLoadingIndicatorView library class, so the layout must use that widget here.
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
    target.voiceArticleTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    viewVoiceTvActicletitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view and the next get a listener but no activity field, so the only reference to them
    // is the one kept in this binder.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    viewVoiceLayoutController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    viewVoiceLayoutControllerPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so this.target can be cleared before the fields are
    // nulled. A second unbind then sees null and throws.
    NewsDetailService.NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's hold on the views, and any code in the activity that
    // reads them after unbind gets null.
    target.iconVoice = null;
    target.voiceBtnPlayPause = null;
    target.vNewsDetailContent = null;
    target.fullVieoLayout = null;
    target.backBtn = null;
    target.layoutBottom = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.commentNumTV = null;
    target.firtshowTipsLayout = null;
    target.flNewsDetailWebViewContaner = null;
    target.mLayoutNewDetal = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutVoice = null;
    target.audioProgressBar = null;
    target.share_parent_layout = null;
    target.layout_praise = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.content_botom = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.llDetailTTS = null;
    target.nfProgressBar = null;
    target.voiceArticleTitle = null;

    // Each anonymous listener holds the activity, so removing it drops the views' reference to the
    // activity. None of these fields is null here, because the constructor either set all fourteen
    // or threw.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewLldetailBack.setOnClickListener(null);
    viewLldetailBack = null;
    viewImgBtnDetailShare.setOnClickListener(null);
    viewImgBtnDetailShare = null;
    viewImgBtnDetailCollect.setOnClickListener(null);
    viewImgBtnDetailCollect = null;
    viewImgBtnDetailCollectCancle.setOnClickListener(null);
    viewImgBtnDetailCollectCancle = null;
    viewImgBtnCommentPublish.setOnClickListener(null);
    viewImgBtnCommentPublish = null;
    viewImgBtnCommontViewer.setOnClickListener(null);
    viewImgBtnCommontViewer = null;
    viewImgDetailPraise.setOnClickListener(null);
    viewImgDetailPraise = null;
    viewImgDetailPraiseCancle.setOnClickListener(null);
    viewImgDetailPraiseCancle = null;
    viewTvDetailTtsPlayPauseResume.setOnClickListener(null);
    viewTvDetailTtsPlayPauseResume = null;
    viewIconIvVoice.setOnClickListener(null);
    viewIconIvVoice = null;
    viewVoiceLayoutController.setOnClickListener(null);
    viewVoiceLayoutController = null;
    viewVoiceLayoutControllerPlayPause.setOnClickListener(null);
    viewVoiceLayoutControllerPlayPause = null;
    viewVoiceTvActicletitle.setOnClickListener(null);
    viewVoiceTvActicletitle = null;
  }
}
