/*
 * Connects views in a fragment's layout to the fragment's fields: the constructor looks each id up
 * under the given root and writes the result straight into the target, and unbind later writes
 * null into the same fields. The two methods must stay in step, so a field added to one needs
 * adding to the other. The binding holds the target only between construction and unbind.
 */
package dskb.cn.dskbandroidphone.topicPlus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

/**
 * Binds the views of the discussion detail screen. Every id is required, so a missing view or a
 * view of another type fails during setup rather than leaving a null field.
 */
public class TopicDiscussDetailFragment_ViewBinding implements Unbinder {
    private TopicDiscussDetailFragment target;

    /**
     * source is the root searched for every id; the strings passed along name the field and appear
     * in the error raised when an id is absent or its view has the wrong class.
     */
    public TopicDiscussDetailFragment_ViewBinding(TopicDiscussDetailFragment target, View source) {
        this.target = target;
        // Each lookup casts to the class given, so the fragment's field must be declared as that
        // class or a supertype of it.
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
        target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
        target.imgTopicDiscussDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'", ImageView.class);
        target.imgTopicDiscussDetailTopImgBg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'", ImageView.class);
        target.tvTopicDicussDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'", TextView.class);
        // The content list must be a ListViewOfNews in the layout; a plain ListView under this id
        // fails the type check.
        target.lvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'", ListViewOfNews.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.llTopicDetailBack = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'", LinearLayout.class);
        // These two input fields are bound as plain TextView here, while the topic detail screen
        // binds the same ids as TypefaceTextViewInCircle.
        target.edtTopicInputTopic = Utils.findRequiredViewAsType(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TextView.class);
        target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TextView.class);
        target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
        target.ll_topic_detail_bottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_bottom, "field 'll_topic_detail_bottom'", LinearLayout.class);
        // Bound without a type check, so the field holds it as a plain View.
        target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    }

    /**
     * Expected once per binding, when the fragment's view goes away; afterwards all of the
     * fragment's view fields read null.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the binding's own reference
        // is dropped.
        TopicDiscussDetailFragment boundTarget = this.target;
        // Calling unbind twice throws. The target is dropped first so that this check stays
        // accurate.
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing every view field lets the fragment outlive its layout without holding on to
            // its views; a field left out here would keep its view referenced.
            boundTarget.video_layout = null;
            boundTarget.topicToolbar = null;
            boundTarget.appbarLayoutTopic = null;
            boundTarget.imgTopicDiscussDetailTopImg = null;
            boundTarget.imgTopicDiscussDetailTopImgBg = null;
            boundTarget.tvTopicDicussDetailTitle = null;
            boundTarget.lvTopicDiscussContent = null;
            boundTarget.avloadingprogressbar = null;
            boundTarget.llTopicDetailBack = null;
            boundTarget.edtTopicInputTopic = null;
            boundTarget.edtTopicDiscussInputComment = null;
            boundTarget.llBtnDetailShare = null;
            boundTarget.ll_topic_detail_bottom = null;
            boundTarget.imgBtnDetailShare = null;
        }
    }
}
