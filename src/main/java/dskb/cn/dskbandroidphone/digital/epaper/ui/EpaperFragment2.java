/*
 * Hosts an e-paper reader screen: a two-page pager holding a page-layout fragment and an
 * edition-list fragment, a radio tab bar that opens past issues, switches between the two pager
 * pages or opens an edition grid, and a top bar with date, share and search actions. refreshEpaper
 * is the central path: onCreateView, the refresh button, the history screen's result and a
 * calendar choice all lead into it. It copies the shared currentLayoutIdAndDate string (a layout
 * id and a date joined by ':') into the layout fragment and then asks an EpaperPresenter to load
 * data. Values arriving through setDateRange, setDateText, setLoading, disableTabs and
 * setBaozhiVisibility fill the calendar range, the date label and the tab state. The date and
 * edition dialogs are built lazily and cached, and are dropped whenever new date data arrives so
 * the next opening rebuilds them. refreshEpaper touches views found in onCreateView, so it cannot
 * run before the view exists.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.umeng.analytics.MobclickAgent;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.BaseEpaperFragment;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.VisibilityListener;
import dskb.cn.dskbandroidphone.digital.epaper.bean.DateCell;
import dskb.cn.dskbandroidphone.digital.epaper.ui.adapter.EditionGridAdapter;
import dskb.cn.dskbandroidphone.digital.epaper.ui.listener.OnItemChangeListener;
import dskb.cn.dskbandroidphone.digital.epaper.ui.listener.OnItemClickListener;
import dskb.cn.dskbandroidphone.digital.epaper.ui.listener.OnRangeListener;
import dskb.cn.dskbandroidphone.digital.epaperhistory.ui.HistoryEpaperActivity;
import dskb.cn.dskbandroidphone.digital.mvp.presenter.EpaperPresenter;
import dskb.cn.dskbandroidphone.digital.mvp.presenter.EpaperPresenterImpl;
import dskb.cn.dskbandroidphone.digital.mvp.view.EpaperPageView;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.PosterAlertDialog;
import dskb.cn.dskbandroidphone.widget.TriangleView;
import dskb.cn.dskbandroidphone.widget.VerticalViewPager;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlideEpaper;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements EpaperPageView so the presenter can drive loading and tab state, OnClickListener for
 * the top-bar icons and bottom hint, and OnEdgeDragListener, whose callback below returns 0.
 */
public class EpaperFragment2 extends BaseEpaperFragment implements EpaperPageView, View.OnClickListener,VerticalViewPager.OnEdgeDragListener {



    /**
     * Resolved in onCreateView from themeData.themeGray: 1 gives the grey resource, 0 parses
     * themeData.themeColor, any other value uses R.color.theme_color; it tints the progress bar
     * and fills the calendar's selected-day circle.
     */
    private int themeColor;
    private int fromState;
    /**
     * The application context is cast to ThemeData, so the application object must implement that
     * interface.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int toolbarIconColor;
    private int statusBarColor;
    /**
     * Read from the "columnId" argument and passed into the poster share URL.
     */
    private String columnId;
    /**
     * Read from the "ColumnLvPosition" argument (default empty) and handed to the layout fragment
     * as displayMode on every refresh.
     */
    public String columnLvPosition;
    public TextView datePickerView;
    public TextView bottomHintView;
    private RelativeLayout topLayout;
    private ImageView downIcon;
    public LinearLayout contentLayout;
    /**
     * Both dialogs are this fraction of the screen width, centred, so each side gap is (1 - 0.8) /
     * 2 of the screen; for a 1080 px screen the dialog is 864 px wide and starts at x = 108.
     */
    private float dialogWidthRatio = 0.8f;
    private LinearLayout epaperLayout;
    /**
     * Cleared on the first visible call of setUserVisibleHint, so the header padding there is
     * re-applied only on later visibility changes.
     */
    private boolean isFirstShow = true;
    /**
     * dateMap, dateMarks, minDate and maxDate are replaced together by setDateRange and passed to
     * the calendar; while minDate or maxDate is empty, showDatePicker does nothing.
     */
    private HashMap<String, String> dateMap = new HashMap<>();
    private HashMap<String, String> dateMarks = new HashMap<>();
    private String minDate;
    private String maxDate;
    /**
     * Set right after a calendar choice writes the date label, so the next setDateText call is
     * skipped once and does not overwrite that text.
     */
    private boolean skipDateRefresh = false;
    /**
     * Built on first showDatePicker and reused; setDateRange nulls it so the next opening builds a
     * calendar with the new range.
     */
    MaterialDialog datePickerDialog;
    /**
     * Holds "layoutId:date"; set by the history result or a calendar choice, copied into
     * pageFragment by refreshEpaper and into editionFragment.lastDataStr when the list page is
     * selected.
     */
    private String currentLayoutIdAndDate;
    MaterialDialog editionPickerDialog;
    private MaterialProgressBar progressBar;
    /**
     * Half of banciBtn's measured width, cached after the first measurement; 0 means it has not
     * been measured yet, which makes showEditionPicker measure it after layout.
     */
    int editionArrowOffset = 0;
    /**
     * True from a grid tap in the edition dialog until that dialog is dismissed; while true
     * updateBottomHint does not make the hint visible.
     */
    private boolean isEditionPicking = false;
    private EpaperPresenter presenter;
    private int pageMargin;
    /**
     * Created once by refreshEpaper and reused on every later refresh; most actions (share,
     * edition picker, bottom hint, current page) do nothing or fall back when it is null.
     */
    private EPaperLayoutFragment pageFragment;
    /**
     * Created once with list style and reused; on later refreshes it receives the previous
     * layout/date string as lastDataStr.
     */
    private EPaperListFragment editionFragment;
    private int pageCount;
    private ImageView shareImg;
    /**
     * Last pager index reported by PageChangeListener: 0 is the layout page, 1 the edition list.
     */
    private int currentPageIndex;
    private ImageView searchImg;
    private RadioButton baozhiBtn, banmianBtn, banciBtn, emunBtn;
    private RadioGroup radioGroupLayout;
    private int epaperIndex;
    private ViewPagerSlideEpaper contentPager;
    /**
     * Rebuilt on every refresh and handed to a new EpaperPagerAdapter, always holding pageFragment
     * at index 0 and editionFragment at index 1.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Only when R.bool.isScroll is true as well does this flag add top padding in onCreateView.
     */
    boolean isHomeScroll = false;
    /**
     * Forwarded to the layout fragment as reloadOnResume on each refresh.
     */
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    /**
     * Defaults to "0" but is overwritten by bundle.getString whenever arguments exist, so it can
     * become null; the check in onCreateView allows for that.
     */
    private String leftOrTab = "0";
    /**
     * Taken from the "staBarHeight" argument when present, otherwise measured in onCreateView;
     * used to shift the edition dialog vertically.
     */
    private int staBarHeight = 0;
    /**
     * These header views come only from the second constructor; toolbar and toolbarMode decide
     * which top padding is applied.
     */
    LinearLayout titleLayout;
    LinearLayout headerLayout;
    View headerView;
    Toolbar toolbar;
    View statusView;
    int toolbarMode;
    View toolbarView;

    /**
     * The no-argument constructor lets the fragment manager re-create the fragment; with it all
     * header fields stay null or 0.
     */
    public EpaperFragment2() {
    }

    /**
     * Header views are stored only when toolbar is non-null; with a null toolbar every other
     * argument is ignored and the fields stay null or 0.
     */
    public EpaperFragment2(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout titleLayout,
                           View statusView, int toolbarMode, View toolbarView) {
        if (toolbar != null) {
            this.titleLayout = titleLayout;
            this.headerLayout = headerLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.statusView = statusView;
            this.toolbarMode = toolbarMode;
            this.toolbarView = toolbarView;
        }
    }

    /**
     * Builds a two-look icon from one resource: pressed and checked states show a copy tinted
     * white, the other states the untinted drawable, placed above the button text.
     */
    private void setRadioIcon(int drawableId, RadioButton radioButton) {
        Drawable drawableChecked = null;
        Drawable drawableUnChecked = null;
        StateListDrawable stateListDrawable = new StateListDrawable();
        drawableUnChecked = getResources().getDrawable(drawableId);
        // mutate() gives this copy its own state, so the white SRC_IN filter does not spread to
        // the untinted drawable loaded from the same resource.
        drawableChecked = getResources().getDrawable(drawableId).mutate();
        drawableChecked.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // A StateListDrawable uses the first entry whose states match, so pressed and checked are
        // added before the negated states, letting a checked button stay white even when not
        // pressed.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableChecked);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableChecked);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableUnChecked);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableUnChecked);
        // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
        // size first or the icon would not be drawn at a usable size.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, stateListDrawable, null, null);

    }

    /**
     * Shares the current page as a poster: without privacy consent it only shows the consent
     * dialog and returns, so the user has to tap share again; with consent it opens a
     * PosterAlertDialog on the activity and downloads the poster image for it.
     */
    private void sharePoster() {
        if (getActivity() == null) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity instanceof BaseActivity) {
                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                    final BaseActivity baseActivity = (BaseActivity) fragmentActivity;
                    baseActivity.showPrivacyDialog();
                    // Agreeing runs initSDKMethod on the activity; refusing clears its
                    // materialPrivacyDialog reference.
                    baseActivity.setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                        @Override
                        public void onPrivacyClick(boolean isOk) {
                            if (isOk) {
                                ((BaseActivity) fragmentActivity).initSDKMethod();
                            } else {
                                ((BaseActivity) fragmentActivity).materialPrivacyDialog = null;
                            }
                        }
                    });
                    return;
                }
                BaseActivity baseActivity = (BaseActivity) fragmentActivity;
                baseActivity.posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1);
                if (!baseActivity.posterAlertDialog.isShowing()) {
                    baseActivity.posterAlertDialog.show();
                }
                // The "sid" value of the common headers is sent with the poster request.
                HashMap params = ApiUrls.getCommonHeaders();
                String fileName = "";
                String url = "";
                if (pageFragment != null) {
                    String layoutAndDate = pageFragment.layoutIdAndDate;
                    String date = "";
                    String layout = "";
                    // A "layout:date" string is split into its two parts; with fewer than two
                    // parts, or an empty string, both stay empty and the URL is built with empty
                    // layout and date.
                    if (!TextUtils.isEmpty(layoutAndDate) &&
                            layoutAndDate.split(":") != null && layoutAndDate.split(":").length >= 2) {
                        layout = layoutAndDate.split(":")[0];
                        date = layoutAndDate.split(":")[1];
                    }
                    url = ApiUrls.sharePosterUrl((String) params.get("sid"), columnId, "0", getCurrentPage() + "", layout, date);
                    // The timestamp makes a new file name each second, e.g. "posterPage" +
                    // yyyyMMdd_HHmmss + ".png", so earlier posters are not overwritten.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);//设置日期格式
                    String format = df.format(new Date());
                    fileName = "posterPage" + format + ".png";

                    // PosterCallback loads the downloaded file into the dialog; when pageFragment
                    // is null the dialog is still shown but no download starts.
                    RequestManager.getInstance().downloadToPath(url, fileName, new PosterCallback(this, fragmentActivity, fileName, url));
                }

            }
        }
    }

    /**
     * In portrait with the layout page visible, forgets the cached edition dialog so the next
     * showEditionPicker rebuilds and repositions it; the dialog itself is not dismissed here.
     */
    public void resetEditionDialog(boolean isPortrait){
        if (isPortrait) {
            if (pageFragment != null && pageFragment.isAdded() && pageFragment.isVisible()) {
                if (editionPickerDialog != null) {
                    editionPickerDialog = null;
                }
            }
        }
    }

    /**
     * Sends one analytics event to Umeng with a single key/value pair, logging it first.
     */
    public void reportEvent(String eventID, String key, String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        Logger.d("eventID","eventID="+eventID+",hashMap="+hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventID, hashMap);
    }

    /**
     * Sticky delivery on the main thread means the last posted UserScoresEvent reaches this method
     * as soon as onCreateView registers the fragment; a null interactionEntity returns at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserScoresEvent eventMessage) {
        if (eventMessage.interactionEntity == null) {
            return;
        }
        if (eventMessage.interactionEntity.getTipoffReply() == 1 || eventMessage.interactionEntity.getUnRedMsgReply() == 1 ||
                eventMessage.interactionEntity.getPoliticsReply() == 1 || eventMessage.interactionEntity.getCommentReply() == 1) {
        }
    }


    /**
     * 获取当前页
     */
    public int getCurrentPage() {
        if (pageFragment != null) {
            int page = pageFragment.currentPage;
            return page == 0 ? 0 : page;
        }
        return 0;
    }

    /**
     * Opens the past-issues screen with the current "layoutId:date", preferring the layout
     * fragment's value over currentLayoutIdAndDate; the result comes back through
     * onActivityResult.
     */
    public void openHistory(View view){
        Intent intent=new Intent(getActivity(),HistoryEpaperActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("currentEpaper",pageFragment!=null?pageFragment.layoutIdAndDate:currentLayoutIdAndDate);
        intent.putExtras(bundle);
        startActivityForResult(intent,2001);
    }

    /**
     * Only makes the hint visible, never hides it, and only when no edition pick is in progress
     * and the list tab is not checked; on the last page (position == pageCount - 1) it shows the
     * end-of-issue text with no icon, otherwise the swipe text with a down arrow on the right.
     */
    public void updateBottomHint(int position, int pageCount){
        if (!isEditionPicking && !emunBtn.isChecked() && bottomHintView.getVisibility() != View.VISIBLE) {
            bottomHintView.setVisibility(View.VISIBLE);
        }
        if (position == pageCount - 1) {
            bottomHintView.setText("已到底部，可选择往期");
            bottomHintView.setCompoundDrawables(null, null, null, null);
        } else {
            bottomHintView.setText("滑动查看下一版");
            // The drawable gets explicit bounds because setCompoundDrawables draws it with
            // whatever bounds it already has.
            Drawable drawable = getResources().getDrawable(R.drawable.down_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            bottomHintView.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * The branch depends on the result code being 2001, not the request code; the returned
     * "selectData" string becomes currentLayoutIdAndDate and reloads the paper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==2001){
            if (data != null) {
                try {
                    // The BoolFlagEvent(true) is posted before the reload starts; any exception in
                    // this block is printed and the reload is abandoned.
                    EventBus.getDefault().post(new EventMessages.BoolFlagEvent(true));
                    currentLayoutIdAndDate = data.getStringExtra("selectData");
                    Logger.d("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + currentLayoutIdAndDate);
                    refreshEpaper(currentLayoutIdAndDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Share and search are debounced by FastClickGuard; date opens the calendar, the bottom
        // hint moves one page forward, the down icon closes the host activity and the refresh
        // button reloads with an empty date string.
        switch (v.getId()) {
            case R.id.share_img:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                sharePoster();
                break;
            case R.id.search_img:
                if (FastClickGuard.isFastClick()) {
                    return;
                } else {
                    Intent intent = new Intent();
                    // The search screen gets column id "0" and the fromEaperSearch flag.
                    intent.putExtra("columnId", "0");
                    intent.putExtra("fromEaperSearch",true);
                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.date_picker_tv:
                showDatePicker();
                break;
            case R.id.bottom_hint_tv:
                if (pageFragment != null) {
                    // Passes true as the second goToPage argument, while the edition grid passes
                    // false for the same call.
                    pageFragment.goToPage(pageFragment.currentPage + 1, true);
                }
                break;
            case R.id.down_icon://关闭电子报
                getActivity().finish();
                break;
            case R.id.btn_refresh:
                refreshEpaper("");
                break;
        }
    }

    /**
     * Runs in this order: inflate, register with EventBus, read arguments, bind views and
     * listeners, set margins and icons, resolve colours, load via refreshEpaper, then adjust the
     * status bar and padding; refreshEpaper must stay after the view lookups it relies on.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_epaper_new, container, false);
        // The isRegistered check avoids registering twice if the view is re-created on the same
        // instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            epaperIndex = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            columnId=bundle.getString("columnId");
            columnLvPosition =bundle.getString("ColumnLvPosition","");
            //状态栏高度
            if (bundle.containsKey("staBarHeight")) {
                staBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
        }
        epaperLayout = rootView.findViewById(R.id.epaper_layout);
        contentLayout = rootView.findViewById(R.id.content_layout);
        topLayout = rootView.findViewById(R.id.top_layout);

        radioGroupLayout = (RadioGroup) rootView.findViewById(R.id.radio_group_layout);
        baozhiBtn = rootView.findViewById(R.id.baozhi_btn);
        banmianBtn = rootView.findViewById(R.id.banmian_btn);
        banciBtn = rootView.findViewById(R.id.banci_btn);
        emunBtn = rootView.findViewById(R.id.emun_btn);
        datePickerView = rootView.findViewById(R.id.date_picker_tv);

        shareImg = rootView.findViewById(R.id.share_img);
        searchImg = rootView.findViewById(R.id.search_img);
        bottomHintView = rootView.findViewById(R.id.bottom_hint_tv);
        downIcon = rootView.findViewById(R.id.down_icon);
        contentPager = (ViewPagerSlideEpaper) rootView.findViewById(R.id.viewpager_epaper_content);
        shareImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        datePickerView.setOnClickListener(this);
        bottomHintView.setOnClickListener(this);
        downIcon.setOnClickListener(this);

        // The close icon is shown only when the host is EpapaerActivity, since tapping it finishes
        // the activity.
        if (getActivity() instanceof EpapaerActivity) {
            downIcon.setVisibility(View.VISIBLE);
        }
        // Falls back to measuring the status bar when no "staBarHeight" argument was given or it
        // was 0.
        if (staBarHeight == 0) {
            staBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        }
        // The listener fires only when the checked button changes, so tapping the already checked
        // tab does nothing; onResume and the edition dialog's dismiss listener re-check the tab
        // that matches the pager so history and edition can be chosen again.
        radioGroupLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.baozhi_btn:
                        if (FastClickGuard.isFastClick()) {
                            return;
                        }
                        openHistory(group);
                        reportEvent("epaper_use","epaper_use_click",getString(R.string.forward_epaper));
                        break;
                    case R.id.banmian_btn:
                        showFirstPage(group);
                        //点版面
                        reportEvent("epaper_use","epaper_use_click",getString(R.string.epaper_layout));
                        break;
                    case R.id.banci_btn:
                        showEditionPicker();
                        break;
                    case R.id.emun_btn:
                        showSecondPage(group);
                        reportEvent("epaper_use","epaper_use_click",getString(R.string.epaper_list));
                        break;
                }
            }
        });


        // Inside a NewsViewPagerFragment the top bar gets 15 dp above it; otherwise the activity,
        // which must be a BaseActivity here, supplies its status bar height plus 10 dp; both cases
        // get 20 dp below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            params.topMargin = DensityUtils.dp2px(getContext(), 15);
            params.bottomMargin = DensityUtils.dp2px(getContext(), 20);
        } else {
            params.topMargin = ((BaseActivity) getActivity()).getStatusBarHeight() + DensityUtils.dp2px(getContext(), 10);
            params.bottomMargin = DensityUtils.dp2px(getContext(), 20);
        }
        topLayout.setLayoutParams(params);
        setRadioIcon(R.drawable.epaper_baozhi_icon, baozhiBtn);
        setRadioIcon(R.drawable.epaper_banmian_icon, banmianBtn);
        setRadioIcon(R.drawable.epaper_banci_icon, banciBtn);
        setRadioIcon(R.drawable.epaper_emun_icon, emunBtn);
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        // Gray mode 0 with an empty colour string is switched to mode 2 so that Color.parseColor
        // below never receives an empty string.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = activity.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //  设置toolbar图标颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColor;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);//否则采用系统色板的图标颜色
        }
        // 图标在变灰的时候要变成白色
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        if (leftOrTab == null || !leftOrTab.equals("1")) {
            if (showDotStarted) {
                boolean isLogin = readApp.isLogins;
             }

        }

        // The first load passes an empty date string; currentLayoutIdAndDate is still null at this
        // point and is copied into the layout fragment as such.
        refreshEpaper("");
        // Same rule as the icon colour: the status bar follows the runtime theme colour only when
        // its resource matches the theme colour resource.
        if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
            statusBarColor = themeColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);//否则采用系统色板的图标颜色
        }
        // 白色状态栏时使用深色状态栏文字
        if (statusBarColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
            Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // With scrolling enabled and a scrolling home host, the content is pushed down by 86 dp
        // plus the status bar when a mode-0 toolbar shows its header, or by 46 dp plus the status
        // bar otherwise.
        if (getResources().getBoolean(R.bool.isScroll)) {
            if (isHomeScroll) {
                if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86) + getStatusBarHeight(), 0, 0);
                } else {
                    epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 46) + getStatusBarHeight(), 0, 0);
                }

             }
        }

        return rootView;
    }

    /**
     * Detaches the presenter before unregistering from EventBus, so no further view callbacks or
     * sticky events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-checks the tab that matches the pager page (layout page checks banmian, list page checks
     * emun) so the radio group leaves history or edition after returning from them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageFragment != null) {
            if (contentPager.getCurrentItem() == 0) {
                banmianBtn.setChecked(true);
             } else {
                emunBtn.setChecked(true);
            }
        }

    }
    /**
     * Pager index 0 is the layout page; any exception from setCurrentItem is printed and ignored.
     */
    public void showFirstPage(View view) {
        try {
            contentPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager index 1 is the edition list; any exception from setCurrentItem is ignored silently.
     */
    public void showSecondPage(View view) {
        try {
            contentPager.setCurrentItem(1);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the pager around the reused layout and list fragments, resets to page 0 and asks
     * the presenter to load; dataStr goes to the presenter while the layout fragment receives
     * currentLayoutIdAndDate.
     */
    public void refreshEpaper(String dataStr) {
        Logger.d("EpaperFragment", "EpaperFragment-refreshView:" + dataStr);
        // Re-enables the three tabs that disableTabs turns off; baozhiBtn is not touched here.
        banmianBtn.setEnabled(true);
        banciBtn.setEnabled(true);
        emunBtn.setEnabled(true);
        if (contentPager.getVisibility() != View.VISIBLE) {
            contentPager.setVisibility(View.VISIBLE);
        }
        // Checking banmian here fires the radio listener, which switches the pager to page 0 and
        // reports an analytics event.
        if (!banmianBtn.isChecked()) {
            banmianBtn.setChecked(true);
        }
        if (pageFragment != null) {
            // The page index is reset before the new layout/date is handed over, so a new issue
            // opens on its first page.
            pageFragment.currentPage = 0;
        }

        fragments = new ArrayList<Fragment>();
        if (pageFragment == null) {
            pageFragment = new EPaperLayoutFragment();
        }
        pageFragment.reloadOnResume = isHomeLeft;
        pageFragment.displayMode = columnLvPosition;
        pageFragment.layoutIdAndDate = currentLayoutIdAndDate;
        if (editionFragment == null) {
            editionFragment = new EPaperListFragment();
            editionFragment.setListStyle(true);
        } else {
            // pageFragment.layoutIdAndDate was set from currentLayoutIdAndDate two lines above, so
            // the list fragment receives the same string.
            editionFragment.lastDataStr = pageFragment.layoutIdAndDate;
            editionFragment.setListStyle(true);
        }

        fragments.add(pageFragment);
        fragments.add(editionFragment);
        // A new adapter is set on every refresh over the same two fragment instances, and the
        // pager is put back on the layout page.
        contentPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), fragments));
        contentPager.setCurrentItem(0);
        contentPager.setOnPageChangeListener(new PageChangeListener());
        prepareRefresh();
        // The presenter is created once; its visibility callback drives setBaozhiVisibility to
        // show or hide the history tab. If attachPresenter created the presenter first, this setup
        // and the listener are skipped.
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            ((EpaperPresenterImpl) presenter).setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    setBaozhiVisibility(visibility);
                }
            });
            presenter.attachView(this);
        }

        // The first argument is always 1 here; an empty dataStr is passed through unchanged.
        presenter.loadData(1, dataStr);

    }
    /**
     * Finds the progress bar again if the field is still null but the root view exists; without a
     * root view the call does nothing.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (progressBar == null && rootView != null) {
            progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        }
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * On visibility after the first, with a mode-0 toolbar showing its header, the top padding is
     * 46 dp plus status bar when the app is zoomed and 86 dp plus status bar otherwise.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!isFirstShow && toolbar != null &&
                    toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if(ReaderApplication.getInstace().isZoom){
                    epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 46) + getStatusBarHeight(), 0, 0);
                }else{
                    epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86) + getStatusBarHeight(), 0, 0);
                }

            }


            isFirstShow = false;
        }
    }
    /**
     * Stores the maps and bounds by reference and drops both cached dialogs so their next opening
     * rebuilds with this data; the bottom hint is reset to position 0, showing the end text when
     * the layout fragment has at most one map area and the swipe text otherwise.
     */
    public void setDateRange(HashMap<String,String> dateMap,HashMap<String,String> dateMarks,String minDate,String maxDate){
        this.dateMarks = dateMarks;
        this.dateMap = dateMap;
        this.minDate = minDate;
        this.maxDate = maxDate;
        if (datePickerDialog != null) {
            datePickerDialog = null;
        }
        if (editionPickerDialog != null) {
            editionPickerDialog = null;
        }
        if (pageFragment != null) {
            if (pageFragment.getMapAreaCount() <= 1) {
                updateBottomHint(0, 1);
            } else {
                updateBottomHint(0, 2);
            }
        }
    }

    /**
     * Skips exactly one update after a calendar choice has written the label itself, then clears
     * the flag.
     */
    public void setDateText(String dateText){
        String text=dateText;
        if (skipDateRefresh){
            skipDateRefresh=false;
        }else
            datePickerView.setText(text);
    }
    /**
     * Does nothing until a date range is known; the first call builds the calendar dialog, later
     * calls re-show the cached one, and both then place the window 0.8 of the screen wide,
     * centred, with its top at the date label's on-screen y.
     */
    public void showDatePicker() {
        if (StringUtils.isEmpty(minDate)||StringUtils.isEmpty(maxDate)){
            return;
         }
        if (datePickerDialog == null) {
            datePickerDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.epaper_date_picker_layout, false)
                    .cancelable(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            View dialogView = datePickerDialog.getCustomView();
            if (dialogView != null) {
                TextView titleView = (TextView) dialogView.findViewById(R.id.title);
                final ImageView lastMonth = (ImageView) dialogView.findViewById(R.id.last_month);
                final ImageView nextMonth = (ImageView) dialogView.findViewById(R.id.next_month);
                final CalendarView calendarView = (CalendarView) dialogView.findViewById(R.id.calendar);
                CalendarUtils.reset();
                lastMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendarView.showLastMonth();
                    }
                });
                nextMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendarView.showNextMonth();
                    }
                });
                // The selected day is marked by a shape filled with themeColor and a 20 dp corner
                // radius.
                GradientDrawable circle = new GradientDrawable();
                circle.setColor(themeColor); //背景色
                circle.setCornerRadius(DensityUtils.dp2px(getContext(), 20)); //半径
                circle.setStroke(10, 10);
                // The label text, in the "year.MM.dd" form written after a calendar choice, is
                // used as both the initial and the selected calendar date.
                String date = datePickerView.getText().toString().trim();
                calendarView.setDateMap(dateMap).setDateMarks(dateMarks).setDateRange(minDate, maxDate).setInitDate(date)
                        .setSelectedDate(date).setSelectedBackground(circle).setOnItemChangeListener(new OnItemChangeListener() {
                    @Override
                    public void onLineChanged(int count, int line) {
                        String info="count:"+count+"   line:"+line;
                        ViewGroup.LayoutParams params1 = calendarView.getLayoutParams();
                        if (line==5){
                            params1.height= DensityUtils.dp2px(getContext(),230);
                        }else{
                            params1.height= DensityUtils.dp2px(getContext(),270);
                        }
                        calendarView.setLayoutParams(params1);
                    }
                }).build();
                // getCurrentMonthViewsData runs 500 ms later on the calendar view's message queue
                // rather than immediately.
                calendarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calendarView.getCurrentMonthViewsData();
                    }
                },500);

                // The label must contain at least one '.', or s[1] throws. A month part starting
                // with '0' loses its zeros, so "05" becomes "5"; "10" to "12" start with '1' and
                // are left as they are.
                String[] s = date.split("\\.");
                if (s[1].substring(0, 1).equals("0")) {
                    s[1] = s[1].replace("0", "");
                }
                titleView.setText(s[0] + "年" + s[1] + "月");
                // Arrow tint by month page: with a single page both arrows are light grey #CCCCCC,
                // on the first page only the previous arrow, on the last page only the next arrow,
                // and in between both are dark #333333.
                calendarView.setOnPageStateListener(new OnRangeListener() {
                    @Override
                    public void onRangeChanged(int position, int pageCount) {
                        if (pageCount == 1) {
                            lastMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                            nextMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                        } else if (position == 0) {
                            lastMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                            nextMonth.setColorFilter(Color.parseColor("#333333"));
                        } else if (position == pageCount - 1) {
                            nextMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                            lastMonth.setColorFilter(Color.parseColor("#333333"));
                        } else {
                            lastMonth.setColorFilter(Color.parseColor("#333333"));
                            nextMonth.setColorFilter(Color.parseColor("#333333"));
                        }
                    }

                    @Override
                    public void onPageChanged(int[] yearMonth, int position, int pageCount) {

                    }
                });
                // Updates the title to the shown year and month and applies the same tint rule.
                // With pageCount 1 at position 0, up reaches 2 and next 1, so both arrows stay
                // light; at position 0 of 3, only next stays 0 and turns dark.
                calendarView.setOnPagerChangeListener(new OnRangeListener() {

                    @Override
                    public void onPageChanged(int[] yearMonth, int position, int pageCount) {
                        int up = 0;
                        int next = 0;
                        titleView.setText(yearMonth[0] + "年" + yearMonth[1] + "月");
                        if (position == 0) {
                            lastMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                            up = 1;
                        }
                        if (position == pageCount - 1) {
                            nextMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                            if (pageCount == 1) {
                                lastMonth.setColorFilter(Color.parseColor("#CCCCCC"));
                                up++;
                            }
                            next = 1;
                        }
                        if (up == 0) {
                            lastMonth.setColorFilter(Color.parseColor("#333333"));
                        }
                        if (next == 0) {
                            nextMonth.setColorFilter(Color.parseColor("#333333"));
                        }
                    }

                    @Override
                    public void onRangeChanged(int position, int pageCount) {

                    }
                });
                // Only cells of type 1 react; the title follows the tapped cell's year and month
                // either way.
                calendarView.setOnSingleChooseListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, DateCell dateCell) {
                        titleView.setText(dateCell.getDate()[0] + "年" + dateCell.getDate()[1] + "月");
                        if (dateCell.getType() == 1) {
                            dateCell.select();
                            //获取，年月日
                            try {
                                EPaperLayoutFragment layoutFragment = pageFragment;
                                String layout_date = layoutFragment.layoutIdAndDate;
                                String[] xy = layout_date.split(":");
                                // dayDate is unpadded, so month 5 day 7 gives "...-5-7", while the
                                // label below pads to "...05.07"; the reload happens only when
                                // dayDate differs from the date part of the layout fragment's
                                // string, or that string has no date part.
                                String dayDate = dateCell.getDate()[0] + "-" + dateCell.getDate()[1] + "-" + dateCell.getDate()[2];
                                if (xy.length < 2 || !xy[1].equals(dayDate)) {
                                    int y = dateCell.getDate()[1];
                                    int r = dateCell.getDate()[2];
                                    String y1 = y + "";
                                    if (y < 10) {
                                        y1 = "0" + y1;
                                    }
                                    String r1 = r + "";
                                    if (r < 10) {
                                        r1 = "0" + r1;
                                    }
                                    datePickerView.setText(dateCell.getDate()[0] + "." + y1 + "." + r1);
                                    // The label is written here and skipDateRefresh suppresses the
                                    // next setDateText, so that call does not replace the label
                                    // just set.
                                    skipDateRefresh = true;
                                    EventBus.getDefault().post(new EventMessages.BoolFlagEvent(true));
                                    // The layout id before ':' is kept and only the date is
                                    // replaced; a string without ':' keeps the whole string as the
                                    // id.
                                    currentLayoutIdAndDate = xy[0] + ":" + dayDate;
                                    Logger.d("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + currentLayoutIdAndDate);
                                    refreshEpaper(currentLayoutIdAndDate);
                                }
                                if (datePickerDialog.isShowing()){
                                    datePickerDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (datePickerDialog.isShowing()){
                                    datePickerDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }


        } else {
            datePickerDialog.show();
        }

        // The window is re-sized and re-positioned on every opening because the date label may
        // have moved since the dialog was built.
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimTools);
            Resources resources = getResources();
            Drawable drawable1 = resources.getDrawable(R.drawable.md_transparent);
            window.setBackgroundDrawable(drawable1);
            window.setLayout((int) (readApp.screenWidth * dialogWidthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            WindowManager.LayoutParams params1 = window.getAttributes();
            params1.x = 0;

            int[] location = new int[2];
            datePickerView.getLocationOnScreen(location);
            params1.y = location[1];

            datePickerDialog.onWindowAttributesChanged(params1);
        }
    }

    /**
     * State 1 passes true to attachPresenter and any other state false; in both cases a presenter
     * is created if none exists.
     */
    @Override
    public void onStateChanged(Object sender, int state) {
        Logger.d("EpaperFragment", "EpaperFragment-flg:" + state);
        if (state == 1) {
            attachPresenter(true);
        } else {
            attachPresenter(false);
        }
    }

    /**
     * Shows a 5-column grid of edition numbers "1".."N", N being the layout fragment's map area
     * count, cached like the date dialog; the grid selects the current zero-based page, and
     * tapping a number jumps there.
     */
    public void showEditionPicker() {
        if (pageFragment == null) {
            return;
        }
        if (editionPickerDialog == null) {
            editionPickerDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.epaper_edition_picker_layout, false)
                    .cancelable(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            View editionView = editionPickerDialog.getCustomView();
            if (editionView != null) {
                GridView editionPicker = (GridView) editionView.findViewById(R.id.gridview);
                editionPicker.setNumColumns(5);
                editionPicker.setSelector(new ColorDrawable(Color.TRANSPARENT));
                final ArrayList<String> pageLabels = new ArrayList<>();
                for (int i = 1; i <= pageFragment.getMapAreaCount(); i++) {
                    pageLabels.add((i) + "");
                }
                final EditionGridAdapter adapter = new EditionGridAdapter(getContext(), pageLabels, getCurrentPage());
                editionPicker.setAdapter(adapter);
                // 翻页时同步选中的版次
                if (pageFragment != null) {
                    // Paging in the layout fragment moves the grid selection and, when the list
                    // fragment holds one entry per map area, its selection too.
                    pageFragment.setPageSelectListener(new EPaperLayoutFragment.PageSelectListener() {
                        @Override
                        public void onPageChanged(int position) {
                            if (adapter != null) {
                                adapter.setSelectedPosition(position);
                            }
                            if (editionFragment != null && pageFragment != null &&
                                    editionFragment.getPosList().size() == pageFragment.getMapAreaCount()) {
                                editionFragment.selectPosition(position);
                            }
                        }
                    });
                }
                editionPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.setSelectedPosition(position);
                        isEditionPicking = true;
                        if (pageFragment != null) {
                            // Labels are one-based, so tapping "3" goes to page index 2.
                            pageFragment.goToPage(Integer.valueOf(pageLabels.get(position)) - 1, false);
                        }
                        if (editionPickerDialog.isShowing()) {
                            editionPickerDialog.dismiss();
                        }
                        // The list fragment's selection is moved only when its position list has
                        // exactly one entry per map area, so indexes line up.
                        if (editionFragment != null && pageFragment != null && editionFragment.getPosList().size() == pageFragment.getMapAreaCount()) {
                            editionFragment.selectPosition(position);
                        }

                    }
                });
                // On dismissal the tab matching the pager page is checked again, which lets banci
                // fire on its next tap, and isEditionPicking is cleared.
                editionPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (pageFragment != null) {
                            if (contentPager.getCurrentItem() == 0) {
                                banmianBtn.setChecked(true);
                             } else {
                                emunBtn.setChecked(true);
                            }
                            isEditionPicking = false;
                        }
                    }
                });

            }


        } else {
            editionPickerDialog.show();
        }


        Window window = editionPickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimTools);
            Resources resources = getResources();
            Drawable drawable1 = resources.getDrawable(R.drawable.md_transparent);
            window.setBackgroundDrawable(drawable1);
            window.setLayout((int) (readApp.screenWidth * dialogWidthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
            // With bottom gravity, y is the gap below the dialog: screen height minus banci's top
            // minus 46 dp in HomeActivity. For a 1920 px screen with banci at y 1700 outside
            // HomeActivity this gives 220 px before the host adjustments below.
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            WindowManager.LayoutParams params1 = window.getAttributes();
            params1.x = 0;

            final int[] location = new int[2];
            banciBtn.getLocationOnScreen(location);
            int bottomOffset = getActivity() instanceof HomeActivity ? DensityUtils.dp2px(getContext(), 46) : 0;
            params1.y = readApp.screenHeight - location[1] - bottomOffset;


            // EpapaerActivity subtracts the status bar height and then adds 12 dp on screens at
            // least 2030 px tall or subtracts 10 dp on shorter ones; other hosts add the status
            // bar height plus 2 dp on tall screens or just 10 dp on shorter ones.
            if (getActivity() instanceof EpapaerActivity) {
                if (readApp.screenHeight >= 2030) {
                    params1.y = params1.y - staBarHeight + DensityUtils.dp2px(getContext(), 12);
                } else {
                    params1.y = params1.y - staBarHeight - DensityUtils.dp2px(getContext(), 10);
                  }

            } else {
                if (readApp.screenHeight >= 2030) {
                    params1.y = params1.y + staBarHeight + DensityUtils.dp2px(getContext(), 2);
                } else {
                    params1.y = params1.y + DensityUtils.dp2px(getContext(), 10);
                  }
            }


            editionPickerDialog.onWindowAttributesChanged(params1);

            // The arrow is centred over banciBtn: its left margin is the button's x, minus the
            // dialog's left gap, plus half the button width, minus half the arrow width; for
            // screen 1080, x 400, button 200 and arrow 40 this is 400 - 108 + 100 - 20 = 372.
            final TriangleView triangleView = (TriangleView) editionPickerDialog.getCustomView().findViewById(R.id.bottom_view);
            LinearLayout.LayoutParams triangleParams = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
            if (editionArrowOffset == 0) {
                // The first time, the width is read in a post so banciBtn has been measured; if it
                // still measures 0 the offset stays 0 and the next opening posts again.
                banciBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        editionArrowOffset = banciBtn.getMeasuredWidth();
                        if (editionArrowOffset > 0) {
                            editionArrowOffset = editionArrowOffset / 2;
                         }
                        triangleParams.leftMargin = (int) (location[0] - readApp.screenWidth * (1 - dialogWidthRatio) / 2) + editionArrowOffset - triangleParams.width / 2;
                        triangleView.setLayoutParams(triangleParams);
                        triangleView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                triangleParams.leftMargin = (int) (location[0] - readApp.screenWidth * (1 - dialogWidthRatio) / 2) + editionArrowOffset - triangleParams.width / 2;
                triangleView.setLayoutParams(triangleParams);
                triangleView.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Hides the bottom hint and disables the layout, edition and list tabs while leaving the
     * history tab usable; refreshEpaper enables them again.
     */
    public void disableTabs(){
        bottomHintView.setVisibility(View.GONE);
        banmianBtn.setEnabled(false);
        banciBtn.setEnabled(false);
        emunBtn.setEnabled(false);
    }

    /**
     * Creates and attaches a presenter only if none exists, without the visibility listener that
     * refreshEpaper installs; the isAttached argument is not read here.
     */
    public void attachPresenter(boolean isAttached) {
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
        }

    }

    /**
     * State 1 hides the history tab; any other value shows it.
     */
    public void setBaozhiVisibility(int state){
        if (state==1){
            baozhiBtn.setVisibility(View.GONE);
        }else{
            baozhiBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Carries the fragment, activity, file name and URL from sharePoster to the download result,
     * so the poster can be shown once the file is saved.
     */
    class PosterCallback implements RequestCallback<String> {




        EpaperFragment2 fragment;
        FragmentActivity activity;
        String fileName;
        String url;

        PosterCallback(EpaperFragment2 fragment, FragmentActivity activity,
                       String fileName, String url) {
            this.fragment = fragment;
            this.activity = activity;
            this.fileName = fileName;
            this.url = url;
        }

        @Override
        public void onFail(String errMsg) {


        }

        @Override
        public void onSuccess(String result) {
            // The result is shown only while the fragment still has an activity and is neither
            // detached nor being removed; the dialog update then runs on the UI thread.
            if (fragment.getActivity() != null && !fragment.isDetached() && !fragment.isRemoving()) {
                fragment.getActivity().runOnUiThread(new PosterShowTask(this));
             }
        }

        @Override
        public void onStart() {


        }

        /**
         * Runs on the UI thread and loads the file into the activity's poster dialog only while
         * that dialog still exists and is showing; sharePoster has already checked that the
         * activity is a BaseActivity.
         */
        class PosterShowTask implements Runnable {
            PosterCallback callback;

            PosterShowTask(PosterCallback callback) {
                this.callback = callback;

            }
            @Override
            public void run() {

                if (((BaseActivity) callback.activity).posterAlertDialog != null && ((BaseActivity) callback.activity).posterAlertDialog.isShowing()) {
                    ((BaseActivity) callback.activity).posterAlertDialog.loadPoster(callback.fileName, callback.url);
                }
            }
        }
    }

    /**
     * Serves the fixed fragment list given by refreshEpaper: index 0 is the layout page, index 1
     * the edition list.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        // 页数
        @Override
        public int getCount() {
            return fragments.size();
        }

        // 指定位置的页面
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * Tracks the pager page: the bottom hint is visible only on the layout page, and switching to
     * the list page passes currentLayoutIdAndDate to the list fragment as lastDataStr.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int pageSpacing = pageCount * 2 + pageMargin;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPageIndex = position;
            if (position == 0) {
                bottomHintView.setVisibility(View.VISIBLE);
            } else {
                bottomHintView.setVisibility(View.GONE);
                if (editionFragment != null) {
                    editionFragment.lastDataStr = currentLayoutIdAndDate;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Reports 0 for every edge drag, whatever the drag distance or scroll state.
     */
    @Override
    public int onEdgeDrag(float diff, boolean isScrolling) {
        return 0;
    }
}
