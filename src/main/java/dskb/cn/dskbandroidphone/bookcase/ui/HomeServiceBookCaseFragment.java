/*
 * Shows a column's entries as a grid of cover images with titles, three or four cells wide, loaded
 * page by page through a ColumnDataLoader, and opens the matching article page when a cell is
 * tapped. The loader calls back into the ColumnsPageView methods: showNextPage replaces the shared
 * items list, getNextData appends to it, and showPageState stores the paging cursor that the next
 * load-more request sends back. The adapter reads that same list, and clicked positions are
 * shifted by one before indexing it. When the fragment is built with a toolbar and header views,
 * vertical drags slide the toolbar and bottom bar away or back. The shared ReaderApplication
 * isZoom flag records whether they are hidden.
 */
package dskb.cn.dskbandroidphone.bookcase.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import android.webkit.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.crypto.ColumnDataLoader;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as the MallView of its MallPresenter, the ColumnsPageView of the loader, and the
 * pull-to-refresh and load-more listener of the grid.
 */
@SuppressLint("NewApi")
public class HomeServiceBookCaseFragment extends BaseFragment implements MallView, ColumnsPageView, XRecyclerView.LoadingListener {

    /**
     * Created in initViewsAndEvents with this fragment as its MallView.
     */
    private MallPresenter dataPresenter;
    /**
     * Holds the credits page WebView handed to onLoginClick; it is stored only when the user is
     * not logged in.
     */
    private WebView webView;
    ValueAnimator scrollAnimator;
    public boolean isHomeScroll;
    /**
     * Raw touch coordinates in pixels from the last down and move events seen by the toolbar touch
     * listener.
     */
    int downY, downX, moveY, moveX;
    /**
     * Falls back to 0 when the thisAttID argument is absent.
     */
    private int attId = 0;

    private String parentColumnName;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.newsListFragment)
    XRecyclerView newsListFragment;
    /**
     * Paging state reported by the loader through setRefreshState and showPageState; lastDocId,
     * lastCursor, lastOffset and pageIndex are sent back unchanged by requestNextData.
     */
    private boolean hasMore;
    private boolean isRefreshing;
    private int lastDocId = 0;
    private int lastCursor = -1;
    private int lastOffset = 0;
    private  Drawable placeholderDrawable;
    /**
     * Reset to 0 by onRefresh; otherwise it holds the value last reported by showPageState.
     */
    int pageIndex = 0;
    private BasePresenter listPresenter;
    /**
     * The application context cast to ThemeData. Its themeGray, themeColor and isWiFi values
     * decide the indicator colours, the grey filter and whether cover images are downloaded.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private MyRecylerViewAdapter adapter;
    /**
     * Grid width, clamped to 3 or 4 in initView from the column's showCols setting;
     * onCreateViewHolder also uses it to choose the cell layout.
     */
    private int columnCount=3;//默认3列
    @Override
    protected int getLayoutId() {
        return R.layout.home_service_bookcase_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Each argument has a default, so a bundle without these keys leaves home scrolling off,
        // attId at 0 and the parent column name empty; column stays null without a NewColumn
        // entry.
        isHomeScroll = bundle.getBoolean("isHomeScroll",false);
        attId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
        parentColumnName = bundle.containsKey("theParentColumnName") ? bundle.getString("theParentColumnName") : "";
        // Bundle.getString returns null when the key maps to null, hence the check before
        // trimming.
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }
        column =(NewColumn)bundle.getSerializable("NewColumn");

    }

    /**
     * str must not be null, because it is trimmed before being set as the clipboard text.
     */
    public void copyToClipboard(String str, Context context) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(str.trim());
    }
    /**
     * Replaces CreditActivity's static creditsListener, so the callbacks below keep referring to
     * this fragment and its context until another listener is assigned.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onLocalRefresh(WebView view, String messaga) {
                ToastUtil.show(context,
                        getString(R.string.home_jifen_total_title) + messaga);
                Account user = getAccountInfo();
                if (user != null) {
                    UserInfoManager.getInstance().fetchUserBaseInfo("" + user.getUid());
                }
            }

            @Override
            public void onCopyCode(WebView view, String messaga) {
                copyToClipboard(messaga, context);
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + messaga)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(context.getResources().getColor(R.color.theme_color))
                        .negativeText(getString(R.string.base_no))
                        .positiveColor(context.getResources().getColor(R.color.theme_color))
                        .typeface(
                                ReaderApplication.getInstace().getTypeface(),
                                ReaderApplication.getInstace().getTypeface()).show();
            }

            @Override
            public void onLoginClick(WebView view, String messaga) {
                Logger.debug("initCreditsListener", "-initCreditsListener-" + messaga);
                if (!readApp.isLogins) {
                    webView = view;
                    webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", messaga);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onShareClick(WebView view, String title, String description, String imageUrl, String url) {
                String shareDescription = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareManager.getInstance(context).shareWebLink(shareDescription, title, "", imageUrl, url, null);
            }
        };
    }

    @Override
    public void getHomeMallUrl(String messaga) {
        if(!StringUtils.isBlank(messaga)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), CreditActivity.class);
            intent.putExtra("url", messaga);
            startActivity(intent);// 打开积分商城网页
            initCreditsListener();
        }
    }

    private void initView() {
        newsListFragment.setRefreshProgressStyle(22);
        newsListFragment.setLoadingMoreProgressStyle(22);
        newsListFragment.setNestedScrollingEnabled(true);
        newsListFragment.setLoadingListener(this);
        // Footer shown while loading more, tinted in the same colour as the refresh indicator.
        FooterView footerView = new FooterView(context);// 加载更多的底部视图
        //theme颜色值
        if (theme.themeGray == 1) {
            newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            newsListFragment.setLoadingColor(Color.parseColor(theme.themeColor));
            footerView.setGrayColor(Color.parseColor(theme.themeColor));
        }


        newsListFragment.setFootView(footerView);
        // Reads showCols from the column's JSON keyword and clamps it to 3..4. For example, 5
        // becomes 4, while 2 or a non-numeric value (optInt gives 0) becomes 3; malformed JSON
        // leaves the default of 3.
        if(column!=null&&!StringUtils.isBlank(column.keyword)){
            try {
                JSONObject object=new JSONObject(column.keyword);
                if(object.has("showCols")){
                    int count=object.optInt("showCols");
                    columnCount=count;
                    if(columnCount<3){
                        columnCount=3;
                    }else if(columnCount>4){
                        columnCount=4;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The layout manager gets the final columnCount before setupAdapter, because
        // onCreateViewHolder picks the cell layout from the same value.
        newsListFragment.setLayoutManager(new GridLayoutManager(context, columnCount));

        setupAdapter();

        // Created after the adapter, so results delivered to showNextPage or getNextData find an
        // adapter to notify.
        listPresenter = new ColumnDataLoader(context, this, ExchangeColumnBean.exchangeNewColumn(column), readApp);
        listPresenter.start();
        /**
         * 沉浸式代码
         */
        if (isHomeScroll&&context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                newsListFragment.setPadding(0, DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight(), 0, 0);
               // Returns false for every event, so the list still scrolls; the listener only
               // watches the finger to decide when to animate the bars.
               newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {
                       float currentY = event.getY();
                       float currentTranslationY = toolbar.getTranslationY();
                       switch (event.getAction()) {

                           case MotionEvent.ACTION_DOWN:
                               downY = (int) event.getY();
                               downX = (int) event.getX();
                               prevY = downY;
                               lastY = downY;
                               break;

                           case MotionEvent.ACTION_MOVE:
                               moveY = (int) event.getY();
                               moveX = (int) event.getX();
                               float direction = prevY - currentY;
                               String msg = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);
                               // A move counts as vertical when it shifted under 20px sideways and
                               // over 20px up or down since the previous move. For example, lastY
                               // 300 to moveY 270 gives a delta of -30, which hides the bars.
                               if (Math.abs(moveX - lastX) < 20) {
                                   if (Math.abs(moveY - lastY) > 20) {
                                       animateToolbar(0, moveY, lastY);
                                   }
                               }
                               // Updated on every move, including ones below the threshold, so
                               // each step is measured against the previous event rather than the
                               // touch-down point.
                               prevY = currentY;
                               lastY = moveY;
                               lastX = moveX;
                               break;

                           case MotionEvent.ACTION_UP:
                               break;

                           case MotionEvent.ACTION_CANCEL:
                               break;
                       }

                       return false;
                   }
               });
            } else {
                newsListFragment.setPadding(0, DensityUtils.dp2px(context, 46.0F) + getStatusBarHeight(), 0, 0);

            }
        }
        // This check does not depend on isHomeScroll or the isScroll resource; it needs only the
        // toolbar, header type 0 and the isShowToolsBarHeader flag.
        if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float currentY = event.getY();
                    float currentTranslationY = toolbar.getTranslationY();
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            downX = (int) event.getX();
                            prevY = downY;
                            lastY = downY;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            moveY = (int) event.getY();
                            moveX = (int) event.getX();
                            float direction = prevY - currentY;
                            String msg = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);
                            // Same 20px thresholds as the listener above: a small sideways shift
                            // with a larger vertical one calls animateToolbar with the new and
                            // previous Y.
                            if (Math.abs(moveX - lastX) < 20) {
                                if (Math.abs(moveY - lastY) > 20) {
                                    animateToolbar(0, moveY, lastY);
                                }
                            }
                            prevY = currentY;
                            lastY = moveY;
                            lastX = moveX;
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }

                    return false;
                }
            });
        }
    }
    private void setupAdapter() {
        adapter = new MyRecylerViewAdapter();
        newsListFragment.setAdapter(adapter);
        // 设置条目动画
        newsListFragment.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicked positions are offset by one against items, so position 0 is ignored and
                // position 1 opens items[0].
                if (position - 1 < 0) {
                    return;
                }
                final HashMap<String, String> map = items.get(position - 1);
                // Rows without an articleType are skipped entirely, including the tracking calls
                // below.
                String articleType = MapUtils.getString(map, "articleType");
                if (articleType != null) {
                    String columnName = "";
                    // The column name is written into the row map as columnFullColumn, so it
                    // travels with the map passed to ArticleNavigator and is available to the
                    // tracking call.
                    if (!StringUtils.isBlank(column.columnName)) {
                        columnName = column.columnName;
                    }
                    map.put("columnFullColumn", columnName);
                    // Types 0, 1 and 7 pass the column ID; 4 and 8 pass the type string itself; 2,
                    // 3 and 6 pass the map alone. Type 16 opens a comment page instead, and any
                    // other type opens nothing but is still tracked.
                    if (articleType.equalsIgnoreCase("0")) {
                        ArticleNavigator.openArticle(context, map, column.columnID);
                    } else if (articleType.equalsIgnoreCase("2")) {
                        ArticleNavigator.openArticle(context, map);
                    } else if (articleType.equalsIgnoreCase("1")) {
                        ArticleNavigator.openArticle(context, map, column.columnID);
                    } else if (articleType.equalsIgnoreCase("3")) {
                        ArticleNavigator.openArticle(context, map);
                    } else if (articleType.equalsIgnoreCase("4")) {
                        ArticleNavigator.openArticle(context, map, articleType);
                    } else if (articleType.equalsIgnoreCase("6")) {
                        ArticleNavigator.openArticle(context, map);
                    } else if (articleType.equals("7")) {
                        ArticleNavigator.openArticle(context, map, column.columnID);
                    } else if (articleType.equals("8")) {
                        ArticleNavigator.openArticle(context, map, articleType);
                    } else if (articleType.equals("16")) {
                        String mySharePic = MapUtils.getString(map, "sharePic");
                        // fileID must be a numeric string, since Integer.valueOf throws otherwise;
                        // a blank discussClosed counts as 0.
                        Integer myFileID = Integer.valueOf(MapUtils.getString(map, "fileID"));
                        int discussClosed = StringUtils.isBlank(MapUtils.getString(map, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(map, "discussClosed"));
                        String title = MapUtils.getString(map, "title");
                        String content = MapUtils.getString(map, "content");
                        ArticleNavigator.openCommentArticle(context, mySharePic, myFileID, discussClosed, title, content, column.columnID,false);
                    }

                    // Tracking uses linkID instead of columnID when the row's columnID is 0, and
                    // falls back to columnFullColumn when originColumnName is empty.
                    DataAnalysisManager.getInstance().trackArticleListClick(columnName, MapUtils.getString(map, "fileID"));
                    EventTracker.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true,
                            MapUtils.getString(map, "fileID"),
                            MapUtils.getString(map, MapUtils.getInt(map, "columnID") == 0 ? "linkID" : "columnID"),
                            StringUtils.isEmpty(MapUtils.getString(map, "originColumnName")) ? MapUtils.getString(map, "columnFullColumn") : MapUtils.getString(map, "originColumnName"),
                            MapUtils.getString(map, "title")
                    );
                }
            }
        });
    }

    private NewColumn column;

    @Override
    protected void initViewsAndEvents() {
        dataPresenter = new MallPresenter(this);

        initView();
    }

    private int themeColor = 0;

    /**
     * 根据手指滑动方向收起或展开顶部工具栏和底部栏
     */
    private void animateToolbar(final int flag, int newY, int oldY) {
        // Acts only when the fragment was built with a toolbar, because the constructor stores the
        // other header views only in that case.
        if (toolbar != null) {
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (theme.themeGray == 0) {
                    themeColor = Color.parseColor(theme.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }
            }
            String msg = newY + "<==========>" + oldY;
            // A running toolbar animation is cancelled only when the drag direction differs from
            // the current isZoom state, which is exactly when this call starts one toward the
            // opposite position.
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && (newY - oldY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (bottomAnimator != null && bottomAnimator.isRunning()) {
                bottomAnimator.cancel();
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }
            // From here newY is the drag delta. A negative value means the finger moved up and
            // hides the bars; zero or positive shows them.
            newY = newY - oldY;


            if (newY < 0) {

                // A hide animation is built only when the bars are not already hidden. Its end
                // listener shows footerView and asks for a light status bar where supported.
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
                    ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            footerView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.supportLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();

                // A show animation is built only when the bars are currently hidden. On end it
                // hides footerView and sets the stable-layout status bar flag.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            footerView.setVisibility(View.GONE);
                            if (DeviceUtils.supportStatusBarLayout()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // Started only when the drag changes the state. For example, with isZoom false a delta
            // of -30 starts the hide; a further -25 right after finds isZoom true and leaves the
            // toolbar alone.
            if (toolbarAnimator != null && (newY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));

                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only after the toolbar check above, which relies on the previous
            // value. The bottom bar is re-animated on every call, toward -46dp or back to 0.
            if (newY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }
        }
    }

    /**
     * The no-argument constructor leaves the toolbar and header views null, which turns off every
     * toolbar animation and scroll-offset path.
     */
    public HomeServiceBookCaseFragment() {
    }

    /**
     * Kept across animateToolbar calls so a running animation can be cancelled before the next one
     * starts.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;
    Toolbar toolbar;
    LinearLayout headerLayout;
    LinearLayout bottomLayout;
    View topView;
    View secondView;
    View footerView;
    private float touchStartOffset = 0.0f;
    private float prevY = 0.0f;
    int lastY = 0;
    int lastX = 0;

    /**
     * The header views and headerType are stored only when toolbar is non-null; otherwise
     * headerType stays 0 and all views stay null.
     */
    public HomeServiceBookCaseFragment(Toolbar toolbar, LinearLayout bottomRl, View zhankaiTV, LinearLayout headerRlshouqiTV, View shourulayouti, int headerType, View footerView) {
        if(toolbar!=null){
            this.toolbar = toolbar;
            this.headerLayout = headerRlshouqiTV;
            this.bottomLayout = bottomRl;
            this.topView = zhankaiTV;
            this.secondView = shourulayouti;
            this.headerType = headerType;
            this.footerView = footerView;
        }

    }

    /**
     * True while the list is scrolled by the 46dp offset; it keeps onUserVisible and
     * onUserInvisible from applying or undoing the offset twice.
     */
    boolean isOffsetApplied = false;


    /**
     * true hides the loading indicator and the list and shows the error layout, greyed in grey
     * mode; false shows the loading indicator and the list again.
     */
    public void toggleErrorView(boolean loadError) {
        if (loadError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                GrayFilter.setGray(errorIv);
            }
            newsListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            newsListFragment.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        // Taps arriving within FastClickGuard's window are dropped, so one retry is not triggered
        // twice.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_error:
                toggleErrorView(false);
                onFirstUserVisible();

                break;
        }
    }

    @Override
    public void showLoading() {
        // Tints the indicator the same way as the list indicators before showing it, and does
        // nothing while the view is unbound.
        if (contentInitProgressbar != null) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources()
                        .getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        toggleErrorView(true);
    }

    @Override
    public void showNetError() {
        toggleErrorView(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                getResources().getString(R.string.network_error));
    }

    @Override
    public void showCloseApp() {
        // Only a BaseActivity host can show the close-app dialog; any other host ignores the
        // request.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showColumnPage(NewColumn column) {

    }

    @Override
    public void showColumnWithSubColumns(NewColumn column, ArrayList<NewColumn> subColumns) {

    }

    @Override
    public void showNextPage(ArrayList<HashMap<String, String>> items, boolean hasMore, boolean haveCache, boolean haveNet) {
        // Results that arrive after the fragment has left its activity are dropped, since the
        // context-based calls below would fail.
        if (isDetached() || !isAdded() || isRemoving() || context == null) {
            //当前这个碎片已经是游离状态，获得不到Context
            return;
        }
        // A non-empty page replaces the whole list. An empty page switches to the error view and
        // leaves the old items in place.
        if (items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            showError("");
        }
        // The refresh time is stored per column ID even when the page was empty.
        cache.put("key_news_column_update_time_" + column.columnID, "" + System.currentTimeMillis());
        if (newsListFragment != null) {
            newsListFragment.refreshComplete();
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> items) {
        if (isDetached() || !isAdded() || isRemoving() || context == null) {
            //当前这个碎片已经是游离状态，获得不到Context
            return;
        }

        // Appends the new page. setNoMore below marks the end when a batch comes back empty, and
        // any non-empty batch re-enables load-more.
        if (items.size() > 0) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-" + items.size());
            this.items.addAll(items);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (newsListFragment != null) {
            newsListFragment.loadMoreComplete();
        }
       if (newsListFragment != null) {
            if (isDetached() || !isAdded() || isRemoving()) {
                //当前这个碎片已经是游离状态，获得不到Context
                return;
            }
            newsListFragment.setNoMore(items.size() > 0 ? false : true);
        }
    }

    @Override
    public void setRefreshState(boolean isRefreshing, boolean hasMore) {
        // Only records the flags; nothing here updates the view.
        this.isRefreshing = isRefreshing;
        this.hasMore = hasMore;
    }

    @Override
    public void showPageState(boolean hasMore, int lastDocId, int lastCursor, int lastOffset, int pageIndex) {
        // Stores the cursor reported by the loader, so requestNextData can hand it back when
        // asking for the following page.
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-setHasMoretData-" + hasMore + "," + lastDocId);
        this.hasMore = hasMore;
        this.lastDocId = lastDocId;
        this.lastCursor = lastCursor;
        this.lastOffset = lastOffset;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onRefresh() {
        // Without network the spinner is stopped at once with refreshComplete; otherwise
        // showNextPage stops it when the data arrives.
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            if (listPresenter != null) {
                ((ColumnDataLoader) listPresenter).refreshData(false);

            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources()
                            .getString(R.string.network_error));
            newsListFragment.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // Without network the footer is stopped at once with loadMoreComplete; otherwise
        // getNextData stops it when the next page arrives.
        if (NetworkUtils.isNetworkAvailable(context)) {
            requestNextData();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources()
                            .getString(R.string.network_error));
            newsListFragment.loadMoreComplete();
        }
    }

    private void requestNextData() {
        // listPresenter is the ColumnDataLoader created in initView; the cast is needed to reach
        // loadNextData.
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-" + "thisLastdocID:" + lastDocId);
        ((ColumnDataLoader) listPresenter)
                .loadNextData(true, lastDocId, lastCursor, lastOffset, pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment as the loader's view once it is destroyed; the instanceof check
        // guards the cast.
        if (listPresenter != null) {
            if (listPresenter instanceof ColumnDataLoader)
                ((ColumnDataLoader) listPresenter).detachView();
        }

    }
    /**
     * 0 is the only header type for which the toolbar animation and scroll offset are enabled.
     */
    int headerType = 0;
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // When the bars are hidden and the offset is not yet applied, scrolls the list by 46dp
        // (the same height animateToolbar moves the bars) and marks the offset applied.
        if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (isScrollEnabled && ReaderApplication.getInstace().isZoom && !isOffsetApplied) {
                newsListFragment.scrollBy(0, DensityUtils.dp2px(context, 46f));
                isOffsetApplied = true;
            }
        }
    }
    @Override
    protected void onUserInvisible() {
        // Applied only to home-scroll fragments. It adds the 46dp offset like onUserVisible, and
        // undoes it with a -46dp scroll when the bars are shown again while the offset is still
        // applied.
        if(isHomeScroll &&  getResources().getBoolean(R.bool.isScroll) && toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")){
            if (isScrollEnabled  && ReaderApplication.getInstace().isZoom && !isOffsetApplied) {
                newsListFragment.scrollBy(0, DensityUtils.dp2px(context, 46f));
                isOffsetApplied = true;
            } else if (isScrollEnabled && !ReaderApplication.getInstace().isZoom && isOffsetApplied) {

                newsListFragment.scrollBy(0, -DensityUtils.dp2px(context, 46f));
                Logger.debug(BaseConstants.TAG,isScrollEnabled+"-onUserInvisible之行到此-"+ReaderApplication.getInstace().isZoom);
                isOffsetApplied = false;
            }
        }
    }

    boolean isScrollEnabled = true;


    /**
     * Reads the fragment's items list directly, so whoever changes that list must notify the
     * adapter afterwards.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        private OnItemClickListener listener = null;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=null;
            // A columnCount of 3 inflates the three-column cell layout; the only other value, 4,
            // gets the four-column one.
            if (columnCount==3){
                 view = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid_item, parent, false);
            }else {
                 view = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid4_item, parent, false);
            }
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final HashMap<String, String> data = items.get(position);
            if (data != null) {
                String imgUrl = data.get("bookRackPic");
                String homeServiceGriditemTitle = data.get("title");
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_34);
                // The bookRackPic cover is downloaded only when it is non-blank and isWiFi is set;
                // otherwise the placeholder is shown. The grey filter is applied only on the
                // download path.
                if(!StringUtils.isBlank(imgUrl) && theme.isWiFi ){
                    Glide.with(context)
                            .load(imgUrl)
                            .placeholder(placeholderDrawable)
                            .into(holder.homeServiceGriditemImage);
                    if (theme.themeGray == 1) {//灰色模式
                        GrayFilter.setGray(holder.homeServiceGriditemImage);
                    }
                }else{
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }

                holder.homeServiceGriditemTitle.setText(StringUtils.formatTitle(homeServiceGriditemTitle,context));
            }
        }


        @Override
        public int getItemCount() {
            // Returns 0 for a null list; items is created at declaration, so normally its size is
            // returned.
            return items == null ? 0 : items.size();
        }

        /**
         * Its fields are filled by the generated ViewBinding class through ButterKnife.bind, in
         * the constructor before any bind call.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.item_parent_layout)
            LinearLayout item_parent_layout;

            public MyViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Forwards the holder's current adapter position, which the fragment's listener
                // shifts down by one before indexing items.
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Shared by the adapter and the loader callbacks: showNextPage replaces its contents and
     * getNextData appends to it.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();


}
