package dskb.cn.dskbandroidphone.newsdetail;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.common.reminder.ReminderBean;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.PayCommentBean;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 视频直播详情界面
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {
    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    AliyunVodPlayerView playerView;
    RecyclerView channelContainer;
    View contentView;
    Pattern pattern;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;


    boolean useBottomChannel = true;


    private SeeLiving seeLiving;

    private Drawable backgroundDrawable;

    private LayerDrawable layerDrawable;

    private int themeColor4;

    private int currentPosition;

    private String contentText;

    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    private ArrayList<PayCommentBean.ListBean> commentList = new ArrayList<>();

    private String cachePath = "";

    /**
     * 倒序
     *
     */
    public int isDesc = 0;

    //是否需要隐藏channel
    boolean channelHidden = false;

    String defaultText="";

    //是否保持显示channel
    boolean keepChannelVisible = false;

    /**
     * isDesc 0 picks the ic_live_order icon and any other value picks ic_live_order_flashbook; the
     * label is always cleared.
     */
    public void updateLiveOrderInfo(final int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");

        if (isDesc == 0) {

            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));

        } else {

            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }
        // The first colour is text_color_999 and the other three states all use themeColor4.
        tvLiveOrder.setTextColor(DrawableUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColor4, themeColor4, themeColor4));

    }








    public void setPlaySource(String urlSource, String title) {
        UrlSource urlSitation = new UrlSource();
        urlSitation.setUri(urlSource);

        // When playerView is null, the source is built but never applied.
        if (playerView != null) {
            // The config is read, changed and written back, so settings not touched here keep
            // their current values; the timeout becomes 30000 with 5 retries.
            PlayerConfig playConfigs = playerView.getPlayerConfig();
            playConfigs.mNetworkTimeout = 30000;
            playConfigs.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playConfigs);

            urlSitation.setTitle(title);
            playerView.setUrlSource(urlSitation, false);
            playerView.getmControlView().setActive(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        // This block checks the inner player and control views as well, because it calls methods
        // on both of them.
        if (playerView != null&&playerView.getPlayerView()!=null&&playerView.getmControlView()!=null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            // With the bottom channel, the container is shown unless channelHidden is set;
            // otherwise the channel list is hidden unless keepChannelVisible is set.
            if (useBottomChannel) {
                if (channelContainer != null && !channelHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }




    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    @Override
    public void leftMoveEvent() {

    }


    @Override
    protected int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }




    /**
     * 直播预约提醒的点击处理
     */
    public class ReminderClickListener implements View.OnClickListener {

        TextView statusText;
        public Date startTime;
        String fileIdText;
        String linkIdText;
        String titleText;

        public ReminderClickListener(TextView statusText, String startTimeText, String fileIdText, String linkIdText, String titleText) {
            this.statusText = statusText;
            // startTime stays null when the text does not match "yyyy-MM-dd HH:mm" closely enough
            // for DateUtils to parse it.
            this.startTime = DateUtils.parseDate(startTimeText, "yyyy-MM-dd HH:mm");
            this.fileIdText = fileIdText;
            this.linkIdText = linkIdText;
            this.titleText = titleText;
        }

        public void setStartTime(String startTimeText) {
            this.startTime = DateUtils.parseDate(startTimeText, "yyyy-MM-dd HH:mm");
        }


        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // fileIdText and linkIdText must be decimal integer strings; Integer.valueOf throws
            // NumberFormatException on null or non-numeric text before any reminder changes.
            reminderBean.setFileId(Integer.valueOf(fileIdText));
            reminderBean.setLinkID(Integer.valueOf(linkIdText));
            reminderBean.setTitle(titleText);
            // A start time that failed to parse leaves startTime null; the click then only shows a
            // toast and no reminder is added or removed.
            if (startTime != null) {
                // The alarm is stored as epoch milliseconds taken from the parsed start time.
                reminderBean.setAlarm(startTime.getTime());
                //未预约则添加提醒，已预约则取消提醒
                if (!LiveReminderUtils.hasReminder(activity, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    ReminderManager.getInstance().addReminder(reminderBean);
                    statusText.setText(getResources().getString(R.string.live_started_alert));

                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));

                    // A booked reminder gets a grey (text_color_999) background with a 36 px
                    // corner radius; the other states use shape_live_alert_gray.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(activity.getResources().getColor(R.color.text_color_999));
                    drawable.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.createStateListDrawable(activity, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));

                } else {
                    ReminderManager.getInstance().removeReminder(reminderBean);
                    LiveReminderUtils.cancelReminder(activity, reminderBean);
                    statusText.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));
                    // A cancelled reminder goes back to themeColor4 with the same 36 px radius, so
                    // the two branches differ only in fill colour.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(themeColor4);
                    drawable.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.createStateListDrawable(activity, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            } else {
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
            }

        }
    }



    private class DetailPagerAdapter extends k {

        public DetailPagerAdapter(androidx.fragment.app.g fm) {
            super(fm);
        }

        /**
         * The page count is always the current size of fragmentList.
         */
        @Override
        public int e() {
            return fragmentList.size();
        }

        /**
         * position must lie within fragmentList, or get throws IndexOutOfBoundsException.
         */
        @Override
        public Fragment v(int position) {
            return fragmentList.get(position);
        }

    }


}
