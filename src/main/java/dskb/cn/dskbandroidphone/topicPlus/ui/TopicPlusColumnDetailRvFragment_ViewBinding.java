/*
 * Binds the view fields of TopicPlusColumnDetailRvFragment, whose list is an XRecyclerView, and
 * clears them again. The constructor finds each required id in source, checks its type and assigns
 * it to the target. unbind nulls every one of those fields and drops the target, so bindings can
 * be cleared only once.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;

public class TopicPlusColumnDetailRvFragment_ViewBinding implements Unbinder {
    private TopicPlusColumnDetailRvFragment target;

    public TopicPlusColumnDetailRvFragment_ViewBinding(TopicPlusColumnDetailRvFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the message names the field.
        target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'", XRecyclerView.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        // Unlike the ListView detail fragment, the post control here is a LinearLayout, so the
        // layout must declare that id as one.
        target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
        // video_layout and join_tv exist only in this variant's layout, and both must be present
        // or binding fails.
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnDetailRvFragment target = this.target;
        // A null target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views after the fragment's view is destroyed.
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
        target.video_layout = null;
        target.join_tv = null;

    }
}
