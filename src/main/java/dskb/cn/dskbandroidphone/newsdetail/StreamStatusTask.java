/*
 * Posts a StreamStatusUpdater holding the activity and stream list to the activity's UI thread,
 * then cancels and clears the activity's hide timer and hide task.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import java.util.List;
import java.util.TimerTask;

import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;

// One-shot task: refreshes the live state on the UI thread, then cancels its own timer.
class StreamStatusTask extends TimerTask {
    final LivingListItemDetailActivity activity;
    final List<LiveExtParamsBean.LiveStreamArrayBean> streamList;

    StreamStatusTask(LivingListItemDetailActivity activity, List<LiveExtParamsBean.LiveStreamArrayBean> list) {
        this.activity = activity;
        this.streamList = list;
    }

    @Override
    public void run() {
        // The UI work is only queued here, so it may run after the cancels below.
        this.activity.runOnUiThread(new StreamStatusUpdater(this));
        this.activity.hideTimer.cancel();
        this.activity.hideTimer = null;
        this.activity.hideTask.cancel();
        this.activity.hideTask = null;
    }
}
