/*
 * Binds PersonalInfoActivity's layout views into the activity's fields and sends clicks on five of
 * them to the activity's single onClick method. The constructor does every lookup at once, so it
 * must run after the activity's views exist and source must hold all these ids. The five clickable
 * views are also kept in private fields, because unbind nulls the activity's own fields first and
 * still needs those views to detach their listeners. An instance binds once: after unbind the
 * target is null and a second unbind throws.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind reads a null here as a repeated call.
   */
  private PersonalInfoActivity target;

  /**
   * Keeps the clickable view apart from target.imgRightSubmit so its listener can still be removed
   * after that field is nulled; the next four fields do the same for the other clickable views.
   */
  private View imgRightSubmitView;

  private View personalInfoChangeHeadView;

  private View personalInfoConfirmView;

  private View tvOthersPhoneBtnView;

  private View layPwdShowView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, and the quoted text names the field in that message; a
    // failure partway leaves the earlier fields already set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Clickable views are first found as a plain View so the same object can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // The debouncing listener ignores a click that arrives before the re-enable it posts on the
    // view has run, so a fast double tap reaches onClick once; the anonymous class captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, so onClick must tell them apart by the
        // view it receives, for example by its id.
        target.onClick(v);
      }
    });
    target.personalInfoHead = Utils.findRequiredViewAsType(source, R.id.personal_info_head, "field 'personalInfoHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = Utils.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'", RelativeLayout.class);
    personalInfoChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalInfoEtNickname = Utils.findRequiredViewAsType(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'", TypefaceEditText.class);
    target.personalInfoEtEmail = Utils.findRequiredViewAsType(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'", TypefaceEditText.class);
    target.personalInfoEtAdress = Utils.findRequiredViewAsType(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'", TypefaceEditText.class);
    target.personalInfoOldpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'", TypefaceEditText.class);
    target.personalInfoEtNewpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'", TypefaceEditText.class);
    target.personalInfoEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = Utils.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'", TextView.class);
    personalInfoConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_password_old = Utils.findRequiredViewAsType(source, R.id.layout_password_old, "field 'layout_password_old'", LinearLayout.class);
    target.layout_password_new = Utils.findRequiredViewAsType(source, R.id.layout_password_new, "field 'layout_password_new'", LinearLayout.class);
    target.layout_password_new_repeat = Utils.findRequiredViewAsType(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'", LinearLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.tvOthersPhone = Utils.findRequiredViewAsType(source, R.id.tv_others_phone, "field 'tvOthersPhone'", TypefaceTextViewInCircle.class);
    // The id and the field name differ here, so a layout change to this id must be matched against
    // tvOthersPhoneBtn.
    view = Utils.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = Utils.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'", TypefaceTextViewInCircle.class);
    tvOthersPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    view = Utils.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    layPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'", ImageView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.auditing_nickname = Utils.findRequiredViewAsType(source, R.id.auditing_nickname, "field 'auditing_nickname'", TextView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", TextView.class);
    target.nickname_parent_layout = Utils.findRequiredViewAsType(source, R.id.nickname_parent_layout, "field 'nickname_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has an
    // object to work on.
    PersonalInfoActivity target = this.target;
    // A second unbind is a usage error that throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view tree be released even while the activity object
    // lives on; activity code that reads these fields after unbind gets null.
    target.toolbar = null;
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.personalInfoConfirm = null;
    target.layout_password_old = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhone = null;
    target.tvOthersPhoneBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.auditing_nickname = null;
    target.name_audit_tv = null;
    target.nickname_parent_layout = null;

    // Removing each listener breaks the link from the view back to the activity captured inside
    // it; each saved field is then nulled so this binding holds no views.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    personalInfoChangeHeadView.setOnClickListener(null);
    personalInfoChangeHeadView = null;
    personalInfoConfirmView.setOnClickListener(null);
    personalInfoConfirmView = null;
    tvOthersPhoneBtnView.setOnClickListener(null);
    tvOthersPhoneBtnView = null;
    layPwdShowView.setOnClickListener(null);
    layPwdShowView = null;
  }
}
