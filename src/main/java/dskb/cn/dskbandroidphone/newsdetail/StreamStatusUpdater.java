/*
 * Rebuilds the live player area on the UI thread from the activity's flags and the stream list
 * held by the task. A stopped line shows a pause message. In playback mode, the current channel's
 * replay URL is played, or an error or ended message is shown. In any other case the activity's
 * default source is loaded. All state is read from and written back to the activity through the
 * task.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;

class StreamStatusUpdater implements Runnable {
    final StreamStatusTask task;

    StreamStatusUpdater(StreamStatusTask streamstatustask) {
        this.task = streamstatustask;
    }

    @Override
    public void run() {
        // The overlay and state text are reset first, so
        // each branch below only shows what it needs.
        this.task.activity.zoomBg.setVisibility(View.GONE);
        this.task.activity.liveStateText.setText("");
        this.task.activity.liveStateText.setVisibility(View.GONE);
        this.task.activity.liveStateText.setOnClickListener(null);
        this.task.activity.isDeleted = false;

        // isStopped is tested before isPlayback, so a stopped line wins even when both flags are
        // set.
        if (this.task.activity.isStopped) {
            this.task.activity.loading_bar.setVisibility(View.GONE);
            this.task.activity.liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
            this.task.activity.setupLiveStateClick();
            if (this.task.activity.playerView != null) {
                this.task.activity.playerView.pausePlayback();
            }
            this.task.activity.zoomBg.setVisibility(View.VISIBLE);
            if (task.activity.playerView != null) {
                // The source is blanked after pausing, and only when a player exists.
                task.activity.playerView.sourceUri = "";
            }
        } else if (this.task.activity.isPlayback) {
            this.task.activity.loading_bar.setVisibility(View.GONE);
            // Only a line whose status equals 3 gets a replay attempt. Any other status falls
            // through to the ended-line message.
            if (this.task.streamList.get(this.task.activity.currentChannelIndex).getLiveLineStatus() == 3) {
                String playbackUrl;
                // A null URL is turned into an empty string, so the single equals check below
                // covers both null and empty.
                if (this.task.streamList.get(this.task.activity.currentChannelIndex).getPlaybackUrl() == null) {
                    playbackUrl = "";
                } else {
                    playbackUrl = this.task.streamList.get(this.task.activity.currentChannelIndex).getPlaybackUrl();
                }
                if (playbackUrl.equals("")) {
                    this.task.activity.liveStateText.setText("播放错误");
                    this.task.activity.setBackVS();
                    this.task.activity.setupLiveStateClick();
                    // On this error path the player is released, while the ended-line branch only
                    // pauses it.
                    this.task.activity.releasePlayerView();
                    this.task.activity.zoomBg.setVisibility(View.VISIBLE);
                } else {
                    // The bar was hidden at the start of this branch and is shown again while the
                    // replay loads.
                    if (this.task.activity.loading_bar.getVisibility() != View.VISIBLE) {
                        this.task.activity.loading_bar.setVisibility(View.VISIBLE);
                    }
                    if (this.task.activity.playerView != null) {
                        // In playerMode 1 the player is reattached to contentView before setLocalUrl
                        // is called.
                        if (this.task.activity.playerMode == 1) {
                            this.task.activity.playerView.removeChildView(this.task.activity.playerView.controlView);
                            this.task.activity.playerView.removeChildView(this.task.activity.contentView);
                            this.task.activity.playerView.addChildView(this.task.activity.contentView);
                        }
                        this.task.activity.playerView.setLocalUrl(playbackUrl, this.task.activity.livingEvent.liveTitle);
                    } else if (playbackUrl.contains(".mp4")) {
                        this.task.activity.initBraviZo(true);
                    } else {
                        this.task.activity.initBraviZo(false);
                    }
                }
            } else {
                this.task.activity.liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                this.task.activity.setupLiveStateClick();
                if (this.task.activity.playerView != null) {
                    this.task.activity.playerView.pausePlayback();
                    // The source is blanked here only when a player exists, and zoomBg is shown
                    // either way.
                    this.task.activity.playerView.sourceUri = "";
                }
                this.task.activity.zoomBg.setVisibility(View.VISIBLE);
            }
        } else {
            this.task.activity.liveStateText.setText("");
            this.task.activity.liveStateText.setVisibility(View.GONE);
            this.task.activity.liveStateText.setOnClickListener(null);
            if (this.task.activity.playerView != null) {
                if (this.task.activity.playerMode == 1) {
                    this.task.activity.playerView.removeChildView(this.task.activity.playerView.controlView);
                    this.task.activity.playerView.removeChildView(this.task.activity.contentView);
                    this.task.activity.playerView.addChildView(this.task.activity.contentView);
                }
                this.task.activity.zoomBg.setVisibility(View.GONE);
                // With a player present, the activity's defaultText is passed as the URL with the
                // live title after the overlay is hidden.
                this.task.activity.playerView.setLocalUrl(this.task.activity.defaultText, this.task.activity.livingEvent.liveTitle);
            } else {
                // Without a player, a new one is built with the flag false.
                this.task.activity.initBraviZo(false);
            }
        }
    }
}
