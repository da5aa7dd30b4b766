/*
 * Shows a column's text description on its first visible appearance, either as HTML in a WebView
 * or, if the text is blank, as a restyled empty-state layout. readArguments takes the text from
 * the fragment arguments, and onFirstUserVisible calls renderContent, which picks the branch. In
 * the HTML branch a new WebView is created on each render. Its IntroWebViewClient blocks link
 * navigation and, once the page finishes loading, fixes the WebView's height after the next layout
 * pass. The four bound views are set by the generated binding class.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

/**
 * 专栏介绍页面
 */
public class AudioIntroFragment extends BaseFragment {
    /**
     * Read from the arguments and then rewritten in place by renderContent, which turns line
     * breaks and spaces into HTML.
     */
    private String description;
    private String columnId;
    /**
     * Created new on each renderContent call that has text; IntroWebViewClient reads it when the
     * page finishes, to set its height.
     */
    private WebView webView;

    @BindView(R.id.webviewFrameLayout)
    FrameLayout webviewFrameLayout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @Override
    protected void readArguments(Bundle args) {
        // The keys are case-sensitive: "description" and "columnID" must match what the caller
        // puts in the Bundle.
        description = args.getString("description");
        columnId = args.getString("columnID");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_intro_fragment_layout;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Rendering waits until the user first sees the fragment, so the WebView is not built for
        // a tab the user never opens.
        renderContent();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The empty branch changes the shared error layout's sizes, margins, image and text in code,
     * so its look here differs from the layout resource's defaults.
     */
    private void renderContent() {
        if (StringUtils.isBlank(description)) {
            layout_error.setVisibility(View.VISIBLE);
            webviewFrameLayout.setVisibility(View.GONE);
            // The cast needs view_error_iv's parent to be a LinearLayout; if the layout puts the
            // image in another container, this throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
            // The image is set to a 110 dp square with a 60 dp top margin, converted to pixels for
            // the device's density.
            layoutParams.height = DensityUtils.dp2px(context, 110);
            layoutParams.width = DensityUtils.dp2px(context, 110);
            layoutParams.topMargin = DensityUtils.dp2px(context, 60);
            view_error_iv.setLayoutParams(layoutParams);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_iintro_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            layoutParams1.topMargin = DensityUtils.dp2px(context, 10);
            view_error_tv.setLayoutParams(layoutParams1);
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_intro_nodata_hint));
        } else {
            // Removes any WebView from an earlier render so repeat calls do not stack views in the
            // frame.
            webviewFrameLayout.removeAllViews();
            webView = new WebView(this.getContext());
            // Plain text becomes HTML: for example "a b\nc" becomes "a&nbspb<br>c". \n becomes
            // <br>, and \r and each space become &nbsp, so runs of spaces are not collapsed when
            // the page renders.
            description = description.replaceAll("\n", "<br>");
            description = description.replaceAll("\r", "&nbsp");
            description = description.replaceAll(" ", "&nbsp");
            webView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // An empty base URL and a null history URL load the string as an in-memory page,
            // treated as text/html in UTF-8.
            webView.loadDataWithBaseURL("", description, "text/html", "utf-8", null);
            webviewFrameLayout.setVisibility(View.VISIBLE);
            webviewFrameLayout.addView(webView);
            webView.setWebViewClient(new IntroWebViewClient());
        }
    }

    /**
     * Built with the application context for the base client and the fragment's host activity,
     * which must already be attached when renderContent runs.
     */
    private class IntroWebViewClient extends BaseWebViewClient {
        private IntroWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), AudioIntroFragment.this.activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the height is set once per page load
                    // and not on every later layout.
                    webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int htmlHight = webviewFrameLayout.getHeight();
                    // The frame height read above is replaced, so the height applied is the
                    // WebView's own measured height. This turns MATCH_PARENT into a fixed pixel
                    // value.
                    htmlHight = webView.getHeight();
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = htmlHight;
                    webView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Adds no cleanup of its own; the WebView stays in webviewFrameLayout until the view hierarchy
     * is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
