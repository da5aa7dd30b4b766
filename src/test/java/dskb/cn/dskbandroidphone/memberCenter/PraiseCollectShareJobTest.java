/*
 * Exercises an article's bottom bar and the user centre's collections list. Praise works without
 * an account and is kept on the device, while collect needs a log-in. Share goes through the share
 * sheet via pressShareItem, and posters come from PosterAlertDialog. Some tests read the server's
 * counts through counts(). Others seed CollectModel directly before launch, to check that
 * device-held collections show alongside the server's. storageGranted runs before every test, so a
 * test that needs storage denied has to deny it first.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.MyMemberCenterActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.PosterAlertDialog;

import static dskb.cn.dskbandroidphone.comment.CommentJobTest.openArticle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: praise, collect and share an article, from its bottom bar; the collections in the user centre. */
@RunWith(RobolectricTestRunner.class)
public class PraiseCollectShareJobTest extends AppTestBase {

    /** The user let the app keep its praise and collect marks on the device. */
    @Before
    public void storageGranted() {
        // Runs before each test. The poster test that needs storage refused calls denyPermissions
        // at its start to undo this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void praiseThenCollectBehindTheLogInGateAndTheCollectionIsListedInTheUserCentre() throws Exception {
        HomeActivity home = launchToHome();
        Activity article = openArticle(home, "本周天气晴好适合出行");
        TextView praises = article.findViewById(R.id.tv_detail_praise_num);
        // The praise count may be hidden. The wait ends once the praise button shows and the count
        // is either hidden or holds text, so parseInt below never meets an empty string.
        waitFor("the article's counts", 10000, () -> article.findViewById(R.id.img_detail_praise).getVisibility() == View.VISIBLE
                && (praises.getVisibility() != View.VISIBLE || !praises.getText().toString().isEmpty()));
        // A hidden count counts as 0. For example, hidden before means the count must read "1"
        // after one praise, and a shown 5 must become "6".
        int before = praises.getVisibility() == View.VISIBLE ? Integer.parseInt(praises.getText().toString()) : 0;

        press(article.findViewById(R.id.img_detail_praise));
        waitFor("the praise", 10000, () -> article.findViewById(R.id.img_detail_praise_cancle).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(before + 1), praises.getText().toString());
        // a reader who isn't logged in finds the praise kept on the device when the article opens again
        article.finish();
        Activity again = openArticle(home, "本周天气晴好适合出行");
        waitFor("the kept praise", 10000, () -> again.findViewById(R.id.img_detail_praise_cancle).getVisibility() == View.VISIBLE);

        // For a logged-out reader, the first collect press starts the log-in screen instead of
        // collecting.
        press(again.findViewById(R.id.img_btn_detail_collect));
        Activity login = startNext();
        assertTrue(login instanceof NewLoginActivity);
        logIn(login, "13731000000", "g3pass01");
        // Pressed again because the first press only opened the log-in screen.
        press(again.findViewById(R.id.img_btn_detail_collect));
        waitFor("the collect", 10000, () -> again.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility() == View.VISIBLE);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        pressTab(home, "我的");
        pressUserCentreRow(home, "我的收藏");
        MyMemberCenterActivity collections = (MyMemberCenterActivity) startNext();
        waitFor("the collections", 10000, () -> find(collections.getWindow().getDecorView(), "本周天气晴好适合出行") != null);
    }

    @Test
    public void shareChannelsRunOnTheStandInAndThePosterComesFromTheServer() throws Exception {
        HomeActivity home = launchToHome();
        Activity article = openArticle(home, "城市地铁新线今日开通");
        // newsTitle is read by reflection. The share button is pressed only once it is non-empty,
        // meaning the article's data has arrived.
        waitFor("the article", 10000, () -> !ReflectionHelpers.getField(article, "newsTitle").toString().isEmpty());

        press(article.findViewById(R.id.img_btn_detail_share));
        NewShareAlertDialog sheet = (NewShareAlertDialog) visibleDialog();
        pressShareItem(sheet, "微信");
        // With no WeChat app installed, the press shows "请先安装微信" and closes the sheet, so
        // visibleDialog returns null.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(visibleDialog());

        press(article.findViewById(R.id.img_btn_detail_share));
        pressShareItem(visibleDialog(), "生成海报");
        PosterAlertDialog poster = (PosterAlertDialog) visibleDialog();
        // The poster counts as done when the file at its filePath field has bytes. At that point
        // the image is shown and the loading view is gone.
        waitFor("the poster", 10000, () -> new File((String) ReflectionHelpers.getField(poster, "filePath")).length() > 0);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.shareImg).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void aPosterSavedBeforeStorageIsGrantedIsStillThereWhenItIsGranted() throws Exception {
        // Denied before launch, undoing the @Before grant, so the save press below has to ask for
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = launchToHome();
        Activity article = openArticle(home, "城市地铁新线今日开通");
        waitFor("the article", 10000, () -> !ReflectionHelpers.getField(article, "newsTitle").toString().isEmpty());
        press(article.findViewById(R.id.img_btn_detail_share));
        pressShareItem(visibleDialog(), "生成海报");
        PosterAlertDialog poster = (PosterAlertDialog) visibleDialog();
        // Waits for both the isLoadSuccess flag and a non-empty poster file, so the file exists
        // before the save is tried.
        waitFor("the poster", 10000, () -> (boolean) ReflectionHelpers.getField(poster, "isLoadSuccess")
                && new File((String) ReflectionHelpers.getField(poster, "filePath")).length() > 0);
        File file = new File((String) ReflectionHelpers.getField(poster, "filePath"));

        pressShareItem(poster, "保存图片");
        // 124 is the request code that the 保存图片 press used for its storage request. The same code
        // is passed back in the grant below.
        assertEquals(124, shadowOf(article).getLastRequestedPermission().requestCode);
        // the user grants storage: the poster is saved from its file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant result is delivered by hand with request code 124. The shadow grant just above
        // makes any later permission check agree with it.
        article.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling runs the work that the grant posted. Afterwards the poster dialog must be closed
        // and the poster file must still be there.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(poster.isShowing());
        assertTrue(file.exists());
    }

    @Test
    public void aCollectionKeptOnTheDeviceIsListedWithTheServersAndCanBeDropped() throws Exception {
        // Seeds a device-held collection for id 10012 before launch and without a log-in. The list
        // must then show it next to whatever the server returns.
        assertTrue(CollectModel.getInstance().addCollect(RuntimeEnvironment.getApplication(), "本机收藏的文章", "", "10012", "6", ""));
        assertTrue(CollectModel.getInstance().isCollected("10012"));
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        pressUserCentreRow(home, "我的收藏");
        MyMemberCenterActivity collections = (MyMemberCenterActivity) startNext();
        waitFor("the collections", 10000, () -> find(collections.getWindow().getDecorView(), "本机收藏的文章") != null);
        // removeCollect returns true for the existing entry, and isCollected then reports false,
        // confirming the entry was dropped.
        assertTrue(CollectModel.getInstance().removeCollect("10012"));
        assertFalse(CollectModel.getInstance().isCollected("10012"));
    }

    @Test
    public void anAudioCollectionKeptOnTheDeviceOpensItsPlayer() throws Exception {
        // Seeded with id 10017, which the started player must receive as its playingID extra.
        assertTrue(CollectModel.getInstance().addCollect(RuntimeEnvironment.getApplication(), "本机收藏的音频", "", "10017", "22", ""));
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        pressUserCentreRow(home, "我的收藏");
        MyMemberCenterActivity collections = (MyMemberCenterActivity) startNext();
        waitFor("the collections", 10000, () -> find(collections.getWindow().getDecorView(), "本机收藏的音频") != null);
        View row = find(collections.getWindow().getDecorView(), "本机收藏的音频");
        // Walks up from the text to the first ancestor that has a click listener, which is the
        // view the list wired to open the item.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        press(row);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDialogActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(10017, player.getIntExtra("playingID", 0));
    }

    @Test
    public void aCollectionIsKeptOnADeviceWhoseDatabaseAnOldVersionLeft() throws Exception {
        // an install of an old version left its database at version 16
        File db = RuntimeEnvironment.getApplication().getDatabasePath("reader.db");
        // The parent folder is created first so that openOrCreateDatabase can make reader.db at
        // the app's database path.
        db.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null);
        // The bare file is stamped with version 16 and closed, so the app finds an existing
        // database at that version rather than none. addCollect and isCollected succeeding on it
        // is the check.
        old.setVersion(16);
        old.close();
        assertTrue(CollectModel.getInstance().addCollect(RuntimeEnvironment.getApplication(), "本机收藏的文章", "", "10012", "6", ""));
        assertTrue(CollectModel.getInstance().isCollected("10012"));
    }

    @Test
    public void aCompletedShareAddsAShareAndLeavesThePraises() throws Exception {
        HomeActivity home = launchToHome();
        Activity article = openArticle(home, "城市地铁新线今日开通");
        waitFor("the praise button", 10000, () -> article.findViewById(R.id.img_detail_praise).getVisibility() == View.VISIBLE);
        press(article.findViewById(R.id.img_detail_praise));
        waitFor("the praise", 10000, () -> article.findViewById(R.id.img_detail_praise_cancle).getVisibility() == View.VISIBLE);
        // The counts are snapshotted after the praise, so the later comparison isolates what the
        // share changed.
        JSONObject praised = counts(10001);

        press(article.findViewById(R.id.img_btn_detail_share));
        pressShareItem(visibleDialog(), "QQ");
        // QQ's answer where its app is there: the share went out
        ShareManager.getInstance(article).onComplete(new QQ(), Platform.ACTION_SHARE, new HashMap<>());
        // For example, a countShare of 3 at the snapshot must reach 4, while countPraise stays
        // where the praise left it.
        waitFor("the share counted", 10000, () -> counts(10001).optInt("countShare") == praised.optInt("countShare") + 1);
        assertEquals(praised.getInt("countPraise"), counts(10001).getInt("countPraise"));
    }

    /** The article's counts as the server holds them. */
    private static JSONObject counts(int aid) {
        try {
            // Builds the getArticle URL from the server.url property and the id, so aid 10001
            // gives "/api/getArticle?aid=10001" on that server. The fetched body is then parsed as
            // JSON.
            return new JSONObject(served(System.getProperty("server.url") + "/api/getArticle?aid=" + aid));
        } catch (Exception e) {
            // Any fetch or parse failure is rethrown as an unchecked AssertionError. That lets
            // counts be called inside waitFor lambdas and still fail the test.
            throw new AssertionError(e);
        }
    }

    static void pressShareItem(Dialog dialog, String name) {
        GridView grid = dialog.findViewById(R.id.share_layout);
        // Scans the grid's children for one holding the named text and clicks it, using its index
        // as both position and id.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (find(grid.getChildAt(i), name) != null) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                // Idling runs what the click posted, so the caller sees the resulting toast,
                // dialog or started activity straight away.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // When no item matches, the test fails with the grid's texts listed, showing which
        // channels were offered.
        throw new AssertionError("no " + name + " in " + texts(grid));
    }
}
