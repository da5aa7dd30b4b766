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

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(int position);

    }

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

    List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private ArrayList<HashMap<String, String>> leadingItems = new ArrayList<>();
    private ArrayList<HashMap<String, String>> tertiaryItemMaps = new ArrayList<>();
    private Activity activity;
    private int primaryColor;
    public int clickPosition = 0;
    private String sourceId = "";

    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Context context;

    private String imageSuffix, imageSuffixNomal, imageSuffixWebp, imageSuffixWebpGif;
    private int imageWidth, imageHeight, screenWidth;  //三图风格图片的宽与高、屏幕的宽度

    private float listImageRatio; //三图风格宽高比例
    private String columnIdParam = "&columnId=";

    private String columnFullName;
    private String columnSource = "";

    private int bigPicMode = 0;

    private int galleryColumns = 4;   //多栏模板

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

    private boolean showReadCount = true;   //列表显示阅读数,默认显示
    private boolean showLiveReadCount = true;           //是否显示直播阅读数
    private boolean showPublishTime = true;           //是否显示发布时间

    private String defaultImageFlag = "1"; //默认图片显示模式

    private boolean hasColumnHeader = false;
    int displayMode = 1;
    private boolean allowAutoPlay = false;

    //列表默认小图
    private Drawable listPlaceholder, placeholder169, placeholder43, placeholder31, defaultImage, placeholderBig21, placeholderBig41;
    private int placeholderResId;
    private int hideLiveReminder;
    private HashMap<String, String> extraParams;

    private boolean imageOnLeft = true; //默认图片靠左
    private int horizontalPaddingDp = 28; //设置的水平的padding值
    private View headerView = null;
    private View footerView = null;
    public int columnMode;
    private Column column;
    public OnItemClickListener itemClickListener = null;
    private ViewHolderBig bigHolder;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int accentColor;
    private int clickedPosition = -1;
    private AliyunVodPlayerView playerView;


    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnMode, Column column, String columnSource) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.columnMode = columnMode;
        this.column = column;
        this.columnSource = columnSource;
        // column must be non-null, since its keyword and display flags are read during
        // construction.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject keywordJson = new JSONObject(keyword);
                if (keywordJson.has("showCols")) {
                    this.galleryColumns = keywordJson.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent; the empty catch then leaves
                // allowAutoPlay false, while a showCols value read above still applies.
                if (1 == keywordJson.getInt("hideReadCount")) {
                    allowAutoPlay = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // If the resource is not an integer, hideLiveReminder stays 0.
            hideLiveReminder = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Items are split here, before any display flags are read; splitting depends only on
        // columnMode, which is already assigned.
        splitItems(items);

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowSubReadCount = context.getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false; //默认隐藏
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            // A column whose showColRead is "1" hides both read counts whatever the string
            // resources say; otherwise "0" hides a count and an empty or any other value shows it.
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
            // This branch runs only when themeData is null, and only here does allowAutoPlay
            // affect whether read counts show.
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


        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false; //默认隐藏
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            // A column flag of "1" takes priority over the isShowPublishTime resource.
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
        // The ratio is matched as an exact string, so only "1.3334" and "1.7778" are recognised;
        // any other value falls back to the 4:3 sizes.
        if (leftImageShowNormalRatio.equals("1.3334")) {//设置列表左图规格为43
            // The OSS query crops to 240x180 for 4:3; imageSuffixNomal also converts to webp while
            // imageSuffix keeps the source format.
            imageSuffixNomal = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.holder_43;
            // A custom placeholder file is used only when the theme names one and the file is
            // actually on disk; otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
                listPlaceholder = new BitmapDrawable(DrawableUtils.decodeFile(AppPaths.appDir + "/bitmap_md43.png"));
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            //设置列表左图规格为169
            imageSuffixNomal = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderResId = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md169.png").exists()) {
                listPlaceholder = new BitmapDrawable(DrawableUtils.decodeFile(AppPaths.appDir + "/bitmap_md169.png"));
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            //默认43
            imageSuffixNomal = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
                listPlaceholder = new BitmapDrawable(DrawableUtils.decodeFile(AppPaths.appDir + "/bitmap_md43.png"));
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        //可左右布局：1：图片在右侧，文字在左侧；0：图片在左侧，文字在右侧
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md169.png").exists()) {
            placeholder169 = new BitmapDrawable(DrawableUtils.decodeFile(AppPaths.appDir + "/bitmap_md169.png"));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md31.png").exists()) {
            placeholder31 = new BitmapDrawable(DrawableUtils.decodeFile(AppPaths.appDir + "/bitmap_md31.png"));
        } else {
            placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
            placeholder43 = new BitmapDrawable(DrawableUtils.decodeFile(AppPaths.appDir + "/bitmap_md43.png"));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // The 2:1 and 4:1 placeholders always come from bundled resources, with no custom file
        // check.
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        this.screenWidth = ScreenUtils.getScreenWidth(context);

        Logger.d("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        // Float.valueOf throws NumberFormatException for a non-numeric resource, and nothing in
        // the constructor catches it.
        listImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listThreeArticalImageShowNormalRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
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
        imageHeight = (int) (imageWidth / (listImageRatio));
        Logger.d("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth
                + "，listThreeImageHeightPx：" + imageHeight);

        // themeGray 1 means grey and 0 means the theme color string; any other value uses the
        // theme_color resource.
        if (themeData.themeGray == 1)
            primaryColor = context.getResources().getColor(R.color.one_key_grey);
        else if (themeData.themeGray == 0)
            primaryColor = Color.parseColor(themeData.themeColor);
        else
            primaryColor = context.getResources().getColor(R.color.theme_color);
    }

    private void splitItems(ArrayList<HashMap<String, String>> items) {
        if (columnMode == 0) {
            // In mode 0 tertiaryItemMaps is the caller's list itself, not a copy, so later changes
            // to that list show up here and leadingItems stays as it was.
            tertiaryItemMaps = items;
        } else {
            // The first min(columnMode, size) items become leading items and the rest go to
            // tertiaryItemMaps, e.g. columnMode 3 with 5 items gives 3 leading and 2 tertiary; a
            // list shorter than columnMode leaves tertiary empty.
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
        try {
            if (getPlayerView() != null) {
                int durTime = getPlayerView().getCurrentMediaInfo().getDuration();
                String sourceUrl = "";
                if (getPlayerView().C != null) {
                    sourceUrl = getPlayerView().C.getUri();
                }
                // The extension is whatever follows the last dot of sourceUrl, so a URL with a
                // query string or no dot yields that whole tail rather than a clean format.
                String[] videoUrlArr = sourceUrl.split("\\.");
                String formatStr = "mp4";
                if (videoUrlArr.length > 0) {
                    formatStr = videoUrlArr[videoUrlArr.length - 1];
                }
                String uTime = "";
                if (!StringUtils.isBlank(pubTime)) {
                    // pubTime must match "yyyy-MM-dd HH:mm:ss"; any other shape throws
                    // ParseException, the catch below swallows it, and no play is tracked.
                    Date timeDt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pubTime);
                    uTime = timeDt.getTime() + "";
                }

                DataAnalysisManager.getInstance().trackMediaPlay(
                        columnId, columnName, sourceUrl, formatStr, title, uTime, videoUrl,
                        Math.round(getPlayerView().y * 0.001) + "",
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
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // brightness is expected in 0..255 and mapped to the window's 0..1 scale, e.g. 128 gives
        // about 0.502; float division keeps the fraction.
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
        // A 30dp radius on a short text view rounds the ends fully into a pill shape.
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 30f));
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        // The view is made visible here, so callers only need to style it, not show it.
        textView.setVisibility(View.VISIBLE);
    }
}
