/*
 * Connects HZNewsPreferencesContainerFragment to its layout. The avatar and sign_text views are
 * each looked up once, cast into their fields, and given debounced click listeners that call
 * onAvatarClick and onSignTextClick. profile_nickname is bound as a field only. unbind clears the
 * three fields and both listeners, and throws if it is called a second time.
 */
package dskb.cn.dskbandroidphone.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import dskb.cn.dskbandroidphone.R;

public class HZNewsPreferencesContainerFragment_ViewBinding implements Unbinder {
  private HZNewsPreferencesContainerFragment target;

  /**
   * Held so unbind can remove the avatar click listener; the next field does the same for the sign
   * text.
   */
  private View view2131624119;

  private View view2131624191;

  public HZNewsPreferencesContainerFragment_ViewBinding(
      final HZNewsPreferencesContainerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
    // castView checks the found view against the field type, so one lookup can serve both the
    // field and the click binding.
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.profile_nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_text, "field 'signText' and method 'onSignTextClick'");
    target.signText = Utils.castView(view, R.id.sign_text, "field 'signText'", TextView.class);
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    HZNewsPreferencesContainerFragment target = this.target;
    // Nulling target before the clean-up makes a repeated unbind fail here.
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
