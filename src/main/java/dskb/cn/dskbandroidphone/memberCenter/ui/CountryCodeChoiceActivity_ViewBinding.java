/*
 * Finds the four views of CountryCodeChoiceActivity by id in the given root and stores them in its
 * fields; unbind later sets those fields back to null.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ZSideBar;

public class CountryCodeChoiceActivity_ViewBinding implements Unbinder {
  private CountryCodeChoiceActivity activity;

  /**
   * Each lookup throws an exception naming the field if the view is missing or has the wrong type.
   */
  public CountryCodeChoiceActivity_ViewBinding(CountryCodeChoiceActivity target, View source) {
    this.activity = target;
    this.activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    this.activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'mRecyclerView'", RecyclerView.class);
    this.activity.tvCurrentCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'", TextView.class);
    this.activity.mZSideBar = Utils.findRequiredViewAsType(source, R.id.zsidebar_country_code, "field 'mZSideBar'", ZSideBar.class);
  }

  @Override
  public void unbind() {
    CountryCodeChoiceActivity target = this.activity;
    // A second unbind throws, because the first one already cleared the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvCurrentCountryCode = null;
    target.mZSideBar = null;
  }
}
