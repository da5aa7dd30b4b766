/*
 * Shows the sign-in dialog and listens on the default EventBus for sign-in results. A success
 * event with a user closes the screen. A failure event with a message shows it as a long toast and
 * leaves the dialog open for another try. A fragment lifecycle callback ties the screen's life to
 * the dialog's.
 */
package dskb.cn.dskbandroidphone.layout;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.widget.Toast;

import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInSuccessEvent;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sign-in screen: it shows the sign-in dialog and closes once the sign-in succeeds or the dialog
 * is closed. The screen that opened it receives the signed-in user through AuthSignInSuccessEvent.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the activity subscribed for its
        // whole life, and keeps the bus from holding it once it is gone.
        EventBus.getDefault().register(this);

        // Passing false limits the callback to fragments held directly by this manager, not
        // fragments nested inside them.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // A closed dialog closes the screen; a recreated screen brings its dialog back.
                if (f instanceof SignInDialogFragment && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);

        // On recreation the fragment manager restores the dialog under the "signin" tag, so
        // showing it again would stack a second one.
        if (savedInstanceState == null) {
            new SignInDialogFragment().show(getSupportFragmentManager(), "signin");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(AuthSignInSuccessEvent event) {
        // Events without a user are ignored and the screen stays open.
        if (event != null && event.getUser() != null) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(AuthSignInFailureEvent event) {
        // A failure without a message shows nothing; the screen stays open either way.
        if (event != null && event.getError() != null) {
            Toast.makeText(this, event.getError(), Toast.LENGTH_LONG).show();
        }
    }
}
