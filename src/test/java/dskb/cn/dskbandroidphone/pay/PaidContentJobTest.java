/*
 * Checks that paid content stays locked until the server records a payment, which only
 * server().markPaid does. A priced article's article.js holds only its abstract before payment and
 * the full text after it. A live screen hides its payer row until someone has paid. The private
 * helpers find rows by fileID in the news list's adapter: open presses a row and returns the
 * activity it started, row returns the priced article's item, and read returns a file's text, or
 * an empty string on any failure.
 */
package dskb.cn.dskbandroidphone.pay;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.LoginJobTest;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: paid content. The server's paid check stays in force: only the test's markPaid pays. */
@RunWith(RobolectricTestRunner.class)
public class PaidContentJobTest extends AppTestBase {

    /**
     * The fileID values of the priced article and of the live event in the news list, which open
     * and row match against each row.
     */
    private static final int PRICED = 10020;
    private static final int LIVE = 10007;

    @Test
    public void pricedArticleShowsOnlyItsAbstractUntilItsReaderHasPaid() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        bottomTabs(home).getChildAt(0).performClick();
        ListViewOfNews list = newsList(home);
        // The detail screen writes the article's data to 11/10020_article.js under this directory,
        // and the test reads this file, not the page.
        File article = new File(RuntimeEnvironment.getApplication().getDir("files", 0), "11/" + PRICED + "_article.js");

        NewsDetailService.NewsDetailActivity detail = openPricedArticle(list);
        waitFor("the article's file", 10000, article::exists);
        String unpaid = new String(Files.readAllBytes(article.toPath()), StandardCharsets.UTF_8);
        assertTrue(unpaid, unpaid.contains("\"content\":\"<p>付费：深度调查报告。</p>\""));
        assertFalse(unpaid.contains("第一段"));
        // the page's pay link opens the pay panel
        waitFor("the article's details", 10000, () -> ReflectionHelpers.getField(detail, "newsDetailResponse") != null);
        shadowOf(detail.mWebView).getWebViewClient().shouldOverrideUrlLoading(detail.mWebView, "apppayment://" + PRICED);
        assertNotNull(visibleDialog().findViewById(R.id.pay_view_amount_tv));

        server().markPaid(1001, PRICED);
        list.scrollToTopAndRefresh();
        // After the refresh, the priced row's version must read 1p, which shows the list has
        // reloaded since the payment.
        waitFor("the list's new rows", 10000, () -> "1p".equals(row(list).get("version")));
        openPricedArticle(list);
        // read returns an empty string while the file is missing or unreadable, so the poll keeps
        // waiting until the paid text arrives.
        waitFor("the paid article", 10000, () -> read(article).contains("第一段"));
    }

    @Test
    public void liveScreenShowsWhoPaidForItOnceTheServerHasAPayment() throws Exception {
        HomeActivity home = launchToHome();
        ListViewOfNews list = newsList(home);
        Activity unpaid = open(list, LIVE);
        waitFor("the live events", 10000, () -> find(unpaid.getWindow().getDecorView(), "领先选手已过半程") != null);
        assertEquals(View.GONE, unpaid.findViewById(R.id.see_list_item_detail_lay_user).getVisibility());
        unpaid.finish();

        // After markPaid the live screen is opened again so it loads afresh. The payer row must
        // then turn visible, and its dialog must list 读者小王.
        server().markPaid(1002, LIVE);
        Activity paid = open(list, LIVE);
        waitFor("the payers", 10000, () -> paid.findViewById(R.id.see_list_item_detail_lay_user).getVisibility() == View.VISIBLE);
        press(paid.findViewById(R.id.see_list_item_detail_lay_user));
        assertTrue(texts(visibleDialog().getWindow().getDecorView()).toString(), find(visibleDialog().getWindow().getDecorView(), "读者小王") != null);
    }

    private static NewsDetailService.NewsDetailActivity openPricedArticle(ListView list) {
        Activity detail = open(list, PRICED);
        assertEquals(NewsDetailService.NewsDetailActivity.class, detail.getClass());
        return (NewsDetailService.NewsDetailActivity) detail;
    }

    private static ListViewOfNews newsList(HomeActivity home) {
        // Both the list and its adapter must exist, because open and row read the adapter straight
        // away.
        waitFor("the news list", 10000, () -> home.findViewById(R.id.newslist_fragment) != null
                && ((ListView) home.findViewById(R.id.newslist_fragment)).getAdapter() != null);
        return home.findViewById(R.id.newslist_fragment);
    }

    /** Taps the list's row of the given article. */
    private static Activity open(ListView list, int fileId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // String.valueOf makes the match independent of how fileID is stored, since an Integer
            // 10020 and the string 10020 both give 10020, which equals "" + 10020.
            if (item instanceof Map && String.valueOf(((Map<?, ?>) item).get("fileID")).equals("" + fileId)) {
                // getView builds the row's view for position i and press taps it, so the row need
                // not be on screen. When no row matches, the method throws AssertionError.
                press(list.getAdapter().getView(i, null, list));
                return startNext();
            }
        }
        throw new AssertionError("no article " + fileId + " in the list");
    }

    private static Map<?, ?> row(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Map && String.valueOf(((Map<?, ?>) item).get("fileID")).equals("" + PRICED)) {
                return (Map<?, ?>) item;
            }
        }
        throw new AssertionError("no priced article in the list");
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
