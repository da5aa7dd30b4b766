/*
 * Intercepts URLs that a WebView is about to open and sends chosen schemes and markers to native
 * handling. All other URLs, page-load callbacks and error callbacks go to the default
 * WebViewClient behaviour. shouldOverrideUrlLoading tests each URL against an ordered chain of
 * checks: the in-app share scheme, a token-sign request, map app schemes, tel:, payment schemes
 * and upwrp. The first match wins, and returning true stops the WebView from loading the URL
 * itself. The context launches intents and checks installed packages, while the activity matters
 * only for the privacy-consent dialog on the share path.
 */
package dskb.cn.dskbandroidphone.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 自定义的WebviewClient 处理WebView加载状态；可以进一步实现拦截处理URL
 */
public class AppWebViewClient extends WebViewClient {

    private Context context;
    /**
     * Can be replaced through setActivity; it is consulted only when it is a BaseActivity, to show
     * the privacy dialog before a share.
     */
    private Activity activity;

    public AppWebViewClient(Context context, Activity activity) {
        this.context = context;
        setActivity(activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorcode,
                                String description, String failingUrl) {
        super.onReceivedError(webView, errorcode, description, failingUrl);
    }

    /***
     * 是否在 WebView 内加载页面 。可以拦截指定URL由自己的APP进行处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url    ) {

        // Share links are always consumed, whether or not the share runs. The agree callback below
        // initialises SDKs and checks permissions but does not itself call handleAppShare.
        if (!StringUtils.isBlank(url) && url.contains("xkyapp://appShare?")) {
            if (ReaderApplication.getInstace().isAgreePrivacy) {
                StringUtils.handleAppShare(context, url, view);
            } else {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                        @Override
                        public void onPrivacyClick(boolean isAgree) {
                            if (isAgree) {
                                ((BaseActivity) activity).initSDKMethod();
                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                            } else {
                                ((BaseActivity) activity).materialPrivacyDialog = null;
                            }
                        }
                    });
                } else {
                    // Without a BaseActivity no dialog can be shown, so the share goes ahead at
                    // once even though consent was not given.
                    StringUtils.handleAppShare(context, url, view);
                }
            }
            return true;
        } else if (url.toLowerCase().contains("getaccounttokensign") && ReaderApplication.getInstace().isLogins) {
            try {
                // Escapes any '%' not followed by two hex digits so that URLDecoder does not throw
                // on it; for example 'a%zz' becomes 'a%25zz', which decodes back to 'a%zz'.
                url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                String fromurl = URLDecoder.decode(url, "UTF-8");
                // The query is taken from after a literal '//?'; with no such separator queryStr
                // stays empty and getUrlParam receives an empty string.
                String[] urls = fromurl.split("//\\?");
                String queryStr = "";
                if (urls.length > 1) {
                    queryStr = urls[1];
                }
                queryStr = StringUtils.getUrlParam(queryStr, "str");
                // Copied into a final local so the anonymous callback can capture it.
                final String query = queryStr;
                // The token is fetched asynchronously. The URL is consumed at once, and the page
                // gets the result later through its getAccountTokenSign function.
                RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String appToken) {
                        // only a page on the server's own host gets the token and its sign
                        if (!WebViewUtils.isServerPage(view.getUrl())) {
                            return;
                        }
                        try {
                            // The sign is computed from the token and the 'str' parameter; both
                            // reach the page as a JSON string literal inside the JavaScript call.
                            String responseStr = CryptoUtil.sign(appToken, query);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sign", responseStr);
                            jsonObject.put("token", appToken);
                            String jsUrl = "javascript: getAccountTokenSign('" + jsonObject.toString() + "')";
                            view.loadUrl(jsUrl, WebViewUtils.getHeaders(view.getUrl()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reached only if decoding or setting up the request threw; the URL then gets default
            // handling.
            return super.shouldOverrideUrlLoading(view, url);
        } else if (!StringUtils.isBlank(url) && (url.contains("baidumap://") || url.contains("androidamap://"))) {
            // mapServer decides both how the URL is rewritten and which package launchMapApp
            // checks; 'androidamap' is tested first.
            String mapServer = "";
            if (url.contains("androidamap")) {
                mapServer = "gaode";
            } else if (url.contains("baidumap")) {
                mapServer = "baidu";
            }
            try {
                int startIndex = 0;
                int endIndex = 0;
                if (mapServer.equalsIgnoreCase("baidu")) {
                    // Takes the text from 'query=' up to the first '&' in the URL, including the
                    // 'query=' prefix. If either marker is missing, or the '&' comes first,
                    // substring throws and the catch falls back to default handling.
                    startIndex = url.indexOf("query=");
                    endIndex = url.indexOf("&");
                    String query = url.substring(startIndex, endIndex);
                    String encodeQuery = query.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    String decodeQuery = URLDecoder.decode(encodeQuery, "UTF-8");
                    // Only the percent-decoded segment is swapped back into the URL, and the app's
                    // package name is appended to its end as is.
                    String toUrl = url.replace(query, decodeQuery) + context.getPackageName();
                    if (launchMapApp(toUrl, decodeQuery, mapServer, 0, 0, "我的位置", "目的地")) {
                        return true;
                    }
                } else {
                    // For this scheme the segment runs from '&keywords=' up to '&dev' and keeps
                    // the leading '&keywords='.
                    String startStr = "&keywords=";
                    startIndex = url.indexOf(startStr);
                    url.indexOf("amap&keywords=");
                    url.indexOf("keywords=");
                    endIndex = url.indexOf("&dev");
                    String query = url.substring(startIndex, endIndex);
                    String encodeQuery = query.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    String decodeQuery = URLDecoder.decode(encodeQuery, "UTF-8");
                    String toUrl = url.replace(query, decodeQuery);
                    if (launchMapApp(toUrl, decodeQuery, mapServer, 0, 0, "我的位置", "目的地")) {
                        return true;
                    }
                }
                // Reached when the map app is absent or fails to start; the page's startH5Location
                // function is called instead.
                if (view != null) {
                    String jsUrl = "javascript: startH5Location()";
                    view.loadUrl(jsUrl, WebViewUtils.getHeaders(view.getUrl()));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        } else if (!StringUtils.isBlank(url) && url.startsWith("tel:")) {
            // Opens the dialer with the number rather than placing the call. From Android P the
            // new-task flag is added, since the context need not be an Activity.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
            try {
                if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (DeviceUtils.needsNewTaskFlag()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
                }
            } catch (Exception e) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                if (AppUtils.isAlipayInstalled(context)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (DeviceUtils.needsNewTaskFlag()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
                }
            } catch (Exception e) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("upwrp://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (DeviceUtils.needsNewTaskFlag()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Any unmatched URL, or an upwrp URL whose launch threw, is left for the WebView to load.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    // 唤起地图服务
    private boolean launchMapApp(String uri, String place, String mapServer, double latitud, double longitude, String nowPlaceNam, String PlaceName) {
        boolean canOpen = true;

        String packageName = "com.autonavi.minimap";
        if (mapServer.contains("baidu")) {
            packageName = "com.baidu.BaiduMap";
        }
        canOpen = AppUtils.isAppInstalled(context, packageName);
        if (canOpen) {
            try {
                Intent intent = new Intent();
                // The callers here pass the rewritten URL, so a URI is built from place only if
                // that URL is blank.
                if (StringUtils.isBlank(uri)) {
                    if (mapServer.contains("baidu")) {
                        uri = "baidumap://map/place/nearby?" + place + "&src=" + context.getPackageName();
                    } else {
                        uri = "androidamap://poi?sourceApplication=softname" + place + "&dev=0";

                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setPackage("com.autonavi.minimap");
                    }
                }
                // On Android P and later the new-task flag is set, as in the tel: branch, because
                // the context may not be an Activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // A launch failure reports false, which lets the caller fall back to the page's
                // location function.
                return false;
            }
        }
        return canOpen;
    }
}
