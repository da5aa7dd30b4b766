/*
 * Binds the views and click handlers of AudioContentActivity to a source view and later releases
 * them. The constructor looks up each required id, casts it where a concrete type is needed, and
 * stores it in the activity's fields. The four clickable views get a listener that forwards to the
 * activity's onClick and are also kept here, so that unbind can detach those listeners after
 * nulling every bound field and the target.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

public class AudioContentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private AudioContentActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners even after the activity
   * fields are nulled.
   */
  private View viewLeftBack;

  private View viewShareBtn;

  private View viewIntroLayout;

  private View viewAudioLayout;

  /**
   * Each findRequiredView call fails with its description string if the id is not in the source
   * hierarchy, so the layout must contain every bound id.
   */
  public AudioContentActivity_ViewBinding(final AudioContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view forwards to the
    // same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bg_img_details = Utils.findRequiredViewAsType(source, R.id.bg_img_details, "field 'bg_img_details'", ImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.click_count = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'click_count'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onClick'");
    target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", ImageView.class);
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_layout, "field 'intro_layout' and method 'onClick'");
    target.intro_layout = Utils.castView(view, R.id.intro_layout, "field 'intro_layout'", LinearLayout.class);
    viewIntroLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audio_layout' and method 'onClick'");
    target.audio_layout = Utils.castView(view, R.id.audio_layout, "field 'audio_layout'", LinearLayout.class);
    viewAudioLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
    target.audio_tv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audio_tv'", TextView.class);
    // The two underline views are used as plain View, so no cast is made.
    target.intro_line = Utils.findRequiredView(source, R.id.intro_line, "field 'intro_line'");
    target.audio_line = Utils.findRequiredView(source, R.id.audio_line, "field 'audio_line'");
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
    target.top_center_layout = Utils.findRequiredViewAsType(source, R.id.top_center_layout, "field 'top_center_layout'", LinearLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpNews'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    AudioContentActivity target = this.target;
    // A second unbind finds target already null and throws. Nulling it first makes that check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_back = null;
    target.bg_img_details = null;
    target.left_img = null;
    target.click_count = null;
    target.title = null;
    target.share_btn = null;
    target.intro_layout = null;
    target.audio_layout = null;
    target.intro_tv = null;
    target.audio_tv = null;
    target.intro_line = null;
    target.audio_line = null;
    target.top_layout = null;
    target.top_center_layout = null;
    target.vpNews = null;

    // The stored views lose their listeners, so they no longer hold the activity through the
    // anonymous handlers.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewIntroLayout.setOnClickListener(null);
    viewIntroLayout = null;
    viewAudioLayout.setOnClickListener(null);
    viewAudioLayout = null;
  }
}
