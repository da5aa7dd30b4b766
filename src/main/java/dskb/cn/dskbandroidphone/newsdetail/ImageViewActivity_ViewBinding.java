/*
 * Binds the picture detail screen's views into the activity's fields and routes taps on ten
 * clickable views to the activity's single onClick method. Every view is required, so a layout
 * that lacks any of these ids makes construction throw. The clickable views are also kept in this
 * object's own fields, so unbind can take their listeners off after clearing the activity's
 * fields.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ImageViewPager;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  private ImageViewActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View viewLayoutError;
  private View viewImgBtnCommentPublish;
  private View viewImgBtnCommontViewer;
  private View viewImgBtnDetailCollect;
  private View viewImgBtnDetailCollectCancle;
  private View viewImgDetailPraise;
  private View viewImgDetailPraiseCancle;
  private View viewLldetailBack;
  private View viewImgBtnDetailShare;
  private View viewImgBtnDetailPhotoDownloadNews;

  /**
   * target is final so the anonymous listeners can call target.onClick. They hold a reference to
   * the activity until unbind removes them.
   */
  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn.
    View view;
    // blank_view1 and blank_view2 are bound as plain View, with no class check.
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    // findRequiredViewAsType fails with the quoted field name if the view is absent or of another
    // class.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
    target.tvPageHeade = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeade'", TypefaceTextView.class);
    target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
    target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
    target.tvImgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'", TypefaceTextView.class);
    target.tvImgDetailTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'", TextView.class);
    target.tvImgDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'", TypefaceTextView.class);
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ImageViewPager.class);
    // Clickable views take two steps: one findRequiredView, then castView to the field's class.
    // That way the same View object gets both the field and the listener, and the description also
    // names the method for the error text.
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack' and method 'onClick'");
    target.llDetailBack = Utils.castView(view, R.id.lldetail_back, "field 'llDetailBack'", LinearLayout.class);
    viewLldetailBack = view;
    // DebouncingOnClickListener lets only the first of several taps in quick succession through,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same onClick with the tapped view, so the activity receives
        // the view and its id to tell them apart.
        target.onClick(clickedView);
      }
    });
    // The id ends in _news while the field name does not. Only the id given here is used for the
    // lookup.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
    target.imgBtnDetailPhotoDownload = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'", ImageButton.class);
    viewImgBtnDetailPhotoDownloadNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Collect and cancel-collect are separate buttons, each with its own id and listener. Praise
    // and cancel-praise below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
    target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    viewImgBtnDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
    target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    viewImgBtnDetailCollectCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
    target.imgDetailPraise = Utils.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'", ImageButton.class);
    viewImgDetailPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
    target.imgDetailPraiseCancle = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'", ImageButton.class);
    viewImgDetailPraiseCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The praise count is display only and gets no listener.
    target.tvDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
    target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    viewImgBtnDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // contentBotom and llDetailBottom are bound without listeners.
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    target.llDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llDetailBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
    target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", ImageButton.class);
    viewImgBtnCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id and the field keep the spelling "commont", and each must match the layout and the
    // activity exactly.
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    viewImgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field name commentNumTV differs from its id tv_detail_comment_num. Only the id is used
    // for the lookup.
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.textImageScrollview = Utils.findRequiredViewAsType(source, R.id.text_image_scrollview, "field 'textImageScrollview'", ScrollView.class);
    // The error layout is kept as a plain View and is clickable, so a tap anywhere on it also
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = view;
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
  }

  /**
   * Clears the activity's fields first, then removes each listener and drops this object's own
   * references. After this, no listener on these views points back at the activity.
   */
  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blank_view1 = null;
    target.blank_view2 = null;
    target.contentInitProgressbar = null;
    target.layoutDetailDownloadImage = null;
    target.tvPageHeade = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.tvImgDetailTitle = null;
    target.tvImgDetailTitleAd = null;
    target.tvImgDetailContent = null;
    target.imageViewpager = null;
    target.llDetailBack = null;
    target.imgBtnDetailPhotoDownload = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.imgDetailPraise = null;
    target.imgDetailPraiseCancle = null;
    target.tvDetailPraiseNum = null;
    target.imgBtnDetailShare = null;
    target.contentBotom = null;
    target.llDetailBottom = null;
    target.imgBtnCommentPublish = null;
    target.imgBtnCommontViewer = null;
    target.commentNumTV = null;
    target.textImageScrollview = null;
    target.layoutError = null;
    target.errorIv = null;
    target.share_parent_layout = null;
    target.layout_praise = null;

    // Each listener is removed through the view kept at bind time, not through the activity field,
    // which was already nulled above.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewImgBtnCommentPublish.setOnClickListener(null);
    viewImgBtnCommentPublish = null;
    viewImgBtnCommontViewer.setOnClickListener(null);
    viewImgBtnCommontViewer = null;
    viewImgBtnDetailCollect.setOnClickListener(null);
    viewImgBtnDetailCollect = null;
    viewImgBtnDetailCollectCancle.setOnClickListener(null);
    viewImgBtnDetailCollectCancle = null;
    viewImgDetailPraise.setOnClickListener(null);
    viewImgDetailPraise = null;
    viewImgDetailPraiseCancle.setOnClickListener(null);
    viewImgDetailPraiseCancle = null;
    viewLldetailBack.setOnClickListener(null);
    viewLldetailBack = null;
    viewImgBtnDetailShare.setOnClickListener(null);
    viewImgBtnDetailShare = null;
    viewImgBtnDetailPhotoDownloadNews.setOnClickListener(null);
    viewImgBtnDetailPhotoDownloadNews = null;
  }
}
