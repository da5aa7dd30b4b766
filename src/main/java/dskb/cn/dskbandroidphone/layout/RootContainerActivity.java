/*
 * Hosts a bottom navigation bar and one content container, and serves as the RootContainerView of
 * a presenter. Taps on the bar ask the presenter to load a section. The presenter answers through
 * the on...Success callbacks, and each callback swaps a new fragment into the container. The
 * newspaper callback carries the URL that its BaseWebViewFragment loads. The presenter is created
 * before the listener can fire and before the first load, and it is told when the activity is
 * destroyed.
 */
package dskb.cn.dskbandroidphone.layout;

import android.os.Bundle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.layout.base.BaseWebViewFragment;
import dskb.cn.dskbandroidphone.presenter.RootContainerPresenter;
import dskb.cn.dskbandroidphone.presenter.RootContainerPresenterImpl;
import dskb.cn.dskbandroidphone.view.RootContainerView;

/**
 * Main screen after the splash: the bottom navigation switches the content between the news
 * pager, the newspaper page and the preferences. It opens on the news.
 */
public class RootContainerActivity extends BaseActivity implements RootContainerView {
    private RootContainerPresenter rootContainerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_container);

        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        rootContainerPresenter = new RootContainerPresenterImpl(this);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.nav_hznews) {
                            rootContainerPresenter.loadHZNews();
                        } else if (id == R.id.nav_newspaper) {
                            rootContainerPresenter.loadNewspaper();
                        } else if (id == R.id.nav_preferences) {
                            rootContainerPresenter.loadPreferences();
                        }
                        // Returning true marks the tapped item as selected, even for an id that
                        // none of the branches handles.
                        return true;
                    }
                });

        // After recreation the fragment manager restores the content shown last.
        if (savedInstanceState == null) {
            rootContainerPresenter.loadHZNews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown, so it should not call back
        // into the view after this point.
        rootContainerPresenter.onDestroy();
    }

    @Override
    public void onLoadNewspaperSuccess(String url) {
        // The toolbar title comes from resources, and the URL comes from the presenter.
        showContent(BaseWebViewFragment.newInstance(url, getString(R.string.title_newspaper)));
    }

    @Override
    public void onLoadHZNewswSuccess() {
        showContent(new HZNewsPagerFragment());
    }

    @Override
    public void onLoadPreferencesSuccess() {
        showContent(new HZNewsPreferencesContainerFragment());
    }

    /**
     * replace removes whatever fragment the container holds and adds the given one. Because every
     * callback builds a new fragment, a section does not keep its state when the user switches
     * away and back. commit() schedules the change rather than running it at once.
     */
    private void showContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
