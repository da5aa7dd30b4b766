/*
 * Shows one image from a news item's image set full screen, taken from the serialized entity
 * passed in the arguments under "imgEntity". Each time the fragment resumes, it picks a view by
 * URL suffix. URLs ending in ".gif" or "GIF" go to a plain ImageView, and all others go to a
 * zoomable PhotoView. Off WiFi, a bundled default picture is shown and nothing is requested from
 * the network. Under the gray theme, a zero-saturation color filter turns the image grayscale, and
 * taps on either view ask the hosting ImageViewActivity to hide its button bar.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.core.glide.DownloadProgressListener;
import dskb.cn.dskbandroidphone.core.glide.ProgressListenerRegistry;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.ImageViewDetailResponse;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {
    private static final String TAG = ImageViewerFragment.class.getName();

    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;

    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_detail_progress)
    TextView tvDetailProgress;
    /**
     * The application object must be a ThemeData, since this cast runs at construction. The theme
     * supplies the isWiFi, themeGray and themeColor values read on every resume and in
     * showLoading.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set only by readArguments. onResume dereferences it, so arguments carrying "imgEntity" are a
     * precondition for showing anything.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;

    protected void initActivity() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            imageEntity = (ImageViewDetailResponse.ImagesEntity) arguments.getSerializable("imgEntity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void initListeners() {
        // The cast requires the host activity to be an ImageViewActivity; any other host throws
        // ClassCastException on the first tap.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    /**
     * Turns a byte count into a whole-number percent. For example, 512 of 2048 bytes gives 0.25,
     * formatted as "25%". The default percent format keeps no fraction digits, so 1000 of 3000
     * shows "33%".
     */
    DownloadProgressListener progressListener = new DownloadProgressListener() {
        @Override
        public void onProgress(long bytesRead, long expectedLength, boolean isDone) {
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // The cast to double avoids integer division, which would give 0 for every call until
            // bytesRead reached expectedLength.
            final String progressText = percentFormat.format(bytesRead / (double) expectedLength);
            if (tvDetailProgress != null) {
                // post hands the text update to the view's UI thread, since progress callbacks can
                // arrive on a loading thread. The second null check covers the view being unbound
                // between posting and running.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress != null) {
                            tvDetailProgress.setText(progressText);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener from the shared registry so the registry stops referring to this
        // fragment after it is destroyed.
        ProgressListenerRegistry.removeListener(progressListener);
    }

    /**
     * Runs on every resume, so the image is requested again each time the page comes back into
     * view; DiskCacheStrategy.RESOURCE lets Glide serve repeats from its disk cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url = imageEntity.getImageUrl();
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-0-url-" + url);
        if (!StringUtils.isEmpty(url)) {
            // The suffix checks are case-sensitive: "a.gif" and "a.GIF" match, but "a.Gif" does
            // not and takes the PhotoView path below.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-1-url-" + url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);

                //判断是否灰度
                if (theme.themeGray == 1) {
                    //如果需要让它变成只有灰色的图片
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0 removes all color, so the filter draws the animation in
                    // grayscale. In this branch it is set whether or not WiFi is on.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(colorFilter);
                }


                /**
                 *   非WiFi下不去加载
                 */
                if (!theme.isWiFi) {
                    // No request is made off WiFi, and the bundled default picture stands in for
                    // the animation.
                    imgDetailImageviewGif.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                } else {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url).placeholder(R.drawable.list_image_default_header_viewpage_image);
                    // Both callbacks return false, so Glide still delivers the loaded drawable or
                    // the error to the ImageView after the spinner and percent text are hidden.
                    requestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);
                }

                // The plain ImageView has no PhotoView tap listener, so this click listener gives
                // it the same hide-button-bar behavior.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageViewActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);

                // Only URLs containing that host get a processing query appended. In this branch
                // the URL never ends in ".gif" or "GIF" (".GIF" also ends in "GIF"), so the suffix
                // ending in format,webp is the one appended.
                if (url.contains("newaircloud.com")) {
                    url += url.endsWith(".gif") || url.endsWith(".GIF") ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                }
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-1-url-" + url);
                //判断网络环境 非WiFi加载默认图片
                if (!theme.isWiFi) {
                    imgDetailImageview.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                } else {
                    //1.WiFi下，设置灰度
                    if (theme.themeGray == 1) {
                        //如果需要让它变成只有灰色的图片
                        ColorMatrix cm = new ColorMatrix();
                        // Unlike in the GIF branch, the grayscale filter here is set only when on
                        // WiFi.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        imgDetailImageview.setColorFilter(colorFilter);
                    }
                    //2.WiFi下，根据url加载图片
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url).placeholder(R.drawable.list_image_default_header_viewpage_image);
                    // The SimpleTarget receives the drawable and sets it on the PhotoView itself,
                    // hiding the spinner and percent text only once a resource arrives.
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            imgDetailImageview.setImageDrawable(drawable);
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                        }
                    });

                }
            }
        }
    }

    @Override
    public void showLoading() {

        /**
         *  设置灰度
         */
        if (theme.themeGray == 1) {
            // Under the gray theme, the spinner uses a fixed gray color resource. Otherwise
            // theme.themeColor must be a string that Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }

        // showLoading is the only place the spinner is made visible; the load callbacks in
        // onResume are what hide it.
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showNetError() {

    }
}
