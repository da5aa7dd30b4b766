/*
 * Fills the activity's view fields from the inflated layout passed as source and clears them in
 * unbind(). Seven views send their clicks to the single target.onViewClicked, each through its own
 * debouncing listener. Those views are also kept in this binder's fields, so unbind() can detach
 * the listeners. unbind() works once: it nulls target, and a second call throws.
 */
package dskb.cn.dskbandroidphone.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.wang.avi.AVLoadingIndicatorView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

/**
 * Binds the views of ActivitesDetailsActivity by id, as Butter Knife's generated binders do, and wires its.
 * click handlers. Every lookup is required: a missing id or a view of another type throws.
 */
public class ActivitesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a second unbind() is detected.
     */
    private ActivitesDetailsActivity target;
    /**
     * This and the six fields below are kept only so unbind() can remove the click listeners.
     */
    private View viewLeftComment;
    private View viewCommentImg;
    private View viewLikeImg;
    private View viewImgCollect;
    private View viewImgCall;
    private View viewImgRightShare;
    private View viewTvSignUp;

    public ActivitesDetailsActivity_ViewBinding(final ActivitesDetailsActivity target, View source) {
        this.target = target;
        // Reused for each clickable view: it is found once, with a description naming both the
        // field and the method so a missing id's error mentions both, and then cast to the field's
        // type.
        View view;
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TypefaceTextViewInCircle.class);
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TypefaceTextViewInCircle.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", RelativeLayout.class);
        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", RelativeLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
        target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);
        // Looked up without a type check, so any kind of View is accepted for this field.
        target.collect_right_line = Utils.findRequiredView(source, R.id.collect_right_line, "field 'collect_right_line'");
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.left_comment, "field 'left_comment' and method 'onViewClicked'");
        target.left_comment = Utils.castView(view, R.id.left_comment, "field 'left_comment'", TextView.class);
        viewLeftComment = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the first
        // one has been handled, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven views call the same method, which must tell them apart by the clicked
                // view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
        target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", ImageView.class);
        viewCommentImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onViewClicked'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        viewLikeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
        target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        viewImgCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
        target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
        viewImgCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no field on the activity: only its click listener is bound, so unbind()
        // only detaches it.
        view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onViewClicked'");
        viewImgRightShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'onViewClicked'");
        target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
        viewTvSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field first makes a repeated unbind() throw
        // rather than run twice.
        ActivitesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, in a different order but covering the same set,
        // so the activity keeps no views after unbinding.
        target.commentTv = null;
        target.likeTv = null;
        target.toorbar_back_lay = null;
        target.callLayout = null;
        target.collectLayout = null;
        target.commentLayout = null;
        target.likeLayout = null;
        target.imgCall = null;
        target.collect_right_line = null;
        target.imgCollect = null;
        target.commentImg = null;
        target.likeImg = null;
        target.tv_sign_up = null;
        target.bottom_layout = null;
        target.errorIv = null;
        target.view_error_tv = null;
        target.layoutError = null;
        target.frameLayout = null;
        target.left_comment = null;
        target.loadingView = null;

        // The anonymous listeners hold the activity, so they are detached before the view
        // references are dropped.
        viewLeftComment.setOnClickListener(null);
        viewLeftComment = null;

        viewCommentImg.setOnClickListener(null);
        viewCommentImg = null;

        viewLikeImg.setOnClickListener(null);
        viewLikeImg = null;

        viewImgCollect.setOnClickListener(null);
        viewImgCollect = null;

        viewImgCall.setOnClickListener(null);
        viewImgCall = null;

        viewImgRightShare.setOnClickListener(null);
        viewImgRightShare = null;

        viewTvSignUp.setOnClickListener(null);
        viewTvSignUp = null;
    }
}
