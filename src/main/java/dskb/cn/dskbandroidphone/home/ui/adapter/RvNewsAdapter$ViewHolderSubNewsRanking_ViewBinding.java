/*
 * Binds the five views of a SubNewsRanking row holder from the row's view and clears them on
 * unbind. The views are a title button, a vertical list, a see-ranking layout and text, and a
 * divider. The constructor sets every field before the holder can use them, and unbind may run
 * only once.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.subscribe.ui.SubNewsVerticalList;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubNewsRanking target;

  public RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubNewsRanking target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // list_layout must be a SubNewsVerticalList under this id, or the lookup throws.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The divider is fetched as a plain View, so its layout type is not checked.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubNewsRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
