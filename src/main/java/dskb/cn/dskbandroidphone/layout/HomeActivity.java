/*
 * Home screen that shows a headline slider, a weather line and a navigation drawer whose sign-in,
 * sign-up and sign-out items follow the current user. onCreate binds views, creates a
 * HomePresenter and a WeatherPresenter with this activity as their view, registers for push and
 * asks the home presenter to authenticate. Data loading starts in onAttachedToWindow and runs
 * again on each pull-to-refresh, with results coming back through the HomeView and WeatherView
 * callbacks. Sign-in and sign-up results arrive as EventBus events, registered in onResume and
 * unregistered in onPause. The user field is mirrored to Hawk under the key "user", which onResume
 * rereads each time.
 */
package dskb.cn.dskbandroidphone.layout;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.orhanobut.hawk.Hawk;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInSuccessEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignUpFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignUpSuccessEvent;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.model.entity.HeadlineListEntity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.model.entity.WeatherEntity;
import dskb.cn.dskbandroidphone.presenter.HomePresenter;
import dskb.cn.dskbandroidphone.presenter.HomePresenterImpl;
import dskb.cn.dskbandroidphone.presenter.WeatherPresenter;
import dskb.cn.dskbandroidphone.presenter.WeatherPresenterImpl;
import dskb.cn.dskbandroidphone.view.HomeView;
import dskb.cn.dskbandroidphone.view.WeatherView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity implements
    NavigationView.OnNavigationItemSelectedListener,
    ActivityCompat.OnRequestPermissionsResultCallback,
    BGARefreshLayout.BGARefreshLayoutDelegate,
    BaseSliderView.OnSliderClickListener,
    HomeView,
    WeatherView {
  /**
   * Both presenters are created in onCreate with this activity as their callback view and are
   * handed teardown in onDestroy.
   */
  HomePresenter homePresenter;
  WeatherPresenter weatherPresenter;
  private View headerView;
  /**
   * Posts currently shown in the slider, in the same order as the slides. Null until the first
   * successful headline load.
   */
  private List<PostEntity> headlines;
  @BindView(R.id.refresh_home) BGARefreshLayout mRefreshLayout;
  @BindView(R.id.slider_home) SliderLayout sliderLayout;
  @BindView(R.id.weather_home) TextView weatherTextView;
  @BindView(R.id.bottom_navigation) BottomNavigationView bottomNavigationView;
  /**
   * Current user. It may be null or an empty User when nobody is signed in, and is kept in step
   * with the Hawk entry "user".
   */
  private User user;
  /**
   * Dialog last opened from the drawer for sign-in or sign-up. The auth success handlers dismiss
   * it when it is set.
   */
  DialogFragment signFragment;
  @OnClick(R.id.layout_news) void startNewsActivity() {
    Intent intent = new Intent(this, NewsPostListActivity.class);
    // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top of the stack
    // instead of stacking a second copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  @OnClick(R.id.layout_live) void startLiveActivity() {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // The screen title and page address travel as the "title" and "url" extras.
    intent.putExtra("title", getResources().getString(R.string.title_livepost_list));
    intent.putExtra("url", "http://c.m.163.com/news/s/S1469522742806.html");
    startActivity(intent);
  }

  //动态权限检查
  protected String[] needPermissions = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
  };

  /**
   * Request code that lets onRequestPermissionsResult recognise answers to checkPermissions.
   */
  private static final int PERMISSON_REQUESTCODE = 0;
  /**
   * Set to false after the user denies a permission, so later onResume calls skip checkPermissions
   * for the rest of this activity's life.
   */
  private boolean isNeedCheck = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Binding must follow setContentView so the annotated fields and click handlers can find their
    // views. bottomNavigationView and mRefreshLayout are used below this point.
    ButterKnife.bind(this);

    homePresenter = new HomePresenterImpl(this);
    weatherPresenter = new WeatherPresenterImpl(this);
    // Falls back to a new User when nothing is stored, so user is not null for the getId() check
    // below.
    user = Hawk.get("user", new User());
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle =
        new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    drawer.addDrawerListener(toggle);
    // Makes the toolbar's drawer icon match the drawer's current open or closed state.
    toggle.syncState();

    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
    // The header is inflated without a parent and then attached with addHeaderView. The reference
    // is kept so updateNavigation can fill in its email and name views later.
    headerView = LayoutInflater.from(this).inflate(R.layout.nav_header_home, null);
    ImageView accountIcon = (ImageView) headerView.findViewById(R.id.imageView);
    accountIcon.setImageDrawable(
        new IconDrawable(this, IoniconsIcons.ion_android_person).sizeDp(48).color(Color.LTGRAY));

    navigationView.addHeaderView(headerView);
    navigationView.setNavigationItemSelectedListener(this);
    bottomNavigationView.setOnNavigationItemSelectedListener(
        new BottomNavigationView.OnNavigationItemSelectedListener() {
          @Override public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
            }
            return true;
          }
        });
    initRefreshLayout();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    }
    // A user with a positive id registers for push under their email as the account. Otherwise the
    // device registers without an account.
    if (user.getId() > 0) {
      XGPushManager.registerPush(getApplicationContext(), user.getEmail());
    } else {
      XGPushManager.registerPush(getApplicationContext());
    }

    XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
    XGPushManager.setDefaultNotificationBuilder(getApplicationContext(), builder);

    // On success the presenter calls onAuthenedSuccess, which stores the returned CSRF token on
    // the saved user.
    homePresenter.authenticated();
  }

  /**
   * Headlines and weather load once the window is attached, by which time the views bound in
   * onCreate exist.
   */
  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    fetchData();
  }

  @Override protected void onDestroy() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onDestroy();
    user = null;

    // Each presenter gets its own teardown call once the activity is destroyed.
    homePresenter.onDestroy();
    weatherPresenter.onDestroy();
  }

  /**
   * Events without a user are ignored. Otherwise the user becomes current and is saved to Hawk so
   * the next onResume reads the same user. The open dialog is closed and the drawer switches to
   * signed-in items.
   */
  @Subscribe public void onEvent(AuthSignInSuccessEvent event) {
    if (event != null && event.getUser() != null) {
      user = event.getUser();

      Hawk.put("user", user);
      if (signFragment != null) {
        signFragment.dismiss();
      }

      // Duration 0 is the value of Snackbar.LENGTH_LONG.
      Snackbar.make(mRefreshLayout, "登录成功。", 0).setAction("Action", null).show();
      updateNavigation(user);
    }
  }

  /**
   * Shows the error text carried by the event. Events without an error show nothing.
   */
  @Subscribe public void onEvent(AuthSignInFailureEvent event) {
    if (event != null && event.getError() != null) {
      Snackbar.make(mRefreshLayout, event.getError(), 0).setAction("Action", null).show();
    }
  }

  /**
   * Same steps as sign-in success: take the user, persist it, close the dialog, confirm, then
   * refresh the drawer.
   */
  @Subscribe public void onEvent(AuthSignUpSuccessEvent event) {
    if (event != null && event.getUser() != null) {
      user = event.getUser();

      Hawk.put("user", user);
      if (signFragment != null) {
        signFragment.dismiss();
      }

      Snackbar.make(mRefreshLayout, "注册成功。", 0).setAction("Action", null).show();
      updateNavigation(user);
    }
  }

  /**
   * Reports the sign-up error only when the event carries one.
   */
  @Subscribe public void onEvent(AuthSignUpFailureEvent event) {
    if (event != null && event.getError() != null) {
      Snackbar.make(mRefreshLayout, event.getError(), 0).setAction("Action", null).show();
    }
  }

  private void initRefreshLayout() {
    mRefreshLayout.setDelegate(this);
    // The false argument turns off the load-more footer, which matches
    // onBGARefreshLayoutBeginLoadingMore returning false.
    mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
  }

  private void fetchData() {

    // The two requests report back separately. A headline success or failure, or a weather
    // failure, ends the refresh spinner, but a weather success does not.
    homePresenter.loadHeadlines(2);
    weatherPresenter.loadWeather();
  }

  @Override public void onBackPressed() {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    // Back first closes an open drawer and only leaves the screen when the drawer is already
    // closed.
    if (drawer.isDrawerOpen(Gravity.START)) {
      drawer.closeDrawer(Gravity.START);
    } else {
      super.onBackPressed();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.home, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_epaper) {
      // The presenter answers through onLoadEpaperSuccess or onLoadEpaperFailure.
      homePresenter.loadEpaper();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @SuppressWarnings("StatementWithEmptyBody") @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    // Sign-in and sign-up dialogs are stored in signFragment so the auth event handlers can
    // dismiss them. Sign-out goes through the presenter and ends in onSignOutSuccess or
    // onSignOutFailure.
    if (id == R.id.nav_signin) {
      signFragment = new SignInDialogFragment();
      signFragment.show(getSupportFragmentManager(), "signin");
    } else if (id == R.id.nav_signup) {
      signFragment = new SignUpDialogFragment();
      signFragment.show(getSupportFragmentManager(), "signup");
    } else if (id == R.id.nav_signout) {
      homePresenter.signout();
    }

    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    // The drawer closes for every item. Returning false leaves the tapped item unhighlighted.
    drawer.closeDrawer(Gravity.START);
    return false;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putInt("test", 0);
    super.onSaveInstanceState(outState);
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override public void onSliderClick(BaseSliderView slider) {
    // The slider's current position indexes headlines, because slides were added in list order.
    // For example, the third slide showing maps to headlines.get(2).
    int position = sliderLayout.getCurrentPosition();
    PostEntity post = headlines.get(position);
    Intent intent = new Intent(this, NewsPostDetailActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("post", post);
    startActivity(intent);
  }

  @Override protected void onResume() {
    // Registration here is undone in onPause, so auth events only reach the activity while it is
    // in the foreground.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    // Hawk.get without a default can return null, which updateNavigation treats as signed out.
    user = Hawk.get("user");
    updateNavigation(user);
    super.onResume();
    if (isNeedCheck) {
      checkPermissions(needPermissions);
    }
    if (sliderLayout != null) {
      // Auto-cycling runs only while the activity is in the foreground and is stopped again in
      // onPause.
      sliderLayout.startAutoCycle();
    }
  }

  @Override protected void onPause() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onPause();
    if (sliderLayout != null) {
      sliderLayout.stopAutoCycle();
    }
  }

  /**
   * Pull-to-refresh reloads both headlines and weather.
   */
  @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    fetchData();
  }

  @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    // Returning false tells the layout there is nothing more to load.
    return false;
  }

  /**
   * A user counts as signed in only when it is non-null and its uid is non-null. Then the header
   * shows the email and name and only sign-out is visible. Otherwise the header texts are cleared
   * and sign-in and sign-up are shown, which also covers an empty User created as a fallback.
   */
  protected void updateNavigation(User user) {
    Menu navigationMenu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
    MenuItem signInItem = navigationMenu.findItem(R.id.nav_signin);
    MenuItem signOutItem = navigationMenu.findItem(R.id.nav_signout);
    MenuItem signUpItem = navigationMenu.findItem(R.id.nav_signup);
    if (user != null && user.getUid() != null) {
      TextView emailView = ((TextView) headerView.findViewById(R.id.email));
      emailView.setText(user.getEmail());
      TextView nameView = ((TextView) headerView.findViewById(R.id.name));
      nameView.setText(user.getName());
      signInItem.setVisible(false);
      signOutItem.setVisible(true);
      signUpItem.setVisible(false);
    } else {
      TextView emailView = ((TextView) headerView.findViewById(R.id.email));
      if (emailView != null) {
        emailView.setText(null);
      }
      TextView nameView = ((TextView) headerView.findViewById(R.id.name));
      if (nameView != null) {
        nameView.setText(null);
      }
      signInItem.setVisible(true);
      signOutItem.setVisible(false);
      signUpItem.setVisible(true);
    }
  }

  /**
   * @param permissions 需要申请的权限
   */
  private void checkPermissions(String... permissions) {
    // Only the permissions returned by findDeniedPermissions are requested. An empty list means no
    // system prompt appears.
    List<String> needRequestPermissonList = findDeniedPermissions(permissions);
    if (null != needRequestPermissonList
        && needRequestPermissonList.size() > 0) {
      ActivityCompat.requestPermissions(this,
          needRequestPermissonList.toArray(
              new String[needRequestPermissonList.size()]),
          PERMISSON_REQUESTCODE);
    }
  }

  /**
   * 获取权限集中需要申请权限的列表。 判读是否需要向用户解释为什么需要申请授权。
   *
   * @param permissions 需要申请的权限
   * @return 返回权限列表
   */
  private List<String> findDeniedPermissions(String[] permissions) {
    List<String> needRequestPermissonList = new ArrayList<>();
    for (String perm : permissions) {
      // A permission is listed if it is not granted, or if the system says a rationale should be
      // shown, which happens after an earlier denial.
      if (ContextCompat.checkSelfPermission(this, perm)
          != PackageManager.PERMISSION_GRANTED
          || ActivityCompat.shouldShowRequestPermissionRationale(
          this, perm)) {
        needRequestPermissonList.add(perm);
      }
    }
    return needRequestPermissonList;
  }

  private boolean verifyPermissions(int[] grantResults) {
    // An empty results array, as delivered when the request is interrupted, passes this loop and
    // counts as all granted.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (requestCode == PERMISSON_REQUESTCODE) {
      // Any denial shows the explanation dialog once and stops the per-resume re-check.
      if (!verifyPermissions(grantResults)) {
        showMissingPermissionDialog();
        isNeedCheck = false;
      }
    }
  }

  /**
   * 显示提示信息
   */
  private void showMissingPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.notifyTitle);
    builder.setMessage(R.string.notifyMsg);

    // 拒绝, 退出应用
    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // Closes only this activity.
        finish();
      }
    });

    // The positive button sends the user to this app's system settings page to grant the
    // permissions there.
    builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        startAppSettings();
      }
    });

    // Not cancelable, so the user must pick either exit or settings.
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * 启动应用的设置
   */
  private void startAppSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package:" URI plus this app's package name selects this app's details page.
    intent.setData(Uri.parse("package:" + getPackageName()));
    startActivity(intent);
  }

  @Override public void onLoadHeadlinesSuccess(HeadlineListEntity entity) {
    if (mRefreshLayout != null) {
      // The spinner stops first, whether or not the slider changes.
      mRefreshLayout.endRefreshing();
    }

    // The slider is rebuilt only when the new list differs from the shown one by equals. A refresh
    // returning equal headlines leaves the slides and their cycling untouched.
    if (headlines == null || !headlines.equals(entity.headlines)) {
      headlines = entity.headlines;

      // The slider is hidden and stopped while its slides are cleared and rebuilt, then shown
      // again after the new cycle starts.
      sliderLayout.setVisibility(View.INVISIBLE);
      sliderLayout.stopAutoCycle();

      sliderLayout.removeAllSliders();
      sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
      for (PostEntity post : headlines) {
        // getView is overridden so each slide's description shows two lines with 16-pixel padding
        // and 1.2 line spacing.
        TextSliderView slider = new TextSliderView(this) {
          @Override public View getView() {
            View v = super.getView();
            TextView titleView = (TextView) v.findViewById(R.id.description);
            titleView.setLines(2);
            titleView.setPadding(16, 16, 16, 16);
            titleView.setLineSpacing(0, 1.2f);
            return v;
          }
        };

        // Each slide shows the post title over its featured image and routes taps to
        // onSliderClick.
        slider.description(post.getTitle())
            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
            .image(post.getFeatured_image().getAbsoluteUrl())
            .setOnSliderClickListener(this);

        sliderLayout.addSlider(slider);
      }
      // Starts cycling after 3000 ms, moves every 2000 ms, and resumes on its own after the user
      // touches the slider.
      sliderLayout.startAutoCycle(3000, 2000, true);
      sliderLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onLoadHeadlineFailure(Throwable t) {
    if (mRefreshLayout != null) {
      mRefreshLayout.endRefreshing();
      Snackbar.make(mRefreshLayout, "遇到网络问题, 无法获取最新头条, 请下拉刷新.", 0).setAction("Action", null).show();
    }
  }

  @Override public void onLoadWeatherSuccess(WeatherEntity entity) {
    // Builds one line from the city name, temperature in degrees Celsius, weather description and
    // air quality index.
    weatherTextView.setText(
        String.format("%s: %s℃ %s 空气质量指数: %s", entity.getCityname(), entity.getTemp(),
            entity.getWeather(), entity.getAqi()));
  }

  @Override public void onLoadWeatherFailure(Throwable t) {
    if (mRefreshLayout != null) {
      // A weather failure also ends the refresh spinner, so a pull-to-refresh does not hang when
      // only the weather request fails.
      mRefreshLayout.endRefreshing();
      Snackbar.make(mRefreshLayout, "遇到网络问题, 无法获取当前天气情况, 请下拉刷新.", 0).setAction("Action", null).show();
    }
  }

  @Override public void onLoadEpaperSuccess(PostEntity post) {
    // The e-paper post is passed as the "post" extra to the shareable web view.
    Intent intent = new Intent(this, ShareableWebViewActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("post", post);
    startActivity(intent);
  }

  @Override public void onLoadEpaperFailure(Throwable t) {
    if (mRefreshLayout != null) {
      Snackbar.make(mRefreshLayout, "网络发生错误, 请稍后再试。", 0).setAction("Action", null).show();
    }
  }

  /**
   * Stores null under "user", so the next onResume also sees a signed-out state.
   */
  @Override public void onSignOutSuccess() {
    user = null;
    Hawk.put("user", user);
    updateNavigation(user);
  }

  @Override public void onSignOutFailure(Throwable t) {
    if (mRefreshLayout != null) {
      Snackbar.make(mRefreshLayout, "网络发生错误，无法正常退出，请稍后再试。", 0).setAction("Action", null).show();
    }
  }

  @Override public void onAuthenedSuccess(String csrfToken, String callback) {
    // Reads the stored user, or a new empty one, adds the CSRF token and saves it back. The drawer
    // stays signed out if that user has no uid.
    user = Hawk.get("user", new User());
    user.setX_csrf_token(csrfToken);
    Hawk.put("user", user);

    updateNavigation(user);
  }
}
