// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): LuaMsgListener, for messages from a case's script.
package com.baidu.ar.lua;

import java.util.HashMap;
import java.util.List;

public interface LuaMsgListener {
    List<String> getMsgKeyListened();

    void onLuaMessage(HashMap<String, Object> message);
}
