/*
 * A fragment that shows a paged list of live-update entries and keeps the host activity in step by
 * posting one shared LivingResponseEvent over EventBus. Refresh, load-more, retry and order
 * switches all reset or advance the offset and lastFileId cursor and the isRefresh, isInitialLoad
 * and isLoadingMore flags, then call requestLivingData. That method either reuses the response
 * passed in the arguments or asks the presenter to fetch a page. The presenter reports back
 * through getLivingData, showError and the loading callbacks, and these read the same flags to
 * decide whether to replace the list, append to it or show the error layout.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.adapter.DetailLivingListAdapter;
import dskb.cn.dskbandroidphone.newsdetail.presenter2.LivingDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are filled by the generated DetailLivingFragment_ViewBinding, so they are only
 * usable between binding and unbinding.
 */
public class DetailLivingFragment extends BaseFragment implements LivingView, XRecyclerView.LoadingListener {
    @BindView(R.id.empty)
    TextView empty;
    private int loadingColor;
    @BindView(R.id.see_detail_living_list2)
    XRecyclerView xRecyclerView;
    private SeeLiving seeLiving;
    private LivingResponse livingResponse;
    @BindView(R.id.layout_living_list)
    FrameLayout layoutContent;
    private DetailLivingListAdapter adapter;
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    /**
     * Paging cursor: offset grows by pageSize on each load-more, and lastFileId holds the file ID
     * of the last item received; both return to 0 on refresh, retry and order switch.
     */
    private int offset = 0;
    private int pageSize = 20;
    private int lastFileId = 0;
    @BindView(R.id.listview_top)
    TextView listview_top;
    private LivingDetailPresenter presenter;
    /**
     * These flags tell the shared callbacks which kind of request is in flight; each entry point
     * sets all three before calling requestLivingData.
     */
    private boolean isInitialLoad = false;
    private boolean isRefresh = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = false;
    /**
     * A single event instance is mutated and reposted, so any field not set on a given path keeps
     * the value from an earlier post.
     */
    LivingResponseEvent livingEvent = new LivingResponseEvent();
    private String content;
    private String headerImgUrl;
    private float touchDownY = 0, lastTouchY = 0, lastTouchDeltaY;
    /**
     * Static, so it is shared by every instance; it blocks repeat upward-swipe posts until a
     * non-initial refresh delivers data and clears it.
     */
    public static boolean touchReloadPending = false;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private boolean scrollToTopRequested = false;
    private String articleId;

    // 统一处理加载更多相关的显示状态
    private void updateLoadMoreState(boolean showLoadMore) {
        xRecyclerView.loadMoreComplete();
        if (showLoadMore) {
            xRecyclerView.setNoMore(false);
        } else {
            xRecyclerView.setNoMore(true);
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // With a network, this restarts from the first page as a refresh; without one, it
                // shows a toast and posts flag -1 instead.
                if (NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    offset = 0;
                    lastFileId = 0;
                    isRefresh = true;
                    isInitialLoad = false;
                    isLoadingMore = false;
                    requestLivingData();
                } else {
                    Toast.makeText(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
                    livingEvent.flag = -1;
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "--1--点击屏幕重新加载");
                    EventBus.getDefault().post(livingEvent);
                }
                break;
            default:
        }
    }

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.tv_error)
    TypefaceTextView view_error_tv;
    @BindView(R.id.v2)
    View v2;

    /**
     * 加载失败
     *
     * @param error
     */
    @Override
    public void showError(String error) {
        // A failed load-more only stops the footer and marks the list as ended, so the rows
        // already shown stay visible; any other failure swaps the list for the error layout and
        // posts flag 0.
        if (isLoadingMore) {
            updateLoadMoreState(false);
        } else {
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            xRecyclerView.setVisibility(View.GONE);
            livingEvent.flag = 0;
            EventBus.getDefault().post(livingEvent);
        }
    }

    /**
     * 网络异常
     */
    @Override
    public void showNetError() {
        showError("");
    }

    @Override
    public void showLoading() {
        // The progress indicator is only used for the initial load; refresh and load-more rely on
        // XRecyclerView's own header and footer.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * 请求更多数据
     */
    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            return;
        }

        // hasMore is true only when the last page came back full. For example, with pageSize 20
        // the offset goes 0, 20, 40 as long as each page returns 20 rows.
        if (hasMore) { // 如果有更多数据，则继续加载
            isRefresh = false;
            isInitialLoad = false;
            isLoadingMore = true;
            offset += pageSize;
            requestLivingData();
        } else { // 如果没有更多数据了，则明确调用updateLoadMoreState(false)确保状态正确
            updateLoadMoreState(false);
        }
    }

    @BindView(R.id.mdProLivingProgressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // When offline, refreshComplete is still called so the pull-to-refresh header does not
        // keep spinning.
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            livingEvent.flag = -1;
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "--1--点击屏幕重新加载");
            EventBus.getDefault().post(livingEvent);
            xRecyclerView.refreshComplete();
        } else {
            // 刷新操作
            offset = 0;
            lastFileId = 0;
            isRefresh = true;
            isInitialLoad = false; // 刷新不是初始加载
            isLoadingMore = false; // 刷新不是加载更多
            requestLivingData();
        }
    }


    protected void bindActivity() {
        activity = getActivity();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The "seeLiving", "livingResponse" and "aid" argument keys are read here. seeLiving must
        // be present whenever a network fetch happens, because its linkID is read on that path.
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        livingResponse = (LivingResponse) arguments.getSerializable("livingResponse");
        articleId = arguments.getString("aid");
        Logger.log("DetailLivingFragment aid ", articleId);
    }

    @Override
    protected void initViews() {
        // themeGray equal to 1 selects the gray palette; otherwise themeColor is parsed with
        // Color.parseColor, which throws on a string it cannot parse.
        if (themeData.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else {
            mdProLivingProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            loadingColor = Color.parseColor(themeData.themeColor);
        }

        v2.setVisibility(View.GONE);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);

        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        FooterView footerView = new FooterView(context);
        footerView.setGrayColor(loadingColor);  // 应用主题色
        xRecyclerView.setFootView(footerView); // 设置自定义底部视图

        presenter = new LivingDetailPresenter(this);
        presenter.onDestroy();
        isRefresh = false;
        // Marking the first request as the initial load lets requestLivingData use the preloaded
        // response and lets showLoading show the progress indicator.
        isInitialLoad = true;

        if (themeData.themeGray == 1) {
            xRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            xRecyclerView.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        view_error_tv.setTextSize(14);

        view_error_tv.setTextColor(getResources().getColor(R.color.gray));

        // The adapter is built over the same livingList instance that getLivingData clears and
        // appends to.
        adapter = new DetailLivingListAdapter(this.context, this.activity, this.livingList); // Pass livingList directly
        xRecyclerView.setAdapter(adapter);

        requestLivingData();
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event once the fragment is detached or the header
                // view is unbound, so the code below never touches a null view.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }

                float y = event.getY();
                float translationY = listview_top.getTranslationY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = y;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = y - lastTouchY;
                        // The header follows the finger only while its translation stays between
                        // minus its height and 0. With a height of 100 and a translation of -30, a
                        // move of -50 gives -80, which is applied; a move of -90 gives -120, which
                        // is skipped rather than clamped.
                        float newTranslationY = translationY + deltaY;
                        if (newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastTouchY = y;
                        lastTouchDeltaY = deltaY;
                        break;

                    case MotionEvent.ACTION_UP:
                        // A negative last delta means the finger was last moving up. This posts
                        // flag 1 once, and further posts wait until touchReloadPending is cleared.
                        if (lastTouchDeltaY < 0) {
                            Logger.log("listview touch ", "aaaaaaaaaa" + touchReloadPending);
                            if (!touchReloadPending) {
                                touchReloadPending = true;
                                livingEvent.flag = 1;
                                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "---1--点击屏幕重新加载");
                                Logger.log("livingResponseEvent", livingEvent.toString());
                                EventBus.getDefault().post(livingEvent);
                            }
                        } else {
                            Logger.log("listview touch ", "bbbbbb");
                        }
                        break;
                }
                // Returning false lets the RecyclerView handle the same events, so scrolling and
                // pulling still work.
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    protected void initExtra() {
    }

    private void requestLivingData() {
        if (presenter != null) {
            // The current display size is passed to the presenter before every request.
            Display d = this.activity.getWindowManager().getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            presenter.setScreenSize(p);
            // 针对详情页初始加载且数据已存在于livingResponse的情况，直接处理，避免不必要的网络请求
            if (livingResponse != null && isInitialLoad) {
                getLivingData(livingResponse);
            } else {
                presenter.retryCount = 0; // 将重试计数器重置在 Presenter 中
                presenter.fetchLivingList(seeLiving.linkID, lastFileId, offset, articleId, ((LivingListItemDetailActivity) getActivity()).isDesc);
            }
        }
    }

    /**
     * 处理接口返回的数据
     *
     * @param livingResponses
     */
    @Override
    public void getLivingData(LivingResponse livingResponses) {
        if (livingResponses != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }

            //加载直播基本信息
            if (livingResponses.getMain() != null) {
                // Header details such as status, stream, title and image go into the event only on
                // a refresh or the initial load; load-more pages leave them untouched.
                if (isRefresh || isInitialLoad) {
                    livingEvent.flag = 0;
                    livingEvent.liveStatus = livingResponses.getMain().getLiveStatus();
                    livingEvent.isRefresh = isRefresh;
                    if (livingResponses.getMain() != null) {
                        livingEvent.liveStream = livingResponses.getMain().getLiveStream();
                        livingEvent.articleInfo = livingResponses.getMain().articleInfo;
                        livingEvent.liveStreamArray = livingResponses.getMain().liveStreamArray;
                    }
                    content = livingResponses.getMain().getContent();
                    livingEvent.liveTitle = content;

                    // The first picture becomes the header image. If attachments or pictures are
                    // missing, headerImgUrl and the event's image keep their earlier values.
                    if (livingResponses.getMain().getAttachments() != null && livingResponses.getMain().getAttachments().getPics() != null && livingResponses.getMain().getAttachments().getPics().size() >= 1) {
                        String img = livingResponses.getMain().getAttachments().getPics().get(0);
                        if (img != null && !img.equals("")) {
                            headerImgUrl = img;
                            livingEvent.headerImgUrl = headerImgUrl;
                        } else {
                            livingEvent.headerImgUrl = "";
                        }
                    }
                }
            } else {
                // When there is no main entry, the event carries a "not submitted" title and
                // publish 0.
                if (isRefresh || isInitialLoad) {
                    livingEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    livingEvent.publish = 0;
                    livingEvent.isRefresh = isRefresh;
                }
            }

            List<LivingResponse.MainEntity> dataList = livingResponses.getList();
            if (dataList != null && dataList.size() > 0) {
                if (isRefresh) {
                    livingList.clear();
                }
                // A full page means another may follow. For example, 20 rows set hasMore true,
                // while 13 rows set it false and the footer shows that there is no more.
                hasMore = dataList.size() == pageSize;
                updateLoadMoreState(hasMore);        // 处理有效数据的加载更多

                // Rows are appended; only a refresh cleared the list first, so load-more pages
                // accumulate. The last row's file ID becomes the cursor for the next request.
                livingList.addAll(livingResponses.getList());
                // Update lastFileId for the next request
                lastFileId = livingResponses.getList().get(livingResponses.getList().size() - 1).getFileID();

                adapter.setData(livingList);
                v2.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // An empty page on a refresh still clears the old rows. The error layout appears
                // only when this was not a load-more, so an empty extra page just ends paging.
                if (isRefresh) {
                    livingList.clear();
                }
                updateLoadMoreState(false);// 处理无有效数据的加载更多
                if (!isLoadingMore) {
                    layout_error.setVisibility(View.VISIBLE);
                    view_error_tv.setText(getResources().getString(R.string.str_not_data));
                    xRecyclerView.setVisibility(View.GONE);
                }
            }
            xRecyclerView.refreshComplete();
            if (xRecyclerView != null) {
                xRecyclerView.loadMoreComplete();
            }

            // Only refreshes that are not the initial load post the event here and release the
            // swipe-reload guard. Both pull-to-refresh and order switches count as such refreshes.
            if (isRefresh && !isInitialLoad) {
                touchReloadPending = false;
                livingEvent.isFromFragmentRefresh = true;
                EventBus.getDefault().post(livingEvent);
            }
        }

    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean data) {

    }

    public String getContent() {
        return content;
    }

    @Override
    public void onDestroyView() {
        // With presenter set to null, requestLivingData does nothing for any call that arrives
        // after the view is gone.
        presenter.release();
        presenter = null;
        super.onDestroyView();
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    /**
     * 切换顺序和倒序
     *
     * @param position
     */
    public void switchOrder(int position) {
        // Position 0 maps to isDesc 1, and any other position maps to 0. The activity is updated
        // before the request, which reads the order flag from the activity.
        int newIsDesc = (position == 0) ? 1 : 0;

        offset = 0; // Reset offset
        lastFileId = 0; // Reset lastFileId for new order
        isRefresh = true; // This will clear the existing list
        isInitialLoad = false; // Not initial load, but list will be reloaded
        isLoadingMore = false; // Reset loading more flag

        // Smooth scroll to top
        LinearLayoutManager lm = (LinearLayoutManager) xRecyclerView.getLayoutManager();
        if (lm.findFirstVisibleItemPosition() > 0) {
            xRecyclerView.smoothScrollToPosition(0);
        }

        // Inform the activity of the new order
        ((LivingListItemDetailActivity) getActivity()).updateLiveOrderInfo(newIsDesc);

        requestLivingData();
    }

    public void scrollToTop() {
        this.scrollToTopRequested = true;
        try {
            LinearLayoutManager lm = (LinearLayoutManager) xRecyclerView.getLayoutManager();
            // Already at the top triggers XRecyclerView's refresh; otherwise it only jumps to the
            // first row, so a second call is needed to refresh.
            if (lm.findFirstVisibleItemPosition() == 0) {
                // 已经在顶部
                xRecyclerView.refresh();
            } else {
                // 不在顶部时，先滚动到顶部
                xRecyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
