/*
 * Centralises social sharing for article pages: a process-wide singleton builds ShareSDK share
 * parameters for a chosen platform, sends them, and reports the outcome back to the page that
 * asked. A share starts in showShareForWebView or showShareForTbsWebView. These normalise the
 * title, image URL and link, may write a fallback icon PNG to disk, remember the calling web view,
 * and then hand off to shareByPlatform. ShareSDK calls the singleton back through onComplete,
 * onError or onCancel, which turn each result into a Message posted via UIHandler; handleMessage
 * then shows a toast, records analytics and calls a JavaScript notifier in whichever web view was
 * stored. Static helpers open other apps or WeChat mini programs, or share a mini-program card
 * outside this flow. Instance fields (shareUrl, imagePath, shareTitle, the web views and the
 * channel codes) carry a request through to its later callback, so one share should finish before
 * the next begins.
 */
package dskb.cn.dskbandroidphone.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Serves as both the ShareSDK result listener and the Handler.Callback that later receives those
 * results, so state written by a share call is read back when its result message is handled.
 */
public class ShareManager2 implements PlatformActionListener , Handler.Callback {

    /**
     * Cleaned link of the current share, written by both showShare methods. handleMessage passes
     * it to tracking and to the JavaScript result, then resets it to null after every share-result
     * message.
     */
    private String shareUrl;
    /**
     * Path of the fallback icon PNG. Only the showShare methods set it, and it is never cleared,
     * so a later share that has its own image still sees the old path here. shareByPlatform
     * attaches it only when no http(s) image URL is given and the file exists.
     */
    String imagePath = null;
    /**
     * Last platform WebView passed to showShareForWebView. Neither showShare method clears the
     * other web view field, so after both have been used handleMessage notifies both pages.
     */
    private android.webkit.WebView webView;
    /**
     * Last Tencent X5 WebView passed to showShareForTbsWebView, kept so handleMessage can call the
     * page's notifier once the share result arrives.
     */
    private com.tencent.smtt.sdk.WebView tbsWebView;
    /**
     * Set through setArticleInfo and read when tracking shares and copy-link actions; it is
     * concatenated with "", so a null id is sent as the text "null".
     */
    public String articleId;
    public String articleTitle;
    public String articleUrl;
    /**
     * Second per-platform code chosen by setChannelCodes and passed to
     * StringUtils.buildShareResult for the page notification; for example QQ gives "5".
     */
    private String shareCode;
    /**
     * Channel code chosen by setChannelCodes for the platform that last completed or cancelled a
     * share, sent to EventTracker and EventModel on success.
     */
    public String shareChannel;
    /**
     * Title set by the showShare methods and applied last in shareByPlatform, so it replaces any
     * title set earlier in that method. It stays null until a showShare call runs.
     */
    String shareTitle;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile ShareManager2 sInstance;
    /**
     * Always an application context when built through getInstance, so the long-lived singleton
     * does not hold on to an Activity.
     */
    private Context context;

    /**
     * Leaves context null; getInstance never calls this constructor.
     */
    private ShareManager2() {}

    /**
     * Shows a confirm dialog before leaving for another app. On confirm it launches packageName's
     * launch intent if the package is installed, otherwise it shows a "not installed" toast. The
     * dialog closes after either outcome, and nothing is shown if the custom view is missing.
     */
    public static void showOpenAppDialog(final Context context, final String packageName, final String appName) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.goto_mini_appview, false).canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();

        // A final copy is needed so the anonymous click listeners below can capture the dialog.
        final MaterialDialog finaldialog = dialog;

        View view = finaldialog.getCustomView();
        if (view != null) {
            TextView title = view.findViewById(R.id.mini_app_view_title);
            title.setText("温馨提示");
            title.getPaint().setFakeBoldText(true);

            TextView message = view.findViewById(R.id.mini_app_view_message);
            // Two-line message: leaving this app (its name from resources), then opening appName.
            String messageText = "即将离开" + context.getResources().getString(R.string.app_name) + "\n打开" + appName;
            message.setText(messageText);

            TextView positiveButton = view.findViewById(R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The install check comes first because getLaunchIntentForPackage returns null
                    // for a package that is not present.
                    if (!AppUtils.isAppInstalled(context, packageName)) {
                        ToastUtil.show(context, "未安装" + appName);
                    } else {
                        PackageManager packageManager = context.getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                        context.startActivity(intent);
                    }
                    // Runs on both branches, so the dialog closes whether or not the launch
                    // happened.
                    finaldialog.dismiss();
                }
            });

            TextView negativeButton = view.findViewById(R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel rather than dismiss, so any cancel listener on the dialog also fires.
                    finaldialog.cancel();
                }
            });

            // The dialog is shown only when the custom layout was inflated; with a null view the
            // method returns silently.
            finaldialog.show();
        }
    }

    /**
     * Lazily creates the singleton with double-checked locking. Only the first caller's context is
     * used; later calls ignore their argument and return the same instance.
     */
    public static ShareManager2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShareManager2.class) {
                if (sInstance == null) {
                    sInstance = new ShareManager2(context);
                }
            }
        }
        return sInstance;
    }

    private ShareManager2(Context context) {
        // Converted to the application context so an Activity passed on the first call is not kept
        // alive by the singleton.
        this.context = context.getApplicationContext();
        // Runs once, when the singleton is first created.
        disableWeiboSso();
    }

    /**
     * Calls SSOSetting(false) on the Weibo platform; it is skipped when ShareSDK returns no such
     * platform.
     */
    private void disableWeiboSso() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina != null) {
            sina.SSOSetting(false);
        }
    }

    /**
     * Like showOpenAppDialog, but on confirm it launches a WeChat mini program. It builds an
     * IWXAPI with the app id from resources and sends a release-type launch request for userName
     * and path.
     */
    public static void showWechatMiniProgramDialog(final Activity activity, final Context context, final String appName, final String userName, final String path) {
        // Checked once, when the dialog is built, not on each click, so the button acts on the
        // install state at that moment.
        final boolean isWechatInstalled = AppUtils.isAppInstalled(context, "com.tencent.mm");

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.goto_mini_appview, false).canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();

        final MaterialDialog finaldialog = dialog;

        View view = finaldialog.getCustomView();
        if (view != null) {
            TextView title = view.findViewById(R.id.mini_app_view_title);
            title.setText("温馨提示");
            title.getPaint().setFakeBoldText(true);

            TextView message = view.findViewById(R.id.mini_app_view_message);
            String messageText = "即将离开" + context.getResources().getString(R.string.app_name) + "\n打开" + appName;
            message.setText(messageText);

            TextView positiveButton = view.findViewById(R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isWechatInstalled) {
                        // A new API object is created on each confirm with the wxAppID resource;
                        // the request is sent without waiting for or checking a result.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getResources().getString(R.string.wxAppID));
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = userName; // 小程序原始id
                        req.path = path;                  // 小程序页面路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                        api.sendReq(req);
                    } else {
                        ToastUtil.show(context, "未安装微信");
                    }
                    finaldialog.dismiss();
                }
            });

            TextView negativeButton = view.findViewById(R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finaldialog.cancel();
                }
            });

            finaldialog.show();
        }
    }

    /**
     * Shares a WeChat mini-program card directly through ShareSDK. Results go to EventBus as
     * BoolStringSecondEvent, not through handleMessage, so no toast, tracking or web-view
     * notification from this class follows. It needs both an installed WeChat and the
     * isShowWxMinProgram flag.
     */
    public static void shareToWeChat(final Context context, final String userName, final String path, final String imgUrl, String imagePath,
                                     String linkUrl, Bitmap shareImg, String desc, String title) {
        // Detected by package name through AppUtils before any share parameters are built.
        boolean isWechatInstalled = AppUtils.isAppInstalled(context, "com.tencent.mm");

        // A missing description becomes share_left_text + app_name + share_right_text, all read
        // from resources.
        if (StringUtils.isEmpty(desc)) {
            desc = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
        }

        //先判断是否支持微信小程序
        if (isWechatInstalled && context.getResources().getBoolean(R.bool.isShowWxMinProgram)) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            sp.setText(desc);
            sp.setUrl(linkUrl);
            if (shareImg != null) {
                sp.setImageData(shareImg);
            } else if (!StringUtils.isEmpty(imgUrl)) {
                sp.setImageUrl(imgUrl);
            } else {
                sp.setImagePath(imagePath);
            }
            sp.setWxMiniProgramType(0);
            sp.setWxPath(path);
            sp.setWxUserName(userName);
            sp.setWxWithShareTicket(true);
            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Installs a fresh listener on the shared Wechat platform object. This replaces the
            // singleton as listener until a later shareByPlatform or showShare call sets it back.
            wechat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action,
                                    Throwable t) {
                    Logger.info("ShareSDK", "onError ----> 分享失败" + t.getStackTrace().toString());
                    Logger.info("ShareSDK", "onError ----> 分享失败" + t.getMessage());
                    // Failure is posted as false with the share_error text; the throwable is only
                    // logged.
                    EventBus.getDefault().post(new EventMessages.BoolStringSecondEvent(false, context.getString(R.string.share_error)));
                    String msg = t.getMessage();
                    t.printStackTrace();
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> values) {
                    String name = platform.getName();
                    Logger.info("ShareSDK", "onComplete ----> 分享成功");
                    // Subscribers receive true with the share_success text.
                    EventBus.getDefault().post(new EventMessages.BoolStringSecondEvent(true, context.getString(R.string.share_success)));
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    Logger.info("ShareSDK", "onCancel ----> 分享取消");
                    // Cancellation is reported as false, told apart from an error only by the
                    // share_cancel text.
                    EventBus.getDefault().post(new EventMessages.BoolStringSecondEvent(false, context.getString(R.string.share_cancel)));
                }
            });
            wechat.share(sp);
        } else {
            // Reached when WeChat is absent or the mini-program flag is off. In both cases
            // subscribers get false with an empty message.
            ToastUtil.show(context, "未安装微信");
            EventBus.getDefault().post(new EventMessages.BoolStringSecondEvent(false, ""));
        }
    }

    /**
     * Posts a status-bar notification with the given text and, when delayTime is positive and
     * privacy consent was given, schedules its removal. The removal goes through a what=3 message
     * that handleMessage handles. Any exception is caught and only printed.
     */
    private void showNotification(long delayTime, String text) {
        try {
            int res = R.drawable.icon;
            final Context applicationContext = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // One fixed id, so the cancel just below, this notify and the delayed removal all
            // refer to the same notification, and at most one is shown.
            final int ID = 165191050;
            nm.cancel(ID);

            // Builds the notification with the legacy Notification constructor from the app icon,
            // text and current time.
            long when = System.currentTimeMillis();
            Notification notification = new Notification(res, text, when);
            Intent intent = new Intent();
            PendingIntent contentIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0);

            // Assigning the flag replaces all other flags.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // Posted after the previous one with the same id was cancelled.
            nm.notify(ID, notification);

            // For example, the auth paths pass 2000, so case 3 in handleMessage removes the
            // notification about two seconds later. Without privacy consent the notification is
            // left for the user to clear.
            if (delayTime > 0 && ReaderApplication.getInstace().isAgreePrivacy) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = nm;
                msg.arg1 = ID;
                UIHandler.sendMessageDelayed(msg, delayTime, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached "login" JSON and parses it with Account.objectFromData. It returns null
     * when the entry is missing, empty or only whitespace.
     */
    public Account getLoginAccount() {
        String jsonData = CacheManager.getInstance(ReaderApplication.applicationContext).getAsString("login");
        Logger.debug("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + jsonData);
        if (jsonData != null && !jsonData.trim().equals("")) {
            Account account = Account.objectFromData(jsonData);

            return account;
        }
        return null;

    }

    /**
     * Should be called before a share so the success and copy-link tracking carries this article.
     * The values persist into later shares until replaced.
     */
    public void setArticleInfo(String articleId, String articleTitle, String articleUrl) {
        this.articleId = articleId;
        this.articleTitle = articleTitle;
        this.articleUrl = articleUrl;

    }

    /**
     * Maps a platform name to a channel code and a result code. For example, WechatMoments gives
     * shareChannel "2" and shareCode "1", and SinaWeibo gives "5" and "3". A null or unlisted
     * platform leaves both fields as they were.
     */
    public void setChannelCodes(Platform platform) {
        if (platform != null) {
            // Only onComplete and onCancel call this method, for share actions; onError does not,
            // so an error result uses whatever codes were set before.
            if (ShortMessage.NAME.equals(platform.getName())) {
                shareChannel = "6";
                shareCode = "7";
            } else if (Email.NAME.equals(platform.getName())) {
                shareChannel = "7";
                shareCode = "6";
            } else if (Wechat.NAME.equals(platform.getName())) {
                shareChannel = "1";
                shareCode = "2";
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                shareChannel = "2";
                shareCode = "1";
            } else if (QQ.NAME.equals(platform.getName())) {
                shareChannel = "3";
                shareCode = "5";
            } else if (QZone.NAME.equals(platform.getName())) {
                shareChannel = "4";
                shareCode = "4";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                shareChannel = "5";
                shareCode = "3";
            }
        }
    }


    /**
     * Runs the messages posted by the three listener callbacks and by showNotification. what 1
     * carries a share or auth result string, what 2 an auth outcome in arg1, and what 3 a pending
     * notification removal. Every path returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Without a context no resource strings or toasts are available, so the message is
        // dropped.
        if (context == null) {
            return false;
        }
        // 1.分享结果 2.授权结果 3.移除通知
        switch (msg.what) {

            case 1: {
                // obj is the result text set by a listener callback; String.valueOf turns a null
                // into "null".
                String result = String.valueOf(msg.obj);
                ToastUtil.show(context, result);
                // The outcome is recognised by comparing text with resource strings. auth_success
                // and the not-installed texts also arrive as what 1, but they only produce a
                // toast.
                if (context.getString(R.string.share_success).equals(result)) {
                    try {
                        // Tracking failures are swallowed, so they never stop the web-view
                        // notification below.
                        EventTracker.getInstance(ReaderApplication.getInstace()).trackShare(shareChannel, "" + articleId, "" + articleId, "", result, shareUrl);
                        EventModel.getInstance().postEvent(articleId, articleTitle, articleUrl, shareChannel, null);
                    } catch (Exception e) {

                    }
                }

                // Calls the page's xkyShareNotify with 1 for success, 0 for share_error and -1 for
                // share_cancel. For example, a cancel runs buildShareResult(-1, shareUrl,
                // shareCode). Any other text, such as a not-installed message, notifies nothing.
                if (tbsWebView != null) {
                    //加载webView.
                    if (context.getString(R.string.share_success).equals(result)) {
                        //分享成功
                        tbsWebView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareResult(1, shareUrl, shareCode) + "')", WebViewUtils.getHeaders(tbsWebView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(result)) {
                        //分享失败
                        tbsWebView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareResult(0, shareUrl, shareCode) + "')", WebViewUtils.getHeaders(tbsWebView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(result)) {
                        //取消分享
                        tbsWebView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareResult(-1, shareUrl, shareCode) + "')", WebViewUtils.getHeaders(tbsWebView.getUrl()));
                    }
                }

                // Same notification for the platform WebView. It loads the javascript: URL with
                // headers from WebViewUtils for the page's current URL.
                if (webView != null) {
                    //加载webView.
                    if (context.getString(R.string.share_success).equals(result)) {
                        //分享成功
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareResult(1, shareUrl, shareCode) + "')", WebViewUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(result)) {
                        //分享失败
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareResult(0, shareUrl, shareCode) + "')", WebViewUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(result)) {
                        //取消分享
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareResult(-1, shareUrl, shareCode) + "')", WebViewUtils.getHeaders(webView.getUrl()));
                    }
                }
                // Cleared after each result, so a stray result that arrives before the next
                // showShare call has no link to report.
                shareUrl = null;
            }
            break;
            // Auth outcomes from the listener callbacks' non-share, non-authorizing branch: arg1 1
            // is success, 2 is error and 3 is cancel. Each shows a notification that is removed
            // after 2000 ms.
            case 2: {
                // 成功或者失败
                int resultCode = msg.arg1;
                if (resultCode == 1) {//成功
                    showNotification(2000, context.getString(R.string.auth_success));
                } else if (resultCode == 2) {//失败
                    // In the error path obj is the Throwable from onError, so the exception's
                    // simple class name picks the text; unknown exceptions fall back to
                    // auth_error.
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)) {
                        showNotification(2000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        showNotification(2000, "GooglePlusClientNotExistException");
                    } else if ("QQClientNotExistException".equals(expName)) {
                        showNotification(2000, "QQClientNotExistException");
                    } else {
                        showNotification(2000, context.getString(R.string.auth_error));
                    }

                } else if (resultCode == 3) {//取消授权

                    showNotification(2000, context.getString(R.string.auth_cancle));
                }
            }
            break;
            // Delayed removal scheduled by showNotification, with the NotificationManager in obj
            // and the notification id in arg1.
            case 3: {
                // 移除通知
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;
        }
        // Returning false leaves the message marked as not consumed, whichever case ran.
        return false;
    }


    // 执行分享
    public void shareByPlatform(int flag, String path,
                                String content, String fileurl) {
        // Sends a share to one platform chosen by flag: 1 WechatMoments, 2 Wechat, 3 SinaWeibo, 4
        // QZone, 5 QQ, 6 Email, 7 ShortMessage. Flag 8 copies path to the clipboard instead. path
        // is the link, content the text, and fileurl an optional image URL. Callers pass 1 through
        // 8, because every other flag reaches the block that reads snsType.
        Platform.ShareParams sp = null;
        Platform snsType = null;
        switch (flag) {
            case 1:
                sp = new Platform.ShareParams(WechatMoments.NAME);
                snsType = ShareSDK.getPlatform(WechatMoments.NAME);
                // The singleton becomes the platform's listener, so results flow through
                // onComplete, onError or onCancel into handleMessage. This also replaces any
                // listener that shareToWeChat left on Wechat.
                snsType.setPlatformActionListener(this);
                break;
            case 2:
                sp = new Platform.ShareParams(Wechat.NAME);
                snsType = ShareSDK.getPlatform(Wechat.NAME);
                snsType.setPlatformActionListener(this);
                break;
            case 3:
                sp = new Platform.ShareParams(SinaWeibo.NAME);
                snsType = ShareSDK.getPlatform(SinaWeibo.NAME);
                snsType.setPlatformActionListener(this);
                break;
            case 4:
                sp = new Platform.ShareParams(QZone.NAME);
                snsType = ShareSDK.getPlatform(QZone.NAME);
                snsType.setPlatformActionListener(this);
                break;
            case 5:
                sp = new Platform.ShareParams(QQ.NAME);
                snsType = ShareSDK.getPlatform(QQ.NAME);
                snsType.setPlatformActionListener(this);
                break;
            case 6:
                sp = new Platform.ShareParams(Email.NAME);
                snsType = ShareSDK.getPlatform(Email.NAME);
                snsType.setPlatformActionListener(this);
                break;
            case 7:
                sp = new Platform.ShareParams(ShortMessage.NAME);
                snsType = ShareSDK.getPlatform(ShortMessage.NAME);
                snsType.setPlatformActionListener(this);
                break;
            // Copies only the link, while the copy-link actions in the showShare methods copy the
            // text and the link together.
            case 8:
                //复制链接
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), path);
                // 将ClipData内容放到系统剪贴板里。
                clip.setPrimaryClip(mClipData);
                ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
            default:
                break;
        }

        // text

        if (flag != 8)
        {
            // From here on every setting depends on the platform name, so new platforms need
            // matching branches both here and in the showShare callbacks.
            String name = snsType.getName();
            // These four platforms take content as a title, but the shareTitle assignment further
            // down replaces it.
            if (Email.NAME.equals(name) || ShortMessage.NAME.equals(name)
                    || QZone.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                sp.setTitle(content);
            }
            if (QZone.NAME.equals(name)) {
                sp.setTitleUrl(path + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                sp.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                // Uses the base URL from ServerConfig as QZone's site URL, next to the app name as
                // site label.
                sp.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
            }
            if (QQ.NAME.equals(name)) {
                sp.setTitleUrl(path);
            }
            // text
            if (StringUtils.isEmpty(content)) {
                // Same default text as shareToWeChat, built from three resource strings when
                // content is null or empty.
                content = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
            }


            sp.setText(content);
            if (SinaWeibo.NAME.equals(name)) {
                sp.setText(content + " " + path);
            }
            if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                // Both WeChat targets receive the link as the page URL, which the webpage share
                // type set below relies on.
                sp.setUrl(path);
            }
            if (ShortMessage.NAME.equals(snsType.getName())) {
                // The image URL is cleared for SMS and email here, but the image step below runs
                // afterwards and can still attach one.
                sp.setImageUrl(null);
            } else if (Email.NAME.equals(snsType.getName())) {
                sp.setImageUrl(null);
            }

            // images

            if (flag != 9) {
                if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                    // WeChat and Moments are sent as a webpage card; flag is always 1 to 7 at this
                    // point, so this check always passes.
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                }
            }

            if ((!StringUtils.isEmpty(fileurl) && URLUtil.isHttpUrl(fileurl)
                    || URLUtil.isHttpsUrl(fileurl))) {
                sp.setImageUrl(fileurl);
            } else if (!StringUtils.isEmpty(imagePath)&&(new File(imagePath).exists())) {
                sp.setImagePath(imagePath);
            }
            // 设置标题
            sp.setTitle(shareTitle);


            // The outcome arrives asynchronously through the listener set in the switch above.
            snsType.share(sp); // 执行分享
        }


    }


    /**
     * Prepares a share from a page in an android.webkit.WebView and sends it through
     * shareByPlatform with sharetype as the flag. It stores the web view for the result
     * notification, normalises the image URL and link, and requires a usable title; without one it
     * only shows the share_title_no toast. It also configures an OnekeyShare object and may write
     * the fallback icon.
     */
    public void showShareForWebView(String text, String title, String imagePath, String imageurl, String initUrl, int sharetype, android.webkit.WebView webView) {

        // Stored before the context check, so even an early return changes which page later
        // results are sent to.
        this.webView = webView;
        if (context == null) {
            return;
        }
        // Nulls become empty strings so the emptiness checks and the string operations below do
        // not need null guards.
        if (imagePath == null) {
            imagePath = "";
        }
        if (imageurl == null) {
            imageurl = "";
        }
        Logger.verbose("showShare-->text", "" + text);
        Logger.verbose("showShare-->title", "" + title);

        Logger.debug("imageUrl", "imagePath--:imagePath:" + imagePath);
        Logger.debug("imageUrl", "imageUrl--:imageUrl:" + imageurl);
        if (!StringUtils.isEmpty(imageurl)&&imageurl.contains("?")){
            imageurl = imageurl.substring(0,imageurl.indexOf("?"));
        }
        // Only URLs that contain both "http:" and "newaircloud" are switched to https; every
        // "http:" in the string is replaced.
        if (!StringUtils.isEmpty(imageurl)&&imageurl.contains("http:")&&imageurl.contains("newaircloud")){
            Logger.debug("imageUrl", "imageUrl-444-:imageUrl:" + imageurl);
            imageurl=imageurl.replace("http:","https:");
            Logger.debug("imageUrl", "imageUrl-555-:imageUrl:" + imageurl);
        }
        String shareurl = "";
        if (initUrl != null) {
            shareurl = initUrl;
        }
        // finalUrl is the cleaned image URL and finalUrl2 the cleaned link, which also becomes
        // shareUrl for handleMessage.
        String finalUrl = StringUtils.cleanText(imageurl);
        String finalUrl2 = StringUtils.cleanText(shareurl);
        shareUrl = finalUrl2;

        // Rejects an empty title and the literal text "null" in any letter case, so an unset value
        // read from the page is not shared as a title.
        if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("null")) {
            // A title that contains "%" is kept as is, while all others go through cleanText; the
            // X5 variant always cleans.
            final String finalTitle = !title.contains("%") ? StringUtils.cleanText(title) : title;
            shareTitle=finalTitle;
            OnekeyShare oks = new OnekeyShare();
            // The fallback icon is used when there is neither an image path nor an image URL, or
            // when the isShareImageOnlyAppIcon resource reads "yes" in any letter case.
            if ((TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(finalUrl)) || (ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES"))) {
                // The icon is written under AppPaths.rootPath in a share_image folder, and its
                // path goes into the imagePath field for shareByPlatform and the callback.
                String imageFolder = AppPaths.rootPath + "/share_image/";
                String iconPath = imageFolder + "share_icon_invite.png";
                this.imagePath = iconPath;
                File folder = new File(imageFolder);
                folder.mkdirs();
                File file = new File(iconPath);
                // The old file is deleted first so the PNG is always rewritten from the current
                // drawable.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                    Bitmap image = null;
                    image = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon);
                    // When isShareImageUseNewShareIcon is true, new_share_icon replaces the app
                    // icon that was decoded just before.
                    if (this.context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        image = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    // The quality value 100 does not matter for PNG, which Android writes
                    // losslessly.
                    image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Logger.debug("imageUrl", "imagePath--:iconPath:" + iconPath);
                oks.setImagePath(iconPath);
            }

            // Adds a copy-link entry with its own logo and label to the OnekeyShare panel.
            Bitmap bp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo_share_copylink);
            String textToLogo = this.context.getResources().getString(R.string.logo_share_copylink);
            final String contentText = text + "\n" + finalUrl2;
            oks.setCustomerLogo(bp, textToLogo,
                    new View.OnClickListener() {

                        @Override
                        @SuppressLint("NewApi")
                        public void onClick(View arg0) {
                            // 分享到复制链接
                            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), contentText);
                            // 将ClipData内容放到系统剪贴板里。
                            clip.setPrimaryClip(mClipData);
                            ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                            try {
                                // Copy-link is tracked with channel "8", the same number the flag
                                // uses for copying; failures are ignored.
                                EventModel.getInstance().postEvent(articleId, articleTitle, articleUrl, "8",null);
                                EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink("" + articleId, "", "", finalTitle, contentText);
                            } catch (Exception e) {

                            }
                        }

                    });
            // When OnekeyShare invokes it, this callback rebuilds the parameters much as
            // shareByPlatform does, without applying shareTitle. It then shares again on the
            // platform chosen by sharetype, not on the platform it was passed.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // 修改新浪的内容
                    String name = platform.getName();
                    String cont = text;
                    String path = finalUrl2;
                    Logger.verbose("text", cont);
                    Logger.verbose("finalUrl2", finalUrl2);
                    if (Email.NAME.equals(name) || ShortMessage.NAME.equals(name)
                            || QZone.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                        paramsToShare.setTitle(cont);
                    }
                    Logger.verbose("text", cont);

                    // Always uses the imagePath field, which is null if no fallback icon has ever
                    // been written.
                    paramsToShare.setImagePath(ShareManager2.this.imagePath);
                    if (QZone.NAME.equals(name)) {
                        paramsToShare.setTitleUrl(path + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                        paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                        paramsToShare.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
                    }
                    if (QQ.NAME.equals(name)) {
                        paramsToShare.setTitleUrl(path);
                    }
                    paramsToShare.setText(cont);
                    if (SinaWeibo.NAME.equals(name)) {
                        paramsToShare.setText(cont + " " + path);
                    }
                    if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {

                        paramsToShare.setUrl(path);
                    }

                    if (ShortMessage.NAME.equals(platform.getName())) {
                        paramsToShare.setImageUrl(null);
                    }

                    // 去除短信和邮箱的短信
                    else if (Email.NAME.equals(platform.getName())) {
                        paramsToShare.setImageUrl(null);
                    }

                    if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {

                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    }
                    // Same flag numbering as shareByPlatform; each case also makes the singleton
                    // the listener so results reach handleMessage.
                    Platform snsType = null;
                    switch (sharetype) {
                        case 1:
                            snsType = ShareSDK.getPlatform(WechatMoments.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 2:
                            snsType = ShareSDK.getPlatform(Wechat.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 3:
                            snsType = ShareSDK.getPlatform(SinaWeibo.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 4:
                            snsType = ShareSDK.getPlatform(QZone.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 5:
                            snsType = ShareSDK.getPlatform(QQ.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 6:
                            snsType = ShareSDK.getPlatform(Email.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 7:
                            snsType = ShareSDK.getPlatform(ShortMessage.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        // Copies contentText, the text plus the link, and tracks it like the
                        // copy-link logo does.
                        case 8:
                            //复制链接
                            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), contentText);
                            // 将ClipData内容放到系统剪贴板里。
                            clip.setPrimaryClip(mClipData);
                            ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                            try {
                                EventModel.getInstance().postEvent(articleId, articleTitle, articleUrl, "8",null);
                                EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink("" + articleId, "", "", finalTitle, contentText);
                            } catch (Exception e) {

                            }
                        default:
                            break;
                    }

                }
            });

            // setSilent(false) and the singleton as callback make any OnekeyShare-driven result
            // use the same listener path as direct shares.
            oks.setSilent(false);
            oks.setCallback(ShareManager2.this);
            // The share is sent here directly: finalUrl2 is the link, text the content and
            // finalUrl the image URL, with sharetype as the flag.
            shareByPlatform(sharetype, finalUrl2, text, finalUrl);
        } else {
            // No title means no share; only the share_title_no toast appears and the listener is
            // never involved.
            ToastUtil.show(this.context,ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
        }
    }

    /**
     * Same flow as showShareForWebView for a Tencent X5 WebView, which is kept for the result
     * notification. The title is always passed through cleanText here, even when it contains "%".
     */
    public void showShareForTbsWebView(String text, String title, String imagePath, String imageurl, String initUrl, int sharetype, WebView tbsWebView) {

        // Set before the context check, like the webkit variant.
        this.tbsWebView = tbsWebView;
        if (context == null) {
            return;
        }
        if (imagePath == null) {
            imagePath = "";
        }
        if (imageurl == null) {
            imageurl = "";
        }
        Logger.verbose("showShare-->text", "" + text);
        Logger.verbose("showShare-->title", "" + title);

        Logger.debug("imageUrl", "imagePath--:imagePath:" + imagePath);
        Logger.debug("imageUrl", "imageUrl--:imageUrl:" + imageurl);
        // Same image URL handling as the webkit variant: drop the query, then switch to https for
        // matching URLs.
        if (!StringUtils.isEmpty(imageurl)&&imageurl.contains("?")){
            imageurl = imageurl.substring(0,imageurl.indexOf("?"));
        }
        if (!StringUtils.isEmpty(imageurl)&&imageurl.contains("http:")&&imageurl.contains("newaircloud")){
            Logger.debug("imageUrl", "imageUrl-444-:imageUrl:" + imageurl);
            imageurl=imageurl.replace("http:","https:");
            Logger.debug("imageUrl", "imageUrl-555-:imageUrl:" + imageurl);
        }
        String shareurl = "";
        if (initUrl != null) {
            shareurl = initUrl;
        }
        String finalUrl = StringUtils.cleanText(imageurl);
        String finalUrl2 = StringUtils.cleanText(shareurl);
        // Written before the title check, so the link is kept even when the method ends with the
        // no-title toast.
        shareUrl = finalUrl2;
        if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("null")) {
            // Unlike the webkit variant, titles containing "%" are also cleaned.
            final String finalTitle = StringUtils.cleanText(title);
            shareTitle = finalTitle;
            OnekeyShare oks = new OnekeyShare();
            // Same fallback icon rule and file location as the webkit variant; the file is
            // rewritten on each call that uses it.
            if ((TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(finalUrl)) || (ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES"))) {
                String imageFolder = AppPaths.rootPath + "/share_image/";
                String iconPath = imageFolder + "share_icon_invite.png";
                this.imagePath = iconPath;
                File folder = new File(imageFolder);
                folder.mkdirs();
                File file = new File(iconPath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                    Bitmap image = null;
                    image = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon);
                    if (this.context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        image = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Logger.debug("imageUrl", "imagePath--:iconPath:" + iconPath);
                oks.setImagePath(iconPath);
            }

            Bitmap bp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo_share_copylink);
            String textToLogo = this.context.getResources().getString(R.string.logo_share_copylink);
            // Text and link joined by a newline, used by both copy-link paths below.
            final String contentText = text + "\n" + finalUrl2;
            oks.setCustomerLogo(bp, textToLogo,
                    new View.OnClickListener() {

                        @Override
                        @SuppressLint("NewApi")
                        public void onClick(View arg0) {
                            // 分享到复制链接
                            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), contentText);
                            // 将ClipData内容放到系统剪贴板里。
                            clip.setPrimaryClip(mClipData);
                            ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                            try {
                                EventModel.getInstance().postEvent(articleId, articleTitle, articleUrl,"8", null);
                                EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink("" + articleId, "", "", finalTitle, contentText);
                            } catch (Exception e) {

                            }
                        }

                    });
            // Same per-platform rebuild as the webkit callback, sharing again on the sharetype
            // platform with the singleton as listener.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // 修改新浪的内容
                    String name = platform.getName();
                    String cont = text;
                    String path = finalUrl2;
                    Logger.verbose("text", cont);
                    Logger.verbose("finalUrl2", finalUrl2);
                    if (Email.NAME.equals(name) || ShortMessage.NAME.equals(name)
                            || QZone.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                        paramsToShare.setTitle(cont);
                    }
                    Logger.verbose("text", cont);
                    paramsToShare.setImagePath(ShareManager2.this.imagePath);

                    if (QZone.NAME.equals(name)) {
                        paramsToShare.setTitleUrl(path + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                        paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                        paramsToShare.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
                    }
                    if (QQ.NAME.equals(name)) {
                        paramsToShare.setTitleUrl(path);
                    }
                    paramsToShare.setText(cont);
                    if (SinaWeibo.NAME.equals(name)) {
                        paramsToShare.setText(cont + " " + path);
                    }
                    if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                        paramsToShare.setUrl(path);
                    }

                    if (ShortMessage.NAME.equals(platform.getName())) {
                        paramsToShare.setImageUrl(null);
                    }

                    // 去除短信和邮箱的短信
                    else if (Email.NAME.equals(platform.getName())) {
                        paramsToShare.setImageUrl(null);
                    }
                    if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {

                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    }
                    Platform snsType = null;
                    switch (sharetype) {
                        case 1:
                            snsType = ShareSDK.getPlatform(WechatMoments.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare);// 执行分享
                            break;
                        case 2:
                            snsType = ShareSDK.getPlatform(Wechat.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 3:
                            snsType = ShareSDK.getPlatform(SinaWeibo.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 4:
                            snsType = ShareSDK.getPlatform(QZone.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 5:
                            snsType = ShareSDK.getPlatform(QQ.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 6:
                            snsType = ShareSDK.getPlatform(Email.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 7:
                            snsType = ShareSDK.getPlatform(ShortMessage.NAME);
                            snsType.setPlatformActionListener(ShareManager2.this);
                            snsType.share(paramsToShare); // 执行分享
                            break;
                        case 8:
                            //复制链接
                            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), contentText);
                            // 将ClipData内容放到系统剪贴板里。
                            clip.setPrimaryClip(mClipData);
                            ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                            try {
                                EventModel.getInstance().postEvent(articleId, articleTitle, articleUrl, "8",null);
                                EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink("" + articleId, "", "", finalTitle, contentText);
                            } catch (Exception e) {

                            }
                        default:
                            break;
                    }

                }
            });

            oks.setSilent(false);
            oks.setCallback(ShareManager2.this);
            // Sends the share directly, with the same arguments as the webkit variant.
            shareByPlatform(sharetype, finalUrl2, text, finalUrl);
        } else {
            ToastUtil.show(this.context,ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
        }
    }



    //取消分享
    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled share becomes a what=1 message with the share_cancel text, after the channel
        // codes are set for tracking. Other non-authorizing actions become an auth-cancel (what 2,
        // arg1 3). An authorizing action sends a message with what 0, which handleMessage ignores.
        Logger.debug("onCancel", "onCancel:" + action);
        Message msg = new Message();
        if (action != Platform.ACTION_AUTHORIZING) {
            if (action!= Platform.ACTION_SHARE) {
                // 成功或者失败
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
            }else {
                // Channel codes are chosen before the message is queued, so handleMessage reports
                // this platform.
                setChannelCodes(platform);
                msg.what = 1;
                msg.obj = context.getString(R.string.share_cancel);
            }
        }
        // Handing the message to UIHandler with this as callback runs handleMessage there, which
        // shows toasts and calls the web views.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        Message msg = new Message();
        if (action != Platform.ACTION_AUTHORIZING) {
            if (action!= Platform.ACTION_SHARE) {
                // 成功或者失败
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
            }else {
                setChannelCodes(platform);
                res.size();
                msg.what = 1;
                msg.obj = context.getString(R.string.share_success);
                // getLoginAccount reads and parses the cache on each call, so it runs twice here
                // when the user is logged in.
                if (ReaderApplication.getInstace().isLogins && getLoginAccount() != null) {
                    UserInfoManager.getInstance().commitUserBehavior("4", "" + articleId);
                    UserInfoManager.getInstance().fetchUserBaseInfo("" + getLoginAccount().getUid());
                }
            }
        } else {
            // Authorization success goes through case 1 only to show the toast, since the text
            // matches none of the share result strings.
            msg.what = 1;
            msg.obj = context.getString(R.string.auth_success);
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger.debug("onError", "onError:" + action + "，throwable：" + t.getMessage());
        Message msg = new Message();
        if (action != Platform.ACTION_AUTHORIZING) {
            if (action!= Platform.ACTION_SHARE) {
                // 成功或者失败
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = action;
                // The throwable is attached so case 2 can pick a text from the exception's class
                // name.
                msg.obj = t;
            }else {
                msg.what = 1;
                // For example, a failed WeChat share with no com.tencent.mm package yields
                // share_error_not_install_wechat. That text is not share_error, so handleMessage
                // only toasts it and notifies no page.
                if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                        msg.obj = context.getString(R.string.share_error_not_install_wechat);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                } else if (platform.getName().equals(QQ.NAME)) {
                    // QQ uses the same rule with the com.tencent.mobileqq package.
                    if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                        msg.obj = context.getString(R.string.share_error_not_install_qq);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    // Weibo uses the same rule with the com.sina.weibo package.
                    if (!AppUtils.isAppInstalled(context, "com.sina.weibo")) {
                        msg.obj = context.getString(R.string.share_error_not_install_sina);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                } else {
                    msg.obj = context.getString(R.string.share_error);
                }
            }
        } else {
            // Authorization errors go through case 1 and show auth_error as a toast only.
            msg.what = 1;
            msg.obj = context.getString(R.string.auth_error);
        }
        // Queued like the other callbacks, so handleMessage handles the error the same way.
        UIHandler.sendMessage(msg, this);
    }
}
