/*
 * Connects HomeActivity's four annotated view fields and two click methods to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup throws if the id is missing or the view has the wrong type,
 * and the message names the field or method. The two click targets are kept in view2131624153 and
 * view2131624154 so unbind can detach their listeners.
 */
package dskb.cn.dskbandroidphone.layout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.daimajia.slider.library.SliderLayout;

import dskb.cn.dskbandroidphone.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view2131624153;

  private View view2131624154;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_home, "field 'sliderLayout'",
        SliderLayout.class);
    target.weatherTextView = Utils.findRequiredViewAsType(source, R.id.weather_home, "field 'weatherTextView'",
        TextView.class);
    target.bottomNavigationView =
        Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'",
            BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.layout_news, "method 'startNewsActivity'");
    view2131624153 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap starts the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.startNewsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live, "method 'startLiveActivity'");
    view2131624154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.startLiveActivity();
      }
    });
  }

  @Override public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so that this check keeps
    // working.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.sliderLayout = null;
    target.weatherTextView = null;
    target.bottomNavigationView = null;

    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624154.setOnClickListener(null);
    view2131624154 = null;
  }
}
