/*
 * Two callbacks, one for each direction a network change can take.
 */
package dskb.cn.dskbandroidphone.network;

import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * Told by NetStateReceiver when the device's network comes up (with its type) or goes down.
 */
public interface NetStateListener {

    /**
     * NetStateReceiver never passes NetType.NONE here. That case goes to onDisConnect.
     */
    void onConnected(NetworkUtils.NetType type);

    void onDisConnect();
}
