// Stand-in for the Youzan shop SDK (com.youzan, not served): AbsChooserEvent, raised when a shop page wants a file chosen.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
