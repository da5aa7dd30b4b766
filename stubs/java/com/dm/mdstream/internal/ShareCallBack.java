// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): ShareCallBack.
package com.dm.mdstream.internal;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.ActivityContext;

public interface ShareCallBack {
    void onShare(ActivityContext context, ShareInfo share);
}
