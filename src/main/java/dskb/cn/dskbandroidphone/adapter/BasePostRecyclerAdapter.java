/*
 * Feeds a RecyclerView of news posts from a mixed list. Each element is either a PostEntity, whose
 * layout type picks one of five row layouts, or an ArrayList of PostEntity that stands for the
 * headline slider. RecyclerView asks getItemViewType before onCreateViewHolder. For a headline
 * list, getItemViewType stores the list in mHeadlines, which HeaderViewHolder then reads to build
 * its slides. onBindViewHolder fills images and text, asking for image widths sized from the
 * screen width or density. Taps on both holder kinds go to routeToDetailActivity, which opens a
 * web page, a post, a category list or the default post detail.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.NewsPostDetailActivity;
import dskb.cn.dskbandroidphone.layout.NewsPostListActivity;
import dskb.cn.dskbandroidphone.layout.ShareableWebViewActivity;
import dskb.cn.dskbandroidphone.model.PostImage;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BasePostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes match the values PostEntity.getLayoutType returns, so a post's layout type maps
     * straight onto a row layout.
     */
    private final static int VIEW_TYPE_NORMAL_POST = 0;
    private final static int VIEW_TYPE_PINNED_POST = 1;
    private final static int VIEW_TYPE_HEADLINE_POST = 2;
    private final static int VIEW_TYPE_MULTI_THUMBNAIL_POST = 3;
    private final static int VIEW_TYPE_BIG_THUMBNAIL_POST = 4;
    private final static int VIEW_TYPE_ORANGE_VIDEO_POST = 5;

    protected int mPage = 1;
    /**
     * Headline posts for the slider. They are set only as a side effect of getItemViewType meeting
     * a headline list, and stay null until then.
     */
    protected List<PostEntity> mHeadlines;
    /**
     * Shared with subclasses: elements are PostEntity rows or ArrayList<PostEntity> headline
     * groups, and NewsRecyclerAdapter appends to it.
     */
    protected List<Object> mDataSet;
    protected Context mContext;
    protected Activity mActivity;
    protected float mDensity;   // 屏幕密度
    private boolean isCategoryNameVisible = true;
    private int mScreenWidth;   // 屏幕宽度

    /**
     * Density and screen width are read only when an activity is given. With a null activity both
     * stay 0, and every sized image URL then ends in /0.
     */
    public BasePostRecyclerAdapter(Activity activity, Context context, List<Object> mDataSet) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDataSet = mDataSet;
        if(mActivity != null){
            mDensity = mActivity.getResources().getDisplayMetrics().density;
            mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        }
    }

    // 是否显示category的title
    public void setCategoryNameVisible(boolean isCategoryNameVisible) {
        this.isCategoryNameVisible = isCategoryNameVisible;
    }

    /**
     * Inflates the row layout for viewType. Every layout but the headline one needs a non-null
     * mDataSet and is set GONE when the data set is empty. A type outside 0 to 5 matches no branch
     * and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View cellView;
        if (viewType == VIEW_TYPE_HEADLINE_POST) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_headeline, parent, false);
            // The header holder fills its slider in its constructor from mHeadlines, so the
            // headline list must already have been stored by getItemViewType.
            holder = new HeaderViewHolder(cellView);
        } else if (viewType == VIEW_TYPE_PINNED_POST && mDataSet != null) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_pinned, parent, false);
            if (mDataSet.isEmpty()) {
               cellView.setVisibility(View.GONE);
            }
            holder = new ItemViewHolder(cellView);
        } else if (viewType == VIEW_TYPE_NORMAL_POST && mDataSet != null) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_normal, parent, false);
            if (mDataSet.isEmpty()) {
                cellView.setVisibility(View.GONE);
            }
            holder = new ItemViewHolder(cellView);
        }else if (viewType == VIEW_TYPE_MULTI_THUMBNAIL_POST && mDataSet != null) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_multipictures, parent, false);
            if (mDataSet.isEmpty()) {
                cellView.setVisibility(View.GONE);
            }
            holder = new ItemViewHolder(cellView);
        }else if (viewType == VIEW_TYPE_BIG_THUMBNAIL_POST && mDataSet != null) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_bigpicture, parent, false);
            if (mDataSet.isEmpty()) {
                cellView.setVisibility(View.GONE);
            }
            holder = new ItemViewHolder(cellView);
        }else if (viewType == VIEW_TYPE_ORANGE_VIDEO_POST && mDataSet != null) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_orangevideo, parent, false);
            if (mDataSet.isEmpty()) {
                cellView.setVisibility(View.GONE);
            }
            holder = new ItemViewHolder(cellView);
        }

        return holder;
    }

    /**
     * Each image branch keeps the view's own layout params when an image exists. Otherwise it
     * swaps in a copy with zero width and zero right margin, so the image takes no room. Image
     * URLs get "/<width in pixels>" appended. On a 1080-pixel-wide screen the video and
     * multi-picture rows ask for /360, the pinned and big-picture rows for /1080, and a normal row
     * at density 3 asks for /240.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        android.widget.RelativeLayout.LayoutParams lpr,lpleft;
        LinearLayout.LayoutParams lprt, lprt1, lprt2, lprtleft;
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADLINE_POST:
                // 头条的初始化由 HeaderViewHolder 完成
                break;
            case VIEW_TYPE_PINNED_POST:
                ItemViewHolder itemGroupHolder = (ItemViewHolder)holder;
                // The cast needs news_image_t to sit in a RelativeLayout in this row layout; other
                // parents throw ClassCastException.
                lpr = (android.widget.RelativeLayout.LayoutParams)itemGroupHolder.news_image_t.getLayoutParams();
                // A separate copy, so zeroing its width and margin leaves lpr untouched.
                lpleft=new android.widget.RelativeLayout.LayoutParams(itemGroupHolder.news_image_t.getLayoutParams());
                lpleft.width=0;
                lpleft.rightMargin=0;
                // Pinned rows show only the featured image at full screen width; no title or time
                // is bound.
                PostImage featureImage = ((PostEntity) mDataSet.get(position)).getFeatured_image();
                if(featureImage!=null){
                    itemGroupHolder.news_image_t.setLayoutParams(lpr);
                    itemGroupHolder.news_image_t.setImageURI(Uri.parse(String.format("%s/%d", featureImage.getAbsoluteUrl(), mScreenWidth)));
                }else{
                    itemGroupHolder.news_image_t.setLayoutParams(lpleft);
                }
                break;
            case VIEW_TYPE_NORMAL_POST:
                ItemViewHolder itemHolder = (ItemViewHolder)holder;
                PostEntity post = (PostEntity) mDataSet.get(position);
                lpr = (android.widget.RelativeLayout.LayoutParams)itemHolder.news_image_t.getLayoutParams();
                lpleft=new android.widget.RelativeLayout.LayoutParams(itemHolder.news_image_t.getLayoutParams());
                lpleft.width=0;
                lpleft.rightMargin=0;
                if(post.getFeatured_image()!=null){
                    itemHolder.news_image_t.setLayoutParams(lpr);
                    // 80 dp in pixels, cut to an int: at density 2.0 the URL ends in /160.
                    itemHolder.news_image_t.setImageURI(Uri.parse(String.format("%s/%d", post.getFeatured_image().getAbsoluteUrl(), (int)(80*mDensity))));
                }else{
                    itemHolder.news_image_t.setLayoutParams(lpleft);
                }
                itemHolder.title.setText(post.getTitle());
                itemHolder.category_title.setText(post.getPrimaryCategoryName());
                // INVISIBLE, not GONE, so the category text still takes its space and the row
                // keeps its layout.
                itemHolder.category_title.setVisibility(isCategoryNameVisible ? View.VISIBLE : View.INVISIBLE);
                itemHolder.publishedAt.setText(post.getTimeAgo());
                break;
            case VIEW_TYPE_ORANGE_VIDEO_POST:
                itemHolder = (ItemViewHolder)holder;
                post = (PostEntity) mDataSet.get(position);
                lpr = (android.widget.RelativeLayout.LayoutParams)itemHolder.news_image_t.getLayoutParams();
                lpleft=new android.widget.RelativeLayout.LayoutParams(itemHolder.news_image_t.getLayoutParams());
                lpleft.width=0;
                lpleft.rightMargin=0;
                PostImage cover;
                // Video rows prefer the first cover image and fall back to the featured image when
                // covers are null or empty. If that is also null, the image collapses.
                if(post.getCover_images()==null || post.getCover_images().size()==0){
                    cover = post.getFeatured_image();
                }else{
                    cover = post.getCover_images().get(0);
                }
                if(cover!=null){
                    itemHolder.news_image_t.setLayoutParams(lpr);
                    itemHolder.news_image_t.setImageURI(Uri.parse(String.format(Locale.US, "%s/%d", cover.getAbsoluteUrl(), (mScreenWidth/3))));
                }else{
                    itemHolder.news_image_t.setLayoutParams(lpleft);
                }
                itemHolder.title.setText(post.getTitle());
                itemHolder.publishedAt.setText(post.getTimeAgo());
                break;
            case VIEW_TYPE_BIG_THUMBNAIL_POST:
                itemHolder = (ItemViewHolder)holder;
                post = (PostEntity) mDataSet.get(position);
                lpr = (android.widget.RelativeLayout.LayoutParams)itemHolder.news_image_t.getLayoutParams();
                lpleft=new android.widget.RelativeLayout.LayoutParams(itemHolder.news_image_t.getLayoutParams());
                lpleft.width=0;
                lpleft.rightMargin=0;
                // Needs a non-null, non-empty cover list; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                cover = post.getCover_images().get(0);
                if(cover!=null){
                    itemHolder.news_image_t.setLayoutParams(lpr);
                    itemHolder.news_image_t.setImageURI(Uri.parse(String.format("%s/%d", cover.getAbsoluteUrl(), (mScreenWidth))));
                }else{
                    itemHolder.news_image_t.setLayoutParams(lpleft);
                }
                itemHolder.title.setText(post.getTitle());
                itemHolder.category_title.setText(post.getPrimaryCategoryName());
                itemHolder.category_title.setVisibility(isCategoryNameVisible ? View.VISIBLE : View.INVISIBLE);
                itemHolder.publishedAt.setText(post.getTimeAgo());
                break;
            case VIEW_TYPE_MULTI_THUMBNAIL_POST:
                itemHolder = (ItemViewHolder)holder;
                // The multi-picture layout puts its three images in a LinearLayout, so
                // LinearLayout params are used. All three share one zero-width fallback built from
                // the first image's params.
                lprt = (LinearLayout.LayoutParams)itemHolder.news_image_t.getLayoutParams();
                lprt1=(LinearLayout.LayoutParams)itemHolder.news_image_t1.getLayoutParams();
                lprt2=(LinearLayout.LayoutParams)itemHolder.news_image_t2.getLayoutParams();
                lprtleft=new LinearLayout.LayoutParams(itemHolder.news_image_t.getLayoutParams());
                lprtleft.width=0;
                lprtleft.rightMargin=0;
                post = (PostEntity) mDataSet.get(position);
                // Needs at least three cover images, since indexes 0, 1 and 2 are read directly. A
                // null entry at any index collapses only that image.
                cover = post.getCover_images().get(0);
                if(cover!=null){
                    itemHolder.news_image_t.setLayoutParams(lprt);
                    itemHolder.news_image_t.setImageURI(Uri.parse(String.format(Locale.US, "%s/%d", cover.getAbsoluteUrl(), (mScreenWidth/3))));
                }else{
                    itemHolder.news_image_t.setLayoutParams(lprtleft);
                }
                if(post.getCover_images().get(1)!=null){
                    cover = post.getCover_images().get(1);
                    itemHolder.news_image_t1.setLayoutParams(lprt1);
                    itemHolder.news_image_t1.setImageURI(Uri.parse(String.format(Locale.US, "%s/%d", cover.getAbsoluteUrl(), (mScreenWidth/3))));
                }else{
                    itemHolder.news_image_t1.setLayoutParams(lprtleft);
                }
                if(post.getCover_images().get(2)!=null){
                    cover = post.getCover_images().get(2);
                    itemHolder.news_image_t2.setLayoutParams(lprt2);
                    itemHolder.news_image_t2.setImageURI(Uri.parse(String.format(Locale.US, "%s/%d", cover.getAbsoluteUrl(), (mScreenWidth/3))));
                }else{
                    itemHolder.news_image_t2.setLayoutParams(lprtleft);
                }
                itemHolder.title.setText(post.getTitle());
                itemHolder.category_title.setText(post.getPrimaryCategoryName());
                itemHolder.category_title.setVisibility(isCategoryNameVisible ? View.VISIBLE : View.INVISIBLE);
                itemHolder.publishedAt.setText(post.getTimeAgo());
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Assumes mDataSet is non-null, unlike onCreateViewHolder which checks it.
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // item type 0 是正常的 , 1 是置顶的,2是轮播图  | 3是多张图片的
        Object item = mDataSet.get(position);
        int viewType = 99;
        // Exact class checks: a subclass of PostEntity, or a List that is not java.util.ArrayList,
        // matches neither branch and gets 99.
        if (item.getClass() == PostEntity.class) {
            viewType = ((PostEntity) item).getLayoutType();
        } else if (item.getClass() == new ArrayList<PostEntity>().getClass()) { // 如果是列表则代表轮播图
            List<PostEntity> toppost = (List<PostEntity>) item;
            // Indexes the inner list with the row position. A headline list at row 0 therefore
            // uses its first post's type, and the list must hold more than position entries.
            viewType = toppost.get(position).getLayoutType();
            if (viewType == VIEW_TYPE_HEADLINE_POST) {
                mHeadlines = toppost;
            }
        }

        return viewType;
    }

    /**
     * Holds the views of the pinned, normal, big-picture, multi-picture and video rows; only the
     * fields a layout contains get bound.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_image_t)
        SimpleDraweeView news_image_t;
        @BindView(R.id.news_image_t1)
        SimpleDraweeView news_image_t1;
        @BindView(R.id.news_image_t2)
        SimpleDraweeView news_image_t2;
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.category_text)
        TextView category_title;    // 分类名称
        @BindView(R.id.published_at_text)
        TextView publishedAt;   // 发表时间

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current adapter position at click time, so the tap
                    // follows the item after inserts or removals. The element there must be a
                    // PostEntity.
                    int index = getAdapterPosition();
                    PostEntity post = (PostEntity) mDataSet.get(index);
                    routeToDetailActivity(post);
                }
            });
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder implements BaseSliderView.OnSliderClickListener {
        @BindView(R.id.slider_news)
        SliderLayout sliderShow;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            itemView.setVisibility(View.VISIBLE);
            ButterKnife.bind(this, itemView);

            sliderShow.stopAutoCycle();
            sliderShow.removeAllSliders();

            // With two or more headlines a bottom-right indicator is shown. With one or none, the
            // indicator is hidden and an empty transformer is set, so page changes get no
            // transform effect.
            if (mHeadlines != null && mHeadlines.size() > 1) {
                sliderShow.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            } else { // 只有一张轮播图
                sliderShow.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                sliderShow.setPagerTransformer(false, new com.daimajia.slider.library.Transformers.BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float v) {
                    }
                });
            }

            // Iterates mHeadlines without a null check, and reads every headline's featured image
            // URL directly, so each headline needs a featured image.
            for (PostEntity post : mHeadlines) {
                BaseSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(itemView.getContext()) {
                    @Override
                    public View getView() {

                        // Reformats the description text each time the slide view is fetched: two
                        // lines, 16-pixel padding on all sides and 1.2 line spacing.
                        View v = super.getView();
                        TextView t = v.findViewById(com.daimajia.slider.library.R.id.description);
                        t.setLines(2);
                        t.setPadding(16, 16, 16, 16);
                        t.setLineSpacing(0, 1.2f);
                        return v;
                    }
                };
                textSliderView.description(post.getTitle())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .image(post.getFeatured_image().getAbsoluteUrl())
                        .setOnSliderClickListener(this);
                sliderShow.addSlider(textSliderView);
            }

        }

        @Override
        public void onSliderClick(BaseSliderView slider) {
            // Uses the slider's current page rather than the clicked slide. The page index maps
            // onto mHeadlines because slides were added in list order.
            int index = sliderShow.getCurrentPosition();
            PostEntity post = mHeadlines.get(index);
            routeToDetailActivity(post);
        }
    }

    private void routeToDetailActivity(PostEntity post) {
        if (post.getRedirect_url() != null && !post.getRedirect_url().equals("")) { // 如果有跳转就进行跳转
            // URI.create throws IllegalArgumentException on a malformed string, and nothing here
            // catches it.
            URI uri = URI.create(post.getRedirect_url());
            Intent intent;
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) { // 跳转到 h5 页面
                intent = new Intent(mContext, ShareableWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 防止重复打开 activity
                intent.putExtra("post", post);

                mActivity.startActivity(intent);
            } else if ("dskbapp".equals(uri.getScheme())) {
                // A String switch throws NullPointerException when the URI has no host.
                switch (uri.getHost()) {
                    case "posts": // 内部路由
                        intent = new Intent(mContext, NewsPostDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 防止重复打开 activity

                        intent.putExtra("postId", uri.getPath());

                        mActivity.startActivity(intent);
                        break;
                    case "categories":
                        // Path "/7" splits into ["", "7"], so index 1 gives 7. A missing or
                        // non-numeric segment throws here, outside the try.
                        int category_id = Integer.valueOf(uri.getPath().split("/")[1]);
                        String category_title = "";

                        // Decodes each name=value pair of the query as UTF-8, so
                        // "?title=Sports%20News" gives "Sports News". A missing query or a pair
                        // without '=' throws inside the try and is swallowed, leaving the title
                        // "". A query without a title key gives null.
                        try {
                            Map<String, String> query_pairs = new LinkedHashMap<>();
                            String query = uri.getQuery();
                            String[] pairs = query.split("&");
                            for (String pair : pairs) {
                                int idx = pair.indexOf("=");
                                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                            }
                            category_title = query_pairs.get("title");
                        } catch (Exception ex) {}

                        intent = new Intent(mContext, NewsPostListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 防止重复打开 activity

                        intent.putExtra("categoryId", category_id);
                        intent.putExtra("categoryName", category_title);

                        mActivity.startActivity(intent);
                        break;
                }
            }
        } else { // 默认跳转到新闻详情
            Intent intent = new Intent(mContext, NewsPostDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 防止重复打开 activity

            intent.putExtra("postId", post.getId());
            intent.putExtra("categoryName", post.getPrimaryCategoryName());

            mActivity.startActivity(intent);
        }
    }
}
