/*
 * Fills the view fields of AskPoliticalParentFragment from views found by ID under the given root:
 * the loading and error views, the tab group with its scroll and parent layouts, the search and
 * ask buttons, the pager and a divider. unbind clears target first and then nulls each field, so
 * the binding can be released only once. Each lookup in the constructor throws when its view is
 * absent from the layout or is not of the expected type.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

public class AskPoliticalParentFragment_ViewBinding implements Unbinder {
    private AskPoliticalParentFragment target;

    public AskPoliticalParentFragment_ViewBinding(AskPoliticalParentFragment target, View source) {
        this.target = target;

        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_text, "field 'view_error_tv'", TypefaceTextView.class);
        // The tab strip is a RadioGroup, wrapped by top_scroll_view so it can scroll sideways.
        target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
        target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
        target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
        target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        target.political_layout = Utils.findRequiredViewAsType(source, R.id.political_layout, "field 'political_layout'", RelativeLayout.class);
        // The pager is the project's ViewPagerSlide rather than a plain ViewPager, so the layout
        // must declare that class under vp_news.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        // The divider is bound as a plain View, so only its presence is checked, not its type.
        target.splie_line = Utils.findRequiredView(source, R.id.splie_line, "field 'splie_line'");
    }

    @Override
    public void unbind() {
        AskPoliticalParentFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no views from
        // the old layout.
        target.avloadingprogressbar = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.political_group_layout = null;
        target.btn_search = null;
        target.tv_political_detail_i_take = null;
        target.group_parent_layout = null;
        target.top_scroll_view = null;
        target.political_layout = null;
        target.vpNews = null;
        target.splie_line = null;
    }
}
