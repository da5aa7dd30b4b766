/*
 * Hosts the comment list screen: it picks a theme color, attaches one CommentListFragment with the
 * launch Bundle as its arguments, creates the submit presenter, and lets the user write a comment
 * in a bottom sheet dialog. The launch Bundle arrives in loadCommitData and is read again in
 * initData, where an isInput flag opens the dialog at once. The comment button repeats the login
 * and phone-binding gate used by CommentHelper.openCommentPage before showing the dialog. Swiping
 * right or pressing back closes the screen.
 */
package dskb.cn.dskbandroidphone.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_btn_comment)
    TextView imgBtnComment;
    @BindView(R.id.v_comment_content)
    View vCommentContent;
    /**
     * Public so other code can reach the list; set to null in onDestroy.
     */
    public CommentListFragment commentListFragment;
    /**
     * Application-wide theme settings shared with the rest of the app; initViews may rewrite
     * themeGray here.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private Bundle bundleArguments;
    private Bundle extras;

    /**
     * Resolved once in initViews and then used to tint the loading spinner.
     */
    private int themeColor;

    @Override
    protected int getLayoutResId() {
        return R.layout.comment_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }
    @Override
    public void setContentView(int layoutResId){
        super.setContentView(layoutResId);
        // Makes the status bar translucent with dark icons, so the layout draws under it and the
        // spacer view sized below pads the content down.
        ScreenUtils.setTranslucentStatus(this);
        ScreenUtils.setStatusBarDarkText(this);
        int statusBarH = getStatusBarHeight();
        // With a height of 0 the spacer keeps the height the layout gives it.
        if(statusBarH > 0) {
            // leave room for the status bar above the content
            DensityUtils.setViewHeight(vCommentContent, statusBarH);
        }
    }
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected void loadCommitData(Bundle fromIntent) {
        // Both fields point at the same Bundle; it becomes the fragment's arguments and is read
        // for isInput in initData.
        this.bundleArguments = fromIntent;
        this.extras = bundleArguments;

    }

    @Override
    protected void initViews() {
        // themeGray 0 means a custom color string; if that string is empty, it falls back to 2 so
        // the default color is used. Example: themeGray 0 with themeColor "" becomes 2 and picks
        // R.color.theme_color. The change is written to the shared ThemeData, so it lasts beyond
        // this screen.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second one; only a newly made fragment receives the launch Bundle.
        commentListFragment = (CommentListFragment) getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(bundleArguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commit();
        }
        commitCommentPresenterIml = new CommentSubmitPresenter(this, this);
    }

    @Override
    public void showLoading() {
        // The tint uses themeColor from initViews; before that it is 0, a fully transparent
        // color.
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String errorCode) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    @Override
    protected void initData() {
        // Reads extras, which only loadCommitData assigns, so loadCommitData must have run with a
        // non-null Bundle; a missing isInput key means false. CommentHelper.openCommentPage sets
        // this key from its isInput argument.
        boolean isInput = Boolean.valueOf(extras.getBoolean("isInput", false));
        if(isInput) {
            showCommentComit(false);
            // Opens the input dialog at launch; unlike the button path, no isShowing check is made
            // here.
            mMyBottomSheetDialog.show();
        }
    }

    @OnClick({R.id.img_back, R.id.img_btn_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_comment:
                Intent intent = new Intent();
                // When offline the click falls through the switch and does nothing.
                boolean status = NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext);
                if (status) {
                    // Posting is allowed when logged in or when the isOpenNotLoggedInCommitComment
                    // flag permits comments without login.
                    if (readApp.isLogins || activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                        // Phone binding is demanded only when an account exists, its uType is
                        // above 0, it has no mobile number and isMustBingPhone is "1"; otherwise
                        // the dialog opens.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone",true);
                            bundle.putBoolean("isChangePhone",false);
                            intent.putExtras(bundle);
                            intent.setClass(activity, NewRegisterActivity2.class);
                            startActivity(intent);
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        }else{
                            showCommentComit(false);
                            // The check keeps a second tap from calling show on a dialog that is
                            // already visible.
                            if (!mMyBottomSheetDialog.isShowing()) {
                                mMyBottomSheetDialog.show();
                            }
                        }

                    } else {
                        // Unlike CommentHelper.openCommentPage, the login Intent here carries no
                        // extras.
                        intent.setClass(activity, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference after the base class has finished its own teardown.
        commentListFragment = null;
    }
}
