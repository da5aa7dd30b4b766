package dskb.cn.dskbandroidphone.newsdetail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.comment.ui.CommentListFragment;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelAdapter;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.fragments.IntroductionFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback2;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import java.util.ArrayList;

/**
 * Live item detail screen. It hosts up to three swipeable pages (introduction, live detail,
 * comments) in a server-chosen order, with a reminder button and a channel list shown at the top
 * or bottom.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        PayCallback2, LivingView {
    public String columnFullName;
    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.layout_living)
    public LinearLayout layoutLiving;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.blank_view1)
    View blank_view1;
    IntroductionFragment introductionFragment;

    private String cachePath;

    private DetailLivingFragment detailLivingFragment;
    private CommentListFragment commentListFragment;
    private LivingResponse livingResponse;
    AlphaAnimation fadeInAnimation, fadeOutAnimation;
    private Bundle extras;
    private SeeLiving seeLiving;
    private int themeColor4;
    @BindView(R.id.discuss_view)
    View discussView;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    private String columnName;
    private ReminderClickListener clickListener;
    private int discussClosed;
    String channelId;
    String displayOrder;
    boolean useBottomChannel = true;
    String selectedValue = "";
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Builds the pages and tab labels from the response, refreshes the channel list, then sends a
     * header event. A null response only hides the progress bar.
     */
    @Override
    public void getLivingData(LivingResponse livingResponse) {

        // The content is shown and the progress bar hidden before any null check, so even a null
        // response removes the spinner.
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);

        if (livingResponse != null) {
            LivingResponse.MainEntity mainEntity = livingResponse.getMain();
            if (mainEntity != null) {
                LivingResponse.MainEntity.ArticleInfo articleInfo = mainEntity.articleInfo;
                if (articleInfo != null) {
                    // line styles 1 and 3 use the bottom channel list
                    channelId = articleInfo.liveLineStyle;
                    if (channelId.equals("0")) {
                        useBottomChannel = false;
                    } else if (channelId.equals("1")) {
                        useBottomChannel = true;
                    } else if (channelId.equals("2")) {
                        useBottomChannel = false;
                    } else if (channelId.equals("3")) {
                        useBottomChannel = true;
                    }
                    // Runs after useBottomChannel is settled. A liveLineStyle outside "0" to "3"
                    // keeps the previous value, which starts as true.
                    setupChannelList();
                    displayOrder = mainEntity.articleInfo.liveSetDisplayOrder;

                    if (!TextUtils.isEmpty(displayOrder)) {
                        // Each comma-separated entry picks a page: "1" is the introduction, "2"
                        // the live detail and "3" the comment list. Unknown entries add no
                        // fragment but still take the tab slot for their index. For example,
                        // "2,3,1" yields [detail, comments, intro] with the first tab reading "now
                        // living".
                        String[] displayOrderArr = displayOrder.split("\\,");
                        // Cleared first so a repeated response rebuilds the pages instead of
                        // appending to them.
                        fragmentList.clear();
                        for (int i = 0; i < displayOrderArr.length; i++) {
                            if (displayOrderArr[i].equals("1")) {
                                introductionFragment = new IntroductionFragment();

                                fragmentList.add(introductionFragment);
                            } else if (displayOrderArr[i].equals("2")) {
                                detailLivingFragment = new DetailLivingFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                bundle.putSerializable("livingResponse", livingResponse);
                                bundle.putString("aid", seeLiving.fileId);
                                // These keys go into the shared extras Bundle, not into the detail
                                // fragment's own bundle. The comment list later receives extras
                                // itself, so it sees them too. linkID must parse as a decimal int,
                                // or Integer.valueOf throws NumberFormatException.
                                extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                extras.putInt("sourceType", 1);
                                extras.putInt("articleType", 6);
                                extras.putString("topic", seeLiving.title);//话题
                                detailLivingFragment.setArguments(bundle);
                                fragmentList.add(detailLivingFragment);

                            } else if (displayOrderArr[i].equals("3")) {
                                // With discussClosed equal to 1, no comment page is built. The tab
                                // that would show it is hidden below.
                                if (discussClosed != 1) {
                                    commentListFragment = new CommentListFragment();
                                    extras.putBoolean("showSubmitFrame", true);
                                    extras.putBoolean("isLivingPage", true);
                                    extras.putBoolean("canReply", false);
                                    extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    extras.putString("livingaid", seeLiving.fileId);
                                    extras.putInt("sourceType", 1);
                                    extras.putInt("articleType", 6);
                                    extras.putString("topic", seeLiving.title);//话题
                                    extras.putString("columnFullName", columnFullName);
                                    extras.putBoolean("isLive", true);
                                    commentListFragment.setArguments(extras);
                                    fragmentList.add(commentListFragment);
                                }
                            }

                            // Tab slots follow the index i in the split array, not the position in
                            // fragmentList. Only the first three entries get a tab label. A
                            // skipped "3" leaves its slot hidden while fragmentList stays one
                            // shorter.
                            if (i == 0) {
                                blank_view.setVisibility(View.VISIBLE);
                                seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                                llLiveOrder.setVisibility(View.GONE);
                                if (displayOrderArr[i].equals("1")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                    ViewGroup.LayoutParams layoutParams = discussView.getLayoutParams();
                                    layoutParams.width = DensityUtils.dpToPx(activity, 45);
                                    discussView.setLayoutParams(layoutParams);

                                } else if (displayOrderArr[i].equals("2")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));

                                    // The live order row is shown only when the live detail is the
                                    // first page. Every other first page leaves it hidden.
                                    llLiveOrder.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams layoutParams = discussView.getLayoutParams();
                                    layoutParams.width = DensityUtils.dpToPx(activity, 45);
                                    discussView.setLayoutParams(layoutParams);

                                } else if (displayOrderArr[i].equals("3")) {

                                    ViewGroup.LayoutParams layoutParams = seeListItemIntroductionBtnLiving.getLayoutParams();
                                    layoutParams.width = DensityUtils.dpToPx(activity, 70);
                                    seeListItemIntroductionBtnLiving.setLayoutParams(layoutParams);
                                    ViewGroup.LayoutParams layoutParams1 = discussView.getLayoutParams();
                                    layoutParams1.width = DensityUtils.dpToPx(activity, 70);
                                    discussView.setLayoutParams(layoutParams1);

                                    if (discussClosed != 1) {
                                        seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view.setVisibility(View.GONE);
                                        seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                                discussView.setVisibility(View.VISIBLE);
                                discussView.setBackgroundColor(themeColor4);
                            } else if (i == 1) {
                                blank_view1.setVisibility(View.VISIBLE);
                                seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                                if (displayOrderArr[i].equals("1")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (displayOrderArr[i].equals("2")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                                } else if (displayOrderArr[i].equals("3")) {
                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view1.setVisibility(View.GONE);
                                        seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 2) {
                                seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                                if (displayOrderArr[i].equals("1")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                                } else if (displayOrderArr[i].equals("2")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                                } else if (displayOrderArr[i].equals("3")) {

                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Stored even when the main entity is null, so later code sees the latest response
            // rather than an older one.
            this.livingResponse = livingResponse;
            LivingResponseEvent event = new LivingResponseEvent();
            if (livingResponse.getMain() != null) {
                event.flag = 0;
                event.liveStatus = livingResponse.getMain().getLiveStatus();
                event.isRefresh = false;
                if (livingResponse.getMain() != null) {
                    event.liveStream = livingResponse.getMain().getLiveStream();
                    event.articleInfo = livingResponse.getMain().articleInfo;
                    event.liveStreamArray = livingResponse.getMain().liveStreamArray;
                    // The list is refilled in place, so the same ArrayList reference stays in use.
                    // Only the adapter matching the chosen channel layout is notified.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    if (useBottomChannel == false) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }

                }
                event.liveTitle = livingResponse.getMain().getContent();
                event.abstractX = livingResponse.getMain().articleInfo.abstractX;

                if (livingResponse.getMain().getAttachments() != null) {
                    if (livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String headerImgUrl = livingResponse.getMain().getAttachments().getPics().get(0);
                        // A null or empty first picture becomes "". With no attachments or no
                        // pictures, headerImgUrl is left unset.
                        if (headerImgUrl == null || headerImgUrl.equals("")) {
                            event.headerImgUrl = "";
                        } else {
                            event.headerImgUrl = headerImgUrl;
                        }
                    }
                }
            } else {
                event.liveTitle = getResources().getString(R.string.live_no_submit);
                event.publish = 0;
                event.isRefresh = false;
                event.flag = -1;
            }
            // Payment is checked before the header is filled from the event.
            checkPayment();
            setHeaderInfo(event);
        }

    }

    @Override
    protected void initData() {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);


        // The description is hidden only when the fade-out ends, so it stays visible for the full
        // 500ms animation. The toggle icon is deselected at the same moment.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // fileId must parse as a decimal int here and in the reminder check below, or
        // Integer.valueOf throws NumberFormatException.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        EventModel.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0", null);
        commitDataShowAnalysis(columnFullName, seeLiving.fileId);

        // The listener gets the button itself, along with the column name, ids and title, so it
        // can restyle the button and set or clear the reminder for this live item.
        clickListener = new ReminderClickListener(btn_startAlert, columnName, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
        btn_startAlert.setOnClickListener(clickListener);


        // Posted to the decor view, so the reminder lookup and button styling run on the UI thread
        // after initData returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // If no reminder is set, the button shows the start-alert text on the theme
                // colour. If one is set, it shows the already-set text on the 999 grey. Both cases
                // use a 36px corner radius and the same grey drawable for the other states.
                if (!LiveReminderUtils.isReminderSet(activity, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(themeColor4);
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.createStateDrawable(activity,
                            gd,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(activity.getResources().getColor(R.color.text_color_999));
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.createStateDrawable(activity,
                            gd,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            }
        });
    }


}
