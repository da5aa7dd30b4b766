package dskb.cn.dskbandroidphone.newsdetail;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Live detail screen with one or more stream lines. liveStreamArray is the local copy that the
 * channel adapters display, and it is reconciled with each server update.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i,
        PayCallback, LivingView {

    /**
     * Reassigned in several places rather than always edited in place. An object holding an
     * earlier instance sees in-place field edits but not the new list.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    private SeeLiving seeLiving;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    AliyunVodPlayerView playerView;//直播视图
    /**
     * When 1, every source switch first detaches controlView and re-adds contentView before
     * loading the URL.
     */
    int playerMode = 0;

    View contentView;
    boolean useBottomChannel = true;
    boolean isLiveRestarted = false;

    private boolean hasLoaded;
    /**
     * These flags follow the selected line's status: 4 sets isStopped, 3 sets isPlayback, 2 clears
     * both, and other values leave them unchanged.
     */
    boolean isDeleted = false;
    boolean isStopped = false;
    boolean isPlayback = false;
    private String cachePath;
    /**
     * URL passed to setLocalUri for the selected line.
     */
    String defaultText = "";
    LivingResponseEvent livingEvent = null;
    LivingResponse.MainEntity.liveStreamArray currentStream;
    private String cachedTitle = "";
    private int themeColor4;
    private int channelCount;
    String channelId;

    boolean channelHidden = false;
    boolean keepChannelVisible = false;
    /**
     * Index into both the local and the server line lists. It is reset to 0 after a full rebuild
     * and after a deletion.
     */
    int currentChannelIndex = 0;

    /**
     * At most one hide timer exists at a time; hideTimer is null when none is pending.
     */
    Timer hideTimer;
    TimerTask hideTask;
    RecyclerView channelContainer;
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;

    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    private boolean hasLiveStream = false;
    private boolean isControlBarVisible = false;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;

    /**
     * Page count and pages both come from fragmentList: e() returns its size and v(position)
     * returns the element at that index.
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

    /**
     * Applies refreshed stream parameters to the screen. livingEvent must be non-null before this
     * runs, since its fields are written directly. The local lines are reconciled with the server
     * list by position, and the current line is chosen again from the isDeleted, isStopped and
     * isPlayback flags.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean extParamsBean) {

        if (extParamsBean != null) {

            // && binds tighter than ||, so this is four alternatives: photo live; not photo live
            // with isPlayBack 0; no line list; or an empty line list. The fourth clause calls
            // size() only after the third has found the list non-null. As a result, the branch at
            // 176 is reached only with a non-null, non-empty liveStreamArray, a liveStream whose
            // isPhotoLive is not 1, and not both isPhotoLive 0 and isPlayBack 0.
            if (extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStream.isPhotoLive == 1
                    || extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStream.isPhotoLive == 0
                    && extParamsBean.liveStream.isPlayBack == 0
                    || extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStreamArray == null
                    || extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStreamArray.size() == 0
            ) {
                hasLiveStream = true;
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = extParamsBean.liveStream.getRtmpUrl();
                liveStream.hlsUrl = extParamsBean.liveStream.getHlsUrl();
                liveStream.playbackUrl = extParamsBean.liveStream.getPlaybackUrl();
                liveStream.streamID = extParamsBean.liveStream.getStreamID();
                liveStream.title = extParamsBean.liveStream.getTitle();
                liveStream.disabled = extParamsBean.liveStream.isDisabled();
                liveStream.pushUrl = extParamsBean.liveStream.getPushUrl();
                liveStream.liveLineImage = extParamsBean.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
                // The null check sits in the loop condition because this branch is also entered
                // when the server sent no line list.
                for (int i = 0; extParamsBean.liveStreamArray != null && i < extParamsBean.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray1 = new LivingResponse.MainEntity.liveStreamArray();
                    liveStreamArray1.liveLineID = extParamsBean.liveStreamArray.get(i).getLiveLineID();
                    liveStreamArray1.liveLineSort = extParamsBean.liveStreamArray.get(i).getLiveLineSort();
                    liveStreamArray1.liveLineName = extParamsBean.liveStreamArray.get(i).getLiveLineName();
                    liveStreamArray1.playStatus = extParamsBean.liveStreamArray.get(i).getPlayStatus();
                    liveStreamArray1.rtmpUrl = extParamsBean.liveStreamArray.get(i).getRtmpUrl();
                    liveStreamArray1.hlsUrl = extParamsBean.liveStreamArray.get(i).getHlsUrl();
                    liveStreamArray1.playbackUrl = extParamsBean.liveStreamArray.get(i).getPlaybackUrl();
                    liveStreamArray1.converts = extParamsBean.liveStreamArray.get(i).getConverts();
                    liveStreamArray1.defaultConvert = extParamsBean.liveStreamArray.get(i).getDefaultConvert();
                    liveStreamArray1.liveLineStatus = extParamsBean.liveStreamArray.get(i).getLiveLineStatus();
                    liveStreamArray1.disabled = extParamsBean.liveStreamArray.get(i).isDisabled();
                    liveStreamArray1.liveLineImage = extParamsBean.liveStreamArray.get(i).getLiveLineImage();
                    liveStreamArray.add(liveStreamArray1);

                }
                // For photo live, or when the main stream's line status is 1, the lines the server
                // sent are dropped and an empty list is stored. Example: 3 lines with isPhotoLive
                // 1 give 0 local lines.
                if (extParamsBean.liveStreamArray == null || extParamsBean.liveStreamArray.size() == 0 || extParamsBean.liveStream.isPhotoLive == 1 ||
                        extParamsBean.liveStream.getLiveLineStatus() == 1) {
                    livingEvent.liveStreamArray = new ArrayList<>();
                } else
                    livingEvent.liveStreamArray = liveStreamArray;

                // Clear plus addAll keeps the same field instance here, unlike the reassignments
                // further down.
                this.liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> arrayLists = livingEvent.liveStreamArray;
                if (arrayLists != null)
                    this.liveStreamArray.addAll(arrayLists);
                setHeaderInfo(livingEvent);
                // The selection goes back to the first line because the list was rebuilt.
                currentChannelIndex = 0;
                // Returning here skips the header hiding, the disabled handling, the
                // reconciliation and the setLineNum call at the end of the method.
                return;
            } else if (extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStream.isStartLive == 0) {// 未推送

                // A stream that has not started yet changes nothing, not even the line count on
                // the player.
                return;
            } else if (extParamsBean != null && extParamsBean.liveStream != null
                    && hasLiveStream && extParamsBean.liveStream.isStartLive == 1) {

                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = extParamsBean.liveStream.getRtmpUrl();
                liveStream.hlsUrl = extParamsBean.liveStream.getHlsUrl();
                liveStream.playbackUrl = extParamsBean.liveStream.getPlaybackUrl();
                liveStream.streamID = extParamsBean.liveStream.getStreamID();
                liveStream.title = extParamsBean.liveStream.getTitle();
                liveStream.disabled = extParamsBean.liveStream.isDisabled();
                liveStream.pushUrl = extParamsBean.liveStream.getPushUrl();
                liveStream.liveLineImage = extParamsBean.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
                // No null check is needed: this branch is entered only with a non-null, non-empty
                // line list.
                for (int i = 0; i < extParamsBean.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray1 = new LivingResponse.MainEntity.liveStreamArray();
                    liveStreamArray1.liveLineID = extParamsBean.liveStreamArray.get(i).getLiveLineID();
                    liveStreamArray1.liveLineSort = extParamsBean.liveStreamArray.get(i).getLiveLineSort();
                    liveStreamArray1.liveLineName = extParamsBean.liveStreamArray.get(i).getLiveLineName();
                    liveStreamArray1.playStatus = extParamsBean.liveStreamArray.get(i).getPlayStatus();
                    liveStreamArray1.rtmpUrl = extParamsBean.liveStreamArray.get(i).getRtmpUrl();
                    liveStreamArray1.hlsUrl = extParamsBean.liveStreamArray.get(i).getHlsUrl();
                    liveStreamArray1.playbackUrl = extParamsBean.liveStreamArray.get(i).getPlaybackUrl();
                    liveStreamArray1.converts = extParamsBean.liveStreamArray.get(i).getConverts();
                    liveStreamArray1.defaultConvert = extParamsBean.liveStreamArray.get(i).getDefaultConvert();
                    liveStreamArray1.liveLineStatus = extParamsBean.liveStreamArray.get(i).getLiveLineStatus();
                    liveStreamArray1.disabled = extParamsBean.liveStreamArray.get(i).isDisabled();
                    liveStreamArray1.liveLineImage = extParamsBean.liveStreamArray.get(i).getLiveLineImage();
                    liveStreamArray.add(liveStreamArray1);

                }
                // From the conditions that lead here, only the main stream's getLiveLineStatus()
                // == 1 can pick the empty list in this branch.
                if (extParamsBean.liveStreamArray == null || extParamsBean.liveStreamArray.size() == 0 || extParamsBean.liveStream.isPhotoLive == 1 ||
                        extParamsBean.liveStream.getLiveLineStatus() == 1) {
                    livingEvent.liveStreamArray = new ArrayList<>();
                } else livingEvent.liveStreamArray = liveStreamArray;
                this.liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> arrayLists = livingEvent.liveStreamArray;
                if (arrayLists != null)
                    this.liveStreamArray.addAll(arrayLists);
                setHeaderInfo(livingEvent);
                currentChannelIndex = 0;

                // Only this branch sets isLiveRestarted.
                isLiveRestarted = true;
                String string = "=============>执行了" + hasLiveStream;
            }

            // Header images are hidden once the stream parameters have been applied.
            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // A disabled stream pauses playback, shows the pause notice in the refresh panel and
            // hides the player. isControlBarVisible records this so the next enabled update
            // rebuilds the lines.
            if (extParamsBean.liveStream.disabled) {
                isControlBarVisible = true;
                if (playerView != null) {
                    playerView.pausePlayback();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE)
                    player_layout.setVisibility(View.INVISIBLE);
                hasLoaded = true;
                // A disabled stream returns before reconciliation and before setLineNum. The
                // player is made INVISIBLE rather than GONE, so it keeps its place in the layout.
                return;
            } else {
                // Clearing the local list makes its size 0. Any non-empty server list then takes
                // the "新增" branch and rebuilds every line from the server. Nothing in this method
                // sets isControlBarVisible back to false, so this happens on every later enabled
                // update too.
                if (isControlBarVisible) {
                    liveStreamArray.clear();
                }
                // If the refresh panel was showing and channels are not hidden, the header is
                // built again with disabled false. Otherwise the panel is closed and the player is
                // made visible again.
                if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !channelHidden) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.isFromFragmentRefresh = false;
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    setHeaderInfo(livingEvent);
                } else {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    if (player_layout.getVisibility() == View.INVISIBLE)
                        player_layout.setVisibility(View.VISIBLE);
                }
                List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamArrayBeans = extParamsBean.getLiveStreamArray();
                if (playerView != null) {
                    // A missing server list counts as zero channels.
                    playerView.setOnChannelCount(liveStreamArrayBeans == null ? 0 : liveStreamArrayBeans.size());
                }
                Boolean isEquals = true;
                // Lines are compared by position, not by liveLineID, and only on liveLineImage.
                // When the sizes differ, isEquals stays true and the size test below catches the
                // change. Local liveLineImage must be non-null for equals().
                if (liveStreamArray.size() == liveStreamArrayBeans.size()) {
                    for (int i = 0; i < liveStreamArray.size(); i++) {
                        LivingResponse.MainEntity.liveStreamArray arrayBeans = liveStreamArray.get(i); // 本地
                        LiveExtParamsBean.LiveStreamArrayBean streamArrayBeans = liveStreamArrayBeans.get(i); // 服务器
                        if (!arrayBeans.liveLineImage.equals(streamArrayBeans.liveLineImage)) {
                            isEquals = false;
                        }
                    }
                }
                // An empty server list leaves the local lines, the selection and the player
                // untouched.
                if (liveStreamArray.size() >= 0 && liveStreamArrayBeans.size() > 0) {
                    // Because || short-circuits, the get(currentChannelIndex) calls run only when
                    // both lists have the same size, so the index must then be below that size.
                    // After the image and size checks, only the selected line is compared:
                    // playStatus, RTMP URL, playback URL with null read as "", line status and
                    // sort. If none of these differ, this update changes no view.
                    if (
                            !isEquals || liveStreamArray.size() != liveStreamArrayBeans.size()
                                    || liveStreamArray.get(currentChannelIndex).playStatus != liveStreamArrayBeans.get(currentChannelIndex).playStatus
                                    || !liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl().equals(liveStreamArray.get(currentChannelIndex).getRtmpUrl())
                                    || !(liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl()).equals(liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentChannelIndex).getPlaybackUrl())
                                    || liveStreamArray.get(currentChannelIndex).getLiveLineStatus() != liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus()
                                    || liveStreamArray.get(currentChannelIndex).getLiveLineSort() != liveStreamArrayBeans.get(currentChannelIndex).getLiveLineSort()
                    ) {
                        ivHeaderTop0.setVisibility(View.GONE);
                        ivHeaderTop.setVisibility(View.GONE);
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> arrayList;
                        if (liveStreamArray.size() == liveStreamArrayBeans.size()) {
                            arrayList = liveStreamArray;
                            for (int i = 0; i < liveStreamArrayBeans.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArrayBeans.get(i);
                                // Server IDs are turned into strings with + "" because local lines
                                // hold liveLineID as a String. Both outcomes copy the same fields;
                                // only a mismatch can move the selection.
                                if (arrayList.get(i).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                    arrayList.get(i).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    arrayList.get(i).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    arrayList.get(i).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    arrayList.get(i).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    arrayList.get(i).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    arrayList.get(i).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                    // Per-line flags here depend on loop order. Status 4 sets
                                    // isStopped without clearing isPlayback, and the block at 319
                                    // then overrides both from the selected line.
                                    if (arrayList.get(i).getLiveLineStatus() == 4) {
                                        isStopped = true;
                                    } else if (arrayList.get(i).getLiveLineStatus() == 3) {
                                        isPlayback = true;
                                    } else if (arrayList.get(i).getLiveLineStatus() == 2) {
                                        isStopped = false;
                                        isPlayback = false;
                                    }
                                } else {
                                    LiveExtParamsBean.LiveStreamArrayBean streamArrayBean = liveStreamArrayBeans.get(i);
                                    arrayList.get(i).setLiveLineName(streamArrayBean.getLiveLineName());
                                    arrayList.get(i).setRtmpUrl(streamArrayBean.getRtmpUrl());
                                    arrayList.get(i).setPlaybackUrl(streamArrayBean.getPlaybackUrl() == null ? "" : streamArrayBean.getPlaybackUrl());
                                    arrayList.get(i).setLiveLineStatus(streamArrayBean.getLiveLineStatus());
                                    arrayList.get(i).setLiveLineID(streamArrayBean.getLiveLineID() + "");
                                    arrayList.get(i).setLiveLineImage(streamArrayBean.getLiveLineImage());
                                    // Runs inside the loop, so the selection can move more than
                                    // once. Example: with 3 lines and slot 2 selected, a new ID at
                                    // slot 2 wraps the index to 0. With slot 0 selected and new
                                    // IDs at slots 0 and 1, the index ends at 2.
                                    if (currentChannelIndex == i) {
                                        if (currentChannelIndex == liveStreamArrayBeans.size() - 1) {
                                            currentChannelIndex = 0;
                                        } else {
                                            currentChannelIndex++;
                                        }
                                    }
                                }
                            }
                            // The final flags come from the selected line after any move. A status
                            // other than 2, 3 or 4 leaves isStopped and isPlayback as they were.
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 4) {
                                isStopped = true;
                                isPlayback = false;
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                isPlayback = true;
                                isStopped = false;
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                isStopped = false;
                                isPlayback = false;
                            }
                            // defaultText is set only for status 2 (RTMP URL) or 3 (playback URL,
                            // null read as ""). Any other status keeps the previous line's URL.
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl();
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                            }
                            // This branch replaces the liveStreamArray instance but does not
                            // rebuild the adapters. They keep the previous list object, which
                            // arrayList edited in place, so they still show the new field values.
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(arrayList);
                            if (channelAdapter != null) {
                                channelAdapter.setSelectedPosition(currentChannelIndex);
                            }
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                            }
                            if (useBottomChannel) {
                                if (channelContainer != null) {
                                    if (!channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                        } else if (liveStreamArray.size() > liveStreamArrayBeans.size()) { // 删除
                            arrayList = liveStreamArray;
                            int curPo = -1;
                            for (int i = 0; i < liveStreamArrayBeans.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean newStreamBean = liveStreamArrayBeans.get(i);
                                if (arrayList.get(i).getLiveLineID().equals(newStreamBean.getLiveLineID() + "")) {
                                    arrayList.get(i).setLiveLineName(newStreamBean.getLiveLineName());
                                    arrayList.get(i).setRtmpUrl(newStreamBean.getRtmpUrl());
                                    arrayList.get(i).setPlaybackUrl(newStreamBean.getPlaybackUrl() == null ? "" : newStreamBean.getPlaybackUrl());
                                    arrayList.get(i).setLiveLineStatus(newStreamBean.getLiveLineStatus());
                                    arrayList.get(i).setLiveLineID(newStreamBean.getLiveLineID() + "");
                                    arrayList.get(i).setLiveLineImage(newStreamBean.getLiveLineImage());
                                } else {
                                    if (currentChannelIndex == i) {
                                        curPo = i;
                                    }
                                    LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArrayBeans.get(i);
                                    arrayList.get(i).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    arrayList.get(i).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    arrayList.get(i).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    arrayList.get(i).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    arrayList.get(i).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    arrayList.get(i).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                }
                                if (i == 0) {
                                    if (arrayList.get(i).getLiveLineStatus() == 4) {
                                        isStopped = true;
                                        isPlayback = false;
                                    } else if (arrayList.get(i).getLiveLineStatus() == 3) {
                                        isPlayback = true;
                                        isStopped = false;
                                    } else if (arrayList.get(i).getLiveLineStatus() == 2) {
                                        isStopped = false;
                                        isPlayback = false;
                                    }
                                }
                            }
                            // The selected line counts as deleted if it fell off the end or its
                            // slot now holds a different ID. Example: 3 local lines, 2 on the
                            // server and slot 2 selected give isDeleted. Slot 1 selected with a
                            // changed ID at slot 1 also gives isDeleted.
                            if (currentChannelIndex >= liveStreamArrayBeans.size()) {
                                isDeleted = true;
                            } else if (curPo != -1) {
                                isDeleted = true;
                            }
                            // After any deletion the selection goes back to the first line,
                            // whether or not the selected line survived.
                            currentChannelIndex = 0;
                            // 去掉多出来的线路
                            int current = liveStreamArray.size() - liveStreamArrayBeans.size();
                            // The count is taken before the loop because arrayList is the same
                            // object as liveStreamArray, so every removal also shrinks
                            // liveStreamArray. Removing at index liveStreamArrayBeans.size() each
                            // time trims the tail. Example: 5 local lines and 3 from the server
                            // give current = 2, and index 3 is removed twice.
                            for (int i = 0; i < current; i++) {
                                arrayList.remove(liveStreamArrayBeans.size());
                            }

                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl();
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                            }
                            // The size changed, so a fresh list is made and the adapter is rebuilt
                            // on it, with listeners attached again.
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(arrayList);
                            if (useBottomChannel) {
                                channelBottomAdapter = new ChannelBottomAdapter(activity, liveStreamArray);
                                channelBottomAdapter.setLayoutStyle(channelId);
                                channelContainer.setAdapter(channelBottomAdapter);
                                // Hidden channels use the enlarged style with a 60 dp left margin
                                // and 40 dp item spacing; otherwise both are 10 dp. dip2px
                                // converts these to pixels for this screen.
                                if (channelHidden) {
                                    channelBottomAdapter.setEnlarged(true);
                                    ViewGroup.MarginLayoutParams params =
                                            (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                                    params.leftMargin = DensityUtils.dip2px(activity, 60.0F);
                                    channelContainer.setLayoutParams(params);
                                    channelBottomAdapter.setItemMargin(DensityUtils.dip2px(activity, 40.0F));
                                } else {
                                    channelBottomAdapter.setEnlarged(false);
                                    ViewGroup.MarginLayoutParams params =
                                            (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                                    params.leftMargin = DensityUtils.dip2px(activity, 10.0F);
                                    channelContainer.setLayoutParams(params);
                                    channelBottomAdapter.setItemMargin(DensityUtils.dip2px(activity, 10.0F));
                                }
                                // The liveStreamArrayBeans read in this listener (size() > 1
                                // below) is the server list from the update that built the
                                // adapter, not from later updates.
                                channelBottomAdapter.setListener(new ChannelBottomAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {
                                        if (position != currentChannelIndex) {
                                            currentChannelIndex = position;
                                            if (liveStreamArray.get(position).liveLineStatus == 2) {
                                                defaultText = liveStreamArray.get(position).getRtmpUrl();
                                            } else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                                // position and currentChannelIndex are equal here,
                                                // so the null test and the value read refer to the
                                                // same line.
                                                defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" :
                                                        liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                            }
                                            if (channelBottomAdapter != null) {
                                                channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            // currentChannelIndex was just set to position, so
                                            // this runs on every switch.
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
                                            // isDeleted is used up in this pass: the flag, the
                                            // state text and its click handler are cleared before
                                            // the block ends, so a later switch does not repeat
                                            // it.
                                            if (isDeleted) {
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                setupLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerMode == 1) {
                                                    playerView.removeChildView(playerView.controlView);
                                                    playerView.removeChildView(contentView);
                                                    playerView.addChildView(contentView);
                                                }
                                                isDeleted = false;
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                            }

                                            // Stopped lines get no new source. sourceUri is
                                            // emptied and the state text asks the user to pick
                                            // another line.
                                            if (isStopped) {
                                                playerView.pausePlayback();
                                                zoomBg.setVisibility(View.VISIBLE);
                                                loading_bar.setVisibility(View.GONE);
                                                playerView.sourceUri = "";
                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else if (isPlayback) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                    loading_bar.setVisibility(View.GONE);
                                                    if (liveStreamArray.get(currentChannelIndex).liveLineStatus == 3) {
                                                        String curUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? ""
                                                                : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                                        // An empty playback URL shows the error text and
                                                        // releases the player instead of loading.
                                                        if (curUrl.equals("")) {
                                                            liveStateText.setText("播放错误");
                                                            setBackVS();
                                                            setupLiveStateClick();
                                                            releasePlayerView();
                                                        } else {
                                                            liveStateText.setText("");
                                                            liveStateText.setVisibility(View.GONE);
                                                            liveStateText.setOnClickListener(null);
                                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                                loading_bar.setVisibility(View.VISIBLE);
                                                            }

                                                            if (playerView != null) {

                                                                if (playerMode == 1) {
                                                                    playerView.removeChildView(playerView.controlView);
                                                                    playerView.removeChildView(contentView);
                                                                    playerView.addChildView(contentView);
                                                                }
                                                                playerView.setLocalUri(curUrl, livingEvent.liveTitle);
                                                            } else {
                                                                // With no player yet, true is passed to
                                                                // initBraviZo when the URL contains ".mp4", and
                                                                // false otherwise.
                                                                if (curUrl.contains(".mp4")) {
                                                                    initBraviZo(true);
                                                                } else {
                                                                    initBraviZo(false);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                    }
                                                    playerView.sourceUri = "";
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (!TextUtils.isEmpty(defaultText)) {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }

                                                        if (playerView != null) {

                                                            if (playerMode == 1) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(contentView);
                                                                playerView.addChildView(contentView);
                                                            }
                                                            playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                                                        } else {
                                                            initBraviZo(true);
                                                        }
                                                    } else {
                                                        loading_bar.setVisibility(View.GONE);
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                        releasePlayerView();
                                                        // After a playback error, tapping zoomBg shows the
                                                        // side list and hides it again 5 s later unless
                                                        // keepChannelVisible or channelHidden is set.
                                                        zoomBg.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                channelRecyclerView.setVisibility(View.VISIBLE);
                                                                hideTask = new TimerTask() {
                                                                    @Override
                                                                    public void run() {
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (!keepChannelVisible
                                                                                        && !channelHidden) {
                                                                                    channelRecyclerView.setVisibility(View.GONE);
                                                                                }

                                                                            }
                                                                        });
                                                                        // run() executes on the Timer thread. Only the view
                                                                        // changes are posted to the UI thread; these field
                                                                        // resets are not.
                                                                        hideTimer.cancel();
                                                                        hideTimer = null;
                                                                        hideTask.cancel();
                                                                        hideTask = null;
                                                                    }
                                                                };
                                                                if (hideTimer == null) {
                                                                    hideTimer = new Timer();
                                                                    // The task cancels its timer and clears both fields
                                                                    // on its first run, so the 5000 ms period never
                                                                    // repeats. A new timer is made only while hideTimer
                                                                    // is null.
                                                                    hideTimer.schedule(hideTask, 5000, 5000);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (useBottomChannel) {
                                                    if (channelContainer != null) {
                                                        if (!channelHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);

                                                if (playerMode == 1) {
                                                    playerView.removeChildView(playerView.controlView);
                                                    playerView.removeChildView(contentView);
                                                    playerView.addChildView(contentView);
                                                }
                                                playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                                            }
                                        }
                                        // In the channelHidden layout, a status-3 current stream
                                        // with no URL shows the small back button. Channels are
                                        // offered only when the server list has more than one
                                        // line. A non-empty URL just hides the button.
                                        // currentStream is read here and not assigned in this
                                        // method.
                                        if (channelHidden) {
                                            if (currentStream != null && currentStream.liveLineStatus == 3) {
                                                if (defaultText.equals("")) {
                                                    if (liveStreamArrayBeans.size() > 1) {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = true;
                                                        }
                                                    } else {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.GONE);
                                                        }
                                                        if (!keepChannelVisible) {
                                                            if (channelRecyclerView != null) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = false;
                                                        }
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.GONE);

                                                }
                                            } else {

                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!keepChannelVisible) {
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView != null) {
                                                    playerView.getmControlView().isChannelCanShow =
                                                            false;
                                                }
                                            }
                                        }
                                    }
                                });
                                if (channelBottomAdapter != null) {
                                    channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                                }
                            } else {
                                channelAdapter = new ChannelAdapter(activity, liveStreamArray);
                                channelAdapter.setType(channelId);
                                channelRecyclerView.setAdapter(channelAdapter);
                                if (channelHidden) {
                                    channelAdapter.setLarge(true);
                                } else {
                                    channelAdapter.setLarge(false);
                                }
                                channelAdapter.setListener(new ChannelAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {

                                        if (position != currentChannelIndex) {
                                            currentChannelIndex = position;
                                            if (liveStreamArray.get(position).liveLineStatus == 2) {
                                                defaultText = liveStreamArray.get(position).getRtmpUrl();
                                            } else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                                defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" :
                                                        liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                            }
                                            if (channelAdapter != null) {
                                                channelAdapter.setSelectedPosition(currentChannelIndex);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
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
                                            // The side-list listener checks isStopped, then
                                            // isPlayback, then isDeleted. A deleted line is
                                            // handled here only when neither of the other flags is
                                            // set, and this path leaves isDeleted true.
                                            if (isStopped) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else if (isPlayback) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (liveStreamArray.get(currentChannelIndex).liveLineStatus == 3) {
                                                    String curUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? ""
                                                            : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                                    if (curUrl.equals("")) {
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                        releasePlayerView();
                                                    } else {
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            if (playerMode == 1) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(contentView);
                                                                playerView.addChildView(contentView);
                                                            }
                                                            playerView.setLocalUri(curUrl, livingEvent.liveTitle);
                                                        } else {
                                                            if (curUrl.contains(".mp4")) {
                                                                initBraviZo(true);
                                                            } else {
                                                                initBraviZo(false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                    setupLiveStateClick();
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                            } else if (isDeleted) {
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                setupLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerMode == 1) {
                                                    if (playerView != null) {
                                                        playerView.removeChildView(playerView.controlView);
                                                        playerView.removeChildView(contentView);
                                                        playerView.addChildView(contentView);
                                                    }
                                                }
                                                if (playerView != null) {
                                                    playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                                                }

                                            } else {

                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (useBottomChannel) {
                                                    if (channelContainer != null) {
                                                        if (!channelHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (playerMode == 1) {
                                                    if (playerView != null) {
                                                        playerView.removeChildView(playerView.controlView);
                                                        playerView.removeChildView(contentView);
                                                        playerView.addChildView(contentView);
                                                    }
                                                }

                                                if (playerView != null) {
                                                    playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                                                }
                                            }
                                        }
                                        if (channelHidden) {
                                            if (currentStream != null && currentStream.liveLineStatus == 3) {
                                                if (defaultText.equals("")) {
                                                    if (liveStreamArrayBeans.size() > 1) {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = true;
                                                        }
                                                    } else {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.GONE);
                                                        }
                                                        if (!keepChannelVisible) {
                                                            if (channelRecyclerView != null) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = false;
                                                        }
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.GONE);

                                                }
                                            } else {

                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!keepChannelVisible) {
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView != null) {
                                                    playerView.getmControlView().isChannelCanShow = false;
                                                }
                                            }
                                        }
                                    }
                                });
                                if (channelAdapter != null) {
                                    channelAdapter.setSelectedPosition(currentChannelIndex);
                                }
                            }
                            if (useBottomChannel) {
                                if (channelContainer != null) {
                                    if (!channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                        } else if (liveStreamArray.size() < liveStreamArrayBeans.size()) { // 新增
                            arrayList = liveStreamArray;
                            for (int i = 0; i < liveStreamArrayBeans.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArrayBeans.get(i);
                                // Indices that already exist are updated in place, and indices
                                // past the local size are appended. currentChannelIndex is kept,
                                // since adding lines does not shift existing slots.
                                if (arrayList.size() - 1 >= i) {
                                    if (arrayList.get(i).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                        arrayList.get(i).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                        arrayList.get(i).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                        arrayList.get(i).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                        arrayList.get(i).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                        arrayList.get(i).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                        arrayList.get(i).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                    } else {
                                        LiveExtParamsBean.LiveStreamArrayBean streamArrayBean = liveStreamArrayBeans.get(i);
                                        arrayList.get(i).setLiveLineName(streamArrayBean.getLiveLineName());
                                        arrayList.get(i).setRtmpUrl(streamArrayBean.getRtmpUrl());
                                        arrayList.get(i).setPlaybackUrl(streamArrayBean.getPlaybackUrl() == null ? "" : streamArrayBean.getPlaybackUrl());
                                        arrayList.get(i).setLiveLineStatus(streamArrayBean.getLiveLineStatus());
                                        arrayList.get(i).setLiveLineID(streamArrayBean.getLiveLineID() + "");
                                        arrayList.get(i).setLiveLineImage(streamArrayBean.getLiveLineImage());
                                    }
                                } else {
                                    LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                                    stream.setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    stream.setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    stream.setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    stream.setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    stream.setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    arrayList.add(stream);
                                }
                                // Flags follow the selected line as it is written.
                                if (i == currentChannelIndex) {
                                    if (arrayList.get(i).getLiveLineStatus() == 4) {
                                        isStopped = true;
                                        isPlayback = false;
                                    } else if (arrayList.get(i).getLiveLineStatus() == 3) {
                                        isPlayback = true;
                                        isStopped = false;
                                    } else if (arrayList.get(i).getLiveLineStatus() == 2) {
                                        isStopped = false;
                                        isPlayback = false;
                                    }
                                }
                            }
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl();
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                            }
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(arrayList);
                            // Both adapters are built by the helpers because the line count grew.
                            if (useBottomChannel) {
                                createBottomChannelAdapter();
                            } else {
                                createChannelAdapter();
                            }
                            if (useBottomChannel) {
                                if (channelContainer != null) {
                                    if (!channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Tapping zoomBg shows the bottom container, or the side list unless
                        // playerMode is 1. After 5 s the bottom container is shown again unless
                        // channelHidden, and its click listener is removed. The side list is
                        // hidden unless keepChannelVisible.
                        zoomBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (useBottomChannel) {
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (playerMode == 1) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                                hideTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (useBottomChannel) {
                                                    if (channelContainer != null) {
                                                        if (!channelHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        channelContainer.setOnClickListener(null);
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                    channelRecyclerView.setOnClickListener(null);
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
                                    hideTimer.schedule(hideTask, 5000, 5000);
                                }
                            }
                        });

                        // Deleted-line handling after reconciliation: the player is paused and
                        // emptied, and StreamStatusTask is scheduled with a 3000 ms delay and
                        // period.
                        if (isDeleted) {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                            setupLiveStateClick();
                            if (playerView != null) {
                                playerView.pausePlayback();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.sourceUri = "";
                            }
                            // The task gets the server list of this update. If a hide timer is
                            // already pending, hideTask is replaced here but nothing new is
                            // scheduled, because hideTimer is not null.
                            hideTask = new StreamStatusTask(LivingListItemDetailActivity.this, liveStreamArrayBeans);
                            if (hideTimer == null) {
                                hideTimer = new Timer();
                                hideTimer.schedule(hideTask, 3000, 3000);
                            }
                        } else if (isStopped) {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                            setupLiveStateClick();

                            if (playerView != null) {
                                playerView.pausePlayback();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.sourceUri = "";
                            }
                        } else if (isPlayback) {
                            loading_bar.setVisibility(View.GONE);
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {

                                String curUrl = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                                if (curUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    setBackVS();
                                    setupLiveStateClick();
                                    releasePlayerView();
                                } else {
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (playerView != null) {

                                        if (playerMode == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(contentView);
                                            playerView.addChildView(contentView);
                                        }
                                        playerView.setLocalUri(curUrl, livingEvent.liveTitle);
                                    } else {
                                        if (curUrl.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }

                            // This runs after the setLocalUri above, so this path ends with the
                            // player paused and sourceUri empty.
                            if (playerView != null) {
                                playerView.pausePlayback();
                                playerView.sourceUri = "";
                            }
                            zoomBg.setVisibility(View.VISIBLE);

                        } else {
                            // Live path: the state text is cleared, the spinner is tinted with
                            // themeColor4, zoomBg is hidden and the selected URL is loaded.
                            // Without a player, initBraviZo(false) creates one.
                            liveStateText.setText("");
                            liveStateText.setVisibility(View.GONE);
                            liveStateText.setOnClickListener(null);
                            if (playerView != null) {
                                loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                                loading_bar.setVisibility(View.VISIBLE);
                                if (playerMode == 1) {
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }
                                zoomBg.setVisibility(View.GONE);
                                // defaultText comes from getRtmpUrl(), which can be null, unlike
                                // the playback URLs, which are mapped to "".
                                if (defaultText != null) {
                                    playerView.setLocalUri(defaultText, livingEvent.liveTitle);
                                }
                            } else {
                                initBraviZo(false);
                            }
                        }
                    }
                }
            }
        }
        // Reached for a null bean, after the restart branch and after reconciliation, but not
        // after the returns at 172, 175 or 240. The line count is the local list size, while
        // setOnChannelCount above uses the server count.
        AliyunVodPlayerView aliyunVodPlayerView = playerView;
        if (aliyunVodPlayerView != null) {
            ArrayList<LivingResponse.MainEntity.liveStreamArray> list = liveStreamArray;
            aliyunVodPlayerView.setLineNum(list != null ? list.size() : 0);
        }
    }
}
