/*
 * Attaches the navigation drawer fragment's header, score, list, share and shadow views to the
 * fragment's fields by view id. Clicks on the avatar, nickname, score and both share views all go
 * to the fragment's single onClick, which has to tell them apart by the clicked view. Each click
 * is wrapped in ButterKnife's DebouncingOnClickListener, which ignores clicks that arrive while an
 * earlier click is still being debounced. unbind reverses every assignment and listener.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View loginHeadLeftView;

  private View titleNicknameLeftView;

  private View userScoreView;

  private View shareToFriendNewView;

  private View shareToFriendView;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the typed field and the listener. The
    // description string names both uses, for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = Utils.castView(view, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    loginHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and type-checked in one step.
    target.loginHeadLeftBg = Utils.findRequiredViewAsType(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = Utils.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'", TextView.class);
    titleNicknameLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = Utils.castView(view, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    userScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.listLeftDrawer = Utils.findRequiredViewAsType(source, R.id.list_left_drawer, "field 'listLeftDrawer'", ListView.class);
    // Despite the tv_ prefix, this field is bound as a LinearLayout, and tv_shareto_friend_new
    // below is bound as an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = Utils.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'", LinearLayout.class);
    shareToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new' and method 'onClick'");
    target.tv_shareto_friend_new = Utils.castView(view, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new'", ImageView.class);
    shareToFriendNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ids and field names differ here: left_tv_shareto_friend fills tvShareToFriend, and
    // left_my_comment_icon fills ivShareToFriend. Renaming either id in the layout breaks this
    // binding.
    target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'", TextView.class);
    target.ivShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'", ImageView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
  }

  /**
   * Nulls all 12 bound fields and then detaches the 5 click listeners. Clearing target first makes
   * a repeated call throw.
   */
  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tv_shareto_friend_new = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
    target.name_audit_tv = null;
    target.header_shadow_tv = null;
    target.header_shadow_img = null;

    loginHeadLeftView.setOnClickListener(null);
    loginHeadLeftView = null;
    titleNicknameLeftView.setOnClickListener(null);
    titleNicknameLeftView = null;
    userScoreView.setOnClickListener(null);
    userScoreView = null;
    shareToFriendView.setOnClickListener(null);
    shareToFriendView = null;
    shareToFriendNewView.setOnClickListener(null);
    shareToFriendNewView = null;
  }
}
