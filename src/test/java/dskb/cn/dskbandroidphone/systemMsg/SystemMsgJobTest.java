/*
 * Checks the system messages reached through 我的互动 in the user centre. After logging in through
 * LoginJobTest's helpers, the test checks the unread dot on 我的消息 and opens the message list.
 * Opening one message must clear that message's red dot while the other stays. After logging out
 * and in again, the dot on 我的消息 must be gone, so the read state is kept on the server and not only
 * in the screen.
 */
package dskb.cn.dskbandroidphone.systemMsg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.LoginJobTest;

import static org.junit.Assert.assertEquals;

/** Job: system messages, through 我的互动 of the user centre. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgJobTest extends AppTestBase {

    /** The list's row that shows the text. */
    static View row(ViewGroup list, String text) {
        // Unlike the other tests' row helpers, this one returns null when the text is absent, so
        // it can be called inside waitFor conditions before the list has loaded.
        View view = find(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aMessageOpensWithItsTextAndIsThenMarkedRead() throws Exception {
        HomeActivity home = launchToHome();
        // Logs in through LoginJobTest's helper with its shared credentials, so this test depends
        // on that account.
        LoginJobTest.loggedIn(home, LoginJobTest.MOBILE, LoginJobTest.PASSWORD);
        pressUserCentreRow(home, "我的互动");
        Activity interaction = startNext();
        // the server's mark of unread messages: a dot on 我的消息
        assertEquals(View.VISIBLE, row(interaction.findViewById(R.id.rc_view_my_interaction), "我的消息")
                .findViewById(R.id.img_interaction_dot).getVisibility());
        press(row(interaction.findViewById(R.id.rc_view_my_interaction), "我的消息"));
        Activity messages = startNext();
        ViewGroup list = messages.findViewById(R.id.recyclerView);
        // Both messages must be loaded before their dots are read.
        waitFor("the messages", 10000, () -> row(list, "欢迎使用") != null && row(list, "功能更新") != null);
        assertEquals(View.VISIBLE, row(list, "欢迎使用").findViewById(R.id.red_dot).getVisibility());

        press(row(list, "欢迎使用"));
        Activity message = startNext();
        waitFor("the message's text", 10000, () -> find(message.getWindow().getDecorView(), "感谢您使用本客户端。") != null);
        // The dot is polled on the list's row while the message screen is open, so the list must
        // update without being reopened.
        waitFor("the read mark", 10000, () -> row(list, "欢迎使用").findViewById(R.id.red_dot).getVisibility() == View.GONE);
        // Only the opened message loses its mark; 功能更新 stays unread.
        assertEquals(View.VISIBLE, row(list, "功能更新").findViewById(R.id.red_dot).getVisibility());

        // seen, the messages leave no dot at the next log-in
        LoginJobTest.loggedOut(home);
        LoginJobTest.loggedIn(home, LoginJobTest.MOBILE, LoginJobTest.PASSWORD);
        pressUserCentreRow(home, "我的互动");
        // After the new log-in, the dot is read on a freshly started 我的互动 screen.
        assertEquals(View.GONE, row(startNext().findViewById(R.id.rc_view_my_interaction), "我的消息")
                .findViewById(R.id.img_interaction_dot).getVisibility());
    }
}
