/*
 * Shows a full-screen player for the audio item held by the shared AudioPlayerManager singleton,
 * and turns playback callbacks into the play icon, seek bar, time labels and action buttons. At
 * start-up it binds itself to the manager, builds the timer, speed and order option lists, draws
 * the picture and titles from the manager's state, and registers once with
 * AudioPlayerListenerRegistry, which then drives start, pause, buffer, progress, completion and
 * timing-close callbacks. Clicks go back to the manager for play, previous/next and the option
 * dialogs. Collect, like, comment and share go through EventModel, NewsDetailPresenter,
 * CommentActivity and NewShareAlertDialog. When opened from a link, initData loads one article by
 * id and column, replaces the manager's list with it and starts playing it; otherwise it only
 * loads the like and collect counts for the current item.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.utils.TimeFormatUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.audio.bean.AudioArticleBean;
import dskb.cn.dskbandroidphone.audio.bean.AudioArticleParentBean;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.bean.OrderDataBean;
import dskb.cn.dskbandroidphone.audio.manager.AudioNotificationManager;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListener;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.audioplayer.presenter.AudioArticlePresenter2;
import dskb.cn.dskbandroidphone.audioplayer.service.timer.TimingCloseHelper;
import dskb.cn.dskbandroidphone.audiocolumn.view.AudioColumnDetailView;
import dskb.cn.dskbandroidphone.audiocolumn.view.SuccessCallback;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticleStatDyBean;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.newsdetail.presenter.NewsDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.view.NewsDetailView;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.PrefsUtils;
import dskb.cn.dskbandroidphone.widget.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements three view interfaces, so one instance receives player events, news-detail stat
 * results and column-detail data. Only the player and stat callbacks do work; the column-detail
 * and generic view callbacks further down are empty.
 */
public class AudioDialogActivity extends BaseActivity implements NewsDetailView, AudioPlayerListener , AudioColumnDetailView {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.blank_view1)
    RelativeLayout blank_view1;
    @BindView(R.id.blank_view2)
    RelativeLayout blank_view2;
    @BindView(R.id.blank_view3)
    RelativeLayout blank_view3;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.center_report)
    TextView center_report;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.center_editor)
    TextView center_editor;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.timing_close_btn)
    ImageView timing_close_btn;
    @BindView(R.id.speed_dialog_tv)
    public TextView speed_dialog_tv;
    @BindView(R.id.speed_dialog_img)
    ImageView speed_dialog_img;
    @BindView(R.id.player_order_dialog_img)
    ImageView player_order_dialog_img;
    @BindView(R.id.player_order_dialog_tv)
    public TextView  player_order_dialog_tv;
    @BindView(R.id.share_parent_layout)
    RelativeLayout share_parent_layout;
    @BindView(R.id.like_parent_layout)
    RelativeLayout like_parent_layout;
    @BindView(R.id.comment_parent_layout)
    RelativeLayout comment_parent_layout;
    @BindView(R.id.audio_collect_btn)
    ImageView audio_collect_btn;//收藏
    @BindView(R.id.audio_like_btn)
    ImageView audio_like_btn;//点赞
    @BindView(R.id.comment_layout)
    FrameLayout comment_layout;//评论
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.left_destails_btn)
    ImageView left_destails_btn;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;

    /**
     * Play and pause bitmaps tinted with the theme colour in initViews; setPlayIcon swaps between
     * them, so they must exist before the first setPlayIcon call.
     */
    private Bitmap playIconBitmap;
    private Bitmap pauseIconBitmap;
    /**
     * Index of the item whose info was last drawn here; firstFrameStart compares it with the
     * manager's index to decide whether to redraw the picture and titles, and stopPlayback sets it
     * to -1 so the next first frame always redraws.
     */
    private int currentIndex = 0;
    /**
     * Set by the recall listener; start() seeks back to the saved position only when the resumed
     * item is still at this index.
     */
    private int recallIndex = 0; //记录失效资讯的位置
    /**
     * Set by onTimingClosed; plays the same role as recallIndex when playback resumes after the
     * sleep timer stopped it.
     */
    private int timingCloseIndex = 0; //记录定时关闭时的位置
    /**
     * Resolved once in initViews and reused to tint the seek bar, icons, loading bar, comment
     * count and option dialogs.
     */
    private int themeColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isPraised = false;//资讯是否点赞
    private boolean isCollected = false;//资讯是否收藏
    private int praiseCount = 0;//资讯点赞次数
    private int discussCount = 0;//资讯评论次数
    /**
     * Same 0/1 meaning as thumbsClosed and discussClosed below; all three are copied from the
     * current list item by updateActionVisibility.
     */
    private int shareClosed;
    private int thumbsClosed;//点赞 thumbsClosed 0=开启 1=关闭
    private int discussClosed;//评论 discussClosed 0=开启 1=关闭
    /**
     * Chosen in initViews from a resource string and used both for the size of center_img and for
     * the placeholder drawn when the item is unavailable.
     */
    private int imageRatioType;//播放器图片的比例，1:4:3,2:16:9
    private boolean defaultFlag = true;
    private AudioArticlePresenter2 audioArticlePresenter;
    /**
     * True when the extras ask to play a single linked article; it switches initData to the
     * load-by-id path and stops firstFrameStart from redrawing info that initData already drew.
     */
    private boolean isLinkInto;
    private boolean showLoading;
    private String columnId;
    private int playingId;
    private AudioArticleParentBean articleParentBean = null;
    /**
     * Guards the listener registration in initView2, which runs more than once (initViews and each
     * successful link load), so the registry gets this activity only once.
     */
    private boolean needRegister = true;//该界面注册一次播放器监听
    /**
     * Static handles set in initViews; openNotificationSettings starts the settings screen through
     * currentActivity, and other classes can reach the latest instance through the two static
     * getters.
     */
    private static Activity currentActivity;
    private static Context currentContext;
    //记录是否是另外一条信息
    private boolean isNewIntent = false;

    private NewsDetailPresenter newsDetailPresenter;

    /**
     * Created lazily in onDestroy and only when the isOpenForce flag is set; startTimeSeconds is
     * the matching page-entry time, in whole seconds.
     */
    StatPresenter statPresenter;
    long startTimeSeconds;//进入详情页的时间


    /**
     * Returns the instance stored by the most recent initViews, or null if none has run yet.
     */
    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext1() {
        return currentContext;
    }

    //判断各个按钮是否显示
    private void updateActionVisibility() {
        // Counts closed actions, not visible ones. Example: thumbsClosed=1, shareClosed=1,
        // discussClosed=0 gives 2, so blank_view1 and blank_view2 are shown and blank_view3
        // hidden; with nothing closed all three spacers are gone.
        int actionVisibleCount = 0;
        //资讯关闭状态，0=开启 ，1=关闭（默认开启），
        if(AudioPlayerManager.getInstance().getAudioList()!=null&&AudioPlayerManager.getInstance().getAudioList().size()>0&&AudioPlayerManager.currentIndex>=0){
            // Assumes AudioPlayerManager.currentIndex is a valid position in the list. With an
            // empty or null list, or before the first item (-1), the flags keep their previous
            // values, which start at 0 (all actions open).
            AudioColumnsBean.ColumnBean.ListBean currentBea = (AudioColumnsBean.ColumnBean.ListBean) AudioPlayerManager.getInstance().getAudioList().get(AudioPlayerManager.currentIndex);
            discussClosed = currentBea.getDiscussClosed();
            shareClosed = currentBea.getShareClosed();
            thumbsClosed = currentBea.getThumbsClosed();
            // The comment badge is refreshed from the list item's count here, before any server
            // stats arrive.
            setCommentCount(currentBea.getCountDiscuss());
        }
        like_parent_layout.setVisibility(thumbsClosed == 1 ? View.GONE : View.VISIBLE);
        share_parent_layout.setVisibility(shareClosed == 1 ? View.GONE : View.VISIBLE);
        comment_parent_layout.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);
        if(thumbsClosed == 1){
            actionVisibleCount++;
        }
        if(shareClosed == 1){
            actionVisibleCount++;
        }
        if(discussClosed == 1){
            actionVisibleCount++;
        }
        if(actionVisibleCount == 1){
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        }else if(actionVisibleCount == 2){
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.GONE);
        }else if(actionVisibleCount == 3){
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.VISIBLE);
        }else {
            blank_view1.setVisibility(View.GONE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the app-wide notification switch through the application context, so the result does
     * not depend on this activity's state.
     */
    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(ReaderApplication.getInstace()).areNotificationsEnabled();
    }

    /**
     * Posts a collect ("6") or un-collect ("7") event for the item's file id and updates
     * isCollected and the icon from the reply. For "6" the flag becomes true only when the
     * response reports success, and the toast reflects that result. For "7" the flag is cleared
     * whatever the response says. A failed request toasts the collect-failure text for both types
     * and leaves the flag unchanged.
     */
    private void collectArticle(final String optType, final AudioColumnsBean.ColumnBean.ListBean bean) {
        EventModel.getInstance().postEvent("" + bean.getFileID(), "0", optType, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onFail(EventResponse response) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean isSuccess = response.isSuccess();

                if ("6".equalsIgnoreCase(optType)) {
                    if (isSuccess) {
                        isCollected = true;
                    }
                    setCollectIcon(isCollected);
                    // Collect tracking is sent whether or not the server reported success.
                    DataAnalysisManager.getInstance().trackArticleCollected(bean.getOriginColumnName(), "" + bean.getFileID());//埋点上报
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(optType)) {
                    isCollected = false;
                    setCollectIcon(false);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Every exit path goes through this: the back arrow, the back key and the downward swipe in
     * dispatchTouchEvent.
     */
    private void closeActivity() {
        finish();
    }

    //初始化定时关闭、倍速和播放顺序选项
    private void initPlayOrderOptions(){
        //定时关闭
        ArrayList<OrderDataBean> timingCloseDatas = new ArrayList<OrderDataBean>();
        // Values are delays in milliseconds, as the inline products show; "0" is the first entry
        // and means the timer is off, which is why onTimingClosed resets timingOptionIndex to 0.
        OrderDataBean timingCloseDataBean0 = new OrderDataBean("不开启","0");
        timingCloseDatas.add(timingCloseDataBean0);
        OrderDataBean timingCloseDataBean1 = new OrderDataBean("10分钟","600000");//1000*60*10
        timingCloseDatas.add(timingCloseDataBean1);
        OrderDataBean timingCloseDataBean2 = new OrderDataBean("20分钟","1200000");//1000*60*20
        timingCloseDatas.add(timingCloseDataBean2);
        OrderDataBean timingCloseDataBean3 = new OrderDataBean("30分钟","1800000");
        timingCloseDatas.add(timingCloseDataBean3);
        OrderDataBean timingCloseDataBean4 = new OrderDataBean("1小时","3600000");
        timingCloseDatas.add(timingCloseDataBean4);
        AudioPlayerManager.getInstance().setTimingCloseOptions(timingCloseDatas);
        //倍速播放
        if(AudioPlayerManager.getInstance().speedOptionList.size()<=0){
            ArrayList<OrderDataBean> speedDatas = new ArrayList<OrderDataBean>();
            OrderDataBean dataBean0 = new OrderDataBean("0.75X","0.75");
            speedDatas.add(dataBean0);
            OrderDataBean dataBean1 = new OrderDataBean("1X","1");
            speedDatas.add(dataBean1);
            OrderDataBean dataBean2 = new OrderDataBean("1.25X","1.25");
            speedDatas.add(dataBean2);
            OrderDataBean dataBean3 = new OrderDataBean("1.5X","1.5");
            speedDatas.add(dataBean3);
            OrderDataBean dataBean4 = new OrderDataBean("2X","2");
            speedDatas.add(dataBean4);
            // On the first build the label is not set here, so it shows whatever text the layout
            // gives it.
            AudioPlayerManager.getInstance().setSpeedOptions(speedDatas);
        }else {
            if(AudioPlayerManager.speedIndex == 0){
                speed_dialog_tv.setText("0.75X");
            }else if(AudioPlayerManager.speedIndex == 1){
                speed_dialog_tv.setText("1X");
            }else if(AudioPlayerManager.speedIndex == 2){
                speed_dialog_tv.setText("1.25X");
            }else if(AudioPlayerManager.speedIndex == 3){
                speed_dialog_tv.setText("1.5X");
            }else if(AudioPlayerManager.speedIndex == 4){
                speed_dialog_tv.setText("2X");
            }
        }

        //播放顺序
        ArrayList<OrderDataBean> playOrderDatas = new ArrayList<OrderDataBean>();
        OrderDataBean playOrderDataBean0 = new OrderDataBean(getResources().getString(R.string.audio_player_order_1),"0");
        playOrderDatas.add(playOrderDataBean0);
        OrderDataBean playOrderDataBean1 = new OrderDataBean(getResources().getString(R.string.audio_player_order_2),"1");
        playOrderDatas.add(playOrderDataBean1);
        OrderDataBean playOrderDataBean2 = new OrderDataBean(getResources().getString(R.string.audio_player_order_3),"2");
        playOrderDatas.add(playOrderDataBean2);
        AudioPlayerManager.getInstance().setPlayOrderOptions(playOrderDatas);
        // Reads the cached order index, default 0, and writes it into the static
        // AudioPlayerManager.playOrder. setLastBtn, setNextBtn and the restart rule in onClick all
        // read that static. Values other than 0, 1 or 2 leave the label unchanged.
        int audioPlayOrderCacheIndex = PrefsUtils.getInt(activity, "audioPlayOrderCacheKey", 0);
        AudioPlayerManager.playOrder = audioPlayOrderCacheIndex;
        if(audioPlayOrderCacheIndex == 0){
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_1));
        }else if(audioPlayOrderCacheIndex == 1){
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_2));
        }else if(audioPlayOrderCacheIndex == 2){
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_3));
        }
    }

    //获取资源的点赞等状态
    private void loadArticleStatCount() {
        if(AudioPlayerManager.getInstance().getCurrentAudio()!=null){
            final AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentAudio();
            // The presenter is built once from the first current item's column, file id, URL and
            // version. Later calls reuse it and pass only the new file id.
            if (newsDetailPresenter == null) {
                newsDetailPresenter = new NewsDetailPresenter(bean.getColumnID(),bean.getFileID(),bean.getContentUrl(),bean.getVersion()+"");
                newsDetailPresenter.setView(this);
            }
            newsDetailPresenter.loadArticleStatCount(bean.getFileID()+"");
        }
    }


    //刷新播放进度
    private void refreshProgress() {
        long currenQrogress = 0;
        long totalProgress = 0;
        long bufferedPositionProgress = 0;
        if(!AudioPlayerManager.isStopped&&AudioPlayerManager.isPlayerReady){
            currenQrogress = AudioPlayerManager.getInstance().currentPosition;
            totalProgress = AudioPlayerManager.getInstance().duration;
            bufferedPositionProgress = AudioPlayerManager.getInstance().bufferedPosition;
            // The long values are narrowed to int because SeekBar only accepts int ranges.
            audio_seek_bak.setMax((int) totalProgress);
            audio_seek_bak.setSecondaryProgress((int)bufferedPositionProgress);
            audio_seek_bak.setProgress((int) currenQrogress);
            String totalTiemNow = TimeFormatUtils.formatTime(totalProgress);
            total_time.setText(totalTiemNow);
            String currentTimeNow = TimeFormatUtils.formatTime(currenQrogress);
            current_time.setText(currentTimeNow);
        }else {
            audio_seek_bak.setMax((int) AudioPlayerManager.getInstance().duration);
            String totalTiemNow = TimeFormatUtils.formatTime(AudioPlayerManager.getInstance().duration);
            total_time.setText(totalTiemNow);
        }
    }

    //停止播放状态
    private void stopPlayback() {
        currentIndex = -1;
        setLoadingVisible(false);
        updateRecallViews();
        AudioPlayerManager.getInstance().refreshPlayStateViews();
        AudioPlayerManager.getInstance().refreshPlayStateIcons();
    }

    /**
     * Changes the bar only between GONE and VISIBLE; a bar that is INVISIBLE is left as it is. The
     * null check covers calls that arrive before view binding.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (loading_progress != null) {
            if (isVisible) {
                if (loading_progress.getVisibility() == View.GONE) {
                    loading_progress.setVisibility(View.VISIBLE);
                }
            } else {
                if (loading_progress.getVisibility() == View.VISIBLE) {
                    loading_progress.setVisibility(View.GONE);
                }
            }
        }
    }

    //打开通知设置界面
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // 跳转到应用通知设置界面
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);
            intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);
            // Request code 10021 is handled in onActivityResult, which shows the player
            // notification once notifications are enabled.
            currentActivity.startActivityForResult(intent, 10021);
        }catch (Exception e){
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null));
            currentActivity.startActivityForResult(intent, 10021);
        }
    }

    /**
     * Sets the centre button to pause while playing and play otherwise. For an unavailable or
     * local source it always shows the grey play icon, whatever isPlay says. In both cases the
     * manager then refreshes its own play-state views. Nothing happens once the activity is
     * finishing or destroyed.
     */
    private void setPlayIcon(boolean isPlay) {
        if (!isFinishing()&&!isDestroyed()) {
            if(!AudioPlayerManager.isUnavailable&&!AudioPlayerManager.isLocalSource){
                center_play_btn.setImageBitmap(isPlay ? pauseIconBitmap : playIconBitmap);
                AudioPlayerManager.getInstance().refreshPlayStateViews();
                AudioPlayerManager.getInstance().refreshPlayStateIcons();
            }else {
                center_play_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_play_gray_icon));
                AudioPlayerManager.getInstance().refreshPlayStateViews();
                AudioPlayerManager.getInstance().refreshPlayStateIcons();
            }
        }
    }

    //设置收藏按钮显示
    private void setCollectIcon(boolean isSelected) {
        Drawable drawable;
        if(isSelected){
            //更新图标
            drawable = getResources().getDrawable(R.drawable.audio_collect_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }else {
            drawable =  getResources().getDrawable(R.drawable.audio_collect_normal_icon);
        }
        audio_collect_btn.setImageDrawable(drawable);
    }

    //设置评论按钮下的数量显示
    private void setCommentCount(int msg) {
        comment_count.setVisibility(msg <= 0 ? View.INVISIBLE : View.VISIBLE);
        if (msg <= 0) {
            comment_count.setVisibility(View.INVISIBLE);
        } else {
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(StringUtils.formatCount(Float.valueOf(msg).floatValue()));
        }
    }

    //设置点赞按钮显示
    private void setLikeIcon(boolean isSelected) {
        Drawable drawable;
        if(isSelected){
            //更新图标
            drawable =  getResources().getDrawable(R.drawable.audio_like_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }else {
            drawable =  getResources().getDrawable(R.drawable.audio_like_normal_icon);
        }
        audio_like_btn.setImageDrawable(drawable);
    }



    /**
     * Enable-state callbacks for the previous and next buttons; the actual rules are in setLastBtn
     * and setNextBtn.
     */
    @Override
    public void CanPlayLast(boolean canPlayLast) {
        if(checkIsDestroy()){return;}
        setLastBtn(canPlayLast);
    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {
        if(checkIsDestroy()){return;}
        setNextBtn(canPlayNext);
    }

    /**
     * The recall state and message are not used; any recall resets the progress views and marks
     * the current list item as recalled.
     */
    @Override
    public void articleRecall(int recallState, String recallMeg) {
        //刷新界面
        updateRecallViews();
    }

    @Override
    public void bufferListener(long bufferPosition) {
        if(checkIsDestroy()){return;}
        audio_seek_bak.setSecondaryProgress((int)bufferPosition);
    }

    @Override
    protected void handleIntentExtras(Bundle arguments) {
        if (arguments != null) {
            isLinkInto = arguments.getBoolean("isLinkInto", false);
            showLoading = arguments.getBoolean("showLoading", false);
            if (isLinkInto) {
                columnId = arguments.getString("columnID");
                playingId = arguments.getInt("playingID");
                AudioPlayerManager.isLinkMode = true;
            }
        }
    }

    /**
     * Guard used by most player callbacks, because the registry can call them after this screen
     * has started to close.
     */
    public boolean checkIsDestroy(){
        return isDestroyed()||isFinishing();
    }

    /**
     * 收藏或取消
     */
    public void collectOperator(boolean toCollect) {
        if (AudioPlayerManager.getInstance().getCurrentAudio() != null) {
            final AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentAudio();
            if (toCollect) {
                collectArticle("6", bean);
            } else {
                collectArticle("7", bean);
            }
        }
    }

    /**
     * Only redraws the play-list dialog's adapter, if one exists.
     */
    @Override
    public void destory() {
        if(checkIsDestroy()){return;}
        if(AudioPlayerManager.getInstance().playListAdapter != null){
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Touch positions and times for the swipe-down-to-close gesture; they are written only by
     * dispatchTouchEvent.
     */
    int moveDeltaX2;
    int moveDeltaY2;
    float downRawX2;
    float downRawY2;
    float moveRawX2;
    float moveRawY2;
    float upRawX2;
    float upRawY2;
    long downTime2,upTime2;

    /**
     * Watches every touch before the child views see it and closes the screen on a fast downward
     * swipe. Example: down at y=400, up at y=750 after 320 ms gives a delta of 350 and a time
     * under 500, so the activity finishes. The horizontal delta is computed but not used in the
     * decision.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveDeltaX2 = 0;
                moveDeltaY2 = 0;
                downRawX2 = event.getRawX();
                downRawY2 = event.getRawY();
                downTime2 = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX2 = event.getRawX();
                moveRawY2 = event.getRawY();

                moveDeltaX2 = (int)(moveRawX2 - downRawX2);
                moveDeltaY2 = (int)(moveRawY2 - downRawY2);
                break;
            case MotionEvent.ACTION_UP:
                upRawX2 = event.getRawX();
                upRawY2 = event.getRawY();

                upTime2 = System.currentTimeMillis();

                moveDeltaX2 = (int)(upRawX2 - downRawX2);
                moveDeltaY2 = (int)(upRawY2 - downRawY2);
                if(upTime2-downTime2<=500){
                    //500毫秒内完成的滑动
                    if(moveDeltaY2>=300){
                        //下拉超过300像素,关闭Activity
                        closeActivity();
                    }
                }break;
        }
        // The event is always passed on, so buttons and the seek bar still receive the touch that
        // closes the screen.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sets up theme colours, margins, image size and seek-bar behaviour, binds to the manager and
     * then draws the current item. The option lists, the bitmaps and initView2 come last because
     * they need the bound views and the theme colour.
     */
    @Override
    protected void initViews() {
        //activity用于资讯操作：点赞、评论、收藏等
        currentActivity = this;
        currentContext = this;
        startTimeSeconds = System.currentTimeMillis()/1000;

        //设置主题色
        //分为全灰色、非全灰色
        int themeGray = themeData.themeGray;
        // themeGray 1 gives the grey colour, 0 parses the configured colour string, and any other
        // value falls back to the default theme colour resource.
        if (themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        ScreenUtils.setTranslucentStatus(this);
        // With a translucent status bar the content starts under it, so the back arrow is pushed
        // down by the bar height and in by a quarter of it; for a 96 px bar that is 24 px left and
        // 96 px top.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams top_layout_point = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        top_layout_point.setMargins(statusBarHeight/4,statusBarHeight,0,0);
        left_back.setLayoutParams(top_layout_point);
        left_back.setColorFilter(Color.WHITE);

        RelativeLayout.LayoutParams top_layout_ps = (RelativeLayout.LayoutParams) center_layout.getLayoutParams();
        // The centre block's top margin is the screen height divided by a factor. Example: 2340 px
        // is above 1808, so the margin is 2340/5.8 ≈ 403 px. Example: 1280 px uses 8.0, giving 160
        // px, with the report and title margins tightened and the title text set to 23.
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        double divisor = 8.0;
        if(screenHeight>1808){
            divisor = 5.8;
        }else if(screenHeight>1080){
            LinearLayout.LayoutParams center_report_point = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            center_report_point.bottomMargin = DensityUtils.dp2px(activity,15.0F);
            center_report.setLayoutParams(center_report_point);

            LinearLayout.LayoutParams center_title_point = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            center_title_point.topMargin = DensityUtils.dp2px(activity,20.0F);
            center_title.setLayoutParams(center_title_point);
            center_title.setTextSize(23.0F);
        }else{
            LinearLayout.LayoutParams center_report_point = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            center_report_point.bottomMargin = DensityUtils.dp2px(activity,15.0F);
            center_report.setLayoutParams(center_report_point);

            LinearLayout.LayoutParams center_title_point = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            center_title_point.topMargin = DensityUtils.dp2px(activity,20.0F);
            center_title.setLayoutParams(center_title_point);
            center_title.setTextSize(23.0F);
        }
        top_layout_ps.topMargin = (int)(screenHeight/divisor);
        center_layout.setLayoutParams(top_layout_ps);

        //设置seekbar的颜色
        int progressColor = themeColor;
        Drawable drawable = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        drawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(drawable);
        ((LayerDrawable) audio_seek_bak.getProgressDrawable()).getDrawable(2).setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);

        next_check_btn.setColorFilter(themeColor);
        last_check_btn.setColorFilter(themeColor);
        loading_progress.setBackgroundColor(themeColor);

        // Shows the loading bar on entry only if the manager already reports Playing; it is hidden
        // later by the first-frame or progress callbacks.
        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            setLoadingVisible(true);
        } else {
            setLoadingVisible(false);
        }

        //评论数字体颜色是主题色
        comment_count.setTextColor(themeColor);

        //图片比例是1.33:1时为1,否则为2(1.778:1)
        if(getResources().getString(R.string.leftImageShowNormalRatio).contains("1.33")){
            imageRatioType = 1;
        }else {
            imageRatioType = 2;
        }

        // Width is 44% of the screen. Example: 1080 px gives 475; 4:3 then gives 475/4*3 = 354
        // (integer division first), and 16:9 gives 475/1.778 ≈ 267.
        int centerImg_width = (int) (readApp.screenWidth * 0.44);
        ViewGroup.LayoutParams layoutParams = center_img.getLayoutParams();
        if (imageRatioType == 1) {
            layoutParams.width = centerImg_width;
            layoutParams.height = (int) (layoutParams.width / 4 * 3);
        } else {
            layoutParams.width = centerImg_width;
            layoutParams.height = (int) (layoutParams.width / 1.778);
        }
        center_img.setLayoutParams(layoutParams);

        // Runs once after the first layout, since it removes itself first, and pulls the seek bar
        // up by half its measured height so it sits across the edge of the block above.
        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int adjust = audio_seek_bak.getHeight();

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                params.topMargin = -(adjust/2);
                audio_seek_bak.setLayoutParams(params);
            }
        });

        //禁用拖动监听
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isCanPlayer = AudioPlayerManager.canPlay();

                if(AudioPlayerManager.isUnavailable){
                    return true;
                }else {
                    return isCanPlayer ? false : true;
                }
            }
        });

        // Programmatic setProgress calls, such as those in playInfoListener, also land here with
        // fromUser false, which clears the static isUserSeeking flag.
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                boolean isCanPlayer = AudioPlayerManager.canPlay();
                if(!isCanPlayer||AudioPlayerManager.isUnavailable){
                    return;
                }
                AudioPlayerManager.isUserSeeking = fromUser;
                // Pauses as soon as the user drags during playback, so playback does not move the
                // thumb under the finger.
                if (fromUser && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                    AudioPlayerManager.getInstance().getPlayer().pause();
                    AudioPlayerManager.getInstance().updatePlayingState(false);
                    setPlayIcon(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean isCanPlayer = AudioPlayerManager.canPlay();
                if(!isCanPlayer||AudioPlayerManager.isUnavailable){ return; }
                Logger.debug("audio", "onStartTrackingTouch");
            }

            // On release after a user drag, seeks at once if the state is still Playing. Otherwise
            // it stores the position as a pending seek, which the centre play button applies on
            // the next press.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean isCanPlayer = AudioPlayerManager.canPlay();
                if(!isCanPlayer||AudioPlayerManager.isUnavailable){return;}
                Logger.debug("audio", "onStopTrackingTouch  " + AudioPlayerManager.isUserSeeking);
                if (AudioPlayerManager.isUserSeeking) {
                    int progress = audio_seek_bak.getProgress();
                    current_time.setText(TimeFormatUtils.formatTime(progress));
                    if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        setLoadingVisible(true);
                        AudioPlayerManager.getInstance().getPlayer().seekTo(progress);
                        setPlayIcon(true);
                        AudioPlayerManager.getInstance().updatePlayingState(true);
                    } else {
                        AudioPlayerManager.hasPendingSeek = true;
                        AudioPlayerManager.pendingSeekPosition = progress;
                        AudioPlayerManager.getInstance().currentPosition = progress;
                    }
                }
            }
        });

        // Binding must happen before the recall listener and option setup so the manager can reach
        // this screen; currentIndex takes the manager's index as the first drawn item.
        AudioPlayerManager.bindActivity(this);
        currentIndex = AudioPlayerManager.currentIndex;
        // When the current item is recalled, marks the player interrupted, stops progress updates
        // and remembers the index, so start() can restore the position if the same item plays
        // again.
        AudioPlayerManager.getInstance().setRecallListener(new AudioPlayerManager.RecallListener() {
            @Override
            public void onRecall() {
                AudioPlayerManager.getInstance().isInterrupted = true;
                AudioPlayerManager.getInstance().stopProgressUpdate();
                recallIndex = AudioPlayerManager.currentIndex;
                setPlayIcon(false);
                AudioPlayerManager.getInstance().updatePlayingState(false);
            }

        });

        initPlayOrderOptions();

        // Passes true so the picture and titles are drawn on entry even if the item has not
        // changed.
        AudioPlayerManager.getInstance().updateAudioInfoViews(true, bg_img, center_img, center_title, center_editor, center_report,imageRatioType);
        Bitmap play = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap pause = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        // If tinting returns null, the untinted bitmap is used, so setPlayIcon never gets a null
        // bitmap from this path.
        playIconBitmap = AudioPlayerManager.tintBitmap(play, themeColor);
        if (playIconBitmap == null) {
            playIconBitmap = play;
        }
        pauseIconBitmap = AudioPlayerManager.tintBitmap(pause, themeColor);
        if (pauseIconBitmap == null) {
            pauseIconBitmap = pause;
        }
        // Must run after the bitmaps are ready, because initView2 ends with setPlayIcon.
        initView2();

    }

    /**
     * Runs when audio actually starts. It hides the loader, shows the pause icon, sets the seek
     * range and total time from the duration, and redraws the item info. If app notifications are
     * switched off, it then asks the user to open settings.
     */
    @Override
    public void firstFrameStart(int pDuration) {
        // Hidden before the destroy check so the loader is cleared even during teardown.
        setLoadingVisible(false);
        if(checkIsDestroy()){return;}
        AudioPlayerManager.getInstance().refreshPlayStateViews();
        AudioPlayerManager.getInstance().refreshPlayStateIcons();
        setPlayIcon(true);
        if (!isFinishing()&&!isDestroyed()) {
            refreshProgress();
            audio_seek_bak.setMax(pDuration);
            String totalTiemNow = TimeFormatUtils.formatTime(pDuration);
            total_time.setText(totalTiemNow);

            // The flag is false when the same item is still playing, so updateAudioInfoViews is
            // told the item did not change; in link mode the redraw is skipped because initData
            // already drew the loaded item.
            boolean index_flag = true;
            if (currentIndex == AudioPlayerManager.currentIndex) {
                index_flag = false;
            }
            if(!isLinkInto){
                AudioPlayerManager.getInstance().updateAudioInfoViews(index_flag, bg_img, center_img, center_title, center_editor, center_report,imageRatioType);
            }
            currentIndex = AudioPlayerManager.currentIndex;
            //判断通知开启状态
            if(!isNotificationEnabled()){
                // This dialog appears on every first frame while notifications stay disabled; "打开"
                // only opens settings on API 26 (Android O) and above.
                new AlertDialog.Builder(activity)
                        .setTitle("权限请求")
                        .setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    openNotificationSettings();
                                }
                            }
                        })
                        .create()
                        .show();
            }

        }
    }

    //资讯点赞、收藏、评论等记录
    @Override
    public void getArticleStatCount(ArticalStatCountBean bean) {
        if (bean == null) return;
        praiseCount = bean.getCountPraise();
        discussCount = bean.getCountDiscuss();

        if (!readApp.isLogins) {
            isPraised = PriseModel.getInstance().isPrised(AudioPlayerManager.currentFileId+ "");
        } else {
            isPraised = (bean.getIsPraise() != 0);
        }
        setLikeIcon(isPraised);

        isCollected = (bean.getIsCollect() != 0);
        setCollectIcon(isCollected);
    }

    public void getArticleStatDy(ArticleStatDyBean bean) {

    }

    /**
     * Decodes a resource, scales it to the given size with filtering, and gives it the display
     * density when the bitmap has none, so it is not rescaled again when drawn.
     */
    public BitmapDrawable getNewDrawable(Activity activity, int rid, int width, int height) {
        Bitmap BitmapOrg = BitmapFactory.decodeResource(activity.getResources(), rid);
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapOrg, width, height, true);
        BitmapDrawable bimapDrawable = new BitmapDrawable(bitmap);
        if (bimapDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bimapDrawable.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return bimapDrawable;
    }

    /**
     * 去评论
     */
    public void gotoCommentActivity(boolean isInput){
        if(AudioPlayerManager.getInstance().getCurrentAudio()!=null){
            AudioColumnsBean.ColumnBean.ListBean dataItem = AudioPlayerManager.getInstance().getCurrentAudio();
            Intent intent = new Intent();
            // 文章必须登录才能评论时
            if(readApp.isLogins||activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)){
                //已登录||开启文章未登录评论
                if(getAccountInfo()==null||getAccountInfo().getuType()<=0||!StringUtils.isBlank(getAccountInfo().getMobile())||!getResources().getString(R.string.isMustBingPhone).equals("1")){//判断是否需要绑定手机号
                    // isInput, newsid, topic and columnFullName come from the current item;
                    // sourceType and articleType are fixed at 0.
                    Bundle arguments = new Bundle();
                    intent.setClass(activity,CommentActivity.class);
                    arguments.putBoolean("isInput", isInput);
                    arguments.putInt("newsid", dataItem.getFileID());
                    arguments.putString("topic", dataItem.getTitle());
                    arguments.putInt("sourceType", 0);
                    arguments.putInt("articleType", 0);
                    arguments.putString("columnFullName", dataItem.getOriginColumnName());
                    intent.putExtras(arguments);
                }else {
                    //        手机号绑定/修改
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("isBingPhone",true);
                    arguments.putBoolean("isChangePhone",false);
                    intent.putExtras(arguments);
                    //跳转至手机号绑定页面
                    intent.setClass(activity,NewRegisterActivity2.class);
                    ToastUtil.show(readApp.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                }
            }else {
                //未登录
                intent.setClass(activity, NewLoginActivity.class);
                ToastUtil.show(readApp.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
            }
            startActivity(intent);
        }
    }

    /**
     * In link mode, loads the linked article and makes it the whole play list, then starts playing
     * it. Otherwise it only requests stat counts for the item already playing. columnId must hold
     * a numeric string here, because Integer.valueOf throws on null or non-numeric text.
     */
    @Override
    protected void initData() {
        if (audioArticlePresenter == null) {
            audioArticlePresenter = new AudioArticlePresenter2(activity);
        }
        //通过id和列表id获取音乐
        if (isLinkInto) {
            audioArticlePresenter.loadAudioArticle(playingId, Integer.valueOf(columnId), new SuccessCallback<AudioArticleParentBean>() {
                @Override
                public void onSuccess(AudioArticleParentBean response) {
                    // An empty reply marks the player unavailable at index 0 and toasts that the
                    // link is invalid. The old list is kept; if it is not empty, the notification
                    // is cancelled and playback is disabled.
                    if (response == null || response.data == null) {
                        AudioPlayerManager.currentIndex = 0;
                        AudioPlayerManager.isUnavailable = true;
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> datas1 = AudioPlayerManager.getInstance().getAudioList();
                        if (datas1 != null && datas1.size() > 0) {
                            AudioNotificationManager.getInstance().cancelNotification(AudioPlayerManager.notificationId);
                            AudioPlayerManager.setCanPlay(false);
                        }
                        ToastUtil.show(activity, "链接内容已失效");
                    } else {
                        // Copies the reply into a new list item with the requested file id and
                        // article type 22, so the screen and manager see a one-item list.
                        final AudioColumnsBean.ColumnBean.ListBean listBean = new AudioColumnsBean.ColumnBean.ListBean();
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> datas = new ArrayList<>();
                        if (response.success) {
                            listBean.setFileID(playingId);
                            listBean.setRecall(false);
                            listBean.setArticleType(22);
                            listBean.setPic1(response.data.getPic1());
                            listBean.setTitle(response.data.getTitle());
                            listBean.setAudioUrl(response.data.getAudioUrl());
                            listBean.setEditor(response.data.getEditor());
                            listBean.setReporter(response.data.getReporter());
                            listBean.setAudioTime(response.data.getAudioTime());
                            listBean.setAudioPoster(response.data.getAudioPoster());
                            listBean.setThumbsClosed(response.data.getThumbsClosed());
                            listBean.setShareClosed(response.data.getShareClosed());
                            listBean.setDiscussClosed(response.data.getDiscussClosed());
                            listBean.setCountDiscuss(response.data.getCountDiscuss());
                            listBean.setColumnID(response.data.getColumnID());
                            listBean.setSharePic(response.data.getSharePic());
                            listBean.setContentUrl(response.data.getContentUrl());
                            listBean.setVersion(response.data.getVersion());
                            listBean.setPublishTime(response.data.getPublishTime());
                            datas.add(listBean);
                            // Order matters: the list is replaced before the source, state and
                            // index are set and playback starts. initView2 runs afterwards, so the
                            // action flags and icon read the new item.
                            AudioPlayerManager.getInstance().setAudioList(datas);
                            AudioPlayerManager.isListPlaying = false;
                            AudioPlayerManager.getInstance().setCurrentSource(0, listBean.getAudioUrl());

                            AudioPlayerManager.getInstance().preparePlayer();
                            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                            AudioPlayerManager.currentIndex = 0;
                            AudioPlayerManager.getInstance().startPlay(false);
                            AudioPlayerListenerRegistry.getInstance().setPlayingArticle(response.data);
                            initView2();
                            AudioPlayerManager.getInstance().updateAudioInfoViews(true, bg_img, center_img, center_title, center_editor, center_report,imageRatioType);
                            loadArticleStatCount();
                        } else {
                            AudioPlayerManager.currentIndex = 0;
                            AudioPlayerManager.isUnavailable = true;
                            datas.add(listBean);
                            AudioPlayerManager.getInstance().setAudioList(datas);
                            ToastUtil.show(activity, "链接内容已失效");
                            AudioPlayerManager.setCanPlay(false);
                            updateRecallViews();
                            AudioNotificationManager.getInstance().cancelNotification(AudioPlayerManager.notificationId);
                        }
                    }
                }
            });
        } else {
            loadArticleStatCount();
        }
    }

    /**
     * Refreshes the action buttons, registers this screen with the player registry once, shows the
     * placeholder image when the item is unavailable, then syncs progress and the play icon with
     * the manager's state.
     */
    public void initView2(){
        updateActionVisibility();
        if (needRegister) {
            needRegister = false;
            AudioPlayerListenerRegistry.getInstance().addListener(this);
        }
        if(AudioPlayerManager.isUnavailable){
            if(imageRatioType == 1){
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }else {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }
            setLoadingVisible(false);
        }
        refreshProgress();
        //更新播放图标
        boolean isPlaying = AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing ? true : false;
        setPlayIcon(isPlaying);
    }

    /**
     * Loading callbacks from the player just show or hide the loading bar.
     */
    @Override
    public void loadingEnd() {
        if(checkIsDestroy()){return;}
        setLoadingVisible(false);
    }

    @Override
    public void loadingStart() {
        if(checkIsDestroy()){return;}
        setLoadingVisible(true);
    }

    /**
     * Treats a missing media source as a stop and resets the screen through stopPlayback.
     */
    @Override
    public void noMediaSource() {
        if(checkIsDestroy()){return;}
        stopPlayback();
    }

    /**
     * Handles the return from notification settings; if the user turned notifications on, the
     * player notification is shown with the current playing state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 开启通知
            case 10021:
                if (isNotificationEnabled()) {
                    AudioNotificationManager.getInstance().showNotification(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing ? true : false);
                }
                break;
        }
    }
    /**
     * Single handler for all bound buttons. While canPlay() is false, every click except the back
     * arrow is ignored.
     */
    @OnClick({ R.id.center_play_btn,R.id.last_check_btn,R.id.next_check_btn, R.id.speed_dialog_tv, R.id.speed_dialog_img,R.id.player_order_dialog_img,R.id.player_order_dialog_tv,R.id.share_parent_layout,R.id.left_destails_btn,R.id.comment_layout,R.id.audio_collect_btn,R.id.audio_like_btn,R.id.left_back,R.id.left_audio_play_list_btn,R.id.timing_close_btn})
    public void onClick(View v) {
        boolean isCanPlayer = AudioPlayerManager.canPlay();
        if(!isCanPlayer&&v.getId()!=R.id.left_back){
            return;
        }
        switch (v.getId()) {
            case R.id.center_play_btn:
                //播放按钮
                if(AudioPlayerManager.isUnavailable){return;}
                // After playback completes: in order mode 0 on the last item, the progress is
                // reset and playback restarts the item. Example: five items at index 4. Any other
                // order or position resumes through the manager.
                if (AudioPlayerManager.isCompleted) {
                    // 重新开始
                    if (AudioPlayerManager.playOrder == 0 && AudioPlayerManager.currentIndex == AudioPlayerManager.getInstance().getAudioList().size() - 1) {
                        AudioPlayerManager.getInstance().resetProgress();
                        AudioPlayerManager.getInstance().startPlay(true);
                    } else {
                        AudioPlayerManager.getInstance().resumePlay(true);
                    }
                } else if (AudioPlayerManager.hasPendingSeek && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                    //点击按钮续播，定位到之前保存的位置。
                    AudioPlayerManager.hasPendingSeek = false;
                    AudioPlayerManager.isManualPause = false;
                    AudioPlayerManager.getInstance().getPlayer().seekTo(AudioPlayerManager.pendingSeekPosition);
                    setPlayIcon(true);
                    AudioPlayerManager.getInstance().updatePlayingState(true);
                } else {
                    // Before the first start, fills the current file id from audioItems when it is
                    // still -1 and the index is in range.
                    if (AudioPlayerManager.currentFileId == -1 && AudioPlayerManager.getInstance().audioItems != null && AudioPlayerManager.currentIndex >= 0 && AudioPlayerManager.getInstance().audioItems.size() > AudioPlayerManager.currentIndex) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().audioItems.get(AudioPlayerManager.currentIndex).getFileID();
                    }
                    //第一次播放
                    AudioPlayerManager.getInstance().startPlay(false);
                }
                break;
            // Progress is reset before switching items so the old item's position is not shown for
            // the new one.
            case R.id.last_check_btn:
                //上一个
                AudioPlayerManager.getInstance().resetProgress();
                AudioPlayerManager.getInstance().playPrevious();
                break;
            case R.id.next_check_btn:
                //下一个
                AudioPlayerManager.getInstance().resetProgress();
                AudioPlayerManager.getInstance().playNext();
                break;
            // Speed, order and timer share one dialog, selected by type code 2, 1 or 3. The timer
            // passes no label view, so no text is updated for it.
            case R.id.speed_dialog_tv:
            case R.id.speed_dialog_img:
                //倍速播放
                AudioPlayerManager.getInstance().showOptionDialog(AudioDialogActivity.this,speed_dialog_tv,AudioDialogActivity.this,"倍速播放",2,AudioDialogActivity.this.themeColor);
                break;
            case R.id.player_order_dialog_img:
            case R.id.player_order_dialog_tv:
                //播放顺序
                AudioPlayerManager.getInstance().showOptionDialog(AudioDialogActivity.this,player_order_dialog_tv,AudioDialogActivity.this,"播放顺序",1,AudioDialogActivity.this.themeColor);
                break;
            case R.id.left_audio_play_list_btn:
                //歌单列表
                AudioPlayerManager.getInstance().showPlayListDialog(AudioDialogActivity.this,AudioDialogActivity.this.themeColor);
                break;
            case R.id.timing_close_btn:
                //定时关闭
                AudioPlayerManager.getInstance().showOptionDialog(AudioDialogActivity.this,null,AudioDialogActivity.this,"定时关闭",3,AudioDialogActivity.this.themeColor);
                break;
            // Collecting needs a logged-in account; otherwise the login screen opens.
            // FastClickGuard drops repeated taps.
            case R.id.audio_collect_btn:
                //收藏
                if(!isCanPlayer||AudioPlayerManager.isUnavailable||FastClickGuard.isFastClick()){return;}
                if(!readApp.isLogins||getAccountInfo()==null){
                    //点击收藏时，未登陆，唤出登陆页面。
                    Intent intent1 = new Intent();
                    ToastUtil.show(readApp.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle arguments = new Bundle();
                    intent1.putExtras(arguments);
                    intent1.setClass(activity, NewLoginActivity.class);
                    startActivity(intent1);
                }else {
                    collectOperator(!isCollected);
                }
                break;
            // Liking needs no login; priseOperator receives the current liked state and refuses to
            // like twice.
            case R.id.audio_like_btn:
                //点赞
                if(!isCanPlayer||AudioPlayerManager.isUnavailable||FastClickGuard.isFastClick()){return;}
                priseOperator(isPraised);
                break;
            case R.id.comment_layout:
                //评论
                if(AudioPlayerManager.isUnavailable||FastClickGuard.isFastClick()){return;}
                gotoCommentActivity(true);
                break;
            // Builds the share page address by appending "/api/" to the base and then removing
            // "api/", which leaves the base with a trailing slash. Then it appends "audioInfo/"
            // plus file id, column id, ratio code and post_sid. Example: file 123, column 45,
            // ratio 1 gives "audioInfo/123_45_1_<post_sid>.html".
            case R.id.share_parent_layout:
                //分享
                if(AudioPlayerManager.isUnavailable){return;}
                if(AudioPlayerManager.getInstance().getCurrentAudio()==null){return;}
                boolean isShowNormalRatioEnum = getResources().getString(R.string.listThreeArticalImageShowNormalRatio).contains("1.3");
                int showNormalRatio = isShowNormalRatioEnum ? 1 : 2;
                AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentAudio();
                String shareUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "audioInfo/" + bean.getFileID() + "_" + bean.getColumnID() + "_" + showNormalRatio + "_" + getResources().getString(R.string.post_sid) + ".html";
                // A blank title skips the dialog; a blank share picture falls back to pic1.
                if(StringUtils.isBlank(bean.getTitle())||StringUtils.isBlank(shareUrl)){
                    break;
                }
                String sharePic = bean.getSharePic();
                if(StringUtils.isBlank(sharePic)){
                    sharePic = bean.getPic1();
                }
                NewShareAlertDialog mNewShareAlertDialog = new NewShareAlertDialog(activity,bean.getOriginColumnName(),this,bean.getTitle(),bean.getAbstractX(),"0","-1",""+bean.getFileID(),"0",sharePic,null,shareUrl,null);
                mNewShareAlertDialog.setTargetType("221");
                AudioColumnsBean.ColumnBean.ListBean mListBean = AudioPlayerManager.getInstance().getCurrentAudio();
                if(mListBean!=null){
                    // The share key is "fileID-columnID"; poster creation is switched off, and the
                    // manager's shareExtra is passed as extra info.
                    mNewShareAlertDialog.setShareKey(mListBean.getFileID()+"-"+mListBean.getColumnID());
                }
                mNewShareAlertDialog.setCreatePosterEnabled(false);
                mNewShareAlertDialog.setExtraInfo(true,AudioPlayerManager.shareExtra);
                mNewShareAlertDialog.show();
                break;
            // Opens the current item's article page with type 0, unless the item is unavailable.
            case R.id.left_destails_btn:
                if(!AudioPlayerManager.isUnavailable&&AudioPlayerManager.getInstance().getCurrentAudio()!=null){
                    AudioColumnsBean.ColumnBean.ListBean bean2 = AudioPlayerManager.getInstance().getCurrentAudio();
                    ArticleNavigator.openByArticleType(activity, 0,""+bean2.getFileID(),""+bean2.getColumnID(), bean2.getTitle(),bean2.getSharePic());
                }
                break;
            case R.id.left_back:
                closeActivity();
                break;
        }
    }

    /**
     * When an item finishes, the icon goes back to play and the play list redraws.
     */
    @Override
    public void onCompletion() {
        if(checkIsDestroy()){return;}
        setPlayIcon(false);
        if(AudioPlayerManager.getInstance().playListAdapter != null){
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the activity is recreated with saved state, puts back the shared play list saved under
     * "audio_list" by onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //设置播放列表
            Serializable serializable = savedInstanceState.getSerializable("audio_list");
            if (serializable != null) {
                AudioPlayerManager.getInstance().setAudioList((List<AudioColumnsBean.ColumnBean.ListBean>) serializable);
            }
        }
    }

    /**
     * Unregisters from the player registry so no more callbacks reach this screen. When
     * isOpenForce is set, it reports a page-view event. Example: entry at second 1000 and exit at
     * second 1075 report a duration of 75. columnId is only set in link mode; otherwise string
     * concatenation writes it as null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerListenerRegistry.getInstance().removeListener(this);

        if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            if(statPresenter==null){
                statPresenter = new StatPresenter();
            }
            long endTimeSeconds = System.currentTimeMillis()/1000;

            // news_id: 文章id; news_view_start: 开始时间; news_view_duration_end: 页面销毁时间; news_view_duration: 时长
            statPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + startTimeSeconds
                    + "\",\"news_view_duration_end\":\"" + endTimeSeconds
                    + "\",\"news_view_duration\":\"" + (endTimeSeconds - startTimeSeconds) + "\"}");
        }
    }

    /**
     * The back key goes through closeActivity and is consumed, so the default back handling does
     * not run as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the new intent and raises a flag instead of loading at once; onResume reads the new
     * extras from getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNewIntent = true;
        AudioPlayerManager.isLinkMode = true;
        setIntent(intent);
    }

    /**
     * Clears the time label and seek bar when the manager asks for a progress reset. For a new
     * link intent it reads the link extras again and calls initData, which reuses the existing
     * presenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(AudioPlayerManager.needResetProgress){
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }
        if(isNewIntent){
            isNewIntent = false;
            //设置链接地址
            isLinkInto = getIntent().getBooleanExtra("isLinkInto", false);
            //更新链接后的样式
            if(isLinkInto){
                columnId = getIntent().getStringExtra("columnID");
                playingId = getIntent().getIntExtra("playingID", 0);
                initData();
            }
        }
    }

    /**
     * The list is stored as a Serializable, so every element must be serializable for the state to
     * be saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (AudioPlayerManager.getInstance().getAudioList() != null) {
            outState.putSerializable("audio_list", (Serializable) AudioPlayerManager.getInstance().getAudioList());
        }
    }

    /**
     * Called when the sleep timer fires. It records which item was stopped, shows the play icon,
     * resets the timer option to its first entry, marks the pause as manual, stops progress
     * updates and cancels the timer helper.
     */
    @Override
    public void onTimingClosed() {
        if(checkIsDestroy()){return;}
        setLoadingVisible(false);
        timingCloseIndex = AudioPlayerManager.currentIndex;
        setPlayIcon(false);
        AudioPlayerManager.timingOptionIndex = 0;
        AudioPlayerManager.isManualPause = true;
        AudioPlayerManager.getInstance().stopProgressUpdate();
        TimingCloseHelper.isTiming = false;
        TimingCloseHelper.cancelTiming();
    }

    /**
     * Pause and stop both clear the loader, show the play icon and redraw the play list.
     */
    @Override
    public void pause() {
        if(checkIsDestroy()){return;}
        setLoadingVisible(false);
        setPlayIcon(false);
        if(AudioPlayerManager.getInstance().playListAdapter != null){
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Periodic position update; setting the progress here also clears isUserSeeking through
     * onProgressChanged, since fromUser is false.
     */
    @Override
    public void playInfoListener(long playDur) {
        if(checkIsDestroy()){return;}
        audio_seek_bak.setProgress((int) playDur);
        String currentTiemNow = TimeFormatUtils.formatTime(playDur);
        current_time.setText(currentTiemNow);
        setLoadingVisible(false);
    }

    /**
     * Previous and next notifications are only logged; the new item is drawn by the later start
     * and first-frame callbacks.
     */
    @Override
    public void playLast() {
        if(checkIsDestroy()){return;}
        Logger.debug("audio", "playLast listener");
    }

    @Override
    public void playNext() {
        if(checkIsDestroy()){return;}
        Logger.debug("audio", "playNext listener");
    }

    /**
     * Copies the closed flags from the loaded article into the current list item, so they survive
     * when the item is shown again, then redraws the actions and reloads the stats. The list must
     * be non-null and the manager's index in range.
     */
    @Override
    public void playingArticleData(AudioArticleBean articleBean) {
        if(articleBean!=null){
            //修改内存中的信息
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> datas = AudioPlayerManager.getInstance().getAudioList();
            datas.get(AudioPlayerManager.currentIndex).setDiscussClosed(articleBean.getDiscussClosed());
            datas.get(AudioPlayerManager.currentIndex).setShareClosed(articleBean.getShareClosed());
            datas.get(AudioPlayerManager.currentIndex).setThumbsClosed(articleBean.getThumbsClosed());
            updateActionVisibility();
            loadArticleStatCount();
        }
    }

    /*请求点赞*/
    public void priseOperator(boolean isBeforePraised) {
        if(isBeforePraised){
            ToastUtil.show(readApp.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
            return;
        }
        //赞
        if (AudioPlayerManager.getInstance().getCurrentAudio() != null) {
            final AudioColumnsBean.ColumnBean.ListBean currentBean = AudioPlayerManager.getInstance().getCurrentAudio();
            EventModel.getInstance().postEvent("" + AudioPlayerManager.currentFileId, "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onFail(EventResponse response) {
                }

                @Override
                public void onSuccess(EventResponse response) {
                    isPraised = PriseModel.getInstance().savePrise(activity, "" + currentBean.getFileID());
                    ToastUtil.show(readApp.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    setLikeIcon(isPraised);
                    DataAnalysisManager.getInstance().trackArticleLike(currentBean.getOriginColumnName(), "" + currentBean.getFileID());
                }

                @Override
                public void onStart() {

                }
            });
            DataAnalysisManager.getInstance().trackArticleLike(currentBean.getOriginColumnName(), "" + currentBean.getFileID());
            // The optional analytics report sends the account uid when logged in, otherwise an
            // empty user id, together with a news-detail address built from the base URL, file id
            // and post_sid.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account accountInfo = getAccountInfo();
                //埋点
                String userId;
                if (readApp.isLogins&&accountInfo!=null) {
                    //已登录
                    userId =  accountInfo.getUid() + "";
                }else {
                    //未登录
                    userId = "";
                }

                String postUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + currentBean.getFileID() + "" + "_" + getResources().getString(R.string.post_sid);
                AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance(activity);
                analyticsUtils.setUserInfo(userId, "", "", "", currentBean.getFileID() + "", StringUtils.isBlank(postUrl) ? "" : postUrl, getResources().getString(R.string.news_analytics_organization_id));
                analyticsUtils.sendPraise();
            }
        }

    }

    //设置上一个按钮状态
    public void setLastBtn(boolean canPlayLast) {
        if(last_check_btn == null){return;}
        int orderIndex = AudioPlayerManager.playOrder;
        int listSize = AudioPlayerManager.getInstance().getAudioList().size();
        boolean hasAudio = listSize <= 1 ? false : true;
        boolean canClick = hasAudio;
        if (orderIndex == 1||orderIndex == 2) {
            canClick = true;
        }
        if (!canPlayLast||!canClick||(AudioPlayerManager.isUnavailable && !AudioPlayerManager.isLocalSource)) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(Color.parseColor("#CACACA"));
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        }
    }

    //设置下一个按钮状态
    public void setNextBtn(boolean canPlayNext) {
        if(next_check_btn == null){return;}
        int orderIndex = AudioPlayerManager.playOrder;
        int listSize = AudioPlayerManager.getInstance().getAudioList().size();
        boolean hasAudio =listSize <= 1 ? false : true;
        boolean canClick = hasAudio;
        if (orderIndex == 1||orderIndex == 2) {
            canClick = true;
        }
        if (!canPlayNext||!canClick||(AudioPlayerManager.isUnavailable && !AudioPlayerManager.isLocalSource)) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(Color.parseColor("#CACACA"));
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(themeColor);
        }
    }

    public void onItemClick(View v) {

    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.audio_player_details_layout;
    }



    /**
     * On start, if this is the same item that was interrupted by a recall or stopped by the timer,
     * restores the saved position before showing the pause icon. Because && binds tighter than ||,
     * either pair of conditions is enough.
     */
    @Override
    public void start() {
        if(checkIsDestroy()){return;}
        if (AudioPlayerManager.getInstance().isInterrupted&&AudioPlayerManager.currentIndex == recallIndex || AudioPlayerManager.isTimingClosed&&AudioPlayerManager.currentIndex == timingCloseIndex) {
            long currenQrogress = AudioPlayerManager.getInstance().currentPosition;
            audio_seek_bak.setProgress((int) currenQrogress);
            AudioPlayerManager.getInstance().getPlayer().seekTo((int) currenQrogress);
        }
        setPlayIcon(true);
        if(AudioPlayerManager.getInstance().playListAdapter != null){
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if(checkIsDestroy()){return;}
        setLoadingVisible(false);
        setPlayIcon(false);
        if(AudioPlayerManager.getInstance().playListAdapter != null){
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the progress and time labels, shows the play icon and redraws the item info. For a
     * non-local source it marks the manager's current list item as recalled, so the play list can
     * show it as unavailable. The manager's index must point into its list.
     */
    public void updateRecallViews() {
        audio_seek_bak.setMax(0);
        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
        total_time.setText(getResources().getString(R.string.audio_normal_total_time));
        setPlayIcon(false);
        AudioPlayerManager.getInstance().updateAudioInfoViews(true, bg_img, center_img, center_title, center_editor, center_report,imageRatioType);
        if(!AudioPlayerManager.getInstance().isLocalSource){
            AudioColumnsBean.ColumnBean.ListBean bean = (AudioColumnsBean.ColumnBean.ListBean) AudioPlayerManager.getInstance().getAudioList().get(AudioPlayerManager.currentIndex);
            bean.setRecall(true);
        }
        if(AudioPlayerManager.getInstance().playListAdapter != null){
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }


    public void showCloseApp(){
    }

    /**
     * The remaining view callbacks are empty, so errors, toasts, network changes and column data
     * reported through them have no effect on this screen.
     */
    @Override
    public void showContentLayout(boolean isHasNet) {

    }

    /**
     * No toolbar is used because the layout draws its own back arrow, which is moved below the
     * status bar in initViews.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }


    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void setLoading(boolean showLoading) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(boolean showError, Throwable e) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void refreshView(Object currentObject) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void getArticle(HashMap<String, String> articleHash) {

    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean data) {

    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data) {

    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data) {

    }
}
