package dskb.cn.dskbandroidphone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.util.ScreenUtils;

/**
 * Base of the app's fragments. The fragment reads its arguments in onCreate (readArguments),
 * inflates getLayoutId and binds its views, then runs initPresenter, initViews, initViewsAndEvents,
 * applyHeaderPadding, initListeners and initData. initData waits until the view is shown when
 * isLazyLoadEnabled is set. Being shown calls onFirstUserVisible the first time and onUserVisible
 * after that, being hidden (another tab or page chosen) onUserInvisible; the home screen's
 * collapsing header then gets autoScrollHeader and restoreScrollOnHide.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    public ReaderApplication readApp;
    public CacheManager cache;
    /**
     * The logged-in account, read again by getAccountInfo.
     */
    public Account account;
    protected View rootView;

    private boolean viewInitialized;
    private boolean dataLoaded;
    private boolean firstVisibleDone;
    private boolean shown;

    protected abstract int getLayoutId();

    /**
     * Reads the arguments; only called when the fragment has some.
     */
    protected void readArguments(Bundle arguments) {
    }

    protected void initPresenter() {
    }

    protected void initViews() {
    }

    /**
     * Sets up the views and their events once initViews has run.
     */
    protected void initViewsAndEvents() {
    }

    /**
     * Top padding that keeps the content below the home screen's header.
     */
    protected void applyHeaderPadding() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    /**
     * Lines the content up with the home header when the fragment is shown while the header is
     * collapsed.
     */
    protected void autoScrollHeader() {
    }

    /**
     * Puts the content back in line with the header when the fragment is hidden.
     */
    protected void restoreScrollOnHide() {
    }

    /**
     * Whether initData waits until the fragment is first shown.
     */
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Whether the inflated view is kept and shown again when the fragment's view is recreated,
     * as in a view pager, instead of being built anew.
     */
    protected boolean isRetainViewEnabled() {
        return false;
    }

    /**
     * True until the fragment has been shown to the user for the first time.
     */
    protected boolean isFirstVisible() {
        return !firstVisibleDone;
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showNetError() {
    }

    public void showError(String msg) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        this.readApp = ReaderApplication.getInstace();
        this.cache = CacheManager.getInstance(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getAccountInfo();
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null && isRetainViewEnabled()) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        viewInitialized = false;
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInitialized) {
            viewInitialized = true;
            dataLoaded = false;
            initPresenter();
            initViews();
            initViewsAndEvents();
            applyHeaderPadding();
            initListeners();
            if (!isLazyLoadEnabled()) {
                loadData();
            }
        }
        shown = false;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null || !viewInitialized) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            dispatchInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView == null || !viewInitialized) {
            return;
        }
        if (hidden) {
            dispatchInvisible();
        } else if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    private void loadData() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    private void dispatchVisible() {
        if (shown) {
            return;
        }
        shown = true;
        loadData();
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
        autoScrollHeader();
    }

    private void dispatchInvisible() {
        if (!shown) {
            return;
        }
        shown = false;
        onUserInvisible();
        restoreScrollOnHide();
    }

    /**
     * The logged-in account, or null for a guest.
     */
    public Account getAccountInfo() {
        return ReaderApplication.getInstace().getAccountInfo();
    }

    /**
     * Height of the status bar in pixels, 0 when there is none.
     */
    public int getStatusBarHeight() {
        return context == null ? 0 : Math.max(0, ScreenUtils.getStatusBarHeight(context));
    }
}
