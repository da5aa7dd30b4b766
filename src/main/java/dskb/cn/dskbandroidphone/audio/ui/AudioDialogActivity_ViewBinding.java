/*
 * Binds the views of an AudioDialogActivity layout to the activity's fields and sends clicks from
 * fifteen of them to the activity's single onClick method. Each clickable view is looked up, cast
 * to its field type, stored on the target and also kept in a private field here, then given a
 * debouncing listener that forwards the clicked view. Views that are not clickable are only looked
 * up with a type check and stored on the target. unbind reverses this: it drops the target, nulls
 * every bound field, then detaches the listeners through the kept views.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.RoundImageView;

/**
 * Binds one activity instance to one root view; a second unbind on the same object throws instead
 * of running again.
 */
public class AudioDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses the null to detect a repeat call.
   */
  private AudioDialogActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners after the target's own
   * fields have been set to null.
   */
  private View speedDialogTvView;
  private View playerOrderDialogTvView;
  private View timingCloseBtnView;
  private View leftAudioPlayListBtnView;
  private View lastCheckBtnView;
  private View nextCheckBtnView;
  private View centerPlayBtnView;
  private View leftBackView;
  private View leftDestailsBtnView;
  private View playerOrderDialogImgView;
  private View speedDialogImgView;
  private View audioLikeBtnView;
  private View audioCollectBtnView;
  private View commentLayoutView;
  private View shareParentLayoutView;

  /**
   * Every lookup is required: if an id is absent from source, or the view is not of the field's
   * type, Butter Knife throws with the quoted description naming the field. Binding then stops
   * part way, and fields assigned earlier stay set.
   */
  public AudioDialogActivity_ViewBinding(AudioDialogActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the assignment inside findRequiredView captures the raw
    // view, so the same object can be cast for the field, kept for unbind, and given a listener.
    View view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread runs its
    // next posted task, so a quick double tap calls onClick once. Every button passes the view
    // itself, so onClick must tell the buttons apart by the view's id.
    target.speed_dialog_tv = Utils.castView(view = Utils.findRequiredView(source, R.id.speed_dialog_tv, "field 'speed_dialog_tv' and method 'onClick'"), R.id.speed_dialog_tv, "field 'speed_dialog_tv'", TextView.class);
    speedDialogTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.player_order_dialog_tv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv' and method 'onClick'"), R.id.player_order_dialog_tv, "field 'player_order_dialog_tv'", TextView.class);
    playerOrderDialogTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.timing_close_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.timing_close_btn, "field 'timing_close_btn' and method 'onClick'"), R.id.timing_close_btn, "field 'timing_close_btn'", ImageView.class);
    timingCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.left_audio_play_list_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'"), R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
    leftAudioPlayListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.last_check_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'"), R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
    lastCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.next_check_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'"), R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
    nextCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.center_play_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'"), R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
    centerPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field audio_seek_bak is filled from the id bottom_progress_bar, so a layout change must
    // keep that id on a SeekBar.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.center_editor = Utils.findRequiredViewAsType(source, R.id.center_editor, "field 'center_editor'", TextView.class);
    target.center_report = Utils.findRequiredViewAsType(source, R.id.center_report, "field 'center_report'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
    // left_back is bound between non-clickable views, but it is wired the same way as the other
    // buttons and forwards to onClick.
    target.left_back = Utils.castView(view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'"), R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.left_destails_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.left_destails_btn, "field 'left_destails_btn' and method 'onClick'"), R.id.left_destails_btn, "field 'left_destails_btn'", ImageView.class);
    leftDestailsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.player_order_dialog_img = Utils.castView(view = Utils.findRequiredView(source, R.id.player_order_dialog_img, "field 'player_order_dialog_img' and method 'onClick'"), R.id.player_order_dialog_img, "field 'player_order_dialog_img'", ImageView.class);
    playerOrderDialogImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.speed_dialog_img = Utils.castView(view = Utils.findRequiredView(source, R.id.speed_dialog_img, "field 'speed_dialog_img' and method 'onClick'"), R.id.speed_dialog_img, "field 'speed_dialog_img'", ImageView.class);
    speedDialogImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    target.audio_like_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.audio_like_btn, "field 'audio_like_btn' and method 'onClick'"), R.id.audio_like_btn, "field 'audio_like_btn'", ImageView.class);
    audioLikeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.audio_collect_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.audio_collect_btn, "field 'audio_collect_btn' and method 'onClick'"), R.id.audio_collect_btn, "field 'audio_collect_btn'", ImageView.class);
    audioCollectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.comment_layout = Utils.castView(view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'onClick'"), R.id.comment_layout, "field 'comment_layout'", FrameLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.like_parent_layout = Utils.findRequiredViewAsType(source, R.id.like_parent_layout, "field 'like_parent_layout'", RelativeLayout.class);
    // A whole RelativeLayout is made clickable here, so a tap anywhere inside it that no child
    // handles reaches onClick as this layout.
    target.share_parent_layout = Utils.castView(view = Utils.findRequiredView(source, R.id.share_parent_layout, "field 'share_parent_layout' and method 'onClick'"), R.id.share_parent_layout, "field 'share_parent_layout'", RelativeLayout.class);
    shareParentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", RelativeLayout.class);
    target.blank_view1 = Utils.findRequiredViewAsType(source, R.id.blank_view1, "field 'blank_view1'", RelativeLayout.class);
    target.blank_view2 = Utils.findRequiredViewAsType(source, R.id.blank_view2, "field 'blank_view2'", RelativeLayout.class);
    target.blank_view3 = Utils.findRequiredViewAsType(source, R.id.blank_view3, "field 'blank_view3'", RelativeLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
  }

  /**
   * The order matters: the target reference is cleared first so a second call fails at once, then
   * the activity's fields are set to null, then the listeners are detached. After this, none of
   * these views keeps a listener that refers to the activity.
   */
  @Override
  public void unbind() {
    AudioDialogActivity target = this.target;
    // A second unbind, or unbind after a failed constructor left the target set only in part,
    // throws here or, in the second case, may fail later on a null kept view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speed_dialog_tv = null;
    target.player_order_dialog_tv = null;
    target.timing_close_btn = null;
    target.left_audio_play_list_btn = null;
    target.last_check_btn = null;
    target.next_check_btn = null;
    target.center_play_btn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.center_title = null;
    target.center_editor = null;
    target.center_report = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.bottom_layout = null;
    target.center_img = null;
    target.left_back = null;
    target.parent_layout = null;
    target.left_destails_btn = null;
    target.player_order_dialog_img = null;
    target.speed_dialog_img = null;
    target.comment_count = null;
    target.audio_like_btn = null;
    target.audio_collect_btn = null;
    target.comment_layout = null;
    target.like_parent_layout = null;
    target.share_parent_layout = null;
    target.comment_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.blank_view3 = null;
    target.center_layout = null;

    // The kept views are still valid here because only the target's fields were set to null above,
    // not these private copies.
    speedDialogTvView.setOnClickListener(null);
    speedDialogTvView = null;
    playerOrderDialogTvView.setOnClickListener(null);
    playerOrderDialogTvView = null;
    timingCloseBtnView.setOnClickListener(null);
    timingCloseBtnView = null;
    leftAudioPlayListBtnView.setOnClickListener(null);
    leftAudioPlayListBtnView = null;
    lastCheckBtnView.setOnClickListener(null);
    lastCheckBtnView = null;
    nextCheckBtnView.setOnClickListener(null);
    nextCheckBtnView = null;
    centerPlayBtnView.setOnClickListener(null);
    centerPlayBtnView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    leftDestailsBtnView.setOnClickListener(null);
    leftDestailsBtnView = null;
    playerOrderDialogImgView.setOnClickListener(null);
    playerOrderDialogImgView = null;
    speedDialogImgView.setOnClickListener(null);
    speedDialogImgView = null;
    audioLikeBtnView.setOnClickListener(null);
    audioLikeBtnView = null;
    audioCollectBtnView.setOnClickListener(null);
    audioCollectBtnView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    shareParentLayoutView.setOnClickListener(null);
    shareParentLayoutView = null;
  }
}
