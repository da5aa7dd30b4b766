/*
 * Connects an AskBarPlusColumnListFragment to its inflated views. The constructor looks up each
 * required view in source by id, checks its type and stores it in a fragment field, and it routes
 * clicks on the error layout to the fragment's onClick. unbind reverses this once, clearing those
 * fields and the click listener.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public class AskBarPlusColumnListFragment_ViewBinding implements Unbinder {
    private AskBarPlusColumnListFragment target;
    /**
     * Kept so unbind can still detach the click listener after the fragment's layoutError field
     * has been cleared.
     */
    private View layoutErrorView;

    public AskBarPlusColumnListFragment_ViewBinding(final AskBarPlusColumnListFragment target, View source) {
        this.target = target;

        View view;
        target.askbarListFragment = Utils.findRequiredViewAsType(source, R.id.askbar_list_fragment, "field 'askbarListFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        // Looked up untyped first because the same view serves both the layoutError field and the
        // click listener; the string names both in the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the click to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        AskBarPlusColumnListFragment target = this.target;
        // A second unbind call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.askbarListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.proNewslist = null;

        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
