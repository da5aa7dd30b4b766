/*
 * Callback that delivers the data a WeChat mini program shared to an H5 page.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;

public interface WxActivityCallback {

    //返回从微信小程序分享到公众号H5的数据
    void getWxActivityData(HomeWxResponse homeWxResponse);
}
