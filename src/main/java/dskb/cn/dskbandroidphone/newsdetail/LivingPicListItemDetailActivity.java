/*
 * Shows one live item as two ViewPager pages, a picture feed and a comment list, under a colored
 * bar with two half-rounded tab buttons that track the current page. loadCommitData stores the
 * SeeLiving item and flags from the launch arguments, and initViews then resolves the theme color
 * and styles the bar and buttons. initData builds both fragments, attaches the pager and calls
 * commitJifenUserBehavior and markReadStatus with the item's fileId. Tapping a tab moves the
 * pager, and swiping the pager restyles the tabs through switchTab, so the two stay in step.
 * Sharing can snapshot the window first and reuses one share dialog, while onResume and onPause
 * report page stay with the same live_detail URL.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.comment.ui.CommentListFragment;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingPicFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener for the Butter Knife-bound buttons and OnPageChangeListener so that
 * page swipes can restyle the tab buttons.
 */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;//返回箭头
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;//图集分享
    @BindView(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;//图集评论
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;//直播切换按钮
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;//讨论切换按钮
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;//内容显示区
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;//导航栏
    private boolean isMyComment = false;
    /**
     * When true, the back key, the back arrow and rightMoveEvent all leave through fromGetuiFinish
     * instead of finish.
     */
    private boolean isFromGeTui = false;
    /**
     * Launch arguments kept by loadCommitData; initFragments adds comment-list keys to this same
     * Bundle and hands it to CommentListFragment.
     */
    private Bundle argsBundle;
    /**
     * Its fileId and linkID strings are parsed with Integer.valueOf in several places, so they
     * must hold decimal integers.
     */
    private SeeLiving seeLiving;
    /**
     * Backing list for PicPagerAdapter: index 0 is the picture fragment and index 1 the comment
     * list, matching switchTab's tabIndex values and the pager positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PicPagerAdapter picAdapter;
    public String columnFullName;
    /**
     * Window snapshot for sharing and the view whose drawing cache supplied it; distroyWxBitmap
     * releases both.
     */
    private Bitmap shareBitmap;
    private View rootView;
    /**
     * Set once in initViews from the theme mode and used for the bar, the button fills and the
     * selected tab's text.
     */
    private int themeTextColor;//主题色
    /**
     * themeGray selects the palette: 1 uses one_key_grey, 0 parses themeColor, and any other value
     * uses the theme_color resource.
     */
    private ThemeData theme = (ThemeData) (ReaderApplication.applicationContext); // 主题皮肤
    private DetailLivingPicFragment livingPicFragment;
    private CommentListFragment commentListFragment;

    /**
     * Marks the chosen tab selected and gives it the shape_*_half_selected drawable with colored
     * text, while the other tab gets a filled GradientDrawable with white text. For example,
     * tabIndex 1 in a non-grey theme fills the live tab with themeTextColor and sets the
     * discussion tab's text to themeTextColor. These fixed backgrounds and text colors replace the
     * selectors installed in initViews. A tabIndex other than 0 or 1 changes nothing.
     */
    private void switchTab(TextView tvLiving, TextView tvDiscussing, int tabIndex) {
        switch (tabIndex) {
            case 0:
                tvLiving.setSelected(true);
                tvDiscussing.setSelected(false);
                if (theme.themeGray == 1) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(activity.getResources().getColor(R.color.one_key_grey));
                    // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so this rounds only the right corners (radius 30) of the
                    // right-hand discussion button.
                    drawable1.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    drawable1.setStroke(1, activity.getResources().getColor(R.color.white));
                    tvLiving.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    tvLiving.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                    tvDiscussing.setBackgroundDrawable(drawable1);
                    tvDiscussing.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(themeTextColor);
                    drawable1.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    drawable1.setStroke(1, activity.getResources().getColor(R.color.white));
                    tvLiving.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    tvLiving.setTextColor(themeTextColor);
                    tvDiscussing.setBackgroundDrawable(drawable1);
                    tvDiscussing.setTextColor(activity.getResources().getColor(R.color.white));
                }
                break;

            case 1:
                tvLiving.setSelected(false);
                tvDiscussing.setSelected(true);
                if (theme.themeGray == 1) {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(activity.getResources().getColor(R.color.one_key_grey));
                    // Rounds only the left corners (radius 60) so the fill fits the left-hand live
                    // button.
                    drawable1.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    drawable1.setStroke(1, activity.getResources().getColor(R.color.white));
                    tvLiving.setBackgroundDrawable(drawable1);
                    tvLiving.setTextColor(activity.getResources().getColor(R.color.white));
                    tvDiscussing.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    tvDiscussing.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(themeTextColor);
                    drawable1.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    drawable1.setStroke(1, themeTextColor);
                    tvLiving.setBackgroundDrawable(drawable1);
                    tvLiving.setTextColor(activity.getResources().getColor(R.color.white));
                    tvDiscussing.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    tvDiscussing.setTextColor(themeTextColor);
                }
                break;
        }
    }

    /**
     * Builds the two pages in pager order and must run once, since a second call would append two
     * more pages. The picture fragment gets its own Bundle with the SeeLiving object and fileId as
     * aid. The comment list gets the launch arguments plus newsid from linkID, sourceType 1,
     * articleType 6, the title as topic, showSubmitFrame true and canReply false.
     */
    private void initFragments() {
        livingPicFragment = new DetailLivingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);
        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        argsBundle.putInt("sourceType", 1);
        argsBundle.putInt("articleType", 6);
        argsBundle.putString("topic", seeLiving.title);
        livingPicFragment.setArguments(bundle);
        fragments.add(livingPicFragment);

        commentListFragment = new CommentListFragment();

        argsBundle.putBoolean("showSubmitFrame", true);
        argsBundle.putBoolean("canReply", false);
        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        argsBundle.putInt("sourceType", 1);
        argsBundle.putInt("articleType", 6);
        argsBundle.putString("topic", seeLiving.title);
        commentListFragment.setArguments(argsBundle);
        fragments.add(commentListFragment);
    }

    /**
     * Serves pages straight from the fragments list, so initFragments must have filled it before
     * the adapter is set on the pager.
     */
    private class PicPagerAdapter extends FragmentStatePagerAdapter {
        public PicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Reads the launch arguments that the later setup steps depend on; absent boolean keys read as
     * false.
     */
    @Override
    protected void loadCommitData(Bundle args) {
        argsBundle = args;
        seeLiving = (SeeLiving) args.getSerializable("seeLiving");
        isMyComment = args.getBoolean("isMyComment");
        isFromGeTui = args.getBoolean("isFromGeTui");
        columnFullName = args.getString("columnFullName");
    }

    /**
     * Runs on the main thread as an EventBus handler, and shareShow also calls it directly before
     * each new snapshot. It returns early when there is no snapshot. Otherwise it drops the root
     * view's drawing cache, recycles the bitmap and clears the field if the bitmap is not already
     * recycled, and toasts event.message when that message is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.BoolStringSecondEvent event) {
        if (event == null || rootView == null || shareBitmap == null) return;
        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(false);
        if (!shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (!StringUtils.isEmpty(event.message)) {
            ToastUtil.showMessage(activity, event.message);
        }
    }

    /**
     * Requests system bar background drawing where supported, then resolves themeTextColor before
     * the status bar and buttons are styled with it.
     */
    @Override
    protected void initViews() {
        if (DeviceUtils.supportsTranslucentStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // A custom mode with no color falls back to mode 2. For example, themeGray 0 with an empty
        // themeColor becomes 2 and so takes theme_color, and the change is written to the shared
        // theme object, so later checks here and in switchTab see 2.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor))
            theme.themeGray = 2;
        if (theme.themeGray == 1) {
            themeTextColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            // Reached only with a non-empty themeColor, which must be a string Color.parseColor
            // accepts.
            themeTextColor = Color.parseColor(theme.themeColor);
        } else {
            themeTextColor = getResources().getColor(R.color.theme_color);
        }
        //沉浸式相关
        applyStatusBarColor();

        commitCommentPresenterIml = new CommentSubmitPresenter(this, this);
        if (theme.themeGray == 1) {
            seeListItemRlay.setBackgroundColor(activity.getResources().getColor(R.color.one_key_grey));
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(activity.getResources().getColor(R.color.one_key_grey));
            drawable1.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            drawable1.setStroke(1, activity.getResources().getColor(R.color.white));
            // Selectors and color state lists go on first; the switchTab call at the end of the
            // branch then overrides them with fixed styles for the initial live tab.
            seeListItemDetailBtnLiving.setBackgroundDrawable(DrawableUtils.newSelector(activity, drawable1, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(DrawableUtils.createColorStateList(activity.getResources().getColor(R.color.white), activity.getResources().getColor(R.color.one_key_grey), activity.getResources().getColor(R.color.one_key_grey), activity.getResources().getColor(R.color.one_key_grey)));
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(activity.getResources().getColor(R.color.one_key_grey));
            drawable2.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            drawable2.setStroke(1, activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(DrawableUtils.newSelector(activity, drawable2, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        } else {
            // Outside grey mode the bar and both button fills take the resolved theme color, with
            // white strokes.
            seeListItemRlay.setBackgroundColor(themeTextColor);
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(themeTextColor);
            drawable1.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            drawable1.setStroke(1, activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(DrawableUtils.newSelector(activity, drawable1, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(DrawableUtils.createColorStateList(activity.getResources().getColor(R.color.white), themeTextColor, themeTextColor, themeTextColor));
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(themeTextColor);
            drawable2.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            drawable2.setStroke(1, activity.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(DrawableUtils.newSelector(activity, drawable2, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }
    }

    /**
     * Relies on seeLiving from loadCommitData. An offscreen page limit of 1 with only two pages
     * keeps both fragments alive while the user switches.
     */
    @Override
    protected void initData() {
        seeListItemDetailBtnLiving.setSelected(true);
        initFragments();

        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        picAdapter=new PicPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(picAdapter);
        // fileId is parsed here, so a non-numeric value throws before the events below are posted.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        EventModel.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0", null);
        String url = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
    }

    /**
     * Handles share, back, both tab buttons and the comment icon.
     */
    @OnClick({R.id.see_list_item_detail_share, R.id.see_list_item_detail_back
            , R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_comment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_list_item_detail_share://分享
                shareShow();
                break;
            case R.id.see_list_item_detail_back://返回
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_btn_living://直播
                switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                // Moving to a different page also fires onPageSelected, which applies the same tab
                // style again.
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing://讨论
                switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_comment://评论
                final Intent intent = new Intent();
                // Commenting is allowed when the user is logged in or
                // isOpenNotLoggedInCommitComment is true. Even then, an account with uType above
                // 0, an empty mobile and isMustBingPhone "1" is sent to NewRegisterActivity2 to
                // bind a phone. A null account skips that check and opens the comment sheet.
                if (readApp.isLogins || getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    if (getAccountInfo() != null
                            && getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    // Not logged in and guest comments off: opens NewLoginActivity with isdetail
                    // and isRedirectLogin set, plus a please-login toast.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(activity, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
                break;
        }
    }

    /**
     * Resumes column stay tracking only when a restart is pending for this very item. The try
     * keeps a NumberFormatException from parsing fileId, or any other failure, out of teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == Integer.valueOf(seeLiving.fileId)) {
                EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes the back key only for push-opened screens; all other keys and the normal back path
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping restyles the tab buttons through switchTab. Positions other
        // than 0 and 1 are ignored.
        if (position == 0) {
            switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        } else if (position == 1) {
            switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Closes the stay that onResume opened, using the same item id, column, title and URL. It
     * expects the launching Intent to carry extras; a missing column_id is concatenated with ""
     * into the string "null".
     */
    @Override
    protected void onPause() {
        super.onPause();
        String url = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        EventTracker.getInstance(readApp).trackPageStay(false, seeLiving.fileId + "", "" + getIntent().getExtras().getString("column_id"), columnFullName, seeLiving.title, url, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        String url = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        EventTracker.getInstance(readApp).trackPageStay(true, seeLiving.fileId + "", "" + getIntent().getExtras().getString("column_id"), columnFullName, seeLiving.title, url, "");
    }

    /**
     * Network, loading and error callbacks do nothing on this screen.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Only the rightward gesture is handled; a leftward one is ignored.
     */
    @Override
    public void leftMoveEvent() {

    }

    /**
     * A rightward swipe leaves the screen the same way as the back arrow.
     */
    @Override
    public void rightMoveEvent() {
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    /**
     * 进行分享
     */
    public void shareShow() {
        // When isShowWxMinProgram is true, it first releases any earlier snapshot, then enables
        // the root view's drawing cache and keeps that cached bitmap as shareBitmap until the next
        // release. The dialog is built on the first tap with the title, plus topic content and top
        // image from livingPicFragment, each replaced by "" when empty. Later taps reuse that
        // dialog, so those values are not read again.
        String url =ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
            distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            shareBitmap = rootView.getDrawingCache();
            getStatusBarHeight();
        }
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialog(
                    activity, columnFullName, this,
                    seeLiving.title,
                    StringUtils.isEmpty(livingPicFragment.getTopicContent()) ? "" : livingPicFragment.getTopicContent(),
                    "0",
                    "10",
                    seeLiving.fileId,
                    seeLiving.linkID,
                    (StringUtils.isEmpty(livingPicFragment.getTopImageUrl()) ? "" : livingPicFragment.getTopImageUrl()),
                    null,
                    url, null);
            shareAlertDialog.setTargetType("6");
            // isShowNewsPoster controls whether the dialog offers poster creation.
            shareAlertDialog.setCreatePosterEnabled(activity.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.LivingTheme;
    }

    /**
     * Keeps the system navigation bar and hides the base toolbar; the layout's own colored bar
     * holds the back, share, comment and tab controls.
     */
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    protected String getToolbarTitleText() {
        return "直播";
    }
}
