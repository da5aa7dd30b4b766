// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): AliListPlayer, a player over a list of addresses, moving between them by id.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

import java.util.HashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {

    private final Map<String, String> urls = new HashMap<>();

    AliListPlayer() {
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    /** Makes the entry with this id current and prepares it. */
    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) {
            return false;
        }
        stop();
        UrlSource source = new UrlSource();
        source.setUri(url);
        setDataSource(source);
        prepare();
        return true;
    }

    /** Nothing is decoded, so nothing is loaded ahead. */
    public void setPreloadCount(int count) {
    }
}
