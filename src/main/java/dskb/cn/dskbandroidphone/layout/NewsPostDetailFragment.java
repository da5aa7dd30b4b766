/*
 * Shows one post as an HTML page in a WebView and handles likes and image taps from that page.
 * onCreate reads the post and category name from the arguments, and onCreateView fills an HTML
 * template and loads it. Script in the page calls the "Android" bridge when an image or the like
 * button is tapped, and those actions come back to onWebInteractiveEvent over EventBus while the
 * fragment is between onResume and onStop. A like goes to the presenter, whose onLikeSuccess
 * pushes the new count back into the page.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.eventbus.event.WebInteractiveEvent;
import dskb.cn.dskbandroidphone.eventbus.presenter.WebInteractiveEventPresenter;
import dskb.cn.dskbandroidphone.eventbus.presenter.WebInteractiveEventPresenterImpl;
import dskb.cn.dskbandroidphone.model.AppConfigImpl;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.presenter.HZNewsPostWebViewPresenter;
import dskb.cn.dskbandroidphone.presenter.HZNewsPostWebViewPresenterImpl;
import dskb.cn.dskbandroidphone.view.HZNewsPostWebView;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class NewsPostDetailFragment extends Fragment implements HZNewsPostWebView {
    public static final String ARG_POST = "post";
    public static final String ARG_CATEGORY_NAME = "categoryName";
    @BindView(R.id.webView)
    WebView webView;
    private PostEntity post;
    private String categoryName;
    HZNewsPostWebViewPresenter postWebViewPresenter;

    public NewsPostDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; when the post key is absent, post and categoryName
        // stay null and onCreateView loads no page.
        if (getArguments().containsKey(ARG_POST)) {
            PostEntity postEntity = getArguments().getParcelable(ARG_POST);
            if (postEntity != null) {
                this.post = postEntity;
            }
            categoryName = getArguments().getString(ARG_CATEGORY_NAME);
            // A missing or empty category name falls back to the app name, so the header line
            // always has text.
            if (categoryName == null || categoryName.equals("")) {
                categoryName = getResources().getString(R.string.app_name);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_newspost_detail, container, false);
        ButterKnife.bind(this, rootView);
        postWebViewPresenter = new HZNewsPostWebViewPresenterImpl(this);
        /*
         * Prepare web content
		 */
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the WebAppInterface methods as window.Android, which only works
        // because JavaScript was enabled on the line before.
        webView.addJavascriptInterface(new WebAppInterface(getContext()), "Android");
        // For android version > 5.0, that Android blocked any attempts to load content via http in https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (post != null) {
            boolean enableLike = AppConfigImpl.getInstance().getAppConfigEntity().isLikable();    // 是否开启文章点赞
            // The template has eight placeholders in order: font size, title, category, time,
            // author span, source span, raw content, and a last slot. That slot is "%d" for the
            // like count when likes are on, and "%s" filled with an empty string when they are
            // off. The inline script makes every img report its src as an "imageClick" action.
            String baseContent = "<!doctype html>\n"
                    + "<html lang=\"utf-8\">\n"
                    + "<head>\n"
                    + "<meta charset=\"utf-8\">\n"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                    + "<link rel=\"stylesheet\" media=\"all\" href=\"file:///android_asset/post.css\">\n"
                    + "<style>\n"
                    + ".article .content {font-size: %fem;}\n"
                    + "span.author {margin-right: 10px;}\n"
                    + "</style>\n"
                    + "</head>\n"
                    + "<body>\n"
                    + "<div class=\"container article typo\"><h2>%s</h2><div><span>%s / %s<span></div><div style='margin-bottom: 20px;'>%s%s</div>\n<div class=\"content\">%s</div></div>\n"
                    + "<script>\n"
                    + "for(i=0;i<document.getElementsByTagName('img').length;i++) {\n"
                    + "  document.getElementsByTagName('img')[i].onclick = function() {\n"
                    + "    window.Android.executeActionWithTarget('imageClick', this.src)\n"
                    + "  }\n"
                    + "}\n"
                    + "</script>\n"
                    + (enableLike ? "<a class=\"likebutton\" href='#' onClick=\"javascript:actionCallback('like');return false;\">点赞 %d</a>\n" + "<script type=\"text/javascript\" src=\"file:///android_asset/webview.js\"></script>\n" : "%s")
                    + "</body></html>";
            try {
                // The font size comes from Hawk storage as a Float in em units; if it is absent or
                // not a Float, the cast throws and the catch below leaves the WebView empty.
                float contentSize = (Float) Hawk.get("postcontentfontsize");
                String authorTemplate = "<span class=\"author\">%s</span>";
                String author = "";
                if (post.getAuthor() != null && !post.getAuthor().equals("")) {
                    // Author and source are HTML-encoded and wrapped in spans only when non-empty,
                    // so a blank value adds no markup.
                    author = String.format(authorTemplate, TextUtils.htmlEncode(post.getAuthor()));
                }
                String sourceTemplate = "<span class=\"author\">%s: %s</span>";
                String source = "";
                if (post.getSource() != null && !post.getSource().equals("")) {
                    source = String.format(sourceTemplate, getResources().getString(R.string.source), TextUtils.htmlEncode(post.getSource()));
                }
                // Title, category and time go through htmlText, while the content is inserted
                // as-is because it is already HTML. For example, a stored size of 1.2 renders as
                // "font-size: 1.200000em".
                String finalContent = String.format(baseContent,
                        contentSize, htmlText(post.getTitle()), htmlText(categoryName), htmlText(post.getTimeAgo()), author, source , post.getContent(), enableLike ? Integer.valueOf(post.getUpvotes()) : "");
                // Using the server base URL lets relative links and image paths in the content
                // resolve against the server.
                webView.loadDataWithBaseURL(ServerConfig.getInstance().getBaseUrl(),
                        finalContent, "text/html; charset=UTF-8", null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // EventBus rejects a second registration, so the check keeps repeated resumes harmless;
        // events reach this fragment only between onResume and onStop.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The check makes this a no-op when onStop has already unregistered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        postWebViewPresenter.onDestory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebInteractiveEvent(WebInteractiveEvent event) {
        String action = event.getAction();
        String target = event.getTarget();
        // Actions other than "like" and "imageClick" are ignored; a like uses the id of the post
        // read in onCreate.
        switch (action) {
            case "like":
                execLikeCall(post.getId());
                break;
            case "imageClick":
                execImageClick(target);
                break;
        }
    }

    /**
     * Null stays null, which String.format then prints as "null"; otherwise markup characters are
     * escaped, so "A<B" becomes "A&lt;B".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private void execLikeCall(int postId) {
        postWebViewPresenter.like(postId);
    }

    private void execImageClick(String url) {
        Logger.d("Prepare show image: %s", url);
        // Opens a full-screen viewer that holds only the tapped image.
        new com.stfalcon.frescoimageviewer.ImageViewer.Builder<>(getContext(), new String[]{url})
                .setStartPosition(0).show();
    }

    /**
     * Called by the presenter after a successful like; it calls the page's updateUpvotes function
     * with the new count, formatted with Locale.US so the digits stay ASCII.
     */
    @Override
    public void onLikeSuccess(int upvotes) {
        // Update the upvote count shown in the page
        webView.loadUrl(String.format(Locale.US, "javascript:updateUpvotes('%d');", upvotes));
        Toast.makeText(getContext(), "你点赞了一篇文章", Toast.LENGTH_LONG).show();
    }

    /**
     * Failures are not shown to the user, and the page keeps its old count.
     */
    @Override
    public void onLikeFailure(Throwable t) {
    }

    public class WebAppInterface {
        Context mContext;
        WebInteractiveEventPresenter webInteractiveEventPresenter;

        WebAppInterface(Context c) {
            mContext = c;
            webInteractiveEventPresenter = new WebInteractiveEventPresenterImpl();
        }

        @JavascriptInterface
        public void executeAction(String action) {
            // Forwards an action that carries no target.
            webInteractiveEventPresenter.executeWebInteractiveCall(action);
        }

        @JavascriptInterface
        public void executeActionWithTarget(String action, String target) {
            webInteractiveEventPresenter.executeWebInteractiveCallWithTarget(action, target);
        }
    }
}
