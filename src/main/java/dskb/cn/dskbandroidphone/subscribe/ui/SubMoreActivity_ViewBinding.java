/*
 * Connects SubMoreActivity's layout to its fields and routes taps on the search bar, its text box
 * and its search icon to the activity's single onClick method. The constructor finds every view,
 * casts it, and keeps the three clickable views in this object before attaching listeners to them.
 * unbind nulls the activity's fields and then removes those listeners through the stored views.
 * unbind may be called once; a second call throws.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public class SubMoreActivity_ViewBinding implements Unbinder {
	private SubMoreActivity target;

	/**
	 * Kept so that unbind can detach this view's click listener, which holds a reference to the
	 * activity.
	 */
	private View searchLayView;

	private View searchEtView;

	private View searchIvView;

	public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView and castView are used here instead of findRequiredViewAsType because
		// the untyped view is also needed for the listener. The message names both the field and
		// the method, so a missing view is reported against both.
		view = Utils.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
		target.subMoreSearchLay = Utils.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'", LinearLayout.class);
		searchLayView = view;
		// ButterKnife's debouncing listener ignores further clicks until the current one has been
		// handled, so a quick double tap does not reach onClick twice. Every listener passes the
		// tapped view, which lets onClick tell the three sources apart by ID.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
		target.subMoreSearchEt = Utils.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'", EditText.class);
		searchEtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
		target.subMoreSearchIv = Utils.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'", ImageView.class);
		searchIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
		target.subMoreSortLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'", LinearLayout.class);
		target.subSortLeftLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'", LinearLayout.class);
		target.subSortLeftSv = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'", ScrollView.class);
		target.subSortRightVp = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'", ViewPager.class);
		// The error layout, its icon and its text use the shared IDs layout_error, view_error_iv
		// and view_error_tv. These are the same IDs bound in SearchSubMoreFragment_ViewBinding.
		target.subErrorLay = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'subErrorLay'", LinearLayout.class);
		target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
		target.subErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'subErrorTv'", TextView.class);
		target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", AVLoadingIndicatorView.class);
	}

	@Override
	public void unbind() {
		SubMoreActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are cleared first, then the listeners; together these steps release the
		// activity's views and the listener closures that capture the activity.
		target.subMoreSearchLay = null;
		target.subMoreSearchEt = null;
		target.subMoreSearchIv = null;
		target.subMoreLv = null;
		target.subMoreSortLay = null;
		target.subSortLeftLay = null;
		target.subSortLeftSv = null;
		target.subSortRightVp = null;
		target.subErrorLay = null;
		target.errorIv = null;
		target.subErrorTv = null;
		target.loadingBar = null;

		// The stored views are used without a null check, so unbind relies on the constructor
		// having completed.
		searchLayView.setOnClickListener(null);
		searchLayView = null;
		searchEtView.setOnClickListener(null);
		searchEtView = null;
		searchIvView.setOnClickListener(null);
		searchIvView = null;
	}
}
