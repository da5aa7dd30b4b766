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
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, PayCallback, LivingView {
    private SeeLiving seeLiving;

    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.live_state_text)
    TextView liveStateText;

    AliyunVodPlayerView playerView;
    /**
     * Value 1 makes every line switch call E0 and T on the player before loading the new URL.
     */
    int playerMode = 0; // 播放器模式

    private int themeColor4;

    private int channelCount;
    ChannelAdapter channelAdapter;
    String channelId;

    Timer hideTimer;
    TimerTask hideTask;

    View contentView;

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    private String cachePath;

    String defaultText = ""; // 默认播放视频

    boolean channelHidden = false; // 频道视图是否隐藏显示
    /**
     * When set, timed hides and error handling leave the side line list visible.
     */
    boolean keepChannelVisible = false; // 保持频道视图显示

    int currentChannelIndex = 0; // 当前频道对应下标
    LivingResponse.MainEntity.liveStreamArray currentStream; // 当前播放频道信息

    // 频道视图
    RecyclerView channelContainer;

    boolean useBottomChannel = true;

    private int discussClosed;

    boolean isStopped = false; // 直播暂停
    boolean isPlayback = false; // 直播暂停/结束后，回看，播放

    LivingResponseEvent livingEvent = null;

    /**
     * Builds the line adapter over liveStreamArray, tagged with channelId, and installs the
     * line-switch handler. Set channelId and channelHidden first, because both are read here only
     * once.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(activity, liveStreamArray);
        channelAdapter.setType(channelId);

        // The adapter is created even when the list view is not bound. It is just not attached to
        // anything.
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }

        // Large item layout is used when the channel view is hidden. The value is fixed when the
        // adapter is created.
        if (channelHidden) {
            if (channelAdapter != null) {
                channelAdapter.setLarge(true);
            }
        } else {
            if (channelAdapter != null) {
                channelAdapter.setLarge(false);
            }
        }

        channelAdapter.setListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Clicking the line that is already selected skips the whole switch block; only
                // the channelHidden handling further down runs for it.
                if (position != currentChannelIndex) {
                    currentChannelIndex = position;

                    // defaultText changes only for status 2 (RTMP URL) and status 3 (playback URL,
                    // with null turned into ""). Any other status keeps the URL of the previously
                    // selected line.
                    if(liveStreamArray.get(position).liveLineStatus == 2){
                        defaultText = liveStreamArray.get(position).getRtmpUrl();
                    }else if(liveStreamArray.get(position).liveLineStatus == 3){
                        defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                    }

                    if (channelAdapter != null) {
                        channelAdapter.setSelectedPosition(currentChannelIndex);
                    }

                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }

                    // The flags follow the status of the newly selected line. A status other than
                    // 2, 3 or 4 leaves isStopped and isPlayback as the previous selection set
                    // them.
                    if (position == currentChannelIndex) {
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

                    // 直播暂停
                    if (isStopped) {
                        if (playerView != null) {
                            playerView.x0();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        setupLiveStateClick();
                        if (playerView != null) {
                            playerView.e = "";
                        }
                    } else if (isPlayback) {
                        // The playback path only acts when a player already exists. Without one,
                        // it falls through to the defaultText check and starts a new player if
                        // there is a URL.
                        if (playerView != null) {
                            playerView.x0();

                            loading_bar.setVisibility(View.GONE);

                            // isPlayback can still be set from an earlier selection when the new
                            // line's status is not 3. In that case the "line ended" message is
                            // shown instead of playing.
                            if(liveStreamArray.get(currentChannelIndex).liveLineStatus == 3){
                                String playbackUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                // An empty playback URL shows an error, releases the player and
                                // re-enables the back button via setBackVS.
                                if (playbackUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    setBackVS();
                                    releasePlayerView();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);

                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }

                                    if (playerView != null) {
                                        // In player mode 1, E0 and T are applied to the player's
                                        // views before a new URL is loaded.
                                        if (playerMode == 1) {
                                            playerView.E0(playerView.h);
                                            playerView.E0(contentView);
                                            playerView.T(contentView);
                                        }

                                        // livingEvent starts as null and must be set before a
                                        // channel click reaches this call.
                                        playerView.U(playbackUrl, livingEvent.liveTitle);
                                    } else {
                                        // Playback URLs containing ".mp4" start the player with
                                        // true, and all others with false.
                                        if (playbackUrl.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            }else{
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }

                            if (playerView != null) {
                                playerView.e = "";
                            }

                            zoomBg.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(defaultText)) {
                            liveStateText.setText("");
                            liveStateText.setVisibility(View.GONE);
                            liveStateText.setOnClickListener(null);

                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                loading_bar.setVisibility(View.VISIBLE);
                            }

                            if (playerView != null) {
                                if (playerMode == 1) {
                                    playerView.E0(playerView.h);
                                    playerView.E0(contentView);
                                    playerView.T(contentView);
                                }

                                playerView.U(defaultText, livingEvent.liveTitle);
                            } else {
                                initBraviZo(true);
                            }
                        } else {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("播放错误");
                            setBackVS();
                            setupLiveStateClick();
                            releasePlayerView();

                            // 点击后显示频道列表，5秒后隐藏
                            zoomBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                    hideTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // TimerTask runs on the timer thread, so view changes
                                            // are posted to the UI thread. The cancel calls after
                                            // this run on the timer thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!channelHidden && !keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                            // The task cancels its own timer after the first run.
                                            // So although it is scheduled with a 5000 ms period,
                                            // it hides the list once, 5 s after the click. Nulling
                                            // both fields lets the next click schedule a new
                                            // timer.
                                            hideTimer.cancel();
                                            hideTimer = null;
                                            hideTask.cancel();
                                            hideTask = null;
                                        }
                                    };
                                    // Only one timer exists at a time. While one is pending, later
                                    // clicks replace hideTask but do not schedule it.
                                    if (hideTimer == null) {
                                        hideTimer = new Timer();
                                        hideTimer.schedule(hideTask, 5000L, 5000L);
                                    }
                                }
                            });
                        }
                    } else {
                        // Live line: plays defaultText, the RTMP URL chosen above, either in the
                        // existing player or in a new one.
                        if (playerView != null) {
                            playerView.e = "";
                        }

                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }

                        zoomBg.setVisibility(View.VISIBLE);

                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);

                        if (playerView != null) {
                            if (playerMode == 1) {
                                playerView.E0(playerView.h);
                                playerView.E0(contentView);
                                playerView.T(contentView);
                            }

                            playerView.U(defaultText, livingEvent.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }

                    // 5秒后更新频道视图
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With the bottom layout, the container is shown again unless
                                    // channelHidden is set. Otherwise the side list is hidden
                                    // unless channelHidden or keepChannelVisible is set.
                                    if (useBottomChannel) {
                                        if (channelContainer != null) {
                                            if (!channelHidden) {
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
                    // This shares hideTimer with the zoomBg click handler. If that timer is still
                    // pending, this task is not scheduled.
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(hideTask, 5000L, 5000L);
                    }
                }

                // This runs on every click, including a click on the current line. It checks
                // currentStream rather than the clicked entry.
                if (channelHidden) {
                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                        // With status 3 and no URL, the line list stays visible only when there is
                        // more than one line to switch to. Control view flag a follows the same
                        // rule.
                        if (defaultText.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE); //直播，播放出错小屏返回按钮

                                if (channelContainer != null) {
                                    channelContainer.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }

                                if (playerView != null) {
                                    playerView.getmControlView().a = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE); //直播，播放出错小屏返回按钮

                                if (channelContainer != null) {
                                    channelContainer.setVisibility(View.GONE);
                                }
                                if (channelRecyclerView != null && !keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }

                                if (playerView != null) {
                                    playerView.getmControlView().a = false;
                                }
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE); //直播，播放出错小屏返回按钮
                        }
                    } else {
                        if (channelContainer != null) {
                            channelContainer.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !keepChannelVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }

                        if (playerView != null) {
                            playerView.getmControlView().a = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * One page per entry of fragmentList, in list order. Positions must be within its size.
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
            return fragmentList.get(position);
        }
    }

}
