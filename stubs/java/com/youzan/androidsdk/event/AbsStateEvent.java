// Stand-in for the Youzan shop SDK (com.youzan, not served): AbsStateEvent, raised when a shop page's state is synced.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {
    public abstract void call(Context context);
}
