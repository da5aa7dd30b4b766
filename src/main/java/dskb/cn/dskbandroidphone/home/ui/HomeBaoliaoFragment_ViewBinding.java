package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.MarQueeTextView;
import dskb.cn.dskbandroidphone.widget.MyGridView;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class HomeBaoliaoFragment_ViewBinding implements Unbinder {
  private HomeBaoliaoFragment target;

  public HomeBaoliaoFragment_ViewBinding(HomeBaoliaoFragment target, View source) {
    this.target = target;

    target.tvBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_baoliaoTitle, "field 'tvBaoliaoTitle'", ImageView.class);
    target.tvBaoliao1 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao1, "field 'tvBaoliao1'", ImageView.class);
    target.tvBaoliao2 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao2, "field 'tvBaoliao2'", TypefaceTextView.class);
    target.tvBaoliao3 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao3, "field 'tvBaoliao3'", ImageView.class);
    target.tvBaoliao4 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao4, "field 'tvBaoliao4'", ImageView.class);
    target.tvBaoliao5 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao5, "field 'tvBaoliao5'", ImageView.class);
    target.etBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.et_baoliao_title, "field 'etBaoliaoTitle'", EditText.class);
    target.etBaoliaoContent = Utils.findRequiredViewAsType(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'", EditText.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
    target.etBaoliaoName = Utils.findRequiredViewAsType(source, R.id.et_baoliao_name, "field 'etBaoliaoName'", TypefaceEditText.class);
    target.etBaoliaoPhone = Utils.findRequiredViewAsType(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'", TypefaceEditText.class);
    target.ivBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'", ImageView.class);
    target.tvBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'", MarQueeTextView.class);
    target.llBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'", LinearLayout.class);
    target.grideviewImagesBl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'", MyGridView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TypefaceTextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.btnCommitBl = Utils.findRequiredViewAsType(source, R.id.btn_commit_bl, "field 'btnCommitBl'", TypefaceButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MaterialProgressBar.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.baoliao_layout = Utils.findRequiredViewAsType(source, R.id.baoliao_layout, "field 'baoliao_layout'", LinearLayout.class);
    target.rgTopTypeBl = Utils.findRequiredViewAsType(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'", RadioGroup.class);
    target.radioBtn01Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'", RadioButton.class);
    target.radioBtn02Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'", RadioButton.class);
    target.radioBtn03Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HomeBaoliaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaoliaoTitle = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
    target.etBaoliaoTitle = null;
    target.etBaoliaoContent = null;
    target.gridRecycler = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.llBaoLiaoMarquee = null;
    target.grideviewImagesBl = null;
    target.tvAgreement = null;
    target.cbAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.baoliao_layout = null;
    target.rgTopTypeBl = null;
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
  }
}
