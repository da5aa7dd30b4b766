/*
 * Hosts one SubListFragment that shows the subscription board for a column passed in the launch
 * extras, and titles the toolbar with that column's name. initViews colours the status bar from
 * the theme, wires the back icon and commits the fragment. The fragment's adapter holds a video
 * player, so onPause pauses it and onDestroy releases it. Callers use changeFullFlag and
 * hideOrShowToolbar to record near-fullscreen video, and onKeyDown reads that state to leave
 * fullscreen before leaving the page.
 */
package dskb.cn.dskbandroidphone.subscribe.ui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.founder.common.util.DeviceUtils
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.bean.Column
import dskb.cn.dskbandroidphone.util.NetworkUtils

/**
 * 订阅更多页,具体展示内容的activity
 */
class SubListActivityK : BaseActivity(), View.OnClickListener {
    /**
     * Stays an empty Column unless the extras carry a "column" entry, so in that case the toolbar
     * title and the fragment arguments use the default.
     */
    var column = Column()//选择来的column
    var fragment: SubListFragment? = null//订阅看板fragment容器
    var dialogColor = 0
    var isVideoFull: Boolean = false//true为视频近似全屏状态

    var themeData: ThemeData =
        ReaderApplication.applicationContext as ThemeData

    override fun getLayoutResId(): Int = R.layout.activity_sub_list_k
    override fun canBackFinish() = false
    override fun getThemeResId(): Int = R.style.TopicDetailTheme
    override fun shouldHideNavigationBar()= false
    override fun shouldShowToolbar() = true
    override fun getToolbarTitleText(): String {
        return column.columnName
    }

    override fun initData() {}
    override fun handleIntentExtras(extras: Bundle?) {
        if (extras!!.containsKey("column")) {
            column = extras["column"] as Column
        }
    }

    override fun initViews() {
        if (DeviceUtils.isTranslucentStatusSupported()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //判断是否为一键换肤颜色
            dialogColor = if (themeData.themeGray == 1) {
                resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                //正常状态栏颜色
                Color.parseColor(themeData.themeColor)
            } else {
                //应用状态栏颜色
                resources.getColor(R.color.theme_color)
            }
            applyStatusBarColor()
        }
        //返回键点击
        this.findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener(this)
        //fragment容器添加fragment
        val transaction = supportFragmentManager.beginTransaction()
        fragment = SubListFragment()
        val bundle = Bundle()
        bundle.putBoolean("isHomeLeft",true)//订阅看板
        bundle.putSerializable("column", column)
        // The column and the isHomeLeft flag are attached as arguments before the replace is
        // committed.
        fragment!!.arguments = bundle
        transaction.replace(R.id.fl_sub_list_container, fragment!!)
        transaction.commit()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_left_navagation_back -> {
                onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        //隐藏状态退出播放视频界面
        val aliyunVodPlayerView = fragment?.subAdapter?.getPlayerView()
        if (aliyunVodPlayerView != null) aliyunVodPlayerView.pauseIfSurfaceReady()
    }

    /**
     * The toolbar and FLAG_FULLSCREEN change as a pair: showing the bar clears the flag, and
     * hiding it sets the flag.
     */
    fun hideOrShowToolbar(isShow: Boolean) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.toorbar_back_lay).visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else {
            findViewById<RelativeLayout>(R.id.toorbar_back_lay).visibility = View.GONE
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun changeFullFlag(flag: Boolean) {
        isVideoFull = flag
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here. During near-fullscreen video it only forces
        // portrait and clears isVideoFull, so a second press is needed to leave the page. Other
        // keys go to the base class.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (isVideoFull) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isVideoFull = false
            } else {
                onBackPressed()

            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the adapter's player along with the activity. This is skipped when the fragment or
        // its adapter was never created.
        if (fragment?.subAdapter != null) {
            fragment!!.subAdapter?.releasePlayer()
        }

    }
}
