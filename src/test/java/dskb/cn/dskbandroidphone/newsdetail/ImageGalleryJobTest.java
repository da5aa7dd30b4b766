/*
 * Opens the gallery article from the home list and checks that ImageViewActivity pages through its
 * three pictures, each showing its position counter and caption.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: an image gallery (type 1) pages through the article's pictures with their captions. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryJobTest extends AppTestBase {

    @Test
    public void theGalleryPagesThroughThePicturesWithTheirCaptions() throws Exception {
        HomeActivity home = launchToHome();
        pressText(newsPage(home), "图片：春日公园花开满园");
        Activity gallery = startNext();
        assertTrue(gallery instanceof ImageViewActivity);
        View screen = gallery.getWindow().getDecorView();
        waitFor("the pictures", 10000, () -> find(screen, "1/3") != null);
        assertNotNull(find(screen, "第1张"));

        ((ViewPager) gallery.findViewById(R.id.image_viewpager)).setCurrentItem(2);
        waitFor("the third picture", 5000, () -> find(screen, "3/3") != null && find(screen, "第3张") != null);
    }
}
