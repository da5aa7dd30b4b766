// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): ActivityContext, the feed page that asks to share.
package com.dm.mdstream.ui;

public class ActivityContext {
}
