/*
 * Butter Knife binding for SearchNewsAdapter.ViewHolder. The constructor finds the title, time and
 * article-type views in the row and assigns them to the holder's fields, and
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind() nulls
 * those fields and throws if called a second time.
 */
package dskb.cn.dskbandroidphone.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class SearchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.ViewHolder holder;

  public SearchNewsAdapter$ViewHolder_ViewBinding(SearchNewsAdapter.ViewHolder target, View source) {
    this.holder = target;

    target.newsItemTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchNewsAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
