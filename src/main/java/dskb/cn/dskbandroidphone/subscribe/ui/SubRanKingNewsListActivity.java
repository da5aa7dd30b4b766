/*
 * Hosts a ranking list screen. It reads the column name, column ID and rank ID from the launching
 * intent and shows the shortened name as the toolbar title. It then places a
 * SubRankingListFragment, given the two IDs, into its content frame. It also colours the status
 * bar from the theme and, when the isOpenForce flag is set, reports on destroy how many seconds
 * the page stayed open.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

public class SubRanKingNewsListActivity extends BaseActivity {

	/**
	 * Seconds since the epoch, captured in initViews and later reported as the page view's start
	 * time.
	 */
	long startTime;
	@BindView(R.id.layout_newslist_content)
	FrameLayout layout_newslist_content;
	private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	private String columnName = "";
	private String columnId;
	private String rankId;
	private int themeColor;

	@Override
	public int getThemeResId() {
		return R.style.MyAppTheme;
	}

	@Override
	protected int getLayoutResId() {
		return  R.layout.activity_newslist;
	}
	@Override
	protected boolean shouldShowToolbar() {
		return true;
	}
	@Override
	protected String getToolbarTitleText() {
		// Titles over ten characters become the first ten characters plus "...", written back to
		// columnName. A second call leaves the title unchanged, because cutting the 13-character
		// result again gives the same text.
		if (StringUtils.isNotEmpty(columnName) && columnName.length() > 10) {
			columnName = columnName.substring(0, 10) + "...";
		}
		return  columnName;
	}

	@Override
	protected boolean shouldHideNavigationBar() {
		return false;
	}

	@Override
	protected void handleIntentExtras(Bundle bundle) {
		if (bundle != null) {
			columnName = bundle.getString("columnName");
		}
		// The IDs are only stored here; initData forwards them to the fragment.
		columnId = bundle.getString("columnID");
		rankId = bundle.getString("rankID");
	}
	@Override
	protected void initViews() {
		startTime = System.currentTimeMillis() / 1000;

		if (DeviceUtils.supportsTransparentStatusBar()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}

		// A zero gray mode with no theme colour string is switched to 2, so the next step takes
		// the default colour instead of passing an empty string to Color.parseColor.
		if (theme.themeGray == 0 && !StringUtils.isNotEmpty(theme.themeColor)) {
			theme.themeGray = 2;
		}
		if (theme.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (theme.themeGray == 0) {
			themeColor = Color.parseColor(theme.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}

		applyStatusBarColor();


	}

	@Override
	protected void initData() {

		// The IDs are handed to the fragment as arguments under the same keys the intent used.
		// commitAllowingStateLoss lets the replace go through even after the activity's state has
		// been saved, but the transaction may then be lost on restore.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment = new SubRankingListFragment();

		Bundle bundle = new Bundle();
		bundle.putString("columnID",columnId);
		bundle.putString("rankID",rankId);
		fragment.setArguments(bundle);

		fragmentTransaction.replace(R.id.layout_newslist_content,fragment);
		fragmentTransaction.commitAllowingStateLoss();

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		// A right-move event closes the screen, while the left-move and network callbacks do
		// nothing.
		finish();
	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The report is sent only when the isOpenForce boolean resource is true; the presenter is
		// created here if none exists yet.
		if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
			if(statPresenter==null){
				statPresenter = new StatPresenter();
			}

			long endTime = System.currentTimeMillis() / 1000;
			// The duration is in whole seconds: a start of 1000 and an end of 1090 give 90.
			long stayTime = endTime - startTime;
			// The JSON body is built by string concatenation, with every value quoted and rankId
			// sent as news_id.
			statPresenter.reportEvent("news_page_view","{\"news_id\":" + "\"" + rankId + "\",\"news_view_start\":" + "\"" + startTime + "\",\"news_view_duration_end\":" + "\"" + endTime + "\",\"news_view_duration\":" + "\"" + stayTime + "\"}");
		}
	}

	StatPresenter statPresenter;
}
