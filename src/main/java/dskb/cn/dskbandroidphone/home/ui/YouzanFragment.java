/*
 * Hosts an embedded shop browser inside a fragment, wiring its login, file picking, page-state and
 * sharing events to the app. The start URL and a scroll flag are read from the arguments.
 * onViewCreated then creates the browser, registers its event handlers and loads the page, in that
 * order. Login state reaches the browser in three ways: a presenter-driven login for a signed-in
 * user, a trip to the login screen (request 17) handled in onActivityResult, or an anonymous token
 * request. Vertical finger moves slide the toolbar and bottom layout out of or back into view, and
 * an app-wide isZoom flag records whether they are hidden.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.YouZanBean;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.callback.PageNavigationListener;
import dskb.cn.dskbandroidphone.crypto.YouzanLoginPresenter;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.base.BaseFragment;

/**
 * The class also has a constructor with arguments. When the system recreates the fragment it uses
 * the no-argument one, which leaves the host views null.
 */
@SuppressLint("ValidFragment")
public class YouzanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced in readArguments by the "url" argument, so it is null when that key is absent.
     */
    public String startUrl = "url";
    /**
     * Gates the body padding injected after each page load. It is false unless the "isHomeScroll"
     * argument says otherwise.
     */
    boolean homeScroll=false;
    /**
     * The application object doubles as theme holder. Its themeGray and themeColor choose barColor
     * in animateToolbar.
     */
    private ThemeData theme= (ThemeData) ReaderApplication.applicationContext;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Created in initRefresh, so it stays null until onViewCreated has run.
     */
    public YouzanBrowser webView;
    /**
     * Kept as fields so that a new swipe can cancel animations still running from the previous
     * one.
     */
    ObjectAnimator toolbarAnimator = null, bottomAnimator = null;
    ValueAnimator scrollAnimator;

    LinearLayout extraLayout;
    LinearLayout bottomLayout;
    View headerSpace;
    Toolbar toolbar;
    View contentView;
    /**
     * 0, together with the isShowToolsBarHeader string "1", selects touch-driven toolbar hiding.
     * Any other combination gets fixed top padding instead.
     */
    int headerMode=0;
    View navBar;
    /**
     * Leaves every host view null. animateToolbar returns early on a null toolbar, and
     * onPageFinished falls back to the 46-unit padding.
     */
    public YouzanFragment() {

    }

    @SuppressLint("ValidFragment")
    public YouzanFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerSpace, LinearLayout extraLayout, View contentView, int headerMode, View navBar) {
        // The views are stored only as a group. A null toolbar drops all the others as well, so
        // the fields are either all set or all left null.
        if  (toolbar!=null){
            this.extraLayout=extraLayout;
            this.bottomLayout=bottomLayout;
            this.headerSpace=headerSpace;
            this.toolbar=toolbar;
            this.contentView=contentView;
            this.headerMode=headerMode;
            this.navBar=navBar;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    protected int getFragmentLayout() {
        return R.layout.fragment_youzan;
    }

    protected int getContainerId() {
        return R.id.view;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        // arguments must not be null here.
        startUrl = arguments.getString("url");
        homeScroll=arguments.getBoolean("isHomeScroll",false);
    }

    /**
     * Needs webView to exist, which is why initRefresh calls it right after adding the browser.
     * Nothing is set up when the isScroll resource is false.
     */
    protected void setupScrollListener() {
        if (context.getResources().getBoolean(R.bool.isScroll)) {
                    if (headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")) {
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Only copied into lastY, and the toolbar logic does not read it.
                                float currentY = event.getY();
                                float translationY = toolbar != null ? toolbar.getTranslationY() : 0;//滚动
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        //记住按下的偏移量
                                        touchDownY = (int) event.getY();
                                        // Seeding lastTouchY on press makes the first move compare
                                        // against the press point and not against the end of an
                                        // earlier gesture.
                                        lastY = touchDownY;
                                        lastTouchY = touchDownY;
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        touchY = (int) event.getY();
                                        // Acts only on jumps of more than 20 px between successive
                                        // move events. For example, lastTouchY 300 and touchY 270
                                        // give -30, so the bars hide. lastTouchY is updated after
                                        // every move, so a slow drag whose steps never exceed 20
                                        // px triggers nothing.
                                        if (Math.abs(touchY - lastTouchY) > 20) {
                                            animateToolbar(0, touchY, lastTouchY);

                                        }
                                        lastY = currentY;
                                        lastTouchY = touchY;
                                        break;
                                    case MotionEvent.ACTION_CANCEL:
                                        break;
                                    case MotionEvent.ACTION_OUTSIDE:
                                        break;
                                }
                                // Returning false leaves the event unconsumed, so the browser
                                // still scrolls normally.
                                return false;
                            }
                        });
                    }else {
                        // Without touch hiding, the toolbar stays in place. The fixed padding (46
                        // dp plus the status bar) keeps page content out from under it.
                        webView.setPadding(0, DensityUtils.dp2px(context, 46.0f) + getStatusBarHeight(), 0, 0);
                    }
                }

    }
    /**
     * Shared between the events of one gesture: set on press and advanced on every move.
     */
    int touchDownY,touchY;
    private float initialY = 0, lastY = 0;

    int lastTouchY = 0;

    /**
     * Builds the browser and prepares pull-to-refresh. Refreshing stays disabled until the
     * page-state event in setupYouzan enables it.
     */
    private void initRefresh(View view) {
         // The browser fills the layout's container; the scroll handling is set up on it at once.
         webView = new YouzanBrowser(getContext());
         ((ViewGroup) view.findViewById(getContainerId())).addView(webView);
         setupScrollListener();

        refreshLayout = view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        // Blue and red alternate in the refresh spinner.
        refreshLayout.setColorSchemeColors(Color.BLUE,Color.RED);
        refreshLayout.setEnabled(false); // 当加载结束后，应该允许刷新
    }




    /**
     * Chosen by themeGray on every call: 1 gives the gray colour, 0 parses themeColor, and any
     * other value uses the default theme colour.
     */
    int barColor;
    /**
     * A negative touchY - lastTouchY (finger moving up) hides the toolbar and moves bottomLayout
     * 46 dp up. Any other sign restores both to 0. The transY argument is not read.
     */
    private void animateToolbar(int transY, int touchY, int lastTouchY) {
        if (toolbar == null)
            return;

        if (theme.themeGray == 1) {
            barColor = getResources().getColor(R.color.one_key_grey);//用于全灰模式
        } else if (theme.themeGray == 0) {
            barColor = Color.parseColor(theme.themeColor);
        }else{
            barColor = getResources().getColor(R.color.theme_color);
        }

        // True when the swipe direction disagrees with the current hidden state. For example,
        // finger up (true) with isZoom false gives true, so the bars hide. A second upward swipe
        // with isZoom true gives false, so the toolbar animation is neither cancelled nor
        // restarted.
        boolean toolbarStateChanged = (touchY - lastTouchY < 0) != ReaderApplication.getInstace().isZoom;
                        if (toolbarAnimator != null && toolbarAnimator.isRunning() && toolbarStateChanged) {
                            toolbarAnimator.cancel();

                        }
                        // The bottom and scroll animators are cancelled whatever the direction.
                        // The bottom animation below then restarts from the current translation.
                        if (bottomAnimator != null && bottomAnimator.isRunning()) {
                            bottomAnimator.cancel();
                        }
                        if (scrollAnimator != null && scrollAnimator.isRunning()) {
                            scrollAnimator.cancel();
                        }



        float translationY;


        if (touchY - lastTouchY < 0) {

            // The toolbar only starts hiding when it is not already hidden.
            if (!ReaderApplication.getInstace().isZoom) {
                translationY = -DensityUtils.dp2px(context, 46.0f);
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), translationY);
                headerSpace.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The nav bar appears only once the toolbar has finished sliding away. A
                        // cancelled animation still reaches onAnimationEnd, so this can also run
                        // after a cancel.
                        navBar.setVisibility(View.VISIBLE);
                        if (DeviceUtils.shouldHideStatusBar())
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                });

            }
        } else {
            headerSpace.getLayoutParams();
            // The toolbar is only brought back when it is currently marked hidden.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The reverse of the hide path: the nav bar goes away once the toolbar is
                        // back at 0.
                        navBar.setVisibility(View.GONE);
                        if (DeviceUtils.shouldShowStatusBar())
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                });

            }
        }


        // Without a state change, toolbarAnimator may still hold an earlier animator. The
        // toolbarStateChanged check keeps it from being started again.
        if (toolbarAnimator != null && toolbarStateChanged) {
            // The duration comes from the ScrollAnimatorTime integer resource, shared with the
            // bottom animation so both bars move together.
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));//
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }


        // isZoom is updated only after the toolbar decision above, so toolbarStateChanged always
        // compares against the previous state.
        if (touchY - lastTouchY < 0) {

            ReaderApplication.getInstace().isZoom = true;
            // The same 46 dp distance as the toolbar.
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46.0f));

        } else {

            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        // Both branches above assign bottomAnimator, so it is non-null at this point.
        if (bottomAnimator != null) {
            bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));//
            bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomAnimator.start();

        }
    }

    /**
     * Receives two kinds of result: the login screen, launched with request 17 from setupYouzan,
     * and file-chooser results launched by the browser's chooser event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login screen (request 17) is handled below, even when cancelled. Any other OK
        // result is a file-chooser result and is handed to the browser.
        if (requestCode != 17) {
            // Only OK results are passed to the browser. A cancelled pick is just logged.
            Logger.debug("=======onActivityResult=====","========requestCode====="+requestCode);
            if (resultCode == Activity.RESULT_OK) {
                webView.isReceiveFileForWebView(requestCode, data);
            }
            return;
        }
        // After the login screen returns, a new auth handler is registered. The reload at the end
        // makes the page raise its auth event again, which reaches this handler.
        webView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                // readApp.isLogins tells whether the app user is now signed in.
                if(readApp.isLogins) {
                    Logger.debug("======onActivityResult=====subscribe=","=========readApp.isLogins===="+needLogin);
                    PageNavigationListener pageNavigationListener = new PageNavigationListener() {
                        @Override
                        public void onPageChanged(String url) {
                            if (url != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                // The page callback string is parsed into a bean. This path checks
                                // for a null bean before using it.
                                youZanBean = YouZanBean.objectFromData(url);
                                    if(youZanBean!=null && youZanBean.isSuccess()) {
                                YouzanToken token = new YouzanToken();
                                //YouzanToken必须的参数：
                                token.setAccessToken(youZanBean.getData().getAccess_token());
                                token.setCookieValue(youZanBean.getData().getCookie_value());
                                token.setCookieKey(youZanBean.getData().getCookie_key());

                                //同步登录态到sdk中
                                    if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        YouzanSDK.sync(context, token);
                                        webView.sync(token);
                                    }
                                }else {
                                        // A failed or unparsable reply shows its message, or an
                                        // empty toast when there is none.
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),youZanBean!=null && !StringUtils.isEmpty(youZanBean.getMsg())?youZanBean.getMsg():"");

                                }
                            }

                        }
                        @Override
                        public void onPageSelected(String url) {

                        }
                    };
                    // No login request is made without an account object.
                    Account account = getAccountInfo();
                    YouzanLoginPresenter mYouzanLoginPresenter = new YouzanLoginPresenter(YouzanFragment.this.context,this,pageNavigationListener);
                    if(account!=null){
                        mYouzanLoginPresenter.login(getResources().getString(R.string.post_sid),
                                String.valueOf(account.getUid()),
                                PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }

                }else {
                    Logger.debug("=======onActivityResult=====","========else====="+needLogin);
                    // Still signed out after the login screen: a page that demanded login is left
                    // by going back. setupYouzan then registers the full set of handlers again.
                    if (needLogin) {
                        webView.pageGoBack();
                    }
                    setupYouzan();
                }



            }
        });
        // The reload runs right after subscribing, so the page is re-requested with the new
        // handler in place.
        webView.reload();

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh just reloads the current page. The spinner is stopped by the page-state
        // event.
        webView.reload();
    }
    /**
     * Registers the browser event handlers. The auth handler picks among a presenter login (signed
     * in), the login screen (signed out and login needed), and an anonymous token (signed out, no
     * login needed).
     */
    private void setupYouzan() {
        webView.subscribe(new AbsAuthEvent(){
            @Override
            public void call(final Context context, boolean needLogin) {
                if(readApp.isLogins) {
                    Logger.debug("======setupYouzan=====subscribe=","=========readApp.isLogins===="+needLogin);
                    PageNavigationListener pageNavigationListener = new PageNavigationListener() {
                        @Override
                        public void onPageChanged(String url) {
                            if (url != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(url);
                                // On this path the parsed bean is used directly, with no null
                                // check.
                                Logger.debug("======loginView===0=","=========open/login ===="+youZanBean.isSuccess());
                                if(youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    //YouzanToken必须的参数：
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    //同步登录态到sdk中
                                    if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), token);
                                        webView.sync(token);
                                    }
                                }else {
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),!StringUtils.isEmpty(youZanBean.getMsg())?youZanBean.getMsg():"");
                                }
                            }

                        }

                        @Override
                        public void onPageSelected(String url) {

                        }
                    };
                    Account account = getAccountInfo();
                    YouzanLoginPresenter mYouzanLoginPresenter = new YouzanLoginPresenter(YouzanFragment.this.context,this,pageNavigationListener);
                    if(account!=null){
                        mYouzanLoginPresenter.login(getResources().getString(R.string.post_sid),
                                String.valueOf(account.getUid()),
                                PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else if(needLogin){
                    Logger.debug("======setupYouzan=====subscribe=","=========else if===="+needLogin);
                    Intent intent = new Intent(YouzanFragment.this.context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin", true);//判断是否 有赞登 后的跳转
                    bundle.putBoolean("isYouzanFrom", true);//判断是否 从赞城首页进入
                    intent.putExtras(bundle);
                    startActivityForResult(intent,17);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), YouzanFragment.this.context.getResources().getString(R.string.please_login));
                }else{
                    Logger.debug("======setupYouzan=====subscribe=","=========else===="+needLogin);
                    PageNavigationListener pageNavigationListener = new PageNavigationListener() {
                        @Override
                        public void onPageChanged(String url) {

                        }

                        @Override
                        public void onPageSelected(String url) {
                            if (url != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(url);
                                Logger.debug("======loginView===1=","=========open/login ===="+youZanBean.isSuccess());
                                if(youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    //YouzanToken必须的参数：
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    //同步登录态到sdk中
                                    if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        YouzanSDK.sync(context, token);
                                        webView.sync(token);
                                    }
                                }
                            }

                        }
                    };
                    YouzanLoginPresenter mYouzanLoginPresenter = new YouzanLoginPresenter(YouzanFragment.this.context,this,pageNavigationListener);
                        mYouzanLoginPresenter.initToken(getResources().getString(R.string.post_sid),
                                PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                }



            }
        });
        // The browser's file-chooser intent is started with the browser's own request code. The
        // result returns through the non-17 branch of onActivityResult.
        webView.subscribe(new AbsChooserEvent() {//打开文件选择器
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                startActivityForResult(intent, requestCode);
            }

        });
        // Page-state sync stops the refresh spinner and turns pull-to-refresh on, which
        // initRefresh left disabled.
        webView.subscribe(new AbsStateEvent() {//同步页面访问状态
            @Override
            public void call(Context context) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }

        });
        webView.subscribe(new AbsShareEvent() {
            @SuppressLint("CheckResult")
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // The description and link are joined with no separator. For example, desc "Sale "
                // and link "L" give "Sale L".
                String shareStr = goodsShareModel.getDesc() + goodsShareModel.getLink();
                //创建分享的Intent
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareStr);
                intent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                // NEW_TASK lets the share chooser start as a separate task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置分享内容的类型
                intent.setType("text/plain");
                startActivity(intent);
            }

        });
    }
    /**
     * initRefresh has to run first, because setupYouzan and setWebViewClient both use webView.
     * loadUrl comes last so that every handler is in place before the page loads.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefresh(view);


        setupYouzan();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //滚动,赞城页面顶部加 padding值
                int paddingTop = DensityUtils.px2dp(context, getStatusBarHeight());
                // Padding is injected only when the page was opened with isHomeScroll and the
                // isScroll resource is on.
                if(!homeScroll||!getResources().getBoolean(R.bool.isScroll)){
                    return;
                }
                if (toolbar != null ) {
                    if(headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")) {
                        // The touch-hidden header mode adds 46 + 40 units.
                        paddingTop +=(46+ 40);
                        // The trailing "void 0" keeps the javascript: URL from replacing the page
                        // with the assignment's result.
                        view.loadUrl("javascript:document.body.style.paddingTop=\"" + paddingTop + "px\"; void 0");
                        return;
                    }
                }
                // Every other case, including a null toolbar, reserves just the 46-unit toolbar
                // height.
                paddingTop +=46;
                view.loadUrl("javascript:document.body.style.paddingTop=\"" + paddingTop + "px\"; void 0");

            }
        });
        // Extra request headers come from WebViewUtils, keyed by the browser's current URL at the
        // moment of this first load.
        webView.loadUrl(startUrl, WebViewUtils.getHeaders(webView.getUrl()));
    }
}
