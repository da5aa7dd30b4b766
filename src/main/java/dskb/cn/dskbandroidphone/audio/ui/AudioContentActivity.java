/*
 * Shows an audio album page: a header with background image, cover image, title and click count,
 * above a two-page pager that holds an intro fragment and an audio list fragment.
 * handleIntentExtras copies the launch Bundle into fields. initViews then picks the bar color and
 * runs setupViews and setupPager, which read those fields, so the extras must be handled before
 * the views are set up. The tab underlines and text colors follow the pager through updateTabs,
 * which runs at start, on swipes and on tab clicks. The share button builds an album page URL for
 * a share dialog, and onDestroy may report how long the page was viewed.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesPagerAdapter;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class AudioContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    //标题
    @BindView(R.id.title)
    TextView title;
    //左侧返回键
    @BindView(R.id.left_back)
    ImageView left_back;
    //分享
    @BindView(R.id.share_btn)
    ImageView share_btn;
    //专辑背景
    @BindView(R.id.bg_img_details)
    ImageView bg_img_details;
    //专辑图片
    @BindView(R.id.left_img)
    ImageView left_img;
    //点击量
    @BindView(R.id.click_count)
    TextView click_count;
    //介绍
    @BindView(R.id.intro_tv)
    TextView intro_tv;
    //音频
    @BindView(R.id.audio_tv)
    TextView audio_tv;
    //介绍布局
    @BindView(R.id.intro_layout)
    LinearLayout intro_layout;
    //音频布局
    @BindView(R.id.audio_layout)
    LinearLayout audio_layout;
    //介绍下方横线
    @BindView(R.id.intro_line)
    View intro_line;
    //音频下方横线
    @BindView(R.id.audio_line)
    View audio_line;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.top_center_layout)
    LinearLayout top_center_layout;
    @BindView(R.id.viewpager)
    ViewPagerSlide vpNews;
    //1:1.3
    private int ratio = 1;
    /**
     * 1 shows the share button; any other value hides it with GONE.
     */
    private int allowShare = 1;
    /**
     * Starting page and tab: 0 selects the intro, and any other value selects the audio list.
     */
    private int introOrAudioPage = 1;
    private String topTitle;
    private String total;
    private String clickCount;
    private String topImgUrl;
    private String description;
    /**
     * Index of the last page reported by onPageSelected.
     */
    private int currentPage;
    /**
     * Set in initViews before setupViews, which paints both tab underlines with it.
     */
    private int barColor;
    String columnId,parentColumnId ,columnName;


    /**
     * 是否显示阅读数
     */
    private int showColRead;
    /**
     * 是否显示发布时间
     */
    private int showColPubTime;
    /**
     * Resolved when the activity object is constructed, so ReaderApplication.applicationContext
     * must already be set and must be a ThemeData, or the cast fails.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutResId() {
        return R.layout.audio_content_details_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // If the extra is absent this yields 0, which takes the non-1 branches, giving the 68 dp
        // cover and the holder_big_169 placeholder.
        ratio = extras.getInt("ratio", 0);
        allowShare = extras.getInt("allowShare", 1);
        introOrAudioPage = extras.getInt("introOrAudioPage", 1);

        topTitle = extras.getString("topTitle");
        total = extras.getString("total");
        clickCount = extras.getString("clickCount");
        topImgUrl = extras.getString("topImgUrl");
        description = extras.getString("description");
        columnId = extras.getString("columnID");
        // Falls back to columnId when the extra is absent, so the share URL and dialog column id
        // then repeat the album id.
        parentColumnId =extras.getString("parentColumnID",columnId);

        columnName =extras.getString("columnName");
        // With no album image, the column background is used instead, both for the header and for
        // sharing.
        if (StringUtils.isBlank(topImgUrl)) {
            //分享用背景图
            topImgUrl = extras.getString("colLifeBg");
        }

        // Both flags read 0 when absent and are only forwarded to the audio list fragment.
        showColRead =extras.getInt("ShowColRead");
        showColPubTime =extras.getInt("ShowColPubTime");

    }

    @Override
    protected void initViews() {
        ScreenUtils.setTranslucentStatus(this);
        // Kept in whole seconds so onDestroy can subtract its own seconds value from it.
        AudioContentActivity.this.viewStartTime = System.currentTimeMillis() / 1000;

        // themeGray 1 uses the grey resource, 0 parses the configured theme color, and any other
        // value uses the default theme color resource.
        if (themeData.themeGray == 1) {
            barColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for an unparseable string, so
            // themeColor must hold a valid color such as "#RRGGBB".
            barColor = Color.parseColor(themeData.themeColor);
        } else {
            barColor = getResources().getColor(R.color.theme_color);
        }
        setupViews();
        setupPager();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    private void setupViews() {
        //头部背景
        ViewGroup.LayoutParams params = top_layout.getLayoutParams();
        // The header is half the screen width plus the status bar: a 1080 px wide screen with a 72
        // px status bar gives 540 + 72 = 612 px.
        params.height = (ScreenUtils.getScreenWidth(activity) / 2)
                + ScreenUtils.getStatusBarHeight(activity);
        top_layout.setLayoutParams(params);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) top_center_layout
                .getLayoutParams();
        // The status bar is translucent, so content would sit under it. The center block and the
        // back button are both pushed down by its height.
        params1.topMargin = ScreenUtils.getStatusBarHeight(activity);
        top_center_layout.setLayoutParams(params1);
        share_btn.setVisibility(allowShare == 1 ? View.VISIBLE : View.GONE);
        //切换比例
        ViewGroup.LayoutParams params3 = left_img.getLayoutParams();
        params3.width = DensityUtils.dp2px(activity, 120);
        if (ratio == 1) {
            params3.height = DensityUtils.dp2px(activity, 90);
        } else {
            params3.height = DensityUtils.dp2px(activity, 68);
        }
        left_img.setLayoutParams(params3);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) left_back
                .getLayoutParams();
        params2.topMargin = ScreenUtils.getStatusBarHeight(activity);
        left_back.setLayoutParams(params2);

        //加载背景图
        if (themeData.isWiFi && !StringUtils.isBlank(topImgUrl)) {
            Glide.with(activity).load(topImgUrl+ AudioPlayerManager.IMAGE_PROCESS_SUFFIX)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.holder_audio_column_top_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.CROSS_FADE_DURATION))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(bg_img_details);
        } else {
            bg_img_details.setImageDrawable(getResources().getDrawable(R.drawable.holder_audio_column_top_bg));
        }
        //加载专辑图
        if (!themeData.isWiFi) {
            left_img.setImageDrawable(getResources().getDrawable(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_big_43));
        } else {
            if (StringUtils.isBlank(topImgUrl)) {
                left_img.setImageDrawable(getResources().getDrawable(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_big_43));
            } else {
                Glide.with(activity).load(topImgUrl+ "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.CROSS_FADE_DURATION))
                        .placeholder(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_big_43)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(left_img);
            }
        }
        // The gray filter is applied only when the gray theme is on and the WiFi flag is set, the
        // case where network images may load.
        if (themeData.themeGray == 1 && themeData.isWiFi) {
            GrayFilter.setGrayFilter(bg_img_details);
            GrayFilter.setGrayFilter(left_img);
        }
        // mutate() gives this drawable its own state, so the white color filter does not tint
        // other users of the same icon resource.
        Drawable drawableLeft = getResources().getDrawable(R.drawable.audio_small_icon2).mutate();
        drawableLeft.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the icon's
        // minimum size first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());

        click_count.setCompoundDrawables(drawableLeft,null,null,null);
        // Float.valueOf needs a numeric string here; a null clickCount throws NullPointerException
        // and non-numeric text throws NumberFormatException.
        String s = StringUtils.formatCount(Float.valueOf(clickCount));
        click_count.setText(s);
        title.setText(topTitle);
        intro_line.setBackgroundColor(barColor);
        audio_line.setBackgroundColor(barColor);
        share_btn.setColorFilter(Color.WHITE);
        // The tabs start out matching the page that setupPager selects afterwards.
        updateTabs(introOrAudioPage);
    }

    /**
     * Page 0 highlights the intro tab. Every other value highlights the audio tab, with the dark
     * text and a visible underline on the active side.
     */
    private void updateTabs(int curPage) {
        if (curPage == 0) {
            intro_line.setVisibility(View.VISIBLE);
            audio_line.setVisibility(View.INVISIBLE);
            intro_tv.setTextColor(Color.parseColor("#333333"));
            audio_tv.setTextColor(Color.parseColor("#888888"));
        } else {
            intro_line.setVisibility(View.INVISIBLE);
            audio_line.setVisibility(View.VISIBLE);
            audio_tv.setTextColor(Color.parseColor("#333333"));
            intro_tv.setTextColor(Color.parseColor("#888888"));
        }
    }

    /**
     * Fragment order fixes the page indices used everywhere else: intro is index 0 and the audio
     * list is index 1, the same indices that updateTabs and onClick use.
     */
    private void setupPager() {
        ArrayList<Fragment> listFragment = new ArrayList<>();
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("简介");
        tabTitles.add("音频");
        Fragment introFragment = new AudioIntroFragment();
        Bundle introArgs = new Bundle();
        introArgs.putString("columnID", columnId);
        introArgs.putString("description", description);
        introFragment.setArguments(introArgs);
        listFragment.add(introFragment);
        Fragment audioListFragment = new AudioDetailsListFragment();
        Bundle audioListArgs = new Bundle();
        audioListArgs.putString("columnID", columnId);
        audioListArgs.putString("clickCount", clickCount);
        audioListArgs.putString("total", total);
        audioListArgs.putInt("ratio", ratio);
        // These keys keep the same capitalized names as the launch extras they came from.
        audioListArgs.putInt("ShowColPubTime", showColPubTime);
        audioListArgs.putInt("ShowColRead", showColRead);
        audioListFragment.setArguments(audioListArgs);
        listFragment.add(audioListFragment);
        ActivitesPagerAdapter listFragmentPagerAdapter = new ActivitesPagerAdapter(getSupportFragmentManager(),
                listFragment, tabTitles);
        vpNews.setAdapter(listFragmentPagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // The pager opens on the intro page when introOrAudioPage is 0, otherwise on the audio page.
        vpNews.setCurrentItem(introOrAudioPage == 0 ? 0 : 1);
    }

    private void selectPage(int page) {
        vpNews.setCurrentItem(page);
    }

    @Override
    protected void onDestroy() {
        // Statistics are sent only when the isOpenForce boolean resource is true. The presenter is
        // created here if it does not exist yet.
        super.onDestroy();
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter == null)
                statPresenter = new StatPresenter();
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The JSON is built by hand with every value quoted as a string: start 1000 and end
            // 1060 give news_view_duration "60".
            String staticString = "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\""
                    + viewStartTime + "\",\"news_view_duration_end\":\""
                    + viewEndTime + "\",\"news_view_duration\":\""
                    + (viewEndTime - viewStartTime) + "\"}";
            statPresenter.reportEvent("news_page_view", staticString);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in step when the user swipes instead of tapping a tab.
        currentPage = position;
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Created lazily in onDestroy, and only when reporting is enabled.
     */
    StatPresenter statPresenter;
    /**
     * Set in initViews and read in onDestroy, both in seconds.
     */
    long viewStartTime;
    @OnClick({R.id.intro_layout, R.id.audio_layout, R.id.left_back, R.id.share_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intro_layout:
                // The tabs are restyled directly as well as through the page change callback, so
                // the tab looks right at once.
                updateTabs(0);
                selectPage(0);
                break;
            case R.id.audio_layout:
                updateTabs(1);
                selectPage(1);
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.share_btn:
                // Any value of the ratio string resource that does not contain "1.3" counts as the
                // big-picture layout.
                boolean isBigPic = !getResources()
                        .getString(
                                R.string.listThreeArticalImageShowNormalRatio)
                        .contains("1.3");
                // This local ratio hides the field: the share URL uses 1 or 2 from the resource
                // check, not the launch ratio extra.
                int ratio = 1;
                if (isBigPic){
                    ratio=2;
                }
                // With base URL B, "B/api/" has "api/" removed to give "B/". Album 12, parent 5
                // and ratio 2 then give "B/audioList/12_5_2_" plus the post_sid string and
                // ".html".
                String sharedUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "audioList/" + columnId + "_"
                        + parentColumnId + "_" + ratio + "_" + getResources().getString(R.string.post_sid) + ".html";
                // Without a title, no dialog is shown.
                if (StringUtils.isBlank(topTitle) ||StringUtils.isBlank(sharedUrl)) return;
                // A blank image URL is passed on as an empty string rather than null.
                if (StringUtils.isBlank(topImgUrl))
                    topImgUrl = "";
                NewShareAlertDialog dialog = new NewShareAlertDialog(activity,columnName, this, topTitle, description,
                        "0", "-1", "0", "0", topImgUrl,
                        null, sharedUrl, null);
                dialog.setCreatePosterEnabled(false);
                dialog.setTargetType("220");
                // 专辑ID-父栏目ID
                dialog.setColumnId(columnId+"-"+parentColumnId);
                dialog.show();

        }
    }
}
