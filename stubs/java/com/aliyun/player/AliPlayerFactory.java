// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): AliPlayerFactory, which makes the stand-in players.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer();
    }

    /**
     * Returns a fixed string, where the real SDK returns its version number.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
