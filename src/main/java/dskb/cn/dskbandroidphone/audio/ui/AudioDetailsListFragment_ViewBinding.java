/*
 * Connects AudioDetailsListFragment to its layout: the constructor finds each view by id in the
 * source view, casts it to the field's type and stores it on the fragment, failing when a required
 * view is missing. Clicks on play_btn and sum_count pass through debounced listeners to the
 * fragment's onViewClicked. unbind clears every field the constructor set and removes both click
 * listeners, so fragment code that runs afterwards sees null views.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class AudioDetailsListFragment_ViewBinding implements Unbinder {
    private AudioDetailsListFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View playBtnView;
    private View sumCountView;

    public AudioDetailsListFragment_ViewBinding(final AudioDetailsListFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
        target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", TextView.class);
        playBtnView = view;
        // The clicked view is passed through unchanged, which is how the shared handler tells
        // play_btn from sum_count by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sum_count, "field 'sum_count' and method 'onViewClicked'");
        target.sum_count = Utils.castView(view, R.id.sum_count, "field 'sum_count'", TextView.class);
        sumCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.top_header_play_layout = Utils.findRequiredViewAsType(source, R.id.top_header_play_layout, "field 'top_header_play_layout'", RelativeLayout.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
        target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'loadingView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        AudioDetailsListFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.play_btn = null;
        target.sum_count = null;
        target.top_header_play_layout = null;
        target.layout_error = null;
        target.view_error_iv = null;
        target.splite_line = null;
        target.view_error_tv = null;
        target.loadingView = null;

        // Removing the listeners means the views no longer hold references back to the fragment.
        playBtnView.setOnClickListener(null);
        playBtnView = null;
        sumCountView.setOnClickListener(null);
        sumCountView = null;
    }
}
