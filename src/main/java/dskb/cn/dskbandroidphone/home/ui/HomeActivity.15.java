package dskb.cn.dskbandroidphone.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements View.OnClickListener,MallView ,
				NavigationDrawerFragment.DrawerCallback,DragGridView.DragGridListener, WxActivityCallback,SunColumnsView, SceneRestorable {


	@BindView(R.id.ll_home_bottom_navigation_bottom) LinearLayout llHomeBottomNavigationBottom;
	public @BindView(R.id.tv_column_complete) TextView tvColumnComplete;//编辑按钮
	ImageView headerImage,headerImageView, imgHeaderExtra, imgHeaderFirst,imgNewsSearchIcon,imgLoginBadge;
	public ImageView imgNewsSubcribe;
	private ImageView imgSearchToolbar;
	TextView titleTextView;
	private ImageView imgLoginGuide;
	private LinearLayout llNormalTitle;
	@BindView(R.id.ll_column_custmer) public View popViewSubScribe;
	RelativeLayout msgLayout,rlFloatingLayer;
	FrameLayout frameContainer;
	private RelativeLayout rlSearchBar;
	View topHeadView;
	private ImageView currentImageView;
	public int currentIndex;
	int statusBarHeight, themeColor, columnCount;
	private int lastPosition = 0;
	private String homeStyleKey,msgLayoutKey;
	String currentTabKey;
	private ConfigResponse configResponse;
	boolean hasFloatingLayer;
	private boolean hasLoginEntry;
	private boolean hasSearchBadge;
	GradientDrawable cornerDrawable,logoRightDrawable;
	private boolean hasTransparentToolbar;
	private boolean hzFeelMode;
	private HashMap<String,BaoliaoListFragment> baoliaoListFragments;

	//记录状态栏高度
	@Override public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		int statusBarHeight = getStatusBarHeight();
		// A non-positive reading keeps the previously stored height instead of overwriting it with
		// 0.
		if(statusBarHeight>0){
			this.statusBarHeight = statusBarHeight;
		}
		Logger.info("ZhouT", "状态栏-方法1:" + this.statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(activity, this.statusBarHeight));
	}

	//自定义首页
	public void setCustomColumnLayoutHideShow(boolean isShow) {
		// Cancels any slide still running so a quick re-toggle does not mix the two animations.
		popViewSubScribe.clearAnimation();
		// Slides up from one full panel height below its resting place (Y from 1.0 to 0.0 of its
		// own height) over 300 ms.
		TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		showAnimation.setDuration(300);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
				if (hasFloatingLayer) {
					if (rlFloatingLayer != null && (currentIndex == 0 || hzFeelMode)) {
						rlFloatingLayer.setVisibility(View.GONE);
					}
				}
			}
			@Override public void onAnimationRepeat(Animation animation) {
			}
			@Override public void onAnimationEnd(Animation animation) {
				// The panel is made VISIBLE only here, at the end of the slide. Clearing the
				// animation afterwards stops it from replaying on the next layout.
				popViewSubScribe.setVisibility(View.VISIBLE);
				popViewSubScribe.clearAnimation();
				if (getResources().getBoolean(R.bool.isScroll)) {
					if (readApp.isZoom) {
						// The top padding keeps the panel content below the status bar. When not
						// zoomed it also clears a 46dp toolbar; for example, 72px at density 3
						// gives 72 + 138 = 210px.
						popViewSubScribe.setPadding(0, statusBarHeight, 0, 0);
					} else {
						popViewSubScribe.setPadding(0, statusBarHeight + DensityUtils.dp2px(activity, 46), 0, 0);
					}
				}

					if (tvColumnComplete != null) {
						tvColumnComplete.setText("编辑");
						tvColumnComplete.setTextColor(activity.getResources().getColor(R.color.gray_999_light));
					}

				// -1 is sent when there is no current news pager fragment.
				int tempFragment = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
				// Listeners get true after the panel opens and false after it closes (see the hide
				// listener), with the current tab and sub-position.
				EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", true, currentIndex, tempFragment));
				// The login guide is hidden while the panel is open and restored on close. This
				// only happens for logged-in users when msgLayoutKey is "0".
				if (hasLoginEntry&&msgLayoutKey.equals("0")) {
					if (readApp.isLogins && imgLoginGuide != null) {
						imgLoginGuide.setVisibility(View.GONE);
					}
				}
				if(hasSearchBadge){
					if (imgLoginBadge != null&&(currentIndex == 0||hzFeelMode)) {
						imgLoginBadge.setVisibility(View.GONE);
					}
				}
			}
		});

		// The reverse of the show slide: Y moves from 0.0 to 1.0 of the panel height, pushing it
		// down out of view.
		TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
		hideAnimation.setDuration(300);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {

			}

			@Override public void onAnimationEnd(Animation animation) {
				popViewSubScribe.setVisibility(View.GONE);
				popViewSubScribe.clearAnimation();
				int tempFragment =getCurrentNewsViewPagerFragment()!=null? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
				EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", false, currentIndex, tempFragment));
				if (hasLoginEntry&&msgLayoutKey.equals("0")) {
					if (readApp.isLogins&&imgLoginGuide != null) {
						imgLoginGuide.setVisibility(View.VISIBLE);
					}
				}
				if(hasSearchBadge){
					if (imgLoginBadge != null&&(currentIndex == 0||hzFeelMode)) {
						imgLoginBadge.setVisibility(View.VISIBLE);
					}
				}
			}
			@Override public void onAnimationRepeat(Animation animation) {
			}
		});
		if (isShow) {//显示

			// While the editor is open, a transparent home toolbar is given a solid theme color.
			// The close branch calls resetTransparentToolbar to undo it.
			if(currentIndex==0||hzFeelMode) {//首页透明的处理
				if (hasTransparentToolbar) {
					if ("1".equalsIgnoreCase(currentTabKey)) {
						mToolbar.setBackgroundColor(themeColor);
					}
				}
			}

			if(rlSearchBar!=null) {
				if ("1".equalsIgnoreCase(currentTabKey) && "1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))) {
					rlSearchBar.setVisibility(View.VISIBLE);
					llNormalTitle.setVisibility(View.GONE);

					// A white status bar needs the light-status-bar flag so its icons are drawn
					// dark and stay readable.
					if (getResources().getColor(R.color.white) == getResources().getColor(R.color.toolbar_status_color)) {
						if (DeviceUtils.supportsDarkStatusBar()) {
							getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
						}
					}

					// setStatusBarColor exists only from API 21 (LOLLIPOP) onward.
					if (getResources().getColor(R.color.white) == getResources().getColor(R.color.toolbar_status_color) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getWindow().setStatusBarColor(Color.WHITE);//设置状态栏背景色
					}
				}
			}


			popViewSubScribe.setAnimation(showAnimation);

			if ("1".equalsIgnoreCase(currentTabKey)) {
				headerImage.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : columnCount)));
			} else {
				headerImage.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(columnCount)));
			}


			// The corner background is applied when the search icon is "1", when the header is
			// off, or off the first tab when the icon is "0" or "2" and the header is on.
			if(getResources().getString(R.string.isShowSearchIcon).equals("1")||
					(currentIndex !=0 &&getResources().getString(R.string.isShowSearchIcon).equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||
					(currentIndex !=0 &&getResources().getString(R.string.isShowSearchIcon).equals("2") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||
					getResources().getString(R.string.isShowToolsBarHeader).equals("0")){
				if(("1".equals(getResources().getString(R.string.isShowToolsBarHeader))||hasTransparentToolbar)&&(currentIndex==0||hzFeelMode)) {
					headerImage.setBackgroundDrawable(DrawableUtils.createCornerDrawable(this, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
				}else{
					headerImage.setBackgroundDrawable(DrawableUtils.createCornerDrawable(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
				}
			}
			msgLayout.setVisibility(View.VISIBLE);
			imgNewsSubcribe.setVisibility(View.GONE);
			imgSearchToolbar.setVisibility(View.GONE);
			imgNewsSearchIcon.setVisibility(View.GONE);

			titleTextView.setVisibility(View.GONE);

			AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");
		} else {//隐藏

			if(currentIndex==0||hzFeelMode) {//首页透明的处理
				if (hasTransparentToolbar) {
					if ("1".equalsIgnoreCase(currentTabKey)) {
						resetTransparentToolbar();
					}
				}
			}

			if(rlSearchBar!=null) {
				if ("1".equalsIgnoreCase(currentTabKey) && "1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&& "2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))) {
					rlSearchBar.setVisibility(View.GONE);
					llNormalTitle.setVisibility(View.VISIBLE);
				}
			}

			// Opening always shows msgLayout; closing hides it only when msgLayoutKey is "1".
			if("1".equals(msgLayoutKey)){
				msgLayout.setVisibility(View.GONE);
			}else {
				msgLayout.setVisibility(View.VISIBLE);
			}
				if (hasFloatingLayer) {
					if (rlFloatingLayer != null && (currentIndex == 0 || hzFeelMode)) {
						rlFloatingLayer.setVisibility(View.VISIBLE);
					}
				}

			popViewSubScribe.setAnimation(hideAnimation);

			if ("1".equalsIgnoreCase(currentTabKey)) {
				headerImage.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : columnCount)));
			} else {
				headerImage.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(columnCount)));
			}

			if(getResources().getString(R.string.isShowSearchIcon).equals("1")&&getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
				if("1".equals(getResources().getString(R.string.isShowToolsBarHeader))&&(currentIndex==0||hzFeelMode)) {
					headerImage.setBackgroundDrawable(DrawableUtils.createCornerDrawable(this, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
				}else{
					headerImage.setBackgroundDrawable(DrawableUtils.createCornerDrawable(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
				}
			}

			String isShowHeaderIcon = getResources().getString(R.string.isShowToolsBarHeader);

			if("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"1".equals(isShowHeaderIcon)){
				imgNewsSubcribe.setVisibility(View.GONE);
				imgSearchToolbar.setVisibility(View.GONE);
			}else {
				imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
				imgSearchToolbar.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
				imgNewsSearchIcon.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
			}
		}

		if(mToolbar!=null) {
			// The toolbar goes transparent, with color 0 and no top padding, only when the panel
			// closes with a transparent toolbar on the first tab or in hzFeelMode. Every other
			// case gets themeColor plus statusBarHeight padding so the bar clears the status bar.
			mToolbar.setBackgroundColor((isShow) || !hasTransparentToolbar || (currentIndex != 0&&!hzFeelMode) ? themeColor : 0);
			mToolbar.setPadding(0, isShow || !hasTransparentToolbar || (currentIndex != 0&&!hzFeelMode) ? statusBarHeight : 0, 0, 0);
		}

		// Only the first of these three header images that qualifies is toggled. Without a
		// transparent toolbar, the first two stay GONE even after the panel closes.
		if (imgHeaderFirst != null && imgHeaderFirst.getVisibility() == View.VISIBLE) {
			imgHeaderFirst.setVisibility(isShow || !hasTransparentToolbar ? View.GONE : View.VISIBLE);
		} else if (headerImageView != null && headerImageView.getVisibility() == View.VISIBLE) {
			headerImageView.setVisibility(isShow || !hasTransparentToolbar ? View.GONE : View.VISIBLE);
		} else if (currentImageView != null) {
			currentImageView.setVisibility(isShow ? View.GONE : View.VISIBLE);
		}


		setTopToolBarHideShow(!isShow);
		// Bottom navigation is toggled only when there is more than one column. With a null list,
		// no columns or a single column, it stays hidden.
		if (AppState.getInstance().columns != null && AppState.getInstance().columns.size() > 1) {
			setBottomHideShow(!isShow);
		} else {
			llHomeBottomNavigationBottom.setVisibility(View.GONE);
		}

		// This runs after both branches, so with a transparent toolbar it overrides the header
		// backgrounds chosen above with a transparent one.
		if (hasTransparentToolbar) {
			headerImage.setBackgroundDrawable(DrawableUtils.createCornerDrawable(this, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
		}

		// The editor title is adjusted only off the first tab.
		if(currentIndex != 0) {
			setShowColumnEditorTopTitle(isShow);
		}
	}
	public void setIsShowNiceTab(boolean isShowTabHeader,boolean isNiceTab,String cName){
		// On the first tab or in hzFeelMode, the nice-tab container is forced visible regardless
		// of the argument.
		if(currentIndex == 0||hzFeelMode){
			isNiceTab = true;
		}
		frameContainer.setVisibility(isNiceTab?View.VISIBLE:View.GONE);
		if((isNiceTab||isShowTabHeader)){
			if(topHeadView!=null)
			topHeadView.setVisibility(View.VISIBLE);
			titleTextView.setVisibility(isNiceTab?View.GONE:View.VISIBLE);
		}else{
			if(topHeadView!=null)
			topHeadView.setVisibility(View.GONE);
		}

		// The title changes only when it is visible and cName is non-empty; otherwise it keeps its
		// previous text.
		if(titleTextView.getVisibility()==View.VISIBLE&&!StringUtils.isEmpty(cName))
			titleTextView.setText(cName);
	}
}
