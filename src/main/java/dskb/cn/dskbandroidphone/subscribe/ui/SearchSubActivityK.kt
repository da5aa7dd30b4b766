/*
 * Activity that searches subscription columns and lets the user follow or unfollow a result. A
 * query typed into sub_more_search_tv is sent through SearchSubPresenter together with cid and
 * uid, either from the keyboard search action or from the search icon. The JSON reply arrives in
 * searchSubColumnsView, which turns each column into a string map in dataList for
 * SubRecommendListAdapter. Follow requests come in as a sticky BoolStringThirdEvent, which sets
 * selectId and type. After login and phone-binding checks, subColFollow sends the request through
 * SubFollowPresenter. EventBus must be registered in initViews before any of these events can
 * reach the activity, and it is unregistered in onDestroy.
 */
package dskb.cn.dskbandroidphone.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.igexin.sdk.PushManager
import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtil

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2
import dskb.cn.dskbandroidphone.subscribe.view.LoadView
import dskb.cn.dskbandroidphone.subscribe.view.SearchSubView
import dskb.cn.dskbandroidphone.presenter2.SearchSubPresenter
import dskb.cn.dskbandroidphone.presenter2.SubFollowPresenter
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendListAdapter
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.SearchSubscribeBean
import dskb.cn.dskbandroidphone.util.EditTextUtils
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.SoftInputManager
import dskb.cn.dskbandroidphone.util.StringUtils

import kotlinx.android.synthetic.main.fragment_sub_more.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the load view, the search view and the editor action listener, so the presenters and the
 * adapter all receive this same instance.
 */
class SearchSubActivityK : BaseActivity(), LoadView, SearchSubView, TextView.OnEditorActionListener{
    /**
     * isAdd and type record the last follow or unfollow request. type is "1" for follow and "0"
     * for unfollow. isSubFol becomes true after any successful follow call and makes onDestroy
     * post a refresh event.
     */
    var isAdd=false;
    var isSubFol=false;
    var softInputManager: SoftInputManager?= null
    var subSearchImlK: SearchSubPresenter?=null
    var subFollowImlK: SubFollowPresenter?=null
    var adapter: SubRecommendListAdapter?= null
    var dialogColor=0
    var uid=""
    var cid: String?=""
    var selectId=""
    var type="1"
    /**
     * Blocks a second follow request while one is pending. It is cleared in subRecAddEV and
     * reopened by the subscribe callback.
     */
    var clickState=true
    /**
     * Each row uses the keys id, url, name, context, state and columnStyle. state holds the text
     * "true" or "false".
     */
    var dataList=ArrayList<HashMap<String, String>>()
    var  subSearchBean=SearchSubscribeBean()
    var subFolBean=FolSubscribeBean()
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    override fun shouldShowToolbar(): Boolean {
        // The safe call does nothing while softInputManager is still null, which is the case until
        // initData attaches it.
        softInputManager?.hide()
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.MyAppTheme
    }
    override fun getToolbarTitleText(): String? {
        return  resources.getString(R.string.sub_search_title)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun handleIntentExtras(extras: Bundle?) {
        // If the "cid" extra is missing, cid becomes null, and no search request is ever sent.
        cid=extras?.getString("cid")
    }

    override fun initViews() {
        // Registering here delivers any pending sticky events of the three subscribed types
        // straight away, so those handlers can run during setup.
        EventBus.getDefault().register(this)
        if (themeData.themeGray == 1) {
            dialogColor =  getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray==0) {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
            // string.
            dialogColor =  Color.parseColor(themeData.themeColor);
        }else{
            dialogColor =getResources().getColor(R.color.theme_color);
        }
// 修改顶部状态栏的颜色
        if (DeviceUtils.canSetStatusBarColor()) {
            // FLAG_TRANSLUCENT_STATUS ends up cleared. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
            // for statusBarColor to take effect. Only themeGray 0 parses themeColor here, and
            // any other value falls back to theme_color.
            with(this.getWindow()) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (themeData.themeGray == 1) {
                    statusBarColor = this@SearchSubActivityK.resources.getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    statusBarColor = Color.parseColor(themeData.themeColor);
                } else {
                    statusBarColor = this@SearchSubActivityK.resources.getColor(R.color.theme_color);
                }
            }
        }
    }

    override fun initData() {
        // An empty uid means no account is signed in. The uid value is read again before each
        // search or follow request.
        uid=if (accountInfo != null) {
            accountInfo!!.uid.toString() + ""
        } else {
            ""
        }
        softInputManager = SoftInputManager.attach(sub_more_search_tv)
        sub_more_search_tv.setOnEditorActionListener(this)
        EditTextUtils.setCursorColor(sub_more_search_tv, dialogColor)
        if (DeviceUtils.canAutoShowSoftInput()) {
            sub_more_search_tv.post {
                sub_more_search_tv.requestFocus()
                softInputManager?.show()
            }
        }
        // This click runs before the listener below is attached, so it does not hide layout_error.
        sub_more_search_tv.performClick()
        sub_more_search_tv.setOnClickListener {
            layout_error.visibility = View.GONE
        }
        subSearchImlK= SearchSubPresenter(this)
        adapter= SubRecommendListAdapter(dataList,this,this)
        sub_more_lv.adapter=adapter
        sub_more_search_iv.setOnClickListener {
            if(softInputManager!=null) softInputManager?.hide()
            if(sub_more_search_tv.text.toString()=="") return@setOnClickListener
            // A search needs both a non-empty query and a non-empty cid. Otherwise the click only
            // hides the keyboard.
            if(cid != null && !cid.equals("")){
                subSearchImlK?.loadSearchSubColumns(cid!!, uid,sub_more_search_tv.text.toString())
            }
        }
    }

    /**
     * The refresh event is posted only if a follow call succeeded during this screen's lifetime.
     * It carries the last type.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isSubFol) {
            EventBus.getDefault().post(EventMessages.StringBoolEvent(type, true))
        }
        EventBus.getDefault().unregister(this)

    }

    /**
     * The loading and network callbacks are empty, so these states leave the screen unchanged.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    fun showException(msg: String?) {
    }

    override fun showError(errorMsg: String?) {

    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    /**
     * Returning true consumes the search action. Any other action ID returns false and keeps its
     * default handling.
     */
    override fun onEditorAction(textView: TextView?, id: Int, event: KeyEvent?): Boolean {
        if(id== EditorInfo.IME_ACTION_SEARCH){
            // dataList is cleared even when the query turns out to be empty. The adapter is
            // notified right away.
            dataList.clear()
            adapter?.notifyDataSetChanged()

            softInputManager?.hide()
            if(sub_more_search_tv.text.toString()=="") return true
            if(cid != null && !cid.equals("")){
                subSearchImlK?.loadSearchSubColumns(cid!!, uid,sub_more_search_tv.text.toString())
            }
            return true
        }
        return false
    }

    /**
     * Handles three outcomes. A non-empty successful reply with columns fills the list. A
     * successful reply without columns shows the error layout. A reply marked unsuccessful, or an
     * empty string, shows the error layout with a message.
     */
    override fun searchSubColumnsView(str: String) {
        if (str != "") {
            subSearchBean =SearchSubscribeBean.objectFromData(str)
            if(subSearchBean!=null){
                if(subSearchBean.isSuccess){
                    // The old rows are cleared before the new ones are added, so a repeated search
                    // replaces the list instead of appending to it.
                    dataList.clear()
                    if (subSearchBean.subCols != null && subSearchBean.subCols.size > 0) {
                        for (bean: SearchSubscribeBean.SubColsBean in subSearchBean.subCols) {
                            val map = HashMap<String, String>()
                            // Concatenating with "" turns each value into text, and a null becomes
                            // "null". For example, columnID 12 gives "12", and isIsSubscribed true
                            // gives "true", which subFreshRecState later toggles.
                            map.put("id", "" + bean.columnID)
                            map.put("url", "" + bean.imgUrl)
                            map.put("name", "" + bean.columnName)
                            map.put("context", "" + bean.description)
                            map.put("state", "" + bean.isIsSubscribed)
                            map.put("columnStyle",bean.columnStyle)
                            dataList.add(map)
                        }

                        adapter?.notifyDataSetChanged()
                        layout_error.visibility = View.GONE
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.VISIBLE
                    } else {
                        layout_error.visibility = View.VISIBLE
                        if (themeData.themeGray == 1) {
                            // In the grey theme, saturation 0 makes the error image greyscale to
                            // match the rest of the UI.
                            val cm = ColorMatrix()
                            cm.setSaturation(0f)
                            view_error_iv.colorFilter=ColorMatrixColorFilter(cm)
                        }
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.GONE
                        ToastUtil.show(getApplicationContext(), "暂无相关订阅号信息!")
                    }
                }else {
                    layout_error.visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {
                        val cm = ColorMatrix()
                        cm.setSaturation(0f)
                        view_error_iv.colorFilter=ColorMatrixColorFilter(cm)
                    }
                    view_error_tv.setText(getResources().getString(R.string.sub_search_no_data))
                    sub_more_sort_lay.visibility = View.GONE
                    sub_more_lv.visibility = View.GONE
                    // The toast shows the server's own msg for a response that was not successful.
                    ToastUtil.show(getApplicationContext(), subSearchBean.msg)
                }
            }
        }else {
            // An empty reply string is treated the same as finding no columns.
            layout_error.visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                view_error_iv.colorFilter=ColorMatrixColorFilter(cm)
            }
            view_error_tv.setText(getResources().getString(R.string.sub_no_data))
            sub_more_sort_lay.visibility = View.GONE
            sub_more_lv.visibility = View.GONE
            ToastUtil.show(getApplicationContext(), "暂无相关订阅号信息!")
        }
    }
    /**
     * Sends a follow or unfollow request for selectId with the current type and the push client
     * ID. It relies on subRecAddEV to create subFollowImlK and to set selectId and type first.
     */
    fun subColFollow(){
        uid=if (accountInfo != null) {
            accountInfo!!.uid.toString() + ""
        } else {
            ""
        }
        val uid = uid
        subFollowImlK?.subscribe(uid,selectId,type,PushManager.getInstance().getClientid( ReaderApplication.getInstace().getApplicationContext()),object : RequestCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(results: String?) {
                if (results != null && results != "") {
                   subFolBean =FolSubscribeBean.objectFromData(results)
                    if(subFolBean!=null){
                        // 只检查第一个结果
                        for (bean: FolSubscribeBean.CidsBean in subFolBean.cids) {
                            if(bean.isSuccess){
                                // Marking isSubFol makes onDestroy post the refresh event.
                                // BoolFlagSecondEvent tells other listeners at once.
                                isSubFol=true
                                EventBus.getDefault().post(EventMessages.BoolFlagSecondEvent(true))
                            }
                            break
                        }
                    }
                    // clickState is reset only when results is non-empty. An empty or null result
                    // leaves it unchanged.
                    clickState=true
                }
            }

            override fun onFail(result: String) {
                // On failure the user is told, and clickState is reopened so they can retry.
                clickState=true
                ToastUtil.show(getApplicationContext(), getResources().getString(R.string.sub_dy_fail))
            }
        })
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(flagBeanEvent: EventMessages.StringBoolEvent){
      Logger.log("====subFreshRecBackState====","====SearchSubActivityK===="+flagBeanEvent.flag)
        if (flagBeanEvent.flag) {
            uid=if (accountInfo != null) {
                accountInfo!!.uid.toString() + ""
            } else {
                ""
            }
            // The presenter is created here if this event arrives before initData has built it.
            if(subSearchImlK==null) subSearchImlK= SearchSubPresenter(this)
            if(sub_more_search_tv.text.toString()=="") return
            if(cid != null && !cid.equals("")){
                subSearchImlK?.loadSearchSubColumns(cid!!, uid,sub_more_search_tv.text.toString())
            }
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: EventMessages.BoolStringGroupEvent) {
        Logger.log("====subFreshRecState====", "====SearchSubActivityK====" + event.success);
        if (event.success) {
            for (map: HashMap<String, String> in dataList) {
                if (map.get("id") ==selectId) {

                    map.put("state", if (map.get("state") == "true") "false" else "true")
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecAddEV(subRecAddMessEvent: EventMessages.BoolStringThirdEvent){
        // The sticky event is removed at once, so it is not replayed when this or another
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
        isAdd = subRecAddMessEvent.success
        selectId = subRecAddMessEvent.message
        Logger.log("====subRecAddEV====" + subRecAddMessEvent.success, "========" + subRecAddMessEvent.message)
        // A success flag of true means follow and maps to "1". Otherwise the request is an
        // unfollow and maps to "0".
        type = if (isAdd) {
            "1"
        } else {
            "0"
        }
        // Users who are not logged in are sent to the login screen instead. Logged-in users with
        // uType above 0 and no mobile number must bind a phone first, but only when the
        // isMustBingPhone resource is "1".
        if (readApp.isLogins) {
            if (accountInfo != null) {
                if (accountInfo!!.getuType() > 0) {
                    if (StringUtils.isEmpty(accountInfo!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                        var it = Intent()
                        var bundle = Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        it.putExtras(bundle)
                        it.setClass(activity, NewRegisterActivity2::class.java)
                        startActivity(it)
                        ToastUtil.show(applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        return
                    }
                }
            }
            // A new presenter is built for each request before subColFollow uses it.
            subFollowImlK=SubFollowPresenter(this)
            // Only one request is sent while clickState is true. Repeated events are dropped until
            // the callback reopens it.
            if(clickState){
                subColFollow()
                clickState=false
            }

        } else {
            val intent1 = Intent()
            intent1.setClass(this, NewLoginActivity::class.java)
            this.startActivity(intent1)
            ToastUtil.show(applicationContext, resources.getString(R.string.please_login))
        }
    }
}
