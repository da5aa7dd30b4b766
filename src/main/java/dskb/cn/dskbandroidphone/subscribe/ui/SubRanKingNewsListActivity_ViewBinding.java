/*
 * Binds SubRanKingNewsListActivity's single content frame field from its layout and clears it on
 * unbind. A missing or mistyped view fails with an error naming the field, and a second unbind
 * throws.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class SubRanKingNewsListActivity_ViewBinding implements Unbinder {
	private SubRanKingNewsListActivity target;

	public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target, View source) {
		this.target = target;

		target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		SubRanKingNewsListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping the reference lets the activity's old view tree be released.
		target.layout_newslist_content = null;
	}
}
