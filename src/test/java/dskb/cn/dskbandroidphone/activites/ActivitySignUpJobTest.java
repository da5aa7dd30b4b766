/*
 * Runs the activities tab under Robolectric through three user paths. One signs up for an activity
 * and cancels the sign-up. One leaves the sign-up page while a picked video is being handed back
 * to it. One recovers from a failed load of the groups through the error view. Each test starts at
 * the home screen, presses views and polls for a condition within a time limit. The sign-up page's
 * own script never runs, so the test posts its form and calls the page's bridge object itself.
 */
package dskb.cn.dskbandroidphone.activites;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesPostDetailsActivity;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: activities and sign-up (活动) - an activity from its group's list, signed up for on its
 * sign-up page, then the sign-up cancelled. The sign-up page is H5 run by X5, a host these
 * machines lack: the test does what the page's script does (posts its form, calls the app's
 * bridge).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpJobTest extends AppTestBase {

    @Test
    public void signingUpForAnActivityLetsItBeCancelledAndCancellingReopensTheSignUp() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "活动");
        pressText(newsPage(home), "城市文化节志愿者招募");
        // The tap on the list item starts the details screen, which is taken as the next started
        // activity.
        ActivitesDetailsActivity details = (ActivitesDetailsActivity) startNext();
        TextView signUp = details.findViewById(R.id.tv_sign_up);
        // The button's text is only set once the details arrive, so the test polls for it rather
        // than reading it at once.
        waitFor("the sign-up button", 10000, () -> "我要报名".contentEquals(signUp.getText()));

        // signing up is behind the log-in; back from it, the sign-up page opens
        press(signUp);
        logIn(startNext(), "13744000000", "h4pass01");
        returnTo(details);
        // After the log-in the app goes on to open the sign-up page as a new activity.
        ActivitesPostDetailsActivity page = (ActivitesPostDetailsActivity) startNext();
        WebView web = null;
        // Keeps the last WebView among the visible views, which is the one the page's form is
        // loaded into.
        for (View view : visibleViews(page.getWindow().getDecorView())) {
            if (view instanceof WebView) {
                web = (WebView) view;
            }
        }
        // The shadow records the URL the page loaded. Its path carries the activity id 8001, and
        // its uid query parameter is reused in the form post below.
        Uri form = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertTrue(form.getPath(), form.getPath().startsWith("/activeSub/8001_"));
        // The first press of the save button submits the page, and then the form is posted as the
        // page's script would post it.
        press(page.findViewById(R.id.baoliao_save));
        assertEquals("{\"success\":true,\"msg\":\"报名成功\"}",
                post("activity/signUp", "aid=8001&uid=" + form.getQueryParameter("uid") + "&name=活动测试员&phone=13744000000"));
        Object bridge = shadowOf(web).getJavascriptInterface("activites_app");
        // Reports the script's successful submission to the app through the bridge registered
        // under the name activites_app.
        ReflectionHelpers.callInstanceMethod(bridge, "submitSuccess", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // After success the same save button reads 完成, and a second press closes the page.
        waitFor("the page's done button", 10000, () -> shown(page.getWindow().getDecorView(), "完成") != null);
        press(page.findViewById(R.id.baoliao_save));
        waitFor("the page to close", 10000, page::isFinishing);

        returnTo(details);
        // Back on the details screen the state is loaded again, and the button text changes to
        // 取消报名 only after that.
        waitFor("the signed-up state", 10000, () -> "取消报名".contentEquals(signUp.getText()));
        press(signUp);
        // Cancelling asks for confirmation in a dialog first, and its ok button carries it out.
        press(visibleDialog().findViewById(R.id.ok));
        waitFor("the cancelled state", 10000, () -> "我要报名".contentEquals(signUp.getText()));
    }

    @Test
    public void leavingTheSignUpPageWhileItsVideoUploadsStopsTheUpload() throws Exception {
        launchToHome();
        // Opens the sign-up page directly, with no details screen in front of it.
        Activity page = startActivity(new Intent(RuntimeEnvironment.getApplication(), ActivitesPostDetailsActivity.class));
        WebView web = (WebView) visibleViews(page.getWindow().getDecorView()).stream().filter(v -> v instanceof WebView).findFirst().get();
        new OssUploader(page); // an earlier upload has left the upload settings in the cache
        waitFor("the upload settings", 10000, () -> CacheManager.getInstance(page).getAsObject("baoliao_cache_YOUR_DECRYPT_KEY") != null);
        // With the storage permission already granted, the bridge call goes straight on to start
        // the picker instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("activites_app"), "checkIsHasWritePermissions",
                ReflectionHelpers.ClassParameter.from(String.class, "video"), ReflectionHelpers.ClassParameter.from(String.class, "v1"));
        // Runs the tasks posted to the main thread, so the picker's start is recorded before it is
        // read below.
        shadowOf(Looper.getMainLooper()).idle();
        File video = new File(page.getCacheDir(), "clip.mp4");
        // Gives the picked video 4096 bytes, so the file exists and is not empty.
        Files.write(video.toPath(), new byte[4096]);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        // Both paths name the same file, so the page finds it whichever of the two it reads.
        media.setAndroidQToPath(video.getPath());
        // Hands the page the picker's result as if the user had chosen this one video.
        shadowOf(page).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        // the user leaves while it uploads: its result no longer reaches the closed page
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        // A waitFor that times out throws an AssertionError. Catching it turns "no result within
        // 5000" into delivered being false.
        boolean delivered = true;
        try {
            waitFor("a result on the closed page", 5000, () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript: setSubmitFile("));
        } catch (AssertionError none) {
            delivered = false;
        }
        assertFalse(delivered);
    }

    @Test
    public void aFailedLoadOfTheGroupsShowsTheErrorViewAndTappingItLoadsThemAgain() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "活动");
        waitFor("the groups", 10000, () -> shown(newsPage(home), "公益") != null);
        ActivitesViewPagerFragment activities = (ActivitesViewPagerFragment) newsPager(home).getCurrentFragment();
        // the presenter's answer to a failed load (no reply, an error reply)
        activities.getActivitesGroup(null);
        assertEquals(View.VISIBLE, activities.layoutError.getVisibility());
        press(activities.layoutError);
        // Tapping the error view asks for the groups again, and the view is hidden once they
        // arrive.
        waitFor("the groups loaded again", 10000, () -> activities.layoutError.getVisibility() == View.GONE);
    }
}
