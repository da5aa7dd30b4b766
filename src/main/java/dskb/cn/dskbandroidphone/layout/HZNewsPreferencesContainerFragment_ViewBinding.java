package dskb.cn.dskbandroidphone.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.facebook.drawee.view.SimpleDraweeView;

import dskb.cn.dskbandroidphone.R;

/**
 * Binds avatar, nickname and signText of HZNewsPreferencesContainerFragment. avatar and signText
 * also get click handlers.
 */
public class HZNewsPreferencesContainerFragment_ViewBinding implements Unbinder {
  private HZNewsPreferencesContainerFragment target;

  private View view2131624119;

  private View view2131624191;

  public HZNewsPreferencesContainerFragment_ViewBinding(
      final HZNewsPreferencesContainerFragment target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
    // The view found above serves as both the bound field and the click source.
    target.avatar = b_2.c(view, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    view2131624119 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.nickname = b_2.b(source, R.id.profile_nickname, "field 'nickname'", TextView.class);
    view = b_2.a(source, R.id.sign_text, "field 'signText' and method 'onSignTextClick'");
    target.signText = b_2.c(view, R.id.sign_text, "field 'signText'", TextView.class);
    view2131624191 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onSignTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    HZNewsPreferencesContainerFragment target = this.target;
    // unbind may run only once. target is cleared next, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.signText = null;

    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624191.setOnClickListener(null);
    view2131624191 = null;
  }
}
