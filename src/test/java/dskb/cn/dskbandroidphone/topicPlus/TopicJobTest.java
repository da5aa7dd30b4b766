package dskb.cn.dskbandroidphone.topicPlus;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPublishActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job: topics (话题+) - a topic from the column list, a discussion posted to it, that discussion's
 * page. A phone's height: the topic's header leaves the default screen no room for its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h780dp")
public class TopicJobTest extends AppTestBase {

    @Test
    public void aDiscussionPostedToATopicShowsInItsListAndOpensItsPage() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "话题");
        pressText(newsPage(home), "城市更新");
        TopicDetailActivity topic = (TopicDetailActivity) startNext();
        View screen = topic.getWindow().getDecorView();
        // the topic and the discussion posted to it already
        waitFor("the topic's discussions", 10000, () -> find(screen, "老厂房变成了创意园") != null);

        // posting is behind the log-in
        press(topic.findViewById(R.id.edt_topic_input_topic));
        logIn(startNext(), "13744000000", "h4pass01");
        press(topic.findViewById(R.id.edt_topic_input_topic));
        TopicPublishActivity publish = (TopicPublishActivity) startNext();
        String text = "新公园很漂亮" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.discuss_change_content_et)).setText(text);
        press(publish.findViewById(R.id.img_right_galley));
        waitFor("the post", 10000, publish::isFinishing);

        // back on the topic, the list pulled down again
        returnTo(topic);
        ((XRecyclerView) topic.findViewById(R.id.swipe_target)).refresh();
        waitFor("the discussion in the list", 10000, () -> find(screen, text) != null);
        // its row (the text itself folds and unfolds)
        View row = find(screen, text);
        while (!(row.getParent() instanceof XRecyclerView)) {
            row = (View) row.getParent();
        }
        press(row);
        Activity discussion = startNext();
        assertTrue(discussion instanceof TopicDiscussDetailFragmentActivity);
        waitFor("the discussion's page", 10000, () -> find(discussion.getWindow().getDecorView(), text) != null);
    }
}
