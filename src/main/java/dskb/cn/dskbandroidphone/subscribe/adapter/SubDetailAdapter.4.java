package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.common.reminder.ReminderBean;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.subscribe.ui.SubNewsVerticalList;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This adapter builds the subscription detail rows by view type and turns taps into navigation,
 * reminder toggles and click tracking.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int titleSize;

    private final int lineHeight;
    private final int columnCount;
    private final int cornerRadius;
    private final int smallViewTypeA;
    private final int smallViewTypeB;
    private final int bigViewTypeA;
    private final int bigViewTypeB;
    private final int extraViewTypeB;
    private final int extraViewTypeC;
    private final int footerViewType;
    private final int typeEmpty;
    private final int typeSmallVideo;
    private Context context;
    private Activity activity;
    private Column column;
    private String dateKey, activeKey1, activeKey2;
    private String columnFullName;
    private String columnSource;
    private boolean showLiveReadCount;
    private boolean showItemTag;
    public int clickPosition;
    List<RecSubColumn.RecArticlesBean> articles = new ArrayList();
    public CacheManager cacheManager;
    private int clickedPosition;

    private AliyunVodPlayerView playerView;

    int displayMode;

    private ViewHolderBig bigHolder;


    /**
     * One listener per row. It keeps a reference to the row's map and adds columnFullColumn and
     * logourl to it on each click.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemData;
        int position;

        public ArticleClickListener(TextView titleView, HashMap<String, String> itemData, int position) {
            this.titleView = titleView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            setExtraParams(itemData);
            setAccentColor(position);
            NewsViewPagerFragment.autoRefreshEnabled = true;
            String type = MapUtils.getString(itemData, "articleType");
            if (titleView != null)
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            String videoUrl = itemData.get(activeKey2);
            if (type != null) {
                // Name precedence is this adapter's columnFullName, then the column's full node
                // name, then "". The result is written back into the row's own map, so later
                // navigation and tracking read it from there.
                String fullColumnName = "";
                if (!StringUtils.isEmpty(columnFullName)) {
                    fullColumnName = columnFullName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    fullColumnName = column.getFullNodeName();
                }
                itemData.put("columnFullColumn", fullColumnName);
                itemData.put("logourl", columnSource);
                // Type "4" opens as a video only when the value under activeKey2 is non-empty and
                // not the text "null". Any other type "4" item falls through to openLink further
                // down, so the two type "4" branches must stay in this order.
                if (type.equalsIgnoreCase("4") && videoUrl != null && !"null".equalsIgnoreCase(videoUrl) && videoUrl.length() > 0) {
                    ArticleNavigator.openVideo(context, itemData);
                } else if ("22".equalsIgnoreCase(type)) {
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isLinkInto", true);
                    if (itemData.containsKey("originColumnID")) {
                        // The origin column wins over the row's own column. String concatenation
                        // turns a missing value into the text "null" rather than a null extra.
                        bundle2.putString("columnID", "" + itemData.get("originColumnID"));
                    } else {
                        bundle2.putString("columnID", "" + itemData.get("columnID"));
                    }

                    // fileID must hold an integer string here. Integer.parseInt throws on anything
                    // else.
                    bundle2.putInt("playingID", Integer.parseInt(itemData.get("fileID")));
                    bundle2.putBoolean("showLoading", true);
                    intent.putExtras(bundle2);
                    context.startActivity(intent);
                } else {
                    if (type.equalsIgnoreCase("0")) {
                        ArticleNavigator.openArticle(context, itemData, clickPosition);
                    } else if (type.equalsIgnoreCase("2")) {
                        ArticleNavigator.openSpecial(context, itemData);
                    } else if (type.equalsIgnoreCase("1")) {
                        ArticleNavigator.openImageGroup(context, itemData, clickPosition);
                    } else if (type.equals("20")) {
                        String link = itemData.get("activityFileID");
                        if (StringUtils.isEmpty(link)) {
                            link = itemData.get("linkID");
                        }
                        // A missing list type defaults to "0" so Integer.valueOf gets a number
                        // string. The link prefers activityFileID and only falls back to linkID
                        // when that is empty.
                        String listType = itemData.get("activeListType");
                        if (StringUtils.isEmpty(listType)) {
                            listType = "0";
                        }
                        ArticleNavigator.openActiveList(context, Integer.valueOf(listType), link, "0", fullColumnName, itemData.get("sharePic"));
                    } else if (type.equalsIgnoreCase("3")) {
                        ArticleNavigator.openActivityDetail(context, itemData);
                    } else if (type.equalsIgnoreCase("4")) {
                        ArticleNavigator.openLink(context, itemData, type);
                    } else if (type.equalsIgnoreCase("6")) {
                        ArticleNavigator.openVote(context, itemData);
                    } else if (type.equals("7")) {
                        ArticleNavigator.openArticle(context, itemData, clickPosition);
                    } else if (type.equals("8")) {
                        // adLinkType 1 is a plain link, and 2 points at an article. Other values
                        // do nothing.
                        int linkType = MapUtils.getInt(itemData, "adLinkType");
                        if (linkType == 1) {//普通链接
                            if (!StringUtils.isEmpty(itemData.get("contentUrl"))) {
                                if (itemData.get("contentUrl").toLowerCase().contains("duiba")) {
                                    // Duiba credit links need the host activity to be a
                                    // BaseActivity. The uid is added after "&", so contentUrl is
                                    // expected to carry a query string already.
                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String duibalinkUrl = itemData.get("contentUrl");
                                    if (account != null) {
                                        duibalinkUrl = duibalinkUrl + "&" + "uid=" + account.getUid();
                                    }
                                    Intent intent = new Intent(context, CreditActivity.class);
                                    intent.putExtra("url", duibalinkUrl);
                                    context.startActivity(intent);
                                } else {
                                    ArticleNavigator.openLink(context, itemData, type);
                                }
                            }
                        } else if (linkType == 2) {//文章链接
                            int adArticleType = MapUtils.getInt(itemData, "adArticleType");
                            int linkID = MapUtils.getInt(itemData, "articleLinkID");
                            int articleID = MapUtils.getInt(itemData, "articleID");
                            String articleTitle = MapUtils.getString(itemData, "title");
                            String articleUrl = MapUtils.getString(itemData, "contentUrl");
                            Bundle bundle = new Bundle();
                            // "id" takes linkID for ad article types 6 and 3, and "aid" takes it
                            // for type 20; every other case uses articleID. With type 6, linkID 55
                            // and articleID 12, this gives id 55 and aid 12.
                            bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? linkID : articleID);
                            bundle.putInt("aid", adArticleType == 20 ? linkID : articleID);
                            bundle.putString("ti", articleTitle);
                            bundle.putInt("ty", adArticleType);
                            bundle.putString("link", articleUrl);
                            // The host activity chooses the target from the bundle. When it
                            // returns null, the click opens nothing.
                            Intent in = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                            if (in != null) {
                                context.startActivity(in);
                            }
                        }
                    } else if (type.equals("21")) {
                        ArticleNavigator.openLinkArticle(context, itemData);
                    }
                }
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                LogUtils.d("newssub2:" + itemData.toString());
                // Tracking runs for every non-null type, including types that matched no branch
                // above. A null type only greys the title.
                DataAnalysisManager.getInstance().trackArticleListClick(fullColumnName, MapUtils.getString(itemData, "fileID"));

                EventTracker.getInstance(ReaderApplication.getInstace())
                        .trackNewsListClick(false, MapUtils.getString(itemData, "fileID"), MapUtils.getInt(itemData, "columnID") == 0 ? MapUtils.getString(itemData, "linkID") : MapUtils.getString(itemData, "columnID")
                                , StringUtils.isBlank(MapUtils.getString(itemData, "originColumnName")) ? MapUtils.getString(itemData, "columnFullColumn") : MapUtils.getString(itemData, "originColumnName")
                                , MapUtils.getString(itemData, "title"));
            }
        }
    }

    /**
     * One listener per live row. The same titleView shows the alert state and flips on each tap.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemData;
        Date alarmDate;

        public ReminderClickListener(TextView titleView, HashMap<String, String> itemData) {
            this.titleView = titleView;
            this.itemData = itemData;
            // The date is parsed once, when the listener is built, in "yyyy-MM-dd HH:mm" form from
            // the dateKey entry. Later edits to the map do not move the alarm.
            alarmDate = DateUtils.parseDate(itemData.get(dateKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(itemData.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            reminderBean.setTitle(itemData.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());
            // This toggles on fileID. With no stored alarm it schedules one and records the
            // reminder; otherwise it deletes the record and cancels the alarm.
            if (!LiveReminderUtils.hasAlarm(context, Integer.valueOf(itemData.get("fileID")))) {
                // the alarm goes off two minutes before the start time
                LiveReminderUtils.setAlarm(context, reminderBean, alarmDate.getTime() - 120 * 1000);
                ReminderManager.getInstance().insertReminder(reminderBean);
                // The label is set to the "started" text so it matches the alarm just scheduled.
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderManager.getInstance().deleteReminder(reminderBean);
                LiveReminderUtils.cancelAlarm(context, reminderBean);
                // The label goes back to "add alert", but the toast uses the separate cancel
                // string.
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * ButterKnife binds each annotated field from the inflated view, so the ranking layout must
     * contain every listed id.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        protected ViewHolderSmallVideoSpecial() {
            super(null);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;

        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;

        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        @BindView(R.id.ad_title_parent_layout)  //标题父容器
                LinearLayout ad_title_parent_layout;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderCountDown extends RecyclerView.ViewHolder {

        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;//数量
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;//背景

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Several view types share a layout and holder. 1, 3, 4, 5, 6 and 29 all use the normal
        // row, and 7, 9 to 14, 15 and 30 all build ViewHolderBig from different layouts.
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(view);
            case 1:
            case 3:
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(view);
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(view);
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(view);
            case 4:
            case 6:
            case 29:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(view);
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                return new ViewHolderBig(view);
            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                return new ViewHolderBig(view);
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(view);
            case 31:
                view = LayoutInflater.from(context).inflate(R.layout.count_down_layout, parent, false);
                return new ViewHolderCountDown(view);
            case 27:
                view = LayoutInflater.from(context).inflate(R.layout.sub_mark_ranking_layout, parent, false);
                return new ViewHolderSubMarkRanking(view);
            case 28:
                view = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_parent_layout, parent, false);
                return new ViewHolderSubNewsRanking(view);
            default:
                return null;
        }
    }

    /**
     * The id is the adapter position, so it changes whenever items are inserted or removed above a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * This returns null when the cached "login" string is missing or only whitespace.
     */
    public Account getAccount() {
        Account account = null;
        String loginInfo = cacheManager.getString("login");
        if (loginInfo != null && !loginInfo.trim().equals("")) {
            account = Account.objectFromData(loginInfo);
        }
        return account;
    }


    /**
     * A null argument is ignored and the previous player stays. bigHolder must already be bound.
     * Removing existing children keeps the player the only view in player_layout.
     */
    public void setPlayerView(AliyunVodPlayerView AliyunVodPlayerView) {
        if (AliyunVodPlayerView != null) {
            this.playerView = AliyunVodPlayerView;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(playerView);
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * This reports clickedPosition, a field separate from the public clickPosition that is passed
     * to the navigators.
     */
    public int getSelectedIndex() {
        return this.clickedPosition;
    }
}
