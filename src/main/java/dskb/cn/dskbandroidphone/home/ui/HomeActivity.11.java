package dskb.cn.dskbandroidphone.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.subscribe.ui.SubscribeFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import java.util.HashMap;

/**
 * Home screen. It rebuilds its toolbar per tab and keeps one fragment per string key for web,
 * baoliao, subscribe and topic-plus columns.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment.DrawerCallback,
        DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {

    @BindView(R.id.layout_toolbar_container) LinearLayout layout_toolbar_container;
    @BindView(R.id.toolbar_top_v0) View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2) View toolbar_top_v2;

    /**
     * themeGray == 1 switches to the gray palette: icons go white and images get a gray filter.
     */
    ThemeData themeData12;
    TypefaceTextView typefaceTitle;
    private ImageView imgSearchToolbar;
    ImageView imgNewsSearchIcon;
    ImageView imgHeaderFirst;
    RelativeLayout msgLayout;
    private ActionBar actionBar;
    FrameLayout fragmentContainer;
    RelativeLayout logoRightContainer;
    View headerView;
    ImageView imgTopBack;

    @BindView(R.id.my_category_v) public View vCateGory;
    @BindView(R.id.more_category_v) public View vCateGoryMore;
    TextView titleTextView;
    FrameLayout frameContainer;
    FrameLayout bottomContainer;

    View dividerView;
    View bottomView;
    LinearLayout layoutLinearOne;
    private ImageView imgMsgDotRight;
    /**
     * Pixel height used for every status-bar spacer below.
     */
    int statusBarHeight;
    ImageView ivTabIconOne;
    ImageView customColumnIcon;
    ImageView ivTabIconFour;

    ImageView imgTitleIcon;
    String currentTabKey;
    public ImageView imgNewsSubcribe;
    ImageView imgHeaderIcon;
    ImageView ivTabIconFive;
    ImageView imgTopMenu;
    private ImageView imgSubscribeSecond;
    private int pageIndex = 0;
    ImageView headerImage;
    ImageView imgYouZanBack;
    LinearLayout searchLayout;
    ImageView ivTabIconTenAlt;

    boolean hasToolbarImage;

    /**
     * One shared instance behind several toolbar views; recolouring it affects all of them.
     */
    GradientDrawable logoRightDrawable;
    GradientDrawable cornerDrawable;
    FrameLayout contentContainer;
    int themeColor;
    ImageView headerImageView;
    ImageView imgScoreRank;

    RelativeLayout rlFloatingLayer;
    private ImageView imgLoginGuide;
    private RelativeLayout rlSearchBar;
    View toolbarTopView1;
    private LinearLayout llNormalTitle;
    int columnCount;
    int headerIconColor;
    public int currentIndex;
    private String toolbarStyle;
    ImageView imgLoginBadge;
    private String menuSide;
    private String switchIndex;
    ImageView ivTabIconElevenAlt;

    /**
     * Set once a top background has loaded, and on failure in the local layout.
     */
    private boolean hasTransparentToolbar;
    private boolean isTitleHidden;
    private ImageView currentImageView;
    /**
     * Cached top background, reused across calls instead of reloading.
     */
    private Drawable backgroundDrawable;
    private Bitmap backgroundBitmap;
    private boolean hzFeelMode;

    private NewColumn currentColumn;
    boolean hasFloatingLayer;
    private boolean hasLoginEntry;
    View topHeadView;

    private HashMap<String, HomeWebViewFragment> webViewFragments;
    private HashMap<String, BaoliaoListFragment> baoliaoFragments;
    private HashMap<String, SubscribeFragment> subscribeFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragments;

    /**
     * Rebuilds the toolbar for the current tab and can be called repeatedly. headerStyle "1"
     * inflates the header layout; any other value inflates the plain toolbar. id is compared with
     * 0 and with currentIndex to decide the first-tab background and status-bar handling.
     */
    public void initHeaderUI(String headerStyle, int id) {
        boolean hasTransparentHeader = false;
        // A transparent header needs something to show through it: a toolbar image, a non-empty
        // themTopBg, or a background already loaded. Header style "1" alone is not enough.
        if (hasToolbarImage || !StringUtils.isEmpty(themeData12.themTopBg) || hasTransparentToolbar) {
            if ("1".equalsIgnoreCase(headerStyle)) {
                hasTransparentHeader = true;
            }
        }

        //标题栏背景与图标颜色 图标背景色
        if (hasTransparentHeader) {
            logoRightDrawable.setColor(Color.TRANSPARENT);
        } else
            if(getResources().getColor(R.color.toolbar_bg)
                == getResources().getColor(R.color.theme_color)){
            logoRightDrawable.setColor(themeColor);
        }else{
            logoRightDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            // Gray mode is checked after the resource colour and overrides it, so this must stay
            // the last assignment in the branch.
            if(themeData12.themeGray==1){
                logoRightDrawable.setColor(themeColor);
            }
        }
        cornerDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
        // columnCount holds an ARGB colour used to tint the toolbar icons, not a count.
        if( getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            columnCount=themeColor;
        } else {
            columnCount = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if(themeData12.themeGray==1){
            columnCount = getResources().getColor(R.color.white);
        }

        if( getResources().getColor(R.color.header_toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            headerIconColor=themeColor;
        }else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }

        if(themeData12.themeGray==1){
            headerIconColor = getResources().getColor(R.color.white);
        }

        //首屏使用
        if(currentIndex<1){
            columnCount = headerIconColor;
        }

        //状态栏	与主题色同步	 状态栏颜色
        DensityUtils.setViewHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);

        DensityUtils.setViewHeight(toolbar_top_v0, statusBarHeight + DensityUtils.dp2px(mContext, 0.5f));

        // removeAllViews comes before inflating, so switching styles replaces the toolbar instead
        // of stacking a second one. Every view field below is re-fetched from the new mToolbar.
        // References taken in an earlier call point at the detached toolbar.
        if ("1".equalsIgnoreCase(headerStyle)) {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            headerView = mToolbar.findViewById(R.id.toolbar_top_v1);

            rlFloatingLayer = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_search_navagation_rly);
            imgTopBack = (ImageView) mToolbar.findViewById(R.id.rl_left_search_navagation_menu);
            rlFloatingLayer.setOnClickListener(this);

            bottomContainer = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            // The column manager is hidden in the header layout and shown in the plain toolbar at
            // 342.
            bottomContainer.setVisibility(View.GONE);
            fragmentContainer = (FrameLayout) mToolbar.findViewById(R.id.toolbar_lay);

            imgHeaderFirst = (ImageView) mToolbar.findViewById(R.id.top_red_img);
            headerImageView = (ImageView) mToolbar.findViewById(R.id.top_red_img2);
            dividerView = mToolbar.findViewById(R.id.toolbar_top_v);
            // The divider is hidden when toolbarStyle is "1", or when it is "0" and
            // isShowToolsBarHeader is "1"; otherwise it is shown. "1".equals tolerates a null
            // toolbarStyle. The same rule appears at 352, and negated at 381 and 652.
            dividerView.setVisibility(
                ("1".equals(toolbarStyle) ? View.GONE:
                    ((toolbarStyle != null && toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE)));
            // In the header layout the divider, sized to statusBarHeight, fills the status-bar
            // space, so the outer spacer is hidden.
            toolbar_top_v2.setVisibility(View.GONE);
            DensityUtils.setViewHeight(dividerView, statusBarHeight);

            toolbarTopView1 = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            contentContainer = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            contentContainer.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);

            imgLoginBadge = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            imgLoginBadge.setOnClickListener(this);

            imgNewsSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            imgNewsSearchIcon.setOnClickListener(this);
            customColumnIcon = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            //tab下拉菜单阴影
            imgSearchToolbar = (ImageView) mToolbar.findViewById(R.id.tab_shadow);
            customColumnIcon.setOnClickListener(this);

            topHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            layoutLinearOne = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            layoutLinearOne.setVisibility(View.GONE);
            ivTabIconTenAlt = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            logoRightContainer = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_btn_layout);
            ivTabIconFour = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img);
            ivTabIconOne = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img_mine);
            ivTabIconFour.setOnClickListener(this);
            ivTabIconOne.setOnClickListener(this);
            ivTabIconTenAlt.setImageDrawable(
                    getResources().getDrawable(
                            getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle
                    )
            );
            // Gray mode greys the middle logo after it is set.
            if(themeData12.themeGray==1){
                GrayFilter.applyGray(ivTabIconTenAlt);
            }

            topHeadView.setBackgroundColor(Color.TRANSPARENT);

            //状态变量设置导航栏中间位置按钮
            if ("2".equalsIgnoreCase(this.mContext.getResources().getString(R.string.home_nomal_toolbar_search))) {
                rlSearchBar = (RelativeLayout) mToolbar.findViewById(R.id.logo_search_custom_column_back_layout);
                llNormalTitle = (LinearLayout) mToolbar.findViewById(R.id.logo_search_custom_column_layout);
                ImageView imgSearchBack = (ImageView) mToolbar.findViewById(R.id.logo_search_left_back);
                rlSearchBar.setBackgroundColor(themeColor);
                imgSearchBack.setOnClickListener(this);
                if ("0".equalsIgnoreCase(this.toolbarStyle)) {
                    RelativeLayout layoutLeftMore = null;
                    ImageView imgAvatar = null;
                    // menuSide must be non-null here because it is dereferenced directly. "1" puts
                    // the menu button and its red dot on the right; any other value puts them on
                    // the left.
                    if (menuSide.equalsIgnoreCase("1")) {
                        layoutLeftMore = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_navagation_menu_layout);
                        imgAvatar = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu);
                        imgMsgDotRight = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu_red_dot);
                    } else {
                        layoutLeftMore = (RelativeLayout) mToolbar.findViewById(R.id.logo_left_navagation_menu_layout);
                        imgAvatar = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu);
                        imgMsgDotRight = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu_red_dot);
                    }
                    imgAvatar.setImageDrawable(DrawableUtils.tintDrawable(
                            getResources().getDrawable(
                                    getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),
                            ColorStateList.valueOf(columnCount)));
                    // The colour filter decides the final icon colour over the tint. On a white
                    // toolbar the icon takes the theme colour so it stays visible; otherwise it
                    // uses the toolbar icon colour.
                    if(getResources().getColor(R.color.toolbar_bg)==Color.WHITE){
                        imgAvatar.setColorFilter(themeColor);
                    }else {
                        imgAvatar.setColorFilter(columnCount);
                    }

                    layoutLeftMore.setVisibility(View.VISIBLE);
                    imgAvatar.setOnClickListener(this);
                    // The red dot appears only when there is a login entry.
                    if (hasLoginEntry) {
                        imgMsgDotRight.setVisibility(View.VISIBLE);
                        if(themeData12.themeGray==1){
                            GrayFilter.applyGray(imgMsgDotRight);
                        }
                    } else {
                        imgMsgDotRight.setVisibility(View.GONE);
                    }
                }
                layoutLinearOne.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                searchLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                searchLayout.setOnClickListener(this);
                // search_lr 1 uses the right-hand search icon, any other value the left one.
                if(getResources().getInteger(R.integer.search_lr)==1){
                    imgHeaderIcon = (ImageView) mToolbar.findViewById(R.id.logo_right_search_ser_iv);
                }else {
                    imgHeaderIcon = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                }
                imgHeaderIcon.setVisibility(View.VISIBLE);
                imgHeaderIcon.setOnClickListener(this);
                typefaceTitle = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                typefaceTitle.setOnClickListener(this);

                ivTabIconElevenAlt = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                ivTabIconElevenAlt.setVisibility(View.VISIBLE);
                ivTabIconElevenAlt.setImageDrawable(
                        getResources().getDrawable(
                                getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle
                        )
                );
                if(themeData12.themeGray==1){
                    GrayFilter.applyGray(ivTabIconElevenAlt);
                }
            }

            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)
                    ==getResources().getColor(R.color.theme_color)){
                toolbarTopView1.setBackgroundColor(themeColor);
                bottomView.setBackgroundColor(themeColor);
            }else {
                toolbarTopView1.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }

            // Gray mode overrides the line colours chosen just above.
            if(themeData12.themeGray==1){
                toolbarTopView1.setBackgroundColor(themeColor);
                bottomView.setBackgroundColor(themeColor);
            }

            // These stay transparent so the header background drawn behind the toolbar shows
            // through.
            dividerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            layoutLinearOne.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            LinearLayout otherLayoutToolbar = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);
            bottomContainer = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            bottomContainer.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            imgLoginBadge = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            imgLoginBadge.setOnClickListener(this);
            imgNewsSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            ivTabIconFive = (ImageView) mToolbar.findViewById(R.id.left_blank_view);
            imgNewsSearchIcon.setOnClickListener(this);

            dividerView = mToolbar.findViewById(R.id.toolbar_top_v);
            dividerView.setVisibility(
                    ("1".equals(toolbarStyle) ? View.GONE:
                        ((toolbarStyle != null && toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE))
            );
            DensityUtils.setViewHeight(dividerView, statusBarHeight);

            bottomView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);

            // Local builds hide the divider whatever the rule above decided.
            if (getResources().getBoolean(R.bool.isLocal)) {
                dividerView.setVisibility(View.GONE);
            }

            // The toolbar and its inner layout share the one logoRightDrawable instance. It is
            // also used at 754, 801 and 817, so a later setColor on it recolours all of them.
            mToolbar.setBackgroundDrawable(logoRightDrawable);
            otherLayoutToolbar.setBackgroundDrawable(logoRightDrawable);

            if(getResources().getColor(R.color.toolbar_status_color)
                    ==getResources().getColor(R.color.theme_color)){
                dividerView.setBackgroundColor(themeColor);
            } else {
                dividerView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }
            toolbar_top_v2.setVisibility(View.VISIBLE);
            // switchIndex must parse as an int whenever it is non-empty, or parseInt throws. On
            // that tab, content is laid out under the status bar, which takes the theme colour.
            if (StringUtils.isNotEmpty(switchIndex)
                    && currentIndex == Integer.parseInt(switchIndex)) {
                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(themeColor);
                }
            } else if (!("1".equals(toolbarStyle) ? true: (toolbarStyle != null &&
                            toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")))) {
                this.applyStatusBarColor();
            } else if ((id == 0) && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                this.applyStatusBarColor();
            } else if ((id != 0) && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                if(id != 0){
                    dividerView.setVisibility(View.VISIBLE);
                }
                this.applyStatusBarColor();
            } else {
                if(id==0 && dividerView.getVisibility()!=View.VISIBLE){
                    dividerView.setVisibility(View.VISIBLE);
                }
                this.updateStatusBar();
            }

            if(getResources().getColor(R.color.toolbar_bottom_line_color)
                    ==getResources().getColor(R.color.theme_color)){
                bottomView.setBackgroundColor(themeColor);
            } else {
                bottomView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }

            if(themeData12.themeGray==1){
                bottomView.setBackgroundColor(themeColor);
            }

            // The background image exists only when tab 0 is both requested and current. It is
            // looked up on the activity, not on the toolbar.
            if (id == 0 && id == currentIndex) {
                currentImageView = (ImageView) findViewById(R.id.normal_style_top_bg);

                ViewGroup.LayoutParams params = currentImageView.getLayoutParams();
                // The image covers the status bar plus the 46dp toolbar. For example, a 72 px
                // status bar at density 3 gives 72 + 138 = 210 px.
                params.height = statusBarHeight + DensityUtils.dp2px(this, 46);
                currentImageView.setLayoutParams(params);

                // hasTransparentToolbar means an earlier load already succeeded, so the cached
                // backgroundDrawable is reused without another request.
                if (hasTransparentToolbar) {
                    //如果已经成功加载，直接使用就行
                    applyHeaderImage(true, currentImageView, backgroundDrawable, otherLayoutToolbar);
                } else {
                    // isTitleHidden guards against starting a second top-background load. It is
                    // set true right after the request is queued, so a later call takes the else
                    // path even if the first load has not finished yet.
                    if (!isTitleHidden) {
                        // RESOURCE disk caching keeps the decoded image for repeat launches. HIGH
                        // priority puts this request ahead of content images.
                        Glide.with(this).load(themeData12.themTopBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Logger.log("topbg", "顶部logo加载失败 ex:"+ex.getMessage());
                                toolbar_top_v2.setVisibility(View.GONE);
                                // Returning false lets Glide still call the target's onLoadFailed,
                                // so on failure the status spacer is hidden and the target then
                                // applies the error drawable. Returning true would skip that
                                // target callback.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                applyHeaderImage(false, currentImageView, errorDrawable, otherLayoutToolbar);
                            }

                            @Override
                            public void onResourceReady(Drawable source, Transition<? super Drawable> transition) {
                                // The drawable and its bitmap are kept so later calls and the
                                // non-network paths can reuse them.
                                backgroundDrawable = source;
                                backgroundBitmap = DrawableUtils.drawableToBitmap(backgroundDrawable);
                                applyHeaderImage(true, currentImageView, backgroundDrawable, otherLayoutToolbar);
                            }
                        });
                    } else {
                        //这块需要考虑的是，异常情况和加载成功之间补偿逻辑
                        applyHeaderImage(false, currentImageView, null, otherLayoutToolbar);
                    }
                    // Set even when no load was started, so the network request for themTopBg runs
                    // at most once per activity.
                    isTitleHidden = true;
                }
            }
        }
        // This reset applies to both layouts. The branches below set a colour again where one is
        // needed.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        if (this.mContext.getResources().getBoolean(R.bool.isLocal)) {
            if (DeviceUtils.supportsStatusBarColor()) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                if(toolbarColor == getResources().getColor(R.color.theme_color)){
                    toolbarColor = themeColor;
                }
                if(themeData12.themeGray==1){
                    this.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    toolbarColor = themeColor;
                }

                // Any background image makes the status colour transparent. Only a white status
                // colour switches to dark status-bar icons.
                int statusColor = (hasToolbarImage || !StringUtils.isEmpty(themeData12.themTopBg)) ?
                        getResources().getColor(R.color.transparent) : toolbarColor;
                if (statusColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                    // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from the
                    // earlier calls is dropped here.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            if (mToolbar != null) {
                this.applyStatusBarColor();

                toolbar_top_v2.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                this.updateToolbarPadding();
                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // One post_sid value forces a white status bar ahead of the transparency
                    // rules.
                    if (getResources().getString(R.string.post_sid).equals("jincaipingxiang")) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    } else
                    if (hasTransparentHeader || hasTransparentToolbar) {//透明
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        getWindow().setStatusBarColor(themeColor);//有背景
                    }
                }
                if (hasTransparentHeader) {
                    //如果已经成功加载，直接使用就行
                    if (!hasTransparentToolbar) {
                        if (!isTitleHidden) {
                            Glide.with(this).load(themeData12.themTopBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                    priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Listener failure uses the raw toolbar_status_color, unlike
                                    // onStart, which maps theme_color to themeColor.
                                    Logger.log("topbg", "顶部logo加载失败 ex:"+ex.getMessage());

                                    int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                    mToolbar.setBackgroundColor(toolbarColor);

                                    // The target's onLoadFailed below still runs and sets the same
                                    // colour again, because this listener returns false.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // Set on failure as well as on success. Later calls then skip
                                    // the load and take the cached-drawable-or-colour path below,
                                    // so a failed image is never retried.
                                    hasTransparentToolbar = true;

                                    int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                    mToolbar.setBackgroundColor(toolbarColor);
                                }

                                @Override
                                public void onResourceReady(Drawable source, Transition<? super Drawable> transition) {
                                    backgroundDrawable = source;
                                    backgroundBitmap = DrawableUtils.drawableToBitmap(backgroundDrawable);

                                    applyToolbarBackground();
                                    hasTransparentToolbar = true;
                                }

                                // Runs when the request begins. Until the image arrives, the
                                // toolbar shows either the status colour or the drawable cached by
                                // an earlier load, so it is never left transparent over nothing.
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                        // toolbar_status_color equal to theme_color means "follow
                                        // the runtime theme", so the live themeColor is used
                                        // instead of the resource value.
                                        toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                        mToolbar.setBackgroundColor(toolbarColor);
                                    } else {
                                        applyToolbarBackground();
                                    }
                                }
                            });
                        } else {
                            //这块需要考虑的是，异常情况和加载成功之间补偿逻辑
                            if (backgroundDrawable == null) {
                                int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                mToolbar.setBackgroundColor(toolbarColor);
                            } else {
                                applyToolbarBackground();
                            }
                        }
                        isTitleHidden = true;
                    } else {
                        // The background was already loaded, or had failed, in an earlier call.
                        // Use the cached image, otherwise a solid colour.
                        if (backgroundDrawable == null) {
                            int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                            toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                            mToolbar.setBackgroundColor(toolbarColor);
                        } else {
                            applyToolbarBackground();
                        }
                    }
                    // The inner line is hidden under a transparent header so it does not cut
                    // across the image.
                    toolbarTopView1.setVisibility(View.GONE);
                } else {//非透明
                    mToolbar.setBackgroundColor(themeColor);

                }
                //边界处理
                this.updateToolbarPadding();
            }
        } else {
            // The non-local layout colours the toolbar only when the header is shown and
            // toolbar_status_color_switch is on. Otherwise only the status bar is set.
            if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && getResources().getBoolean(R.bool.toolbar_status_color_switch) && (mToolbar != null)) {
                //设置顶部样式
                this.applyStatusBarColor();

                if (hasTransparentHeader) {
                    //如果已经成功加载，直接使用就行
                    if (!hasTransparentToolbar) {
                        if (!isTitleHidden) {
                            Glide.with(this).load(themeData12.themTopBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                    priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Logger.log("topbg", "顶部logo加载失败 ex:"+ex.getMessage());

                                    // This branch falls back to the theme colour on failure, not
                                    // to toolbar_status_color.
                                    mToolbar.setBackgroundColor(themeColor);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    mToolbar.setBackgroundColor(themeColor);
                                }

                                @Override
                                public void onResourceReady(Drawable source, Transition<? super Drawable> transition) {
                                    backgroundDrawable = source;
                                    backgroundBitmap = DrawableUtils.drawableToBitmap(backgroundDrawable);

                                    applyToolbarBackground();
                                    // Set only on success here, so a failed load is retried on the
                                    // next call while isTitleHidden is still false.
                                    hasTransparentToolbar = true;
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                        toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                        mToolbar.setBackgroundColor(toolbarColor);
                                    } else {
                                        applyToolbarBackground();
                                    }
                                }
                            });
                        } else {
                            //这块需要考虑的是，异常情况和加载成功之间补偿逻辑
                            if (backgroundDrawable == null) {
                                int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                mToolbar.setBackgroundColor(toolbarColor);
                            } else {
                                applyToolbarBackground();
                            }
                        }
                        isTitleHidden = true;
                    } else {
                        applyToolbarBackground();
                    }
                    toolbarTopView1.setVisibility(View.GONE);
                } else {//非透明
                    mToolbar.setBackgroundColor(themeColor);
                }
                updateToolbarPadding();
            } else {
                // Same condition as the divider-hidden rule at 212.
                if ("1".equals(toolbarStyle) ? true: (toolbarStyle != null &&
                        toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                    this.updateStatusBar();
                } else {
                    this.applyStatusBarColor();
                }

            }
        }
        frameContainer = (FrameLayout) mToolbar.findViewById(2131296925);
        titleTextView = (TextView) mToolbar.findViewById(R.id.tv_home_title);
        // Looked up on the whole activity and null-checked, because currentColumn may be unset and
        // the view may be absent.
        TextView titleTextView1 = (TextView) this.findViewById(R.id.tv_home_title);
        if(titleTextView1!=null && currentColumn!=null){
            titleTextView1.setText(currentColumn.columnName);
        }
        if(getResources().getColor(R.color.toolbar_font_bg)==getResources().getColor(R.color.theme_color)){
            titleTextView.setTextColor(themeColor);
        } else {
            titleTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }

        if(themeData12.themeGray==1){
            titleTextView.setTextColor(getResources().getColor(R.color.white));
        }
        headerImage = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        imgLoginGuide = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);

        headerImage.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),
                ColorStateList.valueOf(columnCount)));

        imgYouZanBack = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        imgTitleIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);

        headerImage.setOnClickListener(this);
        imgYouZanBack.setOnClickListener(this);
        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        //tab下拉菜单阴影
        imgSubscribeSecond = (ImageView) mToolbar.findViewById(R.id.tab_shadow2);

        imgNewsSubcribe.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.custom_column),
                ColorStateList.valueOf(columnCount)));
        imgNewsSubcribe.setOnClickListener(this);
        imgYouZanBack.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(columnCount)));

        Drawable failPicture=null;

        // The search slot shows the e-paper icon when logo_right_icon_switch_to_function is 1.
        // Otherwise it shows search when search_to_scan_state is 0, or scan for any other value.
        if(getResources().getInteger(R.integer.logo_right_icon_switch_to_function)==1){
            failPicture = getResources().getDrawable(R.drawable.icon_logo_right_epaper);
        }else{
            failPicture = getResources().getDrawable(
                    (getResources().getInteger(R.integer.search_to_scan_state)==0)
                            ?R.drawable.ic_news_home_search
                            :R.drawable.icon_left_qrc_scan);
        }

        imgNewsSearchIcon.setImageDrawable(DrawableUtils.tintDrawable(
                failPicture,
                ColorStateList.valueOf(columnCount)));
        imgNewsSubcribe.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.custom_column),
                ColorStateList.valueOf(columnCount)));

        imgTopMenu = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        imgTopMenu.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.ic_scoremall_help),
                ColorStateList.valueOf(columnCount)));
        imgTopMenu.setOnClickListener(this);
        imgScoreRank = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        imgScoreRank.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.icon_jfscore_number),
                ColorStateList.valueOf(columnCount)));
        imgScoreRank.setOnClickListener(this);

        // A plain toolbar (style "1" without the header) hides all right-side action buttons.
        if ("1".equalsIgnoreCase(this.toolbarStyle) && !"1".equalsIgnoreCase(headerStyle)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            imgSubscribeSecond.setVisibility(View.GONE);

            imgNewsSearchIcon.setVisibility(View.GONE);
            imgScoreRank.setVisibility(View.GONE);
            imgTopMenu.setVisibility(View.GONE);
        }
        //登录提示小圆点设置
        if (hasLoginEntry && this.toolbarStyle.equals("0") && readApp.isLogins) {
            imgLoginGuide.setVisibility(View.VISIBLE);
            if(themeData12.themeGray==1){
                GrayFilter.applyGray(imgLoginGuide);
            }
        } else {
            imgLoginGuide.setVisibility(View.GONE);
        }
        //若首页存在三级样式，不变更按钮背景，直接显示
        if (!"1".equalsIgnoreCase(headerStyle)&&!hasTransparentToolbar) {
            imgNewsSubcribe.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgScoreRank.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
        }
        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);

        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        if ("1".equalsIgnoreCase(isShowSearchIcon)) {
            if (imgNewsSearchIcon != null) {
                // With isShowSearchIcon "1", search appears only on the first tab or in
                // hzFeelMode, and the subscribe button is always hidden.
                imgNewsSearchIcon.setVisibility((currentIndex == 0 || hzFeelMode) ? View.VISIBLE : View.GONE);
            }
            imgNewsSubcribe.setVisibility(View.GONE);
            imgSubscribeSecond.setVisibility(View.GONE);
            if (!"1".equalsIgnoreCase(headerStyle) && ivTabIconFive != null) {
                // INVISIBLE keeps the blank view's space, balancing the visible search icon on a
                // plain toolbar. GONE removes that space.
                if ("1".equalsIgnoreCase(this.toolbarStyle) && imgNewsSearchIcon.getVisibility() == View.VISIBLE) {
                    ivTabIconFive.setVisibility(View.INVISIBLE);
                } else {
                    ivTabIconFive.setVisibility(View.GONE);
                }
            }

        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            imgSubscribeSecond.setVisibility(View.GONE);

        } else {
            if (imgNewsSearchIcon != null) {
                imgNewsSearchIcon.setVisibility(View.GONE);
            }
            // customColumnIcon and imgSearchToolbar are assigned only in the header branch, so
            // they are null until that branch has run once.
            if (customColumnIcon != null) {
                customColumnIcon.setVisibility(View.GONE);
            }
            if (imgSearchToolbar != null) {
                imgSearchToolbar.setVisibility(View.GONE);
            }
        }
        msgLayout = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_user_navagation_rly);

        if ("1".equals(headerStyle)) {
            msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if(hasTransparentToolbar){
            msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else{
            msgLayout.setBackgroundDrawable(logoRightDrawable);
        }
        if("1".equals(this.toolbarStyle)){
            msgLayout.setVisibility(View.GONE);
        }else{
            msgLayout.setVisibility(View.VISIBLE);
        }
        // rlFloatingLayer keeps its reference after a switch back to the normal layout. It is
        // shown only for header style "1" with logo_left_search on.
        if (rlFloatingLayer != null && imgTopBack != null) {
            if ((!"1".equals(headerStyle) || !this.mContext.getResources().getBoolean(R.bool.logo_left_search))) {
                rlFloatingLayer.setVisibility(View.GONE);
                hasFloatingLayer = false;
            } else {
                hasFloatingLayer = true;
                if(hasTransparentToolbar){
                    rlFloatingLayer.setBackgroundColor(getResources().getColor(R.color.transparent));
                }else {
                    rlFloatingLayer.setBackgroundDrawable(logoRightDrawable);
                }

                imgTopBack.setColorFilter(columnCount);

                rlFloatingLayer.setVisibility(View.VISIBLE);
            }
        }else{
            hasFloatingLayer = false;
        }

        // Swipe-back is off on the home screen.
        this.setSwipeBackEnable(false);

        //非默认样式切换到透明样式
        if (hasTransparentToolbar) {
            // With the header shown, the toolbar keeps the colour or image set above.
            if (!getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            imgNewsSubcribe.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            imgScoreRank.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
        } else {
            imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgScoreRank.setBackgroundDrawable(DrawableUtils.newSelector(this.mContext, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
        }

        // Local builds always hide both status spacers, whatever the branches above decided.
        if (getResources().getBoolean(R.bool.isLocal)) {
            toolbar_top_v2.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        if (currentColumn != null) {
            // Runs last, so the theme-coloured status bar on a "个人中心" column wins over every
            // earlier status-bar setting. setStatusBarColor needs API 21.
            if ("个人中心".equalsIgnoreCase(currentColumn.columnStyle) && Build.VERSION.SDK_INT >= 21) {
                this.getWindow().getDecorView();
                getWindow().setStatusBarColor(themeColor);
            }
        }
    }
}
