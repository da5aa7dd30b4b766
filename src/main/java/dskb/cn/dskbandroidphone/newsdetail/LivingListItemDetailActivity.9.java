package dskb.cn.dskbandroidphone.newsdetail;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.listener.PayCallback;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i,PayCallback, LivingView {
  AliyunVodPlayerView playerView;
  @BindView(R.id.channel_recyclerView)
  RecyclerView channelRecyclerView;


  @BindView(R.id.ll_live_zoom)
  LinearLayout llLiveZoom;
  @BindView(R.id.tran_img)
  ImageView tranImg;

  @BindView(R.id.player_layout)
  RelativeLayout player_layout;
  @BindView(R.id.player_parent_layout)
  RelativeLayout player_parent_layout;
  @BindView(R.id.video_line_bg)
  ImageView videoLineBg;
  @BindView(R.id.video_play_bg)
  ImageView videoPlayBg;
  @BindView(R.id.video_play_full_bg)
  ImageView videoPlayFullBg;
  @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
  ImageView ivLiveHeader;

  @BindView(R.id.zoom_bg)
  View zoomBg;

  @BindView(R.id.live_state_text)
  TextView liveStateText;

  private SeeLiving seeLiving;


  public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();


  public boolean currentPlayState;

  /**
   * Toggles the player between full height (playerMode 0) and half height (playerMode 1) with a
   * 300 ms animation. Playback is paused first and resumed at the end only if it was playing
   * before.
   */
  public void liveZoom() {
    if (contentView == null) {
      contentView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause, null);
    }

    final ImageView playIcon = (ImageView) contentView.findViewById(R.id.play_video);
    // In half-height mode a tap on the overlay toggles pause and play, and currentPlayState is
    // kept in step with it.
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (playerView.isPlaying()) {
          playerView.pauseWithIcon(R.drawable.alivc_playstate_play);

          currentPlayState=false;
          playIcon.setVisibility(View.VISIBLE);
        } else {
          playerView.startPlayback();

          currentPlayState=true;
          playIcon.setVisibility(View.GONE);
        }
      }
    });

    zoomBg.setVisibility(View.GONE);
    player_layout.setVisibility(View.GONE);

    // The play state must be recorded before pausePlayback below, otherwise it would always read
    // as paused.
    if (playerView != null) {
      if (playerView.isPlaying()) {
        currentPlayState=true;
      } else {
        currentPlayState=false;
      }
    }

    if (playerView != null) {
      playerView.pausePlayback();
    }

    final int screenWidth = DensityUtils.getScreenWidth(context);
    // The division by 16 happens before the multiply, so the height is truncated. For example, a
    // 1080-pixel screen gives 1080/16 = 67, then 67 × 9 = 603, not 607.5. The half-size target is
    // then 301.
    final int playheight = screenWidth / 16 * 9;

    ViewGroup.LayoutParams lp = videoLineBg.getLayoutParams();

    //最小宽高
    lp.height = (int) (playheight * 0.5);
    lp.width = (int) (screenWidth * 0.5);
    videoLineBg.setLayoutParams(lp);

    if (playerMode == 0) {

      ValueAnimator animator = ValueAnimator.ofInt(playheight, (int) (playheight * 0.5));
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

          // While shrinking, the bottom container stays visible unless channelHidden is set.
          // Without the bottom container, the side list is hidden.
          if (useBottomChannel) {

            if (channelContainer != null) {

              if (!channelHidden) {

                channelContainer.setVisibility(View.VISIBLE);

              }
            }
          } else {
            channelRecyclerView.setVisibility(View.GONE);

          }

          int currentHeight = Integer.valueOf("" + animation.getAnimatedValue());

          // Within 5 px of the half-height target, the placeholder images are hidden before the
          // last frames land.
          if (currentHeight - (int) (playheight * 0.5) < 5) {

            videoPlayBg.setImageBitmap(snapshot);
            videoPlayBg.setVisibility(View.GONE);

            videoPlayFullBg.setVisibility(View.GONE);

            videoLineBg.setVisibility(View.GONE);

            videoLineBg.setImageBitmap(null);
            videoLineBg.setImageBitmap(snapshot);
          }

          if (currentHeight <= (int) (playheight * 0.5)) {

            videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
            ivLiveHeader.setVisibility(View.GONE);

            if (playerView != null) {


              // The control bar is removed in half-height mode. The tap overlay is removed before
              // it is added again, so it is never attached twice across repeated frames.
              playerView.removeChildView(playerView.controlView);
              playerView.removeChildView(contentView);

              playerView.addChildView(contentView);
              if (playerView.isPlaying()) {

                playIcon.setVisibility(View.VISIBLE);
              } else {

                playIcon.setVisibility(View.GONE);

              }
              // If playback was paused before zooming, the play icon stays visible whatever
              // isPlaying reports at this point.
              if (!currentPlayState) {

                playIcon.setVisibility(View.VISIBLE);
              }
            }

            llLiveZoom.setEnabled(false);

            // The background layer covers the player for replays and for live streams that have
            // not started.
            if (isPlayback || isStopped) {
              zoomBg.setVisibility(View.VISIBLE);
            } else {
              zoomBg.setVisibility(View.GONE);
            }
            player_layout.setVisibility(View.VISIBLE);
            videoPlayBg.setVisibility(View.GONE);
            if (currentPlayState) {
              playerView.startPlayback();
            }
            int width = DensityUtils.getScreenWidth(context);
            ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();
            // The label width follows the height ratio. At the half-height end point this is about
            // half the screen width.
            lp.width = (int) (currentHeight / (float) playheight * width);
            liveStateText.setLayoutParams(lp);
          }
          llLiveZoom.setEnabled(true);
          String ss = currentHeight + "=================>" + (currentHeight / (float) playheight) * screenWidth;

          ViewGroup.LayoutParams lp1 = player_parent_layout.getLayoutParams();

          lp1.height = currentHeight;

          player_parent_layout.setLayoutParams(lp1);

        }
      });
      animator.setTarget(player_parent_layout);
      animator.setDuration(300);
      animator.start();


      tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
      playerMode = 1;

    } else {

      final ValueAnimator animator = ValueAnimator.ofInt((int) (playheight * 0.5), playheight);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

          int currentHeight = Integer.valueOf("" + animation.getAnimatedValue());

          if (playheight - currentHeight < 5) {
            videoPlayBg.setVisibility(View.GONE);
            videoPlayFullBg.setImageBitmap(snapshot);
            videoPlayFullBg.setVisibility(View.GONE);

            videoLineBg.setVisibility(View.GONE);

            videoLineBg.setImageBitmap(null);

            videoLineBg.setImageBitmap(snapshot);
          }

          if (currentHeight >= playheight) {
            ivLiveHeader.setVisibility(View.GONE);
            if (playerView != null) {

              // Back at full height, the normal control bar is restored. The tap overlay and its
              // listener are removed, so taps no longer toggle playback here.
              playerView.removeChildView(playerView.controlView);
              playerView.addChildView(playerView.controlView);
              playerView.removeChildView(contentView);
              contentView.setOnClickListener(null);
              if (playerView.isPlaying()) {

                playIcon.setVisibility(View.VISIBLE);
              } else {
                playIcon.setVisibility(View.GONE);

              }
            }
            /** 预约直播 回放 正在直播  播放状态特殊处理
             *
             * */
            if (isPlayback || isStopped) {
              zoomBg.setVisibility(View.VISIBLE);
            } else {
              zoomBg.setVisibility(View.GONE);
            }

            videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
            player_layout.setVisibility(View.VISIBLE);
            llLiveZoom.setEnabled(false);
            videoPlayFullBg.setVisibility(View.GONE);
            if (currentPlayState) {

              playerView.startPlayback();
            }

            int width = DensityUtils.getScreenWidth(context);
            ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();

            // At full height the label takes the screen width minus 200 dp.
            lp.width = width - DensityUtils.dp2px(context, 200.0F);
            liveStateText.setLayoutParams(lp);

          }
          llLiveZoom.setEnabled(true);
          ViewGroup.LayoutParams lp = player_parent_layout.getLayoutParams();

          lp.height = currentHeight;
          // The width shrinks or grows in proportion to the height, so at the start frame the
          // player is half the screen wide.
          lp.width = (int) ((currentHeight / (float) playheight) * screenWidth);
          player_parent_layout.setLayoutParams(lp);

          // After expanding, the channel list is shown only when streams exist. Otherwise the
          // bottom container stays visible unless channelHidden is set, and the side list is
          // hidden.
          if (liveStreamArray.size() > 0) {

            if (useBottomChannel) {

              if (channelContainer != null) {

                channelContainer.setVisibility(View.VISIBLE);
              }
            } else {
              channelRecyclerView.setVisibility(View.VISIBLE);
            }
          } else {

            if (useBottomChannel) {
              if (channelContainer != null) {

                if (!channelHidden) {

                  channelContainer.setVisibility(View.VISIBLE);
                }
              }
            } else {
              channelRecyclerView.setVisibility(View.GONE);

            }
          }
        }
      });
      animator.setTarget(player_parent_layout);
      animator.setDuration(300);
      animator.start();
      playerMode = 0;
      tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));

    }
  }
  private class DetailPagerAdapter extends k {

    public DetailPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int e() {
      // Both the page count and the pages come from fragmentList, so the list and the adapter must
      // change together.
      return fragmentList.size();
    }

    @Override
    public Fragment v(int position) {
      return fragmentList.get(position);
    }
  }
  private MediaProjectionManager mediaProjectionManager;
  /**
   * 0 means the player is at full height and 1 means half height. liveZoom flips this value after
   * starting each animation.
   */
  int playerMode = 0;


  Bitmap snapshot;

  String displayOrder;

  //底部显示直播列表
  RecyclerView channelContainer;

  boolean useBottomChannel = true;

  boolean isStopped = false;//预约直播未开始


  boolean isPlayback = false;//直播回放
  View contentView;

  private String shareChannel;
  private String shareTitle;
  private String liveStatus;
  private String shareUrl3;
  private String shareAuthor;
  private String cachePath;
  private String endTime;
  private int bottomOffset;
  private boolean autoPlay = true;
  boolean channelHidden = false;
  private int channelCount;
  Pattern pattern;
  private ReminderClickListener clickListener;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    //分享时截屏的录屏授权结果
    if (requestCode == 221) {

      if (resultCode == RESULT_OK) {
        if (DeviceUtils.isScreenCaptureSupported()) {
          ToastUtil.show(context, "正在截屏分享，请稍后");
        } else {

          // When capture is unsupported the method returns without sharing at all. This differs
          // from the denial branch below, which still shares a default logo.
          return;
        }

        // Holds up to two frames at screen resolution in RGBA_8888, which matches the 4-byte pixel
        // layout read below.
        ImageReader imageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, PixelFormat.RGBA_8888, 2);
        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        mediaProjection.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);

        // Waits 300 ms after the virtual display is created before reading a frame. If no image is
        // available yet, the method returns and nothing is shared.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {

            Image snapshopt = null;
            if (DeviceUtils.isImageReaderSupported()) {
              snapshopt = imageReader.acquireLatestImage();
            }
            if (snapshopt == null) {
              return;
            }

            if (DeviceUtils.isImageReaderSupported()) {
              int width = snapshopt.getWidth();
              int height = snapshopt.getHeight();
              Image.Plane[] planes = snapshopt.getPlanes();
              ByteBuffer buffer = planes[0].getBuffer();
              int pixelStride = planes[0].getPixelStride();
              int rowStride = planes[0].getRowStride();
              // The image rows can be longer than the visible width because of padding. For
              // example, width 1080, pixelStride 4 and rowStride 4352 give rowPadding 32, so the
              // bitmap is 1080 + 32/4 = 1088 pixels wide to match the buffer exactly. The next
              // lines then cut it back to 1080.
              int rowPadding = rowStride - pixelStride * width;
              Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
              bitmap.copyPixelsFromBuffer(buffer);
              // Drops the padding columns on the right, so only the real width × height pixels are
              // shared.
              Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, width, height);

              snapshopt.close();
              if (bit != null) {
                ShareManager2.shareToWeChat(context,
                    shareTitle,
                    liveStatus,
                    shareUrl3,
                    cachePath, shareChannel, DrawableUtils.compressImage(DrawableUtils.cropBitmap(bit, height - bottomOffset, true)), shareAuthor, endTime);
              }
            }

          }
        }, 300);

      } else {
        // Permission was denied, so the app icon is shared instead. The boolean resource picks the
        // newer share icon when it is set.
        Logger.log("share", "拒绝了权限,传默认logo");
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        if (getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
          defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
        }

        ShareManager2.shareToWeChat(context, shareTitle, liveStatus, shareUrl3, cachePath, shareChannel, DrawableUtils.compressImage(defaultBitmap), shareAuthor, endTime);
      }
    }
  }

}
