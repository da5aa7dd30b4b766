/*
 * Lets the user type feedback and posts it to the server's feedback endpoint. A text watcher shows
 * the running character count, turning red past 1000. submitFeedback trims the text, validates it
 * with checkInput, hides the keyboard and calls postFeedback. The submitting flag is set just
 * before the request and cleared in its callbacks. While it is true, onBackPressed, the back key,
 * the toolbar home item and the on-screen back image only show a wait toast; otherwise non-empty
 * text leads to cancelAction and empty text closes the screen.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    // 用户Id
    private String userId;
    // 用户名
    private String userName;
    // 手机串号
    private String imei;

    private String feedbackContent;
    // 是否正在提交
    private boolean submitting = false;
    /**
     * Stays null unless assigned from outside; when null, submitFeedback uses user id "0" and the
     * generic mobile-user name.
     */
    public Account account = null;


    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutResId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.voice_replay);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
    }

    int themeColor;
    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            //设置Flag标识符值
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清空Flag标识符值
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }

        // isSwipeBackEnabled below also returns false.
        setSwipeBackEnable(false);
        // Same color rule as elsewhere: themeGray 1 is grey, 0 parses the configured string, and
        // any other value uses the default theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        applyStatusBarColor();

        // A rounded, filled shape in the theme color with a 1-pixel border of the same color is
        // combined by newSelector with the first_quick_customize_ok_press drawable to form the
        // commit button background.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(themeColor);//内部颜色
        shape.setCornerRadius(15);//圆角
        shape.setStroke(1, themeColor);//第一个参数边框的宽度，第二个参数边框颜色
        btnFeedbackCommit.setBackgroundDrawable(DrawableUtils.newSelector(
                this,shape,R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press));

        EditTextUtils.setCursorColor(edtFeedbackContent,themeColor);
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initData() {
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the raw, untrimmed length: 1001 characters turn the counter red and 1000
                // keep it grey, the same limit checkInput applies to the trimmed text.
                tvFeedbackWordnum.setText(s.length()+"");

                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // During a request the screen stays open with a wait toast; otherwise non-empty text goes
        // to cancelAction and an empty box simply finishes.
        if (submitting) {
            // 如果正在提交，则需要等待提交
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    getString(R.string.baoliao_now_tijiao));
        } else {
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * The back image reuses onBackPressed, so it gets the same submitting and text checks as the
     * other back paths.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submitFeedback();
                break;

        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // 获得编辑后的反馈信息
        feedbackContent = edtFeedbackContent.getText().toString().trim();

        // Id and name are worked out again on every submit: the account uid when an account is
        // set, otherwise "0" with the generic mobile-user name.
        if (account != null) {
            userId = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        } else {
            userId = "0";
            userName = getString(R.string.base_mobile_user);
        }
        imei = getIMEI(activity);

        // When validation fails nothing is sent and submitting stays false.
        if (checkInput()) {
            // 隐藏输入法
            hideKeyboard(edtFeedbackContent);

            // 记录添加数据
            HashMap<String, String> params = new HashMap<>();
            // The request body is built from two keys: sid, read from a string resource, and the
            // trimmed content.
            params.put("sid", getResources().getString(R.string.post_sid));
            params.put("content", feedbackContent);

            // Set before posting so any back attempt during the request shows the wait toast
            // instead of leaving.
            submitting = true;
            // 提交数据
            postFeedback(getFeedbackUrl(), params);
        }
    }

    /**
     * 检查数据是否填写合法
     */
    private boolean checkInput() {
        // The check runs on trimmed text, so input of only spaces counts as empty; a trimmed
        // length of 1001 is rejected, 1000 is accepted.
        if (StringUtils.isEmpty(feedbackContent)) {
            ToastUtil.show(activity, getString(R.string.input_replay_content));
            return false;
        } else if (feedbackContent.length() > 1000) {
            ToastUtil.show(activity, getString(R.string.input_replay_content_almit));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 添加反馈数据
     */
    private void postFeedback(String url, HashMap<String, String> params) {

        // Both callbacks reset submitting, so another submit is possible after either outcome.
        RequestManager.getInstance().postJson(url,params, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                submitting = false;
                Logger.d(activityName, activityName + "-postSubmitFeedback-onSuccess-" + response);
                // A null or empty body leaves the screen open with no toast.
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // Only a JSON object whose success is true closes the screen; false, a
                        // missing key or unparseable text all show the upload-failure toast.
                        if (jobj.getBoolean("success")) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.ask_feedback_submint_success));
                            finish();
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getString(R.string.upload_fail_replay));
                        }
                    } catch (JSONException e) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                getString(R.string.upload_fail_replay));
                    }
                    submitting = false;

                }

            }

            @Override
            public void onFail(String reason) {
                // A failed request shows the same failure toast and leaves the typed text in place
                // for another try.
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getString(R.string.upload_fail_replay));

                Logger.d(activityName, activityName + "-postSubmitFeedback-onFail-" + reason);

                submitting = false;
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back key-down (repeat count 0) with the same rules as
        // onBackPressed and returns true to consume it; held-key repeats and other keys go to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (submitting) {
                // 如果正在提交，则需要等待提交
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getString(R.string.baoliao_now_tijiao));
            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 导航栏返回按键
        super.onOptionsItemSelected(item);
        // Runs after the superclass handler; the home item follows the same submitting and text
        // rules, and every item is reported handled by returning true.
        switch (item.getItemId()) {
            case R.id.home: {

                if (submitting) {
                    // 如果正在提交，则需要等待提交
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getString(R.string.baoliao_now_tijiao));
                } else {
                    if (!edtFeedbackContent.getText().toString().equals("")) {
                        cancelAction();
                    } else {
                        finish();
                    }
                }

            }
            break;
            default:
        }
        return true;
    }

    /**
     * Closes the screen directly, skipping the submitting and text checks the back handlers apply.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    // 反馈提交地址
    private String getFeedbackUrl() {

        // The endpoint is the configured base URL plus a fixed feedback path.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/feedBack?";
        return url;
    }
}
