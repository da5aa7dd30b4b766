/*
 * Fills the five @BindView fields of AskPoliticalListFragment from views found by ID under the
 * given root, and nulls them again in unbind.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class AskPoliticalListFragment_ViewBinding implements Unbinder {
    private AskPoliticalListFragment target;

    public AskPoliticalListFragment_ViewBinding(AskPoliticalListFragment target, View source) {
        this.target = target;

        // Each lookup throws when its ID is missing from the layout or the view is not of the
        // stated type.
        target.lvPolitical = Utils.findRequiredViewAsType(source, R.id.lv_political, "field 'lvPolitical'", ListViewOfNews.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_text, "field 'view_error_tv'", TypefaceTextView.class);
        target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        AskPoliticalListFragment target = this.target;
        // unbind can run only once per binding; the first call clears target, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the fragment from holding the old layout once it is
        // unbound.
        target.lvPolitical = null;
        target.avloadingprogressbar = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.tv_political_detail_i_take = null;
    }
}
