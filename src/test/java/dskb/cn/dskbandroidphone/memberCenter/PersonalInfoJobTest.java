package dskb.cn.dskbandroidphone.memberCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: personal info, a new head picture uploaded (getOSSInfo, OSS) and saved (modifyUserInfoDy). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest extends AppTestBase {

    /** A picture in the app's files, as the gallery picker hands it back. */
    static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Intent picked(LocalMedia media) {
        return PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media)));
    }

    @Test
    public void aNewHeadPictureIsUploadedAndSavedToTheAccount() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, LoginJobTest.MOBILE, LoginJobTest.PASSWORD);
        press(home.findViewById(R.id.user_header_name_tv));
        Activity info = startNext();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(info.findViewById(R.id.personal_info_change_head));
        press(visibleDialog().findViewById(R.id.view_personal_lay2));
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File head = picture(info, "head.jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(head.getPath());
        media.setCutPath(head.getPath());
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, picked(media));

        // uploaded, saved, and logged in again with the saved account
        waitFor("the new head picture", 15000, info::isFinishing);
        String faceUrl = ReaderApplication.getInstace().getAccountInfo().getFaceUrl();
        assertTrue(faceUrl, faceUrl.startsWith(System.getProperty("server.url") + "/uploads/"));
        try (InputStream served = new URL(faceUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(head.toPath()), served.readAllBytes());
        }
        assertEquals("账户测试员", LoginJobTest.headerName(home));
    }
}
