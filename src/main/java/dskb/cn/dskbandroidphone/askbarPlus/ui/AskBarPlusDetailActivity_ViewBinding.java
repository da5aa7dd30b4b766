/*
 * Connects an AskBarPlusDetailActivity to its views. The constructor finds each required view in
 * source by id, casts it to the expected widget type and assigns it to an activity field, and
 * unbind later sets each of those fields back to null. No listeners are attached here, so any
 * click handling on these views has to be set up by the activity itself. The activity can rely on
 * these fields only between the constructor and the unbind call.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.widget.RippleView;

public class AskBarPlusDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null, and that null is how a repeat unbind is
     * detected.
     */
    private AskBarPlusDetailActivity target;

    /**
     * Every lookup is required, so a layout without one of these ids fails here at construction
     * instead of leaving a null field; the quoted field name goes into that failure's message.
     */
    public AskBarPlusDetailActivity_ViewBinding(AskBarPlusDetailActivity target, View source) {
        this.target = target;

        target.askbarPlusToolbar = Utils.findRequiredViewAsType(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'", Toolbar.class);
        target.appbarLayoutAskbarPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'", AppBarLayout.class);
        target.collapsingAskbarPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'", CollapsingToolbarLayout.class);
        target.rlAskBarPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'", RelativeLayout.class);
        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", SelfadaptionImageView.class);
        target.tvAskBarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'", TextView.class);
        target.tvAskbarPlusToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'", TextView.class);
        target.roungImgAskbarPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'", CircleImageView.class);
        target.imgAskbarPlusDetailToobarTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'", ImageView.class);
        // The field is named lvAskbarPlus1uestionList while the view id is
        // lv_askbar_plus_question_list; the id decides which view is bound, so the field name must
        // stay exactly as the activity declares it.
        target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);
        target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'", TextView.class);
        target.tvAskbarPlusIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'", TextView.class);
        target.rvAskbarPlusIsFollow = Utils.findRequiredViewAsType(source, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'", RippleView.class);
        target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TextView.class);
        // These two are found without a type cast and stored as plain View, so any View subclass
        // in the layout satisfies them.
        target.llDetailBack = Utils.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
        target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    }

    @Override
    public void unbind() {
        AskBarPlusDetailActivity target = this.target;
        // Throws IllegalStateException on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field assigned in the constructor, so the activity keeps no references to
        // these views after unbind.
        target.askbarPlusToolbar = null;
        target.appbarLayoutAskbarPlus = null;
        target.collapsingAskbarPlus = null;
        target.rlAskBarPlusTopInfo = null;
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskBarPlusTitle = null;
        target.tvAskbarPlusToolbarTitle = null;
        target.roungImgAskbarPlusPhoto = null;
        target.imgAskbarPlusDetailToobarTopImg = null;
        target.lvAskbarPlus1uestionList = null;
        target.tvAskbarPlusFollowNum = null;
        target.tvAskbarPlusIsFollow = null;
        target.rvAskbarPlusIsFollow = null;
        target.edtAskbarPlusInputAsk = null;
        target.llDetailBack = null;
        target.imgBtnDetailShare = null;
    }
}
