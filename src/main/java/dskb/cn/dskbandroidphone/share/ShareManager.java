/*
 * Builds share requests for news items through ShareSDK and routes each result back into the app.
 * Callers first store article identifiers with setShareContent, then either open the OnekeyShare
 * menu (shareWebLink, shareWithOneKey) or share straight to one Platform (shareToPlatform,
 * shareImage), with per-platform ShareParams filled in a customize callback or directly. ShareSDK
 * reports outcomes to onComplete, onError and onCancel. These map the platform to tracking codes
 * and post a Message through UIHandler to handleMessage, which shows toasts, records analytics and
 * calls JavaScript in the stored WebView. One shared instance holds the fields that link these
 * steps, so a later share overwrites what an earlier one left behind.
 */
package dskb.cn.dskbandroidphone.share;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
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
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Acts as the ShareSDK action listener and also as the Handler.Callback for its own messages, so a
 * result travels from a listener method through UIHandler to handleMessage on the same object.
 */
public class ShareManager implements PlatformActionListener, Handler.Callback {
    /**
     * Text for the current share. shareToPlatform fills it with a default sentence built from
     * share_left_text, app_name and share_right_text when the caller's text is empty. The
     * shareWebLink customize callback does the same when a platform is picked.
     */
    private String shareText;
    /**
     * Link of the share in progress. It is passed to trackShare and to the page result.
     * handleMessage sets it back to null after each what 1 message, so it only holds for one
     * result.
     */
    private String shareRecordId;
    /**
     * Page that receives the xkyShareNotify call in handleMessage. Only shareWebLink and
     * shareWithOneKey assign it, and it is not cleared, so it stays in place for later shares
     * until one of them replaces it.
     */
    private WebView webView;

    private boolean shareEnabled = false;
    private String shareCallbackTag = "";

    /**
     * volatile so the double-checked locking in getInstance does not give another thread a
     * reference before the constructed object is visible to it.
     */
    private static volatile ShareManager instance;

    /**
     * Context from the first getInstance call. It is used for resources, toasts, the clipboard and
     * system services, and the share methods return early when it is null.
     */
    private Context context;

    private ShareManager() {
    }

    @SuppressWarnings("deprecation")
    private ShareManager(Context context) {
        this.context = context;
        initShareSdk();
    }

    /**
     * Lazily creates the single instance. The context argument only matters on the first call;
     * later calls return the existing object and ignore the context they pass.
     */
    public static ShareManager getInstance(Context context) {
        if (null == instance) {
            synchronized (ShareManager.class) {
                if (null == instance) {
                    // Constructing the instance also runs initShareSdk, so SDK setup happens once,
                    // on first use.
                    instance = new ShareManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Article identifiers stored by setShareContent and read by the copy-link action, trackShare
     * and handleMessage. They are not reset between shares, so a share made without calling
     * setShareContent first reports the previous article.
     */
    public String shareUrl, articleId, columnId, channelId;
    /**
     * Code passed to EventModel and EventTracker for the platform of the last share that completed
     * or was cancelled. setPlatformCode sets it.
     */
    public String platformCode;
    /**
     * Code passed to StringUtils.buildShareResult for the page callback. setPlatformCode sets it
     * alongside platformCode.
     */
    private String resultCode;
    /**
     * Label passed to DataAnalysisManager.trackArticleShare. It starts as other and is overwritten
     * by setPlatformCode.
     */
    private String shareSource = "other";

    /**
     * Only stores the identifiers that later callbacks report; it does not start a share.
     */
    public void setShareContent(String shareUrl, String articleId,
                                String columnId, String channelId) {
        this.shareUrl = shareUrl;
        this.articleId = articleId;
        this.columnId = columnId;
        this.channelId = channelId;
    }

    /**
     * 设置分享选项参数
     */
    public void setShareOptions(boolean shareEnabled, String shareCallbackTag) {
        this.shareEnabled = shareEnabled;
        this.shareCallbackTag = shareCallbackTag;
    }

    /**
     * Compares the platform name against each SDK platform class and sets three values together.
     * For example, QQ gives platformCode 3, resultCode 5 and shareSource qq. A null platform, or a
     * name that matches no branch, leaves all three fields as they were.
     */
    public void setPlatformCode(Platform platform) {
        if (null != platform) {
            if (ShortMessage.NAME.equals(platform.getName())) {
                platformCode = "6";
                resultCode = "7";
                shareSource = "other";

            } else if (Email.NAME.equals(platform.getName())) {
                platformCode = "7";
                resultCode = "6";
                shareSource = "other";
            } else if (Wechat.NAME.equals(platform.getName())) {
                platformCode = "1";
                resultCode = "2";
                shareSource = "wechat";
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                platformCode = "2";
                resultCode = "1";
                shareSource = "moments";
            } else if (QQ.NAME.equals(platform.getName())) {
                platformCode = "3";
                resultCode = "5";
                shareSource = "qq";
            } else if (QZone.NAME.equals(platform.getName())) {
                platformCode = "4";
                resultCode = "4";
                shareSource = "qzone";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                platformCode = "5";
                resultCode = "3";
                shareSource = "weibo";
            }else if (Facebook.NAME.equals(platform.getName())){
                platformCode = "9";
                shareSource = "other";
            }
        }
    }

    /**
     * 执行图文分享操作
     *
     * @param text    分享文本
     * @param title   分享标题
     * @param path    分享图片路径
     * @param url     分享图片链接
     * @param finalUrl 分享链接
     * @param w    用于回调分享结果的WebView
     */
    public void shareWebLink(String text, String title, String path,
                             String url, final String finalUrl, WebView w) {
        // These fields are stored before the context check, so they change even when the method
        // then returns early.
        this.webView = w;
        shareText = text;
        shareRecordId = finalUrl;
        // The title goes into a static slot on EventTracker.NewsContext, which onComplete later
        // passes to trackShare.
        EventTracker.NewsContext.objectName = title;

        if (context == null) {
            return;
        }

        // Text used by the copy-link entry and by ShortMessage and Email. For example, title Flood
        // and link L give Flood, a line break, then L. It is final so the anonymous classes below
        // can capture it.
        final String shareContent = title + "\n" + finalUrl;

        // A null path becomes empty so the TextUtils checks below treat it as absent.
        if (path == null) {
            path = "";
        }

        // An empty title, or the literal text null in any case, skips the share entirely and shows
        // the share_title_no toast instead.
        if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("null")) {
            final OnekeyShare oks = new OnekeyShare();


            // The url is used as the image link only when it is http or https. Otherwise a
            // non-empty local path is used, and when neither is given the icon block below
            // supplies one.
            if (!TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                oks.setImageUrl(url);
            } else if (!TextUtils.isEmpty(path))
                oks.setImagePath(path);

            // Uses the app icon when there is neither a path nor a url, or when the
            // isShareImageOnlyAppIcon string reads YES in any letter case. In either case the icon
            // file's path is then set as the image path.
            if (((TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) ? true : false)
                    || ReaderApplication.getInstace().getResources()
                    .getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
                // The icon is written to share_image/share_icon.png under AppPaths.rootPath.
                // mkdirs creates the folder when it is missing and returns false without error
                // when it already exists.
                File file_dir = new File(AppPaths.rootPath + "/share_image/");
                String file_name = AppPaths.rootPath + "/share_image/" + "share_icon.png";
                file_dir.mkdirs();

                File f = new File(file_name);
                // A missing file is created and filled. An existing file is deleted and rewritten,
                // so the PNG on disk follows the current isShareImageUseNewShareIcon setting.
                // Write errors are only printed.
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                        Bitmap bitmap = BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.icon);
                        // When the isShareImageUseNewShareIcon flag is true, new_share_icon
                        // replaces the default icon bitmap before it is compressed to PNG.
                        if(context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                            bitmap = BitmapFactory.decodeResource(
                                    context.getResources(), R.drawable.new_share_icon);
                        }
                        java.io.FileOutputStream out = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        f.delete();
                        f.createNewFile();
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                        if(context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                            bitmap = BitmapFactory.decodeResource(
                                    context.getResources(), R.drawable.new_share_icon);
                        }
                        java.io.FileOutputStream out = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                oks.setImagePath(file_name);
            }

            // Adds a copy-link entry to the share menu, using the logo_share_copylink bitmap and
            // label.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
            String logoName = context.getResources().getString(R.string.logo_share_copylink);
            oks.setCustomerLogo(bmp, logoName,
                    new View.OnClickListener() {
                        @SuppressLint("NewApi")
                        public void onClick(View v) {

                            // Copying puts shareContent on the clipboard, labelled with the app
                            // name, and then confirms with a toast.
                            ClipboardManager clipboardManager = (ClipboardManager) context
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name),
                                    shareContent);
                            clipboardManager.setPrimaryClip(clipData);

                            String copyTip = ReaderApplication.getInstace().getResources()
                                    .getString(R.string.share_title_already_copy);
                            ToastUtil.show(context, copyTip);
                            // Reports the copy with event code 8 and a trackCopyLink call. Any
                            // exception from these two calls is swallowed, so the analytics call
                            // below still runs.
                            try {
                                EventModel.getInstance().postEvent(articleId,
                                        columnId, channelId, "8", null);

                                EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink(
                                        articleId + "", articleId + "", shareUrl, title, finalUrl);
                            } catch (Exception e) {
                            }

                            // No platform is chosen for a copy, so this passes whatever
                            // shareSource the last setPlatformCode call left.
                            DataAnalysisManager.getInstance().trackArticleShare(shareUrl, articleId, shareSource);
                        }
                    });
            // OnekeyShare calls this after the user picks a platform, so each target can get its
            // own fields on top of the params set above.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, ShareParams paramsToShare) {
                    Platform.ShareParams sp = paramsToShare;
                    String platformName = platform.getName();


                    Logger.info("title", title + "");
                    Logger.info("text", shareText + "");
                    Logger.info("finalUrl2", finalUrl + "");

                    // Email and ShortMessage get the title; their text is set further down.
                    if (Email.NAME.equals(platformName) || (ShortMessage.NAME.equals(platformName)))
                        sp.setTitle(title);
                    // When the caller gave no text, the field is given the default sentence.
                    // Because the field itself is changed, the fallback also stays for later reads
                    // until the next share method sets shareText again.
                    if (StringUtils.isEmpty(text)) {
                        shareText = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name)
                                + context.getResources().getString(R.string.share_right_text);
                    }
                    // QZone: with no caller text, only the title is sent, as text. Otherwise title
                    // and shareText are sent separately. The title link, the site name, the site
                    // url from ServerConfig and a non-empty image url are added in both cases.
                    if (QZone.NAME.equals(platformName)) {
                        if (StringUtils.isEmpty(text))
                            sp.setText(title);
                        else {
                            sp.setTitle(title);
                            sp.setText(shareText);
                        }
                        sp.setTitleUrl(finalUrl);
                        sp.setSite(ReaderApplication.getInstace().getResources()
                                .getString(R.string.app_name));
                        sp.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }
                    if (QQ.NAME.equals(platformName)) {
                        sp.setTitle(title);
                        sp.setText(shareText);
                        sp.setTitleUrl(finalUrl);
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }

                    // SinaWeibo gets a single text made of the title, a space and the link.
                    if (SinaWeibo.NAME.equals(platformName)) {
                        sp.setText(title + " " + finalUrl);
                    }

                    if (Wechat.NAME.equals(platformName)) {
                        sp.setTitle(title);
                        if (!StringUtils.isEmpty(text))
                            sp.setText(text);
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }

                    if (WechatMoments.NAME.equals(platformName)) {
                        sp.setTitle(title);
                        sp.setText(shareText);
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }

                    // Both WeChat targets share as a web page pointing at finalUrl. This block
                    // runs after their own branches, so the type set here is the one that applies.
                    if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
                        sp.setUrl(finalUrl);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }

                    // ShortMessage and Email send title and link as plain text and clear the image
                    // url.
                    if (ShortMessage.NAME.equals(platform.getName())) {
                        sp.setText(shareContent);
                        sp.setImageUrl(null);
                    }
                    if (Email.NAME.equals(platform.getName())) {
                        sp.setText(shareContent);
                        sp.setImageUrl(null);
                    }

                    // Facebook text is the title plus the link. Its url comes from shareRecordId,
                    // which holds finalUrl unless another share has since replaced or cleared it.
                    if (Facebook.NAME.equals(platform.getName())) {
                        sp.setText(title + " " + finalUrl);
                        sp.setUrl(shareRecordId);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }
                }
            });
            // Facebook stays in the menu only when the isShowFacebook string is exactly 1; any
            // other value hides it.
            if(!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowFacebook))){
                oks.addHiddenPlatform(Facebook.NAME);
            }
            oks.setSilent(false);
            // Routes results to onComplete, onError and onCancel on this object.
            oks.setCallback(this);
            oks.show(context);
        } else {
            // Reached for an empty title or one reading null; nothing is shared.
            String noTitleTip = ReaderApplication.getInstace().getResources()
                    .getString(R.string.share_title_no);
            ToastUtil.show(context, noTitleTip);
            return;
        }
    }

    /**
     * 分享到单一平台
     *
     * @param text               分享文本
     * @param title              分享标题
     * @param path               分享图片路径
     * @param url                分享图片链接
     * @param finalUrl            分享链接
     * @param platform           分享渠道
     */
    public void shareToPlatform(String text, String title, String path, String url,
                                String finalUrl, Platform platform) {
        // Unlike shareWebLink, this leaves webView untouched, so a page stored by an earlier menu
        // share may still receive this result in handleMessage.
        shareText = text;
        shareRecordId = finalUrl;
        EventTracker.NewsContext.objectName = title;

        if (context == null) {
            return;
        }

        if (path == null) {
            path = "";
        }

        // Empty text is replaced with the default sentence before any branch runs, and shareText
        // is kept in step with it.
        if (StringUtils.isEmpty(text)) {
            text = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name)
                    + context.getResources().getString(R.string.share_right_text);
            shareText = text;
        }

        if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("null")) {
            // Params are built directly instead of through OnekeyShare, so no menu or copy-link
            // entry appears. The type starts as a web page.
            ShareParams sp = new ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);

            // Uses the same icon fallback as shareWebLink. Here the icon path is the only image
            // path ever set, because the caller's path is not passed on.
            if (((TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) ? true : false)
                    || ReaderApplication.getInstace().getResources()
                    .getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
                File file_dir = new File(AppPaths.rootPath + "/share_image/");
                String file_name = AppPaths.rootPath + "/share_image/" + "share_icon.png";
                file_dir.mkdirs();

                File f = new File(file_name);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                        if(context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                            bitmap = BitmapFactory.decodeResource(
                                    context.getResources(), R.drawable.new_share_icon);
                        }
                        java.io.FileOutputStream out = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        f.delete();
                        f.createNewFile();
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                        if(context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                            bitmap = BitmapFactory.decodeResource(
                                    context.getResources(), R.drawable.new_share_icon);
                        }
                        java.io.FileOutputStream out = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                sp.setImagePath(file_name);

            }
            // QZone gets the same fields as in the menu flow: the title link, site name, site url
            // and a non-empty image url.
            if (QZone.NAME.equals(platform.getName())) {
                if (StringUtils.isEmpty(text))
                    sp.setText(title);
                else {
                    sp.setTitle(title);
                    sp.setText(shareText);
                }
                sp.setTitleUrl(finalUrl);
                sp.setSite(ReaderApplication.getInstace().getResources()
                        .getString(R.string.app_name));
                sp.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
                if (!TextUtils.isEmpty(url))
                    sp.setImageUrl(url);
            }
            if (QQ.NAME.equals(platform.getName())) {
                sp.setTitle(title);
                sp.setText(shareText);
                sp.setTitleUrl(finalUrl);
                if (!TextUtils.isEmpty(url))
                    sp.setImageUrl(url);
            }
            // SinaWeibo also gets a non-empty image url here; the menu flows do not set one for
            // it.
            if (SinaWeibo.NAME.equals(platform.getName())) {
                sp.setText(title + " " + finalUrl);
                if (!TextUtils.isEmpty(url))
                    sp.setImageUrl(url);

            }
            // Email here sends only the link as text, not the title plus the link used in the menu
            // flows. ShortMessage additionally sets the title.
            if (Email.NAME.equals(platform.getName())) {
                sp.setText(finalUrl);
                sp.setImageUrl(null);
            }
            if (ShortMessage.NAME.equals(platform.getName())) {
                sp.setTitle(title);
                sp.setText(finalUrl);
                sp.setImageUrl(null);
            }

            if (Wechat.NAME.equals(platform.getName())) {
                sp.setTitle(title);
                if (!StringUtils.isEmpty(text))
                    sp.setText(text);
                if (!TextUtils.isEmpty(url))
                    sp.setImageUrl(url);
            }

            if (WechatMoments.NAME.equals(platform.getName())) {
                sp.setTitle(title);
                sp.setText(text);
                if (!TextUtils.isEmpty(url))
                    sp.setImageUrl(url);
            }

            // Both WeChat targets get the web-page type and the page link after their own
            // branches.
            if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setUrl(finalUrl);
            }

            // Registers this object as the listener before sharing, so the result reaches
            // onComplete, onError or onCancel.
            platform.setPlatformActionListener(this);
            platform.share(sp);
        } else {
            String noTitleTip = ReaderApplication.getInstace().getResources()
                    .getString(R.string.share_title_no);
            ToastUtil.show(context, noTitleTip);
            return;
        }

    }

    /**
     * 分享图片到单一平台
     *
     * @param imgUrl             分享图片链接
     * @param path               分享图片本地路径
     * @param platform           分享渠道
     */
    public void shareImage(String imgUrl, String path, Platform platform) {
        // Nothing happens when both sources are empty. The platform must be non-null.
        if (StringUtils.isEmpty(imgUrl) && StringUtils.isEmpty(path)) {
            return;
        }

        // SHARE_IMAGE sends only the picture, with no title, text or link.
        final ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);

        // A non-empty imgUrl wins over the local path.
        if (!StringUtils.isEmpty(imgUrl))
            sp.setImageUrl(imgUrl);
        else
            sp.setImagePath(path);

        // shareRecordId and webView are not updated here, so the result uses whatever earlier
        // shares left in them.
        platform.setPlatformActionListener(this);
        platform.share(sp);

    }

    /**
     * 一键分享方法
     *
     * @param text  分享文本
     * @param title 分享标题
     * @param path  分享图片路径
     * @param url   分享图片链接
     * @param finalUrl   分享链接
     * @param w   用于回调分享结果的WebView
     */
    public void shareWithOneKey(String text, String title, String path,
                                String url, final String finalUrl, WebView w) {
        // Same menu flow as shareWebLink, except that shareText is left alone. The callback reads
        // the text parameter directly and never substitutes the default sentence.
        this.webView = w;
        shareRecordId = finalUrl;
        EventTracker.NewsContext.objectName = title;

        if (context == null)
            return;

        final String shareContent = title + "\n" + finalUrl;


        if (path == null) {
            path = "";
        }

        if (!TextUtils.isEmpty(title) && !title.equalsIgnoreCase("null")) {


            final OnekeyShare oks = new OnekeyShare();

            // Uses the same image choice as shareWebLink: an http or https url first, then a
            // non-empty path.
            if (!TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                oks.setImageUrl(url);
            } else if (!TextUtils.isEmpty(path))
                oks.setImagePath(path);

            // Here only a missing path and url trigger the app icon; the isShareImageOnlyAppIcon
            // setting is not consulted.
            if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                File file_dir = new File(AppPaths.rootPath + "/share_image/");
                String file_name = AppPaths.rootPath + "/share_image/" + "share_icon.png";
                file_dir.mkdirs();

                File f = new File(file_name);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                        if(context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                            bitmap = BitmapFactory.decodeResource(
                                    context.getResources(), R.drawable.new_share_icon);
                        }
                        java.io.FileOutputStream out = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        f.delete();
                        f.createNewFile();
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                        if(context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                            bitmap = BitmapFactory.decodeResource(
                                    context.getResources(), R.drawable.new_share_icon);
                        }
                        java.io.FileOutputStream out = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                oks.setImagePath(file_name);
            }


            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
            String logoName = context.getResources().getString(R.string.logo_share_copylink);
            // This copy-link entry behaves like the one in shareWebLink, copying title and link
            // and reporting event code 8.
            oks.setCustomerLogo(bmp, logoName,
                    new View.OnClickListener(){
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(View v) {

                            ClipboardManager clipboardManager = (ClipboardManager) context
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name),
                                    shareContent);
                            clipboardManager.setPrimaryClip(clipData);

                            String copyTip = ReaderApplication.getInstace().getResources()
                                    .getString(R.string.share_title_already_copy);
                            ToastUtil.show(context, copyTip);
                            try {
                                EventModel.getInstance().postEvent(articleId,
                                        columnId, channelId, "8", null);

                                EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink(
                                        articleId + "", articleId + "", shareUrl, title, finalUrl);
                            } catch (Exception e) {
                            }
                            DataAnalysisManager.getInstance().trackArticleShare(shareUrl, articleId, shareSource);
                        }
                    });

            // Fills per-platform fields after the user picks a target. Text-based branches use the
            // raw text parameter, which may be empty.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, ShareParams paramsToShare) {
                    Platform.ShareParams sp = paramsToShare;
                    String platformName = platform.getName();


                    Logger.info("title", title + "");
                    Logger.info("text", text + "");
                    Logger.info("finalUrl2", finalUrl + "");
                    // Email and ShortMessage get the title; their text is set further down.
                    if (Email.NAME.equals(platformName) || (ShortMessage.NAME.equals(platformName)))
                        sp.setTitle(title);
                    // With empty text QZone sends the title as text; otherwise it sends title and
                    // text separately.
                    if (QZone.NAME.equals(platformName)) {
                        if (StringUtils.isEmpty(text))
                            sp.setText(title);
                        else {
                            sp.setTitle(title);
                            sp.setText(text);
                        }
                        sp.setTitleUrl(finalUrl);
                        sp.setSite(ReaderApplication.getInstace().getResources()
                                .getString(R.string.app_name));
                        sp.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }
                    if (QQ.NAME.equals(platformName)) {
                        sp.setTitle(title);
                        sp.setText(text);
                        sp.setTitleUrl(finalUrl);
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }
                    if (SinaWeibo.NAME.equals(platformName)) {
                        sp.setText(title + " " + finalUrl);
                    }

                    if (Wechat.NAME.equals(platformName)) {
                        sp.setTitle(title);
                        if (!StringUtils.isEmpty(text))
                            sp.setText(text);
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }
                    if (WechatMoments.NAME.equals(platformName)) {
                        sp.setTitle(title);
                        sp.setText(text);
                        if (!TextUtils.isEmpty(url))
                            sp.setImageUrl(url);
                    }
                    // Web-page type and page link for both WeChat targets, applied after their own
                    // branches.
                    if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {
                        sp.setUrl(finalUrl);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }
                    // ShortMessage and Email send title and link as plain text without an image
                    // url.
                    if (ShortMessage.NAME.equals(platform.getName())) {
                        sp.setText(shareContent);
                        sp.setImageUrl(null);
                    }
                    if (Email.NAME.equals(platform.getName())) {
                        sp.setText(shareContent);
                        sp.setImageUrl(null);
                    }
                    if (Facebook.NAME.equals(platform.getName())) {
                        // Facebook 使用由 aid、sc 参数重新拼接的链接
                        String facebookUrl = "";
                        // The link's query is parsed so the Facebook link can be rebuilt from two
                        // of its values.
                        HashMap urlParams = StringUtils.parseUrlParams(finalUrl);
                        // Builds a query from the aid and sc values. If the parsed map holds aid
                        // 12 and sc 7, the query is newsid=12_7&app=1. A missing key appears as
                        // the text null, because HashMap.get returns null and concatenation prints
                        // it.
                        String query = "newsid=" + urlParams.get("aid") + "_" + urlParams.get("sc") + "&app=1";
                        String[] urlParts = finalUrl.split("[?]");
                        if (urlParts != null && urlParts.length > 0) {
                            facebookUrl = urlParts[0] + "?" + query;
                        }
                        Logger.info("AAAAAAA:", "BBBB:" + facebookUrl);
                        // The image url is set even when empty. The text puts the title and the
                        // rebuilt link on two lines.
                        sp.setImageUrl(url);
                        sp.setText(title + "\n" + facebookUrl);
                        sp.setUrl(facebookUrl);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                    }
                }
            });

            // As in shareWebLink, Facebook is shown only when isShowFacebook is exactly 1.
            if(!"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowFacebook))){
                oks.addHiddenPlatform(Facebook.NAME);
            }
            oks.setSilent(false);

            oks.setCallback(this);
            oks.show(context);
        } else {
            String noTitleTip = ReaderApplication.getInstace().getResources()
                    .getString(R.string.share_title_no);
            ToastUtil.show(context, noTitleTip);
            return;
        }
    }

    /**
     * 根据新闻id，生成分享链接
     *
     * @param newsid  新闻id
     * @param context 上下文
     * @return 分享链接
     */
    public String buildShareUrl(int newsid, Context context, int newstype, int newstate) {
        String shareUrl;
        // A newstype of -1 gives the news_detail form; any other value gives the detailsvd page,
        // which also includes newstate. With newsid 42, newstate 3 and a post_sid value S, these
        // are base/news_detail?newsid=42_S and base/detailsvd/42_3_S.html.
        if (newstype == -1) {
            shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid="
                    + newsid + "_" + context.getResources().getString(R.string.post_sid);

        } else {
            shareUrl = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/"
                    + newsid + "_" + newstate + "_" + context.getResources().getString(R.string.post_sid) + ".html";
        }
        Logger.info("shareUrl", "url: " + shareUrl);
        return shareUrl;
    }

    /**
     * Always gives the news_detail form, the same result as buildShareUrl with newstype -1.
     */
    public String buildNewsShareUrl(int newsid, Context context) {
        String shareUrl;

        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid="
                + newsid + "_" + context.getResources().getString(R.string.post_sid);

        Logger.info("shareUrl", "url: " + shareUrl);
        return shareUrl;
    }

    /**
     * A cancelled authorization leaves msg.what at 0, which handleMessage matches to no case, so
     * nothing is shown. A cancelled share carries the share_cancel tip. Any other action goes to
     * the authorization path with arg1 3.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Logger.d("onCancel", "onCancel:" + action);
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                break;
            case Platform.ACTION_SHARE:
                // Refreshes the codes so that handleMessage reports the cancelled platform.
                setPlatformCode(platform);
                msg.what = 1;
                String cancelTip = context.getString(R.string.share_cancel);
                msg.obj = cancelTip;
                break;
            default:
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                break;
        }
        // Hands the message to this object's handleMessage through UIHandler instead of acting
        // inside the callback.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // A finished authorization shows auth_success as a toast through what 1.
        Logger.d("onCancel", "onComplete:" + action);
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_success);
                break;
            case Platform.ACTION_SHARE:
                // The codes are set before trackShare so it receives this platform's code.
                setPlatformCode(platform);
                res.size();
                msg.what = 1;
                String completeTip = context
                        .getString(R.string.share_success);
                msg.obj = completeTip;
                // Tracks the share using the title stored in EventTracker.NewsContext.objectName
                // and the current shareRecordId, before handleMessage clears it.
                EventTracker.getInstance(ReaderApplication.getInstace()).trackShare(
                        platformCode, articleId + "", articleId + "", shareUrl,
                        EventTracker.NewsContext.objectName, shareRecordId);

                // Behavior code 4 is committed only when the application flags a login and
                // getAccount finds a cached account.
                if (ReaderApplication.getInstace().isLogins && getAccount() != null) {
                    UserInfoManager.getInstance().commitUserBehavior("4", articleId + "");
                }
                break;
            // Other actions take the authorization route with arg1 1, which handleMessage turns
            // into an auth_success notification.
            default:
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Share errors do not call setPlatformCode, so platformCode and resultCode keep the values
        // from the last cancel or completion.
        Logger.d("onCancel", "onError:" + action);
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_error);
                break;
            case Platform.ACTION_SHARE:
                msg.what = 1;

                // For the WeChat targets, QQ and SinaWeibo, the tip depends on whether the
                // matching app package is installed. When it is missing a specific not-installed
                // message is used. Those tips differ from share_error, so handleMessage sends no
                // page notification for them.
                if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                        msg.obj = context.getString(R.string.share_error_not_install_wechat);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                } else if (platform.getName().equals(QQ.NAME)) {
                    if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                        msg.obj = context.getString(R.string.share_error_not_install_qq);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }

                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    if (!AppUtils.isAppInstalled(context, "com.sina.weibo")) {
                        msg.obj = context.getString(R.string.share_error_not_install_sina);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }

                } else {
                    msg.obj = context.getString(R.string.share_error);
                }
                break;
            // Other actions carry the Throwable, so handleMessage can choose a notification text
            // from its class name.
            default:
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }


    /**
     * MobSDK is initialized only after the user agreed to the privacy terms. The platform list is
     * loaded on a separate thread so the constructor does not wait for it.
     */
    @SuppressWarnings("deprecation")
    private void initShareSdk() {
        if(ReaderApplication.getInstace().isAgreePrivacy) {
            MobSDK.init(context.getApplicationContext());
        }
        // A one-element array lets the anonymous Thread assign the result, because a captured
        // local must be effectively final.
        final Platform[][] platformList = {null};
        if (platformList[0] == null || platformList[0].length == 0) {
            new Thread() {
                public void run() {
                    platformList[0] = ShareSDK.getPlatformList();
                }
            }.start();
        }
            // When ShareSDK returns a SinaWeibo platform, it gets SSOSetting(false).
            Platform p = ShareSDK.getPlatform(SinaWeibo.NAME);
            if (p != null) {
                p.SSOSetting(false);
            }
    }

    /**
     * 处理分享回调事件
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean handleMessage(Message msg) {
        // Without a context nothing is shown. This method returns false for every message.
        if (context == null) {
            return false;
        }

        // what 1 carries a tip string, what 2 an authorization outcome in arg1 (1 success, 2
        // error, 3 cancel), and what 3 a notification to remove.
        switch (msg.what) {
            case 1: {
                // 成功或失败
                String tip = String.valueOf(msg.obj);
                ToastUtil.show(context, tip);// 显示提示
                // Success is detected by comparing the tip with the share_success text, so that
                // resource's wording decides whether the share is counted. On success EventModel
                // gets platformCode and trackArticleShare gets shareSource; exceptions from
                // EventModel are swallowed.
                if (context.getString(R.string.share_success).equals(
                        tip)) {
                    try {
                        // 调用新闻详情分享监听事件
                        EventModel.getInstance().postEvent(articleId,
                                columnId, channelId, platformCode, null);
                    } catch (Exception e) {
                    }

                    DataAnalysisManager.getInstance().trackArticleShare(shareUrl, articleId, shareSource);
                }

                // Only tips equal to share_success, share_error or share_cancel notify the page,
                // with status 1, 0 or -1 passed to buildShareResult. Auth tips and not-installed
                // tips send nothing.
                if (webView != null) {
                    if (context.getString(R.string.share_success).equals(
                            tip)) {
                        // The result is escaped so it can sit inside the single-quoted JavaScript
                        // argument. Headers come from WebViewUtils for the page's current url.
                        webView.loadUrl(
                                "javascript: xkyShareNotify('"
                                        + escapeJsString(StringUtils.buildShareResult(1,
                                        shareRecordId, resultCode))
                                        + "')", WebViewUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_error)
                            .equals(tip)) {
                        webView.loadUrl(
                                "javascript: xkyShareNotify('"
                                        + escapeJsString(StringUtils.buildShareResult(0,
                                        shareRecordId, resultCode))
                                        + "')", WebViewUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel)
                            .equals(tip)) {
                        webView.loadUrl(
                                "javascript: xkyShareNotify('"
                                        + escapeJsString(StringUtils.buildShareResult(-1,
                                        shareRecordId, resultCode))
                                        + "')", WebViewUtils.getHeaders(webView.getUrl()));
                    }
                }

                // Cleared after every tip, including auth tips. A later result that arrives
                // without a new share therefore sends a null record id.
                shareRecordId = null;
            }
            break;
            // Authorization outcomes go to a status-bar notification that is removed after 2000
            // ms.
            case 2: // 授权
            {
                switch (msg.arg1) {
                    case 1: // 成功
                        showNotification(2000, context.getString(R.string.auth_success));
                        break;
                    case 2: // 失败
                        // Error messages carry the Throwable, and the notification text is chosen
                        // by its simple class name. Any other class name shows auth_error.
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            showNotification(2000,
                                    "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2000, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2000, "QQClientNotExistException");
                        } else {
                            showNotification(2000, context.getString(R.string.auth_error));
                        }
                        break;
                    case 3: // 取消
                        showNotification(2000, context.getString(R.string.auth_cancle));
                        break;
                }
            }
            break;
            // Posted by showNotification after its delay; arg1 holds the notification id.
            case 3: {
                // 关闭通知
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;

        }

        return false;
    }

    // 将文本编码为可放入单引号JavaScript字符串中的形式
    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ',' || c == '.' || c == '_' || c == '-' || c == ':') {
                sb.append(c);
            } else {
                // Each UTF-16 unit is escaped on its own, so a surrogate pair becomes two escapes,
                // which JavaScript reads back as the same character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    // 在状态栏提示分享操作
    private void showNotification(long cancelTime, String text) {
        // Any exception while posting is printed and otherwise ignored.
        try {
            Context app = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) app
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id lets each call first cancel the previous notification, so at most one of
            // these is shown at a time.
            final int id = 165191050;

            nm.cancel(id);

            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text, when);
            PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(), 0);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            // With a positive cancelTime, a what 3 message is scheduled to remove the notification
            // after that many milliseconds; handleMessage always passes 2000. It is scheduled only
            // after privacy consent; otherwise the notification stays until the next call cancels
            // it.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = nm;
                msg.arg1 = id;

                if(ReaderApplication.getInstace().isAgreePrivacy) {
                    UIHandler.sendMessageDelayed(msg, cancelTime, this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取账号信息
     *
     * @return 登录账号，未登录时为null
     */
    public Account getAccount() {
        // Reads the login JSON cached under the key login. A null or blank value gives null;
        // otherwise Account.objectFromData parses it.
        String loginString = CacheManager.getInstance(ReaderApplication.applicationContext)
                .getAsString("login");
        Logger.d("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + loginString);
        Account account = null;
        if (loginString != null && !loginString.trim().equals("")) {
            account = Account.objectFromData(loginString);
        }

        return account;
    }

    // 需要使用应用图标分享时生成图标文件并返回其路径，否则返回null
    public String getShareIconPath(Context ctx, String artileImage, String coverImgPic) {
        File file_dir;
        String file_name;

        // Uses the same condition and icon file as the share methods, but with its own context and
        // image arguments. The icon file is rewritten on every call that qualifies.
        if ((TextUtils.isEmpty(coverImgPic) && TextUtils.isEmpty(artileImage))
                || ReaderApplication.getInstace().getResources()
                .getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
            file_dir = new File(AppPaths.rootPath + "/share_image/");
            file_name = AppPaths.rootPath + "/share_image/" + "share_icon.png";
            file_dir.mkdirs();

            File f = new File(file_name);
            // A missing file is created; an existing one is deleted and rewritten so the current
            // isShareImageUseNewShareIcon choice is on disk.
            if (!f.exists()) {
                try {
                    f.createNewFile();
                    Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);
                    if(ctx.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                        bitmap = BitmapFactory.decodeResource(
                                ctx.getResources(), R.drawable.new_share_icon);
                    }
                    java.io.FileOutputStream out = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    f.delete();
                    f.createNewFile();
                    Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);
                    if(ctx.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)){
                        bitmap = BitmapFactory.decodeResource(
                                ctx.getResources(), R.drawable.new_share_icon);
                    }
                    java.io.FileOutputStream out = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The path is returned whether or not the write succeeded, because IO errors are only
            // printed.
            return file_name;
        }
        // Null when an image was given and the app-icon-only setting is not YES.
        return null;
    }
}
