/*
 * Shows a column's pop-up advertisement and sends taps on it to the matching screen. load asks a
 * ColumnAdPresenter for the column's window ads, with this object as the callback. onSuccess
 * parses the JSON reply and passes each type-10 entry to showAdv. showAdv builds one AlertDialog
 * on first use, styles it from the app theme and sizes the image after layout. It then shows the
 * dialog, or queues it in application-wide lists while an update is pending. Tapping the image
 * opens either a content URL or an activity chosen by buildIntent from short Bundle keys;
 * getLoginAccount supplies the cached user for those links.
 */
package dskb.cn.dskbandroidphone.core.cache;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdvDialogHelper
implements RequestCallback<String>
{
  /**
   * Application object cast to ThemeData; its themeGray and themeColor values pick the colour and
   * gray filter used when the dialog is styled.
   */
  private final ThemeData themeData;
  /**
   * Shared cache from CacheManager.getInstance; getLoginAccount reads and may delete its "login"
   * entry.
   */
  public CacheManager cache;
  Context context;
  String advKey;
  /**
   * Created lazily by the first showAdv call and reused afterwards, so the view fields below stay
   * bound to that single inflated layout.
   */
  AlertDialog dialog;
  ColumnAdPresenter loader;
  RoundImageView imageView;
  TextView spreadView;
  TextView titleView;
  ImageView closeView;
  CardView bottomCard;
  RelativeLayout contentLayout;
  /**
   * Set inside the post-layout runnable to the placeholder that matches the ad's size scale; Glide
   * shows it while the image loads.
   */
  Drawable placeholder;
  /**
   * Recomputed on every showAdv call before the dialog is built, so a theme change between calls
   * is picked up.
   */
  int themeColor;

  /**
   * Returns the cached login as an Account, or null when nothing usable is stored. Both the
   * invite-code URL and the link URL for credit ads depend on this result.
   */
  public Account getLoginAccount()
  {
    Account account1;
    String data = this.cache.getAsString("login");
    // A null, empty or whitespace-only entry counts as logged out, so no parse is attempted.
    if ((data != null) && (!data.trim().equals("")))
    {
      account1 = Account.objectFromData(data);
    }else{
      account1 = null;
    }
    // a cached login without a session id is dropped
    if (account1 != null && account1.getSid() == null) {
      this.cache.remove("login");
      return null;
    }
    return account1;
  }
  /**
   * Maps the short-key Bundle ("ty" type, "id", "aid", "ti" title, "link" and others) to an Intent
   * for the matching activity, with the extras that activity reads. Every branch assigns an
   * intent, and the catch falls back to HomeActivity, so the intent at the end is never null. The
   * intent always gets FLAG_ACTIVITY_NEW_TASK.
   */
  public Intent buildIntent(Bundle bundle) {
    Intent intent = null;
    Bundle extras = new Bundle();
    try {
    // getInt returns 0 when "ty" is missing, and 0 matches no branch, so a bundle without a type
    // ends up in the final news-detail branch.
    int n = bundle.getInt("ty");
    // Types -1, 9, 10 and 103 all open HomeActivity with no extras.
    if (n == -1) {
      intent = new Intent(this.context, HomeActivity.class);
    } else if (n == 4) {
      // Types 4, 107 and 108 build the same link-detail intent with the ad's URL; type 8 differs
      // only in not passing "newsLink".
      intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras .putString("news_title", bundle.getString("ti"));
      extras .putString("article_type", String.valueOf(4));
      extras .putString("newsLink", bundle.getString("link"));
    } else if (n == 1) {
      intent = new Intent(this.context, ImageViewActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras.putInt("column_id", 0);
      extras.putInt("countPraise", 0);
      extras.putString("news_title", bundle.getString("ti"));
    } else if ((n == 2) && (this.context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails))) {
      int i = bundle.getInt("id");
      intent = new Intent(this.context, VideoDetailsActivity.class);
      extras.putInt("countPraise", 0);
      extras.putInt("news_id", i);
      extras.putInt("column_id", 0);
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("article_type", String.valueOf(2));
    } else if (n == 3) {
      intent = new Intent(this.context, NewsSpecialActivity.class);
      extras.putString("specialTitle", bundle.getString("ti"));
      // NewsSpecialActivity takes both of its ids as strings, so the ints are concatenated with
      // "".
      extras.putString("linkID", bundle.getInt("id") + "");
      extras.putString("fileID", bundle.getInt("aid") + "");
    } else if (n == 6) {
      // The isLivingShowVideo string resource chooses the live screen: "0" selects the
      // picture-list variant, and any other value selects the video-capable one.
      if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo)))
        intent = new Intent(this.context, LivingPicListItemDetailActivity.class);
      else {
        intent = new Intent(this.context, LivingListItemDetailActivity.class);
      }
      // The live screen reads a serialized SeeLiving holding the file id, the link id and the
      // title, plus "aid" as a string.
      SeeLiving seeLiving = new SeeLiving();
      int aid = bundle.getInt("aid");
      if(!StringUtils.isEmpty(aid+""))
        seeLiving.fileId = aid+"";
      else
        seeLiving.fileId = bundle.getInt("id") + "";
      seeLiving.linkID = bundle.getInt("id") + "";
      seeLiving.title = bundle.getString("ti");
      extras.putSerializable("seeLiving", seeLiving);
      extras.putString("aid",aid+"");
    } else if (n == 7) {
      intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
      extras.putInt("countPraise", 0);
      int i = bundle.getInt("id");
           extras.putInt("news_id", i);
           extras.putInt("column_id", 0);
           extras.putString("news_title", bundle.getString("ti"));
    } else if (n == 8) {
      intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("article_type", String.valueOf(4));
    } else if (n == 9)
    {
      intent = new Intent(this.context, HomeActivity.class);
    } else if (n == 10)
    {
      intent = new Intent(this.context, HomeActivity.class);
    } else if (n == 16) {
      // For political and report ads, types 16 and 23, the same "id" fills both news_id and
      // column_id, and the title also fills the abstract.
      intent = new Intent(this.context, LinkPoliticalDetailActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras.putInt("column_id", bundle.getInt("id"));
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("news_abstract", bundle.getString("ti"));
      extras.putBoolean("isMyPolitical", true);
    } else if (n == 21) {
      intent = new Intent(this.context, SmallVideoListPlayerActivity.class);
      // The small-video player is opened with an empty list at position 0, with only the article
      // id as "aid" and no current column.
      extras.putSerializable("dataMapList", new ArrayList());
      extras.putInt("currentPostion", 0);
        extras.putString("aid", "" + bundle.getInt("id"));
      extras.putString("columnID", "0");
      extras.putSerializable("currentColumn", null);
    } else if (n == 23) {
      intent = new Intent(this.context, LinkBaoliaoDetailActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras.putInt("column_id", bundle.getInt("id"));
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("news_abstract", bundle.getString("ti"));
    } else if (n == 102) {
      intent = new Intent(this.context, AskBarPlusDetailActivity.class);
      extras.putString("news_title", bundle.getString("ti"));
      extras.putInt("isAskPlus", 1);
      // The ask-bar and topic screens, types 102 and 104, take their news_id from "aid" rather
      // than "id".
      extras.putInt("news_id", bundle.getInt("aid"));
      extras.putString("article_type", String.valueOf(101));
    } else if (n == 103)
    {
      intent = new Intent(this.context, HomeActivity.class);
    } else if (n == 104) {
      intent = new Intent(this.context, TopicDetailActivity.class);
      extras.putString("news_title", bundle.getString("ti"));
      extras.putInt("isAskPlus", 1);
      extras.putInt("news_id", bundle.getInt("aid"));
      extras.putString("article_type", String.valueOf(102));
    } else if (n == 105) {
      intent = new Intent(this.context, TopicDiscussDetailFragmentActivity.class);
      extras.putString("topicID", bundle.getInt("aid") + "");
      extras.putString("topicTitle", bundle.getString("ti"));
      extras.putInt("discussID", bundle.getInt("aid"));
      extras.putString("newsTitle", bundle.getString("ti"));
      extras.putString("columnFullName", bundle.getString("ti"));
      extras.putBoolean("isFromTopicDetail", true);
    } else if (n == 106) {
      // The Subscribe_style integer resource picks the subscription screen: 0 opens
      // SubDetailActivityK, and any other value opens NewSubDetailActivityK. The column id is sent
      // as "cid".
      int i = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
      if (i == 0) {
        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + i);
        intent = new Intent(this.context, SubDetailActivityK.class);
      } else {
        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + i);
        intent = new Intent(this.context, NewSubDetailActivityK.class);
      }
      String str = bundle.getInt("id") + "";
      extras.putString("cid", str);
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("columnFullName", bundle.getString("ti"));
      extras.putString("click_from", "service_h5");
    } else if (n == 107) {
      intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("article_type", String.valueOf(4));
      extras.putString("newsLink", bundle.getString("link"));
    } else if (n == 108) {
      intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
      extras.putInt("news_id", bundle.getInt("id"));
      extras.putString("news_title", bundle.getString("ti"));
      extras.putString("article_type", String.valueOf(4));
      extras.putString("newsLink", bundle.getString("link"));
    } else if (n == 109) {
      // When no one is logged in, uid and inviteNum stay 0 and the code stays empty, so the URL
      // still carries every query parameter.
      int uid = 0;
      int inviteNum = 0;
      String inviteCode = "";
        Account mAccount = getLoginAccount();
        if (mAccount != null) {
          uid = mAccount.getUid();
          inviteNum = mAccount.getInviteNum();
          inviteCode = mAccount.inviteCode;
        }

        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // For example, with uid 12, code "AB" and inviteNum 3 the query ends
        // "&uid=12&code=AB&inviteNum=3", after the sid read from the post_sid resource.
        String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;

        try {
          String clientid;
          // The push client id is fetched once to test it and again to use it; an empty id still
          // gets a signature computed over "".
          if (!StringUtils.isEmpty(com.igexin.sdk.PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
            Random random = new Random();
            random.nextInt(100);
            clientid = com.igexin.sdk.PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
          } else {
            clientid = "";
          }
          // the push client id is sent together with its signature
          String xky_sign = CryptoUtil.sign("YOUR_SIGN_KEY", clientid);
          Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + clientid);
          // The device id and signature are appended only when the URL has neither parameter yet,
          // so neither is added twice.
          if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
            url += "&xky_deviceid=" + clientid + "&xky_sign=" + xky_sign;
          }
          // A non-empty "inviteCode" in the bundle is added to the URL and also stored on the
          // application object. This happens inside the try, so an earlier failure in the block
          // skips it.
          if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("") ) {
            url = url + "&inviteCode=" + bundle.getString("inviteCode");
            ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        intent = new Intent(this.context, HomeInviteCodeWebViewActivity.class);
        extras.putString("url", url);

        // The same invite code is also passed as its own extra, so the web view activity gets it
        // without reading the URL.
        if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("") ) {
          extras.putString("inviteCode", bundle.getString("inviteCode"));
        }
      extras.putString("columnName", context.getResources().getString(R.string.share_invite_code));
      extras.putString("isInviteCode", "1");
    } else if (n == 99) {
      intent = new Intent(this.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);

      extras.putInt("news_id", bundle.getInt("id"));
      // E-paper details are opened with a fixed column_id, and "json", when present and non-empty,
      // is passed on as column_url.
      extras.putInt("column_id", 999999999);
      extras.putString("news_title", bundle.getString("ti"));
      if(bundle.getString("json")!=null && !bundle.getString("json").equals(""))
              extras.putString("column_url", bundle.getString("json"));
      extras.putString("news_abstract", "");
    } else if (n == 20){
      intent = new Intent(this.context, ActivitesDetailsActivity.class);
      extras .putString("activites_fileid", bundle.getInt("aid") + "");
      extras .putString("activites_sharePic", bundle.getString("sharePic"));
    } else if (n == 221 || n == 22) {
      intent = new Intent(this.context, AudioDialogActivity.class);
      extras.putBoolean("isLinkInto", true);
      extras.putString("columnID", bundle.getInt("id") + "");
      extras.putInt("playingID", bundle.getInt("aid"));
      extras.putString("activites_sharePic", bundle.getString("sharePic"));

    }else if(n == 220){
      intent = new Intent(this.context, AudioContentActivity.class);
      extras.putString("topTitle", bundle.getString("ti"));
      extras.putString("columnName", bundle.getString("ti"));
      extras.putString("columnID", bundle.getInt("aid") + "");
      extras.putString("parentColumnID", bundle.getInt("id") + "");
      extras.putInt("ratio", bundle.getInt("ratio"));
      extras.putString("colLifeBg", bundle.getString("colLifeBg"));
      // A missing or empty "countClick" is sent as "0", so clickCount always holds a string.
      if(!StringUtils.isEmpty(bundle.getString("countClick")))
        extras.putString("clickCount", bundle.getString("countClick"));
      else
        extras.putString("clickCount", "0");
      extras.putString("total", bundle.getString("total"));
      extras.putString("description", bundle.getString("description"));
      extras.putInt("allowShare", bundle.getInt("allowShare"));
      extras.putString("activites_sharePic", bundle.getString("sharePic"));
    }
    else{
      // Any type not listed above, including 0 and type 2 when the video flag is off, opens the
      // standard news detail for "id".
      intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
      extras.putInt("countPraise", 0);
      int i = bundle.getInt("id");
      extras.putInt("news_id", i);
      extras.putInt("column_id", 0);
      extras.putString("news_title", bundle.getString("ti"));

    }


    }catch (Exception e){
      e.printStackTrace();
      intent = new Intent(this.context, HomeActivity.class);
    }
    // All extras are gathered in one Bundle and attached once here, so a branch that adds no
    // extras attaches an empty bundle.
    intent.putExtras(extras);
   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  @Override
  public void onSuccess(String result, String tag) {
    if (result == null) {
      return;
    }
    // Only a non-null result is parsed. When the response reports success, each entry of type 10
    // goes to showAdv with the request tag, and other ad types are ignored.
    ColumenAdvBean response = ColumenAdvBean.objectFromData(result);
    boolean success = response.getSuccess();
    if (success) {
       List<ColumenAdvBean.ListBean> list = response.getList();
       for (int i = 0; i < list.size(); i++) {
         ColumenAdvBean.ListBean bean = list.get(i);
         Integer adType = bean.getType();
         // Once the first type-10 entry has been shown or queued, later type-10 entries in the
         // same list find the dialog showing or the queue non-empty, and showAdv skips them.
         if (adType.intValue() == 10)
           showAdv(tag,bean);

       }
   }
  }

  /**
   * The theme, the cache and the presenter all come from the application context. The Context
   * passed in is used only to inflate the dialog and start activities, so it must be able to host
   * a dialog.
   */
  public AdvDialogHelper(Context context) {
    this.themeData = (ThemeData) ReaderApplication.applicationContext;
    this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    this.context = context;
    // loader is always null at this point in the constructor, so every helper creates its own
    // presenter and initialises its cache.
    if (loader == null) {
      loader = new ColumnAdPresenter();
      loader.initCache();
    }
  }
  /**
   * Remembers the column id, resets the presenter's retry counter so each load starts fresh, and
   * requests the window ads with this helper as the callback.
   */
  public void load(String columnId){
    this.advKey = columnId;
    if(loader!=null) {
      loader.retryCount = 0;
      loader.loadColumnWindow(columnId, this);
    }
  }

  @Override
  public void onFail(String message, String tag) {
  }

  /**
   * Also false before the first showAdv call, while the dialog has not yet been created.
   */
  public boolean isDialogShowing(){
    return  dialog!=null&&dialog.isShowing();
  }

  public void showAdv(String itemCid,ColumenAdvBean.ListBean  mListBean) {

    try{
      // themeGray 1 forces the grey colour. A custom colour is used only when themeGray is 0 and
      // themeColor is non-empty; any other case falls back to the theme_color resource. A
      // malformed custom colour makes parseColor throw into the outer catch, so no dialog is
      // shown.
      if(themeData.themeGray == 1){
        themeColor = context.getResources().getColor(R.color.one_key_grey);
      }else if(themeData.themeGray == 0  && !StringUtils.isEmpty(themeData.themeColor)){
        themeColor = Color.parseColor(themeData.themeColor);
      }else{
        themeColor = context.getResources().getColor(R.color.theme_color);
      }

    // The layout is inflated and its views are found only on the first call; later ads reuse the
    // same dialog and views.
    if(dialog==null) {
           AlertDialog.Builder
               finishDialog = new AlertDialog.Builder(context, R.style.TransparentDialog);
           View view = LayoutInflater.from(context).inflate(R.layout.adv_column_dialog, null);
           spreadView = view.findViewById(R.id.spread);
           titleView = view.findViewById(R.id.adv_title);
           contentLayout = view.findViewById(R.id.adv_layout);
           closeView = view.findViewById(R.id.adv_close);
           imageView = view.findViewById(R.id.adv_img);
           bottomCard = view.findViewById(R.id.bottom_layout);

          finishDialog.setView(view);
          dialog =
                   finishDialog.create();
           Window dialogWindow = dialog.getWindow();
           // A transparent window background lets the rounded card in the layout show without the
           // default dialog frame.
           dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

           dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕不消失
           // Back and outside taps cannot dismiss the dialog, so it closes only through the close
           // button, a handled image tap, or the error path.
           dialog.setCancelable(false);
           finishDialog.setCancelable(false);
      }

      // Nothing is shown or queued while another ad dialog is waiting in the application's
      // AdvalertDialog list, or while this dialog is already on screen.
      if(ReaderApplication.getInstace().AdvalertDialog.size() < 1) {
        if(!dialog.isShowing()){
          if(themeData.themeGray ==1 ) {
            GrayFilter.apply(imageView);
          }

          GradientDrawable noraml = new GradientDrawable();
          // GradientDrawable reads corner radii as x/y pairs in the order top-left, top-right,
          // bottom-right, bottom-left. This gives a 2dp top-left, a square top-right, a 10dp
          // bottom-right and a 2dp bottom-left corner.
          float[] ra = new float[]{DensityUtils.dp2px(context,2), DensityUtils.dp2px(context,2), 0, 0, DensityUtils.dp2px(context,10),  DensityUtils.dp2px(context,10),DensityUtils.dp2px(context,2),DensityUtils.dp2px(context,2)};
          noraml.setCornerRadii(ra);
          noraml.setColor(themeColor);
          noraml.setStroke(DensityUtils.dp2px(context,1), themeColor);
          GradientDrawable pressed = new GradientDrawable();
          pressed.setCornerRadii(ra);
          pressed.setColor(themeColor);
          pressed.setStroke(DensityUtils.dp2px(context,1), themeColor);
          // The same fill and stroke are used for normal and pressed states, so the badge looks
          // the same when touched.
          Drawable bitmapDrawable = DrawableUtils.newSelector(context, noraml, pressed, pressed, pressed);
          spreadView.setBackgroundDrawable(bitmapDrawable);

          // The subscript badge is shown only for a non-empty subscript text; otherwise it is
          // removed from layout.
          String title = mListBean.getAdSubscript();
          if(title!=null&&!title.equals("")) {
            spreadView.setVisibility(View.VISIBLE);
            spreadView.setText(title+"");
          }else
            spreadView.setVisibility(View.GONE);

          imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_34));
          imageView.setBorderRadius(5);
          // The image width is known only after layout, so sizing and loading run in a posted
          // runnable.
          imageView.post(new Runnable() {
            @Override
            public void run() {
              int mWidth = imageView.getWidth();
              int mHeightScreen = DensityUtils.getScreenHeight(ReaderApplication.applicationContext);
              Integer mtype = mListBean.getSizeScale();
              // height and placeholder follow the ad's size scale
              placeholder = context.getResources().getDrawable(R.drawable.holder_34);
              // Heights use integer division before multiplying. For width 1000 the default 3:4
              // gives 1000/3*4 = 1332, and scale 1 gives 1000/4*3 = 750. Scale 8 keeps the 3:4
              // height and placeholder, and any unlisted scale does the same.
              int height = mWidth / 3 * 4;
              if (mtype.intValue() == 1) {
                height = mWidth / 4 * 3;
                placeholder = context.getResources().getDrawable(R.drawable.holder_43);
              } else if (mtype.intValue() == 2) {
                height = mWidth / 2 * 1;
                placeholder = context.getResources().getDrawable(R.drawable.holder_21);
              } else if (mtype.intValue() == 3) {
                height = mWidth / 3 * 1;
                placeholder = context.getResources().getDrawable(R.drawable.holder_31);
              } else if (mtype.intValue() == 4) {
                height = mWidth / 4 * 1;
                placeholder = context.getResources().getDrawable(R.drawable.holder_41);
              } else if (mtype.intValue() == 5) {
                height = mWidth / 16 * 9;
                placeholder = context.getResources().getDrawable(R.drawable.holder_169);
              } else if (mtype.intValue() == 6) {
                // Scale 6 makes a 6:1 strip but reuses the 4:1 placeholder.
                height = mWidth / 6 * 1;
                placeholder = context.getResources().getDrawable(R.drawable.holder_41);
              } else if (mtype.intValue() == 7) {
                height = mWidth / 9 * 16;
                placeholder = context.getResources().getDrawable(R.drawable.holder_big_916);
              } else if (mtype.intValue() == 8) {
                placeholder = context.getResources().getDrawable(R.drawable.holder_34);
              } else if(mtype.intValue() == 9) {
                height = mWidth / 1 * 1;
                placeholder = context.getResources().getDrawable(R.drawable.holder_11);
              }

              // at most 80% of the screen height
              if (mHeightScreen * 0.8 < height) {
                height = (int) (mHeightScreen * 0.8);
              }
              // The container and the image get the same height so the card wraps the image
              // exactly.
              ViewGroup.LayoutParams mLayoutParams = contentLayout.getLayoutParams();
              mLayoutParams.height = height;
              contentLayout.setLayoutParams(mLayoutParams);

              ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
              imgLayoutParams.height = height;
              imageView.setLayoutParams(imgLayoutParams);

             final String imgUrl = mListBean.getImgUrl();
             try {
                // centerCrop fills the fixed-height box, trimming the image edges when its shape
                // differs from the chosen scale.
                Glide.with(context).load(imgUrl)
                                .placeholder(placeholder)
                                .centerCrop()
                                .into(imageView);


              } catch (Exception e) {
                e.printStackTrace();
              }

                // An isShowTitle of 1 hides the bottom card and the title. Any other value shows
                // both. The text is set in either case.
                if (mListBean.getIsShowTitle().intValue() == 1) {
                  bottomCard.setVisibility(View.GONE);
                  titleView.setVisibility(View.GONE);
                  String title = mListBean.getTitle();
                  titleView.setText(title);

                } else {
                    bottomCard.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    String title = mListBean.getTitle();
                    titleView.setText(title);
                }


            }
          });

          // The close button only dismisses the dialog; the dialog object is kept for the next
          // showAdv call.
          closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {

              if(dialog!=null)
                dialog.dismiss();
            }
          });

          imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
              if(mListBean!=null) {
                // An ad link type of 1 means a plain URL ad. Any other value is treated as an
                // article link and routed through buildIntent.
                int something = mListBean.getAdLinkType();
                Intent intentNews = null;
                Bundle b = new Bundle();
                if (something == 1) {
                  b.putString("news_title", mListBean.getTitle());
                  b.putString("article_type", String.valueOf(8));
                  b.putInt("news_id", mListBean.getAdvID());
                  b.putString("leftImageUrl", mListBean.getImgUrl());
                  b.putString("share_pic", "");
                  b.putInt("discussClosed", 0);
                  // With an empty content URL nothing is started and the dialog stays open.
                  if(!StringUtils.isEmpty(mListBean.getContentUrl())) {
                    if(!StringUtils.isEmpty(mListBean.getContentUrl()) &&mListBean.getContentUrl().toLowerCase().contains("duiba") ) {
                      // URLs containing that marker open CreditActivity. When logged in, the user
                      // id is appended to the URL and written back to the bean, so later taps on
                      // the same bean append it again.
                      Account mAccount = getLoginAccount();
                      String duibaUrl = mListBean.getContentUrl();
                      if (mAccount != null) {
                        int uid = mAccount.getUid();
                        duibaUrl = duibaUrl + "&uid=" + uid;
                        mListBean.setContentUrl(duibaUrl);
                      }
                      intentNews = new Intent(context, CreditActivity.class);
                    }else
                        intentNews = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    b.putString("url", mListBean.getContentUrl());
                    intentNews.putExtras(b);
                    if(dialog!=null)
                      dialog.dismiss();
                  }
                } else {
                  // Both the article id and the link id must be non-zero. Otherwise the dialog
                  // closes without opening anything.
                  if(mListBean.getArticleID().intValue()!=0&&mListBean.getArticleLinkID().intValue()!=0) {
                    // Live (6) and special (3) ads take "id" from the link id, and activity ads
                    // (20) take "aid" from it. All other fields come from the article id.
                    b.putInt("id", mListBean.getAdArticleType().intValue()==6||mListBean.getAdArticleType().intValue()==3?mListBean.getArticleLinkID():mListBean.getArticleID());
                    b.putInt("aid", mListBean.getAdArticleType().intValue() == 20 ? mListBean.getArticleLinkID() : mListBean.getArticleID());
                    b.putString("ti", mListBean.getTitle());
                    b.putInt("ty", mListBean.getAdArticleType());
                    b.putString("link", mListBean.getContentUrl());
                    intentNews = buildIntent(b);

                  }
                  if(dialog!=null)
                    dialog.dismiss();
                }
                if(intentNews!=null)
                     context.startActivity(intentNews);

              }
            }
          });
      // While no update is pending, the column id is recorded as shown in advMap and the dialog
      // appears. Otherwise the dialog and its column id are parked in the application lists for
      // later display. itemCid must parse as an integer, or the outer catch runs.
      if(!ReaderApplication.getInstace().isUpdate) {
        ReaderApplication.getInstace().advMap.put(itemCid+"",true);
        dialog.show();
      }
      else if(ReaderApplication.getInstace().AdvalertDialog.size()<1) {
        ReaderApplication.getInstace().AdvalertDialog.add(dialog);
        ReaderApplication.getInstace().AdvalertDialogCid.add(Integer.valueOf(itemCid));
      }
        }
    }
 }catch (Exception e){
        e.printStackTrace();
      if(dialog!=null)
      dialog.dismiss();
    }

  }

}
