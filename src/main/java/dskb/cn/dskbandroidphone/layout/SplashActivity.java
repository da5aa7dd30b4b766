/*
 * Splash screen that shows the featured image of the post passed in the intent, then hands off to
 * either the post or the home screen. When the image is displayed the presenter's countdown
 * starts; its progress callbacks reveal the progress bar, and its text callback enables tapping
 * the image. Tapping the image after that stops the countdown and opens the post's share screen;
 * tapping the progress area, an image load failure, a presenter failure or the countdown end opens
 * RootContainerActivity. Each path finishes this activity.
 */
package dskb.cn.dskbandroidphone.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.presenter.SplashPresenter;
import dskb.cn.dskbandroidphone.presenter.SplashPresenterImpl;
import dskb.cn.dskbandroidphone.view.SplashView;

public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Bitmap of the splash image, set by the pipeline fetch in loadImage.
     */
    private Bitmap splashImage;

    @BindView(R.id.splashview) SimpleDraweeView splashview;
    @BindView(R.id.progressContainer) FrameLayout progressContainer;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.progressText) TextView progressText;

    private SplashPresenter splashPresenter;
    /**
     * False until the first countdownText callback, so taps on the image before that do nothing.
     */
    private boolean isClickable;
    /**
     * Post passed to the share screen by gotoPost; set in loadImage.
     */
    private PostEntity post;

    @OnClick(R.id.splashview)
    void share() {
        if (isClickable) {
            splashPresenter.countDownCancel();
            gotoPost();
        }
    }

    /**
     * Tapping the progress area stops the countdown and goes straight to home.
     */
    @OnClick(R.id.progressContainer)
    void cancel() {
        splashPresenter.countDownCancel();
        gotoHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        splashPresenter = new SplashPresenterImpl(this);
        Intent intent = getIntent();
        // Local post read from the intent; loadImage stores it in the field.
        PostEntity post = intent.getParcelableExtra("post");
        loadImage(post);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter clean up after the activity is destroyed.
        splashPresenter.onDestroy();
    }

    @Override
    public void loadImage(PostEntity post) {
        this.post = post;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(post.getFeatured_image().getAbsoluteUrl())).build();
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }
            // 最终图片显示后开始倒计时
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo != null){
                    // The countdown starts only once the final image is displayed with info, so a
                    // slow load delays the handoff.
                    splashPresenter.countDownStart(300);
                }
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                // An image that fails to load skips the countdown and goes straight to home.
                gotoHome();
            }
        };

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(listener)
                .build();

        splashview.setController(controller);

        //作用同上，但是是通过bitmap方式获取图片内容
        Fresco.getImagePipeline().fetchDecodedImage(request, this).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                splashImage = bitmap;
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void onCountDownEnd() {
        gotoHome();
    }

    /**
     * finish after startActivity removes the splash from the back stack.
     */
    protected void gotoHome() {
        Intent intent = new Intent(this, RootContainerActivity.class);
        startActivity(intent);
        finish();
    }

    protected void gotoPost() {
        Intent intent = new Intent(this, ShareableWebViewActivity.class);
        // The "splash" extra makes ShareableWebViewActivity open the share dialog at once and send
        // its home button to RootContainerActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("post", post);
        intent.putExtra("splash", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void countDownProgress(Integer progress) {
        // The progress area appears on the first progress callback and stays visible afterward.
        if (progressContainer.getVisibility() == View.GONE) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void countDownText(Integer progress) {
        // Enables the image tap that opens the post.
        isClickable = true;
    }

    @Override
    public void onFailure() {
        gotoHome();
    }

    private void fadeOut(final View view) {
        // Fades the view out over 600 ms and hides it with GONE once the animation ends.
        view.animate()
                .alpha(0f)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    private void fadeIn(final View view) {
        // Alpha is reset to 0 before the view is made visible so it fades in rather than flashing.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(600)
                .setListener(null);
    }

    /**
     * Fades view1 out, then fades view2 in and starts the countdown, so the countdown begins only
     * after the swap finishes.
     */
    private void fadeOutIn(final View view1, final View view2) {
        view1.animate()
                .alpha(0f)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view1.setVisibility(View.GONE);
                        fadeIn(view2);
                        splashPresenter.countDownStart(300);
                    }
                });
    }
}
