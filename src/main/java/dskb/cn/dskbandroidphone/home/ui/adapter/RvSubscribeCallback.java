/*
 * Applies the server's subscribe reply to one recommended column row. For each successful cid it
 * restyles the row's subscribe text, flips the matching bean's subscribed flag, shows the server
 * message and posts two EventBus events. Failed cids only show their message. It reaches the
 * adapter, the holder and the bean list through the RvSubscribeClickListener that sent the
 * request, so it restyles the holder that was bound when the tap happened.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Handles the reply to the subscribe post sent by RvSubscribeClickListener. type is the "0" or "1"
 * value that was sent, and it is passed on in the events.
 */
class RvSubscribeCallback implements RequestCallback<String> {
    /**
     * Gives access to the row's holder, the adapter's context and theme color, and the recSubs
     * list updated by reply index.
     */
    final RvSubscribeClickListener listener;
    final String type;

    RvSubscribeCallback(RvSubscribeClickListener listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onSuccess(String data) {
        GradientDrawable bgColor;
        int i = 0;
        // An empty reply, a failed parse or a missing cid list leaves the button and the beans as
        // they are.
        if (!StringUtils.isEmpty(data)) {
            FolSubscribeBean objectFromData = FolSubscribeBean.objectFromData(data);
            if (objectFromData != null && objectFromData.getCids() != null) {
                i = 0;
                // The i-th cid in the reply updates the i-th entry of recSubs, so the reply order
                // must match that list.
                while (i < objectFromData.getCids().size()) {
                    if (objectFromData.getCids().get(i).isSuccess()) {
                        // A reply type of "0" means unsubscribed: the text returns to sub_jdy and
                        // takes the theme color. Any other type shows the subscribed look, in
                        // grey.
                        if (objectFromData.getType().equals("0")) {
                            this.listener.holder.subColItemDyIv.setText(this.listener.adapter.context.getResources().getString(R.string.sub_jdy));
                            this.listener.holder.subColItemDyIv.setTextColor(this.listener.adapter.themeColor);
                            // The background is cast to GradientDrawable and its stroke changed in
                            // place, so the button's layout must give it a shape background or the
                            // cast throws.
                            GradientDrawable bgColor2 = (GradientDrawable) this.listener.holder.subColItemDyIv.getBackground();
                            RvNewsAdapter rvNewsAdapter = this.listener.adapter;
                            // The stroke is 1 dp in pixels, for example 3 px at a screen density
                            // of 3.
                            bgColor2.setStroke(DensityUtils.dp2px(rvNewsAdapter.context, 1.0f), this.listener.adapter.themeColor);
                            this.listener.holder.subColItemDyIv.setBackgroundDrawable(bgColor2);
                            ((RecSubColumn.RecSubsBean) this.listener.recSubs.get(i)).setIsSubscribed(false);
                        } else {
                            this.listener.holder.subColItemDyIv.setText(this.listener.adapter.context.getResources().getString(R.string.sub_ydy));
                            this.listener.holder.subColItemDyIv.setTextColor(this.listener.adapter.context.getResources().getColor(R.color.text_color_999));
                            Resources resources = this.listener.adapter.context.getResources();
                            List list = this.listener.recSubs;
                            bgColor = (GradientDrawable) this.listener.holder.subColItemDyIv.getBackground();
                            // The grey subscribed look uses text_color_999 for the text and
                            // text_color_aaa for the 1 dp stroke.
                            bgColor.setStroke(DensityUtils.dp2px(this.listener.adapter.context, 1.0f), resources.getColor(R.color.text_color_aaa));
                            this.listener.holder.subColItemDyIv.setBackgroundDrawable(bgColor);
                            ((RecSubColumn.RecSubsBean) list.get(i)).setIsSubscribed(true);
                        }
                        // Because of the "" prefix, a null message shows as the text "null"
                        // instead of throwing.
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + objectFromData.getCids().get(i).getMsg());
                        // Each successful cid posts two events: one with the sent type, and one
                        // with the cid and the reply type.
                        EventBus.getDefault().post(new EventMessages.StringBoolEvent(this.type, true));
                        EventBus.getDefault().post(new EventMessages.BoolStringsEvent(true, objectFromData.getCids().get(i).getCid(), objectFromData.getType()));
                    } else {
                        // On a failed cid the bean flag and the button stay as they are, and the
                        // reply message is shown.
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + objectFromData.getCids().get(i).getMsg());
                    }
                    // When a reply lists several cids, the same button is restyled once for each
                    // success, so the last successful cid decides its final look.
                    i++;
                }
            }
        }
    }

    /**
     * onStart and onFail do nothing, so a failed request leaves the button unchanged.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFail(String s) {

    }
}
