/*
 * Collects an identity verification code and a name, sends them through UserInfoVerifyPresenter,
 * and opens NewRegisterActivity2 with the returned otherID when the server answers with success
 * and an isRegister of false. initViews works out one theme color, applies it to the status bar,
 * both input cursors and the submit button, and then creates the presenter that the click listener
 * uses. The isEnable flag blocks further submissions from the moment a request is sent until
 * verifyResult runs, and verifyResult clears the block whatever the answer. The view interface's
 * loading, error and network callbacks are empty here.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.founder.common.util.DeviceUtils
import com.founder.common.util.ToastUtil
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.presenter.UserInfoVerifyPresenter
import dskb.cn.dskbandroidphone.user.view.VerifyView
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.EditTextUtils
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import kotlinx.android.synthetic.main.activity_user_info_verify.*
import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), VerifyView {

    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null
    // 是否需要跳转到app 相关
    var isNeedLoginIntoApp: Boolean = false

    /**
     * Reads both launch flags. The !! makes a missing extras bundle throw. need_login_into_app
     * defaults to false and is later forwarded unchanged to the registration screen.
     */
    override fun handleIntentExtras(bundle: Bundle?) {
        isForgetOrRegist=bundle!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)
    }

    /**
     * Holds the one color computed in initViews, which is reused for the status bar, both cursors
     * and the button drawable.
     */
    var dialogColor = 0
    /**
     * Casts the application context to ThemeData, so the application object must implement that
     * interface or construction throws ClassCastException.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    override fun initViews() {
        // A themeGray of 1 selects the grey resource and 0 parses themeColor (Color.parseColor
        // throws IllegalArgumentException on a malformed string); any other value falls back to
        // theme_color.
        dialogColor = if (themeData.themeGray == 1) {
             //应用特殊处理的主题灰色模式

            resources.getColor(R.color.one_key_grey)

        } else if (themeData.themeGray == 0) {

            //根据需要单独处理的主题色
             Color.parseColor(themeData.themeColor)
        } else {

            //默认主题色
            resources.getColor(R.color.theme_color)

        }

        // statusBarColor only applies on Lollipop and later. The flag steps end with translucent
        // status cleared and system bar backgrounds drawn, which the color needs in order to show.
        if(DeviceUtils.isLollipopOrLater()){
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
        EditTextUtils.setCursorColor(edit_verify_pwd, dialogColor)
        EditTextUtils.setCursorColor(edit_verify_name, dialogColor)
        //动态设置验证按钮GradientDrawable
        val gradientDrawable = GradientDrawable()
        // Fill and the 1px stroke use the same color, so the button shows as a solid rounded shape
        // with 15px corners.
        gradientDrawable.setColor(dialogColor)
        gradientDrawable.cornerRadius = 15f
        gradientDrawable.setStroke(1, dialogColor)
        //动态设置验证按钮
        val stateDrawable = DrawableUtils.newSelector(
                this@UserInfoVerifyActivity, gradientDrawable,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press)
        btn_user_info_verify.setBackgroundDrawable(stateDrawable)
        // The presenter is created last; the click listener reads this field at click time, not
        // when it is registered.
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)

    }

    /**
     * getInt returns 0 when the key is absent, so -1 only remains if handleIntentExtras is never
     * called.
     */
    var isForgetOrRegist: Int = -1

    /**
     * Cleared just before a request is sent and set again in verifyResult, so clicks made while a
     * request is outstanding are ignored.
     */
    var isEnable = true


    override fun initData() {
        btn_user_info_verify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in this order: outstanding request, rapid repeat click, empty code,
                // empty name. Each failed check returns without changing isEnable.
                if (!isEnable) return
                if (FastClickGuard.isFastClick()) return
                if (StringUtils.isEmpty(edit_verify_pwd.text.toString())) {
                    ToastUtil.showToast(applicationContext, "身份验证码不能为空")
                    return
                }
                if (StringUtils.isEmpty(edit_verify_name.text.toString())) {
                    ToastUtil.showToast(applicationContext, "姓名不能为空")
                    return
                }

                // Set only after both fields pass, so a validation toast never locks the button.
                isEnable = false
                if (userInfiVerifyPresentImpl != null) {
                    userInfiVerifyPresentImpl!!.verifyUserInfo(
                            edit_verify_pwd.text.toString(),
                            edit_verify_name.text.toString()
                    )

                }




            }

        })

    }
    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.MyAppTheme
    }

    override fun getToolbarTitleText(): String {
        return "注册用户身份验证"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_info_verify
    }

    // 验证点击接口回调
    override fun verifyResult(result: String?) {
        // Re-enabled before parsing, on every path, including a false success reported by the
        // server.
        this@UserInfoVerifyActivity.isEnable = true
        var jsonObj = JSONObject(result);
        // When success is true, otherID and isRegister must be present or getString/getBoolean
        // throw JSONException. When it is false, the server's msg is shown instead.
        if (jsonObj.getBoolean("success")) {
            var otherID = jsonObj.getString("otherID");
            var isRegister = jsonObj.getBoolean("isRegister");
            // An isRegister of false continues to registration with isForgetOrRegist 0 and
            // isFromVerify true. finish() removes this screen, so Back does not return to it.
            if (!isRegister) {
                ToastUtil.showToast(applicationContext, "验证成功，请开始注册")
                var intent = Intent(this@UserInfoVerifyActivity, NewRegisterActivity2::class.java)
                var bundle = Bundle()
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID",otherID)
                bundle.putBoolean("isFromVerify",true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            } else {
                ToastUtil.showWarning(applicationContext, "该验证信息已被验证过，请确认后再提交。")
            }

        } else {
            ToastUtil.showWarning(applicationContext, jsonObj.getString("msg"))
        }


    }


    /**
     * These callbacks are empty, so no progress or error UI is shown from this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    override fun showNetError() {
    }

    override fun onNetDisConnect() {
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }
}
