/*
 * Receives the result of one praise request. A failure logs the message and shows a generic
 * failure toast without lowering the count. A non-blank success body is handed to the adapter's
 * PraiseListener, and a blank one is only logged.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import com.founder.common.util.ToastUtil;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.util.StringUtils;

final class PraiseRequestCallback implements RequestCallback<String> {
  final PraiseClickListener clickListener;
  
  PraiseRequestCallback(PraiseClickListener praiseclick) {
    clickListener = praiseclick;
  }
  
  @Override
  public void onFail(String result) {
    Logger.d("AAA", "prise-onFail-0:" + result);
    ToastUtil.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
  }
  
  @Override
  public void onStart() {}
  
  @Override
  public void onSuccess(String result) {
    Logger.d("AAA", "prise-onSuccess:" + result);
    if (!StringUtils.isBlank(result))
      clickListener.adapter.listener.priaseResult(result); 
  }
}
