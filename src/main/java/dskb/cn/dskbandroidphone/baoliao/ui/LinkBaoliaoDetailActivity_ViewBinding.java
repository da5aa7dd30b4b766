/*
 * Connects LinkBaoliaoDetailActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields and routes twelve clickable views to the activity's single
 * onClick; unbind undoes all of this. The clickable views are also kept in this object's own
 * fields, because unbind needs them to remove the listeners, including views the activity never
 * stores. unbind clears target first and throws on a second call, so a binding can be unbound only
 * once. Every listener is a DebouncingOnClickListener, which passes one click and ignores further
 * clicks until the main thread has reset it.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.wang.avi.AVLoadingIndicatorView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * Binds the views of LinkBaoliaoDetailActivity by id, as Butter Knife's generated binders do, and wires its.
 * click handlers. Every lookup is required: a missing id or a view of another type throws.
 */
public class LinkBaoliaoDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; null means the binding is already cleared.
     */
    private LinkBaoliaoDetailActivity target;
    /**
     * Each of these fields holds one clickable view so that unbind can detach its listener; they
     * are set in the constructor and cleared at the end of unbind in the same order.
     */
    private View view2131297370;
    private View view2131297553;
    private View view2131297110;
    private View view2131297106;
    private View view2131297107;
    private View view2131297104;
    private View view2131297105;
    private View view2131297124;
    private View view2131297125;
    private View view2131299144;
    private View view2131297057;
    private View view2131299145;

    /**
     * All plain field lookups run before any listener is attached, so a missing id among them
     * fails before a single click handler exists.
     */
    public LinkBaoliaoDetailActivity_ViewBinding(final LinkBaoliaoDetailActivity target, View source) {
        this.target = target;
        View view;
        target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
        target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
        target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
        target.commontBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
        target.imgBtnCommontViewer = Utils.findRequiredViewAsType(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
        target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
        target.collectBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
        target.collectCancleBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
        target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
        target.praiseBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
        target.praiseCancleBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
        target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
        // shareBtn and backBtn are looked up again below to attach listeners, so these two views
        // carry both a field and a click handler.
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_article_webview_error, "field 'errorIv'", ImageView.class);
        // The id pb_web_progress_bar must hold an AVLoadingIndicatorView for this cast to pass.
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        target.iconVoice = Utils.findRequiredViewAsType(source, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
        target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
        target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
        target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
        // This is the only binding kept as a plain View, so any view type is accepted for this id.
        target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
        target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
        target.comment_publish_layout = Utils.findRequiredViewAsType(source, R.id.comment_publish_layout, "field 'comment_publish_layout'", LinearLayout.class);
        target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
        target.praise_layout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praise_layout'", LinearLayout.class);
        target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
        // layout_error is the one view that is stored as a field and given a listener from a
        // single lookup; the description names both uses so that a failure message points at
        // either.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // A separate copy is kept because unbind nulls layoutError on the activity before it
        // removes the listeners.
        view2131297370 = view;
        // All twelve listeners forward to the same target.onClick, so the activity tells the views
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This finds the same view already bound to backBtn and only adds the listener.
        view = Utils.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
        view2131297553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the same view as shareBtn; only the listener is new.
        view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "method 'onClick'");
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Collect and cancel-collect are separate views with separate listeners, and onClick can
        // tell them apart only by id.
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "method 'onClick'");
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "method 'onClick'");
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The publish and viewer buttons of the comment bar each forward to onClick as well.
        view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "method 'onClick'");
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Praise and cancel-praise follow the same pattern as the collect pair.
        view = Utils.findRequiredView(source, R.id.img_detail_praise, "method 'onClick'");
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "method 'onClick'");
        view2131297125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // voice_layout_controller has no field on the activity, so this object holds the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view2131299144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // icon_iv_voice is also stored as iconVoice above; this adds its listener.
        view = Utils.findRequiredView(source, R.id.icon_iv_voice, "method 'onClick'");
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The play-pause controller, like voice_layout_controller, is reachable only through the
        // field kept here.
        view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view2131299145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is nulled, so the rest of the method can
        // still clear the activity's fields, and a second call finds null and throws.
        LinkBaoliaoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's references are dropped so that it no longer holds these views after
        // unbinding.
        target.voiceArticleTitle = null;
        target.voiceBtnPlayPause = null;
        target.mLayoutNewDetal = null;
        target.layoutBottom = null;
        target.commontBtn = null;
        target.imgBtnCommontViewer = null;
        target.commentNumTV = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.layoutPraise = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.shareBtn = null;
        // layoutError is cleared here as a plain field; it needs no separate handling because its
        // listener is removed through the view kept in this object.
        target.layoutError = null;
        target.backBtn = null;
        target.errorIv = null;
        target.nfProgressBar = null;
        target.iconVoice = null;
        target.layoutVoice = null;
        target.audioProgressBar = null;
        target.fullVieoLayout = null;
        target.vLinkAndAdvDetailContent = null;
        target.share_parent_layout = null;
        target.comment_publish_layout = null;
        target.content_botom = null;
        target.praise_layout = null;
        target.collect_parent_layout = null;

        // Listeners are removed before the references are dropped; the views stay in the layout
        // but stop calling the activity.
        view2131297370.setOnClickListener(null);
        view2131297370 = null;

        view2131297553.setOnClickListener(null);
        view2131297553 = null;

        view2131297110.setOnClickListener(null);
        view2131297110 = null;

        view2131297106.setOnClickListener(null);
        view2131297106 = null;

        view2131297107.setOnClickListener(null);
        view2131297107 = null;

        view2131297104.setOnClickListener(null);
        view2131297104 = null;

        view2131297105.setOnClickListener(null);
        view2131297105 = null;

        view2131297124.setOnClickListener(null);
        view2131297124 = null;

        view2131297125.setOnClickListener(null);
        view2131297125 = null;

        // The two controller views are detached too, even though the activity never held them.
        view2131299144.setOnClickListener(null);
        view2131299144 = null;

        view2131297057.setOnClickListener(null);
        view2131297057 = null;

        // After this step the binding holds no views and no target.
        view2131299145.setOnClickListener(null);
        view2131299145 = null;
    }
}
