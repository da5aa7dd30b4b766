package dskb.cn.dskbandroidphone.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.UpdateAdvBean;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.home.model.SplashBean;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity
        implements View.OnClickListener, MallView,
        NavigationDrawerFragment.DrawerCallback, DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {
    /**
     * Static, so the value outlives this activity instance and is shared by every instance.
     */
    public static boolean isMagicWindowCome = false;
    @BindView(R.id.baoliao_notification)
    LinearLayout baoliaoNotification;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    Scene mobLinkScene;
    SplashBean splashBean;
    private Bundle intentExtras;
    private String defaultTitle;
    private ConfigResponse.AdvEntity advEntity;
    FrameLayout fragmentContainer;
    ImageView homeImageView;
    View topHeadView;
    @BindView(R.id.text_title)
    TextView textTitle;
    FrameLayout contentContainer;
    int themeColor;
    int columnCount;
    private int mainTab = 0;
    boolean isFullScreen;
    private boolean isFromGeTui;
    private boolean hasAdArticalContent;
    private String magicWindowType;
    private String homeStyleKey;
    private ConfigResponse configResponse;
    boolean hasToolbarImage;
    ThemeData themeData12;
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, NewsColumnListFragment> newsFragments2;
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnListFragments;
    private HashMap<String, TopicPlusColumnListFragment> topicColumnListFragments;
    private HashMap<String, SubListFragment> subscribeFragments;
    private HashMap<String, NewsColumnListFragment> localNewsFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;

    /**
     * For each column, refresh whichever of its fragments is visible. The pager is checked first,
     * then the standalone news list, then the bottom epaper. Each map is keyed by the column id as
     * a string.
     */
    private void refreshVisibleFragments() {
        NewsViewPagerFragment fragment;
        Fragment currentFragment;
        EpaperFragment epaperFragment;
        NewsColumnListFragment newsColumnFragment;
        for (NewColumn column : AppState.getInstance().columns) {
            // Keys are the decimal string of columnID, so column 12 is looked up as "12".
            fragment = newsFragments.get(column.columnID + "");
            newsColumnFragment = newsFragments2.get(column.columnID + "");
            epaperFragment = epaperFragments.get(column.columnID + "");
            if (fragment != null && fragment.isVisible()) {
                currentFragment = fragment.getCurrentFragment();
                if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    ((NewsColumnListFragment) currentFragment).refreshIfColumnUpdated();
                } else if (getResources().getInteger(R.integer.epaper_style) == 1) {
                    if (currentFragment instanceof EpaperFragment2 && currentFragment.isAdded() && currentFragment.isVisible()) {
                        EpaperFragment2 epaperFragment2 = ((EpaperFragment2) currentFragment);
                        // Only reset when the reader is on the first page, so a reader partway
                        // through an edition is not moved back.
                        if (epaperFragment2.getCurrentPage() == 0) {
                            epaperFragment2.resetEditionDialog(true);
                        }
                    }
                } else {
                    if (currentFragment instanceof EpaperFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                        EpaperFragment epaperFragment1 = (EpaperFragment) currentFragment;
                        if (epaperFragment1.getCurrentPage() == 0) {
                            epaperFragment1.refreshEpaperFragment(true);
                        }
                    }
                }

            } else if (newsColumnFragment != null && newsColumnFragment.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnFragment.isVisible());
                newsColumnFragment.refreshIfColumnUpdated();
            } else {
                // The bottom epaper refreshes only when isBottomEpaperVerticalLoad is "0", and
                // only on its first page.
                if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible() && "0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    if (epaperFragment.getCurrentPage() == 0) {
                        Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                        epaperFragment.refreshEpaperFragment(true);
                    }
                }
            }
        }
    }

    // Posts the column event for the first visible column only.
    private void postVisibleColumnEvent() {
        NewsViewPagerFragment fragment;
        AskBarPlusColumnListFragment fragment1;
        TopicPlusColumnListFragment fragment2;
        TopicPlusColumnDetailRvFragment fragment3;
        SubListFragment fragment4;
        Fragment currentFragment;
        NewsColumnListFragment newsColumnFragment;
        NewsColumnListFragment localNewsFragment;
        for (NewColumn column : AppState.getInstance().columns) {
            fragment = newsFragments.get(column.columnID + "");
            newsColumnFragment = newsFragments2.get(column.columnID + "");
            fragment1 = askBarColumnListFragments.get(column.columnID + "");
            fragment2 = topicColumnListFragments.get(column.columnID + "");
            fragment3 = columnDetailFragments2.get(column.columnID + "");
            fragment4 = subscribeFragments.get(column.columnID + "");
            localNewsFragment = localNewsFragments.get(column.columnID + "");
            if (fragment != null && fragment.isVisible()) {
                currentFragment = fragment.getCurrentFragment();
                if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    NewsColumnListFragment topicPlusColumnListFragment = (NewsColumnListFragment) currentFragment;
                    // A column whose style equals the literal "本地" posts the child column id as a
                    // second argument. Every other style posts only the column id.
                    if ("本地".equalsIgnoreCase(topicPlusColumnListFragment.column.columnStyle)) {
                        EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, topicPlusColumnListFragment.column.columnId + "", topicPlusColumnListFragment.childColumn.columnId + ""));
                    } else
                        EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, topicPlusColumnListFragment.column.columnId + ""));
                } else if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((AskBarPlusColumnListFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-2-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((TopicPlusColumnListFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((TopicPlusColumnDetailRvFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((TopicPlusColumnDetailRvFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof SubListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((SubListFragment) currentFragment).getColumn().columnId + ""));
                } else {
                    // The pager is visible, but its current page is none of the handled fragment
                    // types. Move on to the next column without posting.
                    continue;
                }
            } else if (newsColumnFragment != null && newsColumnFragment.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnFragment.isVisible());
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, newsColumnFragment.column.columnId + ""));
            } else if (fragment1 != null && fragment1.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-2-" + column.columnName + ",isVisible:" + fragment1.isVisible());
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, fragment1.column.columnId + ""));
            } else if (fragment2 != null && fragment2.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-3-" + column.columnName + ",isVisible:" + fragment2.isVisible());
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, fragment2.column.columnId + ""));
            } else if (fragment3 != null && fragment3.isVisible()) {
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, fragment3.column.columnId + ""));
            } else if (fragment4 != null && fragment4.isVisible()) {
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, fragment4.getColumn().columnId + ""));
            } else {
                if (localNewsFragment != null && localNewsFragment.isVisible() && localNewsFragment.childColumn != null) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, localNewsFragment.column.columnId + "", localNewsFragment.childColumn.columnId + ""));
                } else {
                    // A local news fragment posts only when it is visible and has a child column,
                    // because its event needs both the parent and the child id.
                    continue;
                }
            }
            // Stop after the first column that posted an event. Every branch that finds nothing to
            // post uses continue, so reaching this line means exactly one event went out.
            break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AccountFailed(EventMessages.BoolStringAltEvent event) {
        // Login state is cleared and the message is forwarded before its text is inspected, so
        // every account failure logs the user out.
        if (event != null) {
            Logger.log("accountfailed", event.message);
            readApp.isLogins = false;
            mCache.remove("login");
            EventBus.getDefault().post(new EventMessages.StringSeventhEvent(event.message));
            if (!StringUtils.isBlank(event.message)) {
                // A message containing "无效" or "未登录" shows no toast. Only the "未登录" case also
                // posts an AccountEvent with null. A blank message clears the login but posts no
                // AccountEvent.
                if (event.message.contains("无效") || event.message.contains("未登录")) {
                    if (event.message.contains("未登录"))
                        EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                } else {
                    ToastUtil.show(mContext, event.message);
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }

            }
        }
        // The event is sticky. Removing it stops a later registration from receiving it again and
        // repeating the logout.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void OnDragGridViewItemClick(final int position) {
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().refreshAfterDismiss();
            getCurrentNewsViewPagerFragment().selectPosition(position);
            if (topHeadView != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SplashBean(SplashBean splashBean) {
        if (null != splashBean) {
            isFullScreen = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateAdvBean(UpdateAdvBean updateAdvBean) {
        String msg = ReaderApplication.getInstace().AdvalertDialog.size() + "==========>" + updateAdvBean.isVs();
        if (updateAdvBean.isVs()) {
            ReaderApplication.getInstace().isUpdate = true;
        } else {

            if (ReaderApplication.getInstace().AdvalertDialog != null && ReaderApplication.getInstace().AdvalertDialog.size() > 0) {
                // AdvalertDialog and AdvalertDialogCid are read at the same index. The id of the
                // dialog being shown is recorded in advMap as true.
                ReaderApplication.getInstace().advMap.put("" + String.valueOf(ReaderApplication.getInstace().AdvalertDialogCid.get(0)), true);
                ReaderApplication.getInstace().AdvalertDialog.get(0).show();
                // Clearing both lists keeps them the same length, and any dialogs after the first
                // are dropped.
                ReaderApplication.getInstace().AdvalertDialog.clear();
                ReaderApplication.getInstace().AdvalertDialogCid.clear();
            }
            ReaderApplication.getInstace().isUpdate = false;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(EventMessages.BoolStringBoolThirdEvent message) {
        baoliaoNotification.setVisibility(View.VISIBLE);
        textView.setText(message.message);
        textView.setBackgroundColor(themeColor);
        baoliaoNotification.setBackgroundColor(themeColor);
        textTitle.setText(getResources().getText(R.string.baoliao_fail));
        if (message.hideTitle) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
        }
        clearData();
        // TimerTask runs on the Timer's own thread. The visibility change is therefore posted to
        // the view instead of being applied directly.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (baoliaoNotification != null)
                    baoliaoNotification.post(new Runnable() {
                        @Override
                        public void run() {
                            baoliaoNotification.setVisibility(View.GONE);
                        }
                    });
            }
        }, 3 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean f) {
        if (f.isStart()) {
            if (imgWxHomeMsg == null) {
                return;
            }
            //开始执行动画，和显示/隐藏的逻辑
            String msg = "==============yyyyyyyyyyy====>" + f.isStart();
            // Posting defers the animation until the view's message queue runs it.
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", 0, DensityUtils.dp2px(HomeActivity.this, 36));
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                    valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        } else {
            String msg = "==============yyyyyyyyyyy====>" + f.isStart();
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", DensityUtils.dp2px(HomeActivity.this, 36), 0);
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                    valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.home_activity_title);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        intentExtras = extras;
        isFromGeTui = extras.getBoolean("isFromGeTui");
        if (isFromGeTui) {
            defaultTitle = intentExtras.getString("getuiData");
        }
        mobLinkScene = (Scene) intentExtras.getSerializable("scene");
        splashBean = (SplashBean) intentExtras.getSerializable("splashBean");
        // The assignment stores the flag and tests it in one step, so hasAdArticalContent always
        // reflects the extra.
        if (hasAdArticalContent = intentExtras.getBoolean("isHasAdArticalContent")) {
            advEntity = (ConfigResponse.AdvEntity) intentExtras.getSerializable("AdArticalContent");
        }
        // A missing value, the literal "null" and an empty string are all treated as "no cached
        // config".
        String configCache = mCache.getAsString("cache_config");
        if (configCache == null || "null".equalsIgnoreCase(configCache) || configCache.length() <= 0)
            configCache = "";
        if (!(null == configCache || "".equalsIgnoreCase(configCache) || "null".equalsIgnoreCase(configCache)
                || configCache.length() <= 0)) {
            // An already loaded configResponse is preferred over parsing the cached string again.
            if (null != themeData12.configResponse) {
                configResponse = themeData12.configResponse;
            } else
                configResponse = (ConfigResponse.objectFromData(configCache));
            if (null != configResponse && null != configResponse.theme) {
                themeData12 = (ThemeData) getApplication();
                ReaderApplication.getInstace().configresponse = configResponse;
                // A configured color string is parsed with Color.parseColor. A blank one falls
                // back to the theme_color resource, stored as hex.
                if (!StringUtils.isBlank(ReaderApplication.getInstace().configresponse.theme.themeColor)) {
                    themeData12.themeColor = (configResponse.theme.themeColor);
                    themeColor = Color.parseColor(themeData12.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                    themeData12.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
                }
                // Write the chosen color back into the shared config so later readers never find
                // it blank.
                if (StringUtils.isBlank(ReaderApplication.getInstace().configresponse.theme.themeColor)) {
                    ReaderApplication.getInstace().configresponse.theme.themeColor = (themeData12.themeColor);
                }
                // This runs after the color is chosen, so themeGray == 1 always overrides it with
                // grey.
                if (configResponse.theme.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);
                }
                themeData12.themeGray = (configResponse.theme.themeGray);
                if ((themeData12.themeGray == 0) && StringUtils.isBlank(ReaderApplication.getInstace().configresponse.theme.themeColor))
                    themeData12.themeGray = (2);
                // A blank top background leaves the previous themTopBg value in place.
                if (!StringUtils.isBlank(configResponse.theme.themTopBg))
                    themeData12.themTopBg = (configResponse.theme.themTopBg);
                themeData12.isHideAllReadCount = (configResponse.theme.isHideAllReadCount);
                themeData12.isHideAllPublishDate = (configResponse.theme.isHideAllPublishDate);
                themeData12.placeholderImg = (configResponse.theme.placeholderImg);
                themeData12.placeVoice = (configResponse.theme.placeVoice);
                themeData12.placeVideo = (configResponse.theme.placeVideo);
                //存储toolbar图片
                if (mCache != null && !StringUtils.isBlank(themeData12.themTopBg)) {
                    if (!StringUtils.isBlank(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(themeData12.themTopBg)) {
                        hasToolbarImage = true;
                    } else {
                        hasToolbarImage = false;
                        mCache.put("theme_top_bg", themeData12.themTopBg);
                    }
                }

            } else {
                themeColor = getResources().getColor(R.color.theme_color);
                themeData12.themeColor = (ColorUtils.toHexString(getResources().getColor(R.color.theme_color)));
                themeData12.themeGray = (2);

            }
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
            themeData12.themeColor = (ColorUtils.toHexString(getResources().getColor(R.color.theme_color)));

        }
        // The magic-window type and id are read only when the flag is set, so they keep their
        // previous values otherwise.
        isMagicWindowCome = intentExtras.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            magicWindowType = intentExtras.getString("magic_window_type");
            homeStyleKey = intentExtras.getString("magic_window_id");
        }

    }

}
