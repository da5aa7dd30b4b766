/*
 * Walks through the register, forgotten-password and identity-check screens reached from the
 * log-in screen. fromLogIn opens the log-in screen from the 我的 tab, fills in a phone and follows a
 * link. smsCode passes the slide check through the page's script interface and returns the code
 * the server issued; PersonalInfoJobTest also uses it for phone binding. Each test then fills the
 * form and reads the result from the screen finishing, a toast or the next started intent,
 * checking the account info afterwards.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.memberCenter.ui.UserInfoVerifyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: register, forgotten password, identity check, country code (SMS codes from the server). */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends AppTestBase {

    /** From the log-in screen's link of the given id. */
    static Activity fromLogIn(HomeActivity home, int link, String mobile) {
        pressTab(home, "我的");
        press(home.findViewById(R.id.user_header_login_tv));
        Activity login = startNext();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(mobile);
        // The phone is filled in before the link is pressed, so the forgotten-password screen
        // starts with it. Register passes an empty string.
        press(login.findViewById(link));
        return startNext();
    }

    /**
     * Asks for an SMS code: the slide check is the captcha service's page, which tells the screen
     * through its script interface that the user slid; returns the code the server sent.
     */
    static String smsCode(Activity screen, String mobile) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText(mobile);
        press(screen.findViewById(R.id.layout_get_code));
        WebView slide = null;
        // Keeps the last WebView found among the slide dialog's visible views.
        for (View view : visibleViews(visibleDialog().getWindow().getDecorView())) {
            slide = view instanceof WebView ? (WebView) view : slide;
        }
        // messageHandlers is the name under which the screen registered its script interface.
        // getSlideData is looked up on the object's runtime class, and setAccessible allows the
        // call even when that class is not public.
        Object page = shadowOf(slide).getJavascriptInterface("messageHandlers");
        Method slid = page.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        // Fixed session, signature, token and scene values are passed as the slide result.
        slid.invoke(page, "{\"csessionid\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"t1\",\"scenenc\":\"register\"}");
        // The "验证码已发送" toast marks the code request as answered. Only after it does
        // server().smsCode look up what was issued for this mobile.
        waitFor("the SMS code", 10000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server().smsCode(mobile);
    }

    @Test
    public void registerWithTheSmsCodeAndAnInviteCodeThenLoggedIn() throws Exception {
        HomeActivity home = launchToHome();
        Activity register = fromLogIn(home, R.id.tv_login_register, "");
        press(register.findViewById(R.id.tv_login_country_code));
        Activity countries = startNext();
        RecyclerView list = countries.findViewById(R.id.rv_country_code);
        waitFor("the countries", 10000, () -> find(list, "中国香港") != null);
        View hongKong = find(list, "中国香港");
        // Climbs from the text to the RecyclerView's direct child, which is the item view that
        // takes the press.
        while (hongKong.getParent() != list) {
            hongKong = (View) hongKong.getParent();
        }
        press(hongKong);
        // Choosing a country returns to the register screen with that country's name on the code
        // field.
        assertEquals("中国香港", ((TextView) register.findViewById(R.id.tv_login_country_code)).getText().toString());

        ((EditText) register.findViewById(R.id.edt_regist_code)).setText(smsCode(register, "13715000011"));
        ((EditText) register.findViewById(R.id.edt_regist_pwd_one)).setText("abc12345");
        ((EditText) register.findViewById(R.id.edt_regist_shareto_code)).setText("I101500");
        press(register.findViewById(R.id.btn_regist));
        waitFor("registered and logged in", 15000, register::isFinishing);
        assertEquals("13715000011", ReaderApplication.getInstace().getAccountInfo().getMobile());
        // Choosing 中国香港 must be stored on the registered account as country code 00852.
        assertEquals("00852", ReaderApplication.getInstace().getAccountInfo().getCountryCode());
    }

    @Test
    public void aWrongSmsCodeIsRefusedOnTheScreen() throws Exception {
        HomeActivity home = launchToHome();
        Activity register = fromLogIn(home, R.id.tv_login_register, "");
        String code = smsCode(register, "13715000012");
        ((EditText) register.findViewById(R.id.edt_regist_code)).setText(code.equals("0000") ? "1111" : "0000");
        ((EditText) register.findViewById(R.id.edt_regist_pwd_one)).setText("abc12345");
        press(register.findViewById(R.id.btn_regist));
        // Checked right after the press, with no wait, because the refusal comes from the screen
        // itself.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsSetAnewAndLogsIn() throws Exception {
        HomeActivity home = launchToHome();
        Activity reset = fromLogIn(home, R.id.tv_login_forget_pwd, "13715000002");
        // The forgotten-password screen copies the phone typed on the log-in screen.
        assertEquals("13715000002", ((EditText) reset.findViewById(R.id.edit_phone_num)).getText().toString());
        ((EditText) reset.findViewById(R.id.edt_regist_code)).setText(smsCode(reset, "13715000002"));
        ((EditText) reset.findViewById(R.id.edt_regist_pwd_one)).setText("newpass123");
        press(reset.findViewById(R.id.btn_regist));
        waitFor("the new password", 10000, reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password and getting uid 1016 shows the reset reached that same
        // account.
        LoginJobTest.loggedIn(home, "13715000002", "newpass123");
        assertEquals(1016, ReaderApplication.getInstace().getAccountInfo().getUid());
    }

    @Test
    public void whereTheAppNeedsALogInANewUserVerifiesAnIdentityFirst() throws Exception {
        launchToHome();
        // the log-in screen as the splash's log-in gate opens it
        Activity login = startActivity(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class)
                .putExtra("need_login_into_app", true));
        // With need_login_into_app set, the register link opens UserInfoVerifyActivity instead of
        // a register screen.
        press(login.findViewById(R.id.tv_login_register));
        Activity verify = startNext();
        assertTrue(verify instanceof UserInfoVerifyActivity);
        ((EditText) verify.findViewById(R.id.edit_verify_name)).setText("张三");
        ((EditText) verify.findViewById(R.id.edit_verify_pwd)).setText("000000");
        press(verify.findViewById(R.id.btn_user_info_verify));
        // The first try, with 000000 as the number, must be refused with "身份信息不正确" while the
        // screen stays open.
        waitFor("the refusal", 10000, () -> "身份信息不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) verify.findViewById(R.id.edit_verify_pwd)).setText("110101199001011234");
        press(verify.findViewById(R.id.btn_user_info_verify));
        // An accepted number closes the check screen and starts NewRegisterActivity2 with otherID
        // "ID-0001", keeping need_login_into_app true.
        waitFor("the register screen", 10000, verify::isFinishing);
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), register.getComponent().getClassName());
        assertEquals("ID-0001", register.getStringExtra("otherID"));
        assertTrue(register.getBooleanExtra("need_login_into_app", false));
    }
}
