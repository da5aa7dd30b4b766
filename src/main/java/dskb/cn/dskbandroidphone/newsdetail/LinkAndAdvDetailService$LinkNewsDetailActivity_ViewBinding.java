/*
 * Wires the link and ad detail activity to its layout. The constructor looks up each required view
 * in the source view and stores it in the matching field of the target activity. Ten clickable
 * views each get a debouncing listener that forwards the click to the activity's single onClick.
 * Those ten views are also kept in fields of this object, so that unbind can later detach their
 * listeners. unbind may run at most once after construction: it clears the target's view fields
 * and the listeners, and a second call throws.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private LinkAndAdvDetailService.LinkNewsDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the layout_error view. Each view
   * field below plays the same role for one clickable view.
   */
  private View view2131297370;

  private View view2131297553;

  private View view2131297110;

  private View view2131297106;

  private View view2131297107;

  private View view2131297104;

  private View view2131297105;

  private View view2131297124;

  private View view2131297125;

  private View view2131297114;

  public LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding(final LinkAndAdvDetailService.LinkNewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view in one step. The quoted text only
    // describes the field when the lookup or cast fails.
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // A clickable view is first found untyped and kept in a field, then cast separately. The same
    // View object is both assigned to the target and given a listener.
    view2131297370 = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view2131297370, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps reaches onClick once. onClick adds its own FastClickGuard check on top of this.
    view2131297370.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method, and onClick tells them apart by view id.
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'errorIv'", ImageView.class);
    view2131297553 = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view2131297553, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    view2131297553.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297110 = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view2131297110, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    view2131297110.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297106 = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view2131297106, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    view2131297106.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297107 = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view2131297107, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    view2131297107.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297104 = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view2131297104, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    view2131297104.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297105 = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view2131297105, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    view2131297105.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297124 = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view2131297124, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    view2131297124.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297125 = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view2131297125, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    view2131297125.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    // Bound as a plain View with no cast, because the activity declares this field as View. The
    // same holds for blank_view1 and blank_view2.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    // The last clickable binding. For this id, onClick simply finishes the activity.
    view2131297114 = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view2131297114, R.id.img_close, "field 'img_close'", ImageView.class);
    view2131297114.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field can be cleared before the views are
    // released.
    LinkAndAdvDetailService.LinkNewsDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views, including views
    // that have a field but no listener.
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.commentNumTV = null;
    target.vLinkAndAdvDetailContent = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.collect_parent_layout = null;
    target.layout_content = null;
    target.img_close = null;

    // Each anonymous listener captures the target activity. Removing the listeners before dropping
    // the view references stops a view that outlives the screen from keeping the activity
    // reachable.
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
  }
}
