/*
 * Shows a paged list of political questions for one column, or the signed-in user's own questions
 * when isMyPolitical is set, and leaves all requests to PoliticalColumnsPresenter, which answers
 * through the PoliticalView callbacks below. initViews relies on the fields filled by
 * readArguments: it picks one of two adapters, sets up the presenter and fires the first page
 * request, and it reads column.columnID in both branches. The isRefreshing, isFirstLoad and
 * hasEmptyResult flags decide whether a list callback replaces the adapter data or appends to it.
 * Pull-to-refresh, load-more and a tap on the error layout all go back through the same presenter.
 * When shown on a scrolling home screen, the toolbar views passed to the constructor decide the
 * list's top padding and the nudge in autoScrollHeader.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.contract.PoliticalView;
import dskb.cn.dskbandroidphone.politics.presenter.PoliticalColumnsPresenter;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.fragments.MyCollectFragment;
import dskb.cn.dskbandroidphone.political.adapter.MyPoliticalListAdatper;
import dskb.cn.dskbandroidphone.political.adapter.PoliticalListAdatper;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.political.model.PoliticalCatalogResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalColumnsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalDetailsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalStatResponse;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * 问政默认列表
 */
public class AskPoliticalListFragment extends BaseFragment2 implements BaseFragment2.FragmentCallback, View.OnClickListener, PoliticalView {

    @BindView(R.id.lv_political)
    ListViewOfNews lvPolitical;
    /**
     * Button that opens the question-asking screen for a signed-in user and sends anyone else to
     * login; it is shown only when isShowAskButton is set and the list is not the user's own.
     */
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    /**
     * Only one of the two adapters is ever created, chosen by isMyPolitical in initViews; the
     * other stays null, so every use is guarded by the same flag.
     */
    private PoliticalListAdatper newsAdapter;
    private MyPoliticalListAdatper myPoliticalAdapter;
    private PoliticalColumnsPresenter presenter;
    /**
     * Starting list handed to whichever adapter is created; later pages reach the adapter through
     * setData and appendData.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> listData = new ArrayList<>();
    private boolean isMyPolitical, isRefreshing = false, isLoadingMore = false, isShowAskButton, isAskPolitical;
    /**
     * The application context doubles as the theme holder; themeGray and themeColor from it colour
     * the loading indicators and the ask button.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String columnId = "";
    /**
     * Filled in initViews with the account uid as text, or "-1" when there is no account, and sent
     * with every my-list request.
     */
    private String userId;
    private String columnName;
    private String politicsType;
    private NewColumn column;
    /**
     * Stays null until getPoliticalColumnsData runs; the ask button adds the anonymous and
     * agreement extras only once it is set.
     */
    private PoliticalColumnsResponse columnsResponse;

    /**
     * With this constructor toolbar stays null, so every home-scroll branch in initViews and
     * autoScrollHeader is skipped.
     */
    public AskPoliticalListFragment() {

    }

    /**
     * The header views are kept only when a toolbar is given; otherwise the fields keep their
     * defaults (null views, toolbarStyle 0).
     */
    public AskPoliticalListFragment(Toolbar toolbar, LinearLayout layout_toolbar, View layout_header, LinearLayout layout_header1, View headerSpacer, int toolbarStyle, View headerShadow) {
        if (toolbar != null) {
            this.headerLayout = layout_header1;
            this.toolbarLayout = layout_toolbar;
            this.headerView = layout_header;
            this.toolbar = toolbar;
            this.headerSpacer = headerSpacer;
            this.toolbarStyle = toolbarStyle;
            this.headerShadow = headerShadow;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void readArguments(Bundle args) {
        // Missing boolean keys fall back to false; a missing column leaves column null, and
        // initViews dereferences it in both branches.
        isHomeScroll = args.getBoolean("isHomeScroll", false);
        columnName = args.getString("columnName");
        columnId = args.getString("columnId");
        politicsType = args.getString("politicsType");
        isMyPolitical = args.getBoolean("isMyPolitical", false);
        isShowAskButton = args.getBoolean("isShowAskPoliticalButton", false);
        isAskPolitical = args.getBoolean("isAskPolitical", false);
        column = (NewColumn) args.getSerializable("column");
    }

    /**
     * Both switches return true, so the list asks for pull-to-refresh (onMyRefresh) and reaching
     * the bottom (onMyGetBootom).
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @BindView(R.id.view_error_text)
    TypefaceTextView view_error_tv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Pointer coordinates recorded by the touch listener set up in initViews.
     */
    int touchDownY, touchDownX, touchMoveY, touchMoveX;
    boolean isHomeScroll = false;
    /**
     * Set when the ask button sends a signed-out user to the login screen.
     */
    private boolean redirectedToLogin = false;
    int toolbarStyle = 0;
    ObjectAnimator slideAnimator = null;
    ObjectAnimator hideAnimator = null;
    LinearLayout headerLayout, toolbarLayout;
    View headerView;
    Toolbar toolbar;
    View headerSpacer;
    View headerShadow;
    private float lastDownY = 0;
    private float lastY = 0;
    int lastMoveY = 0;
    int lastMoveX = 0;
    /**
     * Kept up to date by the scroll listener; autoScrollHeader acts only while it is true and
     * clears it after nudging the list.
     */
    boolean isScrolledToTop = true;

    @Override
    protected void initViews() {
        super.initViews();
        // Registers this fragment, as FragmentCallback, on the list so refresh and load-more reach
        // onMyRefresh and onMyGetBootom.
        setListViewListener(lvPolitical,this);
        // Header padding only applies on a home screen that scrolls its header and where the
        // isScroll resource is true.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            // A toolbar with style 0 and the header flag "1" needs 86dp plus the status bar of top
            // padding, except on ask-political lists; every other case gets 46dp plus the status
            // bar.
            if (toolbar != null && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (!isAskPolitical) {
                    lvPolitical.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                }
                // Records down and move coordinates; returning false leaves the event unconsumed
                // so the list still scrolls and handles clicks.
                lvPolitical.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y=event.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();

                                lastY = touchDownY;
                                lastMoveY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();
                                String moveYup = lastMoveY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - lastMoveY);
                                if (Math.abs(touchMoveX - lastMoveX) < 20) {
                                    if (Math.abs(touchMoveY - lastMoveY) > 0) {
                                    }
                                }
                                lastY = y;
                                lastMoveY = touchMoveY;
                                lastMoveX = touchMoveX;

                                break;

                            case MotionEvent.ACTION_UP:

                                break;
                        }
                        return false;
                    }
                });
            } else {
                lvPolitical.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
            }
        }
        lvPolitical.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once scrolling stops with item 0 first, the list counts as at the top only if
                // that item's top edge sits exactly at 0.
                if (scrollState == SCROLL_STATE_IDLE && lvPolitical.getFirstVisiblePosition() == 0) {
                    View child = lvPolitical.getChildAt(0);
                    if (null != child && child.getTop() == 0) {
                        isScrolledToTop = true;
                    } else {
                        isScrolledToTop = false;
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getScrollOffset gives minus the first child's top while item 0 is first, so at
                // rest under a padding of P pixels it returns -P and its absolute value matches
                // the padding; for example with P = 300 the first child's top is 300, the offset
                // is -300 and the test is true.
                int scrollY = getScrollOffset();
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dp2px(context, 86) + getStatusBarHeight()) == Math.abs(scrollY)) {
                    isScrolledToTop = true;
                } else {
                    isScrolledToTop = false;
                }
            }
        });
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            lvPolitical.setDividerHeight(DensityUtils.dp2px(context, 1));
        } else {
            lvPolitical.setDividerHeight(DensityUtils.dp2px(context, 1));
        }
        // Gray theme uses a fixed grey; otherwise themeColor is parsed, and Color.parseColor
        // throws IllegalArgumentException on a string it cannot read.
        if (themeData.themeGray == 1) {
            lvPolitical.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvPolitical.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        } else {
            userId = "-1";
        }
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTakeIn;
                ;
                Bundle bundleTakeIn = new Bundle();
                // Counts as signed in only when the application's login flag is set and account
                // info is present.
                if (readApp.isLogins && getAccountInfo() != null){
                    bundleTakeIn.putString("columnName", context.getString(R.string.political_ask_title));
                    bundleTakeIn.putBoolean("isAskQuesPolitical", true);
                    if(columnsResponse!=null){
                        bundleTakeIn.putInt("anonymous",columnsResponse.getAnonymous());
                        bundleTakeIn.putInt("agreement",columnsResponse.getAgreement());
                    }
                    intentTakeIn = new Intent();
                    intentTakeIn.putExtras(bundleTakeIn);
                    intentTakeIn.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intentTakeIn);
                }else{
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    // Tells the login screen it was opened from here; redirectedToLogin records
                    // the same jump on this side.
                    bundleTakeIn.putBoolean("isRedirectLogin",true);
                    intentTakeIn = new Intent();
                    intentTakeIn.putExtras(bundleTakeIn);
                    intentTakeIn.setClass(context, NewLoginActivity.class);
                    startActivity(intentTakeIn);
                    redirectedToLogin = true;
                }
            }
        });
        // The presenter reports back to this fragment; politicsType is passed on only when it is
        // not blank.
        presenter = new PoliticalColumnsPresenter(context, this);
        if (!StringUtils.isBlank(politicsType)) {
            presenter.setPoliticsType(politicsType);
        }
        // The user's own list: column config and the first page (cursor 0, offset 0) are both
        // requested straight away.
        if (isMyPolitical) {
            myPoliticalAdapter = new MyPoliticalListAdatper(activity, context, listData, column.columnID);
            lvPolitical.setAdapter(myPoliticalAdapter);
            presenter.loadColumnConfig();
            presenter.loadMyPoliticalList(userId, 0, 0);
        } else {
            // The ask button appears only on column lists and only when the argument asks for it.
            if (isShowAskButton) {
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                    // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two left corners are rounded by 20dp and the right
                    // side stays square.
                    gradientDrawable.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), 0, 0, 0, 0, DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    tv_political_detail_i_take.setBackgroundDrawable(gradientDrawable);
                }
            } else {
                tv_political_detail_i_take.setVisibility(View.GONE);
            }
            newsAdapter = new PoliticalListAdatper(activity, context, listData, column.columnID);
            lvPolitical.setAdapter(newsAdapter);
            presenter.loadColumnConfig();
            // pageIndex is reset before the first request here and on every retry or refresh of a
            // column list.
            presenter.pageIndex = 0;
            presenter.loadPoliticalList(columnId, 0, 0);
        }
        // A tap on the error layout lands in onClick, which asks for the first page again.
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void autoScrollHeader() {
        // Uses the same conditions that gave the list its 86dp padding in initViews.
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll) && toolbar != null && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            // When the list rests at the top and the app's isZoom flag is on, the list is scrolled
            // by 46dp (not on ask-political lists); clearing the flag stops another nudge until
            // the scroll listener sets it again.
            if (isScrolledToTop && ReaderApplication.getInstace().isZoom) {
                if (!isAskPolitical) {
                    lvPolitical.scrollBy(0, DensityUtils.dp2px(context, 46));
                }
                isScrolledToTop = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * True until the first list callback; that callback always replaces the adapter data.
     */
    private boolean isFirstLoad = true;

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Bound views may already be gone once the fragment is detached or removed, so late
        // presenter callbacks change nothing.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText("暂无问政内容");
    }

    /**
     * Set when a replace-mode callback got an empty list, so the next callback also replaces
     * instead of appending.
     */
    private boolean hasEmptyResult = false;

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> listBean) {
        // Replace mode on a refresh, the first load or after an empty result: an empty list hides
        // the list and shows the error layout, anything else goes through setData. Otherwise the
        // page is appended and an empty page calls setHasMore(false); for example after a 10-item
        // first load, a load-more that returns 0 items appends nothing and stops further paging.
        if (isRefreshing || isFirstLoad || hasEmptyResult) {
            if (listBean.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                hasEmptyResult = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalAdapter.setData(listBean);
                } else {
                    newsAdapter.setData(listBean);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            // Cleared even when the first result was empty; hasEmptyResult then keeps the next
            // callback in replace mode.
            isFirstLoad = false;
        } else {
            hasEmptyResult = false;
            if (isMyPolitical) {
                myPoliticalAdapter.appendData(listBean);
            } else {
                newsAdapter.appendData(listBean);
            }
            setHasMore(listBean.size() == 0 ? false : true);
            lvPolitical.setVisibility(android.view.View.VISIBLE);
            layout_error.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> listBean) {
        // Same replace-or-append rule as getPoliticalList, except that an appended page never
        // calls setHasMore here.
        if (isRefreshing || isFirstLoad || hasEmptyResult) {
            if (listBean.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                hasEmptyResult = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalAdapter.setData(listBean);
                } else {
                    newsAdapter.setData(listBean);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstLoad = false;
        } else {
            hasEmptyResult = false;
            if (isMyPolitical) {
                myPoliticalAdapter.appendData(listBean);
            } else {
                newsAdapter.appendData(listBean);
            }
            lvPolitical.setVisibility(android.view.View.VISIBLE);
            layout_error.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalDetailsResponse) {

    }

    /**
     * The response is kept for the ask button; allowDiscuss (0 when its text form is blank) goes
     * to the active adapter and to MyCollectFragment.setDisplayType.
     */
    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {
        this.columnsResponse = columnsResponse;
        if (isMyPolitical) {
            myPoliticalAdapter.setAllowDiscuss(StringUtils.isBlank(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
        } else {
            newsAdapter.setAllowDiscuss(StringUtils.isBlank(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.setDisplayType(StringUtils.isBlank(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onClick(View v) {
        // Only the error layout is wired to this listener; the tap reloads the first page of
        // whichever list is shown.
        switch (v.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, 0, 0);
                    } else {
                        presenter.pageIndex = 0;
                        presenter.loadPoliticalList(columnId, 0, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in initViews and runs after the base class tears down.
        presenter.detachView();
    }

    @Override
    public void onMyRefresh() {
        // Offline, only a toast is shown and the refresh indicator stops.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            // These flags make the coming callback replace the data; onRefreshComplete runs right
            // after the request is sent, not when the data arrives.
            isRefreshing = true;
            isLoadingMore = false;
            if (isMyPolitical) {
                presenter.loadMyPoliticalList(userId, 0, 0);
            } else {
                presenter.pageIndex = 0;
                presenter.loadPoliticalList(columnId, 0, 0);
            }
            lvPolitical.onRefreshComplete();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvPolitical.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        // The next page is asked for with the last loaded item's fileID as cursor and the current
        // item count as offset; for example with 20 items loaded, the 20th item's fileID and 20
        // are sent.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            if (isMyPolitical) {
                presenter.loadMyPoliticalList(userId,
                        ((PoliticalBean.PoliticalListchildBean) myPoliticalAdapter.getDataList().get(myPoliticalAdapter.getCount() - 1)).getFileID(), myPoliticalAdapter.getDataList().size());
            } else {
                presenter.loadPoliticalList(columnId, ((PoliticalBean.PoliticalListchildBean) newsAdapter.getDataList().get(newsAdapter.getCount() - 1)).getFileID(), newsAdapter.getDataList().size());
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline, setHasMore(false) stops further bottom-of-list loads.
            setHasMore(false);
        }
    }

    /**
     * Estimates how far the list has scrolled from the first visible child alone, so it assumes
     * every item is that child's height.
     */
    public int getScrollOffset() {
        View view = lvPolitical.getChildAt(0);
        if (view == null) {
            return 0;
        }
        int firstVisiblePosition = lvPolitical.getFirstVisiblePosition();
        int top = view.getTop();
        int itemHeight = view.getHeight();
        // 滑动的距离就是，一屏高度内看不到的item个数乘以item高度，再减去顶部像素的偏移值。
        int itemSulfHeight = firstVisiblePosition * itemHeight;
        return -top + itemSulfHeight;
    }

    /**
     * Shows the refresh indicator, then follows the same path as a pull-to-refresh.
     */
    public void refreshList() {
        lvPolitical.startRefresh();
        onMyRefresh();
    }

}
