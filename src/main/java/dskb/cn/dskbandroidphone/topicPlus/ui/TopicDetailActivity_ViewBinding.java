/*
 * Binds the views of the topic detail layout onto fields of a TopicDetailActivity, and later
 * clears those fields again. The constructor looks up each view by id under the given root and
 * stores it directly in the activity's field. The activity's layout must therefore already contain
 * every listed id. unbind sets all the same fields back to null. The only state the binding keeps
 * is the activity reference, and that reference also decides whether unbind may still run, so it
 * can succeed only once per binding.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value afterwards means the bindings were
     * already cleared.
     */
    private TopicDetailActivity target;

    /**
     * Each lookup throws if the id is absent under source or if the view is not of the requested
     * class, and the quoted field description appears in the message. A layout edit that drops or
     * retypes any of these ids therefore fails as soon as the binding is constructed.
     */
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        this.target = target;
        target.imgTopicDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'", ImageView.class);
        target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
        target.llTopicDiscussTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'", LinearLayout.class);
        target.tvTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'", TextView.class);
        target.tvTopicDetailTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'", TextView.class);
        target.tvTopicIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'", TextView.class);
        // The field name and the id do not match here: rlyTopicBottom is filled from
        // collapsing_topic_rly. Renaming either side must keep this pairing.
        target.rlyTopicBottom = Utils.findRequiredViewAsType(source, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'", RelativeLayout.class);
        // These four views must be TypefaceTextViewInCircle, or a subclass of it, in the layout,
        // because the cast is checked against that class.
        target.tvTopicFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'", TypefaceTextViewInCircle.class);
        target.tvTopicStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'", TypefaceTextViewInCircle.class);
        target.tvTopicFollowCount2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count2, "field 'tvTopicFollowCount2'", TypefaceTextViewInCircle.class);
        target.tvTopicStartEndTime2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time2, "field 'tvTopicStartEndTime2'", TypefaceTextViewInCircle.class);
        target.imgTopicDetailToobarTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_toobar_top_img, "field 'imgTopicDetailToobarTopImg'", ImageView.class);
        target.tvTopicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_toolbar_title, "field 'tvTopicToolbarTitle'", TextView.class);
        target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
        target.collapsingTopic = Utils.findRequiredViewAsType(source, R.id.collapsing_topic, "field 'collapsingTopic'", CollapsingToolbarLayout.class);
        target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
        // lvTopicDiscussList is filled from the id swipe_target. The list in the layout must carry
        // that id and must be an XRecyclerView.
        target.lvTopicDiscussList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lvTopicDiscussList'", XRecyclerView.class);
        target.ll_topic_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'", LinearLayout.class);
        target.edtTopicInputTopic = Utils.findRequiredViewAsType(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TypefaceTextViewInCircle.class);
        target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TypefaceTextViewInCircle.class);
        // This lookup has no type argument, so imgBtnDetailShare accepts whatever View class the
        // layout places at this id.
        target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        target.error_bottom_back = Utils.findRequiredViewAsType(source, R.id.error_bottom_back, "field 'error_bottom_back'", LinearLayout.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.error_bottom_layout = Utils.findRequiredViewAsType(source, R.id.error_bottom_layout, "field 'error_bottom_layout'", RelativeLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared first. A second call then
        // finds null and throws instead of nulling the fields again.
        TopicDetailActivity boundTarget = this.target;
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Each field set in the constructor is nulled here, so the activity stops referring to
            // its views. A field added to the constructor but left out of this list would stay
            // referenced after unbind.
            boundTarget.imgTopicDetailTopImg = null;
            boundTarget.imgTopicDetailBackTopImg = null;
            boundTarget.llTopicDiscussTopInfo = null;
            boundTarget.tvTopicDetailTitle = null;
            boundTarget.tvTopicDetailTitleDes = null;
            boundTarget.tvTopicIsFollow = null;
            boundTarget.rlyTopicBottom = null;
            boundTarget.tvTopicFollowCount = null;
            boundTarget.tvTopicStartEndTime = null;
            boundTarget.tvTopicFollowCount2 = null;
            boundTarget.tvTopicStartEndTime2 = null;
            boundTarget.imgTopicDetailToobarTopImg = null;
            boundTarget.tvTopicToolbarTitle = null;
            boundTarget.topicToolbar = null;
            boundTarget.collapsingTopic = null;
            boundTarget.appbarLayoutTopic = null;
            boundTarget.lvTopicDiscussList = null;
            boundTarget.ll_topic_detail_back = null;
            boundTarget.edtTopicInputTopic = null;
            boundTarget.edtTopicDiscussInputComment = null;
            boundTarget.imgBtnDetailShare = null;
            boundTarget.error_bottom_back = null;
            boundTarget.layout_error = null;
            boundTarget.error_bottom_layout = null;
            boundTarget.view_error_tv = null;
        }
    }
}
