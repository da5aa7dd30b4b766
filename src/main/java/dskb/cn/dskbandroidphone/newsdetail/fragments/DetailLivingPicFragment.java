/*
 * Shows a live topic as a pull-to-refresh list, with a header holding the topic text and first
 * picture above pages of posts fetched through a presenter. initData builds the presenter and
 * sends the first request with isInitialLoad set. onRefresh resets the paging cursor and
 * onGetBottom advances it, and both then call requestLivingList. getLivingData reads the mode
 * flags to decide whether to rewrite the header and whether to clear the list before appending the
 * new page.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.newsdetail.adapter.DetailLivingListAdapter;
import dskb.cn.dskbandroidphone.newsdetail.presenter2.LivingDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's LivingView and as the listener for both list widgets; besides
 * initData, only onRefresh and onGetBottom send requests.
 */
public class DetailLivingPicFragment extends BaseFragment implements ListViewOfNews.ListBottomListener, ListViewOfNews.ListRefreshListener, LivingView, XRecyclerView.LoadingListener {
    @BindView(R.id.see_detail_living_list2)
    XRecyclerView xRecyclerView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    private DetailLivingListAdapter listAdapter;

    /**
     * Posts shown by the list, handed to the adapter at construction and again through updateData
     * after each append; a refresh clears it before new items are added.
     */
    private ArrayList<LivingResponse.MainEntity> livingItems = new ArrayList<>();

    /**
     * Read from the "aid" argument and passed through unchanged on every fetch.
     */
    private String articleId;

    //分页偏移量
    private int pageOffset = 0;

    //一次加载数据量
    private int pageSize = 20;
    /**
     * Created in initData, then released and set to null in onDestroyView.
     */
    private LivingDetailPresenter presenter;

    //最后fileid
    private int lastFileId = 0;

    //是否初始化加载状态
    private boolean isInitialLoad = false;

    //是否是下拉刷新
    private boolean isRefreshing = false;

    //是否是下一页
    private boolean isLoadingMore = false;

    /**
     * True when the latest non-empty page held exactly pageSize items. onGetBottom asks for
     * another page only while it is true, and showLoading picks the footer text from it.
     */
    private boolean hasMoreData = false;
    /**
     * Inflated in onCreateView and attached as the list header in initViews; headerTitle and
     * headerImage are its children.
     */
    private View headerView;
    private ImageView headerImage;
    private TextView headerTitle;
    /**
     * Supplies linkID for every fetch, so the "seeLiving" argument must be present before initData
     * runs.
     */
    private SeeLiving seeLiving;
    //直播底部下一页
    private FooterView footerView;
    /**
     * The application object cast to ThemeData; its themeGray and themeColor drive every tint in
     * this fragment.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Header text from the last initial or refresh response that carried a main entry; exposed
     * through getTopicContent.
     */
    private String topicContent;
    /**
     * Bare URL of the header picture, without the resize query; it is only assigned when a
     * non-empty picture arrives, so a later response without one keeps the older value.
     */
    private String topImageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    /**
     * Uses whatever cursor the caller left: onRefresh resets lastFileId and pageOffset to 0, and
     * onGetBottom adds pageSize to pageOffset. The last argument is always 0 here.
     */
    private void requestLivingList() {
        presenter.fetchLivingList(seeLiving.linkID, lastFileId, pageOffset, articleId,0);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        articleId = bundle.getString("aid");
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds the list and adapter; initData then creates the presenter and fires the first
     * request.
     */
    @Override
    protected void initViews() {
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // Gray mode (themeGray == 1) uses the fixed grey. Otherwise themeColor, or theme_color when
        // it is empty.
        if (theme.themeGray == 1) {
            xRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            xRecyclerView.setLoadingColor((StringUtils.isEmpty(theme.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor)));
        }
        // Themed here; showLoading later retints the footer and swaps its text while a further
        // page loads.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        if (theme.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor((StringUtils.isEmpty(theme.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor)));
        }
        listAdapter = new DetailLivingListAdapter(context,activity, livingItems);
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.setAdapter(listAdapter);
    }


    @Override
    protected void initData() {
        // The activity is read here because the screen size below needs its window manager.
        activity = getActivity();
        // The presenter receives this fragment as its view.
        presenter = new LivingDetailPresenter(this);
        // the posts' single pictures are sized to the screen
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        presenter.setScreenSize(screenSize);
        // The first request counts as initial, not as a refresh, so showLoading shows the full
        // indicator and getLivingData fills the header without clearing the list.
        isRefreshing = false;
        isInitialLoad = true;
        requestLivingList();
    }

    public String getTopicContent() {
        return topicContent;
    }

    @Override
    public void showError(String s) {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), s);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean bean) {

    }

    /**
     * Retints the indicator and footer on every call, using grey in gray mode, otherwise
     * themeColor, or theme_color when themeColor is empty. The full indicator appears only for the
     * initial load, and the footer text changes only while more pages are expected, but the footer
     * progress shows for every request.
     */
    @Override
    public void showLoading() {
        if (theme.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor((StringUtils.isEmpty(theme.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor)));
            footerView.setGrayColor((StringUtils.isEmpty(theme.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor)));
        }

        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMoreData) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides only what showLoading showed for the initial load; isInitialLoad stays true until
        // onRefresh or onGetBottom clears it.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one page of results; a null response changes nothing.
     */
    @Override
    public void getLivingData(LivingResponse livingResponse) {
        if (livingResponse != null) {
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            //加载新的头部数据回来

            List<LivingResponse.MainEntity> items;
            if (livingResponse.getMain() != null) {
                // The header is rewritten only for the first load or a pull refresh, so a
                // load-more response keeps the existing header even if it carries a main entry.
                if (isRefreshing || isInitialLoad) {
                    topicContent = livingResponse.getMain().getContent();
                    headerTitle.setText(topicContent);
                    // Only the first picture is used; a null or empty URL shows the holder_31
                    // placeholder instead.
                    if (livingResponse.getMain().getAttachments() != null
                            && livingResponse.getMain().getAttachments().getPics() != null
                            && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String topImage = livingResponse.getMain().getAttachments().getPics().get(0);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-topImage-" + topImage);
                        if (topImage == null || topImage.equals("")) {
                            headerImage.setImageResource(R.drawable.holder_31);
                        } else {
                            // The request appends a resize query for 480 by 160, adding a webp
                            // conversion only for names not ending in .gif or .GIF.
                            topImageUrl = topImage;
                            //加载图片
                            Glide.with(context).load(topImage + (topImage.endsWith(".gif")||topImage.endsWith(".GIF") ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(R.drawable.holder_31).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(headerImage);

                            if (theme.themeGray == 1) {
                                GrayFilter.apply(headerImage);
                            }

                        }
                    }
                }
            }else{
                // Without a main entry, an initial or refresh response shows a fixed notice that
                // the topic is not yet published.
                if(isRefreshing || isInitialLoad){
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }
            }

            //加载新的列表数据回来
            items = livingResponse.getList();

            if (items != null && items.size() > 0) {
                // A refresh replaces the list; initial and load-more responses append to it.
                if (isRefreshing) {
                    livingItems.clear();
                }
                //对hasMore赋值
                hasMoreData = livingResponse.getList().size() == pageSize ? true : false;
                setHasMore(hasMoreData);

                //添加列表数据
                livingItems.addAll(livingResponse.getList());
                // lastFileId becomes the fileID of the last item of this page, and the next
                // request sends it together with the offset.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
                listAdapter.updateData(livingItems);

            } else {
                // An empty page clears the list only on a refresh, so an empty load-more page
                // keeps what is already shown.
                if (isRefreshing) {
                    livingItems.clear();
                }
                setHasMore(false);
            }

            // Runs for every non-null response, ending the pull indicator whether or not any items
            // arrived.
            xRecyclerView.refreshComplete();
        }
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    private void setHasMore(boolean has) {

    }

    /**
     * Offline, it only shows a toast and stops the pull indicator. Otherwise it returns the cursor
     * to the first page and flags a refresh, so the response replaces both the list and the
     * header.
     */
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(context, "请检查您的网络设置");
            xRecyclerView.refreshComplete();
        } else {
            pageOffset = 0;
            lastFileId = 0;
            isRefreshing = true;
            isInitialLoad = false;
            isLoadingMore = false;
            requestLivingList();
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Loads the next page only when the network is available and hasMoreData is true. pageOffset
     * steps 0, 20, 40 and so on, while lastFileId keeps the value from the last response.
     */
    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(context, "请检查您的网络设置");
        } else {
            if (hasMoreData) {
                isRefreshing = false;
                isInitialLoad = false;
                isLoadingMore = true;
                pageOffset += pageSize;
                requestLivingList();
            }
        }
    }

    protected void onViewReady() {

    }

    /**
     * The header is inflated without a parent because it is handed to the list as a header view,
     * not placed in the fragment layout.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        headerView = layoutInflater.inflate(R.layout.see_detail_living_list_picheader, null);

        headerTitle = headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerImage = headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);

        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * The presenter is released and set to null before the base teardown, so initData must run
     * again before any further request.
     */
    @Override
    public void onDestroyView() {
        presenter.release();
        presenter = null;
        super.onDestroyView();
    }

}
