package dskb.cn.dskbandroidphone.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.presenter2.LivingDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.presenter.ArticlePayUserListPresenter;
import dskb.cn.dskbandroidphone.pay.view.ArticlePayView;
import dskb.cn.dskbandroidphone.widget.ScreenBrightnessUtils;
import java.util.ArrayList;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

//播控作品详情页：直播
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {
    AliyunVodPlayerView playerView = null;
    Pattern pattern;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    private int themeColor4;
    private LayerDrawable selectedBackground;

    private LivingDetailPresenter detailPresenter;

    private int discussClosed;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;

    RecyclerView channelContainer;


    private SeeLiving seeLiving;
    String displayOrder;

    Bitmap snapshot;


    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    private String cachePath;

    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;

    private int channelCount;

    private String liveTitle;

    private int columnId;

    @BindView(R.id.zoom_bg)
    View zoomBg;

//    直播源
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    int playerMode = 0;
    boolean useBottomChannel = true;
    boolean isStopped = false;

    boolean isPlayback = false;

    String defaultText = "";

    private boolean isSubscribed = false;

    public boolean mControlBarCanShow = false;

    //标识入口
    private boolean fromGetui = false;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private int pageNo = 0;

    private ArticlePayUserListPresenter payPresenter = null;

    public int isDesc=0;
    private ThemeData themeData24 = (ThemeData) ReaderApplication.applicationContext;
    boolean channelHidden = false;
    boolean isFirstLoading = true;
    boolean keepChannelVisible = false;
    boolean autoPlayOnPrepared = false;

    /**
     * Builds a new player view for the current stream list and wires all of its callbacks. It
     * returns early, with no rebuild, when an existing player view reports true from o0().
     */
    final void initBraviZo(boolean concernedPlayer) {
        if (playerView!=null && playerView.o0()) return;
        Logger.e("living","===initAliPlayer==start");
        // The old player is released before the field is replaced, so callbacks from the previous
        // instance stop before the new one is wired.
        releasePlayerView();
        Logger.e("living","===initAliPlayer==end");
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
        if (loading_bar.getVisibility() != View.VISIBLE)
            loading_bar.setVisibility(View.VISIBLE);
        // Controls stay hidden until the first frame renders. The first-frame handler is the place
        // that sets this back to true.
        mControlBarCanShow = false;
        // The channel count is passed as 0 when the stream list is null, here and in
        // setOnChannelCount below.
        playerView = new AliyunVodPlayerView(activity, this,themeColor4,themeData24.themeGray==1,liveTitle,null,liveStreamArray==null?0:liveStreamArray.size());

        // Clearing the layout first keeps the new player view as its only child.
        player_layout.removeAllViews();
        player_layout.addView(playerView);

        if (this.playerView != null) {
            this.playerView.setOnChannelCount(this.liveStreamArray==null?0:this.liveStreamArray.size());
        }

        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        playerView.getmControlView().z(concernedPlayer);
        playerView.setControlBarCanShow(false);

        // In bottom-channel mode the container is shown unless the user hid it. In top-list mode
        // the recycler starts hidden, and the control callbacks reveal it later.
        if (useBottomChannel) {
            if (this.channelContainer != null) {
                if (!this.channelHidden) {
                    this.channelContainer.setVisibility(View.VISIBLE);
                }
                this.channelContainer.setOnClickListener(null);
            }
        }else{
            this.channelRecyclerView.setVisibility(View.GONE);
            this.channelRecyclerView.setOnClickListener(null);
        }


        // Every listener below touches activity views, so nothing is wired once the activity is
        // finishing or destroyed.
        if (playerView == null || isFinishing()||isDestroyed()) {
            return;
        }
        //            播放器设置
        playerView.X(false);
        playerView.setKeepScreenOn(true);//是否允许屏幕在播放过程中保持常亮状态
        //设置缓存
        String cacheDir = (DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())) + "/video_save_cache";
        playerView.J0(true, cacheDir, 60 * 60, 300);
        //设置视频显示模式
        //默认 等比缩放
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Autoplay is off. Playback starts from onPrepared only when autoPlayOnPrepared is set, or
        // from the first-frame handler when isStopped is set.
        playerView.setAutoPlay(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().y(false);
        }
        // The control view flag a follows the show argument. On hide, the top list stays visible
        // while keepChannelVisible is set, which happens after an error.
        playerView.getmControlView().setOnScreenLineClickListener(new ControlView.s() {
            @Override
            public void a(boolean show) {
                if (show) {
                    if (useBottomChannel) {
                        if (channelContainer != null)
                            channelContainer.setVisibility(View.VISIBLE);
                        if (playerView!=null)
                            playerView.getmControlView().a = true;
                    }else{
                        if (channelRecyclerView != null)
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        if (playerView!=null)
                            playerView.getmControlView().a = true;
                    }
                } else {
                    if (playerView!=null)
                        playerView.getmControlView().a = false;
                    if (useBottomChannel) {
                        if (channelContainer != null)
                            channelContainer.setVisibility(View.GONE);
                    }else{
                        if (!keepChannelVisible && channelRecyclerView != null)
                            channelRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.e("living", "===onPrepared==");
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility()!=View.VISIBLE){
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if (autoPlayOnPrepared)
                    playerView.x0();
            }
        });

        // The progress bar is hidden only on the first loading-begin event. isFirstLoading is
        // never reset here, so later rebuffering leaves the bar as it is.
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.m() {
            @Override
            public void a() {
                if (isFirstLoading) {
                    loading_bar.setVisibility(View.GONE);
                }
                isFirstLoading = false;

            }
        });

//        设置截图显示
        playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                snapshot = bitmap;
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                videoLineBg.setImageDrawable(drawable);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(drawable);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null)
                    loading_bar.setVisibility(View.GONE);
            }
        });

//        设置第一帧开始显示
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Logger.e("living", "===onRenderingStart==");
                // Rendering can begin after the user has left the page, so views are left
                // untouched once the activity is going away.
                if (isDestroyed()||isFinishing()||activity==null)
                    return;
                isSubscribed = true;
                mControlBarCanShow = true;//设置操作界面是否可以显现
                loading_bar.setVisibility(View.GONE);
                playerView.setControlBarCanShow(true);
                keepChannelVisible = false;
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                if (isStopped) {
                    playerView.x0();
                }
                if (isPlayback || isStopped) {
                    if (defaultText.equals("")) {
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        zoomBg.setVisibility(View.GONE);
                    }
                } else {
                    zoomBg.setVisibility(View.GONE);
                }
            }
        });
        //播放完成事件
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.c1();
            }
        });
        // After an error the controls stay usable and the channel list stays reachable so another
        // source can be chosen. In playerMode 1 the top list is still hidden.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.e("living", "error:" + errorInfo.getCode() +
                        "; msg :" + errorInfo.getMsg());
                playerView.setControlBarCanShow(true);
                keepChannelVisible = true;
                if (useBottomChannel) {
                    if (channelContainer != null)
                        channelContainer.setVisibility(View.VISIBLE);
                } else {
                    if (playerMode == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                loading_bar.setVisibility(View.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
            }
        });

        //设置屏幕亮度监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
            @Override
            public void a(int screenBrightness) {
                ScreenBrightnessUtils.setBrightness(screenBrightness, LivingListItemDetailActivity.this);
                if (playerView != null)
                    playerView.setScreenBrightness(screenBrightness);
            }
        });

        //设置声音监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float volumeScale) {
                playerView.setCurrentVolume(volumeScale / 100f);
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {

            }
        });

        //设置播放进度回调监听
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long position) {
            }
        });

        // After the first frame, the top list follows the controls' visibility except in
        // playerMode 1. Before the first frame it is hidden unless keepChannelVisible is set. The
        // bottom container stays visible unless channelHidden is set.
        if (playerView != null && playerView.getmControlView() != null)
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                @Override
                public void a(boolean isShow) {
                    Logger.d("living", "OnControlHideShowListener:" + isShow);
                    try {
                        if (mControlBarCanShow) {
                            if (useBottomChannel) {
                                if (channelContainer != null && !channelHidden)
                                    channelContainer.setVisibility(View.VISIBLE);
                            }else{
                                if (playerMode==1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }else{
                                    if (!channelHidden)
                                    channelRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                                }
                            }
                        } else {
                            if (useBottomChannel) {
                                if (channelContainer != null && !channelHidden)
                                    channelContainer.setVisibility(View.VISIBLE);
                            }else{
                                if (!keepChannelVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (useBottomChannel) {
                            if (channelContainer != null && !channelHidden)
                                channelContainer.setVisibility(View.VISIBLE);
                        }else{
                            if (!keepChannelVisible)
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });

        // Applies only in top-list mode while the control view's e is visible. The list is hidden
        // in playerMode 1, or when the user hid it and no error is holding it open.
        playerView.getmControlView().setOnChannelClickListener(new ControlView.m() {
            @Override
            public void a(boolean show) {
                Logger.d("living", "onChannelClick:" + show);
                if (playerView.getmControlView().e.getVisibility() == View.VISIBLE && !useBottomChannel) {
                    if (playerMode == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                    if (channelHidden && !keepChannelVisible) {
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });

        playerView.getmControlView().setMarquee(true);
        // The tips view and the control view share the same back behaviour. Full screen drops to
        // small screen, and small screen closes the page. When fromGetui is set, closing goes
        // through fromGetuiFinish.
        playerView.p.setOnBackClickListener(new TipsView.g() {
            @Override
            public void a() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.V(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        LivingListItemDetailActivity.this.finish();
                    }
                }
            }
        });

        playerView.getmControlView().setOnBackClickListener(new ControlView.l() {
            @Override
            public void a() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.V(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        LivingListItemDetailActivity.this.finish();
                    }
                }
            }
        });

        // API level 26 and above uses setPlaySource. Older levels use setPlaySources.
        if (Build.VERSION.SDK_INT > 25) {
            setPlaySource(defaultText, seeLiving.title);
        } else {
            setPlaySources(defaultText, seeLiving.title);
        }
    }

    /**
     * The pay presenter is created at most once, so later calls do nothing. seeLiving.fileId must
     * parse as an int, or Integer.valueOf throws NumberFormatException.
     */
    private void checkPayment() {
        if (payPresenter == null) {
            payPresenter = new ArticlePayUserListPresenter(this);
            payPresenter.loadPayUserList(seeLiving.fileId, "" + pageNo);//订阅列表数据
            payPresenter.loadArticle(Integer.valueOf(seeLiving.fileId), columnId);
        }
    }

    /**
     * The presenter is created and given the display size only once. Every call resets retryCount
     * to 0, fetches the live list again and restarts the refresh.
     */
    private void loadLivingInfo() {
        // 加载直播列表数据
        if (detailPresenter == null) {
            detailPresenter = new LivingDetailPresenter(this);
            detailPresenter.initialized();
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            detailPresenter.setScreenSize(size);
        }
        detailPresenter.retryCount = 0;
        detailPresenter.fetchLivingList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc);
        detailPresenter.startRefresh(seeLiving.linkID, seeLiving.fileId);
    }

}
