/*
 * Shows a two-tab screen of reply lists, each tab backed by its own MyNewsSourceReplyFragment that
 * receives the column name and a replyType of 1 or 2. handleIntentExtras stores the column name,
 * which is used as the toolbar title and copied into both fragment bundles when initViews builds
 * them. initViews resolves a theme colour from the shared ThemeData, uses it for the tab text and
 * the indicator, and links the tab layout to the view pager through NewsPagerAdapter. initData
 * replaces the default user id with the signed-in account's uid when there is an account.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;

public class MySourceReplyListActivity extends BaseActivity {
	
	@BindView(R.id.my_tipoffs_list)
	FrameLayout myTipoffsFrameLayout;
	/**
	 * Bundle.getString gives null when the extras have no "columnName", and that null then reaches
	 * both the title and the fragment arguments.
	 */
	private String columnName;
	@BindView(R.id.xTablayout)
	XTabLayout xTablayout;
	@BindView(R.id.vp_news)
	ViewPagerSlide vpNews;
	/**
	 * Filled in initViews in the same order as tabTitles, so fragment i and title i describe the
	 * same tab: index 0 is replyType 1, index 1 is replyType 2.
	 */
	ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Stays "-1" unless initData finds an account.
	 */
	private String userId = "-1";
	/**
	 * The application context doubles as the holder of the theme settings (themeGray, themeColor)
	 * read in initViews.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private int themeColor;
	private LayerDrawable unselectedTabBackground;
	private LayerDrawable selectedTabBackground;

	ArrayList<String> tabTitles = new ArrayList<>();//Tab标题

	@Override
	protected String getToolbarTitleText() {
		return columnName;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public int getThemeResId() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected boolean shouldShowToolbar() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_source_reply;
	}

	@Override
	protected void handleIntentExtras(Bundle extras) {
		//接收栏目名称
		columnName = extras.getString("columnName");
	}

	@Override
	protected boolean shouldHideNavigationBar() {
		return false;
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void initViews() {
		// On Lollipop and later, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own
		// status bar colour. The translucent-status flag is added and then cleared in the same
		// step, so it ends up unset.
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		// Picks the theme colour. themeGray 1 uses the grey resource and 0 parses
		// themeData.themeColor. Any other value falls back to theme_color. Color.parseColor
		// throws IllegalArgumentException if the string is not a colour it can parse.
		if (themeData.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		}else{
			themeColor = getResources().getColor(R.color.theme_color);
		}

		applyStatusBarColor();
		// Builds three solid fills: the theme colour, the text_color_ddd grey and white.
		ShapeDrawable backgroundDrawableSelected = new ShapeDrawable();
		backgroundDrawableSelected.getPaint().setStyle(Paint.Style.FILL);
		backgroundDrawableSelected.getPaint().setColor(themeColor);

		ShapeDrawable backgroundDrawableSelected2 = new ShapeDrawable();
		backgroundDrawableSelected2.getPaint().setStyle(Paint.Style.FILL);
		backgroundDrawableSelected2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

		ShapeDrawable backgroundDrawableUnselected = new ShapeDrawable();
		backgroundDrawableUnselected.getPaint().setStyle(Paint.Style.FILL);
		backgroundDrawableUnselected.getPaint().setColor(getResources().getColor(R.color.white));


		// A LayerDrawable draws later layers on top, so the white fill must sit at index 1 above
		// the coloured one. Its 2-pixel bottom inset lets the colour show as a line along the
		// bottom. For example, on a 48 px tall tab, rows 0–45 are white and rows 46–47 show the
		// colour.
		Drawable[] layers = new Drawable[2];
		layers[0] = backgroundDrawableSelected;
		layers[1] = backgroundDrawableUnselected;
		Drawable[] layers2 = new Drawable[2];
		layers2[0] = backgroundDrawableSelected2;
		layers2[1] = backgroundDrawableUnselected;
		//selectedTabBackground是选中Tab时的背景效果
		selectedTabBackground = new LayerDrawable(layers);
		selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
		selectedTabBackground.setLayerInset(1, 0, 0, 0, 2);//白色层底部留出2像素，露出下方的颜色线
		unselectedTabBackground = new LayerDrawable(layers2);
		selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
		unselectedTabBackground.setLayerInset(1, 0, 0, 0, 2);//白色层底部留出2像素，露出下方的颜色线
		 // The first colour is used for unselected tab text and the second for the selected tab,
		 // so only the current tab takes the theme colour.
		 xTablayout
                 .setTabTextColors(getResources().getColor(R.color.text_color_333), themeColor);
		 xTablayout.setSelectedTabIndicatorColor(themeColor);
		// Both fragments get the same column name and differ only in replyType.
		MyNewsSourceReplyFragment fragment1 = new MyNewsSourceReplyFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("columnName", columnName);
		bundle1.putInt("replyType", 1);//1-待回复
		fragment1.setArguments(bundle1);

		MyNewsSourceReplyFragment fragment2 = new MyNewsSourceReplyFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("replyType", 2);//2-已回复
		bundle2.putString("columnName", columnName);
		fragment2.setArguments(bundle2);


		fragments.add(fragment1);
		fragments.add(fragment2);
		tabTitles.add("待回复");
		tabTitles.add("已回复");

		NewsPagerAdapter adapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles, null, null);
		vpNews.setAdapter(adapter);

		//给TabLayout关联ViewPager
		xTablayout.setupWithViewPager(vpNews);
	}

	@Override
	protected void initData() {
		// The uid is turned into a String by concatenating it with "".
		if (getAccountInfo() != null) {
			userId = getAccountInfo().getUid() + "";
		}
	}
}
