/*
 * Builds one recommended-column card for a news list and picks its layout from the string extras
 * given to the full constructor. The constructor stores its arguments, inflates one layout that
 * holds every variant, hides the parts it does not use and fills one of them: a horizontal card
 * strip or paged banner, an image-or-text grid, a story block, horizontal or vertical
 * RecyclerViews, or a large lead item above a strip. Item taps end in onItemClick, which picks a
 * detail activity by article type. Scroll callbacks can move the horizontal strip as the outer
 * list scrolls.
 */
package dskb.cn.dskbandroidphone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.EventMessages.IntStringEvent;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.newslist.scroll.ScrollEventManager;
import dskb.cn.dskbandroidphone.newslist.listener.ScrollCallback;
import dskb.cn.dskbandroidphone.home.ui.adapter.RecArticleAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.RecArticleGridAdapter;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the LinearLayout that hosts the inflated card, as a SearchSubView whose loading and
 * error callbacks do nothing, as the click listener for the story slots and the "enter" and "more"
 * buttons, and as the ScrollCallback that moves the horizontal strip. Nearly all of its state is
 * set once, during the full constructor, and is not rebuilt later.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements dskb.cn.dskbandroidphone.subscribe.view.SearchSubView, View.OnClickListener, ScrollCallback {
    /**
     * Holds the card strip that fillListItems and fillGridItems build. setInterceptSlide is turned
     * on only for the banner style "5", and the scroll callbacks move the strip only when
     * subShowStyle is "4".
     */
    private dskb.cn.dskbandroidphone.widget.SlideHorizontalScrollView horizontalScrollView;//新闻项目的HorizontalScrollView
    //image类型
    private dskb.cn.dskbandroidphone.widget.RoundImageView story1Image,story4Image,story4ImageRight;
    //titleType为11时的大图
    private dskb.cn.dskbandroidphone.widget.RoundImageView bigRoundImage;
    //image下新闻类型icon
    private ImageView story1Icon,story4Icon,story1PlayIcon,story4PlayIcon,story4PlayIconRight;
    //image类型新闻
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView story1Title,story2Title,story3Title,story4Title;
    //摘要类型标题
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView story1Abstract,story2Abstract,story3Abstract,story4Abstract;
    //阅读数类型标题
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView story1See,story2See,story3See,story4See;
    //时间类型标题
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView story1Time,story2Time,story3Time,story4Time;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView story1LivingTag;
    /**
     * This is an EllipsisTextView so that bindStoryStyle can listen for truncation and hide the
     * fourth slot's time when the status tag does not fit.
     */
    private EllipsisTextView story4LivingTag;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView story1LivingTime,story4LivingTime;
    private LinearLayout story1Click,story4Click;
    private RelativeLayout story2Click,story3Click;
    /**
     * Frames that hold the fourth story image on the left or the right. Only the one that matches
     * imageIsLeft is shown or hidden, and it is hidden when the article has no picture.
     */
    private RatioFrameLayout ratio2Layout,ratio2LayoutRight;
    private LinearLayout titleTypeLayout,newStyleParentLayout;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView newsSubItemMoreNew;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView newStyle2RightInto;
    private LinearLayout newStyle2ParentLayout;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextView newStyle2TitleText;
    private RecyclerView newStyle2RecyclerView;
    private RelativeLayout newStyle2MoreLayout;
    private View newStyle2BottomLine,bottomSplitLine,topSplitLine;
    private RecyclerView newStyle3RecyclerView;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle newsItemTitle,newsItemTypeLeft;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle newsItemCopyright;
    /**
     * Parent and strip for the articles that follow the lead item in titleType "11". The strip
     * gets every article except the first.
     */
    private RelativeLayout leagueParentLayout;
    private RecyclerView leagueRecyclerView;
    private dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle readCount;
    /**
     * These views, together with newsItemTitle, readCount, bigRoundImage and newsItemTagIcon, make
     * up the large lead item that bindBigItemStyle fills.
     */
    private dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle newsItemPublishTime,newsItemType,newsItemLivingTime,newsItemTag;
    private ImageView newsItemTagIcon;
    private LinearLayout bigContextLayout;
    private Context context;
    /**缓存*/
    private dskb.cn.dskbandroidphone.core.cache.CacheManager cacheManager = dskb.cn.dskbandroidphone.core.cache.CacheManager.getInstance(ReaderApplication.applicationContext);
    private dskb.cn.dskbandroidphone.presenter2.SubFollowPresenter listener= null;
    private int styleIndex=1;
    /**主题类*/
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Only fillListItems fills this list, adding one title per article in the order of articles,
     * so an index from a card tap points at the matching title. onItemClick greys the tapped title
     * through it. In every other layout the list stays empty and the greying is skipped.
     */
    List<TextView> titleTextViews = new ArrayList<TextView>();
    /**
     * Absolute value of the scrollY from the previous scroll callback. Zero means there is no
     * previous value, and both scroll callbacks treat that as a first step. onTopReached sets it
     * back to zero.
     */
    private int lastScrollX=0;

    /**父布局*/
    private LinearLayout newsSpecialContextLayout,specialHomeLayout;
    /**
     * Click targets for "more". bindTitleAndListeners attaches listeners to both, and each layout
     * method decides which of them is visible.
     */
    private RelativeLayout moreLayout,moreLayout2;
    //"更多"控件
    private TextView moreTextView,moreTextView2;
    //订阅画面上部的标题
    private TextView titleView,titleView2;
    private TypefaceTextView newStyle2SubType2;

    private String title;
    private String columnStyle;
    private String extraText;
    private List<RecSubColumn.RecArticlesBean> articles;
    private List<RecSubColumn.RecSubsBean> subs;

    private boolean showComment;
    /**
     * Set in initViews to true when the newListImageIsLeft string resource equals "0". It decides
     * whether the fourth story slot uses the left or the right image frame and play icon.
     */
    private boolean imageIsLeft;
    private int position;
    private String labelText;
    private String liveStartTime,liveEndTime;
    /**
     * Created the first time a click is reported and reused for every later report from this card.
     */
    dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter pageClickPresenter;
    /**
     * Null when extras is null. Otherwise it is the extras value, or "3" when that value is
     * missing or empty. "5" selects the banner in both strip builders and "4" turns on scroll
     * syncing.
     */
    private String subShowStyle;
    /**
     * String settings for the card. The keys read here include titleType, subShowStyle,
     * subShowMoreType, subShowMoreCid, subShowMoreCidName, columnID, recName, fileID, imgUrl and
     * the key named by activeKey. Several paths call Integer.valueOf on columnID, so those paths
     * need it to be numeric.
     */
    private HashMap<String, String> extras;
    /**
     * Resolved from themeGray: 1 gives the one_key_grey resource, 0 gives the parsed themeColor
     * string, and any other value gives the theme_color resource.
     */
    private int themeColorInt;
    /**
     * Read from extras in initViews. A type of "1" shows the "enter" button. The cid and name are
     * sent in the sticky event that onClick posts.
     */
    private String subShowMoreType,subShowMoreCidName,subShowMoreCid;

    /**
     * Name of an extras key. A non-empty value other than "null" under that key makes a type 7
     * article open with the isactive flag.
     */
    private String activeKey;

    private boolean showReadCount;
    private boolean showPublishTime;

    /**
     * Only the superclass is set up here. Inflation, binding and theming happen only in the full
     * constructor, so a view built this way has no child content and its view fields stay null.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Same as the three-argument form. It creates no card content.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This card has no loading or error UI, so the SearchSubView callbacks here have no effect.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }
    /**
     * Stores every argument before any view work, because initViews reads articles, extras,
     * labelText and the display flags while it decides on a layout. The position argument is
     * stored for use by other code and has no effect on the layout built here.
     */
    public SingleSpecialHorizotalList(Context context, String title, String columnStyle,
                                      String extraText, List<RecSubColumn.RecArticlesBean> articles,
                                      int styleIndex,
                                      List<RecSubColumn.RecSubsBean> subs, boolean showComment, String labelText,
                                      String liveStartTime, String liveEndTime, HashMap<String, String> extras, String activeKey,
                                      boolean showReadCount, boolean showPublishTime, int position) {
        super(context);
        this.context = context;
        this.title = title;
        this.columnStyle = columnStyle;
        this.extraText =  extraText;
        this.articles = articles;
        this.styleIndex = styleIndex;
        this.subs = subs;
        this.showComment = showComment;
        this.labelText = labelText;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.extras = extras;
        this.activeKey =activeKey;
        this.showReadCount = showReadCount;
        this.showPublishTime = showPublishTime;
        this.position = position;

        // When extras exists but has no non-empty subShowStyle, the value defaults to "3", which
        // is neither the banner style "5" nor the sync style "4". With null extras it stays null,
        // and the checks elsewhere put the constant first, so they stay false.
        if(extras!=null){
            subShowStyle = extras.get("subShowStyle");
            if(StringUtils.isEmpty(subShowStyle)){
                subShowStyle = "3";
            }
        }
        // The order matters. initViews finds the view fields and picks the layout,
        // bindTitleAndListeners then sets text and listeners on the title and "more" views it
        // found, and initThemeBorder builds roundBorderDrawable and sets themeColorInt again.
        initViews();
        bindTitleAndListeners();
        initThemeBorder();
    }

    /**
     * Resolves the tapped article and opens a detail screen for it. Banner taps pass the article
     * itself with position -1. Story slots and strip cards pass an index into articles and null.
     * For example, tapping the second story slot calls onClick, which calls this method with 1 and
     * null. titleTextViews is empty in the story layout, so the article is taken from
     * articles.get(1).
     */
    private void onItemClick(int position,RecSubColumn.RecArticlesBean articleBean) {
        RecSubColumn.RecArticlesBean item = null;
        if(articleBean != null){
            item = articleBean;
        }else {
            // The greying runs only when fillListItems has filled titleTextViews. The position
            // must be a valid index into that list, which holds here because each strip card
            // passes its own loop index.
            if (titleTextViews.size() > 0) {
                if (titleTextViews.get(position) != null ) {
                    titleTextViews.get(position).setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
            }
            item = articles.get(position);
        }

        // The article type decides the target screen. 6 opens a live page, 1 a photo set, 2 a
        // video page (only when isUseNewOriginalVideDetails is true), 3 a special page, 7 and the
        // fallback open a news detail, and 4 opens a link. A type 2 article falls through to the
        // final branch when that flag is false.
        int itemType = item.getArticleType();
        if (itemType== 6) {
            //直播
            SeeLiving seeLiving=new SeeLiving();
            seeLiving.fileId=String.valueOf(item.getFileID());
            seeLiving.linkID= String.valueOf(item.getLinkID());
            seeLiving.title =item.getTitle();

            if (FastClickGuard.isFastClick()) return;
            Intent intent = null;
            // The isLivingShowVideo string resource chooses the live screen: "0" opens the
            // picture-list live activity and any other value opens the standard one.
            if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {//使用图文直播
                intent = new Intent(context, LivingPicListItemDetailActivity.class);
            } else {
                intent = new Intent(context, LivingListItemDetailActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("seeLiving", seeLiving);
            bundle.putInt("column_id", item.getColumnID());
            // The live start and end times come from the constructor's liveStartTime and
            // liveEndTime, so every live article in this card sends the same pair rather than its
            // own times.
            bundle.putSerializable("liveStartTime", liveStartTime);
            bundle.putSerializable("liveEndTime", liveEndTime);
            bundle.putSerializable("liveJoinCount", item.getCountClick());

            bundle.putString("share_pic", item.getSharePic());
            intent.putExtras(bundle);
            context.startActivity(intent);

            // Reporting happens only when the isOpenForce bool resource is true. The JSON payload
            // is built by string concatenation. Here the ID is the numeric file ID turned into a
            // string, so it needs no escaping.
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                if (pageClickPresenter == null) {
                    pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                }
                pageClickPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + seeLiving.fileId + "\",\"category_column_source\":\"直播\",\"section_source\":\"新闻图文列表栏\"}");
            }
        }  else if (itemType== 1) {
            if (FastClickGuard.isFastClick()) return;
            //组图
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", item.getFileID());
            bundle.putString("news_title", item.getTitle());
            bundle.putString("news_abstract", item.getAbstractX());
            bundle.putInt("countComment", item.getCountDiscuss());
            bundle.putInt("countPraise", item.getCountPraise());
            bundle.putInt("discussClosed", item.getDiscussClosed());
            bundle.putInt("column_id", item.getColumnID());

            bundle.putString("share_pic", item.getSharePic());
            intent.putExtras(bundle);
            intent.setClass(context, ImageViewActivity.class);
            context.startActivity(intent);

            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                if (pageClickPresenter == null) {
                    pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                }
                pageClickPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"组图\",\"section_source\":\"新闻图文列表栏\"}");
            }
        }  else if (itemType == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", item.getCountPraise());
            bundle.putInt("countComment", item.getCountDiscuss());
            Logger.info("dealItemClick", "" + item.getCountDiscuss());
            bundle.putInt("news_id", item.getFileID());
            bundle.putString("news_title", item.getTitle());
            bundle.putString("news_abstract", item.getAbstractX());
            String leftImageUrl = item.getPic1();
            String rightImageUrl = item.getSharePic();
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("share_pic", rightImageUrl);
            bundle.putString("column_url", item.getContentUrl());
            bundle.putInt("discussClosed", item.getDiscussClosed());
            bundle.putInt("column_id", item.getColumnID());
            bundle.putString("article_type", String.valueOf(2));

            bundle.putString("isShowReadCount",showReadCount+"");

            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);

            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                if (pageClickPresenter == null) {
                    pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                }
                pageClickPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"视频\",\"section_source\":\"新闻图文列表栏\"}");
            }
            // Returns right after the video screen starts and its report, so none of the later
            // branches run for this article.
            return;
        }  else if (itemType== 3) {
            if (FastClickGuard.isFastClick()) return;
            //微专题
            Intent intent = new Intent(context, NewsSpecialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("specialTitle", item.getTitle());
            bundle.putString("abstract", item.getAbstractX());
            bundle.putString("linkID", item.getLinkID() + "");
            bundle.putString("fileID", item.getFileID() + "");
            bundle.putInt("column_id", item.getColumnID());
            bundle.putString("titleImageUrl", item.getPic1());
            bundle.putString("share_pic", item.getSharePic());
            intent.putExtras(bundle);
            context.startActivity(intent);

            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                if (pageClickPresenter == null) {
                    pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                }
                pageClickPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"专题\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (itemType == 7) {
            if (FastClickGuard.isFastClick()) return;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", item.getCountPraise());
            bundle.putInt("countComment", item.getCountDiscuss());
            Logger.info("dealItemClick", "" + item.getCountDiscuss());
            bundle.putInt("news_id", item.getFileID());
            bundle.putString("news_title", item.getTitle());
            bundle.putString("news_abstract", item.getAbstractX());
            String leftImageUrl = item.getPic1();
            String rightImageUrl = item.getSharePic();
            // The picture counts as missing when it is null, the text "null" in any letter case,
            // or empty. For example, a pic1 of "NULL" is replaced by the extras imgUrl value.
            if (leftImageUrl == null || "null".equalsIgnoreCase(leftImageUrl)
                    || "".equalsIgnoreCase(leftImageUrl)) {
                leftImageUrl = MapUtils.getString(extras, "imgUrl");
            }
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("share_pic", rightImageUrl);
            bundle.putString("column_url", item.getContentUrl());
            bundle.putInt("discussClosed", item.getDiscussClosed());
            bundle.putInt("column_id", item.getColumnID());
            bundle.putString("article_version", "" + item.getVersion());
            bundle.putString("article_audiourl", MapUtils.getString(extras, "音频文件"));

            // isactive is added only when the value under activeKey is non-null, not "null" in any
            // case, and not empty. Without it, the bundle carries no isactive key at all.
            String subColid = MapUtils.getString(extras, activeKey);
            if (subColid != null && !"null".equalsIgnoreCase(subColid) && subColid.length() > 0) {
                bundle.putInt("isactive", 1);
            }
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);

            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                if (pageClickPresenter == null) {
                    pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                }
                pageClickPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (itemType== 4) {
            if (FastClickGuard.isFastClick()) return;
            //链接
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.debug("zzz", "dfjdakf:" + item.getTitle());
            bundle.putString("news_title", item.getTitle());
            bundle.putString("news_abstract", item.getAbstractX());
            bundle.putString("article_type", "" + itemType);
            bundle.putInt("countPraise", item.getCountPraise());
            bundle.putInt("countComment", item.getCountDiscuss());
            // Inside this branch the type is always 4, so the file ID becomes news_id, the content
            // URL becomes newsLink, and the click is reported as a link.
            if (4 == itemType) {
                bundle.putInt("news_id", item.getFileID());
                bundle.putString("newsLink", item.getContentUrl());

                if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                    if (pageClickPresenter == null) {
                        pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                    }
                    pageClickPresenter.reportEvent("news_page_click",
                            "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"链接\",\"section_source\":\"新闻图文列表栏\"}");
                }
            } else {
                bundle.putInt("news_id", MapUtils.getInt(extras, "advID"));

                if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                    if (pageClickPresenter == null) {
                        pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                    }
                    pageClickPresenter.reportEvent("news_page_click",
                            "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"广告\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
            // Same image fallback as for type 7: the extras imgUrl replaces a pic1 that is null,
            // "null" or empty.
            String leftImageUrl = item.getPic1();
            String rightImageUrl = item.getSharePic();
            if (leftImageUrl == null || "null".equalsIgnoreCase(leftImageUrl)
                    || "".equalsIgnoreCase(leftImageUrl)) {
                leftImageUrl = MapUtils.getString(extras, "imgUrl");
            }
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("share_pic", rightImageUrl);

            bundle.putInt("discussClosed", item.getDiscussClosed());

            // column_id is sent only when extras contains a columnID key. This line calls
            // containsKey on extras, so extras must be non-null here.
            if (extras.containsKey("columnID")) {
                bundle.putInt("column_id", item.getColumnID());
            }
            intent.putExtras(bundle);

            // The content URL picks one of three routes: a URL containing the "duiba" substring
            // goes to CreditActivity, any other non-empty URL goes to the link detail screen, and
            // a null or empty URL only shows a short toast.
            String url=item.getContentUrl();

            // For the marker URL, a signed-in user's uid is appended with "&", which joins it to a
            // query string the URL already has. ArticleNavigator.beforeOpenCredit runs before the
            // activity starts.
            if(url!=null&&url.toLowerCase()!=null&&url.contains("duiba")){//点击链接是兑吧积分商城
                Account account = ReaderApplication.getInstace().getAccountInfo();
                if(account!=null) {
                    url+="&uid="+account.getUid();
                }
                intent.putExtra("url",url);
                Logger.info("duiba url",url);
                intent.setClass(context, CreditActivity.class);
                ArticleNavigator.beforeOpenCredit(context);
                context.startActivity(intent);
            }else if(url != null && !url.equals("")) {

                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);

            }else{
                ToastUtil.showShort(ReaderApplication.getInstace()
                        .getApplicationContext(), "暂无信息");
            }
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", item.getCountPraise());
            bundle.putInt("countComment", item.getCountDiscuss());
            Logger.info("dealItemClick", "" + item.getCountDiscuss());
            bundle.putInt("news_id", item.getFileID());
            bundle.putString("news_title", item.getTitle());
            bundle.putString("news_abstract", item.getAbstractX());
            String leftImageUrl = item.getPic1();
            String rightImageUrl = item.getSharePic();
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("share_pic", rightImageUrl);
            bundle.putString("column_url", item.getContentUrl());
            bundle.putInt("discussClosed", item.getDiscussClosed());
            bundle.putInt("column_id", item.getColumnID());
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);

            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce) ) {
                if (pageClickPresenter == null) {
                    pageClickPresenter = new dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter();
                }
                pageClickPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + item.getFileID() + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
            }
        }
    }

    /**
     * Works out a time-window status for a live, activity or vote article from that kind's start
     * and end fields, which are read as "yyyy-MM-dd HH:mm". livingStatus is "0" before the start,
     * "1" between the start and the end, and "2" after the end. showTime is set only for "0" and
     * "1". Any other type value, or an empty or unparseable time, gives an empty map.
     */
    private HashMap<String, String> getLivingStatusMap(RecSubColumn.RecArticlesBean thisArticle, String type) {
        HashMap<String, String> map = new HashMap<String,String>();
        String startTime = "";
        String endTime = "";
        if("living".equalsIgnoreCase(type)){
            startTime = thisArticle.直播开始时间;
            endTime =  thisArticle.直播结束时间;
        } else if ("active".equalsIgnoreCase(type)){
            startTime = thisArticle.活动开始时间;
            endTime =  thisArticle.活动结束时间;
        } else if ("vote".equalsIgnoreCase(type)){
            startTime = thisArticle.投票开始时间;
            endTime =  thisArticle.投票结束时间;
        }else {
            startTime = "";
            endTime = "";
        }
        if(!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)){
            // The current time is formatted and then parsed with the same minute pattern, so
            // seconds are dropped and all three dates compare at minute precision.
            Date curDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
            if (startDate != null && endDate != null){
                // For example, with a start of 10:00, an end of 12:00 and a current time of 09:30,
                // the status is "0" and showTime is the compressed difference up to 10:00. At
                // 11:00 it is "1" with the difference up to 12:00, and at 12:30 it is "2".
                if(endDate.after(startDate)){
                    if (curDate.before(startDate)){
                        String livingTime = DateUtils.formatCompressedDate(null, curDate, startDate);
                        map.put("livingStatus", "0");
                        map.put("showTime", livingTime);
                    }else if (curDate.after(startDate) && curDate.before(endDate)){
                        String livingTime =  DateUtils.formatCompressedDate(null, curDate, endDate);
                        map.put("livingStatus", "1");
                        map.put("showTime", livingTime);
                    }else if (curDate.after(endDate)){
                        DateUtils.formatCompressedDate(null, curDate, endDate);
                        map.put("livingStatus", "2");
                    }else {
                        map.put("livingStatus", "");
                    }
                }else if(startTime.equalsIgnoreCase(endTime)){
                    DateUtils.formatCompressedDate(null, curDate, endDate);
                    map.put("livingStatus", "2");
                }
            }
        }

        return map;
    }

    /**
     * Returns the view width minus the horizontal padding. getWidth is zero until the view has
     * been laid out, so before layout the result can be zero or negative.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Copies the column title into all three title views and uses "" when the title is null or
     * empty. It then sets up "more" from columnStyle, which must be non-null here.
     */
    private void bindTitleAndListeners() {//初始化标题和更多逻辑
        // 设置画面上部的标题
        titleView.setText(!StringUtils.isEmpty(title) ? title : "");
        titleView2.setText(!StringUtils.isEmpty(title) ? title : "");
        newStyle2TitleText.setText(!StringUtils.isEmpty(title) ? title : "");
        // 更多逻辑
        if(columnStyle.equals("5")){
            moreTextView.setVisibility(View.GONE);
            moreTextView2.setVisibility(View.GONE);
        }else {
            moreTextView.setVisibility(View.VISIBLE);
            moreTextView2.setVisibility(View.VISIBLE);
            // Opens the special page described by the first entry of subs. When subs is empty, the
            // activity still starts, with an empty bundle. The fast-click guard drops taps that
            // come too soon after the previous one.
            moreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick()) return;
                    //更多按钮点击事件
                    Intent intent = new Intent(context, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    if (subs.size() > 0) {
                        bundle.putString("fileID", subs.get(0).getFileID() + "");
                        bundle.putString("specialTitle", subs.get(0).getColumnName());
                        bundle.putString("linkID", subs.get(0).getColumnID() + "");
                        bundle.putString("titleImageUrl", subs.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            moreLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick()) return;
                    //更多按钮点击事件
                    Intent intent = new Intent(context, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    if (subs.size() > 0) {
                        bundle.putString("fileID", subs.get(0).getFileID() + "");
                        bundle.putString("specialTitle", subs.get(0).getColumnName());
                        bundle.putString("linkID", subs.get(0).getColumnID() + "");
                        bundle.putString("titleImageUrl", subs.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
    /**
     * Rounded one-pixel border in the theme color. applyLivingStatus and bindBigItemStyle use it
     * as the background of status labels in the grey theme and, in some cases, the custom-color
     * theme.
     */
    private GradientDrawable roundBorderDrawable;
    /**
     * Builds the border with an 8px corner radius and a 1px stroke, and sets themeColorInt by the
     * same themeGray rule that initViews uses, so the field keeps that value.
     */
    private void initThemeBorder() {
        roundBorderDrawable = new GradientDrawable();
        roundBorderDrawable.setCornerRadius(8.0f);
        if (themeData.themeGray == 1) {
            roundBorderDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));

            themeColorInt = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
            // themeGray 0 needs a valid themeColor string.
            roundBorderDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColorInt = Color.parseColor(themeData.themeColor);
        } else {
            roundBorderDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColorInt = context.getResources().getColor(R.color.theme_color);
        }
    }

    /*网格*/
    private void fillGridItems(View view, LinearLayout newsSpecialContextLayout) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);

        if("5".equalsIgnoreCase(subShowStyle)){

            horizontalScrollView.setInterceptSlide(true);
            // The banner gets two rows and enough columns to fit every article, which is the
            // article count halved and rounded up. For example, five articles give 5/2+1 = 3
            // columns and four give 2.
            int cols = articles.size()%2==0 ? articles.size()/2:articles.size()/2+1;
            GlobalRecBannerView mv = new GlobalRecBannerView(this,"2",context, articles, 2, cols);

            mv.setData(articles);
            newsSpecialContextLayout.addView(mv);
            // Banner taps pass the article object, so onItemClick ignores the -1 position and
            // never uses titleTextViews.
            mv.setOnItemClick(new GlobalRecBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean articleBean) {
                    SingleSpecialHorizotalList.this.onItemClick(-1, articleBean);
                }
            });
        }else {
            // Without the banner, the scroll view does not intercept slides. Each article gets its
            // own inflated card, added to the container before its child views are looked up and
            // bound.
            horizontalScrollView.setInterceptSlide(false);
            for (int index=0;index<articles.size();index++) {

                View itemView = View.inflate(context, R.layout.news_list_special_col_item_new, null);
                newsSpecialContextLayout.addView(itemView);
                ImageView imageView = itemView.findViewById(R.id.special_col_item_iv);  // 图片
                TypefaceTextView textView = itemView.findViewById(R.id.special_col_item_bottom_tv); // 名字
                LinearLayout layout = itemView.findViewById(R.id.special_col_item_lay);
                ImageView ivPlay = itemView.findViewById(R.id.center_icon);
                LinearLayout plainTextLayout = itemView.findViewById(R.id.plain_text_layout);
                TypefaceTextViewNoPadding plainTextTextView = itemView.findViewById(R.id.special_col_item_plain_tv);
                TypefaceTextView timeNumTextView1 = itemView.findViewById(R.id.special_col_item_plain_time);
                TypefaceTextView readNumTextView = itemView.findViewById(R.id.special_col_item_plain_see);
                // Only the last card gets an 8dp right margin, which leaves a gap after the end of
                // the strip. The margin is set on the card's existing layout params object.
                if(index == articles.size()-1) {
                    ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                    params.rightMargin = DensityUtils.dp2px(context,8);
                }

                bindPlainItem(articles.get(index), ivPlay, imageView, textView, plainTextTextView, readNumTextView, timeNumTextView1, plainTextLayout);
                // With exactly two articles each card takes half the screen width after 31dp is
                // taken off. For example, a 1080px screen at density 3 gives (1080 - 93) * 0.5 =
                // 493.5, which is cast to 493px.
                if(articles.size()==2){
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenW = dm.widthPixels;
                    int width = (int)((screenW-DensityUtils.dp2px(context,31))*0.5);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = width;
                    //最大宽度
                    layout.setLayoutParams(params);
                }
                // The loop index is copied into a final local so that each listener captures its
                // own position.
                final int finalIndex = index;
                layout.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onItemClick(finalIndex,null);
                    }
                });

            }

        }

    }

    /**
     * Default strip used for titleTypes "5" and "6" when the story layout does not apply, and for
     * any other or missing titleType. It works like fillGridItems but inflates a different card
     * layout and records each title for greying on tap.
     */
    private void fillListItems(View view, LinearLayout newsSpecialContextLayout) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);

        if("5".equalsIgnoreCase(subShowStyle)){
            horizontalScrollView.setInterceptSlide(true);
            int cols = articles.size()%2==0 ? articles.size()/2:articles.size()/2+1;

            // Same banner path as in the grid builder, except that the first string argument is
            // "1" instead of "2".
            GlobalRecBannerView mv = new GlobalRecBannerView(this,"1",context, articles, 2, cols);
            mv.setData(articles);
            newsSpecialContextLayout.addView(mv);
            mv.setOnItemClick(new GlobalRecBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean articleBean) {
                    SingleSpecialHorizotalList.this.onItemClick(-1, articleBean);
                }
            });
        }else {
            horizontalScrollView.setInterceptSlide(false);
            for (int index=0;index<articles.size();index++) {

                View itemView = View.inflate(context, R.layout.news_list_special_col_item, null);
                newsSpecialContextLayout.addView(itemView);
                ImageView imageView = itemView.findViewById(R.id.special_col_item_iv);  // 图片
                TextView textView = itemView.findViewById(R.id.special_col_item_name_title); // 名字
                TextView desTextView = itemView.findViewById(R.id.special_col_item_des_time);  //时间
                TextView timeNumTextView = itemView.findViewById(R.id.special_col_item_des_readnum);  //阅读数
                LinearLayout layout = itemView.findViewById(R.id.special_col_item_lay);
                LinearLayout homeLayout = itemView.findViewById(R.id.special_col_item_home_lay);
                ImageView ivPlay = itemView.findViewById(R.id.center_icon);

                // Two-article width rule, as in the grid builder: each card is half of the screen
                // width minus 31dp.
                if(articles.size()==2){
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenW = dm.widthPixels;
                    int width = (int)((screenW-DensityUtils.dp2px(context,31))*0.5);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = width;
                    //最大宽度
                    layout.setLayoutParams(params);
                }

                final int finalIndex = index;
                layout.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onItemClick(finalIndex,null);
                    }
                });
                // The last card's home layout gets a right padding of 30, given in raw pixels
                // rather than dp. Every other card has its padding reset to zero.
                boolean isLast = (articles.size() == (index + 1));
                if (isLast) {
                    homeLayout.setPadding(0, 0, 30, 0);
                } else {
                    homeLayout.setPadding(0, 0, 0, 0);
                }
                // Titles are added in loop order, so index i in titleTextViews matches
                // articles.get(i) for the click greying.
                titleTextViews.add(textView);
                bindVideoItem(articles.get(index), ivPlay, textView, desTextView, timeNumTextView, imageView);
            }
        }
    }


    /**
     * Inflates the card, finds every view field, applies the label or bar style, adds the inflated
     * tree to this layout, then reads the layout settings from extras and calls one layout method.
     * With null or empty articles only the title and label setup happens.
     */
    @SuppressLint("NewApi") private void initViews() {
        // Inflated with a null parent, so the root's XML layout params are not applied. addView
        // later gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        //订阅Item的最外层的父LinearLayout
        specialHomeLayout = view.findViewById(R.id.item_special_home_zong);
        // Registers this card so that the scroll callbacks below receive the outer list's vertical
        // scroll amounts.
        ScrollEventManager.getInstance().addListener(this);
        //画面上部的标题栏目名称
        titleView = view.findViewById(R.id.item_special_title_tv);
        titleView2 = view.findViewById(R.id.item_special_title_tv2);
        //新闻文章的列表的最原始的容器，内部有一个LinearLayout充当列表的父控件
        newsSpecialContextLayout = view.findViewById(R.id.news_special_context_lay);
        //更多---条目右侧
        moreLayout = view.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2 = view.findViewById(R.id.rl_news_item_single_special_more2);
        //更多--右对齐模式的点击热区
        moreTextView = view.findViewById(R.id.news_sub_item_more_tv);
        moreTextView2 = view.findViewById(R.id.news_sub_item_more_tv2);
        //样式1，样式2共用的标签TextView
        TextView subType = view.findViewById(R.id.news_list_item_single_sub_type);
        TextView subType2 = view.findViewById(R.id.news_list_item_single_sub_type2);

        //标题左侧的竖线
        View subView = view.findViewById(R.id.news_list_item_single_sub_view);
        View subView2 = view.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = view.findViewById(R.id.titleTypeLayout);
        newStyleParentLayout = view.findViewById(R.id.new_style_parent_layout);

        horizontalScrollView = view.findViewById(R.id.horizontal_scrollview);

        // Views for the four story slots: slot 1 on the left with an image, slots 2 and 3 as text
        // on the right, and slot 4 below with an image on either side.
        story1Image = view.findViewById(R.id.story_tpye_1_img);
        story1Title = view.findViewById(R.id.story_tpye_1_tv);
        story1Abstract = view.findViewById(R.id.story_tpye_1_abs);
        story1See = view.findViewById(R.id.story_tpye_1_see);
        story1Time = view.findViewById(R.id.story_tpye_1_time);

        story2Title = view.findViewById(R.id.story_tpye_2_tv);
        story2Abstract = view.findViewById(R.id.story_tpye_2_abs);
        story2See = view.findViewById(R.id.story_tpye_2_see);
        story2Time = view.findViewById(R.id.story_tpye_2_time);

        story3Title = view.findViewById(R.id.story_tpye_3_tv);
        story3Abstract = view.findViewById(R.id.story_tpye_3_abs);
        story3See = view.findViewById(R.id.story_tpye_3_see);
        story3Time = view.findViewById(R.id.story_tpye_3_time);

        story4Image = view.findViewById(R.id.story_tpye_4_img);
        story4ImageRight = view.findViewById(R.id.story_tpye_4_img_right);
        story4Title = view.findViewById(R.id.story_tpye_4_tv);
        story4Abstract = view.findViewById(R.id.story_tpye_4_abs);
        story4See = view.findViewById(R.id.story_tpye_4_see);
        story4Time = view.findViewById(R.id.story_tpye_4_time);
        story1LivingTag = view.findViewById(R.id.story_tpye_1_living_tag);
        story4LivingTag = view.findViewById(R.id.story_tpye_4_living_tag);
        story1LivingTime = view.findViewById(R.id.story_tpye_1_living_time);
        story4LivingTime = view.findViewById(R.id.story_tpye_4_living_time);
        story1Click=view.findViewById(R.id.story_type1_click);
        story2Click=view.findViewById(R.id.story_type2_click);
        story3Click=view.findViewById(R.id.story_type3_click);
        story4Click=view.findViewById(R.id.story_type4_click);
        story1Icon = view.findViewById(R.id.story_tpye_1_icon);
        story1PlayIcon= view.findViewById(R.id.story_tpye_1_playicon);
        story4PlayIcon= view.findViewById(R.id.story_tpye_4_playicon);
        story4PlayIconRight= view.findViewById(R.id.story_tpye_4_playicon_right);
        story4Icon = view.findViewById(R.id.story_tpye_4_icon);
        story4Icon = view.findViewById(R.id.story_tpye_4_icon);
        ratio2Layout = view.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = view.findViewById(R.id.ratio2_layout_right);

        // All four story slot containers send taps to this class's onClick, which maps each view
        // id to an article index.
        story1Click.setOnClickListener(this);
        story2Click.setOnClickListener(this);
        story3Click.setOnClickListener(this);
        story4Click.setOnClickListener(this);

        /**新样式1*/
        newsSubItemMoreNew = view.findViewById(R.id.news_sub_item_more_tv_new);

        /**新样式2*/
        newStyle2ParentLayout = view.findViewById(R.id.new_style2_parent_layout);
        newStyle2RightInto = view.findViewById(R.id.news_style2_right_into);
        newStyle2SubType2 = view.findViewById(R.id.news_list_item_single_sub_type2_2);
        //样式2无标签时标题左侧的竖线
        newStyle2BottomLine = view.findViewById(R.id.news_list_item_single_sub_view2_2);
        //样式2：展示的左侧有栏目的标题
        newStyle2TitleText = view.findViewById(R.id.item_special_title_tv2_2);
        newStyle2RecyclerView = view.findViewById(R.id.new_style2_recyclerview);

        bottomSplitLine = view.findViewById(R.id.bottom_splite_line);
        topSplitLine = view.findViewById(R.id.top_splite_line);

        /**新样式2 图文加新闻列表样式*/
        newStyle2MoreLayout = view.findViewById(R.id.rl_news_item_single_special_more2_2);

        /**新样式 3*/
        newStyle3RecyclerView = view.findViewById(R.id.new_style3_recy_layout);

        /**联赛样式*/
        leagueParentLayout = view.findViewById(R.id.league_parent_layout);
        leagueRecyclerView = view.findViewById(R.id.league_reyclerview);

        /**
         * 最新新闻里面的
         */
        newsItemTitle = view.findViewById(R.id.tv_news_item_title);
        newsItemTypeLeft = view.findViewById(R.id.tv_news_item_type_left);
        newsItemCopyright = view.findViewById(R.id.tv_news_item_copyright);
        readCount = view.findViewById(R.id.tv_read_count);
        newsItemPublishTime = view.findViewById(R.id.tv_news_item_publish_time);
        newsItemType = view.findViewById(R.id.tv_news_item_type);
        newsItemLivingTime = view.findViewById(R.id.tv_news_item_living_time);
        bigRoundImage = view.findViewById(R.id.img_news_item_big_riv_image);
        newsItemTagIcon = view.findViewById(R.id.img_news_item_tag);
        bigContextLayout = view.findViewById(R.id.item_sub_home_big_context_lay);

        newsItemTag = view.findViewById(R.id.tv_news_item_tag);

        /**添加点击事件*/
        newStyle2RightInto.setOnClickListener(this);

        // themeColorInt is worked out here as well because the label background and bar colors
        // below need it before initThemeBorder runs.
        if (themeData.themeGray == 1) {
            themeColorInt = getResources().getColor(R.color.one_key_grey);

        } else if (themeData.themeGray == 0) {
            themeColorInt = Color.parseColor(themeData.themeColor);

        } else {
            themeColorInt = getResources().getColor(R.color.theme_color);
        }

        // A non-empty labelText shows three label text views on a shared rounded theme-color
        // background and hides the vertical bars. Otherwise the bars are shown in the theme color
        // and the labels are hidden.
        if (labelText != null && !labelText.equals("")) {//标签样式
            subType.setVisibility(View.VISIBLE);
            subType2.setVisibility(View.VISIBLE);
            newStyle2SubType2.setVisibility(View.VISIBLE);
            subView.setVisibility(View.GONE);
            subView2.setVisibility(View.GONE);
            newStyle2BottomLine.setVisibility(View.GONE);

            subType.setText(labelText);
            subType2.setText(labelText);
            newStyle2SubType2.setText(labelText);
            subType.setTextColor(context.getResources().getColor(R.color.white));
            subType2.setTextColor(context.getResources().getColor(R.color.white));
            // One GradientDrawable instance is set on all three labels, so a change to it would
            // show on all of them.
            GradientDrawable labelDrawable = new GradientDrawable();
            labelDrawable.setCornerRadius(5.0f);
            labelDrawable.setColor(themeColorInt);
            subType.setBackgroundDrawable(labelDrawable);
            subType2.setBackgroundDrawable(labelDrawable);
            newStyle2SubType2.setBackgroundDrawable(labelDrawable);
        } else {
            subView.setVisibility(View.VISIBLE);
            subView2.setVisibility(View.VISIBLE);
            newStyle2BottomLine.setVisibility(View.VISIBLE);
            subType.setVisibility(View.GONE);
            subType2.setVisibility(View.GONE);
            newStyle2SubType2.setVisibility(View.GONE);
            //修改新闻摘要标题左竖线的样式
            subView.setBackgroundColor(themeColorInt);
            subView2.setBackgroundColor(themeColorInt);
            newStyle2BottomLine.setBackgroundColor(themeColorInt);
        }

        // 将view添加到订阅item上
        addView(view);
        // The newListImageIsLeft string resource equal to "0" means the fourth story image sits on
        // the left.
        imageIsLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        // The article container is horizontal, so the cards from the strip builders line up side
        // by side inside the horizontal scroll view.
        newsSpecialContextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // extras must be non-null here, because containsKey is called on it as soon as there are
        // articles.
        if (articles != null&&articles.size()>0) {
            if(extras.containsKey("titleType")){
                titleType=  extras.get("titleType");
            }
            if(extras.containsKey("subShowMoreType")){
                subShowMoreType=  extras.get("subShowMoreType");
            }
            if(extras.containsKey("subShowMoreCidName")){
                subShowMoreCidName=  extras.get("subShowMoreCidName");
            }
            if(extras.containsKey("subShowMoreCid")){
                subShowMoreCid=  extras.get("subShowMoreCid");
            }

            // "enter" shows only when subShowMoreType is "1". Otherwise it becomes INVISIBLE, so
            // it keeps its space in the header.
            if(!StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)){
                newStyle2RightInto.setVisibility(View.VISIBLE);
            }else {
                newStyle2RightInto.setVisibility(View.INVISIBLE);
            }

            // titleType "6" uses the story layout whenever there are at least three articles.
            // titleType "5" uses it only with exactly four articles. Both fall back to the
            // horizontal list otherwise. The story layout needs at least three articles.
            if(extras.containsKey("titleType") && ("5".equalsIgnoreCase(titleType) || "6".equalsIgnoreCase(titleType))){
                if((articles.size() !=4&&!"6".equalsIgnoreCase(titleType)) || articles.size() < 3){
                    fillListItems(view, newsSpecialContextLayout);
                }else {
                    //故事样式
                    bindStoryStyle();
                }
            }else if((extras.containsKey("titleType") && "2".equalsIgnoreCase(titleType))
                    ||(extras.containsKey("titleType") && "3".equalsIgnoreCase(titleType))||
                    (extras.containsKey("titleType") && "4".equalsIgnoreCase(titleType))){
                // Grid types "2", "3" and "4" all go through fillGridItems. bindPlainItem then
                // reads titleType again to choose image and caption, text only, or image only for
                // each card.
                fillGridItems(view, newsSpecialContextLayout);
            }else if(extras.containsKey("titleType")&&"7".equalsIgnoreCase(titleType)){
                // titleTypes "7", "8" and "9" map to setNewStyle23Views with 2, 3 and 4. That
                // method uses the number to choose padding, backgrounds and whether a grid comes
                // first.
                setNewStyle23Views(2);
            }else  if(extras.containsKey("titleType")&&"8".equalsIgnoreCase(titleType)){
                setNewStyle23Views(3);
            }else if(extras.containsKey("titleType")&&"9".equalsIgnoreCase(titleType)){
                setNewStyle23Views(4);
            }else if(extras.containsKey("titleType")&&"10".equalsIgnoreCase(titleType)){
                // titleType "10" shows all articles in a vertical RecyclerView.
                bindNewStyle2Views();
            }else if(extras.containsKey("titleType")&&"11".equalsIgnoreCase(titleType)){
                // titleType "11" shows the first article as a large lead item and the rest in a
                // horizontal strip.
                bindBigItemStyle();
            }else {
                // Any other titleType, including a missing one, falls back to the horizontal card
                // strip.
                fillListItems(view, newsSpecialContextLayout);
            }
        }
    }

    /**
     * Null until initViews reads it from extras. bindPlainItem calls equalsIgnoreCase on it
     * directly, which is reached only through fillGridItems, where titleType is "2", "3" or "4".
     */
    private String titleType;


    /**直播状态设置*/
    private void applyLivingStatus(HashMap<String, String> thisStatusMap, TypefaceTextView typefaceStatus, TypefaceTextView typefaceTime, int articleType) {
        String livingStatus;
        String livingTime;
        livingStatus = thisStatusMap.get("livingStatus");
        if(!StringUtils.isEmpty(livingStatus)){
            typefaceStatus.setVisibility(View.VISIBLE);
            livingTime = thisStatusMap.get("showTime");
            // A default text, background and white color are set first, and each status branch
            // below replaces part of them.
            typefaceStatus.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            typefaceStatus.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            typefaceStatus.setTextColor(context.getResources().getColor(R.color.white));
            // The status is parsed to an int, and any parse failure becomes -1, which goes to the
            // last branch.
            int livingStatuss = -1;
            if(!StringUtils.isEmpty(livingStatus)){
                try {
                    livingStatuss = Integer.parseInt(livingStatus);
                }catch (Exception e){
                    livingStatuss = -1;
                }
            }
            // Not started: the tag text depends on the article type, and any other type keeps the
            // default text. The time line shows showTime followed by the special_start string.
            if(livingStatuss == 0){//直播没有开始
                if(articleType == 6){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                }else if(articleType == 0){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }else if(articleType == 7){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }

                if (themeData.themeGray == 1) {
                    typefaceStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typefaceStatus.setBackgroundDrawable(roundBorderDrawable);

                } else {
                    typefaceStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                typefaceTime.setVisibility(View.VISIBLE);

                typefaceTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            }else if(1 == livingStatuss){//直播正在进行
                if(articleType == 6){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                }else if(articleType == 0){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }else if(articleType == 7){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (themeData.themeGray == 1) {
                    typefaceStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typefaceStatus.setBackgroundDrawable(roundBorderDrawable);

                } else {
                    typefaceStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                typefaceTime.setVisibility(View.VISIBLE);

                typefaceTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            }else if(2 == livingStatuss){//直播已结束
                if(articleType == 6){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                }else if(articleType == 0){
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                }else if(articleType == 7) {
                    typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }
                if (themeData.themeGray == 1) {
                    typefaceStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typefaceStatus.setBackgroundDrawable(roundBorderDrawable);

                } else {
                    typefaceStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                }

                typefaceTime.setVisibility(View.GONE);

            }else{//其他状态
                typefaceStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    typefaceStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typefaceStatus.setBackgroundDrawable(roundBorderDrawable);

                } else {
                    typefaceStatus.setTextColor(context.getResources().getColor(R.color.white));
                    typefaceStatus.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }

            // When the news_list_style integer resource is 2, an outlined theme-color shape with
            // theme-color text and 5dp by 1.5dp padding replaces every background set above,
            // because it runs last.
            if(context.getResources().getInteger(R.integer.news_list_style) == 2){
                typefaceStatus.setBackgroundDrawable(DrawableUtils.createShape(30, 0, themeColorInt, 1));
                typefaceStatus.setTextColor(themeColorInt);
                typefaceStatus.setPadding(DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,1.5f), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,1.5f));
            }
        }
    }


    /**
     * Lead-item layout for titleType "11". It hides the strip, story and grid parts. The first
     * article is shown large, and the rest go to a horizontal RecyclerView.
     */
    private void bindBigItemStyle() {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.GONE);
        newStyle3RecyclerView.setVisibility(View.GONE);
        newStyle2RecyclerView.setVisibility(View.GONE);

        newStyle2MoreLayout.setBackgroundColor(Color.WHITE);
        newStyle2RecyclerView.setBackgroundColor(Color.WHITE);

        // The "enter" button has no trailing arrow in this layout.
        newStyle2RightInto.setText("进入");
        newStyle2RightInto.setCompoundDrawables(null, null, null, null);
        // With no articles both parent layouts are hidden. initViews calls this method only when
        // the list is non-empty.
        if(articles.size()>0){
            newStyle2ParentLayout.setVisibility(View.VISIBLE);
            newStyle2ParentLayout.setPadding(0, 0, 0, 0);

            leagueParentLayout.setVisibility(View.VISIBLE);
            // A 45px rounded border used only for an ended live item in the custom-color theme.
            // Its stroke is grey in the grey theme, the living_type_end_color resource when a
            // theme color is set, and themeColorInt otherwise.
            GradientDrawable labelDrawable = new GradientDrawable();
            labelDrawable.setCornerRadius(45.0f);
            if (themeData.themeGray == 1) {
                labelDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));

            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                labelDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));

            } else {
                labelDrawable.setStroke(1, themeColorInt);
            }

            // The first article is removed from the list this card holds, which is the list passed
            // to the constructor. The strip adapter further down gets only the remaining articles.
            final RecSubColumn.RecArticlesBean item = articles.get(0);
            articles.remove(0);
            String publishTime = "";
            String realPublishTime = "";
            //判断是否需要统一publish_time的格式
            if(context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat)){
                String patternFormat = context.getResources().getString(R.string.unifyPatternFormat);
                publishTime = item.getPublishTime();
                if(publishTime!=null&&!publishTime.equals("")){
                    // A value that contains "T" and ends with "Z" is treated as a UTC timestamp.
                    // Any other value is reformatted as a local date string.
                    if(publishTime.contains("T")&&publishTime.endsWith("Z")){
                        publishTime = DateUtils.formatUtcTime(publishTime,patternFormat);//将UTC时间格式转换成正常格式
                    }else{
                        publishTime = DateUtils.reformatDate(publishTime,patternFormat);
                    }
                }else {
                    publishTime = "";
                }
                realPublishTime = item.getRealPublishTime();
                if(realPublishTime!=null&&!realPublishTime.equals("")){
                    if(realPublishTime.contains("T")&&realPublishTime.endsWith("Z")){
                        realPublishTime = DateUtils.formatUtcTime(realPublishTime,patternFormat);//将UTC时间格式转换成正常格式
                    }else{
                        realPublishTime = DateUtils.reformatDate(realPublishTime,patternFormat);
                    }
                }else {
                    realPublishTime = "";
                }
            }else {
                publishTime = item.getPublishTime();
                if(publishTime!=null&&!publishTime.equals("")){
                    publishTime = DateUtils.getRelativeTimeLabel(publishTime);
                }else {
                    publishTime = "";
                }

                realPublishTime = item.getRealPublishTime();
                if(realPublishTime!=null&&!realPublishTime.equals("")){
                    realPublishTime = DateUtils.getRelativeTimeLabel(realPublishTime);
                }else {
                    realPublishTime = "";
                }
            }

            // The type is handled as a string so that it can be compared with the string codes in
            // the click handler below.
            final String type = item.getArticleType() + "";
            String copyRight = "";


            newsItemTitle.setText(StringUtils.formatTitle(item.getTitle(), context));
            if(showReadCount == true ){
                if(type!=null&&type.equals("6")){//直播
                    readCount.setVisibility(View.VISIBLE);
                }else {
                    readCount.setVisibility(View.VISIBLE);
                }
            }else {
                readCount.setVisibility(View.GONE);
            }
            // The count is getCountClick in both cases. Only the suffix changes: participants for
            // live articles and reads for the rest.
            if("6".equals(type)) {
                readCount.setText((item.getCountClick()) + "人参与");
            }else {
                readCount.setText((item.getCountClick() ) + "阅读");
            }

            // Special articles show the real publish time when it is present. Otherwise a
            // non-empty publish time is shown. When both are empty, the view keeps its layout
            // text.
            if(type.equals("3")&&!StringUtils.isEmpty(realPublishTime)){//专题
                newsItemPublishTime.setText(realPublishTime);
            }else{
                if(!StringUtils.isEmpty(publishTime)){
                    newsItemPublishTime.setText(publishTime);
                }
            }

            // The live branch below hides the publish time again for type "6", whatever this flag
            // says.
            newsItemPublishTime.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);

            if (!StringUtils.isEmpty(item.getTag())) {//获取到新闻图文列表的标签数据
                newsItemTag.setVisibility(View.VISIBLE);
                String aTag = item.getTag();
                // Tags longer than six characters are cut to their first six. For example, a
                // nine-character tag keeps characters 0 to 5.
                if (aTag.length() > 6) {
                    aTag = aTag.substring(0, 6);
                }
                newsItemTag.setText(aTag);

            } else {
                newsItemTag.setVisibility(View.GONE);
            }

            newsItemCopyright.setVisibility(View.GONE);

            String livingTime = "";
            if (!StringUtils.isEmpty(copyRight)) {
                livingTime = copyRight;
            }
            newsItemLivingTime.setVisibility(View.GONE);
            // Special articles show the left type label with the special title text and hide the
            // right-hand type label.
            if (type.equals("3")) {
                newsItemType.setVisibility(View.GONE);
                newsItemTypeLeft.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    newsItemTypeLeft.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    newsItemTypeLeft.setBackgroundDrawable(roundBorderDrawable);

                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                    newsItemTypeLeft.setTextColor(Color.parseColor(themeData.themeColor));
                    newsItemTypeLeft.setBackgroundDrawable(roundBorderDrawable);

                } else {

                    newsItemTypeLeft.setTextColor(context.getResources().getColor(R.color.theme_color));
                    newsItemTypeLeft.setBackgroundResource(R.drawable.sub_item_type_zt);
                }
                newsItemTypeLeft.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

            } else if (type.equals("6")) {

                HashMap<String, String> map = getLivingStatusMap(item, "living");
                // The colors set first are a default for the branches below, which set them again
                // for each status.
                if (!StringUtils.isEmpty(map.get("livingStatus"))) {
                    newsItemLivingTime.setVisibility(View.VISIBLE);
                    newsItemLivingTime.setText((map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start)));

                    if (themeData.themeGray == 1) {
                        newsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        newsItemType.setBackgroundDrawable(roundBorderDrawable);

                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                        newsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        newsItemType.setBackgroundDrawable(roundBorderDrawable);

                    } else {
                        newsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        newsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    }

                    if("0".equals(map.get("livingStatus"))){
                        newsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

                        if (themeData.themeGray == 1) {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                            newsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else {
                            newsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                            newsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        }

                    }else if("1".equals(map.get("livingStatus"))){

                        newsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                        if (themeData.themeGray == 1) {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                            newsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            newsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        newsItemLivingTime.setText((map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end)));
                    }else if("2".equals(map.get("livingStatus"))){

                        // An ended live hides the time line. In the custom-color theme it uses the
                        // 45px labelDrawable rather than roundBorderDrawable.
                        newsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                        newsItemLivingTime.setVisibility(View.GONE);

                        if (themeData.themeGray == 1) {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else if (themeData.themeGray == 0) {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                            newsItemType.setBackgroundDrawable(labelDrawable);
                        } else {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                            newsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                        }

                    }else{
                        newsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                            newsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            newsItemType.setBackgroundDrawable(roundBorderDrawable);

                        } else {
                            newsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            newsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                }else{
                    newsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    if (themeData.themeGray == 1) {
                        newsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        newsItemType.setBackgroundDrawable(roundBorderDrawable);

                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {

                        newsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        newsItemType.setBackgroundDrawable(roundBorderDrawable);

                    } else {
                        newsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        newsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }
                }

                newsItemType.setVisibility(View.VISIBLE);
                newsItemPublishTime.setVisibility(View.GONE);
            } else {
                //图文/组图新闻不展示
                newsItemType.setVisibility(View.GONE);
            }

            // CENTER_CROP with adjusted bounds fills the large image frame without distortion.
            bigRoundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bigRoundImage.setAdjustViewBounds(true);

            // Without Wi-Fi, or without a picture, only the holder_31 placeholder is shown. On
            // Wi-Fi, Glide loads the image with that placeholder for loading and for errors, and
            // the grey theme adds a grey filter.
            if (!StringUtils.isEmpty(item.getPic1())) {
                String imgUrl = item.getPic1();
                if (!themeData.isWiFi) {
                    bigRoundImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
                } else {
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(getResources().getDrawable(R.drawable.holder_31)).error(getResources().getDrawable(R.drawable.holder_31)).into(bigRoundImage);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(bigRoundImage);
                    }
                }
            }else{
                bigRoundImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
            }

            // The tag icon is shown for video articles. The audio check below can show it for any
            // type.
            if (type.equals("2")) {
                newsItemTagIcon.setVisibility(View.VISIBLE);
            } else {
                newsItemTagIcon.setVisibility(View.GONE);
            }

            //有音频时显示音频图标，否则显示视频图标
            String audioUrl = item.音频文件;
            if(audioUrl!=null && audioUrl.length()>0){
                newsItemTagIcon.setVisibility(View.VISIBLE);
                newsItemTagIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_voice));
                newsItemTagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                newsItemTagIcon.setAdjustViewBounds(true);
            }else {
                newsItemTagIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_video));
                newsItemTagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                newsItemTagIcon.setAdjustViewBounds(true);
            }

            // Read state is looked up by the fileID entry in extras, not by the article's own file
            // ID. The same check runs twice more below, and the last one sets the final title
            // color.
            if (dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(this.context, MapUtils.getInt(extras, "fileID"))) {
                //设置已读的颜色变化
                newsItemTitle.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
            } else {
                newsItemTitle.setTextColor(this.context.getResources().getColor(R.color.new_list_text_color_nomal));

            }

            if(!StringUtils.isEmpty(type) && type.equals("3")){//专题
                if (dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(this.context, MapUtils.getInt(extras, "fileID"))) {

                    newsItemTitle.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
                }else{
                    newsItemTitle.setTextColor(this.context.getResources().getColor(R.color.new_list_text_color_nomal));

                }
            }

            newsItemTag.setTextColor(this.context.getResources().getColor(R.color.sub_item_tag));
            // A tap greys the title and opens the article through ArticleNavigator, using the
            // overload that fits the type. Types 0, 1 and 7 pass the numeric columnID, types 4 and
            // 8 pass the type string, types 2, 21, 3 and 6 pass only the map, and any other type
            // does nothing.
            bigContextLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当点击的时候字体颜色变化
                    newsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));

                    // The article is turned into a string map and given the recName from extras as
                    // columnFullColumn before it is passed on.
                    HashMap<String, String> imageMap = MapUtils.toMap(item);
                    imageMap.put("columnFullColumn", extras.get("recName"));
                    if (type.equalsIgnoreCase("0")) {
                        ArticleNavigator.openArticle(context, imageMap, Integer.valueOf(extras.get("columnID")));
                    } else if (type.equalsIgnoreCase("2")) {
                        ArticleNavigator.openArticle(context, imageMap);
                    } else if (type.equalsIgnoreCase("21")) {
                        ArticleNavigator.openArticle(context, imageMap);
                    } else if (type.equalsIgnoreCase("1")) {
                        ArticleNavigator.openArticle(context, imageMap, Integer.valueOf(extras.get("columnID")));
                    } else if (type.equalsIgnoreCase("3")) {
                        ArticleNavigator.openArticle(context, imageMap);
                    } else if (type.equalsIgnoreCase("4")) {
                        ArticleNavigator.openArticle(context, imageMap, type);
                    } else if (type.equalsIgnoreCase("6")) {
                        ArticleNavigator.openArticle(context, imageMap);
                    }else if(type.equals("7")){
                        ArticleNavigator.openArticle(context,imageMap,Integer.valueOf(extras.get("columnID")));
                    }else if(type.equals("8")){
                        ArticleNavigator.openArticle(context, imageMap, type);
                    }
                }
            });

            if (dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(this.context, MapUtils.getInt(extras, "fileID"))) {
                //设置已读的颜色变化
                newsItemTitle.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
            } else {

                newsItemTitle.setTextColor(this.context.getResources().getColor(R.color.new_list_text_color_nomal));
            }

            // The remaining articles fill a horizontal strip with adapter mode 4. When the lead
            // item was the only article, the strip is hidden.
            if(articles.size()>0){
                RecArticleAdapter adapter1 = new RecArticleAdapter(4,extras.get("recName"),Integer.valueOf(extras.get("columnID")),context, articles);

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                leagueRecyclerView.setLayoutManager(linearLayoutManager1);
                leagueRecyclerView.setAdapter(adapter1);
                leagueRecyclerView.setVisibility(View.VISIBLE);
            }else {
                leagueRecyclerView.setVisibility(View.GONE);
            }



        }else {
            leagueParentLayout.setVisibility(View.GONE);
            newStyle2ParentLayout.setVisibility(View.GONE);
        }
    }

    /**样式2：纵向新闻列表*/
    private void bindNewStyle2Views() {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.VISIBLE);
        newStyle3RecyclerView.setVisibility(View.GONE);
        leagueParentLayout.setVisibility(View.GONE);
        newStyle2ParentLayout.setVisibility(View.VISIBLE);

        // dp2px of 0 is 0, so the parent has no horizontal padding here.
        int padding = DensityUtils.dp2px(context,0);
        newStyle2ParentLayout.setPadding(padding, 0, padding, 0);
        newStyle2RecyclerView.setPadding(0, 0, 0, 0);


        newStyle2MoreLayout.setBackgroundColor(Color.WHITE);
        newStyle2RecyclerView.setBackground(null);

        newStyle2RightInto.setText("查看更多");
        newStyle2RightInto.setCompoundDrawables(null, null, null, null);

        // extras must hold a numeric columnID, or Integer.valueOf throws NumberFormatException.
        OnlyNewsAdapter adapter = new OnlyNewsAdapter(context, extras.get("recName"),Integer.valueOf(extras.get("columnID")), articles);
        adapter.setShowReadCount(showReadCount);
        adapter.setShowPublishTime(showPublishTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newStyle2RecyclerView.setLayoutManager(linearLayoutManager);
        newStyle2RecyclerView.setAdapter(adapter);
    }

    /**故事样式*/
    private void bindStoryStyle() {
        newStyle2ParentLayout.setVisibility(View.GONE);
        titleTypeLayout.setVisibility(View.VISIBLE);
        newStyleParentLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.GONE);
        // The "more" link under the story block appears only for titleType "6" when
        // subShowMoreType is "1".
        if("6".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)){
            newsSubItemMoreNew.setVisibility(View.VISIBLE);
            newsSubItemMoreNew.setOnClickListener(this);
        }else {
            newsSubItemMoreNew.setVisibility(View.GONE);
        }

        //左边
        RecSubColumn.RecArticlesBean item = articles.get(0);
        // The status source is chosen in a fixed order: a live article with both live times, then
        // any article with both vote times, then any article with both activity times. An article
        // with none of these gets no status tag.
        if(item.getArticleType() == 6&&!StringUtils.isEmpty(item.直播开始时间)&&!StringUtils.isEmpty(item.直播结束时间)){//直播
            applyLivingStatus(getLivingStatusMap(item, "living"), story1LivingTag, story1LivingTime,6);
        }else if(!StringUtils.isEmpty(item.投票开始时间)&&!StringUtils.isEmpty(item.投票结束时间)){//投票
            applyLivingStatus(getLivingStatusMap(item, "vote"), story1LivingTag, story1LivingTime,7);
        }else if(!StringUtils.isEmpty(item.活动开始时间)&&!StringUtils.isEmpty(item.活动结束时间)){//活动
            applyLivingStatus(getLivingStatusMap(item, "active"), story1LivingTag, story1LivingTime,0);
        }

        // Without Wi-Fi only the placeholder is shown. On Wi-Fi the image loads center-cropped
        // with the same placeholder.
        if (!themeData.isWiFi) {
            story1Image.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
        } else {
            Glide.with(context)
                    .load(item.getPic1())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_31)
                    .into(story1Image);
        }
        story1Title.setText(StringUtils.formatTitle(item.getTitle(), context));
        story1Time.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);
        story1Time.setText(DateUtils.getRelativeTimeLabel(item.getPublishTime()));
        story1See.setVisibility(showReadCount == false ? View.GONE : View.VISIBLE);
        if(item.getArticleType() == 6) {
            story1See.setText((item.getCountClick()) + "人参与");
        }else {
            story1See.setText((item.getCountClick() ) + "阅读");
        }
        // Outside the grey theme the icon is tinted with the parsed themeColor, so a valid theme
        // color string is needed here too.
        if (themeData.themeGray == 1) {
            GrayFilter.apply(story1Image);
            GrayFilter.apply(story1Icon);
        }else{
            story1Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        // Slot 1 shows the type icon and the play icon only for video articles.
        if (item.getArticleType() == 2) {
            story1Icon.setVisibility(View.VISIBLE);
            story1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            story1Icon.setVisibility(View.GONE);
            story1PlayIcon.setVisibility(View.GONE);
        }

        //右上
        item = articles.get(1);
        story2Title.setText(StringUtils.formatTitle(item.getTitle(), context));

        story2Time.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);
        story2Time.setText(DateUtils.getRelativeTimeLabel(item.getPublishTime()));
        story2See.setVisibility(showReadCount == false ? View.GONE : View.VISIBLE);
        if(item.getArticleType() == 6) {
            story2See.setText((item.getCountClick()) + "人参与");
        }else {
            story2See.setText((item.getCountClick() ) + "阅读");
        }
        //右中
        item = articles.get(2);
        story3Title.setText(StringUtils.formatTitle(item.getTitle(), context));
        // Once slots 2 and 3 are measured, both titles are given the larger of their two line
        // counts, and the title that had fewer lines gets a 2dp bottom padding. For example, one
        // line against two sets both to two and pads slot 2. Equal counts leave both unchanged.
        final ViewTreeObserver observer = story3Title.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int story2Lines = story2Title.getLineCount();
                int story3Lines = story3Title.getLineCount();
                if(story2Lines != story3Lines){
                    if(story2Lines > story3Lines){
                        story2Title.setLines(story2Lines);
                        story3Title.setPadding(0,0,0, DensityUtils.dp2px(context,2));
                    }else {
                        story2Title.setLines(story3Lines);
                        story3Title.setPadding(0,0,0, DensityUtils.dp2px(context,0));
                    }
                    if(story2Lines > story3Lines){
                        story3Title.setLines(story2Lines);
                        story2Title.setPadding(0,0,0, DensityUtils.dp2px(context,0));
                    }else {
                        story3Title.setLines(story3Lines);
                        story2Title.setPadding(0,0,0, DensityUtils.dp2px(context,2));
                    }
                }

                // The listener removes itself so that it runs once. Returning false cancels this
                // draw pass, so the next pass uses the new line settings.
                story3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        story3Time.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);
        story3Time.setText(DateUtils.getRelativeTimeLabel(item.getPublishTime()));
        story3See.setVisibility(showReadCount == false ? View.GONE : View.VISIBLE);
        if(item.getArticleType() == 6) {
            story3See.setText((item.getCountClick()) + "人参与");
        }else {
            story3See.setText((item.getCountClick() ) + "阅读");
        }
        //右下，不足4条时不绑定
        if(articles!= null && (articles.size())<4){
            return;
        }
        item = articles.get(3);
        // Slot 4 chooses its status source in the same order as slot 1.
        if(item.getArticleType() == 6&&!StringUtils.isEmpty(item.直播开始时间)&&!StringUtils.isEmpty(item.直播结束时间)){//直播
            applyLivingStatus(getLivingStatusMap(item, "living"), story4LivingTag, story4LivingTime,6);
        }else if(!StringUtils.isEmpty(item.投票开始时间)&&!StringUtils.isEmpty(item.投票结束时间)){//投票
            applyLivingStatus(getLivingStatusMap(item, "vote"), story4LivingTag, story4LivingTime, 7);
        }else if(!StringUtils.isEmpty(item.活动开始时间)&&!StringUtils.isEmpty(item.活动结束时间)){//活动
            applyLivingStatus(getLivingStatusMap(item, "active"), story4LivingTag, story4LivingTime, 0);
        }

        story4Title.setText(StringUtils.formatTitle(item.getTitle(), context));
        story4Time.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);
        story4Time.setText(DateUtils.getRelativeTimeLabel(item.getPublishTime()));

        // When the fourth slot's status tag is cut off, the publish time is hidden to make room.
        // When it fits, the time shows only if showPublishTime is true.
        story4LivingTag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsisChanged(boolean ellipsisd, int lineNumber) {
                story4Time.setVisibility(ellipsisd == false && showPublishTime ? View.VISIBLE : View.GONE);
            }
        });

        story4See.setVisibility(showReadCount == false ? View.GONE : View.VISIBLE);
        if(item.getArticleType() == 6) {
            story4See.setText((item.getCountClick()) + "人参与");
        }else {
            story4See.setText((item.getCountClick() ) + "阅读");
        }

        // The image goes into the left or right frame according to imageIsLeft, with the holder_43
        // placeholder. Without Wi-Fi only that placeholder is shown.
        if (!themeData.isWiFi) {
            if(imageIsLeft){
                story4Image.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }else {
                story4ImageRight.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }
        } else {
            Glide.with(context)
                    .load(item.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_43)
                    .into(imageIsLeft?story4Image:story4ImageRight);
        }
        // The frame on the active side is hidden when the article has no picture. The frame on the
        // other side is left as it was.
        if(StringUtils.isEmpty(item.getPic1())){
            if(imageIsLeft){
                ratio2Layout.setVisibility(GONE);
            }else {
                ratio2LayoutRight.setVisibility(GONE);
            }
        }else {
            if(imageIsLeft){
                ratio2Layout.setVisibility(VISIBLE);
            }else {
                ratio2LayoutRight.setVisibility(VISIBLE);
            }
        }

        if (themeData.themeGray == 1) {
            GrayFilter.apply(imageIsLeft?story4Image:story4ImageRight);
            GrayFilter.apply(story4Icon);
        }else{
            story4Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        // Video articles show the type icon and the play icon on the active side. The play icon on
        // the other side is not changed.
        if (item.getArticleType() == 2) {
            story4Icon.setVisibility(View.VISIBLE);
            if(imageIsLeft){
                story4PlayIcon.setVisibility(View.VISIBLE);
            }else {
                story4PlayIconRight.setVisibility(View.VISIBLE);
            }

        } else {
            story4Icon.setVisibility(View.GONE);
            if(imageIsLeft){
                story4PlayIcon.setVisibility(View.GONE);
            }else {
                story4PlayIconRight.setVisibility(View.GONE);
            }

        }

        //改变已读未读颜色
        if(dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(context,articles.get(0).getFileID())){
            story1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }else {
            story1Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if(dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(context,articles.get(1).getFileID())){
            story2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }else {
            story2Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if(dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(context,articles.get(2).getFileID())){
            story3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }else {
            story3Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if(dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(context,articles.get(3).getFileID())){
            story4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }else {
            story4Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
    }

    /**中部可横向滚动的RecyclerView类型的样式展示*/
    private void setNewStyle23Views(int i) {
        titleTypeLayout.setVisibility(View.GONE);
        leagueParentLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        // Only mode 4 shows the bottom split line, with a 12dp top margin set on its LinearLayout
        // params.
        if(i ==4){
            bottomSplitLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomSplitLine.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(context,12f);
            bottomSplitLine.setLayoutParams(layoutParams);
        }else {
            bottomSplitLine.setVisibility(View.GONE);
        }
        topSplitLine.setVisibility(View.GONE);
        newStyle2ParentLayout.setVisibility(View.VISIBLE);

        // Modes 2 and 3 get 13dp horizontal and 12dp vertical padding. For example, at density 3
        // that is 39px and 36px. Mode 4 uses none.
        int padding = i==4 ? 0 : DensityUtils.dp2px(context,13);
        int padding1 = i==4 ? 0 : DensityUtils.dp2px(context,12);
        newStyle2ParentLayout.setPadding(padding, padding1, padding, padding1);
        // The strip always has a 13dp left padding. It gets a 13dp right padding except in mode 4,
        // and a 13dp bottom padding only in modes 2 and 3.
        newStyle2RecyclerView.setPadding(DensityUtils.dp2px(context,13), 0, i==4?0:DensityUtils.dp2px(context,13), (i==2||i==3)?DensityUtils.dp2px(context,13):0);

        if(i==4){
            newStyle2MoreLayout.setBackgroundColor(Color.WHITE);
            newStyle2RecyclerView.setBackgroundColor(Color.WHITE);
        }else {
            newStyle2MoreLayout.setBackground(context.getResources().getDrawable(R.drawable.white_top_radius_bg));
            // mutate gives this view its own copy of the drawable's state, so later changes do not
            // reach other users of the same resource.
            Drawable newStyle2RecyclerViewDrawable = context.getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate();
            newStyle2RecyclerView.setBackground(newStyle2RecyclerViewDrawable);
        }

        // setCompoundDrawables does not set bounds itself, so the arrow's bounds are set to its
        // intrinsic size first, or it would not be drawn.
        if((i==2||i==3)){
            newStyle2RightInto.setText("进入");
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.right_back_small);
            rightDrawable.setBounds(0,0,rightDrawable.getIntrinsicWidth(),rightDrawable.getIntrinsicHeight());
            newStyle2RightInto.setCompoundDrawables(null,null,rightDrawable, null);
        }else {
            newStyle2RightInto.setText("进入");
            newStyle2RightInto.setCompoundDrawables(null, null, null, null);
        }

        // Mode 3 puts at most the first five articles into a horizontal grid adapter.
        if(i==3){
            newStyle3RecyclerView.setVisibility(View.VISIBLE);
            List<RecSubColumn.RecArticlesBean> gridRv = new ArrayList<RecSubColumn.RecArticlesBean>();
            int gridSize = articles.size()>5?5:articles.size();
            for(int index = 0 ; index < gridSize;index++){
                gridRv.add(articles.get(index));
            }
            RecArticleGridAdapter adapter = new RecArticleGridAdapter(context,extras.get("recName"),Integer.valueOf(extras.get("columnID")),gridRv);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newStyle3RecyclerView.setLayoutManager(layoutManager);
            newStyle3RecyclerView.setAdapter(adapter);

            // With more than five articles, the first five are removed from the held list and the
            // rest fill the strip below. For example, eight articles give five grid cells and a
            // three-item strip. With five or fewer, the strip is hidden and the grid gets the
            // rounded white bottom.
            if((articles.size())>5){
                newStyle2RecyclerView.setVisibility(View.VISIBLE);
                //去除前五个
                for(int index = 0 ; index < 5;index++){
                    articles.remove(0);
                }

                RecArticleAdapter adapter1 = new RecArticleAdapter(i,extras.get("recName"),Integer.valueOf(extras.get("columnID")),context, articles);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                newStyle2RecyclerView.setLayoutManager(linearLayoutManager);
                newStyle2RecyclerView.setAdapter(adapter1);
                newStyle3RecyclerView.setBackgroundColor(Color.WHITE);
            }else {
                newStyle2RecyclerView.setVisibility(View.GONE);
                // The cast needs white_bottom_radius_bg to be a shape drawable. The mutated copy
                // is then filled with white.
                GradientDrawable newStyle3RecyclerViewDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate();
                newStyle3RecyclerViewDrawable.setColor(Color.WHITE);
                newStyle3RecyclerView.setBackground(newStyle3RecyclerViewDrawable);
            }
        }else {
            // Modes 2 and 4 hide the grid and put every article into the strip adapter with mode
            // i.
            newStyle3RecyclerView.setVisibility(View.GONE);
            newStyle2RecyclerView.setVisibility(View.VISIBLE);
            newStyle3RecyclerView.setBackgroundColor(Color.WHITE);

            RecArticleAdapter adapter1 = new RecArticleAdapter(i,extras.get("recName"),Integer.valueOf(extras.get("columnID")),context, articles);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newStyle2RecyclerView.setLayoutManager(linearLayoutManager);
            newStyle2RecyclerView.setAdapter(adapter1);
        }
    }


    /**网络资源*/
    public void bindVideoItem(RecSubColumn.RecArticlesBean item, ImageView ivPlay,
                              TextView textView, TextView desTextView, TextView timeNumTextView, ImageView imageView) {
        int readNum = 0;
        String time = "";
        // Video without audio shows the play icon. Any article with audio shows the audio icon.
        // All others hide the icon with INVISIBLE, so the card keeps its space.
        if ((2 == item.getArticleType() && StringUtils.isEmpty(item.音频文件))) {
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            ivPlay.setVisibility(View.VISIBLE);
        } else if(!StringUtils.isEmpty(item.音频文件)){
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.INVISIBLE);
        }
        String title = item.getTitle();
        textView.setText(StringUtils.formatTitle(title, context));
        if(dskb.cn.dskbandroidphone.common.ReadStatusHelper.isNewsRead(context,item.getFileID())){
            textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));

        }

        time = item.getPublishTime();
        readNum = item.getCountClick();
        Logger.debug("zzz","点击数："+readNum);
        desTextView.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);
        desTextView.setText(DateUtils.getRelativeTimeLabel(time));
        timeNumTextView.setVisibility(showReadCount == false ? View.GONE : View.VISIBLE);
        if(item.getArticleType() == 6) {
            timeNumTextView.setText(readNum + "人参与");
        }else {
            timeNumTextView.setText(readNum+"阅读");
        }

        // 图片更新
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            String oldImgUrl = item.getPic1();
            String newImgUrl = "";
            if (oldImgUrl != null && (oldImgUrl.endsWith(".gif") || oldImgUrl.endsWith(".GIF"))) {
                newImgUrl = oldImgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            } else {
                newImgUrl = oldImgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            }
            Glide.with(context).load(newImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_big_169).into(imageView);
            if (themeData.themeGray == 1) {
                GrayFilter.apply(imageView);
            }

        }
    }

    /**网格布局*/
    public void bindPlainItem(RecSubColumn.RecArticlesBean item, ImageView ivPlay, ImageView imageView,
                              TextView textView, TextView plainTextView, TextView timeNumTextView, TextView timeNumTextView1, LinearLayout plainTextLayout) {
        int readNum = 0;
        String time = "";
        // titleType "3" is text only, so it never shows the play or audio icon, whatever the
        // article type.
        if (!"3".equalsIgnoreCase(titleType)
                && (2 == item.getArticleType() && StringUtils.isEmpty(item.音频文件))) {
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            ivPlay.setVisibility(View.VISIBLE);
        } else if(!"3".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(item.音频文件)){
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.INVISIBLE);
        }
        String title = item.getTitle();
        // 图片下方标题
        textView.setText(title);
        // 纯文本标题
        plainTextView.setText(title);

        time = item.getPublishTime();
        readNum = item.getCountClick();

        // Read count and publish time follow the constructor flags. Live articles get the
        // participant suffix on the count.
        timeNumTextView.setVisibility(showReadCount == false ? View.GONE : View.VISIBLE);
        if(item.getArticleType() == 6) {
            timeNumTextView.setText(readNum + "人参与");
        }else {
            timeNumTextView.setText(readNum+"阅读");
        }
        timeNumTextView1.setVisibility(showPublishTime == false ? View.GONE : View.VISIBLE);
        timeNumTextView1.setText(DateUtils.getRelativeTimeLabel(time));
        // 图片更新
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            String oldImgUrl = item.getPic1();
            String newImgUrl = "";
            if (oldImgUrl != null && (oldImgUrl.endsWith(".gif") || oldImgUrl.endsWith(".GIF"))) {
                newImgUrl = oldImgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            } else {
                newImgUrl = oldImgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            }
            Glide.with(context).load(newImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_big_169).into(imageView);
            if (themeData.themeGray == 1) {
                GrayFilter.apply(imageView);
            }
        }
        // "2" shows the image with a caption, "3" shows only the plain-text block, and "4" shows
        // only the image.
        if(titleType.equalsIgnoreCase("2")){
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            plainTextLayout.setVisibility(View.GONE);
        }else if(titleType.equalsIgnoreCase("3")){
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            plainTextLayout.setVisibility(View.VISIBLE);
        }else if(titleType.equalsIgnoreCase("4")){
            textView.setVisibility(View.GONE);
            plainTextLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onUpScrolling(int scrollY) {
        if(horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)){
            int y2 = 10;
            if(lastScrollX != 0){
                if((Math.abs(scrollY)-lastScrollX)<0){
                    y2 = Math.abs(scrollY);
                }else{
                    y2 = Math.abs(scrollY)-lastScrollX;
                }
            }else {
                y2 =  0;
            }

            Logger.info("types_25","上滑："+scrollY+"  lifeLastScrollX ："+lastScrollX+"  y2:"+y2);
            horizontalScrollView.scrollBy(y2,0);
            lastScrollX = Math.abs(scrollY);
        }
    }

    @Override
    public void onTopReached() {
        if(horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)){
            lastScrollX = 0;
            horizontalScrollView.smoothScrollTo(0,0);
        }
    }

    @Override
    public void onBottomReached() {
        if(horizontalScrollView != null){
            "4".equalsIgnoreCase(subShowStyle);
        }
    }

    @Override
    public void onDownScrolling(int scrollY) {
        if(horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)){
            int y2 = 1;
            if(lastScrollX != 0){
                if((Math.abs(scrollY)>10)){
                    y2 = lastScrollX-Math.abs(scrollY);
                    if(y2<0){
                        y2 = -lastScrollX;
                    }
                    if(y2>0){
                        y2 = -y2;
                    }
                }else {
                    y2 = 1;
                }
            }else {
                y2 =  1;
            }
            Logger.info("types_25",title+" "+"下滑："+scrollY+"  lifeLastScrollX ："+lastScrollX+"  y2:"+y2);
            horizontalScrollView.scrollBy(y2,0);
            lastScrollX = Math.abs(scrollY);
        }
    }
    /**获取本地登录成功后的用户信息
     * @return
     */
    public Account getAccountInfo() {
        Account account = null;
        String objectCache = "";
        objectCache = cacheManager
                .getAsString("login");
        if (objectCache != null && !objectCache.trim().equals("")) {
            account = Account.objectFromData(objectCache);
        }
        return account;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.story_type1_click:
                onItemClick(0, null);
                break;
            case R.id.story_type2_click:
                onItemClick(1, null);
                break;
            case R.id.story_type3_click:
                onItemClick(2, null);
                break;
            case R.id.story_type4_click:
                if (articles != null && articles.size() > 3) {
                    onItemClick(3, null);
                }
                break;
            case R.id.news_style2_right_into://进入
            // Posts a sticky IntStringEvent with the numeric column id and its name, so a
            // subscriber that registers later still gets the latest one. An empty cid posts
            // nothing, and a non-numeric cid makes Integer.valueOf throw.
            case R.id.news_sub_item_more_tv_new: {//更多
                if(!StringUtils.isEmpty(subShowMoreCid)){
                    EventBus.getDefault().postSticky(new IntStringEvent(Integer.valueOf(subShowMoreCid),subShowMoreCidName));
                }
                break;
            }

        }
    }

}
