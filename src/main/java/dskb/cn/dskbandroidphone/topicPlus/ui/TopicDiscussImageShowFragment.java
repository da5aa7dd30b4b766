/*
 * Shows one discussion image, whose location comes from the fragment arguments, in either a
 * zoomable photo view or a tiled large-image view. initData builds the address to load. It then
 * either measures a local bitmap at once or asks ImageInfoFetcher for the remote size, which
 * arrives in getOssImageInfo. Both paths end in showImage, which starts a Glide load into the
 * chosen view and hides the loading indicator when the resource arrives. When the theme's gray
 * flag is 1, the indicator colour changes and the image is grayed. A tap on the image or its
 * container finishes the host activity.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.ImageInfoFetcher;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.ImageInfoListener;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.OssImageInfoBean;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TopicDiscussImageShowFragment extends BaseFragment implements
    ImageInfoListener {
    /**
     * This is either an http(s) URL or a local path that DrawableUtils.loadBitmap can read.
     */
    private String imageUrl;
    @BindView(R.id.fl_topic_discuss_image_show) FrameLayout flTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show) PhotoView imgTopicDiscussImageShow;
    /**
     * For http(s) sources this is imageUrl with an image-processing query appended; otherwise it
     * is imageUrl unchanged.
     */
    private String ossUrl;
    @BindView(R.id.img_topic_discuss_image_show_big) SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    /**
     * Only getOssImageInfo sets this, when height exceeds twice the width. It makes showImage use
     * the SubsamplingScaleImageView, so local images always take the PhotoView path.
     */
    private boolean isLongImage = false;
    private boolean isWideImage = false;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private ImageInfoFetcher ossInfoLoader;
    /**
     * The application context is cast to ThemeData; themeGray == 1 turns on gray mode throughout
     * this fragment.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    protected void initToolbar() {
    }

    @Override protected void initPresenter() {
    }

    @Override protected void readArguments(Bundle arguments) {
        // A missing key leaves imageUrl null, which fails both URL checks in initData and is
        // handled as a local path.
        imageUrl = arguments.getString("topic_discuss_image_url");
    }

    @Override protected void initListeners() {
    }

    @Override protected void initData() {
        if(theme.themeGray == 1){
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        }else {
            // An empty themeColor falls back to the built-in theme colour; any other value must be
            // a colour string that Color.parseColor accepts, otherwise it throws.
            avloadingprogressbar.setIndicatorColor(StringUtils.isEmpty(theme.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "topicDisucssImageUrl:" + imageUrl);
        if (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {
            ossUrl = imageUrl
                + ((imageUrl == null || (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"
                : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0");
        } else {
            ossUrl = imageUrl;
        }

        // Local images are decoded only to read their size, then recycled. isLongImage stays false
        // here, so showImage uses the PhotoView.
        if (!URLUtil.isHttpsUrl(imageUrl) && !URLUtil.isHttpUrl(imageUrl)) {
            Bitmap bitmap = DrawableUtils.loadBitmap(ossUrl);
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            bitmap.recycle();
            showImage(imageWidth, imageHeight);
        } else {
            // The size arrives later through getOssImageInfo on this listener. The fetcher is kept
            // so that onDestroyView can release it.
            ossInfoLoader = new ImageInfoFetcher(this);
            ossInfoLoader.fetch(imageUrl);
        }

        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The activity closes only if the container reports the pressed state when the
                // click is delivered.
                if (v.isPressed()) getActivity().finish();
            }
        });
        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().finish();
            }
        });
        imgTopicDiscussImageShow.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
    }

    /**
     * The widget is chosen by isLongImage, not by the arguments. The loading indicator stays
     * visible until a Glide onResourceReady callback runs.
     */
    private void showImage(int imageWidth, int imageHeight) {
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            // Center-crop as the minimum scale makes a tall image fill the view width. Zoom is
            // then limited to between 0.5x and 10x.
            imgTopicDiscussImageShowBig.setMinimumScaleType(
                SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10f);

            // downloadOnly hands over the cached file rather than a decoded bitmap, so the scale
            // view can decode the file in tiles.
            Glide.with(this).load(ossUrl).downloadOnly(
                new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File drawable, Transition<? super File> transition) {
                        avloadingprogressbar.setVisibility(View.GONE);
                        if (theme.themeGray == 1) {
                            // Gray mode decodes the whole file into one bitmap so it can be
                            // filtered. If GrayFilter returns null, the original bitmap is shown
                            // instead.
                            Bitmap bitmapImg = BitmapFactory.decodeFile(drawable.getPath());
                            Bitmap grayBitmap = GrayFilter.toGrayBitmap(bitmapImg);
                            Bitmap bitmap = grayBitmap == null ?
                                bitmapImg : grayBitmap;
                            // The view opens at scale 1, centre (0,0), orientation 0, so it starts
                            // at the top-left of the image.
                            imgTopicDiscussImageShowBig.setImage(ImageSource.bitmap(bitmap),
                                new ImageViewState(1f, new PointF(0, 0), 0));
                        }else {
                            imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(drawable)),
                                new ImageViewState(1f, new PointF(0, 0), 0));
                        }
                    }
                });
        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // RESOURCE caches the decoded, resized result on disk rather than the downloaded
            // source bytes.
            Glide.with(this).load(ossUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable,
                            Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(drawable);
                        }
                    });
        }
        // The filter is applied as soon as the load starts, not when it completes. In the
        // long-image branch the gray effect comes from the bitmap conversion above.
        if(theme.themeGray == 1) GrayFilter.applyGrayFilter(imgTopicDiscussImageShow);
    }

    /**
     * A null bean means no size is known, so the image goes straight into the PhotoView without
     * being classified.
     */
    @Override public void getOssImageInfo(OssImageInfoBean imageInfoBean, int currentPosition) {
        int imageWidth = 0;
        int imageHeight = 0;
        if (imageInfoBean != null) {
            String width = imageInfoBean.getImageWidth().getValue();
            String height = imageInfoBean.getImageHeight().getValue();

            // Both sizes stay 0 unless both strings are non-blank. Integer.valueOf throws
            // NumberFormatException on non-numeric text.
            imageWidth = (StringUtils.isBlank(width)
                || StringUtils.isBlank(height)) ? 0 : Integer.valueOf(width);
            imageHeight = (StringUtils.isBlank(width)
                || StringUtils.isBlank(height)) ? 0 : Integer.valueOf(height);

            // For example, 720x2000 gives 2000 > 1440, so the image is long. 2000x720, 800x600 and
            // 0x0 all leave isLongImage false and go to the PhotoView.
            if (imageHeight > imageWidth * 2) {//长图
                isLongImage = true;
            } else if (imageWidth > imageHeight * 2) {//宽图
                isWideImage = true;
            } else {//正常图片
                isWideImage = true;
            }
            showImage(imageWidth, imageHeight);
        } else {
            Glide.with(this).load(ossUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable,
                            Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(drawable);
                        }
                    });
        }
        if(theme.themeGray == 1) GrayFilter.applyGrayFilter(imgTopicDiscussImageShow);
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {
    }

    @Override public void showError(String msg) {
    }

    @Override public void showNetError() {
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Only remote images created a fetcher in initData; for local images this is still null.
        if (ossInfoLoader != null) {
            ossInfoLoader.release();
        }
    }
}
