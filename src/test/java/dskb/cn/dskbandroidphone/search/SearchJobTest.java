/*
 * Covers searching for news. openSearch reaches the search screen either from home's toolbar icon
 * or from the user centre's row, and it returns only after the hot words have loaded. Each test
 * then types a keyword and fires the keyboard's search action, or picks a word from the hot list.
 * It waits for the result list to fill and checks which rows appear. The row helper turns a text
 * match into the list's direct child, so presses land on the whole row.
 */
package dskb.cn.dskbandroidphone.search;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.Collections;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;
import dskb.cn.dskbandroidphone.search.ui.SearhHotListDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: search, from home's toolbar and the user centre. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends AppTestBase {

    /** The search screen from home's toolbar, or from the user centre's row. */
    private static SearchNewsActivity openSearch(boolean fromToolbar) throws Exception {
        HomeActivity home = launchToHome();
        if (fromToolbar) {
            // The icon is pressed only after waitFor finds it shown; the number is the wait limit
            // passed to waitFor.
            waitFor("the toolbar's search", 10000, () -> home.findViewById(R.id.img_news_home_search).isShown());
            press(home.findViewById(R.id.img_news_home_search));
        } else {
            // The other route: the 我的 tab, then the 新闻检索 row in the user centre.
            pressTab(home, "我的");
            pressUserCentreRow(home, "新闻检索");
        }
        SearchNewsActivity search = (SearchNewsActivity) startNext();
        // openSearch returns only after 文化节 is in the hot list, so callers can read that list at
        // once.
        waitFor("the hot words", 10000, () -> find(search.findViewById(R.id.hot_recyclerview), "文化节") != null);
        return search;
    }

    /**
     * Climbs parent by parent from the view holding the text until it reaches the list's direct
     * child. The text must already be in the list, which is why callers wait for it first.
     */
    private static View row(RecyclerView list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void hotWordsShownThenAKeywordFindsTheServersArticleWhichOpens() throws Exception {
        SearchNewsActivity search = openSearch(true);
        // The frequency check requires 天气 to appear exactly once, so a duplicated hot word fails
        // the test.
        assertEquals(1, Collections.frequency(texts(search.findViewById(R.id.hot_recyclerview)), "天气"));

        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("地铁");
        // Fires the field's editor action as the keyboard's search key would, starting the search
        // for the text just set.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.lv_search_searchresult);
        waitFor("the results", 10000, () -> find(results, "城市地铁新线今日开通") != null);
        // Result rows carry a type label, and 图文 must be among them.
        assertTrue(texts(results).contains("图文"));

        press(row(results, "城市地铁新线今日开通"));
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(10001, article.getIntExtra("news_id", 0));
    }

    @Test
    public void aWordOnlyInAPaidBodyFindsNothing() throws Exception {
        SearchNewsActivity search = openSearch(true);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("水厂");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.lv_search_searchresult);
        // Waiting for either outcome means a wrong hit ends the wait early and fails the assertion
        // below, instead of running to the wait limit.
        waitFor("the answer", 10000, () -> search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE
                || find(results, "付费：深度调查报告") != null);
        assertNull(find(results, "付费：深度调查报告"));
        assertNotNull(find(search.findViewById(R.id.tv_no_data), "暂无内容"));
    }

    @Test
    public void aWordChosenOnTheHotListIsSearchedAndKeptInTheHistory() throws Exception {
        SearchNewsActivity search = openSearch(false);
        press(search.findViewById(R.id.hot_more_tv));
        // The hot list is started for a result, so its intent is read from the for-result queue
        // and the list screen is built from it by hand.
        Intent hotList = shadowOf(search).getNextStartedActivityForResult().intent;
        Activity list = startActivity(hotList);
        assertTrue(list instanceof SearhHotListDetailsActivity);
        RecyclerView words = list.findViewById(R.id.hot_recyclerview);
        assertTrue(texts(words).containsAll(Arrays.asList("地铁", "天气", "文化节")));

        press(row(words, "天气"));
        assertTrue(list.isFinishing());
        // Hands the list's result code and intent back to the search screen together with the
        // original request intent, as the platform would when the list finishes.
        shadowOf(search).receiveResult(hotList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        RecyclerView results = search.findViewById(R.id.lv_search_searchresult);
        waitFor("the results", 10000, () -> find(results, "本周天气晴好适合出行") != null);

        search.finish();
        // A fresh search screen from the same intent must still show 天气 in its history, so the
        // history outlives the activity instance.
        SearchNewsActivity again = (SearchNewsActivity) startActivity(search.getIntent());
        waitFor("the history", 10000, () -> find(again.findViewById(R.id.recyclerview_history), "天气") != null);
    }

    /** The app's setting leaves paste allowed (R.bool.forbidPaste false). */
    @Test
    public void theSearchBoxKeepsCopyAndPasteInItsSelectionMenu() throws Exception {
        SearchNewsActivity search = openSearch(true);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        // The menu starts with both copy and paste. A custom callback may remove items from it,
        // and with no callback nothing is removed, so both checks pass.
        Menu menu = new RoboMenu(search);
        menu.add(Menu.NONE, android.R.id.copy, Menu.NONE, "复制");
        menu.add(Menu.NONE, android.R.id.paste, Menu.NONE, "粘贴");
        ActionMode.Callback callback = keyword.getCustomSelectionActionModeCallback();
        if (callback != null) {
            callback.onCreateActionMode(null, menu);
        }
        assertNotNull(menu.findItem(android.R.id.copy));
        assertNotNull(menu.findItem(android.R.id.paste));
    }
}
