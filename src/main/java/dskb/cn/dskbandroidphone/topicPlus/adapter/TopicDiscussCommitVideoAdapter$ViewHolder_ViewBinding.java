/*
 * Binding for one attachment item of a video discussion. The constructor fills the holder's three
 * ImageView fields from source, and unbind clears them and throws if it is called a second time.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

/**
 * All three ids are required. A missing view, or one that is not an ImageView at any of them,
 * throws during bind.
 */
public class TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in the first unbind.
     */
    private TopicDiscussCommitVideoAdapter.ViewHolder target;

    /**
     * Fields are written directly, so they must not be private in the holder.
     */
    public TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding(TopicDiscussCommitVideoAdapter.ViewHolder target, View source) {
        this.target = target;
        target.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
        target.imgTopicDicussImageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'", ImageView.class);
        target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'videoIcon'", ImageView.class);
    }

    /**
     * Clears the three references set in the constructor. This list must stay identical to that one.
     */
    @Override
    public void unbind() {
        TopicDiscussCommitVideoAdapter.ViewHolder target = this.target;
        // The null check makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgTopicDicussImage = null;
        target.imgTopicDicussImageClose = null;
        target.videoIcon = null;
    }
}
