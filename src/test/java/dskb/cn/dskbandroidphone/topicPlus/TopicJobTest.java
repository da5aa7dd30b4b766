/*
 * Drives the 话题 column at a taller screen height, set by the class's Config. openTopic reaches the
 * 城市更新 topic from home. The tests post a discussion after logging in, with text made unique by
 * System.nanoTime, then find it in the refreshed list and open its page. A post with two picked
 * pictures is checked in the body the server recorded. The last test opens a discussion's picture
 * and closes the viewer with a tap. The row helper climbs to the XRecyclerView's child, because
 * the presses must hit the row or a view inside it.
 */
package dskb.cn.dskbandroidphone.topicPlus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussImageShowActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPublishActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: topics (话题+) - a topic from the column list, a discussion posted to it, that discussion's
 * page. A phone's height: the topic's header leaves the default screen no room for its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h780dp")
public class TopicJobTest extends AppTestBase {

    @Test
    public void aDiscussionPostedToATopicShowsInItsListAndOpensItsPage() throws Exception {
        TopicDetailActivity topic = openTopic();
        View screen = topic.getWindow().getDecorView();
        // the topic and the discussion posted to it already
        waitFor("the topic's discussions", 10000, () -> find(screen, "老厂房变成了创意园") != null);

        // posting is behind the log-in
        press(topic.findViewById(R.id.edt_topic_input_topic));
        logIn(startNext(), "13744000000", "h4pass01");
        press(topic.findViewById(R.id.edt_topic_input_topic));
        TopicPublishActivity publish = (TopicPublishActivity) startNext();
        // The nanoTime suffix makes the text unique, so a discussion from an earlier case or run
        // cannot satisfy the searches below.
        String text = "新公园很漂亮" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.discuss_change_content_et)).setText(text);
        // img_right_galley is the send control here; the wait below treats the publish screen
        // finishing as the post being done.
        press(publish.findViewById(R.id.img_right_galley));
        waitFor("the post", 10000, publish::isFinishing);

        // back on the topic, the list pulled down again
        returnTo(topic);
        ((XRecyclerView) topic.findViewById(R.id.swipe_target)).refresh();
        waitFor("the discussion in the list", 10000, () -> find(screen, text) != null);
        // its row (the text itself folds and unfolds)
        press(row(find(screen, text)));
        Activity discussion = startNext();
        assertTrue(discussion instanceof TopicDiscussDetailFragmentActivity);
        waitFor("the discussion's page", 10000, () -> find(discussion.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void aDiscussionWithALongPictureIsPostedWithAllItsPictures() throws Exception {
        TopicDetailActivity topic = openTopic();
        press(topic.findViewById(R.id.edt_topic_input_topic));
        logIn(startNext(), "13744000000", "h4pass01");
        press(topic.findViewById(R.id.edt_topic_input_topic));
        TopicPublishActivity publish = (TopicPublishActivity) startNext();
        String text = "长图和照片" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.discuss_change_content_et)).setText(text);

        // a long screenshot (five times as tall as wide) and a photo, picked from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        publish.PictureSelectorImg();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Each pair is width then height: 40 by 200 is five times as tall as wide, and 48 by 48 is
        // the square photo.
        int[][] sizes = {{40, 200}, {48, 48}};
        for (int i = 0; i < sizes.length; i++) {
            File file = new File(publish.getCacheDir(), "picked" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888);
            // A solid fill gives each JPEG real pixel content; quality 90 below only sets
            // compression.
            bitmap.eraseColor(0xff2e7d32);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // The same file is set as both path and Android Q path, so either one the app reads
            // leads to it.
            media.setAndroidQToPath(file.getPath());
            picked.add(media);
        }
        // PictureSelector.putIntentResult packs the list as the picker's result, delivered with
        // RESULT_OK to the request captured above.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        press(publish.findViewById(R.id.img_right_galley));

        waitFor("the post", 15000, () -> server().posted("discussions").contains(text));
        String posted = server().posted("discussions");
        // The slice runs from this post's text up to its createTime, which keeps other
        // discussions' uploads out of the count.
        String discussion = posted.substring(posted.indexOf(text));
        discussion = discussion.substring(0, discussion.indexOf("createTime"));
        // Two upload paths split the slice into three parts; for example, a/uploads/x/uploads/y
        // gives a, x and y. The slice is the message, so a failure prints it.
        assertTrue(discussion, discussion.split("/uploads/").length == 3);
    }

    @Test
    public void aTapOnADiscussionsPictureClosesThePictureViewer() throws Exception {
        TopicDetailActivity topic = openTopic();
        View screen = topic.getWindow().getDecorView();
        // the other cases post to this topic too, above its first discussion (one picture)
        XRecyclerView list = topic.findViewById(R.id.swipe_target);
        waitFor("the topic's first discussion", 10000, () -> {
            // Each poll scrolls 200 pixels further, because posts from the other cases push the
            // first discussion down past the screen.
            list.scrollBy(0, 200);
            return find(screen, "老厂房变成了创意园") != null;
        });
        // img_topic_discuss_one_pic is looked up inside that discussion's row, which holds one
        // picture.
        press(row(find(screen, "老厂房变成了创意园")).findViewById(R.id.img_topic_discuss_one_pic));
        Activity viewer = startNext();
        assertTrue(viewer instanceof TopicDiscussImageShowActivity);
        ImageView picture = viewer.findViewById(R.id.img_topic_discuss_image_show);
        waitFor("the picture", 10000, () -> picture.getDrawable() != null);

        long now = SystemClock.uptimeMillis();
        float x = picture.getWidth() / 2f;
        float y = picture.getHeight() / 2f;
        // A down and an up at the picture's centre, 50 ms apart with the same down time, form a
        // single tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the viewer to close", 5000, viewer::isFinishing);
    }

    /** The topic 城市更新, opened from the topics column. */
    private static TopicDetailActivity openTopic() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "话题");
        pressText(newsPage(home), "城市更新");
        return (TopicDetailActivity) startNext();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs until the parent is the XRecyclerView, so the view must be inside that list.
        while (!(view.getParent() instanceof XRecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
