/*
 * Drives the tip-off job end to end under Robolectric against a live server. It checks that the
 * wall lists published tip-offs, then logs in through the wall's own entry. It then fills and
 * sends the form with one generated picture, finds the new tip-off in the user's list and opens
 * its page. The steps must run in this order: the user's own tip-offs sit behind the log-in, and
 * the unique title built from System.nanoTime is what later locates and counts the new entry.
 */
package dskb.cn.dskbandroidphone.baoliao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: tip-off (报料) - the wall shows the published ones; one sent from the form with a picture
 * (uploaded to OSS) is once among mine and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class TipOffJobTest extends AppTestBase {

    @Test
    public void aTipOffSentFromTheFormWithAPictureIsOnceAmongMineAndOpensItsPage() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "爆料墙");
        View wall = newsPage(home);
        // The wall is filled from the server, so the test polls for up to ten seconds for a known
        // published title before pressing anything on it.
        waitFor("the published tip-offs", 10000, () -> find(wall, "路灯不亮") != null);
        // my tip-offs (on the tip-off wall) are behind the log-in
        press(wall.findViewById(R.id.baoliao_respond));
        // Pressing the wall's respond button starts the log-in screen, and startNext hands that
        // activity to logIn; the same account's phone number goes on the form below.
        logIn(startNext(), "13743000000", "h3pass01");

        pressText(topTabs(home), "报料");
        View form = newsPage(home);
        // The nanoTime suffix makes the title differ on every run, so the later count of exactly
        // one cannot be met by entries left from earlier runs.
        String topic = "井盖丢失" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_baoliao_title)).setText(topic);
        ((EditText) form.findViewById(R.id.et_baoliao_content)).setText("东城路口的井盖丢了");
        ((EditText) form.findViewById(R.id.et_baoliao_name)).setText("参与测试员");
        ((EditText) form.findViewById(R.id.et_baoliao_phone)).setText("13743000000");
        ((CompoundButton) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // a picture from the gallery (the picker's placeholder is the grid's first cell)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first grid cell's first child is the picker placeholder; the storage permission is
        // granted just before this press.
        press(((ViewGroup) ((RecyclerView) form.findViewById(R.id.grid_recycler)).getChildAt(0)).getChildAt(0));
        // The picker's intent is kept so that the result below is delivered back against that same
        // request.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = new File(home.getCacheDir(), "manhole.jpg");
        // A solid-colour 48 by 48 bitmap is written as a JPEG at quality 90 into the cache
        // directory, giving the upload a real image file.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff6d4c41);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both path setters point at the same file, so whichever path the form reads, it finds the
        // JPEG.
        media.setAndroidQToPath(photo.getPath());
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        press(form.findViewById(R.id.btn_commit_bl));
        EditText content = form.findViewById(R.id.et_baoliao_content);
        // The form empties its content field once the send is done, so that field is watched;
        // fifteen seconds are allowed because the picture is sent along.
        waitFor("the form to be sent", 15000, () -> content.getText().length() == 0);

        pressText(topTabs(home), "爆料墙");
        press(newsPage(home).findViewById(R.id.baoliao_respond));
        Activity mine = startNext();
        View mineScreen = mine.getWindow().getDecorView();
        waitFor("my tip-offs", 10000, () -> shown(mineScreen, topic) != null);
        // Counting over every text on the screen checks that the tip-off appears exactly once and
        // is not duplicated.
        assertEquals(1, Collections.frequency(texts(mineScreen), topic));

        pressText(mineScreen, topic);
        LinkBaoliaoDetailActivity detail = (LinkBaoliaoDetailActivity) startNext();
        String url = null;
        // If several WebViews are visible, the last one in visibleViews' order supplies the URL.
        for (View view : visibleViews(detail.getWindow().getDecorView())) {
            if (view instanceof WebView) {
                url = shadowOf((WebView) view).getLastLoadedUrl();
            }
        }
        assertTrue(url, url.contains("tipOff_detail/"));
        // The page is fetched directly over the network. Its HTML must carry the sent content and
        // a link under the uploads path of the address in the server.url system property.
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("东城路口的井盖丢了") && html.contains(System.getProperty("server.url") + "/uploads/"));
        }
    }
}
