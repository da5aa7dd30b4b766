/*
 * Shows a paged list of tip-offs in an XRecyclerView whose header holds two image buttons and a
 * marquee line, and can slide a host toolbar and body layout away as the user drags. initViews
 * creates the presenter, asks for the first page and wires pull-to-refresh and load-more. Results
 * come back through onTipOffsLoaded and showMarquee, which update tipOffs and the
 * lastId/loadedCount cursor used for the next request. Whether the header is collapsed is kept in
 * ReaderApplication's isZoom: animateHeaders writes it, and autoScrollHeader and
 * restoreScrollOnHide read it together with atTop and hasAutoScrolled to shift the list by 46dp.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.founder.common.util.DeviceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.baoliao.adapter.BaoliaoListAdapter;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.crypto.BaoliaoListPresenter;
import dskb.cn.dskbandroidphone.home.model.TipOffListBean;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.MarQueeTextView;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;

import java.util.ArrayList;
import java.util.List;
import dskb.cn.dskbandroidphone.base.BaseConstants;

/**
 * 爆料列表
 */
public class BaoliaoListFragment extends BaseFragment {

    @BindView(R.id.baoliao_recycler)
    XRecyclerView baoliaoRecycler;

    /**
     * The theme decides headerColor: themeGray 1 gives the grey colour, 0 parses the themeColor
     * string, and any other value falls back to theme_color.
     */
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;
    BaoliaoListPresenter presenter;
    MarQueeTextView marqueeText;
    LinearLayout marqueeLayout;
    /**
     * lastId and loadedCount are the paging cursor, sent as strings; both start at 0 and return to
     * 0 on pull-to-refresh, so "0","0" requests the first page.
     */
    int attId,lastId = 0,loadedCount = 0,headerColor;
    /**
     * refreshing tells onTipOffsLoaded to clear the list before appending instead of adding to it.
     */
    boolean isHomeScroll = false,refreshing = false;
    /**
     * The same list is given to the adapter and is changed in place by onTipOffsLoaded before each
     * notifyDataSetChanged.
     */
    List<TipOffListBean.TipOffList> tipOffs = new ArrayList<>();
    BaoliaoListAdapter adapter;
    /**
     * Kept current by the scroll listener; true when the list cannot scroll any further up.
     */
    boolean atTop = true;
    LinearLayout extraLayout;
    LinearLayout bodyLayout;
    View topView;
    Toolbar toolbar;
    /**
     * Only headerMode 0 turns on the toolbar padding and the drag-driven header animation.
     */
    int headerMode = 0;
    View bottomView;
    /**
     * Kept as fields so a new gesture can cancel an animation that is still running before
     * starting the next one.
     */
    ObjectAnimator toolbarAnimator = null, layoutAnimator = null;
    ValueAnimator scrollAnimator;
    private float lastRawY = 0, lastEventY = 0;
    /**
     * lastTouchX and lastTouchY hold the previous touch position, so each move is measured against
     * the event before it.
     */
    int lastTouchY = 0, downY, moveY, downX, moveX, lastTouchX = 0;
    /**
     * Set after the list has been shifted by 46dp, so restoreScrollOnHide can shift it back only
     * once.
     */
    boolean hasAutoScrolled;
    View statusView;

    /**
     * With this constructor every host view stays null, so the toolbar != null checks turn off all
     * header animation.
     */
    public BaoliaoListFragment() {
    }

    public BaoliaoListFragment(Toolbar toolbar, LinearLayout bodyLayout, View topView, LinearLayout extraLayout, View bottomView, int headerMode, View statusView) {
        // The host views are stored only when a toolbar is given; otherwise they all stay null.
        if (toolbar != null) {
            //初始化隐藏区域布局
            this.extraLayout = extraLayout;
            //初始化主题区域布局
            this.bodyLayout = bodyLayout;
            //初始化ToolBar布局
            this.topView = topView;
            //初始化ToolBar
            this.toolbar = toolbar;
            //初始化底部TabBar布局
            this.bottomView = bottomView;
            //初始化顶部栏样式标记
            this.headerMode = headerMode;
            //初始化状态栏区域布局
            this.statusView = statusView;

        }
    }

    /**
     * The sign of moveY - lastY picks the direction. A negative value (finger moved up) slides
     * toolbar and body up by 46dp and sets isZoom to true; anything else slides them back to 0 and
     * sets isZoom to false. For example, moveY 370 and lastY 400 give -30, which hides the header.
     * A new toolbar animator is built only when the stored isZoom differs from the requested
     * state.
     */
    private void animateHeaders(int layoutType, final int moveY, final int lastY) {
        if (toolbar != null) {
            if (themeData.themeGray == 1) {//一键灰度变灰
                headerColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                headerColor = Color.parseColor(themeData.themeColor);
            } else {
                headerColor = getResources().getColor(R.color.theme_color);
            }
            // The running animations are cancelled first because ofFloat starts from the view's
            // current translationY, so a new animation picks up from where the cancelled one
            // stopped.
            if (toolbarAnimator != null && toolbarAnimator.isRunning()) {//toolbar
                toolbarAnimator.cancel();
            }
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }

            if (moveY - lastY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    ViewGroup.LayoutParams linearParams = topView.getLayoutParams();
                    // When the toolbar finishes sliding up, the status area is shown and, where
                    // supported, the status bar switches to light icons.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46f));

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            //显示状态栏区域
                            statusView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.supportsLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {

                ViewGroup.LayoutParams linearParams = topView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // When the toolbar finishes sliding back to 0, the status area is hidden and,
                    // where supported, the layout-stable flag is set.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            //隐藏状态栏区域
                            statusView.setVisibility(View.GONE);
                            if (DeviceUtils.supportsStableLayout()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }
            if (toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is written only here, after the toolbar branch above has read the old value;
            // swapping the two would stop the toolbar from ever animating. The body layout is
            // animated in both directions every time.
            if (moveY - lastY < 0) {
                ReaderApplication.getInstace().isZoom = true;//记录toolbar状态，已经变为缩小的状态
                layoutAnimator = ObjectAnimator.ofFloat(bodyLayout, "translationY", bodyLayout.getTranslationY(), -DensityUtils.dp2px(context, 46f));

            } else {
                layoutAnimator = ObjectAnimator.ofFloat(bodyLayout, "translationY", bodyLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;//记录toolbar状态，已经变为展开的状态
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoliao_list;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing "thisAttID" gives 0 and a missing "isHomeScroll" gives false, which turns the
        // toolbar behaviour off.
        attId = bundle.getInt("thisAttID",0);
        isHomeScroll = bundle.getBoolean("isHomeScroll",false);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The presenter gets this fragment so it can call back into showMarquee and
        // onTipOffsLoaded. The first request uses the initial cursor "0","0".
        presenter = new BaoliaoListPresenter(this);
        presenter.loadConfigValue();
        presenter.loadTipOffList(""+lastId,""+loadedCount);

        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_baoliao_fragment_header,null);
        LinearLayout BtnLayout = headerView.findViewById(R.id.baoliao_btn_layout);
        ViewGroup.LayoutParams layoutParams = BtnLayout.getLayoutParams();
        // Stretches the button row to the full screen width.
        layoutParams.width = DensityUtils.getScreenWidth(context);
        BtnLayout.setLayoutParams(layoutParams);
        ImageView baoliaoHelp = headerView.findViewById(R.id.baoliao_help);
        ImageView myRespond = headerView.findViewById(R.id.baoliao_respond);
        ImageView marqueeIcon = headerView.findViewById(R.id.iv_baoliao_marquee);
        marqueeLayout = headerView.findViewById(R.id.ll_baoliao_marquee);
        marqueeText = headerView.findViewById(R.id.tv_baoliao_marquee);

        if(themeData.themeGray == 1){//一键灰度变灰
            GrayFilter.applyGray(marqueeIcon);
            headerColor = getResources().getColor(R.color.one_key_grey);
            GrayFilter.applyGray(baoliaoHelp);
            GrayFilter.applyGray(myRespond);
        } else if(themeData.themeGray == 0){
            headerColor = Color.parseColor(themeData.themeColor);

        }else {
            headerColor = getResources().getColor(R.color.theme_color);
        }
        // The marquee icon is greyed in every theme and then tinted with headerColor, so it always
        // shows the header colour. The other two icons are greyed only in grey mode.
        GrayFilter.applyGray(marqueeIcon);
        marqueeIcon.setColorFilter(headerColor);
        baoliaoHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, BaoLiaoActivity.class);
                intent.putExtra("isHomeLeft", true);
                activity.startActivity(intent);
            }
        });

        myRespond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myTipOffsIntent = new Intent();
                Bundle bundle = new Bundle();
                // A user who is not logged in, or who has no account info, gets a toast and is
                // sent to the login screen with isRedirectLogin set, and nothing else runs.
                if (!readApp.isLogins || getAccountInfo() == null) {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isRedirectLogin", true);
                    myTipOffsIntent.putExtras(bundle1);
                    myTipOffsIntent.setClass(context, NewLoginActivity.class);
                    startActivity(myTipOffsIntent);
                    return;
                }
                bundle.putString("columnName", getString(R.string.my_tipoffs));
                myTipOffsIntent.putExtras(bundle);
                myTipOffsIntent.setClass(context, MySourceReplyListActivity.class);
                startActivity(myTipOffsIntent);
            }
        });

        baoliaoRecycler.setLoadingMoreEnabled(true);
        baoliaoRecycler.setPullRefreshEnabled(true);
        baoliaoRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Logger.info("audio", "audio list onRefresh");
                // Resets the cursor and sets refreshing, so the reply replaces the list instead of
                // appending to it.
                refreshing = true;
                lastId = 0;
                loadedCount = 0;
                presenter.loadTipOffList(""+lastId,""+loadedCount);
            }

            @Override
            public void onLoadMore() {
                // Continues from the lastId and loadedCount left by the last successful page.
                refreshing = false;
                presenter.loadTipOffList(""+lastId,""+loadedCount);
                Logger.info("audio", "audio list onLoadMore");
            }
        });
        baoliaoRecycler.addHeaderView(headerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        baoliaoRecycler.setLayoutManager(manager);
        // The adapter receives headerColor as it was computed above, so the theme check has to run
        // before this line.
        adapter = new BaoliaoListAdapter(getContext(), tipOffs, headerColor);
        baoliaoRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // Positions are shifted down by two before indexing tipOffs, and anything at or
                // below 2 maps to the first item. For example, 5 opens tipOffs.get(3) and 1 opens
                // tipOffs.get(0).
                i = (i <= 2) ? 2 : i;
                TipOffListBean.TipOffList tipOffList = tipOffs.get(i - 2);
                ArticleNavigator.openTipOffDetail(context, tipOffList, "4");
            }
        });
        // In toolbar mode the top padding is 86dp plus the status bar height, and drags can toggle
        // the header. Otherwise the padding is 46dp plus the status bar height and nothing
        // animates.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if ((toolbar != null && headerMode == 0) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                baoliaoRecycler.setPadding(0, DensityUtils.dp2px(context, 86f)+getStatusBarHeight(), 0, 0);
                baoliaoRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currentY = event.getY();
                        float lastT = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Touch-down resets the reference point, so the first move is
                                // compared against the touch-down position.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastEventY = downY;
                                lastTouchY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                //横向位移小且纵向位移超过阈值时，切换顶部栏的显示状态
                                if (Math.abs(moveX - lastTouchX) < 20) {
                                    if (Math.abs(moveY - lastTouchY) > 20) {
                                        // A move counts only if the horizontal change is under
                                        // 20px and the vertical change is over 20px. For example,
                                        // lastTouchY 400 and moveY 370 give 30, which calls
                                        // animateHeaders with a negative difference and hides the
                                        // header.
                                        animateHeaders(0, moveY, lastTouchY);
                                    }
                                }
                                lastEventY = currentY;
                                // The reference point updates on every move, even when nothing
                                // animates, so the threshold applies per event; a slow drag of
                                // under 20px per event never toggles the header.
                                lastTouchY = moveY;
                                lastTouchX = moveX;
                                break;


                        }

                        // Returns false so the recycler still receives the event and scrolls
                        // normally.
                        return false;

                    }

                });
            } else {
                baoliaoRecycler.setPadding(0, DensityUtils.dp2px(context, 46f)+getStatusBarHeight(), 0, 0);

            }

        }
        baoliaoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int scrolledY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false only when the list is already at its top.
                boolean notAtTop = recyclerView.canScrollVertically(-1);
                atTop = notAtTop ? false : true;
                if (!atTop && Math.abs(scrolledY) == Math.abs(DensityUtils.dp2px(context, 46f))) {
                    atTop = true;
                }
            }
        });
    }


    /**
     * Blank or null text hides the marquee row. Other text is set, made focusable and shown.
     */
    public void showMarquee(String contents){
        if (StringUtils.isBlank(contents)) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            marqueeText.setText(contents);
            marqueeText.setFocusable(true);
            marqueeLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A page is appended to tipOffs (after a clear when refreshing). The last item's id becomes
     * lastId and the page size is added to loadedCount. For example, a first page of 10 items
     * ending with id 512 makes the next request "512","10". A null bean or an empty list only
     * stops the spinner and toasts the error when there is one.
     */
    public void onTipOffsLoaded(TipOffListBean tipOffListBean,String error){
        if (tipOffListBean!=null){
            if (refreshing){
                refreshing = false;
                tipOffs.clear();
                adapter.notifyDataSetChanged();
            }
            tipOffs.addAll(tipOffListBean.getList());
            if (tipOffs.size()>0){
                baoliaoRecycler.refreshComplete();
                lastId = tipOffs.get(tipOffs.size()-1).getId();
                loadedCount += tipOffListBean.getList().size();
                adapter.notifyDataSetChanged();
            }else{
                baoliaoRecycler.refreshComplete();
                if (error!=null){
                    ToastUtil.showMessage(context,error);
                }
            }
        }else{
            baoliaoRecycler.refreshComplete();
            if (error!=null){
                ToastUtil.showMessage(context,error);
            }
        }
    }


    @Override
    protected void autoScrollHeader() {
        if (context.getResources().getBoolean(R.bool.isScroll)) {
            //只有有toolbar的导航才生效
            if (toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                //在指定导航下，当顶部时处于隐藏状态，且没有滚动过，自动发生滚动效果
                if (atTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                    baoliaoRecycler.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    hasAutoScrolled = true;
                }
            }
        }
    }

    @Override
    protected void restoreScrollOnHide() {
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)){
            if ((toolbar != null && headerMode == 0) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                    baoliaoRecycler.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    hasAutoScrolled = true;
                } else if (atTop && (!ReaderApplication.getInstace().isZoom && hasAutoScrolled)) {
                    baoliaoRecycler.scrollBy(0, -DensityUtils.dp2px(context, 46f));
                    Logger.debug(BaseConstants.TAG, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    hasAutoScrolled = false;
                }
            }
        }
    }

    /**
     * The loading and error callbacks do nothing; errors reach the user only through the toasts in
     * onTipOffsLoaded.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }
}
