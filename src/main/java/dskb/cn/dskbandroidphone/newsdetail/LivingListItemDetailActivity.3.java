package dskb.cn.dskbandroidphone.newsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentDialog;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelAdapter;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Live-item detail screen. setFullScreen switches between the normal and the full-screen layout.
 * useBottomChannel picks a horizontal channel strip in liveBottomLL or a vertical
 * channelRecyclerView list.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements LivingView, View.OnClickListener, PayCallback, ViewPager.i {

    private Bundle extras;
    private SeeLiving seeLiving;
    int errorCode;
    private int columnId;
    private String share_title = "";
    private LayerDrawable selectedBackground;
    private String sharePic;
    Pattern pattern;

    @Override
    protected void loadCommitData(Bundle bundle) {

        // The whole bundle is kept. A missing "seeLiving" falls back to an empty object so that
        // linkID/fileId can be assigned below and fileId read in showCommentDialog.
        extras = bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            if (bundle.containsKey("column_id")) {
                columnId = bundle.getInt("column_id");
            }
            String magic_window_id = intent.getStringExtra("magic_window_id");
            // Accepted only when non-null, non-empty and not the text "null" in any case. A valid
            // value overrides both linkID and fileId.
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                seeLiving.linkID = magic_window_id;
                seeLiving.fileId = magic_window_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isLiked=bundle.getBoolean("isMyComment");
        fromGetui=bundle.getBoolean("isFromGeTui");
        columnFullName=bundle.getString("columnFullName");
        defaultText=bundle.getString("liveVidoUrl");
        // Defaults to 0. A value of 1 together with errorCode 1 hides the footer at the end of
        // setFullScreen.
        discussClosed=bundle.getInt("discussClosed",0);
        sharePic=bundle.getString("share_pic","");
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.special_living);
    }

    private int themeColor4;
    public String columnFullName;
    private boolean isLiked = false;
    private boolean fromGetui = false;
    private boolean canComment = true;
    boolean useBottomChannel = true;
    String defaultText = "";
    boolean keepChannelVisible = false;



    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;

    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    private DetailLivingFragment detailLivingFragment;

    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    private int payMode;
    private int discussClosed;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;

    RecyclerView channelContainer;
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;
    AliyunVodPlayerView playerView;

    private void setupChannelList() {
        if (useBottomChannel) {
            // Inflated without a parent and inserted at index 0, so the strip comes before the
            // other children of liveBottomLL.
            View view = LayoutInflater.from(activity).inflate(R.layout.live_bottom_recyclerview, null);
            liveBottomLL.addView(view, 0);
            channelContainer = (RecyclerView) view.findViewById(R.id.channel_bottom_recyclerView);

            // The header gets a 5 dp top margin with the bottom strip and 10 dp with the vertical
            // list.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtils.dpToPx(activity, 5);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams);

            LinearLayoutManager hmanager = new LinearLayoutManager(activity);
            hmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            channelContainer.setLayoutManager(hmanager);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(activity, 10);

            channelContainer.setLayoutParams(layoutParams);

            createBottomChannelAdapter();

        } else {

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtils.dpToPx(activity, 10);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams);


            ViewGroup cc = channelContainer;
            if (cc != null) {
                // Only shown again when not in full screen. channelHidden mirrors the last
                // setFullScreen argument.
                if (!channelHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            }
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(manager);

            ViewGroup.LayoutParams versionLayoutParams = channelRecyclerView.getLayoutParams();
            // Integer division truncates before the multiply. For example, width 1080 gives
            // 1080/16 = 67, times 9 is 603, then 90 dp is subtracted (270 px at density 3), giving
            // 333.
            versionLayoutParams.height = (DensityUtils.getScreenWidth(activity) / 16) * 9 - DensityUtils.dpToPx(activity, 90);

            channelRecyclerView.setLayoutParams(versionLayoutParams);

            createChannelAdapter();

        }

    }


    /**
     * 点击 live_state_text 显示频道列表5s
     */
    Timer hideTimer;
    TimerTask hideTask;

    final void setupLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);

        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);

                }
                if (channelContainer != null) {
                    channelContainer.setVisibility(View.VISIBLE);
                }

                // A new task is built on every click, but it is only scheduled when no timer is
                // pending. Clicks during the 5 s wait therefore do not restart the countdown.
                hideTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so view changes are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!keepChannelVisible) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    String message = "============>" + keepChannelVisible;
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // The task cancels its own timer, so it fires once despite the 5000 ms
                        // period. Nulling hideTimer lets the next click schedule again.
                        hideTimer.cancel();
                        hideTimer = null;
                        hideTask.cancel();
                        hideTask = null;

                    }
                };
                if (hideTimer == null) {
                    hideTimer = new Timer();
                    hideTimer.schedule(hideTask, 5000, 5000);
                }
            }
        });

    }


    /**
     * Reads the window style attributes through reflection on internal platform classes. Any
     * failure is printed and yields false.
     */
    private boolean isTranslucentActivity() {
        boolean isTranslucent = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] responses = (int[]) windowField.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(responses);
            Method method = ActivityInfo.class.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucent = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
            return isTranslucent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucent;
    }

    // Strips script and style blocks, HTML tags, whitespace and "&nbsp;" from the given text
    public static String delHTMLTag(String htmlStr) {
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        String regEx_space = "\\s*|\t|\r|\n";

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_sapce = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_sapce.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        htmlStr = htmlStr.replaceAll("&nbsp;", ""); //去除空格标志
        return htmlStr.trim(); // 返回文本字符串
    }

    /**
     * Sets canComment to false, then opens the comment dialog for seeLiving.fileId at half the
     * display height.
     */
    private void showCommentDialog() {
        canComment = false;
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();

        CommentDialog commentDialog = new CommentDialog(this, seeLiving.fileId, height / 2);
        commentDialog.setCommentMode(true);
        commentDialog.show();
    }

    boolean channelHidden = false;

    /**
     * hidden == true enters full screen and false returns to the normal layout. The value is
     * stored in channelHidden for setupChannelList.
     */
    private void setFullScreen(boolean hidden) {
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.LayoutParams layoutParams = null;

        channelHidden = hidden;
        if (hidden) {
            alivc_title_back_small.setVisibility(View.VISIBLE);

            if (playerView != null) {
                playerView.p.setIsFull(true);
            }

            int ww = DensityUtils.getScreenWidth(activity);
            int hh = DensityUtils.getScreenHeight(activity);

            marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            marginLayoutParams.topMargin = ((DensityUtils.getScreenWidth(activity)) * (ww / hh));
            liveBottomLL.setLayoutParams(marginLayoutParams);
            liveBottomLL.setBackgroundColor(Color.BLACK);

            if (useBottomChannel) {
                // A View can have only one parent, so channelContainer must leave liveBottomLL
                // before it is added to bottomImgLayout, or addView throws IllegalStateException.
                if (liveBottomLL != null) {
                    liveBottomLL.removeView(channelContainer);
                }

                if (bottomImgLayout != null) {
                    bottomImgLayout.addView(channelContainer);
                }

                // In full screen the strip stays hidden until live_state_text is clicked.
                channelContainer.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams mr = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                // Full screen uses a 60 dp left margin and 40 dp item margin. The normal layout
                // restores 10 dp for both.
                mr.leftMargin = DensityUtils.dpToPx(activity, 60);
                channelBottomAdapter.setItemMargin(DensityUtils.dpToPx(activity, 40));
                channelContainer.setLayoutParams(mr);

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setFullScreen(true);
                }
                channelBottomAdapter.notifyDataSetChanged();
                if (playerView != null) {
                    playerView.getmControlView().w(true);
                }

            } else {
                if (channelRecyclerView != null) {
                    int y = DensityUtils.getScreenHeight(activity);
                    layoutParams = channelRecyclerView.getLayoutParams();
                    // The full-screen vertical list spans the screen height minus 60 dp.
                    layoutParams.height = y - DensityUtils.dpToPx(activity, 60);
                    channelRecyclerView.setLayoutParams(layoutParams);
                }
                if (!keepChannelVisible) {
                    // Left visible when keepChannelVisible is set.
                    channelRecyclerView.setVisibility(View.GONE);
                }

                if (channelAdapter != null) {
                    channelAdapter.setFullScreen(true);
                }
                if (playerView != null) {
                    playerView.getmControlView().w(true);
                }
            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);

            if (playerView != null) {
                playerView.p.setIsFull(false);
            }

            DensityUtils.getScreenWidth(activity);
            DensityUtils.getScreenHeight(activity);

            marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // The normal layout places the bottom area under a 16:9 player, for example 1080 / 16
            // * 9 = 603 px.
            marginLayoutParams.topMargin = (DensityUtils.getScreenWidth(activity) / 16) * 9;
            liveBottomLL.setLayoutParams(marginLayoutParams);
            liveBottomLL.setBackgroundColor(Color.BLACK);
            liveBottomLL.setBackgroundColor(Color.WHITE);


            if (useBottomChannel) {

                // Clearing bottomImgLayout frees channelContainer so it can go back into
                // liveBottomLL at index 0, its position from setupChannelList.
                if (bottomImgLayout != null) {
                    bottomImgLayout.removeAllViews();
                }
                if (liveBottomLL != null) {
                    liveBottomLL.addView(channelContainer, 0);
                }

                ViewGroup.MarginLayoutParams mr = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                mr.leftMargin = DensityUtils.dpToPx(activity, 10);
                channelContainer.setLayoutParams(mr);
                channelBottomAdapter.setItemMargin(DensityUtils.dpToPx(activity, 10));
                channelContainer.setVisibility(View.VISIBLE);

                channelBottomAdapter.notifyDataSetChanged();

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setFullScreen(false);
                }
                if (playerView != null) {
                    playerView.getmControlView().w(false);
                }


            } else {

                if (channelAdapter != null) {
                    channelAdapter.setFullScreen(false);

                }
                if (playerView != null) {
                    playerView.getmControlView().w(false);
                }
                channelRecyclerView.setVisibility(View.VISIBLE);
            }

            if (channelRecyclerView != null) {
                ViewGroup.LayoutParams versionLayoutParams = channelRecyclerView.getLayoutParams();
                versionLayoutParams.height = (DensityUtils.getScreenWidth(activity) / 16) * 9 - DensityUtils.dpToPx(activity, 90);
                channelRecyclerView.setLayoutParams(versionLayoutParams);
            }
        }

        // The parent is reset to match_parent/wrap_content each time, so ratio_framelayout alone
        // sets the player's size.
        RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(playerLayoutParams);


        if (playerView != null) {
            if (hidden) {
                //播放时候， 全屏隐藏部分，
                seeListItemDetailFooter.setVisibility(View.GONE);
                seeListItemDetailHeader.setVisibility(View.GONE);
                vLivingContent.setVisibility(View.GONE);
                rlLiveTopInfo.setVisibility(View.GONE);
                layout_des.setVisibility(View.GONE);
                flViewpagerDetailFragmentContent.setVisibility(View.GONE);
                layoutLivingContent.setBackgroundColor(Color.BLACK);
                see_list_item_detail_lay.setBackgroundColor(Color.BLACK);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            } else {
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
                seeListItemDetailHeader.setVisibility(View.VISIBLE);
                vLivingContent.setVisibility(View.VISIBLE);
                rlLiveTopInfo.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
                layoutLivingContent.setBackgroundColor(Color.WHITE);
                see_list_item_detail_lay.setBackgroundColor(Color.WHITE);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }
            if (hidden) {
                //先把它隐藏了
                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                        seeListItemDetailTvPay.setVisibility(View.GONE);
                    }
                }
                int screenHeight = readApp.screenHeight;
                int screenWidth = readApp.screenWidth;
                // For example, 1080 x 2340 gives a ratio of about 2.1667.
                float aWidth = (float) screenHeight / screenWidth;
                //重新设置比利,来规定播放器的真正的大小
                ratio_framelayout.setRatio(aWidth, screenHeight);
                ViewGroup.LayoutParams rr = ratio_framelayout.getLayoutParams();
                // Width and height are assigned crosswise: width takes screenHeight and height
                // takes screenWidth. With 1080 x 2340 the frame becomes 2340 wide and 1080 high.
                rr.height = readApp.screenWidth;
                rr.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(rr);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                ScreenUtils.hideSystemUI(getWindow().getDecorView());
            } else {

                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.GONE) {
                        seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                    }
                }
                // 1.778 is about 16/9, the ratio of the normal-size player.
                ratio_framelayout.setRatio(1.778F, DensityUtils.pxToDp(this, readApp.screenWidth));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.V(AliyunScreenMode.Small, false);
                CommonUtils.setFullScreen(this, true);
                ScreenUtils.showSystemUI(this);
            }
            playerView.b1();
        }

        // Runs after both branches, so it overrides the footer made visible when leaving full
        // screen.
        if (discussClosed == 1 && errorCode == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

    }


}
