/*
 * Shows the points mall in a WebView inside a screen with a toolbar and pull-to-refresh, and turns
 * the page's special links and script calls into native actions. onCreate reads the required "url"
 * extra, colours the toolbar, builds the WebView through setupViews and createWebView, installs
 * the clients and the script bridge, loads the page and then registers for events. Each link the
 * page follows goes through handleUrl, which opens payment apps, the dialer, login, new mall
 * pages, or closes pages. Open pages share a static stack so that a page can close back to the
 * first one. Share, login and copy requests reach the host through the static creditsListener.
 */
package dskb.cn.dskbandroidphone.jifenMall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ScrollWebView;

import java.net.URLDecoder;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CreditActivity extends Activity
    implements MallView
{
  /**
   * Created only by getMalllUrlInfo and null until then, which is why onDestroy checks it before
   * detaching.
   */
  private MallPresenter mallLoader;
  /**
   * Static, so one listener serves every open mall page. While it is null, the page's share,
   * login, copy and refresh requests are dropped.
   */
  public static CreditsListener creditsListener;
  private ViewTreeObserver.OnScrollChangedListener scrollListener;
  protected Toolbar toolbar;
  protected RelativeLayout leftMenuLayout;
  protected ImageView backButton;
  protected TextView titleView;
  protected TextView shareView;
  protected ImageView ruleButton;
  protected ImageView scoreRankButton;
  protected SwipeRefreshLayout swipeRefreshLayout;
  protected LinearLayout webContainer;
  protected ScrollWebView webView;
  protected AVLoadingIndicatorView loadingIndicator;
  protected String url;
  protected String shareTitle;
  protected String shareContent;
  protected String shareImageUrl;
  protected String shareLink;
  /**
   * Set on the stack's first page when a deeper page closes back to the root with a refresh.
   * onResume then reloads the intent's address and clears the flag.
   */
  protected Boolean needReload;
  protected Boolean reloadFlagAlias;
  /**
   * True while a load started by pull-to-refresh runs. It lets the progress callback show the
   * refresh spinner and keeps onPageStarted from also showing the loading indicator.
   */
  private boolean pendingRefresh;
  private boolean sessionFlag;
  /**
   * Value 100, used both as the request code for a child mall page and as the result code that
   * child sends back. onActivityResult acts only on result 100.
   */
  private int requestCode;
  /**
   * Static flag, set when the page asks for login through the bridge. The next onResume of a mall
   * page that is not waiting on needReload reloads with the user id appended and clears the flag.
   */
  public static boolean IS_WAKEUP_LOGIN = false;
  /**
   * Static, so it is computed only once per process, from the first page's WebView agent.
   */
  private static String userAgent;
  public static final String VERSION = "1.0.8";
  public static String INDEX_URI = "/chome/index";
  /**
   * Static stack of open mall pages, with the first one opened at index 0. finishActivity takes a
   * page off before finishing it, so size checks count only pages still open.
   */
  private static Stack<CreditActivity> activityStack;
  private int themeColor;
  private Account account;
  private int iconColor;
  public CacheManager mCache;
  private boolean hasPageLoaded;
  private ThemeData themeData;

  public CreditActivity()
  {
    // Both flags start as the same false Boolean. Only needReload is read later.
    this.needReload = (this.reloadFlagAlias = Boolean.valueOf(false));
    this.pendingRefresh = false;
    this.sessionFlag = false;
    this.requestCode = 100;
    this.account = null;
    // Runs at construction, before onCreate, so it relies on the application context already being
    // set.
    this.mCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    // The application object itself holds the theme settings, so it is cast here.
    this.themeData = ((ThemeData)ReaderApplication.applicationContext);
    this.hasPageLoaded = false; }

  /**
   * Theme colour is grey when themeGray is 1. When themeGray is 0 and a colour string is set, that
   * string is parsed. Otherwise the theme colour resource is used. Color.parseColor throws on a
   * malformed string.
   */
  private void applyThemeColors() {
    if (this.themeData.themeGray == 1)
      this.themeColor = getResources().getColor(R.color.one_key_grey);
    else if ((this.themeData.themeGray == 0) && (!StringUtils.isEmpty(this.themeData.themeColor)))
      this.themeColor = Color.parseColor(this.themeData.themeColor);
    else {
      this.themeColor = getResources().getColor(R.color.theme_color);
    }
    // A status bar colour resource equal to the theme colour resource means "follow the theme", so
    // the computed themeColor takes its place.
    int statusBarColor = getResources().getColor(R.color.toolbar_status_color);
    if (statusBarColor == getResources().getColor(R.color.theme_color))
      statusBarColor = this.themeColor;
    // On a white status bar, the light-status-bar flag turns the icons dark so they stay visible.
    // This applies from Android 6 on.
    if ((statusBarColor == getResources().getColor(R.color.white)) && (DeviceUtils.isAtLeastMarshmallow())) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // Grey mode forces the status bar to the grey theme colour. setSystemUiVisibility replaces the
    // whole flag set, so a light-status-bar flag set just above is dropped here.
    if (this.themeData.themeGray == 1) {
      if (DeviceUtils.isAtLeastJellyBean()) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }

      statusBarColor = this.themeColor;
    }

    if (DeviceUtils.isAtLeastLollipop())
      getWindow().setStatusBarColor(statusBarColor);
  }

  /**
   * Needs webContainer and swipeRefreshLayout already looked up, because it creates the WebView
   * and adds it to the container.
   */
  protected void setupViews()
  {
    createWebView();
    this.webContainer.addView(this.webView);
    this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      public void onRefresh()
      {
        CreditActivity.this.pendingRefresh = true;
        Logger.info("setOnRefreshListener", "" + CreditActivity.this.url);
        if ((CreditActivity.this.getAccountInfo() != null) && (!CreditActivity.this.url.contains("uid"))) {
          CreditActivity.this.url = (CreditActivity.this.url + "&uid=" + CreditActivity.this.getAccountInfo().getUid());
        }

        Logger.info("setOnRefreshListener", "" + CreditActivity.this.url);

        // The page being replaced is sent as the Referer.
        CreditActivity.this.webView.loadUrl(CreditActivity.this.url, WebViewUtils.getHeaders(CreditActivity.this.webView.getUrl()));
      }
    });
    // The tag mirrors whether pull-to-refresh is enabled. It must be set before the scroll
    // listener runs, since the listener reads it with toString.
    this.swipeRefreshLayout.setTag(Boolean.valueOf(true));
    this.webView.setScrollViewListener(new ScrollWebView.ScrollViewListener()
    {
      public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
        Logger.debug("onScrollChanged", "onScrollChanged-ScrollWebView-y-" + y);

        // Pull-to-refresh is enabled only at the top of the page, so pulling down while scrolled
        // inside it scrolls the page instead of refreshing. The tag check avoids calling
        // setEnabled on every scroll event.
        if (y == 0)
        {
          boolean b = Boolean.valueOf(CreditActivity.this.swipeRefreshLayout.getTag().toString()).booleanValue();
          if (!b)
          {
            CreditActivity.this.swipeRefreshLayout.setEnabled(true);
            CreditActivity.this.swipeRefreshLayout.setTag(Boolean.valueOf(true));
          } } else {
          boolean b = Boolean.valueOf(CreditActivity.this.swipeRefreshLayout.getTag().toString()).booleanValue();
          if (b)
          {
            CreditActivity.this.swipeRefreshLayout.setEnabled(false);
            CreditActivity.this.swipeRefreshLayout.setTag(Boolean.valueOf(false));
          }
        }
      }
    });
    this.swipeRefreshLayout.setColorSchemeResources(new int[] { R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary });
  }

  /**
   * Builds the WebView with scripts, DOM storage, database and cookies enabled, and a wide
   * viewport fitted to the screen. onCreate later sets its clients, the bridge and the final user
   * agent.
   */
  protected void createWebView() {
    this.webView = new ScrollWebView(this);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    this.webView.setLayoutParams(params);
    WebSettings settings = this.webView.getSettings();
    if (DeviceUtils.isAtLeastKitKat())
    {
      ApplicationInfo appinfo = getApplicationInfo();
      // Remote debugging of the page is turned on only for a debuggable build, and only on Android
      // 4.4 and later, where the API exists.
      if (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE))
      {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    }
    settings.setJavaScriptEnabled(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setSaveFormData(true);
    settings.setSavePassword(true);
    settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    settings.setSupportZoom(true);
    CookieManager.getInstance().setAcceptCookie(true);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
      settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    // Lets the page ask for new windows through the chrome client.
    settings.setSupportMultipleWindows(true);
    this.webView.setLongClickable(true);
    this.webView.setScrollbarFadingEnabled(true);
    this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    this.webView.setDrawingCacheEnabled(true);
    settings.setAppCacheEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setDomStorageEnabled(true);
    // onCreate later replaces this with the same agent plus the mall tag.
    settings.setUserAgentString(WebViewUtils.getUserAgent());
  }

  /**
   * Pairs the slide-out exit with the slide-in enter animation set in onCreate.
   */
  public void finish()
  {
    super.finish();
    overridePendingTransition(0, R.anim.slide_right_out);
  }

  /**
   * Takes the page off the shared stack before finishing it. A null activity is ignored.
   */
  public void finishActivity(Activity activity) {
    if (activity != null) {
      activityStack.remove(activity);
      activity.finish();
    }
  }

  /**
   * Pops and finishes every page except the bottom one, including this page when it is on top. For
   * example, with pages A, B and C open, it finishes C, then B, and leaves A.
   */
  public  void finishUpActivity() {
    int size = activityStack.size();
    for (int i = 0; i < size - 1; i++) {
      Activity activity = activityStack.pop();

      activity.finish();
    }
  }

  /**
   * Result code 99 differs from requestCode, so a parent page's onActivityResult ignores it and
   * reloads nothing.
   */
  protected void finishWithResult() {
    Intent intent = new Intent();
    setResult(99, intent);
    finishActivity(this);
  }

  /**
   * The account is stored as text under "login" in the cache. Missing or blank text means no one
   * is logged in and gives null.
   */
  public Account getAccountInfo() {
    String info = this.mCache.getAsString("login");
    Logger.debug("-baseActivity-get-", "-baseActivity-get-");
    if ((info != null) && (!info.trim().equals(""))) {
            return Account.objectFromData(info);
          }
          return null;
        }

  /**
   * An empty address is ignored. Otherwise it becomes the current url and is loaded.
   */
  public void getHomeMallUrl(String url)
  {
    if (!StringUtils.isEmpty(url)) {
      this.url = url;
      this.webView.loadUrl(url, WebViewUtils.getHeaders(this.webView.getUrl()));
    }
  }

  /**
   * A logged-in user with a cached account passes the user id and current address to the
   * presenter. Anyone else passes two empty strings.
   */
  public void getMalllUrlInfo() {
    this.mallLoader = new MallPresenter(this);
    this.mallLoader.init();
    this.account = getAccountInfo();

    if ((ReaderApplication.getInstace().isLogins) && (this.account != null))
      this.mallLoader.fetchMallUrl("" + this.account.getUid(), this.url);
    else
      this.mallLoader.fetchMallUrl("", "");
  }

  /**
   * Titles over 15 characters are pinned between the left menu and the right layout, so long text
   * cannot run under the buttons. Shorter titles lose only the left rule, so a right rule added
   * earlier stays.
   */
  protected void updateTitle(WebView webView, String title)
  {
    this.titleView.setText(title);

    if ((!StringUtils.isEmpty(title)) && (title.length() > 15)) {
      RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)this.titleView.getLayoutParams();

      titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_left_navagation_menu);

      titleParams.addRule(RelativeLayout.LEFT_OF, R.id.right_layout);

      this.titleView.setLayoutParams(titleParams);
    } else {
      RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)this.titleView.getLayoutParams();

      titleParams.removeRule(RelativeLayout.RIGHT_OF);

      this.titleView.setLayoutParams(titleParams);
    }
  }

  /**
   * Kept until the share button is clicked, then handed to creditsListener.onShareClick.
   */
  protected void setShareParams(String title, String content, String imgUrl, String url)
  {
    this.shareTitle = title;
    this.shareContent = content;
    this.shareLink = url;
    this.shareImageUrl = imgUrl;
  }

  /**
   * Decides what a link the page follows should do. True means the link was handled here and the
   * WebView must not load it itself. The checks run in order and the first match wins: payment app
   * schemes, the token-sign request, the login check, the same address, the dialer, then http and
   * https links, which are always consumed. Any other scheme returns false.
   */
  protected boolean handleUrl(final WebView view, String url) {
    Uri uri = Uri.parse(url);
    // A payment-app link opens that app when it is installed. Otherwise, or if starting it throws,
    // a toast asks the user to install it. The link is consumed either way.
    if ((url.startsWith("alipays:")) || (url.startsWith("alipay"))) {
      try {
        if (AppUtils.isAlipayInstalled(this)) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

          if (DeviceUtils.isAtLeastPie()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          startActivity(intent);
        } else {
          ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
        }
      } catch (Exception e) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
      }

      return true;
    }if ((url.toLowerCase().contains("getaccounttokensign")) && (ReaderApplication.getInstace().isLogins)) {
      // Applies only to a logged-in user. A link naming the token-sign call asks the server for an
      // app token and returns it, signed, to the page.
      try {
        String str = URLDecoder.decode(url, "UTF-8");
        // The decoded link is split at "//?", and the "str" parameter of the part after it becomes
        // the signing key. Without such a split, the key is looked up in empty text.
        String[] array = str.split("//\\?");
        String key = "";
        if (array.length > 1) {
          key = array[1];
        }
        key = StringUtils.getUrlParam(key, "str");
        final String finalKey = key;
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>()
        {
          // Runs when the token arrives, and by then the page shown may differ from the one that
          // asked. That is why the host is checked against the page shown now.
          public void onSuccess(String value) {
            // only a page of the mall's or the server's host gets the token and its sign, as in postUserInfoToHtml
            String pageHost = Uri.parse(String.valueOf(view.getUrl())).getHost();
            if ((pageHost == null) || ((!pageHost.equalsIgnoreCase(Uri.parse(CreditActivity.this.url).getHost()))
                    && (!pageHost.equalsIgnoreCase(Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost())))) {
              return;
            }
            try {
              String sign = CryptoUtil.sign(value, finalKey);
              JSONObject json = new JSONObject();
              json.put("sign", sign);
              json.put("token", value);
              // The page's getAccountTokenSign function receives a JSON object with the sign and
              // token, passed as a single-quoted string.
              String str = "javascript: getAccountTokenSign('" + json.toString() + "')";
              Logger.debug("WebViewCustomClient", "getAccountTokenSign");
              view.loadUrl(str, WebViewUtils.getHeaders(view.getUrl()));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          public void onStart()
          {
          }

          public void onFail(String msg)
          {
          }
        });
        // Consumes the link once the request is sent. If decoding throws, the catch falls through
        // to the checks below.
        return true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else {
      // A login check opens the login screen, marked as coming from the credit mall, when no
      // account is cached. When one is cached, the account is sent to the page instead.
      if (url.toLowerCase().startsWith("checkuserlogin")) {
        if (getAccountInfo() == null) {
          Intent intent = new Intent();
          intent.setClass(this, NewLoginActivity.class);
          Bundle bundle = new Bundle();
          bundle.putBoolean("isMallCredit", true);
          intent.putExtras(bundle);
          startActivity(intent);
        } else {
          postUserInfoToHtml();
        }

        return true;
      }if (url.startsWith("weixin://wap/pay?")) {
        // The in-app pay link opens the messaging app whose package is checked, when it is
        // installed. Otherwise, or if starting it throws, a toast asks the user to install it.
        try {
          if (AppUtils.isAppInstalled(ReaderApplication.getInstace().getApplicationContext(), "com.tencent.mm")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
          }
          else
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
        }
        catch (Exception e) {
          ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
        }
        return true;
      }
    }

    // Following the mall's own address again reloads it in place, with the current page as the
    // Referer.
    if (this.url.equals(url)) {
      view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
      return true;
    }if ((url.startsWith("alipays:")) || (url.startsWith("alipay"))) {
      try {
        if (AppUtils.isAlipayInstalled(this)) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          if (DeviceUtils.isAtLeastPie()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          startActivity(intent);
        } else {
          ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
        }
      } catch (Exception e) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
      }
      return true;
    }
    if (url.startsWith("weixin://wap/pay?")) {
      try {
        if (AppUtils.isAppInstalled(ReaderApplication.getInstace().getApplicationContext(), "com.tencent.mm")) {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          if (DeviceUtils.isAtLeastPie()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          startActivity(intent);
        } else {
          ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
        }
      } catch (Exception e) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
      }
      return true;
    }
    // Opens the dialer with the number filled in. Nothing is called until the user confirms.
    if (url.startsWith("tel:")) {
      Intent intent = new Intent(Intent.ACTION_DIAL, uri);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      startActivity(intent);
      return true;
    }

    if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
      // A share link carries its data in "content" as four parts split by "|", such as
      // "Title|Text|imageUrl|link". Any other count, a missing content or no listener leaves the
      // share button as it was. The link is consumed in every case.
      if ("/client/dbshare".equals(uri.getPath())) {
        String content = uri.getQueryParameter("content");

        if ((creditsListener != null) && (content != null)) {
          String[] arr = content.split("\\|");
          if (arr.length == 4) {
            setShareParams(arr[0], arr[1], arr[2], arr[3]);
            this.shareView.setVisibility(View.VISIBLE);
            this.shareView.setClickable(true);
          }
        }
        return true;
      }

      // The login request is posted to the WebView's thread and handled by the host listener,
      // which gets the current page address.
      if ("/client/dblogin".equals(uri.getPath())) {
        if (creditsListener != null) {
          this.webView.post(new Runnable()
          {
            public void run() {
              CreditActivity.creditsListener.onLoginClick(CreditActivity.this.webView, CreditActivity.this.webView.getUrl());
            }
          });
        }
        return true;
      }

      // These checks match substrings, so order matters. "dbbackrootrefresh" also contains
      // "dbbackroot" and "dbback", and "dbbackrefresh" also contains "dbback", so the longer
      // markers are tested first.
      if (url.contains("hdtool")) {
        view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
      } else if (url.contains("dbnewopen")) {
        try {
          Intent intent = new Intent();
          intent.setClass(this, getClass());
          intent.putExtra("url", url.replace("dbnewopen", "none"));
          startActivityForResult(intent, this.requestCode);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (url.contains("dbbackrefresh")) {
        // Closes this page and hands the link, with the marker replaced by "none", to the parent
        // as result 100, which the parent's onActivityResult then loads.
        try {
          String backUrl = url.replace("dbbackrefresh", "none");
          Intent intent = new Intent();
          intent.putExtra("url", backUrl);
          setResult(this.requestCode, intent);
          finishActivity(this);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (url.contains("dbbackrootrefresh")) {
        // With only this page open, it just closes. Otherwise the bottom page is marked to reload
        // in its onResume, and every page above it is closed.
        if (activityStack.size() == 1) {
          finishActivity(this);
        } else {
          activityStack.get(0).needReload = Boolean.valueOf(true);
          finishUpActivity();
        }
      }
      else if (url.contains("dbbackroot")) {
        if (activityStack.size() == 1) {
          finishActivity(this);
        } else {
          finishUpActivity();
        }
      } else if (url.contains("dbback")) {
        finishActivity(this);
      } else if ((url.endsWith(".apk")) || (url.contains(".apk?"))) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      } else {
        view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
      }
      return true;
    }

    return false;
  }

  /**
   * A child page that closed with result 100 and a "url" extra makes this page load that address
   * and clears needReload. A null intent throws inside the try and is only logged.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try {
      if ((resultCode == 100) && (data.getStringExtra("url") != null)) {
        this.url = data.getStringExtra("url");
        this.webView.loadUrl(this.url, WebViewUtils.getHeaders(this.webView.getUrl()));
        this.needReload = Boolean.valueOf(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The enter animation is set before super.onCreate.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    overridePendingTransition(R.anim.slide_right_in, 0);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_credit);
    try {
      this.url = getIntent().getStringExtra("url");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The page cannot work without an address to load, so a missing "url" extra stops it with an
    // exception.
    if (this.url == null) {
      throw new RuntimeException("url can't be blank");
    }

    applyThemeColors();

    // The first page creates the static stack, and it is kept for the life of the process.
    if (activityStack == null) {
      activityStack = new Stack();
    }
    activityStack.push(this);

    // Icon colour follows the same rule as the status bar: a resource equal to the theme colour
    // resource means use themeColor. Grey mode then forces white.
    if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
      this.iconColor = this.themeColor;
    }
    else {
      this.iconColor = getResources().getColor(R.color.toolbar_icon_bg);
    }

    if (this.themeData.themeGray == 1) {
      this.iconColor = getResources().getColor(R.color.white);
    }

    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.leftMenuLayout = ((RelativeLayout)findViewById(R.id.rl_left_navagation_menu));
    this.backButton = ((ImageView)findViewById(R.id.img_left_navagation_menu));
    Drawable searchDrawable = DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(this.iconColor));
    this.backButton.setImageDrawable(searchDrawable);
    this.titleView = ((TextView)findViewById(R.id.tv_credit_title));
    this.shareView = ((TextView)findViewById(R.id.tv_credit_mall_share_title));
    this.loadingIndicator = ((AVLoadingIndicatorView)findViewById(R.id.avi));
    this.webContainer = ((LinearLayout)findViewById(R.id.container));
    this.swipeRefreshLayout = ((SwipeRefreshLayout)findViewById(R.id.swiperefresh_webview));
    this.ruleButton = ((ImageView)findViewById(R.id.img_scoremall));

    searchDrawable = DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(this.iconColor));
    this.ruleButton.setImageDrawable(searchDrawable);
    this.ruleButton.setVisibility(View.VISIBLE);

    this.scoreRankButton = ((ImageView)findViewById(R.id.img_score_rank));

    searchDrawable = DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(this.iconColor));
    this.scoreRankButton.setImageDrawable(searchDrawable);
    this.scoreRankButton.setVisibility(View.VISIBLE);
    this.shareView.setVisibility(View.INVISIBLE);
    this.shareView.setClickable(false);
    this.backButton.setClickable(true);

    if (this.themeData.themeGray == 1) {
      this.themeColor = getResources().getColor(R.color.one_key_grey);
    }
    else if ((this.themeData.themeGray == 0) && (!StringUtils.isEmpty(this.themeData.themeColor)))
      this.themeColor = Color.parseColor(this.themeData.themeColor);
    else {
      this.themeColor = getResources().getColor(R.color.theme_color);
    }

    // The toolbar and its buttons take themeColor only when the toolbar background resource equals
    // the theme colour resource. Otherwise they use that fixed resource colour.
    if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
      this.toolbar.setBackgroundColor(this.themeColor);
      this.leftMenuLayout.setBackgroundColor(this.themeColor);
      this.ruleButton.setBackgroundColor(this.themeColor);
      this.scoreRankButton.setBackgroundColor(this.themeColor);
    } else {
      this.toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
      this.leftMenuLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
      this.ruleButton.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
      this.scoreRankButton.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
    }

    this.loadingIndicator.setIndicatorColor(this.themeColor);
    // Must run before the WebView is used below, since setupViews creates it.
    setupViews();
    this.backButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        CreditActivity.this.finishWithResult();
      }
    });
    // Opens the server's points rules page for the app's site id.
    this.ruleButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("url", ServerConfig.getInstance().getBaseUrl()+"/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        bundle.putString("columnName", CreditActivity.this.getString(R.string.home_jifen_rule_tips));
        intent.putExtras(bundle);
        intent.setClass(CreditActivity.this, HomeServiceWebViewActivity.class);
        CreditActivity.this.startActivity(intent);
      }
    });
    this.scoreRankButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Ignores a click that comes too soon after the previous one, so a double tap does not
        // open two pages.
        if (FastClickGuard.isFastClick()) {
          return;
        }
        Intent intent = new Intent();

        // Logged-in users see their score page for their user id and site id. Others are sent to
        // login with a toast asking them to log in.
        if ((ReaderApplication.getInstace().isLogins) && (CreditActivity.this.getAccountInfo() != null)) {
          Bundle bundle = new Bundle();
          int uid = CreditActivity.this.getAccountInfo().getUid();
          String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
          bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);

          bundle.putString("isInviteCode", "1");
          bundle.putBoolean("isMall", true);
          bundle.putString("columnName", "我的" + CreditActivity.this.getResources().getString(R.string.scoreMallUnit));
          intent.putExtras(bundle);
          intent.setClass(CreditActivity.this, HomeInviteCodeWebViewActivity.class);
          CreditActivity.this.startActivity(intent);
        } else {
          intent.setClass(CreditActivity.this, NewLoginActivity.class);
          Bundle bundle = new Bundle();
          bundle.putBoolean("isdetail", true);
          intent.putExtras(bundle);
          CreditActivity.this.startActivity(intent);
          ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), CreditActivity.this.getResources().getString(R.string.please_login));
        }
      }
    });
    if (this.shareView != null) {
      this.shareView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (CreditActivity.creditsListener != null)
            CreditActivity.creditsListener.onShareClick(CreditActivity.this.webView, CreditActivity.this.shareTitle, CreditActivity.this.shareContent, CreditActivity.this.shareImageUrl, CreditActivity.this.shareLink);
        }
      });
    }
    // Exposes JsBridge's login, copyCode and localRefresh methods to page scripts.
    this.webView.addJavascriptInterface(new JsBridge(), "duiba_app");

    // The static agent is taken once, from the first WebView's settings, and then shared.
    if (userAgent == null) {
      userAgent = this.webView.getSettings().getUserAgentString() + " Duiba/1.0.8";
    }

    // Lets an https page load http resources, on Android 5 and later.
    if (DeviceUtils.isAtLeastLollipop()) {
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    this.webView.getSettings().setUserAgentString(userAgent);
    // The agent in effect is the app's agent from WebViewUtils, plus the mall tag with the same
    // version as VERSION.
    this.webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent() + " Duiba/1.0.8");
    this.webView.setWebChromeClient(new WebChromeClient() {
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 percent the loading indicator hides and any pull-to-refresh spinner stops. Below
        // that the indicator shows, and the spinner starts only for a load begun by a pull.
        if (newProgress == 100) {
          CreditActivity.this.loadingIndicator.setVisibility(View.GONE);
          CreditActivity.this.swipeRefreshLayout.setRefreshing(false);
        } else {
          CreditActivity.this.loadingIndicator.setVisibility(View.VISIBLE);
          if ((!CreditActivity.this.swipeRefreshLayout.isRefreshing()) && (CreditActivity.this.pendingRefresh)) {
            CreditActivity.this.swipeRefreshLayout.setRefreshing(true);
          }
        }
      }

      public void onReceivedTitle(WebView webView, String title) {
        CreditActivity.this.updateTitle(webView, title);
      }
    });
    this.webView.setWebViewClient(new WebViewClient() {
      public void onPageStarted(WebView webView, String urlPage, Bitmap favicon) {
        // A pull-to-refresh load shows the spinner instead, so the indicator is skipped.
        if (!CreditActivity.this.pendingRefresh) {
          CreditActivity.this.loadingIndicator.setVisibility(View.VISIBLE);
        }
      }

      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    return
                      CreditActivity.this.handleUrl(webView, url);
                  }

      public void onPageFinished(WebView webView, String urlPage) {
        super.onPageFinished(webView, urlPage);

        // hasPageLoaded is true after the first finished page, so from then on every finished load
        // clears pendingRefresh.
        if (!CreditActivity.this.hasPageLoaded) {
          CreditActivity.this.hasPageLoaded = true;
        }

        if (CreditActivity.this.hasPageLoaded) {
          CreditActivity.this.pendingRefresh = false;
        }

        Logger.info("CreditActivity", urlPage);
        // A page whose address contains "detail", in any case, swaps the rule and rank buttons for
        // the share button. Any other page shows those buttons and hides share.
        if ((urlPage != null) && (urlPage.toLowerCase().contains("detail"))) {
          CreditActivity.this.ruleButton.setVisibility(View.GONE);
          CreditActivity.this.scoreRankButton.setVisibility(View.GONE);
          CreditActivity.this.shareView.setVisibility(View.VISIBLE);
        } else {
          CreditActivity.this.ruleButton.setVisibility(View.VISIBLE);
          CreditActivity.this.scoreRankButton.setVisibility(View.VISIBLE);
          CreditActivity.this.shareView.setVisibility(View.GONE);
        }

        Logger.info("onPageFinished", "LinkAndAd : " + urlPage);
      }
    });
    // This is the first load. No page is shown yet, so getUrl gives nothing and no Referer header
    // is sent.
    this.webView.loadUrl(this.url, WebViewUtils.getHeaders(this.webView.getUrl()));

    // Registered last, after the WebView exists, because a sticky login event is delivered at
    // registration and refreshLoginInfo loads it into the WebView.
    EventBus.getDefault().register(this);
  }

  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (this.mallLoader != null)
      this.mallLoader.detachView();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back always closes the page with result 99 rather than going back in the page's history.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithResult();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  protected void onPause() {
    super.onPause();

    // Analytics sessions are tracked only once the user has agreed to the privacy terms and the
    // SDK is initialised.
    if ((ReaderApplication.getInstace().isAgreePrivacy) && (ReaderApplication.getInstace().isInitedSDK))
      MobclickAgent.onPause(this);
  }

  protected void onResume()
  {
    super.onResume();

    if ((ReaderApplication.getInstace().isAgreePrivacy) && (ReaderApplication.getInstace().isInitedSDK))
      MobclickAgent.onResume(this);
    // Three paths, and the first match wins. A pending root refresh reloads the address from the
    // intent, not the current url. A login started from the page reloads with the user id
    // appended. Otherwise the page's onDBNewOpenBack function runs if the page defines one, as
    // when returning from a child page.
    if (this.needReload.booleanValue()) {
      try {
        this.url = getIntent().getStringExtra("url");
        Logger.debug("CreditActivity", "CreditActivity-onResume-url:" + this.url);

        this.webView.loadUrl(this.url, WebViewUtils.getHeaders(this.webView.getUrl()));
        this.needReload = Boolean.valueOf(false); } catch (Exception e) {
        e.printStackTrace();
      }
    }
    else if (IS_WAKEUP_LOGIN) {
      Logger.debug("CreditActivity", "CreditActivity-onResume-IS_WAKEUP_LOGIN:" + IS_WAKEUP_LOGIN);
      if ((getAccountInfo() != null) && (!this.url.contains("uid"))) {
        this.url = (this.url + "&uid=" + getAccountInfo().getUid());
      }

      this.webView.loadUrl(this.url, WebViewUtils.getHeaders(this.webView.getUrl()));
      IS_WAKEUP_LOGIN = false;
    } else {
      Logger.debug("CreditActivity", "CreditActivity-onResume-123:");
      // evaluateJavascript exists from Android 4.4 on. Older versions run the same script as a
      // javascript: URL.
      if (DeviceUtils.isAtLeastKitKat()) {
        this.webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>()
        {
          public void onReceiveValue(String s)
          {
          }
        });
      }
      else
      {
        this.webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebViewUtils.getHeaders(this.webView.getUrl()));
      }
    }
  }

  public void onStop()
  {
    this.swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
    super.onStop();
  }

  /**
   * Sends nothing when no account is cached. The script runs on the UI thread, and only when the
   * page shown is on the mall address host or the server host, with case ignored.
   */
  public void postUserInfoToHtml() {
    Account account = getAccountInfo();

    if (account != null)
      runOnUiThread(new Runnable()
      {
        public void run() {
          String pageHost = Uri.parse(String.valueOf(CreditActivity.this.webView.getUrl())).getHost();
          if ((pageHost == null) || ((!pageHost.equalsIgnoreCase(Uri.parse(CreditActivity.this.url).getHost()))
                  && (!pageHost.equalsIgnoreCase(Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost())))) {
            return;
          }
          String aesToMd5Pwd = Account.getAesToMd5Pwd(CreditActivity.this);
          // The payload is escaped so that a quote or backslash in it cannot end the single-quoted
          // script string early.
          String str = "javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, aesToMd5Pwd)) + "')";
          CreditActivity.this.webView.loadUrl(str, WebViewUtils.getHeaders(CreditActivity.this.webView.getUrl()));
        }
      });
  }

  /**
   * Sticky, so an event posted before this page registers is still delivered once it does. A
   * non-empty value becomes the address that is loaded. The event is removed only when the WebView
   * exists; otherwise it stays for a later delivery.
   */
  @Subscribe(threadMode=ThreadMode.MAIN, sticky=true)
  public void refreshLoginInfo(EventMessages.StringFlagEvent eventMsg)
  {
    if (!StringUtils.isEmpty(eventMsg.value)) {
      if (this.webView != null) {
        this.url = eventMsg.value;
        this.webView.loadUrl(this.url, WebViewUtils.getHeaders(this.webView.getUrl()));
        EventBus.getDefault().removeStickyEvent(eventMsg);
      }
    }
  }

  /**
   * Bridge methods are called on a WebView background thread, so each posts its work to the
   * WebView's thread. Each does nothing when no creditsListener is set.
   */
  public class JsBridge
  {
    public JsBridge()
    {
    }

    @JavascriptInterface
    public void login()
    {
      if (CreditActivity.creditsListener != null) {
        CreditActivity.this.webView.post(new Runnable()
        {
          public void run() {
            // Marks the login as started from the page, so that onResume reloads with the user id
            // once the user comes back.
            CreditActivity.IS_WAKEUP_LOGIN = true;
            CreditActivity.creditsListener.onLoginClick(CreditActivity.this.webView, CreditActivity.this.webView.getUrl());
          }
        });
      }
    }

    @JavascriptInterface
    public void copyCode(final String code)
    {
      if (CreditActivity.creditsListener != null) {
        CreditActivity.this.webView.post(new Runnable()
        {
          public void run() {
            CreditActivity.creditsListener.onCopyCode(CreditActivity.this.webView, code);
          }
        });
      }
    }

    @JavascriptInterface
    public void localRefresh(final String url)
    {
      if (CreditActivity.creditsListener != null) {
        CreditActivity.this.webView.post(new Runnable()
        {
          public void run() {
            CreditActivity.creditsListener.onLocalRefresh(CreditActivity.this.webView, url);
          }
        });
      }
    }
  }

  /**
   * Implemented by the host to handle code copying, sharing, login and partial refresh requests
   * from mall pages.
   */
  public static abstract interface CreditsListener
  {
    public abstract void onCopyCode(WebView webView, String code);

    public abstract void onShareClick(WebView webView, String title, String content, String imageUrl, String link);

    public abstract void onLoginClick(WebView webView, String url);

    public abstract void onLocalRefresh(WebView webView, String url);
  }
}
