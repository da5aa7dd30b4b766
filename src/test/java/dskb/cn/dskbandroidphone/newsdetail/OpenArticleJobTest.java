package dskb.cn.dskbandroidphone.newsdetail;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.LoginJobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: open an article (news by the server's template, links, specials). */
@RunWith(RobolectricTestRunner.class)
public class OpenArticleJobTest extends AppTestBase {

    @Test
    public void anArticleShowsInTheServersTemplateWithItsContent() throws Exception {
        HomeActivity home = launchToHome();
        pressText(newsPage(home), "城市地铁新线今日开通");
        NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) startNext();
        WebView page = detail.mWebView;
        waitFor("the article page", 10000, () -> shadowOf(page).getLastLoadedUrl() != null);

        // the page is the template the server packs; the article it reads is the server's
        assertTrue(new File(AppPaths.getTemplateDir(), "news_detail.html").isFile());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("file://" + detail.getFilesDir() + "/FounderReader/localClientTemplate/news_detail.html?"));
        String article = new String(Files.readAllBytes(new File(detail.getFilesDir(), "AppData/localClientTemplate/article.js").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(article.startsWith("var gArticleJson = "));
        assertTrue(article.contains("城市地铁新线今日开通。本文为示例内容"));

        // the web view has drawn the page (the host's part): the content shows
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_newdetail).getVisibility());

        // read-aloud: the page's script puts the content into #doc-content-div, the app's script
        // (jQuery, beside the page) hands its sentences to tts_text, and the page's link starts them
        Document html = Jsoup.parse(new File(AppPaths.getTemplateDir(), "news_detail.html"), "UTF-8");
        assertTrue(new File(AppPaths.getTemplateDir(), html.select("script[src*=jquery]").attr("src")).isFile());
        String content = new JSONObject(article.substring("var gArticleJson = ".length())).getString("content");
        String[] sentences = html.getElementById("doc-content-div").html(content).text().split("\u3002");
        ReflectionHelpers.callInstanceMethod(shadowOf(page).getJavascriptInterface("tts_text"), "getTTSTextNew",
                ReflectionHelpers.ClassParameter.from(String[].class, sentences));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, html.select("a[href^=clientplayvoice]").attr("href"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_voice).getVisibility());
        // the speech stand-in got the first sentence (it answers that its cloud is out of reach)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Speech service is not available"));
    }

    @Test
    public void linksAndSpecialsOpenTheirOwnScreens() throws Exception {
        HomeActivity home = launchToHome();
        ListView list = firstPage(home);
        list.setSelection(5);
        pressText(list, "外链：市民服务平台上线");
        Activity link = startNext();
        assertTrue(link instanceof LinkAndAdvDetailService.LinkNewsDetailActivity);
        waitFor("the link's page", 10000, () -> webPage(link) != null && shadowOf(webPage(link)).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webPage(link)).getLastLoadedUrl().contains("/link_detail?newsid=10006"));
        link.finish();

        // a special: its sections as tabs, each with its articles
        list.setSelection(4);
        pressText(list, "专题：城市更新进行时");
        Activity special = startNext();
        assertTrue(special instanceof NewsSpecialActivity);
        View screen = special.getWindow().getDecorView();
        waitFor("the special's articles", 10000, () -> find(screen, "老旧小区加装电梯") != null);
        assertNotNull(find(special.findViewById(R.id.top_tabLayout), "居民声音"));
        assertNotNull(find(screen, "城市更新专题：旧改进展与居民声音"));

        // a tap on a section tab of either tab bar selects that section in both bars
        TabLayout header = ((NewsSpecialActivity) special).tabLayout;
        TabLayout top = special.findViewById(R.id.top_tabLayout);
        pressText(header, "规划蓝图");
        assertEquals(2, top.getSelectedTabPosition());
        pressText(top, "居民声音");
        assertEquals(1, header.getSelectedTabPosition());
        pressText(header, "旧改进展");
        assertEquals(0, top.getSelectedTabPosition());
    }

    @Test
    public void aSpecialsSectionWithOneArticleShowsThatArticle() throws Exception {
        HomeActivity home = launchToHome();
        ListView list = firstPage(home);
        list.setSelection(4);
        pressText(list, "专题：城市更新进行时");
        NewsSpecialActivity special = (NewsSpecialActivity) startNext();
        View screen = special.getWindow().getDecorView();
        waitFor("the special's articles", 10000, () -> find(screen, "老旧小区加装电梯") != null);
        // 居民声音 holds one article; its tab takes the list to it
        pressText(special.tabLayout, "居民声音");
        waitFor("the section's article", 5000, () -> find(screen, "居民说：家门口变美了") != null);
    }

    @Test
    public void onlyTheServersPagesGetTheAppsTokenSign() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        press(bottomTabs(home).getChildAt(0));
        pressText(newsPage(home), "城市地铁新线今日开通");
        WebView page = ((NewsDetailService.NewsDetailActivity) startNext()).mWebView;
        waitFor("the article page", 10000, () -> shadowOf(page).getLastLoadedUrl() != null);
        // the reader goes on to a page of the server, which asks the app to sign with its token
        page.loadUrl(System.getProperty("server.url").replaceAll("/$", "") + "/zmguid");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "xkyapp://getAccountTokenSign//?str=1");
        waitFor("the sign", 10000, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript: getAccountTokenSign('"));
        // a page of another site asks the same and gets nothing
        page.loadUrl("https://www.example.com/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "xkyapp://getAccountTokenSign//?str=1");
        assertEquals("https://www.example.com/", shadowOf(page).getLastLoadedUrl());
    }

    /** The first column's list once its first page is in. */
    static ListView firstPage(HomeActivity home) {
        ListView list = newsPage(home).findViewById(R.id.newslist_fragment);
        waitFor("the list", 10000, () -> find(list, "城市地铁新线今日开通") != null);
        return list;
    }

    static WebView webPage(Activity activity) {
        for (View view : visibleViews(activity.getWindow().getDecorView())) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
        }
        return null;
    }
}
