/*
 * Binds TopicPlusColumnDetailFragment's annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up each id in source, checks the view's type and
 * assigns it to the target. unbind nulls the same fields and drops the target, so a second call is
 * detected.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;

public class TopicPlusColumnDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only from construction until unbind; null afterwards.
     */
    private TopicPlusColumnDetailFragment target;

    public TopicPlusColumnDetailFragment_ViewBinding(TopicPlusColumnDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, and its message names the field.
        target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnDetailFragment target = this.target;
        // target serves as the bound flag: null means unbind already ran, so a second call fails
        // with an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
