/*
 * Looks up the fragment's views by resource id and stores them in its fields. It also routes
 * clicks on the error layout to fragment.onClick, and unbind later clears those fields and the
 * listener.
 */
package dskb.cn.dskbandroidphone.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class HomeServiceBookCaseFragment_ViewBinding implements Unbinder {

    private HomeServiceBookCaseFragment fragment;
    private View layoutErrorView;

    /**
     * Each required lookup throws if the id is missing from source or the view has the wrong type.
     */
    public HomeServiceBookCaseFragment_ViewBinding(final HomeServiceBookCaseFragment fragment, View source) {
        this.fragment = fragment;
        fragment.newsListFragment = Utils.findRequiredViewAsType(source, R.id.book_refresh, "field 'newsListFragment'", XRecyclerView.class);
        fragment.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.shelf_list_pv, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // One view is both the layoutError field and the click target. It is kept in
        // layoutErrorView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.content_tv_error, "field 'layoutError' and method 'onClick'");
        fragment.layoutError = Utils.castView(view, R.id.content_tv_error, "field 'layoutError'", LinearLayout.class);
        this.layoutErrorView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onClick(clicked);
            }
        });
        fragment.errorIv = Utils.findRequiredViewAsType(source, R.id.image_error, "field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeServiceBookCaseFragment fragment = this.fragment;
        // Unbinding is allowed once, and a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.newsListFragment = null;
            fragment.contentInitProgressbar = null;
            fragment.layoutError = null;
            fragment.errorIv = null;
            // Removing the listener stops the view from keeping a reference to the fragment.
            this.layoutErrorView.setOnClickListener(null);
            this.layoutErrorView = null;
        }
    }
}
