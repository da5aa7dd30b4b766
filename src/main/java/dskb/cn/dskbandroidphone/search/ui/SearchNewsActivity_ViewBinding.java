/*
 * Connects a SearchNewsActivity to the views in its inflated layout. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the activity. It also wires seven
 * clickable views so that their clicks reach the activity's single onClick(View) method. Those
 * seven views are kept in private fields because unbind must remove their listeners after it has
 * cleared the activity's fields. The binding is single use: unbind may be called once, and a
 * second call throws.
 */
package dskb.cn.dskbandroidphone.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  private SearchNewsActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the six fields below serve the same
   * purpose for the other clickable views.
   */
  private View searchButtonView;

  private View clearButtonView;

  private View historyIconView;

  private View historyTitleView;

  private View deleteButtonView;

  private View hotMoreView;

  private View topicMoreView;

  /**
   * source is the root view searched for every id. The target's fields are filled in the order
   * listed, and a missing id stops the constructor with an exception carrying the given
   * description.
   */
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    searchButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one call and are not kept in this
    // class.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lvSearchSearchresult is an XRecyclerView, unlike the plain RecyclerView used for the
    // history, hot and topic lists below.
    target.lvSearchSearchresult = Utils.findRequiredViewAsType(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llSearchLoadingMask = Utils.findRequiredViewAsType(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'", LinearLayout.class);
    target.searchLoadingPb = Utils.findRequiredViewAsType(source, R.id.search_loading_mask_pb, "field 'searchLoadingPb'", MaterialProgressBar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_icon, "field 'search_history_icon' and method 'onClick'");
    target.search_history_icon = Utils.castView(view, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
    historyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_title, "field 'search_history_title' and method 'onClick'");
    target.search_history_title = Utils.castView(view, R.id.search_history_title, "field 'search_history_title'", TextView.class);
    historyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_del_btn, "field 'right_del_btn' and method 'onClick'");
    target.right_del_btn = Utils.castView(view, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    // Bound without a type cast, so any view class in the layout is accepted for this id and the
    // ones like it below.
    target.history_splite_line = Utils.findRequiredView(source, R.id.history_splite_line, "field 'history_splite_line'");
    target.hot_blank_line = Utils.findRequiredView(source, R.id.hot_blank_line, "field 'hot_blank_line'");
    // hot_more_tv and topic_more_tv also route to onClick, so the activity must tell all seven
    // clickable views apart by id.
    view = Utils.findRequiredView(source, R.id.hot_more_tv, "field 'hot_more_tv' and method 'onClick'");
    target.hot_more_tv = Utils.castView(view, R.id.hot_more_tv, "field 'hot_more_tv'", TextView.class);
    hotMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hot_title_layout = Utils.findRequiredViewAsType(source, R.id.hot_title_layout, "field 'hot_title_layout'", LinearLayout.class);
    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.hot_splite_line = Utils.findRequiredView(source, R.id.hot_splite_line, "field 'hot_splite_line'");
    target.topic_blank_line = Utils.findRequiredView(source, R.id.topic_blank_line, "field 'topic_blank_line'");
    view = Utils.findRequiredView(source, R.id.topic_more_tv, "field 'topic_more_tv' and method 'onClick'");
    target.topic_more_tv = Utils.castView(view, R.id.topic_more_tv, "field 'topic_more_tv'", TextView.class);
    topicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'topic_recyclerview'", RecyclerView.class);
  }

  /**
   * Clears the activity's fields first and then detaches the seven listeners, so those views stop
   * holding listeners that reference the activity.
   */
  @Override
  public void unbind() {
    SearchNewsActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSearchSearchbt = null;
    target.etSearchKeyword = null;
    target.btSearchClearbt = null;
    target.lvSearchSearchresult = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.searchLoadingPb = null;
    target.scrollview = null;
    target.search_history_layout = null;
    target.search_history_icon = null;
    target.search_history_title = null;
    target.right_del_btn = null;
    target.recyclerview_history = null;
    target.history_splite_line = null;
    target.hot_blank_line = null;
    target.hot_more_tv = null;
    target.hot_title_layout = null;
    target.top_title_layout = null;
    target.hot_recyclerview = null;
    target.hot_splite_line = null;
    target.topic_blank_line = null;
    target.topic_more_tv = null;
    target.topic_recyclerview = null;

    // These fields are set in the constructor and cleared only here, so they are non-null on the
    // first unbind.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    historyIconView.setOnClickListener(null);
    historyIconView = null;
    historyTitleView.setOnClickListener(null);
    historyTitleView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    hotMoreView.setOnClickListener(null);
    hotMoreView = null;
    topicMoreView.setOnClickListener(null);
    topicMoreView = null;
  }
}
