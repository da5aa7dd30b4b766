/*
 * Turns a list of string maps into the rows of a subscription detail list. getItemViewType
 * converts an adapter position into an item index, shifting for an optional top-columns header and
 * for columnMode, and resolveViewType picks a numeric row code from the item's articleType, bigPic
 * and time fields. onCreateViewHolder inflates a layout for that code, and onBindViewHolder
 * repeats the same shift before it copies the map's fields into the holder. The constructor
 * settles, once, which counts, times, image suffixes, placeholders and colours every bind uses; it
 * reads them from the column, its keyword JSON, string resources and the app theme. For rows with
 * inline video, bindPlayer, playVideo and releasePlayer share the bigHolder and playerView fields,
 * and releasePlayer must run before a new row is bound. Taps reach ArticleClickListener, which
 * routes by article type and records the click, or ReminderClickListener, which toggles an alarm
 * for a live start.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import com.founder.common.util.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import android.content.res.ColorStateList;
import android.os.Build;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.DeviceUtils;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;
import org.json.JSONArray;
import org.json.JSONException;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.youth.banner.util.BannerUtils;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.AspectRatio;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.subscribe.ui.SubNewsVerticalList;
import dskb.cn.dskbandroidphone.widget.RoundImageView;
import dskb.cn.dskbandroidphone.widget.SingleSpecialHorizotalList;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerGridView;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.founder.common.util.ToastUtil;
import com.youth.banner.util.LogUtils;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.reminder.ReminderBean;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding;
/**
 * Adapter for an article list with an optional top-columns header row. Only one inline video
 * player is tracked, through bigHolder and playerView, both pointing at the last holder bound.
 *
 * RecyclerView adapter for the subscription detail list. Each row's data is a string map in items,
 * and getItemViewType selects the layout. Positions are shifted for header rows before the map
 * lookup, and holders are recycled, so each bind must reset any visibility it changed.
 *
 * This adapter builds the subscription detail rows by view type and turns taps into navigation,
 * reminder toggles and click tracking.
 *
 * RecyclerView adapter with four row holder types. The ranking holder takes no clicks. The other
 * three send a tap on the whole row to itemClickListener, giving the row's current adapter
 * position.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives the raw getAdapterPosition() of a tapped row from ViewHolderBig,
     * ViewHolderImageNomal or ViewHolderNomal. The value is not passed through the header and
     * columnMode shifts, so a listener that needs the row's map must repeat that arithmetic
     * itself. The holders check itemClickListener for null before they call it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    /**
     * Columns for the header grid. When this list is non-null and non-empty, resolveViewType can
     * return the header code 16, and both getItemViewType and onBindViewHolder set aside a slot
     * for the header. When it is null or empty, a positive column mode reserves a single slot
     * instead. The field is public and can be replaced after construction; rows already on screen
     * keep their old layout until RecyclerView binds them again.
     */
    public ArrayList<NewColumn> newColumns;

    private final int bigViewTypeA = 19;
    private final int bigViewTypeB = 0;
    private final int titleSize = 1;
    private final int smallViewTypeA = 2;
    private final int typeThreeImage = 3;
    private final int typeVideo = 4;
    private final int typeLiveVideo = 5;
    private final int typeAd = 6;
    private final int lineHeight = 7;
    private final int maxLines = 8;
    private final int smallViewTypeB = 16;
    private final int typeRecommend = 9;
    private final int typeNotice = 10;
    private final int columnCount = 11;
    private final int typeEmpty = 12;
    private final int typeLoading = 13;
    private final int cornerRadius = 14;
    private final int typeSmallVideo = 15;
    private final int footerViewType = 27;
    private final int extraViewTypeA = 28;
    private final int extraViewTypeB = 29;
    private final int extraViewTypeC = 30;
    private final int extraViewTypeD = 31;
    private final int typeAlbum = 32;
    private final int typeSeries = 33;

    /**
     * Source for the article list given to each code-32 horizontal row. onBindViewHolder copies it
     * into a new ArrayList before passing it on, so the row's list and this field are separate
     * objects.
     */
    List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
    /**
     * Row data, one string map per item. The constructor replaces this empty list with the
     * caller's list itself rather than a copy, so items the caller adds later show up at the next
     * notify call. getItemCount counts this list, and every lookup in the binds indexes into it.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * The first columnMode maps, filled by splitItems when columnMode is not 0. splitItems clears
     * it before each refill.
     */
    private ArrayList<HashMap<String, String>> leadingItems = new ArrayList<>();
    /**
     * The maps after the first columnMode ones. With columnMode 0, splitItems points this field at
     * the same list object as items instead of copying.
     */
    private ArrayList<HashMap<String, String>> tertiaryItemMaps = new ArrayList<>();
    /**
     * The constructor casts the context to Activity, so a context that is not an Activity fails
     * with ClassCastException. This field supplies the window for brightness changes, the
     * destroyed check in onPrepared, and the BaseActivity calls made for ad clicks.
     */
    private Activity activity;
    /**
     * Theme colour chosen at the end of the constructor: the grey resource when themeGray is 1,
     * the parsed themeColor when it is 0, and the theme_color resource for any other value. It
     * styles the player, the ranking titles and buttons, the countdown, and the filled corner
     * badge for type 3 and 6 rows.
     */
    private int primaryColor;
	// 点击的位置
    public int clickPosition = 0;
    private String sourceId = "";

    /**
     * Read only by getAccount, which looks up the cached login text under the key login.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Context context;

    /**
     * Query suffixes added to image URLs. imageSuffixNomal and imageSuffixWebp include a webp
     * format step and are used for non-GIF URLs. imageSuffix and imageSuffixWebpGif leave that
     * step out and are used when the URL ends in .gif or .GIF. The first pair serves the single
     * list image and the second pair the three-image layouts. Each pair asks for 240x180 or
     * 240x135, depending on a ratio resource.
     */
    private String imageSuffix, imageSuffixNomal, imageSuffixWebp, imageSuffixWebpGif;
    /**
     * Filled at the end of the constructor. imageWidth and imageHeight become the LayoutParams of
     * each old-style image in the three-image layouts.
     */
    private int imageWidth, imageHeight, screenWidth;  //三图风格图片的宽与高、屏幕的宽度

    private float listImageRatio; //三图风格宽高比例
    private String columnIdParam = "&columnId=";

    /**
     * Used before column.getFullNodeName() when ArticleClickListener builds the column name. If
     * both are empty, the name is an empty string.
     */
    private String columnFullName;
    /**
     * Constructor argument. ArticleClickListener writes it into the clicked item's map under
     * logourl before it navigates.
     */
    private String columnSource = "";

	// 大图模式
    private int bigPicMode = 0;

	// 表格列数
    private int galleryColumns = 4;   //多栏模板

    /**
     * Map keys for the start and end times of live, activity, vote and question items. Some pairs
     * hold identical strings, such as dateKey and startLabelB, or endLabelA and endLabelB. dateKey
     * is also the key ReminderClickListener reads for the alarm time.
     */
    private String dateKey = "直播开始时间";
    private String startLabelB = "直播开始时间";
    private String endLabelA = "直播结束时间";
    private String endLabelB = "直播结束时间";
    private String activeKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String startLabelD = "投票开始时间";
    private String endLabelD = "投票结束时间";
    private String activeKey2 = "提问开始时间";
    private String askEndKey = "提问结束时间";

	// 显示阅读数量
    private boolean showReadCount = true;   //列表显示阅读数,默认显示
	// 显示正在直播文章的参与数量
    private boolean showLiveReadCount = true;           //是否显示直播阅读数
	// 显示时间
    private boolean showPublishTime = true;           //是否显示发布时间

	//无图配图状态，1：加载原图，2：加载带后缀的图
    private String defaultImageFlag = "1"; //默认图片显示模式

    /**
     * Set to true by resolveViewType when it returns the header code 16, and nothing here sets it
     * back to false. getItemViewType and onBindViewHolder apply the header shift only once this
     * flag is true, so the header's own position has to be resolved before the rows after it use
     * the header arithmetic.
     */
    private boolean hasColumnHeader = false;
    /**
     * Passed unchanged to each SingleSpecialHorizotalList built for a code-32 row.
     */
    int displayMode = 1;
    /**
     * Set when the column keyword has hideReadCount equal to 1. In the constructor branch that
     * runs without theme data, it turns both read counts off. It is also passed to each horizontal
     * special list.
     */
    private boolean allowAutoPlay = false;

    //列表默认小图
	//默认图
    private Drawable listPlaceholder, placeholder169, placeholder43, placeholder31, defaultImage, placeholderBig21, placeholderBig41;
    /**
     * Drawable shown in the single-image slot when defaultImageFlag is 2 and pic1 is empty. It is
     * holder_43 or holder_big_169, depending on the left-image ratio resource.
     */
    private int placeholderResId;
    /**
     * Parsed from the isLivingShowVideo string; a value that does not parse leaves it at 0. In
     * standard rows in the pre-start live state, 0 shows the reminder button and any other value
     * hides it.
     */
    private int hideLiveReminder;
    /**
     * Receives the clicked item's map from ArticleClickListener.
     */
    private HashMap<String, String> extraParams;

	// 左侧显示图片
    private boolean imageOnLeft = true; //默认图片靠左
    /**
     * Converted to pixels and subtracted from the screen width before the width is split three
     * ways for the three-image layouts.
     */
    private int horizontalPaddingDp = 28; //设置的水平的padding值
    private View headerView = null;
    private View footerView = null;
	// 0：订阅广场
    public int columnMode;
    /**
     * Supplies the keyword JSON, the showColRead and showColPubTime switches, and the fallback
     * full node name. The constructor reads column.keyword at once, so column must not be null.
     */
    private Column column;
    /**
     * Set by the hosting screen. Each holder's onClick checks it for null before calling it.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Holder that currently hosts the inline player. bindPlayer sets it, releasePlayer clears it,
     * and setPlayerView needs it to be non-null.
     */
    private ViewHolderBig bigHolder;
    /**
     * The application context cast to ThemeData. It supplies grey mode, the theme colour, the
     * Wi-Fi state and the hide-all switches read throughout the binds.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int accentColor;
    /**
     * Item index of the row whose inline play button was tapped last, returned by
     * getSelectedIndex. It stays -1 until a play button is tapped.
     */
    private int clickedPosition = -1;
    /**
     * The player created by bindPlayer. releasePlayer releases it and sets it to null, and so does
     * onPrepared when the activity is already destroyed. Callbacks and network responses read this
     * field when they run, not the instance that existed when they were created.
     */
    private AliyunVodPlayerView playerView;


    /**
     * Needs an Activity context and a non-null column. The order of steps matters: columnMode is
     * stored before splitItems reads it, and the display switches are settled before placeholders,
     * sizes and primaryColor. Ratio resources must hold numbers, because listImageRatio is parsed
     * without a catch.
     */
    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnMode, Column column, String columnSource) {
        activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnMode = columnMode;
        this.column = column;
        this.columnSource = columnSource;
        String keyword = column.keyword;
        // The keyword is JSON specific to the column. showCols sets the grid column count. getInt
        // throws when hideReadCount is missing, and the catch then ends the block, which loses
        // nothing because showCols was read first. For example, {"showCols":3} gives 3 columns and
        // leaves allowAutoPlay false. Malformed JSON keeps both defaults.
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject keywordJson = new JSONObject(keyword);
                if (keywordJson.has("showCols")) {
                    this.galleryColumns = keywordJson.getInt("showCols");
                }
                if (1 == keywordJson.getInt("hideReadCount")) {
                    allowAutoPlay = true;
                }
            } catch (Exception e) {
            }
        }
        // A non-numeric isLivingShowVideo string is ignored, leaving hideLiveReminder at 0, which
        // shows reminder buttons.
        try {
            hideLiveReminder = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        // 1 loads original image URLs and 2 adds size suffixes. The image branches compare with
        // the exact strings 1 and 2, and any other value shows only placeholders or hides the
        // image without loading anything.
        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Runs after columnMode is stored, because splitItems branches on it.
        splitItems(items);

        // Read-count switches. When theme data hides all counts, both are off. Otherwise, when the
        // column's showColRead is 1, both are off; if not, each count is off only when its own
        // resource string is exactly 0, and an empty string counts as on. The last branch, taken
        // without theme data, also turns a count off when allowAutoPlay is set. Example:
        // isHideAllReadCount false, showColRead 0, isShowReadCount 0 and isShowLiveReadCount 1
        // give showReadCount false and showLiveReadCount true.
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowSubReadCount = context.getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false; //默认隐藏
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (!(column.showColRead != null && column.showColRead.equals("1"))) {
                if (StringUtils.isEmpty(isShowReadCount)) {
                    showReadCount = true; //默认显示
                } else if (isShowReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (StringUtils.isEmpty(isShowSubReadCount)) {
                    showLiveReadCount = true; //默认显示
                } else if (isShowSubReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            } else {
                showReadCount = false;
                showLiveReadCount = false;
            }
        } else {
            if (StringUtils.isEmpty(isShowReadCount)) {
                showReadCount = !allowAutoPlay;
            } else if (isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !allowAutoPlay;
            }
            if (StringUtils.isEmpty(isShowSubReadCount)) {
                showLiveReadCount = !allowAutoPlay;
            } else if (isShowSubReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !allowAutoPlay;
            }
        }


        // Publish-time switch. With theme data present, it is off when the theme hides all dates
        // or when the column's showColPubTime is 1. Otherwise it is on unless isShowPublishTime is
        // exactly 0. Without theme data the column switch is not consulted.
        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false; //默认隐藏
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false; //默认隐藏
            }else if (StringUtils.isEmpty(isShowPublishTime)) {
                showPublishTime = true; //默认显示
            } else if (isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (StringUtils.isEmpty(isShowPublishTime)) {
                showPublishTime = true; //默认显示
            } else if (isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }


        //列表左图的规格
        String leftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string picks the single-image request size and placeholder. 1.3334 gives
        // 240x180 with the 4:3 placeholder, 1.7778 gives 240x135 with the 16:9 one, and any other
        // string falls back to 4:3. A theme bitmap file replaces the resource placeholder only
        // when themeData names a placeholder image and the file exists.
        if (leftImageShowNormalRatio.equals("1.3334")) {//设置列表左图规格为43
            imageSuffixNomal = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                listPlaceholder = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"));
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            //设置列表左图规格为169
            imageSuffixNomal = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderResId = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
                listPlaceholder = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md169.png"));
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            //默认43
            imageSuffixNomal = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                listPlaceholder = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"));
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        //可左右布局：1：图片在右侧，文字在左侧；0：图片在左侧，文字在右侧
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // imageOnLeft has just been set: only the string 0 puts the image on the left, and any
        // other string, including an empty one, puts it on the right. The same theme-file rule as
        // above now picks the 16:9, 3:1 and 4:3 placeholders used by big images, ads and
        // three-image rows. listPlaceholder was loaded as its own object, so it is not the same
        // instance as these.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
            placeholder169 = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md169.png"));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {
            placeholder31 = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md31.png"));
        } else {
            placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
            placeholder43 = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // The 2:1 and 4:1 big placeholders come only from resources, whatever the theme says.
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        // Pixel width used below to size the three-image layouts.
        this.screenWidth = ScreenUtils.getScreenWidth(context);

        Logger.d("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        // Float.valueOf throws NumberFormatException if the resource is not numeric. Nothing here
        // catches it, so the constructor would fail.
        listImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listThreeArticalImageShowNormalRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // The same ratio resource picks the three-image suffixes and defaultImage, which refers to
        // placeholder43 or placeholder169. An unrecognised string falls back to 4:3 here, while
        // listImageRatio keeps whatever number was parsed.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {//设置列表左图规格为43
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixWebpGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = placeholder43;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            //设置列表左图规格为169
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffixWebpGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImage = placeholder169;
        } else {
            //默认43
            imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffixWebpGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = placeholder43;
        }
        //三图风格的默认图片宽高
        imageWidth = (screenWidth - DensityUtils.dp2px(context, horizontalPaddingDp)) / 3;
        // Width is the screen minus the padding, split in three, and height follows the ratio with
        // integer truncation. Example: a screen 1080px wide with 28dp at density 3 (84px) gives
        // (1080 - 84) / 3 = 332px wide, and 332 / 1.3334 ≈ 248.98, truncated to 248px high.
        imageHeight = (int) (imageWidth / (listImageRatio));
        Logger.d("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth
                + "，listThreeImageHeightPx：" + imageHeight);

        // Grey mode 1 comes first. 0 uses the theme colour, which must be a string
        // Color.parseColor accepts; any other value uses the theme_color resource.
        if (themeData.themeGray == 1)
            primaryColor = context.getResources().getColor(R.color.one_key_grey);
        else if (themeData.themeGray == 0)
            primaryColor = Color.parseColor(themeData.themeColor);
        else
            primaryColor = context.getResources().getColor(R.color.theme_color);
    }

    /**
     * Splits items at columnMode. With columnMode 2 and five maps, two go to leadingItems and
     * three to tertiaryItemMaps. With columnMode 10 and three maps, Math.min caps the split so all
     * three are leading. columnMode 0 skips the split and shares the list. A positive columnMode
     * is also the offset the binds add to a shifted position to get an item index, so with
     * columnMode 2 the first ordinary row shows the map at index 2.
     */
    private void splitItems(ArrayList<HashMap<String, String>> items) {
        if (columnMode == 0) {
            tertiaryItemMaps = items;
        } else {
            int maxNode = Math.min(columnMode, items.size());
            leadingItems.clear();
            tertiaryItemMaps.clear();
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> item = items.get(i);
                if (i <= maxNode - 1) {
                    leadingItems.add(item);
                } else {
                    tertiaryItemMaps.add(item);
                }
            }
        }
    }

    /**
     * 视频播放统计
     */
    private void reportVideoPlay(String videoUrl, String pubTime,
                                 String columnId, String columnName, String title) {
        // Reports one playback event to DataAnalysisManager from the current player. The format is
        // the text after the last dot of the source URI, pubTime (yyyy-MM-dd HH:mm:ss) becomes
        // epoch milliseconds, and position and duration are rounded to seconds. Example: a
        // position of 12345 ms and a duration of 60600 ms are sent as 12 and 61. Nothing is sent
        // when there is no player, and any exception, such as an unparsable pubTime, is printed
        // and swallowed.
        try {
            if (getPlayerView() != null) {
                int durTime = getPlayerView().getCurrentMediaInfo().getDuration();
                String sourceUrl = "";
                if (getPlayerView().currentSource != null) {
                    sourceUrl = getPlayerView().currentSource.getUri();
                }
                // An empty URI splits into one empty string, so the reported format is then empty
                // rather than the mp4 default.
                String[] videoUrlArr = sourceUrl.split("\\.");
                String formatStr = "mp4";
                if (videoUrlArr.length > 0) {
                    formatStr = videoUrlArr[videoUrlArr.length - 1];
                }
                String uTime = "";
                if (!StringUtils.isBlank(pubTime)) {
                    Date timeDt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pubTime);
                    uTime = timeDt.getTime() + "";
                }

                DataAnalysisManager.getInstance().trackMediaPlay(
                        columnId, columnName, sourceUrl, formatStr, title, uTime, videoUrl,
                        Math.round(getPlayerView().currentPosition * 0.001) + "",
                        Math.round(durTime * 0.001) + "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置屏幕亮度
     */
    private void setScreenBrightness(int brightness) {
        // Maps a brightness from 0 to 255 onto the window's screenBrightness from 0 to 1; for
        // example, 128 becomes about 0.502. Only the hosting activity's window changes, not the
        // system setting.
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightnessFloat = (float) brightness / 255;
        layoutParams.screenBrightness = brightnessFloat;
        window.setAttributes(layoutParams);
    }

    /**
     * 设置主题颜色描边的圆角按钮
     */
    private void styleThemeButton(TextView textView) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //线框的宽度，与颜色
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 30f));
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

    private String columnName;
    List<RecSubColumn.RecArticlesBean> recArticles = new ArrayList<>();
    private int smallViewTypeC;
    private int smallViewTypeD;
    private int bigViewTypeC;
    private int bigViewTypeD;
    private int bigViewTypeE;
    //开始和结束时间的数据key
    private String livingStartKey = dateKey;
    private String livingEndKey = endLabelA;
    private String extraKey;
    private String activeStartKey = activeKey;
    private String voteStartKey = startLabelD;
    private String voteEndKey = endLabelD;
    private String askStartKey = activeKey2;
    private boolean light;
    private boolean loadingMore;
    private String extra;
    private int currentPlayPosition;

	private int typeMake;
	private int typeImageNomal;
	private int typeDcloud1;
	private int typeDcloud2;
	private int typeDcloud3;
	private int typeDcloud4;
	private int typeActive;
	private int typeBanner;
	private int typeSubColumn;
	private int typeRecSubsCard;
	private int typeRecSubsArticleCard;
	private int typeCountDown;

	private ArrayList<HashMap<String, String>> tertiaryItems;
    private String activeKey1;
    private boolean showItemTag;
    private String subTitle;


    /**
     * 根据item数据返回view类型ID
     *
     * @param position     当前item position
     * @param isOrigin     是否检查顶部栏目
     * @return v类型ID
     */
    private int resolveViewType(int position, boolean isOrigin) {
        // Returns a row code for an item index that has already been shifted, 16 for the header,
        // or 99 when no item applies. With isOrigin true, index 0 (columnMode 0) or index 1
        // (positive columnMode) can be taken as the header when newColumns is non-empty;
        // getItemViewType passes false after shifting so a shifted index is not read as the
        // header. Codes: 1 to 6 and 29 are standard layouts, 9 to 15 and 30 big-picture ones, 7
        // timed items, 8 ads, and 27, 28, 31 and 32 special rows.
        int type = 99;
        HashMap<String, String> listItem = null;
        // Index 0 reads the first map directly, so an empty items list would make items.get throw.
        // getItemViewType asks for index 0 only in column mode 0 or after shifting.
        if (position == 0) {
            listItem = items.get(position);
            if (newColumns != null && newColumns.size() > 0 && columnMode == 0 && isOrigin && position == 0) {
                //顶部栏目
                type = 16;
                hasColumnHeader = true;
                listItem = null;
            }
        } else {
            if (columnMode == 0) {
                listItem = items.get(position);
                if (newColumns != null && newColumns.size() > 0 && isOrigin && position == 0) {
                    //顶部栏目
                    type = 16;
                    hasColumnHeader = true;
                    listItem = null;
                }
            } else {
                // For a positive columnMode, an index past the end gives 99 and no row content,
                // and an index equal to the size reads the last map instead.
                if (items.size() < position) {
                    listItem = null;
                } else if (items.size() == position) {
                    if (items.size() >= position - 1) {
                        listItem = items.get(position - 1);
                    } else {
                        listItem = items.get(position);
                    }
                } else {
                    listItem = items.get(position);
                }
                //有顶部栏目
                if (newColumns != null && newColumns.size() > 0 && position == 1 && isOrigin) {
                    // For positive modes the header sits at index 1, because getItemViewType gives
                    // position 0 of such a mode code 0, which becomes an empty view.
                    type = 16;
                    hasColumnHeader = true;
                    listItem = null;
                }
            }
        }

        if (listItem != null) {//普通的新闻数据item
            String itemTypes = MapUtils.getString(listItem, "articleType");
            // Integer.parseInt throws on a non-numeric bigPic. bigPicMode is a field rather than a
            // local, and it changes only when an item's bigPic is non-blank, so an item with a
            // blank bigPic is judged by the value the previously examined item left there. Values
            // 1 and 2 pick the big code in each case below.
            if (!StringUtils.isBlank(MapUtils.getString(listItem, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(listItem, "bigPic"));
            }
            // articleType picks a pair of codes, small or big depending on bigPicMode. Example:
            // articleType 2 with bigPic 1 gives 11, and with bigPic 0 it gives 3. Type 5 and
            // unknown types share the codes of type 0. Types 8 and 110 to 113 ignore bigPicMode
            // and map to the ad, countdown, horizontal, subscription-ranking and article-ranking
            // codes.
            switch (itemTypes) {
                case "0":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 9;
                    } else {
                        type = 1;
                    }
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 10;
                    } else {
                        type = 2;
                    }
                    break;
                case "2":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 11;
                    } else {
                        type = 3;
                    }
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 12;
                    } else {
                        type = 4;
                    }
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 13;
                    } else {
                        type = 5;
                    }
                    // A type 4 item that carries a vote or question start time becomes the
                    // timed-row code 7, whatever bigPicMode says. The literal string null counts
                    // as absent.
                    String voteStart = MapUtils.getString(listItem, voteStartKey);
                    String askStart = MapUtils.getString(listItem, askStartKey);
                    if ((voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0) ||
                            (askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0)) {
                        type = 7;
                    }
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 9;
                    } else {
                        type = 1;
                    }
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 14;
                    } else {
                        type = 6;
                    }
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 15;
                    } else {
                        type = 7;
                    }
                    break;
                case "8":
                    type = 8;
                    break;
                case "21":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 30;
                    } else {
                        type = 29;
                    }
                    break;
                case "110":
                    type = 31;
                    break;
                case "111":
                    type = 32;
                    break;
                case "112":
                    type = 27;
                    break;
                case "113":
                    type = 28;
                    break;
                default:
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = 9;
                    } else {
                        type = 1;
                    }
                    break;
            }

            //有活动开始时间的item
            String subType = MapUtils.getString(listItem, activeStartKey);
            // An activity start time overrides every code chosen above, ads and special rows
            // included, and sends the item to the timed layout 7.
            if ((subType != null && !"null".equalsIgnoreCase(subType) && subType.length() > 0)) {
                type = 7;
            }
        }
        return type;
    }


    /**
     * 处理 预约可用、活动可用、互动问答、投票系统等活动，
     *
     * @param item    列表item数据
     * @param profile 活动类别
     * @return livingStatus：0预约中，1进行中，2结束
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> item, String profile) {
        // Returns livingStatus 0 before the start, 1 between start and end, and 2 after the end.
        // States 0 and 1 also carry a showTime from DateUtils.formatCompressedDate, counted to the
        // start or to the end. The map is empty when a time is blank or fails to parse, or when
        // the end is not after the start and the two strings differ. Profiles living, active and
        // vote match ignoring case, while ask matches exactly. Example: start 10:00, end 12:00 and
        // now 11:00 give status 1 with showTime computed from now to 12:00.
        String startTimeStr = "", endTimeStr = "";
        HashMap<String, String> map = new HashMap<String, String>();
        //取出相关 开始和结束时间
        if ("living".equalsIgnoreCase(profile)) {
            startTimeStr = item.get(livingStartKey);
            endTimeStr = item.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(profile)) {
            startTimeStr = item.get(activeStartKey);
            endTimeStr = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(profile)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(profile)) {
            startTimeStr = item.get(askStartKey);
            endTimeStr = item.get(askEndKey);
        }

        if (StringUtils.isBlank(startTimeStr) || StringUtils.isBlank(endTimeStr)) {
            return map;
        }
        Logger.d("SubDetailAdapter", "SubDetailAdapter-"
                + "startTimeStr:" + startTimeStr + ","
                + "endTimeStr:" + endTimeStr);

        // Now is turned into a Date through the same minute pattern as the item times before the
        // comparisons.
        Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null) {
            return map;
        }

        if (endDate.after(startDate)) {
            if (currentDate.before(startDate)) { //before the start time
                String showTime = DateUtils.formatCompressedDate(null, currentDate, startDate);
                map.put("livingStatus", "0");
                map.put("showTime", showTime);
                Logger.d("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
            } else if (currentDate.after(startDate) && currentDate.before(endDate)) { //activity start
                String showTime = DateUtils.formatCompressedDate(null, currentDate, endDate);
                map.put("livingStatus", "1");
                map.put("showTime", showTime);
            } else if (currentDate.after(endDate)) { // activity end
                DateUtils.formatCompressedDate(null, currentDate, endDate);
                map.put("livingStatus", "2");
            } else {
                map.put("livingStatus", "");
            }
        } else {
            // An end that is not after the start counts as ended only when both strings are
            // identical. In that case no showTime is added.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtils.formatCompressedDate(null, currentDate, endDate);
                map.put("livingStatus", "2");
            }
        }
        return map;
    }

    /**
     * 解析item中的推荐文章json数据
     *
     * @param paper item
     * @return List<RecSubsArticlesBean>
     */
    private List<RecSubColumn.RecSubsArticlesBean> parseRecSubsArticles(HashMap<String, String> paper) {
        // Returns null when the map or the recArticles key is missing or the text is not a JSON
        // array. Parsing into JSONArray checks the text before it is passed to the bean parser.
        List<RecSubColumn.RecSubsArticlesBean> recSubsArticlesBeans = null;
        if (paper != null && paper.containsKey("recArticles")) {
            try {
                JSONArray jsonArray = new JSONArray(paper.get("recArticles"));
                recSubsArticlesBeans = RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(jsonArray.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return recSubsArticlesBeans;
    }

    private List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> paper) {
        List<RecSubColumn.RecSubsBean> recSubsBeans = null;
        if (paper != null && paper.containsKey("recSubs")) {
            try {
                JSONArray jsonArray = new JSONArray(paper.get("recSubs"));
                recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(jsonArray.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return recSubsBeans;
    }

    private RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> paper) {
        // Returns null when rankPhaseInfor is missing or is not a JSON object. The ranking rows
        // then ignore taps on their see-ranking views, because those handlers require this info.
        RecSubColumn.RecSubsPhaseInfoBean phaseInfo = null;
        if (paper != null && paper.containsKey("rankPhaseInfor")) {
            try {
                JSONObject jsonObject = new JSONObject(paper.get("rankPhaseInfor"));
                phaseInfo = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObject.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return phaseInfo;
    }


    /**
     * 播放器播放，设置播放状态回调
     *
     * @param holder     holder
     * @param title      title
     * @param videoId    videoId
     * @param columnId   columnId
     * @param subscribId subscribId
     */
    private void bindPlayer(ViewHolderBig holder, String title, String videoId, String columnId, String subscribId) {
        // Each call builds a new player for the holder and records the holder in bigHolder, so the
        // caller releases any earlier player first, as the play buttons do through releasePlayer.
        // The cover layout is hidden and the new player becomes the only child of player_layout.
        // No source is set here; playVideo does that afterwards.
        bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        playerView = new AliyunVodPlayerView(context, activity, primaryColor, themeData.themeGray == 1, "");
        // Clearing the container first means a reused holder hosts one player view at a time.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }

        // The cover is turned off, and the screen stays on while the player view is showing.
        playerView.setShowCover(false);
        playerView.setKeepScreenOn(true);

        //开启视频缓存
        String basePath = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";
        // Enables the player's disk cache under the app cache path, with the limits passed here.
        // Playback does not start by itself, because autoplay is off, and gestures are disabled
        // while the player sits in the list.
        playerView.applyCacheConfig(true, basePath, 60 * 60, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);
        // When the player provides a control view, its top bar is hidden and the row title is
        // shown on it.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTopBarVisible(false);
            playerView.getmControlView().setTitleVisible(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        // The bottom progress bar gets a grey drawable in grey mode. Otherwise it is tinted with
        // primaryColor, which needs API 21 or later; on older devices it keeps its layout colour.
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(primaryColor));
            }
        }
        // Each start stops audio playback through AudioPlayerManager before reporting, so a list
        // video and audio are not both marked as playing.
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlaybackControl() {
            @Override
            public void pause() {
                reportVideoPlay("pause", videoId, title, columnId, subscribId);
            }

            @Override
            public void start() {
                AudioPlayerManager.setPlaying(false);
                reportVideoPlay("play", videoId, title, columnId, subscribId);
            }
        });
        //设置player对外回调事件
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.e("小窗视频", "===onPrepared==");
                //页面已销毁或播放器已释放时，停止播放
                if ((DeviceUtils.isApiLevelSupported() && activity.isDestroyed()) || null == playerView) {
                    reportVideoPlay("play", videoId, title, columnId, subscribId);
                    if (playerView != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            if (playerView.getPlayerView() != null) {
                                playerView.getPlayerView().setVisibility(View.GONE);
                            }
                        }
                        playerView.release();
                        playerView = null;
                    }

                    return;
                }
                if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                    playerView.setVisibility(View.VISIBLE); //处于显示状态时重新显示播放器
                }
            }
        });
        //设置视频第一帧显示事件回调
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The progress bar works in milliseconds: its maximum is set to the media duration
                // when the first frame renders, and onPositionChanged feeds it the position.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When the return-home monitor resource is on, completion re-enables the shared
                // ReturnHomeTimer and starts it with the configured page time.
                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                    ReturnHomeTimer.enabled = true;
                    ReturnHomeTimer.getInstance(context.getResources()
                            .getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                }

                reportVideoPlay("ended", videoId, title, columnId, subscribId);
                Logger.i("小窗视频", "onCompletion=====播放结束");
                // Completion returns the row to its cover: the small cover and the top layout show
                // again, and the player and the progress bar are hidden. The player itself is not
                // released here, and it stays in bigHolder until releasePlayer runs.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        // Errors are logged with their code and message and then reported; the row's layouts are
        // left as they are.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.e("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

                reportVideoPlay("error", videoId, title, columnId, subscribId);
            }
        });
        // Brightness gestures change the activity window through setScreenBrightness and also
        // update the player's own brightness value.
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessChangeListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                setScreenBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        // The reported volume is divided by 100 before it is applied; for example, 50 becomes 0.5.
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(float currentVolume) {
                //控制音量大小
                playerView.setCurrentVolume(currentVolume / 100);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlert() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayerInfoListener() {
            @Override
            public void onPositionChanged(long position) {
                int currentPos = (int) position;
                // Positions beyond the media duration are dropped, so the bar is not pushed past
                // the maximum set from that duration.
                if ((int) position > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currentPos);
            }
        });

        if (null != playerView && null != playerView.getmControlView()) {
            //播放控制器显示/隐藏时，切换底部进度条
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean isShow) {
                    // While the cover is showing, the bar is left alone. Otherwise the bar is
                    // shown exactly when the controls are hidden, so the two never overlap.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back in full screen returns to the small mode. In any other mode the tap
                    // changes nothing.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.applyScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        playerView.getScreenMode();
                    }
                }
            });
        }
    }

    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void playVideo(AliyunVodPlayerView playerView, String playUrl, String title) {
        // A null player makes this a no-op. The network callbacks pass the current playerView
        // field, and the player may have been released while the page was loading.
        if (null == playerView) return;
        // Hides the player's surface and its controls before the new source is set.
        if (null != playerView.getPlayerView() && null != playerView.getmControlView()) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        PlayerConfig config = playerView.getPlayerConfig();
        if (config != null) {
            // Each source gets a 5000 ms network timeout and one retry, written back through
            // setPlayerConfig. If the player has no config, its defaults stay.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        playerView.setUrlSource(urlSource, false);
    }

    public void releasePlayer() {
        // Returns the tracked row to its cover state and releases the player. When no holder is
        // tracked, the method returns without touching playerView. It must run before bindPlayer
        // targets another row, because bindPlayer overwrites bigHolder and the earlier row could
        // then no longer be restored.
        if (null != bigHolder) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (null != playerView) {
                // On API levels above N_MR1 the surface view is hidden before release, in the same
                // way onPrepared does it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (playerView.getPlayerView() != null) {
                        playerView.getPlayerView().setVisibility(View.GONE);
                    }
                }
                playerView.release();
                playerView = null;
            }
            bigHolder = null;
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the maps. The header and the columnMode shifts fit inside this count rather
        // than adding rows to it.
        return items == null ? 0 : items.size();
    }

    /**
     * 返回item的view类型
     *
     * @param position int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Converts an adapter position into an item index and asks resolveViewType for the code.
        // Position 0 returns 0 for positive column modes, which onCreateViewHolder turns into an
        // empty view. With a header and a positive mode, a position p of at least 2 maps to p - 2
        // + columnMode. With a header and mode 0, p maps to p - 1. With a positive mode and no
        // columns, p maps to p - 1 + columnMode. Example: columnMode 2, no columns, position 3
        // reads index 4. onBindViewHolder must apply the same shifts.
        int type = 0;
        if (position == 0) {
            if (columnMode == 0) {
                type = resolveViewType(position, true);
            }
        } else {
            //有顶部栏目时调整index，视顶部栏目为其中的一个元素
            if (columnMode > 0 && hasColumnHeader && newColumns != null && newColumns.size() > 0) {
                // With columnMode 1 the general formula also lands on index 1, which with isOrigin
                // true would be read as the header a second time. Calling with false avoids that.
                if (columnMode == 1 && position == 2) {
                    return resolveViewType(1, false);
                }
                if (position >= 2) {
                    position -= 2;
                    position += columnMode;
                }
            }
            if (columnMode == 0 && hasColumnHeader && newColumns != null && newColumns.size() > 0) {
                if (position > 0) {
                    return resolveViewType(position - 1, false);
                }
            }
            // Without header columns a positive mode still reserves position 0, hence the minus
            // one before columnMode is added back.
            if (newColumns == null || newColumns.size() <= 0) {
                if (columnMode != 0) {
                    if (columnMode > 0) {
                        position -= 1;
                        position += columnMode;
                    }
                }
            }
            type = resolveViewType(position, true);
        }
        return type;
    }

	/**
	 * Holder for the header row. Its ll_gallery container receives the ViewPagerGridView built
	 * when code 16 is bound.
	 */
	static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		public ViewHolderSubColumn(View view) {
			super(view);
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * Holder for the countdown row (code 31): an image, a count on a tinted background sized to
	 * the count text, and a label on each side.
	 */
	static class ViewHolderCountDown extends RecyclerView.ViewHolder {

		@BindView(R.id.countDown_img)
		ImageView countDownImg;
		@BindView(R.id.countDown_text_count)
		TextView countDownTextCount;
		@BindView(R.id.countDown_text_left)
		TextView countDownTextLeft;
		@BindView(R.id.countDown_text_right)
		TextView countDownTextRight;
		@BindView(R.id.countdownbg_img)
		ImageView countDownbgImg;

		public ViewHolderCountDown(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Holder for code-32 rows. Unlike the other holders, it finds ll_gallery with findViewById
	 * instead of ButterKnife binding.
	 */
	static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		protected ViewHolderSmallVideoSpecial(View view) {
			super(view);
			layoutGallery = view.findViewById(R.id.ll_gallery);
		}
	}

	/**
	 * Holder for code-28 article-ranking rows. list_layout shows the parsed articles, and the
	 * see-ranking views open the full list.
	 */
	static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder{
		@BindView(R.id.list_layout)
		SubNewsVerticalList list_layout;
		@BindView(R.id.see_ranking_layout)
		RelativeLayout see_ranking_layout;
		@BindView(R.id.see_ranking_list)
		TypefaceTextView see_ranking_list;
		@BindView(R.id.title)
		TypefaceButton title;
		@BindView(R.id.view_nomal_line)
		View viewNomalLine;
		ViewHolderSubNewsRanking(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 获取内容数据，刷新数据集
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Looks the code up again through getItemViewType, then repeats the position shift below
		// to find the map. After that it builds three drawables, copies the map's fields into
		// locals, and fills the holder for that code. Codes without a case here, such as 0 and 99,
		// leave the holder untouched.
		int viewType = getItemViewType(position);
		List<RecSubColumn.RecSubsBean> recSubsBeen = new ArrayList<>();
		// drawable1 is a 1px outline with radius 30 in grey or in the parsed themeColor. drawable2
		// is a 1px outline and drawable3 a fill, both with radius 45; they use the grey resource
		// in grey mode, living_type_end_color when themeGray is 0 and themeColor is non-empty, and
		// theme_color otherwise. A new set is built for each bind, so different rows do not share
		// an instance.
		GradientDrawable drawable1 = new GradientDrawable();
		drawable1.setCornerRadius(30);
		GradientDrawable drawable2 = new GradientDrawable();
		drawable2.setCornerRadius(45);
		if (themeData.themeGray == 1) {
			drawable2.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
		}else if(themeData.themeGray==0&&!StringUtils.isEmpty(themeData.themeColor)){
			drawable2.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
		}else {
			drawable2.setStroke(1, context.getResources().getColor(R.color.theme_color));
		}
		GradientDrawable drawable3 = new GradientDrawable();
		drawable3.setCornerRadius(45);
		if (themeData.themeGray == 1) {
			drawable3.setColor(context.getResources().getColor(R.color.one_key_grey));
		}else if(themeData.themeGray==0&&!StringUtils.isEmpty(themeData.themeColor)){
			drawable3.setColor(context.getResources().getColor(R.color.living_type_end_color));
		}else {
			drawable3.setColor(context.getResources().getColor(R.color.theme_color));
		}
		// Outside grey mode drawable1 parses themeColor, so it must be a valid colour string even
		// when themeGray is neither 0 nor 1.
		if (themeData.themeGray == 1) {
			drawable1.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
		} else {
			drawable1.setStroke(1, Color.parseColor(themeData.themeColor));
		}
		// These are the getItemViewType shifts in steps. A header with a positive mode removes two
		// slots, a header with mode 0 removes one, and a positive mode without columns removes
		// one; index then adds columnMode back. Example: columnMode 2, no columns, position 3
		// becomes 2 and reads index 4, which matches the code lookup. Position 0 of a positive
		// mode ends at -1, but its code 0 has no case below.
		if (columnMode > 0 && hasColumnHeader) {//包含表头时位置偏移两个
			if (newColumns != null && newColumns.size() > 0 && position >= 2) {
				position -= 2;
			}
		}
		//有表头专栏，且是订阅广场，把表格占的位置先忽略掉
		if (columnMode == 0 && hasColumnHeader) {
			if (newColumns != null && newColumns.size() > 0 && position > 0) {
				position -= 1;
			}
		}
		if (newColumns == null || newColumns.size() <= 0) {//不包含表头专栏，位置偏移一个
			if(columnMode != 0) {
				if (columnMode > 0) {
					position -= 1;
				}
			}
		}
		int index = position + columnMode;
		HashMap<String, String> map ;
		// An index past the end leaves map null, and the field copying below is then skipped.
		if(items.size() > index) {
			 map = items.get(index);
		} else {
			map = null;
		}
		String recName = null;
		String recType = null;
		String recTag = null;
		String parentID = null;
		String fileId = null;
		String title = null;
		String tag = null;
		String publishedTime = null;
		String realPublishedTime = null;
		String isCopyright = null;
		String pic1 = null;
		String pic2 = null;
		String pic3 = null;
		String imgUrl = null;
		String articleType = null;
		String readCount = null;
		// Default scroll style for code-32 rows. It is replaced only when the map has recSubs that
		// parse.
		String subShowStyle = "1";
		if (map != null) {
			if (map.containsKey("recName")) {
				recName = map.get("recName");
			}
			// recSubs is parsed straight from the map text. Entries whose isHide is not 0 are
			// dropped, and the filtered list drives codes 27 and 32.
			if (map.containsKey("recSubs")) {
				List<RecSubColumn.RecSubsBean> mRecSubsList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(map.get("recSubs"));
				if (mRecSubsList != null) {
					recSubsBeen.clear();
					for (int i = 0; i < mRecSubsList.size(); i++) {
						if (mRecSubsList.get(i).getIsHide() == 0) {
							recSubsBeen.add(mRecSubsList.get(i));
						}
					}
					subShowStyle = map.containsKey("subShowStyle") ? map.get("subShowStyle"):"1";
				}
			}
			if (map.containsKey("recTag")) {
				recTag = map.get("recTag");
			}
			if (map.containsKey("recType")) {
				recType = map.get("recType");
			}
			if (map.containsKey("parentID")) {
				parentID = map.get("parentID");
			}
			// fileID, title and tag are read without containsKey checks, so absent keys give null.
			fileId = map.get("fileID");
			title = map.get("title");
			tag = map.get("tag");
			// Tags are cut to six characters; for example, ABCDEFGH becomes ABCDEF.
			if (tag != null) {
				int realTagLength = tag.length();
				if (realTagLength > 6) {
					tag = tag.substring(0, 6);
				}
			}

			// Both times become relative labels through DateUtils. The real publish time is
			// preferred only for special-topic rows of type 3.
			String publishTime = map.get("publishTime");
			if (publishTime != null && !publishTime.equals("")) {
				publishedTime = DateUtils.getRelativeTimeLabel(publishTime);
			}

			String realPublishTime = map.get("realPublishTime");
			if (realPublishTime != null && !realPublishTime.equals("")) {
				realPublishedTime = DateUtils.getRelativeTimeLabel(realPublishTime);
			}
			if (map.containsKey("isCopyright")) {
				isCopyright = map.get("isCopyright");
			}
			// pic1 to pic3 feed the three-image layouts, pic1 also feeds the single and big
			// images, and imgUrl feeds the ad image.
			pic1 = map.get("pic1");
			pic2 = map.get("pic2");
			pic3 = map.get("pic3");
			imgUrl = map.get("imgUrl");
			articleType = map.get("articleType");

			// countClick is parsed as a float, so a non-numeric value throws. Live rows (type 6)
			// add the people_join string after StringUtils.formatCount, and other rows add
			// people_read.
			if (!StringUtils.isEmpty(map.get("countClick"))) {
				float countClick = Float.valueOf(map.get("countClick"));
				if ("6".equals(articleType)) {
					readCount = StringUtils.formatCount(countClick) + context.getResources().getString(R.string.people_join);
				} else {
					readCount = StringUtils.formatCount(countClick) + context.getResources().getString(R.string.people_read);
				}
			}
		}

		switch (viewType) {
		// Standard rows (codes 1, 3, 4, 5, 6 and 29), all using ViewHolderNomal. Three layouts
		// share that holder: the new three-image stub, the old three-image section, and a single
		// image on the left or the right.
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 29: {
			// With the 16:9 left-image ratio, the left image frame is widened to 143dp and the
			// bottom bar set to 34dp high.
			if (context.getResources().getString(R.string.leftImageShowNormalRatio).equals("1.7778")){
				ViewHolderNomal viewHolderSmall = (ViewHolderNomal) holder;
				ViewGroup.LayoutParams layerLayoutParams = viewHolderSmall.flNewsListNomalLeftImage.getLayoutParams();
				layerLayoutParams.width = DensityUtils.dp2px(context,143f);
				viewHolderSmall.flNewsListNomalLeftImage.setLayoutParams(layerLayoutParams);
				ViewGroup.LayoutParams relativLayoutParams = viewHolderSmall.itemBottom.getLayoutParams();
				relativLayoutParams.height = DensityUtils.dp2px(context,34f);
				viewHolderSmall.itemBottom.setLayoutParams(relativLayoutParams);
			}

			ViewHolderNomal viewHolderSmall = (ViewHolderNomal) holder;
			// The video container, the section title and its divider are hidden, and the three
			// old-style images and the second title are shown, as the starting state for this
			// bind.
			viewHolderSmall.ll_videoplayer.setVisibility(View.GONE);
			viewHolderSmall.layNewsNomalTitle.setVisibility(View.GONE);
			viewHolderSmall.title_bottom_splite_view.setVisibility(View.GONE);
			viewHolderSmall.saImgNewsImageRou1.setVisibility(View.VISIBLE);
			viewHolderSmall.saImgNewsImageRou2.setVisibility(View.VISIBLE);
			viewHolderSmall.saImgNewsImageRou3.setVisibility(View.VISIBLE);
			viewHolderSmall.tvNewsItemTitle1.setVisibility(View.VISIBLE);

			boolean isThreeImg = false;
			// isTripleGraph 1 asks for the newer three-image style. map is read here without a
			// null check, so these codes need an index that lies inside the list.
			if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
				isThreeImg = true;
			}
			// Only plain articles (type 0) use the three-image stub. The stub is inflated on the
			// first such bind of a holder and its image views are cached. Later binds only toggle
			// its visibility, which a ViewStub passes on to its inflated layout.
			if (isThreeImg && articleType != null && articleType.equals("0")) {
				viewHolderSmall.old_style_images_layout.setVisibility(View.GONE);
				if (viewHolderSmall.viewStub == null) {
					viewHolderSmall.viewStub = (ViewStub)viewHolderSmall.rootView.findViewById(R.id.three_img_stub);
					View v = viewHolderSmall.viewStub.inflate();
					viewHolderSmall.viewStub.setVisibility(View.VISIBLE);
					if(viewHolderSmall.roundImageOne == null) {
						viewHolderSmall.roundImageOne = (RoundImageView) v.findViewById(R.id.new_style_images_1);
					}
					if(viewHolderSmall.roundImageTwo == null) {
						viewHolderSmall.roundImageTwo = (RoundImageView) v.findViewById(R.id.new_style_images_2);
					}
					if(viewHolderSmall.roundImageThree == null){
						viewHolderSmall.roundImageThree = (RoundImageView) v.findViewById(R.id.new_style_images_3);
					}
				}
				viewHolderSmall.three_imgs_title.setVisibility(View.VISIBLE);
				viewHolderSmall.newstyle_bottom_layout.setVisibility(View.VISIBLE);
				viewHolderSmall.three_imgs_title.setText(StringUtils.formatTitle(title, context));
			} else {
				viewHolderSmall.old_style_images_layout.setVisibility(View.VISIBLE);
				if(viewHolderSmall.viewStub != null) {
					viewHolderSmall.viewStub.setVisibility(View.GONE);
				}
				viewHolderSmall.newstyle_bottom_layout.setVisibility(View.GONE);
				viewHolderSmall.three_imgs_title.setVisibility(View.GONE);
			}

			// Fills the three stub images. With flag 1 each picture loads its raw URL. With flag 2
			// only the first picture gets the webp or GIF suffix, and the other two load raw.
			// Without Wi-Fi, or with an empty URL, the first image shows defaultImage and the
			// other two show the ic_topic_discuss_image21 drawable. Grey mode desaturates each
			// loaded image.
			if (isThreeImg && articleType != null && articleType.equals("0")) {
				viewHolderSmall.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderSmall.roundImageOne.setAdjustViewBounds(true);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.roundImageOne.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.roundImageOne);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.roundImageOne);
							}
						}
					} else {
						viewHolderSmall.roundImageOne.setImageDrawable(defaultImage);
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.roundImageOne.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.roundImageOne);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.roundImageOne);
							}
						}
					} else {
						viewHolderSmall.roundImageOne.setImageDrawable(defaultImage);
					}
				} else {
					viewHolderSmall.roundImageOne.setImageDrawable(defaultImage);
				}

				viewHolderSmall.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(viewHolderSmall.roundImageTwo);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.roundImageTwo);
							}
						}
					} else {
						viewHolderSmall.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.roundImageTwo);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.roundImageTwo);
							}
						}
					} else {
						viewHolderSmall.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else {
					viewHolderSmall.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
				}

				viewHolderSmall.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(viewHolderSmall.roundImageThree);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.roundImageThree);
							}
						}
					} else {
						viewHolderSmall.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.roundImageThree);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.roundImageThree);
							}
						}
					} else {
						viewHolderSmall.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else {
					viewHolderSmall.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
				}
			}

			// True when all three picture URLs are non-empty. In the old three-image layout it
			// decides which of the two publish-time views is shown.
			boolean hasThreeImages = !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
			TextView yetTitleView;
			// Old three-image layout: a plain article that did not ask for the new style but has
			// all three pictures. Each image is sized imageWidth by imageHeight, with a 6dp right
			// gap after the first two.
			if (articleType != null && articleType.equals("0") && !isThreeImg && !StringUtils.isEmpty(pic1)
					&& !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
				// 三图样式
				viewHolderSmall.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
				viewHolderSmall.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
				// With flag 1 an empty picture hides its slot. With flag 2 it shows defaultImage
				// cropped to fill. Any other flag hides all three.
				if ("1".equals(defaultImageFlag)) {
					viewHolderSmall.saImgNewsImageRou1.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.saImgNewsImageRou1.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.saImgNewsImageRou1);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.saImgNewsImageRou1);
							}
						}
					} else {
						viewHolderSmall.saImgNewsImageRou1.setVisibility(View.GONE);
					}
				} else if ("2".equals(defaultImageFlag)) {
					viewHolderSmall.saImgNewsImageRou1.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderSmall.saImgNewsImageRou1.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.saImgNewsImageRou1);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.saImgNewsImageRou1);
							}
						}
					} else {
						viewHolderSmall.saImgNewsImageRou1.setImageDrawable(defaultImage);
						viewHolderSmall.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderSmall.saImgNewsImageRou1.setAdjustViewBounds(true);
					}
				} else {
					viewHolderSmall.saImgNewsImageRou1.setVisibility(View.GONE);
				}
				LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(imageWidth,imageHeight);
				params_1.rightMargin = DensityUtils.dp2px(context,6);
				viewHolderSmall.saImgNewsImageRou1.setLayoutParams(params_1);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						viewHolderSmall.saImgNewsImageRou2.setVisibility(View.VISIBLE);
						if (!themeData.isWiFi) {
							viewHolderSmall.saImgNewsImageRou2.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.saImgNewsImageRou2);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.saImgNewsImageRou2);
							}
						}
					} else {
						viewHolderSmall.saImgNewsImageRou2.setVisibility(View.GONE);
					}
				} else if ("2".equals(defaultImageFlag)) {
					viewHolderSmall.saImgNewsImageRou2.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(pic2)) {
						viewHolderSmall.saImgNewsImageRou2.setVisibility(View.VISIBLE);
						if (!themeData.isWiFi) {
							viewHolderSmall.saImgNewsImageRou2.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.saImgNewsImageRou2);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.saImgNewsImageRou2);
							}
						}
					} else {
						viewHolderSmall.saImgNewsImageRou2.setImageDrawable(defaultImage);
						viewHolderSmall.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderSmall.saImgNewsImageRou2.setAdjustViewBounds(true);
					}
				} else {
					viewHolderSmall.saImgNewsImageRou2.setVisibility(View.GONE);
				}
				LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(imageWidth,imageHeight);
				params_2.rightMargin = DensityUtils.dp2px(context,6);
				viewHolderSmall.saImgNewsImageRou2.setLayoutParams(params_2);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						viewHolderSmall.saImgNewsImageRou3.setVisibility(View.VISIBLE);
						if (!themeData.isWiFi) {
							viewHolderSmall.saImgNewsImageRou3.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.saImgNewsImageRou3);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.saImgNewsImageRou3);
							}
						}
					} else {
						viewHolderSmall.saImgNewsImageRou3.setVisibility(View.GONE);
					}
				} else if ("2".equals(defaultImageFlag)) {
					viewHolderSmall.saImgNewsImageRou3.setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(pic3)) {
						viewHolderSmall.saImgNewsImageRou3.setVisibility(View.VISIBLE);
						if (!themeData.isWiFi) {
							viewHolderSmall.saImgNewsImageRou3.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderSmall.saImgNewsImageRou3);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderSmall.saImgNewsImageRou3);
							}
						}
					} else {
						viewHolderSmall.saImgNewsImageRou3.setImageDrawable(defaultImage);
						viewHolderSmall.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderSmall.saImgNewsImageRou3.setAdjustViewBounds(true);
					}
				} else {
					viewHolderSmall.saImgNewsImageRou3.setVisibility(View.GONE);
				}
				LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams(imageWidth,imageHeight);
				viewHolderSmall.saImgNewsImageRou3.setLayoutParams(params_3);

				viewHolderSmall.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
				yetTitleView = viewHolderSmall.tvNewsItemTitle1;
				viewHolderSmall.tvNewsItemCopyright1.setVisibility(View.GONE);
				viewHolderSmall.tvNewsItemCopyright11.setVisibility(View.GONE);
				if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
					styleThemeButton(viewHolderSmall.tvNewsItemCopyright1);
					if (isThreeImg) {
						styleThemeButton(viewHolderSmall.tvNewsItemCopyright11);
					} else {
						viewHolderSmall.tvNewsItemCopyright11.setVisibility(View.GONE);
					}
				}
				if (articleType.equals("6")) {
					viewHolderSmall.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
					if (isThreeImg) {
						viewHolderSmall.tv_read_count_11.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
					} else {
						viewHolderSmall.tv_read_count_11.setVisibility(View.GONE);
					}
				} else {
					viewHolderSmall.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
					if (isThreeImg) {
						viewHolderSmall.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
					} else {
						viewHolderSmall.tv_read_count_11.setVisibility(View.GONE);
					}
				}
				viewHolderSmall.tvReadCount1.setText(readCount);
				viewHolderSmall.tv_read_count_11.setText(readCount);
				// The text is set only when a label exists and times are shown. Which publish-time
				// view is visible is decided separately below.
				if (!StringUtils.isEmpty(publishedTime) && showPublishTime) {
					viewHolderSmall.tvNewsItemPublishTime1.setText(publishedTime);
					viewHolderSmall.tvNewsItemPublishTime11.setText(publishedTime);
					viewHolderSmall.tv_news_item_publish_time_left.setText(publishedTime);
				}
				if (!StringUtils.isEmpty(tag)) {
					viewHolderSmall.tvNewsItemTag1.setVisibility(View.VISIBLE);
					viewHolderSmall.tvNewsItemTag1.setText(tag);
					if (isThreeImg) {
						viewHolderSmall.tvNewsItemTag11.setVisibility(View.VISIBLE);
						viewHolderSmall.tvNewsItemTag11.setText(tag);
					} else {
						viewHolderSmall.tvNewsItemTag11.setVisibility(View.GONE);
					}
				} else {
					viewHolderSmall.tvNewsItemTag1.setVisibility(View.GONE);
					viewHolderSmall.tvNewsItemTag11.setVisibility(View.GONE);
				}
				if (isThreeImg) {
					viewHolderSmall.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
					viewHolderSmall.tv_news_item_publish_time_left.setVisibility(View.GONE);
				} else {
					viewHolderSmall.tvNewsItemPublishTime11.setVisibility(View.GONE);
				}
				if (hasThreeImages) {
					viewHolderSmall.tv_news_item_publish_time_left.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
					viewHolderSmall.tvNewsItemPublishTime1.setVisibility(View.GONE);
				} else {
					viewHolderSmall.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
					viewHolderSmall.tv_news_item_publish_time_left.setVisibility(View.GONE);
				}
				// Read articles get the dark grey title colour and unread ones the normal list
				// colour, looked up by fileID.
				if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
					viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
				} else {
					viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
				}
				if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
					if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
						viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
					} else {
						viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
					}
				}
			} else {
				// 播放图标：视频、专题
				if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
					// Video (type 2) and type 21 rows show the play icon on the image's side
					// unless the new three-image style is on. The next branch clears the icon for
					// every other type except 0 and 22, and those two may show the audio icon
					// instead.
					if (!isThreeImg) {
						if (imageOnLeft) {
							viewHolderSmall.center_play_icon.setVisibility(View.VISIBLE);
							viewHolderSmall.center_play_icon.setImageResource(R.drawable.video_play_start);
						} else {
							viewHolderSmall.center_play_icon2.setVisibility(View.VISIBLE);
							viewHolderSmall.center_play_icon2.setImageResource(R.drawable.video_play_start);
						}
					}
				} else if (!"22".equals(articleType) && !articleType.equals("0")) {
					if (!isThreeImg) {
						if (imageOnLeft) {
							if (articleType.equals("2")) {
								viewHolderSmall.center_play_icon.setVisibility(View.VISIBLE);
							}
							if (articleType.equals("21")) {
								viewHolderSmall.center_play_icon.setVisibility(View.VISIBLE);
							} else {
								viewHolderSmall.center_play_icon.setVisibility(View.GONE);
							}
						} else {
							viewHolderSmall.center_play_icon2.setVisibility(View.GONE);
						}
					}
				} else if (!isThreeImg) {
					// 音频文件处理
					String audioUrl = map.get("音频文件");
					// The audio key is read first and audioUrl is the fallback when it is empty.
					// Only the last three characters are compared, ignoring case, so a.MP3
					// qualifies but a.mp3?x=1 does not.
					if (StringUtils.isEmpty(audioUrl)) {
						audioUrl = map.get("audioUrl");
					}
					if (audioUrl != null && audioUrl.length() > 3) {
						String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
						Logger.i("subfix", subfix);
						if (subfix != null && subfix.equalsIgnoreCase("mp3") && !isThreeImg) {
							if (imageOnLeft) {
								viewHolderSmall.center_play_icon.setVisibility(View.VISIBLE);
								viewHolderSmall.center_play_icon.setImageResource(R.drawable.audio_new_icon);
							} else {
								viewHolderSmall.center_play_icon2.setVisibility(View.VISIBLE);
								viewHolderSmall.center_play_icon2.setImageResource(R.drawable.audio_new_icon);
							}
						}
					}
				}
				viewHolderSmall.tvNewsItemCopyright1.setVisibility(View.GONE);
				viewHolderSmall.tvNewsItemCopyright11.setVisibility(View.GONE);
				if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
					styleThemeButton(viewHolderSmall.tvNewsItemCopyright1);
					if (isThreeImg) {
						styleThemeButton(viewHolderSmall.tvNewsItemCopyright11);
					} else {
						viewHolderSmall.tvNewsItemCopyright11.setVisibility(View.GONE);
					}
				}
				viewHolderSmall.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
				if (isThreeImg) {
					viewHolderSmall.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
				} else {
					viewHolderSmall.tv_read_count_11.setVisibility(View.GONE);
				}
				viewHolderSmall.tvReadCount1.setText(readCount);
				viewHolderSmall.tv_read_count_11.setText(readCount);
				if (!StringUtils.isEmpty(publishedTime) && showPublishTime) {
					viewHolderSmall.tvNewsItemPublishTime1.setText(publishedTime);
					viewHolderSmall.tvNewsItemPublishTime11.setText(publishedTime);
				}
				viewHolderSmall.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
				if (isThreeImg) {
					viewHolderSmall.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
				} else {
					viewHolderSmall.tvNewsItemPublishTime11.setVisibility(View.GONE);
				}
				if (!StringUtils.isEmpty(tag)) {
					viewHolderSmall.tvNewsItemTag1.setVisibility(View.VISIBLE);
					viewHolderSmall.tvNewsItemTag1.setText(tag);
					if (isThreeImg) {
						viewHolderSmall.tvNewsItemTag11.setVisibility(View.VISIBLE);
						viewHolderSmall.tvNewsItemTag11.setText(tag);
					} else {
						viewHolderSmall.tvNewsItemTag11.setVisibility(View.GONE);
					}
				} else {
					viewHolderSmall.tvNewsItemTag1.setVisibility(View.GONE);
					viewHolderSmall.tvNewsItemTag11.setVisibility(View.GONE);
				}
				// Side selection: with imageOnLeft the left frame and image show and the right
				// ones are hidden, and the reverse otherwise. The new three-image style hides both
				// single-image slots.
				viewHolderSmall.includeNewsListItemIncludeNomal.setVisibility(!isThreeImg ? View.VISIBLE : View.GONE);
				viewHolderSmall.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
				viewHolderSmall.flNewsListNomalLeftImage.setVisibility(imageOnLeft && !isThreeImg ? View.VISIBLE : View.GONE);
				viewHolderSmall.flNewsListNomalRightImage.setVisibility(imageOnLeft || isThreeImg ? View.GONE : View.VISIBLE);
				viewHolderSmall.saImgNewsImageRou.setVisibility(imageOnLeft && !isThreeImg ? View.VISIBLE : View.GONE);
				viewHolderSmall.saImgNewsImageRightRou.setVisibility(imageOnLeft || isThreeImg ? View.GONE : View.VISIBLE);
				// Single image. With flag 1 a missing pic1 hides the image and its frame, and
				// code-29 rows load pic2 rather than pic1. With flag 2 a missing pic1 shows the
				// placeholderResId drawable. Other flags hide the image. Without Wi-Fi,
				// listPlaceholder is shown instead of loading.
				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
						if (!themeData.isWiFi) {
							if (imageOnLeft) {
								viewHolderSmall.saImgNewsImageRou.setImageDrawable(listPlaceholder);
							} else {
								viewHolderSmall.saImgNewsImageRightRou.setImageDrawable(listPlaceholder);
							}
						} else {
							if (viewType == 29) {
								Glide.with(context).load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? imageSuffix : imageSuffixNomal)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(listPlaceholder)
										.into(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou);
							} else {
								Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffix : imageSuffixNomal)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(listPlaceholder)
										.into(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou);
							}
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou);
							}
						}
					} else {
						(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setVisibility(View.GONE);
						(imageOnLeft ? viewHolderSmall.flNewsListNomalLeftImage : viewHolderSmall.flNewsListNomalRightImage).setVisibility(View.GONE);
					}
				} else if ("2".equals(defaultImageFlag)) {
					(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
					if (!StringUtils.isEmpty(pic1)) {
						(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
						if (!themeData.isWiFi) {
							if (imageOnLeft) {
								viewHolderSmall.saImgNewsImageRou.setImageDrawable(listPlaceholder);
							} else {
								viewHolderSmall.saImgNewsImageRightRou.setImageDrawable(listPlaceholder);
							}
						} else {
							Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffix : imageSuffixNomal)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(listPlaceholder)
									.into(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou);
							}
						}
					} else {
						(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setImageResource(placeholderResId);
						(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				} else {
					(imageOnLeft ? viewHolderSmall.saImgNewsImageRou : viewHolderSmall.saImgNewsImageRightRou).setVisibility(View.GONE);
				}
				viewHolderSmall.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
				yetTitleView = viewHolderSmall.tvNewsItemTitle;
				viewHolderSmall.tvNewsItemCopyright.setVisibility(View.GONE);
				if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
					styleThemeButton(viewHolderSmall.tvNewsItemCopyright);
				}
				// 判断是直播的时候显示正在直播人数，否则显示阅读人数
				if (articleType != null && articleType.equals("6")) {
					viewHolderSmall.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
				} else {
					viewHolderSmall.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
				}
				viewHolderSmall.tvReadCount.setText(readCount);
				// Special topics (type 3) prefer the real publish time when it has a label;
				// otherwise the publish-time label is used.
				if (articleType.equals("3") && !StringUtils.isEmpty(realPublishedTime)) {
					viewHolderSmall.tvNewsItemPublishTime.setText(realPublishedTime);
				} else if (!StringUtils.isEmpty(publishedTime)) {
					viewHolderSmall.tvNewsItemPublishTime.setText(publishedTime);
				}
				viewHolderSmall.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
				if (!StringUtils.isEmpty(tag)) {
					viewHolderSmall.tvNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderSmall.tvNewsItemTag.setText(tag);
				} else {
					viewHolderSmall.tvNewsItemTag.setVisibility(View.GONE);
				}
				// The live time line starts hidden, and only the type 6 branch shows it again.
				viewHolderSmall.tvNewsItemLivingTime.setVisibility(View.GONE);
				// 判断订阅的文章类型，显示相应的提示文字
				if (articleType.equals("3")) {
					// Special topics show a left-side label. When themeGray is 0 or 1 it uses
					// drawable1 with grey or theme-coloured text; otherwise it uses a resource
					// background and the theme_color text.
					viewHolderSmall.tvNewsItemType.setVisibility(View.GONE);
					viewHolderSmall.tv_news_item_type_left.setVisibility(View.VISIBLE);
					if (themeData.themeGray == 1) {
						viewHolderSmall.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
						viewHolderSmall.tv_news_item_type_left.setBackgroundDrawable(drawable1);
					} else if (themeData.themeGray == 0) {
						viewHolderSmall.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
						viewHolderSmall.tv_news_item_type_left.setBackgroundDrawable(drawable1);
					} else {
						viewHolderSmall.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.theme_color));
						viewHolderSmall.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
					}
					viewHolderSmall.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
				} else if (articleType.equals("6")) {
					// 查看当前新闻文章的直播状态
					HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
					Logger.i("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
					// Live rows take their label from buildLivingStatus with the living keys. An
					// empty status leads to the generic live label. Otherwise the time line shows
					// showTime followed by the start string, and the states below replace the
					// texts and colours.
					if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
						viewHolderSmall.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
						viewHolderSmall.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
								+ ReaderApplication.getInstace().getResources().getString(R.string.special_start));
						int livingStatus = -1;
						if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
							try {
								livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
							} catch (Exception e) {
							}
						}
						// Pre-start state: the reminder button on the image's side is shown when
						// hideLiveReminder is 0. Its text depends on whether a reminder for this
						// fileID already exists. The listener is built with tvNewsLivingReminder
						// as the view whose text it updates.
						if (livingStatus == 0) {
							// 预热期
							viewHolderSmall.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
							if (hideLiveReminder == 0) {
								(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
							} else {
								(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight).setVisibility(View.GONE);
							}
							if (!LiveReminderUtils.hasReminder(context, Integer.valueOf(map.get("fileID")))) {
								(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight)
										.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
							} else {
								(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight)
										.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
							}
							(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight)
									.setOnClickListener(new ReminderClickListener(viewHolderSmall.tvNewsLivingReminder, map));
						} else if (1 == livingStatus) {
							// 直播中
							(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight).setVisibility(View.GONE);
							// Live now: the reminder is hidden, and the time line shows showTime
							// followed by the end string.
							viewHolderSmall.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
							if (themeData.themeGray == 1) {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
								viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else if (themeData.themeGray == 0) {
								viewHolderSmall.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
								viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
								viewHolderSmall.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
							}
							viewHolderSmall.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
							viewHolderSmall.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
									+ ReaderApplication.getInstace().getResources().getString(R.string.special_end));
						} else if (2 == livingStatus) {
							// 已结束
							(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight).setVisibility(View.GONE);
							// Ended live: the time line is hidden, and when themeGray is 0 the
							// label gets the outline drawable2 with the end colour.
							viewHolderSmall.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
							if (themeData.themeGray == 1) {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
								viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else if (themeData.themeGray == 0) {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
								viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable2);
							} else {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
								viewHolderSmall.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
							}
							viewHolderSmall.tvNewsItemLivingTime.setVisibility(View.GONE);
						} else {
							(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight).setVisibility(View.GONE);
							viewHolderSmall.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
							if (themeData.themeGray == 1) {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
								viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else if (themeData.themeGray == 0) {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
								viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable2);
							} else {
								viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
								viewHolderSmall.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
							}
						}
					} else {
						(imageOnLeft ? viewHolderSmall.tvNewsLivingReminder : viewHolderSmall.tvNewsLivingReminderRight).setVisibility(View.GONE);
						viewHolderSmall.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
						if (themeData.themeGray == 1) {
							viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
							viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else if (themeData.themeGray == 0) {
							viewHolderSmall.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
							viewHolderSmall.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else {
							viewHolderSmall.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
							viewHolderSmall.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
						}
					}
					// Live rows show the type label in place of the tag and the publish time.
					viewHolderSmall.tvNewsItemTag.setVisibility(View.GONE);
					viewHolderSmall.tvNewsItemType.setVisibility(View.VISIBLE);
					viewHolderSmall.tvNewsItemPublishTime.setVisibility(View.GONE);
				} else {
					viewHolderSmall.tvNewsItemType.setVisibility(View.GONE);
					viewHolderSmall.tv_news_item_type_left.setVisibility(View.GONE);
				}
				if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
					viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
				} else {
					viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
				}
				if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
					if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
						viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
					} else {
						viewHolderSmall.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
					}
				}
			}
			// The article opens from the inner content layout, which also greys yetTitleView on
			// tap. The holder's own itemView listener still reports positions to
			// itemClickListener.
			viewHolderSmall.layNewsNomalContext.setOnClickListener(new ArticleClickListener(yetTitleView, items.get(index), index));
			// Tag colours follow grey mode or the theme colour. For other themeGray values the
			// layout colours stay.
			if (themeData.themeGray == 1) {
				viewHolderSmall.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				viewHolderSmall.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			} else if (themeData.themeGray == 0) {
				viewHolderSmall.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
				viewHolderSmall.tvNewsItemTag1.setTextColor(Color.parseColor(themeData.themeColor));
				viewHolderSmall.tvNewsItemTag11.setTextColor(Color.parseColor(themeData.themeColor));
			}
			// The divider is 0.8dp high with 8dp side margins. The cast requires the divider's
			// parent to be a LinearLayout.
			LinearLayout.LayoutParams viewLineLayoutParams = (LinearLayout.LayoutParams) viewHolderSmall.view_nomal_line.getLayoutParams();
			viewLineLayoutParams.height = DensityUtils.dp2px(context, 0.8f);
			viewLineLayoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
			viewLineLayoutParams.leftMargin = DensityUtils.dp2px(context, 8f);
			viewHolderSmall.view_nomal_line.setLayoutParams(viewLineLayoutParams);
			// With a picture, the title takes exactly two lines and the bottom bar shows. Without
			// one, the title takes at most two lines and the bar shows if both counts are on,
			// publish time is on, isCopyright is not 0, a type label is visible, or a tag exists.
			// && binds tighter than ||, and a missing isCopyright counts as not 0, so such rows
			// keep the bar.
			if (!StringUtils.isBlank(pic1)) {
				viewHolderSmall.tvNewsItemTitle.setLines(2);
				viewHolderSmall.itemBottom.setVisibility(View.VISIBLE);
			} else {
				viewHolderSmall.tvNewsItemTitle.setMaxLines(2);
				if (showReadCount && showLiveReadCount || showPublishTime || !"0".equals(isCopyright)
						|| viewHolderSmall.tv_news_item_type_left.getVisibility() == View.VISIBLE
						|| viewHolderSmall.tvNewsItemType.getVisibility() == View.VISIBLE || !StringUtils.isBlank(tag)) {
					viewHolderSmall.itemBottom.setVisibility(View.VISIBLE);
				} else {
					viewHolderSmall.itemBottom.setVisibility(View.GONE);
				}
			}
			break;
		}
		case 2: {
			// Three-image row (code 2), which comes from articleType 1 when bigPic is neither 1
			// nor 2. The new-style stub works as in the standard rows. The old-style images are
			// always filled and loaded with the webp or GIF suffix, without checking
			// defaultImageFlag.
			ViewHolderImageNomal viewHolderImage = (ViewHolderImageNomal) holder;
			viewHolderImage.layNewsNomalTitle.setVisibility(View.GONE);
			viewHolderImage.title_bottom_splite_view.setVisibility(View.GONE);
			viewHolderImage.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
			TextView yetTitleView = viewHolderImage.tvNewsItemTitle;
			viewHolderImage.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
			viewHolderImage.tvReadCount.setText(readCount);

			boolean isThreeImg = false;
			if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
				isThreeImg = true;
			}
			// The new-style stub is inflated on first use as in the standard rows, here for any
			// article type.
			if (isThreeImg) {
				viewHolderImage.old_style_images_layout.setVisibility(View.GONE);
				if (viewHolderImage.viewStub == null) {
					viewHolderImage.viewStub = (ViewStub)viewHolderImage.rootView.findViewById(R.id.three_img_stub);
					View v = viewHolderImage.viewStub.inflate();
					viewHolderImage.viewStub.setVisibility(View.VISIBLE);
					if(viewHolderImage.roundImageOne == null) {
						viewHolderImage.roundImageOne = (RoundImageView) v.findViewById(R.id.new_style_images_1);
					}
					if(viewHolderImage.roundImageTwo == null) {
						viewHolderImage.roundImageTwo = (RoundImageView) v.findViewById(R.id.new_style_images_2);
					}
					if(viewHolderImage.roundImageThree == null){
						viewHolderImage.roundImageThree = (RoundImageView) v.findViewById(R.id.new_style_images_3);
					}
				}
			} else {
				viewHolderImage.old_style_images_layout.setVisibility(View.VISIBLE);
				if(viewHolderImage.viewStub != null) {
					viewHolderImage.viewStub.setVisibility(View.GONE);
				}
			}

			if (isThreeImg) {
				viewHolderImage.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImage.roundImageOne.setAdjustViewBounds(true);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderImage.roundImageOne.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.roundImageOne);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderImage.roundImageOne);
							}
						}
					} else {
						viewHolderImage.roundImageOne.setImageDrawable(defaultImage);
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderImage.roundImageOne.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.roundImageOne);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderImage.roundImageOne);
							}
						}
					} else {
						viewHolderImage.roundImageOne.setImageDrawable(defaultImage);
					}
				} else {
					viewHolderImage.roundImageOne.setImageDrawable(defaultImage);
				}

				viewHolderImage.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						if (!themeData.isWiFi) {
							viewHolderImage.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(viewHolderImage.roundImageTwo);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderImage.roundImageTwo);
							}
						}
					} else {
						viewHolderImage.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						if (!themeData.isWiFi) {
							viewHolderImage.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.roundImageTwo);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderImage.roundImageTwo);
							}
						}
					} else {
						viewHolderImage.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else {
					viewHolderImage.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
				}

				viewHolderImage.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						if (!themeData.isWiFi) {
							viewHolderImage.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(viewHolderImage.roundImageThree);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderImage.roundImageThree);
							}
						}
					} else {
						viewHolderImage.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						if (!themeData.isWiFi) {
							viewHolderImage.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.roundImageThree);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderImage.roundImageThree);
							}
						}
					} else {
						viewHolderImage.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else {
					viewHolderImage.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
				}
			}

			// Only the text is set here; the publish-time view keeps whatever visibility it
			// already has.
			if (!StringUtils.isEmpty(publishedTime) && showPublishTime) {
				viewHolderImage.tvNewsItemPublishTime.setText(publishedTime);
			}
			if (!StringUtils.isEmpty(tag)) {
				viewHolderImage.tvNewsItemTag.setVisibility(View.VISIBLE);
				viewHolderImage.tvNewsItemTag.setText(tag);
			} else {
				viewHolderImage.tvNewsItemTag.setVisibility(View.GONE);
			}

			// A missing picture shows defaultImage cropped to fill instead of hiding the slot, so
			// the row keeps three equal cells.
			viewHolderImage.saImgNewsImageRou1.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(pic1)) {
				if (!themeData.isWiFi) {
					viewHolderImage.saImgNewsImageRou1.setImageDrawable(defaultImage);
				} else {
					Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.saImgNewsImageRou1);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(viewHolderImage.saImgNewsImageRou1);
					}
				}
			} else {
				viewHolderImage.saImgNewsImageRou1.setImageDrawable(defaultImage);
				//没有图片时候的处理
				viewHolderImage.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImage.saImgNewsImageRou1.setAdjustViewBounds(true);
			}

			viewHolderImage.saImgNewsImageRou2.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(pic2)) {
				if (!themeData.isWiFi) {
					viewHolderImage.saImgNewsImageRou2.setImageDrawable(defaultImage);
				} else {
					Glide.with(context).load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.saImgNewsImageRou2);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(viewHolderImage.saImgNewsImageRou2);
					}
				}
			} else {
				viewHolderImage.saImgNewsImageRou2.setImageDrawable(defaultImage);
				//没有图片时候的处理
				viewHolderImage.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImage.saImgNewsImageRou2.setAdjustViewBounds(true);
			}

			viewHolderImage.saImgNewsImageRou3.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(pic3)) {
				if (!themeData.isWiFi) {
					viewHolderImage.saImgNewsImageRou3.setImageDrawable(defaultImage);
				} else {
					Glide.with(context).load(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImage.saImgNewsImageRou3);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(viewHolderImage.saImgNewsImageRou3);
					}
				}
			} else {
				viewHolderImage.saImgNewsImageRou3.setImageDrawable(defaultImage);
				//没有图片时候的处理
				viewHolderImage.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImage.saImgNewsImageRou3.setAdjustViewBounds(true);
			}

			// Each old-style image gets imageWidth by imageHeight pixels, with a 6dp gap after the
			// first two.
			LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(imageWidth,imageHeight);
			params_1.rightMargin = DensityUtils.dp2px(context,6);

			LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(imageWidth,imageHeight);
			params_2.rightMargin = DensityUtils.dp2px(context,6);

			LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams(imageWidth,imageHeight);

			viewHolderImage.saImgNewsImageRou1.setLayoutParams(params_1);
			viewHolderImage.saImgNewsImageRou2.setLayoutParams(params_2);
			viewHolderImage.saImgNewsImageRou3.setLayoutParams(params_3);

			if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
				viewHolderImage.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
			} else {
				viewHolderImage.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
			}
			// Here the whole itemView opens the article. That replaces the listener the holder set
			// on itself, so itemClickListener is not called for code-2 rows.
			viewHolderImage.itemView.setOnClickListener(new ArticleClickListener(yetTitleView,items.get(index),index));

			// The tag colour is reset to sub_item_tag on each bind, then overridden in grey or
			// themed mode.
			viewHolderImage.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
			viewHolderImage.tvNewsItemCopyright.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
				styleThemeButton(viewHolderImage.tvNewsItemCopyright);
			}
			if (themeData.themeGray == 1) {
				viewHolderImage.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			} else if (themeData.themeGray == 0) {
				viewHolderImage.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
			}
			LinearLayout.LayoutParams viewLineLayoutParams = (LinearLayout.LayoutParams) viewHolderImage.news_list_nomal_img_view.getLayoutParams();
			viewLineLayoutParams.height = DensityUtils.dp2px(context, 0.8f);
			viewLineLayoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
			viewLineLayoutParams.leftMargin = DensityUtils.dp2px(context, 8f);
			viewHolderImage.news_list_nomal_img_view.setLayoutParams(viewLineLayoutParams);
			break;
		}
		case 7: {
			// Timed rows (code 7): activities, votes and question sessions. Each row uses its own
			// start and end keys, and all of them are read before the state is worked out.
			Logger.d("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
			Logger.d("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + map.toString());
			ViewHolderBig viewHolderBigActive = (ViewHolderBig) holder;
			viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);
			viewHolderBigActive.title_bottom_splite_view.setVisibility(View.GONE);
			viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
			TextView alyYetTitleView = viewHolderBigActive.tvNewsItemTitle;
			viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
			viewHolderBigActive.tvReadCount.setText(readCount);
			// activeTime and showTime start as the raw map values and are rewritten below from the
			// status result.
			String activeEndTime = map.get(activeEndKey);
			String activeTime = map.get(activeKey);
			String voteStart = map.get(startLabelD);
			String voteEnd = map.get(endLabelD);
			String askTime = map.get(activeKey2);
			String askEnd = map.get(askEndKey);

			boolean isThreeImg = false;
			if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
				isThreeImg = true;
			}
			if (isThreeImg) {
				viewHolderBigActive.old_style_images_layout.setVisibility(View.GONE);
				if (viewHolderBigActive.viewStub == null) {
					viewHolderBigActive.viewStub = (ViewStub)viewHolderBigActive.rootView.findViewById(R.id.three_img_stub);
					View v = viewHolderBigActive.viewStub.inflate();
					viewHolderBigActive.viewStub.setVisibility(View.VISIBLE);
					if(viewHolderBigActive.roundImageOne == null) {
						viewHolderBigActive.roundImageOne = (RoundImageView) v.findViewById(R.id.new_style_images_1);
					}
					if(viewHolderBigActive.roundImageTwo == null) {
						viewHolderBigActive.roundImageTwo = (RoundImageView) v.findViewById(R.id.new_style_images_2);
					}
					if(viewHolderBigActive.roundImageThree == null){
						viewHolderBigActive.roundImageThree = (RoundImageView) v.findViewById(R.id.new_style_images_3);
					}
				}
			} else {
				viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
				if(viewHolderBigActive.viewStub != null) {
					viewHolderBigActive.viewStub.setVisibility(View.GONE);
				}
			}

			if (isThreeImg) {
				viewHolderBigActive.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderBigActive.roundImageOne.setAdjustViewBounds(true);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderBigActive.roundImageOne.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBigActive.roundImageOne);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderBigActive.roundImageOne);
							}
						}
					} else {
						viewHolderBigActive.roundImageOne.setImageDrawable(defaultImage);
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic1)) {
						if (!themeData.isWiFi) {
							viewHolderBigActive.roundImageOne.setImageDrawable(defaultImage);
						} else {
							Glide.with(context).load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? imageSuffixWebpGif : imageSuffixWebp)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBigActive.roundImageOne);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderBigActive.roundImageOne);
							}
						}
					} else {
						viewHolderBigActive.roundImageOne.setImageDrawable(defaultImage);
					}
				} else {
					viewHolderBigActive.roundImageOne.setImageDrawable(defaultImage);
				}

				viewHolderBigActive.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						if (!themeData.isWiFi) {
							viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(viewHolderBigActive.roundImageTwo);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderBigActive.roundImageTwo);
							}
						}
					} else {
						viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic2)) {
						if (!themeData.isWiFi) {
							viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBigActive.roundImageTwo);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderBigActive.roundImageTwo);
							}
						}
					} else {
						viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else {
					viewHolderBigActive.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
				}

				viewHolderBigActive.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if ("1".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						if (!themeData.isWiFi) {
							viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(viewHolderBigActive.roundImageThree);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderBigActive.roundImageThree);
							}
						}
					} else {
						viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else if ("2".equals(defaultImageFlag)) {
					if (!StringUtils.isEmpty(pic3)) {
						if (!themeData.isWiFi) {
							viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
						} else {
							Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderBigActive.roundImageThree);
							if (themeData.themeGray == 1) {
								GrayFilter.setGray(viewHolderBigActive.roundImageThree);
							}
						}
					} else {
						viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
					}
				} else {
					viewHolderBigActive.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
				}
			}

			// 活动、投票、问吧的状态处理
			String activeType;
			HashMap<String, String> livingStatusMap1;
			String showTime;
			// The kind is picked in this order: activity start, then vote start, then question
			// start, with the literal null counting as absent. With none of them the kind is
			// empty, showTime is the activity end value, and no status is computed. For the other
			// kinds activeTime is replaced by showTime.
			if (activeTime != null && !"null".equalsIgnoreCase(activeTime) && activeTime.length() > 0) {
				activeType = "active";
				livingStatusMap1 = buildLivingStatus(map, "active");
				showTime = livingStatusMap1.get("showTime");
				activeTime = showTime;
			} else if (voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0) {
				activeType = "vote";
				livingStatusMap1 = buildLivingStatus(map, "vote");
				showTime = livingStatusMap1.get("showTime");
				activeTime = showTime;
			} else if (askTime == null || "null".equalsIgnoreCase(askTime) || askTime.length() <= 0) {
				activeType = "";
				showTime = activeEndTime;
				livingStatusMap1 = null;
			} else {
				activeType = "ask";
				livingStatusMap1 = buildLivingStatus(map, "ask");
				showTime = livingStatusMap1.get("showTime");
				activeTime = showTime;
			}
			viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

			if (livingStatusMap1 != null && !StringUtils.isEmpty(livingStatusMap1.get("livingStatus"))) {
				// Status 0: the waiting label, with the start string after activeTime, which
				// equals showTime at this point.
				if ("0".equals(livingStatusMap1.get("livingStatus"))) {//预热期
					viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
					if (themeData.themeGray == 1) {
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
						viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable1);
					} else if(themeData.themeGray==0){
						viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
						viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable1);
					}else{
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
						viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
					}
					if(!StringUtils.isEmpty(showTime)){
						viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
						viewHolderBigActive.tvNewsItemPublishTime.setText(activeTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
					}
				}else if ("1".equals(livingStatusMap1.get("livingStatus"))) {//进行中
					// Status 1: the running label, with the end string after showTime. Question
					// sessions swap in their own running text.
					viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
					if (themeData.themeGray == 1) {
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
						viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable1);
					} else if(themeData.themeGray==0){
						viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
						viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable1);
					}else{
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
						viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
					}
					if(!StringUtils.isEmpty(showTime)){
						viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
						viewHolderBigActive.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
					}

					if("ask".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
					}
				}else if (livingStatusMap1.get("livingStatus").equals("2")) {//结束
					// Status 2: the label names the review for each kind, using a literal for
					// activities and resources for votes and questions. The publish time is shown
					// and then hidden again, so it ends hidden.
					if("active".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText("\u6d3b\u52a8\u56de\u987e");
					}else if("vote".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
					}else if("ask".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
					}
					if (themeData.themeGray == 1) {
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
						viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable1);
					} else if(themeData.themeGray==0){
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
						viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable2);
					}else{
						viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
						viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
					}

					if(!StringUtils.isEmpty(showTime)){
						viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
						viewHolderBigActive.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
					}

					viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
				}else {//状态获取不到的时候
					if("active".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
					}else if("vote".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
					}else if("ask".equalsIgnoreCase(activeType)){
						viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
					}
				}
			}
			if (!StringUtils.isEmpty(tag)) {
				viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
				viewHolderBigActive.tvNewsItemTag.setText(tag);
			}else{
				viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
			}
			//版权文章
			viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
				styleThemeButton(viewHolderBigActive.tvNewsItemCopyright);
			}

			// Big image for timed rows. bigPic 1 gives ratio code 5, a 720x405 request and the 2:1
			// placeholder. Every other value gives code 3, a 720x240 request and the 3:1
			// placeholder. GIFs get the suffix without the webp step.
			if (!StringUtils.isEmpty(pic1)) {
				viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
					bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
				}
				int sizeScale;
				if (bigPicMode == 2 || bigPicMode != 1) {
					sizeScale = 3;
				} else {
					sizeScale = 5;
				}
				Logger.d("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
				viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatio.getInstance().getRatio(sizeScale));
				String bigImageUrl = pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))
						? ((sizeScale == 3) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
						: ((sizeScale == 3) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
				if (!themeData.isWiFi) {
					viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable((sizeScale == 3) ? placeholder31 : placeholderBig21);
				} else {
					Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder((sizeScale == 3) ? placeholder31 : placeholderBig21)
							.error((sizeScale == 3) ? placeholder31 : placeholderBig21).into(viewHolderBigActive.imgNewsItemBigImageRou);
				}
				if (themeData.themeGray == 1) {
					GrayFilter.setGray(viewHolderBigActive.imgNewsItemBigImageRou);
				}
			} else {
				// Without a picture the ratio code is 3 for bigPic 0 or 2, 5 for 1, and 0
				// otherwise. The 3:1 placeholder goes with code 3 and the 2:1 one with the rest.
				if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
					bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
				}
				int ratio;
				if (bigPicMode != 2 && bigPicMode != 0) {
					if (bigPicMode == 1) {
						ratio = 5;
					} else {
						ratio = 0;
					}
				} else {
					ratio = 3;
				}
				viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatio.getInstance().getRatio(ratio));
				viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
				viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable((ratio == 3) ? placeholder31 : placeholderBig21);
				//没有图片时候的处理
				viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
			}

			if (articleType != null && articleType.equals("2")) {
				viewHolderBigActive.center_play_icon.setVisibility(View.VISIBLE);
			}
			if (articleType != null && articleType.equals("21")) {
				viewHolderBigActive.center_play_icon.setVisibility(View.VISIBLE);
			} else {
				viewHolderBigActive.center_play_icon.setVisibility(View.GONE);
			}

			// 音频文件处理
			String audioUrlActive = map.get("音频文件");
			// A non-empty value under the audio key shows the icon with the audio drawable.
			// Otherwise the icon gets the video drawable and keeps the visibility set just above.
			if (audioUrlActive != null && audioUrlActive.length() > 0) {
				if (viewHolderBigActive.center_play_icon.getVisibility() != View.VISIBLE) {
					viewHolderBigActive.center_play_icon.setVisibility(View.VISIBLE);
				}
				viewHolderBigActive.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
			} else {
				viewHolderBigActive.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
			}

			viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
			viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

			if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
				viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
			} else {
				viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
			}

			// The content layout opens the article. The holder's itemView listener still reports
			// the position to itemClickListener.
			viewHolderBigActive.layNewsItemBigLay.setOnClickListener(new ArticleClickListener(alyYetTitleView,items.get(index),index));
			viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
			if (themeData.themeGray == 1) {
				viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			} else if (themeData.themeGray == 0) {
				viewHolderBigActive.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
			}
			LinearLayout.LayoutParams viewLineBigActiveLayoutParams = (LinearLayout.LayoutParams) viewHolderBigActive.view_nomal_line.getLayoutParams();
			viewLineBigActiveLayoutParams.height = DensityUtils.dp2px(context, 0.8f);
			viewLineBigActiveLayoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
			viewLineBigActiveLayoutParams.leftMargin = DensityUtils.dp2px(context, 8f);
			viewHolderBigActive.view_nomal_line.setLayoutParams(viewLineBigActiveLayoutParams);
			break;
		}
		case 8: {
			// Ads (code 8). isShowTitle 0 shows the title row with an optional subscript. Any
			// other value hides the title row and moves the subscript to the tag over the image.
			int isShow = MapUtils.getInt(map, "isShowTitle");
			String adSubscript = MapUtils.getString(map, "adSubscript");
			if(isShow == 0){
				ViewHolderAd viewHolderAds = (ViewHolderAd) holder;
				viewHolderAds.ad_title_parent_layout.setVisibility(View.VISIBLE);
				viewHolderAds.hide_title_left_tag.setVisibility(View.GONE);
				viewHolderAds.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));

				if(!StringUtils.isEmpty(adSubscript)){
					viewHolderAds.tv_news_item_title_ad.setText(adSubscript);
					viewHolderAds.tv_news_item_title_ad.setVisibility(View.VISIBLE);
				}else{
					viewHolderAds.tv_news_item_title_ad.setVisibility(View.GONE);
				}
			}else{
				ViewHolderAd viewHolderAds = (ViewHolderAd) holder;
				viewHolderAds.ad_title_parent_layout.setVisibility(View.GONE);

				if(!StringUtils.isEmpty(adSubscript)){
					viewHolderAds.hide_title_left_tag.setText(adSubscript);
					viewHolderAds.hide_title_left_tag.setVisibility(View.VISIBLE);
				}else{
					viewHolderAds.hide_title_left_tag.setVisibility(View.GONE);
				}
			}

			// 外链稿
			ViewHolderAd viewHolderAds = (ViewHolderAd) holder;
			// A non-GIF URL takes its ratio code from sizeScale, or 3 when that is missing or
			// invalid, and gets the 720x240 suffix whatever the code. The placeholder follows the
			// code: 1 gives 16:9, 2 gives 4:3, 3 gives 3:1, 4 gives 4:1 and 5 gives 2:1. A GIF
			// keeps its URL and the 3:1 placeholder, and its ratio layout is not updated. An empty
			// URL shows the 3:1 placeholder, cropped.
			viewHolderAds.vNewsItem.setVisibility(View.VISIBLE);
			viewHolderAds.imgNewsItemImage.setVisibility(View.GONE);
			viewHolderAds.imgNewsItemImageRou.setVisibility(View.VISIBLE);
			TextView adTitleView = viewHolderAds.tvNewsItemTitle;
			Drawable adsDrawable = placeholder31;
			if (!StringUtils.isEmpty(imgUrl)) {
				if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
					int ratio;
					if (map != null && !StringUtils.isEmpty(MapUtils.getString(map, "sizeScale"))) {
						try {
							ratio = Integer.parseInt(map.get("sizeScale"));
						}catch (Exception e){
							ratio = 3;
						}
					} else {
						ratio = 3;
					}
					//设置比例和对应的图片
					viewHolderAds.layoutAdRatio.setRatioCusCode(AspectRatio.getInstance().getRatio(ratio));
					//拼接对应的图片后缀
					imgUrl = imgUrl  + ((!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0");

					switch (ratio){
						case 1:
							adsDrawable = placeholder169;
							break;
						case 2:
							adsDrawable = placeholder43;
							break;
						case 3:
							adsDrawable = placeholder31;
							break;
						case 4:
							adsDrawable = placeholderBig41;
							break;
						case 5:
							adsDrawable = placeholderBig21;
							break;
					}
				}
				if (!themeData.isWiFi) {
					viewHolderAds.imgNewsItemImageRou.setImageDrawable(adsDrawable);
				} else {
					Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(adsDrawable).into(viewHolderAds.imgNewsItemImageRou);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(viewHolderAds.imgNewsItemImageRou);
					}
				}
			} else {
				viewHolderAds.imgNewsItemImageRou.setImageDrawable(placeholder31);
				//没有图片时候的处理
				viewHolderAds.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderAds.imgNewsItemImageRou.setAdjustViewBounds(true);
			}
			LinearLayout.LayoutParams viewNewsLayoutParams = (LinearLayout.LayoutParams) viewHolderAds.vNewsItem.getLayoutParams();
			viewNewsLayoutParams.height = DensityUtils.dp2px(context, 0.8f);
			viewNewsLayoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
			viewNewsLayoutParams.leftMargin = DensityUtils.dp2px(context, 8f);
			viewHolderAds.vNewsItem.setLayoutParams(viewNewsLayoutParams);

			// The tap builds an ArticleClickListener at that moment from the bound map and index.
			// Its type-8 branch handles the ad link types.
			viewHolderAds.news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ArticleClickListener(((ViewHolderAd) holder).tvNewsItemTitle, map, index).onClick(v);
				}
			});
			break;
		}
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 30: {
			// Big-picture rows (codes 9 to 15 and 30). isHidTitle 1 hides the title and moves the
			// tag and type badges onto the image.
			boolean isHidTitle = false;
			if (map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1")) {
				isHidTitle = true;
			}
			final String playTitle = title;
			// Inline playback applies only to codes 30 and 11, and only when the
			// isOpenSmallWindowsPlayer resource is on. A bigPic other than 1 keeps the plain cover
			// and forwards icon and image taps to the row click. bigPic 1 shows the inline cover
			// with a duration label and a play button.
			final String playFileId = fileId;
			//判断只有在视频并且开关打开的情况下，才会启用小窗口播放
			if (MapUtils.getInt(map, "bigPic") != 1
					&& viewType == 30
					&& context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
				ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
				viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
				viewHolderBig.small_player_layout.setVisibility(View.GONE);
				viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((ViewHolderBig) holder).layNewsItemBigLay.performClick();
					}
				});
				viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((ViewHolderBig) holder).layNewsItemBigLay.performClick();
					}
				});
			} else if (MapUtils.getInt(map, "bigPic") == 1
					&& viewType == 30
					&& context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
				final ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
				viewHolderBig.center_play_icon.setVisibility(View.GONE);
				viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);

				// The duration label shows only for a videoTime above 0. Long.valueOf throws on
				// non-empty text that is not a number.
				if(!StringUtils.isEmpty(items.get(index).get("videoTime")) && Long.valueOf(items.get(index).get("videoTime")) > 0L){
					viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
					viewHolderBig.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(items.get(index).get("videoTime")).longValue()));
				}else{
					viewHolderBig.right_bottom_time.setVisibility(View.GONE);
				}

				// 播放视频
				final String videoUrl = items.get(index).get("videoUrl");
				final int videoFileId = Integer.valueOf(items.get(index).get("fileID"));
				final String contentUrl = items.get(index).get("contentUrl");
				// Taps on the image are consumed without action in this mode.
				viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

				viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The play button records the index for getSelectedIndex and restarts the
						// return-home timer when that is enabled. It reports a view (behaviour 5)
						// for a logged-in user who has not read the item, then releases any other
						// row's player before binding a new one here.
						clickedPosition = index;
						if(context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)){
							ReturnHomeTimer.cancelled = false;
							// 开始计时
							ReturnHomeTimer.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
						}
						//未阅读过提交阅读数，需要登录
						if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, videoFileId)
								&& getAccount() != null) {
							UserInfoManager.getInstance().commitUserBehavior("5", "" + videoFileId);
						}

						// The release must come before bindPlayer, because bindPlayer overwrites
						// bigHolder and the earlier row could then no longer be restored to its
						// cover.
						releasePlayer();
						AudioPlayerManager.setPlaying(false);
						bindPlayer(viewHolderBig, playTitle, map.get("publishTime"), playFileId, map.get("pic1"));

						//没有视频地址时，从内容页获取视频地址
						if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
							// Without a videoUrl, the content page is fetched and the text after
							// the 19-character marker var gArticleJson = is parsed as JSON. The
							// first entry of its videos array supplies the URL. A page without the
							// marker leaves indexOf at -1, so parsing starts at offset 18; the
							// JSON error is swallowed and nothing plays, as with a failed request.
							RequestManager.getInstance().simpleGet(contentUrl, new RequestCallback<String>() {
								@Override
								public void onSuccess(String result) {
									if (!StringUtils.isEmpty(result)) {
										String fillData = result.substring(result.indexOf("var gArticleJson = ") + 19, result.length());
										try {
											String videos = new JSONObject(fillData).getString("videos");
											JSONArray jsonArray2 = new JSONArray(videos);
											String realVideoUrl = new JSONObject(jsonArray2.get(0).toString()).getString("videoUrl");
											playVideo(playerView, realVideoUrl, playTitle);
										} catch (Exception e) {
										}
									}
								}

								@Override
								public void onFail(String error) {
								}

								@Override
								public void onStart() {
								}
							});
						} else {
							// With a direct URL, playback starts on the player just bound.
							playVideo(playerView, videoUrl, playTitle);
						}
					}
				});
			} else if (MapUtils.getInt(map, "bigPic") != 1
					&& viewType == 11
					&& context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
				ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
				viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
				viewHolderBig.small_player_layout.setVisibility(View.GONE);
				viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((ViewHolderBig) holder).layNewsItemBigLay.performClick();
					}
				});
				viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((ViewHolderBig) holder).layNewsItemBigLay.performClick();
					}
				});
			} else if (MapUtils.getInt(map, "bigPic") == 1
					&& viewType == 11
					&& context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
				final ViewHolderBig viewHolder = (ViewHolderBig) holder;
				// The same inline playback as for code 30 above, here for code-11 rows.
				viewHolder.center_play_icon.setVisibility(View.GONE);
				viewHolder.small_player_layout.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(items.get(index).get("videoTime")) && Long.valueOf(items.get(index).get("videoTime")) > 0L) {
					viewHolder.right_bottom_time.setVisibility(View.VISIBLE);
					viewHolder.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(items.get(index).get("videoTime")).longValue()));
				} else {
					viewHolder.right_bottom_time.setVisibility(View.GONE);
				}

				// 播放视频
				final String videoUrl = items.get(index).get("videoUrl");
				final int videoFileId = Integer.valueOf(items.get(index).get("fileID"));
				final String contentUrl = items.get(index).get("contentUrl");
				viewHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

				viewHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						clickedPosition = index;
						if(context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)){
							ReturnHomeTimer.cancelled = false;
							// 开始计时
							ReturnHomeTimer.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
						}
						//未阅读过提交阅读数，需要登录
						if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, videoFileId)
								&& getAccount() != null) {
							UserInfoManager.getInstance().commitUserBehavior("5", "" + videoFileId);
						}
						releasePlayer();
						AudioPlayerManager.setPlaying(false);
						bindPlayer(viewHolder, playTitle, map.get("publishTime"), playFileId, map.get("pic1"));

						//没有视频地址时，从内容页获取视频地址
						if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
							RequestManager.getInstance().simpleGet(contentUrl, new RequestCallback<String>() {
								@Override
								public void onSuccess(String result) {
									if (!StringUtils.isEmpty(result)) {
										String fillData = result.substring(result.indexOf("var gArticleJson = ") + 19, result.length());
										try {
											String videos = new JSONObject(fillData).getString("videos");
											JSONArray jsonArray2 = new JSONArray(videos);
											String realVideoUrl = new JSONObject(jsonArray2.get(0).toString()).getString("videoUrl");
											playVideo(playerView, realVideoUrl, playTitle);
										} catch (Exception e) {
										}
									}
								}

								@Override
								public void onFail(String error) {
								}

								@Override
								public void onStart() {
								}
							});
						} else {
							playVideo(playerView, videoUrl, playTitle);
						}
					}
				});
			} else {
				// Without inline playback, both the inline cover and the play icon start hidden;
				// the icon is decided again further down.
				ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
				viewHolderBig.small_player_layout.setVisibility(View.GONE);
				viewHolderBig.center_play_icon.setVisibility(View.GONE);
			}

			boolean isOpenSmallWindowsPlayer = context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer);
			ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
			// Hidden title: the title and the bottom tags give way to hide_title_View and a bottom
			// shape. Its background must be a GradientDrawable, and every corner radius is set to
			// 10px.
			if(isHidTitle){//隐藏标题
				viewHolderBig.tvNewsItemTitle.setVisibility(View.GONE);
				viewHolderBig.hide_title_View.setVisibility(View.VISIBLE);
				viewHolderBig.bottom_tag_layout.setVisibility(View.GONE);

				viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
				GradientDrawable angleLine = (GradientDrawable) viewHolderBig.bottom_shape.getBackground();
				float cornerRadius = 10;
				angleLine.setCornerRadii(new float[]{cornerRadius,cornerRadius, cornerRadius,cornerRadius, cornerRadius,cornerRadius, cornerRadius,cornerRadius});
			}else{//展示标题
				viewHolderBig.tvNewsItemTitle.setVisibility(View.VISIBLE);
				viewHolderBig.bottom_tag_layout.setVisibility(View.VISIBLE);
				viewHolderBig.bottom_shape.setVisibility(View.GONE);
				viewHolderBig.hide_title_View.setVisibility(View.GONE);
				viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
			}

			viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
			viewHolderBig.title_bottom_splite_view.setVisibility(View.GONE);
			TextView yetTitleView = viewHolderBig.tvNewsItemTitle;
			// 判断是直播的时候显示正在直播人数，否则显示阅读人数
			if (articleType != null && articleType.equals("6")) {
				viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
			} else {
				viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
			}
			viewHolderBig.tvReadCount.setText(readCount);
			// Special topics prefer the real publish time, as in the standard rows.
			if (articleType.equals("3") && !StringUtils.isEmpty(realPublishedTime)) {
				viewHolderBig.tvNewsItemPublishTime.setText(realPublishedTime);
			} else if (!StringUtils.isEmpty(publishedTime)) {
				viewHolderBig.tvNewsItemPublishTime.setText(publishedTime);
			}
			viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

			// With the title hidden, the tag becomes the corner badge news_style_angle. Otherwise
			// it is the bottom tag, and the badge text is set anyway.
			if (!StringUtils.isEmpty(tag)) {
				if(isHidTitle){
					//展示头部角标
					viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
					viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
					viewHolderBig.news_style_angle.setText(tag);
				}else{
					viewHolderBig.news_style_angle.setVisibility(View.GONE);
					viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderBig.tvNewsItemTag.setText(tag);
					viewHolderBig.news_style_angle.setText(tag);
				}
			} else {
				viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
				viewHolderBig.news_style_angle.setVisibility(View.GONE);
			}

			//版权文章
			viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
				styleThemeButton(viewHolderBig.tvNewsItemCopyright);
			}

			viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
			viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
			// Special-topic and live rows get a badge filled with primaryColor and radius 30, used
			// on the image when the title is hidden.
			GradientDrawable drawable = null;
			if (articleType.equals("3") || articleType.equals("6")) {
				drawable = new GradientDrawable();
				drawable.setCornerRadius(30);
				drawable.setColor(primaryColor);
			}
			// 判断订阅的文章类型，显示相应的提示文字
			if (articleType.equals("3")) {
				if(isHidTitle){
					viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
					viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
					viewHolderBig.tv_news_item_type_angle.setTextColor(Color.WHITE);
					viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(drawable);
					viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
				}else{
					viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
					viewHolderBig.tv_news_item_type_left.setVisibility(View.VISIBLE);
					viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
					if (themeData.themeGray == 1) {
						viewHolderBig.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
						viewHolderBig.tv_news_item_type_left.setBackgroundDrawable(drawable1);
					} else if (themeData.themeGray == 0) {
						viewHolderBig.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
						viewHolderBig.tv_news_item_type_left.setBackgroundDrawable(drawable1);
					} else {
						viewHolderBig.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.theme_color));
						viewHolderBig.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
					}
					viewHolderBig.tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
				}
			} else if (articleType.equals("6")) {
				// 查看当前新闻文章的直播状态
				HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
				// Live big rows. When there is a status, hidden-title rows put the state on the
				// image badges, and other rows show the time line under the title. In the
				// pre-start state the reminder text and listener are set, but the reminder button
				// stays hidden.
				if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
					if (isHidTitle) {
						viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
						viewHolderBig.tv_news_item_type_angle.setTextColor(Color.WHITE);
						viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
								+ context.getResources().getString(R.string.special_start));
						viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(drawable);
					} else {
						// 无论当前是否直播中，都显示开始时间
						viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
						viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
								+ context.getResources().getString(R.string.special_start));
						if (themeData.themeGray == 1) {
							viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
							viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else if (themeData.themeGray == 0) {
							viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
							viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else {
							viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
							viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
						}
					}
					if ("0".equals(livingStatusMap.get("livingStatus"))) {
						// 预热期
						if (!isHidTitle) {
							viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
							if (themeData.themeGray == 1) {
								viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
								viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else if (themeData.themeGray == 0) {
								viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
								viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else {
								viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
								viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
							}
							viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
							if (!LiveReminderUtils.hasReminder(context, Integer.valueOf(map.get("fileID")))) {
								viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
							} else {
								viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
							}
							viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, map));
						} else {
							viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
						}
					} else if ("1".equals(livingStatusMap.get("livingStatus"))) {
						// 直播中
						if (!isHidTitle) {
							viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
							if (themeData.themeGray == 1) {
								viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
								viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else if (themeData.themeGray == 0) {
								viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
								viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else {
								viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
								viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
							}
							viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
							viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
									+ context.getResources().getString(R.string.special_end));
						} else {
							viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
							viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
									+ context.getResources().getString(R.string.special_end));
							viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
						}
					} else if ("2".equals(livingStatusMap.get("livingStatus"))) {
						// 已结束
						if (!isHidTitle) {
							viewHolderBig.tvNewsItemType.setText(context.getResources().getString(R.string.live_gone));
							viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
							if (themeData.themeGray == 1) {
								viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
								viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else if (themeData.themeGray == 0) {
								viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
								viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
							} else {
								viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
								viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
							}
							viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
						} else {
							viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
							// An ended live row with a hidden title uses the filled drawable3 for
							// its badge and hides the badge time.
							viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(drawable3);
							viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
						}
					} else {
						// 解析数据失败时候的处理
						viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
						if (themeData.themeGray == 1) {
							viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
							viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else if (themeData.themeGray == 0) {
							viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
							viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else {
							viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
							viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
						}
						viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
					}
				} else {
					if (!isHidTitle) {
						viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
						if (themeData.themeGray == 1) {
							viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
							viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else if (themeData.themeGray == 0) {
							viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
							viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable1);
						} else {
							viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
							viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
						}
						viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
					} else {
						viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_living));
					}
				}
				viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
				viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
				viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
			} else {
				viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
			}

			// Big image: ratio code 5 (720x405, 2:1 placeholder) unless bigPic is 2, which gives
			// code 3 (720x240, 3:1 placeholder). Timed rows differ: there bigPic 0 also gives 3,
			// so the same bigPic 0 item with a picture uses code 5 here.
			if (!StringUtils.isEmpty(pic1)) {
				viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
				int sizeScale = 5;
				if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
					bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
				}
				if (bigPicMode == 2) {
					sizeScale = 3;
				}
				Logger.d("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);

				// 设置比例
				viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatio.getInstance().getRatio(sizeScale));
				if (viewType == 30 && !StringUtils.isEmpty(pic1)) {
					new StringBuilder().append(pic2)
							.append((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")))
									? ((sizeScale == 3) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
									: ((sizeScale == 3) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"))
							.toString();
				}
				String bigImageUrl = pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))
						? ((sizeScale == 3) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
						: ((sizeScale == 3) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
				viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
				if (!themeData.isWiFi) {
					viewHolderBig.imgNewsItemBigImageRou.setImageDrawable((sizeScale == 3) ? placeholder31 : placeholderBig21);
				} else {
					Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder((sizeScale == 3) ? placeholder31 : placeholderBig21).error((sizeScale == 3) ? placeholder31 : placeholderBig21).into(viewHolderBig.imgNewsItemBigImageRou);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(viewHolderBig.imgNewsItemBigImageRou);
					}
				}
			} else {
				// Without a picture the codes follow the timed-row rule: 3 for bigPic 0 or 2, 5
				// for 1, and 0 otherwise.
				if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
					bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
				}
				int sizeScale;
				if (bigPicMode != 2 && bigPicMode != 0) {
					if (bigPicMode == 1) {
						sizeScale = 5;
					} else {
						sizeScale = 0;
					}
				} else {
					sizeScale = 3;
				}

				// 设置比例
				viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatio.getInstance().getRatio(sizeScale));
				viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
				viewHolderBig.imgNewsItemBigImageRou.setImageDrawable((sizeScale == 3) ? placeholder31 : placeholderBig21);
				//没有图片时候的处理
				viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
			}

			// The cover play icon shows for videos only when inline playback is turned off by
			// resource. The audio check just below can still show it.
			if (articleType.equals("2") && !isOpenSmallWindowsPlayer) {
				viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
			} else {
				viewHolderBig.center_play_icon.setVisibility(View.GONE);
			}

			// 音频文件处理
			String audioUrl = map.get("音频文件");
			if (audioUrl != null && audioUrl.length() > 0) {
				if (viewHolderBig.center_play_icon.getVisibility() != View.VISIBLE) {
					viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
				}
				viewHolderBig.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
			} else {
				viewHolderBig.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
			}

			if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
				viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
			} else {
				viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
			}
			if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
				if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
					viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
				} else {
					viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
				}
			}
			// This replaces any icon listener set above, so tapping the icon opens the row. The
			// inline play control is controller_stop_play2.
			viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((ViewHolderBig) holder).layNewsItemBigLay.performClick();
				}
			});
			// Row taps open the article through the content layout.
			viewHolderBig.layNewsItemBigLay.setOnClickListener(new ArticleClickListener(yetTitleView,items.get(index),index));

			viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
			if (themeData.themeGray == 1) {
				viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			} else if (themeData.themeGray == 0) {
				viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
			}
			LinearLayout.LayoutParams viewLineBigLayoutParams = (LinearLayout.LayoutParams) viewHolderBig.view_nomal_line.getLayoutParams();
			viewLineBigLayoutParams.height = DensityUtils.dp2px(context, 0.8f);
			viewLineBigLayoutParams.rightMargin = DensityUtils.dp2px(context, 8f);
			viewLineBigLayoutParams.leftMargin = DensityUtils.dp2px(context, 8f);
			viewHolderBig.view_nomal_line.setLayoutParams(viewLineBigLayoutParams);
			break;
		}
		case 16: {
			// Header grid: a ViewPagerGridView is created with galleryColumns columns, but it is
			// added only while the container is empty, so a rebound header keeps the grid it got
			// first. Without columns the gallery is hidden.
			if (newColumns != null && newColumns.size() > 0) {
				ViewPagerGridView vp = new ViewPagerGridView(activity, context, newColumns, galleryColumns, 2);
				ViewHolderSubColumn viewHolderfm = (ViewHolderSubColumn) holder;
				if (viewHolderfm.layoutGallery.getChildCount() < 1) {
					viewHolderfm.layoutGallery.addView(vp);
				}
				break;
			}
			((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
			break;
		}
		case 27: {
			// Subscription ranking (code 27). Phase info is parsed for the see-ranking links. The
			// title drawable is mutated before tinting, so the colour filter does not change other
			// users of the same resource.
			final RecSubColumn.RecSubsPhaseInfoBean phaseInfoBeen = parseRankPhaseInfo(map);
			GradientDrawable drawable = DrawableUtils.createShape(10,0,primaryColor,1);
			GradientDrawable drawable_center = DrawableUtils.createShape(10,
					context.getResources().getColor(R.color.gray_ededed),primaryColor,1);

			final ViewHolderSubMarkRanking rankingViewHolder = (ViewHolderSubMarkRanking)holder;
			rankingViewHolder.title.setText(recName);

			Drawable mTitleDrawable = context.getResources()
					.getDrawable(R.drawable.sub_ranking_title_bg).mutate();
			mTitleDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
			rankingViewHolder.title.setBackground(mTitleDrawable);
			rankingViewHolder.see_ranking_list.setBackgroundDrawable(DrawableUtils.newSelector(
					context,drawable, drawable_center, drawable_center, drawable));
			rankingViewHolder.see_ranking_list.setTextColor(primaryColor);

			//排行榜订阅处理
			if (recSubsBeen != null && recSubsBeen.size() > 0) {
				// Up to three ranked columns come from the filtered recSubs. Each shows its name,
				// formatted degree and icon, and opens its column on a tap that FastClickGuard
				// does not reject. Missing places become INVISIBLE rather than GONE, so they keep
				// their space in the row.
				final String recImg1 = recSubsBeen.get(0).getImgUrl();
				rankingViewHolder.lv1_name.setText(recSubsBeen.get(0).getColumnName());
				rankingViewHolder.lv1_hot_tv.setText(StringUtils.formatCount(recSubsBeen.get(0).getSubDegree()));
				// Icons load only on Wi-Fi. Grey mode also desaturates the rank badges beside each
				// icon.
				if (themeData.isWiFi) {
					Glide.with(context).load(recImg1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
							.error(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(rankingViewHolder.lv1_img);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(rankingViewHolder.lv1_img);
						GrayFilter.setGray(rankingViewHolder.v1_icon);
						GrayFilter.setGray(rankingViewHolder.fire1_icon);
					}
				} else {
					rankingViewHolder.lv1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
				}
				rankingViewHolder.lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastClickGuard.isFastClick()) {
							ArticleNavigator.openSubColumn(activity, context,
									"" + recSubsBeen.get(0).getColumnID(),
									recSubsBeen.get(0).getColumnName(), recImg1,
									rankingViewHolder.lv1_img, "");
						}
					}
				});
				rankingViewHolder.lv1_parent_layout.setVisibility(View.VISIBLE);
			} else {
				rankingViewHolder.lv1_parent_layout.setVisibility(View.INVISIBLE);
			}
			if (recSubsBeen != null && recSubsBeen.size() > 1) {
				final String recImg2 = recSubsBeen.get(1).getImgUrl();
				rankingViewHolder.lv2_name.setText(recSubsBeen.get(1).getColumnName());
				rankingViewHolder.lv2_hot_tv.setText(StringUtils.formatCount(recSubsBeen.get(1).getSubDegree()));
				if (themeData.isWiFi) {
					Glide.with(context).load(recImg2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
							.error(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(rankingViewHolder.lv2_img);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(rankingViewHolder.lv2_img);
						GrayFilter.setGray(rankingViewHolder.v2_icon);
						GrayFilter.setGray(rankingViewHolder.fire2_icon);
					}
				} else {
					rankingViewHolder.lv2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
				}

				rankingViewHolder.lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastClickGuard.isFastClick()) {
							ArticleNavigator.openSubColumn(activity, context,
									"" + recSubsBeen.get(1).getColumnID(),
									recSubsBeen.get(1).getColumnName(), recImg2,
									rankingViewHolder.lv2_img, "");
						}
					}
				});
				rankingViewHolder.lv2_parent_layout.setVisibility(View.VISIBLE);
			} else {
				rankingViewHolder.lv2_parent_layout.setVisibility(View.INVISIBLE);
			}
			if (recSubsBeen != null && recSubsBeen.size() > 2) {
				final String recImg3 = recSubsBeen.get(2).getImgUrl();
				rankingViewHolder.lv3_name.setText(recSubsBeen.get(2).getColumnName());
				rankingViewHolder.lv3_hot_tv.setText(StringUtils.formatCount(recSubsBeen.get(2).getSubDegree()));
				if (themeData.isWiFi) {
					Glide.with(context).load(recImg3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
							.error(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(rankingViewHolder.lv3_img);
					if (themeData.themeGray == 1) {
						GrayFilter.setGray(rankingViewHolder.lv3_img);
						GrayFilter.setGray(rankingViewHolder.v3_icon);
						GrayFilter.setGray(rankingViewHolder.fire3_icon);
					}
				} else {
					rankingViewHolder.lv3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
				}

				rankingViewHolder.lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastClickGuard.isFastClick()) {
							ArticleNavigator.openSubColumn(activity, context,
									"" + recSubsBeen.get(2).getColumnID(),
									recSubsBeen.get(2).getColumnName(), recImg3,
									rankingViewHolder.lv3_img, "");
						}
					}
				});
				rankingViewHolder.lv3_parent_layout.setVisibility(View.VISIBLE);
			} else {
				rankingViewHolder.lv3_parent_layout.setVisibility(View.INVISIBLE);
			}
			rankingViewHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The full list opens only when the map has a columnID and the phase info
					// parsed. The rank ID comes from that info.
					if (!FastClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfoBeen != null) {
						ArticleNavigator.openSubRankingList(context, map.get("columnID"), map.get("recName"), "" + phaseInfoBeen.getRankID());
					}
				}
			});
			rankingViewHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!FastClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfoBeen != null) {
						ArticleNavigator.openSubRankingList(context, map.get("columnID"), map.get("recName"), "" + phaseInfoBeen.getRankID());
					}
				}
			});
			break;
		}
		case 28: {
			// Article ranking (code 28). The parsed list is stored on itemView under
			// subranking_list_tag. On later binds setData runs again only when the stored list is
			// non-empty and differs, so an unchanged list is not rebuilt when the row scrolls
			// back.
			final List<RecSubColumn.RecSubsArticlesBean> recArticalList = parseRecSubsArticles(map);
			final RecSubColumn.RecSubsPhaseInfoBean phaseInfoBeen = parseRankPhaseInfo(map);
			ViewHolderSubNewsRanking rankingViewPagerHolder = (ViewHolderSubNewsRanking)holder;
			// 内容不变时不重复刷新列表
			if(rankingViewPagerHolder.itemView.getTag(R.id.subranking_list_tag) != null){
				List tagList2 = (List) rankingViewPagerHolder.itemView.getTag(R.id.subranking_list_tag);
				if(tagList2 != null && tagList2.size() > 0 && !StringUtils.isSameSubsList(recArticalList,tagList2)){
					rankingViewPagerHolder.list_layout.setData(activity,context, map.get("fileID"),recArticalList);
				}
			}else{
				rankingViewPagerHolder.list_layout.setData(activity,context, map.get("fileID"),recArticalList);
			}
			rankingViewPagerHolder.itemView.setTag(R.id.subranking_list_tag,recArticalList);

			// 字体的样式控制
			rankingViewPagerHolder.title.setText(recName);
			Drawable mArticleTitleDrawable = context.getResources()
					.getDrawable(R.drawable.sub_ranking_title_bg);
			mArticleTitleDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
			rankingViewPagerHolder.title.setBackground(mArticleTitleDrawable);
			// 样式控制
			GradientDrawable strokeDrawable = DrawableUtils.createShape(10,0,primaryColor,1);
			// The see-ranking button's background is built by DrawableUtils.newSelector from an
			// outline shape and a grey-filled shape, both edged in primaryColor.
			GradientDrawable containDrawable = DrawableUtils.createShape(10,
					context.getResources().getColor(R.color.gray_ededed),primaryColor,1);
			rankingViewPagerHolder.see_ranking_list.setBackgroundDrawable(DrawableUtils.newSelector(
					context,strokeDrawable, containDrawable, containDrawable, strokeDrawable));
			rankingViewPagerHolder.see_ranking_list.setTextColor(primaryColor);

			rankingViewPagerHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!FastClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfoBeen != null) {
						ArticleNavigator.openSubRankingList(context, map.get("columnID"),map.get("recName"), "" + phaseInfoBeen.getRankID());
					}
				}
			});
			rankingViewPagerHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!FastClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfoBeen != null) {
						ArticleNavigator.openSubRankingList(context, map.get("columnID"),map.get("recName"), "" + phaseInfoBeen.getRankID());
					}
				}
			});
			break;
		}
		case 31: {
			// 倒计时
			String subRecImage = map.containsKey("subRecImage") ? map.get("subRecImage") : null;
			// Countdown (code 31). The image falls back to the countdown placeholder while it
			// loads. The texts come from recName, subCountDownCount and subCountDownUnitName.
			RequestBuilder<Drawable> countDownRequest = Glide.with(context).load(subRecImage)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.countdown);
			ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
			countDownRequest.into(countDownHolder.countDownImg);
			if (themeData.themeGray == 1) {
				GrayFilter.setGray(countDownHolder.countDownImg);
			}
			countDownHolder.countDownTextLeft.setText(map.get("recName"));
			countDownHolder.countDownTextCount.setText("" + map.get("subCountDownCount"));
			countDownHolder.countDownTextRight.setText("" + map.get("subCountDownUnitName"));
			// The count text is measured at 22sp to size the tinted background and the count view.
			// A count measuring 40px gets a background dp2px(20) + 40 wide and 5dp high, and a
			// count view 40 + dp2px(10) wide.
			TextPaint paint = new TextPaint();
			paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22.0F);
			float measureText = paint.measureText("" + map.get("subCountDownCount"));
			ViewGroup.LayoutParams bgLayoutParams = countDownHolder.countDownbgImg.getLayoutParams();
			float textWidth = (int) measureText;
			bgLayoutParams.width = (int) (BannerUtils.dp2px(20.0F) + textWidth);
			bgLayoutParams.height = (int) BannerUtils.dp2px(5.0F);
			countDownHolder.countDownbgImg.setLayoutParams(bgLayoutParams);
			countDownHolder.countDownTextCount.setTextColor(primaryColor);
			ViewGroup.LayoutParams countLayoutParams = countDownHolder.countDownTextCount.getLayoutParams();
			countLayoutParams.width = (int) (textWidth + BannerUtils.dp2px(10.0F));
			countDownHolder.countDownTextCount.setLayoutParams(countLayoutParams);
			DrawableUtils.mutateDrawable(context.getResources().getDrawable(R.drawable.countdownbg));
			// The background drawable is tinted with primaryColor through
			// DrawableUtils.tintDrawable.
			countDownHolder.countDownbgImg.setBackground(DrawableUtils.tintDrawable(
					context.getResources().getDrawable(R.drawable.countdownbg), ColorStateList.valueOf(primaryColor)));
			break;
		}
		case 32: {
			// Horizontal special list (code 32), built only when visible recSubs remain; otherwise
			// the gallery is hidden. An empty style becomes 3.
			if (recSubsBeen.size() > 0) {
				if(StringUtils.isEmpty(subShowStyle)){
					subShowStyle = "3";
				}
				ViewHolderSmallVideoSpecial viewHolderSmallVideo = (ViewHolderSmallVideoSpecial) holder;
				// The subs list and the scroll style from the last bind are kept as itemView tags.
				// The list view is rebuilt only when there is no tag yet or when the subs or the
				// style differ, so a recycled holder showing other data is refreshed while an
				// unchanged row keeps its view.
				String scrollType = (String) viewHolderSmallVideo.itemView.getTag(R.id.REC_ITEM_SCROLL_TYPE_TAG);
				//用于处理数据错乱时的判断
				List tagList = (List) viewHolderSmallVideo.itemView.getTag(R.id.REC_ITEM_LIST_TAG);
				if (tagList != null) {
					if (!StringUtils.isSameSubsList(tagList, recSubsBeen) || !subShowStyle.equalsIgnoreCase(scrollType)) {
						List<RecSubColumn.RecArticlesBean> articleList = new ArrayList<>();
						articleList.addAll(this.articles);
						SingleSpecialHorizotalList smallVideoRecHorizotalVideodList = new SingleSpecialHorizotalList(context, recName, recType, parentID, articleList, displayMode, recSubsBeen, allowAutoPlay, recTag, endLabelA, endLabelB, map, activeKey, showReadCount, showPublishTime, 2);
						if (viewHolderSmallVideo.layoutGallery != null) {
							viewHolderSmallVideo.layoutGallery.removeAllViews();
						}
						if (viewHolderSmallVideo.layoutGallery.getChildCount() < 1) {
							viewHolderSmallVideo.layoutGallery.addView(smallVideoRecHorizotalVideodList);
						}
					}
				}else {
					List<RecSubColumn.RecArticlesBean> articleList = new ArrayList<>();
					articleList.addAll(this.articles);
					SingleSpecialHorizotalList smallVideoRecHorizotalVideodList = new SingleSpecialHorizotalList(context, recName, recType, parentID, articleList, displayMode, recSubsBeen, allowAutoPlay, recTag, endLabelA, endLabelB, map, activeKey, showReadCount, showPublishTime, 2);
					if (viewHolderSmallVideo.layoutGallery != null) {
						viewHolderSmallVideo.layoutGallery.removeAllViews();
					}
					if (viewHolderSmallVideo.layoutGallery.getChildCount() < 1) {
						viewHolderSmallVideo.layoutGallery.addView(smallVideoRecHorizotalVideodList);
					}
				}
				viewHolderSmallVideo.itemView.setTag(R.id.REC_ITEM_LIST_TAG, recSubsBeen);

				// The style tag changes only when the map names a style, while the subs tag
				// changes on every bind.
				if(map != null && !StringUtils.isEmpty(map.get("subShowStyle"))){//给每个数据都进行一次TAG标记
					String showStyle = map.get("subShowStyle");
					viewHolderSmallVideo.itemView.setTag(R.id.REC_ITEM_SCROLL_TYPE_TAG, showStyle);
				}
				break;
			}
			((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
			break;
		}
		default:
			break;
		}
	}


    /**
     * Click handler for article rows. It keeps the title view to grey, the item map and the index,
     * and onClick routes by articleType before recording the click.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemData;
        int position;

        public ArticleClickListener(TextView titleView, HashMap<String, String> itemData, int position) {
            this.titleView = titleView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Stores the item as extraParams and sets the news pager's static autoRefreshEnabled
            // before navigating.
            setExtraParams(itemData);
            setAccentColor(position);
            NewsViewPagerFragment.autoRefreshEnabled = true;
            String type = MapUtils.getString(itemData, "articleType");
            // The title turns dark grey at once, matching the colour the binds use for read items.
            if (titleView != null)
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            // Reads the question start time under activeKey2. A type 4 item that has one opens
            // through the plain openArticle overload.
            String videoUrl = itemData.get(activeKey2);
            // Items without an articleType do nothing at all, not even tracking.
            if (type != null) {
                String fullColumnName = "";
                if (!StringUtils.isEmpty(columnFullName)) {
                    fullColumnName = columnFullName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    fullColumnName = column.getFullNodeName();
                }
                // These writes change the shared item map itself, so the values stay on the row's
                // data after the tap.
                itemData.put("columnFullColumn", fullColumnName);
                itemData.put("logourl", columnSource);
                if (type.equalsIgnoreCase("4") && videoUrl != null && !"null".equalsIgnoreCase(videoUrl) && videoUrl.length() > 0) {
                    ArticleNavigator.openArticle(context, itemData);
                } else if ("22".equalsIgnoreCase(type)) {
                    // Type 22 opens the audio dialog, preferring originColumnID over columnID.
                    // Integer.parseInt throws if fileID is not numeric.
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isLinkInto", true);
                    if (itemData.containsKey("originColumnID")) {
                        bundle2.putString("columnID", "" + itemData.get("originColumnID"));
                    } else {
                        bundle2.putString("columnID", "" + itemData.get("columnID"));
                    }

                    bundle2.putInt("playingID", Integer.parseInt(itemData.get("fileID")));
                    bundle2.putBoolean("showLoading", true);
                    intent.putExtras(bundle2);
                    context.startActivity(intent);
                } else {
                    // Types 0, 1 and 7 pass the public clickPosition field to openArticle, and
                    // this class only reads that field. Type 4 passes the type string, and types
                    // 2, 3, 6 and 21 use the plain overload.
                    if (type.equalsIgnoreCase("0")) {
                        ArticleNavigator.openArticle(context, itemData, clickPosition);
                    } else if (type.equalsIgnoreCase("2")) {
                        ArticleNavigator.openArticle(context, itemData);
                    } else if (type.equalsIgnoreCase("1")) {
                        ArticleNavigator.openArticle(context, itemData, clickPosition);
                    } else if (type.equals("20")) {
                        // Activities (type 20) use activityFileID, or linkID when that is empty.
                        // An empty activeListType means list type 0.
                        String link = itemData.get("activityFileID");
                        if (StringUtils.isEmpty(link)) {
                            link = itemData.get("linkID");
                        }
                        String listType = itemData.get("activeListType");
                        if (StringUtils.isEmpty(listType)) {
                            listType = "0";
                        }
                        ArticleNavigator.openActivity(context, Integer.valueOf(listType), link, "0", fullColumnName, itemData.get("sharePic"));
                    } else if (type.equalsIgnoreCase("3")) {
                        ArticleNavigator.openArticle(context, itemData);
                    } else if (type.equalsIgnoreCase("4")) {
                        ArticleNavigator.openArticle(context, itemData, type);
                    } else if (type.equalsIgnoreCase("6")) {
                        ArticleNavigator.openArticle(context, itemData);
                    } else if (type.equals("7")) {
                        ArticleNavigator.openArticle(context, itemData, clickPosition);
                    } else if (type.equals("8")) {
                        // Ads: link type 1 opens contentUrl, and a URL containing the marker
                        // checked below goes to CreditActivity with uid added for a signed-in
                        // account, for example ...&uid=42. Link type 2 builds a bundle for
                        // BaseActivity.getActivityFromLinkType. Other link types do nothing.
                        int linkType = MapUtils.getInt(itemData, "adLinkType");
                        if (linkType == 1) {//普通链接
                            if (!StringUtils.isEmpty(itemData.get("contentUrl"))) {
                                if (itemData.get("contentUrl").toLowerCase().contains("duiba")) {
                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String duibalinkUrl = itemData.get("contentUrl");
                                    if (account != null) {
                                        duibalinkUrl = duibalinkUrl + "&" + "uid=" + account.getUid();
                                    }
                                    Intent intent = new Intent(context, CreditActivity.class);
                                    intent.putExtra("url", duibalinkUrl);
                                    context.startActivity(intent);
                                } else {
                                    ArticleNavigator.openArticle(context, itemData, type);
                                }
                            }
                        } else if (linkType == 2) {//文章链接
                            int adArticleType = MapUtils.getInt(itemData, "adArticleType");
                            int linkID = MapUtils.getInt(itemData, "articleLinkID");
                            int articleID = MapUtils.getInt(itemData, "articleID");
                            String articleTitle = MapUtils.getString(itemData, "title");
                            String articleUrl = MapUtils.getString(itemData, "contentUrl");
                            Bundle bundle = new Bundle();
                            // id is the linked ID for ad article types 6 and 3 and the article ID
                            // otherwise; aid is the linked ID only for type 20. Example:
                            // adArticleType 6, articleLinkID 50 and articleID 7 give id 50 and aid
                            // 7.
                            bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? linkID : articleID);
                            bundle.putInt("aid", adArticleType == 20 ? linkID : articleID);
                            bundle.putString("ti", articleTitle);
                            bundle.putInt("ty", adArticleType);
                            bundle.putString("link", articleUrl);
                            Intent in = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                            if (in != null) {
                                context.startActivity(in);
                            }
                        }
                    } else if (type.equals("21")) {
                        ArticleNavigator.openArticle(context, itemData);
                    }
                }
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                LogUtils.d("newssub2:" + itemData.toString());
                // Tracking uses linkID as the column when columnID is 0. It uses originColumnName
                // when present, and otherwise the columnFullColumn written above.
                DataAnalysisManager.getInstance().trackArticleListClick(fullColumnName, MapUtils.getString(itemData, "fileID"));

                EventTracker.getInstance(ReaderApplication.getInstace())
                        .trackNewsListClick(false, MapUtils.getString(itemData, "fileID"), MapUtils.getInt(itemData, "columnID") == 0 ? MapUtils.getString(itemData, "linkID") : MapUtils.getString(itemData, "columnID")
                                , StringUtils.isBlank(MapUtils.getString(itemData, "originColumnName")) ? MapUtils.getString(itemData, "columnFullColumn") : MapUtils.getString(itemData, "originColumnName")
                                , MapUtils.getString(itemData, "title"));
            }
        }
    }

    /**
     * Toggles a reminder for a live row. The alarm time is parsed once, at construction, from the
     * live start key. onClick then adds or removes the reminder and swaps the button text and the
     * toast.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemData;
        Date alarmDate;

        public ReminderClickListener(TextView titleView, HashMap<String, String> itemData) {
            this.titleView = titleView;
            this.itemData = itemData;
            // Parsed with the minute pattern. onClick needs the result to be non-null, so the item
            // must carry a parsable start time.
            alarmDate = DateUtils.parseDate(itemData.get(dateKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be numeric; Integer.valueOf throws otherwise.
            reminderBean.setFileId(Integer.valueOf(itemData.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            reminderBean.setTitle(itemData.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());
            // The stored reminders, looked up by fileID, decide between adding and removing. For
            // example, a 20:00 start gives a 19:58 alarm.
            if (!LiveReminderUtils.hasReminder(context, Integer.valueOf(itemData.get("fileID")))) {
                // the alarm goes off two minutes before the start time
                LiveReminderUtils.setAlarm(context, reminderBean, alarmDate.getTime() - 120 * 1000);
                ReminderManager.getInstance().addReminder(reminderBean);
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // Existing reminder: it is removed from the manager and its alarm cancelled, and
                // the button returns to the add text.
                ReminderManager.getInstance().removeReminder(reminderBean);
                LiveReminderUtils.cancelReminder(context, reminderBean);
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Holder for ad rows (code 8), bound by ButterKnife. It has no click handling of its own; the
     * bind sets one on news_list_ad_par_lay.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;

        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;

        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        @BindView(R.id.ad_title_parent_layout)  //标题父容器
                LinearLayout ad_title_parent_layout;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each code to a layout. Codes 1, 3 to 6 and 29 share the standard item layout, 2
        // uses the three-image layout, 7 and 15 use activity layouts, 9 to 14 and 30 use the big
        // layout, and the special codes have their own. The holder class returned must match the
        // cast onBindViewHolder makes for the same code.
        View view;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(view);
            case 1:
            case 3:
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(view);
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(view);
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(view);
            case 4:
            case 6:
            case 29:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(view);
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                return new ViewHolderBig(view);
            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                return new ViewHolderBig(view);
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(view);
            case 31:
                view = LayoutInflater.from(context).inflate(R.layout.count_down_layout, parent, false);
                return new ViewHolderCountDown(view);
            case 27:
                view = LayoutInflater.from(context).inflate(R.layout.sub_mark_ranking_layout, parent, false);
                return new ViewHolderSubMarkRanking(view);
            case 28:
                view = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_parent_layout, parent, false);
                return new ViewHolderSubNewsRanking(view);
            case 32:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSmallVideoSpecial(view);
            default:
                // Rows that onBindViewHolder leaves alone (row 0 with a positive columnMode, 99)
                // get an empty view.
                return new RecyclerView.ViewHolder(new View(context)) {};
        }
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so IDs move when rows are inserted or removed.
        return position;
    }


    public Account getAccount() {
        // Parses the cached login text into an Account. It returns null when nothing, or only
        // whitespace, is cached.
        Account account = null;
        String loginInfo = cacheManager.getAsString("login");
        if (loginInfo != null && !loginInfo.trim().equals("")) {
            account = Account.objectFromData(loginInfo);
        }
        return account;
    }


    public void setPlayerView(AliyunVodPlayerView AliyunVodPlayerView) {
        // Puts an external player into the tracked row's container, replacing its children.
        // bigHolder must be non-null, and no listeners are attached here.
        if (AliyunVodPlayerView != null) {
            this.playerView = AliyunVodPlayerView;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(playerView);
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public int getSelectedIndex() {
        // Item index from the last inline play tap, or -1.
        return this.clickedPosition;
    }

    /**
     * Holder for code-27 rows: three ranking slots, each with a name, a degree, an icon and
     * decoration icons, plus the title and see-ranking views.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubMarkRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for big, timed and inline-video rows (codes 7, 9 to 15 and 30). The three round
     * images, the stub and rootView are not bound by ButterKnife; the binds fill them the first
     * time the new three-image style is needed.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        /**
         * Null until a bind inflates the three-image stub for this holder.
         */
        RoundImageView roundImageOne, roundImageTwo, roundImageThree;
        ViewStub viewStub;
        View rootView;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // A tap on the whole row reports the adapter position. The binds add a separate
            // article listener on the content layout.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Holder for code-2 rows. Each bind replaces its itemView listener with an article listener.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @BindView(R.id.image_station)
        LinearLayout imageStation;
        RoundImageView roundImageOne, roundImageTwo, roundImageThree;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        ViewStub viewStub;
        View rootView;

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Holder for the standard layout shared by codes 1, 3 to 6 and 29. Views ending in 1 belong to
     * the old three-image section, views ending in 11 are used with the new three-image style, and
     * the plain ones belong to the single-image layout.
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.view_nomal_line)
        View view_nomal_line;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        /**正常直播图片*/
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.item_bottom)
        RelativeLayout itemBottom;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        /**
         * Cached after inflation; null means the stub has not yet been inflated for this holder.
         */
        ViewStub viewStub;

        /**直播切换图片结束*/

        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        RoundImageView roundImageOne, roundImageTwo, roundImageThree;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;//左边信息头部直播
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        View rootView;

        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
