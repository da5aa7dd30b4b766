/*
 * Runs the home screen's column browsing under Robolectric. The tests cover the top tabs and the
 * page shown for each, the floating column icon and the column it opens, and a column's ad dialog
 * shown once. They also cover removing a column in the column editor, a swipe between columns, and
 * rebuilding the bottom tabs with a user tab. Each test starts at the home screen and reads views
 * and fragments from the home activity and its news pager.
 */
package dskb.cn.dskbandroidphone.home;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Job: browse columns (bottom and top tabs by style, the column icon, column ads, custom columns). */
@RunWith(RobolectricTestRunner.class)
public class BrowseColumnsJobTest extends AppTestBase {

    @Test
    public void tabsShowTheServersColumnsEachByItsStyle() throws Exception {
        HomeActivity home = launchToHome();
        View tabs = topTabs(home);
        pressText(tabs, "书架");
        // The bookcase column's fragment is checked straight after the press, with no wait for any
        // content.
        assertTrue(newsPager(home).getCurrentFragment() instanceof HomeServiceBookCaseFragment);
        pressText(tabs, "生活");
        waitFor("the column's list", 10000, () -> find(newsPage(home), "生活小贴士") != null);

        // the icon floats over the styles that take it (直播 does) and opens the column it links to
        pressText(tabs, "直播");
        // The icon is a private field of the pager fragment, read through reflection.
        View icon = getField(newsPager(home), "imgFloatingHomeMsg");
        waitFor("the column icon", 10000, () -> icon.getVisibility() == View.VISIBLE);
        press(icon);
        waitForNextActivity("the linked column", 10000);
        Activity column = startNext();
        // The icon opens its linked column as a separate activity showing that column's list.
        assertTrue(column instanceof NewsAgentActivity);
        assertNotNull(find(column.getWindow().getDecorView(), "人民日报推荐"));
        column.finish();

        // 服务 is a bottom tab, and its services fragment must be the visible one.
        pressTab(home, "服务");
        waitFor("the services", 10000, () -> find(home.findViewById(R.id.container), "政务新闻") != null);
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeServiceFragment && f.isVisible()));
    }

    @Test
    public void aColumnsWindowAdShowsOnceAndOpensItsArticle() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "生活");
        // The ad comes up in a dialog once the column has loaded, so the test waits until the
        // dialog shows the ad's title.
        waitFor("the column's ad", 10000, () -> visibleDialog() != null && find(visibleDialog().getWindow().getDecorView(), "周末生活指南") != null);
        press(visibleDialog().findViewById(R.id.adv_img));

        Activity article = startNext();
        assertTrue(article instanceof NewsDetailService.NewsDetailActivity);
        // The article opened is news 10104. A missing extra would read as 0 and fail the check.
        assertEquals(10104, article.getIntent().getIntExtra("news_id", 0));
        article.finish();

        // shown once a day for the column: back on the column, no second dialog
        pressText(topTabs(home), "推荐");
        pressText(topTabs(home), "生活");
        // Either no dialog shows, or a dialog shows that is not this ad.
        assertTrue(visibleDialog() == null || find(visibleDialog().getWindow().getDecorView(), "周末生活指南") == null);
    }

    @Test
    public void aColumnTakenOutInTheEditorLeavesTheTabsForTheOtherList() throws Exception {
        HomeActivity home = launchToHome();
        newsPage(home);
        // Opens the column editor, whose upper grid holds the columns in the tabs.
        press(home.findViewById(R.id.img_news_subcribe_nice_tab));
        View editor = home.findViewById(R.id.custom_gridview_above);
        assertNotNull(find(editor, "生活"));

        // Pressed before and after the move, so the removal happens between the two presses.
        press(home.findViewById(R.id.tv_column_complete));
        press(((View) find(editor, "生活").getParent()).findViewById(R.id.custom_item_image));
        // The removed column goes first in the lower grid, its label prefixed with "+".
        assertEquals("+生活", texts(home.findViewById(R.id.custom_gridview_under)).get(0));
        press(home.findViewById(R.id.tv_column_complete));

        // a tap on a column closes the editor on that column's page
        pressText(editor, "推荐");
        // A tap on a column hides the whole editor.
        assertEquals(View.GONE, home.findViewById(R.id.ll_column_custmer).getVisibility());
        List<String> tabs = texts(topTabs(home));
        assertFalse(tabs.contains("生活"));
        assertTrue(tabs.contains("直播"));
    }

    @Test
    public void aSwipeOnTheColumnsTurnsToTheNextColumn() throws Exception {
        HomeActivity home = launchToHome();
        newsPage(home);
        ViewPager pager = newsPager(home).getView().findViewById(R.id.vp_news);
        int first = pager.getCurrentItem();
        // a finger drags from the right to the left across most of the page
        long down = SystemClock.uptimeMillis();
        // The drag starts at 0.9 of the width and moves 0.08 of the width every 20 ms for ten
        // steps. It ends at 0.1 of the width after 220 ms, a leftward drag of 0.8 of the page.
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        // Lets the pager finish settling on its new page before the item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first + 1, pager.getCurrentItem());
    }

    @Test
    public void aUserTabPutAmongTheBottomTabsIsAddedOnlyOnceWhenTheTabsAreBuiltAgain() throws Exception {
        HomeActivity home = launchToHome();
        // the user tab set second; the bottom tabs built, then built again (a location column update)
        ArrayList<NewColumn> columns = home.initBottomUserTab(new ArrayList<>(AppState.getInstance().columns), "1", "1");
        columns = home.initBottomUserTab(columns, "1", "1");
        assertEquals(1, columns.stream().filter(column -> column.columnID == 10000).count());
    }
}
