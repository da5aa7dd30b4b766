package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnTouch;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;
import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView,
        androidx.viewpager.widget.ViewPager.i, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    AnimationDrawable voiceAnimation;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    FrameLayout floatingFrame;
    LinearLayout bottomLayout;
    androidx.appcompat.widget.Toolbar toolbar;
    LinearLayout bottomBarLayout;
    View contentView;
    View divider2;
    int currentIndex;
    View bottomView;
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static boolean autoRefreshEnabled;

    public NewsViewPagerFragment(androidx.appcompat.widget.Toolbar toolbar,
                                 LinearLayout bottomBarLayout,
                                 View contentView,
                                 LinearLayout bottomLayout,
                                 View divider2,
                                 int currentIndex,
                                 View bottomView,
                                 FrameLayout floatingFrame,
                                 ImageView iv_playpause) {
        this.floatingFrame = floatingFrame;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.bottomBarLayout = bottomBarLayout;
        this.contentView = contentView;
        this.divider2 = divider2;
        this.currentIndex = currentIndex;
        this.bottomView = bottomView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Returning true consumes every touch on the pager, so the pager's own touch handling never
     * receives the event.
     */
    @OnTouch(R.id.vp_news)
    public boolean onTouchEvent(View view) {
        return true;
    }

    private boolean isFirstPage = true;
    private Intent audioIntent;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public ArrayList<HashMap<String, String>> questionList = new ArrayList<>();
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;

    /**
     * Sticky, so the last posted event is also delivered when this fragment registers. For each
     * entry holding both "recID" and "recSubs", it decodes the JSON list, updates the subscribe
     * flag of the column whose ID matches, and writes the list back as JSON so the map keeps
     * holding a string.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.BoolStringsEvent FourStringEvent) {
        if (FourStringEvent != null && FourStringEvent.success) {
            if (questionList != null) {
                for (int i = 0; i < questionList.size(); i++) {
                    if (questionList.get(i).containsKey("recID") && questionList.get(i).containsKey("recSubs")) {
                        List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(
                                questionList.get(i).get("recSubs").toString());
                        for (int j = 0; j < recSubs.size(); j++) {
                            // Column IDs are compared as strings, so the bean's ID is turned into
                            // text first.
                            if (FourStringEvent.columnId != null && FourStringEvent.columnId.equals(recSubs.get(j).getColumnID() + "")) {
                                // A subscribeState of "0" means unsubscribed; any other value
                                // marks the column subscribed.
                                recSubs.get(j).setIsSubscribed(FourStringEvent.subscribeState.equals("0") ? false : true);
                            }
                        }
                        Gson gson = new Gson();
                        questionList.get(i).put("recSubs", gson.toJson(recSubs));
                    }
                }
            }

            // Only one adapter is refreshed: the news adapter when present, otherwise the
            // subscription adapter.
            if (newsAdapter != null)
                newsAdapter.notifyDataSetChanged();
            else if (subAdapter != null)
                subAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any account event refreshes the list, using the same adapter preference as the subscription
     * refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.AccountEvent event) {
        //刷新订阅页面
        if (event != null && newsAdapter != null)
            newsAdapter.notifyDataSetChanged();
        else if (event != null && subAdapter != null)
            subAdapter.notifyDataSetChanged();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.FiveStringEvent event) {
        // Only "top_tab" events rename the local column; other types are ignored.
        if (event != null && event.type.equals("top_tab")) {
            updateLocalColumn(event.columnName, event.columnId, event.imgUrl);
        }
    }

    /**
     * 语音播放暂停
     */
    @Override
    public void setPlayerPause(boolean isTrue) {
        // True shows the pause icon and runs the wave animation; false shows the play icon and
        // stops it. The icon's drawable must be an AnimationDrawable for the cast to succeed.
        if (isTrue == true) {
            //显示暂停
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            isFirstPage = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            //显示播放 isTrue==false
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            isFirstPage = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    private AudioService.AudioBinder audioBinder;

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * 显示语音 show
     */
    @Override
    public void showAudio(String audioTitle) {
        tvTitle.setText(audioTitle);
        // The gray theme is used when themeGray is 1, and only when both the icon and the progress
        // bar are bound.
        if (this.voiceImage != null && audioProgressBar != null && themeData.themeGray == 1) {
            GrayFilter.applyGray(this.voiceImage);
            audioProgressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError(String error) {
        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), error);
    }

    /**
     * 隐藏语音播放栏
     */
    @Override
    public void stopandKillAudio() {
        // Only hides the bar; playback itself is not touched here.
        layoutVoice.setVisibility(View.GONE);
    }

    public ViewPagerSlide getNewsViewPager() {
        return vpNews;
    }

    private boolean isHomeLocationShown = true;

    /**
     * Acts only when the requested state differs from the current one. The flag changes only if
     * the button is bound and auto location checking is enabled, so a call made while either is
     * missing is retried by the next call. The flag starts true, so an initial call with true does
     * nothing.
     */
    public void setHomeLocationButtonVisible(boolean isShow) {
        if (isShow != isHomeLocationShown) {
            if ((btn_check_home_location != null) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                if (isShow) {
                    isHomeLocationShown = true;
                    btn_check_home_location.setVisibility(View.VISIBLE);
                } else {
                    isHomeLocationShown = false;
                    btn_check_home_location.setVisibility(View.GONE);
                }
            }
        }
    }
}
