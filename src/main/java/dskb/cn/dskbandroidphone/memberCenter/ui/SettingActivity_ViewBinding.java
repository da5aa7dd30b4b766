/*
 * Binds SettingActivity's layout views into its fields and sends clicks on thirteen of them to the
 * activity's one onClick method. The constructor looks up every view as soon as it runs, so the
 * layout in source must already contain each id; a missing id or a wrong view class stops binding
 * with an IllegalStateException. Switches and some rows, such as the quiet push, network and
 * autoplay rows, get no listener here. Each clickable view is also saved in a private field so
 * unbind can detach its listener after the activity's fields are cleared, and a binding can be
 * unbound only once.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which clears it and treats a null here as a repeated call.
   */
  private SettingActivity target;

  /**
   * This field and the twelve after it keep the clickable views apart from the activity's own
   * fields, which unbind nulls before it removes any listener.
   */
  private View btnSettingFontsizeView;

  private View btnSettingPushView;

  private View btnSettingCleanView;

  private View btnSettingFeedbackView;

  private View btnSettingMineView;

  private View btnSettingUpdateView;

  private View rlSettingTTSView;

  private View rlScanView;

  private View tvLogoutView;

  private View settingLogoutCancellationView;

  private View rlSettingSpeechView;

  private View btnSettingProtocolView;

  private View btnSettingPrivacyView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Plain fields are filled with findRequiredViewAsType, which finds and casts in one step; the
    // quoted text appears in the exception message if either step fails.
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.mysettingClearTv = Utils.findRequiredViewAsType(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'", TypefaceTextView.class);
    target.pushWiperswitch = Utils.findRequiredViewAsType(source, R.id.push_wiperswitch, "field 'pushWiperswitch'", SwitchCompat.class);
    target.quiet_push_wiperswitch = Utils.findRequiredViewAsType(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'", SwitchCompat.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fonstsize = Utils.findRequiredViewAsType(source, R.id.fonstsize, "field 'fonstsize'", TypefaceTextView.class);
    // One scratch variable is reused for every clickable view: the view is found untyped, cast
    // into the activity field, saved in this binding and then given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = Utils.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'", RelativeLayout.class);
    btnSettingFontsizeView = view;
    // The debouncing listener ignores a click that comes before the re-enable it posts on the view
    // has run, so repeated fast taps on a row call onClick once; it holds target, which unbind
    // later releases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for reading only; unlike its neighbours, this row gets no click listener in this
    // binding.
    target.btn_setting_quiet_push = Utils.findRequiredViewAsType(source, R.id.btn_setting_quiet_push, "field 'btn_setting_quiet_push'", RelativeLayout.class);
    target.fontsizeset = Utils.findRequiredViewAsType(source, R.id.fontsizeset, "field 'fontsizeset'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = Utils.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'", RelativeLayout.class);
    btnSettingPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = Utils.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'", RelativeLayout.class);
    btnSettingCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = Utils.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'", RelativeLayout.class);
    btnSettingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = Utils.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'", RelativeLayout.class);
    btnSettingMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
    target.btnSettingUpdate = Utils.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'", RelativeLayout.class);
    btnSettingUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingVersionUpdate = Utils.findRequiredViewAsType(source, R.id.setting_version_update, "field 'settingVersionUpdate'", TextView.class);
    // Found without a type, so the field is a plain View and any view with this id in the layout
    // satisfies it.
    target.viewIsNewVersion = Utils.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
    view = Utils.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
    target.rlSettingTTS = Utils.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'", RelativeLayout.class);
    rlSettingTTSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and the field name differ here, as they do for tvLogout and rlSettingNet below, so
    // search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.btn_setting_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = Utils.castView(view, R.id.btn_setting_scan, "field 'rlScan'", RelativeLayout.class);
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.setting_logout_tv, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation' and method 'onClick'");
    target.setting_logout_cancellation = Utils.castView(view, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation'", TypefaceTextViewInCircle.class);
    settingLogoutCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_ray, "field 'rlSettingNet'", RelativeLayout.class);
    target.setting_isautoplay_ray = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_ray, "field 'setting_isautoplay_ray'", RelativeLayout.class);
    // The switches are cast to SwitchCompat, so the layout must use that class or a subclass or
    // binding fails here.
    target.scSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_sc, "field 'scSettingNet'", SwitchCompat.class);
    target.setting_isautoplay_sc = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_speech, "field 'rl_setting_speech' and method 'onClick'");
    target.rl_setting_speech = Utils.castView(view, R.id.rl_setting_speech, "field 'rl_setting_speech'", RelativeLayout.class);
    rlSettingSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.speech_language = Utils.findRequiredViewAsType(source, R.id.speech_language, "field 'speech_language'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_protocol, "field 'btn_setting_protocol' and method 'onClick'");
    target.btn_setting_protocol = Utils.castView(view, R.id.btn_setting_protocol, "field 'btn_setting_protocol'", RelativeLayout.class);
    btnSettingProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_privacy, "field 'btn_setting_privacy' and method 'onClick'");
    target.btn_setting_privacy = Utils.castView(view, R.id.btn_setting_privacy, "field 'btn_setting_privacy'", RelativeLayout.class);
    btnSettingPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first, which makes any later call hit the
    // null check below.
    SettingActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's hold on the view tree; activity code that runs
    // after unbind and touches these fields gets null.
    target.imgLeftNavagationBack = null;
    target.mysettingClearTv = null;
    target.pushWiperswitch = null;
    target.quiet_push_wiperswitch = null;
    target.toolbar = null;
    target.fonstsize = null;
    target.btnSettingFontsize = null;
    target.btn_setting_quiet_push = null;
    target.fontsizeset = null;
    target.btnSettingPush = null;
    target.btnSettingClean = null;
    target.btnSettingFeedback = null;
    target.settingVersion = null;
    target.btnSettingMine = null;
    target.btnSettingUpdate = null;
    target.settingVersionUpdate = null;
    target.viewIsNewVersion = null;
    target.rlSettingTTS = null;
    target.rlScan = null;
    target.tvLogout = null;
    target.setting_logout_cancellation = null;
    target.rlSettingNet = null;
    target.setting_isautoplay_ray = null;
    target.scSettingNet = null;
    target.setting_isautoplay_sc = null;
    target.rl_setting_speech = null;
    target.speech_language = null;
    target.btn_setting_protocol = null;
    target.btn_setting_privacy = null;

    // Listeners are cleared through the saved views because the matching activity fields are
    // already null; this removes the link from each view back to the activity held by its
    // listener.
    btnSettingFontsizeView.setOnClickListener(null);
    btnSettingFontsizeView = null;
    btnSettingPushView.setOnClickListener(null);
    btnSettingPushView = null;
    btnSettingCleanView.setOnClickListener(null);
    btnSettingCleanView = null;
    btnSettingFeedbackView.setOnClickListener(null);
    btnSettingFeedbackView = null;
    btnSettingMineView.setOnClickListener(null);
    btnSettingMineView = null;
    btnSettingUpdateView.setOnClickListener(null);
    btnSettingUpdateView = null;
    rlSettingTTSView.setOnClickListener(null);
    rlSettingTTSView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    settingLogoutCancellationView.setOnClickListener(null);
    settingLogoutCancellationView = null;
    rlSettingSpeechView.setOnClickListener(null);
    rlSettingSpeechView = null;
    btnSettingProtocolView.setOnClickListener(null);
    btnSettingProtocolView = null;
    // After this last pair the binding keeps no view references, so the instance is spent and
    // cannot bind again.
    btnSettingPrivacyView.setOnClickListener(null);
    btnSettingPrivacyView = null;
  }
}
