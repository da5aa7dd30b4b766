/*
 * Wires the image-viewer activity's view fields to the widgets in its inflated layout, and clears
 * them again. The constructor finds each view by id under the source view and casts it to the
 * field's type. unbind nulls those same fields and can succeed only once.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class TopicDiscussImageShowActivity_ViewBinding implements Unbinder {
  private TopicDiscussImageShowActivity target;

  public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so the layout must hold all four widgets.
    target.flTopicDiscussImageshowContainer = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'", FrameLayout.class);
    target.vpTopicDiscussImageshow = Utils.findRequiredViewAsType(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'", ViewPager.class);
    target.tvTopicDiscussImageShowCurrent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussImageShowActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
    target.btn_back = null;
  }
}
