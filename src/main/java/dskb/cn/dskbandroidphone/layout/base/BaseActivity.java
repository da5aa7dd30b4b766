/*
 * Base for the app's activities that reports lifecycle events to analytics: Countly on start and
 * stop, and Umeng MobclickAgent on resume and pause, each call paired with its counterpart.
 */
package dskb.cn.dskbandroidphone.layout.base;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseActivity extends AppCompatActivity {
    // firebase analytics
    protected FirebaseAnalytics mFirebaseAnalytics;

    public BaseActivity() {
    }

    @Override
    protected void onStart() {
        super.onStart();

        ly.count.android.sdk.Countly.sharedInstance().onStart(this);

        // Fetched on each start, so mFirebaseAnalytics is null until the first onStart.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ly.count.android.sdk.Countly.sharedInstance().onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
