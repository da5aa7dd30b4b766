// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): StreamFragment, an empty page, since no feed is fetched.
package com.dm.mdstream.ui;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;

public class StreamFragment extends Fragment {

    private final ShareInfo shareInfo = new ShareInfo();

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
