/*
 * Covers the personal info screen, which opens when the logged-in user's name in the home header
 * is pressed. The tests change the head picture through a gallery result and change the password,
 * including the refusals for an empty nickname and a mismatched repeat. They also bind or change a
 * phone on a WeChat account. Each test logs in with the LoginJobTest helpers or weChatLogIn, opens
 * the screen, and takes the screen finishing as the sign that the change went through. Results are
 * then checked on ReaderApplication's account info. picture and picked build the gallery hand-back
 * that ReportJobTest also reuses.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: personal info, a new head picture uploaded (getOSSInfo, OSS) and saved (modifyUserInfoDy). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest extends AppTestBase {

    /** A picture in the app's files, as the gallery picker hands it back. */
    static File picture(Activity activity, String name) throws Exception {
        // The file goes in the activity's cache directory so the app can read it back as a local
        // file. The name keeps each caller's picture separate.
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 gives a small, non-empty file. The head test later compares the
            // server's stored bytes with this exact file, so the file must not be rewritten after
            // it is picked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Intent picked(LocalMedia media) {
        // Packs the one-item list into a result Intent in the form that PictureSelector's caller
        // reads back.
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
        // The change-head press opens a dialog, and view_personal_lay2 in it is the choice whose
        // gallery intent is read on the next line.
        press(visibleDialog().findViewById(R.id.view_personal_lay2));
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File head = picture(info, "head.jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(head.getPath());
        // Path and cut path both point at the same file, so either path the screen uploads gives
        // the bytes compared below.
        media.setCutPath(head.getPath());
        // Answers the gallery intent with RESULT_OK and the picked media, which sets off the
        // upload and the save.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, picked(media));

        // uploaded, saved, and logged in again with the saved account
        waitFor("the new head picture", 15000, info::isFinishing);
        String faceUrl = ReaderApplication.getInstace().getAccountInfo().getFaceUrl();
        // The face URL must sit under the test server's /uploads/ path, taken from the server.url
        // property. On failure, the URL itself is the assertion message.
        assertTrue(faceUrl, faceUrl.startsWith(System.getProperty("server.url") + "/uploads/"));
        try (InputStream served = new URL(faceUrl).openStream()) {
            // Byte-for-byte equality shows the server kept exactly the JPEG that picture wrote.
            assertArrayEquals(Files.readAllBytes(head.toPath()), served.readAllBytes());
        }
        // The header still shows the account's name, so the session survived the save.
        assertEquals("账户测试员", LoginJobTest.headerName(home));
    }

    @Test
    public void theOldPasswordIsAcceptedAndTheNewOneLogsIn() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13719100000", "k1pass01");
        press(home.findViewById(R.id.user_header_name_tv));
        Activity info = startNext();
        // an empty nickname is refused first, and the dialog says why
        EditText nickname = info.findViewById(R.id.personal_info_et_nickname);
        // The current nickname is kept so it can be restored before the real password change is
        // confirmed.
        String name = nickname.getText().toString();
        nickname.setText("");
        press(info.findViewById(R.id.personal_info_confirm));
        // visibleDialog is used twice here: once to find the refusal text and once to dismiss that
        // same dialog, so it does not sit over the next confirm.
        assertNotNull(find(visibleDialog().getWindow().getDecorView(), "昵称不能为空"));
        visibleDialog().dismiss();
        nickname.setText(name);
        ((EditText) info.findViewById(R.id.personal_info_oldpassword)).setText("k1pass01");
        ((EditText) info.findViewById(R.id.personal_info_et_newpassword)).setText("k1pass02");
        ((EditText) info.findViewById(R.id.personal_info_et_repeat_password)).setText("k1pass02");
        press(info.findViewById(R.id.personal_info_confirm));
        waitFor("the new password", 10000, info::isFinishing);

        // Logging out and back in with k1pass02 shows the server now holds the new password. Uid
        // 1191 ties that log-in to the same account.
        LoginJobTest.loggedOut(home);
        LoginJobTest.loggedIn(home, "13719100000", "k1pass02");
        assertEquals(1191, ReaderApplication.getInstace().getAccountInfo().getUid());
    }

    @Test
    public void aRepeatPasswordThatDiffersIsRefused() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, LoginJobTest.MOBILE, LoginJobTest.PASSWORD);
        press(home.findViewById(R.id.user_header_name_tv));
        Activity info = startNext();
        ((EditText) info.findViewById(R.id.personal_info_oldpassword)).setText(LoginJobTest.PASSWORD);
        ((EditText) info.findViewById(R.id.personal_info_et_newpassword)).setText("g4pass02");
        ((EditText) info.findViewById(R.id.personal_info_et_repeat_password)).setText("g4pass03");
        press(info.findViewById(R.id.personal_info_confirm));
        waitFor("the refusal", 5000, () -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        // The mismatch shows only as a toast, and the screen stays open.
        assertFalse(info.isFinishing());
    }

    /** The log-in screen's WeChat sign-in, answered by WeChat's SDK with the user of openId. */
    static void weChatLogIn(HomeActivity home, String openId) {
        pressTab(home, "我的");
        press(home.findViewById(R.id.user_header_login_tv));
        NewLoginActivity login = (NewLoginActivity) startNext();
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "微信读者");
        // Only getDb().getUserId() is overridden, so openId is the one value taken from the
        // platform object. The nickname comes from the user map.
        login.onComplete(new Wechat() {
            @Override
            public PlatformDb getDb() {
                return new PlatformDb() {
                    @Override
                    public String getUserId() {
                        return openId;
                    }
                };
            }
        }, Platform.ACTION_USER_INFOR, user);
        // Three things must all hold: the log-in screen is finishing, the latest toast is "积分 +1",
        // and the account's nickname is filled in, showing that its base info has loaded as well.
        waitFor("the log-in, its point and the account's base info", 10000, () -> login.isFinishing()
                && "积分 +1".equals(ShadowToast.getTextOfLatestToast()) && !StringUtils.isEmpty(ReaderApplication.getInstace().getAccountInfo().getNickName()));
    }

    @Test
    public void aPhoneBoundToAWeChatAccountIsItsMobileAtTheNextLogIn() throws Exception {
        HomeActivity home = launchToHome();
        // The same openId is used for both WeChat log-ins, so the second one reaches the account
        // the phone was bound to.
        weChatLogIn(home, "wx-bind-1");
        press(home.findViewById(R.id.user_header_name_tv));
        press(startNext().findViewById(R.id.tv_bing_phone_btn));
        Activity bind = startNext();
        ((EditText) bind.findViewById(R.id.edt_regist_code)).setText(RegisterJobTest.smsCode(bind, "13719300000"));
        press(bind.findViewById(R.id.btn_regist));
        waitFor("the bound phone", 10000, bind::isFinishing);

        LoginJobTest.loggedOut(home);
        weChatLogIn(home, "wx-bind-1");
        // The mobile read after the fresh log-in comes from the account, so it shows the binding
        // was stored and not just shown.
        assertEquals("13719300000", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    @Test
    public void aBoundPhoneIsChangedToAnother() throws Exception {
        HomeActivity home = launchToHome();
        weChatLogIn(home, "wx-change-1");
        press(home.findViewById(R.id.user_header_name_tv));
        Activity info = startNext();
        press(info.findViewById(R.id.tv_bing_phone_btn));
        Activity bind = startNext();
        ((EditText) bind.findViewById(R.id.edt_regist_code)).setText(RegisterJobTest.smsCode(bind, "13719400000"));
        press(bind.findViewById(R.id.btn_regist));
        waitFor("the bound phone", 10000, bind::isFinishing);

        // the screen now offers to change the phone; the change asks for no password
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(info.findViewById(R.id.tv_bing_phone_btn));
        Activity change = startNext();
        ((EditText) change.findViewById(R.id.edt_regist_code)).setText(RegisterJobTest.smsCode(change, "13719400001"));
        press(change.findViewById(R.id.btn_regist));
        waitFor("the changed phone", 10000, change::isFinishing);
        // The new number must replace the bound one on the account info.
        assertEquals("13719400001", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }
}
