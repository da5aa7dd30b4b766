/*
 * Binds TopicPlusColumnListFragment's view fields and connects its error layout's clicks to the
 * fragment's onClick. The constructor finds each required view in source, checks its type and
 * assigns it. The error layout view is kept so unbind can remove its listener. unbind nulls the
 * fields, detaches that listener and drops the target, so bindings can be cleared only once.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public class TopicPlusColumnListFragment_ViewBinding implements Unbinder {
    private TopicPlusColumnListFragment target;

    private View layoutErrorView;

    public TopicPlusColumnListFragment_ViewBinding(final TopicPlusColumnListFragment target, View source) {
        this.target = target;

        target.topicListFragment = Utils.findRequiredViewAsType(source, R.id.topic_list_fragment, "field 'topicListFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        View view;
        // The error layout is looked up once and used both as a field and as a click source, so
        // the message names both uses.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // Kept so unbind can remove the click listener after the fragment's fields are cleared.
        layoutErrorView = view;
        // The debouncing listener ignores rapid repeat taps and passes the remaining ones to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        // The avloadingprogressbar view is stored in the field proNewslist.
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'proNewslist'", AVLoadingIndicatorView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnListFragment target = this.target;
        // A null target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.proNewslist = null;
        target.parent_layout = null;

        // Removing the listener stops the view calling back into a fragment whose bindings are
        // gone.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
