/*
 * Connects the image holder of the topic discussion image grid to its row layout: the constructor
 * finds the required image view by id and stores it on the holder, and unbind clears that
 * reference again.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailTopicImagesDiscussRVAdapter.ViewHolder target;

    public DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding(DetailTopicImagesDiscussRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", SelfadaptionImageView.class);
    }

    @Override
    public void unbind() {
        DetailTopicImagesDiscussRVAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, because the first call nulled it
        // before clearing the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTopicDiscussThree1Pic = null;
    }
}
