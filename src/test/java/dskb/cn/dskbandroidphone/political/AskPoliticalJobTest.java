/*
 * Robolectric tests of the political question column, run against the test server. The first test
 * goes through the square, the square's search, the column's list and the log-in gate, asks a
 * question, and finds it among the user's own questions. It then fetches that question's page to
 * check its content. The second test checks that a question's page gets the account through the
 * xkyapp checkUserLogin link only while it shows the server's own pages, and uses
 * SettingsJobTest's helpers for this.
 */
package dskb.cn.dskbandroidphone.political;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.LoginJobTest;
import dskb.cn.dskbandroidphone.memberCenter.SettingsJobTest;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: ask a political question (问政) - the square, its search and the column's list, a question asked, found among mine. */
@RunWith(RobolectricTestRunner.class)
public class AskPoliticalJobTest extends AppTestBase {

    @Test
    public void aQuestionAskedFromTheColumnIsAmongMineWaitingForItsAnswer() throws Exception {
        HomeActivity home = launchToHome();
        // the square: the server's catalogue and its questions
        pressText(topTabs(home), "问政广场");
        View square = newsPage(home);
        waitFor("the square's questions", 10000, () -> find(square, "公交站台缺少遮雨棚") != null);
        assertNotNull(shown(square, "交通"));
        // the square's magnifier searches by the square's column, which covers its classes
        press(square.findViewById(R.id.btn_search));
        Activity search = startNext();
        View results = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.search_political_edit)).setText("遮雨棚");
        press(search.findViewById(R.id.search_political_button));
        waitFor("the square's search", 10000, () -> shown(results, "公交站台缺少遮雨棚") != null);
        ((EditText) search.findViewById(R.id.search_political_edit)).setText("无人问过");
        press(search.findViewById(R.id.search_political_button));
        // A search term that matches nothing shows the no-result text rather than an empty list.
        waitFor("nothing found", 10000, () -> shown(results, "没有找到相关问政") != null);
        // Finishing the search screen returns to the home screen, whose top tabs are used next.
        search.finish();
        pressText(topTabs(home), "问政");
        View list = newsPage(home);
        // the server's answered question
        waitFor("the column's questions", 10000, () -> find(list, "公交站台缺少遮雨棚") != null);

        // asking is behind the log-in
        press(list.findViewById(R.id.tv_political_detail_i_take));
        logIn(startNext(), "13743000000", "h3pass01");
        press(list.findViewById(R.id.tv_political_detail_i_take));
        Activity ask = startNext();
        // The nanoTime suffix makes the title unique, so the search among mine finds this run's
        // question and not one left on the server by an earlier run.
        String title = "路灯不亮" + System.nanoTime();
        ((EditText) ask.findViewById(R.id.political_title_edit)).setText(title);
        ((EditText) ask.findViewById(R.id.political_content_edit)).setText("东城路口的路灯坏了");
        ((CompoundButton) ask.findViewById(R.id.political_privacy_check)).setChecked(true);
        press(ask.findViewById(R.id.img_right_galley));
        // The ask screen finishes only after the question has been sent, so this waits for the
        // upload.
        waitFor("the question to be sent", 10000, ask::isFinishing);

        // mine: the user centre's interactions
        pressTab(home, "我的");
        pressUserCentreRow(home, "我的互动");
        Activity interactions = startNext();
        pressText(interactions.getWindow().getDecorView(), "我的问政");
        Activity mine = startNext();
        View mineScreen = mine.getWindow().getDecorView();
        waitFor("my questions", 10000, () -> shown(mineScreen, title) != null);
        // A new question is listed as awaiting a reply.
        assertNotNull(shown(mineScreen, "待回复"));

        pressText(mineScreen, title);
        LinkPoliticalDetailActivity detail = (LinkPoliticalDetailActivity) startNext();
        String url = null;
        // Keeps the last loaded URL of the last visible WebView. If none is visible, url stays
        // null and the URL constructor below throws.
        for (View view : visibleViews(detail.getWindow().getDecorView())) {
            if (view instanceof WebView) {
                url = shadowOf((WebView) view).getLastLoadedUrl();
            }
        }
        // The shadowed web view only records the address, so the page is fetched over the network
        // to check that it carries the question's content.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("东城路口的路灯坏了"));
        }
    }

    @Test
    public void aQuestionsPageHandsTheAccountOnlyToTheServersPages() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        // The first bottom tab brings the home tab back after the log-in.
        press(bottomTabs(home).getChildAt(0));
        pressText(topTabs(home), "问政广场");
        pressText(newsPage(home), "公交站台缺少遮雨棚");
        WebView page = SettingsJobTest.webView(startNext());
        waitFor("the question's page", 10000, () -> shadowOf(page).getLastLoadedUrl() != null);
        // the server's page asks for the account and gets it
        SettingsJobTest.pageGoesTo(page, "xkyapp://checkUserLogin?url=1");
        // The app's answer loads at once as a postUserInfo javascript: address, because pageGoesTo
        // has already idled the looper.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript: postUserInfo('"));
        // a link on it opens another site in the same view, which asks the same and gets nothing
        SettingsJobTest.pageGoesTo(page, "https://www.example.com/?xky_newpage=0");
        SettingsJobTest.pageGoesTo(page, "xkyapp://checkUserLogin?url=1");
        // Once the view shows another site, the same request loads no answer script, and the other
        // site's address stays the last loaded one.
        assertEquals("https://www.example.com/?xky_newpage=0", shadowOf(page).getLastLoadedUrl());
    }
}
