/*
 * Shows a pull-to-refresh list of ask-bar entries for one column, filled in two stages through
 * AskBarPresenter: first the user's own list (status 0), then the column's list (status 1). The
 * second stage starts when the first returns five or fewer items, or none; its items are appended
 * and also kept in cachedEntries to give its next offset. The presenter calls back into
 * setListData, onPageState, followResult and the loading and error methods. Pull-to-refresh and
 * load-more enter through onMyRefresh and onMyGetBootom, which share the flags inRefresh,
 * isRefreshing, isLoadingMore and columnRequest. EventBus events for login changes, scroll-to-top
 * and follow changes start refreshes or patch entries in place, and with a toolbar and homeScroll
 * set, vertical drags slide the toolbar and tab layout out or back in.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbar.presenter.AskBarPresenter;
import dskb.cn.dskbandroidphone.askbar.view.AskBarView;
import dskb.cn.dskbandroidphone.askbarPlus.adapter.AskBarPlusAdapter;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.model.AskBarListResponse;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 频道内问吧二级页面
 */
public class AskBarPlusColumnListFragment extends BaseFragment2 implements AskBarView, AskBarPlusAdapter.AdapterListener, BaseFragment2.FragmentCallback {

    /**
     * List view that holds the entries and an optional top image header, and reports refresh and
     * load-more through the listener set in initViewsAndEvents.
     */
    @BindView(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;
    /**
     * Read from the arguments and may stay null; the adapter then gets an empty column name, and
     * the presenter gets an empty column id.
     */
    public Column column = null;// 频道对象
    private AskBarPresenter presenter;
    private String userId;
    /**
     * Page value from onPageState for typeStatus 0 responses, passed back to getAskBarList on
     * load-more.
     */
    private int typeZeroPage = 0;//重新进入分栏是首页指定
    /**
     * Page value from onPageState for typeStatus 1 responses, passed back to getColumnAskBarList
     * on load-more.
     */
    private int typeOnePage = 0;//每个分栏的二级页面指定
    /**
     * Set by onPageState, reset to 0 by onMyRefresh, and passed to every getColumnAskBarList call.
     */
    int cursor = 0;//游标
    private AskBarPlusAdapter adapter;
    /**
     * Items shown by the adapter, which receives this list in its constructor; each change here is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<AskBarListResponse.ListEntity> entries = new ArrayList<>();
    //保存二次拉取的数据
    private ArrayList<AskBarListResponse.ListEntity> cachedEntries = new ArrayList<>();
    /**
     * Set by the login events before onMyRefresh and cleared at the end of setListData, so
     * repeated events during one refresh start only one request.
     */
    private boolean inRefresh = false;
    /**
     * While either flag is set, showLoading leaves the centered indicator hidden.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    /**
     * From the isAddTopImage argument; true makes initViewsAndEvents inflate and add the top image
     * header.
     */
    private boolean showTopImage = false;
    /**
     * When true, the first request runs even for a logged-in user, and an empty response ends
     * paging instead of starting the column stage.
     */
    private boolean fromMyAskbar = false;
    private boolean homeScroll = false;
    /**
     * false makes requestData page through the user list, true through the column list;
     * onMyRefresh resets it and setListData sets it when the column stage starts.
     */
    private boolean columnRequest = false;   //判断是否二次拉取数据

    private View topImageView;

    /**
     * themeGray decides the color in every theme branch of this class: 1 uses the grey resource, 0
     * parses the themeColor string, and any other value uses the default theme color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;

    /**
     * With this constructor toolbar stays null, so every toolbar-based header animation and
     * padding branch is skipped.
     */
    public AskBarPlusColumnListFragment() {

    }

    //=================判断列表滑动到列表顶部========================
    boolean atTop = true;

    /**
     * Only mode 0 enables the drag-driven header slide, the 86 dp top padding and
     * autoScrollHeader.
     */
    int toolbarMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRetainViewEnabled() {
        return true;
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // bundle must be non-null; a missing column gives null, and missing booleans default to
        // false.
        column = (Column) bundle.getSerializable("column");
        showTopImage = bundle.getBoolean("isAddTopImage");
        fromMyAskbar = bundle.getBoolean("isFromMyAskbar");

        //滚动标识
        homeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Registering delivers any sticky login, follow or scroll-to-top event at once, possibly
        // before the adapter below exists.
        EventBus.getDefault().register(this);
        //注册列表监听事件
        setListViewListener(askbarListFragment, this);

        //修改下拉刷新色彩
        if (themeData.themeGray == 1)
            themeColor = getResources().getColor(R.color.one_key_grey);
        else if (themeData.themeGray == 0)
            themeColor = Color.parseColor(themeData.themeColor);
        else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        askbarListFragment.setLoadingColor(themeColor);
        // The uid as a string, or an empty string when no account info exists; onMyRefresh reads
        // it again.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        if (showTopImage) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent and added before setAdapter, so it sits above the first
            // entry and counts as list position 0.
            topImageView = inflater.inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView topImage = topImageView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                GrayFilter.setGray(topImage);
            }
            askbarListFragment.addHeaderView(topImageView);
        }
        // This fragment is passed as the adapter's listener; the column name falls back to an
        // empty string.
        adapter = new AskBarPlusAdapter(activity, context, this, entries, column != null ? column.getColumnName() : "");
        askbarListFragment.setAdapter(adapter);
        // Created only if absent, so a recreated view keeps the same presenter object; onMyRefresh
        // applies the same check.
        if (presenter == null)
            presenter = new AskBarPresenter(this);

        // The first load runs here only for logged-out users or when opened from my ask bar. The
        // inRefresh check skips it when a sticky login event delivered by register above has
        // already started a refresh.
        if ((!readApp.isLogins || fromMyAskbar) && !inRefresh) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-initViewsAndEvents-get-0-");
            requestData();
        }

        if (homeScroll) {
            // Requires a toolbar, toolbarMode 0 and the isShowToolsBarHeader string resource equal
            // to "1"; the padding reserves the status bar height plus 86 dp above the first row.
            if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                askbarListFragment.setPadding(0, getStatusBarHeight() + DensityUtils.dp2px(context, 86.0F), 0, 0);
                // Returning false below leaves the touch to the list, so it still scrolls while
                // the header animates.
                askbarListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currentY = event.getY();
                        float scrollY;
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //触摸到手机屏幕时获取Y轴坐标
                                downTouchY = (int) event.getY();
                                downTouchX = (int) event.getX();
                                // Seeding both Y trackers with the down position makes the first
                                // move compare against where the finger landed.
                                prevTouchY = downTouchY;
                                lastTouchY = downTouchY;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveTouchY = (int) event.getY();
                                moveTouchX = (int) event.getX();
                                scrollY = prevTouchY;
                                // A move counts only when it is mostly vertical against the
                                // previous event: under 20 px sideways and over 20 px up or down.
                                // Example: last (100,500), now (110,470) gives dx 10 and dy 30, so
                                // the header is animated, and since 470 is above 500 it hides. The
                                // trackers are updated on every move, so slow drags under 20 px
                                // per event never trigger.
                                if (Math.abs(moveTouchX - lastTouchX) < 20 && Math.abs(moveTouchY - lastTouchY) > 20)
                                    animateHeaderByScroll(0, moveTouchY, lastTouchY);
                                prevTouchY = currentY;
                                lastTouchY = moveTouchY;
                                lastTouchX = moveTouchX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                // Without the header drag handling, the list reserves only the status bar height
                // plus 46 dp, and only when the isScroll resource is true.
                if (context.getResources().getBoolean(R.bool.isScroll))
                    askbarListFragment.setPadding(0, getStatusBarHeight() + DensityUtils.dp2px(context, 46.0F), 0, 0);
            }
        }

        askbarListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // atTop holds when the first position is visible and the offset equals the top
                // padding. Example: status bar 24 px and 86 dp at density 2 (172 px) give 196, so
                // a first child with top 196 makes getScrollOffset -196 and sets atTop.
                int currOffset = getScrollOffset();
                if (i == 0 && Math.abs(DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight()) == Math.abs(currOffset))
                    atTop = true;
                else
                    atTop = false;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //添加滚动状态改变监听(停止时判断)
                if (i == 0 && askbarListFragment.getFirstVisiblePosition() == 0) {
                    View child = askbarListFragment.getChildAt(0);
                    if (child != null && child.getTop() == 0) {
                        atTop = true;
                    } else {
                        atTop = false;
                    }
                }
            }
        });
    }

    /**
     * Under the same conditions as the drag handling, when the list is at its top while the header
     * is hidden (isZoom), the list scrolls up by 46 dp and atTop is cleared so this does not
     * repeat until onScroll sets it again.
     */
    @Override
    protected void autoScrollHeader() {
        //判断是否开启画刊头部动画
        if (homeScroll && toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom) {
                askbarListFragment.scrollBy(0, DensityUtils.dp2px(context, 46.0F));
                atTop = false;
            }
        }
    }

    @Override
    public void onPageState(boolean status, int size, int typeStatus, int cursor) {
        // size is stored per stage and reused as the page argument in requestData; a typeStatus
        // other than 0 or 1 stores no size but still updates cursor and hasMore.
        hasMore = status;
        if (typeStatus == 0) {
            typeZeroPage = size;
        } else if (typeStatus == 1) {
            typeOnePage = size;
        }
        this.cursor = cursor;
        setHasMore(status);
    }

    @Override
    public void followResult(String result, int status) {
        try {
            JSONObject jNode = new JSONObject(result);
            if (jNode.getBoolean("success")) {
                int aid = Integer.valueOf(jNode.getString("aid"));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).getAid() == aid) {
                        entries.get(i).setIsFollow(status);
                        entries.get(i).setInterestCount(jNode.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jNode.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), status == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }
    }

    //-----------------事件EventBus-------------start----
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.BoolStringsSecondEvent event) {
        // Removed first, so the same event is not delivered again on a later register.
        EventBus.getDefault().removeStickyEvent(event);
        if (null != column) {
            if (isVisible()) {
                if (askbarListFragment != null) {
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-" + event.success);
                    askbarListFragment.scrollToTopAndRefresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(EventMessages.StringSeventhEvent event) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-loginout-isGetInRefresh-" + inRefresh);
        // A refresh runs when the login state string differs from the last one seen, or when it
        // contains the text for another device. The new state is recorded even when a refresh is
        // already running, so that change does not start a second one later.
        if (!lastLoginState.equals(event.value) || event.value.contains("其他设备")) {
            if (!inRefresh) {
                inRefresh = true;
                onMyRefresh();
            }
            lastLoginState = event.value;
        }
    }

    /**
     * Login state value from the last StringSeventhEvent; it starts empty.
     */
    private String lastLoginState = "";

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void AskBarLogin(EventMessages.AccountEvent event) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-AskBarLogin-isGetInRefresh-" + inRefresh);
        // Any account event starts a refresh unless one from these events is still running.
        if (!inRefresh) {
            inRefresh = true;
            onMyRefresh();
        }
    }
    //-----------------事件EventBus-------------end----

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is detached but not cleared, so initViewsAndEvents finds it non-null
            // on a new view.
            presenter.detachView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showLoading() {
        // Runs only while attached. The centered indicator is for first loads and retries, since
        // refresh and load-more leave their flags set.
        if (!isDetached() && !isRemoving() && isAdded()) {
            if (!isRefreshing && !isLoadingMore) {
                //修改加载色彩
                if (themeData.themeGray == 1)
                    themeColor = getResources().getColor(R.color.one_key_grey);
                else if (themeData.themeGray == 0)
                    themeColor = Color.parseColor(themeData.themeColor);
                else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }
                proNewslist.setIndicatorColor(themeColor);
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isDetached() && !isRemoving() && isAdded()) {
            if (proNewslist != null)
                proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        // Unlike showError, this also shows a network toast.
        setErrorVisible(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @Override
    public void loadAskbarPage(int cursor, int offset, int action) {
        // Passes uid, cursor and offset as strings with the action to followAskBar.
        // getAccountInfo() must be non-null here, unlike the null-checked reads elsewhere.
        presenter.followAskBar(getAccountInfo().getUid() + "", cursor + "", offset + "", action);
    }

    @Override
    public void showError(String err) {
        // The error text is not shown; only the error layout appears.
        setErrorVisible(true);
    }

    @Override
    public void setListData(ArrayList<AskBarListResponse.ListEntity> dataList, int status) {
        boolean isResult = false;
        if (!isDetached() && !isRemoving() && isAdded()) {
            // Only a refresh's first-stage response replaces the list, also when it is empty (no
            // followed askers). The second-stage response comes after isRefresh is cleared at the
            // end of this method, so it is appended below the first-stage items.
            if (isRefresh && status == 0) {
                entries.clear();
                cachedEntries.clear();
            }
            if (dataList != null && dataList.size() > 0) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setAskBarColumnListData-0-" + dataList.size() + "，type：" + status);
                entries.addAll(dataList);
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setAskBarColumnListData-dataList-0-" + entries.size() + "，type：" + status);
                adapter.notifyDataSetChanged();
                // 如果是二次拉取，缓存数据
                if (status == 1) {
                    // 保存列表
                    cachedEntries.addAll(dataList);
                }
                // A first-stage page of five or fewer items starts the column stage at once from
                // the current cursor, and columnRequest sends later load-more calls there.
                // Example: 3 followed askers arrive with status 0 and are shown, then
                // getColumnAskBarList(cursor, columnId, 0, 0) fetches column items that a status-1
                // call appends.
                if (dataList.size() <= 5 && status == 0) {
                    isResult = true;
                    columnRequest = true; //标识二次拉取
                    presenter.getColumnAskBarList(cursor, column != null ? column.getColumnId() + "" : "", 0, 0);
                } else {
                    // dataList is non-empty in this branch, so isResult is true and load-more
                    // stays on.
                    isResult = dataList.size() < 1 ? false : true;
                    setHasMore(isResult);
                }
            } else {
                if (!fromMyAskbar) {
                    // An empty first stage goes straight to the column stage and keeps load-more
                    // enabled for it.
                    if (status == 0) {
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setAskBarColumnListData-1-" + "type == 0");
                        isResult = true;
                        columnRequest = true; //标识二次拉取
                        presenter.getColumnAskBarList(cursor, column != null ? column.getColumnId() + "" : "", 0, 0);
                        setHasMore(isResult);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setAskBarColumnListData-1-" + "type == 0");
                        isResult = true;
                        columnRequest = true; //标识二次拉取
                    } else if (status == 1) {
                        isResult = false;
                        setHasMore(isResult);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setAskBarColumnListData-1-" + "type == 1");
                    }
                } else {
                    // From my ask bar an empty page ends paging and also hides the centered
                    // indicator.
                    isResult = false;
                    proNewslist.setVisibility(View.GONE);
                    setHasMore(isResult);
                }
            }
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setAskBarColumnListData-1-" + entries.size());
            // Whatever the branch, the refresh view is completed and all in-progress flags are
            // cleared, so the next pull or load-more can start.
            if (askbarListFragment != null)
                askbarListFragment.onRefreshComplete();
            inRefresh = false;
            isRefreshing = false;
            isLoadingMore = false;
            isRefresh = false;
        }
    }
    //==================================================================================================================

    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Taps that come too soon after the previous one are dropped.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                // This runs before onMyRefresh sets isRefreshing, so showLoading still shows the
                // centered indicator for the retry.
                setErrorVisible(false);
                onMyRefresh();
                break;
        }
    }

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    /**
     * Returns early unless the fragment is attached. true hides the indicator, shows the error
     * layout and hides the list; false shows the list again and calls showLoading, which shows the
     * indicator only when no refresh or load-more is flagged.
     */
    public void setErrorVisible(boolean visible) {
        if (isDetached()) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (visible) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 renders the error image in greyscale for the grey theme.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            askbarListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }

    //======================刷新监听处理============================start

    @Override
    public void onMyRefresh() {
        // A refresh restarts from stage 0 with cursor 0. isRefresh makes the next status-0
        // data replace the list, and it blocks load-more until that data arrives.
        cursor = 0;
        isRefreshing = true;
        isLoadingMore = false;
        columnRequest = false; //为false获取问吧列表数据
        isRefresh = true;
        // Offline, the pull is ended at once and the error layout replaces the list.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "---AAAA--onMyRefresh-");
            userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
            if (presenter == null)
                presenter = new AskBarPresenter(this);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-get-");
            // Stage 0 starts from offset 0 with page 0; requestData later passes entries.size() as
            // the offset.
            presenter.getAskBarList(userId, 0, 0);
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            askbarListFragment.onRefreshComplete();
            setErrorVisible(true);
        }
    }

    /**
     * Load-more continues whichever stage columnRequest selects. While a refresh is pending, or
     * when offline, the network toast shows and setHasMore(false) stops further load-more.
     */
    @Override
    public void onMyGetBootom() {
        isRefreshing = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context) && !isRefresh) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "---AAAA--onMyGetBootom-get-");
            requestData();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }


    //每次touch到的Y的值
    int moveTouchY = 0;
    int moveTouchX = 0;
    int downTouchY;
    int downTouchX;
    private float startTouchX = 0;
    private float prevTouchY = 0;
    /**
     * Y of the previous down or move event; the 20 px threshold and the slide direction are
     * measured against it.
     */
    int lastTouchY = 0;
    int lastTouchX = 0;
    /**
     * Kept between calls so a new drag can cancel a running slide before starting the next one.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;
    ValueAnimator valueAnimator;
    /**
     * The header views below come from the seven-argument constructor and stay null with the
     * no-argument one.
     */
    LinearLayout secondaryLayout;
    LinearLayout tabLayout;
    View headerView;
    Toolbar toolbar;
    View spacerView;
    private View shadowView;

    /**
     * 根据手指滑动方向显示或隐藏顶部工具栏与标签栏
     *
     * @param y            本次滑动的y坐标
     * @param prevDistance 上次滑动的y坐标
     */
    private void animateHeaderByScroll(int status, int y, int prevDistance) {
        if (toolbar != null) {
            if (themeData.themeGray == 1)
                themeColor = getResources().getColor(R.color.one_key_grey);
            else if (themeData.themeGray == 0)
                themeColor = Color.parseColor(themeData.themeColor);
            else
                themeColor = getResources().getColor(R.color.theme_color);

            // A running toolbar slide is cancelled only when the direction differs from the hidden
            // state. Example: isZoom false and a move up give true != false, so the old slide
            // stops and a hide slide starts; with isZoom true the running slide continues.
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && (y - prevDistance < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            if (y - prevDistance < 0) {
                //使用现有的header隐藏toolbar
                if (!ReaderApplication.getInstace().isZoom) {
                    //隐藏
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
                    headerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            shadowView.setVisibility(View.VISIBLE);
                            // setSystemUiVisibility replaces the whole flag set, so only the light
                            // status bar flag remains afterwards.
                            if (DeviceUtils.canUseLightStatusBar())
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    });
                }
            } else {
                //显示
                headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar back to 0; when the slide ends the shadow is hidden and
                    // only the stable layout flag is set.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            //隐藏阴影图片
                            shadowView.setVisibility(View.GONE);

                            if (DeviceUtils.canUseStableLayout())
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    });
                }
            }

            // This test must run before isZoom is updated below, since afterwards it would always
            // be false. It is true exactly when one of the branches above created a new animator.
            if (toolbarAnimator != null && (y - prevDistance < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }

            //当y坐标的移动距离小于零时隐藏
            if (y - prevDistance < 0) {
                // The tab layout slides every time, unlike the toolbar, and isZoom takes the new
                // state here.
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();
            }
        }
    }

    //======================刷新监听处理============================end

    //=======================自定义方法=============================

    private void requestData() {
        // In the column stage the offset is the cached column count, not entries.size(), because
        // entries also holds the first-stage items. Example: 3 followed plus 10 column items give
        // entries 13 and cachedEntries 10, so the next column request uses offset 10.
        if (!columnRequest) { //获取最新数据
            presenter.getAskBarList(userId, entries.size(), typeZeroPage);
        } else { //获取条形数据
            presenter.getColumnAskBarList(cursor, column != null ? column.getColumnId() + "" : "", typeOnePage, cachedEntries.size());
        }
    }

    /**
     * Estimates the scrolled distance as the rows above times the first visible child's height,
     * minus that child's top. Example: position 2, height 300, top -50 gives 650; an empty list
     * gives 0.
     */
    public int getScrollOffset() {
        View c = askbarListFragment.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = askbarListFragment.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(EventMessages.BoolStringIntAltEvent event) {
        if (event.success) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getAid() == Integer.valueOf(event.message)) {
                    entries.get(i).setIsFollow(event.count);
                    if (event.count == 1)
                        entries.get(i).setInterestCount(entries.get(i).getInterestCount() + 1);
                    else
                        entries.get(i).setInterestCount(entries.get(i).getInterestCount() - 1 > 0 ? entries.get(i).getInterestCount() - 1 : 0);
                    break;
                }
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /*===================================================================================================================*/
    public AskBarPlusColumnListFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout secondaryLayout, View spacerView, int toolbarMode, View shadowView) {
        // All header views and toolbarMode are stored only when a toolbar is given; otherwise the
        // fields keep their defaults and the header animation stays off.
        if (toolbar != null) {
            this.secondaryLayout = secondaryLayout;
            this.tabLayout = tabLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.spacerView = spacerView;
            this.toolbarMode = toolbarMode;
            this.shadowView = shadowView;
        }
    }

}
