/*
 * Connects HZNewsPagerFragment to its layout. The constructor looks up the required views in the
 * source view, fills the three bound fields, and attaches debounced click listeners to the three
 * toolbar views, which forward to scrollToTop, showCategories and showOrangeVideo. unbind reverses
 * all of this by clearing the fragment's fields and the listeners, and it may run only once.
 */
package dskb.cn.dskbandroidphone.layout;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class HZNewsPagerFragment_ViewBinding implements Unbinder {
  private HZNewsPagerFragment target;

  /**
   * Holds each clicked view so unbind can detach its listener later.
   */
  private View view2131624127;

  private View view2131624193;

  private View view2131624194;

  public HZNewsPagerFragment_ViewBinding(final HZNewsPagerFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if the id is absent from the source view, and the message string
    // names the binding that failed. The layout must therefore contain every id bound here.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'scrollToTop'");
    view2131624127 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_categories, "method 'showCategories'");
    view2131624193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategories();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_orangevideo, "method 'showOrangeVideo'");
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrangeVideo();
      }
    });
  }

  @Override
  public void unbind() {
    HZNewsPagerFragment target = this.target;
    // target is nulled first, so a second unbind fails with this exception instead of repeating
    // the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.progressBar = null;
    target.viewPager = null;

    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624193.setOnClickListener(null);
    view2131624193 = null;
    view2131624194.setOnClickListener(null);
    view2131624194 = null;
  }
}
