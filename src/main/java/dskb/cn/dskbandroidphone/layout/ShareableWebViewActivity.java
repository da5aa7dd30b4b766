/*
 * Shows a post's redirect page in a WebView and lets the user share the post to WeChat friends,
 * WeChat timeline, QQ or Weibo. onCreate reads the "post" parcelable from the intent, or from
 * saved state, sets the title and loads the post's redirect URL; every share branch reads mPost
 * again, so sharing needs it non-null. The share dialog opens from the toolbar share item, or as
 * soon as the window attaches when the intent carries the "splash" flag. mFeatureImage starts as
 * the launcher icon and is the thumbnail for WeChat and Weibo, and Weibo's share result comes back
 * through onResponse.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.UiError;

import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.api.AccessTokenKeeper;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.presenter.SharePostPresenter;

import java.util.HashMap;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class ShareableWebViewActivity extends BaseActivity implements IWeiboHandler.Response {
    @BindView(R.id.shareable_web_view)
    WebView webView;

    /**
     * Thumbnail bitmap for WeChat and Weibo shares; set to the launcher icon in onCreate and
     * replaced by loadThumbnail's fetched bitmap when one arrives.
     */
    private Bitmap mFeatureImage;

    /**
     * Post being shown and shared; null when neither the intent nor saved state supplies one.
     */
    protected PostEntity mPost;

    /**
     * Created in onCreate and used both to hand Weibo's returned intent to onResponse and to send
     * share requests.
     */
    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * Rebuilt on each openShareDialog call; the item and cancel listeners dismiss this current
     * instance.
     */
    ShareDialog shareDialog;

    /**
     * 用于获取图片
     */
    DataSource<CloseableReference<CloseableImage>> dataSource;

    SharePostPresenter sharePostPresenter;

    /**
     * Callback passed to shareToQQ; all three methods are empty, so QQ share results change
     * nothing here.
     */
    private class BaseUiListener implements com.tencent.tauth.IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Maps a post's type string to the path segment of its share URL, e.g. "Msms::PostEntity"
     * gives "msms"; any other type gives an empty segment, and a null type throws, since a switch
     * on a String dereferences it.
     */
    private String getPostType(String type) {
        String postType = "";
        switch(type) {
            case "News::PostEntity":
                postType = "news";
                break;
            case "Msms::PostEntity":
                postType = "msms";
                break;
            case "Hnhn::PostEntity":
                postType = "hnhn";
                break;
        }

        return postType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareable_webview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.shareable_webview_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding runs after setContentView so the WebView exists in the layout, and before
        // webView is configured below.
        ButterKnife.bind(this);

        // 设置头部名称
        try {
            // If the extra is missing, mPost stays null and getTitle throws; the catch keeps the
            // activity alive with the default title.
            mPost = getIntent().getParcelableExtra("post");
            setTitle(mPost.getTitle());
        } catch (Exception e) {

        }
        // Default thumbnail so WeChat and Weibo shares always have a bitmap even if no image is
        // fetched.
        mFeatureImage = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // On recreation the saved post replaces the intent's, and Weibo gets the chance to deliver
        // a pending response to onResponse.
        if (savedInstanceState != null) {
            try {
                mPost = savedInstanceState.getParcelable("post");
                mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
            } catch (Exception e) {

            }
        }

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API levels above M the link loads in this WebView and false is returned; on
                // older levels true is returned, so the WebView does not load the link.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    view.loadUrl(request.getUrl().toString());
                    return false;
                }
                return true;
            }
        });

        // Guarded because a null mPost makes getRedirect_url throw; the page then stays blank.
        try {
            webView.loadUrl(mPost.getRedirect_url());
        } catch (Exception e) {

        }
    }

    /**
     * When started from the splash screen, the share dialog opens as soon as the window is
     * attached, without waiting for the toolbar share item.
     */
    @Override
    public void onAttachedToWindow() {
        boolean splash = getIntent().getBooleanExtra("splash", false);
        if (splash) {
            openShareDialog();
        }
    }

    /**
     * Closes the thumbnail fetch started by loadThumbnail so its callback no longer updates
     * mFeatureImage after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dataSource != null) {
            dataSource.close();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same "post" key that onCreate reads back when savedInstanceState is
        // non-null.
        outState.putParcelable("post", mPost);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy and the field cleared so no later code
        // reuses it.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean ret = true;

        if (id == android.R.id.home) {
            // SplashActivity finishes itself before starting this activity, so from that entry the
            // home button explicitly starts RootContainerActivity, the home that the splash opens.
            boolean splash = getIntent().getBooleanExtra("splash", false);
            if (splash) {
                Intent intent = new Intent(this, RootContainerActivity.class);
                startActivity(intent);
                finish();
            } else {
                NavUtils.navigateUpFromSameTask(this);
            }

        } else if (id == R.id.action_share) {
            openShareDialog();

        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Builds the share dialog and wires its cancel button and platform items; each item reads its
     * "ItemText" entry to choose the platform.
     */
    private void openShareDialog() {
        shareDialog = new ShareDialog(this);
        shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each dialog item is a map whose "ItemText" value is the label matched below;
                // labels that match no branch only close the dialog.
                HashMap<String, Object> sharePlatform = (HashMap<String, Object>) parent.getItemAtPosition(position);
                // Shared link built from the server base URL, type segment and post id, e.g. base
                // "B", type "News::PostEntity", id 42 gives "B/news/posts/42".
                String shareUrl = String.format("%s/%s/posts/%d",
                        ServerConfig.getInstance().getBaseUrl(), getPostType(mPost.getType()), mPost.getId());

                if (sharePlatform.get("ItemText").equals("微信好友")) {
                    WXWebpageObject webpage = new WXWebpageObject(shareUrl);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = webpage;
                    msg.title = mPost.getTitle();
                    msg.description = mPost.getSynopsis();
                    msg.setThumbImage(mFeatureImage);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the request's transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;

                    IWXAPI refApi = ThemeData.getWXApi(getApplicationContext());
                    boolean flag = refApi.isWXAppInstalled();

                    // Sends only when WeChat is installed; otherwise a toast asks the user to
                    // install it.
                    if (flag) {
                        refApi.sendReq(req);
                    } else {
                        Toast.makeText(ShareableWebViewActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
                    }
                } else if (sharePlatform.get("ItemText").equals("微信朋友圈")) {
                    WXWebpageObject webpage = new WXWebpageObject(shareUrl);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = webpage;
                    msg.title = mPost.getTitle();
                    msg.description = mPost.getSynopsis();
                    msg.setThumbImage(mFeatureImage);


                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // The same message as the friend branch, but the scene is set to the timeline.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                    IWXAPI refApi = ThemeData.getWXApi(getApplicationContext());
                    boolean flag = refApi.isWXAppInstalled();

                    if (flag) {
                        refApi.sendReq(req);
                    } else {
                        Toast.makeText(ShareableWebViewActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
                    }
                } else if (sharePlatform.get("ItemText").equals("QQ好友")) {
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", mPost.getTitle());
                    params.putString("summary",  mPost.getSynopsis());
                    params.putString("targetUrl", shareUrl);
                    // QQ takes the featured image by its URL rather than the mFeatureImage bitmap,
                    // so the post must have a featured image.
                    params.putString("imageUrl", mPost.getFeatured_image().getAbsoluteUrl());
                    params.putString("appName", "测试应用222222");
                    com.tencent.tauth.Tencent mTencent = ThemeData.getTencentApi(getApplicationContext());

                    boolean isInstallQQClient = mTencent.isQQInstalled(ShareableWebViewActivity.this);

                    if (isInstallQQClient) {
                        mTencent.shareToQQ(ShareableWebViewActivity.this, params, new ShareableWebViewActivity.BaseUiListener());
                    } else {
                        Toast.makeText(ShareableWebViewActivity.this, "请先安装QQ", Toast.LENGTH_LONG).show();
                    }

                } else if (sharePlatform.get("ItemText").equals("新浪微博")) {
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                    // text
                    TextObject textObject = new TextObject();
                    // Weibo gets the title and the share URL in one text, e.g. title "T" gives "T
                    // B/news/posts/42" for the URL example above.
                    String shareTitle = String.format("%s %s/%s/posts/%d",
                            mPost.getTitle(),
                            ServerConfig.getInstance().getBaseUrl(), getPostType(mPost.getType()), mPost.getId());
                    textObject.text = shareTitle;
                    weiboMessage.textObject = textObject;

                    // image
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(mFeatureImage);
                    weiboMessage.imageObject = imageObject;

                    // 2. 初始化从第三方到微博的消息请求
                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    // 用transaction唯一标识一个请求
                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = weiboMessage;

                    // 3. 发送请求消息到微博，唤起微博分享界面
                    AuthInfo mAuthInfo = new AuthInfo(ShareableWebViewActivity.this, "YOUR_WEIBO_APP_KEY",
                            "https://api.weibo.com/oauth2/default.html", "all");
                    // Uses a previously saved access token if one exists, otherwise an empty
                    // token; a new token from authorization is saved in onComplete.
                    Oauth2AccessToken mAccessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
                    String token = "";
                    if (mAccessToken != null) {
                        token = mAccessToken.getToken();
                    }
                    mWeiboShareAPI.sendRequest(ShareableWebViewActivity.this, request, mAuthInfo, token, new WeiboAuthListener() {
                        @Override
                        public void onComplete(Bundle bundle) {
                            Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                            AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
                        }

                        @Override
                        public void onWeiboException(WeiboException e) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                // Runs after whichever branch matched, so the dialog always closes after a
                // platform is tapped.
                shareDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(BaseResponse c) {
        // 0, 1 and 2 show the success, canceled and failed toasts, and the failed toast appends
        // c.errMsg. Any other value shows nothing.
        switch (c.errCode) {
            case 0:
                Toast.makeText(this, R.string.weibo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, R.string.weibo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this,
                        getString(R.string.weibo_toast_share_failed) + "Error Message: " + c.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fetches a sized thumbnail by appending "/widthxheight" to the URL, e.g. url "u", 120, 90
     * gives "u/120x90", and makes the decoded bitmap the new mFeatureImage.
     */
    private void loadThumbnail(String url, int width, int height) {
        String path = String.format("%s/%dx%d", url, width, height);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path)).build();
        // Kept in the field so onDetachedFromWindow can close the fetch.
        dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                          @Override
                          public void onNewResultImpl(Bitmap bitmap) {
                              // The callback runs on the delivering thread because of
                              // CallerThreadExecutor; a failed fetch leaves the previous thumbnail
                              // in place.
                              mFeatureImage = bitmap;
                          }

                          @Override
                          public void onFailureImpl(DataSource dataSource) {
                          }},
                CallerThreadExecutor.getInstance());
    }
}
