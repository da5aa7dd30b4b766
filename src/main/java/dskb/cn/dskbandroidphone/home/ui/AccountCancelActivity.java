/*
 * Shows a web page in an X5 WebView inside a toolbar activity and, when opened for account
 * cancellation by a logged-in user, fetches an app token and loads a signed cancellation URL.
 * Intent extras set the title, URL and mode before initViews builds the WebView, and initData then
 * picks between a plain load and the signed flow. The WebView client intercepts page requests: one
 * request returns a signed token to the page's script, another logs the user out and closes the
 * screen. The chrome client shows the loading indicator and hides it 700 ms after progress reaches
 * 100.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.base.BaseConstants;

/**
 * Activity hosting the account-cancel page; the base class supplies webView, readApp and mCache
 * used below.
 */
public class AccountCancelActivity extends WebViewBaseActivity {
	
	@BindView(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;
	@BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
	@BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
	
	/**
	 * Toolbar title, taken from the "web_title" extra or a string resource.
	 */
	String title;
	/**
	 * Page to load; loadAccountCancel appends the cancellation path and query to it before
	 * loading.
	 */
	String url;
	/**
	 * True only when the "isAccountCancel" extra was set, enabling the signed load and the
	 * intercepted token and logout requests.
	 */
	private boolean accountCancel;
	/**
	 * The application object is cast to ThemeData to read the theme fields, so the application
	 * class must implement it.
	 */
	ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * Colour for the status bar and loading indicator, resolved once in initViews.
	 */
	int themeColor;
	
	@Override
	protected void handleIntentExtras(Bundle extras) {
        // The default title is used when the extra is absent or empty.
        title = getResources().getString(R.string.scan_help_title);
        String title2 = extras.getString("web_title");
        if (!StringUtils.isEmpty(title2)) {
            title = title2;
        }

        // Without a usable "web_url" extra the page falls back to a fixed path on the configured
        // server.
        url = ServerConfig.getInstance().getBaseUrl() + "/global/user/app/mobile/config/ar_about.html";
        String url2 = extras.getString("web_url");
        if (!StringUtils.isEmpty(url2)) {
            url = url2;
        }
        
        accountCancel = extras.getBoolean("isAccountCancel",false);
    }
	
	@Override
	protected String getToolbarTitleText() {
		return title;
	}

	@Override
	protected boolean hasEnterAnimation() {
		return true;
	}
	
	@Override
	protected boolean hasExitAnimation() {
		return true;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar
		// colour, which applyStatusBarColor then sets.
		if (DeviceUtils.isKitKatOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
		// themeGray 1 selects the grey colour, 0 parses the configured theme colour string, and
		// any other value uses the default resource colour.
		if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
		
        applyStatusBarColor();
		
		// Caching is turned off so every visit fetches the page fresh from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (DeviceUtils.isKitKatOrAbove()){
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new LoadingChromeClient());
        
        // The WebView is placed into the layout's container here; onDestroy removes it from the
        // same container.
        flAccountCancel.addView(webView);
	}

	@Override
	protected void initData() {
		// Only a logged-in user with the cancel flag and a non-null url gets the signed load;
		// every other case loads url directly.
		if (readApp.isLogins!=false){
			if (url!=null&&accountCancel) {
				loadAccountCancel();
			} else {
			    webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
			}
		}else {
			webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
		}
	}

	@Override
	public int getThemeResId() {
		return  R.style.MyAppTheme;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_account_cancel;
	}

	@Override
	protected boolean shouldShowToolbar() {
		return true;
	}
	
	 @Override
	 public void onNetConnected(NetworkUtils.NetType type) {

	 }

	 @Override
	 public void onNetDisConnect() {

	 }
    
    /**
     * Intercepts every URL the page navigates to, since shouldOverrideUrlLoading returns true on
     * all paths.
     */
    private class UrlWebViewClient extends BaseWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// The indicator takes the same colour rule as initViews, with grey forced when
        	// themeGray is 1.
        	if (theme.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(themeColor);
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
        

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Web links are reloaded in this same WebView with the shared headers instead of
            // leaving the app.
            if (url.startsWith("http://")||url.startsWith("https://")){
            	webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
            }else {
            	  if (url.startsWith("http://")||url.startsWith("https://")){
      	          	webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
      	          } else if (url.toLowerCase().contains("getaccounttokensign")
      	          		&& readApp.isLogins && accountCancel) {

      	              String paramStr = null;
      	              try {
      	                  // The URL is decoded first so the query separator and parameter values
      	                  // read as plain text.
      	                  paramStr = URLDecoder.decode(url, "UTF-8");
      	              } catch (UnsupportedEncodingException e) {
      	                  e.printStackTrace();
      	                  return true;
      	              }
      	              // Splits at the literal "//?"; if that marker is missing the parameter
      	              // string stays empty and getUrlParam receives "".
      	              String[] parse = paramStr.split("//\\?");
      	              String paramString = parse.length > 1 ? parse[1] : "";
      	              // The "str" value is the text the page wants signed with the app token.
      	              String signSource = StringUtils.getUrlParam(paramString, "str");

      	              RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
      	                  @Override
      	                  public void onStart() {
      	                  }

      	                  @Override
      	                  public void onSuccess(String appToken) {
      	                      // only a page on the server's own host gets the token and its sign
      	                      if (!WebViewUtils.isServerPage(webView.getUrl())) {
      	                          return;
      	                      }
      	                      try {
      	                          // The JSON sent back holds the signature of signSource and the
      	                          // raw token, e.g. {"sign":"…","token":"…"}.
      	                          String signature = CryptoUtil.sign(appToken, signSource);
      	                          JSONObject jsonObject = new JSONObject();
      	                          jsonObject.put("sign", signature);
      	                          jsonObject.put("token", appToken);

      	                          String id = jsonObject.toString();

      	                          // Calls the page's getAccountTokenSign function with the JSON
      	                          // inside single quotes.
      	                          String getAccountTokenSign = "javascript: getAccountTokenSign('" + id + "')";

      	                          Logger.d(BaseConstants.TAG, BaseConstants.TAG + ",getAccountTokenSign");
      	                          webView.loadUrl(getAccountTokenSign, WebViewUtils.getHeaders(webView.getUrl()));
      	                      } catch (GeneralSecurityException e) {
      	                          e.printStackTrace();
      	                      } catch (JSONException e) {
      	                          e.printStackTrace();
      	                      }
      	                  }

      	                  @Override
      	                  public void onFail(String error) {
      	                  }
      	              });

      	              return true;
      	          } else if (url.toLowerCase().contains("logoutaccount")
      	          		&&readApp.isLogins&&accountCancel) {
      	              mCache.remove("login");
      	              EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
      	              readApp.isLogins = false;
      	              EventBus.getDefault().post(new EventMessages.StringSeventhEvent("LoginOut"));
      	              // The Youzan session is ended only when the user agreed to the privacy terms
      	              // and the SDK switch resource is on.
      	              if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                          YouzanSDK.userLogout(AccountCancelActivity.this.activity);
                      }
      	            onBackPressed();
      	          }
            }
            return true;
        }


        /**
         * The base client is built with the application context and this activity.
         */
        private UrlWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(),AccountCancelActivity.this);
        }

    }

    private class LoadingChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At full progress a one-shot Timer hides the indicator after 700 ms; the hide is
            // posted to the UI thread because TimerTask runs on the timer's own thread.
            if (newProgress == 100) {
                Timer start = new Timer();/*0.7秒后隐藏加载动画*/
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        AccountCancelActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });

                    }
                };
                start.schedule(task, 700);
            } else {
            	// Any progress below 100 shows the indicator again, so a new page load makes it
            	// visible once more.
            	if (theme.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(themeColor);
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Fetches an app token and, on success, signs the common request values and loads the
     * cancellation URL with custom headers; if the fetch fails nothing is loaded.
     */
    public void loadAccountCancel() {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                // The common headers supply the ids, nonce and timestamp, so the URL, signature
                // and headers all share the same nonce and timestamp.
                HashMap<String, String> map = ApiUrls.getCommonHeaders();
                try {

                    String sid = map.get("sid");
                    String uid = map.get("uid");
                    // The user type is fixed at 0 and goes into both the signed string and the
                    // utype parameter.
                    String authType = String.valueOf(0);
                    String authPhone = readApp.getAccountInfo().getMobile();
                    String deviceId = map.get("deviceID");
                    String source = map.get("source");

                    String tenant = map.get("tenant");
                    String version = map.get("version");
                    String appVersion = map.get("appVersion");
                    String nonce = map.get("nonce");
                    String timeStamp = map.get("timeStamp");

                    // The signed string is tenant, nonce, timeStamp, version, appVersion, uid,
                    // authType, phone, deviceId and source joined in this order with no
                    // separators; sid is sent in the query but is not signed.
                    StringBuilder sb = new StringBuilder();
                    sb.append(tenant);
                    sb.append(nonce);
                    sb.append(timeStamp);
                    sb.append(version);
                    sb.append(appVersion);
                    sb.append(uid);
                    sb.append(authType);
                    sb.append(authPhone);
                    sb.append(deviceId);
                    sb.append(source);

                    String sign = CryptoUtil.sign(appToken, sb.toString());

                    // The cancellation path is appended straight after url, so url must already
                    // end where that path belongs.
                    url = url
                    		+ "appAccountCancel"
                            + "?themeColor="
                            + (StringUtils.isEmpty(theme.themeColor) ? "" : theme.themeColor.substring(1,theme.themeColor.length()))
                            + "&themeGray="
                            + theme.themeGray
                            + "&sid="
                            + sid
                            + "&uid="
                            + uid
                            + "&utype="
                            + authType
                            + "&phone="
                            + authPhone
                            + "&deviceID="
                            + deviceId
                            + "&source="
                            + source
                            + "&sign="
                            + sign;
                    
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    headers.put("tenant", map.get("tenant"));
                    headers.put("nonce", nonce);
                    headers.put("timeStamp", timeStamp);
                    headers.put("version", map.get("version"));
                    headers.put("appVersion", map.get("appVersion"));
                    // The token itself travels only in the authtoken header, while the query
                    // carries its signature.
                    headers.put("authtoken", appToken);
                    headers.put("User-Agent", map.get("UserAgent"));

                    webView.loadUrl(url, headers);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
            }

        });
    }

    @Override
	protected void onDestroy() {
    	// The WebView is torn down and detached from its container before the activity's own
    	// destroy runs.
    	onDestroyWebViewX5(flAccountCancel,webView);
		super.onDestroy();
	}
}
