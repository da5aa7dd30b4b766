/*
 * Binds a topic's discussion list into RecyclerView rows. Each bind fills the author, date and
 * collapsible text, then picks one media layout: a single picture sized from its loaded bitmap, a
 * three-column grid of at most three pictures, a video cover with a play button, or nothing.
 * Praise state comes from PraiseCacheStore keyed by discussion id. A tap on the praise area goes
 * to PraiseClickListener, which calls buildPraiseParams and getPraiseUrl and reads this adapter's
 * theme, context, cache and listener. A row tap releases any embedded player and opens the
 * discussion detail screen with data from topicInfo.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.AspectRatio;
import dskb.cn.dskbandroidphone.common.PraiseListener;
import uk.co.senab.photoview.PhotoView;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.provider.PraiseCacheStore;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailMainInfoResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicImageBean;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussImageShowActivity;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.DividerItemDecoration;
import dskb.cn.dskbandroidphone.widget.MoreTextView;
import dskb.cn.dskbandroidphone.widget.MyRecycelView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {

    /**
     * This must be an Activity, because both constructors cast it to one to read the display. It
     * also inflates rows, loads resources and starts every activity launched from a row.
     */
    Context context;
    /**
     * Resolved once in the constructor from theme.themeGray. Bind code, PraiseClickListener and
     * DianzanAnimationListener read it, so a later theme change needs a new adapter.
     */
    int themeColor;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData.
     * themeGray, themeColor and placeholderImg are read from it.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private TopicDetailMainInfoResponse topicInfo;
    /**
     * Held by reference, not copied. getItemCount, onBindViewHolder and row taps read it directly,
     * so the owner's edits appear after the usual notify calls.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * Receives the non-blank body of a successful praise request through PraiseRequestCallback.
     */
    PraiseListener listener;
    private int displayWidth;
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholderBig11;
    private Drawable placeholder32;
    /**
     * Praise cache keyed by discussion id. A stored count above 0 makes a row bind as already
     * praised, and PraiseClickListener writes to it after each accepted tap.
     */
    PraiseCacheStore praiseStore;
    private Activity activity;
    /**
     * 视频播放采用阿里云播放器
     */
    private AliyunVodPlayerView playerView;
    /**
     * The row whose player_layout hosts playerView. setPlayerView adds the view to it, and
     * releasePlayer restores its layouts and clears it.
     */
    private ViewHolder playerHolder;
    private String columnName;
    /**
     * Selects what a row tap sends to the detail screen. When true it sends the whole entity as a
     * Serializable under topicEntity; otherwise it sends only an isFromTopicDetail flag. The
     * six-argument constructor leaves it false.
     */
    boolean passTopicEntity=false;

    /**
     * Stores the inputs, creates the praise cache, and resolves the placeholders and the theme
     * color. The context cast below requires an Activity.
     */
    public TopicColumnDetailRvAdapter(Activity activity,Context context, PraiseListener listener,TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList,String columnName) {
        this.activity=activity;
        this.context=context;
        this.listener=listener;
        this.topicInfo=topicInfo;
        this.columnName=columnName;
        this.discussList=discussList;
        praiseStore = new PraiseCacheStore(context);
        //动态计算item宽度
        WindowManager wm = ((Activity)context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x - DensityUtils.dp2px(context, 42);
        Logger.d("displayWithPx", "displayWithPx:" + displayWidth);
        // Each placeholder uses the downloaded bitmap in AppPaths.imageDir only when the theme
        // names a placeholder image and that file exists. Otherwise it falls back to the bundled
        // drawable.
        placeholder54 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md54.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md54.png"))) : context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        placeholder21 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md21.png"))) : context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        placeholderBig11 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md11.png"))) : context.getResources().getDrawable(R.drawable.holder_big_11);
        placeholder32 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md32.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md32.png"))) : context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        // themeGray 1 gives the grey color, and 0 parses theme.themeColor as a color string.
        // Color.parseColor throws IllegalArgumentException if it cannot parse it. Any other value
        // gives R.color.theme_color.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }


    /**
     * Same setup as the six-argument constructor plus passTopicEntity. The two bodies repeat each
     * other, so a change to one belongs in both.
     */
    public TopicColumnDetailRvAdapter(Activity activity, Context context, PraiseListener listener, TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnName, boolean passTopicEntity) {
        this.passTopicEntity=passTopicEntity;
        this.activity=activity;
        this.context=context;
        this.listener=listener;
        this.topicInfo=topicInfo;
        this.columnName=columnName;
        this.discussList=discussList;
        praiseStore = new PraiseCacheStore(context);
        //动态计算item宽度
        WindowManager wm = ((Activity)context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x - DensityUtils.dp2px(context, 42);
        Logger.d("displayWithPx", "displayWithPx:" + displayWidth);
        placeholder54 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md54.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md54.png"))) : context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        placeholder21 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md21.png"))) : context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        placeholderBig11 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md11.png"))) : context.getResources().getDrawable(R.drawable.holder_big_11);
        placeholder32 = (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md32.png").exists()) ? new BitmapDrawable((DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md32.png"))) : context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * 适配模式不一样的图 宽高不一样
     */
    private TopicImageBean computeImageSize(Context conect, float height, float width) {
        //图片以外占用的宽度
        float less = DensityUtils.dp2px(conect, 154);
        float screenWidthPx = ScreenUtils.getScreenWidth(conect);
        float screenHeightPx = ScreenUtils.getScreenHeight(conect);
        //图片宽度
        float imageWidth = 0;
        //图片高度
        float imageHeight = 0;
        // The square box side is 0.72 of the screen width less the fixed margins. With a 1080 px
        // screen at 3x density, less is 462 px and the side is 0.72 × (1080 − 462 − 12) = 436.32
        // px.
        imageHeight = (float) (0.72 * (screenWidthPx - less - 12));
        imageWidth = imageHeight;
        TopicImageBean imageInfo = new TopicImageBean();
        //比例
        float scaleValue = width / height;
        // The ratio is width / height, which is why the caller passes height first. An 800×400
        // image (ratio 2) gets 436.32 × 218.16, and a 300×900 image (0.33) gets 145.44 × 436.32. A
        // 2000×400 image (ratio 5) gets 618 wide and (int)606 / 3 = 202 high. Only negative
        // dimensions reach the first branch. A height of 0 gives an infinite ratio and takes the
        // last branch. A width and height of 0 give NaN, which matches no branch, so neither size
        // is set.
        if (scaleValue < 0) {
            imageInfo.setImageWidth(imageHeight / 3);
            imageInfo.setImageHeight(imageHeight);
        } else if (0 <= scaleValue && scaleValue <= 1) {
            imageInfo.setImageWidth(imageWidth * scaleValue);
            imageInfo.setImageHeight(imageHeight);
        } else if (1 <= scaleValue && scaleValue <= 3) {
            imageInfo.setImageWidth(imageWidth);
            imageInfo.setImageHeight(imageHeight / scaleValue);
        } else if (3 < scaleValue) {
            imageInfo.setImageWidth(screenWidthPx - less);
            imageInfo.setImageHeight((int) (screenWidthPx - less - 12) / 3);
        }
        return imageInfo;
    }

    /**
     * Builds the praise request parameters: sid from R.string.post_sid, the discussion id, and a
     * sign. The sign is made by CryptoUtil.sign over the sid followed directly by the id, so sid S
     * and id 57 sign the text S57. Any exception returns null, which PraiseClickListener passes on
     * to the request unchanged.
     */
    final HashMap buildPraiseParams(String discussionID) {
        try {
            HashMap params = new HashMap();
            String appSecret_topic_commit = "YOUR_APP_SECRET";
            String discussionId=ReaderApplication.getInstace()
                    .getResources().getString(R.string.post_sid)+discussionID;
            String sign = CryptoUtil.sign(appSecret_topic_commit,discussionId);
            params.put("sid",context.
                    getResources().getString(R.string.post_sid));
            params.put("discussID",discussionID);
            params.put("sign",sign);
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    final String getPraiseUrl()
    {
        // Appends /api/ to the base URL, removes every "api/" in the whole string, then adds
        // topicApi/discussPraise. For a base B that contains no "api/", the result is
        // B/topicApi/discussPraise. The suffix is added after the removal, so its own "Api/" is
        // untouched.
        String url=(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/discussPraise";
        return url;
    }

    /**
     * Opens the image viewer over every picture URL of the attachment, not only the first three,
     * starting at position. The extra keys, spelled as they are, must match what
     * TopicDiscussImageShowActivity reads.
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrls.getPics()) {
            list.add(pic.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", list);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * All rows share one layout. attachToRoot is false so the RecyclerView attaches the view
     * itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载单个item布局
        ViewHolder holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item,parent,false));
        return holder;
    }

    /**
     * Every view whose visibility or color depends on the entity is set again on each bind.
     * Holders are recycled and would otherwise keep the previous row's state.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //创建对应布局对象
        final TopicDetailDiscussListResponse.ListEntity entity=discussList.get(position);
        if (entity != null) {
            // A fresh array is made on each bind, so no expand or collapse state from an earlier
            // row reaches setContent.
            final SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            // Recorded so the asynchronous image callbacks below can tell whether the holder has
            // since been rebound to another entity.
            holder.boundEntity = entity;
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);

            holder.tvTopicDicussName.setText(entity.getNickName());
            if(theme.themeGray==1){
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                holder.expandable_text_more.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            }else{
                holder.tvTopicDicussName.setTextColor(themeColor);
                holder.expandable_text_more.setTextColor(themeColor);
            }
            int picCount = 0;
            // picCount stays 0 unless the attachment's picture list is non-null and non-empty.
            if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                picCount = entity.getAttUrls().getPics().size();
            }
            // The last argument is 1 when there are more than three pictures and 0 otherwise.
            holder.tvTopicDiscussContent.setContent(entity.getContent(), collapsedStatus, position, picCount > 3 ? 1:0);
            //设置展开之前收起状态显示几行
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 0 ? 2 : 4);
            holder.tvTopicDiscussContent.setOnTextMoreVister(new MoreTextView.OnTextMoreListener() {
                @Override
                public void onTextMore(int status) {
                    int picCount = 0;
                    // Status -1 shows the more-label only when there are more than three pictures.
                    // Status 1 always shows it, and any other status leaves it unchanged.
                    if (status == -1) {
                        if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                            picCount = entity.getAttUrls().getPics().size();
                        }
                        holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
                    } else if (status == 1) {
                       holder.tvTopicContentMore.setVisibility(View.VISIBLE);
                    }
                }
            });
            Logger.d("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:"+picCount);
            //图片多于三张 出现展开全文
            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
            holder.tvTopicContentMore.setTextColor(themeColor);

            if (!StringUtils.isBlank(entity.getFaceUrl())) {
                // Appends a resize query that fills 160×160. Non-GIF URLs also ask for webp, while
                // .gif and .GIF URLs leave out the format step. The disk cache keeps the
                // transformed resource.
                Glide.with(context).load(entity.getFaceUrl() + ((entity.getFaceUrl() != null && (entity.getFaceUrl().endsWith(".gif") || entity.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(R.drawable.sub_normal_icon11).into(holder.imgTopicDiscussFace);
                if (theme.themeGray == 1) {
                    GrayFilter.setGray(holder.imgTopicDiscussFace);
                }
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            if (!StringUtils.isBlank(entity.getCreateTime())) {
                // DateUtils turns the create time into a relative label.
                holder.tvTopicDiscussDate.setText(DateUtils.getRelativeTimeLabel(entity.getCreateTime()));
            }
            // Pictures take priority, so a discussion with both pictures and videos shows only the
            // pictures.
            if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                holder.llVideoplayer.setVisibility(View.GONE);
                final int pictureCount = entity.getAttUrls().getPics().size();
                //图片集合
                List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> pictureList;
                //3列时默认只展示3张图
                pictureList = entity.getAttUrls().getPics();
                final ArrayList<String> list = new ArrayList<>();
                // The grid list is capped at three URLs. Five pictures give the first three here,
                // while picCount stays 5 and the more-label still shows.
                for (int i = 0, pictureCount2 = pictureList.size(); i < ( pictureCount2> 3 ?3 : pictureCount2); i++) {
                    list.add(pictureList.get(i).getUrl());
                }

                // A single picture is loaded twice. The first load goes into a target that only
                // measures it and sizes the view through computeImageSize; the second load goes
                // into the view itself.
                if (pictureCount == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);

                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);

                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.GONE);
                    // Both loads ask for a fit-resize to width 720, with webp added for non-GIF
                    // URLs, and both use centerCrop and dontAnimate.
                    Glide.with(context).load(entity.getAttUrls().getPics().get(0).getUrl() + ((entity.getAttUrls().getPics().get(0).getUrl() != null && (entity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // The holder may have been rebound while the image loaded. In
                                    // that case resizing it for another row's entity is skipped.
                                    if (holder.boundEntity != entity) {
                                        return;
                                    }
                                    int resourceWidth = resource.getIntrinsicWidth();
                                    // Only BitmapDrawable and NinePatchDrawable produce a bitmap
                                    // here. Any other drawable type yields null, and then the
                                    // drawable's intrinsic size is used.
                                    Bitmap bitmap = drawableToBitmap(resource);
                                    // drawableToBitmap returns null for drawable types other than
                                    // BitmapDrawable and NinePatchDrawable. The intrinsic size
                                    // then stands in.
                                    int imageHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
                                    int imageWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();

                                    // computeImageSize takes the height before the width.
                                    TopicImageBean imageInfo = computeImageSize(context, imageHeight, imageWidth);
                                    ViewGroup.LayoutParams params = holder.imgTopicDiscussOnePic.getLayoutParams();
                                    params.width = (int) imageInfo.getImageWidth();
                                    params.height = (int) imageInfo.getImageHeight();
                                    holder.imgTopicDiscussOnePic.setLayoutParams(params);
                                    Glide.with(context).load(entity.getAttUrls().getPics().get(0).getUrl() + ((entity.getAttUrls().getPics().get(0).getUrl() != null && (entity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")).centerCrop().dontAnimate().into(holder.imgTopicDiscussOnePic);
                                }
                            }
                    );

                    if(theme.themeGray ==1){
                        GrayFilter.setGray(holder.imgTopicDiscussOnePic);
                    }


                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Always opens at index 0, the only picture in this layout.
                            openImageViewer(entity.getAttUrls(), 0);
                        }
                    });
                } else {
                    // Two or more pictures use the three-column grid, and the dedicated two- and
                    // three-picture layouts stay hidden.
                    holder.llTopicDiscussImages.setVisibility(View.GONE);

                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);

                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);

                    // A new inner adapter is made on each bind, over the capped list.
                    final DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context, list);
                    holder.rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(context, 3));

                    // getAdapter is null only before this RecyclerView's first setAdapter. So the
                    // divider is added once per holder and does not pile up across rebinds.
                    if (holder.rvTopicDiscussImage.getAdapter() == null) {
                        holder.rvTopicDiscussImage.addItemDecoration(new DividerItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }
                    holder.rvTopicDiscussImage.setAdapter(adapter);
                    adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", list);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (entity.getAttUrls() != null && entity.getAttUrls().getVideos() != null && entity.getAttUrls().getVideos().size() > 0) {
                // Video row: the frame takes the ratio AspectRatio returns for code 5, and the
                // small player layout is shown.
                holder.llVideoplayer.setVisibility(View.VISIBLE);
                holder.rflNewsItemBigImage.setRatioCusCode(AspectRatio.getInstance().getRatio(5));
                holder.small_player_layout.setVisibility(View.VISIBLE);

                if (entity.getAttUrls().getVideoPics()!= null && entity.getAttUrls().getVideoPics().size() > 0) {
                    int screenPx = ScreenUtils.getScreenWidth(context);
                    final int screenW = screenPx;
                    final int screenLess = DensityUtils.dp2px(context, 10f);
                    // itemWidth is half of the screen width less 10 dp. On a 1080 px screen at 3x
                    // density that is (1080 − 30) / 2 = 525.
                    final int itemWidth = (screenW - screenLess)/2;
                    // Cover loads go through the application instance rather than context, so
                    // Glide ties them to the application's lifecycle.
                    Glide.with(ReaderApplication.getInstace()).load(entity.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().skipMemoryCache(false).dontAnimate().into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Same rebind check as the single-picture target.
                                    if (holder.boundEntity != entity) {
                                        return;
                                    }
                                    Bitmap bitmap = drawableToBitmap(resource);
                                    int imageHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
                                    int imageWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                                    // A cover taller than wide gets width itemWidth / 16 × 9, with
                                    // the integer division done first (525 / 16 = 32, × 9 = 288),
                                    // and height itemWidth. Any other cover, square included, is
                                    // screenW − screenLess wide (1050) and itemWidth high (525).
                                    if (imageHeight > imageWidth) {
                                        //计算视屏播放区域长度宽度
                                        //竖屏
                                        ViewGroup.LayoutParams params = holder.img_news_item_big_riv_image.getLayoutParams();
                                        params.width = itemWidth / 16 * 9;
                                        params.height = itemWidth;
                                        holder.img_news_item_big_riv_image.setLayoutParams(params);
                                        Glide.with(ReaderApplication.getInstace()).load(entity.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().skipMemoryCache(false).dontAnimate().into(holder.img_news_item_big_riv_image);
                                    } else {
                                        //横屏
                                        ViewGroup.LayoutParams params = holder.img_news_item_big_riv_image.getLayoutParams();
                                        params.width = screenW - screenLess;
                                        params.height = itemWidth;
                                        holder.img_news_item_big_riv_image.setLayoutParams(params);
                                        Glide.with(ReaderApplication.getInstace()).load(entity.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().skipMemoryCache(false).dontAnimate().into(holder.img_news_item_big_riv_image);
                                    }
                                }
                            }
                    );
                }
                if(theme.themeGray ==1){
                    GrayFilter.setGray(holder.img_news_item_big_riv_image);
                }

                // Play opens VideoBraviZoViewActivity with the video URL under the key url; no
                // player is embedded in the row here.
                holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开启返回首页计时
                        if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                            // When the resource flag is on, starting playback clears
                            // ReturnHomeTimer.finished, then restarts the app's one timer from
                            // the configured value with a 1000 ms step.
                            int second = context.getResources().getInteger(R.integer.MonitorReturnHomePageTime);
                            ReturnHomeTimer.finished = false;
                            ReturnHomeTimer returnHomeTimer = ReturnHomeTimer.getInstance(second, 1000);
                            returnHomeTimer.start();
                        }
                        // Only the first video plays, even when the attachment holds several.
                        String playUrl = entity.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", playUrl);
                        context.startActivity(intent);
                    }
                });

                // Hides every picture layout and shows the video area, because a recycled holder
                // may last have shown pictures.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
                holder.llVideoplayer.setVisibility(View.VISIBLE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);
            }else{
                // With no pictures and no videos, all media areas are hidden.
                holder.llVideoplayer.setVisibility(View.GONE);
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);
            }
            // A cached praise count above 0 swaps the plain icon for the cancel icon, made from
            // the pressed drawable tinted with themeColor. PraiseClickListener reads that icon's
            // visibility to refuse a second praise.
            if (praiseStore.getPraise(entity.getDiscussID()) > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.tvTopicDiscussGreatCount.setTextColor(themeColor);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press);
                Bitmap zoomImg = DrawableUtils.drawableToBitmap(drawable);
                Bitmap great_press = DrawableUtils.tintBitmap(zoomImg, themeColor);
                BitmapDrawable huaxian = new BitmapDrawable(great_press);
                holder.imgTopicDiscussCancelImage.setImageDrawable(huaxian);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // A count of 0 or less hides the number. Otherwise the entity's own count shows, which
            // PraiseClickListener raises by one on a tap.
            if (entity.getPraiseCount() <= 0) {
                holder.tvTopicDiscussGreatCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussGreatCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussGreatCount.setText(String.valueOf(entity.getPraiseCount()));
            }
            // Discussions with comments get the pressed comment icon, tinted grey under the grey
            // theme and with themeColor otherwise. The untinted pressed icon set first is replaced
            // in both branches.
            if (entity.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                if(theme.themeGray==1){
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press);
                    Bitmap zoomImg = DrawableUtils.drawableToBitmap(drawable);
                    Bitmap great_press = DrawableUtils.tintBitmap(zoomImg, context.getResources().getColor(R.color.one_key_grey));
                    BitmapDrawable huaxian = new BitmapDrawable(great_press);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(huaxian);
                }else{
                    holder.tvTopicDiscussCommentCount.setTextColor(themeColor);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press);
                    Bitmap zoomImg = DrawableUtils.drawableToBitmap(drawable);
                    Bitmap great_press = DrawableUtils.tintBitmap(zoomImg, themeColor);
                    BitmapDrawable huaxian = new BitmapDrawable(great_press);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(huaxian);
                }

            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            // As with praise, a comment count of 0 or less hides the number.
            if (entity.getCommentCount() <= 0) {
                holder.tvTopicDiscussCommentCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussCommentCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussCommentCount.setText(String.valueOf(entity.getCommentCount()));
            }
            // Hidden on every bind so a recycled holder does not show the animated label; the
            // praise animation shows it only while it runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            // A new listener is made on each bind and carries this holder and entity, so a tap
            // always praises the entity now shown.
            holder.llTopicDiscussGreat.setOnClickListener(new PraiseClickListener(this, holder, entity));
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so discussList must be non-null.
        return discussList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so a row's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    //对外提供调用
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        // Row taps read the title and topic id from topicInfo, so it must be non-null by the time
        // a row is tapped.
        this.topicInfo = topicInfo;
    }

    /**
     * 释放video
     *
     */
    public void releasePlayer() {
        // Restores the row's small-player and top layouts, hides the player layout and progress
        // bar, and releases playerView. On API levels above 25 the player's inner view is hidden
        // before release. Both fields end up null, so a second call does nothing.
        if (playerHolder != null ) {
            //更换视图布局
            playerHolder.small_player_layout.setVisibility(View.VISIBLE);
            playerHolder.player_layout.setVisibility(View.GONE);
            playerHolder.bottom_progress_bar2.setVisibility(View.GONE);
            playerHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (playerView.getPlayerView() != null) {
                        playerView.getPlayerView().setVisibility(View.GONE);
                    }
                }
                playerView.release();
                playerView = null;
            }
            playerHolder = null;
        }
    }

    public void setPlayerView(AliyunVodPlayerView playerView) {
        // A null view is ignored. playerHolder must already be set, because the view replaces
        // every child of its player_layout.
        if (playerView != null) {
            this.playerView = playerView;
            playerHolder.player_layout.removeAllViews();
            playerHolder.player_layout.addView(this.playerView);
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * A BitmapDrawable returns its own bitmap. A NinePatchDrawable is drawn at its intrinsic size
     * into a new bitmap: ARGB_8888 unless the drawable is opaque, then RGB_565. Any other type
     * returns null. A failure, such as a nine-patch with no intrinsic size making createBitmap
     * throw, prints the trace and returns null.
     */
    Bitmap drawableToBitmap(Drawable drawable) {
        try {
            Bitmap bitmap;

            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

                return bitmapDrawable.getBitmap();

            } else if (drawable instanceof NinePatchDrawable) {

                bitmap = Bitmap.createBitmap(

                        drawable.getIntrinsicWidth(),

                        drawable.getIntrinsicHeight(),

                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

                                : Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(bitmap);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),

                        drawable.getIntrinsicHeight());

                drawable.draw(canvas);

                return bitmap;

            } else {

                return null;

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife, plus the entity last bound to it. A tap
     * anywhere on the row opens the discussion detail.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //图片
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @BindView(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;
        @BindView(R.id.expandable_text_more)
        TypefaceTextViewInCircle expandable_text_more;
        /**
         * Set on every bind and compared by the image callbacks; it stays null until the first
         * bind.
         */
        TopicDetailDiscussListResponse.ListEntity boundEntity;
        public ViewHolder(View itemView) {
            super(itemView);
            //将适配器中定义的变量与布局资源id绑定
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int i = getAdapterPosition();
            // Row 0 is the list's pull-to-refresh header, so row i shows discussion i - 1; a click
            // with no adapter position (-1) is ignored as well.
            if(i>0&&i<=discussList.size()) {/******* 触发列表item的点击事件****/
                // The embedded player is released before the list is left.
                releasePlayer();//跳转详情时销毁playview
                final TopicDetailDiscussListResponse.ListEntity entity=discussList.get(i - 1);
                //跳转到话题隔间评论详情
                Intent topicDiscussIntent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                Bundle topicDiscussBundle = new Bundle();
                // The topic title fills both topicTitle and newsTitle. The topic id is sent as a
                // string, while discussID goes as an int.
                topicDiscussBundle.putString("topicTitle", topicInfo.getTitle());
                topicDiscussBundle.putString("topicID", topicInfo.getTopicID()+"");
                topicDiscussBundle.putInt("discussID", entity.getDiscussID());
                topicDiscussBundle.putString("newsTitle", topicInfo.getTitle());
                topicDiscussBundle.putString("columnFullName", columnName);
                if(passTopicEntity)topicDiscussBundle.putSerializable("topicEntity",entity);
                else topicDiscussBundle.putBoolean("isFromTopicDetail", true);
                topicDiscussIntent.putExtras(topicDiscussBundle);
                context.startActivity(topicDiscussIntent);
            }
        }
    }
}
