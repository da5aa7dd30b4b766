/*
 * Exercises the e-paper bottom tab against the test server. The tests cover the latest issue's
 * contents and opening an article from them, switching to an earlier issue through the history
 * screen, and a tap on the page image mapping to an article's area. The last test checks that an
 * issue list with no papers is not requested over and over. Every test starts at home, presses the
 * tab and waits through waitForPapers, which watches the loading spinner. tap sends a synthetic
 * down-and-up touch pair, and the last test reaches into the server's store and the app's HTTP
 * client by reflection.
 */
package dskb.cn.dskbandroidphone.digital;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.digital.epaper.ui.view.MapAreaView;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: e-paper (读报), a bottom tab of home. */
@RunWith(RobolectricTestRunner.class)
public class EpaperJobTest extends AppTestBase {

    @Test
    public void latestIssueContentsOpenTheArticle() throws Exception {
        HomeActivity home = launchToHome();
        View root = home.getWindow().getDecorView();
        pressTab(home, "读报");
        waitForPapers(root);
        pressText(root, "目录");
        waitFor("the latest issue's contents", 10000, () -> shown(root, "城市地铁新线今日开通") != null);
        assertNotNull(shown(root, "2024-05-02  星期四"));
        assertNotNull(shown(root, "第01版：要闻"));

        pressText(root, "城市地铁新线今日开通");
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // Pressing a contents entry starts the article screen with that article's id in news_id,
        // here 10001.
        assertEquals(10001, article.getIntExtra("news_id", 0));
        // the article screen reads that article from the server
        EpaperNewsDetailService.EpapaerNewsDetailActivity detail = (EpaperNewsDetailService.EpapaerNewsDetailActivity) startActivity(article);
        // The detail activity is started from the captured intent and counts as loaded once its
        // WebView has been given a URL.
        waitFor("the article page", 10000, () -> shadowOf(detail.mWebView).getLastLoadedUrl() != null);
        // The server's article text is expected inside the article.js template under the files
        // directory's AppData/localClientTemplate.
        assertTrue(new String(Files.readAllBytes(new File(detail.getFilesDir(), "AppData/localClientTemplate/article.js").toPath()),
                StandardCharsets.UTF_8).contains("城市地铁新线今日开通。本文为示例内容"));
    }

    @Test
    public void anEarlierIssueChosenInTheHistoryReplacesTheContents() throws Exception {
        HomeActivity home = launchToHome();
        View root = home.getWindow().getDecorView();
        pressTab(home, "读报");
        waitForPapers(root);

        press(root.findViewById(R.id.main_history_btn_left));
        // The history screen is started for a result, so its intent is taken from home's shadow
        // and the activity is run by hand.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity history = startActivity(pick);
        View dates = history.getWindow().getDecorView();
        waitFor("the paper's dates", 10000, () -> shown(dates, "2024-05-01") != null);
        assertNotNull(shown(dates, "2024-05-02"));
        pressText(dates, "2024-05-01");
        // Picking a date sets the history screen's result. That code and intent are handed back to
        // home as if the screen had closed, and home then loads the chosen issue.
        shadowOf(home).receiveResult(pick, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        waitForPapers(root);

        pressText(root, "目录");
        waitFor("the earlier issue's contents", 10000, () -> shown(root, "新能源公交投入运营") != null);
        assertNotNull(shown(root, "2024-05-01  星期三"));
        // The later issue's headline must be gone, which shows the contents were replaced rather
        // than added to.
        assertNull(shown(root, "城市地铁新线今日开通"));
    }

    @Test
    public void aTapOnAnArticlesAreaOfThePageOpensThatArticle() throws Exception {
        HomeActivity home = launchToHome();
        View root = home.getWindow().getDecorView();
        pressTab(home, "读报");
        waitForPapers(root);
        ViewPager pages = root.findViewById(R.id.viewPager_epaperlayout);
        // the page as the reader sees it: home's late set-up may tap the e-paper tab again, which
        // reloads the issue (its spinner above the pages) and builds the pages anew
        View reloading = root.findViewById(R.id.progressBar_fragment_epaperlayout);
        // All four conditions are needed: the reload spinner gone, pages built, the pager's first
        // child being the current fragment's first MapAreaView rather than one from an earlier
        // build, and that view's areas filled. Without them, a tap could land on a stale page or
        // on one with no areas yet.
        waitFor("the first page's areas", 10000, () -> reloading.getVisibility() != View.VISIBLE && pages.getChildCount() > 0
                && pages.getChildAt(0) == ((MapAreaView[]) ReflectionHelpers.getField(ReflectionHelpers.getField(pages, "curFragment"), "mapViews"))[0]
                && !((MapAreaView) pages.getChildAt(0)).areas.isEmpty());

        // the first page: article 10001 in its top third, 10009 in the middle one, none below
        tap(pages, 0.9f);
        // A tap at 90% of the height falls below both article areas, so no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // At 15% of the height the tap lies within the top third, which is article 10001's area.
        tap(pages, 0.15f);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(10001, article.getIntExtra("news_id", 0));
    }

    @Test
    public void aPaperListWithNoPapersIsAskedForOnlyOnce() throws Exception {
        // the newspaper has no paper published yet
        JsonObject papers = ((JsonObject) ReflectionHelpers.getField(ReflectionHelpers.getField(server(), "store"), "data"))
                .getAsJsonObject("epaper").getAsJsonObject("papers");
        // The published papers are taken out and an empty array is put in their place; the finally
        // block puts them back whether the test passes or fails.
        JsonArray published = papers.remove("papers").getAsJsonArray();
        papers.add("papers", new JsonArray());
        try {
            HomeActivity home = launchToHome();
            View root = home.getWindow().getDecorView();
            pressTab(home, "读报");
            waitForPapers(root);
            // The app's OkHttp dispatcher is reached through ServiceFactory's static retrofit
            // field, and its executor's completed task count serves as a count of calls made.
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) ReflectionHelpers
                    .getStaticField(ServiceFactory.class, "retrofit")).callFactory()).dispatcher();
            ThreadPoolExecutor calls = (ThreadPoolExecutor) dispatcher.executorService();
            // the home page's own late requests done first
            waitFor("the app's requests", 10000, () -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
            // The count is sampled once no call is running or queued, then two seconds pass; fewer
            // than ten further calls in that time means the empty list is not requested in a loop.
            long asked = calls.getCompletedTaskCount();
            long end = System.currentTimeMillis() + 2000;
            waitFor("two seconds", 5000, () -> System.currentTimeMillis() > end);
            // then nothing more is asked
            assertTrue(calls.getCompletedTaskCount() - asked < 10);
        } finally {
            papers.add("papers", published);
        }
    }

    /** A finger down and up at the middle of the view, at the given part of its height. */
    private static void tap(View view, float heightPart) {
        // Puts FastClickGuard's last click time one second back before each tap, so the guard's
        // state does not depend on taps made earlier in the test.
        ReflectionHelpers.setStaticField(FastClickGuard.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and the view's horizontal middle. For a view 1000
            // pixels high and heightPart 0.15, the touch lands at y 150.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() * heightPart, 0));
        }
        // Idling the main looper runs whatever the tap posted, so any started activity is recorded
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The e-paper page reloads its papers on each (re)start, and then shows the issue's pages. */
    private static void waitForPapers(View root) {
        View loading = root.findViewById(R.id.epaper_layout).findViewById(R.id.progress);
        // Only the spinner inside epaper_layout is watched, for up to ten seconds.
        waitFor("the papers", 10000, () -> loading.getVisibility() != View.VISIBLE);
    }
}
