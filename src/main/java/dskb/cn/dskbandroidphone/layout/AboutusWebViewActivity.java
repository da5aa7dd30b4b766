/*
 * Loads the page given in the launching intent's "url" extra into a WebView below the screen's
 * toolbar, and closes the screen when the toolbar's up arrow is tapped.
 */
package dskb.cn.dskbandroidphone.layout;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;

/**
 * Shows the page named by the "url" extra, the bundled about page, with an up button.
 */
public class AboutusWebViewActivity extends BaseActivity {
    @BindView(R.id.shareable_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareable_webview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.shareable_webview_toolbar);
        // The toolbar must be installed as the action bar first, so that getSupportActionBar() on
        // the next line returns this toolbar's bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must follow setContentView, since it looks up views in the inflated layout;
        // webView stays null until then.
        ButterKnife.bind(this);

        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the up arrow; finishing returns to the
        // screen below, and other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
