/*
 * Shows a Flutter page inside this fragment's frame_layout and re-attaches it when the fragment
 * becomes visible again. initViewsAndEvents records the container id and calls attachFlutterView,
 * which tears down any previous engine, starts a new one, places the shared FlutterView in the
 * frame, registers plugins and the channel handler, and queues retries every three seconds until a
 * first frame is reported. Visibility callbacks and a column-switch event go through
 * scheduleAttach, which re-attaches only when the frame is empty, while an addPoliticalFlutterView
 * event moves the existing view back into the frame of the fragment that attached last. viewReady,
 * set in initViewsAndEvents and cleared in onDestroyView, gates both attach paths.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;

import com.founder.common.util.Logger;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugins.GeneratedPluginRegistrant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the Flutter political page. The FlutterEngine and FlutterView live on readApp
 * and are shared. currentFlutterID records which fragment, by container id, last attached them.
 */
public class FlutterPoliticalFragment extends BaseFragment2 {

    /**
     * Container id from getId(), compared with readApp.currentFlutterID so only the fragment that
     * last attached reacts to addPoliticalFlutterView.
     */
    private int fragmentId;

    /**
     * The application object is used as ThemeData; its themeColor is handed to the Flutter
     * channel.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set by the first-frame listener; a pending retry checks it and stops once the Flutter UI has
     * been shown.
     */
    private boolean flutterUiDisplayed = false;

    /**
     * Counts queued retries; attachFlutterView queues another only while this is at most 3, and
     * the no-longer-displayed callback resets it to 0.
     */
    private int retryCount = 0;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private int thisAttId;
    private String parentColumnName;
    private boolean isLv1Column;
    Context context;

    /**
     * True from initViewsAndEvents until onDestroyView; delayed attaches that fire after the view
     * is gone return early because of it.
     */
    private boolean viewReady;

    /** Set by PoliticalFlutterHandler from the Flutter list's scroll position. */
    public boolean isAtFirstItem;
    public boolean isAtLastItem;

    @Override
    protected boolean isRetainViewEnabled() {
        return false;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.flutter_political_fragment;
    }

    @Override
    protected void initData() {
    }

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
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }


    private void attachFlutterView() {
        // A detached fragment or destroyed view neither queues a retry nor touches the shared
        // engine and view on readApp.
        if (isDetached() || !isAdded() || context == null || !viewReady) {
            return;
        }
        // Calls made with retryCount 0, 1, 2 and 3 each queue one more attempt 3000 ms later, so
        // one chain starting at 0 makes at most five attempts; the retry is queued before the
        // engine work, so an exception below does not cancel it.
        if (retryCount <= 3) {
            retryCount++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!flutterUiDisplayed) {
                        attachFlutterView();
                    }
                }
            }, 3000);
        }
        // Claims the shared view before building the engine, so fragments with other container ids
        // ignore addPoliticalFlutterView.
        readApp.currentFlutterID = fragmentId;
        // A fresh engine is built on every attempt, including retries; the previous one is destroyed.
        if (readApp.flutterEngine != null) {
            // Detaching the view first keeps it from staying attached to an engine that is being
            // destroyed.
            if (readApp.flutterView != null) {
                readApp.flutterView.detachFromFlutterEngine();
            }
            readApp.flutterEngine.destroy();
        }
        readApp.flutterEngine = new FlutterEngine(context);
        // The default entrypoint runs the Dart main() of the bundled Flutter app.
        readApp.flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        // 创建FlutterView

        if(readApp.flutterView==null)
        {
            // The view is created once and reused across fragments and engines; only the engine is
            // replaced on each attempt.
            readApp.flutterView = new FlutterView(context);
        }
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A view can have only one parent, so it is taken out of wherever it sits, possibly
        // another fragment's frame; removeAllViews empties that whole parent, not just this view.
        ViewGroup parent= (ViewGroup) readApp.flutterView.getParent();
        if(parent!=null)
        {
            parent.removeAllViews();
        }
        frameLayout.addView(readApp.flutterView,mLayoutParams);
        readApp.flutterView.attachToFlutterEngine(readApp.flutterEngine);
        // Plugins and the channel handler are registered on each new engine, since every attempt
        // creates one.
        GeneratedPluginRegistrant.registerWith(readApp.flutterEngine);
        //Flutter channel，与FlutterView在同个页面创建
        registerChannels(readApp.flutterEngine, context);
        // With isScroll true, top padding is 86 dp plus status bar height when toolbarMode is 0
        // and isShowToolsBarHeader is "1", otherwise 46 dp plus status bar height; with
        // toolbarMode 1, for instance, the 46 dp branch is taken whatever the string says.
        if(context.getResources().getBoolean(R.bool.isScroll)){
            if(toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")){
                frameLayout.setPadding(0,DensityUtils.dp2px(context,86)+getStatusBarHeight(),0,0);
            }else{
                frameLayout.setPadding(0,DensityUtils.dp2px(context,46)+getStatusBarHeight(),0,0);
            }
        }

        // 首帧渲染后停止重试
        readApp.flutterView.addOnFirstFrameRenderedListener(new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
                flutterUiDisplayed = true;
                Logger.log("flutter", "onFlutterUiDisplayed");
            }

            // Resetting both values lets a later attach start a fresh retry chain of up to five
            // attempts.
            @Override
            public void onFlutterUiNoLongerDisplayed() {
                retryCount = 0;
                flutterUiDisplayed = false;
                Logger.log("flutter", "onFlutterUiNoLongerDisplayed");
            }
        });
    }

    /**
     * Only acts when the frame holds no child, as after another fragment's attach emptied it
     * through removeAllViews, and then attaches 100 ms later via the decor view.
     */
    private void scheduleAttach() {
        if (!viewReady) {
            return;
        }
        if (frameLayout.getChildCount()==0) {
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    attachFlutterView();
                }
            }, 100);
        }
    }

    /**
     * thisAttId is sent as a decimal string, e.g. 25 becomes "25"; getParentFragment() is cast to
     * NewsViewPagerFragment, so another parent type throws ClassCastException here, while a null
     * parent is passed as null.
     */
    private void registerChannels(FlutterEngine flutterEngine, Context context) {
        PoliticalFlutterHandler.attachChannel(flutterEngine, context, "" + thisAttId,
                themeData.themeColor, this, (NewsViewPagerFragment) getParentFragment());
    }

    @Override
    protected void initViewsAndEvents() {
        // context and viewReady must be set before attachFlutterView, whose guard would otherwise
        // return early.
        context=getContext();
        viewReady = true;
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        fragmentId = getId();
        // Setup errors are printed rather than thrown, so view creation still completes; a retry
        // queued before the failure can try again.
        try {
            attachFlutterView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void readArguments(Bundle args) {
        // Missing keys give 0, null and false, so a fragment without arguments uses attachment id
        // 0 and is treated as a non-level-1 column.
        thisAttId = args.getInt("thisAttID");
        parentColumnName = args.getString("theParentColumnName");
        isLv1Column = args.getBoolean("isLv1Column");
    }

    @Subscribe
    public void listenerAddFlutterView(EventMessages.StringEvent event){
        if(event !=null){
            Boolean isCurrent=readApp.currentFlutterID==fragmentId;
            String msg=event.value;

            // The message matches case-insensitively and only in the fragment that last attached:
            // the frame is hidden, the view is re-parented into it on a zero-delay post, and 50 ms
            // later the frame is shown and laid out again.
            if("addPoliticalFlutterView".equalsIgnoreCase(msg)&&isCurrent){
                Logger.log("listenerAddFlutterView","msg:"+msg);
                frameLayout.setVisibility(View.GONE);
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent= (ViewGroup) readApp.flutterView.getParent();
                        if(parent!=null)
                        {
                            parent.removeAllViews();
                        }
                        frameLayout.addView(readApp.flutterView);
                    }
                }, 0);
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.requestLayout();
                    }
                }, 50);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent intPairEvent) {
        // Pairs with two different values count as a switch and equal values are ignored; level-1
        // columns reattach from onHiddenChanged instead.
        if (intPairEvent.first != intPairEvent.second) {
            if (!isLv1Column) {
                scheduleAttach();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unregistering, so any delayed attach still queued returns without
        // touching the destroyed view.
        viewReady = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("flutter", "onHiddenChanged" + hidden);
        // Only level-1 columns reattach on becoming unhidden; other columns use setUserVisibleHint
        // and the column-switch event.
        if (isLv1Column && !hidden) {
            scheduleAttach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("flutter", "onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log("flutter", "setUserVisibleHint" + isVisibleToUser);
        // This hint can arrive before the view exists; scheduleAttach's viewReady check turns that
        // case into a no-op.
        if (isLv1Column==false && isVisibleToUser) {
            scheduleAttach();
        }
    }


    LinearLayout secondaryLayout;
    int toolbarMode = 0;
    LinearLayout primaryLayout;
    View headerView;
    Toolbar toolbar;
    ObjectAnimator primaryAnimator = null;
    ObjectAnimator secondaryAnimator = null;
    View footerView;
    private float initialTranslation = 0;
    private float lastTranslation = 0;
    View bottomView;
    int scrollOffset = 0;

    public FlutterPoliticalFragment() {
    }

    public FlutterPoliticalFragment(Toolbar toolbar, LinearLayout primaryLayout, View headerView,
                                    LinearLayout secondaryLayout, View footerView, int toolbarMode, View bottomView) {
        // A null toolbar returns early, leaving every layout field null and toolbarMode 0;
        // toolbarMode is read only by the padding choice in attachFlutterView.
        if (toolbar == null)
            return;
        this.secondaryLayout = secondaryLayout;
        this.primaryLayout = primaryLayout;
        this.headerView = headerView;
        this.toolbar = toolbar;
        this.footerView = footerView;
        this.toolbarMode = toolbarMode;
        this.bottomView = bottomView;
    }
}
