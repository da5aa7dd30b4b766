/*
 * Connects an AskBarPlusQuestionDetailActivity to its views. The constructor finds each required
 * view by id in source, casts it to its declared widget type and assigns it to an activity field.
 * unbind nulls the same twelve fields once, and no listeners are set here.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class AskBarPlusQuestionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null once unbind has run.
     */
    private AskBarPlusQuestionDetailActivity target;

    public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target, View source) {
        this.target = target;

        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", ImageView.class);
        target.tvAskbarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.lldetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'lldetailBack'", LinearLayout.class);
        // Bound as TextView, so the layout may place any TextView subclass under this id.
        target.edtAskbarPlusInputComment = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'", TextView.class);
        target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
        target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
        // The loading indicator is taken from the id pro_newslist into the field
        // avLoadingIndicatorView.
        target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
        target.lvAskbarQuestionComment = Utils.findRequiredViewAsType(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'", ListViewOfNews.class);
        // Requires the custom TypefaceTextViewInCircle type; a plain TextView under this id would
        // fail the cast at construction.
        target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TypefaceTextViewInCircle.class);
        target.llAskbarPlusDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'", LinearLayout.class);
        target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AskBarPlusQuestionDetailActivity target = this.target;
        // Repeat calls throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskbarPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtAskbarPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvAskbarQuestionComment = null;
        target.edtAskbarPlusInputAsk = null;
        target.llAskbarPlusDetailBottom = null;
        target.contentBotom = null;
    }
}
