/*
 * Lists subscription accounts in two modes. In category mode, initData asks SubMorePresenter for
 * categories and getSubColumnsView builds text tabs on the left and a ViewPager of SubMoreFragment
 * pages on the right. In search mode, a query fills searchList and showList shows it in place of
 * the categories. Subclasses use only the flat list: they fill searchList, usually through rowOf,
 * and call showList. The activity subscribes to EventBus in initViews and unsubscribes in
 * onDestroy. onSubscribeClick sends one follow request at a time, updates the matching rows, then
 * calls the onFollowChanged hook.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.presenter2.SearchSubPresenter;
import dskb.cn.dskbandroidphone.presenter2.SubFollowPresenter;
import dskb.cn.dskbandroidphone.presenter2.SubMorePresenter;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendListAdapter;
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.bean.MoreSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.bean.SearchSubscribeBean;
import dskb.cn.dskbandroidphone.subscribe.view.LoadView;
import dskb.cn.dskbandroidphone.subscribe.view.MoreSubView;
import dskb.cn.dskbandroidphone.subscribe.view.SearchSubView;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多订阅：左边是订阅号分类，右边翻页显示每类的订阅号（SubMoreFragment）；上方可按名称搜索，结果列在同一页。
 * 列表行上的订阅按钮发出 BoolStringThirdEvent，这里订阅或取消订阅，成功后重新加载。
 * Extras: cid (the subscription column), columnID (a category to open first), columnName.
 */
public class SubMoreActivity extends BaseActivity implements MoreSubView, LoadView, SearchSubView {
    @BindView(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @BindView(R.id.sub_more_search_et)
    EditText subMoreSearchEt;
    @BindView(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout subMoreSortLay;
    @BindView(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @BindView(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    @BindView(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;
    @BindView(R.id.layout_error)
    LinearLayout subErrorLay;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView subErrorTv;
    @BindView(R.id.loading_bar)
    AVLoadingIndicatorView loadingBar;

    /**
     * The subscription column id. It is sent with every presenter request and passed to each
     * category page.
     */
    protected String cid = "";
    /**
     * Compared with each category's id, turned into a string, to choose the page shown first.
     */
    private String startColumnId = "";
    private String columnName = "";
    /**
     * Replaced on every category load, even when the parse fails. Clearing the search shows the
     * categories again only when this is non-null, and the pager builds its pages from it.
     */
    private MoreSubscribeBean moreBean;
    /**
     * The list the adapter reads. It is final so the adapter never holds a stale list. Callers
     * clear it, fill it, then call showList, which notifies the adapter.
     */
    protected final ArrayList<HashMap<String, String>> searchList = new ArrayList<>();
    private SubRecommendListAdapter searchAdapter;
    private int themeColor;
    /**
     * True while a follow request is in flight. Set to false again in both the success and fail
     * callbacks.
     */
    private boolean following = false;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // With no extras, all three values stay empty strings, so no category matches
        // startColumnId and the first page is shown.
        if (extras != null) {
            cid = extras.getString("cid", "");
            startColumnId = extras.getString("columnID", "");
            columnName = extras.getString("columnName", "");
        }
    }

    @Override
    protected void initViews() {
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // themeGray 1 gives the grey color. themeGray 0 with a non-empty themeColor string gives
        // that parsed color. Any other case uses the default theme color.
        themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor)
                : getResources().getColor(R.color.theme_color));
        loadingBar.setIndicatorColor(themeColor);
        searchAdapter = new SubRecommendListAdapter(searchList, this, this);
        subMoreLv.setAdapter(searchAdapter);
        // Must be undone in onDestroy. onSubscribeClick receives events only while the activity is
        // registered.
        EventBus.getDefault().register(this);
        subMoreSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes that
                // action, and every other action is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        loadingBar.setVisibility(View.VISIBLE);
        // The categories arrive in getSubColumnsView, while load failures come through the
        // LoadView callbacks below.
        new SubMorePresenter(this).loadSubColumns(cid, uid());
    }

    protected String uid() {
        // Gives an empty string when no account is logged in, so requests can still be sent.
        return getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
    }

    public void onClick(View view) {
        // Both the search icon and the whole search row start the same search.
        if (view.getId() == R.id.sub_more_search_iv || view.getId() == R.id.sub_more_search_lay) {
            search();
        }
    }

    private void search() {
        // The text is trimmed, so a query of only spaces counts as empty.
        String name = subMoreSearchEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            subMoreLv.setVisibility(View.GONE);
            // An empty query goes back to the categories when they were loaded. If they were not,
            // both the list and the categories stay hidden and the error layout is left as it was.
            subMoreSortLay.setVisibility(moreBean != null ? View.VISIBLE : View.GONE);
            if (moreBean != null) {
                subErrorLay.setVisibility(View.GONE);
            }
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
        // The results arrive in searchSubColumnsView.
        new SearchSubPresenter(this).loadSearchSubColumns(cid, uid(), name);
    }

    @Override
    public void getSubColumnsView(String result) {
        loadingBar.setVisibility(View.GONE);
        moreBean = MoreSubscribeBean.objectFromData(result);
        // A failed parse, a missing group list and an empty group list all show the no-data text,
        // and no tabs are built.
        if (moreBean == null || moreBean.sortSubCols == null || moreBean.sortSubCols.isEmpty()) {
            showEmpty(getString(R.string.sub_no_data));
            return;
        }
        subErrorLay.setVisibility(View.GONE);
        subMoreSortLay.setVisibility(View.VISIBLE);
        // The tabs are removed first because a follow change can call initData again. Without
        // this, a second load would add a duplicate set of tabs.
        subSortLeftLay.removeAllViews();
        int startPage = 0;
        // Example: if startColumnId is "25" and the third group's category id is 25, startPage
        // becomes 2. If nothing matches it stays 0, and if several match, the last one wins.
        for (int i = 0; i < moreBean.sortSubCols.size(); i++) {
            RecSubColumn.RecSubsBean sort = moreBean.sortSubCols.get(i).sortSubColum;
            // highlightSort casts every child of this layout to TextView, so only TextViews may be
            // added here.
            TextView tab = new TextView(this);
            tab.setText(sort != null ? sort.getColumnName() : "");
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 30, 0, 30);
            // The anonymous listener can only use an effectively final copy of i, so each tab
            // keeps its own page index.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subSortRightVp.setCurrentItem(page);
                }
            });
            subSortLeftLay.addView(tab);
            if (sort != null && String.valueOf(sort.getColumnID()).equals(startColumnId)) {
                startPage = i;
            }
        }
        // Each load sets a new adapter. getItem and getCount read the moreBean field at call time,
        // so pages made after a reload use the new data. With this behavior flag, only the current
        // page is resumed.
        subSortRightVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                RecSubColumn.RecSubsBean sort = moreBean.sortSubCols.get(position).sortSubColum;
                Fragment fragment = new SubMoreFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", moreBean);
                bundle.putString("cid", cid);
                // Gives 0 when a group has no category column.
                bundle.putInt("col_id", sort != null ? sort.getColumnID() : 0);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return moreBean.sortSubCols.size();
            }
        });
        subSortRightVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightSort(position);
            }
        });
        // The tab is colored directly as well as through the listener, because moving to the page
        // that is already current may not trigger onPageSelected.
        subSortRightVp.setCurrentItem(startPage);
        highlightSort(startPage);
    }

    private void highlightSort(int position) {
        // Example: for position 1, the second tab gets the theme color and every other tab gets
        // the grey text color.
        for (int i = 0; i < subSortLeftLay.getChildCount(); i++) {
            ((TextView) subSortLeftLay.getChildAt(i)).setTextColor(i == position ? themeColor : getResources().getColor(R.color.text_color_666));
        }
    }

    @Override
    public void searchSubColumnsView(String result) {
        loadingBar.setVisibility(View.GONE);
        SearchSubscribeBean bean = SearchSubscribeBean.objectFromData(result);
        // Rows are cleared before parsing, so a failed or empty search shows the search no-data
        // text and no old rows.
        searchList.clear();
        if (bean != null && bean.isSuccess() && bean.subCols != null) {
            for (SearchSubscribeBean.SubColsBean column : bean.subCols) {
                searchList.add(rowOf(column));
            }
        }
        showList(getString(R.string.sub_search_no_data));
    }

    /**
     * 订阅号在列表里的一行（SubRecommendListAdapter 读的键）。
     */
    protected static HashMap<String, String> rowOf(RecSubColumn.RecSubsBean column) {
        // String concatenation turns a null field into the text "null". columnStyle is stored as
        // it is and may be null. The id is the columnID as text, which onSubscribeClick compares
        // against the event's message.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + column.columnID);
        map.put("url", "" + column.imgUrl);
        map.put("name", "" + column.columnName);
        map.put("context", "" + column.description);
        map.put("state", "" + column.isSubscribed);
        map.put("columnStyle", column.columnStyle);
        return map;
    }

    /**
     * 把 searchList 显示在列表里（替代分类）；为空时显示 emptyText。
     */
    protected void showList(String emptyText) {
        // The list takes the place of the categories, so the category layout is always hidden,
        // even when the list is empty.
        loadingBar.setVisibility(View.GONE);
        searchAdapter.notifyDataSetChanged();
        subMoreSortLay.setVisibility(View.GONE);
        if (searchList.isEmpty()) {
            subMoreLv.setVisibility(View.GONE);
            showEmpty(emptyText);
        } else {
            subErrorLay.setVisibility(View.GONE);
            subMoreLv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订阅按钮：success 为 true 时订阅，否则取消订阅；message 为订阅号 id。未登录时先去登录。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeClick(EventMessages.BoolStringThirdEvent event) {
        // Without an account, the login screen opens, a toast asks the user to log in, and no
        // request is sent.
        if (getAccountInfo() == null) {
            startActivity(new android.content.Intent(this, NewLoginActivity.class));
            ToastUtil.show(getApplicationContext(), getString(R.string.please_login));
            return;
        }
        // Taps that arrive while a request is pending are dropped, not queued.
        if (following) {
            return;
        }
        following = true;
        final boolean add = event.success;
        final String columnId = event.message;
        // "1" asks to subscribe and "0" to unsubscribe. The device id comes from the common
        // request headers, and a missing id becomes the text "null".
        new SubFollowPresenter(this).subscribe(uid(), columnId, add ? "1" : "0", ApiUrls.getCommonHeaders().get("deviceID") + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                following = false;
                FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
                // The change counts as successful only when the reply parses, has at least one cid
                // entry and that first entry succeeded.
                boolean success = bean != null && bean.getCids() != null && !bean.getCids().isEmpty() && bean.getCids().get(0).isSuccess();
                ToastUtil.show(getApplicationContext(), getString(success ? R.string.sub_dy_success : R.string.sub_dy_fail));
                if (success) {
                    for (HashMap<String, String> row : searchList) {
                        // Every row with this id gets its state set to the text of add, so the
                        // button redraws without a reload.
                        if (columnId.equals(row.get("id"))) {
                            row.put("state", String.valueOf(add));
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                    // Runs only after a success, once the rows and the adapter are updated.
                    onFollowChanged();
                }
            }

            @Override
            public void onFail(String error) {
                following = false;
                ToastUtil.show(getApplicationContext(), getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * 订阅状态变了：分类页重建，使其显示新的状态。
     */
    protected void onFollowChanged() {
        // In category mode the categories are loaded again so the pages show the new state. In
        // list mode, the updated rows are enough.
        if (subMoreSortLay.getVisibility() == View.VISIBLE) {
            initData();
        }
    }

    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showEmpty(getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        // The message is ignored, and every error shows the same no-data text.
        showEmpty(getString(R.string.sub_no_data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViews, so no more subscribe events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the loading bar is hidden here. Callers hide the list or the categories themselves when
     * needed.
     */
    protected void showEmpty(String text) {
        loadingBar.setVisibility(View.GONE);
        subErrorLay.setVisibility(View.VISIBLE);
        subErrorTv.setText(text);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // A columnName passed in through the extras replaces the default search title.
        return StringUtils.isEmpty(columnName) ? getString(R.string.sub_search_title) : columnName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub_more;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
