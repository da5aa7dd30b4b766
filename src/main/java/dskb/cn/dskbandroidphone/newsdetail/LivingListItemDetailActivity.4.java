package dskb.cn.dskbandroidphone.newsdetail;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Detail screen for a live item with several stream lines. It switches the player between lines
 * and shows or hides the line list.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements
        View.OnClickListener, ViewPager.i, PayCallback, LivingView {
    /**
     * Indexed by currentChannelIndex and by adapter positions, so list order must match the order
     * of the line list.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    int playerMode = 0;
    boolean useBottomChannel = true;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    ChannelBottomAdapter channelBottomAdapter;
    Timer hideTimer;
    TimerTask hideTask;
    RecyclerView channelContainer;
    LivingResponse.MainEntity.liveStreamArray currentStream;
    AliyunVodPlayerView playerView;
    private SeeLiving seeLiving;
    private int channelCount;
    private int pageIndex;
    private String cachePath;
    View contentView;
    private int themeColor4;
    String channelId;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    boolean isDeleted= false;
    boolean isStopped = false;
    boolean isPlayback = false;
    /**
     * URL of the selected line. It is set only for status 2 or 3, so any other status keeps the
     * previous line's URL.
     */
    String defaultText = "";
    LivingResponseEvent livingEvent = null;
    boolean channelHidden = false;
    boolean keepChannelVisible = false;
    /**
     * Starts at 0, so a first tap on position 0 skips the reload and only runs the channelHidden
     * block.
     */
    int currentChannelIndex = 0;
    /**
     * Builds the line list adapter and its click handling. liveStreamArray, channelId, zoomBg,
     * loading_bar and liveStateText must be ready before this runs.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(activity, liveStreamArray);
        channelBottomAdapter.setLayoutStyle(channelId);
        if(channelContainer !=null) {
            channelContainer.setAdapter(channelBottomAdapter);
        }
        // The enlarged style follows channelHidden.
        if(channelHidden){
            if(channelBottomAdapter !=null) {
                channelBottomAdapter.setEnlarged(true);
            }
        } else{
            if(channelBottomAdapter !=null){
                channelBottomAdapter.setEnlarged(false);
            }
        }

        if(channelContainer !=null) {
            channelContainer.setVisibility(View.VISIBLE);
        }

        channelBottomAdapter.setListener(new ChannelBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the line that is already selected does not reload the player.
                if (position != currentChannelIndex) {
                    currentChannelIndex = position;
                    // Status 2 plays the RTMP URL. Status 3 plays the playback URL, or "" when it
                    // is null.
                    if (liveStreamArray.get(position).liveLineStatus == 2) {
                        defaultText = liveStreamArray.get(position).getRtmpUrl();
                    } else if (liveStreamArray.get(position).liveLineStatus == 3) {
                        // currentChannelIndex equals position here, so both reads use the same
                        // entry.
                        defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" :
                                liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                    }
                    channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                    //播放器置为等待状态
                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // position was just copied into currentChannelIndex, so the flags are always
                    // refreshed here. A status other than 2, 3 or 4 leaves the previous line's
                    // flags in place.
                    if (position == currentChannelIndex) {//位置变化时应获取实际位置
                        if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 4) {
                            isStopped = true;
                            isPlayback = false;
                        } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 3) {
                            isPlayback = true;
                            isStopped = false;
                        } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 2) {
                            isStopped = false;
                            isPlayback = false;
                        }
                    }
                    // Status 4 pauses the player, clears its source and shows a message instead of
                    // loading anything.
                    if(isStopped){
                        if(playerView != null){
                            playerView.pausePlayback();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        setupLiveStateClick();
                        if(playerView !=null){
                            playerView.sourceUri = "";
                        }
                    } else if(isPlayback){
                        if(playerView !=null){
                            playerView.sourceUri = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if(playerView !=null){
                            playerView.pausePlayback();
                            loading_bar.setVisibility(View.GONE);
                            if(liveStreamArray.get(currentChannelIndex).liveLineStatus == 3){
                                String playbackUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? "" :
                                        liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                // An empty playback URL shows an error and releases the player
                                // instead of loading.
                                if(playbackUrl.equals("")){
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    setBackVS();
                                    releasePlayerView();
                                } else{
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if(loading_bar.getVisibility() != View.VISIBLE){
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if(playerView != null){
                                        // In playerMode 1 the control view is removed and
                                        // contentView re-attached before every new source.
                                        if(playerMode == 1){
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(contentView);
                                            playerView.addChildView(contentView);
                                        }
                                        // livingEvent starts as null and must be set before a line
                                        // can be tapped.
                                        playerView.setLocalUri(playbackUrl, livingEvent.liveTitle);
                                    } else{
                                        // Only ".mp4" playback URLs pass true to initBraviZo.
                                        if(playbackUrl.contains(".mp4")){
                                            initBraviZo(true);
                                        } else{
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else{
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }
                        } else{
                            // TextUtils.isEmpty also treats null as empty, so a status 2 line with
                            // no RTMP URL ends in the error branch.
                            if(!TextUtils.isEmpty(defaultText)){
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if(loading_bar.getVisibility() != View.VISIBLE){
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if(playerView != null){
                                    if(playerMode == 1){
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(contentView);
                                        playerView.addChildView(contentView);
                                    }
                                    playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                                } else{
                                    initBraviZo(true);
                                }
                            } else{
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setupLiveStateClick();
                                setBackVS();
                                releasePlayerView();

                                // After an error, tapping the placeholder shows the line list
                                // again and hides it 5 s later.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                        hideTask = new TimerTask() {
                                            public void run() {
                                                // TimerTask runs on the Timer thread, so view
                                                // changes must go through runOnUiThread.
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        channelContainer.setVisibility(View.GONE);
                                                    }
                                                });
                                                hideTimer.cancel();
                                                hideTimer = null;
                                                hideTask.cancel();
                                                hideTask = null;
                                            }
                                        };
                                        // A new task is scheduled only when no timer is pending.
                                        // The task cancels its timer on the first run, so it fires
                                        // once, after 5 s, despite the 5 s period.
                                        if (hideTimer == null) {
                                            hideTimer = new Timer();
                                            hideTimer.schedule(hideTask, 5000L, 5000L);
                                        }
                                    }
                                });
                            }
                        }
                    } else{
                        if(isDeleted){
                            if(playerView !=null){
                                zoomBg.setVisibility(View.VISIBLE);
                                if(loading_bar.getVisibility() != View.VISIBLE){
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                playerView.sourceUri = "";
                                // Only indexes 0 to 3 have a message. A higher index keeps
                                // whatever text was shown before.
                                if(currentChannelIndex == 0){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                                } else if(currentChannelIndex ==1){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                                } else if(currentChannelIndex ==2){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                                } else if(currentChannelIndex ==3){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                                }
                                setupLiveStateClick();
                                playerView.pausePlayback();
                                loading_bar.setVisibility(View.GONE);
                                if(playerMode == 1){
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }
                                playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                            } else{
                                initBraviZo(false);
                            }
                        } else{
                            if(loading_bar.getVisibility() != View.VISIBLE){
                                loading_bar.setVisibility(View.VISIBLE);
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            liveStateText.setText("");
                            liveStateText.setVisibility(View.GONE);
                            liveStateText.setOnClickListener(null);
                            if(playerView != null){
                                if(playerMode == 1){
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }
                                playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                            } else{
                                initBraviZo(false);
                            }
                        }
                    }
                    //5秒后更新线路列表的显示状态
                    hideTask = new TimerTask() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // With the bottom list, the container stays visible unless
                                    // channelHidden is set. Otherwise the side list hides unless
                                    // keepChannelVisible is set.
                                    if(useBottomChannel) {
                                        if (channelContainer != null) {
                                            if(!channelHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                            channelContainer.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!channelHidden && !keepChannelVisible) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            hideTimer.cancel();
                            hideTimer = null;
                            hideTask.cancel();
                            hideTask = null;
                        }
                    };
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(hideTask, 5000L, 5000L);
                    }
                }
                // This runs on every tap, including a tap on the current line. It checks
                // currentStream, not the tapped entry.
                if(channelHidden){
                    if(currentStream !=null && currentStream.liveLineStatus==3){
                        // A status 3 stream with no URL keeps the back button visible. The line
                        // list and channel switching are offered only when more than one line
                        // exists.
                        if(defaultText.equals("")){
                            if(liveStreamArray.size()>1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                        if (channelContainer != null) {
                                    channelContainer.setVisibility(View.VISIBLE);
                        }
                                if(channelRecyclerView!=null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if(playerView !=null){
                                    playerView.getmControlView().channelSwitchEnabled=true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelContainer != null) {
                                    channelContainer.setVisibility(View.GONE);
                                }
                                if(channelRecyclerView!=null && !keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if(playerView !=null){
                                    playerView.getmControlView().channelSwitchEnabled=false;
                                }
                            }
                        } else{
                            // When a URL is present, the small back button is hidden.
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else{
                        // Streams that are not status 3 always hide the line list and disable
                        // channel switching.
                        if (channelContainer != null) {
                            channelContainer.setVisibility(View.GONE);
                        }
                        if(channelRecyclerView!=null && !keepChannelVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if(playerView !=null){
                            playerView.getmControlView().channelSwitchEnabled=false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Pager adapter backed by fragmentList. Pages follow the list's order.
     */
    private class DetailPagerAdapter extends k {

        public DetailPagerAdapter(androidx.fragment.app.g fm) {
            super(fm);
        }

        @Override
        public int e() {
            return fragmentList.size();
        }

        @Override
        public Fragment v(int position) {
            // position must be within fragmentList's bounds, or get throws
            // IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

    }
}
