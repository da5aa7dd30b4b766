/*
 * Shows one topic: a header with the topic's info, a paged list of user discussions and a button
 * for posting to the topic. readArguments takes the topic id from the column's JSON keyword.
 * initViews themes the views, builds the adapter and presenter and starts the first load. Results
 * arrive through the TopicDetailView callbacks setTopicDetailBaseInfo,
 * setTopicDetailDiscussListData, showError and showNetError. Pull-to-refresh and load-more set the
 * isRefreshing, isLoadingMore and isReloading flags, which those callbacks read to decide whether
 * to clear the list and whether to show the spinner. EventBus events, registered in initViews and
 * unregistered in onDestroyView, scroll the list, patch counts or trigger a reload.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.PraiseListener;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.callback.TopicDetailView;
import dskb.cn.dskbandroidphone.network.upload.DiscussPresenter;
import dskb.cn.dskbandroidphone.topicPlus.adapter.TopicColumnDetailAdapter;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailMainInfoResponse;
import dskb.cn.dskbandroidphone.util.JsonUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示专题详情
 */

public class TopicPlusColumnDetailFragment extends BaseFragment2 implements TopicDetailView, PraiseListener, BaseFragment2.FragmentCallback {
    @BindView(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;
    private boolean isRequesting = false;
    /**
     * True only during a pull-to-refresh; while it or isLoadingMore is set, showLoading keeps the
     * central spinner hidden.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * When true, the next non-empty or empty discussion page clears discussList before appending;
     * set by refresh and reloadOnEvent, cleared only when load-more starts.
     */
    private boolean isReloading = false;
    /**
     * Serializable column from the arguments; its keyword carries the topic JSON and its id is
     * matched against scroll-to-top events.
     */
    public Column column = null;
    /**
     * Next discussion page to request: 0 after a refresh or reload, incremented once for every
     * non-empty page received.
     */
    private int pageIndex = 0;
    private TopicDetailMainInfoResponse topicInfo;
    /**
     * List handed to the adapter at construction; changes made here are followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private String topicId;
    private DiscussPresenter presenter;
    private TopicColumnDetailAdapter adapter;
    /**
     * The application context is cast to ThemeData to read themeGray and themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in initViews and reused for the post button, the list loading colour and the
     * spinner.
     */
    private int themeColor;

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    protected void onDataLoaded() {
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 从topicid 获取topic详情列表数据
     */
    private void requestDiscussList() {
        // Requests page pageIndex of the discussions; the user id is sent as an empty string when
        // no account is logged in.
        presenter.loadDiscussList(topicId, getAccountInfo() == null ? "" : getAccountInfo().getUid() + "", String.valueOf(pageIndex));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.BoolStringsSecondEvent ed) {

        // Sticky events stay cached by EventBus until removed; removing this one stops the same
        // scroll request being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(ed);

        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + ed.message);

        // Only a visible fragment whose column id equals the message, compared as text ignoring
        // case, scrolls; instances showing other columns ignore it.
        if (isVisible() && topicDetailFragment != null && ed.message.equalsIgnoreCase(column.columnId + "")) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-" + ed.success);
            topicDetailFragment.scrollToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.BoolFlagThirdEvent event) {
        // The event is only consumed, so a cached sticky copy is not delivered later.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * With no thread mode this runs on the posting thread. The adapter check matters because
     * registration in initViews happens before the adapter exists, and sticky events are delivered
     * at registration.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.BoolStringIntEvent ed) {
        if (ed != null && adapter != null) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.BoolStringFifthEvent ed) {

        // reloadOnEvent does nothing while presenter is still null, which is the case when a
        // cached sticky event arrives during registration.
        reloadOnEvent(ed.success);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventMessages.IntTripleEvent event) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-updateTopicData-1");
        // An id of zero or less patches nothing. Otherwise the first row with that discussion id
        // takes the new counts; for example, event (42, 5, 3) gives row 42 five praises and three
        // comments.
        if (event.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == event.first) {
                    listEntity.setPraiseCount(event.second);
                    listEntity.setCommentCount(event.third);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 接收传来的参数
     * @param bundle
     */
    @Override
    protected void readArguments(Bundle bundle) {

        column = (Column) bundle.getSerializable("column");
        topicId = bundle.getString("topicID", "0");


        // The topic id comes from the topicDetailID field of the keyword JSON, replacing the
        // "topicID" argument read above. It becomes null when the column is missing, its keyword
        // is empty or parsing throws. A keyword without that field yields an empty string, which
        // initViews also treats as no topic.
        try {
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject data = new JSONObject(keyword);

                    topicId = data.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }

    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Registering now delivers any cached sticky events at once, before the adapter and
        // presenter exist; onDestroyView undoes this.
        EventBus.getDefault().register(this);
        setListViewListener(topicDetailFragment, this);

        tvTopicDetailITake.setAlpha(0.8f);
        // A normal theme with no colour string is switched to state 2, so Color.parseColor below
        // never gets an empty value. State 1 selects grey, 0 the parsed colour, and anything else
        // the default theme colour.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {//themeColor 不是灰色且为空
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(themeColor);//背景颜色
        // Radii come as (x, y) pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two left corners are rounded, by 80 px.
        float[] fl = new float[8];
        fl[0] = 80;
        fl[1] = 80;
        fl[2] = 0;
        fl[3] = 0;
        fl[4] = 0;
        fl[5] = 0;
        fl[6] = 80;
        fl[7] = 80;
        myGrad.setCornerRadii(fl);//8个角度（半径）
        tvTopicDetailITake.setBackgroundDrawable(myGrad);
        topicDetailFragment.setLoadingColor(themeColor);
        // The post button stays hidden until setTopicDetailDiscussListData shows it.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable myGrad2 = new GradientDrawable();
        myGrad2.setColor(themeColor);//背景颜色
        float[] fl2 = new float[8];
        fl2[0] = 80;
        fl2[1] = 80;
        fl2[2] = 0;
        fl2[3] = 0;
        fl2[4] = 0;
        fl2[5] = 0;
        fl2[6] = 80;
        fl2[7] = 80;
        myGrad2.setCornerRadii(fl2);//8个角度（半径）
        tvTopicDetailITake.setBackgroundDrawable(myGrad2);

        // column must be non-null here, since its name is read for the adapter.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, topicInfo, discussList, column.getColumnName());
        topicDetailFragment.setAdapter(adapter);
        presenter = new DiscussPresenter(this);
        // Without a topic id nothing is requested and the error view is shown in its place.
        if (topicId != null && !StringUtils.isEmpty(topicId)) {
            presenter.loadTopicDetail(topicId, getAccountInfo() == null ? "" : getAccountInfo().getUid() + "", String.valueOf(pageIndex));
        } else {
            toggleErrorView(true);
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting is refused while ReminderManager2 reports an upload in progress, and
                // FastClickGuard drops rapid repeat taps.
                if (!ReminderManager2.getInstance().isUploading()) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    Intent i = new Intent();
                    // Logged-in users open the publish screen for this topic; others get a toast
                    // and the login screen, flagged with isRedirectLogin.
                    if (readApp.isLogins) {
                        i.setClass(context, TopicPublishActivity.class);
                        i.putExtra("topicid", topicId);

                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        Bundle b = new Bundle();
                        b.putBoolean("isRedirectLogin", true);
                        i.putExtras(b);
                        i.setClass(context, NewLoginActivity.class);
                    }
                    startActivity(i);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;


    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the presenter creation and EventBus registration done in initViews.
        presenter.detachView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMyGetBootom() {
        // Load-more appends to the current list, so the reload flag is cleared and the request
        // uses the current pageIndex.
        isRefreshing = false;
        isLoadingMore = true;
        isReloading = false;
        if (NetworkUtils.isNetworkAvailable(context)) {
            requestDiscussList();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network the list is told there is nothing more to load, so it does not
            // wait for a response.
            setHasMore(false);
        }
    }

    @Override
    public void onMyRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        isReloading = true;
        // Refresh restarts at page 0 and reloads the topic detail; isReloading makes the next
        // discussion page replace the current rows.
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            presenter.loadTopicDetail(topicId, getAccountInfo() == null ? "" : getAccountInfo().getUid() + "", String.valueOf(pageIndex));
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Ends the pull-to-refresh state, since no request was sent.
            topicDetailFragment.onRefreshComplete();
        }
    }

    @Override
    public void priaseResult(String result) {

        // Expects JSON with praiseCount and discussID and updates the praise count of the matching
        // row; an empty result changes nothing.
        if (StringUtils.isEmpty(result)) {
            return;
        } else {
            try {
                // getInt throws when either key is missing or not numeric, and the catch then
                // leaves the list unchanged.
                JSONObject praise = new JSONObject(result);
                int praiseCount = praise.getInt("praiseCount");
                int discussID = praise.getInt("discussID");
                Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);

                for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }

    }

    public void toggleErrorView(boolean show) {
        if (show) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // In the grey theme the error icon is desaturated to greyscale.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }

            errorTv.setText(this.getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            // Hiding the error view also calls showLoading, which shows the spinner unless a
            // refresh or load-more is in progress.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    public void reloadOnEvent(boolean onEvent) {
        // Only an event flagged as successful reloads, and only once the presenter exists. The
        // reload starts from page 0 and replaces the list.
        if (onEvent && presenter != null) {

            isReloading = true;
            pageIndex = 0;
            presenter.loadTopicDetail(topicId, getAccountInfo() == null ? "" : getAccountInfo().getUid() + "", String.valueOf(pageIndex));
        }

    }

    /**
     * 显示topic基本信息  图文内容
     * @param data
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse data) {

        // Results that arrive after the fragment has left its activity are dropped before they
        // reach the cache or the adapter.
        if (isDetached() || !isAdded() || isRemoving()) return;

        topicInfo = data;
        if (data !=null && data.getConfig() != null) {
            // The config is cached as JSON under topicDetailConfig.
            cache.put("topicDetailConfig", JsonUtils.toJson(data.getConfig()));
        }
        adapter.setTopicDetailInfo(topicInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> datas = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) data.getList();
        if (datas != null && datas.size() > 0) {
            // pageIndex advances only on a non-empty page, so after an empty response the same
            // page number is requested again.
            pageIndex++;
            if (isReloading) {
                discussList.clear();
            }
            discussList.addAll(datas);
            toggleErrorView(false);
            adapter.notifyDataSetChanged();

            // Uses the total list size. For example, a first page of 10 rows gives 10 and keeps
            // load-more on, while a first page of 6 turns it off. Once 10 rows are held, only an
            // empty page turns it off.
            setHasMore(discussList.size() >= 10);
        } else {
            // A reload that returns nothing still empties the old rows, and the error view appears
            // only when the list ends up empty.
            if (isReloading) {
                discussList.clear();
            }

            setHasMore(false);
            if (discussList.size() == 0) {
                toggleErrorView(true);
            }

        }

        topicDetailFragment.onRefreshComplete();
        isRequesting = false;
        isRefreshing = false;
        isLoadingMore = false;
        // Becomes visible after the first discussion response, whether or not it had rows.
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // The error view replaces the list only when nothing has been loaded; otherwise the
        // existing rows stay and only the spinner is hidden.
        if (discussList.size() == 0) {
            toggleErrorView(true);
        } else {
            hideLoading();
        }
        topicDetailFragment.onRefreshComplete();
        isRequesting = false;
        isRefreshing = false;
        isLoadingMore = false;

    }

    @Override
    public void showLoading() {
        // The central spinner is shown only for a first load or an event reload; during
        // pull-to-refresh or load-more nothing is shown here.
        if (isRefreshing || isLoadingMore) {
        } else {
            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showNetError() {
        // Shows the no-data error view and then a network-error toast.
        toggleErrorView(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }
}
