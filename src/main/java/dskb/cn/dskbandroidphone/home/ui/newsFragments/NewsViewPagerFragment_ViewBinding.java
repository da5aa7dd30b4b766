/*
 * Wires the fragment's pager, voice-playback bar and location button. The constructor finds each
 * required view in the root, stores it in the matching fragment field, and attaches listeners that
 * send touches to onTouchEvent and clicks to onClick. Every view that gets a listener is also kept
 * in a field here, so unbind can detach the listener after clearing the fragment's fields. unbind
 * may run only once, and the fragment must expose these fields with the types cast below, plus
 * both handler methods.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
  private NewsViewPagerFragment target;

  /**
   * Views that hold listeners are kept here because two of them, the voice controller layouts,
   * have no fragment field to reach them through.
   */
  private View viewVpNews;

  private View viewIconIvVoice;

  private View viewVoiceTvActicletitle;

  private View viewBtnCheckHomeLocation;

  private View viewVoiceLayoutController;

  private View viewVoiceLayoutControllerPlayPause;

  public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent. castView then throws if
    // the view is not a ViewPagerSlide, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.vp_news, "field 'vpNews' and method 'onTouchEvent'");
    target.vpNews = Utils.castView(view, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    viewVpNews = view;
    // Whatever onTouchEvent returns becomes the listener's result. True consumes the touch, so the
    // pager's own scrolling never sees it; false lets the pager handle it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0);
      }
    });
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = Utils.castView(view, R.id.icon_iv_voice, "field 'voiceImage'", ImageView.class);
    viewIconIvVoice = view;
    // The debouncing base drops a second click that arrives before the first one's reset has run.
    // All five click sources share target.onClick, so onClick must tell them apart from the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'", TypefaceTextView.class);
    viewVoiceTvActicletitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = Utils.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'", Button.class);
    viewBtnCheckHomeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // This view is bound for its click only; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    viewVoiceLayoutController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    viewVoiceLayoutControllerPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.vpNews = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.tvTitle = null;
    target.voiceBtnPlayPause = null;
    target.audioProgressBar = null;
    target.btn_check_home_location = null;
    target.imgFloatingHomeMsg = null;

    // Listeners are detached after the fragment's fields are nulled. Each anonymous listener holds
    // the fragment, so a listener left in place would keep the fragment reachable from its view.
    viewVpNews.setOnTouchListener(null);
    viewVpNews = null;
    viewIconIvVoice.setOnClickListener(null);
    viewIconIvVoice = null;
    viewVoiceTvActicletitle.setOnClickListener(null);
    viewVoiceTvActicletitle = null;
    viewBtnCheckHomeLocation.setOnClickListener(null);
    viewBtnCheckHomeLocation = null;
    viewVoiceLayoutController.setOnClickListener(null);
    viewVoiceLayoutController = null;
    viewVoiceLayoutControllerPlayPause.setOnClickListener(null);
    viewVoiceLayoutControllerPlayPause = null;
  }
}
