/*
 * Opens an asker's page from the Q&A column, asks a question there after logging in, and checks
 * that the question appears in the page's list while the column still lists each asker once. The
 * first tap on the input opens the log-in; only the tap after it opens the ask dialog, whose text
 * fields get the question before its send button is pressed.
 */
package dskb.cn.dskbandroidphone.askbarPlus;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job: Q&A (问答+) - an asker's page from the column list, a question asked there. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndAnswerJobTest extends AppTestBase {

    @Test
    public void aQuestionAskedOnAnAskersPageShowsInItsList() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "问答");
        View list = newsPage(home);
        pressText(list, "交通专家答疑");
        AskBarPlusDetailActivity asker = (AskBarPlusDetailActivity) startNext();
        View screen = asker.getWindow().getDecorView();
        // the asker and the question answered already (open: the page takes questions)
        waitFor("the asker's page", 10000, () -> shown(screen, "新线末班车几点？") != null);
        assertNotNull(shown(screen, "长期从事城市交通研究。"));

        // asking is behind the log-in
        press(asker.findViewById(R.id.edt_askbar_plus_input_ask));
        logIn(startNext(), "13744000000", "h4pass01");
        press(asker.findViewById(R.id.edt_askbar_plus_input_ask));
        Dialog ask = visibleDialog();
        // The server runs for the whole JVM, so the nanoTime suffix makes this run's question the
        // only one with that text.
        String question = "地铁几点开门？" + System.nanoTime();
        // Every text field in the dialog gets the question, since the test does not pick one by
        // id.
        for (View view : visibleViews(ask.getWindow().getDecorView())) {
            if (view instanceof EditText) {
                ((EditText) view).setText(question);
            }
        }
        press(ask.findViewById(R.id.comment_btn_right));
        waitFor("the question in the list", 10000, () -> shown(screen, question) != null);
        // the column's list, refreshed by the log-in, shows each asker once
        assertEquals(1, Collections.frequency(texts(list), "交通专家答疑"));
    }
}
