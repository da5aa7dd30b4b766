/*
 * Shows one column's web page in a WebView, along with a load progress bar, back, close and share
 * buttons, and links from the page into the app. readArguments builds the url, adding device and
 * user ids for vote topic pages, and initViewsAndEvents attaches the page and chrome clients and
 * starts loading. For media urls, the lifecycle callbacks, visibility callbacks and EventBus
 * events unload the page or load it again, so only the pager page or home tab on screen keeps
 * playing. On a scrolling home screen, finger moves slide the shared toolbar and bottom bar and
 * store the collapsed state in the application-wide isZoom flag, which the page scripts also read.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment3;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPublishActivity;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.ScrollWebViewX5;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsWebViewFragment extends BaseFragment3 implements PayResultListener {

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    @BindView(R.id.fl_news_webview)
    FrameLayout flNewsWebview;//加载webview

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    /**
     * Url that is loaded and reloaded; readArguments may append query parameters to the argument
     * value.
     */
    private String url;

    /**
     * Link offered by the share dialog; set on each intercepted navigation and again when a load
     * reaches 100 percent.
     */
    private String originalUrl;

    boolean isHomeScroll = false;

    /**
     * Read from the "column" argument; readArguments calls getColumnName on it, so that argument
     * must be present.
     */
    private Column columnData = null;

    private String columnName = "";

    protected int parentColumnId = 0;

    /**
     * The application context doubles as the theme holder, giving the gray flag and theme color
     * for the progress bar and animations.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set when the page asks for the login check; onResume then posts the account to the page
     * after the user comes back from the login screen.
     */
    private boolean needLoginRefresh = false;

    int themeColorValue;

    /**
     * Chrome views shared with the hosting screen; they stay null when the fragment is built with
     * the no-argument constructor or with a null toolbar.
     */
    LinearLayout bottomLayout;
    LinearLayout bottomBar;
    View headerView;

    Toolbar toolbar;

    View footerView;

    /**
     * Only mode 0 allows the toolbar to collapse on touch; other modes just pad the content below
     * the toolbar.
     */
    int toolbarMode = 0;

    int downY;

    int moveY;

    View menuView;

    ValueAnimator scrollAnimator;

    ObjectAnimator toolbarAnimator = null;

    ObjectAnimator bottomBarAnimator = null;

    private float initialY = 0;

    private float lastY = 0;

    /**
     * Reference point for the 20 pixel move threshold, reset to every move's y even when no
     * animation starts. For example, a down at 300 and a move to 310 differ by 10, so nothing
     * happens and the reference becomes 310; a move to 325 then differs by 15, so a slow drag in
     * small steps never collapses the toolbar.
     */
    int touchDownY = 0;//点击位置

    /**
     * True when the url contains a known media extension; only such pages are unloaded and
     * reloaded as visibility changes.
     */
    boolean isMediaUrl = false;

    /**
     * Home tab index captured at init; compared with HomeActivity.currentIndex to tell whether
     * this page's tab is on screen.
     */
    private int homeTabIndex;

    /**
     * Position inside the parent NewsViewPagerFragment, taken from "fragmentIndex" (0 when
     * absent), compared with getCurrentPosition before loading media.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    public NewsWebViewFragment() {

    }

    /**
     * The chrome views and toolbarMode are kept only when toolbar is non-null; otherwise they keep
     * their defaults and the touch collapse feature stays off.
     */
    public NewsWebViewFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout bottomLayout, View footerView, int toolbarMode, View menuView) {
        if (toolbar != null) {
            this.bottomLayout = bottomLayout;
            this.bottomBar = bottomBar;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.footerView = footerView;
            this.toolbarMode = toolbarMode;
            this.menuView = menuView;
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        columnData = (Column) bundle.getSerializable("column");
        // Falls back to 0 when the parent column id is absent.
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        url = bundle.getString("URL");
        //投票话题
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> map = ApiUrls.getCommonHeaders();
            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid");
            } else {
                url = url + "?xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid");
            }
        }
        pageIndex = bundle.getInt("fragmentIndex");
        columnName = columnData.getColumnName();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + ",m_url:" + url);
        // Registration pairs with the unregister in onDestroyView; the two @Subscribe methods
        // below get tab and column switch events through it.
        EventBus.getDefault().register(this);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        flNewsWebview.addView(webView);
        // Touch collapse needs the home scroll argument, the isScroll resource, a toolbar, mode 0
        // and the header flag string "1"; with only a toolbar present, the content is padded
        // instead.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                // 滑动超过阈值时收起或展开标题栏
                webView.setOnTouchListener((view, event) -> {
                    float y = event.getY();
                    float translationY = toolbar.getTranslationY();
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            lastY = downY;
                            touchDownY = downY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveY = (int) event.getY();
                            if (Math.abs(moveY - touchDownY) > 20) {
                                updateToolbarAnimation(0, moveY, touchDownY);
                            }
                            lastY = y;
                            touchDownY = moveY;
                            break;
                    }
                    return false;
                });
            } else if (toolbar != null) {
                // Keeps content below a fixed toolbar: 46dp plus the status bar height.
                flNewsWebview.setPadding(0, DensityUtils.dp2px(context, 46.0F) + getStatusBarHeight(), 0, 0);
            }
        }
        checkMediaUrl();
        // A media page inside the pager waits 100 ms and loads only if its page is then the
        // current one, so neighbouring pages built ahead of time don't start playing. The array
        // lets the runnable clear and drop its own handler.
        if (isMediaUrl && getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final Handler[] handlers = {new Handler()};
            handlers[0].postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
                    int currentPosition = newsViewPagerFragment.getCurrentPosition();
                    if (pageIndex == currentPosition) {
                        toggleWebLoad(false);
                    }
                    handlers[0].removeCallbacksAndMessages(null);
                    handlers[0] = null;
                }
            }, 100);
        } else {
            // A non-media page loads at once, whatever page is showing.
            webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
        }
        // Gray mode tints the spinner with the one-key gray color; otherwise the theme color
        // string is parsed.
        if (themeData.themeGray == 1) {
            proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        setupScrollListener();
    }

    /**
     * Cancels any running chrome animation, then picks a direction from the move. An upward finger
     * move slides the toolbar up by 46dp unless it is already collapsed, and a downward move
     * slides it back only if it is collapsed. The bottom bar animates on every call, and isZoom
     * records the new state.
     */
    private void updateToolbarAnimation(int y, int moveY, int touchDownY) {
        if (toolbar != null) {
            // themeGray 1 picks gray, 0 picks the theme color, and any other value picks the
            // theme_color resource.
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
            // Cancelling first lets the new animation start from the current translation rather
            // than fighting a running one.
            if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            if (bottomBarAnimator != null && bottomBarAnimator.isRunning()) {
                bottomBarAnimator.cancel();
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }
            // A negative difference means the finger moved up, so the page scrolls down and the
            // chrome hides.
            if ((moveY - touchDownY) < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
                    headerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After collapsing, the menu view appears and the status bar switches
                            // to light mode where the device supports it.
                            menuView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            menuView.setVisibility(View.GONE);
                            if (DeviceUtils.isLayoutStableSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            if (toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only after the toolbar branch, so that branch saw the state from
            // before this move.
            if ((moveY - touchDownY) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
            } else {
                bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomBarAnimator != null) {
                bottomBarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomBarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomBarAnimator.start();
            }
        }
    }

    /**
     * Plain case-sensitive substring test, so a media extension anywhere in the url counts,
     * including in the query string; isMediaUrl is never reset to false here.
     */
    private void checkMediaUrl() {
        if (url.contains(".avi") || url.contains(".m3u8") || url.contains(".mp4") ||
                url.contains(".mp3") || url.contains(".flv") || url.contains(".wmv") ||
                url.contains(".rtmp")
        ) {
            isMediaUrl = true;
        }
    }

    @Override
    protected void onUserInvisible() {
        toggleWebLoad(true);
    }

    @Override
    protected void onUserVisible() {
        // Reloads a media page; then, if the chrome is collapsed under the same conditions as
        // touch collapse, a script defining topFunction with a scroll offset of 146 is sent to the
        // page.
        toggleWebLoad(false);
        boolean currentIsScroll = (isHomeScroll && getResources().getBoolean(R.bool.isScroll) && toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && ReaderApplication.getInstace().isZoom);
        if (currentIsScroll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // evaluateJavascript needs KitKat; older versions use a javascript: url.
                webView.evaluateJavascript("function topFunction() {\n" +
                        "    document.body.scrollTop = 146;\n" +
                        "    document.documentElement.scrollTop = 146;\n" +
                        "}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } else {
                webView.loadUrl("javascript:function topFunction() {\n" +
                        "    document.body.scrollTop = 146;\n" +
                        "    document.documentElement.scrollTop = 146;\n" +
                        "}", WebViewUtils.getHeaders(webView.getUrl()));
            }
        }
    }

    /**
     * isOff true swaps a media page for about:blank to stop playback. False reloads the url only
     * when this fragment is the pager's current page or, with no parent fragment, when its home
     * tab is current. The pause script below runs for matching urls in both directions.
     */
    private void toggleWebLoad(boolean isOff) {
        if (webView != null && isMediaUrl) {
            if (isOff) {
                webView.loadUrl("about:blank");
            } else {
                boolean isLoad = false;
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    if (parentFragment instanceof NewsViewPagerFragment) {
                        NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) parentFragment;
                        if (newsViewPagerFragment.getCurrentPosition() == pageIndex) {
                            isLoad = true;
                        }
                    }
                } else {
                    if (activity instanceof HomeActivity && ((HomeActivity) activity).currentIndex == homeTabIndex) {
                        isLoad = true;
                    }
                }
                if (isLoad) {
                    webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
                }
            }
        }
        if (webView != null && url.contains("hzmorning")) {
            pauseAudioPlayer();
        }
    }

    /**
     * Clicks the page's first element with both the aplayer-pause and aplayer-button classes; it
     * only has an effect on pages that contain such an element.
     */
    private void pauseAudioPlayer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "function pauseAudio(){\n" +
                    "document.querySelector(\".aplayer-pause.aplayer-button\").click();" +
                    "}\n" +
                    "pauseAudio();";
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl("javascript:" + "function pauseAudio(){\n" +
                            "document.querySelector(\".aplayer-pause.aplayer-button\").click();" +
                            "}\n" +
                            "pauseAudio();",
                    WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * second is the tab being switched to. Example: with homeTabIndex 2, an event (1, 2) reloads
     * this page; with homeTabIndex 0, the same event unloads it; an event whose two values are
     * equal and differ from homeTabIndex does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent intPairEvent) {
        if (isMediaUrl) {
            if (homeTabIndex == intPairEvent.second) {
                toggleWebLoad(false);
            } else if (intPairEvent.first != intPairEvent.second) {
                toggleWebLoad(true);
            }
        }
    }

    /**
     * Only matches the one column id literal, and only while this fragment's home tab is current;
     * refresh true unloads the page and false reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ListLoadEvent listLoadEvent) {
        if (isMediaUrl && listLoadEvent.columnId.equals("广播电视") && getActivity() instanceof HomeActivity) {
            if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                toggleWebLoad(listLoadEvent.refresh);
            }
        }
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.img_share, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back://回退
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.img_share://分享功能的实现
                // With priority 0, the column description wins when it is non-empty; otherwise the
                // link_share_content string wins unless it is empty. For example, an empty string
                // resource at priority 1 falls back to the description.
                String column_des = (columnData != null) ? columnData.description : "";
                String shareContent = getResources().getString(R.string.link_share_content);
                if (getResources().getInteger(R.integer.share_abs_content_priority) == 0) {
                    shareContent = StringUtils.isEmpty(column_des) ? shareContent : column_des;
                } else {
                    shareContent = StringUtils.isEmpty(shareContent) ? column_des : shareContent;
                }

                ShareManager.getInstance(context)
                        .setShareContent("", "", "0", "3");
                // The dialog opens only after originalUrl is known (an intercepted link or a
                // finished load) and the column has a name.
                if (!StringUtils.isEmpty(columnName) && !StringUtils.isEmpty(originalUrl)) {
                    NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(context, columnName, activity, columnName, shareContent, "0", "-1", parentColumnId + "", parentColumnId + "", "", null, originalUrl, null);
                    newShareAlertDialog.setTargetType("4");
                    newShareAlertDialog.setCreatePosterEnabled(false);
                    newShareAlertDialog.setReportEnabled(false);
                    newShareAlertDialog.show();
                }
                break;
            case R.id.img_close:
                // The activity tears down the current WebView; super.initViewsAndEvents is then
                // called again before the clients are reattached, the view is re-added and the
                // argument url is loaded from scratch.
                if (activity != null && activity instanceof BaseActivity) {
                    ((BaseActivity) activity).onDestroyWebViewX5(flNewsWebview, webView);
                    super.initViewsAndEvents();
                    webView.setWebViewClient(new PageWebViewClient());
                    webView.setWebChromeClient(new ProgressWebChromeClient());
                    flNewsWebview.addView(webView);
                    webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the view goes away, and EventBus is unregistered so
        // events no longer reach a dead view.
        destroyWebView(null, webView);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding unloads a media page and showing reloads it, with the same current-page checks as
        // toggleWebLoad.
        toggleWebLoad(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isMediaUrl) {
            toggleWebLoad(true);
        }
    }

    @Override
    public void onResume() {
        // Repeats the current-page checks before reloading media, posts the account if a login
        // check is pending, and resumes the WebView's own timers.
        super.onResume();
        if (isMediaUrl) {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
                    if (pageIndex == newsViewPagerFragment.getCurrentPosition()) {
                        toggleWebLoad(false);
                    }
                }
            } else {
                if (activity instanceof HomeActivity && homeTabIndex == ((HomeActivity) activity).currentIndex) {
                    toggleWebLoad(false);
                }
            }
        }
        if (needLoginRefresh) {
            postUserInfoToWeb();
            needLoginRefresh = false;
        }
        webView.onResume();
    }

    /**
     * WebView的WebViewClient,处理各种响应事件
     */
    private class PageWebViewClient extends BaseWebViewClient {

        /**
         * Uses the application context and the host activity; the activity is captured when the
         * client is built.
         */
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Every intercepted navigation becomes the share link, including app-scheme ones.
            originalUrl = url;
            // Links to supported document types open in an outside app through ACTION_VIEW, and
            // the WebView doesn't load them.
            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                // Prefix test on the lowercased url. Without an account, the login screen opens
                // with isdetail set, and the account is posted from onResume once needLoginRefresh
                // is seen; with one, it is posted at once.
                if (url.toLowerCase().startsWith("checkuserlogin")) {
                    needLoginRefresh = true;
                    Account account = getAccountInfo();
                    if (account == null) {
                        Intent intent = new Intent();
                        intent.setClass(context, NewLoginActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    } else {
                        postUserInfoToWeb();
                    }
                } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                    //判断用户是否登录，登录状态直接跳转
                    if (!readApp.isLogins) {
                        Intent intent = new Intent();
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtil.show(context, context.getResources().getString(R.string.please_login));
                        return true;
                    }
                    if (url.contains("topicID")) {
                        // Uses the first topicID value from the query to open the topic publishing
                        // screen.
                        List<String> topicids = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url).get("topicID");
                        Intent intent = new Intent();
                        intent.setClass(context, TopicPublishActivity.class);
                        intent.putExtra("topicid", topicids.get(0).toString());
                        startActivity(intent);
                    }
                } else if (url.contains("goappreciate://")) {
                    // Repeated taps within the guard's window are swallowed.
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }
                    // This fragment is passed as the PayResultListener, so the result of the
                    // appreciation payment comes back through payCallback.
                    new AccountHelper(activity, activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this).handleAppreciateUrl(url);
                } else {
                    // For a web url, hit type 0 (unknown target, as with script or redirect
                    // navigation) or a missing hit result makes it load with the app's headers;
                    // this branch returns false.
                    if (StringUtils.isUrl(url)) {
                        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                        if (hitTestResult != null) {
                            int hitType = hitTestResult.getType();
                            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-BaseFragment-hitType-" + hitType);
                            if (hitType == 0) {
                                view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
                            }
                        } else {
                            view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
                        }
                        return false;
                    }
                }
            }
            // Every other link, including app schemes that no branch matches, is consumed.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 设置是否需要 paddingTop
            int currentPageTopPadding = DensityUtils.px2dp(context, getStatusBarHeight());

            boolean currentIsScroll = (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1"));
            if (getResources().getBoolean(R.bool.isScroll)) {
                if (currentIsScroll) {
                    currentPageTopPadding += 86;
                    // Pads the page body so its top isn't hidden under the overlaid toolbar; void
                    // 0 keeps the javascript: url from replacing the page.
                    webView.loadUrl("javascript:" + "document.body.style.paddingTop=\"" + currentPageTopPadding + "px\"; void 0");
                    if (ReaderApplication.getInstace().isZoom) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // When the chrome is collapsed, a script defining topFunction with a
                            // scroll offset of 46 is sent.
                            webView.evaluateJavascript("function topFunction() {\n" +
                                    "    document.body.scrollTop = 46;\n" +
                                    "    document.documentElement.scrollTop = 46;\n" +
                                    "}", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        } else {
                            webView.loadUrl("javascript:" + "function topFunction() {\n" +
                                            "    document.body.scrollTop = 46;\n" +
                                            "    document.documentElement.scrollTop = 46;\n" +
                                            "}",
                                    WebViewUtils.getHeaders(webView.getUrl()));
                        }

                    }
                } else {
                    currentPageTopPadding += 46;
                    webView.loadUrl("javascript:" + "document.body.style.paddingTop=\"" + currentPageTopPadding + "px\"; void 0");
                }
            }
        }
    }

    /**
     * 处理WebChromeClient的事件
     */
    /**
     * The appreciation payment result goes back to the page's appreciateResult script.
     */
    @Override
    public void payCallback(boolean isSuccess, String data) {
        // Only data reaches the page; isSuccess is not passed on.
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + data + "')", WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    private class ProgressWebChromeClient extends FileChooserChromeClient {

        private ProgressWebChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress can arrive after the fragment leaves its activity; touching its views then
            // would fail, so those calls are dropped.
            if (isDetached() || isRemoving() || !isAdded() || context == null) return;

            if (proNewslist != null) {
                // Completion hides the spinner and shows the content and share button; any other
                // progress shows the spinner again.
                if (progress == 100) {
                    proNewslist.setVisibility(View.GONE);
                    if (layout_content.getVisibility() != View.VISIBLE) {
                        layout_content.setVisibility(View.VISIBLE);
                    }
                    if (img_share.getVisibility() != View.VISIBLE) {
                        img_share.setVisibility(View.VISIBLE);
                        if (activity != null && activity instanceof HomeActivity) {
                            // When the home screen has hump tabs, the content gets a 20dp bottom
                            // margin; this happens only the first time the share button becomes
                            // visible.
                            if (((HomeActivity) activity).bottomHumpIndexs.size() > 0) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                                layoutParams.bottomMargin = DensityUtils.dp2px(context, 20.0F);
                                layout_content.setLayoutParams(layoutParams);
                            }
                        }
                    }
                    if (view != null) {
                        // The WebView's original url replaces the share link at each finished
                        // load.
                        originalUrl = view.getOriginalUrl();
                    }
                    // Back and close appear only when the WebView has history to go back to.
                    if (view != null && view.canGoBack()) {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                        img_close.setVisibility(View.VISIBLE);
                    } else {
                        imgbtnWebviewBack.setVisibility(View.GONE);
                        img_close.setVisibility(View.GONE);
                    }
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing without a logged-in account; otherwise it clears the pending flag and sends the
     * account JSON to the page's postUserInfo on the UI thread.
     */
    private void postUserInfoToWeb() {
        Account loginAccount = getAccountInfo();
        if (loginAccount == null) return;
        activity.runOnUiThread(() -> {
            needLoginRefresh = false;
            // only a page on the server's own host gets the account
            if (!WebViewUtils.isServerPage(webView.getUrl())) {
                return;
            }
            String aesToMd5Pwd = Account.getAesToMd5Pwd(context);
            String json = Account.getPostUserInfo(loginAccount, aesToMd5Pwd);
            // the JSON goes into a single-quoted script string: its backslashes and quotes are escaped
            webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(json) + "')", WebViewUtils.getHeaders(webView.getUrl()));
        });
    }

    /**
     * Runs only when auto location checking is configured and the parent pager is the home
     * location pager. Scrolling down or staying level (y >= oldY) hides the location button, and
     * scrolling up shows it.
     */
    private void setupScrollListener() {
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (!newsViewPagerFragment.isHomeLocation) {
                return;
            }
            webView.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
                    Logger.info("log", "y===:" + y + "-----------" + "oldY:" + oldY);
                    if (y >= oldY) {
                        newsViewPagerFragment.setHomeLocationButtonVisible(false);
                    } else {
                        newsViewPagerFragment.setHomeLocationButtonVisible(true);
                    }
                }
            });
        }
    }

}
