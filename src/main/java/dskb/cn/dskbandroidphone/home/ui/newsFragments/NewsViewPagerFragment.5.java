package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.reminder.UploadReminder;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.digital.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.home.ui.ActivityViewCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceBookCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

/**
 *栏目集合显示页面
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView,
        ViewPager.i, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    NewColumn currentColumn;
    boolean showNiceTab;
    int pageIndex = 0;
    public boolean isHomeLocation;
    public int attId = 0;
    private int currentPosition = 0;
    int scrollPosition = 0;
    /**
     * The cast runs when the field is initialised, so the application object must implement
     * ThemeData or creating this fragment throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean dataLoaded = false;
    ColumenAdvBean.ListBean advListBean;

    /**
     * Sets up the floating ad, its click handling, the home-location button and the pager. attId
     * and isHomeLocation are read here, so they must be set before this runs.
     */
    @Override
    protected void initViewsAndEvents() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-initViewsAndEvents-");
        EventBus.getDefault().q(this);
        // The ad window is requested for attId as a string; with the default of 0 the request is
        // sent for "0".
        new ColumnAdPresenter().loadColumnWindow(attId + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String s, String s1) {
                // A null response is ignored and a failure does nothing, so advListBean keeps
                // whatever value it already had.
                if(s!=null){
                    ColumenAdvBean columenAdvBean=ColumenAdvBean.objectFromData(s);
                    applyFloatingAdv(columenAdvBean);
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               // While advListBean is null a tap does nothing.
               if(advListBean!=null){
                    Bundle bundle = new Bundle();
                    Intent intent = null;
                    // Link type 1 opens a URL. An intent is only built when contentUrl is
                    // non-empty; otherwise intent stays null and the tap opens nothing.
                    if((int)advListBean.getAdLinkType() == 1){
                        bundle.putString("news_title", advListBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", advListBean.getAdvID());
                        bundle.putString("leftImageUrl", advListBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if (!StringUtils.isEmpty(advListBean.getContentUrl())) {
                            // The "duiba" match is case-insensitive here because the URL is
                            // lowercased first. These URLs go to CreditActivity and all others go
                            // to the link detail page.
                            if (!StringUtils.isEmpty(advListBean.getContentUrl()) && advListBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getLoginAccount();
                                String url = advListBean.getContentUrl();
                                if (account != null) {
                                    // The uid is appended with "&", so the URL is expected to
                                    // already carry a query string. For uid 42 this adds
                                    // "&uid=42". Without a logged-in account the URL is left
                                    // unchanged.
                                    url += "&uid=" + account.getUid();
                                    // The extended URL is written back onto the bean because the
                                    // bundle below reads getContentUrl() again, not the local url.
                                    advListBean.setContentUrl(url);
                                }
                                intent = new Intent(context, CreditActivity.class);
                            } else {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url", advListBean.getContentUrl());
                            intent.putExtras(bundle);

                        }
                    }else if(advListBean.getAdLinkType() == 3){
                        // Link type 3 loads a column by articleID asynchronously. The callback
                        // starts its own activity, so the outer intent stays null and the start at
                        // the end of onClick never fires for this branch.
                        RequestManager.getInstance().requestUserInfo(String.valueOf(advListBean.getArticleID()), "",
                                new ResultCallback<String>(){
                                    @Override
                                    public void onStart()
                                    {
                                    }

                                    @Override
                                    public void onSuccess(String t)
                                    {
                                        // A null or empty response opens nothing.
                                        if (t != null && t.length() > 0)
                                        {
                                            NewColumn column = (ColumnsResponse.objectFromData(t)).column;
                                            column.getColumnStyle();
                                            // This intent shadows the one in onClick. It is
                                            // assigned at most once per branch, which is why it
                                            // can be final.
                                            final Intent intent;
                                            // Dispatch depends on columnStyle. Some checks ignore
                                            // case and others use exact equals, so "话题+", "视频",
                                            // "服务" and similar must match case exactly. A style
                                            // that matches no branch opens nothing.
                                            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视"))
                                            {
                                                // Broadcast and TV columns are handed to
                                                // ArticleNavigator, and no intent is built here.
                                                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                ArticleNavigator.openColumn(context, columnBean);
                                            } else if ("外链".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();

                                                String url = column.linkUrl;
                                                // Unlike type 1, this "duiba" check is
                                                // case-sensitive. The return stops the web view
                                                // below from also being started.
                                                if(url != null && url.contains("duiba")){
                                                    Account account = getLoginAccount();
                                                    if (account != null)
                                                    {
                                                        url += "&uid=" + account.getUid();
                                                    }
                                                    intent.putExtra("url",url);
                                                    Logger.log("duiba url",url);
                                                    intent.setClass(context, CreditActivity.class);
                                                    context.startActivity(intent);
                                                    return;
                                                }
                                                // column.linkUrl is used here; for non-duiba links
                                                // it is the same as url.
                                                bundle.putString("url", column.linkUrl);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                                context.startActivity(intent);

                                            } else if ("小视频".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent(context, SmallVideoActivity.class);
                                                final Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", column);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("直播".equalsIgnoreCase(column.columnStyle)
                                                    || "生活".equalsIgnoreCase(column.columnStyle)
                                                    || (("新闻".equalsIgnoreCase(column.columnStyle)
                                                    || "新闻icon".equalsIgnoreCase(column.columnStyle))
                                                    && column.hasSubColumn == 0))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("读报".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, EpapaerActivity.class);
                                                bundle.putString("leftOrTab", "0");
                                                bundle.putBoolean("isHomeLeft", true);
                                                bundle.putBoolean("isBackVisible", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0)
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                bundle.putString("thisAttID", column.columnID + "");
                                                bundle.putString("columnName", column.columnName + "");
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("报料".equalsIgnoreCase(column.columnStyle))
                                            {
                                                // Tip-off type 1 opens the submission form, but only
                                                // while no upload is in progress; otherwise a toast
                                                // asks the user to wait. Any other type opens the
                                                // tip-off list.
                                                if (column.getTipOffType() == 1)
                                                {
                                                    if (!UploadReminder.getInstance().isUploading())
                                                    {
                                                        intent = new Intent();
                                                        final Bundle bundle = new Bundle();
                                                        intent.setClass(context, BaoLiaoActivity.class);
                                                        intent.putExtra("isHomeLeft", true);
                                                        intent.putExtra("title", column.columnName);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    } else
                                                    {
                                                        // The toast uses the application context, not the
                                                        // fragment's context.
                                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                    }
                                                } else
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, BaoliaoListActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else if ("话题+".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnListActivity.class);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("话题详情".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                bundle.putString("topicID", column.columnID + "");
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("视频".equals(column.columnStyle))
                                            {
                                                // The video list takes a Column, so the NewColumn
                                                // fields are copied over one by one. showColRead
                                                // becomes a string in the process.
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                final Column mColumn = new Column();
                                                mColumn.setColumnStyle(column.columnStyle);
                                                mColumn.setColumnType(column.channelType);
                                                mColumn.setColumnId(column.columnID);
                                                mColumn.setColumnName(column.columnName);
                                                mColumn.setDescription(column.description);
                                                mColumn.setLinkUrl(column.linkUrl);
                                                mColumn.setColumnImgUrl(column.imgUrl);
                                                mColumn.setTopCount(column.topCount);
                                                mColumn.hasSubColumn = column.hasSubColumn;
                                                mColumn.setKeyword(column.keyword);
                                                mColumn.setFullNodeName(column.fullColumn);
                                                mColumn.showColRead = column.showColRead + "";
                                                bundle.putSerializable("column", mColumn);
                                                bundle.putString("style", column.columnStyle);
                                                bundle.putString("thisAttID", "" + column.columnID);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, VideoListFragmentActivity.class);
                                                context.startActivity(intent);
                                            } else if ("问答+".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                bundle.putSerializable("column", column);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putBoolean("isFromMyAskbar", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("问政".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                bundle.putString("columnName", column.columnName);
                                                bundle.putBoolean("isMyPolitical", false);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, MyPoliticalListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else
                                            {
                                                if ("订阅".equals(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, SubListActivityK.class);
                                                    // The converted column is sent with its id replaced,
                                                    // so the subscription list receives the relation id,
                                                    // not the column id.
                                                    Column columnSxb = ColumnClassifyResponse.columnColumnsBean(column);
                                                    //得到对应关系id传入
                                                    columnSxb.columnId = Integer.valueOf(column.colSubRelID);
                                                    bundle.putSerializable("column", columnSxb);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, NewsAgentActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("政情".equals(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    intent.setClass(context, HomePoliticalActivity.class);
                                                    final Bundle bundle = new Bundle();
                                                    // The type of "thisAttID" differs by target. It is a
                                                    // String for the paged news list and the video list,
                                                    // an int for the political and activity pages, and
                                                    // is passed straight through putExtra for the
                                                    // others. Each target reads its own type, so keep
                                                    // these as they are.
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putBoolean("isLv1Column", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);

                                                    context.startActivity(intent);
                                                } else if ("活动".equalsIgnoreCase(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    intent.setClass(context, ActivityViewCaseActivity.class);
                                                    final Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putString("activites_ismine", "0");
                                                    bundle.putBoolean("isNewsViewPager", true);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("书架".equals(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error)
                                    {

                                    }
                                });
                    }else{
                        // For any other link type, an article is opened only when both articleID
                        // and articleLinkID are non-zero; otherwise nothing opens.
                        if(advListBean.getArticleID()!=0 && advListBean.getArticleLinkID()!=0){
                            // "id" takes the link id for article types 6 and 3 and the article id
                            // otherwise. "aid" takes the link id only for type 20. Example with
                            // articleID 100 and articleLinkID 200: type 6 gives id 200 and aid
                            // 100, and type 20 gives id 100 and aid 200.
                            bundle.putInt("id",(advListBean.getAdArticleType() != 6 && advListBean.getAdArticleType() != 3) ?advListBean.getArticleID():advListBean.getArticleLinkID());
                            bundle.putInt("aid",advListBean.getAdArticleType() == 20?advListBean.getArticleLinkID():advListBean.getArticleID());
                            bundle.putString("ti", advListBean.getTitle());
                            bundle.putInt("ty",advListBean.getAdArticleType());
                            bundle.putString("link",advListBean.getContentUrl());
                            intent = buildIntent(bundle);
                        }
                    }
                   // Only the type 1 branch and the default branch can leave a non-null intent
                   // here. The null check covers an empty URL, zero ids and buildIntent returning
                   // null.
                   if(intent!=null){
                       context.startActivity(intent);
                   }
               }
            }
        });
        if (isHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));

            // When isScroll is set, the button is pushed 80dp down. The cast requires the button's
            // parent to be a RelativeLayout.
            if (getResources().getBoolean(R.bool.isScroll)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context, 80.0f);
                btn_check_home_location.setLayoutParams(layoutParams);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }

        // The single-column tab shows only when the resource is exactly "1"; any other value,
        // empty included, hides it.
        showNiceTab = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        // The ViewPager keeps two pages on each side of the current one alive. Pages further away
        // are destroyed and rebuilt when the user swipes back.
        vpNews.setOffscreenPageLimit(2);
        setPagingEnabled(true);
    }

}
