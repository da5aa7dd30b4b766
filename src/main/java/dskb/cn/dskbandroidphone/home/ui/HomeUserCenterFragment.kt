/*
 * Runs the user-center page: a header with login state, score, avatar and login buttons above a
 * list of function tabs. initViews first calls loadHomeTabs, which builds the enabled tabs from
 * resource arrays and creates the LoginPresenter, then wires the views, registers with EventBus
 * and refreshes the header. A third-party button passes privacy and install checks, shows a
 * loading dialog and calls authorizePlatform; onComplete hands the platform's user info to
 * handleThirdPartyLogin, whose request answers in loginComplete, while onCancel and onError reset
 * the shared authorizing flags. Sticky EventBus subscribers redraw the header when account or
 * score events arrive.
 */
package dskb.cn.dskbandroidphone.home.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.founder.common.util.GrayFilter
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtil
import com.google.gson.Gson
import com.igexin.sdk.PushManager

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.base.BaseConstants
import dskb.cn.dskbandroidphone.base.BaseFragment
import dskb.cn.dskbandroidphone.base.PermissionActivity
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.common.MapUtils
import dskb.cn.dskbandroidphone.common.UserInfoManager
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2
import dskb.cn.dskbandroidphone.crypto.CryptoUtil
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.home.ui.adapter.UserCenterAdapter2
import dskb.cn.dskbandroidphone.memberCenter.beans.Account
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo
import dskb.cn.dskbandroidphone.memberCenter.ui.AboutActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.MyMemberCenterActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2
import dskb.cn.dskbandroidphone.memberCenter.ui.PersonalInfoActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.SettingActivity
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity
import dskb.cn.dskbandroidphone.share.ServerConfig
import dskb.cn.dskbandroidphone.presenter.LoginPresenter
import dskb.cn.dskbandroidphone.user.view.LoginView
import dskb.cn.dskbandroidphone.util.AppUtils
import dskb.cn.dskbandroidphone.util.CityUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.view.CircleImageView
import dskb.cn.dskbandroidphone.widget.TypefaceTextView
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding
import dskb.cn.dskbandroidphone.widget.WaveView
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog

import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener for the five header login icons, the LoginView that
 * receives LoginPresenter results in loginComplete, and the PlatformActionListener that
 * authorizePlatform attaches to each platform, so all three kinds of callback act on the same
 * flags and dialog fields.
 */
class HomeUserCenterFragment : BaseFragment(), View.OnClickListener, LoginView, PlatformActionListener {
    /**
     * Created in loadHomeTabs and null until then; handleThirdPartyLogin calls it through a safe
     * call, so a login result arriving before initViews sends no request.
     */
    private var presenter: LoginPresenter? = null
    /**
     * While true, dismissLoadingDialog leaves the dialog on screen; loginComplete sets it back to
     * false at the end of every result, success or failure.
     */
    private var keepLoadingDialog = false

    /**
     * Whether QQ is authorizing
     */
    private var isQQAuthorizing = false
    /**
     * Whether Sina WeiBo is authorizing
     */
    private var isSinaAuthorizing = false

    /**
     * Whether Wechat is authorizing
     */
    private var isWechatAuthorizing = false

    /**
     * Whether facebook is authorizing
     */
    private var isFacebookAuthorizing = false

    /**
     * Whether a third party authorization is running
     */
    private var isAuthorizing = false
    /**
     * Set in initViews from the theme and reused as the widget color of the loading dialog, so a
     * dialog shown before initViews has run would get color 0.
     */
    private var headerColor = 0
    private var adapter: UserCenterAdapter2? = null
    /**
     * Holds the newest interaction entity from a UserScoresEvent; the item-click handler passes it
     * to MyInteractionActivity, and updateLoginView clears it whenever the logged-out header is
     * shown.
     */
    private var interaction: AccountBaseInfo.InteractionEntity? = null
    /**
     * Set to true by updateScoreDisplay once it finds an account.
     */
    private var hasAccountLoaded = false
    /**
     * Inflated in initViews and added as a non-selectable ListView header, so it takes list
     * position 0 and shifts every tab position by one.
     */
    private var headerView: View? = null
    /**
     * Each showLoadingDialog call replaces this reference, so only the most recently shown dialog
     * can be dismissed through dismissLoadingDialog.
     */
    private var loadingDialog: MaterialDialog? = null

    private val TAG = "HomeUserCenterFragmentK"
    /**
     * Codes passed as the first argument of the sticky EventMessages posted from the authorization
     * callbacks: LOGGING and COMPLETE from onComplete, CANCEL from onCancel, ERROR from onError.
     */
    private val LOGGING: Int = 2
    private val CANCEL: Int = 3
    private val ERROR: Int = 4
    private val COMPLETE: Int = 5

    /**
     * The application context is cast to ThemeData when the fragment is constructed; the cast
     * throws ClassCastException if the application object does not implement ThemeData.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Holds only the enabled tabs, in ascending sort order; the adapter is built on this same list
     * instance, and the item-click handler indexes it with position minus one.
     */
    private val homeTabList=ArrayList<ColumnItem>()//显示在用户中心的tab
    private val allHomeTabdata=ArrayList<ColumnItem>()//所有左侧tab

    /**
     * Set in onComplete from the platform's toString and then passed to handleThirdPartyLogin; if
     * none of the four names match, it keeps the value from the previous authorization.
     */
    private var platformName = ""
    //第三方平台授权并获取用户信息
    private fun authorizePlatform(plat: Platform, plaFormName: String?) {
        // isAuthorizing gates onComplete and is raised before the platform is contacted. The
        // plaFormName key chooses which per-platform flag is raised; the onClick handlers check
        // that flag to refuse a second tap. An unknown key raises only isAuthorizing.
        isAuthorizing = true
        Logger.d(TAG, "authorize执行了")
        Logger.d(TAG, "plat==" + plat.toString() + "-authorize-" + plaFormName)
        if (plaFormName == "isAuthorizeQQ") {//qq
            isQQAuthorizing = true
        } else if (plaFormName == "isAuthorizeSina") {//新浪微博
            isSinaAuthorizing = true
        } else if (plaFormName == "isAuthorizeWechat") {//微信
            isWechatAuthorizing = true
        } else if ("isAuthorizeFacebook".equals(plaFormName, ignoreCase = true)) {//facebook
            isFacebookAuthorizing = true
        }

        // Drops any authorization already stored for the platform, so the following showUser
        // request starts a new authorization instead of reusing an old session.
        plat.removeAccount(true)
        // The listener must be attached before showUser; otherwise the results would not reach
        // onComplete, onCancel or onError here.
        plat.platformActionListener = this
        //不使用SSO授权
        plat.SSOSetting(false)
        // Requests the authorized account's own profile; its outcome comes back with action
        // ACTION_USER_INFOR, the only action the three callbacks act on.
        plat.showUser(null)//显示用户信息
    }

    /**
     * Does nothing when no dialog has been created, when it is already hidden, or while
     * keepLoadingDialog is true.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing && !keepLoadingDialog) loadingDialog!!.dismiss()
        }
    }

    /**
     * Load login view
     */
    fun updateLoginView(account: Account?) {
        // Both a non-null account and readApp.isLogins are required for the logged-in header; a
        // non-null account with isLogins false still gets the logged-out layout. Uses view!!, so
        // it throws if called before the fragment's view exists or after it is gone. Each branch
        // leaves exactly one of the three header layouts visible.
        if (account != null && readApp.isLogins) {
            //已登录
            view!!.findViewById<LinearLayout>(R.id.user_header_new_login_lay).visibility=View.GONE
            view!!.findViewById<LinearLayout>(R.id.user_header_no_login_lay).visibility=View.GONE
            view!!.findViewById<LinearLayout>(R.id.user_header_login_lay).visibility=View.VISIBLE
            view!!.findViewById<TypefaceTextViewNoPadding>(R.id.user_header_name_tv).text=account.nickName
            // The score text is the number followed by the unit string from resources, for example
            // 120 plus that unit.
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).text=(account.scores.toString())+activity.resources.getString(R.string.scoreMallUnit)
            // An empty faceUrl leaves whatever image the avatar view already shows.
            if (!StringUtils.isEmpty(account.faceUrl)) {
                // Without Wi-Fi the default drawable is shown instead of downloading the avatar.
                // With Wi-Fi, Glide loads it without writing it to the disk cache, so each call
                // downloads it again, and the gray filter is applied only for theme gray level 1.
                if (!themeData.isWiFi){
                    view!!.findViewById<CircleImageView>(R.id.user_header_url_iv).setImageDrawable(context.resources.getDrawable(R.drawable.sub_normal_icon11))
                } else {
                    Glide.with(context).load(account.faceUrl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(view!!.findViewById<CircleImageView>(R.id.user_header_url_iv))
                    if (themeData.themeGray == 1) {
                        GrayFilter.setGray(view!!.findViewById<CircleImageView>(R.id.user_header_url_iv)); }
                }
            }
            // The two audit flags on readApp show the pending-review overlay on the avatar and the
            // marker beside the name.
            if (readApp.isAuditingPic) {
                view!!.findViewById<ImageView>(R.id.header_shadow_img).visibility = View.VISIBLE
                view!!.findViewById<TypefaceTextViewNoPadding>(R.id.header_shadow_tv).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.header_shadow_img).visibility = View.GONE
                view!!.findViewById<TypefaceTextViewNoPadding>(R.id.header_shadow_tv).visibility =View.GONE
            }
            if (readApp.isAuditingName) {
                view!!.findViewById<ImageView>(R.id.name_right_tag).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.name_right_tag).visibility = View.GONE
            }
        } else {
            // 未登录
            view!!.findViewById<LinearLayout>(R.id.user_header_no_login_lay).visibility=View.GONE
            view!!.findViewById<LinearLayout>(R.id.user_header_login_lay).visibility=View.GONE
            view!!.findViewById<LinearLayout>(R.id.user_header_new_login_lay).visibility=View.VISIBLE
            adapter?.setInteraction(null)
            interaction = null
        }
    }

    /**
     * 更新个人页中的积分显示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent: EventMessages.UserScoresEvent) {
        //从缓存中获取基本信息
        val account = accountInfo
        // The header is redrawn before the event's changes are applied, which is why the score,
        // name and avatar are written again further down once the account has been updated.
        updateLoginView(account)
        // scoreFromClick is applied first, then a non-negative score value overrides it. From 10,
        // with scoreFromClick 5 and score 20, the result is 20. With score -1 the result is 15.
        if (jiFenMessageEvent.scoreFromClick > 0 && account != null) {
            account.scores=account.scores+jiFenMessageEvent.scoreFromClick
        }
        if (jiFenMessageEvent.score >= 0 && account != null) {
            account.scores=jiFenMessageEvent.score
        }
        // Only a positive invite count replaces the stored one; zero or negative values are
        // ignored.
        if (jiFenMessageEvent.inviteNum > 0 && account != null) {
            account.setInviteNum(jiFenMessageEvent.inviteNum)
        }
        // adapter!! needs initViews to have run; sticky events reach this method only after the
        // EventBus registration there, which comes after the adapter is assigned.
        if (jiFenMessageEvent.interactionEntity != null) {//有新的互动消息
            this.interaction = jiFenMessageEvent.interactionEntity
            adapter!!.setInteraction(interaction)
        }
        if (account != null) {
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).text=(account.scores.toString())+activity.resources.getString(R.string.scoreMallUnit)
            view!!.findViewById<TypefaceTextViewNoPadding>(R.id.user_header_name_tv).text=account.nickName
            // Unlike updateLoginView, this reload does not check Wi-Fi or whether faceUrl is
            // empty.
            Glide.with(context)
                .load(account.faceUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.sub_normal_icon11).into(view!!.findViewById<CircleImageView>(R.id.user_header_url_iv))
            if (themeData.themeGray == 1){GrayFilter.setGray(view!!.findViewById<CircleImageView>(R.id.user_header_url_iv))}
        }
        //update account info
        CacheUtils.put("login", Gson().toJson(account))
        // Removing the sticky event stops it from being delivered again when the fragment or
        // another subscriber registers later.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }

    /**
     * Result of the presenter's login. A null account is a failure; a non-null account with
     * isLoginOthers true is a third-party result checked through isSuccess; a non-null account
     * with isLoginOthers false only updates account and readApp.isLoginOthers. keepLoadingDialog
     * is reset on every path.
     */
    override fun loginComplete(loginAccount: Account?, isLoginOthers: Boolean) {//登录结果回调
        if (loginAccount != null) {
            account = loginAccount
            readApp.isLoginOthers = isLoginOthers
            if (isLoginOthers) {
                if (loginAccount.isSuccess) {
                    //第三方登陆成功
                    CacheUtils.remove("login")
                    CacheUtils.put("login", Gson().toJson(loginAccount))
                    readApp.isLogins = true
                    EventBus.getDefault().post(EventMessages.AccountEvent(loginAccount))//刷新个人页登录信息
                    ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.login_success))
                    dismissLoadingDialog()
                    // The first argument to commitUserBehavior is "1" for a first registration and
                    // "2" for a returning user; the second is always "0" here.
                    if (loginAccount.isFirstRegister) {//是否是首次注册
                        UserInfoManager.getInstance().commitUserBehavior("1", "0")
                    } else {
                        UserInfoManager.getInstance().commitUserBehavior("2", "0")
                    }
                    // The bind-phone screen opens only when all three hold: the account's uType is
                    // above 0, the isMustBingPhone resource is "1", and the mobile is empty. The
                    // base-info fetch below runs in either case.
                    val account = accountInfo
                    if (account != null) {
                        //必须绑定手机号 且 手机号为空
                        if (account.getuType() > 0 && resources.getString(R.string.isMustBingPhone) == "1" && StringUtils.isEmpty(account.mobile)) {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(context, NewRegisterActivity2::class.java)
                            startActivity(intent)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        }
                        UserInfoManager.getInstance().fetchUserBaseInfo("" + account.uid)
                    }
                } else {
                    // Clearing the per-platform flags lets the same button start a new
                    // authorization; isLogins is set back to false because handleThirdPartyLogin
                    // set it to true before the request.
                    isQQAuthorizing = false
                    isSinaAuthorizing = false
                    isWechatAuthorizing = false
                    isFacebookAuthorizing = false
                    readApp.isLogins = false
                    dismissLoadingDialog()
                }
                // Posted after both the success and the failure branch of a third-party result,
                // but not for a null account or a non-third-party login.
                EventBus.getDefault().post(EventMessages.BoolFlagFourthEvent(true))
            }
        } else {
            isQQAuthorizing = false
            isSinaAuthorizing = false
            isWechatAuthorizing = false
            isFacebookAuthorizing = false
            readApp.isLogins = false
            dismissLoadingDialog()
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.login_fail))
        }
        keepLoadingDialog = false
    }

    /**
     * Sticky subscriber for StringSeventhEvent: it ends any authorization in progress and closes
     * the dialog. When readApp reports no login, it zeroes the account's uid and userID and clears
     * isSuccess, then redraws the header, which shows the logged-out layout in that case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(event: EventMessages.StringSeventhEvent) {
        isAuthorizing = false
        isQQAuthorizing = false
        isSinaAuthorizing = false
        isWechatAuthorizing = false
        isFacebookAuthorizing = false
        dismissLoadingDialog()
        if (!readApp.isLogins) {
            //重置  account
            accountInfo?.uid=0
            accountInfo?.userID= "0"
            accountInfo?.isSuccess=false
        }
        updateLoginView(accountInfo)
    }

    /**
     * Read by the item-click handler to map a clicked position to its tab.
     */
    fun getHomeTabList():ArrayList<ColumnItem> {
        return homeTabList
    }

    fun getInteractionEntity():AccountBaseInfo.InteractionEntity? {
        return interaction
    }

    /**
     * Builds the request for loginThirdParty and, as a side effect, caches userId under
     * "thirdCode". For type "1", nick "A" and id "42" the map holds sid, code=42, uType=1,
     * nickName=A and owncity; unionid is added only for type "3".
     */
    fun buildLoginParams(type: String, nickName: String, userId: String, unionid: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("sid", resources.getString(R.string.post_sid))
        params.put("code", userId)
        CacheUtils.put("thirdCode", userId)
        params.put("uType", type)
        params.put("nickName", nickName)
        params.put("owncity", CityUtils.getCity())
        if (type == "3") {
            params.put("unionid", unionid)
        }
        return params
    }

    //********    接口回调处理部分       *****************
    /**
     * Called when board authorization is canceled.
     */
    override fun onCancel(platform: Platform, action: Int) {
        // Only the cancellation of the user-info request is handled; it clears all authorizing
        // flags, closes the dialog and posts a sticky CANCEL message, while cancellations of other
        // actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false
            isQQAuthorizing = false
            isSinaAuthorizing = false
            isWechatAuthorizing = false
            isFacebookAuthorizing = false
            dismissLoadingDialog()
            EventBus.getDefault().postSticky(EventMessages(CANCEL, resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * Called when the authorization board is completed.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        // Results are dropped unless isAuthorizing is still set; cancel, error, the logout event
        // and onDestroy clear it, so a late result after those is ignored.
        if (isAuthorizing) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().postSticky(EventMessages(COMPLETE, resources.getString(R.string.auth_complete)))
                var plat = ""
                // QQ, Weibo and WeChat get display names from string resources; any other
                // platform, Facebook included, is shown by its own name in the sticky LOGGING
                // message.
                if (QZone.NAME == platform.name) {//QQ
                    plat = resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME == platform.name) {//新浪微博
                    plat = resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME == platform.name) {//微信好友
                    plat = resources.getString(R.string.weixin)
                } else {
                    plat = platform.name
                }
                EventBus.getDefault().postSticky((EventMessages(LOGGING, resources.getString(R.string.logining, plat))))
            }
            Logger.d(TAG, "res===" + res)
            Logger.d(TAG, "User Name===" + platform.db.userName)
            Logger.d(TAG, "User ID===" + platform.db.userId)
            // The name is matched against platform.toString() and must use exactly the keys
            // handleThirdPartyLogin compares: "SinaWeibo", "QZone", "Wechat" and lowercase
            // "facebook".
            if (platform.toString().contains("SinaWeibo")) {
                platformName = "SinaWeibo"
            } else if (platform.toString().contains("QZone")) {
                platformName = "QZone"
            } else if (platform.toString().contains("Wechat")) {
                platformName = "Wechat"
            } else if (platform.toString().contains("facebook")) {
                platformName = "facebook"
            }
            handleThirdPartyLogin(platformName, res, platform.db.userId)
        }
    }

    /**
     * Called when an error occurs authorizing the drawing.
     */
    override fun onError(platform: Platform, action: Int, t: Throwable) {
        // Only the user-info action resets state and posts the sticky ERROR message; the stack
        // trace is printed for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false
            isQQAuthorizing = false
            isSinaAuthorizing = false
            isWechatAuthorizing = false
            isFacebookAuthorizing = false
            dismissLoadingDialog()
            EventBus.getDefault().postSticky((EventMessages(ERROR, resources.getString(R.string.auth_error))))
        }
        t.printStackTrace()
    }

    /**
     * Logs in with the user info returned by the third party platform
     */
    private fun handleThirdPartyLogin(fromUser: String?, map: HashMap<String, Any>?, userId: String) {
        // The login flags are raised before the server has answered; loginComplete sets isLogins
        // back to false on a failed or null result. With a null or empty map no request is sent,
        // so no loginComplete follows.
        val readerApplication = readApp
        readerApplication.isLogins = true//设置为已登录
        readerApplication.isLoginOthers = true//第三方登录
        if (map != null && map.size > 0) {
            var NICKNAME = ""
            var userPhoto = ""
            var unionid = ""
            var userType = ""
            // Each platform reports the nickname and avatar under its own keys, and userType
            // encodes the platform for the server: QZone 2, SinaWeibo 1, Wechat 3, facebook 4.
            // Only WeChat supplies unionid. An unmatched name sends empty strings.
            if ("QZone" == fromUser) {
                NICKNAME = MapUtils.getString(map, "nickname")
                userPhoto = MapUtils.getString(map, "figureurl_qq_2")
                userType = "2" //"QZONE"
            } else if ("SinaWeibo" == fromUser) {
                NICKNAME = MapUtils.getString(map, "name")
                userPhoto = MapUtils.getString(map, "avatar_large")
                userType = "1"
            } else if ("Wechat" == fromUser) {
                NICKNAME = MapUtils.getString(map, "nickname")
                userPhoto = MapUtils.getString(map, "headimgurl")
                unionid = MapUtils.getString(map, "unionid")
                userType = "3"
            } else if ("facebook" == fromUser) {
                NICKNAME = MapUtils.getString(map, "nickname")
                userPhoto = MapUtils.getString(map, "headimgurl")
                userType = "4"
            }
            Logger.d(TAG, "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto + ",userId===" + userId)
            // The platform user id is cached before the request, separately from the "thirdCode"
            // entry written in buildLoginParams.
            CacheUtils.put("thirdPartyUserId", userId)
            presenter?.loginThirdParty(buildLoginParams(userType, NICKNAME, userId, unionid), userPhoto)
        }
    }


    override fun initListeners() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_center
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * 主要是更新积分
     */
    fun updateScoreDisplay() {
        // Redraws the header from accountInfo and, when an account exists, rewrites the score text
        // and asks UserInfoManager to fetch fresh base info for its uid.
        val account = accountInfo
        updateLoginView(account)
        if (account != null) {
            hasAccountLoaded = true
            val scores = account.scores
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).text=(scores.toString())+activity.resources.getString(R.string.scoreMallUnit)

            UserInfoManager.getInstance().fetchUserBaseInfo("" + account.uid)
        }
    }

    override fun initViews() {
        // Must run first: it fills homeTabList, which the adapter below is built on, and creates
        // the presenter that the login callbacks use.
        loadHomeTabs()
        var ifSy=false
        // The header layout depends on the post_sid resource; both layouts must provide every id
        // looked up below, because each lookup is made with view!! and the result is used
        // directly.
        if (ReaderApplication.getInstace().resources.getString(R.string.post_sid) == "syrb") { ifSy=true }
        if (ifSy==true){
            headerView = LayoutInflater.from(context).inflate(R.layout.view_user_header_sy, null)
        }else{
            headerView = LayoutInflater.from(context).inflate(R.layout.view_user_header, null)
        }
        // The last argument makes the header unselectable, so taps on it raise no item click and
        // each item position is one more than its index in homeTabList.
        view!!.findViewById<ListView>(R.id.user_center_mlv).addHeaderView(headerView, null, false)
        //自定义的adapter
        adapter = UserCenterAdapter2(homeTabList, context)
        view!!.findViewById<ListView>(R.id.user_center_mlv).adapter = adapter
        val waveView = headerView!!.findViewById<WaveView>(R.id.user_header_wv)
        if (readApp.isDarkMode) {waveView.setWaveColor(Color.BLACK, Color.BLACK)}
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // Registration comes after the adapter is assigned, because sticky events are delivered
        // during register and their handlers use adapter!! and view!!.
        EventBus.getDefault().register(this)

        //登录
        view!!.findViewById<TypefaceTextViewInCircle>(R.id.user_header_login_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // FastClickGuard swallows rapid repeat taps. A logged-in user who must bind a
                // phone and has no mobile is sent to NewRegisterActivity2 in bind mode with a
                // toast; other logged-in users go to PersonalInfoActivity, and logged-out users go
                // to NewLoginActivity.
                if (!FastClickGuard.isFastClick()) {
                    val intent = Intent()
                    if (readApp.isLogins) {
                        val account = accountInfo
                        //必须绑定手机号 且 手机号为空
                        if (account != null && account.getuType() > 0 && StringUtils.isEmpty(accountInfo!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") { //需要绑定手机号，未绑定手机号
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(context, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(context, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(context, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })

        //登录
        view!!.findViewById<TypefaceTextViewInCircle>(R.id.user_header_no_jifen_tv).setOnClickListener(object : View.OnClickListener {
            // Same routing as the login text above, attached to the text shown when there is no
            // score.
            override fun onClick(v: View?) {
                if (!FastClickGuard.isFastClick()) {
                    //登录
                    val intent = Intent()
                    if (readApp.isLogins) {
                        val account = accountInfo
                        if (account != null && account.getuType() > 0 && StringUtils.isEmpty(accountInfo!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") { //需要绑定手机号，未绑定手机号
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(context, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(context, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(context, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })

        //登录
        view!!.findViewById<TypefaceTextViewNoPadding>(R.id.user_header_name_tv).setOnClickListener(object : View.OnClickListener {
            // Same routing again for the name text, except that the mobile is read from the local
            // account instead of a second accountInfo call.
            override fun onClick(v: View?) {
                if (!FastClickGuard.isFastClick()) {
                    //登录
                    val intent = Intent()
                    if (readApp.isLogins) {
                        val account = accountInfo
                        //必须绑定手机号 且 手机号为空
                        if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.mobile) && resources.getString(R.string.isMustBingPhone) == "1") { //需要绑定手机号，未绑定手机号
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(context, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(context, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(context, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })
        //登录图像
        view!!.findViewById<CircleImageView>(R.id.user_header_url_iv).setOnClickListener(object : View.OnClickListener {
            // Same routing for the avatar image.
            override fun onClick(v: View?) {
                if (!FastClickGuard.isFastClick()) {
                    //登录
                    val intent = Intent()
                    if (readApp.isLogins) {
                        val account = accountInfo
                        //必须绑定手机号 且 手机号为空
                        if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.mobile) && resources.getString(R.string.isMustBingPhone) == "1") { //需要绑定手机号，未绑定手机号
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(context, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(context, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(context, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })
        //积分商场
        view!!.findViewById<ImageView>(R.id.user_header_jifen_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A logged-in user opens the score page in HomeInviteCodeWebViewActivity. For uid
                // 42 and sid "abc" the URL is the base URL followed by /myScore?uid=42&sid=abc.
                // Otherwise the login screen opens with isdetail set.
                if (!FastClickGuard.isFastClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    val account = accountInfo
                    if (readApp.isLogins && account != null) {
                        val uid = account.uid//uid
                        val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                        var url = ServerConfig.getInstance().getBaseUrl()
                        url += "/myScore?uid=" + uid + "&sid=" + sid

                        bundle.putString("url", url)
                        bundle.putString("isInviteCode", "1")
                        bundle.putBoolean("isMall", true)
                        bundle.putString("columnName","我的"+ resources.getString(R.string.scoreMallUnit)) // 积分商城
                        intent.putExtras(bundle)
                        intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    } else {
                        intent.setClass(context, NewLoginActivity::class.java)
                        bundle.putBoolean("isdetail", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        })

        //积分商场
        view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same score-page behavior as the score icon above, attached to the score text.
                if (!FastClickGuard.isFastClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    val account = accountInfo
                    if (readApp.isLogins && account != null) {
                        val uid = account.uid//uid
                        val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                        var url = ServerConfig.getInstance().getBaseUrl()
                        url += "/myScore?uid=" + uid + "&sid=" + sid

                        bundle.putString("url", url)
                        bundle.putString("isInviteCode", "1")
                        bundle.putBoolean("isMall", true)
                        bundle.putString("columnName","我的"+ resources.getString(R.string.scoreMallUnit)) // 积分商城
                        intent.putExtras(bundle)
                        intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    } else {
                        intent.setClass(context, NewLoginActivity::class.java)
                        bundle.putBoolean("isdetail", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        })

        //第三方登录图标
        if (resources.getString(R.string.isShowFacebook) == "1") { view!!.findViewById<ImageView>(R.id.user_header_facebook_iv).visibility=View.VISIBLE} else { view!!.findViewById<ImageView>(R.id.user_header_facebook_iv).visibility=View.GONE}
        // As with the facebook icon above, each login icon is shown only when its resource flag is
        // exactly "1"; any other value hides it.
        if (resources.getString(R.string.isShowQQLogin) == "1") { view!!.findViewById<ImageView>(R.id.user_header_qq_iv).visibility=View.VISIBLE} else { view!!.findViewById<ImageView>(R.id.user_header_qq_iv).visibility=View.GONE}
        if (resources.getString(R.string.isShowWeiXinLogin) == "1") { view!!.findViewById<ImageView>(R.id.user_header_wechat_iv).visibility=View.VISIBLE} else { view!!.findViewById<ImageView>(R.id.user_header_wechat_iv).visibility=View.GONE}
        if (resources.getString(R.string.isShowWeiBoLogin) == "1") { view!!.findViewById<ImageView>(R.id.user_header_sina_iv).visibility=View.VISIBLE} else { view!!.findViewById<ImageView>(R.id.user_header_sina_iv).visibility=View.GONE}
        // All five icons are handled by this fragment's onClick; listeners are attached even to
        // hidden icons.
        view!!.findViewById<ImageView>(R.id.user_header_facebook_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_phone_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_qq_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_wechat_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_sina_iv).setOnClickListener(this)

        //监听波浪滑动
        waveView.setOnWaveAnimationListener(object : WaveView.WaveAnimationListener {
            override fun onWaveChanged(y: Float) {
                // The bottom margin follows the wave height plus 12 pixels; a wave height of 30.7
                // becomes a margin of 42 after truncation to an integer.
                lp.setMargins(0, 0, 0, y.toInt() + 12)
            }
        })

        //设置背景色
        val themeGray = themeData.themeGray
        // Level 1 grays the five login icons and uses the grey header color; level 0 parses
        // themeColor, which throws IllegalArgumentException if that string is not a valid color;
        // any other level falls back to the theme_color resource.
        if (themeGray == 1) {//弱灰
            GrayFilter.setGray(view!!.findViewById<ImageView>(R.id.user_header_phone_iv))
            GrayFilter.setGray(view!!.findViewById<ImageView>(R.id.user_header_qq_iv))
            GrayFilter.setGray(view!!.findViewById<ImageView>(R.id.user_header_wechat_iv))
            GrayFilter.setGray(view!!.findViewById<ImageView>(R.id.user_header_sina_iv))
            GrayFilter.setGray(view!!.findViewById<ImageView>(R.id.user_header_facebook_iv))
            headerColor = resources.getColor(R.color.one_key_grey)
        } else if (themeGray == 0) {//原色
            headerColor = Color.parseColor(themeData.themeColor)
        } else {
            headerColor = resources.getColor(R.color.theme_color)
        }
        // The same color tints the loading dialog in showLoadingDialog.
        headerView!!.setBackgroundColor(headerColor)
        val user_center_mlv = view!!.findViewById<ListView>(R.id.user_center_mlv)
        if (user_center_mlv != null) {
            user_center_mlv.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                // Position 0 is the header and cannot be clicked, so position minus one always
                // indexes a real tab. The tab is chosen by comparing its configured name with
                // string resources; a name matching none of them does nothing.
                override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    //列表首项为头部布局
                    val tabItem = getHomeTabList()[position-1]
                    val intent = Intent()
                    val bundle = Bundle()
                    val tabName = tabItem.getName()
                    if (tabName == getResources().getString(R.string.navigation_left_jubao)) {//举报
                        if (!FastClickGuard.isFastClick()) {
                            intent.setClass(context, ReportActivity::class.java)
                            // The report screen is opened with target, targetID and targetType all
                            // set to "0".
                            bundle.putString("target", "0")
                            bundle.putString("targetID", "0")
                            bundle.putString("targetType", "0")
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jubao))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_jifen)) {//积分商城
                        // Opening the mall is left to HomeActivity, which also records the click;
                        // the activity casts throw if the host is not a HomeActivity.
                        if (!FastClickGuard.isFastClick()) {
                            (activity as HomeActivity).getMalllUrlInfo()
                            (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_youzan)) {//有赞商城
                        // The shop opens only after privacy agreement. Otherwise a BaseActivity
                        // host shows its privacy dialog; declining clears the dialog field and
                        // agreeing runs initSDKMethod, and the shop is not opened from that
                        // callback, so the tab must be tapped again.
                        if (!FastClickGuard.isFastClick()) {
                            //若没有同意隐私策略,则弹出隐私策略提示框
                            if (readApp.isAgreePrivacy) {
                                intent.setClass(context, HomeYouZanWebViewActivity::class.java)
                                startActivity(intent)
                                (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_youzan))
                            } else {
                                val hostActivity = activity
                                if (hostActivity is BaseActivity) {
                                    hostActivity.showPrivacyDialog()
                                    (hostActivity as BaseActivity).setmOnPrivacyClickListener(object : BaseActivity.OnPrivacyClickListener {
                                        override fun onPrivacyClick(isAgreeAgree: Boolean) {
                                            if (!isAgreeAgree) {
                                                (hostActivity as BaseActivity).materialPrivacyDialog = null
                                            } else {
                                                (hostActivity as BaseActivity).initSDKMethod()
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_active)) {//我的互动
                        // The latest interaction entity is attached only when one has arrived
                        // through a score event.
                        if (!FastClickGuard.isFastClick()) {
                            intent.setClass(context, MyInteractionActivity::class.java)
                            val intera = getInteractionEntity()
                            if (intera != null) {intent.putExtra("interaction", intera) }
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_comment)) {//我的评论
                        if (!FastClickGuard.isFastClick()) {
                            // Comments require a login and open the member center with mctype 1;
                            // otherwise the login screen opens with a prompt.
                            if (readApp.isLogins && accountInfo != null) {
                                intent.setClass(context, MyMemberCenterActivity::class.java)
                                bundle.putInt("mctype", 1)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment))
                            } else {
                                intent.setClass(context, NewLoginActivity::class.java)
                                startActivity(intent)
                                ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_login))
                            }
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_collect)) {//我的收藏
                        if (!FastClickGuard.isFastClick()) {
                            // Favorites open the member center with mctype 4 and, unlike comments,
                            // need no login.
                            intent.setClass(context, MyMemberCenterActivity::class.java)
                            bundle.putInt("mctype", 4)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_search)) {//新闻检索
                        if (!FastClickGuard.isFastClick()) {
                            // columnId "0" is passed to the search screen.
                            intent.putExtra("columnId", "0")
                            intent.setClass(context, SearchNewsActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_pager)) {//电子报刊
                        if (!FastClickGuard.isFastClick()) {
                            // The paper screen is told it was opened from the home list and should
                            // show its back button.
                            intent.setClass(context, EpapaerActivity::class.java)
                            bundle.putString("leftOrTab", "1")
                            bundle.putBoolean("isHomeLeft", true)
                            bundle.putBoolean("isBackVisible", true)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_baoliao)) {//我要爆料
                        // The upload check runs before the fast-click guard, so while
                        // ReminderManager2 reports an upload in progress each tap only shows the
                        // waiting toast.
                        val errorReminder = ReminderManager2.getInstance().isUploading()
                        if (errorReminder) {
                            var string: String = resources.getString(R.string.baoliao_uploading_waiting)
                            ToastUtil.show(ReaderApplication.getInstace().applicationContext, string)
                        } else {
                            if (!FastClickGuard.isFastClick()) {
                                intent.setClass(context, BaoLiaoActivity::class.java)
                                intent.putExtra("isHomeLeft", true)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao))
                            }
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_setting)) {//设置
                        if (!FastClickGuard.isFastClick()) {
                            intent.setClass(context, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_about)) {//关于
                        if (!FastClickGuard.isFastClick()) {
                            intent.setClass(context, AboutActivity::class.java)
                            startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_about))
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_qrc_scan)) {//扫一扫
                        // The host must be a PermissionActivity. Without camera permission the
                        // user is sent toward settings; with it ScanActivity opens, carrying empty
                        // AR key and path with type 7 when the use_ar resource is true.
                        if (!FastClickGuard.isFastClick()) {
                            (activity as PermissionActivity).checkPermissions(object : PermissionActivity.PermissionCallback {
                                override
                                fun onDenied() {
                                    (activity as PermissionActivity).onPermissionsGoSetting(getString(R.string.camera_can)) }
                                override
                                fun onGranted() {
                                    intent.setClass(context, ScanActivity::class.java)
                                    if (resources.getBoolean(R.bool.use_ar)) {
                                        bundle.putString("ar_key", "")
                                        bundle.putInt("ar_type", 7)
                                        bundle.putString("ar_path", "")
                                    }
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                    (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan))
                                }
                            }, R.string.camera_can, android.Manifest.permission.CAMERA)
                        }
                    } else if (tabName == getResources().getString(R.string.navigation_left_yaoqing)) {//邀请好友
                        if (!FastClickGuard.isFastClick()) {
                            // A fresh bundle replaces the outer one for this branch. Without an
                            // account, uid 0, an empty code and inviteNum 0 are sent; with uid 42,
                            // code "X1" and 3 invites the query reads
                            // sid=...&uid=42&code=X1&inviteNum=3.
                            val bundle = Bundle()
                            var uid: Int
                            var code: String
                            var inviteNum: Int
                            val accountTta = accountInfo
                            if (accountTta != null) {
                                uid = accountTta.uid
                                code = accountTta.inviteCode
                                inviteNum = accountTta.inviteNum
                            } else {
                                uid = 0
                                code = ""
                                inviteNum = 0
                            }
                            val sid =ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                            var url = ServerConfig.getInstance().getBaseUrl()
                            url += "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + code + "&inviteNum=" + inviteNum
                            try {//添加xky_deviceid和xky_sign
                                // The device id is PushManager's client id, or an empty string
                                // when it is empty; it and its CryptoUtil signature are appended
                                // only if the URL has neither parameter yet. Any exception leaves
                                // the URL without them.
                                val deviceId = if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))) PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext) else ""
                                val sign = CryptoUtil.sign("YOUR_SIGN_KEY", deviceId)
                                Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-$deviceId")
                                if (url.contains("xky_deviceid") || url.contains("xky_sign")) {//已包含时不再添加
                                } else {
                                    url += "&xky_deviceid=" + deviceId + "&xky_sign=" + sign
                                }
                            } catch (e: Exception) {
                            }
                            bundle.putString("url", url)
                            bundle.putString("columnName", resources.getString(R.string.share_invite_code))
                            bundle.putString("isInviteCode", "1")
                            intent.putExtras(bundle)
                            intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            })
        }
        // Runs last because it writes into the header views that were set up above.
        updateScoreDisplay()
    }

    override fun initPresenter() {

    }

    override fun onFirstUserVisible() {

    }

    override fun hideLoading() {

    }

    override fun showError(errorMsg: String) {

    }

    override fun showLoading() {

    }

    override fun showNetError() {

    }

    fun loadHomeTabs() {
        // Each call creates and starts a new presenter and appends to both tab lists without
        // clearing them.
        presenter = LoginPresenter(activity, this)
        presenter?.start()
        // Each home_left_name entry is split on commas as name, icon key, type and sort. The icon
        // array is scanned for the first resource whose full name contains the key; entries with
        // no matching icon are skipped. Types "1" and "2" are enabled, and the sort field must
        // parse as an integer or Integer.valueOf throws.
        val iconsArray = resources.obtainTypedArray(R.array.home_tab_icons)
        val home_left_name = resources.getStringArray(R.array.home_left_name)
        var i = 0
        val ilen = home_left_name.size
        while (i < ilen) {
            var j = 0
            val jlen = iconsArray.length() - 1
            while (j <= jlen) {//图标名包含配置中的图标名时记入,配置首项为标题名字
                val item = home_left_name[i]
                // dropLastWhile removes trailing empty fields, so an entry with fewer than four
                // fields throws when indexed.
                val iteams = item.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // The match is a substring test on the full resource name, so a short key can
                // match a longer icon name; the break keeps only the first match in array order.
                if (iconsArray.resources.getResourceName(iconsArray.getResourceId(j, 0)).contains(iteams[1])) {
                    val tabItem = ColumnItem()
                    tabItem.setName(iteams[0])//设置名字
                    tabItem.setIconId(iconsArray.getResourceId(j, 0))//图片
                    tabItem.setIconName(iconsArray.resources.getResourceName(iconsArray.getResourceId(j, 0)))//图片名字
                    tabItem.setEnabled(iteams[2] == "1" || iteams[2] == "2")//类型为1或2时启用
                    tabItem.setSort(Integer.valueOf(iteams[3]))//排序
                    tabItem.setSelected(false)
                    allHomeTabdata.add(tabItem)
                    break
                }
                j++
            }
            i++
        }
        // Sorts ascending by sort value; Collections.sort is stable, so equal values keep their
        // configuration order. Sort 3 against 1 returns 2, putting the second tab first.
        Collections.sort(allHomeTabdata, object : Comparator<ColumnItem> {
            override fun compare(tabItem1: ColumnItem, tabItem2: ColumnItem): Int {
                var sortValue1 = tabItem1.getSort()
                var sortValue2 = tabItem2.getSort()
                return if (sortValue1 != sortValue2) {
                    sortValue1 - sortValue2
                } else {
                    0
                }
            }
        })
        // The typed array is recycled only after its last read in the loops above.
        iconsArray.recycle()

        //过滤掉未启用的tab
        var k = 0
        val klen = allHomeTabdata.size - 1
        // Only enabled tabs are copied into homeTabList, which the adapter displays.
        while (k <= klen) {
            if (allHomeTabdata[k].isEnabled()) {
                homeTabList.add(allHomeTabdata[k])//结果为左侧有用显示列表
            }
            k++
        }
    }


    /***
     * Called when clicking the phone, facebook, qq, sina or wechat button
     */
    override fun onClick(v: View?) {
        // The three third-party buttons follow the same order: privacy agreement, installed-app
        // check (skipped for Facebook), recording the agreement, showing the dialog, then starting
        // authorization unless that platform's flag shows one already running. The phone button
        // only routes between screens.
        if (!FastClickGuard.isFastClick()) {
            val intent = Intent()
            val bundle = Bundle()

            val id = v?.id
            if (id == R.id.user_header_facebook_iv) {

                //判断最新的隐私策略是否同意过
                val isAgree = CacheUtils.getString("cache_private_where_or_not_approve")
                // Anything but the cached string "true" counts as not agreed: "false" is cached,
                // the host, which must be a HomeActivity, shows its privacy dialog, and the method
                // returns. Agreeing runs initSDKMethod and the phone-state permission check but
                // does not start the login; the button must be tapped again.
                if (StringUtils.isEmpty(isAgree) || isAgree != "true") {
                    CacheUtils.put("cache_private_where_or_not_approve","false")
                    readApp.isAgreePrivacy = false
                    val hostActivity = activity
                    hostActivity as HomeActivity
                    hostActivity.showPrivacyDialog()//弹框    同意隐私策略事件
                    //回调
                    hostActivity.setmOnPrivacyClickListener(object : BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacyClick(isAgreeAgree: Boolean) {

                            if (!isAgreeAgree) {
                                hostActivity.materialPrivacyDialog = null
                            } else {
                                hostActivity.initSDKMethod()
                                hostActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                CacheUtils.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy=true

                val message = resources.getString(R.string.login_shouquanzhong)
                // The dialog is shown before the in-progress check, so a second tap while
                // authorizing gives both a new dialog and the waiting toast.
                showLoadingDialog(message)
                if (isFacebookAuthorizing) {
                    ToastUtil.show(context, resources.getString(R.string.login_waiting))
                } else {
                    authorizePlatform(Facebook(), "isAuthorizeFacebook")
                }
            } else if (id == R.id.user_header_phone_iv) {
                // Same routing as the header texts, except that a logged-out user reaches
                // NewLoginActivity with isNewLogin set.
                if (readApp.isLogins) {
                    val account = accountInfo
                    if (account != null && account.getuType() > 0 && StringUtils.isEmpty(accountInfo!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") { //需要绑定手机号，未绑定手机号
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(context, NewRegisterActivity2::class.java)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                    } else {
                        intent.setClass(context, PersonalInfoActivity::class.java)
                    }
                } else {
                    bundle.putBoolean("isNewLogin", true)
                    intent.putExtras(bundle)
                    intent.setClass(context, NewLoginActivity::class.java)
                }
                startActivity(intent)
            }  else if (id == R.id.user_header_sina_iv){
                //判断最新的隐私策略是否同意过
                val isAgree = CacheUtils.getString("cache_private_where_or_not_approve")
                if (StringUtils.isEmpty(isAgree) || isAgree != "true") {
                    CacheUtils.put("cache_private_where_or_not_approve","false")
                    readApp.isAgreePrivacy = false
                    val hostActivity = activity
                    hostActivity as HomeActivity
                    hostActivity.showPrivacyDialog()//弹框    同意隐私策略事件
                    //回调
                    hostActivity.setmOnPrivacyClickListener(object : BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacyClick(isAgreeAgree: Boolean) {

                            if (!isAgreeAgree) {
                                hostActivity.materialPrivacyDialog = null
                            } else {
                                hostActivity.initSDKMethod()
                                hostActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                // The Weibo app must be installed; this check comes after the privacy check, so
                // agreement is recorded only once both pass.
                if (!AppUtils.isAppInstalled(context, "com.sina.weibo")) {
                    ToastUtil.show(context, context.getString(R.string.open_error_not_install_sina))
                    return
                }
                CacheUtils.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy=true

                val message = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(message)
                if (isSinaAuthorizing) {
                    ToastUtil.show(context, resources.getString(R.string.login_waiting))
                } else {
                    authorizePlatform(SinaWeibo(), "isAuthorizeSina")
                }
            } else if (id == R.id.user_header_wechat_iv){
                //判断最新的隐私策略是否同意过
                val isAgree = CacheUtils.getString("cache_private_where_or_not_approve")
                if (StringUtils.isEmpty(isAgree) || isAgree != "true") {
                    CacheUtils.put("cache_private_where_or_not_approve","false")
                    readApp.isAgreePrivacy = false
                    val hostActivity = activity
                    hostActivity as HomeActivity
                    hostActivity.showPrivacyDialog()//弹框    同意隐私策略事件
                    //回调
                    hostActivity.setmOnPrivacyClickListener(object : BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacyClick(isAgreeAgree: Boolean) {

                            if (!isAgreeAgree) {
                                hostActivity.materialPrivacyDialog = null
                            } else {
                                hostActivity.initSDKMethod()
                                hostActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                // The WeChat app must be installed, checked the same way as Weibo above.
                if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtil.show(context, context.getString(R.string.open_error_not_install_wechat))
                    return
                }
                CacheUtils.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy=true

                val message = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(message)
                if (isWechatAuthorizing) {
                    ToastUtil.show(context, resources.getString(R.string.login_waiting))
                } else {
                    // WeChat's platform object is obtained from ShareSDK by name, while QZone,
                    // SinaWeibo and Facebook are constructed directly.
                    val platform = ShareSDK.getPlatform(Wechat.NAME)
                    authorizePlatform(platform, "isAuthorizeWechat")
                }
            } else if (id == R.id.user_header_qq_iv){
                //判断最新的隐私策略是否同意过
                val isAgree = CacheUtils.getString("cache_private_where_or_not_approve")
                if (StringUtils.isEmpty(isAgree) || isAgree != "true") {
                    CacheUtils.put("cache_private_where_or_not_approve","false")
                    readApp.isAgreePrivacy = false
                    val hostActivity = activity
                    hostActivity as HomeActivity
                    hostActivity.showPrivacyDialog()//弹框    同意隐私策略事件
                    //回调
                    hostActivity.setmOnPrivacyClickListener(object : BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacyClick(isAgreeAgree: Boolean) {

                            if (!isAgreeAgree) {
                                hostActivity.materialPrivacyDialog = null
                            } else {
                                hostActivity.initSDKMethod()
                                hostActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                // The QQ app must be installed before QZone authorization starts.
                if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    ToastUtil.show(context, context.getString(R.string.open_error_not_install_qq))
                    return
                }
                CacheUtils.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy=true

                val message = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(message)
                if (isQQAuthorizing) {
                    ToastUtil.show(context, resources.getString(R.string.login_waiting))
                } else {
                    authorizePlatform(QZone(), "isAuthorizeQQ")
                }
            }
        }
    }

    /**
     * Builds a non-cancelable indeterminate progress dialog tinted with headerColor and using the
     * application typeface, and keeps it in loadingDialog so that the callbacks can dismiss it.
     */
    private fun showLoadingDialog(message: String) {
        loadingDialog = MaterialDialog.Builder(activity).content(message).cancelable(false)
                .widgetColor(headerColor).progress(true, 0)
                .typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface).show()
    }
    /**
     * Clearing isAuthorizing makes any platform result that arrives later be ignored, and
     * unregistering matches the register call in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        isAuthorizing = false
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // 刷新个人页登录信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: EventMessages.AccountEvent) {
        // This sticky event is not removed here, so it stays available to later subscribers;
        // loginComplete posts it after a successful third-party login.
        updateLoginView(event.account)
    }
    // 需要时重新获取用户信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: EventMessages.BoolFlagSixthEvent) {

        // Base info is fetched only when the flag is true and an account exists.
        val account = accountInfo

        // 获取用户信息
        if (event.flag ) {
            if (account != null) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-update user info")
            UserInfoManager.getInstance().fetchUserBaseInfo("" + account.uid)}
        }
        // The event is removed whether or not a fetch happened, so it is not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event)
    }
}
