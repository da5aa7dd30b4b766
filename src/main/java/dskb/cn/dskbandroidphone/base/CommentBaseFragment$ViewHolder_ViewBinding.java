/*
 * Connects a CommentBaseFragment.ViewHolder to its inflated layout. The constructor looks up the
 * sheet layout and four required views by id, casts them into the holder's fields, and routes
 * clicks on the four clickable views to the holder's onClick through debouncing listeners. unbind
 * reverses this once, clearing the holder's fields and detaching the listeners.
 */
package dskb.cn.dskbandroidphone.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class CommentBaseFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private CommentBaseFragment.ViewHolder target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners after
     * the holder's fields are cleared.
     */
    private View commentBtnLeftView;
    private View commentTitleTextView;
    private View commentBtnRightView;
    private View commentInitEditView;

    public CommentBaseFragment$ViewHolder_ViewBinding(final CommentBaseFragment.ViewHolder target, View source) {
        this.target = target;

        target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
        // findRequiredView throws if the id is absent from source; the quoted text names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
        commentBtnLeftView = view;
        // Each listener forwards to the same onClick, which tells the views apart by id. The
        // debouncing base class drops a repeated click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
        commentTitleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
        commentBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
        target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
        commentInitEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommentBaseFragment.ViewHolder target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottom_sheet_dialog_layout = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.commentInitEdit = null;

        // Detaching the listeners lets the anonymous listeners, which capture target, be released
        // along with it.
        commentBtnLeftView.setOnClickListener(null);
        commentBtnLeftView = null;
        commentTitleTextView.setOnClickListener(null);
        commentTitleTextView = null;
        commentBtnRightView.setOnClickListener(null);
        commentBtnRightView = null;
        commentInitEditView.setOnClickListener(null);
        commentInitEditView = null;
    }
}
