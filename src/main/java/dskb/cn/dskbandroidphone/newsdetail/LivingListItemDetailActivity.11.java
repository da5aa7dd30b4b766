package dskb.cn.dskbandroidphone.newsdetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.LayerDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;

import com.founder.common.util.NetworkState;
import org.greenrobot.eventbus.EventBus;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.presenter2.LivingDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.presenter.ArticlePayUserListPresenter;
import dskb.cn.dskbandroidphone.pay.view.PayCallback;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

/**
 * Detail screen for one living item: a three-tab pager with a video player, comment features from
 * the base class, and page-stay and view-duration reporting.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback,LivingView {

    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.discuss_view)
    View discussView;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    private SeeLiving seeLiving;
    private int themeColor4;
    private LayerDrawable selectedBackground;
    private LayerDrawable unselectedBackground;
    private MediaProjectionManager mediaProjectionManager;
    private int bottomOffset;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    boolean useBottomChannel = true;
    RecyclerView channelContainer;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // displayOrder is a comma-separated list with one entry per pager position. Entry "2"
        // shows the order bar. This runs on every scroll frame, so the bar follows the page being
        // scrolled from. A null or empty displayOrder leaves the bar as it was.
        if(!TextUtils.isEmpty(displayOrder)){
            String[] orders=displayOrder.split("\\,");
            if(orders[i].equals("2")){
                llLiveOrder.setVisibility(View.VISIBLE);
            }else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // The discuss view is hidden on every page change. Positions other than 0 to 2 do nothing
        // else.
        discussView.setVisibility(View.GONE);
        if (i == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(themeColor4);

        } else if (i == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(themeColor4);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (i == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedBackground);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(themeColor4);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }
    @BindView(R.id.v_living_content)
    View vLivingContent;
    AliyunVodPlayerView playerView;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    public String columnFullName;
    String displayOrder;
    private int columnId;
    private String shareUrl2;
    private String cachePath;
    private boolean fromGetui=false;
    @Override
    protected void onPause() {
        super.onPause();
        if (playerView!=null){
            if (playerView.isPlaying()) {
                playerView.pausePlayback();
                // Records that this pause stopped playback, so onResume restarts only playback it
                // stopped itself.
                isNotifyEnabled = true;
            }
        }
        // Closes the stay interval that onResume opens with true. The two calls must stay paired.
        EventTracker.getInstance(readApp).trackPageStay(false,
                "" + seeLiving.fileId, "" + columnId, columnFullName, seeLiving.title, shareUrl2, "");
    }
    private boolean isNotifyEnabled = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (isNotifyEnabled) {
            isNotifyEnabled = false;
            // Playback restarts only on Wi-Fi or when mobile data is allowed. Otherwise the flag
            // is still cleared and the video stays paused.
            if (NetworkUtils.isWifiConnected(activity) || NetworkState.getInstance().mobileNetworkAllowed) {
                if (playerView!=null){
                    if (!playerView.isPlaying()) {
                        playerView.startPlayback();
                    }
                }
            }
        }
        EventTracker.getInstance(readApp).trackPageStay(true,
                "" + seeLiving.fileId, "" + columnId, columnFullName, seeLiving.title, shareUrl2, "");
    }
    @Override
    public void rightMoveEvent() {
        if(fromGetui)
            fromGetuiFinish();
        else
            finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Report how long the page was viewed
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            if (presenter==null)
                presenter=new StatPresenter();
            String dataString="";
            // If seeLiving is null, the report uses news id "0".
            String news_id=seeLiving!=null?seeLiving.fileId:"0";
            // Both times are in seconds. For example, a start of 1000 and an end of 1090 report a
            // duration of 90.
            long endTime=System.currentTimeMillis()/1000;
            dataString="{\"news_id\":\""+news_id +"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\",\"news_view_duration\":\""+(endTime-startTime)+"\"}";
            presenter.reportEvent("news_page_view" ,dataString);
        }
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, "" + seeLiving.fileId);

        if (playerView!=null){
            playerView.release();
        }
        if (payPresenter!=null){
            payPresenter.cancelRequests();
            payPresenter=null;
        }
        if (detailPresenter!=null){
            detailPresenter.release();
            detailPresenter=null;
        }
        try {
            // Integer.valueOf throws on a non-numeric fileId. The catch keeps that from stopping
            // onDestroy partway.
            if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == Integer.valueOf(seeLiving.fileId)) {
                EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding back acts once, not on every repeat.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            // Back in landscape returns to portrait instead of leaving the screen.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // Opened from getui, leaving goes through fromGetuiFinish, the same as rightMoveEvent.
            if(fromGetui&&keyCode== KeyEvent.KEYCODE_BACK){
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen is on only in landscape and is switched off again when returning to
        // portrait.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android 8.0 rejects a fixed orientation on a translucent activity, so it is left
        // unspecified there. The orientation is requested before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }
    StatPresenter presenter;
    boolean channelHidden=false;
    public void setBackVS() {
        // Only acts after the channel list was hidden. It restores the back button and whichever
        // channel list useBottomChannel selects.
        if(channelHidden){
            alivc_error_back_small.setVisibility(View.VISIBLE);
            if(useBottomChannel) {
                if(channelHidden&&null!=channelContainer)
                    channelContainer.setVisibility(View.VISIBLE);
            }else {
                if(channelHidden&&null!=channelRecyclerView)
                    channelRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScreenUtils.initStatusBar(this);
        ScreenUtils.initStatusBarColor(this);
        // Pushes the content below the status bar and keeps the height in bottomOffset. With a
        // height of 0, both are left unchanged.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight>0){
            bottomOffset = statusBarHeight;
            DensityUtils.setTopOffset(vLivingContent, statusBarHeight);
        }
    }
    private ArticlePayUserListPresenter payPresenter = null;
    private LivingDetailPresenter detailPresenter;
}
