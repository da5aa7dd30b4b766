/*
 * Robolectric tests of the scan screen: reading a QR code from an album picture, switching to the
 * AR scan, and the QR addresses found in an article picture. The album flow has four steps:
 * openScan reaches the screen from the user centre, the gallery button starts the picker for a
 * result, and pick returns a picture that qrPicture has drawn from a given text. The scan screen
 * then decodes the picture and starts a web screen, whose intent is read from the application's
 * queue of started activities. Comparing a server address with an outside one shows which
 * addresses get the app's query parameters added.
 */
package dskb.cn.dskbandroidphone.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.getuigs.GSWebView;
import dskb.cn.dskbandroidphone.ar.ArScanFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.ScanActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: scan a QR code (from a picture of the album) or switch to AR. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest extends AppTestBase {

    /**
     * This is the server address with one trailing slash removed, so that paths can be joined as
     * BASE + "/...". If the server.url property is unset, the class fails while it loads.
     */
    private static final String BASE = System.getProperty("server.url").replaceAll("/$", "");

    @Test
    public void albumPictureWithAQrCodeOpensItsAddress() throws Exception {
        ScanActivity scan = openScan();
        press(scan.findViewById(R.id.img_right_galley));
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        // The result has to come back with the same request code the picker was started with.
        assertEquals(188, picker.requestCode);
        // The picker launch also sits in the application's queue of started activities, so it is
        // dropped here. The next read of the queue then gives the page opened after the pick.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // The picture encodes an address on the test server, so it is treated as one of the app's
        // own pages.
        pick(scan, picker, qrPicture(BASE + "/activity/qr.html"));
        waitForNextActivity("the code's page", 10000);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's address is the code's text plus the app's query parameters. Only the prefix
        // is compared, because the sign after xky_sign= varies.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(BASE + "/activity/qr.html?uid=0&xky_deviceid=&xky_sign="));
    }

    @Test
    public void albumPictureWithAnotherSitesCodeOpensItWithoutTheAppsParameters() throws Exception {
        ScanActivity scan = openScan();
        press(scan.findViewById(R.id.img_right_galley));
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // This address is on another site, so it is expected to be passed on exactly as encoded,
        // with nothing added.
        pick(scan, picker, qrPicture("https://www.example.com/qr.html"));
        waitForNextActivity("the code's page", 10000);
        assertEquals("https://www.example.com/qr.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void arButtonSwitchesToTheArScan() throws Exception {
        ScanActivity scan = openScan();
        press(scan.findViewById(R.id.ar_button));
        // Pressing the AR button has to put an ArScanFragment into the scan_ar container, show
        // that container and hide the QR one.
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.scan_ar) instanceof ArScanFragment);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_ar).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.scan_qrcode).getVisibility());
    }

    @Test
    public void qrCodeInAnArticlesPictureOffersTheAddressTheServerChecked() throws Exception {
        // Home is launched first, and the article is then started directly by news and column id
        // rather than through a list.
        launchToHome();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class);
        open.putExtra("news_id", 10001);
        open.putExtra("column_id", 11);
        Activity article = startActivity(open);
        // the article page's web view found a QR code in a picture the user pressed long
        GSWebView page = ReflectionHelpers.getField(article, "mWebView");
        // Both arguments are given the same server address.
        page.onQrCodeDetected(BASE + "/zmguid", BASE + "/zmguid");

        // The dialog is looked up again on each poll, because it appears only after the detected
        // address has been checked.
        waitFor("the addresses found", 10000, () -> visibleDialog() != null && visibleDialog().findViewById(R.id.qrCode_list) != null);
        ListView found = visibleDialog().findViewById(R.id.qrCode_list);
        // One entry in the list means the detected address was offered once.
        assertEquals(1, found.getAdapter().getCount());
        // A row view is built from the adapter and clicked at position 0, in the same way the list
        // would dispatch a tap.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Unlike an album scan of a server address, the address chosen here opens exactly as
        // detected, with no parameters added.
        assertEquals(BASE + "/zmguid", opened.getStringExtra("url"));
    }

    /** The user centre's 扫一扫, with the camera and storage allowed. */
    private static ScanActivity openScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = launchToHome();
        press(bottomTabs(home).getChildAt(4));
        ListView entries = home.findViewById(R.id.user_center_mlv);
        for (int i = entries.getHeaderViewsCount(); i < entries.getAdapter().getCount(); i++) {
            View row = entries.getAdapter().getView(i, null, entries);
            if (find(row, "扫一扫") != null) {
                press(row);
                entries.performItemClick(row, i, i);
                return (ScanActivity) startNext();
            }
        }
        throw new AssertionError("no scan entry");
    }

    /** The album hands back the picked picture. */
    private static void pick(Activity scan, ShadowActivity.IntentForResult picker, File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setAndroidQToPath(picture.getPath());
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /**
     * The text is encoded as a 300 by 300 QR matrix. It is drawn module by module, black for set
     * bits and white otherwise, into an RGB image, and written as PNG to qr.png in the cache
     * directory. Each call overwrites the previous file.
     */
    private static File qrPicture(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
