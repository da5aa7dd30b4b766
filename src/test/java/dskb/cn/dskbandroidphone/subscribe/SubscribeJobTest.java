/*
 * Robolectric tests of the subscription tab, run against the test server. One test follows a
 * column found through the subscription search and sees it among the user's subscriptions. It then
 * unfollows it there until the list shows it is empty. Other tests check that a ranking screen
 * keeps the configured status bar colour on a second opening, and that an emptied search brings
 * the categories back. The last checks that opening a column's article leaves the template and its
 * font on disk. searchColumn is the shared route from the tab to the column's page, and row finds
 * the list row that holds a given view.
 */
package dskb.cn.dskbandroidphone.subscribe;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.MySubActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubMoreActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.SubRanKingNewsListActivity;
import dskb.cn.dskbandroidphone.template.TemplateManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: subscribe (订阅) - find a column, follow it from its page, see it among mine, unfollow it there. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobTest extends AppTestBase {

    @Test
    public void aFollowedColumnIsAmongMySubscriptionsUntilItIsUnfollowed() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "订阅");
        View page = newsPage(home);
        // my subscriptions are behind the log-in
        pressText(page, "已订阅");
        // The first press on the subscribed entry while logged out opens the log-in screen, so the
        // user is logged in before anything is followed.
        logIn(startNext(), "13743000000", "h3pass01");

        // the subscription search finds a column, which opens its own page, where it is followed
        SubDetailActivityK column = searchColumn(page);
        View columnScreen = column.getWindow().getDecorView();
        waitFor("the column's page", 10000, () -> shown(columnScreen, "财经速递：物价") != null);
        // The follow button in the column page's title bar. Once the server accepts, the followed
        // label shows.
        press(column.findViewById(R.id.sub_detail_title_dy_tv));
        waitFor("the follow", 10000, () -> shown(columnScreen, "已订阅") != null);
        // The column page is closed so the next press lands on the subscription tab again.
        column.finish();

        pressText(page, "已订阅");
        Activity mine = startNext();
        assertTrue(mine instanceof MySubActivityK);
        View mineScreen = mine.getWindow().getDecorView();
        waitFor("my subscriptions", 10000, () -> shown(mineScreen, "财经速递") != null);
        // Climbs to this column's list row so that the press hits that row's own followed button,
        // not another row's.
        press(shown(row(shown(mineScreen, "财经速递")), "已订阅"));
        waitFor("the unfollow", 10000, () -> shown(mineScreen, "暂无订阅") != null);
        // Once the list is empty, the column's name no longer shows anywhere on the screen.
        assertNull(shown(mineScreen, "财经速递"));
    }

    @Test
    @Config(qualifiers = "h780dp")
    public void aRankingKeepsTheConfiguredThemeColour() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "订阅");
        View page = newsPage(home);
        // logged out, the tab shows the recommended columns above the list
        waitFor("the recommended columns", 10000, () -> page.findViewById(R.id.sub_recommend_gv) != null
                && page.findViewById(R.id.sub_recommend_gv).isShown());
        pressText(page, "订阅号排行");
        Activity ranking = startNext();
        assertTrue(ranking instanceof SubRanKingNewsListActivity);
        // The first ranking screen is closed and a second one opened, so the check covers the
        // colour after the first screen has come and gone.
        ranking.finish();
        // the server's config sets the theme colour: the next screen shows it as the first did
        pressText(page, "订阅号排行");
        Activity again = startNext();
        assertEquals(Color.parseColor("#C62828"), again.getWindow().getStatusBarColor());
    }

    @Test
    public void anEmptySearchShowsTheCategoriesWithoutTheNoResultsText() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "订阅");
        pressText(newsPage(home), "发现更多");
        SubMoreActivity more = (SubMoreActivity) startNext();
        View screen = more.getWindow().getDecorView();
        // The categories show before any search.
        waitFor("the categories", 10000, () -> more.findViewById(R.id.sub_more_sort_lay).getVisibility() == View.VISIBLE);
        EditText field = more.findViewById(R.id.sub_more_search_et);
        field.setText("没有这个号");
        press(more.findViewById(R.id.sub_more_search_iv));
        waitFor("no results", 10000, () -> shown(screen, "没有找到相关订阅") != null);
        // Searching with an empty field must hide the no-result text and show the categories
        // again. Both checks follow the press directly, with no wait.
        field.setText("");
        press(more.findViewById(R.id.sub_more_search_iv));
        assertEquals(View.VISIBLE, more.findViewById(R.id.sub_more_sort_lay).getVisibility());
        assertNull(shown(screen, "没有找到相关订阅"));
    }

    @Test
    public void anArticleOfAColumnGetsTheTemplateWithItsFont() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "订阅");
        SubDetailActivityK column = searchColumn(newsPage(home));
        pressText(column.getWindow().getDecorView(), "财经速递：物价");
        assertNotNull(startNext());
        // Opening the article starts the template download. Its finish is marked by the string
        // "true" under newsTemplateDown in the template cache.
        waitFor("the template", 10000, () -> "true".equals(TemplateManager.getInstance().appCache.getAsString("newsTemplateDown")));
        // The font file is named by the font_name string and sits under the template directory's
        // fonts folder. A length above zero means it was written, not just created.
        File font = new File(AppPaths.getTemplateDir(), "fonts/" + home.getString(R.string.font_name));
        assertTrue(font.length() > 0);
    }

    /** The column 财经速递, found by the subscription search of the page. */
    private static SubDetailActivityK searchColumn(View page) {
        // Searches "财经" and opens the 财经速递 result. The returned page is the screen that opening
        // started.
        pressText(page, "搜索订阅");
        Activity search = startNext();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("财经");
        press(search.findViewById(R.id.bt_search_searchbt));
        pressText(search.getWindow().getDecorView(), "财经速递");
        return (SubDetailActivityK) startNext();
    }

    /**
     * Climbs the parents until the next one is an AdapterView, so the view returned is the list's
     * row. The view must sit inside an AdapterView, or the climb ends in an exception.
     */
    private static View row(View view) {
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
