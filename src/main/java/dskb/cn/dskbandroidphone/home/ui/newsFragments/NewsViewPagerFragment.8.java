package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.c.cache.AdvDialogHelper;
import dskb.cn.dskbandroidphone.c.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.model.AudioItem;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager of column fragments. It also binds to AudioService so that it can feed the service a
 * playlist built from the column being shown. Page changes drive ad dialogs, stats, floating-image
 * visibility and top-bar behaviour.
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    private NewsPagerAdapter adapter;
    private String columnId = "";
    private int currentPosition = 0;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    ColumenAdvBean.ListBean advListBean;
    StatPresenter columnPresenter;
    private boolean isFirstPage = true;
    int pendingPosition = 0;
    private boolean dataLoaded = false;
    private boolean isRecording = false;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    public ArrayList<HashMap<String, String>> questionList = new ArrayList<HashMap<String, String>>();
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    private AudioService.AudioBinder audioBinder;
    private Intent audioIntent;
    private ServiceConnection audioServiceConnection;
    boolean isShowingLocation;
    Toolbar toolbar;

    /**
     * Builds the audio playlist. When isLocation is false, the list comes from the current page,
     * but only if that page is a NewsColumnListFragment. When isLocation is true, the given list
     * is used instead. A null list with isLocation true only updates isShowingLocation.
     */
    @Override
    public void initAudioList(boolean isLocation, ArrayList<HashMap<String, String>> questionList) {
        isShowingLocation = isLocation;
        int i = 0;
        if (!isLocation) {
            // take the audio data of the column currently shown
            Fragment fragment = adapter.getItem(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                NewsColumnListFragment newsColumnListFragment = (NewsColumnListFragment) fragment;
                newsAdapter = newsColumnListFragment.newsAdapter;
                subAdapter = newsColumnListFragment.subAdapter;
                this.questionList = newsColumnListFragment.dataList;
                // Leaves i at the first entry whose fileID matches the playing audio. If nothing
                // matches, or there is no binder, i ends at size, so the worker builds an empty
                // list and the playlist is left alone.
                for (; i < this.questionList.size(); i++) {
                    // The containsKey and binder checks must stay ahead of equals. They guard the
                    // fileID lookup and the getService call.
                    if (this.questionList.get(i).containsKey("fileID") && audioBinder != null
                            && this.questionList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                        audioBinder.getService().setCurrentItem(this.questionList.get(i));
                        break;
                    }
                }
            }

            // the playlist starts at the item that is playing now
            final int finalI = i;
            // The list is built off the main thread, and setPlaylist is called from this worker
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItemList = new ArrayList<>();
                    for (int i = finalI; i < NewsViewPagerFragment.this.questionList.size(); i++) {
                        // Entries holding recID are skipped but do not end the playlist. The first
                        // other entry that lacks a non-empty fileID, title or file ends it. For
                        // example, starting at 0 with [A audio, rec, B audio, C without file, D
                        // audio], the playlist is A, B.
                        if (!NewsViewPagerFragment.this.questionList.get(i).containsKey("recID")) {
                            if (NewsViewPagerFragment.this.questionList.get(i).containsKey("fileID") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("fileID")) &&
                                    NewsViewPagerFragment.this.questionList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频标题"))
                                    && NewsViewPagerFragment.this.questionList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频文件"))
                            ) {
                                AudioItem audioItem = new AudioItem(NewsViewPagerFragment.this.questionList.get(i).get("fileID"),
                                        NewsViewPagerFragment.this.questionList.get(i).get("音频标题"), NewsViewPagerFragment.this.questionList.get(i).get("音频文件")
                                );

                                audioItemList.add(audioItem);
                            } else {
                                break;
                            }
                        }
                    }

                    // An empty result never replaces the service's current playlist.
                    if (audioItemList.size() > 0) {
                        if (audioBinder != null) {
                            audioBinder.getService().setPlaylist(audioItemList);
                        }

                    }

                }
            }).start();
        } else if (questionList != null) {
            this.questionList = questionList;
            // Same matching as the non-location branch, run on the list passed in.
            for (; i < this.questionList.size(); i++) {
                if (this.questionList.get(i).containsKey("fileID") && audioBinder != null
                        && this.questionList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                    audioBinder.getService().setCurrentItem(this.questionList.get(i));
                    break;
                }
            }

            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItemList = new ArrayList<>();
                    for (int i = finalI; i < NewsViewPagerFragment.this.questionList.size(); i++) {
                        if (!NewsViewPagerFragment.this.questionList.get(i).containsKey("recID")) {
                            if (NewsViewPagerFragment.this.questionList.get(i).containsKey("fileID") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("fileID")) &&
                                    NewsViewPagerFragment.this.questionList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频标题"))
                                    && NewsViewPagerFragment.this.questionList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频文件"))
                            ) {
                                AudioItem audioItem = new AudioItem(NewsViewPagerFragment.this.questionList.get(i).get("fileID"),
                                        NewsViewPagerFragment.this.questionList.get(i).get("音频标题"), NewsViewPagerFragment.this.questionList.get(i).get("音频文件")
                                );

                                audioItemList.add(audioItem);
                            } else {
                                break;
                            }
                        }
                    }

                    if (audioItemList.size() > 0) {
                        if (audioBinder != null) {
                            audioBinder.getService().setPlaylist(audioItemList);
                        }

                    }

                }
            }).start();
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isHomeLocation;
    AnimationDrawable voiceAnimation;


    /**
     * The voice icon and the play/pause control both toggle playback. The title opens the
     * service's current item. Every audio action does nothing until the service is bound.
     */
    @OnClick({R.id.btn_check_home_location, R.id.icon_iv_voice, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().toggleVisibility();
                }

                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }

                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }

                break;
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    dispatchAdvClick(audioBinder.getService().getCurrentItem());
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //音频控制服务
        audioIntent = new Intent(context, AudioService.class);
        activity.startService(audioIntent);
        audioServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // audioBinder stays null until this callback fires. Code that reaches the service
                // checks it for null first.
                audioBinder = (AudioService.AudioBinder) service;
                audioBinder.getService().registerCallback(NewsViewPagerFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        activity.bindService(audioIntent, audioServiceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens only after a binder has arrived. The callback is removed while the
        // binder is still held, because it is reached through the binder.
        if (audioServiceConnection != null && audioBinder != null) {
            audioBinder.getService().unregisterCallback(this);
            audioBinder = null;
            activity.unbindService(audioServiceConnection);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The location button is shown only when the home tab index equals the location column
        // position. It is never hidden here.
        if (!hidden) {
            if (activity != null) {
                if (activity instanceof HomeActivity) {
                    int LocationColumnPos = ((HomeActivity) activity).LocationColumnPos;
                    int currentIndex = ((HomeActivity) activity).currentIndex;
                    if (currentIndex == LocationColumnPos) {
                        isHomeLocation = true;
                        btn_check_home_location.setVisibility(View.VISIBLE);
                        btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
                    }
                }
            }
        }


        // Only after data is loaded, and only for TV/broadcast pages, the hidden state is posted.
        // curIndex stays -1 when the host is not a HomeActivity.
        if (dataLoaded && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int curIndex = -1;
            if (getActivity() instanceof HomeActivity) {
                curIndex = ((HomeActivity) getActivity()).currentIndex;
            }
            EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", hidden, curIndex, getCurrentPosition()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageScrolled-");
    }

    NewColumn currentColumn;

    @Override
    public void onPageSelected(final int position) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageSelected-news-columns-position-" + position);
        // Returns early when the column list is null or empty.
        if (columns == null || columns.size() <= currentPosition || columns.get(currentPosition) == null) {
            return;
        }
        final NewColumn column = columns.get(position);

        AdvDialogHelper mPresenter = PresenterProvider.getPresenter(context);
        // An ad load is requested only when no ad dialog is showing, the column style is in the
        // listed set, and advMap has no entry for this column id.
        if (!mPresenter.isDialogShowing()) {
            Boolean isAdvToday = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if ((column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") || column.columnStyle.equals("本地") || column.columnStyle.equals("生活")
                    || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情")
                    || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频") || column.columnStyle.equals("小视频")
                    || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视") || column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动")
                    || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") || column.columnStyle.equals("话题") || column.columnStyle.equals("问答"))
                    && null == isAdvToday)

            {
                mPresenter.load(String.valueOf(column.getColumnID()));
            }
        }

        // The tab-click stat is sent only when isOpenForce is true. The presenter is created once
        // and reused.
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            if (columnPresenter == null) {
                columnPresenter = new StatPresenter();
            }
            columnPresenter
                    .sendEvent(
                            "click_event",
                            "{\"top_tab_name\":\""
                                    + column.getColumnName()
                                    + "\",}");
        }


        currentColumn = columns.get(position);

        // For the listed styles, the floating image is shown only if advListBean exists. Otherwise
        // its visibility is left unchanged. All other styles hide it.
        if (currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("新闻icon")
                || currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("地方")
                || currentColumn.columnStyle.equals("视频")
                || currentColumn.columnStyle.equals("活动")) {

            if (advListBean != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        } else {
            imgFloatingHomeMsg.setVisibility(View.GONE);

        }

        if (column != null && "问政".equalsIgnoreCase(column.columnStyle) || (column != null && "活动".equalsIgnoreCase(column.columnStyle))) {

            animateTopBarsIn();
        }
        // Only this style turns on the pager's scroll-distance check and sets isRecording. Every
        // other style clears both, so leaving the page restores normal swiping.
        if (column != null && "政情".equalsIgnoreCase(column.columnStyle)) {
            animateTopBarsIn();
            vpNews.setCheckScrollDistance(true);
            isRecording = true;

        } else {
            vpNews.setCheckScrollDistance(false);
            isRecording = false;
        }

        boolean isAutoCheckLocationColumn = getResources().getBoolean(R.bool.isAutoCheckLocationColumn);
        // This shows the location button on any page change once isHomeLocation is set, but only
        // when auto-check is enabled.
        if (isHomeLocation && isAutoCheckLocationColumn) {
            setHomeLocationButtonVisible(true);
        }

        // Tracking and refresh run only when the page really changes. Reselecting the current page
        // skips them.
        if (currentPosition != position) {
            currentPosition = position;
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageSelected-news-columns-" + column.columnName);
            //老数据统计
            new Thread(new Runnable() {
                public void run() {
                    DataAnalysisManager.getInstance().trackColumnClick(column.fullColumn);
                    EventTracker.getInstance(application).trackChannelSwitch(column);
                }
            }).start();

            // After 500 ms the current page is looked up again, so a page swiped away in the
            // meantime is not refreshed. The refresh also requires the fragment to still be added
            // and visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment curFragment = getCurrentFragment();
                    if (curFragment instanceof NewsColumnListFragment && curFragment.isAdded() && curFragment.isVisible()) {
                        ((NewsColumnListFragment) curFragment).refreshIfColumnUpdated();
                    }
                }
            }, 500);
        }
    }

    public static boolean autoRefreshEnabled;

}
