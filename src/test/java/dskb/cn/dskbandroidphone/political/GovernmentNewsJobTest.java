/*
 * Exercises the 政情 column, whose page embeds a FlutterView inside FlutterPoliticalFragment, by
 * calling the native method-call handler directly with the calls the Flutter side would send. The
 * handler is read by reflection from PoliticalFlutterHandler's static channel. Three calls are
 * checked in turn. getParamMethod answers with the column's parameters as JSON. goZqDetail opens a
 * unit's news screen. intoZqListDetails moves the same FlutterView into a details screen, which
 * gives it back to the column's frame when back is pressed.
 */
package dskb.cn.dskbandroidphone.political;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.political.HomePoliticalDetailActivity;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.political.ui.FlutterZQDetailActivity;
import dskb.cn.dskbandroidphone.political.ui.PoliticalFlutterHandler;
import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job: government news (政情) - its page is the Flutter module's, which these machines lack (the
 * engine is a stand-in): the column's page holds the Flutter view and answers the module's calls
 * on the channel. The test makes the calls the module makes.
 */
@RunWith(RobolectricTestRunner.class)
public class GovernmentNewsJobTest extends AppTestBase {

    @Test
    public void theColumnsFlutterPageAnswersTheModuleAndOpensItsScreens() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "政情");
        View page = newsPage(home);
        assertTrue(newsPager(home).getCurrentFragment() instanceof FlutterPoliticalFragment);
        assertTrue(((FrameLayout) page.findViewById(R.id.frame_layout)).getChildAt(0) instanceof FlutterView);

        // Reflection reads the handler field of the object held in the static channel field, the
        // same handler a message from Flutter would reach.
        MethodChannel.MethodCallHandler nativeSide = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(PoliticalFlutterHandler.class, "channel"), "handler");
        // A one-element array holds the reply because the anonymous Result cannot assign to a
        // local variable. Only success fills it, so an error leaves reply[0] null.
        Object[] reply = new Object[1];
        nativeSide.onMethodCall(new MethodCall("getParamMethod", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
        // reply[0] is read right after onMethodCall returns, so the handler must answer before it
        // returns, and the JSON must name cid 33 and sid dskb.
        JSONObject param = new JSONObject((String) reply[0]);
        assertEquals(33, param.getInt("cid"));
        assertEquals("dskb", param.getString("sid"));

        // a unit tapped in the module: its column's news, from the server
        HashMap<String, Object> unit = new HashMap<>();
        unit.put("columnID", 42);
        unit.put("columnName", "政务新闻");
        unit.put("articleType", 0);
        unit.put("topCount", 0);
        // Null is passed as the Result, so this call and intoZqListDetails must not reply through
        // it. The map carries the unit's column 42 and its name, and the unit screen must then
        // show 政务公开周.
        nativeSide.onMethodCall(new MethodCall("goZqDetail", unit), null);
        HomePoliticalDetailActivity unitScreen = (HomePoliticalDetailActivity) startNext();
        waitFor("the unit's news", 10000, () -> find(unitScreen.getWindow().getDecorView(), "政务公开周") != null);
        unitScreen.finish();

        // a tap in the module's list: the details screen borrows the Flutter view until back
        FrameLayout frame = page.findViewById(R.id.frame_layout);
        View flutterView = frame.getChildAt(0);
        nativeSide.onMethodCall(new MethodCall("intoZqListDetails", true), null);
        FlutterZQDetailActivity details = (FlutterZQDetailActivity) startNext();
        FrameLayout detailsFrame = details.findViewById(R.id.flutter_details_view);
        waitFor("the details to show the Flutter view", 5000, () -> detailsFrame.getChildCount() == 1
                && details.findViewById(R.id.flutter_details_view2).getVisibility() == View.GONE);
        // The details screen holds the very same view object and the column's frame is left empty,
        // since an Android view can have only one parent.
        assertSame(flutterView, detailsFrame.getChildAt(0));
        assertEquals(0, frame.getChildCount());

        // A back key down on the details screen must finish it and put the FlutterView back as the
        // frame's only child.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
        waitFor("the column's page to get the Flutter view back", 5000, () -> frame.getChildCount() == 1);
        assertSame(flutterView, frame.getChildAt(0));
    }
}
