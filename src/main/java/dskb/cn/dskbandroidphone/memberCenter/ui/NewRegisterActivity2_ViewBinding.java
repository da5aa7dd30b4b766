/*
 * Looks up every form view by id and assigns it into the matching field of NewRegisterActivity2,
 * stopping at once if a view is missing or of the wrong type. One debouncing listener is then
 * attached to six of the views, and each click is forwarded to target.onClick with the clicked
 * view. unbind undoes both steps by clearing the fields and removing the listeners. It may run
 * only once, because target is set to null as the mark that the bindings are gone.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

/**
 * Binds the register form and routes clicks on the register button, the code, country, voice-code
 * and show-password views and the back image to NewRegisterActivity2.onClick.
 */
public class NewRegisterActivity2_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private NewRegisterActivity2 target;

  /**
   * The clickable views, kept so unbind can detach their listeners.
   */
  private View[] clickViews;

  public NewRegisterActivity2_ViewBinding(final NewRegisterActivity2 target, View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view is not of the given class, so a layout mismatch fails right here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'", ImageView.class);
    target.edtRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'", TypefaceEditText.class);
    target.edtRegistShareTToCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'", TypefaceEditText.class);
    target.edtRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'", TypefaceEditText.class);
    target.layRegistSharetoCode = Utils.findRequiredViewAsType(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'", LinearLayout.class);
    target.ivRegistShareToCode = Utils.findRequiredViewAsType(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'", ImageView.class);
    target.layRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'", LinearLayout.class);
    target.layRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'", LinearLayout.class);
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", TypefaceEditText.class);
    target.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", TypefaceEditText.class);
    // The code text itself gets no listener; taps on the code area arrive through layoutGetCode.
    target.tvGetGode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetGode'", TypefaceTextViewInCircle.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", Button.class);
    target.tvVoiceCode = Utils.findRequiredViewAsType(source, R.id.tv_voice_regist, "field 'tvVoiceCode'", TextView.class);
    target.tvVercodeNull = Utils.findRequiredViewAsType(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'", TextView.class);
    target.tvLoginCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.toolbar_linear_left_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.layPwdShow = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    target.layoutGetCode = Utils.findRequiredViewAsType(source, R.id.layout_get_code, "field 'layoutGetCode'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role_regist, "field 'tvRole'", TextView.class);
    // The debouncing listener drops clicks that arrive in quick succession.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      // A single instance serves all six views, so target.onClick tells them apart only by the
      // clicked view.
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    // These ids are fetched with plain findViewById, but each one was already bound as a required
    // field above, so a missing id has already failed before this point.
    clickViews = new View[]{source.findViewById(R.id.btn_regist), source.findViewById(R.id.tv_voice_regist), source.findViewById(R.id.tv_login_country_code), source.findViewById(R.id.toolbar_linear_left_back), source.findViewById(R.id.lay_regist_pwd_show), source.findViewById(R.id.layout_get_code)};
    for (View view : clickViews) {
      view.setOnClickListener(onClick);
    }
  }

  @Override
  public void unbind() {
    NewRegisterActivity2 target = this.target;
    // A second call lands here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above holds even if a later step throws.
    this.target = null;

    // After this point the activity holds no references to the bound views.
    target.toolbar = null;
    target.ivPwdShow = null;
    target.edtRegistPwdOne = null;
    target.edtRegistShareTToCode = null;
    target.edtRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.ivRegistShareToCode = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.btnRegist = null;
    target.tvVoiceCode = null;
    target.tvVercodeNull = null;
    target.tvLoginCountryCode = null;
    target.imgLeftNavagationBack = null;
    target.layPwdShow = null;
    target.layoutGetCode = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.pwd_hint_parent_layout = null;
    target.tvRole = null;

    // Removes the listeners so the views no longer forward clicks to the unbound activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped so the binding keeps no views alive.
    clickViews = null;
  }
}
