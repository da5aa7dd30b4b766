/*
 * Walks every row of the user-centre list and checks that it starts the expected activity, and
 * that the activity is not closing itself. targets maps each row's label to the activity class
 * expected for a guest. Its size must equal the list's rows minus the headers, so adding or
 * removing a row means editing the map too. After the walk, the header's log-in link must open the
 * log-in screen.
 */
package dskb.cn.dskbandroidphone.home;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeYouZanWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.MyInteractionActivity;
import dskb.cn.dskbandroidphone.home.ui.ReportActivity;
import dskb.cn.dskbandroidphone.home.ui.ScanActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.AboutActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.MyMemberCenterActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.SettingActivity;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job: the user centre as a whole: each entry opens its screen, and the screen starts. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest extends AppTestBase {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // Rows are matched by label through a map lookup, so the order of the entries here does
        // not need to follow the list's order.
        Map<String, Class<? extends Activity>> targets = new LinkedHashMap<>();
        targets.put("我的收藏", MyMemberCenterActivity.class);
        targets.put("我的评论", NewLoginActivity.class); // a guest logs in first
        targets.put("我的互动", MyInteractionActivity.class);
        targets.put("我要爆料", BaoLiaoActivity.class);
        targets.put("电子报刊", EpapaerActivity.class);
        targets.put("新闻检索", SearchNewsActivity.class);
        targets.put("积分商城", CreditActivity.class);
        targets.put("有赞商城", HomeYouZanWebViewActivity.class);
        targets.put("邀请好友", HomeInviteCodeWebViewActivity.class);
        targets.put("扫一扫", ScanActivity.class);
        targets.put("举报", ReportActivity.class);
        targets.put("设置", SettingActivity.class);
        targets.put("关于", AboutActivity.class);

        // Only the camera permission is granted, before launch, so the scan row can open its
        // screen during the walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = launchToHome();
        press(bottomTabs(home).getChildAt(4));
        ListView entries = home.findViewById(R.id.user_center_mlv);
        // For example, 13 targets and one header row need an adapter count of 14.
        assertEquals(targets.size(), entries.getAdapter().getCount() - entries.getHeaderViewsCount());
        for (int i = entries.getHeaderViewsCount(); i < entries.getAdapter().getCount(); i++) {
            View row = entries.getAdapter().getView(i, null, entries);
            // A row's first text is its name. A name missing from targets gives null, and the
            // class comparison fails with the name as the message.
            String name = texts(row).get(0);
            press(row);
            entries.performItemClick(row, i, i);
            waitForNextActivity(name, 10000);
            Activity screen = startNext();
            assertEquals(name, targets.get(name), screen.getClass());
            // isFinishing being false means the screen did not close itself as it started.
            assertFalse(name, screen.isFinishing());
            // Each screen is finished before the next row is clicked, so one screen is started per
            // row.
            screen.finish();
        }

        // Pressed only after every row has been checked, from the same guest state.
        press(home.findViewById(R.id.user_header_login_tv));
        assertEquals(NewLoginActivity.class, startNext().getClass());
    }
}
