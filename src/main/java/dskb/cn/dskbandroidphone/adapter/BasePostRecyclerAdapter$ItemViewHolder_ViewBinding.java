/*
 * Connects an ItemViewHolder to its row views. The constructor looks up three image views and
 * three text views under the row root and stores them in the holder's fields. unbind clears them
 * all once.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import dskb.cn.dskbandroidphone.R;

public class BasePostRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BasePostRecyclerAdapter.ItemViewHolder target;

  public BasePostRecyclerAdapter$ItemViewHolder_ViewBinding(BasePostRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // news_image_t is the one required lookup, so a row layout without that id fails here. The
    // other five use the optional lookup and stay null when the inflated layout lacks them.
    target.news_image_t = Utils.findRequiredViewAsType(source, R.id.news_image_t, "field 'news_image_t'", SimpleDraweeView.class);
    target.news_image_t1 = Utils.findOptionalViewAsType(source, R.id.news_image_t1, "field 'news_image_t1'", SimpleDraweeView.class);
    target.news_image_t2 = Utils.findOptionalViewAsType(source, R.id.news_image_t2, "field 'news_image_t2'", SimpleDraweeView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.category_title = Utils.findOptionalViewAsType(source, R.id.category_text, "field 'category_title'", TextView.class);
    target.publishedAt = Utils.findOptionalViewAsType(source, R.id.published_at_text, "field 'publishedAt'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePostRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of clearing
    // twice.
    this.target = null;

    target.news_image_t = null;
    target.news_image_t1 = null;
    target.news_image_t2 = null;
    target.title = null;
    target.category_title = null;
    target.publishedAt = null;
  }
}
