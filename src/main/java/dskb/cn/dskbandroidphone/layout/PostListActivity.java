package dskb.cn.dskbandroidphone.layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.y;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;

public abstract class PostListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newspost_app_bar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().a(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().a()
                    .a(R.id.frameLayout, getPostFragment())
                    .c();
        }
    }

    protected abstract Fragment getPostFragment();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                y.a(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
