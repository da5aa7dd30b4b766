/*
 * Binds the views of SearchSubMoreFragment's inflated layout onto its fields and clears them again
 * on unbind. The constructor looks up each view by resource ID and casts it to the field type,
 * failing with an error that names the field if a view is missing or of another type. unbind may
 * run only once.
 */
package dskb.cn.dskbandroidphone.subscribe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public class SearchSubMoreFragment_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind, where it is set to null so that a second unbind can be detected.
	 */
	private SearchSubMoreFragment target;

	public SearchSubMoreFragment_ViewBinding(SearchSubMoreFragment target, View source) {
		this.target = target;

		target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
		target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
		target.sub_more_sort_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'sub_more_sort_lay'", LinearLayout.class);
		target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
		target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
	}

	@Override
	public void unbind() {
		SearchSubMoreFragment target = this.target;
		// A second call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the fragment from keeping its old view tree alive.
		target.subMoreLv = null;
		target.layout_error = null;
		target.sub_more_sort_lay = null;
		target.view_error_iv = null;
		target.view_error_tv = null;
	}
}
