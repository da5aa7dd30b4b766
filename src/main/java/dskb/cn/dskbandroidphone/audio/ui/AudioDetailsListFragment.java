/*
 * Shows one audio column's episode list, with a header holding the episode count, a sort toggle
 * and a play-all button, and keeps that list in step with the shared audio player. readArguments
 * sets the column id and display options, then initViews builds the adapter, starts an
 * AudioListPresenter for the first page and hooks up load-more paging. The presenter answers
 * through getColumnsDetailsData, getNewData and getNextData, which fill dataList: the one list the
 * adapter renders and the one handed to AudioPlayerManager as its play list. Sort direction lives
 * in the static AudioPlayerManager.sortReversed and is mirrored into sortOrder for every presenter
 * request. Player events arrive through the AudioPlayerListener methods and mostly just redraw the
 * rows.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.bean.AudioArticleBean;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean.ColumnBean;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.audiomodule.adapter.AudioListAdapter;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListener;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.audioplayer.presenter.AudioArticlePresenter2;
import dskb.cn.dskbandroidphone.audiomodule.presenter.AudioListPresenter;
import dskb.cn.dskbandroidphone.audiocolumn.view.AudioColumnDetailView;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;

import java.util.ArrayList;
import java.util.Collections;

public class AudioDetailsListFragment extends BaseFragment implements AudioColumnDetailView, AudioPlayerListener {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.play_btn)
    TextView play_btn;
    @BindView(R.id.sum_count)
    TextView sum_count;
    @BindView(R.id.top_header_play_layout)
    RelativeLayout top_header_play_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    /**
     * Column id from the arguments; passed to both presenters and parsed as an integer when
     * compared with the player's current column.
     */
    private String columnId;
    /**
     * Episode total for the header; it starts as the "total" argument (default "0") and is
     * replaced by the value in the column details.
     */
    private String total;
    private FooterView footerView;
    private AudioListAdapter adapter;

    private int themeColor;
    private AudioListPresenter listPresenter;
    /**
     * Sort code sent to the presenter: 1 when AudioPlayerManager.sortReversed is false and 0 when
     * it is true, kept in step by initViews and the sum_count click.
     */
    private int sortOrder;
    private AudioArticlePresenter2 articlePresenter;
    /**
     * The same instance is given to the adapter and to AudioPlayerManager.setAudioList, so it is
     * cleared and refilled in place, never replaced.
     */
    private ArrayList<ColumnBean.ListBean> dataList = new ArrayList<>();
    private boolean isPlayingList = false;
    private ThemeData themeData = (ThemeData) (ReaderApplication.applicationContext);

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    /**
     * Display options from the arguments; a showPubTime or showReadCount of 0 means not set, and
     * getColumnsDetailsData then takes the value from the column details.
     */
    private int ratio;
    private int showPubTime;
    private int showReadCount;
    /**
     * Set after a sort change hides the list, so that the next non-empty first page shows it
     * again.
     */
    private boolean pendingShow = false;

    @Override
    protected void readArguments(Bundle arguments) {
        // Without arguments, columnId and total stay null and the int options stay 0.
        if (arguments != null) {
            columnId = arguments.getString("columnID");
            total = arguments.getString("total", "0");
            ratio = arguments.getInt("ratio");
            showReadCount = arguments.getInt("ShowColRead");
            showPubTime = arguments.getInt("ShowColPubTime");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_details_list_fragment_layout;
    }

    @Override
    protected void initViews() {
        // A themeGray of 1 uses the grey resource, 0 parses the theme color string, and any other
        // value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else   if (themeData.themeGray==0) {
            themeColor = Color.parseColor(themeData.themeColor);
        }else {
            themeColor=getResources().getColor(R.color.theme_color);
        }
        loadingView.setIndicatorColor(themeColor);

        footerView = new FooterView(context);
        footerView.setGrayColor(themeColor);
        recyclerview.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);

        // Registered here and removed in onDestroy; in between, every player event reaches this
        // fragment.
        AudioPlayerListenerRegistry.getInstance().addListener(this);
        // When the list is not reversed, sortOrder becomes 1 and the up icon is set; dataList is
        // still empty, so no rows are reversed. When it is reversed, sortOrder keeps its default
        // of 0 and no icon is set here.
        if(!AudioPlayerManager.sortReversed){
            sortOrder = 1;
            setSortOrder(AudioPlayerManager.sortReversed);
        }
        articlePresenter=new AudioArticlePresenter2(context);
        // The adapter is created before the presenter starts because the presenter callbacks call
        // into the adapter directly.
        initAdapter();
        initListPresenter();
        initLoadingListener();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
    private void initAdapter() {
        // The adapter is built only once, from dataList and the current options; later calls just
        // reattach it with a new layout manager.
        if (adapter == null) {
            adapter = new AudioListAdapter(dataList, getContext(), isPlayingList,themeColor,ratio,this,showPubTime,showReadCount);
            adapter.setOnItemClickListener(new AudioListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, ColumnBean.ListBean bean) {
                    //接口是获取文章音频，
                    if(articlePresenter!=null){
                        // Resets the presenter's retry count before loading the tapped item's article.
                        articlePresenter.retryCount=0;
                        articlePresenter.loadArticle(columnId, bean.getFileID()+"");
                    }
                }
            });
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
    }

    private void initListPresenter() {
        // sortOrder and columnId must already be set here; start() requests the first page, which
        // comes back through getColumnsDetailsData and getNewData.
        listPresenter = new AudioListPresenter(context, this, sortOrder, columnId,readApp);
        listPresenter.start();
    }

    private void initLoadingListener() {
        // With pull-to-refresh off, only load-more at the end of the list normally reaches the
        // presenter; both requests carry the current sortOrder.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if(listPresenter!=null){
                    listPresenter.refreshData(sortOrder);
                }
            }

            @Override
            public void onLoadMore() {
                if(listPresenter!=null){
                    listPresenter.loadMore(sortOrder);
                }
            }
        });

    }

    protected void onInitOther() {

    }
    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void getColumnsDetailsData(ColumnBean bean) {
        // A null bean leaves the header and the options unchanged.
        if (bean != null) {
            total = bean.getTotal();
            // The header wraps the total, so a total of "12" shows as 共12集.
            sum_count.setText("共" + total + "集");
            // Counts the options taken from the bean; the rows are redrawn only when at least one
            // was filled in.
            int flag_refreshAdapter = 0;
            if (showPubTime == 0) {
                showPubTime = bean.getShowColPubTime();
                adapter.setShowPubTime(showPubTime);
                flag_refreshAdapter++;
            }
            if (showReadCount == 0) {
                showReadCount = bean.getShowColRead();
                adapter.setShowReadCount(showReadCount);
                flag_refreshAdapter++;
            }
            if (flag_refreshAdapter > 0 && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getNewData(ArrayList<ColumnBean.ListBean> data) {
        // Any first-page result hides the spinner, empty or not.
        loadingView.setVisibility(View.GONE);
        // A non-empty page replaces dataList in place, shows the header and the list, and asks the
        // player manager to resync its list and state against the new rows.
        if (data.size() > 0 && adapter != null) {
            if(pendingShow){
                pendingShow=false;
                recyclerview.setVisibility(View.VISIBLE);
            }
            top_header_play_layout.setVisibility(View.VISIBLE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
            dataList.clear();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
            AudioPlayerManager.getInstance().syncList();
            AudioPlayerManager.getInstance().syncState();

        } else {
            // An empty page, or a missing adapter, hides the header and the list and turns the
            // error layout into a no-data hint: a 110dp image 60dp from the top, with a 14sp
            // message 10dp below it.
            top_header_play_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
            p.height = DensityUtils.dp2px(context,110);
            p.width = DensityUtils.dp2px(context,110);
            p.topMargin = DensityUtils.dp2px(context,60);
            view_error_iv.setLayoutParams(p);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_list_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            p2.topMargin = DensityUtils.dp2px(context,10);
            view_error_tv.setLayoutParams(p2);
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_nodata_hint));
        }
    }

    @Override
    public void getNextData(ArrayList<ColumnBean.ListBean> results) {
        // New rows are appended only while the fragment is still attached and not being removed.
        // If this is the playing list, the player also receives the longer list.
        if (adapter != null && results.size() > 0 && recyclerview != null && !isDetached() && isAdded() && !isRemoving()) {
            dataList.addAll(results);
            adapter.notifyDataSetChanged();
            if (adapter.isPlayingList) {
                AudioPlayerManager.getInstance().setAudioList(dataList);
            }
        }
        // Load-more is always marked finished, and an empty page sets the list's no-more flag.
        if (recyclerview != null) {
            recyclerview.loadMoreComplete();
            recyclerview.setNoMore(results.size() <= 0);
        }
    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {

    }

    /**
     * True when the fragment is not added, is detached or is being removed; setSortOrder and
     * setPlayButtonState check it because their views may already be unbound.
     */
    public boolean isFragmentGone() {
        return !isAdded() || isDetached() || isRemoving();
    }

    /**
     * An order of true shows the down icon and false the up icon. Loaded rows are reversed in
     * place on every call, whatever the value of order, so two calls in a row restore the original
     * order.
     */
    public void setSortOrder(boolean order) {
        if (isFragmentGone() || sum_count == null) {
            return;
        }
        Drawable icon;
        if (order) {
            icon = getResources().getDrawable(R.drawable.audio_list_order_icon_down);
        } else {
            icon = getResources().getDrawable(R.drawable.audio_list_order_icon_up);
        }
        if (dataList != null && dataList.size() > 0 && adapter != null) {
            Collections.reverse(dataList);
            adapter.notifyDataSetChanged();
        }
        // Compound drawables need explicit bounds, so the icon's minimum size is used.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        sum_count.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * isAblum true shows the pause icon. If this is the playing list, the call also hands dataList
     * to the player as its play list.
     */
    public void setPlayButtonState(boolean isAblum) {
        if (isFragmentGone() || play_btn == null) {
            return;
        }

        Drawable drawable;
        if (isAblum) {
            drawable = getResources().getDrawable(R.drawable.floating_pause_icon2);
        } else {
            drawable = getResources().getDrawable(R.drawable.floating_start_icon2);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        play_btn.setCompoundDrawables(drawable, null, null, null);
        if (adapter != null && adapter.isPlayingList) {
            AudioPlayerManager.getInstance().setAudioList(dataList);
        }
    }

    @Override
    public void playInfoListener(long duration) {

    }

    @Override
    public void bufferListener(long percent) {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void noMediaSource() {

    }

    /**
     * This and the later playback callbacks only redraw the rows, so each row re-reads the
     * player's current state.
     */
    @Override
    public void playLast() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playNext() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void start() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pause() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destory() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void firstFrameStart(int currentPosition) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void onCompletion() {
        // On completion the play button goes back to the start icon before the rows are redrawn.
        setPlayButtonState(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void articleRecall(int position, String fileId) {
        // Only the first row whose fileID matches fileId, compared as text and ignoring case, is
        // marked recalled; the rows are redrawn even when nothing matches.
        if (adapter != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (fileId.equalsIgnoreCase(dataList.get(i).getFileID() + "")) {
                    dataList.get(i).setRecall(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The player's own play-list adapter is redrawn as well, whether or not this fragment has
        // an adapter.
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void CanPlayLast(boolean enable) {

    }

    @Override
    public void CanPlayNext(boolean enable) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews, then releases the list presenter.
        AudioPlayerListenerRegistry.getInstance().removeListener(this);
        if (listPresenter != null) {
            listPresenter.release();
        }
    }

    @OnClick({R.id.play_btn, R.id.sum_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                if (listPresenter != null) {
                    listPresenter.refreshData(sortOrder);
                }
                break;
            // Sort toggle. Playback on this list is dropped (start icon, isPlayingList false), the
            // static direction flips and sortOrder follows it: for example, sortReversed false
            // becomes true and sortOrder becomes 0. The list is then scrolled to the top, hidden
            // and has its no-more flag cleared, pendingShow is set, and the first page is
            // requested again in the new order.
            case R.id.sum_count:
                setPlayButtonState(false);
                if (adapter != null) {
                    adapter.isPlayingList = false;
                }
                boolean order=!AudioPlayerManager.sortReversed;
                AudioPlayerManager.sortReversed=order;
                sortOrder = order ? 0 : 1;
                setSortOrder(order);
                if(recyclerview!=null){
                    recyclerview.smoothScrollToPosition(0);
                    recyclerview.setVisibility(View.GONE);
                    recyclerview.setIsNoMore(false);
                    pendingShow=true;
                }
                if (listPresenter != null) {
                    listPresenter.refreshData(sortOrder);
                }
                break;

            case R.id.play_btn:
                // dataList becomes the player's list first. If no file is current yet, the file at
                // currentIndex is recorded as current, or the file at index 0 when currentIndex is
                // negative.
                AudioPlayerManager.getInstance().setAudioList(dataList);
                if (dataList.size() > 0 && AudioPlayerManager.currentFileId <= 0) {
                    AudioPlayerManager.currentFileId = dataList.get(AudioPlayerManager.currentIndex >= 0 ? AudioPlayerManager.currentIndex : 0).getFileID();
                }
                if (adapter != null) {
                    if (adapter.isPlayingList) {
                        // When this list is already the playing one, isSameColumn records whether
                        // the player's column is this column before playback restarts or toggles.
                        if (AudioPlayerManager.currentColumnId == Integer.valueOf(columnId)) {
                            AudioPlayerManager.isSameColumn = true;
                        } else {
                            AudioPlayerManager.isSameColumn = false;
                        }
                        if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                            // With play order 1 playback restarts at index 0, otherwise at -1,
                            // before play(true). The other branch just toggles the current track.
                            AudioPlayerManager.currentIndex = AudioPlayerManager.playOrder == 1 ? 0 : -1;
                            AudioPlayerManager.getInstance().play(true);
                        } else {
                            AudioPlayerManager.getInstance().togglePlay(false);
                        }
                    } else {
                        // Otherwise a non-empty list starts playing from its first row through the
                        // adapter and is marked as a different column.
                        if(dataList.size()>0){
                            AudioPlayerManager.isSameColumn = false;
                            AudioPlayerManager.currentIndex = 0;
                            adapter.startPlay(AudioPlayerManager.currentIndex, false);
                        }
                    }
                    // The button icon ends up matching whether the player reports the Playing
                    // state.
                    setPlayButtonState(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
                }
                break;
        }
    }

}
