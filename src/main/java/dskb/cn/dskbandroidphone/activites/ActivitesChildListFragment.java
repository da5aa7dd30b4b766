/*
 * Shows one column's list of activities in a pull-to-refresh, load-more list, and optionally a
 * floating ad image that slides aside while the list scrolls. initData sets up the list, theme
 * colours and item clicks, then asks ActivitesPresenter for the first page. The presenter answers
 * through getNewData and getNextData, which fill the shared listData that the adapter displays.
 * lastFileId and itemCount, taken from the latest page, are the cursor handed back on load-more.
 * When float ads are enabled, a column-window request sizes and loads the ad into the view passed
 * to the constructor, and a scroll listener slides it out and back with EventBus notices.
 */
package dskb.cn.dskbandroidphone.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.activites.adapter.ActivitesListAdapter;
import dskb.cn.dskbandroidphone.activites.presenter.ActivitesPresenter;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesDetailsBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesGroupBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesSataBean;
import dskb.cn.dskbandroidphone.activites.view.ActivityDetailView;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements XRecyclerView.LoadingListener for the refresh and load-more gestures, and
 * ActivityDetailView so the presenter, built with this fragment, can deliver its results here.
 */
public class ActivitesChildListFragment extends BaseFragment implements XRecyclerView.LoadingListener, ActivityDetailView {
    /**
     * The bound views below are filled in by ActivitesChildListFragment_ViewBinding and set back
     * to null by its unbind, so they are null outside that window.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private ThemeData themeData;
    private int columnId;
    /**
     * File ID of the last item in the most recent non-empty page; presenter.loadMore receives it
     * as the cursor for the next page.
     */
    private int lastFileId;
    private String columnName;
    /**
     * Number of items currently held in listData; it is sent with lastFileId on load-more.
     */
    private int itemCount;//总条数
    private ActivitesPresenter presenter;
    private ActivitesListAdapter adapter;
    /**
     * The adapter is built on this same list, so changes made here show once notifyDataSetChanged
     * is called.
     */
    private ArrayList<ActivitesListBean> listData = new ArrayList<>();
    private int attId;
    /**
     * Colour for the footer, loading indicator, refresh spinner and adapter, chosen in initData
     * from the theme's gray mode.
     */
    private int indicatorColor;

    /**
     * True while the list cannot scroll further up; each scroll state change updates it and
     * autoScrollHeader can clear it.
     */
    boolean headerVisible;

    Drawable placeholder;
    /**
     * The floating ad ImageView is owned by the host and passed in through a constructor; this
     * fragment only resizes, fills and animates it.
     */
    ImageView floatAdvView;
    boolean isFloatAdv;
    boolean petsOneFloatAdv;
    /**
     * Ad width in pixels; it also sets how far the ad slides on scroll.
     */
    int advWidth = 0;
    /**
     * Whether the floating ad is currently slid in; any non-idle scroll state sets it to false.
     */
    boolean advVisible = true;
    /**
     * Set when a slide is requested; clearing it before the 100 ms timer fires cancels a pending
     * slide-in.
     */
    boolean advPending = false;
    private boolean hasNoData;//当前页是否有数据
    /**
     * The type 11 entry from the column-window response; it stays null until such an ad arrives.
     */
    ColumenAdvBean.ListBean floatAdv;

    /**
     * Constructor without a toolbar header: toolbar and header views stay null, so the touch
     * tracking in initData and autoScrollHeader are skipped.
     */
    public ActivitesChildListFragment(ImageView ivFloatingDeep) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        headerVisible = true;
        toolbarType = 0;
        floatAdvView = ivFloatingDeep;
    }

    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;

    Toolbar toolbar;
    /**
     * The header views and toolbarType are kept only when a toolbar is given; with a null toolbar,
     * toolbarType stays 0 and every header field stays null.
     */
    public ActivitesChildListFragment(Toolbar toolbar, LinearLayout llColumnAddLayout, View llColumnAddBottomLine, LinearLayout llColumnAddBottomLayout, View bottom_line, int toolbarType, View bottomViewSimple, ImageView ivFloatingDeep) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        headerVisible = true;
        this.toolbarType = 0;

        if (toolbar != null) {
            this.headerLayout = llColumnAddBottomLayout;
            this.parentLayout = llColumnAddLayout;
            this.headerView = llColumnAddBottomLine;
            this.toolbar = toolbar;
            this.firstExtraView = bottom_line;
            this.toolbarType = toolbarType;
            this.secondExtraView = bottomViewSimple;
        }
        floatAdvView = ivFloatingDeep;

    }

    /**
     * Touch coordinates recorded by the list's touch listener set up in initData.
     */
    private float prevDeltaY = 0, lastTouchY = 0;
    int downY, downX, moveY, moveX, lastY = 0, lastX = 0;
    View firstExtraView;
    View secondExtraView;
    int toolbarType;
    View headerView;
    LinearLayout headerLayout;
    LinearLayout parentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Missing keys fall back to false, 0 or an empty string; columnId keys the ad request,
        // attId goes to the presenter and columnName to opened items.
        petsOneFloatAdv = bundle.getBoolean("isPetsOneFloatAdv", false);
        columnId = bundle.getInt("cid", 0);
        isFloatAdv = bundle.getBoolean("isFloatAdv", false);
        attId = bundle.getInt("thisAttID", 0);
        columnName = bundle.getString("activites_columnName", "");

    }

    @Override
    protected void initData() {
        if (isFloatAdv) {
            // The ad request is asynchronous; the list setup below runs without waiting for it.
            new ColumnAdPresenter().loadColumnWindow(ActivitesChildListFragment.this.columnId + "", new RequestCallback<String>() {
                @Override
                public void onSuccess(String s, String tag) {
                    if (s != null) {
                        ColumenAdvBean columnAdvBean = ColumenAdvBean.objectFromData(s);
                        if (columnAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columnAdvBean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                final Integer advType = listBean.getType();
                                final Integer sizeScale = listBean.getSizeScale();
                                // 25 dp in pixels is the base unit that the size scale multiplies;
                                // at density 3 it is 75 px.
                                int device_width = DensityUtils.dp2px(context, 25f);

                                // Only type 11 entries are used; if several appear, the last one
                                // wins because each overwrites floatAdv, the width and the image.
                                if (advType == 11) {
                                    floatAdv = listBean;
                                    placeholder = context.getResources().getDrawable(R.drawable.holder_34);
                                    // Width and placeholder used when sizeScale is outside 1 to 9.
                                    advWidth = device_width / 4 * 3;
                                    // Ad width and placeholder depend on the configured size scale
                                    if (sizeScale == 1) {
                                        advWidth = device_width / 4 * 3;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        advWidth = device_width / 1 * 2;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        advWidth = device_width / 1 * 3;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        advWidth = device_width / 1 * 4;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        // Integer division happens before the multiply: a 75 px
                                        // base gives 75/9 = 8, then 8 * 16 = 128 px.
                                        advWidth = device_width / 9 * 16;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        advWidth = device_width / 1 * 6;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        // With a 75 px base, 75/16 = 4, then 4 * 9 = 36 px.
                                        advWidth = device_width / 16 * 9;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        advWidth = device_width / 4 * 3;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        advWidth = device_width / 1 * 1;
                                        placeholder = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // Caps the width at half the screen; scale 6 on a 75 px base
                                    // is 450 px, cut to 360 on a 720 px wide screen.
                                    if (advWidth > DensityUtils.getScreenWidth(context) / 2) {
                                        advWidth = DensityUtils.getScreenWidth(context) / 2;
                                    }
                                    // Only the width is changed; the view's layout height is left
                                    // as it was.
                                    ViewGroup.LayoutParams layoutParams = floatAdvView.getLayoutParams();
                                    layoutParams.width = advWidth;
                                    floatAdvView.setLayoutParams(layoutParams);
                                    String imgUrl = floatAdv.getImgUrl();
                                    Glide.with(context).load(
                                            imgUrl)
                                            .centerCrop()
                                            .into(floatAdvView);
                                    floatAdvView.setVisibility(View.VISIBLE);
                                    // In gray theme mode (themeGray 1) the ad image gets the gray
                                    // filter too.
                                    if (themeData.themeGray == 1) {
                                        GrayFilter.applyGray(floatAdvView);
                                    }
                                }

                            }
                        }
                    }
                }

                // A failed request leaves the ad view as it was.
                @Override
                public void onFail(String tag, String msg) {
                }
            });

        }


        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        // Pull-to-refresh and reaching the footer call onRefresh and onLoadMore below.
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(context);
        // themeGray 1 uses the grey colour and desaturates the error image; 0 parses
        // themeData.themeColor, which throws if that string is not a valid colour; any other value
        // uses the theme_color resource.
        if (themeData.themeGray == 1) {
            indicatorColor = getResources().getColor(R.color.one_key_grey);
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(f);
        } else if (themeData.themeGray == 0) {
            indicatorColor = Color.parseColor(themeData.themeColor);
        } else {
            indicatorColor = getResources().getColor(R.color.theme_color);
        }
        footerView.setGrayColor(indicatorColor);
        loadingView.setIndicatorColor(indicatorColor);
        recyclerView.setLoadingColor(indicatorColor);
        recyclerView.setFootView(footerView);
        // The loading indicator stays up until getNewData first receives non-null data.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new ActivitesListAdapter(listData, indicatorColor, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActivitesListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's positions run one ahead of listData, so position 1 opens
                // listData[0].
                ActivitesListBean activitesListBean = listData.get(position - 1);
                ArticleNavigator.openActivity(context, activitesListBean.getActiveListType(), activitesListBean.getFileID() + "", "0", columnName, activitesListBean.getSharePic());
            }
        });


        // readApp comes from the base fragment. Both this call and loadCategory(1) need the
        // adapter to be set up first.
        presenter = new ActivitesPresenter(context, this, attId, readApp);
        presenter.loadCategory(1);


        // Drives the floating ad: scrolling slides it to the right, and coming to rest slides it
        // back after a short delay.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // canScrollVertically(-1) is false only at the top, so headerVisible tracks
                // whether the list rests at its top.
                final boolean isTop = !(rv.canScrollVertically(-1));
                headerVisible = isTop;
                // With float ads enabled but none loaded, the ad is neither moved nor announced;
                // headerVisible was already updated above.
                if (floatAdv == null && isFloatAdv) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll stopped: slide the floating ad back in
                    if (!advVisible) {
                        advPending = true;
                        // The timer runs on a background thread; the 100 ms wait lets a new scroll
                        // clear advPending first, and the animation is posted back to the list's
                        // UI thread.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (advPending) {
                                    advPending = true;
                                    advVisible = true;
                                    // FloatingAdvBean(false) is posted as the ad slides back in,
                                    // FloatingAdvBean(true) as it slides out.
                                    EventBus.getDefault().post(new FloatingAdvBean(false));
                                    rv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Slides from advWidth/2 + 10 dp back to 0; with
                                            // advWidth 150 and density 3 that is from 105 px to 0
                                            // over 500 ms.
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(floatAdvView, "translationX", advWidth / 2 + DensityUtils.dp2px(context, 10f), 0f);
                                            //设置动画监听
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                        }
                                    });
                                }
                            }
                        }, 100);
                    }

                } else {
                    // Scroll started
                    if (advVisible) {
                        advPending = true;
                        // Posting defers the event and the animation until after this scroll
                        // callback returns, on the list's UI thread.
                        rv.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new FloatingAdvBean(true));
                                rv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reverse of the slide-in, from 0 to advWidth/2 + 10 dp.
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(floatAdvView, "translationX", 0f, advWidth / 2 + DensityUtils.dp2px(context, 10f));
                                        //设置动画监听
                                        animator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);

                                            }
                                        });
                                        animator.setDuration(500);
                                        animator.start();
                                        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                    }
                                });
                            }
                        });
                    } else if (advPending) {
                        advPending = false;
                    }
                    // Every non-idle state marks the ad hidden, so the next idle state schedules
                    // the slide-in.
                    advVisible = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

            }
        });

        // Touch tracking is installed only if scrolling is enabled in resources, a toolbar was
        // passed, toolbarType is 0 and the header string resource is "1".
        boolean isScroll = context.getResources().getBoolean(R.bool.isScroll);
        boolean isToolsBar = getString(R.string.isShowToolsBarHeader).equals("1");
        if (isScroll && toolbar != null && toolbarType == 0 && isToolsBar) {
            // Records touch positions while the toolbar header is shown
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    float y = event.getY();
                    toolbar.getTranslationY();
                    // Only down and move events are recorded; other actions pass through.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            downX = (int) event.getX();
                            lastTouchY = downY;
                            lastY = downY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int tempY = (int) event.getY();
                            moveY = tempY;


                             tempY = (int) event.getX();
                            moveX = tempY;
                             String log = ""+lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY) + "";
                            if (Math.abs(moveX - lastX) < 20 && Math.abs(moveY - lastY) < 20) {
                            }
                            lastTouchY = y;
                            lastY = moveY;
                            lastX = moveX;
                            break;
                    }
                    // Returning false leaves every touch to the list's own scrolling and clicks.
                    return false;
                }
            });
        }

    }

    @Override
    protected void autoScrollHeader() {
        // Same header conditions as the touch setup in initData.
        if (toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            // When the app's isZoom flag is set, headerVisible is cleared so the header counts as
            // hidden.
            if (headerVisible && ReaderApplication.getInstace().isZoom) {
                headerVisible = false;

            }
        }

    }


    @Override
    public void getNewData(ArrayList<ActivitesListBean> datas) {
        // Null data or a fragment being removed or detached returns before refreshComplete is
        // called.
        if (datas == null || isRemoving() || isDetached()) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (datas.size() > 0) {
            hasNoData = false;
        }

        // A non-empty first page replaces the whole list, so a refresh keeps no items from earlier
        // pages.
        if (datas.size() > 0) {
            listData.clear();
            listData.addAll(datas);
            // The last item's file ID becomes the load-more cursor; a page of 20 ending with file
            // ID 5312 sets lastFileId 5312 and itemCount 20.
            lastFileId = datas.get(datas.size() - 1).getFileID();
            itemCount = listData.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(listData, indicatorColor, context);
            }

        } else {
            // An empty first page shows the no-data message and hides the list; listData is
            // cleared, but lastFileId and itemCount keep their earlier values.
            try {
                String error_no_data = getResources().getString(R.string.activites_no_data);
                showError(error_no_data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            listData.clear();

        }
        // Ends the pull-to-refresh state on both branches once non-null data is handled.
        recyclerView.refreshComplete();
    }


    @Override
    public void getNextData(ArrayList<ActivitesListBean> datas) {
        // Same guard as getNewData; loadMoreComplete is then not called.
        if (datas == null || isRemoving() || isDetached()) {
            return;
        }
        // A non-empty page is appended after the current items and moves the cursor forward;
        // itemCount grows by the page size.
        if (datas.size() > 0) {
            hasNoData = false;
            listData.addAll(datas);
            lastFileId = datas.get(datas.size() - 1).getFileID();
            itemCount = listData.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(listData, indicatorColor, context);
            }

        }
        recyclerView.loadMoreComplete();
        // An empty page marks the list as having no more items; a non-empty page keeps load-more
        // enabled.
        recyclerView.setNoMore(datas.size() > 0 ? false : true);

    }

    /**
     * Group, statistics and details callbacks of the view interface have no effect in this list.
     */
    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> datas) {

    }

    @Override
    public void getActivitesSataData(ActivitesSataBean data) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean activitesDetailsBean) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran, hence the check before cancelling its calls.
        if (presenter != null)
            presenter.cancelCalls();
    }


    @Override
    public void onLoadMore() {
        // Without network, the load-more footer is ended at once instead of staying in its loading
        // state.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            if (presenter != null) {
                // Pages forward from the last file ID received, with itemCount as the number of
                // items already shown.
                presenter.loadMore(lastFileId, itemCount);
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            if (presenter != null) {
                // Zeroes the presenter's page counters before refresh, as the error-layout retry
                // below also does.
                presenter.currentPage = 0;
                presenter.extraParam = 0;
                presenter.refresh();
            }
        } else {
            // Without network, the refresh header is ended at once after the toast.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    /**
     * Views are prepared in initData; these base hooks and the loading callbacks below do nothing
     * here.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * getNewData uses this for the empty-list message; it needs the bound views, so it only works
     * while the view is bound.
     */
    @Override
    public void showError(String text) {
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(text);
    }

    /**
     * Tapping the error layout hides it and reloads from page 0; unlike onRefresh, it does not
     * check the network first.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                layoutError.setVisibility(View.GONE);
                if (presenter != null) {
                    presenter.currentPage = 0;
                    presenter.extraParam = 0;
                    presenter.refresh();
                }
                break;
        }
    }
}
