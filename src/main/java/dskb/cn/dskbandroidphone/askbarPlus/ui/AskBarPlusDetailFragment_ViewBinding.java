/*
 * Connects an AskBarPlusDetailFragment to the views of its layout. The constructor finds each
 * required view in source by id, casts it to the expected widget type and stores it in a fragment
 * field, and unbind nulls all of those fields once. No click listeners are attached here, so
 * unbind has nothing to detach beyond the field references. The fragment may use these fields only
 * between the creation of this binding and the unbind call.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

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
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.widget.RippleView;

public class AskBarPlusDetailFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind resets it to null, which marks the binding as already used.
     */
    private AskBarPlusDetailFragment target;

    /**
     * Each lookup is required: if source lacks a listed id, or the view there has another type,
     * construction fails with a message naming the field instead of leaving a null field.
     */
    public AskBarPlusDetailFragment_ViewBinding(AskBarPlusDetailFragment target, View source) {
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
        // The XRecyclerView under lv_askbar_plus_question_list is stored in
        // lvAskbarPlusQuestionList.
        target.lvAskbarPlusQuestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlusQuestionList'", XRecyclerView.class);
        target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'", TextView.class);
        target.tvAskbarPlusIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'", TextView.class);
        target.rvAskbarPlusIsFollow = Utils.findRequiredViewAsType(source, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'", RippleView.class);
        target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TextView.class);
        // llDetailBack and imgBtnDetailShare are taken without a type cast, as plain View.
        target.llDetailBack = Utils.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
        // The field ll_topic_detail_bottom is filled from the view with id
        // ll_askbar_plus_detail_bottom; the id, not the field name, decides which view is bound,
        // so renaming either side must keep the two paired.
        target.ll_topic_detail_bottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom, "field 'll_topic_detail_bottom'", LinearLayout.class);
        target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    }

    @Override
    public void unbind() {
        AskBarPlusDetailFragment target = this.target;
        // A second call throws IllegalStateException instead of writing the nulls again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the seventeen fields set in the constructor is cleared here; a field added to
        // the constructor needs a matching line in this list.
        target.askbarPlusToolbar = null;
        target.appbarLayoutAskbarPlus = null;
        target.collapsingAskbarPlus = null;
        target.rlAskBarPlusTopInfo = null;
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskBarPlusTitle = null;
        target.tvAskbarPlusToolbarTitle = null;
        target.roungImgAskbarPlusPhoto = null;
        target.imgAskbarPlusDetailToobarTopImg = null;
        target.lvAskbarPlusQuestionList = null;
        target.tvAskbarPlusFollowNum = null;
        target.tvAskbarPlusIsFollow = null;
        target.rvAskbarPlusIsFollow = null;
        target.edtAskbarPlusInputAsk = null;
        target.llDetailBack = null;
        target.ll_topic_detail_bottom = null;
        target.imgBtnDetailShare = null;
    }
}
