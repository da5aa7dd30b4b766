// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): ContentCloud, the case server, which is out of reach.
package com.baidu.ar.content;

import android.content.Context;

public class ContentCloud {

    public ContentCloud(Context context) {
    }
}
