/*
 * Drives one screen for four phone-number flows: new account registration, password reset or
 * change, and binding or rebinding a phone number to a third-party account. The mode comes from
 * the launch extras and decides which fields are shown, the toolbar title and what the submit
 * button sends. A code request opens a slider-check web page in a dialog; its JavaScript hands the
 * check result back, and the SMS or voice code is then requested through RegisterPresenter. The
 * returned code is kept encrypted in verifyCode and compared with the user's input on submit.
 * Replies arrive through the view callbacks: registComplete, registInvitedCode, loginComplete,
 * forgetPwd and modifyInfo. Validation errors and login success travel through EventBus and come
 * back into receivedRegistEvent as toasts.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.presenter.LoginPresenter;
import dskb.cn.dskbandroidphone.presenter.ModifyInfoPresenter;
import dskb.cn.dskbandroidphone.user.presenter.RegisterPresenter;
import dskb.cn.dskbandroidphone.user.view.LoginView;
import dskb.cn.dskbandroidphone.user.view.ModifyInfoView;
import dskb.cn.dskbandroidphone.user.view.RegisterView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.beans.SMSVerifyCodeBean;
import dskb.cn.dskbandroidphone.memberCenter.beans.ValidateCodeResponse;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.CountryUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.util.TextTransform;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements three presenter view contracts. RegisterPresenter reports to loadvalidateCode,
 * loadVoiceCode, registComplete, forgetPwd and registInvitedCode. LoginPresenter reports to
 * loginComplete, and ModifyInfoPresenter reports to modifyInfo.
 */
public class NewRegisterActivity2 extends BaseActivity implements RegisterView,
		LoginView, ModifyInfoView {
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.iv_regist_pwd_show)
	ImageView ivPwdShow;

	@BindView(R.id.edt_regist_pwd_one)
	TypefaceEditText edtRegistPwdOne;
	@BindView(R.id.edt_regist_shareto_code)
	TypefaceEditText edtRegistShareTToCode;
	/**
	 * Invite code read from the share-code field in submitRegist; registComplete uses it to choose
	 * between logging in directly and first submitting the invite code.
	 */
	public String shareToCode;
	@BindView(R.id.edt_regist_pwd_two)
	TypefaceEditText edtRegistPwdTwo;
	@BindView(R.id.lay_regist_shareto_code)
	LinearLayout layRegistSharetoCode;
	@BindView(R.id.iv_regist_shareto_code)
	ImageView ivRegistShareToCode;
	@BindView(R.id.lay_regist_pwd_one)
	LinearLayout layRegistPwdOne;
	@BindView(R.id.lay_regist_pwd_two)
	LinearLayout layRegistPwdTwo;
	@BindView(R.id.edit_phone_num)
	TypefaceEditText editPhoneNum;
	@BindView(R.id.edt_regist_code)
	TypefaceEditText edtRegistCode;
	@BindView(R.id.tv_get_code)
	TypefaceTextViewInCircle tvGetGode;
	@BindView(R.id.btn_regist)
	Button btnRegist;

	@BindView(R.id.tv_voice_regist)
	TextView tvVoiceCode;
	@BindView(R.id.tv_vercode_get_null)
	TextView tvVercodeNull;
	@BindView(R.id.tv_login_country_code)
	TextView tvLoginCountryCode;
	@BindView(R.id.toolbar_linear_left_back)
	ImageView imgLeftNavagationBack;
	@BindView(R.id.lay_regist_pwd_show)
	LinearLayout layPwdShow;
	@BindView(R.id.layout_get_code)
	LinearLayout layoutGetCode;
	@BindView(R.id.pwd_hint_1)
	TextView pwd_hint_1;
	@BindView(R.id.pwd_hint_2)
	TextView pwd_hint_2;
	@BindView(R.id.pwd_hint_parent_layout)
	LinearLayout pwd_hint_parent_layout;
	@BindView(R.id.tv_role_regist)
	TextView tvRole;
 /**
  * Phone number passed in under "forgetPhone"; initViews puts it in the phone field for every
  * non-register, non-binding mode.
  */
 private  String forgetPhone;
	private MaterialDialog materialDialog;
	/**
	 * From the "need_login_into_app" extra; when true, a successful login opens HomeActivity, and
	 * the flag is also passed on when going back to UserInfoVerifyActivity.
	 */
	private boolean needLoginIntoApp;
	public Account account = null;
	private RegisterPresenter registPresenter;

	/**
	 * Raw text of the first password field captured in submitRegist; it is encrypted again later
	 * for SharedPreferences and sent to the auto-login after registration.
	 */
	public String PASSWORD;
	public String PASSWORD_CONFIRM;
	private String pwdConfirmErrorInfo;
	private String registSuccessInfo;
	private String registFailInfo;
	private String loginSuccessInfo;
	private String loginFailInfo;
	private String pwdErrorInfo;
	private String serverErrorInfo;
	private String netErrorInfo;
	private String usernameEmptyInfo;
	private String emailErrorInfo;
	private LoginPresenter loginPresenter;
	private String countryCode, countryName;
	private final String TAG = "NewRegisterActivity2";
	private String countryCodeForSMSSDK;


	// -----------------------------------------
	// 只有注册页面需要用到的消息类型

	private final int msgServerError = 3;
	/**
	 * Codes carried in EventMessages that submitRegist and loginComplete post and
	 * receivedRegistEvent switches on; each code picks one of the message strings loaded in
	 * initViews.
	 */
	private final int msgNetError = 4;
	private final int msgUsernameEmpty = 5;
	private final int msgEmailError = 6;
	private final int msgPwdError = 7;
	private final int msgPwdConfirmError = 8;
	private final int msgRegistSuccess = 9;
	private final int msgRegistFail = 10;
	private final int msgLoginSuccess = 11;
	private final int msgLoginFail = 12;
	private final int msgLoginOther = 13;

	/**
	 * SharedPreferences "user_info", opened in initData; the encrypted password is written to it
	 * under "password" after a registration or login succeeds.
	 */
	private SharedPreferences userPrefs = null;

	private Bundle arguments;

	/**
	 * Presenter for the phone-binding request; submitBindPhone calls it and it reports back
	 * through modifyInfo.
	 */
	private ModifyInfoPresenter smsPresenter = null;

	/**
	 * Key handed to CryptoUtil for every encrypt and decrypt in this class: passwords, the
	 * received verification code and the device-id sign.
	 */
	private String secretKey = "<ENCRYPTION_KEY>";

	/**
	 * Verification code from the last successful send, in the encrypted form the server returned;
	 * onClick decrypts it to compare with the input. Being static, it is shared by every instance
	 * of this activity.
	 */
	private static String verifyCode = "";

	/**
	 * Seconds before another code can be requested; sendPhoneCode and sendPhoneVoiceCode load it
	 * into the countdowns, which uiHandler then runs down.
	 */
	private int sendIntervalSeconds = 60; // 60秒

	private int codeValidSeconds = 300;

	// 验证码倒计时
	private int smsCountdown;
	private int voiceCountdown;
	/**
	 * Which kind of code the user last asked for. sendPhoneCode and sendPhoneVoiceCode each set
	 * one flag true and the other false, so onClick checks the input against exactly one branch.
	 */
	private boolean isSmsMode = true;
	private boolean isVoiceMode = false;

	// 验证码发送标记
	private boolean isSmsCodeSent;
	/**
	 * Set when a send succeeds and cleared when either countdown reaches zero; while either is
	 * set, a new slider dialog keeps the current verifyCodeExpected.
	 */
	private boolean isVoiceCodeSent;

	// 注册、忘记密码、修改密码
	private int actionType = -1;

	/**
	 * Captured when the instance is built, so it holds the initial -1 and not the value
	 * handleIntentExtras loads later.
	 */
	int lastActionType = actionType;

	// 第三方账号id
	private String otherId = null;
	/**
	 * Third-party binding modes from the extras. Either one hides the password and invite fields,
	 * skips the password format check and routes submit to submitBindPhone instead of register.
	 */
	private boolean isBindPhone = false;
	private boolean isChangePhone = false;

	private String phoneNumStr;
	/**
	 * Phone with its country prefix, built in buildBindPhoneParams; modifyInfo posts
	 * PhoneChangedEvent only when this is set.
	 */
	private String fullPhoneNum;


	private boolean isFromVerify = false;
	// true 时密码明文显示
	private boolean isPwdHidden = false;
	/**
	 * Starts as an empty object so buildRegistParamsFromForm can read the app name even when no
	 * cached config is found.
	 */
	private ConfigResponse configResponse = new ConfigResponse();
	int themeColor;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	String inviteCode;

	/**
	 * handle msg
	 */
	@SuppressLint("HandlerLeak")
	final Handler uiHandler = new Handler() {
		// One message per second drives the visible countdown for whichever code was sent; each
		// tick schedules the next until the count reaches zero.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// SMS countdown tick. For example, sendPhoneCode sets smsCountdown to 60 and a
			// successful reply posts the first tick after 1000 ms, so the label reads "59秒", then
			// "58秒", and so on.
			case 1:
				smsCountdown--;
				tvGetGode.setText(smsCountdown + "秒");

				// Reposting only while the count is positive stops the chain. At zero both sent
				// flags are cleared and the label switches back to the resend text, and the
				// layout_get_code click is accepted again.
				if (smsCountdown > 0) {
					Message msgDelay = uiHandler.obtainMessage(1);
					uiHandler.sendMessageDelayed(msgDelay, 1000);
				} else {
					isSmsCodeSent = false;
					isVoiceCodeSent = false;
					smsCountdown = 0;
					tvGetGode.setText(getResources().getString(
							R.string.redister_vercode_again));
				}
				break;
			// Voice countdown tick: shows the remaining seconds in the formatted voice alert and
			// hides the voice link until the count reaches zero, then shows it again.
			case 2:
				voiceCountdown--;
				String str = String.format(ReaderApplication.getInstace()
						.getResources().getString(R.string.redister_voice_alert),
						"" + voiceCountdown);
				tvVercodeNull.setText(str);
				tvVercodeNull.setTextColor(getResources().getColor(
						R.color.login_gray));
				tvVoiceCode.setVisibility(View.GONE);
				if (voiceCountdown > 0) {
					Message msgDelay = uiHandler.obtainMessage(2);
					uiHandler.sendMessageDelayed(msgDelay, 1000);
				} else {
					isSmsCodeSent = false;
					isVoiceCodeSent = false;
					voiceCountdown = 0;
					tvVercodeNull
							.setText(getResources().getString(
									R.string.register_vercode_get_null));
					tvVercodeNull.setTextColor(getResources().getColor(
							R.color.login_gray));
					tvVoiceCode.setVisibility(View.VISIBLE);
				}
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.newregister2;
	}

	/**
	 * Closes the progress dialog opened by showMdDialog, if one is showing; every presenter
	 * callback calls this before handling its reply.
	 */
	private void dismissMdDialog() {
		if (materialDialog != null && materialDialog.isShowing()) {
			materialDialog.dismiss();
		}
	}


	/**
	 * build params
	 * 
	 * @return param map
	 */
	private HashMap<String, String> buildRegistParams(String mPhoneNumStr,
			String pwd) {
		String pwd_encrypt = "";
		try {
			// If encryption throws, the password field stays empty and the login request is still
			// sent.
			pwd_encrypt = CryptoUtil.encrypt(secretKey, pwd);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

		HashMap<String, String> params = new HashMap<String, String>();
		// Parameters for loginWithParams after registration. The mobile is sent without a prefix
		// and the country code goes in its own field, unlike buildPwdModifyParams.
		params.put("countryCode", countryCode);
		params.put("mobile", mPhoneNumStr);
		params.put("password", pwd_encrypt);
		params.put("sid", getResources().getString(R.string.post_sid));
		return params;
	}

	/**
	 * Reads the phone field again instead of trusting phoneNumStr, so the mobile sent is what is
	 * on screen now.
	 */
	private HashMap<String, String> buildPwdModifyParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		phoneNumStr = editPhoneNum.getText().toString();
		try {
			// A country code other than empty or "0086" is prefixed to the number. For example,
			// "0852" and "12345678" give "085212345678", while "0086" with "13800138000" sends
			// just "13800138000".
			if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
				map.put("mobile", countryCode + phoneNumStr);
			} else {
				map.put("mobile", phoneNumStr);
			}

			// The new password is trimmed and encrypted; encryptMode "1" tells the server the
			// value is encrypted.
			map.put("password", CryptoUtil.encrypt(secretKey, edtRegistPwdOne
					.getText().toString().trim()));
			map.put("sid", getResources().getString(R.string.post_sid));
			map.put("encryptMode", "1");
		} catch (Exception e) {
			// Any failure, encryption included, returns null instead of a partial map, and that
			// null goes straight into modifyPassword.
			return null;
		}
		return map;
	}

	/**
	 * 绑定手机或更改绑定时build参数
	 * 
	 * @param result
	 * @return
	 */
	private HashMap buildBindPhoneParams(Account result) {
		// The password for the bind request is whatever string is cached under "thirdCode", not
		// anything typed on this screen.
		String CACHE_CODE = mCache.getAsString("thirdCode");

		HashMap params = new HashMap();
		phoneNumStr = editPhoneNum.getText().toString();
		// Same prefix rule as buildPwdModifyParams; the result is also kept in fullPhoneNum for
		// modifyInfo.
		if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
			fullPhoneNum = countryCode + phoneNumStr;
		} else {
			fullPhoneNum = phoneNumStr;
		}

		params.put("sid", getResources().getString(R.string.post_sid));
		params.put("uid", String.valueOf(result.getUid()));
		params.put("password", CACHE_CODE);
		params.put("encryptMode", "1");
		params.put("otherPhone",fullPhoneNum);
		// 日志中不输出密码
		HashMap logParams = new HashMap(params);
		logParams.remove("password");
		Logger.log("getModifyInfo ", "modifyBingInfo : " + logParams);
		return params;
	}

	/**
	 * 根据表单构建参数
	 *  @return
	 */
	private HashMap<String, String> buildRegistParamsFromForm() {
		// 密码加密
		String pwd = edtRegistPwdOne.getText().toString().trim();
		// The password is encrypted and spaces are turned into '+', so the value keeps its '+'
		// characters if something along the way turned them into spaces.
		try {
			pwd = CryptoUtil.encrypt(secretKey, pwd);
			pwd = pwd.replaceAll(" ", "+");
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

		HashMap<String, String> params = new HashMap<>();

		String cache_config = mCache.getAsString("cache_config");

		String appName_defult = getString(R.string.app_name);
		// The cached config counts only if it is non-empty and not the text "null". The in-memory
		// config on ThemeData is then preferred over parsing the cached JSON again.
		if (cache_config != null && !"null".equalsIgnoreCase(cache_config)
				&& cache_config.length() > 0) {

			ConfigResponse appConfig = themeData.configResponse;
			if (appConfig != null) {
				configResponse = appConfig;
			} else {
				configResponse = ConfigResponse.objectFromData(cache_config);
			}
		}
		String appNameForNickName;
		// The nickname prefix is the configured app name when one is set, otherwise the app_name
		// resource.
		if (configResponse != null
				&& !StringUtils.isEmpty(configResponse.getAppName())) {
			appNameForNickName = configResponse.getAppName();
		} else {
			appNameForNickName = appName_defult;
		}

		// The prefix is cut to six characters and followed by the last six characters of the
		// phone. For example, "ABCDEFGH" and "13800138000" give "ABCDEF138000".
		if (appNameForNickName.length() > 6) {
			appNameForNickName = appNameForNickName.substring(0, 6);
		}

		phoneNumStr = editPhoneNum.getText().toString();

		params.put("nickName", appNameForNickName + phoneNumStr.substring(phoneNumStr.length() - 6, phoneNumStr.length()));
		params.put("countryCode", countryCode);
		if (phoneNumStr == null) {
			phoneNumStr = mCache.getAsString("voicephone");
		}
		params.put("mobile",phoneNumStr);
		params.put("password", pwd);
		// The code sent is the decrypted verifyCode; it keeps its initial literal only when
		// decryption throws.
		String verifyCodeEncrypt="0000";
		try {
			verifyCodeEncrypt = CryptoUtil.decrypt(secretKey, verifyCode);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		params.put("verifyCode", verifyCodeEncrypt);
		params.put("sid", getResources().getString(R.string.post_sid));
		params.put("owncity", CityUtils.getCity());
		params.put("encryptMode", "1");
		// The third-party id from the extras is sent only when present, which ties the new account
		// to that login.
		if(!StringUtils.isEmpty(otherId)){
			params.put("otherID", otherId);//第三方登录参数
		}

		return params;
	}

	/**
	 * 此方法用来请求短信验证码
	 *
	 *  @param isVoice 0:短信验证码    1：语音验证码
	 * @return
	 */
	private HashMap<String, String> buildSmsParams(String mcountryCode, String mPhoneNumStr, String isVoice, SMSVerifyCodeBean mSMSVerifyCodeBean) {
		// The four slider-check values come from the bean parsed in getSlideData and are sent with
		// the code request so the server can validate the slide.
		String csessionid = mSMSVerifyCodeBean.getCsessionid();
		String nc_token = mSMSVerifyCodeBean.getNc_token();
		String scenenc = mSMSVerifyCodeBean.getScenenc();
		String sig = mSMSVerifyCodeBean.getSig();
		HashMap<String, String> params = new HashMap<>();
		String sid = getResources().getString(R.string.post_sid);
		String appName =  getResources().getString(R.string.app_name);;
		params.put("sid", sid);
		params.put("appName", appName);
		params.put("countryCode", mcountryCode);
		params.put("mobile", mPhoneNumStr);
		// "0" requests an SMS code and "1" a voice call; sendPhoneCode and sendPhoneVoiceCode pass
		// these.
		params.put("isVoice", isVoice);
		params.put("Platform", "1");

		//右滑验证
		params.put("csessionid", csessionid);
		params.put("nc_token", nc_token);
		params.put("nc_scene", scenenc);
		params.put("sig", sig);
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
		return params;
	}


	/**
	 * Voice-code counterpart of checkPhoneNum: same phone checks, but the slider dialog is built
	 * with type 1, so a passed slide calls sendPhoneVoiceCode.
	 */
	private void checkPhoneAndShowSlide() {
		// 注册前确认手机号码
		if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
			// An empty phone field only gets an alert with a no-op confirm button; no dialog or
			// request follows.
			new MaterialDialog.Builder(activity)
					.content(getResources().getString(R.string.login_input_mobile))
					.positiveText(getString(R.string.base_sure))
					.positiveColor(themeColor)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
						}
					}).typeface(ReaderApplication.getInstace().getTypeface(),
							ReaderApplication.getInstace().getTypeface()).show();
		} else if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim())
				&& editPhoneNum.getText().toString().trim().length() > 11) {
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(),
					getResources().getString(
							R.string.login_phone_error));
		} else {
			if (editPhoneNum.getText() != null
					&& editPhoneNum.getText().toString() != null
					&& editPhoneNum.getText().toString().length() <= 11) {
				
					// A new expected code is drawn only when no code is outstanding, so reopening
					// the slider during a countdown keeps the old one.
					if(!isVoiceCodeSent && !isSmsCodeSent){
						verifyCodeExpected = TextTransform.randomString(4);
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					View view = LayoutInflater.from(this).inflate(
							R.layout.sms_dialog, null);
					// The dialog view has to be wired before create(), because the JavaScript
					// callbacks dismiss slideDialog, which is assigned just after.
					setupSlideWebView(view, 1);
					builder.setView(view);
					slideDialog = builder.create();
					slideDialog.show();
			}
		}

	}

	AlertDialog slideDialog;
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Random four-character string regenerated in initData and before each new slider dialog while
	 * no code is outstanding.
	 */
	String verifyCodeExpected = "";

	/**
	 * Loads the slider-check page into the dialog's WebView and exposes a JavaScript bridge. The
	 * type argument picks what a passed slide does: 0 sends an SMS code, 1 a voice code.
	 */
	@SuppressLint("JavascriptInterface")
	private void setupSlideWebView(View dialogView, int type) {


		TextView title = (TextView) dialogView.findViewById(R.id.message);

		webView = (WebView) dialogView.findViewById(R.id.webview);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.loading_pbar);

		// Indeterminate tint lists exist only from Lollipop on, so older devices keep the default
		// spinner colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ColorStateList colorStateList = ColorStateList
					.valueOf(0xFF000000);
			progressBar.setIndeterminateTintList(colorStateList);
		}
		// The page can recognise the app from the " xkyApp" suffix on the user agent; caching is
		// off so each dialog loads a fresh page.
		String userAgent = webView.getSettings().getUserAgentString();
		String agentString = userAgent + " " + "xkyApp";
		webView.getSettings().setUserAgentString(agentString);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		// JavaScript must be on for the page to call the bridge object registered below as
		// "messageHandlers".
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void getSlideData(String jsonData) {
				// Bridge methods run on a WebView background thread, so parsing the result and
				// touching dialogs and presenters is moved onto the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						smsVerifyCodeBean = SMSVerifyCodeBean.arraySMSVerifyCodeBean(jsonData);
						String TAG = "==================>" + jsonData;
						// The result is stored in smsVerifyCodeBean before the send, because
						// sendPhoneVoiceCode reads the field rather than taking a parameter.
						if (type==0){
							sendPhoneCode(smsVerifyCodeBean);
						}else if(type ==1 ){
							sendPhoneVoiceCode();
						}
						slideDialog.dismiss();
					}
				});
			}

			@JavascriptInterface
			public void closeSlideAlert() {
				slideDialog.dismiss();
			}
		}, "messageHandlers");
		// Shows the spinner while a page loads and hides it when loading finishes.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				String progress = "===============>" + newProgress;
				// The spinner is hidden once progress passes 80, before onPageFinished fires.
				if (newProgress > 80) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});

		// The current time is formatted and parsed back to get epoch milliseconds for the time
		// parameter; if parsing threw, d would stay null and getTime would throw.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS"); //初始化Formatter的转换格式。    
		String format = sdf.format(new Date());
		Date d = null;
		try {
			d = sdf.parse(format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long millionSeconds = d.getTime();
		String time = millionSeconds + "";

		// Appending "/api/" and then removing every "api/" leaves the base URL with a trailing
		// slash, to which "zmguid?time=<millis>" is added.
		String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") +
				"zmguid" +
				"?time=" + time;
		webView.loadUrl(url);
	}

	SMSVerifyCodeBean smsVerifyCodeBean;

	/**
	 * 提交绑定手机
	 */
	private void submitBindPhone() {

		// The logged-in account supplies the uid for the bind request; modifyInfo handles the
		// reply.
		HashMap params = buildBindPhoneParams(getAccountInfo());
		smsPresenter.submitModifyInfo(params);
	}

	/**
	 * 提交注册信息
	 */
	private void submitRegist() {
		// The button is disabled for the whole submit. Failed checks here, registComplete and the
		// code-request callbacks turn it back on.
		btnRegist.setClickable(false);
		btnRegist.setFocusable(false);

		PASSWORD = edtRegistPwdOne.getText().toString();
		PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
		shareToCode = edtRegistShareTToCode.getText().toString();

		// Each failed check posts a sticky EventMessages code that receivedRegistEvent shows as a
		// toast, and re-enables the button so the user can try again.
		if (!(isBindPhone || isChangePhone) && PASSWORD.equals("")) {// 密码为空
			EventBus.getDefault().postSticky(
					new EventMessages(msgUsernameEmpty, usernameEmptyInfo));
			btnRegist.setClickable(true);
			btnRegist.setFocusable(true);
		}
		else if (!(isBindPhone || isChangePhone)
				&& PASSWORD.length() < 6 || PASSWORD.length() > 18) {

			EventBus.getDefault().postSticky(new EventMessages(msgPwdError, pwdErrorInfo));
			btnRegist.setClickable(true);
			btnRegist.setFocusable(true);
		} else {
			// Binding and rebinding share submitBindPhone and differ only in the progress text;
			// both are checked before actionType, so they take priority over it.
			if (isBindPhone) {// 第三方绑定手机
				showMdDialog(getResources().getString(
						R.string.other_binging_phone));
				submitBindPhone();
			} else if (isChangePhone) {// 第三方更改绑定手机
				showMdDialog(getResources().getString(
						R.string.other_changing_phone));
				submitBindPhone();
			} else {
				// actionType 0 registers and 2 changes the password; any other value shows nothing
				// and sends nothing.
				if (actionType == 0) {
					showMdDialog(getResources().getString(
							R.string.login_registering));
					registPresenter
							.register(
									buildRegistParamsFromForm());
				} else if (actionType == 2) {// 修改密码
					showMdDialog(getResources().getString(
							R.string.login_pwd_modifying));
					registPresenter
							.modifyPassword(
									buildPwdModifyParams());
				}
			}
		}
	}

	/**
	 * Shows a modal progress dialog in the theme colour that cannot be dismissed by touching
	 * outside; dismissMdDialog closes it.
	 */
	private void showMdDialog(String msgInfo) {
		materialDialog = new MaterialDialog.Builder(this)
				.content(msgInfo)
				.canceledOnTouchOutside(false)
				.widgetColor(
						themeColor)
				.progress(true, 0)
				.typeface(ReaderApplication.getInstace().getTypeface(),
						ReaderApplication.getInstace().getTypeface()).show();

	}

	@Override
	public int getThemeResId() {
		return R.style.MyAppTheme;
	}

	@Override
	protected boolean shouldShowToolbar() {
		return true;
	}

	@Override
	protected String getToolbarTitleText() {
		// The binding title also shows tvRole. Otherwise actionType 0 gives the create-account
		// title, and every other value the modify-password title.
		if (isBindPhone) {
			tvRole.setVisibility(View.VISIBLE);
			return getResources().getString(R.string.other_bing_phone_title);
		} else if (isChangePhone) {
			return getResources().getString(
					R.string.other_bing_phone_again_text);
		}
		else if (actionType == 0){
			return getResources().getString(R.string.login_create_user);
		} else {
			return getString(R.string.modify_password);
		}

	}

	@Override
	protected boolean shouldHideNavigationBar() {
		return false;
	}

	protected boolean shouldApplyImmersion() {
		return false;
	}

	@Override
	protected void handleIntentExtras(Bundle extras) {
		arguments = extras;
		// Reads the launch extras that set the mode flags used throughout the class. A missing
		// "isForgetOrRegist" reads as 0, which is register mode.
		actionType = arguments.getInt("isForgetOrRegist");
		if(arguments.containsKey("forgetPhone")){
			forgetPhone = arguments.getString("forgetPhone");
		}
		needLoginIntoApp = arguments.getBoolean("need_login_into_app", false);
		isBindPhone = arguments.getBoolean("isBingPhone", false);
		isChangePhone = arguments.getBoolean("isChangePhone", false);
		otherId = arguments.getString("otherID", "");//第三方登录参数
		isFromVerify = arguments.getBoolean("isFromVerify", false);
		inviteCode = arguments.getString("inviteCode");
	}

	/**
	 * Checks the phone field before an SMS code request. Empty shows an alert; more than 11
	 * characters only shows a toast; 1 to 11 opens the slider dialog with type 0, whose passed
	 * slide calls sendPhoneCode.
	 */
	public void checkPhoneNum(SMSVerifyCodeBean smsVerifyCodeBean) {
		phoneNumStr = editPhoneNum.getText().toString();
		if (editPhoneNum.getText() == null || phoneNumStr == null
				|| phoneNumStr.length() <= 0) {
			MaterialDialog.Builder md1 = new MaterialDialog.Builder(activity);

			String content = phoneNumStr != null && phoneNumStr.length() > 0 ? phoneNumStr + "\n" : "" + getResources().getString(
					R.string.login_input_mobile);
			md1.content(content)
					.positiveText(getString(R.string.base_sure))
					.positiveColor(themeColor)
					.negativeText(getString(R.string.base_cancle))
					.negativeColor(themeColor).
							onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(MaterialDialog dialog, DialogAction which) {

								}
							}).typeface(ReaderApplication.getInstace().getTypeface(),
							ReaderApplication.getInstace().getTypeface()).show();
			return;
		} else {
			// The toast covers numbers longer than 11; the next branch needs 11 or fewer, so no
			// dialog opens after it.
			if (editPhoneNum.getText() != null && phoneNumStr != null
					&& phoneNumStr.length() > 11 && phoneNumStr.length() > 0) {
				ToastUtil.show(
						ReaderApplication.getInstace()
								.getApplicationContext(),
						getResources().getString(
								R.string.login_phone_error));
			}

			if (editPhoneNum.getText() != null && phoneNumStr != null
					&& phoneNumStr.length() <= 11) {
				if(!isSmsCodeSent && !isVoiceCodeSent){
							verifyCodeExpected = TextTransform.randomString(4);

				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View view = LayoutInflater.from(this).inflate(
						R.layout.sms_dialog, null);
				setupSlideWebView(view, 0);
				builder.setView(view);
				slideDialog = builder.create();

				slideDialog.show();


			}
		}

	}
	
	

	@Override
	protected void initViews() {

		// When R.bool.isOpenForce is set, a page-view stat event is reported for register mode
		// only.
		if (getResources().getBoolean(R.bool.isOpenForce) && actionType == 0) {
			StatPresenter statPresenter = new StatPresenter();
			statPresenter.reportEvent("regis_page_view",
					"{\"page_title\":\"" + getResources().getString(R.string.login_create_user) + "\",\"page_source\":\"登录\"}");
		}

		serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
		netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
		usernameEmptyInfo = getResources().getString(
				R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
		emailErrorInfo = getResources().getString(
				R.string.EMAIL_FORMATE_ERROR_INFO);
		pwdErrorInfo = getResources().getString(R.string.login_pwd_error);
		pwdConfirmErrorInfo = getResources().getString(
				R.string.PASSWORD_CONFIRM_ERROR_INFO);
		registSuccessInfo = getResources().getString(
				R.string.login_register_success);
		registFailInfo = getResources().getString(R.string.login_register_fail);
		loginSuccessInfo = getResources().getString(R.string.login_success);
		loginFailInfo = getResources().getString(R.string.login_fail);
		// themeGray 1 uses the grey colour, 0 parses ThemeData's colour string, and anything else
		// uses the theme_color resource.
		int nowThemeId = themeData.themeGray;
		if (nowThemeId == 1) {
			themeColor = getResources()
					.getColor(R.color.one_key_grey);
		} else if (nowThemeId == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}

		// On devices that support it, the window is set to draw the system bar background so
		// applyStatusBarColor can colour the status bar.
		if (DeviceUtils.isTranslucentSupported()) {

			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//  设置状态栏的颜色
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		applyStatusBarColor();
		EditTextUtils.setCursorColor(edtRegistPwdOne, themeColor);
		EditTextUtils.setCursorColor(edtRegistPwdTwo, themeColor);
		EditTextUtils.setCursorColor(editPhoneNum, themeColor);
		EditTextUtils.setCursorColor(edtRegistCode, themeColor);
		EditTextUtils.setCursorColor(edtRegistShareTToCode, themeColor);
		// An invite code from the extras fills the share-code field, so it is submitted without
		// the user typing it.
		if (inviteCode!=null && !inviteCode.equals(""))
		edtRegistShareTToCode.setText(inviteCode);

		pwd_hint_parent_layout.setVisibility(View.VISIBLE);
		pwd_hint_1.setTextColor(themeColor);
		pwd_hint_2.setTextColor(themeColor);
		
		// Registering here pairs with the unregister in onDestroy; it must happen before any
		// sticky event is posted so receivedRegistEvent and getCountryCode receive them.
		EventBus.getDefault().register(this);

		// The presenters are created here, not in the constructor, because they take this activity
		// as their view.
		loginPresenter = new LoginPresenter(this, this);
		loginPresenter.start();
		registPresenter = new RegisterPresenter(this);

		smsPresenter = new ModifyInfoPresenter(this);

		smsPresenter.start();

		// Binding modes need only the phone and code, so the password and invite rows are hidden
		// and the button reads "finish".
		if (isBindPhone || isChangePhone) {// 绑定手机
			if (isBindPhone) {
				btnRegist.setText(getResources().getString(R.string.finish));
			}
			if (isChangePhone) {
				btnRegist.setText(getResources().getString(R.string.finish));
			}
			layRegistPwdOne.setVisibility(View.GONE);
			layRegistPwdTwo.setVisibility(View.GONE);
			layRegistSharetoCode.setVisibility(View.GONE);
		}else{
			if (actionType == 0) {
				btnRegist.setText(getResources().getString(R.string.str_register));
				layRegistPwdTwo.setVisibility(View.GONE);
			} else {// 忘记密码、修改密码
				// Password reset or change fills in the phone passed from the previous screen and
				// asks only for the new password.
				editPhoneNum.setText(forgetPhone);
				edtRegistPwdOne.setHint(getResources()
						.getString(R.string.str_input_new_pwd));
				layRegistPwdTwo.setVisibility(View.GONE);
				layRegistSharetoCode.setVisibility(View.GONE);
				btnRegist.setText(getResources().getString(R.string.base_sure1));
			}
		}
		// The grey theme passes the invite icon through GrayFilter to match the rest of the
		// screen.
		if (themeData.themeGray == 1){
			Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
			GrayFilter.apply(ivRegistShareToCode);
		}
		tvVoiceCode.setTextColor(themeColor);
		// Button background: a rounded fill in the theme colour for the normal state, with the
		// pressed drawable for the other states.
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(themeColor);
		myGrad.setCornerRadius(15);
		myGrad.setStroke(1, themeColor);
		Drawable drawableBg = DrawableUtils
				.newSelector(NewRegisterActivity2.this,
						myGrad,
						R.drawable.first_quick_customize_ok_press,
						R.drawable.first_quick_customize_ok_press,
						R.drawable.first_quick_customize_ok_press);
		btnRegist.setBackgroundDrawable(drawableBg);
		// The get-code view's background is expected to be a GradientDrawable so only its stroke
		// colour has to change.
		GradientDrawable sms_code = (GradientDrawable) tvGetGode.getBackground();
		sms_code.setStroke(1, themeColor);
		tvGetGode.setTextColor(themeColor);
		EditTextUtils.setCursorColor(edtRegistPwdOne, themeColor);
		EditTextUtils.setCursorColor(edtRegistPwdTwo, themeColor);
		EditTextUtils.setCursorColor(edtRegistShareTToCode, themeColor);
		EditTextUtils.setCursorColor(editPhoneNum, themeColor);
		EditTextUtils.setCursorColor(edtRegistCode, themeColor);
	}

	@Override
	public void forgetPwd(boolean isSuccess, String foreResult) {
		// Reply to modifyPassword. Success is reported if either the presenter flag or the parsed
		// body says so, and the screen closes in every case.
		dismissMdDialog();
		Account result = new Account();
		if (!StringUtils.isEmpty(foreResult)) {
			result = Account
					.objectFromData(foreResult);
		}
		// An empty reply keeps the default Account, so only the isSuccess flag decides success.
		if ((result != null && result.isSuccess() || isSuccess)) { // 修改密码成功
			ToastUtil.show(
					ReaderApplication.getInstace().getApplicationContext(),
					getResources().getString(
							R.string.FORGETPW_SUCCESS_INFO));
		} else {
				// On failure with a body, the server's msg is shown; without one, the generic
				// failure string is shown.
				if (result != null && !result.isSuccess() && foreResult!= null && foreResult.length()>0) {
					ValidateCodeResponse response = ValidateCodeResponse.objectFromData(foreResult);
					ToastUtil.show(ReaderApplication.getInstace()
							.getApplicationContext(), response.msg + "");
				}else{
					ToastUtil.show(
							ReaderApplication.getInstace()
									.getApplicationContext(),
							getResources().getString(
									R.string.RORGETPW_FAIL_INFO));
				}
		}

		finish();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void getCountryCode(EventMessages.StringPairEvent codeEvent) {
		// Sticky reply from the country picker: first is the display name and second the dialling
		// code. 中国大陆 is shown as 中国.
		String selectedName = countryName = codeEvent.first;
		countryCode = codeEvent.second;
		if (selectedName.equals("中国大陆")) {
			countryName = "中国";
		}
		tvLoginCountryCode.setText(countryName);
		// The sticky event is removed once used, so a later registration screen does not get the
		// old choice at startup.
		EventBus.getDefault().removeStickyEvent(codeEvent);
	}

	@Override
	protected void initData() {
		// The default country comes as "name,code". Anything that does not split into exactly two
		// parts falls back to 中国 and "0086"; an empty value leaves both null.
		String contryColde = CountryUtils.getDefaultCountry(getResources().getString(R.string.selected_default_contry));


		if(!StringUtils.isEmpty(contryColde)){
			String[] contryColdes = contryColde.split(",");
			if(contryColdes.length == 2){
				countryName = contryColdes[0];
				countryCode = contryColdes[1];
			}else{
				countryName = "中国";
				countryCode = "0086";
			}
			tvLoginCountryCode.setText(countryName);
		}

		// The preferences must be open before any callback saves the password.
		userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		verifyCodeExpected = TextTransform.randomString(4);
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving as a third-party user (uType > 0) who still has no phone while binding is
		// required logs the user out: the cached login is removed, logout events go out and the
		// login screen opens.
		if (getAccountInfo() != null) {
			if (getAccountInfo().getuType() > 0) {
				if (StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
					//用户登录了但未绑定手机号，退出登录
					boolean isDel = mCache.remove("login");
					Logger.debug(activityName, activityName + "-personal_info_confirm" + "-is delete" + "-" + isDel);
					EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
					readApp.isLogins = false;
					EventBus.getDefault().post(new EventMessages.StringSeventhEvent("LoginOut"));
					if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
						YouzanSDK.userLogout(activity);
					}
					Intent intent = new Intent();
					intent.setClass(activity, NewLoginActivity.class);
					startActivity(intent);
					ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.other_phone_sign_out_msg));
				}
			}
		}
		// When this screen was opened from verification, going back reopens UserInfoVerifyActivity
		// in register mode with the same need_login_into_app flag.
		if (isFromVerify) {
			Intent intent = new Intent(activity, UserInfoVerifyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("isForgetOrRegist", 0);
			bundle.putBoolean("need_login_into_app", needLoginIntoApp);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		finish();
	}

	@OnClick({ R.id.btn_regist, R.id.layout_get_code, R.id.tv_login_country_code,
	R.id.tv_voice_regist,
			R.id.lay_regist_pwd_show, R.id.toolbar_linear_left_back })
	public void onClick(View v) {
		// Every click is run through FastClickGuard first, and the code requests and submit also
		// stop at the privacy dialog until the user agrees.
		switch (v.getId()) {
		case R.id.toolbar_linear_left_back:// 返回页面
			onBackPressed();
			break;

		case R.id.btn_regist:
			if (FastClickGuard.isFastClick()) {
				return;
			}
			if (!readApp.isAgreePrivacy) {
				showPrivacyDialog();
				return;
			}

			// 注册前确认手机号码
			if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) ) {
				// Phone checks come before anything else: empty shows an alert, and more than 11
				// characters shows a toast and stops.
				new MaterialDialog.Builder(
						activity)
						.content(
								getResources()
										.getString(
												R.string.login_input_mobile))
						.positiveText(getString(R.string.base_sure))
						.positiveColor(themeColor)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
							}
						}).typeface(ReaderApplication.getInstace().getTypeface(),
								ReaderApplication.getInstace().getTypeface()).show();
				return;
			} else if (!StringUtils.isEmpty(editPhoneNum.getText()
					.toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11 ) {
				ToastUtil.show(
						ReaderApplication.getInstace()
								.getApplicationContext(),
						getResources().getString(
								R.string.login_phone_error));
				return;
			} else {

				// Changing a password (actionType 2) needs a non-empty new password before the
				// format check below.
				if (actionType == 2) {// 修改密码
					if (StringUtils.isEmpty(edtRegistPwdOne
							.getText().toString()
							.trim())) {// 重置密码显示输入为空
						ToastUtil
								.show(ReaderApplication
												.getInstace()
												.getApplicationContext(),
										getResources()
												.getString(
														R.string.str_input_new_pwd));
						return;
					}
				}
				
				// 判断密码的格式
				if(!isBindPhone && !isChangePhone){
					if(!StringUtils.isValidPassword(edtRegistPwdOne.getText().toString().trim())){
						customEasyDalog(this,themeColor,"",getResources().getString(R.string.login_pwd_error),"确定",true,null,null);
						return;
					}
				}
				
				
				// The input is compared case-insensitively with the decrypted verifyCode. A match
				// calls submitRegist; a mismatch shows the code-error toast.
				if (!StringUtils.isEmpty(edtRegistCode.getText().toString())) {
					String inputCode = edtRegistCode.getText().toString();
					if (inputCode.length() > 0) {
						String identifyingcode = "";
						// Voice mode decrypts with no empty check; if decryption throws,
						// identifyingcode stays "" and any non-empty input fails the comparison.
						if (isVoiceMode) {
							try {
								identifyingcode = CryptoUtil.decrypt(secretKey, verifyCode);
							} catch (GeneralSecurityException e) {
								e.printStackTrace();
							}
							if (identifyingcode.equalsIgnoreCase(inputCode.toLowerCase())) {
								submitRegist();
							} else {
								ToastUtil.show(ReaderApplication.getInstace()
										.getApplicationContext(), getResources().getString(R.string.register_vercode_error));
							}
						}
						// SMS mode checks only when a code has been received; with no stored code
						// the click does nothing.
						if (isSmsMode) {
							if (verifyCode != null && verifyCode.length() > 0) {
								try {
									identifyingcode = CryptoUtil.decrypt(secretKey, verifyCode);
								} catch (GeneralSecurityException e) {
									e.printStackTrace();
								}
								if (identifyingcode.equalsIgnoreCase(inputCode.toLowerCase())) {
									submitRegist();
								} else {
									ToastUtil.show(ReaderApplication.getInstace()
											.getApplicationContext(), getResources().getString(R.string.register_vercode_error));
								}
							}
						}
					} else {
						new MaterialDialog.Builder(
								activity)
								.content(
										getResources()
												.getString(
														R.string.please_input_mm_code))
								.positiveText(getString(R.string.base_sure))
								.positiveColor(themeColor)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(MaterialDialog dialog, DialogAction which) {
									}
								}).typeface(ReaderApplication.getInstace().getTypeface(),
										ReaderApplication.getInstace().getTypeface()).show();
						return;
					}


				} else {
					new MaterialDialog.Builder(
							activity)
							.content(
									getResources()
											.getString(
													R.string.please_input_mm_code))
							.positiveText(getString(R.string.base_sure))
							.positiveColor(themeColor)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(MaterialDialog dialog, DialogAction which) {
								}
							}).typeface(ReaderApplication.getInstace().getTypeface(),
									ReaderApplication.getInstace().getTypeface()).show();
					return;
				}
					
				}

			break;

		case R.id.layout_get_code:
			if (FastClickGuard.isFastClick()) {
				return;
			}
			// A request is refused while the SMS countdown is running; the countdown is reset to 0
			// when a send fails.
			if (smsCountdown > 0) {
				return;
			}else {
				if (!readApp.isAgreePrivacy) {
					showPrivacyDialog();
					return;
				}
				checkPhoneNum(smsVerifyCodeBean);
			}
			break;
		case R.id.tv_login_country_code:// 国家列表
			if (FastClickGuard.isFastClick()) {
				return;
			}
			// The picker gets the current code and replies with a sticky StringPairEvent handled
			// by getCountryCode.
			Intent intent = new Intent(activity,
					CountryCodeChoiceActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("currentCode", countryCode);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_voice_regist:
			if (FastClickGuard.isFastClick()) {
				return;
			}
			if (!readApp.isAgreePrivacy) {
				showPrivacyDialog();
				return;
			}else{
				checkPhoneAndShowSlide();
			}
			break;

		case R.id.lay_regist_pwd_show:
			if (FastClickGuard.isFastClick()) {
				return;
			}
			// Toggles the first password field between visible text and masked text, changing the
			// eye icon to match.
			isPwdHidden = !isPwdHidden;
			if (isPwdHidden) {
				Glide.with(activity).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
				edtRegistPwdOne.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				Glide.with(activity).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
				edtRegistPwdOne.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			}
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the user agrees in the privacy dialog, SDK setup and the phone-state permission
		// request run. A refusal drops the dialog reference so it can be built again.
		setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
			@Override
			public void onPrivacyClick(boolean agreed) {
				Logger.log("privacy", "listener :" + agreed);
				if (agreed) {
					initSDKMethod();
					checkReadPhoneStatusPermissions();
				} else {
					materialPrivacyDialog = null;
				}
			}
		});
	}

	@Override
	public void loadVoiceCode(boolean isloadVercodeSuccess, String result) {
		// Both buttons are enabled again and the progress dialog closed before the reply is read,
		// so every outcome leaves the screen usable.
		layoutGetCode.setClickable(true);
		layoutGetCode.setFocusable(true);
		btnRegist.setClickable(true);
		btnRegist.setFocusable(true);
		dismissMdDialog();
		// Success needs both the presenter flag and a non-empty body; the parsed success field
		// then decides whether the countdown starts.
		if (isloadVercodeSuccess && !StringUtils.isEmpty(result)) { // 获取验证码成功
			ValidateCodeResponse codeResponse = ValidateCodeResponse
					.objectFromData(result);
			if(codeResponse != null) {
				if (codeResponse.success) {// 判断success字段
					// The new code replaces verifyCode, and the first voice tick is posted after
					// 1000 ms to start the visible countdown.
					verifyCode = codeResponse.code;
					isVoiceCodeSent = true;
					tvVoiceCode.setClickable(true);
					Message msg = uiHandler.obtainMessage(2);
					uiHandler.sendMessageDelayed(msg, 1000);
				} else {
					verifyCode = codeResponse.code;
					isVoiceCodeSent = false;
					tvVoiceCode.setClickable(true);
					voiceCountdown = 0;
					if (mCache == null)
						mCache = CacheManager.getInstance(this);
					try {
						// A failure msg may be a JSON string with its own "msg" field; if it does
						// not parse, the raw msg is shown.
						JSONObject object = new JSONObject(codeResponse.msg);
						String messageInfo = object.optString("msg");
						Logger.debug(activityName, activityName + ",response.msg,+" + codeResponse.msg);
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), messageInfo);
					} catch (Exception e) {
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), codeResponse.msg);
					}
				}
			}
		} else {
			// Transport failure: an empty body means no network, otherwise the body itself is
			// shown.
			voiceCountdown = 0;
			if (StringUtils.isEmpty(result)) {
				ToastUtil
						.show(ReaderApplication.getInstace()
								.getApplicationContext(),
								getResources().getString(
								R.string.base_check_net_error));
			} else {
				ToastUtil.show(ReaderApplication.getInstace()
						.getApplicationContext(), result);
			}
		}


	}

	@Override
	public void loadvalidateCode(boolean isloadVercodeSuccess, String result) {
		// Reply to the SMS code request; it mirrors loadVoiceCode but also caches the code by
		// phone number.
		layoutGetCode.setClickable(true);
		layoutGetCode.setFocusable(true);
		btnRegist.setClickable(true);
		btnRegist.setFocusable(true);
		dismissMdDialog();
		if (isloadVercodeSuccess&& !StringUtils.isEmpty(result)) { // 获取验证码成功
			ValidateCodeResponse codeResponse = ValidateCodeResponse
					.objectFromData(result);
			if(codeResponse != null) {
				if (codeResponse.success) {// 判断success字段
					isSmsCodeSent = true;
					ToastUtil
							.show(ReaderApplication
											.getInstace()
											.getApplicationContext(),
									getResources()
											.getString(
													R.string.register_vercode_success));
					verifyCode = codeResponse.code;
					if (mCache == null)
						mCache = CacheManager.getInstance(this);
					// The encrypted code is cached under the phone number, so a later failed
					// request can restore the code already sent to that number.
					mCache.put(phoneNumStr, verifyCode);
					Message msg = uiHandler.obtainMessage(1);
					uiHandler.sendMessageDelayed(msg, 1000);
				} else {
					isSmsCodeSent = false;
					smsCountdown = 0;
					if (mCache == null)
						mCache = CacheManager.getInstance(this);
					// On a rejected resend, verifyCode goes back to the cached code for this
					// phone, so a code received earlier can still be entered.
					verifyCode = mCache.getAsString(phoneNumStr);

					try {
						JSONObject object = new JSONObject(codeResponse.msg);
						String messageInfo = object.optString("msg");
						Logger.debug(activityName, activityName + ",response.msg,+" + codeResponse.msg);
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), messageInfo);
					} catch (Exception e) {
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), codeResponse.msg);
					}
				}
			}
		} else {
			// Transport failure also blanks the slider page and closes its dialog, so the next
			// attempt starts a new slide check.
			smsCountdown = 0;
			if (StringUtils.isEmpty(result)) {
				ToastUtil
						.show(ReaderApplication.getInstace()
								.getApplicationContext(),
								getResources().getString(
								R.string.base_check_net_error));
			} else { // 获取验证码失败
				ToastUtil.show(ReaderApplication.getInstace()
						.getApplicationContext(), result);
			}
            if (slideDialog!=null && slideDialog.isShowing()){
				if (webView!=null){
					webView.loadUrl("about:blank", WebViewUtils.getHeaders(webView.getUrl()));
				}
            	slideDialog.dismiss();
			}
		}

	}

	@Override
	public void loginComplete(Account result, boolean loginstatus) {
		// loginstatus is saved as isLoginOthers. Only when it is false is the result handled here;
		// true leaves the screen as it is.
		if (result != null) {
			account = result;
			readApp.isLoginOthers = loginstatus;
			if (!loginstatus) {
				// postSticky also delivers at once to registered subscribers, so
				// receivedRegistEvent marks the app logged in, posts the AccountEvent and closes
				// this screen.
				if (result.isSuccess()) { // 登陆成功
					EventBus
					.getDefault()
					.postSticky(
							new EventMessages(
									msgLoginSuccess,
									getResources()
											.getString(
													R.string.login_success)));
					// The account JSON is cached under "login", the key onBackPressed and
					// registComplete also use.
					mCache.put("login", new Gson().toJson(result));
					// 保存用户密码
					try {
						String pwd = CryptoUtil.encrypt(secretKey, PASSWORD);
						userPrefs.edit().putString("password", pwd).apply();
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}

					UserInfoManager.getInstance().commitUserBehavior("1", "0");
					UserInfoManager.getInstance().commitUserBehavior("2", "0");
					// BoolFlagSeventhEvent is posted after the behaviour reports; RegistToLogin in
					// this class receives it and does nothing.
					EventBus.getDefault().post(new EventMessages.BoolFlagSeventhEvent(true));

					// Only when the caller asked for it is HomeActivity started before this screen
					// closes without an animation.
					if(needLoginIntoApp){//跳入登录进入app主界面
						Intent intent = new Intent();
						intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
						startActivity(intent);
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
					}
					finish();
					overridePendingTransition(0, 0);
				} else {
					EventBus.getDefault().postSticky(new EventMessages(msgLoginOther, result.getMsg()));
				}
			}
		} else { // 登陆失败
			// A null account after registration means the account exists but the auto-login
			// failed, so the user is told and the screen closes.
			ToastUtil.show(
					ReaderApplication.getInstace().getApplicationContext(),
					getResources().getString(R.string.login_register_success_notlogin));
			finish();
		}
	}

	@Override
	public void showError(String errorInfo) {
	}

	public void showException(String errorInfo) {
	}


	@Override
	public void onNetConnected(NetworkUtils.NetType netType) {

	}

	@Override
	public void onNetDisConnect() {

	}

	public void setLayoutErrorShow(boolean show) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showNetError() {
	}

	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void RegistToLogin(
			EventMessages.BoolFlagSeventhEvent boolFlagSeventhEvent) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in initViews so EventBus drops its reference once the activity is
		// gone.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event, with repeat count 0, runs the back logic; held-key
		// repeats skip it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean canBackFinish() {
		return false;
	}

	/**
	 * 接收事件
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedRegistEvent(EventMessages event) {
		// Toasts the string loaded in initViews for each code posted by submitRegist and
		// loginComplete.
		switch (event.code) {
		case msgServerError:
			ToastUtil
					.show(ReaderApplication.getInstace()
							.getApplicationContext(),
							serverErrorInfo);
			break;

		case msgNetError:
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), netErrorInfo);
			break;

		case msgUsernameEmpty:
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), usernameEmptyInfo);
			break;

		case msgEmailError:
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), emailErrorInfo);
			break;

		case msgPwdError:
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), pwdErrorInfo);
			break;

		case msgPwdConfirmError:
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), pwdConfirmErrorInfo);
			break;

		case msgRegistFail:
			break;

		case msgRegistSuccess:
			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), registSuccessInfo);
			break;

		// msgLoginSuccess and msgLoginFail share this branch: both set isLogins, post AccountEvent
		// with the saved account, show the success toast and finish.
		case msgLoginSuccess:
		case msgLoginFail:
			// 登录成功
			readApp.isLogins = true;
			// uid等用户信息更新
			EventBus.getDefault().post(
					new EventMessages.AccountEvent(account));
			ToastUtil
					.show(ReaderApplication.getInstace()
							.getApplicationContext(),
							getResources().getString(
									R.string.login_success));
			// 返回登录前的页面
			finish();
			break;

		}
	}

	@Override
	public void registComplete(boolean isSuccess, Account result, String errorMsg) {
		dismissMdDialog();
		// Three outcomes: success, a parsed failure with a server message, or no account at all
		// with only errorMsg.
		if (result != null) {
			if (result.isSuccess()) { // 注册成功

				// With no invite code the user is logged in at once; with one, the code goes to
				// submitInviteCode first and registInvitedCode logs in afterwards.
				if (StringUtils.isEmpty(shareToCode.trim())) {// 推荐人为空，注册成功
					try {
						mCache.remove("login");
						Gson gson = new Gson();
						mCache.put("login",
								gson.toJson(result));
						// The password typed in submitRegist is re-encrypted for local storage,
						// separate from the copy sent in the request.
						String pwd = CryptoUtil.encrypt(secretKey, PASSWORD);
						userPrefs.edit().putString("password", pwd).apply();
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
					/**
					 * 上传统计
					 */
					if(getResources().getBoolean(R.bool.isOpenForce) && actionType == 0) {
						// The stat payload is built by string concatenation, so nickname and
						// mobile go in as they are, without JSON escaping.
						StatPresenter statPresenter = new StatPresenter();

						String statistics_data = "{\"user_nickname\":\"" + result.getNickName()
								+ "\",\"phone_number\":\"" + result.getMobile()
								+ "\",\"is_success\":\"" + "true" +"}";

						statPresenter.reportEvent("register_app", statistics_data);
					}
					ToastUtil
							.show(ReaderApplication.getInstace()
											.getApplicationContext(),
									getResources()
											.getString(
													R.string.login_register_success_andlogin));

					// 直接登录
					loginPresenter
							.loginWithParams(buildRegistParams(phoneNumStr, PASSWORD));
				} else {// 推荐人不为空，提交推荐人接口 uid 推荐人注册码
					// Submits the new uid with the invite code; registInvitedCode handles the
					// reply and then logs in.
					registPresenter
							.submitInviteCode(result.getUid() + "",
									shareToCode);
				}
				// Once an account exists the SDKs that wait for the privacy agreement are started,
				// and the phone-state permission is requested.
				initSDKMethod();// 初始化各个sdk  隐私协议
				checkReadPhoneStatusPermissions();
			} else { // 注册失败
				// A failed registration re-enables the button. The toast appends ",<server msg>"
				// to the short failure text when the server sent one.
				btnRegist.setClickable(true);
				btnRegist.setFocusable(true);

				/**
				 * 上传统计
				 */
				if(getResources().getBoolean(R.bool.isOpenForce) && actionType == 0) {
					StatPresenter statPresenter = new StatPresenter();

					String statistics_data = "{\"user_nickname\":\"" + result.getNickName()
							+ "\",\"phone_number\":\"" + result.getMobile()
							+ "\",\"is_success\":\"" + false
							+ "\",\"fail_reason\":\"" + (StringUtils.isEmpty(result.getMsg()) ? "" : ("," + result.getMsg())) + "\"}";

					statPresenter.reportEvent("register_app", statistics_data);
				}

				String msgStr = "";

				ToastUtil.show(
						ReaderApplication.getInstace()
								.getApplicationContext(),
								getResources().getString(
								R.string.login_register_fail_simple)
										+ (StringUtils.isEmpty(result.getMsg()) ? msgStr : ("," + result.getMsg())));
			}
		} else { // 注册失败
			// With no account, errorMsg is shown, or the generic registration failure text when it
			// is empty.
			btnRegist.setClickable(true);
			btnRegist.setFocusable(true);

					/**
					 * 上传统计
					 */
					if(getResources().getBoolean(R.bool.isOpenForce) && actionType == 0) {

						StatPresenter statPresenter = new StatPresenter();

						String statistics_data = "{\"user_nickname\":\"" + ""
								+ "\",\"phone_number\":\"" + editPhoneNum.getText().toString().trim()
								+ "\",\"is_success\":\"" + false
								+ "\",\"fail_reason\":\"" + (StringUtils.isEmpty(errorMsg) ? registFailInfo : errorMsg) + "\"}";

						statPresenter.reportEvent("register_app", statistics_data);
					}


			ToastUtil.show(
					ReaderApplication.getInstace()
							.getApplicationContext(), StringUtils.isEmpty(errorMsg) ? registFailInfo : errorMsg);
		}
	}

	@Override
	public void registInvitedCode(boolean flag, String result) {
		// Reply to submitInviteCode. A rejected code posts BoolStringFourthEvent with false and
		// the entered code, and may open the invite-code page; an accepted one posts true.
		try {
			JSONObject object = new JSONObject(result);
			if (!object.optBoolean("success")) {
				EventBus.getDefault().post(new EventMessages.BoolStringFourthEvent(false,
						edtRegistShareTToCode.getText().toString()));
				Intent intent = new Intent();
				ToastUtil
						.show(ReaderApplication.getInstace()
										.getApplicationContext(),
										object.optString("msg"));

				// The invite page opens only when readApp.isOpenWebView is false, and carries the
				// current account's uid and its own invite code.
				if(!readApp.isOpenWebView) {
					// 跳转到邀请码url
					Bundle destInfo_bundle = new Bundle();
					int uid = 0;
					String share_code = "";
					if (getAccountInfo() != null) {
						uid = getAccountInfo().getUid();
						share_code = getAccountInfo().inviteCode;
					}
					//邀请码
					String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
					String urlStr = ServerConfig.getInstance().getBaseUrl()
							+ "/invitecode?sid=" + sid + "&uid=" + uid
							+ "&code=" + share_code;
					try {
						String cids = "";
						// The push client id is added as xky_deviceid with its encrypted form as
						// xky_sign. An empty id is still encrypted and added; the pair is skipped
						// if the URL already has either key.
						if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
							int senMun = new Random().nextInt(100);
							cids = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
						}
						//透传参数
						String encode = CryptoUtil.encrypt(secretKey, cids);
						Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment" + "-xky_deviceid" + "-" + cids);
						if (!urlStr.contains("xky_deviceid") && !urlStr.contains("xky_sign")){
							urlStr = urlStr + "&xky_deviceid=" + cids + "&xky_sign=" + encode;
						}

						//透传参数
						if (inviteCode!=null && !inviteCode.equals(""))
						urlStr += "&inviteCode=" + inviteCode;

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// HomeInviteCodeWebViewActivity reads the URL, the column title and the
					// "isInviteCode" marker from these extras.
					destInfo_bundle.putString("url", urlStr);
					destInfo_bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
					destInfo_bundle.putString("isInviteCode", "1");
					intent.putExtras(destInfo_bundle);
					intent.setClass(activity, HomeInviteCodeWebViewActivity.class);
					startActivity(intent);
				}
			} else {
				EventBus.getDefault().post(new EventMessages.BoolStringFourthEvent(true,
						edtRegistShareTToCode.getText().toString()));
			}
			Logger.debug(activityName, activityName + "-registInvitedCode"+"-"+"0"+"-");
		} catch (Exception e) {



			Logger.debug(activityName, activityName + "-registInvitedCode"+"-"+"1"+"-");
			// A body that is not valid JSON gives the invite-code error toast, but the delayed
			// login below still runs.
			ToastUtil
					.show(ReaderApplication.getInstace()
					.getApplicationContext(),
					getResources().getString(
							R.string.shareto_code_error));
		}

		
		/**
		 * 延时后保存密码并直接登录
		 */
		Handler handler = new Handler();
		// Whatever the invite result, after 2000 ms the password is saved and the user logged in
		// with the registered phone and password; loginComplete handles the reply.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Logger.debug(activityName, activityName + "-registInvitedCode"+"-"+"2"+"-");
						try {
							String pwd = CryptoUtil.encrypt(secretKey, PASSWORD);
							userPrefs.edit().putString("password", pwd).apply();
						} catch (GeneralSecurityException e) {
							e.printStackTrace();
						}
						ToastUtil.show(
								ReaderApplication.getInstace()
										.getApplicationContext(),
										getResources().getString(
										R.string.login_register_success_andlogin));
						
						
						// 直接登录
						loginPresenter
								.loginWithParams(buildRegistParams(
										phoneNumStr,
										PASSWORD));
						
						dismissMdDialog();
					}
				});
			}
		}, 2000);
	}

    @Override
    public void rightMoveEvent() {
        finish();
    }

    public void sendPhoneCode(SMSVerifyCodeBean smsVerifyCodeBean) {
		String str = String
				.format(ReaderApplication
								.getInstace()
								.getResources()
								.getString(
										R.string.redister_dialog_alert),
						editPhoneNum.getText().toString());
		// Marks SMS as the mode onClick checks, and shows the progress dialog that
		// loadvalidateCode closes.
		isVoiceMode = false;
		isSmsMode = true;
		showMdDialog("发送验证码中...");
		if (isSmsMode) { // 用户选择获取短信验证码
			// The count is loaded before the request so the get-code click is blocked while it is
			// in flight; the ticks start only after a successful reply.
			smsCountdown = sendIntervalSeconds;
			Logger.log("======showTime======", isSmsMode + "" + smsCountdown);

			registPresenter.requestSmsCode(buildSmsParams(
					countryCode, editPhoneNum.getText().toString(), "0", smsVerifyCodeBean));

		} else { // 用户选择去获取语音验证码
			smsCountdown = sendIntervalSeconds;
			Logger.log("======showTime======", isSmsMode + "" + smsCountdown);
			isSmsMode = true;
			countryCodeForSMSSDK = countryCode.substring(2,
					countryCode.length());
			Logger.debug(activityName,activityName + ",countryCodeForSMSSDK:"
					+ countryCodeForSMSSDK);

		}

    }

    public void sendPhoneVoiceCode() {
        // Voice mode uses the slider result saved in smsVerifyCodeBean by getSlideData, and the
        // reply arrives in loadVoiceCode.
        isVoiceMode = true;
        isSmsMode = false;
        voiceCountdown = sendIntervalSeconds;
        registPresenter.requestVoiceCode(buildSmsParams(
                countryCode, editPhoneNum.getText().toString(), "1", smsVerifyCodeBean));
    }

	@Override
	public void modifyInfo(String json) {
		String str = "";
		// Reply to the bind request. An empty body does nothing but log, and the progress dialog
		// then stays open.
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject object = new JSONObject(json);
				boolean success = object.optBoolean("success");
				// On success the mode's message is shown. Listeners get the new country code and
				// number through PhoneChangedEvent, and the screen closes.
				if (success) {
					if(isBindPhone){
						str = getResources().getString(R.string.other_binging_phone_succes);
					}else if (isChangePhone){
						str = getResources().getString(R.string.other_changing_phone_succes);
					}
					if (!StringUtils.isEmpty(str)) {
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), str);
					}

					dismissMdDialog();
					if (!StringUtils.isEmpty(fullPhoneNum)) {
						EventBus.getDefault().post(new EventMessages.PhoneChangedEvent(countryCode, phoneNumStr));
					}
					// When binding is required, a first-time bind (not a rebind) continues to
					// PersonalInfoActivity.
					if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
						if (!isChangePhone) {
							Intent intent=new Intent();
							intent.setClass(activity, PersonalInfoActivity.class);
							startActivity(intent);
						}
					}
					finish();
				}else{
					// A failure closes the progress dialog only when the server sent a msg to
					// show.
					String msg = object.optString("msg");
					if (!StringUtils.isEmpty(msg)) {
						ToastUtil.show(activity, msg);
						dismissMdDialog();
					}
				}

			}catch (Exception e){
				// A body that is not valid JSON shows the mode's bind or rebind failure text and
				// closes the progress dialog.
				String str2 = "";
				if(isBindPhone){
					str2 = getResources().getString(R.string.other_binging_phone_fail);
				}else if (isChangePhone){
					str2 = getResources().getString(R.string.other_changing_phone_fail);

				}
				if (!StringUtils.isEmpty(str2)) {
					ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
							str2);
				}
				dismissMdDialog();
				e.printStackTrace();
			}
		}




		Logger.debug(activityName, activityName + ",modifyInfo:" + json);
	}

}
