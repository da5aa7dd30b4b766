/*
 * Hosts one column screen whose content fragment is chosen by the "style" extra. The extras are
 * read first and reshaped into a shared argument bundle. The status bar is then tinted from the
 * theme, and one fragment is placed into service_comon_fl in a single transaction. The toolbar
 * title comes from the "columnName" extra.
 */
package dskb.cn.dskbandroidphone.home.ui.service

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.founder.common.util.DeviceUtils
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean
import dskb.cn.dskbandroidphone.bean.NewColumn
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment
import dskb.cn.dskbandroidphone.util.NetworkUtils

class ServiceComonActivityK : BaseActivity() {
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var style: String? = null
    var thisColumnName: String? = null
    var bundle: Bundle? = null
    var dialogColor: Int = 0
    /**
     * The application object is cast straight to ThemeData, so this throws if the application does
     * not implement it.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * extras must be non-null; the bundle kept here is the same object as extras, so the puts
     * below change the intent's extras in place.
     */
    override fun handleIntentExtras(extras: Bundle?) {
        if (extras!!.containsKey("style")) {
            style = extras.getString("style")
        }
        if (extras.containsKey("columnName")) {
            thisColumnName = extras.getString("columnName")
        }
        // Every fragment built in initData receives this one bundle, so any key added here is
        // visible to all of them.
        bundle = extras
        // the 服务分类 screen gives its column as a NewColumn; the ask-bar and topic lists read a Column
        (extras.getSerializable("column") as? NewColumn)?.let { bundle!!.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(it)) }
        // the callers give the column's id as text; the fragments below read it as a number
        bundle!!.putInt("thisAttID", extras.getString("thisAttID", "0").toInt())
    }

    override fun initViews() {
        // The translucent flag is added and then cleared, and bar backgrounds are requested, so
        // statusBarColor is the colour that gets drawn.
        if (DeviceUtils.supportsStatusBarColor()) {
            // Tint the status bar with the theme colour
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 gives the grey colour, 0 parses themeColor (a string that is not a
            // colour makes parseColor throw), and any other value falls back to theme_color.
            dialogColor = when {
                themeData.themeGray == 1 -> {
                    ContextCompat.getColor(activity, R.color.one_key_grey)
                }
                themeData.themeGray == 0 -> {
                    Color.parseColor(themeData.themeColor)
                }
                else -> {
                    ContextCompat.getColor(activity, R.color.theme_color)
                }
            }
            window.statusBarColor = dialogColor
        }
    }

    /**
     * Relies on style and bundle from handleIntentExtras; with style null no branch matches and an
     * empty transaction is committed.
     */
    override fun initData() {
        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()
        val homeServiceFragment2 = HomeServiceFragment2()
        val homeServiceFragment = HomeServiceFragment()
        val newsColumnListFragment = NewsColumnListFragment()
        val homePoliticalFragment = FlutterPoliticalFragment()
        val askBarPlusColumnListFragment = AskBarPlusColumnListFragment()
        val topicPlusColumnListFragment = TopicPlusColumnListFragment()
        // The news list fragment is left out here and only gets the bundle in its own branch
        // below.
        listOf(homeServiceFragment2, homeServiceFragment, homePoliticalFragment, askBarPlusColumnListFragment, topicPlusColumnListFragment).forEach { it.arguments = bundle }

        // Only the fragment matching style is attached; an unlisted style leaves the container
        // empty.
        when (style) {
            "服务" -> transaction!!.replace(R.id.service_comon_fl, homeServiceFragment)
            "政情" -> transaction!!.replace(R.id.service_comon_fl, homePoliticalFragment)
            "服务分类" -> transaction!!.replace(R.id.service_comon_fl, homeServiceFragment2)
            "问答+" -> transaction!!.replace(
                R.id.service_comon_fl,
                askBarPlusColumnListFragment
            )
            "话题+" -> transaction!!.replace(
                R.id.service_comon_fl,
                topicPlusColumnListFragment
            )
            "直播" -> {
                newsColumnListFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, newsColumnListFragment)
            }
        }
        // commit schedules the replace rather than running it at once.
        transaction!!.commit()
    }

    override fun shouldShowToolbar(): Boolean = true

    override fun getThemeResId(): Int = R.style.MyAppTheme

    override fun getLayoutResId(): Int {
        return R.layout.activity_service_comon
    }

    /**
     * Throws if the extras carried no "columnName".
     */
    override fun getToolbarTitleText(): String = thisColumnName!!

    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }

    override fun onNetDisConnect() {

    }

}
