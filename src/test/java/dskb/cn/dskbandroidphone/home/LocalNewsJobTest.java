/*
 * Picks a place for the local column and checks that the column follows it. Before any pick the
 * tab shows its first place's news, and the place list comes from the server. Choosing a place
 * closes the picker, renames the tab and swaps its news.
 */
package dskb.cn.dskbandroidphone.home;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.LocationActivityK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: local news, where the user picks the place whose news the local column shows. */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsJobTest extends AppTestBase {

    @Test
    public void thePlacePickedShowsItsNewsUnderItsNameInTheLocalColumn() throws Exception {
        HomeActivity home = launchToHome();
        // with no place picked the local column shows its first place
        pressText(topTabs(home), "东城");
        waitFor("the place's news", 10000, () -> find(newsPage(home), "东城社区图书馆开放") != null);

        pressText(newsPage(home), "切换地区 >");
        Activity places = startNext();
        assertTrue(places instanceof LocationActivityK);
        View list = places.findViewById(R.id.location_bottom_rv);
        // The list must hold exactly these three places, in this order, before one is pressed.
        waitFor("the places", 10000, () -> texts(list).equals(Arrays.asList("城区", "东城", "西城")));
        pressText(list, "西城");
        // Pressing a place finishes the picker at once.
        assertTrue(places.isFinishing());

        waitFor("the local column renamed", 10000, () -> shown(topTabs(home), "西城") != null);
        assertNull(shown(topTabs(home), "东城"));
        pressText(topTabs(home), "西城");
        waitFor("the picked place's news", 10000, () -> find(newsPage(home), "西城老街修缮完工") != null);
        // The earlier place's news must be gone while the link to switch place is still shown.
        assertEquals(null, find(newsPage(home), "东城社区图书馆开放"));
        assertNotNull(find(newsPage(home), "切换地区"));
    }
}
