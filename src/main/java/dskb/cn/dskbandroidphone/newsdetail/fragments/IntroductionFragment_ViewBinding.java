/*
 * Finds the fragment's four views by id in the inflated layout and writes them into its fields.
 * unbind clears those fields, so the fragment keeps no reference to views after its layout is
 * gone.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import jp.wasabeef.richeditor.RichEditor;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view is of
    // another class, and the message names the quoted field.
    target.webViewHtml = Utils.findRequiredViewAsType(source, R.id.webViewHtml, "field 'webViewHtml'", RichEditor.class);
    target.textIntroduction = Utils.findRequiredViewAsType(source, R.id.text_introduction, "field 'textIntroduction'", TextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHtml = null;
    target.textIntroduction = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
