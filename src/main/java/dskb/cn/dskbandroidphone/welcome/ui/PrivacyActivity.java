/*
 * Shows a privacy-consent screen, tints its buttons and checkbox with a color taken from the
 * application's theme settings, and lets the user read one of two texts, accept or decline.
 * initViews resolves themeColor once from themeData, and both the styling and the checkbox
 * listener read it afterwards. setDescriptionVisible swaps between the button panel and a
 * scrollable text panel, and onClick drives it from the close and link buttons. Accepting needs
 * the checkbox, whose state is mirrored in agreementChecked; it records consent in mCache and
 * moves on to SplashActivity, while declining finishes the activity and ends the process.
 */
package dskb.cn.dskbandroidphone.welcome.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @BindView(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @BindView(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @BindView(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @BindView(R.id.layout_des)
    public RelativeLayout layout_des;
    @BindView(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;


    @BindView(R.id.btn_close)
    public TextView btn_close;
    @BindView(R.id.tv_content)
    public TextView tv_content;


    /**
     * Read from the application object when the activity is constructed, so the cast fails right
     * away unless that object is a ThemeData. initViews may write themeGray back to it, so a
     * change made here is seen by everything else that reads the same object.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in initViews and read later by the checkbox listener, so it must be set before
     * the user can toggle the box.
     */
    private int themeColor;

    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;
    /**
     * Mirror of the checkbox state, read by onClick when OK is pressed.
     */
    private boolean agreementChecked;
    @BindView(R.id.imageView1)
    ImageView logoIv;

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
    }

    @Override
    protected boolean hasExitAnimation() {
        return true;
    }

    @Override
    protected boolean hasEnterAnimation() {
        return true;
    }

    /**
     * The theme color is resolved first because every tint below and the checkbox listener read
     * it.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        if (DeviceUtils.isTranslucentSupported()) {
            // Let the window draw the system bar backgrounds itself
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // A mode-0 theme whose themeColor fails isValidColor is switched to mode 2. It then takes
        // the resource color below instead of being parsed, and the switch stays on the shared
        // application object.
        if (themeData.themeGray == 0 && !StringUtils.isValidColor(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // Mode 1 uses the grey resource, mode 0 parses the stored string, and any other value,
        // including the 2 set just above, falls back to the theme_color resource. Parsing only in
        // mode 0 keeps a string that failed the check away from parseColor, which throws on bad
        // input.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        setSwipeBackEnable(false);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Start on the button panel; the text panel opens only from the two link buttons.
        setDescriptionVisible(false, 0);

        // Seeded from the box's initial state, so a box checked by the layout counts even if the
        // user never toggles it.
        agreementChecked = cb_agreement.isChecked();
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
            }
        });
        // Mode 1 also greys the logo image.
        if (themeData.themeGray == 1) {
            GrayFilter.apply(logoIv);
        }
        btn_privacy_privacy.setTextColor(themeColor);
        btn_privacy_use.setTextColor(themeColor);
        btn_close.setTextColor(themeColor);

        // Before the first toggle all four entries use the theme color, so the box looks the same
        // whether checked or not.
        cb_agreement.setSupportButtonTintList(
                DrawableUtils.createColorStateList(
                        themeColor,
                        themeColor,
                        themeColor,
                        themeColor
                )
        );
        // This listener keeps agreementChecked in step with the box and retints it on every
        // toggle.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
                // Unchecked box is tinted gray, checked box takes the theme color
                cb_agreement.setSupportButtonTintList(
                        DrawableUtils.createColorStateList(
                                isChecked ? themeColor : Color.GRAY,
                                themeColor,
                                themeColor,
                                themeColor
                        )
                );
            }
        });
        // Cancel button: white fill, radius 15 and a 1-pixel grey stroke with grey text, passed as
        // the first drawable of the selector, with the shared pressed resource for the other
        // three.
        GradientDrawable grayDrawable = new GradientDrawable();
        grayDrawable.setColor(getResources().getColor(R.color.white));
        grayDrawable.setCornerRadius(15f);
        grayDrawable.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setBackgroundDrawable(
                DrawableUtils.newSelector(this,
                        grayDrawable,
                        R.drawable.first_quick_customize_ok_press,
                        R.drawable.first_quick_customize_ok_press,
                        R.drawable.first_quick_customize_ok_press
                ));
        // Same shape and stroke as the cancel button but filled with the theme color, so OK stands
        // out as the main action.
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(themeColor);
        colorDrawable.setCornerRadius(15f);
        colorDrawable.setStroke(1, getResources().getColor(R.color.one_key_grey));

        btn_privacy_ok.setBackgroundDrawable(
                DrawableUtils.newSelector(this,
                        colorDrawable,
                        R.drawable.first_quick_customize_ok_press,
                        R.drawable.first_quick_customize_ok_press,
                        R.drawable.first_quick_customize_ok_press
                ));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * show=true hides the button panel and shows the text panel; type 1 loads privacy_des, type 2
     * privacy_use, and any other type leaves the previous text in place. show=false reverses the
     * two visibilities and ignores type.
     */
    private void setDescriptionVisible(boolean show, int type) {
        if (show) {


            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);
            if (type == 1) {
                tv_content.setText(getString(R.string.privacy_des));

            } else if (type == 2) {
                tv_content.setText(getString(R.string.privacy_use));
            }


        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);

        }

    }


    /**
     * Click handler bound by Butterknife.
     */
    @OnClick({R.id.btn_close, R.id.btn_privacy_cancel, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_privacy_ok})
    public void onClick(View view) {
        // Each bound id maps to one action: close returns to the button panel, and the two link
        // buttons open the text panel with type 1 or 2.
        switch (view.getId()) {
            case R.id.btn_close:
                setDescriptionVisible(false, 0);
                break;
            case R.id.btn_privacy_privacy:
                setDescriptionVisible(true, 1);
                break;
            case R.id.btn_privacy_use:
                setDescriptionVisible(true, 2);
                break;
            case R.id.btn_privacy_ok:
                // Without consent only a toast appears and the screen stays. With consent the
                // "yes" flag is stored under check_user_privacy before SplashActivity starts and
                // this activity finishes.
                if (agreementChecked) {
                    mCache.put("check_user_privacy", "yes");
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.privacy_agree_toast));
                }
                break;

            case R.id.btn_privacy_cancel:
                // Declining finishes this screen and calls the application's exitApp, then
                // System.exit(0) ends the process, so nothing after it runs.
                finish();
                getBaseApplication().exitApp();
                System.exit(0);
                break;
            default:
                break;

        }

    }

}
