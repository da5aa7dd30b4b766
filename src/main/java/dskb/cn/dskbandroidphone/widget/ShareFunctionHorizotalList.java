/*
 * Builds a horizontal row of article actions (praise, comment, report, collect) for a share
 * dialog, one tappable icon per ShareFunctionBean, and routes each tap by comparing the item's
 * title string. Only the Activity-taking constructors fill the row, through initView. initView
 * also reads the cached praise and collect state and asks SmallVideoPresenter for the article's
 * stat counts, which come back through getArticleStatCount to repaint the collect icon. The praise
 * and collect actions share the itemMap and flag fields set during that build. The report target
 * type and column id are read at tap time, so their setters can be called after construction.
 */
package dskb.cn.dskbandroidphone.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.bean.ShareFunctionBean;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.PermissionUtil;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.ReportActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.smallVideo.presenter.SmallVideoPresenter;
import dskb.cn.dskbandroidphone.smallVideo.view.ArticleStatCallback;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFunctionHorizotalList extends LinearLayout implements ArticleStatCallback {
  /**
   * Wrapper taken from the inflated layout; its inner contextLayout is the row that receives one
   * child view per share item.
   */
  private LinearLayout homeLayout;
  private LinearLayout contextLayout;

  private Activity activity;
  private Context context;
  private List<ShareFunctionBean> shareItems;
  /**
   * Local copies of the article's collect and praise state, read when building and flipped by the
   * click handlers to decide whether a tap adds or removes.
   */
  private boolean collected, praised;
  /**
   * Map of the last praise or collect item seen while building; praiseArticle and collectArticle
   * read fileID, pic1 and title from it.
   */
  private HashMap<String, String> itemMap;
  private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
  private int viewType = 1;
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  /**
   * Tint applied to the praise and collect icons when active; initView picks it from the theme
   * settings.
   */
  int iconColor;
  /**
   * Icon of the collect item, kept so the asynchronous stat-count callback can repaint it.
   */
  CircleImageView collectIcon;
  SmallVideoPresenter collectPresenter;

  public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareList) {
    super(context);
    this.activity = activity;
    this.context = context;
    this.shareItems = shareList;
    initView();
  }

  /**
   * Stays -1 with the three-argument constructor; the four-argument one sets it, which switches
   * the comment action to opening the small-video player.
   */
  int position = -1;
  private String reportTargetType = "";
  /**
   * Defaults sent with a report unless setCustomReportTargetType or setCustomReportColumnID
   * replaces them first.
   */
  private String reportColumnId = "0";
  private void initView() {
    collectPresenter = new SmallVideoPresenter(this);

    View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
    homeLayout = view.findViewById(R.id.video_share_item_home_lay);
    contextLayout = view.findViewById(R.id.video_share_context_lay);
    // themeGray 1 gives the grey color, 0 parses the configured themeColor string, and any other
    // value falls back to the theme_color resource.
    if (themeData.themeGray == 1) {
      iconColor = getResources().getColor(R.color.one_key_grey);
    } else if (themeData.themeGray == 0) {
      iconColor = Color.parseColor(themeData.themeColor);
    } else {
      iconColor = getResources().getColor(R.color.theme_color);
    }
    addView(view);
    contextLayout.setOrientation(LinearLayout.HORIZONTAL);
    // With a null or empty list only the empty wrapper layout is added and no click handlers
    // exist.
    if (shareItems != null && shareItems.size() > 0) {
      for (int i = 0; i < shareItems.size(); i++) {
        View item = View.inflate(context, R.layout.video_list_share_col_item, null);
        contextLayout.addView(item);
        CircleImageView iv = item.findViewById(R.id.share_col_item_iv);
        TextView tv = item.findViewById(R.id.share_col_item_name_iv);
        LinearLayout item_lay = item.findViewById(R.id.share_col_item_lay);
        LinearLayout item_home_lay = item.findViewById(R.id.shape_col_item_home_lay);

        tv.setText(StringUtils.isEmpty(shareItems.get(i).shareFunctioTitle) ? "" : shareItems.get(i).shareFunctioTitle);
        iv.setImageResource(shareItems.get(i).shareFunctioImg);

        // Titles are compared with equals, so a bean with a null title fails here even though the
        // text line above tolerates it.
        if (shareItems.get(i).shareFunctioTitle.equals("点赞")) {
          itemMap = shareItems.get(i).getItemMap();
          String fileID = String.valueOf(itemMap.get("fileID"));
          praised = PriseModel.getInstance().isPrised(fileID);
          setPraiseState(praised, iv);
        } else {
          iv.setImageResource(shareItems.get(i).shareFunctioImg);
        }

        if (shareItems.get(i).shareFunctioTitle.equals("收藏")) {
          itemMap = shareItems.get(i).getItemMap();
          String fileID = String.valueOf(itemMap.get("fileID"));
          collected = CollectModel.getInstance().isCollected(fileID);
          collectIcon = iv;
          // The stat count arrives later in getArticleStatCount, which may override the locally
          // cached collected value.
          collectPresenter.loadArticleStatCount(fileID);
        } else {
          iv.setImageResource(shareItems.get(i).shareFunctioImg);
        }

        // Copied into a final local so the anonymous listener can capture the index of its own
        // item.
        final int itemIndex = i;
        item_lay.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            HashMap<String, String> hashMap;
            String fileID;
            switch (shareItems.get(itemIndex).shareFunctioTitle) {
              case "点赞":
                praiseArticle(!praised, iv);
                // Every action closes the sheet through the dialog held by the first item, so item
                // 0 must carry the dialog.
                shareItems.get(0).getDialog().dismiss();
                break;
              case "评论":
                // Default mode opens the comment screen; with a position set, it starts the
                // small-video player on a one-entry list built from this article's pic1 and
                // fileID, starting at index 0.
                if (position == -1) {
                  shareItems.get(0).getDialog().dismiss();
                  // 跳转评论
                  hashMap = shareItems.get(itemIndex).getItemMap();
                  ArticleNavigator.goToComment(context, hashMap);
                } else {
                  shareItems.get(0).getDialog().dismiss();
                  hashMap = shareItems.get(itemIndex).getItemMap();

                  Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                  Bundle bundle = new Bundle();
                  List<HashMap<String, String>> dataMapList = new ArrayList();
                  dataMapList.add(new HashMap<String, String>());
                  HashMap<String, String> dataMap = dataMapList.get(0);
                  dataMap.put("videoImgUrl", hashMap.get("pic1"));
                  dataMap.put("fileID", hashMap.get("fileID"));

                  bundle.putSerializable("dataMapList", (Serializable) dataMapList);
                  bundle.putInt("currentPostion", 0);
                  bundle.putString("aid", hashMap.get("fileID"));
                  bundle.putString("columnID", hashMap.get("columnID"));
                  intent.putExtras(bundle);
                  activity.startActivity(intent);
                }

                break;
              case "举报":
                shareItems.get(0).getDialog().dismiss();
                hashMap = shareItems.get(itemIndex).getItemMap();
                fileID = String.valueOf(hashMap.get("fileID"));
                Intent reportIntent = new Intent();
                Bundle reportBundle = new Bundle();
                // Target "2", the article id and the configurable type and column are passed to
                // ReportActivity through the bundle.
                reportBundle.putString("target", "2");
                reportBundle.putString("targetID", fileID);
                reportBundle.putString("targetType", reportTargetType);
                reportBundle.putString("columnID", reportColumnId);
                reportBundle.putString("reportTitle", hashMap.get("title"));
                reportIntent.putExtras(reportBundle);
                reportIntent.setClass(context, ReportActivity.class);
                context.startActivity(reportIntent);
                break;
              case "收藏":
                // Without a login the user is sent to NewLoginActivity with a toast instead, and
                // the dialog is dismissed in both branches.
                if (ReaderApplication.getInstace().isLogins) {
                  collectArticle(!collected, iv);
                } else {
                  Intent intent = new Intent();
                  intent.setClass(context, NewLoginActivity.class);
                  context.startActivity(intent);
                  ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                shareItems.get(0).getDialog().dismiss();
                break;
            }
          }
        });
      }
    }
  }

  /**
   * Returns null when the "login" cache entry is missing or blank; otherwise parses it into an
   * Account.
   */
  public Account getAccountInfo() {
    Account account = null;
    String accountStr = cacheManager.getAsString("login");
    if (accountStr != null && !accountStr.trim().equals("")) {
      account = Account.objectFromData(accountStr);
    }
    return account;
  }

  @Override
  public void getArticleStatCount(ArticalStatCountBean bean, String result) {
    // The server's isCollect value only replaces the local flag when an account is cached; a
    // logged-out user keeps the CollectModel value.
    Account account = getAccountInfo();
    if (account != null) {
      collected = bean.getIsCollect() == 1;
    }
    setCollectState(collected, collectIcon);
  }

  @Override
  public void getArticle(HashMap<String, String> stringStringHashMap, String result) {

  }

  // 收藏功能
  public void collectArticle(boolean isCollect, CircleImageView icon) {
    // Collecting posts event code "6" and repaints only after the server answers, using its
    // success flag; uncollecting posts "7" without a callback and repaints and toasts immediately.
    if (isCollect) {
      collected = true;
      EventModel.getInstance().postEvent(String.valueOf(itemMap.get("fileID")), "0", "6", "0", new RequestCallback<EventResponse>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(EventResponse response) {
          boolean isSuccess = response.isSuccess();
          setCollectState(isSuccess, icon);
          ToastUtil.show(context,
              isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
        }

        @Override
        public void onFail(EventResponse errorResponse) {

        }
      });
      // Analytics tracking runs right after the request is queued, before its result is known.
      DataAnalysisManager.getInstance().trackArticleCollected("新闻", String.valueOf(itemMap.get("fileID")));
    } else {
      collected = false;
      EventModel.getInstance().postEvent(String.valueOf(itemMap.get("fileID")), "0", "7", "0", null);
      setCollectState(false, icon);
      ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
    }
  }

  // 点赞功能
  public void praiseArticle(boolean isPraise, CircleImageView icon) {
    final String fileID = String.valueOf(itemMap.get("fileID"));
      // Praising requires external storage permission; without it the state is parked in
      // BaseActivity and a request with code 126 is issued instead.
      if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      // A false argument means the click handler saw the article as already praised, so only the
      // already-praised toast is shown.
      if (isPraise) {
        EventTracker.getInstance(ReaderApplication.getInstace()).trackLike("" + fileID, ""+reportColumnId, "", "", "");
        // Posts event code "2"; on a server response the praise is saved in PriseModel whether or
        // not it succeeded, and only a success posts a BoolStringEvent(true, fileID) on the
        // EventBus.
        EventModel.getInstance().postEvent("" + fileID, "0", "2", "0", new RequestCallback<EventResponse>() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(EventResponse response) {
            PriseModel.getInstance().savePrise(getContext(), "" + fileID);
            if (response.isSuccess()) {
              ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
              EventBus.getDefault().post(new EventMessages.BoolStringEvent(true, fileID));
            } else {
              ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_failed));
            }
          }

          @Override
          public void onFail(EventResponse errorResponse) {

          }
        });
        // The experience-analytics report is sent only when the use_news_analytics flag is on,
        // right after the request is queued.
        if (getResources().getBoolean(R.bool.use_news_analytics))//是否体验分析
        {
          Account account = getAccountInfo();
          String USER_ID = "";
          // The user id stays empty unless the app reports a login and an account is cached.
          if (ReaderApplication.getInstace().isLogins && account != null) {
            USER_ID = String.valueOf(account.getUid());
          }
          // For fileID "123" this yields base URL + "/news_detail?newsid=123_" followed by the
          // post_sid string.
          String shareContentUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + fileID + "_" + getResources().getString(R.string.post_sid);
          AnalyticsUtils mAnalyticsUtils = AnalyticsUtils.getInstance(getContext());
          String organizationId = getResources().getString(R.string.news_analytics_organization_id);
          mAnalyticsUtils.setUserInfo(USER_ID, "", "", "", fileID, StringUtils.isEmpty(shareContentUrl) ? "" : shareContentUrl, organizationId);
          mAnalyticsUtils.sendPraise();
        }

      } else {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
      }
    } else {
      // 无存储权限时先保存参数，再申请权限
      if (activity != null && activity instanceof BaseActivity) {
        ((BaseActivity) activity).setVideoListCollectParm(collected, itemMap.get("pic1"), String.valueOf(itemMap.get("fileID")), itemMap.get("title"));
      }
      // The rationale text depends on the isAuthorityDenied flag: a fixed storage_1 message, or
      // storage_denied formatted with the app name.
      PermissionUtil.requestPermissions(activity, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage_1) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)),
          126, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }

  /**
   * Resets the icon drawable and applies the theme tint only when the state is true.
   */
  public void setCollectState(boolean isCollectState, CircleImageView imageView) {
    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
    if (isCollectState) {
      imageView.setColorFilter(iconColor);
    }
  }

  /**
   * Same pattern for the praise icon, using the dialog_praise drawable.
   */
  public void setPraiseState(boolean isCollectState, CircleImageView imageView) {
    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_praise));
    if (isCollectState) {
      imageView.setColorFilter(iconColor);
    }
  }

  public void setCustomReportColumnID(String reportColumnId){
    this.reportColumnId = reportColumnId;
  }

  public void setCustomReportTargetType(String reportTargetType){
    this.reportTargetType = reportTargetType;
  }

  /**
   * Same as the three-argument constructor but stores position first, because initView's click
   * handlers read it when a comment tap arrives.
   */
  public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareList, int position) {
    super(context);
    this.activity = activity;
    this.context = context;
    this.shareItems = shareList;
    this.position = position;
    initView();
  }
}
