/*
 * Fills a short RecyclerView list, at most three rows, from a list of
 * RecSubColumn.RecArticlesBean. Each row shows a title, tag, optional image, read count and
 * publish time, and some article types also get a status badge. The constructor reads layout flags
 * once from resources and from the ThemeData application object, and builds two rounded outline
 * drawables that all badges share. onBindViewHolder combines those flags with the bean, uses
 * calculateLivingStatus to turn start and end times into a not-started, running or ended status,
 * and installs a click listener that passes the article to ArticleNavigator as a map. The two
 * setters change flags that only later binds read.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are created in onCreateViewHolder from one layout. The nested ViewHolder exposes their
 * child views, and ButterKnife fills it.
 */
class OnlyNewsAdapter extends RecyclerView.Adapter<OnlyNewsAdapter.ViewHolder> {


    /**
     * Lookup keys for calculateLivingStatus, forming four start/end pairs: live, activity, vote
     * and ask. Each key equals the name of the bean field that onBindViewHolder copies under it,
     * so a key and its field must change together.
     */
    private String liveStartKey = "直播开始时间",liveStartKeyAlt = "直播开始时间"
            ,liveEndKey = "直播结束时间",liveEndKeyAlt = "直播结束时间"
            ,activityStartKey = "活动开始时间",activityEndKey = "活动结束时间"
            ,voteStartKey = "投票开始时间",voteEndKey = "投票结束时间"
            ,askStartKey = "提问开始时间",askEndKey = "提问结束时间";

    private Context context;
    /**
     * Kept by reference and not copied. Rows read it by position both on bind and on click, so any
     * change to the list shows only after the adapter is notified.
     */
    private List<RecSubColumn.RecArticlesBean> articles;
    /**
     * True when the newListImageIsLeft string resource equals "0". It decides which of the two
     * image frames, and which of the two image views, a row uses.
     */
    private boolean isLeftImage;
    /**
     * Raw isShowArticleDefaultImage value. "1" shows an image only when pic1 is set, "2" always
     * shows the image view with the placeholder as a fallback, and any other value hides the image
     * view.
     */
    private String showDefaultImage;
    /**
     * Placeholder drawable. It is used while Glide is loading, off WiFi, and in mode "2" when an
     * article has no pic1.
     */
    private Drawable defaultImageDrawable;
    /**
     * Read-count visibility for rows whose articleType is not "6". It starts from the
     * isShowReadCount resource ("1" means shown), and setShowReadCount overrides it.
     */
    private boolean showReadCount;
    /**
     * Read-count visibility for live rows (articleType "6"). It starts from isShowLiveReadCount
     * and is also overridden by setShowReadCount.
     */
    private boolean showLiveReadCount;
    /**
     * Set to the same colour as the live outline stroke chosen in the constructor.
     */
    private int strokeColor;
    //直播类型状态轮廓颜色
    private final GradientDrawable livingTypeStatusBg;
    /**
     * Outline used by the ended badge of live rows when themeGray is 0. In the gray and default
     * schemes the constructor gives it the same stroke colour as livingTypeStatusBg.
     */
    private final GradientDrawable livedTypeStatusBg;
    /**
     * Added to the article map on click under the key columnFullColumn, before the map reaches
     * ArticleNavigator.
     */
    private String columnFullColumn;//全栏目
    /**
     * Passed to ArticleNavigator when the clicked article's type is "0", "1" or "7".
     */
    private int columnIndex;
    /**
     * Not set in the constructor, so it defaults to false. Publish times stay hidden until
     * setShowPublishTime(true) is called.
     */
    private boolean showPublishTime;
    private boolean isGrayTheme;
    /**
     * The application object cast to ThemeData. themeGray, themeColor and isWiFi are read again on
     * every bind, so changes to them show on the next bind.
     */
    ThemeData themeData;

    /**
     * Reads every resource flag once. Afterwards only showPublishTime, showReadCount and
     * showLiveReadCount can change, through the setters. The two drawables are built here, and the
     * same instances are set as the background of every badge the adapter styles.
     */
    public OnlyNewsAdapter(Context context, String columnFullColumn , int columnIndex , List<RecSubColumn.RecArticlesBean> articles) {
        // Must run before the theme checks below, which read themeGray and themeColor from it.
        themeData = (ThemeData) ReaderApplication.applicationContext;

        this.context = context;
        isGrayTheme = themeData.themeGray == 1;
        this.articles = articles;
        this.columnFullColumn = columnFullColumn;
        this.columnIndex = columnIndex;
        isLeftImage = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        showDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // A ratio string equal to 1.3334 (case ignored) selects the holder_43 placeholder. Any
        // other value selects holder_big_169.
        if ("1.3334".equalsIgnoreCase(context.getResources().getString(R.string.leftImageShowNormalRatio))) {
            defaultImageDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            defaultImageDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        showReadCount = "1".equals(this.context.getString(R.string.isShowReadCount));
        showLiveReadCount = "1".equals(this.context.getString(R.string.isShowLiveReadCount));
        livingTypeStatusBg = new GradientDrawable();
        // GradientDrawable corner radius is given in pixels, so 45 does not scale with screen
        // density.
        livingTypeStatusBg.setCornerRadius(45);
        livedTypeStatusBg = new GradientDrawable();
        livedTypeStatusBg.setCornerRadius(45);
        // Three colour schemes, repeated throughout onBindViewHolder. themeGray 1 is grey.
        // themeGray 0 with a non-empty themeColor uses that colour, via Color.parseColor, which
        // throws IllegalArgumentException on a malformed string. Anything else uses the
        // theme_color resource. All strokes are 1 pixel wide.
        if (themeData.themeGray == 1) {
            livingTypeStatusBg.setStroke(1, this.context.getResources().getColor(R.color.one_key_grey));
            strokeColor = this.context.getResources().getColor(R.color.one_key_grey);
            livedTypeStatusBg.setStroke(1, this.context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            livingTypeStatusBg.setStroke(1, Color.parseColor(themeData.themeColor));
            strokeColor = Color.parseColor(themeData.themeColor);
            // With a custom theme colour the ended outline takes living_type_end_color instead of
            // the theme colour, so ended live badges look different from running ones.
            livedTypeStatusBg.setStroke(1, this.context.getResources().getColor(R.color.living_type_end_color));
        } else {
            livingTypeStatusBg.setStroke(1, this.context.getResources().getColor(R.color.theme_color));
            strokeColor = this.context.getResources().getColor(R.color.theme_color);
            livedTypeStatusBg.setStroke(1, this.context.getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * 根据传进来的集合和类型判断该状态（是否已结束 正在进行 未开始）
     * @param type living 直播  active 活动  vote 投票  ask 提问
     */
    private HashMap<String, String> calculateLivingStatus(HashMap<String, String> map, String type) {
        // The result map holds livingStatus "0" (now before start), "1" (strictly between start
        // and end) or "2" (after end). It also holds showTime for "0" and "1". It stays empty when
        // the type is not one of the four names, or when either time is missing, cannot be parsed,
        // or the end is not after the start.
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String startTime = "", endTime = "";
        // Only the key pair for the given type is read, even though callers fill all eight keys.
        // living, active and vote are matched ignoring case; ask must match exactly.
        if ("living".equalsIgnoreCase(type)) {
            startTime = map.get(liveStartKey);
            endTime = map.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            startTime = map.get(activityStartKey);
            endTime = map.get(activityEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            startTime = map.get(voteStartKey);
            endTime = map.get(voteEndKey);
        } else if ("ask".equals(type)) {
            startTime = map.get(askStartKey);
            endTime = map.get(askEndKey);
        }
        //如果任意一个为空，返回
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return livingStatusMap;
        }
        String showTime = "";
        // The current time is parsed with the same pattern as the start and end, so all three
        // values are compared at the same resolution.
        Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTime,"yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTime,"yyyy-MM-dd HH:mm");
        //如果任意一个为空,返回
        if (startDate == null || endDate == null) {
            return livingStatusMap;
        }
        // Equal or reversed times give an empty map. For example, start 10:00 with end 10:00
        // returns here.
        if (!endDate.after(startDate)) {
            return livingStatusMap;
        }
        // Worked case with start 10:00 and end 12:00: now 09:30 gives "0" and the span to the
        // start; now 11:00 gives "1" and the span to the end; now 12:30 gives "2".
        if (currentDate.before(startDate)) {
            //当前时间在开始时间之前：未开始
            showTime = DateUtils.formatCompressedDate(null, currentDate, startDate);
            livingStatusMap.put("livingStatus", "0");
            livingStatusMap.put("showTime", showTime);
        } else if (currentDate.after(startDate) && currentDate.before(endDate)) {
            //当前时间在开始时间之后 结束时间之前：进行中
            showTime = DateUtils.formatCompressedDate(null, currentDate, endDate);
            livingStatusMap.put("livingStatus", "1");
            livingStatusMap.put("showTime", showTime);
        } else if (currentDate.after(endDate)) {
            //当前时间在结束时间之后：已结束
            showTime = DateUtils.formatCompressedDate(null, currentDate, endDate);
            // Ended entries carry only livingStatus, with no showTime. Callers hide the time line
            // for this status.
            livingStatusMap.put("livingStatus", "2");
        } else {
            // Reached when the current time equals the start or the end exactly, because before()
            // and after() are then both false. For example, now 10:00 with start 10:00 stores an
            // empty status, which callers treat as no status.
            livingStatusMap.put("livingStatus", "");
        }
        // Callers read the result with get, so a missing key yields null rather than an exception.
        return livingStatusMap;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: five articles give three rows, two articles give two, and
        // an empty list gives none.
        return articles.size() <= 3 ? articles.size() : 3;
    }

    /**
     * Holders are reused, so every view property that differs between rows is set on each bind.
     * The branches for articleType "3", "6", and "0" with ask or vote times also reset the badge
     * and time views that a previous row kind may have set.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // articleType is turned into a string by concatenation, so the comparisons below are
        // against string codes.
        RecSubColumn.RecArticlesBean bean = articles.get(position);

        final String pic1 = bean.getPic1();
        final String pic2 = bean.getPic2();
        final String pic3 = bean.getPic3();
        final String title = bean.getTitle();
        String articleType = "" + bean.getArticleType();
        String tag = bean.getTag();
        // Tags longer than 6 characters are cut to 6. Live rows cut them further to 4 below, so
        // "ABCDEFGH" becomes "ABCDEF" and then "ABCD".
        if (tag != null && tag.length() > 6) {
            tag = tag.substring(0, 6);
        }

        //是否要统一格式化时间
        boolean isUnifyFormatTime = context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
        final String unifyFormat = context.getResources().getString(R.string.unifyPatternFormat);
        String reformatPublishTime = "";
        String userReformatPublishTime = "";
        String tempPulishDate = bean.getPublishTime();
        if (tempPulishDate != null && !tempPulishDate.equals("")) {
            if (isUnifyFormatTime) {
                if (tempPulishDate.contains("T") && tempPulishDate.endsWith("Z")) {
                    reformatPublishTime = DateUtils.formatUtcTime(tempPulishDate, unifyFormat);
                } else {
                    reformatPublishTime = DateUtils.reformatDate(tempPulishDate, unifyFormat);
                }
            } else {
                reformatPublishTime = DateUtils.getRelativeTimeLabel(tempPulishDate);
            }
        }
        // The real publish time is formatted the same way, but only rows of type "3" display it.
        String tempUserPulishDate = bean.getRealPublishTime();
        if (tempUserPulishDate != null && !tempUserPulishDate.equals("")) {
            if (isUnifyFormatTime) {
                if (tempUserPulishDate.contains("T") && tempUserPulishDate.endsWith("Z")) {
                    userReformatPublishTime = DateUtils.formatUtcTime(tempUserPulishDate, unifyFormat);
                } else {
                    userReformatPublishTime = DateUtils.reformatDate(tempUserPulishDate, unifyFormat);
                }
            } else {
                userReformatPublishTime = DateUtils.getRelativeTimeLabel(tempUserPulishDate);
            }
        }

        String readNum = null;
        // The click count is parsed as a float, then formatted by StringUtils.formatCount with a
        // suffix: people_join for live rows (type "6") and people_read for all others.
        // Float.valueOf throws NumberFormatException when the count text is not a number.
        if (!StringUtils.isEmpty("" + bean.getCountClick())) {
            float tmpReading = Float.valueOf(bean.getCountClick());
            if ("6".equals(articleType)) {
                readNum = StringUtils.formatCount(tmpReading) + context.getResources().getString(R.string.people_join);
            } else {
                readNum = StringUtils.formatCount(tmpReading) + context.getResources().getString(R.string.people_read);
            }
        }
        // Exactly one image frame is visible. Every image call below uses the view on the same
        // side, chosen by isLeftImage.
        if (isLeftImage) {
            holder.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        } else {
            holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
        }
        holder.bottom_splite_line.setVisibility(View.VISIBLE);
        // Scale type and bounds are reset on both image views, because a reused holder may have
        // had them changed.
        holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRou.setAdjustViewBounds(true);
        holder.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRightRou.setAdjustViewBounds(true);

        // Mode "1": a row without pic1 hides both its image view and its frame, so the text takes
        // the full width.
        if ("1".equals(showDefaultImage)) {
            if (!StringUtils.isEmpty(pic1)) {
                (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                // Off WiFi no network load is started. The placeholder is put on both image views,
                // including the hidden one.
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(defaultImageDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(defaultImageDrawable);
                } else {
                    // Glide shows the placeholder until loading finishes.
                    // DiskCacheStrategy.RESOURCE stores the decoded, transformed image on disk
                    // rather than the source data.
                    Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDrawable)
                            .into((isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou));
                    // In the gray theme, GrayFilter is applied to the view that received the
                    // image.
                    if (themeData.themeGray == 1) {
                        GrayFilter.setGray((isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou));
                    }
                }
            } else {
                (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.GONE);
                (isLeftImage ? holder.flNewsListNomalLeftImage : holder.flNewsListNomalRightImage).setVisibility(View.GONE);
            }
        } else if ("2".equals(showDefaultImage)) {
            (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
            // Mode "2": the image view is shown even when there is no picture, and the placeholder
            // is set in it instead.
            if (!StringUtils.isEmpty(pic1)) {
                (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(defaultImageDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(defaultImageDrawable);
                } else {
                    Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDrawable)
                            .into((isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou));
                    if (themeData.themeGray == 1) {
                        GrayFilter.setGray((isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou));
                    }
                }
            } else {
                (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setImageDrawable(defaultImageDrawable);
                (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setAdjustViewBounds(true);
                holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.saImgNewsImageRou.setAdjustViewBounds(true);
            }
        } else {
            (isLeftImage ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.GONE);
        }

        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
        holder.tvNewsItemCopyright.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(null)) {
            throw new NullPointerException();
        }

        // Live rows follow showLiveReadCount and other rows follow showReadCount. The count text
        // is set either way, so it is ready if visibility changes.
        if (articleType != null && articleType.equals("6")) {//直播
            if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                tag = tag.substring(0, 4);
            }
            holder.tvReadCount.setVisibility((showLiveReadCount ? View.VISIBLE : View.GONE));
        } else {
            holder.tvReadCount.setVisibility((showReadCount ? View.VISIBLE : View.GONE));
        }
        holder.tvReadCount.setText(readNum);
        // Type "3" prefers the real publish time when it is non-empty. Every other case falls back
        // to the publish time, and when both are empty the text is left unchanged.
        if (articleType.equals("3") && !StringUtils.isEmpty(userReformatPublishTime)) {
            holder.tvNewsItemPublishTime.setText(userReformatPublishTime);
        } else if (!StringUtils.isEmpty(reformatPublishTime)) {
            holder.tvNewsItemPublishTime.setText(reformatPublishTime);
        }
        // The live, ask and vote branches below hide the publish time again whatever this flag
        // says.
        holder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

        if (!StringUtils.isEmpty(tag)) {
            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
            holder.tvNewsItemTag.setText(tag);
        } else {
            holder.tvNewsItemTag.setVisibility(View.GONE);
        }
        // Both optional views are hidden first, so a reused holder does not keep the living time
        // or left badge of the row it showed before.
        holder.tvNewsItemLivingTime.setVisibility(View.GONE);
        holder.tv_news_item_type_left.setVisibility(View.GONE);
        if (articleType.equals("3")) {//专题
            // Type "3" shows the special_title text as a left badge and hides the right type
            // badge. The default scheme uses the sub_item_type_zt drawable instead of the shared
            // outline.
            holder.tv_news_item_type_left.setVisibility(View.VISIBLE);
            holder.tvNewsItemType.setVisibility(View.GONE);

            if (themeData.themeGray == 1) {
                holder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                holder.tv_news_item_type_left.setBackgroundDrawable(livingTypeStatusBg);
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                holder.tv_news_item_type_left.setBackgroundDrawable(livingTypeStatusBg);
            } else {
                holder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
            }

            holder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
        } else if (articleType.equals("6")) {//直播
            //显示直播信息
            HashMap<String, String> liveInfoHashMap = new HashMap<>();
            // All eight start and end times are copied into the map, but calling
            // calculateLivingStatus with "living" reads only the live pair.
            liveInfoHashMap.put(liveStartKey, bean.直播开始时间);
            liveInfoHashMap.put(liveEndKey, bean.直播结束时间);
            liveInfoHashMap.put(activityStartKey, bean.活动开始时间);
            liveInfoHashMap.put(activityEndKey, bean.活动结束时间);
            liveInfoHashMap.put(voteStartKey, bean.投票开始时间);
            liveInfoHashMap.put(voteEndKey, bean.投票结束时间);
            liveInfoHashMap.put(askStartKey, bean.提问开始时间);
            liveInfoHashMap.put(askEndKey, bean.提问结束时间);
            HashMap<String, String> livingStatusMap = calculateLivingStatus(liveInfoHashMap, "living");
            Logger.log("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
            // Any non-empty status shows the time line with the special_start suffix and applies a
            // first badge style. The status switch below then sets the final label and style: it
            // replaces the time text for running rows and hides it for ended rows.
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                //设置框框
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                }
            }
            // -1 means no status. An empty value, or one that Integer.parseInt rejects, leaves it
            // at -1, and the row falls into the last branch with the generic label.
            int livingStatus = -1;
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {

                }
            }
            // Not started: the label becomes live_prepare, and the time line keeps the
            // start-suffixed text set above.
            if (livingStatus == 0) {
                //待开始
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                }
            } else if (1 == livingStatus) {
                //进行中
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                // Running: the label becomes live_going, and the time line is rewritten with the
                // special_end suffix, using the span to the end.
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                }
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

            } else if (2 == livingStatus) {
                //已结束
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                // Ended: the label becomes live_gone. Here the themeGray 0 case uses
                // living_type_end_color and livedTypeStatusBg whether or not a theme colour is
                // set.
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                    holder.tvNewsItemType.setBackgroundDrawable(livedTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                }
                holder.tvNewsItemLivingTime.setVisibility(View.GONE);
            } else {
                // No status: the label is special_living, styled like the other badges.
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                }
            }
            // Live rows always show the type badge and never the publish time.
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (articleType.equals("0") && !StringUtils.isEmpty(articles.get(position).提问开始时间)
                && !StringUtils.isEmpty(articles.get(position).提问结束时间)) {
            //显示提问状态
            HashMap<String, String> askInfoHashMap = new HashMap<>();
            // Type "0" rows with both ask times are checked before the vote times, so a row that
            // has both pairs shows the ask status.
            askInfoHashMap.put(liveStartKey, bean.直播开始时间);
            askInfoHashMap.put(liveEndKey, bean.直播结束时间);
            askInfoHashMap.put(activityStartKey, bean.活动开始时间);
            askInfoHashMap.put(activityEndKey, bean.活动结束时间);
            askInfoHashMap.put(voteStartKey, bean.投票开始时间);
            askInfoHashMap.put(voteEndKey, bean.投票结束时间);
            askInfoHashMap.put(askStartKey, bean.提问开始时间);
            askInfoHashMap.put(askEndKey, bean.提问结束时间);
            // Same status steps as the live branch with ask labels: special_wait_start,
            // special_starting_ask, special_ask_back, or special_ask when there is no status.
            HashMap<String, String> askStatusMap = calculateLivingStatus(askInfoHashMap, "ask");
            Logger.log("askStatusMap", askStatusMap.get("showTime") + " : " + title + " : " + askStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                //设置框框
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                }
            }
            int livingStatus = -1;
            if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(askStatusMap.get("livingStatus"));
                } catch (Exception e) {

                }
            }
            if (livingStatus == 0) {
                //待开始
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                }
            } else if (1 == livingStatus) {
                //进行中
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                }
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

            } else if (2 == livingStatus) {
                //已结束
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                }
                holder.tvNewsItemLivingTime.setVisibility(View.GONE);
            } else {
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                }
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (articleType.equals("0") && !StringUtils.isEmpty(articles.get(position).投票开始时间)
                && !StringUtils.isEmpty(articles.get(position).投票结束时间)) {
            //投票
            HashMap<String, String> voteInfoHashMap = new HashMap<>();
            // Reached only by type "0" rows that have both vote times but not both ask times.
            voteInfoHashMap.put(liveStartKey, bean.直播开始时间);
            voteInfoHashMap.put(liveEndKey, bean.直播结束时间);
            voteInfoHashMap.put(activityStartKey, bean.活动开始时间);
            voteInfoHashMap.put(activityEndKey, bean.活动结束时间);
            voteInfoHashMap.put(voteStartKey, bean.投票开始时间);
            voteInfoHashMap.put(voteEndKey, bean.投票结束时间);
            voteInfoHashMap.put(askStartKey, bean.提问开始时间);
            voteInfoHashMap.put(askEndKey, bean.提问结束时间);
            // Vote labels are special_wait_start, special_starting, special_vote_back, and
            // special_vote when there is no status. The styling follows the ask branch.
            HashMap<String, String> voteStatusMap = calculateLivingStatus(voteInfoHashMap, "vote");
            Logger.log("voteStatusMap", voteStatusMap.get("showTime") + " : " + title + " : " + voteStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                //设置框框
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                }
            }
            int livingStatus = -1;
            if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(voteStatusMap.get("livingStatus"));
                } catch (Exception e) {

                }
            }
            if (livingStatus == 0) {
                //待开始
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                }
            } else if (1 == livingStatus) {
                //进行中
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                }
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

            } else if (2 == livingStatus) {
                //已结束
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                }
                holder.tvNewsItemLivingTime.setVisibility(View.GONE);
            } else {
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(livingTypeStatusBg);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                }
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else {
            // All other rows hide the type badge. For them, publish time visibility stays as set
            // from showPublishTime.
            holder.tvNewsItemType.setVisibility(View.GONE);
        }

        //判断文章是否被读过
        if (ReadStatusHelper.isNewsRead(context, articles.get(position).getFileID())) {
            holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }

        holder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
        // The listener captures this holder and the bind-time position. It dims the title at once,
        // so the row looks read before any rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //添加标记
                holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                // The bean becomes a map via MapUtils.toMap, and columnFullColumn is added.
                // ArticleNavigator receives the column index for types "0", "1" and "7", the type
                // string for "4" and "8", and neither for "2", "3" and "6". Any other type opens
                // nothing.
                HashMap<String, String> articleMap = MapUtils.toMap(articles.get(position));
                String type = MapUtils.getString(articleMap, "articleType");
                articleMap.put("columnFullColumn", columnFullColumn);

                if (type.equalsIgnoreCase("0")) {
                    ArticleNavigator.openArticle(context, articleMap, columnIndex);
                } else if (type.equalsIgnoreCase("2")) {
                    ArticleNavigator.openArticle(context, articleMap);
                } else if (type.equalsIgnoreCase("1")) {
                    ArticleNavigator.openArticle(context, articleMap, columnIndex);
                } else if (type.equalsIgnoreCase("3")) {//专题
                    ArticleNavigator.openArticle(context, articleMap);
                } else if (type.equalsIgnoreCase("4")) {
                    ArticleNavigator.openArticle(context, articleMap, type);
                } else if (type.equalsIgnoreCase("6")) { // 直播
                    ArticleNavigator.openArticle(context, articleMap);
                } else if (type.equals("7")) {
                    ArticleNavigator.openArticle(context, articleMap, columnIndex);
                } else if (type.equals("8")) {
                    ArticleNavigator.openArticle(context, articleMap, type);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row layout's params apply.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_include_nomal, parent, false);
        return new ViewHolder(contentView);
    }

    /**
     * Field names and ids must match OnlyNewsAdapter$ViewHolder_ViewBinding, which assigns and
     * clears them. The fields are package-private so that class can reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. A missing id throws here, when the holder
            // is created, not later during bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read only on later binds. Rows already on screen keep their current visibility until they
     * are bound again.
     */
    public void setShowPublishTime(boolean bool) {
        this.showPublishTime = bool;
    }

    /**
     * Overrides both resource-derived flags with one value, so live rows and other rows then
     * follow the same setting on later binds.
     */
    public void setShowReadCount(boolean show) {
        showReadCount = show;
        showLiveReadCount = show;
    }
}
