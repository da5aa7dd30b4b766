/*
 * Shows one political-page column. The intent extras supply the column, its name becomes the
 * toolbar title, and initData places a column news-list fragment, fed the converted column, into
 * the frame. Network changes are ignored on this screen.
 */
package dskb.cn.dskbandroidphone.home.ui.political;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * A column picked on the political page ("political_column"): its article list under the column's
 * name.
 */
public class HomePoliticalDetailActivity extends BaseActivity {

    @BindView(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;

    private NewColumn politicalColumn;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The extra must hold a NewColumn. When it is absent the field stays null and
        // getToolbarTitleText throws NullPointerException on columnName.
        politicalColumn = (NewColumn) extras.getSerializable("political_column");
    }

    @Override
    protected String getToolbarTitleText() {
        return politicalColumn.columnName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_political_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        applyStatusBarColor();
        // Arguments are set before the transaction commits, so the fragment has its column when it
        // is created.
        Fragment fragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(politicalColumn));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment the container already holds, so a repeated initData swaps
        // the list rather than stacking two. commit applies the change asynchronously.
        transaction.replace(R.id.fl_local_political_detail_contaner, fragment);
        transaction.commit();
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
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
