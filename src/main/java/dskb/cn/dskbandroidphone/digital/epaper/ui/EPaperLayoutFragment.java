/*
 * Shows one newspaper issue as a vertical pager of page images with tappable article areas.
 * loadLayout resolves a "paperId:date" key and asks SyncLock for that issue's layouts. If SyncLock
 * holds no papers yet, loadPaperList fetches them first and then calls loadLayout again.
 * showLayouts sizes mapViews and ratios, builds one MapAreaView per layout 100 ms later, loads the
 * first image, installs PageAdapter, and pushes the paper's publication dates to the parent
 * EpaperFragment2. PageChangeListener loads each newly selected page's image and resizes and
 * centers the pager from its ratio, reusing heights cached in pageHeights. Each MapAreaView gets
 * messageHandler, whose message 2000 carries an article id to openNewsDetail.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.digital.BaseEpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.bean.EPaperLayoutResponse;
import dskb.cn.dskbandroidphone.digital.epaper.bean.EPaperPerResponse;
import dskb.cn.dskbandroidphone.digital.epaper.ui.view.MapAreaView;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.EPaperResponse;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.PerEpaperResponse;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.model.SyncLock;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.VerticalViewPager;

import java.util.LinkedHashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EPaperLayoutFragment extends BaseEpaperFragment {
    /**
     * Key of the issue on screen, as "paperId:date". Only the first two colon-separated parts are
     * read. An empty key means the first cached paper with no date, and loadLayout's callback then
     * fills the key in.
     */
    public String layoutIdAndDate = "";
    private ViewPager viewPager;
    private EPaperLayoutResponse layoutResponse;
    /**
     * Null until the delayed builder in showLayouts installs it; goToPage does nothing while it is
     * null.
     */
    private PageAdapter pageAdapter;
    /**
     * One view per layout of the current issue, replaced as a whole by showLayouts. The delayed
     * builder compares array identity to tell whether a newer issue has taken over.
     */
    private MapAreaView[] mapViews;
    /**
     * Width divided by height of the layout built last; the value for each page is kept in ratios.
     */
    private float ratio;
    private Drawable placeholder;
    private MaterialProgressBar progressBar;
    /**
     * Set while openNewsDetail starts an activity. reloadLayout skips one reload when it is true
     * and clears it either way.
     */
    private boolean openingNews = false;
    /**
     * Index of the selected page. It is reset to 0 for each issue and updated in onPageSelected
     * before the new image loads.
     */
    public int currentPage = 0;
    private PageSelectListener pageSelectListener;
    String[] weekdayNames = new String[] {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Progress bar tint, chosen in onCreateView from themeGray.
     */
    private int themeColorValue;
    private Activity activity;
    /**
     * When true and the fragment is visible, onResume clears openingNews, so the next reloadLayout
     * call reloads instead of skipping.
     */
    public boolean reloadOnResume = false;
    /**
     * Compared with "1" in onPageSelected. That value makes the image view carry the centering
     * margin instead of the pager.
     */
    public String displayMode;
    /**
     * Width-to-height ratio per page. The pager height for a page is screen width divided by its
     * entry.
     */
    private float[] ratios;

    /**
     * The application object cast to ThemeData. onCreateView may write themeGray on it, which
     * changes the shared theme state.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Raised when the first page's margins are applied in showLayouts. onPageSelected clears it
     * once a page at index 1 or later takes its small-image branch.
     */
    private boolean topPaddingPending = false;
    /**
     * Maps page index to the pager height used the first time that page's image arrived; 0 means
     * not measured yet. Reusing the stored height keeps a page's margin the same after another
     * page has resized the pager.
     */
    private LinkedHashMap<Integer, Integer> pageHeights =new LinkedHashMap<>();

    @Override
    public void onViewReady() {
        super.onViewReady();
        if (getParentFragment()!= null && getParentFragment() instanceof EpaperFragment2) {
            ((EpaperFragment2)getParentFragment()).disableTabs();
        }
        // The listener is only attached while the fragment is still added, so a late failure
        // callback does not touch a leaving fragment's views.
        if (errorView != null && !isRemoving() && !isDetached()) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps the guard treats as too fast are dropped, so one retry does not start
                    // several loads.
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    loadLayout(layoutIdAndDate);
                }
            });
        }

    }

    /**
     * Returns 0 before any issue has been shown.
     */
    public int getMapAreaCount() {
        return mapViews == null ? 0 : mapViews.length;
    }

    /**
     * Fetches the paper list through SyncLock, with the spinner shown from onStart. A failed or
     * empty result hides the spinner and rearms the retry view. A usable list goes on to
     * loadLayout, which then finds the papers cached and does not come back here.
     */
    public void loadPaperList() {

        SyncLock.getInstance().loadPapers(new RequestCallback<EPaperResponse>() {
            @Override
            public void onFail(EPaperResponse entity) {
                setLoading(false);
                onViewReady();
            }

            @Override
            public void onSuccess(EPaperResponse entity) {
                // Reads the list back from SyncLock rather than the callback argument, because
                // that cache is what loadLayout checks.
                EPaperResponse papers = SyncLock.getInstance().getPapers();
                if (papers == null || papers.papers == null || papers.papers.size() <= 0) {
                    setLoading(false);
                    onViewReady();
                    return;
                }
                loadLayout(layoutIdAndDate);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        }, null);
    }



    /**
     * Hides the pager, records the key and resets the base refresh state. It then picks the paper
     * id and date and requests the layouts, whose result goes to showLayouts. With no cached
     * papers it first defers to loadPaperList.
     */
    public void loadLayout(String curLayoutIdAndDate) {
        viewPager.setVisibility(View.INVISIBLE);
        String paperId = "";
        String layoutDate = "";
        Logger.d("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
        layoutIdAndDate = curLayoutIdAndDate;
        super.prepareRefresh();

        EPaperResponse response = SyncLock.getInstance().getPapers();
        if (response == null || response.papers == null || response.papers.size() <= 0) {
            setLoading(false);
            loadPaperList();
            return;
        }

        // Defaults are the first cached paper and an empty date, used for an empty key or one
        // without a colon. A key such as "12:<date>" gives paper 12 and that date.
        paperId = "" + response.papers.get(0).id;
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            String[] str = curLayoutIdAndDate.split(":");
            if (str != null && str.length >= 2) {
                paperId = str[0];
                layoutDate = str[1];
            }
        }
        // A final copy for the callback, so a rebuilt key names the paper actually requested.
        String finalPaperId = paperId;
        SyncLock.getInstance().loadLayouts(paperId, layoutDate, new RequestCallback<EPaperLayoutResponse>() {
            @Override
            public void onFail(EPaperLayoutResponse entity) {
                setLoading(false);
                onViewReady();
            }

            @Override
            public void onSuccess(EPaperLayoutResponse response) {
                setLoading(false);
                layoutResponse = response;
                if (layoutResponse != null) {
                    // A null or empty key is rebuilt as "paperId:date".
                    if (TextUtils.isEmpty(layoutIdAndDate)) {
                        layoutIdAndDate = finalPaperId + ":" + layoutResponse.date;
                    }
                }
                showLayouts(response);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout_new, container, false);
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progressBar_fragment_epaperlayout);
        // With no gray flag and no theme color, the mode is forced to 2, which falls through to
        // the default theme color. This means parseColor is only reached when a theme color is
        // set.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColorValue));
        placeholder = activity.getResources().getDrawable(R.drawable.holder_big_11);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager_epaperlayout);
        ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.OnEdgeDragListener) getParentFragment());
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        ((VerticalViewPager) viewPager).setCurFragment(this);
        // At each touch the root asks its ancestors not to intercept, so vertical drags stay with
        // the pager. Returning false lets the event continue as usual.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        reloadLayout();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible() && reloadOnResume) {
            openingNews = false;
        }
    }

    /**
     * Responses that arrive after detachment, or that have no layouts, return early and leave the
     * previous issue's pages in place.
     */
    public void showLayouts(final EPaperLayoutResponse response) {
        super.prepareRefresh();
        if (isDetached() || !isAdded() || response == null || response.layouts == null || response.layouts.size() <= 0)
            return;
        currentPage = 0;

        // mapViews and ratios are sized to the layout count here, and PageAdapter.getCount relies
        // on mapViews being non-null from this point. The pager lets go of the previous issue's
        // pages first: it checks the count on every layout, and the new adapter comes 100 ms later.
        viewPager.setAdapter(null);
        mapViews = new MapAreaView[response.layouts.size()];
        ratios = new float[response.layouts.size()];
        //viewpager显示，且只显示一个版面（首个版面）的大图
        viewPager.setVisibility(View.VISIBLE);

        // The pager starts full-size with no margins. The image callbacks later shrink it to the
        // page's aspect.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = 0;
        params.bottomMargin = 0;
        viewPager.setLayoutParams(params);

        // Heights from the previous issue are dropped. The builder then puts 0, meaning
        // unmeasured, for each page.
        pageHeights.clear();
        final MapAreaView[] pages = mapViews;
        // The views are built 100 ms later on the main thread. Until then mapViews has its final
        // length but null entries, and pageAdapter is unset, so goToPage does nothing. An issue
        // shown again within those 100 ms takes over, and this one builds nothing.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pages != mapViews) {
                    return;
                }
                // Every view starts with the shared placeholder and fit-center scaling. Only page
                // 0 fetches its real image here; the other pages load theirs in onPageSelected.
                for (int i = 0; i < response.layouts.size(); i++) {
                    MapAreaView mapAreaView = new MapAreaView(activity, ReaderApplication.getInstace());
                    mapAreaView.pager  = viewPager;
                    EPaperLayoutResponse.EpaperLayout layout = response.layouts.get(i);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mapAreaView.setLayoutParams(layoutParams);
                    mapAreaView.setImageDrawable(placeholder);
                    mapAreaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mapViews[i] = mapAreaView;
                    mapAreaView.computeClipRect(viewPager);
                    // Width over height. For example, a 1000 by 1500 layout gives about 0.667, so
                    // on a 1080-pixel-wide screen the page is about 1620 pixels tall.
                    ratio = Float.parseFloat("" + layout.width) / Float.parseFloat("" + layout.height);
                    ratios[i] = ratio;
                    mapAreaView.zoom = ratio;
                    mapAreaView.setLayout(layout);
                    // Every page shares messageHandler, so taps on an article area in any page
                    // reach openNewsDetail.
                    mapAreaView.setHandler(messageHandler);
                    pageHeights.put(i,0);
                }
                String pageImageUrl = response.layouts.get(0).picUrl;
                if (mapViews != null || mapViews.length != 0) {
                    if (StringUtils.isEmpty(pageImageUrl)) {
                        mapViews[0].setImageDrawable(placeholder);
                    } else if (null != mapViews[0]) {
                        try {
                            // RESOURCE caches the transformed image on disk. The callback turns
                            // the drawable into a bitmap and sizes the pager from it.
                            Glide.with(getActivity()).load(pageImageUrl).placeholder(placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    int imageWidth = resource.getIntrinsicWidth();
                                    Bitmap mBitmap = DrawableUtils.drawableToBitmap(resource);
                                    int height = mBitmap.getHeight();
                                    int width = mBitmap.getWidth();

                                    float mHeight = (float) height;
                                    float viewPagerHeight = 0;
                                    WindowManager wm = getActivity().getWindowManager();
                                    int screenWidth = wm.getDefaultDisplay().getWidth();
                                    int screenHeight = wm.getDefaultDisplay().getHeight();
                                    // On screens at least 2030 pixels tall, the available height
                                    // also counts the status bar and 10 dp, which gives page 0 a
                                    // larger margin than later pages get.
                                    if (screenHeight >= 2030) {
                                        viewPagerHeight = viewPager.getMeasuredHeight() + ScreenUtils.getStatusBarHeight(getContext()) + DensityUtils.dp2px(getContext(),10);
                                    }else{
                                        viewPagerHeight = viewPager.getMeasuredHeight();
                                    }
                                    if (mapViews != null && mapViews.length > 0 && mapViews[0] != null) {
                                        ViewGroup.LayoutParams params = mapViews[0].getLayoutParams();
                                        params.height = height;
                                        mapViews[0].setLayoutParams(params);
                                        float maxHeight;
                                        maxHeight = viewPagerHeight;
                                        // The margin centers the page vertically as (available
                                        // height - screen width / ratio) / 2. For example, (1800 -
                                        // 1620) / 2 = 90 pixels top and bottom. A page taller than
                                        // the space gets 0.
                                        float divideHeight = screenWidth / ratios[0];
                                        float curMargin = (maxHeight - divideHeight) / 2;
                                        if (curMargin < 0) curMargin =0;

                                        LinearLayout.LayoutParams curVpParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        // The pager is set to the page's scaled height. The
                                        // centering offset is carried by the padding and by the
                                        // view's margin size.
                                        curVpParams.height = (int) (screenWidth / ratios[0]);
                                        curVpParams.weight = screenWidth;
                                        viewPager.setPadding(0, (int) curMargin, 0,(int) curMargin);
                                        mapViews[0].setMarginSize(curMargin);
                                        topPaddingPending = true;
                                        viewPager.setLayoutParams(curVpParams);

                                        // Records the height used for page 0, so coming back to it
                                        // reuses this height instead of the pager's resized
                                        // measure.
                                        pageHeights.put(0,(int) viewPagerHeight);
                                        viewPager.setCurrentItem(0);
                                        if (mapViews[0] != null) {
                                            mapViews[0].setImageBitmap(mBitmap);
                                        }
                                    }
                                }
                            });
                            // In the gray theme, the filter is applied to page 0 right after its
                            // load is queued.
                            if (themeData.themeGray == 1) {
                                GrayFilter.setGray(mapViews[0]);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                //设置PageAdapter
                pageAdapter = new PageAdapter();
                viewPager.setAdapter(pageAdapter);
                ((VerticalViewPager)viewPager).setImageView(mapViews[0]);

            }
        }, 100);

        {
            // The date list needs a paper id from the key. An empty key leaves the parent's date
            // picker unchanged.
            if (StringUtils.isEmpty(layoutIdAndDate)) {
                return;
            }
            String[] str = layoutIdAndDate.split(":");
            if (str != null) {
                if (StringUtils.isNotEmpty(str[0])) {
                    String paperId = str[0];
                    // Fetches the dates this paper was published on. The parent receives a
                    // date-to-marker map, a date-to-id map, the last date and the first date
                    // without leading zeros.
                    SyncLock.getInstance().loadPaperDates(paperId, new RequestCallback<PerEpaperResponse>() {
                        @Override
                        public void onFail(PerEpaperResponse entity) {
                        }

                        @Override
                        public void onSuccess(PerEpaperResponse entity) {
                            if (entity == null || entity.dates == null || entity.dates.size() <= 0) {
                                return;
                            }


                            LinkedHashMap<String, String> dateMap = new LinkedHashMap<String, String>();
                            LinkedHashMap<String, String> idMap = new LinkedHashMap<String, String>();
                            // Dashes in each date become dots. The first and last entries give the
                            // two ends of the range.
                            String startDate = entity.dates.get(0).date.replaceAll("-", ".");
                            String endDate = entity.dates.get(entity.dates.size() - 1).date.replaceAll("-", ".");
                            for (int i = 0; i < entity.dates.size(); i++) {
                                String curDate = entity.dates.get(i).date.replaceAll("-", ".");
                                String[] datetimes = curDate.split("\\.");
                                if (datetimes.length == 3) {
                                    // A leading zero in the month or day is removed, so "05"
                                    // becomes "5". The shortened form keys dateMap.
                                    if (datetimes[1].substring(0, 1).equals("0")) {
                                        datetimes[1] = datetimes[1].replace("0", "");
                                    }

                                    if (datetimes[2].substring(0, 1).equals("0")) {
                                        datetimes[2] = datetimes[2].replace("0", "");
                                    }

                                    final String longDate = datetimes[0] + "." + datetimes[1] + "." + datetimes[2];
                                    // Each date gets the same constant value, so only dateMap's
                                    // keys vary.
                                    String title = "fixedFlag";
                                    dateMap.put(longDate, title);
                                    String paperId = entity.dates.get(i).id + "";
                                    // idMap is keyed by the full dotted date with zeros kept,
                                    // unlike dateMap.
                                    idMap.put(entity.dates.get(i).date.replaceAll("-", "."), paperId);
                                }
                            }
                            // The parent check comes after the maps are built. Without an
                            // EpaperFragment2 parent the result is dropped.
                            if (getParentFragment() == null || !(getParentFragment() instanceof EpaperFragment2)) {
                                return;
                            }

                            // The first date is shortened the same way. setDateText receives the
                            // unshortened dotted form, and setDateRange receives the shortened one
                            // as its last argument.
                            String[] datetimes = startDate.split("\\.");
                            String shortDate = "";
                            if (datetimes.length == 3) {
                                if (datetimes[1].substring(0, 1).equals("0")) {
                                    datetimes[1] = datetimes[1].replace("0", "");
                                }

                                if (datetimes[2].substring(0, 1).equals("0")) {
                                    datetimes[2] = datetimes[2].replace("0", "");
                                }

                                final String longDate = datetimes[0] + "." + datetimes[1] + "." + datetimes[2];
                                shortDate = longDate;
                            }
                            ((EpaperFragment2) getParentFragment()).setDateText(startDate);
                            ((EpaperFragment2) getParentFragment()).setDateRange(dateMap,
                                    idMap,
                                    endDate,
                                    shortDate);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
            }
        }
    }

    /**
     * Does nothing until the adapter exists. A negative index means the next page, wrapping to 0
     * after the last: with 4 pages, currentPage 2 goes to 3 and currentPage 3 goes to 0. With
     * onScrollFirst set, nothing happens on the last page unless it is also the first. An index
     * greater than the count is lowered to count - 1.
     */
    public void goToPage(int index, boolean onScrollFirst) {
        if (viewPager == null || pageAdapter == null) return;

        if (onScrollFirst && mapViews.length - 1 == currentPage && currentPage != 0) {
            return;
        }

        if (index < 0) {
            if (currentPage + 1 < pageAdapter.getCount()) {
                index = currentPage + 1;
            } else {
                index = 0;
            }
        } else if (index > pageAdapter.getCount()) {
            index = pageAdapter.getCount() - 1;
        }

        viewPager.setCurrentItem(index);

    }

    /**
     * Bound to the looper of the thread that creates the fragment. It is given to each
     * MapAreaView, and message 2000 carries an article id string in obj.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2000:
                    String newsId = (String) msg.obj;
                    openNewsDetail(newsId);
                    break;
            }
        }
    };

    public void setPageSelectListener(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    /**
     * Clears the current page's selected areas, then looks for a layout named like the current
     * page, ignoring case. In the first such layout that has articles, it opens the article whose
     * id equals newsId. The outer loop stops after that layout whether or not the id matched.
     */
    public void openNewsDetail(String newsId) {
        if (mapViews != null && mapViews.length > currentPage) {
            mapViews[this.currentPage].selectedKeys.clear();
            mapViews[this.currentPage].invalidate();
        }
        StringBuilder sb = new StringBuilder();
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(currentPage);
            for (EPaperLayoutResponse.EpaperLayout item : layoutResponse.layouts) {
                if (item.name.equalsIgnoreCase(layout.name)) {
                    if (item.list == null || item.list.size() <= 0) {
                        continue;
                    }
                    for (EPaperPerResponse perResponse : item.list) {
                        sb.append(perResponse.id).append(";");
                        if (!newsId.equalsIgnoreCase("" + perResponse.id)) {
                            continue;
                        }
                        // openingNews is only true while startActivity runs, and is reset straight
                        // after.
                        openingNews = true;
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The detail activity receives the article's id, title, url and version,
                        // with the column id and an empty abstract passed as they stand.
                        bundle.putInt("news_id", perResponse.id);
                        bundle.putInt("column_id", 999999999);
                        bundle.putString("news_title", perResponse.title);
                        bundle.putString("column_url", perResponse.curl);
                        bundle.putString("article_version", perResponse.version);
                        bundle.putString("news_abstract", "");
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(this.getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        // Uses the activity captured in onCreateView rather than the fragment's
                        // current context.
                        activity.startActivity(intent);
                        openingNews = false;
                        Logger.info("norLayout", "break2");
                        break;
                    }
                    Logger.info("norLayout", "break1");
                    break;
                }
            }
        }
    }

    /**
     * Looks up the bar again if it is not bound yet, so callbacks arriving around onCreateView
     * still work. Without a root view it does nothing.
     */
    public void setLoading(boolean isLoading) {

        if (progressBar == null && rootView != null) {
            progressBar = (MaterialProgressBar) rootView
                    .findViewById(R.id.progressBar_fragment_epaperlayout);
        }
        if (progressBar != null)
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the current key unless an article was just being opened, and clears the flag in both
     * cases, so a skip lasts one call.
     */
    public void reloadLayout() {
        if (!openingNews) {
            loadLayout(layoutIdAndDate);
        }
        openingNews = false;
    }

    /**
     * Receives the index of each newly selected page after its image load has started.
     */
    public interface PageSelectListener {
        void onPageChanged(int pageIndex);
    }

    // 适配器
    class PageAdapter extends PagerAdapter {

        /**
         * Removes the page view from the container but keeps it in mapViews, so instantiateItem
         * can add the same view back. Any exception here, including one from the notify call, is
         * ignored.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if (mapViews != null && mapViews.length > position && mapViews[position] != null) {
                    container.removeView(mapViews[position]);
                }
                if (pageAdapter != null) {
                    pageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            // The count is the current issue's layout count. mapViews is non-null whenever this
            // adapter is installed.
            return mapViews.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                ((VerticalViewPager) container).addView(mapViews[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mapViews[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Each scroll step asks ancestors not to intercept, so the parent does not take over a
            // page drag.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(int index) {
            SystemClock.sleep(5);

            // The pager is reset to full size before the new page's own height and margins are
            // applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(params);

            // Only the outgoing page's drawable is cleared, so a page that has been left holds no
            // image until it is selected and fetched again.
            if ( mapViews.length > currentPage) {
                if(mapViews[currentPage] != null) {
                    mapViews[currentPage].setImageDrawable(null);
                }
            }
            currentPage = index;
            Logger.info("onPageSelected : ", "" + index);
            EPaperLayoutResponse.EpaperLayout layout = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                // The index comes from the pager, which has one page per layout.
                layout = layoutResponse.layouts.get(index);
            }
            if (layout != null) {
                String url = layout.picUrl;
                if (mapViews != null && mapViews.length > index &&  mapViews[index] != null) {
                    if (StringUtils.isEmpty(url)) {
                        mapViews[index].setBackgroundDrawable(placeholder);
                    } else {
                        try {
                            // ALL keeps both the source and the transformed image in the disk
                            // cache, so revisiting a page can load from disk.
                            Glide.with(getActivity()).asDrawable().load(url).placeholder(placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {

                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    try {

                                        int imageWidth = resource.getIntrinsicWidth();
                                        Bitmap mBitmap = DrawableUtils.drawableToBitmap(resource);
                                        int height = mBitmap.getHeight();
                                        int width = mBitmap.getWidth();

                                        float mHeight = (float) height;
                                        float viewPagerHeight = 0;
                                        WindowManager wm = getActivity()
                                                .getWindowManager();
                                        int screenWidth = wm.getDefaultDisplay().getWidth();
                                        int screenHeight = wm.getDefaultDisplay().getHeight();
                                        if (screenHeight >= 2030  && !"1".equals(displayMode)) {
                                            viewPagerHeight = viewPager.getMeasuredHeight();
                                        }else{
                                            viewPagerHeight = viewPager.getMeasuredHeight();
                                        }

                                        // The first load of a page stores the measured height, and
                                        // later loads reuse it. This way a page keeps its margin
                                        // even after another page has shrunk the pager.
                                        if (pageHeights.get(index) != 0) {
                                            viewPagerHeight = pageHeights.get(index);
                                        }else{
                                            pageHeights.put(index,(int)viewPagerHeight);
                                        }
                                        ViewGroup.LayoutParams params = mapViews[index].getLayoutParams();
                                        params.height = height;
                                        mapViews[index].setLayoutParams(params);
                                        float maxHeight;
                                        maxHeight = viewPagerHeight;
                                        // For example, ratio 0.75 on a 1080-pixel-wide screen
                                        // gives 1440. With a stored height of 1800, the margin is
                                        // (1800 - 1440) / 2 = 180.
                                        float divideHeight = screenWidth / ratios[index];
                                        float curMargin = (maxHeight - divideHeight) / 2;
                                        LinearLayout.LayoutParams curVpParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        curVpParams.height = (int) (screenWidth / ratios[index]);
                                        curVpParams.weight = screenWidth;
                                        boolean isNeedAdd1 = false;
                                        float marginOffset = 1;
                                        if (curMargin < 0) {
                                            curMargin = 0;
                                        }
                                        // On screens at least 2030 pixels tall and outside mode
                                        // "1", a margin at least as wide as the bitmap is capped.
                                        // The cap is 440 when half the pager height reaches 400,
                                        // and 400 otherwise, and the excess becomes the view's
                                        // margin size. For example, margin 900 with pager height
                                        // 1000 gives a cap of 440 and an offset of 460.
                                        if (!"1".equals(displayMode) && screenHeight >= 2030 ) {
                                            if (Math.ceil(curMargin)>=width) {
                                                isNeedAdd1 = true;
                                                float v = 400;
                                                float i = curVpParams.height / 2;
                                                if (i >= 400){
                                                    v = 440;
                                                }else {
                                                    v = 400;
                                                }
                                                marginOffset = curMargin - v;
                                                curMargin= v;

                                            }
                                        }
                                        // A bitmap no taller than the margin gives the pager equal
                                        // top and bottom margins, and the view margin size becomes
                                        // the excess or 1. Otherwise, mode "1" or a tall screen
                                        // inside EpapaerActivity moves the margin into the view,
                                        // and every other case puts it on the pager.
                                        if (mHeight <= curMargin) {
                                            // The pending flag left by page 0 is cleared here once
                                            // a page at index 1 or later passes this branch.
                                            if (topPaddingPending) {
                                                curVpParams.setMargins(0, (int) curMargin, 0, (int) curMargin);
                                                if (index >= 1) {
                                                    topPaddingPending = false;
                                                }
                                            } else {
                                                curVpParams.setMargins(0, (int) curMargin, 0, (int)  curMargin);
                                            }
                                            mapViews[index].setMarginSize(isNeedAdd1 ? marginOffset : 1);

                                        }  else {
                                            if ("1".equals(displayMode)) {
                                                mapViews[index].setMarginSize(curMargin);
                                            }else {
                                                if (screenHeight>=2030 && getActivity() instanceof EpapaerActivity) {
                                                    mapViews[index].setMarginSize(curMargin);
                                                }else {
                                                    curVpParams.setMargins(0, (int) curMargin, 0,(int)  curMargin);
                                                }
                                            }
                                        }


                                        viewPager.setLayoutParams(curVpParams);
                                        // The clip rect is recomputed against the pager after its
                                        // params change, and only then is the bitmap shown.
                                        mapViews[index].computeClipRect(viewPager);
                                        mapViews[index].setImageBitmap(mBitmap);
                                    }catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The pager is told the current view right away, before its image arrives.
                    if (mapViews[index] != null) {
                        ((VerticalViewPager)viewPager).setImageView(mapViews[index]);
                    }
                    if (themeData.themeGray == 1) {
                        GrayFilter.setGray(mapViews[index]);
                    }

                    viewPager.setCurrentItem(index);
                }
                Logger.info("imageUrl : ", "" + index + " : " + url);
                // The listener and the parent hear about the page even when its view was not
                // found; the parent also receives the total page count.
                if (pageSelectListener != null) {
                    pageSelectListener.onPageChanged(index);
                }
                if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment2) {
                    ((EpaperFragment2) getParentFragment()).updateBottomHint(index, mapViews.length);
                }
            }
        }
    }
}
