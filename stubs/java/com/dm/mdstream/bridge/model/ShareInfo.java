// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): ShareInfo, what a feed page asks to share.
package com.dm.mdstream.bridge.model;

public class ShareInfo {
    public String sChannel;
    public String shareTitle;
    public String shareImageUrl;
    public String shareWebUrl;
}
