package dskb.cn.dskbandroidphone.subscribe;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.MySubActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;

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
        logIn(startNext(), "13743000000", "h3pass01");

        // the subscription search finds a column, which opens its own page, where it is followed
        pressText(page, "搜索订阅");
        Activity search = startNext();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("财经");
        press(search.findViewById(R.id.bt_search_searchbt));
        pressText(search.getWindow().getDecorView(), "财经速递");
        SubDetailActivityK column = (SubDetailActivityK) startNext();
        View columnScreen = column.getWindow().getDecorView();
        waitFor("the column's page", 10000, () -> shown(columnScreen, "财经速递：物价") != null);
        press(column.findViewById(R.id.sub_detail_title_dy_tv));
        waitFor("the follow", 10000, () -> shown(columnScreen, "已订阅") != null);
        column.finish();

        pressText(page, "已订阅");
        Activity mine = startNext();
        assertTrue(mine instanceof MySubActivityK);
        View mineScreen = mine.getWindow().getDecorView();
        waitFor("my subscriptions", 10000, () -> shown(mineScreen, "财经速递") != null);
        press(shown(row(shown(mineScreen, "财经速递")), "已订阅"));
        waitFor("the unfollow", 10000, () -> shown(mineScreen, "暂无订阅") != null);
        assertNull(shown(mineScreen, "财经速递"));
    }

    private static View row(View view) {
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
