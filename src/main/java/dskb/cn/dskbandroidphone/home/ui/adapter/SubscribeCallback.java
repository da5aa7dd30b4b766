/*
 * Handles the server reply to a subscribe or unsubscribe request started by
 * SubscribeClickListener, which creates this callback and passes itself in. The reply is parsed
 * into a FolSubscribeBean. For each column result that succeeded, the callback restyles the
 * clicked item's button according to the reply type, updates the subscribed flag in the listener's
 * subs list, shows the server message and posts two EventBus events. A failed result only shows a
 * toast. All view and list access goes through the listener's adapter, holder and subs fields.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

class SubscribeCallback implements RequestCallback<String> {
    final SubscribeClickListener clickListener;
    /**
     * The type that was sent in the request: "0" when the item was already subscribed and "1"
     * otherwise. It is forwarded unchanged in the StringBoolEvent.
     */
    final String type;

    SubscribeCallback(SubscribeClickListener clickListener, String type) {
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public void onFail(String result) {

    }

    @Override
    public void onSuccess(String result) {
        // A null or empty reply is ignored, so the button keeps its current look.
        if(!StringUtils.isEmpty(result)){
            FolSubscribeBean folSubscribeBean= FolSubscribeBean.objectFromData(result);
            if(folSubscribeBean!=null&&folSubscribeBean.getCids()!=null){
                // The same index i picks the result from cids and the entry in subs to flag, so
                // the two lists are walked in step.
                for (int i = 0; i <folSubscribeBean.getCids().size() ; i++) {
                    if (folSubscribeBean.getCids().get(i).isSuccess()){
                        // Reply type "0" gives the not-subscribed look: sub_jdy text with a 1dp
                        // theme-coloured border. Any other type gives the subscribed look in grey.
                        if (folSubscribeBean.getType().equals("0")){
                            //未订阅
                            clickListener.holder.subColItemDyIv.setText(clickListener.adapter.context.getResources().getString(R.string.sub_jdy));
                            clickListener.holder.subColItemDyIv.setTextColor(clickListener.adapter.themeColor);
                            // The existing background is cast to GradientDrawable, so the button's
                            // background must be that type. Its stroke is changed in place and
                            // then set back on the view.
                            GradientDrawable normalBackground = (GradientDrawable) clickListener.holder.subColItemDyIv.getBackground();
                            normalBackground.setStroke(DensityUtils.dp2px(clickListener.adapter.context, 1.0f), clickListener.adapter.themeColor);
                            clickListener.holder.subColItemDyIv.setBackgroundDrawable(normalBackground);
                            ((RecSubColumn.RecSubsBean) clickListener.subs.get(i)).setIsSubscribed(false);
                        }else {
                            //已订阅
                            clickListener.holder.subColItemDyIv.setText(clickListener.adapter.context.getResources().getString(R.string.sub_ydy));
                            clickListener.holder.subColItemDyIv.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable normalBackground = (GradientDrawable) clickListener.holder.subColItemDyIv.getBackground();
                            normalBackground.setStroke(DensityUtils.dp2px(clickListener.adapter.context, 1.0f), clickListener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            clickListener.holder.subColItemDyIv.setBackgroundDrawable(normalBackground);
                            ((RecSubColumn.RecSubsBean) clickListener.subs.get(i)).setIsSubscribed(true);
                        }
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), folSubscribeBean.getCids().get(i).getMsg() + "");
                        EventBus.getDefault().post(new EventMessages.StringBoolEvent(type, true ));
                        // This event carries the column id and the reply type, so other screens
                        // can update that column's state.
                        EventBus.getDefault().post(new EventMessages.BoolStringsEvent(true, folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
                    }else {
                        // A failed result falls back to fixed text when the server message is
                        // empty. The subs flag and the button stay unchanged.
                        ToastUtil.show(clickListener.adapter.context,  !StringUtils.isEmpty(folSubscribeBean.getCids().get(i).getMsg()) ? folSubscribeBean.getCids().get(i).getMsg() : "订阅失败");
                    }
                }
            }
        }

    }

    @Override
    public void onStart() {

    }
}
