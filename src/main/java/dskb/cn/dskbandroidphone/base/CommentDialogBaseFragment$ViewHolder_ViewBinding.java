/*
 * Binds the comment dialog's views into a CommentDialogBaseFragment.ViewHolder and sends clicks on
 * four of them to the holder's onClick, in the form ButterKnife generates. The constructor looks
 * up each view in source, stores it on the holder and keeps its own reference to each clickable
 * view. unbind clears both sets so the holder no longer holds the views, and it may run only once.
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

public class CommentDialogBaseFragment$ViewHolder_ViewBinding implements Unbinder {
    //一.绑定目标
    private CommentDialogBaseFragment.ViewHolder target;

    //二.设置了点击事件的控件
    private View commentBtnLeftView;
    private View commentTitleTextView;
    private View commentBtnRightView;
    private View commentInitEditView;

    //三.ButterKnife控件绑定 findRequiredView + castView
    public CommentDialogBaseFragment$ViewHolder_ViewBinding(final CommentDialogBaseFragment.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not a
        // LinearLayout; the quoted text only names the field in that error.
        target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
        commentBtnLeftView = view;
        // Wraps the holder's onClick in ButterKnife's debouncing listener, which ignores a repeat
        // click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
        commentTitleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
        commentBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){target.onClick(p0);
            }
        });
        // The edit field also gets the shared listener, but onClick's switch has no case for its
        // id, so a tap on it falls through to the default branch.
        view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
        target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
        commentInitEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){target.onClick(p0);
            }
        });
    }

    //四.解绑unbind
    @Override
      public void unbind() {

        CommentDialogBaseFragment.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");    //报错
        }
        this.target = null;

        target.bottom_sheet_dialog_layout = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.commentInitEdit = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the holder through the anonymous listeners.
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
