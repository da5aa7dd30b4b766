// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): DefinedLuaListener, for requests from a case's script.
package com.baidu.ar;

import java.util.HashMap;

public interface DefinedLuaListener {
    void onRequireSwitchCamera(int camera);

    void onOpenUrl(String url, int openType, HashMap<String, Object> params);
}
