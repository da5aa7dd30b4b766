// Stand-in for the Youzan shop SDK (com.youzan, not served): AbsAuthEvent, raised when a shop page needs the user signed in.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
