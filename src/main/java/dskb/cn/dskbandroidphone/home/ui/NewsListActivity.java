/*
 * Shows either one news column's list or, for a bookcase home, the bookcase fragment, inside
 * layout_newslist_content. handleIntentExtras reads the "column", "NewColumn" and "isBookCase"
 * extras, and the column name becomes the toolbar title. initViews turns the shared theme settings
 * into a toolbar color before calling applyStatusBarColor. initData then chooses the fragment, and
 * a right swipe closes the screen.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

public class NewsListActivity extends BaseActivity {

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    private String columnName = "";

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // With a null bundle, the title stays empty and column stays null, so the list fragment
        // receives a null column.
        if (bundle != null) {
            column = (Column) bundle.getSerializable("column");
            try{
                // Inside the try, a "NewColumn" value of another type causes a ClassCastException,
                // which is printed. newColumn then stays null and initData falls back to the
                // column list.
                if(bundle.getSerializable("NewColumn") != null){
                    newColumn = (NewColumn) bundle.getSerializable("NewColumn");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            isBookCase = bundle.getBoolean("isBookCase",false);
            if (column != null) {
                columnName = column.getColumnName();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initViews() {

        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            // Adding and then clearing the translucent flag leaves it cleared, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar color.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // themeGray 0 with no color is rewritten to 2 on the shared ThemeData, so later readers
        // also see 2. This also keeps Color.parseColor from receiving an empty string.
        if (themeConfig.themeGray == 0 && StringUtils.isEmpty(themeConfig.themeColor)) {
            themeConfig.themeGray=2;
        }

        // Examples: themeGray 1 gives one_key_grey; 0 with "#FF0000" gives red; 2 or any other
        // value gives the theme_color resource.
        if(themeConfig.themeGray==1){
            toolbarColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeConfig.themeGray==0 ){
            toolbarColor = Color.parseColor(themeConfig.themeColor);
        }else {
            toolbarColor = getResources().getColor(R.color.theme_color);
        }

        applyStatusBarColor();
    }

    private Column column;
    private NewColumn newColumn;


    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    private int toolbarColor;
    private ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;
    /**
     * 该标识用来区别首页是否是书城
     * */
    private boolean isBookCase;

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both conditions are needed. With isBookCase true but no NewColumn extra, the column list
        // is shown instead.
        if(isBookCase && newColumn != null){
            Fragment fragment = new HomeServiceBookCaseFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("NewColumn", newColumn);
            fragment.setArguments(bundle);
            transaction.replace(R.id.layout_newslist_content, fragment);
        }else{
            Fragment fragment = new NewsColumnListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", column);
            // The column list fragment always receives audioList set to true from this screen.
            bundle.putBoolean("audioList",true);
            fragment.setArguments(bundle);
            transaction.replace(R.id.layout_newslist_content, fragment);
        }

        // Allows the commit even after the state is saved, so the fragment may be missing after a
        // restore.
        transaction.commitAllowingStateLoss();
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
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen, while a left swipe does nothing.
        finish();
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

}
