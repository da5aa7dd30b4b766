// Stand-in for MobSDK (com.mob, not served): its Application base class, a plain android.app.Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
