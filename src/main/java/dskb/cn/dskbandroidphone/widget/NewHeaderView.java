/*
 * Renders a column's focus-news header in one of two modes: with a single item it fills a static
 * card through bindHeader, and with several items it feeds a Banner carousel through the inner
 * BannerPagerAdapter, whose HeaderViewHolder caches each page's child views. A constructor reads
 * display flags, resolves placeholder drawables and calls initViews, which inflates the layout and
 * sizes the banner, card and indicators from the screen width and ratio. setHeaderInfo then stores
 * dataList, attaches the adapter, configures the indicator, derives tagColor from ThemeData, and
 * either binds the single item or resets the page positions. bindHeader and onBindView apply the
 * same rules for titles, status labels, read counts, times and image URLs, and both use
 * computeLiveStatus for time-window labels. Taps from either mode reach openItem, which routes by
 * articleType and records a click event.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dskb.cn.dskbandroidphone.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleInEqualdicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DynamicHeightImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 横向滚动的焦点新闻自定义View
 *
 */
public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Width divided by height of the header image; every header height here is width / ratio. The
     * float literal widens to about 1.3333, so by default the image code takes its 1.3–1.7 branch,
     * and a 1080 px screen gives (int)(1080 / 1.3333) = 810 px.
     */
    private double ratio = 1.3333f;//图片显示宽高比
    private NewHeaderView selfView = null;
    /**
     * Both are assigned in initViews; activity is a cast of the same context, so the context must
     * be an Activity.
     */
    private Context context = null;
    public Activity activity = null;
    /**
     * Page count used by onPageSelected to fold raw banner positions back into range; set by every
     * full constructor and by setItemCount.
     */
    private int itemCount = 0;
    /**
     * Items on screen, each a map of string fields such as title, articleType, pic1 and
     * countClick. setHeaderInfo replaces it; during construction it is still this empty list, so
     * initViews takes its multi-item branch.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Dot views indexed by page; onPageSelected restyles the newly selected dot and the previously
     * selected one.
     */
    private ArrayList<View> dotViews = null;
    /**
     * currentPosition is the index the single-card tap opens; previousPosition is the dot that
     * must be reset to its normal look on the next page selection.
     */
    private int currentPosition = 0;
    private int previousPosition = 0;
    /**
     * Decided in each constructor after initViews, from ThemeData, the Column and string
     * resources; bindHeader and onBindView read them to show or hide read counts and times.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private boolean autoScroll = true;
    /**
     * Value 1 selects the overlay bottom layout (bottomLayout2) with left status labels; other
     * values use bottomLayout1. Only the longest constructor sets it, and it does so before
     * initViews reads it.
     */
    private int headerStyle = 0;
    /**
     * The application object cast to ThemeData; its theme colour, gray mode and isWiFi flag decide
     * tag colours and whether images are loaded from the network.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private int columnId;
    private HeaderClickCallback clickCallback;
    boolean isCached;
    ArrayList<HashMap<String, String>> cachedList;
    /**
     * When true, the top margins above the card and banner are dropped and several indicator
     * bottom margins lose one header_marin_size term.
     */
    boolean isTopQuick;

    /**
     * Must be a BaseActivity whenever an item of type "8" is opened, because openItem casts it to
     * read account info and to resolve link intents.
     */
    Activity hostActivity;
    public TextView headerTagTextView;//网站标签对应的textview
    public TextView headerTagText;
    public FrameLayout headerViewLayout;
    private View rootView;
    CardView cardView;
    public ImageView topNewsImage;
    public TextView titleText;
    public TextView timeText;
    public TextView timeText2;
    public TextView readCountText;
    public TextView readCountText2;
    public TextView tagTgText;
    public TextView copyrightText;
    public LinearLayout bottomLayout1;
    public LinearLayout bottomLayout1Child;
    public FrameLayout bottomLayout2;
    public CornerTipView tagCornerTip;//新面板样式tag部分
    public FrameLayout tagFrame;//tag的父容器布局，控制显隐
    public TextView bottomTagText;
    private View bottomLineView;
    private DynamicHeightImageView vignettingImage;
    /**
     * Theme-derived colour for status labels, the corner tip and generated dots; setHeaderInfo
     * computes it before it calls bindHeader.
     */
    private int tagColor;
    BannerPagerAdapter bannerAdapter;
    LayoutInflater layoutInflater;
    Banner banner;
    FrameLayout bannerFragmentLayout;
    RelativeLayout bannerLayout;
    RectangleIndicator rectangleIndicator;
    CircleInEqualdicator circleIndicator;
    LinearLayout normalLayout;
    LinearLayout galleryLayout;
    TextView bottomTitle;
    public TextView bottomTitle2;
    private TextView leftOriginalText;//左上角原创
    private TextView leftTagText;//左上角正在进行，标签
    FrameLayout bottomLayoutParent;
    /**
     * Both are filled once by a layout listener in setHeaderInfo: the banner's measured width and
     * the x of the indicator's right edge when the indicator is centred. onBindView compares them
     * with the bottom-right row width to decide whether to hide the time and read count.
     */
    private int bannerWidth;
    private int bannerCenterX;
    /**
     * Chosen in the constructors: a custom bitmap from AppPaths.imageDir when ThemeData names a
     * placeholder and the file exists, otherwise a bundled drawable.
     */
    private Drawable placeholderDrawable43;
    private Drawable placeholderDrawable169;

    /**
     * Read from the headrViewIsAutoScrollTime integer resource in each full constructor, next to
     * the autoScroll flag.
     */
    private int autoScrollTime;
    /**
     * Inflates the header layout and sizes it from the screen width. Plain mode uses screenWidth /
     * ratio; gallery mode (header_gallery == 1) turns on the banner gallery effect and subtracts
     * 16 dp when header_marin_size is positive, 26 dp otherwise, e.g. at 3x density (1080 − 48) /
     * 1.3333 ≈ 774 px. Indicator bottom margins are sums of dimension resources. It reads
     * headerStyle and isTopQuick, so constructors must assign those before calling it.
     */
    private void initViews(final Context context) {
        this.selfView = this;
        this.context = context;
        // The cast throws ClassCastException if the view is built with a non-Activity context.
        this.activity = (Activity) context;
        layoutInflater = LayoutInflater.from(context);
        // With a non-null root the layout is attached to this LinearLayout and the call returns
        // the root, so rootView is this view itself.
        rootView = layoutInflater.inflate(R.layout.new_headerview, this.selfView);
        normalLayout = rootView.findViewById(R.id.layout_normal);
        galleryLayout = rootView.findViewById(R.id.layout_gallery);

        // The gallery sub-layout is used only when the gallery flag is on and header_abel is 0; in
        // any other combination, including gallery mode with header_abel set, the normal
        // sub-layout shows.
        if (context.getResources().getInteger(R.integer.header_gallery) == 1 && context.getResources().getInteger(R.integer.header_abel) == 0){
            normalLayout.setVisibility(View.GONE);
            galleryLayout.setVisibility(View.VISIBLE);
        }else {
            normalLayout.setVisibility(View.VISIBLE);
            galleryLayout.setVisibility(View.GONE);
        }

        bottomTitle = rootView.findViewById(R.id.header_bottom_title);
        bannerLayout = rootView.findViewById(R.id.header_banner_layout);
        banner = rootView.findViewById(R.id.header_banner);
        bannerFragmentLayout = rootView.findViewById(R.id.header_bannner_fragment);
        circleIndicator = rootView.findViewById(R.id.circle_indicator);
        rectangleIndicator = rootView.findViewById(R.id.rectang_indicator);
        CardView headedCardView = rootView.findViewById(R.id.headed_newcardView);
        LinearLayout header_fragment = rootView.findViewById(R.id.header_fragment);
        // Base heights for the single-card container and the banner wrapper; gallery mode later
        // narrows the banner, card and container heights but leaves bannerLayout at this value.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams fragmentlp = header_fragment.getLayoutParams();
        fragmentlp.height = (int) (screenWidth / ratio);
        header_fragment.setLayoutParams(fragmentlp);
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        layoutParams.height = (int) (screenWidth / ratio); // 根据图片比例设置了Banner的高度
        bannerLayout.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
        layoutParams1.height = (int) (screenWidth / ratio); // 根据图片比例设置了Banner的高度
        banner.setLayoutParams(layoutParams1);
        // Gallery mode: banner, card and single-card container all get the same narrowed height so
        // the three stay aligned.
        if (context.getResources().getInteger(R.integer.header_gallery) == 1){
            banner.setBannerGalleryEffect(6,10);
            // The margin dimension decides the narrowing: positive gives 16 dp off the width and
            // margins built from the card, header and inner-bottom dimensions; zero or negative
            // gives 26 dp off and fixed 23 dp indicator margins.
            if (getResources().getDimension(R.dimen.header_marin_size) > 0){
                ViewGroup.LayoutParams layoutParams2 = banner.getLayoutParams();
                layoutParams2.height = (int) ((screenWidth - DensityUtils.dp2px(context, 16f)) / ratio); // 根据图片比例设置了Banner的高度
                banner.setLayoutParams(layoutParams2);

                ViewGroup.MarginLayoutParams cardViewMarin = (ViewGroup.MarginLayoutParams)headedCardView.getLayoutParams();
                cardViewMarin.height = (int) ((screenWidth - DensityUtils.dp2px(context, 16f)) / ratio);
                headedCardView.setLayoutParams(cardViewMarin);

                ViewGroup.LayoutParams fragmentlp1 = header_fragment.getLayoutParams();
                fragmentlp1.height = (int) ((screenWidth-  DensityUtils.dp2px(context, 16f)) / ratio);
                header_fragment.setLayoutParams(fragmentlp1);

                // Both indicator types get the same bottom margin, card margin plus inner bottom
                // spacing, with header_marin_size added only when isTopQuick is false.
                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (isTopQuick){
                    rectangleIndicatorLayoutParam.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                }else{
                    rectangleIndicatorLayoutParam.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                }
                circleIndicator.setLayoutParams(rectangleIndicatorLayoutParam);

                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (isTopQuick){
                    rectangleIndicatorLayoutParam2.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                }else{
                    rectangleIndicatorLayoutParam2.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                }
                rectangleIndicator.setLayoutParams(rectangleIndicatorLayoutParam2);

                // In this gallery branch the card spans the full width; its top margin is
                // header_marin_size unless isTopQuick forces it to 0.
                ViewGroup.MarginLayoutParams cardViewMarin1 = (ViewGroup.MarginLayoutParams)headedCardView.getLayoutParams();
                cardViewMarin1.leftMargin = 0;
                cardViewMarin1.rightMargin = 0;
                cardViewMarin1.topMargin = (int) getResources().getDimension(R.dimen.header_marin_size);
                if (isTopQuick){
                    cardViewMarin1.topMargin = 0;
                }
                headedCardView.setLayoutParams(cardViewMarin1);
            }else{
                // Without a positive header_marin_size the indicator margin is a fixed 23 dp,
                // independent of isTopQuick.
                ViewGroup.LayoutParams layoutParams3 = banner.getLayoutParams();
                layoutParams3.height = (int) ((screenWidth - DensityUtils.dp2px(context, 26f)) / ratio); // 根据图片比例设置了Banner的高度
                banner.setLayoutParams(layoutParams3);

                ViewGroup.MarginLayoutParams cardViewMarin = (ViewGroup.MarginLayoutParams)headedCardView.getLayoutParams();
                cardViewMarin.height = (int) ((screenWidth - DensityUtils.dp2px(context, 26f)) / ratio);
                headedCardView.setLayoutParams(cardViewMarin);

                ViewGroup.LayoutParams fragmentlp1 = header_fragment.getLayoutParams();
                fragmentlp1.height = (int) ((screenWidth -  DensityUtils.dp2px(context, 26f)) / ratio);
                header_fragment.setLayoutParams(fragmentlp1);

                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                rectangleIndicatorLayoutParam.bottomMargin =  DensityUtils.dp2px(context, 23f);
                circleIndicator.setLayoutParams(rectangleIndicatorLayoutParam);

                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectangleIndicatorLayoutParam2.bottomMargin = DensityUtils.dp2px(context, 23f);
                rectangleIndicator.setLayoutParams(rectangleIndicatorLayoutParam2);
            }
        }else{
            // Non-gallery mode: the banner's left and right margins come from
            // header_left_right_magin.
            ViewGroup.MarginLayoutParams bannerLayoutParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            bannerLayoutParam.leftMargin = (int) getResources().getDimension(R.dimen.header_left_right_magin);
            bannerLayoutParam.rightMargin = (int) getResources().getDimension(R.dimen.header_left_right_magin);
            banner.setLayoutParams(bannerLayoutParam);

            // A positive header_marin_size becomes the card's margin on every side except the top
            // under isTopQuick, and the dots are raised by the card margin plus one
            // header_marin_size (quick) or two (not quick).
            if (getResources().getDimension(R.dimen.header_marin_size) > 0){
                ViewGroup.MarginLayoutParams cardViewMarin = (ViewGroup.MarginLayoutParams)headedCardView.getLayoutParams();
                if (isTopQuick){
                    cardViewMarin.topMargin = 0;
                }else{
                    cardViewMarin.topMargin = (int) getResources().getDimension(R.dimen.header_marin_size);
                }
                cardViewMarin.leftMargin = (int) getResources().getDimension(R.dimen.header_marin_size);
                cardViewMarin.rightMargin = (int) getResources().getDimension(R.dimen.header_marin_size);
                cardViewMarin.bottomMargin = (int) context.getResources().getDimension(R.dimen.header_marin_size);
                headedCardView.setLayoutParams(cardViewMarin);

                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (isTopQuick){
                    rectangleIndicatorLayoutParam.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                }else{
                    rectangleIndicatorLayoutParam.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                }
                circleIndicator.setLayoutParams(rectangleIndicatorLayoutParam);

                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (isTopQuick){
                    rectangleIndicatorLayoutParam2.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                }else{
                    rectangleIndicatorLayoutParam2.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                }
                rectangleIndicator.setLayoutParams(rectangleIndicatorLayoutParam2);
            }else{
                // Zero margin: both indicators sit header_cardView_marin_size + header_marin_size
                // above the bottom, the same whether or not isTopQuick is set.
                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                rectangleIndicatorLayoutParam.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                circleIndicator.setLayoutParams(rectangleIndicatorLayoutParam);

                ViewGroup.MarginLayoutParams rectangleIndicatorLayoutParam2 = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectangleIndicatorLayoutParam2.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                rectangleIndicator.setLayoutParams(rectangleIndicatorLayoutParam2);
            }


        }
        // Single-card views; the pager item layout reuses the same ids, and HeaderViewHolder looks
        // them up per page.
        titleText = rootView.findViewById(R.id.title);
        bottomTitle2 = rootView.findViewById(R.id.header_bottom_title2);
        topNewsImage = rootView.findViewById(R.id.img_top_news_image);
        headerTagText = rootView.findViewById(R.id.header_tag);
        tagFrame = rootView.findViewById(R.id.header_tag_fl);
        tagCornerTip = rootView.findViewById(R.id.header_tag_ctv);
        bottomTagText = rootView.findViewById(R.id.tv_bottom_tag);
        headerTagTextView = rootView.findViewById(R.id.header_tag_tv);
        tagTgText = rootView.findViewById(R.id.header_tag_tg);
        readCountText = rootView.findViewById(R.id.read_count);
        readCountText2 = rootView.findViewById(R.id.read_count_2);
        timeText = rootView.findViewById(R.id.time);
        timeText2 = rootView.findViewById(R.id.time_2);
        copyrightText = rootView.findViewById(R.id.tv_news_item_copyright);
        headerViewLayout = rootView.findViewById(R.id.header_view_lay);
        cardView = rootView.findViewById(R.id.headed_newcardView);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        bottomLayout1 = rootView.findViewById(R.id.header_bottom_lay1);
        bottomLayout2 = rootView.findViewById(R.id.header_bottom_lay2);
        bottomLineView = rootView.findViewById(R.id.header_view_bottom_v);
        leftOriginalText = rootView.findViewById(R.id.header_left_original);
        leftTagText = rootView.findViewById(R.id.header_left_tag);
        bottomLayoutParent = rootView.findViewById(R.id.header_bottom_lay1_parent);
        bottomLayout1Child = rootView.findViewById(R.id.header_bottom_lay1_1);


        // The bottom divider shows only for a non-zero headerStyle and when the
        // header_bottom_line_show flag allows it.
        if (headerStyle == 0 || !context.getResources().getBoolean(R.bool.header_bottom_line_show)) {
            bottomLineView.setVisibility(GONE);
        } else {
            bottomLineView.setVisibility(VISIBLE);
        }

        // At construction dataList is the empty initial list, so the single card stays hidden and
        // the vignette image is sized instead; setHeaderInfo repeats the single-item binding once
        // real data arrives.
        if (dataList != null && dataList.size() == 1) {
            ViewGroup.MarginLayoutParams cardLayoutParam = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            if (context.getResources().getInteger(R.integer.header_gallery) == 1){
                if (isTopQuick){
                }else{
                    cardLayoutParam.topMargin = DensityUtils.dp2px(context, 10f);
                }
                cardLayoutParam.leftMargin = DensityUtils.dp2px(context, 10f);
                cardLayoutParam.rightMargin = DensityUtils.dp2px(context, 10f);
            }else{
                if (isTopQuick){
                }else{
                    cardLayoutParam.topMargin = DensityUtils.dp2px(context, getResources().getDimension(R.dimen.header_left_right_magin));
                }
                cardLayoutParam.leftMargin = DensityUtils.dp2px(context, getResources().getDimension(R.dimen.header_left_right_magin));
                cardLayoutParam.rightMargin = DensityUtils.dp2px(context, getResources().getDimension(R.dimen.header_left_right_magin));
            }
            cardView.setLayoutParams(cardLayoutParam);
            headerViewLayout.setVisibility(VISIBLE);
            this.bindHeader(dataList.get(0));
            headerViewLayout.setOnClickListener(new ItemClickListener(this.clickCallback));
        } else {
            headerViewLayout.setVisibility(View.GONE);
            vignettingImage = rootView.findViewById(R.id.vignetting);
            // Height ratio is the inverse of ratio, e.g. 1 / 1.3333 ≈ 0.75 of the width.
            vignettingImage.setHeightRatio(1.0 / ratio);
        }

    }

    // 只有一条数据时绑定头图内容
    private void bindHeader(HashMap<String, String> map) {
        // Fills the single-card views from one item map. readCount becomes the formatted
        // countClick plus the home_read_people unit and stays empty when countClick is missing; a
        // non-numeric countClick makes Float.valueOf throw NumberFormatException. bottomLayout2
        // always carries the title in this mode, and headerStyle 1 adds status labels in front of
        // it.
        String readCount = "";
        String articleType = map.get("articleType");

        if (!StringUtils.isEmpty(map.get("countClick"))) {
            String readCountUnit = context.getString(R.string.home_read_people);
            String value = map.get("countClick");
            float difValue = Float.valueOf(value).floatValue();
            value = StringUtils.formatCount(difValue) + readCountUnit;
            readCount = value;
        }
        // Both time labels come from DateUtils relative formatting; realPublishTime's label is
        // used only for type "3" further on.
        String publishTime = map.get("publishTime");
        String time = null;
        if (!StringUtils.isEmpty(publishTime)) {
            time = DateUtils.getRelativeTimeLabel(publishTime);
        }

        //真实上线时间
        String realPublishTime = map.get("realPublishTime");
        String realPublishTime2 = null;
        if (realPublishTime != null && !realPublishTime.equals("")) {
            realPublishTime2 = DateUtils.getRelativeTimeLabel(realPublishTime);
        }

        String isCopyright = null;
        if (map.containsKey("isCopyright")) {
            isCopyright = map.get("isCopyright");
        }

        // Image source falls back pic1, then pic2, then pic3; type "21" and type "8" override this
        // choice later.
        String imgUrl = null;
        imgUrl = map.get("pic1");
        if (StringUtils.isEmpty(imgUrl)) {
            imgUrl = map.get("pic2");
        }
        if (StringUtils.isEmpty(imgUrl)) {
            imgUrl = map.get("pic3");
        }
        String imgUrl2 = map.get("imgUrl");

        // The single card always shows bottomLayout2, unlike banner pages, where headerStyle picks
        // the layout.
        bottomLayout1.setVisibility(View.GONE);
        bottomLayout1Child.setVisibility(View.GONE);
        bottomLayout2.setVisibility(View.VISIBLE);

        String title = map.get("title");
        titleText.setText(StringUtils.formatTitle(title, context));
        bottomTitle.setText(StringUtils.formatTitle(title, context));
        // tag and adTag both come from adSubscript: tag later fills the read-count slot for type
        // "8" or a null type, and adTag drives the ellipsis handling of the ad title.
        String tag = "";
        String adTag = "";
        if (!StringUtils.isEmpty(MapUtils.getString(map, "adSubscript"))) {//广告显示
            tag = MapUtils.getString(map, "adSubscript");
            adTag = MapUtils.getString(map, "adSubscript");
        }

        if (headerStyle == 1) {
            //显示原创
            if (!StringUtils.isEmpty(isCopyright) && "1".equalsIgnoreCase(isCopyright)) {
                leftOriginalText.setVisibility(View.VISIBLE);
                setTagColor(leftOriginalText, tagColor);
            } else {
                leftOriginalText.setVisibility(View.GONE);
            }
            // Types 3, 6, 0 and 4 may get a left status label; when no status applies, tagTxt
            // stays empty and the label is hidden further on.
            if ("3".equals(articleType) || "6".equals(articleType) || "0".equals(articleType) || "4".equals(articleType)) { //专题 直播 正文
                leftTagText.setVisibility(View.VISIBLE);
                String tagTxt = "";
                if ("3".equals(articleType)) {//专题显示
                    setTagColor(leftTagText, tagColor);
                    tagTxt = "专题";
                } else if ("6".equals(articleType)) {//直播显示
                    // computeLiveStatus yields "0" before start, "1" during, "2" after end; a
                    // missing or unparseable status becomes -1 and sets no label text.
                    HashMap<String, String> liveMap = computeLiveStatus(map, "living");
                    if (!StringUtils.isEmpty(liveMap.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(liveMap.get("livingStatus"));
                        } catch (Exception e) {
                            livingStatus = -1;
                        }
                        if (livingStatus == 0) {//预告 直播类型也需要算状态
                            // The preview label reformats startTime from the yyyy-MM-dd HH:mm
                            // pattern to MM-dd HH:mm.
                            tagTxt = "预告 " + DateUtils.convertDate(map.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                            setTagColor(leftTagText, tagColor);
                        } else if (1 == livingStatus) {//直播中
                            // countClick is parsed again here, so live and ended states need a
                            // numeric countClick or Float.valueOf throws.
                            tagTxt = "直播 " + StringUtils.formatCount(Float.valueOf(map.get("countClick"))) + "人参与";
                            setTagColor(leftTagText, tagColor);
                        } else if (2 == livingStatus) {//回顾
                            tagTxt = "回顾 " + StringUtils.formatCount(Float.valueOf(map.get("countClick"))) + "人已看";
                            // Ended states use a fixed grey instead of tagColor for both text and
                            // border.
                            setTagColor(leftTagText, Color.parseColor("#FF999999"));
                        }
                    }
                } else {//正文显示
                    // Activity keys are checked before vote keys, so an item carrying both windows
                    // only ever shows the activity status.
                    if (!StringUtils.isEmpty(map.get("活动开始时间")) && !StringUtils.isEmpty(map.get("活动结束时间"))) {
                        HashMap<String, String> liveMap = computeLiveStatus(map, "active");
                        if (!StringUtils.isEmpty(liveMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(liveMap.get("livingStatus"));
                            } catch (Exception e) {
                                livingStatus = -1;
                            }

                            if (livingStatus == 0) {//预告
                                setTagColor(leftTagText, tagColor);
                                tagTxt = "活动未开始";
                            } else if (1 == livingStatus) {//活动
                                setTagColor(leftTagText, tagColor);
                                tagTxt = "活动进行中";
                            } else if (2 == livingStatus) {
                                setTagColor(leftTagText, Color.parseColor("#FF999999"));
                                tagTxt = "活动已结束";
                            }
                        }
                    } else if (!StringUtils.isEmpty(map.get("投票开始时间")) && !StringUtils.isEmpty(map.get("投票结束时间"))) {
                        // Vote windows use the same three-state mapping as activities, with
                        // vote-specific label text.
                        HashMap<String, String> liveMap = computeLiveStatus(map, "vote");
                        if (!StringUtils.isEmpty(liveMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(liveMap.get("livingStatus"));
                            } catch (Exception e) {
                                livingStatus = -1;
                            }
                            if (livingStatus == 0) {//预告
                                setTagColor(leftTagText, tagColor);
                                tagTxt = "投票未开始";
                            } else if (1 == livingStatus) {//投票
                                setTagColor(leftTagText, tagColor);
                                tagTxt = "投票进行中";
                            } else if (2 == livingStatus) {
                                setTagColor(leftTagText, Color.parseColor("#FF999999"));
                                tagTxt = "投票已结束";
                            }
                        }
                    }
                }
                // The title is prefixed with the label text, the original label when visible, and
                // spaces; the label part is painted transparent at 10 dp so it only reserves room
                // for the separate label views. Example: a 2-character label and no original label
                // give a hidden span over characters 0–2, then a full-width and a normal space
                // before the title.
                if (!StringUtils.isEmpty(tagTxt)) {
                    leftTagText.setText(tagTxt);
                    String originalWith = "";
                    if (leftOriginalText.getVisibility() == View.VISIBLE) {
                        originalWith = leftOriginalText.getText().toString();
                        originalWith = originalWith + "　 ";
                    }
                    // The hidden span covers only the label text and original-label text; the
                    // trailing spaces keep normal size and widen the gap before the title.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(leftTagText.getText() + originalWith + "　 " + title);
                    ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, (leftTagText.getText().length() + originalWith.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, (leftTagText.getText().length() + originalWith.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bottomTitle2.setText(ssb);
                } else {//说明tagText文字为空
                    leftTagText.setVisibility(View.GONE);
                    if (leftOriginalText.getVisibility() == View.VISIBLE){//不为空
                        String originalWith = leftOriginalText.getText().toString();
                        originalWith = originalWith + "　　";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(originalWith + title);
                        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, (originalWith.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, (originalWith.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bottomTitle2.setText(ssb);
                    }else{
                        bottomTitle2.setText(StringUtils.formatTitle(title, context));
                    }
                }

            } else if ("8".equals(articleType)) {//广告
                // Ads show the title first and adjust it after layout, when the line count and
                // ellipsis are known.
                leftTagText.setVisibility(View.GONE);
                bottomTitle2.setText(StringUtils.formatTitle(title, context));
                String adTag1 = adTag;
                // The listener removes itself on its first call, so it runs once per bind instead
                // of on every later layout pass.
                bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final Layout layout = bottomTitle2.getLayout();
                        if (layout != null) {
                            int lineCount = bottomTitle2.getLineCount();
                            // Only the last line's ellipsis count is checked. When it is cut,
                            // tagTgText shows the ad tag separately and the text is shortened by
                            // the ellipsized characters plus the tag length before "..." is
                            // appended: 40 characters with 5 ellipsized and a 2-character tag keep
                            // the first 33 plus "...".
                            int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                            if (ellipsisCount > 0) {
                                if (!StringUtils.isEmpty(adTag1)) {
                                    int len2 = adTag1.length();
                                    tagTgText.setVisibility(View.VISIBLE);
                                    String title1 = bottomTitle2.getText().toString().substring(0, bottomTitle2.getText().length() - ellipsisCount - len2) + "...";
                                    bottomTitle2.setText(title1);
                                }
                            } else {
                                // If the title fits, the tag is appended inline after a space with
                                // the tab text style, and tagTgText is hidden.
                                if (!StringUtils.isEmpty(adTag1)) {
                                    String adTagEdit = " " + adTag1;
                                    tagTgText.setVisibility(View.GONE);
                                    SpannableString sp = new SpannableString(title + adTagEdit);
                                    sp.setSpan(new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style), title.length(), title.length() + adTagEdit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    bottomTitle2.setText(sp, TextView.BufferType.SPANNABLE);
                                }
                            }
                        }
                    }
                });
            }else {//不显示正在进行
                // Other types get no status label; only the original label, when visible, reserves
                // transparent space in front of the title.
                if (leftOriginalText.getVisibility() == View.VISIBLE){//不为空
                    String tagTxt = leftOriginalText.getText().toString();
                    tagTxt = tagTxt + "　　";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(tagTxt + title);
                    ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, (tagTxt.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, (tagTxt.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bottomTitle2.setText(ssb);
                }else{
                    bottomTitle2.setText(StringUtils.formatTitle(title, context));
                }
            }
        }//end headerStyle ==1


        // news_head_title_rows 1 allows two lines and 0 forces a single line; any other value
        // keeps the layout's own settings.
        if (context.getResources().getInteger(R.integer.news_head_title_rows) == 1) {
            titleText.setMaxLines(2);
            bottomTitle2.setMaxLines(2);
            bottomTitle2.setGravity(Gravity.CENTER_VERTICAL);
            bottomTitle2.setGravity(Gravity.CENTER_VERTICAL);
        } else if (context.getResources().getInteger(R.integer.news_head_title_rows) == 0){
            titleText.setSingleLine();
            bottomTitle2.setSingleLine();
        }
        // headerStyle 1 never shows the site tag. Otherwise headerTagPosition 0 shows it at the
        // bottom, cut to 6 characters (an 8-character tag keeps its first 6), and other values
        // show it in the corner tip filled with tagColor.
        if (!StringUtils.isEmpty(map.get("tag"))) {
            if (headerStyle == 1) {
                headerTagText.setVisibility(GONE);
                tagFrame.setVisibility(GONE);
            } else {
                if (context.getResources().getInteger(R.integer.headerTagPosition) == 0) {
                    headerTagText.setVisibility(GONE);
                    tagFrame.setVisibility(GONE);
                    bottomTagText.setVisibility(VISIBLE);
                    String tagTxt = map.get("tag");
                    if (tagTxt != null && tagTxt.length() > 6) {
                        tagTxt = tagTxt.substring(0, 6);
                    }
                    bottomTagText.setText(tagTxt);
                } else {
                    headerTagText.setVisibility(GONE);
                    tagFrame.setVisibility(VISIBLE);
                    tagCornerTip.setText(map.get("tag"));
                    headerTagTextView.setText(map.get("tag"));
                    tagCornerTip.setTipBackgroundColor(tagColor);
                }
            }

        } else {
            headerTagText.setVisibility(GONE);
            tagFrame.setVisibility(GONE);
        }
        //广告 文章 直播
        if (articleType != null && !articleType.equals("8")) {
            // Non-ad items show readCount only when it is non-empty and the matching flag allows
            // it: showLiveReadCount for type "6", showReadCount for every other type.
            if (!StringUtils.isEmpty(readCount) && showReadCount && !articleType.equals("6")) {
                readCountText.setVisibility(VISIBLE);
                readCountText.setTextColor(getResources().getColor(R.color.white));
                readCountText.setText(readCount);
                readCountText2.setVisibility(VISIBLE);
                readCountText2.setText(readCount);
            } else if (!StringUtils.isEmpty(readCount) && showLiveReadCount && articleType.equals("6")) {
                readCountText.setVisibility(VISIBLE);
                readCountText.setTextColor(getResources().getColor(R.color.white));
                readCountText.setText(readCount);
                readCountText2.setVisibility(VISIBLE);
                readCountText2.setText(readCount);
            } else {
                readCountText.setVisibility(GONE);
                readCountText2.setVisibility(GONE);
            }
        } else {
            // A null type or "8" reuses the read-count views for the ad tag; the text colour is
            // set twice and tagColor is the one that remains.
            readCountText.setVisibility(View.VISIBLE);
            readCountText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            readCountText.setText(tag);
            readCountText.setTextColor(tagColor);
            readCountText2.setVisibility(VISIBLE);
            readCountText2.setText(tag);
            if (headerStyle == 1) {
                tagTgText.setVisibility(VISIBLE);
            } else {
                tagTgText.setVisibility(GONE);
            }
        }


        // Both time views follow showPublishTime and an available publishTime label.
        if (!StringUtils.isEmpty(time) && showPublishTime) {
            timeText.setVisibility(VISIBLE);
            timeText.setText(time);
            timeText2.setVisibility(VISIBLE);
            timeText2.setText(time);
        } else {
            timeText.setVisibility(GONE);
            timeText2.setVisibility(GONE);
        }

        // Type "3" swaps in realPublishTime's label; this changes only the text, so views hidden
        // above stay hidden.
        if (articleType != null && articleType.equals("3")) {
            timeText.setText(realPublishTime2);
            timeText2.setText(realPublishTime2);
        }


        //这里如果是版权图片头显示这个字样
        if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
            applyTagStyle(copyrightText);
        }

        // Type "21" reverses the order and prefers pic2 over pic1.
        if (articleType != null && articleType.equals("21")) {//如果是商城，优先取pic2
            imgUrl = map.get("pic2");
            if (StringUtils.isEmpty(imgUrl)) {
                imgUrl = map.get("pic1");
            }
        }
        // Type "8" always takes the imgUrl key, even when it is empty, in which case only a
        // placeholder is shown.
        if (articleType != null && articleType.equals("8")) {//如果是广告，取广告的图片
            imgUrl = imgUrl2;
        }

        // An image-processing query is appended to the URL, chosen by ratio: 3 asks for 720×240,
        // 1.3 up to 1.7 for 720×540, 1.7 up to 1.8 for 720×405, and 2 for a named style. GIF URLs
        // skip the webp conversion, and for ratio 2 get no suffix at all; any other ratio leaves
        // the URL unchanged with holder_43.
        if (imgUrl != null && !imgUrl.equals("")) {
            String imgUrlNew = "";

            Drawable errorImg = getResources().getDrawable(R.drawable.holder_43);

            // Exact comparison on a double: only a ratio that is exactly 3 enters this branch.
            if ((ratio) == 3) {
                //如果是gif结尾的，就不转换了
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                } else {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                }

                errorImg = getResources().getDrawable(R.drawable.holder_31);

            } else if ((ratio) >= 1.3 && (ratio) < 1.7) {
                //如果是gif结尾的，就不转换了
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                } else {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp";
                }
                errorImg = getResources().getDrawable(R.drawable.holder_43);

            } else if (ratio >= 1.7 && (ratio) < 1.8) {
                //如果是gif结尾的，就不转换了
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                } else {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                }
                errorImg = getResources().getDrawable(R.drawable.holder_big_169);

            } else if ((ratio) == 1.5) {
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp" +
                            "\nstyleName:webp_png,styleBody:image";
                } else {
                    imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp" +
                            "\nstyleName:webp_png,styleBody:image/format,png";
                }
            } else if ((ratio) == 2 ) {

                if ( !imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")){
                    imgUrlNew = "?x-oss-process=style/lg21";
                }
            }
            imgUrlNew = imgUrl + imgUrlNew;


            // With isWiFi false no network request is made and the placeholder drawable is shown
            // instead.
            if (!themeData.isWiFi) {//不允许加载图片
                topNewsImage.setImageDrawable(errorImg);
            } else {
                // Glide centre-crops, caches the decoded resource on disk and shows the
                // placeholder while loading; in gray theme the gray filter is applied to the view.
                Glide.with(context).load(imgUrlNew)
                        .centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .placeholder(errorImg).into(topNewsImage);
                if (themeData.themeGray == 1) {
                    GrayFilter.apply(topNewsImage);
                }
            }

        } else {
            // No usable URL: only a placeholder, picked by ratio, with holder_big_21 for ratio 2
            // here.
            Drawable errorImg1 = getResources().getDrawable(R.drawable.holder_43);

            if (ratio == 3) {
                errorImg1 = getResources().getDrawable(R.drawable.holder_31);
            } else if (ratio >= 1.3 && ratio < 1.7) {
                errorImg1 = getResources().getDrawable(R.drawable.holder_43);
            }else if (ratio == 2) {
                errorImg1 = getResources().getDrawable(R.drawable.holder_big_21);
            }else if (ratio >= 1.7 && ratio < 1.8) {
                errorImg1 = getResources().getDrawable(R.drawable.holder_big_169);
            }

            topNewsImage.setImageDrawable(errorImg1);

        }

    }

    /**
     * Banner tap; the data object is ignored and the adapter position indexes dataList inside
     * openItem.
     */
    private void onBannerItemClick(Object data, int position) {
        openItem(position);
    }

    //    配置顶部item上显示标签的颜色
    private void setTagColor(TextView textView, int colorValue) {
        // Text and a 0.5 dp border take the colour; the view's background must already be a
        // GradientDrawable or the cast throws ClassCastException.
        textView.setTextColor(colorValue);
        GradientDrawable textBg = (GradientDrawable) textView.getBackground();
        textBg.setStroke(DensityUtils.dp2px(context, .5f), colorValue);
    }

    //    配置版权标签的边框和文字颜色
    private void applyTagStyle(TextView tv) {
        // Colour precedence for border and text: gray theme gives one_key_grey, else a non-empty
        // themeColor is parsed, else theme_color. A new drawable with 3 dp corners is created on
        // each call.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dp2px(context, .5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : !StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
        gd.setCornerRadius(DensityUtils.dp2px(context, 3f));
        tv.setBackgroundDrawable(gd);
        tv.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : !StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
        tv.setVisibility(VISIBLE);
    }

    /**
     * Page count for onPageSelected's modulo, so it must be positive before any page is selected.
     */
    public void setItemCount(int col) {
        if (itemCount != col) {
            itemCount = col;
        }
    }

    /**
     * Height comes from the measured width alone, ignoring the height spec: width / ratio, or
     * (width − 16 dp or 26 dp) / ratio in gallery mode, matching initViews; e.g. width 1080 in
     * plain mode gives 810. Children are then measured at exactly that width and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 按图片比例计算高度
        String widthSpec = MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = MeasureSpec.toString(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = 0;
        if (context.getResources().getInteger(R.integer.header_gallery) == 1){//只有在画廊格式下才修改这些
            if (context.getResources().getDimension(R.dimen.header_marin_size) > 0){
                heightSize = (int) ((widthSize - DensityUtils.dp2px(context, 16f)) / ratio);
            }else {
                heightSize = (int) ((widthSize - DensityUtils.dp2px(context, 26f)) / ratio);
            }
        }else {
            heightSize = (int) (widthSize / ratio);
        }

        int heightResult = heightSize;
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        String measureMode = MeasureSpec.toString(heightMeasureMode);
        String measureModeWidth = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String resultWidth = MeasureSpec.toString(heightResult);
        setMeasuredDimension(widthSize, heightResult);
        this.measureChildren(MeasureSpec.makeMeasureSpec(widthSize, widthSize > widthSize ?
                MeasureSpec.AT_MOST : MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightResult, MeasureSpec.EXACTLY));


    }

    /**
     * Scroll progress is not used; only onPageSelected reacts to paging.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

  /**
   * Moves the focused style from the previous dot to the new one; previousPosition is updated last
   * so the next call resets this dot.
   */
  @Override
  public void onPageSelected(int position) {
      // Folds the raw position into 0..itemCount−1, e.g. 7 with 5 items gives 2; itemCount 0
      // throws ArithmeticException.
      position = position % itemCount;
      currentPosition = position;
      // Both generated backgrounds are filled with tagColor and have 15 px corners; the normal one
      // also carries a 4 px transparent stroke.
      GradientDrawable focusedBackground = new GradientDrawable();
      focusedBackground.setCornerRadius(15);
      GradientDrawable normalBackground = new GradientDrawable();
      focusedBackground.setColor(tagColor);
      normalBackground.setColor(tagColor);
      normalBackground.setCornerRadius(15);
      normalBackground.setStroke(4, context.getResources().getColor(R.color.transparent));
      // header_bottom_dot_style 1 means line-shaped dots.
      boolean isLineDotStyle = getResources().getInteger(R.integer.header_bottom_dot_style) == 1 ? true : false;//是否是线状dot
      int heightInPx = DensityUtils.dp2px(context,2.5f);
      int widthInPx = DensityUtils.dp2px(context,15f);
      int widthInPx2 = DensityUtils.dp2px(context,10f);

      // Line dots under headerStyle 1 are resized: selected 15 dp × 2.5 dp, previous 10 dp × 2.5
      // dp, both with 6 px and 4 px margins.
      if (isLineDotStyle && headerStyle == 1){
          LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(widthInPx, heightInPx);
          LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(widthInPx2, heightInPx);
          layoutParam1.setMargins(6,4,6,4);
          layoutParam2.setMargins(6,4,6,4);
          dotViews.get(position).setLayoutParams(layoutParam1);
          dotViews.get(previousPosition).setLayoutParams(layoutParam2);
      }
      // These resource backgrounds are set first and then replaced for the same two dots by the
      // branch that follows.
      dotViews.get(position).setBackgroundResource(headerStyle == 1 ? isLineDotStyle ? R.drawable.focused_white_line : R.drawable.focused_white : R.drawable.focused);
      dotViews.get(previousPosition).setBackgroundResource(headerStyle == 1 ? isLineDotStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray : R.drawable.normal);

      // headerStyle 1 keeps the white and gray drawables, except that in gray theme a focused
      // round dot uses the generated tagColor drawable; other styles use the two generated
      // drawables.
      if (headerStyle == 1) {
          if (themeData.themeGray == 1) {
              dotViews.get(position).setBackgroundDrawable(isLineDotStyle ? getResources().getDrawable(R.drawable.focused_white_line) : focusedBackground);
          } else {
              dotViews.get(position).setBackgroundResource(isLineDotStyle ? R.drawable.focused_white_line : R.drawable.focused_white);
          }
          dotViews.get(previousPosition).setBackgroundResource(isLineDotStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray);
      } else {
          dotViews.get(position).setBackgroundDrawable(focusedBackground);
          dotViews.get(previousPosition).setBackgroundDrawable(normalBackground);
      }
      previousPosition = position;
  }
    /**
     * Stores the flag and, for two or more items, sets the banner's top margin and bottom padding
     * as setHeaderInfo does. Before dataList holds two or more items it only stores the flag, and
     * it never revisits the margins initViews computed.
     */
    public void setISTopQuick(boolean isQuick){
        isTopQuick = isQuick;
        if (dataList != null && dataList.size()>1){//多张的情况下，需要设置底部那一行的距离
            boolean isLineDotStyle = getResources().getInteger(R.integer.header_bottom_dot_style) == 1 ? true : false;//是否是线状dot
            if (isTopQuick || !isLineDotStyle){
                ViewGroup.MarginLayoutParams bannerParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                bannerParam.topMargin =  DensityUtils.dp2px(context, 0f);
                banner.setLayoutParams(bannerParam);
                banner.setPadding(0, 0, DensityUtils.dp2px(context, 0f), 0);
            }else{
                ViewGroup.MarginLayoutParams bannerParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                bannerParam.topMargin =  DensityUtils.dp2px(context, 10f);
                banner.setLayoutParams(bannerParam);

                ScreenUtils.getScreenWidth(context);
                banner.setPadding(0, 0 ,0,DensityUtils.dp2px(context, 10f));
            }
        }
    }
    /**
     * Changes only the vignette image's height ratio; the ratio field that drives sizing and image
     * URLs stays unchanged, and vignettingImage is only looked up by initViews when dataList does
     * not hold exactly one item.
     */
    public void setRatio(double ratio) {
        vignettingImage.setHeightRatio(1/(double)ratio);
    }

    /**
     * Sets the background of the vignette image found by initViews.
     */
    public void setVignetResource(int id) {
        vignettingImage.setBackgroundResource(id);
    }


    /**
     * Only calls super: initViews is not run, so the inflated view fields stay null and
     * setHeaderInfo or bindHeader would throw NullPointerException on this instance.
     */
    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

  /**
   * Stores ids, ratio, host and callback, reads the auto-scroll settings, resolves placeholders
   * and runs initViews before deciding the display flags. headerStyle stays 0 and isTopQuick
   * false, so initViews lays out the plain, non-quick variant.
   */
  public NewHeaderView(Context context, int col, int columnId, Double ratio, boolean isQuick, Column col1, HeaderClickCallback callback, Activity activity) {
    super(context);
    this.columnId = columnId;
    this.itemCount = col;
    this.ratio = ratio;
    this.hostActivity = activity;
    this.clickCallback = callback;
    autoScroll = context.getResources().getBoolean(R.bool.headrViewIsAutoScroll);
    autoScrollTime = context.getResources().getInteger(R.integer.headrViewIsAutoScrollTime);
      // A custom placeholder is used only when ThemeData names one and the bitmap file exists
      // under AppPaths.imageDir; otherwise the bundled holder_big_43 is used, and the 16:9
      // placeholder follows the same rule.
      if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) ) { //  自定义占位图
          String path = AppPaths.imageDir + "/bitmap_md43.png";
          File placeholder = new File(path);
          if (placeholder.exists()) {
              placeholderDrawable43 = new BitmapDrawable(DrawableUtils.loadBitmap(path));
          }else {
              placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
          }
      }else {
          placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
      }
      if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) ) { //  自定义占位图
          String path = AppPaths.imageDir + "/bitmap_md169.png";
          File placeholder = new File(path);
          if (placeholder.exists()) {
              placeholderDrawable169 = new BitmapDrawable(DrawableUtils.loadBitmap(path));
          }else {
              placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
          }
      }else {
          placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
      }

    // initViews runs before the flags below are decided, so any binding done inside it sees the
    // field defaults, which are all true.
    this.initViews(context);

//    文章选项中是否展示阅读量
    String isHeadViewShowReadCount = context.getString(R.string.isHeadViewShowReadCount);
    // Both resources hold "0" to hide counts; any other or empty value leaves them shown.
    String isHeadViewLiveShowReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);



    // Precedence: the global hide flag first, then a column showColRead of "1", then the string
    // resources. The last branch applies only when themeData is null and also hides counts for
    // quick columns through !isQuick.
    if (themeData != null && themeData.isHideAllReadCount) {// isHideAllReadCount 隐藏全网阅读量标记(此全网阅读量包括栏目和全局)
      showReadCount = false;
      showLiveReadCount = false;
    } else if (themeData != null && !themeData.isHideAllReadCount) {
      // The column setting overrides the app resources and hides both article and live counts.
      if (col1 != null && col1.showColRead != null && col1.showColRead.equals("1")) {// showColRead 栏目文章阅读量是否显示（后台设置的优先于app配置）
        showReadCount = false;
        showLiveReadCount = false;
      } else {
        if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {//文章类型阅读量是否显示
          showReadCount = false;
        } else {
          showReadCount = true;
        }
        if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {//直播类型阅读量是否显示
          showLiveReadCount = false;
        } else {
          showLiveReadCount = true;
        }
      }
    } else {
      // Reached only with a null themeData; a "0" resource hides counts, otherwise isQuick
      // decides.
      if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
        showReadCount = false;
      } else {
        showReadCount = !isQuick;
      }
      if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
        showLiveReadCount = false;
      } else {
        showLiveReadCount = !isQuick;
      }
    }

//    文章选项中是否展示时间
    String isHeadViewShowPublishTime = context.getString(R.string.isHeadViewShowPublishTime);

    // Same precedence for publish time: global hide, then a column showColPubTime of "1", then the
    // resource; unlike read counts, isQuick is never consulted.
    if (themeData != null && themeData.isHideAllPublishDate){//	(此发布时间包括栏目和全局)
      showPublishTime = false;
    }else if (themeData != null && !themeData.isHideAllPublishDate){
      // A column showColPubTime of "1" hides the time regardless of the resource value.
      if (col1 != null && col1.showColPubTime != null && col1.showColPubTime.equals("1")){// 栏目发布时间是否显示（后台设置的优先于app配置）
        showPublishTime = false;
      }else{
        if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                && isHeadViewShowPublishTime.equals("0")) {
          showPublishTime = false;
        } else {
          showPublishTime = true;
        }
      }
    }else{
      // Null themeData falls back to the resource alone.
      if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
              && isHeadViewShowPublishTime.equals("0")) {
        showPublishTime = false;
      } else {
        showPublishTime = true;
      }
    }
  }


    /**
     * Same steps as the first full constructor, plus isCached and cachedList are stored;
     * headerStyle and isTopQuick still keep their defaults when initViews runs.
     */
    public NewHeaderView(Context context, int col, final int columnId, Double ratio, boolean isQuick, Column col1 , HeaderClickCallback callback, boolean isCached, ArrayList<HashMap<String, String>> cacheList, Activity activity) {
        super(context);
        this.columnId = columnId;
        this.itemCount = col;
        this.ratio = ratio;
        this.clickCallback = callback;
        this.isCached = isCached;
        this.cachedList = cacheList;
      this.hostActivity = activity;
        autoScroll = context.getResources().getBoolean(R.bool.headrViewIsAutoScroll);
        autoScrollTime = context.getResources().getInteger(R.integer.headrViewIsAutoScrollTime);
        // Placeholder choice follows the same file-exists rule as the other constructors.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) ) { //  自定义占位图
            String path = AppPaths.imageDir + "/bitmap_md43.png";
            File placeholder = new File(path);
            if (placeholder.exists()) {
                placeholderDrawable43 = new BitmapDrawable(DrawableUtils.loadBitmap(path));
            }else {
                placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
            }
        }else {
            placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) ) { //  自定义占位图
            String path = AppPaths.imageDir + "/bitmap_md169.png";
            File placeholder = new File(path);
            if (placeholder.exists()) {
                placeholderDrawable169 = new BitmapDrawable(DrawableUtils.loadBitmap(path));
            }else {
                placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else {
            placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // As in the other constructors, layout happens before the flags are computed.
        this.initViews(context);

//    文章选项中是否展示阅读量
        String isHeadViewShowReadCount = context.getString(R.string.isHeadViewShowReadCount);
        String isHeadViewLiveShowReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);

        // Same read-count precedence as the other constructors: global flag, column setting, then
        // resources.
        if (themeData != null && themeData.isHideAllReadCount) {// isHideAllReadCount 隐藏全网阅读量标记(此全网阅读量包括栏目和全局)
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (col1 != null && col1.showColRead != null && col1.showColRead.equals("1")) {// showColRead 栏目文章阅读量是否显示（后台设置的优先于app配置）
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {//文章类型阅读量是否显示
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {//直播类型阅读量是否显示
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            // Null themeData: resources first, then !isQuick.
            if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isQuick;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isQuick;
            }
        }

//    文章选项中是否展示时间
        String isHeadViewShowPublishTime = context.getString(R.string.isHeadViewShowPublishTime);

        // Same publish-time precedence as the other constructors.
        if (themeData != null && themeData.isHideAllPublishDate){//	(此发布时间包括栏目和全局)
            showPublishTime = false;
        }else if (themeData != null && !themeData.isHideAllPublishDate){
            if (col1 != null && col1.showColPubTime != null && col1.showColPubTime.equals("1")){// 栏目发布时间是否显示（后台设置的优先于app配置）
                showPublishTime = false;
            }else{
                if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                        && isHeadViewShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }else{
            if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                    && isHeadViewShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Assigns headerStyle and isTopQuick before initViews, so the divider, card margins and
     * indicator margins laid out there follow them; the other steps match the other full
     * constructors.
     */
    public NewHeaderView(Context context, int col, final int columnId, Double ratio, boolean isQuick, int headerStyle, Column col1, HeaderClickCallback callback, boolean isCached, ArrayList<HashMap<String, String>> cacheList, boolean isTopQuick, Activity activity) {
        super(context);
        this.columnId = columnId;
        this.itemCount = col;
        this.ratio = ratio;
        this.headerStyle = headerStyle;
        this.clickCallback = callback;
        this.isCached = isCached;
        this.cachedList = cacheList;
        this.isTopQuick = isTopQuick;
      this.hostActivity = activity;
        autoScroll = context.getResources().getBoolean(R.bool.headrViewIsAutoScroll);
        autoScrollTime = context.getResources().getInteger(R.integer.headrViewIsAutoScrollTime);
        // Placeholder resolution is identical to the other constructors.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) ) { //  自定义占位图
            String path = AppPaths.imageDir + "/bitmap_md43.png";
            File placeholder = new File(path);
            if (placeholder.exists()) {
                placeholderDrawable43 = new BitmapDrawable(DrawableUtils.loadBitmap(path));
            }else {
                placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
            }
        }else {
            placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) ) { //  自定义占位图
            String path = AppPaths.imageDir + "/bitmap_md169.png";
            File placeholder = new File(path);
            if (placeholder.exists()) {
                placeholderDrawable169 = new BitmapDrawable(DrawableUtils.loadBitmap(path));
            }else {
                placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else {
            placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // initViews here sees the caller's headerStyle and isTopQuick.
        this.initViews(context);

//    文章选项中是否展示阅读量
        String isHeadViewShowReadCount = context.getString(R.string.isHeadViewShowReadCount);
        String isHeadViewLiveShowReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);

        // Read-count precedence repeated: global flag, column setting, resources, with !isQuick
        // only when themeData is null.
        if (themeData != null && themeData.isHideAllReadCount) {// isHideAllReadCount 隐藏全网阅读量标记(此全网阅读量包括栏目和全局)
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (col1 != null && col1.showColRead != null && col1.showColRead.equals("1")) {// showColRead 栏目文章阅读量是否显示（后台设置的优先于app配置）
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {//文章类型阅读量是否显示
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {//直播类型阅读量是否显示
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isQuick;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isQuick;
            }
        }

//    文章选项中是否展示时间
        String isHeadViewShowPublishTime = context.getString(R.string.isHeadViewShowPublishTime);

        // Publish-time precedence repeated; isQuick plays no part.
        if (themeData != null && themeData.isHideAllPublishDate){//	(此发布时间包括栏目和全局)
            showPublishTime = false;
        }else if (themeData != null && !themeData.isHideAllPublishDate){
            if (col1 != null && col1.showColPubTime != null && col1.showColPubTime.equals("1")){// 栏目发布时间是否显示（后台设置的优先于app配置）
                showPublishTime = false;
            }else{
                if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                        && isHeadViewShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }else{
            if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                    && isHeadViewShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Classifies the current time against a start/end window read from keys chosen by
     * nowLivingStatus ("living", "active" and "vote" ignoring case, "ask" exactly). livingStatus
     * is "0" before start and "1" strictly inside, both with showTime, "2" after end, and "" when
     * now equals start or end to the minute. Example: start 10:00, end 12:00, now 11:00 gives "1".
     * Missing keys, null parses, or an end before the start return an empty map.
     */
    private HashMap<String, String> computeLiveStatus(HashMap<String, String> map, String nowLivingStatus) {
        HashMap<String, String> mapResult = new HashMap<>();
        String liveStartTime = "";
        String liveEndTime = "";
        // An unknown nowLivingStatus leaves both times empty, so the result map is empty.
        if ("living".equalsIgnoreCase(nowLivingStatus)){//直播类型
            liveStartTime = map.get("直播开始时间");
            liveEndTime = map.get("直播结束时间");
        }else if( "active".equalsIgnoreCase(nowLivingStatus)){//活动类型
            liveStartTime = map.get("活动开始时间");
            liveEndTime = map.get("活动结束时间");
        }else if("vote".equalsIgnoreCase(nowLivingStatus)){
            liveStartTime = map.get("投票开始时间");
            liveEndTime = map.get("投票结束时间");
        }else if("ask".equals(nowLivingStatus)){
            liveStartTime = map.get("提问开始时间");
            liveEndTime = map.get("提问结束时间");
        }

        // Both window ends must be present before any parsing happens.
        if (!StringUtils.isEmpty(liveStartTime) && !StringUtils.isEmpty(liveEndTime)) {
            Logger.debug("NewHeaderViewForNew", "NewHeaderViewForNew-startTimeStr:" + liveStartTime + ",endTimeStr:" + liveEndTime);
            // The current time is parsed with the same minute pattern as the window, so all three
            // values compare at the same precision.
            Date currentTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(liveEndTime, "yyyy-MM-dd HH:mm");
            // A null from either parse skips classification and returns the empty map.
            if (startTime != null && endTime != null) {
                // A window whose end is not after its start is classified only when both strings
                // are equal.
                if (endTime.after(startTime)) {//开始的时间比结束的时间早
                    if (currentTime.before(startTime)) {//当前时间在开始时间之前
                        String showTime = DateUtils.formatCompressedDate(null, currentTime, startTime);//显示预告
                        mapResult.put("livingStatus", "0");//0 表示预告，尚未开始
                        mapResult.put("showTime", showTime);
                        Logger.debug("NewHeaderViewForNew", "NewHeaderViewForNew-sortLivingListData-1-" + showTime);
                    } else if (currentTime.after(startTime) && currentTime.before(endTime)) {//当前时间在开始时间之后，在结束时间之前
                        String showTime = DateUtils.formatCompressedDate(null, currentTime, endTime);
                        mapResult.put("livingStatus", "1");//直播中
                        mapResult.put("showTime", showTime);
                    } else if (currentTime.after(endTime)) {//当前时间在结束时间之后
                        DateUtils.formatCompressedDate(null, currentTime, endTime);
                        mapResult.put("livingStatus", "2");
                    } else {
                        mapResult.put("livingStatus", "");
                    }
                } else if (liveStartTime.equalsIgnoreCase(liveEndTime)) {//开始时间和结束时间相等，设置为回顾
                    // Equal start and end strings are treated as ended, status "2", without a
                    // showTime entry.
                    DateUtils.formatCompressedDate(null, currentTime, endTime);
                    mapResult.put("livingStatus", "2");
                }
            }
        }
        // Callers read livingStatus and treat an absent or empty value as no status.
        return mapResult;
    }

    // 点击响应事件
    private class ItemClickListener implements OnClickListener {
        /**
         * Handles taps on the single card by opening the item at currentPosition, which stays 0
         * unless a page selection changes it.
         */
        private HeaderClickCallback callback;

        public ItemClickListener(HeaderClickCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            openItem(currentPosition);
        }
    }

    //轮播图项绑定的事件
    private void openItem(int currentPosition) {
        // Routes a tapped item by articleType, then always logs and records a click event; the
        // index must be within dataList. Types 0, 1 and 7 open with the column id, 2, 3, 6 and 21
        // with the map only, and 4 with the type string.
        HashMap<String, String> map = dataList.get(currentPosition);
        Logger.debug("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: " + map.toString());

        String articleType = MapUtils.getString(map, "articleType");
        // The item map itself is changed: columnFullColumn is overwritten with originColumnName,
        // and later reads in this method and the type "20" route see that value.
        map.put("columnFullColumn", MapUtils.getString(map, "originColumnName"));
        // A missing articleType makes this comparison throw if MapUtils returns null for absent
        // keys; each branch compares the exact code string.
        if (articleType.equalsIgnoreCase("0")) {

            ArticleNavigator.openArticle(context, map, columnId);

        } else if (articleType.equalsIgnoreCase("2")) {
            ArticleNavigator.openArticle(context, map);
        } else if (articleType.equalsIgnoreCase("1")) {
            ArticleNavigator.openArticle(context, map, columnId);
        } else if (articleType.equalsIgnoreCase("3")) {
            ArticleNavigator.openArticle(context, map);
        } else if (articleType.equalsIgnoreCase("4")) {
            ArticleNavigator.openArticle(context, map, articleType);
        } else if (articleType.equalsIgnoreCase("6")) {
            ArticleNavigator.openArticle(context, map);
        } else if (articleType.equals("7")) {
            ArticleNavigator.openArticle(context, map, columnId);
        } else if (articleType.equals("8")) {// 广告
            // adLinkType 1 opens contentUrl; an empty contentUrl opens nothing. Values other than
            // 1 and 2 open nothing but are still tracked.
            int adLinkType = MapUtils.getInt(map, "adLinkType");
            if (adLinkType == 1){
                //打开网页类型
                if (!StringUtils.isEmpty(map.get("contentUrl"))) {
                    // URLs containing the checked substring open CreditActivity instead of the
                    // article viewer.
                    if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                        Bundle bundle = new Bundle();
                        Account accountInfo = ((BaseActivity)hostActivity).getAccountInfo();
                        String url = map.get("contentUrl");
                        // With a signed-in account the uid is appended as an extra query
                        // parameter; without one the URL passes unchanged.
                        bundle.putString("url", (accountInfo == null ? url: url+"&uid=" + accountInfo.getUid()));
                        Intent intent = new Intent(context, CreditActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ArticleNavigator.openArticle(context, map, articleType);
                    }
                }
            }else if (adLinkType == 2 ){
                //打开内容类型
                int adArticleTypeNew = MapUtils.getInt(map, "adArticleType");
                // adLinkType 2 builds a bundle for the host activity's link resolver.
                int articleLinkID = MapUtils.getInt(map, "articleLinkID");
                int articleID = MapUtils.getInt(map, "articleID");

                String name = MapUtils.getString(map, "title");
                String link = MapUtils.getString(map, "contentUrl");
                Bundle bundle = new Bundle();
                // id uses articleLinkID for ad article types 6 and 3, and aid uses it for type 20;
                // every other type uses articleID for both, e.g. type 20 sends id = articleID and
                // aid = articleLinkID.
                bundle.putInt("id", (adArticleTypeNew == 6 ||  adArticleTypeNew == 3 )? articleLinkID : articleID );
                bundle.putInt("aid", (adArticleTypeNew == 20 ) ?  articleLinkID : articleID );//活动用的是 linkid
                bundle.putString("ti", name);
                bundle.putInt("ty", adArticleTypeNew);
                bundle.putString("link", link);

                // Nothing opens when the host returns a null intent.
                Intent activityIntent = ((BaseActivity)hostActivity).getActivityFromLinkType(bundle);
                if (activityIntent != null) {
                    context.startActivity(activityIntent);
                }
            }
        } else if (articleType.equals("21")) {
            // Types 21 and 20 use separate navigator calls; type 20 passes the overwritten
            // columnFullColumn as its column name.
            ArticleNavigator.openArticle(context, map);
        } else if (articleType.equals("20")) { // 活动
            // activeListType defaults to -1 when absent; a non-numeric value throws
            // NumberFormatException from Integer.valueOf.
            String actTypeFlag = map.get("activeListType");
            int linkType = -1;
            if (actTypeFlag != null && !StringUtils.isEmpty(actTypeFlag)) {
                linkType = Integer.valueOf(actTypeFlag).intValue();
            }
            ArticleNavigator.openActivity(context, linkType, map.get("activityFileID"), "0", map.get("columnFullColumn"), map.get("sharePic"));
        } else if ("22".equalsIgnoreCase(articleType)){//音频
            // Audio items open the dialog player with the item's fileID as the playing id, so
            // fileID must be numeric or Integer.parseInt throws.
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle data = new Bundle();
            data.putBoolean("isLinkInto", true);
            data.putString("columnID", (map.get("originColumnID")+""));
            data.putInt("playingID", Integer.parseInt(map.get("fileID")));
            data.putBoolean("showLoading", true);
            intent.putExtras(data);
            context.startActivity(intent);
        }

        LogUtils.d("newsheader:"+map.toString());
      // Runs for every route, including types with no matching branch. The column id sent is
      // linkID unless it is 0, then columnID; the name is originColumnName unless blank, then
      // columnFullColumn.
      EventTracker.getInstance(ReaderApplication.getInstace())
              .trackNewsListClick(true,
                      MapUtils.getString(map, "fileID"),
                      MapUtils.getInt(map, "linkID") == 0?MapUtils.getString(map, "columnID"):MapUtils.getString(map, "linkID"),
                      StringUtils.isBlank(MapUtils.getString(map, "originColumnName")) ? MapUtils.getString(map, "columnFullColumn") : MapUtils.getString(map, "originColumnName"),
                      MapUtils.getString(map, "title"));
    }

    /**
     * Like the two-argument constructor, this skips initViews, so every view field stays null.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public class BannerPagerAdapter extends BannerAdapter<HashMap<String, String>, HeaderViewHolder> {
        public BannerPagerAdapter(List<HashMap<String, String>> mDatas) {
            super(mDatas);
        }

        /**
         * Holders are reused across pages, so every visibility this method depends on is set
         * explicitly on each bind.
         */
        @Override
        public void onBindView(HeaderViewHolder holder, HashMap<String, String> data, int position, int size) {

            // Card bottom margin in plain mode is header_marin_size_bottom plus one
            // header_marin_size (quick) or two (not quick); in gallery mode only non-quick headers
            // get bottom plus one, and quick ones keep the layout value.
            if (context.getResources().getInteger(R.integer.header_gallery) == 0){
                if (isTopQuick){
                    ViewGroup.MarginLayoutParams cardViewLP = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                    cardViewLP.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_marin_size_bottom) + context.getResources().getDimension(R.dimen.header_marin_size));
                    holder.cardView.setLayoutParams(cardViewLP);
                }else{
                    ViewGroup.MarginLayoutParams cardViewLP = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                    cardViewLP.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_marin_size_bottom) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                    holder.cardView.setLayoutParams(cardViewLP);
                }
            }else{
                if (!isTopQuick){
                    ViewGroup.MarginLayoutParams cardViewLP = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                    cardViewLP.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_marin_size_bottom) + context.getResources().getDimension(R.dimen.header_marin_size));
                    holder.cardView.setLayoutParams(cardViewLP);
                }
            }

            // Gallery pages show only bottomTitle with the raw title; other pages use the normal
            // layout.
            if (context.getResources().getInteger(R.integer.header_gallery) == 1 && context.getResources().getInteger(R.integer.header_abel) == 0){
                holder.galleryLayout.setVisibility(VISIBLE);
                holder.normalLayout.setVisibility(GONE);
                holder.bottomTitle.setText(data.get("title"));
            }else{
                holder.galleryLayout.setVisibility(GONE);
                holder.normalLayout.setVisibility(VISIBLE);
            }

            String articleType = data.get("articleType");


            // readCount is then rebuilt from a non-empty countClick with people_join for type "6"
            // and people_read for other types; a non-numeric countClick throws
            // NumberFormatException.
            String readCount = data.get("countClick") + context.getString(R.string.home_read_people);
            if (!StringUtils.isEmpty(data.get("countClick"))) {
                String readCountUnit = context.getString(R.string.home_read_people);
                if ("6".equals(articleType)) {
                    readCountUnit = context.getString(R.string.people_join);
                } else {
                    readCountUnit = context.getString(R.string.people_read);
                }
                String value = data.get("countClick");
                float difValue = Float.valueOf(value).floatValue();
                value = StringUtils.formatCount(difValue) + readCountUnit;
                readCount = value;
            }


            String publishTime = data.get("publishTime");
            String time = null;
            if (!StringUtils.isEmpty(publishTime)) {
                time = DateUtils.getRelativeTimeLabel(publishTime);
            }

        //真实上线时间
            String realPublishTime = data.get("realPublishTime");
            String realPublishTime2 = null;
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime2 = DateUtils.getRelativeTimeLabel(realPublishTime);
            }

            String isCopyright = null;
            if (data.containsKey("isCopyright")) {
                isCopyright = data.get("isCopyright");
            }

            // imgUrl2 from the imgUrl key replaces this choice for type "8" later.
            String imgUrl = null;
            imgUrl = data.get("pic1");
            if (StringUtils.isEmpty(imgUrl)) {
                imgUrl = data.get("pic2");
            }
            if (StringUtils.isEmpty(imgUrl)) {
                imgUrl = data.get("pic3");
            }
            String imgUrl2 = data.get("imgUrl");

            String title = data.get("title");

            String tag = "";
            String adTag = "";
            if (!StringUtils.isEmpty(MapUtils.getString(data, "adSubscript"))) {//广告
                tag = MapUtils.getString(data, "adSubscript");
                adTag = MapUtils.getString(data, "adSubscript");
            }

            // headerStyle 1 shows bottomLayout2 and hides layout1 with its parent and child; other
            // styles show layout1 and hide layout2.
            if (headerStyle == 1) {
                holder.bottomLayout1.setVisibility(GONE);
                holder.bottomLayout2.setVisibility(VISIBLE);
                holder.bottomLayout1Child.setVisibility(View.GONE);
                holder.bottomLayout1Parent.setVisibility(View.GONE);
                // Ad titles are limited to one line so the ellipsis check in the layout listener
                // sees a single line; other titles allow two.
                if ("8".equalsIgnoreCase(articleType)) {//广告
                    holder.bottomTitle2.setMaxLines(1);
                } else {
                    holder.bottomTitle2.setMaxLines(2);
                }
            } else {
                holder.bottomLayout1.setVisibility(VISIBLE);
                holder.bottomLayout2.setVisibility(GONE);
                holder.bottomLayout1Child.setVisibility(View.VISIBLE);
                holder.bottomLayout1Parent.setVisibility(View.VISIBLE);
            }

            holder.titleText.setText(data.get("title"));

            // Same status-label rules as bindHeader, applied to this holder's views and the page's
            // data map.
            if (headerStyle == 1) {
                //显示原创
                if (!StringUtils.isEmpty(isCopyright) && "1".equalsIgnoreCase(isCopyright)) {
                    holder.leftOriginalText.setVisibility(View.VISIBLE);
                    setTagColor(holder.leftOriginalText,tagColor);
                } else {
                    holder.leftOriginalText.setVisibility(View.GONE);
                }
                // Types 3, 6, 0 and 4 get a left label only when a status text is produced;
                // otherwise the label is hidden further on.
                if ("3".equals(articleType) || "6".equals(articleType) || "0".equals(articleType) || "4".equals(articleType)) {//专题 直播 正文
                    holder.leftTagText.setVisibility(View.VISIBLE);
                    String tagText = "";
                    if ("3".equals(articleType)) {//专题显示
                        setTagColor(holder.leftTagText,tagColor);
                        tagText = "专题";
                    } else if ("6".equals(articleType)) {//直播显示
                        // Live status comes from the live window keys; preview shows startTime as
                        // month-day hour:minute, live and ended states show the formatted
                        // countClick.
                        HashMap<String, String> liveMap = computeLiveStatus(data, "living");
                        if (!StringUtils.isEmpty(liveMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(liveMap.get("livingStatus"));
                            } catch (Exception e) {
                                livingStatus = -1;
                            }

                            if (livingStatus == 0) {//预告 直播类型也需要算状态
                                tagText = "预告 " + DateUtils.convertDate(data.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                                setTagColor(holder.leftTagText, tagColor);
                            } else if (1 == livingStatus) {//直播中
                                tagText = "直播 " + StringUtils.formatCount(Float.valueOf(data.get("countClick"))) + "人参与";
                                setTagColor(holder.leftTagText, tagColor);
                            } else if (2 == livingStatus) {//回顾
                                tagText = "回顾 " + StringUtils.formatCount(Float.valueOf(data.get("countClick"))) + "人已看";
                                setTagColor(holder.leftTagText, Color.parseColor("#FF999999"));
                            }
                        }
                    }else {//正文显示
                        // Activity windows win over vote windows when both are present.
                        if (!StringUtils.isEmpty(data.get("活动开始时间")) && !StringUtils.isEmpty(data.get("活动结束时间"))){
                            HashMap<String, String> liveMap = computeLiveStatus(data, "active");
                            if (!StringUtils.isEmpty(liveMap.get("livingStatus"))) {
                                int livingStatus = -1;
                                try {
                                    livingStatus = Integer.parseInt(liveMap.get("livingStatus"));
                                } catch (Exception e) {
                                    livingStatus = -1;
                                }

                                if (livingStatus == 0) {//预告
                                    setTagColor(holder.leftTagText, tagColor);
                                    tagText = "活动未开始";
                                }  else if (1 == livingStatus) {//活动
                                    setTagColor(holder.leftTagText, tagColor);
                                    tagText = "活动进行中";
                                } else if (2 == livingStatus) {
                                    setTagColor(holder.leftTagText, Color.parseColor("#FF999999"));
                                    tagText = "活动已结束";
                                }
                            }
                        }else if (!StringUtils.isEmpty(data.get("投票开始时间")) && !StringUtils.isEmpty(data.get("投票结束时间"))){
                            HashMap<String, String> liveMap = computeLiveStatus(data, "vote");
                            if (!StringUtils.isEmpty(liveMap.get("livingStatus"))) {
                                int livingStatus = -1;
                                try {
                                    livingStatus = Integer.parseInt(liveMap.get("livingStatus"));
                                } catch (Exception e) {
                                    livingStatus = -1;
                                }

                                if (livingStatus == 0) {//预告
                                    setTagColor(holder.leftTagText, tagColor);
                                    tagText = "投票未开始";
                                }  else if (1 == livingStatus) {//投票
                                    setTagColor(holder.leftTagText, tagColor);
                                    tagText = "投票进行中";
                                } else if (2 == livingStatus) {
                                    setTagColor(holder.leftTagText, Color.parseColor("#FF999999"));
                                    tagText = "投票已结束";
                                }
                            }
                        }
                    }
                    // The visible label text plus spaces is prefixed to the title, transparent and
                    // at 10 dp, to reserve room for the separate label views.
                    if (!StringUtils.isEmpty(tagText)) {
                        holder.leftTagText.setText(tagText);

                        String originalWith = "";
                        if (holder.leftOriginalText.getVisibility() == View.VISIBLE) {
                            originalWith = holder.leftOriginalText.getText().toString();
                            originalWith = originalWith + "　 ";//半角空格 全角空格
                        }

                        SpannableStringBuilder ssb = new SpannableStringBuilder(holder.leftTagText.getText() + originalWith + "　 " + title);
                        // Span end equals label length plus original-label text length, so the
                        // spaces after it remain at normal size.
                        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, (holder.leftTagText.getText().length() + originalWith.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(10,true), 0, (holder.leftTagText.getText().length() + originalWith.length() ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.bottomTitle2.setText(ssb);

                    } else {//说明tagText文字为空
                        holder.leftTagText.setVisibility(View.GONE);
                        if (holder.leftOriginalText.getVisibility() == View.VISIBLE) {//不为空
                            String originalWith = holder.leftOriginalText.getText().toString();
                            originalWith = originalWith + "　　";//半角空格 全角空格
                            SpannableStringBuilder ssb = new SpannableStringBuilder(originalWith + title);
                            ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, (originalWith.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new AbsoluteSizeSpan(10,true), 0, (originalWith.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.bottomTitle2.setText(ssb);

                        }else{
                            holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                        }
                    }

                }  else  if ("8".equals(articleType)) {//广告
                    // Ad pages hide the left label and adjust the title after layout, as
                    // bindHeader does.
                    holder.leftTagText.setVisibility(View.GONE);
                    holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                    String adTag1 = adTag;
                    // Registered on each bind of an ad page and removed on its first call, so it
                    // runs once per bind.
                    holder.bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            final Layout layout = holder.bottomTitle2.getLayout();
                            if (layout != null) {
                                int lineCount = holder.bottomTitle2.getLineCount();
                                // When the last line is ellipsized, the title is shortened by the
                                // ellipsized count plus the tag length and tagTgText shows the tag
                                // instead.
                                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                if (ellipsisCount > 0) {
                                    if (!StringUtils.isEmpty(adTag1)) {
                                        int len2 = adTag1.length();
                                        holder.tagTgText.setVisibility(View.VISIBLE);
                                        String title1 = holder.bottomTitle2.getText().toString().substring(0, holder.bottomTitle2.getText().length() - ellipsisCount - len2) + "...";
                                        holder.bottomTitle2.setText(title1);
                                    }
                                } else {

                                    // When the title fits, the tag is appended inline in the tab
                                    // style.
                                    if (!StringUtils.isEmpty(adTag1)){
                                        String adTagEdit = " " + adTag1;
                                        holder.tagTgText.setVisibility(View.GONE);

                                        SpannableString sp = new SpannableString(title + adTagEdit);
                                        sp.setSpan(new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style), title.length(), title.length()+adTagEdit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.bottomTitle2.setText(sp, TextView.BufferType.SPANNABLE);
                                    }
                                }
                            }
                        }
                    });

                }  else {//不显示正在进行
                    // Types without a status label reserve room only for the original label when
                    // it is visible.
                    if (holder.leftOriginalText.getVisibility() == View.VISIBLE){//不为空
                        String tagText = holder.leftOriginalText.getText().toString();
                        tagText = tagText + "　　";//半角空格 全角空格
                        SpannableStringBuilder ssb = new SpannableStringBuilder(tagText + title);
                        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, (tagText.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, (tagText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.bottomTitle2.setText(ssb);
                    }else{
                        holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                    }
                }
            }//end headerStyle ==1

            // Mutates the shared ThemeData: gray mode 0 with no theme colour becomes 2, which
            // every later tag-colour check treats as neither gray nor custom colour.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {//主题色为空 且 未启用灰色
                themeData.themeGray = 2;
            }

            // news_head_title_rows 1 allows two lines and 0 forces one line; unlike bindHeader,
            // the centre gravity goes on bottomLayout1.
            if (context.getResources().getInteger(R.integer.news_head_title_rows) == 1) {
                holder.titleText.setMaxLines(2);
                holder.bottomTitle2.setMaxLines(2);
                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
            }else if (context.getResources().getInteger(R.integer.news_head_title_rows) == 0) {
                holder.titleText.setSingleLine();
                holder.bottomTitle2.setSingleLine();
            }
            // headerStyle 1 hides the site tag; otherwise headerTagPosition 0 shows it at the
            // bottom cut to 6 characters, and other values show the corner tip filled with
            // tagColor.
            if (!StringUtils.isEmpty(data.get("tag"))) {
                if (headerStyle == 1) {
                    holder.headerTagText.setVisibility(GONE);
                    holder.tagFrame.setVisibility(GONE);
                } else {
                    // Bottom placement: an 8-character tag keeps its first 6 characters.
                    if (context.getResources().getInteger(R.integer.headerTagPosition) == 0) {
                        holder.headerTagText.setVisibility(GONE);
                        holder.tagFrame.setVisibility(GONE);
                        holder.bottomTagText.setVisibility(VISIBLE);

                        String tagTxt = data.get("tag");
                        if (tagTxt != null) {
                            if (tagTxt.length() > 6) {
                                tagTxt = tagTxt.substring(0, 6);
                            }
                        }

                        holder.bottomTagText.setText(tagTxt);

                    } else {
                        // The bottom tag is hidden explicitly here and when there is no tag,
                        // because a reused holder may still show it from a previous page.
                        holder.headerTagText.setVisibility(GONE);
                        holder.tagFrame.setVisibility(VISIBLE);
                        holder.tagCornerTip.setText(data.get("tag"));
                        holder.headerTagTextView.setText(data.get("tag"));

                        holder.tagCornerTip.setTipBackgroundColor(tagColor);
                        holder.bottomTagText.setVisibility(GONE);
                    }
                }

            } else {
                // No tag: all three tag views are hidden.
                holder.headerTagText.setVisibility(GONE);
                holder.tagFrame.setVisibility(GONE);
                holder.bottomTagText.setVisibility(GONE);
            }

            //广告 文章 直播
            if (articleType != null && !articleType.equals("8")) {
                // Non-ad pages show the count only when allowed: showLiveReadCount for type "6",
                // showReadCount for every other type.
                if (!StringUtils.isEmpty(readCount) && showReadCount && !articleType.equals("6")) {
                    holder.readCountText.setVisibility(VISIBLE);
                    holder.readCountText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCountText.setText(readCount);
                    holder.readCountText2.setVisibility(VISIBLE);
                    holder.readCountText2.setText(readCount);
                } else if (!StringUtils.isEmpty(readCount) && showLiveReadCount && articleType.equals("6")) {
                    holder.readCountText.setVisibility(VISIBLE);
                    holder.readCountText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCountText.setText(readCount);
                    holder.readCountText2.setVisibility(VISIBLE);
                    holder.readCountText2.setText(readCount);
                } else {
                    holder.readCountText.setVisibility(GONE);
                    holder.readCountText2.setVisibility(GONE);
                }
            } else {//广告
                // A null type or "8" puts the ad tag in the read-count slot, coloured with
                // tagColor.
                holder.readCountText.setVisibility(View.VISIBLE);
                holder.readCountText.setTextColor(tagColor);
                holder.readCountText.setText(tag);
                holder.readCountText2.setVisibility(VISIBLE);
                holder.readCountText2.setText(tag);
                // Inside this branch the type is null or "8", so tagTgText becomes visible only
                // for a null type under headerStyle 1.
                holder.tagTgText.setVisibility(headerStyle == 1 && !"8".equals(articleType) ? VISIBLE : GONE);

                if (headerStyle == 1) {//广告标识
                    holder.tagTgText.setText(tag);
                }
            }

            // Time shows only when a label exists and showPublishTime allows it.
            if (!StringUtils.isEmpty(time) && showPublishTime) {
                holder.timeText.setVisibility(VISIBLE);
                holder.timeText.setText(time);
                holder.timeText2.setVisibility(VISIBLE);
                holder.timeText2.setText(time);

                // After layout, checks whether the bottom-right row would reach past the banner
                // edge when it starts at the indicator's right edge. Example: bannerCenterX 600,
                // row width 500 and banner width 1080 give 1100 ≥ 1080, so the time hides; with a
                // 150 px time the rest needs 950 < 1080, so the read count stays.
                holder.readCountText2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.readCountText2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Widths are measured values, so this runs only after the page has been
                        // laid out.
                        int width = holder.timeText2.getMeasuredWidth();
                        int widthRight = holder.rightBottomLayout.getMeasuredWidth();
                        if (bannerCenterX + widthRight >= bannerWidth) {
                            holder.timeText2.setVisibility(View.GONE);

                            if (bannerCenterX + (widthRight - width )>= bannerWidth){
                                holder.readCountText2.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                holder.timeText.setVisibility(GONE);
                holder.timeText2.setVisibility(GONE);
            }

            // Type "3" swaps in realPublishTime's label without changing visibility.
            if (articleType != null && articleType.equals("3")) {
                holder.timeText.setText(realPublishTime2);
                holder.timeText2.setText(realPublishTime2);
            }

            //这里如果是版权图片头显示这个字样
            holder.copyrightText.setVisibility(View.GONE);
            // The label was set to GONE just before, because holders are reused; only an
            // isCopyright of "1" shows it again.
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyTagStyle(holder.copyrightText);
            }

            // Type "21" prefers pic2 over pic1.
            if (articleType != null && articleType.equals("21")) {//如果是商城，优先取pic2
                imgUrl = data.get("pic2");
                if (StringUtils.isEmpty(imgUrl)) {
                    imgUrl = data.get("pic1");
                }
            }
            // Type "8" always uses the imgUrl key.
            if (articleType != null && articleType.equals("8")) {//如果是广告，取广告的图片
                imgUrl = imgUrl2;
            }

            // Same ratio-based suffix and placeholder choice as bindHeader.
            if (imgUrl != null && !imgUrl.equals("")) {
                String imgUrlNew = "";

                Drawable errorImg = context.getResources().getDrawable(R.drawable.holder_43);

                // Exact double comparison, as in bindHeader.
                if ((ratio) == 3) {
                    //如果是gif结尾的，就不转换了
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                    } else {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
                    }

                    errorImg = context.getResources().getDrawable(R.drawable.holder_31);

                } else if ((ratio) >= 1.3 && (ratio) < 1.7) {
                    //如果是gif结尾的，就不转换了
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                    } else {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp";
                    }
                    errorImg = context.getResources().getDrawable(R.drawable.holder_43);

                } else if (ratio >= 1.7 && (ratio) < 1.8) {
                    //如果是gif结尾的，就不转换了
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
                    } else {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                    }
                    errorImg = context.getResources().getDrawable(R.drawable.holder_big_169);
                } else if ((ratio) == 1.5) {
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp" +
                                "\nstyleName:webp_png,styleBody:image";
                    } else {
                        imgUrlNew = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp" +
                                "\nstyleName:webp_png,styleBody:image/format,png";
                    }
                }  else if ((ratio) == 2 ) {

                    if ( !imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")){
                        imgUrlNew = "?x-oss-process=style/lg21";
                    }
                }
                imgUrlNew = imgUrl + imgUrlNew;

                // With isWiFi false only the placeholder is shown and no network request is made.
                if (!themeData.isWiFi) {//不允许加载图片
                    holder.topNewsImage.setImageDrawable(errorImg);
                } else {
                    // Unlike bindHeader, no centre crop is requested, so scaling follows the
                    // ImageView's own scale type.
                    Glide.with(context).load(imgUrlNew)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .placeholder(errorImg).into(holder.topNewsImage);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(holder.topNewsImage);
                    }
                }

            } else {
                // No URL: placeholder chosen by ratio, with holder_big_21 for ratio 2.
                Drawable errorImg1 = context.getResources().getDrawable(R.drawable.holder_43);

                if (ratio == 3) {
                    errorImg1 = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    errorImg1 = context.getResources().getDrawable(R.drawable.holder_43);
                }else if (ratio == 2) {
                    errorImg1 = context.getResources().getDrawable(R.drawable.holder_big_21);
                }else if (ratio >= 1.7 && ratio < 1.8) {
                    errorImg1 = context.getResources().getDrawable(R.drawable.holder_big_169);
                }

                holder.topNewsImage.setImageDrawable(errorImg1);

            }
        }

        @Override
        public HeaderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView-based adapters expect,
            // with the parent's layout params applied.
            View view = LayoutInflater.from(context).inflate(R.layout.top_new_viewpager_item, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * Caches the child views of one top_new_viewpager_item page so onBindView does no repeated
     * lookups; rightBottomLayout's measured width feeds the overlap check.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout normalLayout;
        LinearLayout galleryLayout;
        TextView bottomTitle;
        CardView cardView;
        FrameLayout headerFragment;
        TextView leftOriginalText;//左上角原创
        TextView leftTagText;//左上角正在进行，标签
        TextView titleText;
        TextView tagTgText;
        ImageView topNewsImage;
        TextView headerTagText;
        TextView bottomTitle2;
        FrameLayout tagFrame;
        TextView bottomTagText;
        CornerTipView tagCornerTip;//新面板样式tag部分
        TextView copyrightText;
        TextView headerTagTextView;//网站标签对应的textview
        TextView readCountText;
        TextView readCountText2;

        TextView timeText;
        TextView timeText2;
        LinearLayout bottomLayout1;
        FrameLayout bottomLayout2;
        FrameLayout bottomLayout1Parent;
        LinearLayout bottomLayout1Child;
        LinearLayout rightBottomLayout;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            galleryLayout = itemView.findViewById(R.id.layout_gallery);
            normalLayout = itemView.findViewById(R.id.layout_normal);
            bottomTitle = itemView.findViewById(R.id.header_bottom_title);
            // The page card uses the header_cardView id, not the single card's id.
            cardView = itemView.findViewById(R.id.header_cardView);
            headerFragment = itemView.findViewById(R.id.header_fragment);
            leftOriginalText = itemView.findViewById(R.id.header_left_original);
            leftTagText = itemView.findViewById(R.id.header_left_tag);
            titleText = itemView.findViewById(R.id.title);
            bottomTitle2 = itemView.findViewById(R.id.header_bottom_title2);
            tagTgText = itemView.findViewById(R.id.header_tag_tg);
            topNewsImage = itemView.findViewById(R.id.img_top_news_image);
            headerTagText = itemView.findViewById(R.id.header_tag);
            bottomTagText = itemView.findViewById(R.id.tv_bottom_tag);
            tagFrame = itemView.findViewById(R.id.header_tag_fl);
            tagCornerTip = itemView.findViewById(R.id.header_tag_ctv);
            copyrightText = itemView.findViewById(R.id.tv_news_item_copyright);
            headerTagTextView = itemView.findViewById(R.id.header_tag_tv);
            readCountText = itemView.findViewById(R.id.read_count);
            readCountText2 = itemView.findViewById(R.id.read_count_2);
            timeText = itemView.findViewById(R.id.time);
            timeText2 = itemView.findViewById(R.id.time_2);
            bottomLayout1 = itemView.findViewById(R.id.header_bottom_lay1);
            bottomLayout2 = itemView.findViewById(R.id.header_bottom_lay2);
            bottomLayout1Parent = itemView.findViewById(R.id.header_bottom_lay1_parent);//1-1 父布局
            bottomLayout1Child = itemView.findViewById(R.id.header_bottom_lay1_1);
            // This row is the one measured against bannerWidth and bannerCenterX when deciding
            // whether to hide the time and read count.
            rightBottomLayout = itemView.findViewById(R.id.right_bottom_layout);
        }
    }
  /**
   * Loads a new item list and sets up the banner, indicator and single-card mode in a fixed order:
   * adapter first, then indicator and listeners, then tagColor, then the single-item binding that
   * needs tagColor. The logging loop dereferences each item's title, so an item without a title
   * throws NullPointerException before anything is shown.
   */
  public void setHeaderInfo(ArrayList<HashMap<String, String>> dataList) {
      if (dataList != null){
          for (int i = 0; i < dataList.size(); i++){

              // Debug logs only; they read title and articleType from every item.
              Logger.debug("NewHeaderViewForNew", i+ "-initHeaderInfo-" + dataList.get(i).get("title").toString() + "====" + dataList.get(i).get("articleType"));
              Logger.info("NewHeaderViewForNew", i+ "-initHeaderInfo-" + dataList.get(i).toString());
          }
      }

    // openItem and the single-card path index this field by position, so positions from the banner
    // must match this list.
    this.dataList = dataList;
      // A fresh adapter is built on every call.
      bannerAdapter = new BannerPagerAdapter(dataList);
      banner.setAdapter(bannerAdapter);


    // Two or more items: line-style dots without isTopQuick push the banner down 10 dp and pad its
    // bottom by 10 dp; otherwise both are 0.
    if (dataList != null && dataList.size() > 1) {
        boolean isLineDotStyle = getResources().getInteger(R.integer.header_bottom_dot_style) == 1 ? true : false;//是否是线状dot
        if (isTopQuick || !isLineDotStyle){
            ViewGroup.MarginLayoutParams bannerParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            bannerParam.topMargin = DensityUtils.dp2px(context, 0f);
            banner.setLayoutParams(bannerParam);

            banner.setPadding(0, 0, DensityUtils.dp2px(context, 0f), 0);
        }else{
            ViewGroup.MarginLayoutParams bannerParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            bannerParam.topMargin =  DensityUtils.dp2px(context, 10f);
            banner.setLayoutParams(bannerParam);

            ScreenUtils.getScreenWidth(context);
            banner.setPadding(0, 0, 0 , DensityUtils.dp2px(context, 10f));
        }
    }

    // Banner taps route through onBannerItemClick to openItem with the page position.
    banner.setOnBannerListener((data, position) -> onBannerItemClick(data, position));
    // header_bottom_dot_style 0 uses the circle indicator with a 5 dp selected width; other values
    // use the rectangle indicator, 15 dp selected and 10 dp normal. Both show white for selected
    // and the B0F colour otherwise.
    if (context.getResources().getInteger(R.integer.header_bottom_dot_style) == 0){
          circleIndicator.setVisibility(VISIBLE);
          rectangleIndicator.setVisibility(GONE);
          banner.setIndicator(circleIndicator, false);
          banner.setIndicatorSelectedColor(Color.WHITE);
          banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
          banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(5f));

    }else{
        circleIndicator.setVisibility(GONE);
        rectangleIndicator.setVisibility(VISIBLE);
        banner.setIndicator(rectangleIndicator, false);
        banner.setIndicatorSelectedColor(Color.WHITE);
        banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15f));
        banner.setIndicatorNormalWidth((int) BannerUtils.dp2px(10f));
    }
    // Gallery mode with header_indicator set to 0 hides both indicators after the banner has been
    // given one.
    if (context.getResources().getInteger(R.integer.header_gallery) == 1 && context.getResources().getInteger(R.integer.header_indicator) == 0){
        circleIndicator.setVisibility(GONE);
        rectangleIndicator.setVisibility(GONE);
    }

    // One-shot listener that records the values used by onBindView's overlap check; until it runs
    // both stay 0.
    rectangleIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            rectangleIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            bannerWidth = banner.getMeasuredWidth();
            int rectLeftX = rectangleIndicator.getMeasuredWidth();//底部点的长度
            // x of the indicator's right edge when centred: banner width 1080 and indicator width
            // 120 give (1080 − 120) / 2 + 120 = 600.
            bannerCenterX = (bannerWidth - rectLeftX)/2 +  rectLeftX;
        }
    });


      //设置初始的tagColor
      if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {//主题色为空 且 未启用灰色
          themeData.themeGray = 2;
      }
      // tagColor: gray theme gives one_key_grey, gray mode 0 with a theme colour gives the parsed
      // colour, and everything else, including the mode 2 set above, gives theme_color.
      if (themeData.themeGray == 1) {
          this.tagColor = getResources().getColor(R.color.one_key_grey);
      } else {
          if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
              this.tagColor = Color.parseColor(themeData.themeColor);
          } else {
              this.tagColor = getResources().getColor(R.color.theme_color);
          }
      }

    // Exactly one item: the card gets 10 dp side margins and a 10 dp top margin unless isTopQuick,
    // then item 0 is bound and the card tap opens it.
    if (dataList != null && dataList.size() == 1) {
      ViewGroup.MarginLayoutParams cardLayoutParam = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        if (isTopQuick){
        }else{
            cardLayoutParam.topMargin = DensityUtils.dp2px(context, 10f);
        }
      cardLayoutParam.leftMargin = DensityUtils.dp2px(context, 10f);
      cardLayoutParam.rightMargin = DensityUtils.dp2px(context, 10f);
      cardView.setLayoutParams(cardLayoutParam);
      this.headerViewLayout.setVisibility(VISIBLE);
      this.bindHeader(this.dataList.get(0));
      this.headerViewLayout.setOnClickListener(new ItemClickListener(this.clickCallback));
    } else {
      // Zero or several items: the single card hides and both positions reset, so the next page
      // selection restarts from the first dot.
      this.headerViewLayout.setVisibility(View.GONE);
      currentPosition = 0;
      previousPosition = 0;
    }
  }
}
