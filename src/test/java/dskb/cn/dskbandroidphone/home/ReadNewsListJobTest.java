/*
 * Robolectric tests of a column's news list: paging from the server, the read mark on opened
 * articles, the read store, and an ad row. Four of the five tests launch home through the shared
 * base, choose a column by its tab text, take its list view and wait for the server's rows before
 * acting. A row is opened by pressing its text, and the next screen is taken with startNext. That
 * screen is finished to return to the list. Read state is checked three ways: the row's text
 * colour, the provider queried by id, and the helper's lookup from the application context.
 */
package dskb.cn.dskbandroidphone.home;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.provider.NewsReadProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: read a news list (pages from the server, read state). */
@RunWith(RobolectricTestRunner.class)
public class ReadNewsListJobTest extends AppTestBase {

    @Test
    public void theListGetsItsNextPageFromTheServerAtItsEnd() throws Exception {
        // Nothing is granted here, so the list runs without the storage permission.
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "生活");
        ListView list = newsPage(home).findViewById(R.id.newslist_fragment);
        // The first page counts as arrived once a row with this text can be found in the list.
        waitFor("the first page", 10000, () -> find(list, "生活小贴士") != null);

        // the server gives 20 a page: the column's last two come with the next page once a
        // scroll comes to rest at the end
        list.setSelection(list.getCount() - 1);
        // The fling starts a scroll that has to come to rest at the end, which asks for the next
        // page.
        list.fling(2000);
        waitFor("the next page", 10000, () -> {
            // Selection is moved to the end on every poll, because the list grows as rows arrive
            // and the newly loaded rows must be laid out before find can see them.
            list.setSelection(list.getCount() - 1);
            return find(list, "生活提示第22条") != null;
        });
        // Header and footer views are subtracted so that only data rows are counted: 20 from the
        // first page plus 2 from the next gives 22.
        assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void anOpenedArticleStaysMarkedReadInTheList() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "生活");
        ListView list = newsPage(home).findViewById(R.id.newslist_fragment);
        waitFor("the list", 10000, () -> find(list, "生活提示第3条") != null);
        // The colour of an unread row is saved before any row is opened, so that it can be
        // compared afterwards.
        int unread = find(list, "生活提示第3条").getCurrentTextColor();

        pressText(list, "生活提示第3条");
        startNext().finish();
        // the rows are drawn again (as when a page comes in): the read state comes from the store
        ((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        // Idling the main looper runs the queued relayout, so the rows are bound again before
        // their colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(unread, find(list, "生活提示第3条").getCurrentTextColor());
        // A row that was never opened keeps the unread colour, which shows that the change applies
        // only to the opened article.
        assertEquals(unread, find(list, "生活小贴士").getCurrentTextColor());
    }

    @Test
    public void withStorageGrantedTheReadStateGoesToTheStoreAndLeavesTheScreensIntentAlone() throws Exception {
        // The permission must be granted before launch so that the screen sees it from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = launchToHome();
        // A copy of the launch intent is taken first. filterEquals later compares action, data,
        // type, class and categories, but not extras.
        Intent launch = new Intent(home.getIntent());
        pressText(topTabs(home), "生活");
        ListView list = newsPage(home).findViewById(R.id.newslist_fragment);
        waitFor("the list", 10000, () -> find(list, "生活提示第3条") != null);
        pressText(list, "生活提示第3条");
        startNext().finish();
        // The home screen's intent has to be unchanged in those fields after the article opens and
        // closes.
        assertTrue(home.getIntent().filterEquals(launch));
        // any context reads the store, not only a screen
        assertTrue(ReadStatusHelper.isNewsRead(RuntimeEnvironment.getApplication(), 10135));
    }

    @Test
    public void theReadStoreKeepsARowWithoutTheStoragePermission() throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("NEWS_READ_ID", 10135);
        // This test grants no permission, so the insert goes through without storage access.
        RuntimeEnvironment.getApplication().getContentResolver().insert(NewsReadProvider.CONTENT_URI, cv);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(NewsReadProvider.CONTENT_URI,
                null, "NEWS_READ_ID = ?", new String[]{"10135"}, null);
        // Robolectric starts each test with a fresh application, so exactly one row should match
        // the inserted id.
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    @Test
    public void anAdInTheListOpensItsAdPage() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "直播");
        ListView list = newsPage(home).findViewById(R.id.newslist_fragment);
        // The ad row is pressed without waiting, so it has to be present as soon as the tab is
        // shown.
        pressText(list, "广告：音乐节门票开售");
        Activity ad = startNext();
        // The ad screen receives the row's id as the news_id extra. The default of 0 separates a
        // missing extra from the expected 5.
        assertEquals(5, ad.getIntent().getIntExtra("news_id", 0));
        WebView page = (WebView) visibleViews(ad.getWindow().getDecorView()).stream().filter(v -> v instanceof WebView).findFirst().get();
        // The loaded address is passed as the failure message, so a mismatch shows what was
        // actually loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/adv_detail?newsid=5_"));
    }
}
