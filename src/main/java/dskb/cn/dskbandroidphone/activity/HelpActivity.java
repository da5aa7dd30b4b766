/*
 * A one-button help page that opens HomeActivity with this page's intent extras, and keeps a weak
 * static handle to itself so another screen can finish it through finishHelpActivity().
 */
package dskb.cn.dskbandroidphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;

import java.lang.ref.WeakReference;

/**
 * The help page shown once before the first home screen (when R.bool.use_help is on). Its button
 * opens the home screen with the splash screen's extras; the home screen closes this page once it
 * shows.
 */
public class HelpActivity extends Activity {

    /**
     * Weak, so the static field never keeps a destroyed activity alive; it points at the most
     * recently created instance.
     */
    private static WeakReference<HelpActivity> instanceRef;

    /**
     * Does nothing when no instance was created or the instance has been collected.
     */
    public static void finishHelpActivity() {
        if (instanceRef != null && instanceRef.get() != null) {
            instanceRef.get().finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so the handle is valid as soon as onCreate runs.
        instanceRef = new WeakReference<>(this);
        setContentView(R.layout.activity_help);
        findViewById(R.id.btn_help_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpActivity.this, HomeActivity.class);
                // The extras are forwarded only when there are some; without them HomeActivity
                // starts with a bare intent.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            }
        });
    }
}
