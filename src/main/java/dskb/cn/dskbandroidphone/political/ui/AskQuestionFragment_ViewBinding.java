/*
 * Connects an AskQuestionFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id inside source, checks its class, and stores it straight
 * into the fragment's package-visible fields. Seven of those views also get a click listener that
 * forwards to target.onViewClicked, and the binder keeps its own reference to each of these seven.
 * unbind reverses all of this once: it drops the target, nulls every bound field and detaches the
 * seven listeners, so it must follow the constructor and be called at most one time.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.MyGridView;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * Implements Unbinder so the owner can release every binding through that one interface method.
 */
public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads null here as a repeated call.
   */
  private AskQuestionFragment target;

  /**
   * Clickable views kept only so unbind can clear their listeners; unbind nulls the fragment's own
   * fields before it reaches these, so the binder needs its own copies.
   */
  private View politicalClassDialogView;
  private View politicalCityDialogView;
  private View politicalGroupDialogView;
  private View groupMoreView;
  private View cityMoreView;
  private View classMoreView;
  private View privacyUrlView;

  /**
   * source must contain every id below; a missing id aborts the constructor with an exception
   * whose message comes from the description string, leaving earlier fields set and no later
   * listener attached.
   */
  public AskQuestionFragment_ViewBinding(AskQuestionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks the view up and checks its class, so an id that resolves
    // to a different widget type fails here rather than later inside the fragment.
    target.privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'", RelativeLayout.class);
    target.privacy_parent_layout_tv = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'", RelativeLayout.class);
    target.political_privacy_pub = Utils.findRequiredViewAsType(source, R.id.political_privacy_pub, "field 'political_privacy_pub'", RadioButton.class);
    target.political_privacy_pri = Utils.findRequiredViewAsType(source, R.id.political_privacy_pri, "field 'political_privacy_pri'", RadioButton.class);
    target.political_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'", TypefaceTextView.class);
    // Divider views are bound as plain View, so only their presence is required and no type check
    // is made.
    target.political_privacy_bottom_splite1 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    target.political_privacy_bottom_splite2 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    target.user_privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'", RelativeLayout.class);
    target.user_privacy_pub = Utils.findRequiredViewAsType(source, R.id.user_privacy_pub, "field 'user_privacy_pub'", RadioButton.class);
    target.user_privacy_pri = Utils.findRequiredViewAsType(source, R.id.user_privacy_pri, "field 'user_privacy_pri'", RadioButton.class);
    target.user_privacy_hint_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'", RelativeLayout.class);
    target.user_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'", TypefaceTextView.class);
    target.user_privacy_splite1 = Utils.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    target.user_privacy_splite2 = Utils.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");

    target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
    target.user_phone_layout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'user_phone_layout'", RelativeLayout.class);
    target.political_user_phone_edit = Utils.findRequiredViewAsType(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'", TypefaceEditText.class);
    target.user_phone_bottom_splite = Utils.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    target.user_name_bottom_splite = Utils.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    target.political_title_edit = Utils.findRequiredViewAsType(source, R.id.political_title_edit, "field 'political_title_edit'", TypefaceEditText.class);
    target.political_content_edit = Utils.findRequiredViewAsType(source, R.id.political_content_edit, "field 'political_content_edit'", TypefaceEditText.class);
    target.political_user_name_edit = Utils.findRequiredViewAsType(source, R.id.political_user_name_edit, "field 'political_user_name_edit'", TypefaceEditText.class);
    target.political_privacy_check = Utils.findRequiredViewAsType(source, R.id.political_privacy_check, "field 'political_privacy_check'", CheckBox.class);
    // The description names both the field and onViewClicked, so a missing view reports the lost
    // click binding as well as the field.
    View view = Utils.findRequiredView(source, R.id.political_class_dialog, "field 'political_class_dialog' and method 'onViewClicked'");
    // castView reuses the view already found instead of a second lookup, and checks that it is a
    // TypefaceTextView.
    target.political_class_dialog = Utils.castView(view, R.id.political_class_dialog, "field 'political_class_dialog'", TypefaceTextView.class);
    // Kept for unbind, which still needs this view after target.political_class_dialog has been
    // nulled.
    politicalClassDialogView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind sets the listener to null; the debouncing base class drops extra clicks that arrive
    // before its re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call this one method, so it has to tell them apart through v,
        // for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for each clickable view; each listener acts on the v it
    // receives, not on this variable, so reassigning it does not redirect earlier listeners.
    view = Utils.findRequiredView(source, R.id.political_city_dialog, "field 'political_city_dialog' and method 'onViewClicked'");
    target.political_city_dialog = Utils.castView(view, R.id.political_city_dialog, "field 'political_city_dialog'", TypefaceTextView.class);
    politicalCityDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_group_dialog, "field 'political_group_dialog' and method 'onViewClicked'");
    target.political_group_dialog = Utils.castView(view, R.id.political_group_dialog, "field 'political_group_dialog'", TypefaceTextView.class);
    politicalGroupDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three more arrows are ImageViews but share the same click handler as the text fields
    // above.
    view = Utils.findRequiredView(source, R.id.group_more, "field 'group_more' and method 'onViewClicked'");
    target.group_more = Utils.castView(view, R.id.group_more, "field 'group_more'", ImageView.class);
    groupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_more, "field 'city_more' and method 'onViewClicked'");
    target.city_more = Utils.castView(view, R.id.city_more, "field 'city_more'", ImageView.class);
    cityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_more, "field 'class_more' and method 'onViewClicked'");
    target.class_more = Utils.castView(view, R.id.class_more, "field 'class_more'", ImageView.class);
    classMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // privacy_url is the last clickable binding, and its listener is also the last one removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.privacy_url, "field 'privacy_url' and method 'onViewClicked'");
    target.privacy_url = Utils.castView(view, R.id.privacy_url, "field 'privacy_url'", TypefaceTextView.class);
    privacyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


    // The attachment grids and their size labels get no listeners, so unbind only has to null
    // them.
    target.grideview_images_bl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideview_images_bl'", MyGridView.class);
    target.grideview_video_bl = Utils.findRequiredViewAsType(source, R.id.grideview_video_bl, "field 'grideview_video_bl'", MyGridView.class);
    target.grideview_audio_bl = Utils.findRequiredViewAsType(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'", MyGridView.class);
    target.political_attachments_img_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'", TypefaceTextView.class);
    target.political_attachments_video_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'", TypefaceTextView.class);
    target.political_attachments_audio_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'", TypefaceTextView.class);
    }

  @Override
  public void unbind() {
    // Copying target into a local lets the field be cleared first while the rest of the method
    // still reaches the fragment.
    AskQuestionFragment target = this.target;
    // A second unbind throws instead of doing nothing; by then the listener views below would
    // already be null as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding on to the old view tree after
    // unbinding.
    target.privacy_parent_layout = null;
    target.privacy_parent_layout_tv = null;
    target.political_privacy_pub = null;
    target.political_privacy_pri = null;
    target.political_privacy_hint_tv = null;
    target.political_privacy_bottom_splite1 = null;
    target.political_privacy_bottom_splite2 = null;
    target.user_privacy_parent_layout = null;
    target.user_privacy_pub = null;
    target.user_privacy_pri = null;
    target.user_privacy_hint_layout = null;
    target.user_privacy_hint_tv = null;
    target.user_privacy_splite1 = null;
    target.user_privacy_splite2 = null;
    target.user_name_layout = null;
    target.user_phone_layout = null;
    target.political_user_phone_edit = null;
    target.user_phone_bottom_splite = null;
    target.user_name_bottom_splite = null;
    target.political_title_edit = null;
    target.political_content_edit = null;
    target.political_user_name_edit = null;
    target.political_privacy_check = null;
    target.political_class_dialog = null;
    target.political_city_dialog = null;
    target.political_group_dialog = null;
    target.group_more = null;
    target.city_more = null;
    target.class_more = null;
    target.privacy_url = null;

    target.grideview_images_bl = null;
    target.grideview_video_bl = null;
    target.grideview_audio_bl = null;
    target.political_attachments_img_size = null;
    target.political_attachments_video_size = null;
    target.political_attachments_audio_size = null;

    // Each listener is removed before its field is nulled, since the call needs the view; this
    // breaks the view's hold on the fragment through the captured target.
    politicalClassDialogView.setOnClickListener(null);
    politicalClassDialogView = null;
    politicalCityDialogView.setOnClickListener(null);
    politicalCityDialogView = null;
    politicalGroupDialogView.setOnClickListener(null);
    politicalGroupDialogView = null;
    groupMoreView.setOnClickListener(null);
    groupMoreView = null;
    cityMoreView.setOnClickListener(null);
    cityMoreView = null;
    classMoreView.setOnClickListener(null);
    classMoreView = null;
    privacyUrlView.setOnClickListener(null);
    privacyUrlView = null;
  }
}
