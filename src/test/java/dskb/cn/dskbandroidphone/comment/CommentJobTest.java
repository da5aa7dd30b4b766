/*
 * Exercises commenting from an article's bottom bar. openArticle finds a title on home's list and
 * presses its whole row. openComments chains home, the article, the log-in gate and a second press
 * on the same button to reach the comment screen. row climbs from a text to its list row so that
 * the row's own buttons can be pressed. The first test posts and then deletes a comment, and the
 * second praises a comment twice and then replies to it; both rely on a seeded comment already
 * being listed.
 */
package dskb.cn.dskbandroidphone.comment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: comment, from an article's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest extends AppTestBase {

    /** Opens the article of the given title from home's first list. */
    public static Activity openArticle(HomeActivity home, String title) {
        // The list arrives from the server, so the title is awaited before the row lookup below.
        waitFor("the news list", 10000, () -> find(home.getWindow().getDecorView(), title) != null);
        View row = find(home.getWindow().getDecorView(), title);
        // Climbs from the title's text view to the ancestor that is a direct child of the
        // ListView, since the row, not the text, takes the press; the text must sit inside a
        // ListView row for this climb to end.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        press(row);
        return startNext();
    }

    /** The comments of the article of the given title, behind the log-in gate. */
    private static CommentActivity openComments(String title) throws Exception {
        HomeActivity home = launchToHome();
        Activity article = openArticle(home, title);
        press(article.findViewById(R.id.img_btn_commont_viewer));
        // The first press meets the log-in gate; after logIn the same button is pressed again,
        // which now opens the comments.
        logIn(startNext(), "13731000000", "g3pass01");
        press(article.findViewById(R.id.img_btn_commont_viewer));
        return (CommentActivity) startNext();
    }

    /**
     * Same climb as in openArticle, used to reach a row's own delete, praise and reply targets;
     * find must locate the text or the climb has nothing to start from.
     */
    private static View row(View screen, String text) {
        View row = find(screen, text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void logInGateThenAPostedCommentShowsInTheListAndItsWriterDeletesIt() throws Exception {
        HomeActivity home = launchToHome();
        Activity article = openArticle(home, "本周天气晴好适合出行");

        press(article.findViewById(R.id.img_btn_commont_viewer));
        Activity login = startNext();
        assertTrue(login instanceof NewLoginActivity);
        // The gate is recognised both by the screen started and by the toast text shown.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn(login, "13731000000", "g3pass01");

        press(article.findViewById(R.id.img_btn_commont_viewer));
        CommentActivity comments = (CommentActivity) startNext();
        View screen = comments.getWindow().getDecorView();
        waitFor("the article's comments", 10000, () -> find(screen, "周末去郊外走走。") != null);

        press(comments.findViewById(R.id.img_btn_comment));
        Dialog sheet = visibleDialog();
        // nanoTime keeps each posted comment distinct between runs.
        String content = "评论" + System.nanoTime();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(content);
        press(sheet.findViewById(R.id.comment_btn_right));
        waitFor("the posted comment in the list", 10000, () -> find(screen, content) != null);
        // The seeded comment must still be listed beside the new one.
        assertTrue(find(screen, "周末去郊外走走。") != null);

        press(row(screen, content).findViewById(R.id.delete));
        waitFor("the deleted comment gone", 10000, () -> find(screen, content) == null);
        // After the row vanishes, a fresh load of the list is awaited and the comment must stay
        // absent, so the deletion is not confined to the on-screen list.
        comments.commentListFragment.reloadComments();
        waitFor("the list again", 10000, () -> find(screen, "周末去郊外走走。") != null);
        assertNull(find(screen, content));
    }

    @Test
    public void aCommentIsPraisedOnceAndAReplyShowsTheCommentItAnswers() throws Exception {
        CommentActivity comments = openComments("本周天气晴好适合出行");
        View screen = comments.getWindow().getDecorView();
        waitFor("the article's comments", 10000, () -> find(screen, "周末去郊外走走。") != null);

        TextView count = row(screen, "周末去郊外走走。").findViewById(R.id.newcomment_great_count);
        // A hidden count stands for zero praises; otherwise the shown number is the start. For
        // example, with 3 shown, the praise must bring the count to 4.
        int before = count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
        press(row(screen, "周末去郊外走走。").findViewById(R.id.comment_prise_ll));
        waitFor("the praise", 10000, () -> String.valueOf(before + 1).equals(count.getText().toString()));
        // A second press must not raise the count: the toast says the comment was already praised,
        // and the number stays at before + 1.
        press(row(screen, "周末去郊外走走。").findViewById(R.id.comment_prise_ll));
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), count.getText().toString());

        // Pressing the row itself opens the reply sheet, whose hint names the writer of the
        // comment being answered.
        press(row(screen, "周末去郊外走走。"));
        Dialog sheet = visibleDialog();
        assertEquals("回复评论测试员", ((EditText) sheet.findViewById(R.id.comment_init_edit)).getHint().toString());
        String reply = "回复" + System.nanoTime();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(reply);
        press(sheet.findViewById(R.id.comment_btn_right));
        waitFor("the reply in the list", 10000, () -> find(screen, reply) != null);
        // The reply's row must also quote the text of the comment it answers.
        assertTrue(texts(row(screen, reply)).contains("周末去郊外走走。"));
    }
}
