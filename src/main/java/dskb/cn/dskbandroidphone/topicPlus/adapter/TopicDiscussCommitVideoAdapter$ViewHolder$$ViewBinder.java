package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;

/**
 * All three ids are required. A missing view, or one that is not an ImageView at any of them,
 * throws during bind.
 */
public class TopicDiscussCommitVideoAdapter$ViewHolder$$ViewBinder<T extends TopicDiscussCommitVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgTopicDicussImage = finder.castView(finder.findRequiredView(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'"), R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'");
        target.imgTopicDicussImageClose = finder.castView(finder.findRequiredView(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'"), R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'");
        target.videoIcon = finder.castView(finder.findRequiredView(source, R.id.video_icon, "field 'videoIcon'"), R.id.video_icon, "field 'videoIcon'");
    }

    /**
     * Clears the three references set in bind. This list must stay identical to the one in bind.
     */
    @Override
    public void unbind(T target) {
        target.imgTopicDicussImage = null;
        target.imgTopicDicussImageClose = null;
        target.videoIcon = null;
    }
}
