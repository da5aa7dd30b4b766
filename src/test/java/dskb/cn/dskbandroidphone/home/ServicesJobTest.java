package dskb.cn.dskbandroidphone.home;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.service.ServiceComonActivityK;
import dskb.cn.dskbandroidphone.memberCenter.LoginJobTest;
import dskb.cn.dskbandroidphone.memberCenter.SettingsJobTest;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: services and web links (service grids, their news and web pages, the bookcase). */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobTest extends AppTestBase {

    @Test
    public void eachServiceOpensByItsKind() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "服务");
        // a news service: its news list
        pressText(home.findViewById(R.id.container), "政务新闻");
        Activity news = startNext();
        assertTrue(news instanceof HomeServiceNewsListActivity);
        waitFor("the service's news", 10000, () -> find(news.getWindow().getDecorView(), "办事大厅延时服务") != null);
        news.finish();

        // a service with sub-columns: its columns as tabs with their news
        pressText(home.findViewById(R.id.container), "部门动态");
        Activity service = startNext();
        assertTrue(service instanceof HomeServiceViewPagerNewsListActivity);
        waitFor("the service's news", 10000, () -> find(service.getWindow().getDecorView(), "新学期招生政策发布") != null);
        assertNotNull(shown(service.findViewById(R.id.main_slide_layout), "交通动态"));
        service.finish();

        // a web service: its link in the service page
        pressText(home.findViewById(R.id.container), "便民服务");
        Activity web = startNext();
        assertTrue(web instanceof HomeServiceWebViewActivity);
        assertNotNull(shown(web.findViewById(R.id.toolbar), "便民服务"));
        assertTrue(loaded(web.getWindow().getDecorView()).endsWith("/home_view?sid=1"));
    }

    @Test
    public void servicePagesAmongTheTopTabsOpenTheirOwnContent() throws Exception {
        HomeActivity home = launchToHome();
        // a link column shows its page in the tab
        pressText(topTabs(home), "专题链接");
        waitFor("the column's page", 10000, () -> loaded(newsPage(home)) != null);
        assertEquals(serverUrl() + "home_view?sid=1", loaded(newsPage(home)));

        // a group in the categories opens its own services, not the app's top columns
        pressText(topTabs(home), "服务分类");
        View grid = newsPage(home);
        waitFor("the categories", 10000, () -> shown(grid, "生活服务") != null);
        pressText(grid, "社区服务");
        Activity group = startNext();
        assertTrue(group instanceof ServiceComonActivityK);
        waitFor("the group's services", 10000, () -> find(group.getWindow().getDecorView(), "社区公告") != null);
        assertNull(find(group.findViewById(R.id.service_comon_fl), "新闻"));
        group.finish();

        // a book on the shelf opens the book tapped
        pressText(topTabs(home), "书架");
        pressText(newsPage(home), "街巷故事");
        Activity book = startNext();
        assertTrue(book instanceof LinkAndAdvDetailService.LinkNewsDetailActivity);
        waitFor("the book's page", 10000, () -> loaded(book.getWindow().getDecorView()) != null);
        assertTrue(loaded(book.getWindow().getDecorView()).contains("/link_detail?newsid=10131"));
    }

    @Test
    public void aLinkColumnHandsTheAccountOnlyToTheServersPages() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        press(bottomTabs(home).getChildAt(0));
        pressText(topTabs(home), "专题链接");
        waitFor("the column's page", 10000, () -> loaded(newsPage(home)) != null);
        WebView page = (WebView) visibleViews(newsPage(home)).stream().filter(v -> v instanceof WebView).findFirst().get();
        // the server's page asks for the account and gets it
        SettingsJobTest.pageGoesTo(page, "checkuserlogin://");
        assertTrue(loaded(newsPage(home)).startsWith("javascript: postUserInfo('"));
        // a link on it leads to another site, which asks the same and gets nothing
        SettingsJobTest.pageGoesTo(page, "https://www.example.com/");
        SettingsJobTest.pageGoesTo(page, "checkuserlogin://");
        assertEquals("https://www.example.com/", loaded(newsPage(home)));
    }

    /** The address the first web view under root last loaded, or null. */
    static String loaded(View root) {
        for (View view : visibleViews(root)) {
            if (view instanceof WebView) {
                return shadowOf((WebView) view).getLastLoadedUrl();
            }
        }
        return null;
    }

    static String serverUrl() {
        String url = System.getProperty("server.url");
        return url.endsWith("/") ? url : url + "/";
    }
}
