/*
 * Drives the user-centre "我的评论" job from start to finish. The first press on the row meets the
 * log-in gate. After the log-in, the same row opens MyMemberCenterActivity, whose list must show
 * the account's comments. A click on one of those comments must then start the news detail screen
 * for its article.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.MyMemberCenterActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: my comments, from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsJobTest extends AppTestBase {

    @Test
    public void theUsersOwnCommentsListedAfterTheLogInGateAndOneOpensItsArticle() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        pressUserCentreRow(home, "我的评论");
        Activity login = startNext();
        assertTrue(login instanceof NewLoginActivity);
        logIn(login, "13731000000", "g3pass01");

        // The first press only led to the log-in screen, so the row is pressed again now that an
        // account is logged in.
        pressUserCentreRow(home, "我的评论");
        MyMemberCenterActivity mine = (MyMemberCenterActivity) startNext();
        waitFor("the user's comments", 10000, () -> find(mine.getWindow().getDecorView(), "周末去郊外走走。") != null);
        assertNotNull(find(mine.getWindow().getDecorView(), "本周天气晴好适合出行"));

        View row = find(mine.getWindow().getDecorView(), "周末去郊外走走。");
        // find returns the text view inside a row. Walking up until the parent is the ListView
        // gives the row view itself, which getPositionForView and performItemClick both need.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = mine.findViewById(R.id.lv_my_comment);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The clicked comment must carry article id 10002 into the news_id extra. The default of 0
        // would show up if the extra were missing.
        assertEquals(10002, article.getIntExtra("news_id", 0));
    }
}
