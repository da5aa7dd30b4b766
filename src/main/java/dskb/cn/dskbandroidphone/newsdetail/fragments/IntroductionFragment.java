/*
 * Displays introduction HTML in a RichEditor web view. loadContent stores the markup and returns
 * early if the view is not bound yet, and initViews replays it later. Otherwise it adds a
 * word-wrap style, doubles common text-indent values and strips a max-width style and a viewport
 * tag. It then wraps the result with wrapHtml so a bundled font applies, and loads it against the
 * asset base URL. Link taps are intercepted and routed to native question, topic or discussion
 * screens when a boolean resource enables it, with a web view activity for everything else.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import org.xml.sax.XMLReader;

public class IntroductionFragment extends BaseFragment {

    @BindView(R.id.webViewHtml)
    RichEditor webViewHtml;

    Spanned spannedContent = null;

    public static String wrapHtml(String html, String fontFamily, String fontAssetsPath) {
        return "<!DOCTYPE html>\n" + "<html>\n" + "<head>\n" + "<style>" +
                "@font-face {" +
                "font-family: " + fontFamily + ";" +
                "src: url('" + fontAssetsPath + "');" +
                "}" + "* {" +
                "font-family: '" + fontFamily + "' !important;" +
                "}" + "table{max-width: 100%;" +
                " width:auto;" +
                " height:auto;}" +
                "body{padding-left: 26px;padding-right: 17px;}" +
                "</style>" +
                "</head>\n" +
                "<body>\n" + html + "\n" +
                "</body>\n" +
                "</html>";
    }

    @BindView(R.id.text_introduction)
    TextView textIntroduction;

    Html.TagHandler tagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The opening flag is not checked, so this runs for both the start and the end of an
            // img tag.
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
                //获取长度
                int len = output.length();
                //获取图片地址
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                //使图片可点击并监听点击事件
                output.setSpan(new ImageLinkSpan(context, imgURL), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Holds the image URL and a context. Its onClick does nothing, so the span only marks the
        // image region as clickable.
        class ImageLinkSpan extends ClickableSpan {
            private String url;
            private Context context;

            public ImageLinkSpan(Context context, String imgUrl) {
                this.context = context;
                this.url = imgUrl;
            }

            @Override
            public void onClick(View widget) {
            }
        }
    };

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    private String introductionHtml;

    public void loadContent(String html) {
        // kept for the page's view: before it is made, initViews loads the content then
        introductionHtml = html;
        if (webViewHtml == null) {
            return;
        }

        // Prepends a rule that lets long words break instead of running past the fixed view width.
        String newHtml = "<style>\n" + "    *{\n" + "        word-wrap: break-word;\n" + "    }\n" + "</style>" + html;

        // 首行缩进加倍
        if(newHtml.contains("text-indent: 32em;")){
            newHtml = newHtml.replaceAll("text-indent: 32em;", "text-indent: 64em;");
        }

        if(newHtml.contains("text-indent: 16em;")){
            newHtml = newHtml.replaceAll("text-indent: 16em;", "text-indent: 32em;");
        }

        if(newHtml.contains("text-indent: 8em;")){
            newHtml = newHtml.replaceAll("text-indent: 8em;", "text-indent: 16em;");
        }

        if(newHtml.contains("text-indent: 7em;")){
            newHtml = newHtml.replaceAll("text-indent: 7em;", "text-indent: 14em;");
        }
        if(newHtml.contains("text-indent: 6em;")){
            newHtml = newHtml.replaceAll("text-indent: 6em;", "text-indent: 12em;");
        }

        if(newHtml.contains("text-indent: 5em;")){
            newHtml = newHtml.replaceAll("text-indent: 5em;", "text-indent: 10em;");
        }
        if(newHtml.contains("text-indent: 4em;")){
            newHtml = newHtml.replaceAll("text-indent: 4em;", "text-indent: 8em;");
        }
        if(newHtml.contains("text-indent: 3em;")){
            newHtml = newHtml.replaceAll("text-indent: 3em;", "text-indent: 6em;");
        }
        if(newHtml.contains("text-indent: 2em;")){
            newHtml = newHtml.replaceAll("text-indent: 2em;", "text-indent: 4em;");
        }

        // replace is literal and removes every occurrence of the exact string, so only this
        // precise spelling of the tag is stripped.
        if (newHtml.contains("<style>* {max-width:100%;}</style>")) {
            newHtml = newHtml.replace("<style>* {max-width:100%;}</style>", "");
        }

        if (newHtml.contains("<meta name=\"viewport\" content=\"width=device-width\"/>")) {
            newHtml = newHtml.replace("<meta name=\"viewport\" content=\"width=device-width\"/>", "");
        }
        if (newHtml.contains("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>")) {
            newHtml = newHtml.replace("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>", "");
        }

        try {

            // Fixes the view width at the screen width minus 30dp. A null layout params object, or
            // any other exception in this block, is caught and only printed.
            ViewGroup.LayoutParams para = webViewHtml.getLayoutParams();
            para.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);

            webViewHtml.setLayoutParams(para);

            if (!TextUtils.isEmpty(newHtml)) {
                WebSettings webSettings = webViewHtml.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSupportZoom(false);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBlockNetworkImage(false);
                webSettings.setAllowFileAccess(false);
                webSettings.setSaveFormData(false);
                webSettings.setDomStorageEnabled(true);

                // Only the last of these three calls takes effect, leaving the NORMAL layout
                // algorithm.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

                // Sets this path string as the sans-serif family. Inside the page, wrapHtml's
                // @font-face rule sets the family on every element.
                webSettings.setSansSerifFontFamily("fonts/xky_font_title.ttf");

                webViewHtml.setInitialScale(100);

                // Text is drawn at 230 percent of normal size, on top of the 100 percent initial
                // scale set above.
                webSettings.setTextZoom(230);
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                webViewHtml.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // When this resource flag is false, every link opens in
                        // HomeServiceWebViewActivity with sharing turned off.
                        boolean isOpenIntentActivity = getResources().getBoolean(R.bool.isOpenIntentActivity);
                        if (isOpenIntentActivity) {


                            if (url.contains("askPlusColumn")) {
                                try {
                                    //网友发问
                                    String urlStr = url.split("askPlusColumn\\?")[1];
                                    urlStr = urlStr.replace("newsid=", "");
                                    String newsIdStr = urlStr.split("_")[0];
                                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                    Bundle bun = new Bundle();
                                    bun.putInt("news_id", Integer.parseInt(newsIdStr));
                                    bun.putString("news_title", "问答");
                                    intent.putExtras(bun);
                                    context.startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-" + "3333333" + "-");
                                    Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                                    Bundle bun = new Bundle();
                                    bun.putString("url", url);
                                    bun.putString("columnName", "");
                                    bun.putBoolean("isShowShare", false);
                                    intent.putExtras(bun);
                                    context.startActivity(intent);
                                }
                            } else if (url.contains("topicColumn")) {
                                // Removes every "?" in the URL before splitting. The stripped URL
                                // is also what the catch branch and the topic column receive.
                                url = url.replace("?", "");
                                try {
                                    // topicColumn/ 之后第2段为话题ID，第3段为讨论ID
                                    String[] splitArray = url.split("topicColumn/")[1].replace("topicColumn/", "").split("/");

                                    String keywordString = "{";
                                    String topicDetailIDStr;
                                    String discussIDStr;
                                    if (splitArray.length >= 3) {
                                        topicDetailIDStr = "";
                                        discussIDStr = "";
                                        for (int i = 0; i < splitArray.length; i++) {
                                            String splitStr = splitArray[i];
                                            if (i == 1) {
                                                // The parsed value is discarded. The call only
                                                // checks that the segment is numeric, so "t/ab/678"
                                                // throws into the catch branch.
                                                Integer.parseInt(splitArray[1]);
                                                topicDetailIDStr = splitArray[1];
                                                keywordString += "topicDetailID:" + splitArray[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(splitArray[2]);
                                                discussIDStr = splitArray[2];
                                                keywordString += "," + "discussID:" + splitArray[2] + "}";
                                            }
                                        }
                                    } else {
                                        // With fewer than two segments this loop sets nothing,
                                        // leaving keywordString as "{" and the topic ID empty.
                                        topicDetailIDStr = "";
                                        for (int i = 0; i < splitArray.length; i++) {
                                            String splitStr = splitArray[i];
                                            if (i == 1) {
                                                Integer.parseInt(splitArray[1]);
                                                topicDetailIDStr = splitArray[1];
                                                keywordString += "topicDetailID:" + splitArray[1] + "}";
                                            }
                                        }
                                        discussIDStr = "";
                                    }
                                    NewColumn column = new NewColumn();
                                    column.keyword = keywordString;

                                    // Three or more segments open the discussion screen, with the
                                    // discussion ID passed as an int. Fewer open the topic column
                                    // screen, which gets a NewColumn carrying the stripped URL,
                                    // column ID 0 and the keyword string.
                                    if (splitArray.length >= 3) {
                                        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bun = new Bundle();
                                        bun.putString("topicTitle", "话题");
                                        bun.putString("topicID", topicDetailIDStr);
                                        bun.putInt("discussID", Integer.parseInt(discussIDStr));

                                        bun.putString("newsTitle", "话题");
                                        bun.putString("columnFullName", "话题");
                                        bun.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bun);
                                        context.startActivity(intent);
                                    } else {
                                        column.linkUrl = url;
                                        column.columnID = 0;
                                        Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle bun = new Bundle();
                                        bun.putSerializable("column", column);
                                        bun.putString("topicTitle", "话题");
                                        intent.putExtras(bun);
                                        context.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-" + "3333333" + "-");
                                    Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                                    Bundle bun = new Bundle();
                                    bun.putString("url", url);
                                    bun.putString("columnName", "");
                                    bun.putBoolean("isShowShare", false);
                                    intent.putExtras(bun);
                                    context.startActivity(intent);
                                }
                            } else {
                                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-" + "3333333" + "-");
                                Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                                Bundle bun = new Bundle();
                                bun.putString("url", url);
                                bun.putString("columnName", "");
                                bun.putBoolean("isShowShare", false);
                                intent.putExtras(bun);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                            Bundle bun = new Bundle();
                            bun.putString("url", url);
                            bun.putString("columnName", "");
                            bun.putBoolean("isShowShare", false);
                            intent.putExtras(bun);
                            context.startActivity(intent);
                        }
                        return true;
                    }
                });
                webViewHtml.getSettings().setDefaultFontSize(20);
                webViewHtml.setWebChromeClient(new WebChromeClient());

                // The asset base URL lets the relative font path in wrapHtml resolve to the app's
                // bundled assets folder.
                webViewHtml.loadDataWithBaseURL("file:///android_asset/", wrapHtml(newHtml
                        , "Montserrat", "fonts/xky_font_title.ttf"), "text/html", "UTF-8", null);
            } else {
                // Reached only when newHtml is empty; the error layout then shows the no-data
                // string.
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initActivity() {
        // Stores the hosting activity in the base class field that loadContent and other code use
        // as the host.
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showNetError() {
        // Delegates to showError, which does nothing in this class.
        showError("");
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Replays markup that loadContent stored before the view was bound. A null field means
        // nothing has been passed in yet.
        if (introductionHtml != null) {
            loadContent(introductionHtml);
        }
    }

    @Override
    protected void initData() {

    }
}
