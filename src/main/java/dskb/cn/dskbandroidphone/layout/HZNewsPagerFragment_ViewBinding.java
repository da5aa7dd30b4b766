package dskb.cn.dskbandroidphone.layout;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import dskb.cn.dskbandroidphone.R;

public class HZNewsPagerFragment_ViewBinding implements Unbinder {
  private HZNewsPagerFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131624127;

  private View view2131624193;

  private View view2131624194;

  public HZNewsPagerFragment_ViewBinding(final HZNewsPagerFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = b_2.b(source, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
    target.progressBar = b_2.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = b_2.b(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    view = b_2.a(source, R.id.toolbar, "method 'scrollToTop'");
    view2131624127 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.scrollToTop();
      }
    });
    view = b_2.a(source, R.id.toolbar_categories, "method 'showCategories'");
    view2131624193 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.showCategories();
      }
    });
    view = b_2.a(source, R.id.toolbar_orangevideo, "method 'showOrangeVideo'");
    view2131624194 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.showOrangeVideo();
      }
    });
  }

  @Override
  public void unbind() {
    HZNewsPagerFragment target = this.target;
    // unbind may run only once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any repeat call fails the check above.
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
