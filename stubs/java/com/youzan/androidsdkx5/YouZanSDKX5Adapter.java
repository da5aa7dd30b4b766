// Stand-in for the Youzan shop SDK (com.youzan, not served): the adapter that runs the shop in the X5 web view.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
