/*
 * Shows one event's detail page in a WebView and adds a native bottom bar for calling the sponsor,
 * collecting, praising, commenting, sharing and signing up. Intent extras supply the file id and
 * list type. initData either loads the built page at once (list type 0) or waits, and
 * refreshSignUpData asks the presenter for details and counts, which come back through
 * getActivitesDetailsData and getActivitesSataData. bindDetails then picks the page URL and
 * bottom-bar layout, and updateSignUpButton sets the flags that handleSignUpClick reads. The
 * sign-up and login screens set return flags that onResume consumes. A two-finger pinch changes
 * the page font level. A bottom-sheet comment editor with optional voice dictation submits through
 * CommentSubmitPresenter.
 */
package dskb.cn.dskbandroidphone.activites.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.mdstream.utils.SystemBarTintManager;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.presenter.ActivitesPresenter;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesDetailsBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesGroupBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesSataBean;
import dskb.cn.dskbandroidphone.activites.view.ActionCallback;
import dskb.cn.dskbandroidphone.activites.view.ActivityDetailView;
import dskb.cn.dskbandroidphone.activites.view.WebViewListener;
import dskb.cn.dskbandroidphone.activites.helper.ActivityStatusHelper;
import dskb.cn.dskbandroidphone.activites.helper.ReportWebViewClient;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.bean.CommentMsg;
import dskb.cn.dskbandroidphone.comment.ui.CommentHelper;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentBottomSheet;
import dskb.cn.dskbandroidphone.comment.view.CommentView;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class ActivitesDetailsActivity extends WebViewBaseActivity implements ActivityDetailView, CommentView {
    @BindView(R.id.comment_tv)
    TypefaceTextViewInCircle commentTv;
    @BindView(R.id.like_tv)
    TypefaceTextViewInCircle likeTv;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.call_layout)
    RelativeLayout callLayout;
    @BindView(R.id.collect_layout)
    RelativeLayout collectLayout;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.collect_right_line)
    View collect_right_line;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv) TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout ;
    @BindView(R.id.left_comment)
    TextView left_comment;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    /**
     * Finger spans in pixels, recorded by dispatchTouchEvent when the second finger goes down and
     * when one of two fingers lifts; their difference decides the font change.
     */
    private double startDistance = 0, endDistance = 0;
    //0小 1中 2大 3超大
    private String [] fontLabels = new String[]{"小","中","大","超大"};
    /**
     * Indexed in parallel with fontLabels above; the index 0 to 3 is the level stored in mCache
     * under "detailFontSize", and the string at that index is passed to the page's zoomFont.
     */
    private String [] fontSizes = new String[]{"sm","md","lg","hg"};
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * columnName falls back to the default from handleIntentExtras and is used as the column label
     * for sharing, analytics and comments; shareUrl stays null until a page URL is built.
     */
    private String shareUrl,fileId ,sharePic,title, columnName = "", shareDesc = "";
    private ActivitesPresenter presenter;
    private ActivitesDetailsBean detailsBean;
    private ActivitesSataBean sataBean;
    public  boolean mInited = false,mNetworkError = false;
    private boolean isCollected = false,isPraised = false;
    /**
     * canSignUp and canCancelSignUp are set only by updateSignUpButton and read by
     * handleSignUpClick; hasDataError is set when the details bean comes back null and blocks
     * sharing and hiding the error view.
     */
    private boolean canSignUp = false,canCancelSignUp = false,hasDataError = false;
    /**
     * List type from the intent, -1 when the extra is absent; 0 makes initData load the event page
     * straight away instead of waiting for the details.
     */
    private int activeListType;
    /**
     * Page URL; buildWebUrl appends query parameters to it in place, so it must be set to the bare
     * URL just before that call.
     */
    private String mUrl;
    /**
     * Accent color resolved in initViews from the app theme; used for counts, tinted icons, the
     * spinner and dialog buttons.
     */
    private int themeColor;
    public WebViewListener activitesListener;
    private String activeContent,isMine;
    public CommentSubmitPresenter commitCommentPresenterIml;
    /**
     * Set just before opening the login or sign-up screen and cleared by onResume, which uses them
     * to know which screen the user came back from.
     */
    public boolean isFromSignLoginReturn = false, isFromSubmitReturn = false;

    @Override
    protected String getToolbarTitleText() {
        return " ";
    }

    public ActivitesDetailsBean getDetailsBean() {
        return detailsBean;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void handleIntentExtras(Bundle arg) {
        if(arg!=null) {
            isMine = arg.getString("activites_ismine", "0");
            fileId = arg.getString("activites_fileid");
            sharePic = arg.getString("activites_sharePic");
            columnName = arg.getString("activites_columnName", "活动");
            activeListType = arg.getInt("activites_activeListType", -1);
        }
    }
    /**
     * Straight-line distance between pointers 0 and 1; for dx 30 and dy 40 it returns 50. The
     * event must hold at least two pointers.
     */
    private double getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            //两个手指按下的时候
            case MotionEvent.ACTION_POINTER_DOWN:
                // The count includes the finger just going down, so 2 means the second finger
                // landed; a third finger is ignored.
                if(ev.getPointerCount() == 2) {
                    startDistance = getPointerDistance(ev);
                }
                break;
            //两个手指抬起的时候
            case MotionEvent.ACTION_POINTER_UP:
                // On a pointer-up the count still includes the lifting finger, so 2 means the
                // gesture goes from two fingers to one.
                if(ev.getPointerCount() == 2) {
                    endDistance = getPointerDistance(ev);
                    Logger.debug("ACTION_POINTER_UP",startDistance + " : "+endDistance+" :"+(endDistance - startDistance));
                    //判断手指滑动距离的大小
                    String currentFontSizeStr = mCache.getAsString("detailFontSize");
                    // A missing or non-numeric cached level is treated as 1, the second entry.
                    int currentFontSize = Integer.parseInt(StringUtils.isInteger(currentFontSizeStr)?currentFontSizeStr: "1");
                    // Spreading by more than 100 pixels enlarges by one level: start 200, end 350
                    // gives 150, so level 1 becomes 2, fontSizes[2] is sent to the page and 2 is
                    // cached.
                    if(endDistance - startDistance > 100) {//两根手指移动一定距离后
                        // Level 3 is the top; at 3 only a toast says the font is already largest.
                        // The pre-increment updates the local before it indexes both arrays.
                        if(currentFontSize < 3) {
                            zoomFont2(fontSizes[++currentFontSize]);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_cur_fontsize)+fontLabels[currentFontSize]);
                            mCache.put("detailFontSize", currentFontSize+"");
                        } else if (currentFontSize == 3){
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_cur_fontsize_big));
                        }
                    } else if (endDistance - startDistance < -100) {//两根手指移动一定距离后
                        // Pinching in by more than 100 pixels steps down one level, bottoming out
                        // at 0 with a toast instead of a change.
                        if(currentFontSize > 0) {
                            zoomFont2(fontSizes[--currentFontSize]);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_cur_fontsize)+fontLabels[currentFontSize]);
                            mCache.put("detailFontSize",currentFontSize+"");
                        } else if(currentFontSize == 0){
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_cur_fontsize_smaill));
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ScreenUtils.setTranslucentStatus(this);
        setStatusBarColor(this, android.graphics.Color.WHITE);
        setToolbarBackgroundColor(android.graphics.Color.WHITE,true, Color.BLACK);
        mLineV.setBackgroundColor(android.graphics.Color.parseColor("#ededed"));
        // themeGray 1 uses the grey resource, 0 parses the hex string in themeData.themeColor (an
        // invalid string makes parseColor throw), and any other value uses the default theme color
        // resource.
        if(themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray == 0){
            themeColor = android.graphics.Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        int statusbarHeight = ScreenUtils.getStatusBarHeight(activity);
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams layoutParams_ = mToolbar.getLayoutParams();
        // With a translucent status bar the toolbar draws under it, so both heights grow by the
        // status bar height to keep the content below it.
        layoutParams.height = (int) (getResources().getDimension(R.dimen.toolbar_height) + statusbarHeight);
        layoutParams_.height = (int) (getResources().getDimension(R.dimen.toolbar_height) + statusbarHeight);
        toorbar_back_lay.setLayoutParams(layoutParams);
        mToolbar.setLayoutParams(layoutParams_);

        // Stays hidden until bindDetails sees that sharing is not closed for this event.
        img_right_share.setVisibility(View.GONE);
        img_right_share.setImageDrawable(getResources().getDrawable(R.drawable.share_img));
        loadingView.setIndicatorColor(themeColor);
        bottom_layout.setVisibility(View.GONE);
        commentTv.setTextColor(themeColor);
        likeTv.setTextColor(themeColor);
        isCheckLeftCanGoBack (true);
        // The toolbar's back action goes through checkWebviewBack rather than finishing directly.
        setLeftBackListener(new ActionCallback() {
            @Override
            public void onComplete() {
                checkWebviewBack();
            }
        });
        initCommentPresenter();
    }
    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean detailsBean) {
        if(detailsBean != null) {
            hasDataError = false;
            bindDetails(detailsBean);
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            hasDataError = true;
            showError(true);
        }
    }
    @Override
    public void getActivitesSataData(ActivitesSataBean sataBean) {
        if(sataBean != null) {
            this.sataBean = sataBean;
            String countPraise = sataBean.getCountPraise();
            String countDiscuss = sataBean.getCountDiscuss();
            // When logged out, the praise state comes from the locally saved praise for this file
            // id, and the shown count adds one for it: a server count of "5" with a local praise
            // shows 6.
            if(!readApp.isLogins) {
                isPraised = PriseModel.getInstance().isPrised(fileId);
                updateLikeIcon(isPraised);
                float countPrise = Float.valueOf(countPraise);
                if(isPraised) {
                    countPrise += 1;
                }
                if(countPrise > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.formatCount(countPrise));
                } else {
                    likeTv.setVisibility(View.GONE);
                }
                if(Float.valueOf(countDiscuss) > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                } else {
                    commentTv.setVisibility(View.GONE);
                }
            } else {
                if(Float.valueOf(countPraise) > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.formatCount(Float.valueOf(countPraise)));
                } else {
                    likeTv.setVisibility(View.GONE);
                }
                if(Float.valueOf(countDiscuss) > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                } else {
                    commentTv.setVisibility(View.GONE);
                }
                // Only a value of "1" (any case) changes state, and only to selected; any other
                // value leaves the icons as they were.
                String isCollect = sataBean.getIsCollect();
                String isPraise = sataBean.getIsPraise();
                if("1".equalsIgnoreCase(isCollect)) {
                    isCollected = true;
                    updateCollectIcon(isCollected);
                }
                if("1".equalsIgnoreCase(isPraise)) {
                    isPraised = true;
                    updateLikeIcon(isPraised);
                }
            }
        }
    }
    /**
     * Stores the details and picks how to load the page by the event's own list type: 1 loads its
     * external address as given, 0 with no list type in the intent builds and loads the event page
     * with the JS bridge, and any other case (such as a page initData already loaded) only
     * refreshes the sign-up button.
     */
    private void bindDetails(ActivitesDetailsBean detailsBean) {
        this.detailsBean = detailsBean;
        ActivitesDetailsBean.InfoBean bean = detailsBean.getInfo();
        if(bean.getActiveListType() == 1) {
            mUrl = bean.getActiveAdress();
            shareUrl = bean.getActiveAdress();
            buildWebUrl();
            webView.loadUrl(mUrl, WebViewUtils.getHeaders(webView.getUrl()));
        } else if (bean.getActiveListType() == 0 && activeListType == -1) {
            // Appends "/api/" to the base URL and then removes every "api/", so base "B" becomes
            // "B/" before "activeInfo/<fileId>_<sid>.html" is added; any "api/" inside the base is
            // removed too.
            mUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "activeInfo/" + fileId + "_" + getResources().getString(R.string.post_sid) + ".html";
            shareUrl = mUrl;
            buildWebUrl();
            webView.addJavascriptInterface(new JsBridge(), "activites_app");
            initActivitesListener();
            webView.loadUrl(mUrl, WebViewUtils.getHeaders(webView.getUrl()));
            updateSignUpButton();
        } else {
            updateSignUpButton();
        }
        title = bean.getTitle();
        activeContent = bean.getActiveContent();
        shareDesc = StringUtils.stripHtml(activeContent);
        // Counts how many of the comment and like buttons are hidden, to decide whether the
        // remaining buttons must be widened.
        int alignNum = 0;
        if(detailsBean.getInfo().getActiveDiscussClosed() == 1) {
            left_comment.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            alignNum++;
        } else {
            left_comment.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
        }
        if(detailsBean.getInfo().getActiveTumbsClosed() == 1) {
            likeLayout.setVisibility(View.GONE);
            alignNum++;
        } else {
            likeLayout.setVisibility(View.VISIBLE);
        }

        if(detailsBean.getInfo().getActiveShareClosed() == 1) {
            img_right_share.setVisibility(View.GONE);
        } else {
            img_right_share.setVisibility(View.VISIBLE);
        }
        // With both comment and like hidden and sign-up off, the call and collect buttons take
        // weight 2 each to fill the row.
        if(alignNum == 2 && bean.getActiveIsEnter() == 0) {
            LinearLayout.LayoutParams  layoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,2f);
            callLayout.setLayoutParams(layoutParams0);
            collectLayout.setLayoutParams(layoutParams0);

        }
        if(StringUtils.isEmpty(bean.getActiveSponsorOrBus())) {
            callLayout.setVisibility(View.GONE);
        } else {
            callLayout.setVisibility(View.VISIBLE);
        }
        left_comment.setText(getResources().getString(R.string.askbar_question_comment_hint_bottom));
        // When sign-up is off and comments are open, the comment field gets weight 1 and wraps its
        // height.
        if(bean.getActiveIsEnter() != 1 && bean.getActiveDiscussClosed() == 0) {
            LinearLayout.LayoutParams  layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left_comment.setLayoutParams(layoutParams1);
        }
    }


    /**
     * Appends query parameters to mUrl, using "?" or "&" by whether a query already exists. With
     * theme color "#1A2B3C", gray 0 and isMine "0" it adds
     * "?themeColor=1A2B3C&themeGray=0&isMine=0", then uid when logged in, then thirdType. mUrl and
     * themeData.themeColor must be non-null.
     */
    private void buildWebUrl() {
        String colorHex = themeData.themeColor;
        // Drops the first character, expected to be "#", so only the hex digits go into the URL.
        String colorValue = colorHex.substring(1, colorHex.length());
        if (mUrl.contains("?")) {
            mUrl = mUrl + "&themeColor=" + colorValue;
            mUrl += "&themeGray=" + themeData.themeGray;
        } else {
            mUrl = mUrl + "?themeColor=" + colorValue;
            mUrl += "&themeGray=" + themeData.themeGray;
        }
        mUrl += "&isMine="+isMine;
        // Builds two comma-separated install flags for the two checked packages, in order, such as
        // "1,0".
        String packeres = AppUtils.isAppInstalled(activity, "com.tencent.mm") ? "1" : "0" ;
        packeres += ","+(AppUtils.isAppInstalled(activity, "com.tencent.mobileqq") ? "1" : "0");
        if(readApp.isLogins && readApp.getAccountInfo() != null) {
            mUrl += "&uid="+readApp.getAccountInfo().getUid();
        }
        mUrl+="&thirdType="+packeres;
    }

    /**
     * The input manager is first attached to the bottom-bar comment field; showCommentComit later
     * replaces it with one for the sheet's edit box.
     */
    private void initCommentPresenter() {
        commitCommentPresenterIml = new CommentSubmitPresenter(this, this);
        softInputManagerComment = SoftInputManager.attach(left_comment);
    }

    /**
     * Signed-in users post under their uid and the app's stored name; otherwise the user id is
     * "-2" with a default name. fileId must be numeric, since Integer.valueOf throws otherwise.
     */
    private void submitComment(String content) {
        String userId;
        String userName;
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
            userName = ReaderApplication.getInstace().originName;
        } else {
            userName = getString(R.string.base_mobile_user);
            userId = "-2";
        }
        HashMap params = CommentHelper.buildCommentParams(activity, replyId, Integer.valueOf(fileId), title, content, 10, 20, userId, userName);
        commitCommentPresenterIml.submitComment(params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activites_details_activity_layout;
    }

    /**
     * Marks the file as read only when its id is numeric. Only list type 0 loads the page here;
     * for other types mUrl stays null until bindDetails builds it from the fetched details.
     */
    @Override
    protected void initData() {

        if (StringUtils.isInteger(fileId)) {
            markReadStatus(Integer.valueOf(fileId));
        }
        if(activeListType == 0) {
            mUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "activeInfo/" + fileId + "_" + getResources().getString(R.string.post_sid) + ".html";
            shareUrl = mUrl;
            buildWebUrl();
            webView.addJavascriptInterface(new JsBridge(), "activites_app");
            initActivitesListener();
            webView.loadUrl(mUrl, WebViewUtils.getHeaders(webView.getUrl()));
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The WebView is created elsewhere and only placed into the frame layout here; onDestroy
        // removes it from the same frame.
        frameLayout.addView(webView);
        //非指定域名的页面关闭缓存
        if (mUrl != null && !mUrl.contains("portalhost")) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setAppCacheEnabled(false);
        }
        webView.setWebViewClient(new ReportWebViewClient(this, webView, activity, getAccountInfo(), fileId));
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // Starts the details and counts requests; their callbacks bind the page and the bottom
        // bar.
        refreshSignUpData();
    }

    /**
     *  拦截H5中加载地图的webView
     */
    private void initActivitesListener() {
        activitesListener = new WebViewListener() {
            @Override
            public void setLoading(boolean b) {

            }

            @Override
            public void onPageLoaded(String url) {
                Intent webIntent = new Intent();
                Bundle data = new Bundle();
                webIntent.setClass(activity, HomeServiceWebViewActivity.class);
                data.putString("url", url);
                data.putString("columnName",title);
                data.putBoolean("isShowShare", false);
                webIntent.putExtras(data);
                startActivity(webIntent);
            }

            @Override
            public void onError(WebView view, int errorCode, String description) {
            }

            @Override
            public void onBridgeCall(String funName, String json) {

            }
        };
    }
    /**
     *  js代码调用JavascriptInterface时使用类
     */
    public class JsBridge {
        @JavascriptInterface
        public void setTopTitle(int color, String html) {
        }
        /**
         * Exposed to page scripts under the name "activites_app"; bridge calls do not arrive on
         * the UI thread, so the listener is run through webView.post to start the new screen on
         * the UI thread.
         */
        @JavascriptInterface
        public void getH5LocationMapUrl(final String url) {
            // The listener exists only after initActivitesListener ran, which happens only when
            // the event page itself was built; otherwise the call is dropped.
            if(activitesListener!=null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onPageLoaded(url);
                    }
                });
            }
        }
        @JavascriptInterface
        public void submitSuccess(boolean isSubmitSuccess) {
        }
        @JavascriptInterface
        public void checkIsHasWritePermissions(String uid, String type) {
        }
    }
    /**
     * 网页加载进度
     */
    private class ProgressWebChromeClient extends FileChooserChromeClient {
        private ProgressWebChromeClient() {
            super(ActivitesDetailsActivity.this);
        }

        /**
         * The spinner shows until progress passes 10 percent; at 100 percent with the gray theme
         * the page is grayed through script, once the document has loaded.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 10) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            if(newProgress == 100 && themeData.themeGray == 1) {//数据加载完成之后再处理js
                js2JavaDocumentOneKeyGray(webView);
            }
        }
    }

    @Override
    public void isCommitCommentSucess(String comment, boolean isCommitSucess, int auditState) {
        if (isCommitSucess) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), auditState ==-1?getResources().getString(R.string.commit_success):(auditState == 1?getResources().getString(R.string.commit_success_noAudit):getResources().getString(R.string.commit_success)));
            // Posted sticky so a comment list opened after this still receives the new comment.
            EventBus.getDefault().postSticky(new CommentMsg(comment, auditState));
            if(ReaderApplication.getInstace().isLogins && getAccountInfo() != null)
                UserInfoManager.getInstance().commitUserBehavior("3",fileId);
            DataAnalysisManager.getInstance().trackArticleComment(columnName,fileId);
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), !StringUtils.isEmpty(comment)? comment:getResources().getString(R.string.commit_fail));
        }
        // The sheet is dismissed and replyId reset on the UI thread because this result may arrive
        // from another thread; it runs on success and failure alike.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentBottomSheet.dismiss();
                replyId = 0;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Tears down the WebView and removes it from the frame before the base class finishes
        // destroying the activity.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the sign-up form: details and counts are reloaded so the button shows the new
        // state. This comes first: the resumed sign-up below opens the form and sets the flag
        // again, for the return from it.
        if(isFromSubmitReturn) {//从报名页返回
            isFromSubmitReturn = false;
            refreshSignUpData();
        }
        // Back from login: the sign-up flow resumes only if the login succeeded, while the user
        // info is pushed to the page in both cases; postUserInfoToHtml does nothing without an
        // account.
        if(isFromSignLoginReturn) {//从登录页返回
            isFromSignLoginReturn = false;
            if(readApp.isLogins) {
                handleSignUpClick();
            }
            postUserInfoToHtml();
        }
        webView.onResume();
    }

    /**
     * These presenter callbacks are empty here; a failed details load shows up only through a null
     * bean in getActivitesDetailsData.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> data) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> data) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> groupBeans) {

    }

    /**
     * Creates the presenter on first use, resets its retry count and requests both details and
     * counts for the file id.
     */
    private void refreshSignUpData() {
        if (presenter == null) {
            presenter = new ActivitesPresenter(activity, this, -1,readApp);
        }
        presenter.retryCount = 0;
        presenter.loadDetails(fileId);
        presenter.loadSata(fileId);
    }
    @OnClick({R.id.left_comment, R.id.comment_img, R.id.like_img, R.id.img_collect, R.id.img_call, R.id.img_right_share, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_call: //调起拨号
                // Assumes the details are bound; the call button is only shown when the sponsor
                // number is non-empty.
                showConfirmDialog(0,detailsBean.getInfo().getActiveSponsorOrBus(),"呼叫");
                break;
            case R.id.img_collect: //收藏
                if(readApp.isLogins) {
                    // Phone-binding rule: a logged-in user with uType above 0, no mobile number
                    // and the isMustBingPhone resource set to "1" is sent to bind a phone instead
                    // of collecting.
                    if(getAccountInfo() != null && (getAccountInfo().getuType() > 0) && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle newData = new Bundle();
                        newData.putBoolean("isBingPhone", true);
                        newData.putBoolean("isChangePhone", false);
                        intent.putExtras(newData);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        toggleCollect();
                    }
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.activits_collecet_toast));
                    intent.setClass(activity, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.comment_img://跳到评论界面
                CommentHelper.openCommentPage(true, readApp, activity, getAccountInfo(), fileId, title,columnName,20,10);
                break;
            case R.id.left_comment://弹出评论输入框
                if(readApp.isLogins) {
                    // Same phone-binding rule as for collecting, here applied before opening the
                    // comment sheet.
                    if(getAccountInfo() != null && (getAccountInfo().getuType() > 0) && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle newData = new Bundle();
                        newData.putBoolean("isBingPhone", true);
                        newData.putBoolean("isChangePhone", false);
                        intent.putExtras(newData);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                    }
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    intent.setClass(activity, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.like_img: //点赞
                praiseActivity();
                break;
            case R.id.img_right_share: //分享
                // Sharing needs bound details, a title and a share URL; a missing picture is
                // passed as an empty string.
                if(!hasDataError && !StringUtils.isEmpty(title) && !StringUtils.isEmpty(shareUrl)) {
                    if(StringUtils.isEmpty(sharePic))
                        sharePic = "";
                    NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(activity, columnName,this,
                            title,shareDesc,"0","-1",fileId,fileId,sharePic,null,shareUrl, null);
                    newShareAlertDialog.setTargetType("20");
                    newShareAlertDialog.setCreatePosterEnabled(false);
                    newShareAlertDialog.show();
                }
                break;
            case R.id.tv_sign_up: //报名或取消报名
                // Drops taps that come too quickly after the previous one, so one sign-up flow
                // does not open twice.
                if(FastClickGuard.isFastClick()) {
                    return;
                }
                handleSignUpClick();
                break;
        }
    }
    /**
     * Sign-up needs canSignUp and an event that takes sign-ups, plus a network and a login;
     * otherwise, if cancelling is allowed, a confirm dialog asks first. The return flags are set
     * before each screen starts so onResume can react.
     */
    private void handleSignUpClick() {
        if(canSignUp && detailsBean.getInfo().getActiveIsEnter() == 1) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtil.show(activity.getApplicationContext(), getResources().getString(R.string.network_error));
                return;
            }
            Intent postIntent = new Intent();
            if (readApp.isLogins) {
                if(getAccountInfo() != null && (getAccountInfo().getuType() > 0) && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle newData = new Bundle();
                    newData.putBoolean("isBingPhone", true);
                    newData.putBoolean("isChangePhone", false);
                    postIntent.putExtras(newData);
                    postIntent.setClass(activity, NewRegisterActivity2.class);
                    startActivity(postIntent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    isFromSubmitReturn = true;
                    Bundle activitesBundle = new Bundle();
                    activitesBundle.putString("activites_fileid", fileId);
                    postIntent.setClass(activity, ActivitesPostDetailsActivity.class);
                    postIntent.putExtras(activitesBundle);
                    startActivity(postIntent);
                }
            } else {
                isFromSignLoginReturn = true;
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                postIntent.setClass(activity, NewLoginActivity.class);
                startActivity(postIntent);
            }
        } else if(canCancelSignUp){
            // For activeType 2 the message includes the event's integral value and states it is
            // not refunded on cancelling.
            showConfirmDialog(1,(detailsBean != null && detailsBean.getInfo().getActiveType() == 2) ? ("活动报名消耗" + detailsBean.getInfo().getActiveIntegral() + "积分，取消报名后积分不退，是否确定取消报名"):"是否确定取消报名","确定");
        }
    }

    /**
     * Calls the page's postUserInfo with the escaped account data, and only when the loaded page
     * is on the portal host, so other sites never receive it.
     */
    public void postUserInfoToHtml() {
        Account account = this.getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView == null || !isPortalPage(webView.getUrl())) {
                        return;
                    }
                    String aesToMd5Pwd = Account.getAesToMd5Pwd(activity);
                    String s = "javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, aesToMd5Pwd)) + "')";
                    Logger.info(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(s, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Compares hosts case-insensitively against the host of base URL + "/api/"; an empty URL or a
     * URL without a host returns false.
     */
    private boolean isPortalPage(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String portalHost = Uri.parse(ServerConfig.getInstance().getBaseUrl() + "/api/").getHost();
        return host != null && portalHost != null && host.equalsIgnoreCase(portalHost);
    }

    public void showCloseApp() {
        showCloseAppDialog();
    }
    /**
     * Sends the cancel request; on success with a message it shows that message, reloads details
     * and counts and posts BooleanEvent(true) on the EventBus. An empty message on success is
     * shown as the cancel-failure toast.
     */
    private void cancelSignUp() {
        if (presenter == null) {
            presenter = new ActivitesPresenter(activity, this, -1, readApp);
        }
        presenter.retryCount = 0;
        presenter.fetchMessage(fileId, new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                if(!StringUtils.isEmpty(s)) {
                    ToastUtil.show(activity, s);
                } else {
                    ToastUtil.show(activity, getResources().getString(R.string.activits_cancle_toast));
                }
            }

            @Override
            public void onSuccess(String s) {
                if(!StringUtils.isEmpty(s)) {
                    ToastUtil.show(activity, s);
                    refreshSignUpData();
                    EventBus.getDefault().post(new EventMessages.BooleanEvent(true));
                } else {
                    ToastUtil.show(activity, getResources().getString(R.string.activits_cancle_toast));
                }
            }
            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 调用网页中的 zoomFont 调整字体大小
     * @param font  字体标示："sm"、"md"、"lg"、"hg"
     */
    private void zoomFont2(String font) {
        String js = "javascript:zoomFont('" + font + "')";
        if (webView != null) {
            webView.loadUrl(js, WebViewUtils.getHeaders(webView.getUrl()));
        }
    }
    /**
     * Posts event "6" to collect or "7" to uncollect; isCollected flips and the icon changes only
     * after the server reports success.
     */
    private void toggleCollect() {
        EventModel.getInstance().postEvent(fileId, "10", !isCollected ? "6" : "7", "0", new RequestCallback<EventResponse>() {
            @Override
            public void onFail(EventResponse bean) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));

            }

            @Override
            public void onSuccess(EventResponse bean) {
                isCollected = !isCollected;
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), isCollected ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle));
                updateCollectIcon(isCollected);
            }

            @Override
            public void onStart() {

            }
        });
        DataAnalysisManager.getInstance().trackArticleLike(columnName, fileId);
    }
    /**
     * A praise is sent only once; when already praised only a toast appears. On success the praise
     * is saved locally and the count shown is the one the server returns.
     */
    private void praiseActivity(){
        //点过赞的跳过
        if (!isPraised) {
            EventModel.getInstance().postEvent(fileId, "10", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onFail(EventResponse bean) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_failed));
                }

                @Override
                public void onSuccess(EventResponse bean) {
                    isPraised = PriseModel.getInstance().savePrise(activity, fileId);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    updateLikeIcon(isPraised);
                    if(likeTv.getVisibility() != View.VISIBLE) {
                        likeTv.setVisibility(View.VISIBLE);
                    }
                    likeTv.setText(StringUtils.formatCount(bean.getCountPraise()));
                }
                @Override
                public void onStart() {
                }
            });
            // Analytics run as soon as the request is sent, before its result is known.
            DataAnalysisManager.getInstance().trackArticleLike(columnName, fileId);
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account info = getAccountInfo();
                String userId = "";
                if (readApp.isLogins && info != null) {
                    userId = String.valueOf(info.getUid());
                }
                AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance(activity);
                analyticsUtils.setUserInfo(userId, "", "","", fileId, StringUtils.isEmpty(mUrl) ? "" : mUrl, getResources().getString(R.string.news_analytics_organization_id));
                analyticsUtils.sendPraise();
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }
    /**
     * The selected drawable is tinted with the theme color. Unlike updateLikeIcon, this also
     * stores the state in isCollected.
     */
    private void updateCollectIcon(boolean isSelect) {
        if(isSelect) {
            Drawable d = getResources().getDrawable(R.drawable.collect_sel_btn);
            d.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            imgCollect.setImageDrawable(d);
        } else {
            imgCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_normal_btn));
        }
        isCollected = isSelect;
    }
    /**
     * Changes only the icon; callers set isPraised themselves.
     */
    private void updateLikeIcon(boolean isSelect) {
        if(isSelect) {
            Drawable d = getResources().getDrawable(R.drawable.like_sel_btn);
            d.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            likeImg.setImageDrawable(d);
        } else {
            likeImg.setImageDrawable(getResources().getDrawable(R.drawable.like_normal_btn));
        }
    }
    /**
     * 根据活动状态更新报名按钮：1 可报名，2 可取消报名，其他不可点击
     */
    private void updateSignUpButton() {
        if(detailsBean != null && detailsBean.getInfo() != null) {
            int type = ActivityStatusHelper.bindEnrollButton(detailsBean, tv_sign_up, themeColor);
            if(type == 1) {
                canSignUp = true;
                canCancelSignUp = false;
            } else if(type == 2) {
                canSignUp = false;
                canCancelSignUp = true;
            } else {
                canSignUp = false;
                canCancelSignUp = false;
            }
            if(detailsBean.getInfo().getActiveIsEnter() == 1) {
                if(detailsBean.getInfo().getActiveListType() == 1) {
                    tv_sign_up.setVisibility(View.GONE);
                } else {
                    tv_sign_up.setVisibility(View.VISIBLE);
                }
            } else {
                tv_sign_up.setVisibility(View.GONE);
            }
        }
    }

    /**
     * action 0：点击拨号；其他：取消报名
     */
    private void showConfirmDialog(int action ,String content, String buttonName) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activites_cancle_confirm_custom_view, null);
        TextView tvContent = (TypefaceTextView) view.findViewById(R.id.content);
        TextView tvConfirm = (TypefaceTextView) view.findViewById(R.id.ok);
        TextView tvCancel = (TypefaceTextView) view.findViewById(R.id.cancle);
        tvConfirm.setText(buttonName);
        tvContent.setText(content);
        tvConfirm.setTextColor(themeColor);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(action == 0) {
                    Intent intentP = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + detailsBean.getInfo().getActiveSponsorOrBus());
                    intentP.setData(data);
                    startActivity(intentP);
                } else {
                    cancelSignUp();
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        int deviceW = ScreenUtils.getScreenWidth(activity);
        Window window = dialog.getWindow();
        window.setLayout(deviceW / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }
    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }
    /**
     * 使状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**************************************************评论开始******************************************************************/
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;
        @BindView(R.id.btn_speech)
        ImageView btn_speech;
        @BindView(R.id.btn_key)
        ImageView btn_key;
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @BindView(R.id.speech_bo)
        ImageView speech_bo;
        /**
         * A new holder is created each time the comment sheet opens, and binding fills its fields
         * from that sheet's layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit,
                R.id.btn_speech, R.id.btn_key, R.id.right_bottom_submit, R.id.btn_start_speech})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment_btn_left: //取消
                    softInputManagerComment.hide();
                    commentBottomSheet.dismiss();
                    break;
                case R.id.comment_btn_right://发表
                case R.id.right_bottom_submit:
                    softInputManagerComment.hide();
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        // The minimum counts the untrimmed text, so surrounding spaces count
                        // toward the limit, while the text sent is trimmed.
                        if(getResources().getBoolean(R.bool.isOpenCommitMinLimit) && commentInitEdit.getText().toString().length() < getResources().getInteger(R.integer.openCommitMinLimitSize) ) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于"+getResources().getInteger(R.integer.openCommitMinLimitSize)+"个字符");
                            return;
                        }
                        submitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
                case R.id.btn_speech: // 展开语音输入布局，收起键盘
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    // In gray mode the voice images are grayed each time the voice panel opens.
                    if(themeData.themeGray == 1) {
                        GrayFilter.applyGray(speech_bo);
                        GrayFilter.applyGray(btn_start_speech);
                    }
                    InputMethodManager imm0 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm0.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                case R.id.btn_key: //隐藏语音布局，呼起键盘
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentInitEdit,InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                case R.id.btn_start_speech:
                    if(isSpeaking) {
                        stopSpeech(speech_bo,tv_start_speech);
                    } else {
                        // rxPermissions exists only when dictation is enabled in resources;
                        // without it the start button does nothing.
                        if(rxPermissions == null) {
                            return;
                        }
                        // Dictation starts only after the audio permission is granted; a refusal
                        // only shows a toast.
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new rx.Subscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if(aBoolean) {
                                    startSpeech(speech_bo,tv_start_speech,commentInitEdit);
                                } else {
                                    ToastUtil.show(activity,getString(R.string.picture_audio));
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                    break;
                // Tapping the edit box stops dictation and returns to keyboard mode.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo,tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
            }
        }
    }
    //"rxPermissions"对象用来获取麦克风权限
    private RxPermissions rxPermissions;
    /**
     * Reassigned by showCommentComit to the sheet's edit box; used to hide the keyboard on cancel
     * and submit.
     */
    public SoftInputManager softInputManagerComment;
    /**
     * Built anew on each showCommentComit; it must exist before isCommitCommentSucess runs, since
     * that dismisses it.
     */
    private CommentBottomSheet commentBottomSheet;
    private ViewHolder viewHolder;
    /**
     * Reply target passed to the comment parameters; reset to 0 after each submission result.
     */
    private int replyId;
    /**
     * Creates a new permission helper each time the sheet opens, but only when dictation is
     * enabled.
     */
    private void initRxPermissions(){
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            rxPermissions = new RxPermissions(this); //打开语音评论后，开启获取录音权限
        }
    }

    /**
     * 评论编辑主布局
     */
    public void showCommentComit(boolean isAutoPlay) {
        initRxPermissions();
        LinearLayout layoutBottomSheet = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(layoutBottomSheet);
        if (activity.getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
            //设置弹出评论框时，输入框自动获取焦点
            viewHolder.commentInitEdit.setFocusable(true);
            viewHolder.commentInitEdit.setFocusableInTouchMode(true);
            viewHolder.commentInitEdit.requestFocus();
        } else {
            viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
            viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
        }
        if (isAutoPlay) {
            viewHolder.commentInitEdit.setHint("");
        }
        softInputManagerComment = SoftInputManager.attach(viewHolder.commentInitEdit);
        commentBottomSheet = new CommentBottomSheet(activity, layoutBottomSheet, viewHolder.bottom_sheet_dialog_layout);
        if (DeviceUtils.isFocusDelayNeeded()) {
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.commentInitEdit.requestFocus();
                    softInputManagerComment.show();
                }
            });
        }
        commentBottomSheet.show();
    }
    private SpeechRecognizer speechRecognizer;
    private boolean isSpeaking = false;
    /**
     * Creates a new recognizer for each start and configures it: plain-text results from the cloud
     * engine, punctuation on, and language from the cached setting, with zh_cn when the cache is
     * empty or holds anything other than zh_cn or en_us.
     */
    public void startSpeech(ImageView speech_bo,TypefaceTextView tv_start_speech, TypefaceEditText commentInitEdit) {
        isSpeaking = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");
        //创建语音识别对象
        speechRecognizer = SpeechRecognizer.createRecognizer(ActivitesDetailsActivity.this,new InitListener(){
            @Override
            public void onInit(int code) {
                Logger.debug("speech","init : " +code);
            }
        });
        //设置听写参数
        speechRecognizer.setParameter( SpeechConstant.CLOUD_GRAMMAR, null );
        speechRecognizer.setParameter(SpeechConstant.SUBJECT, null);
        //设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        //设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        //设置语言区域
        String currentLanguage = mCache.getAsString("cache_speech_lanauage");
        if(!StringUtils.isEmpty(currentLanguage) && currentLanguage.equalsIgnoreCase("zh_cn")) {
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        } else if(!StringUtils.isEmpty(currentLanguage) && currentLanguage.equalsIgnoreCase("en_us")) {
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        }
        // 设置口音
        speechRecognizer.setParameter(SpeechConstant.ACCENT,"mandarin");
        //     设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "2000");
//     设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "3000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        //开始听写
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.debug("speech","onVolumeChanged : " + i);
            }
            @Override
            public void onBeginOfSpeech() {
                Logger.debug("speech","onBeginOfSpeech");
            }
            @Override
            public void onEndOfSpeech() {
                Logger.debug("speech","onEndOfSpeech");
            }
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Logger.debug("speech","onResult : " + "boolean :"+b+"----"+recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed current text and the cursor moved to
                    // the end; the final result, or any error, stops dictation.
                    commentInitEdit.setText(commentInitEdit.getText().toString().trim() + recognizerResult.getResultString());
                    commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());
                    if (b) {
                        stopSpeech(speech_bo,tv_start_speech);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speech_bo,tv_start_speech);
                }
            }
            @Override
            public void onError(SpeechError speechError) {
                Logger.debug("speech","onError : " + speechError.toString());
                stopSpeech(speech_bo,tv_start_speech);
            }
            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.debug("speech","onEvent");
            }
        });
    }
    /**
     * Resets the voice UI and, if a recognizer was created, stops and destroys it; the field keeps
     * its reference afterwards.
     */
    public void stopSpeech(ImageView speech_bo,TypefaceTextView tv_start_speech) {
        isSpeaking = false;
        //隐藏语音输入中的图标
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if(speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }
    /**************************************************评论结束******************************************************************/

    public void showError(boolean isNet) {
        if(isNet) {
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray == 1) { //当开启偏灰模式时，图片灰度化
                GrayFilter.applyGray(errorIv);
            }
            errorIv.setImageDrawable(getResources().getDrawable(R.drawable.activites_no_data_icon));
            if(NetworkUtils.isNetworkAvailable(activity)) {
                view_error_tv.setText(getResources().getString(R.string.activites_no_data_details));
            } else {
                view_error_tv.setText(getResources().getString(R.string.network_error));
            }
            frameLayout.setVisibility(View.GONE);
        } else if(!hasDataError){
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }
}
