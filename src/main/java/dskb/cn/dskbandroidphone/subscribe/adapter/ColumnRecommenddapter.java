/*
 * Shows recommended subscription columns as image-and-name tiles in a RecyclerView and opens a
 * screen for the tapped column. onCreateViewHolder picks one of two item layouts by layoutType.
 * onBindViewHolder loads the image, grays it when needed, sizes the tile and shortens the name.
 * The holder's onClick reads the bean at its adapter position and dispatches on columnStyle to
 * start an activity or show a dialog. recSubs, layoutType, theme and the cached tile size are
 * shared between binding and clicks.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.util.List;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class ColumnRecommenddapter extends RecyclerView.Adapter<ColumnRecommenddapter.ViewHolder> {

    Context context;
    /**
     * Stored by reference and indexed by position both in binding and in clicks, so the list and
     * the RecyclerView's positions have to stay in step.
     */
    List<RecSubColumn.RecSubsBean> recSubs;
    Activity activity;
    /**
     * Written and read only inside onClick while building the web link URL.
     */
    int webThemeColor;

    /**
     * 1 gives three tiles across the screen, and 3 gives square tiles with the second item layout.
     * Any other value uses the first layout and keeps its XML size. The value also sets the name
     * cut-off.
     */
    private int layoutType = 1;

    /**
     * The application context cast to ThemeData; isWiFi, themeGray and themeColor are read from it
     * on each bind or click.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Square tile size for layoutType 3, in pixels; 0 means it has not been computed yet.
     */
    private int cachedItemSize = 0;

    public ColumnRecommenddapter(Activity activity,Context context, List<RecSubColumn.RecSubsBean> recSubs, int layoutType) {
        this.context = context;
        this.recSubs = recSubs;
        this.layoutType = layoutType;
        this.activity = activity;
    }

    @Override
    public ColumnRecommenddapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;

        // Inflated with no parent, so the root's layout attributes from XML are not applied. When
        // the first test fails, the else-if always holds, so view is never left null.
        if (layoutType != 3){
            view = LayoutInflater.from(context).inflate(R.layout.recommend_column_item, null);
        } else if (layoutType == 3){
            view = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_2, null);
        }
        ColumnRecommenddapter.ViewHolder holder = new ColumnRecommenddapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnRecommenddapter.ViewHolder viewHolder, int i) {
        RecSubColumn.RecSubsBean column = recSubs.get(i);

        // The image is fetched through Glide only when isWiFi is set. Otherwise the placeholder
        // drawable is set directly and nothing is loaded.
        if (theme.isWiFi) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(column.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(R.drawable.holder_big_11)).centerCrop()).into(viewHolder.columnReImg);
        } else {
            viewHolder.columnReImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));
        }
        // With themeGray 1 the image view is turned gray after its image request or placeholder is
        // set.
        if (theme.themeGray == 1) {
            //只是黑白色
            GrayFilter.applyGray(viewHolder.columnReImg);
        }

        // Changes the existing params of recommendLayout in place; types other than 1 and 3 leave
        // the XML size untouched.
        ViewGroup.LayoutParams layoutParams = viewHolder.recommendLayout.getLayoutParams();
        if (layoutType == 1) {
            // 60 dp (20 times 3) is subtracted and the rest is split three ways with integer
            // division. Example: screenWidth 1080 at density 3 gives dp2px 180, so (1080 - 180) /
            // 3 = 300 px.
            layoutParams.width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 20*3))/3;
            viewHolder.recommendLayout.setLayoutParams(layoutParams);
        } else if (layoutType == 3) {
            // Computed on the first bind only and reused. Example: a 1080 px wide screen gives
            // 1080 / 4.5 = 240 px.
            if(cachedItemSize <= 0) {
                cachedItemSize = (int) (ReaderApplication.getInstace().screenWidth / 4.5);
            }
            layoutParams.width = cachedItemSize;
            // Height copies width, so the tile is square.
            layoutParams.height = layoutParams.width;
            viewHolder.recommendLayout.setLayoutParams(layoutParams);
        }

        // An empty or null name leaves the TextView's current text as it is.
        if (!StringUtils.isEmpty(column.getColumnName())) {
            //栏目名截取4位加省略号
            String recColumnName = column.getColumnName();
            // The limit is 3 characters for layoutType 1 and 4 otherwise, but the cut always keeps
            // 4. Example: with layoutType 1 a four-character name becomes those four plus "…".
            // With layoutType 3 a four-character name is shown whole, and a five-character name is
            // cut to four plus "…". Since length is at least 4 here, substring(0, 4) stays in
            // range.
            if (recColumnName.length() > (layoutType != 1?4:3)) {
                String subStr = recColumnName.substring(0, 4) + "…";
                viewHolder.columnReName.setText(subStr);
            } else {
                viewHolder.columnReName.setText(recColumnName);
            }
        }

    }

    @Override
    public int getItemCount() {
        return recSubs.size();
    }

    /**
     * A non-static inner class, so click handling reaches the adapter's recSubs, activity, context
     * and theme.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.column_re_img)
        ImageView columnReImg;
        @BindView(R.id.column_re_name)
        TextView columnReName;
        @BindView(R.id.recommend_layout)
        LinearLayout recommendLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated ViewHolder_ViewBinding; they
            // are null until this runs.
            ButterKnife.bind(this, itemView);
            // The whole item view is the click target, so a tap anywhere on the tile runs onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int postion = getAdapterPosition();
            // The holder's current adapter position indexes recSubs directly.
            RecSubColumn.RecSubsBean column = recSubs.get(postion);
            //跳转APP
            if("跳转App".equals(column.columnStyle)) {
                if (column.linkAppType == 1) {
                    ShareManager2.showWechatMiniProgramDialog(activity, context, column.columnName, column.linkmpUserName, column.linkmpPath);
                } else {
                    ShareManager2.showOpenAppDialog(context, column.linkappAndroidpkg, column.columnName);
                }
            }
            // columnStyle is dereferenced here, so it must be non-null from this point. Broadcast
            // and TV columns are converted to a ColumnBean for ArticleNavigator.
            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                ArticleNavigator.openBroadcastColumn(context,columnBean);
            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                //外部链接
                Intent intent_net = new Intent();
                Bundle bundle_net = new Bundle();
                String columnLink = column.linkUrl;
                // The uid is added with "&", so the link must already carry a query string. With
                // no account it opens unchanged in CreditActivity.
                if (columnLink != null && columnLink.contains("duiba")) {
                    Account account = AccountHelper.getAccount();
                    if (account != null) {
                        columnLink = columnLink + "&uid=" + account.getUid();
                    }
                    intent_net.putExtra("url", columnLink);
                    Logger.debug("duiba url", columnLink);
                    intent_net.setClass(context, CreditActivity.class);
                    context.startActivity(intent_net);

                } else {

                    // 0 parses the theme's colour string, 1 uses the grey resource, and any other
                    // value uses theme_color.
                    int themeGray = theme.themeGray;
                    switch (themeGray) {
                        case 0:
                            //默认
                            webThemeColor = Color.parseColor(theme.themeColor);
                            break;
                        case 1:
                            //支持黑白主题
                            webThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                            break;
                        default:
                            webThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                            break;
                    }
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    String uid = "0";
                    // uid stays "0" when no account is logged in.
                    if (account != null) {
                        uid = account.getUid() + "";
                    }
                    // The news id is the column id, an underscore, then the post_sid string
                    // resource.
                    String newsId = column.getColumnID()+ "_" +context.getResources().getString(R.string.post_sid);
                    columnLink = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/","") + "columnLink_detail"
                            +"?newsid="+ newsId +"&xky_deviceid=" + ApiUrls.getCommonHeaders().get("deviceID")
                            +"&themeColor="+String.valueOf(webThemeColor).replace("#","")
                            +"&themeGray="+theme.themeGray+"&uid="+uid;
                    bundle_net.putString("url", columnLink);
                    bundle_net.putString("columnName",column.columnName);
                    intent_net.putExtras(bundle_net);
                    intent_net.setClass(context, HomeServiceWebViewActivity.class);
                    context.startActivity(intent_net);
                }
            } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            }else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                    && column.hasSubColumn == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, EpapaerActivity.class);
                // Starts the e-paper screen as if opened from the home side menu, with the back
                // button shown.
                bundle.putString("leftOrTab", "0");
                bundle.putBoolean("isHomeLeft", true);
                bundle.putBoolean("isBackVisible",true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                        && column.hasSubColumn > 0) {
                //复合栏目使用ViewPager
                Intent intentPager = new Intent();
                Bundle bundlePager = new Bundle();
                bundlePager.putString("thisAttID", "" + column.getColumnID());
                bundlePager.putString("columnName", "" + column.getColumnName());
                bundlePager.putSerializable("column", column);
                intentPager.putExtras(bundlePager);
                intentPager.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intentPager);
            } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                // A new report screen opens only while no upload is in progress; otherwise a wait
                // message is shown.
                if (!ReminderManager2.getInstance().isUploading()) {
                    Intent intent3 = new Intent();
                    Bundle bundle3 = new Bundle();
                    intent3.setClass(context, BaoLiaoActivity.class);
                    intent3.putExtra("isHomeLeft", true);
                    intent3.putExtra("title", column.getColumnName());
                    intent3.putExtras(bundle3);
                    context.startActivity(intent3);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnListActivity.class);
                bundle.putBoolean("isAddTopImage",true);
                bundle.putSerializable("column",column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("话题详情".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                bundle.putString("topicID", "" + column.getColumnID());
                bundle.putSerializable("column",column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("视频".equals(column.columnStyle)){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // VideoListFragmentActivity gets a Column built from the bean's fields:
                // channelType becomes columnType, fullColumn becomes fullNodeName, and showColRead
                // becomes a string.
                Column CopyColumn = new Column();
                CopyColumn.setColumnStyle(column.columnStyle);
                CopyColumn.setColumnType(column.channelType);
                CopyColumn.setColumnId(column.columnID);
                CopyColumn.setColumnName(column.columnName);
                CopyColumn.setDescription(column.description);
                CopyColumn.setLinkUrl(column.linkUrl);
                CopyColumn.setColumnImgUrl(column.imgUrl);
                CopyColumn.setTopCount(column.topCount);
                CopyColumn.hasSubColumn = column.hasSubColumn;
                CopyColumn.setKeyword(column.keyword);
                CopyColumn.setFullNodeName(column.fullColumn);
                CopyColumn.showColRead = "" + column.showColRead;
                bundle.putSerializable("column", CopyColumn);
                bundle.putString("style",column.columnStyle);
                bundle.putString("thisAttID", "" + column.columnID);
                bundle.putString("columnName", column.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, VideoListFragmentActivity.class);
                context.startActivity(intent);
            } else if ("问答+".equals(column.columnStyle)){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, AskBarPlusColumnListActivity.class);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isAddTopImage",true);
                bundle.putBoolean("isFromMyAskbar",true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", column.columnName);
                bundle.putBoolean("isMyPolitical", false);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, MyPoliticalListActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
