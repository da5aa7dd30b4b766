/*
 * Looks up seven views by id in the activity's layout, stores them into the activity's fields, and
 * clears those fields again in unbind. The constructor does every lookup at once. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
 * change must keep each id and its class.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.TopicDiscussAddPicsLines;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class TopicPublishActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same activity's fields; null after the first unbind, which
   * marks the binding as spent.
   */
  private TopicPublishActivity target;

  public TopicPublishActivity_ViewBinding(TopicPublishActivity target, View source) {
    this.target = target;

    target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.discuss_change_title_tv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'discuss_change_title_tv'", TextView.class);
    target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
    target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
    target.discuss_change_lines_v = Utils.findRequiredViewAsType(source, R.id.discuss_change_lines_v, "field 'discuss_change_lines_v'", TopicDiscussAddPicsLines.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before the views are cleared, so a second
    // unbind finds null and throws instead of clearing twice.
    TopicPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_right_galley = null;
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.discuss_change_title_tv = null;
    target.discuss_change_content_et = null;
    target.discuss_change_url_rv = null;
    target.discuss_change_lines_v = null;
  }
}
