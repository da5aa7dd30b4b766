/*
 * Shows a bottom-sheet share dialog for one news item. onCreate inflates the layout, builds the
 * visible share targets from two resource arrays, and fills a GridView through the inner adapter.
 * A grid click first passes a privacy gate. It then dispatches on the item's key to a social
 * platform through ShareManager, the clipboard, the report screen, a WeChat mini program or poster
 * generation. Afterwards it may log a click event, dismisses the dialog and posts an EventBus
 * event. Poster generation is finished asynchronously by PosterCallback and PosterShowTask, which
 * read this dialog's context, activity and posterDialog fields.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.ReportActivity;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.MiniProgramShareCallback;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.AnimationHelper;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class NewShareAlertDialog extends Dialog {
    /**
     * Package-private, as are activity and posterDialog, because PosterCallback reads them to show
     * a toast, dismiss dialogs and post work to the UI thread.
     */
    Context context;
    private ShareManager shareManager;
    private ArrayList<ShareItem> shareItems;
    private GridView shareGrid;
    PosterAlertDialog posterDialog;
    private Bitmap posterBitmap;
    Activity activity;
    private String newsIdentFlag="";
    private String sourceTitle= "";
    private String shareDesc= "";
    private String shareTitle= "";
    private String channel="";
    private String contentType="";
    private String newsId= "";
    private String shareLink= "";
    private String linkId= "";
    private String shareText="";
    /**
     * The application context is cast to ThemeData, and getView reads its themeGray flag to draw
     * icons in grayscale.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public PosterAlertDialog getPosterDialog() {
        return posterDialog;
    }

    /**
     * Read only by setupShareItems during onCreate, so changing this switch after the dialog has
     * first been shown does not change the grid.
     */
    private boolean createPosterEnabled = true; //生成海报开关
    private boolean reportEnabled = true; //举报开关

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * targetType and columnId are forwarded unchanged to ReportActivity by openReport, and both
     * default to "0".
     */
    private String targetType="0";
    private String columnId="0";
    private boolean forceShare = false;
    private String extraText = "";
    private MiniProgramShareCallback miniProgramCallback;

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setShareKey(String shareKey) {
        this.newsIdentFlag = shareKey;
    }

    /**
     * Stores the share data without building any views. content becomes the share description and
     * id becomes newsId. An empty shareTitle is replaced by the app name wrapped in the
     * share_left_text and share_right_text strings.
     */
    public NewShareAlertDialog(Context context, String sourceTitle, Activity activity, String content,
                               String shareTitle, String channel,
                               String contentType, String id, String linkId, String link,
                               Bitmap posterBitmap, String shareText, MiniProgramShareCallback miniProgramCallback) {
        super(context);
        this.context = context;
        this.sourceTitle= sourceTitle;
        this.activity = activity;
        if(!StringUtils.isEmpty(shareTitle)){
            this.shareTitle= shareTitle;
        }else {
            this.shareTitle= context.getResources().getString(R.string.share_left_text)+context.getResources().getString(R.string.app_name)+context.getResources().getString(R.string.share_right_text);
        }
        this.shareDesc= content;
        this.channel= channel;
        this.contentType= contentType;
        this.newsId= id;
        this.shareLink= link;
        this.linkId= linkId;
        this.posterBitmap = posterBitmap;
        this.shareText = shareText;
        this.miniProgramCallback = miniProgramCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setWindowAnimations(R.style.MyDialogStyle);//dialog动画
        window.setContentView(R.layout.new_share_dialog_layout);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽度铺满，高度自适应
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使背景透明
        Drawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);
        Drawable bitmapDrawable = new BitmapDrawable();
        window.setBackgroundDrawable(bitmapDrawable);

        // Must be found before setupShareItems runs, because that method attaches the adapter and
        // click listener to it.
        shareGrid = findViewById(R.id.share_layout);
        ((TextView)findViewById(R.id.tv_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupShareItems();
        findViewById(R.id.parent_layout).startAnimation(AnimationHelper.createAnimation(200));
    }

    StatPresenter statPresenter;

    /**
     * 构建分享项列表并设置点击事件
     */
    private void setupShareItems() {
        // Rebuilt here so the list reflects the poster and report switches as they stand when
        // onCreate runs.
        shareItems = new ArrayList<>();
        Resources res = context.getResources();
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.news_share_icons);
        String[] channelArray = res.getStringArray(R.array.news_share_channel);
        // For each channel entry, the icons are scanned in order, and the first icon whose
        // resource name contains the entry's key ends the scan. For example, an entry "Title,qq,1"
        // stops at the first icon whose name includes "qq" and adds an item with key "qq". An
        // entry whose key matches no icon is dropped.
        for (int i = 0; i < channelArray.length; i++) {
            //在分享图标数组中查找对应分享项
            for (int j = 0; j < typedArray.length(); j++) {
                //分享项数据格式： 标题，key值，是否显示
                String[] shareData = channelArray[i].split(",");
                // getResourceName returns the full "package:type/name" form, so the contains
                // checks below test against that whole string.
                String resTypedName = typedArray.getResources().getResourceName(typedArray.getResourceId(j, 0));
                // Each channel entry needs at least three comma-separated fields; with fewer,
                // indexing here or at shareData[2] throws ArrayIndexOutOfBoundsException.
                String shareChannel = shareData[1];
                // Mini-program icons are skipped when the isShowWxMinProgram flag is off or
                // contentType is "-1". The wx_program entry then finds no icon and is left out.
                if (resTypedName.contains("wx_program")){
                    if (!context.getResources().getBoolean(R.bool.isShowWxMinProgram) || "-1".equals(contentType)) {
                        continue;
                    }
                }
                //关闭海报生成按钮
                if (resTypedName.contains("create_poster")&&!createPosterEnabled){
                    continue;
                }
                //关闭举报按钮
                if (resTypedName.contains("report")&&!reportEnabled){
                    continue;
                }
                if (resTypedName.contains(shareChannel)) {
                    boolean available = shareData[2].equals("1");
                    if (available) {
                        // The item's icon is taken from the icon array at index i, the index of
                        // the channel entry, and its key is the entry's second field.
                        ShareItem shareItem = new ShareItem(shareData[0], shareChannel,
                                typedArray.getResourceId(i, 0));
                        shareItems.add(shareItem);
                    }
                    // Breaks on the first match even when the entry is hidden, so each channel
                    // entry yields at most one item.
                    break;
                }
            }
        }

        // The shared ShareManager is configured with the title, news id, channel and the literal
        // "3", plus extraText from setExtraInfo, before any click uses it.
        shareManager = ShareManager.getInstance(context);
        shareManager.setShareContent(sourceTitle , newsId , channel , "3");
        shareManager.setShareOptions(true, extraText);

        shareItemAdapter adapter = new shareItemAdapter();
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filled lazily on the first click from newsId, and reused by later clicks and the
                // copy branch. Integer.valueOf throws NumberFormatException if newsId is not a
                // decimal integer.
                if (StringUtils.isEmpty(shareText)){
                    shareText = shareManager.buildNewsShareUrl(Integer.valueOf(newsId),context) ;
                }
                final String checkKey = shareItems.get(position).key; //如果未同意隐私，过滤几个不能分享的按钮
                // Until privacy is agreed, only report and copy work directly. In a BaseActivity,
                // any other key opens the privacy dialog and the click stops there. Elsewhere, a
                // toast is shown and the click stops there too.
                if(!ReaderApplication.getInstace().isAgreePrivacy&&!checkKey.contains("report")&&!checkKey.contains("copy")){
                    if(activity!=null && activity instanceof BaseActivity){
                        ((BaseActivity)activity).showPrivacyDialog();
                        ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                            @Override
                            public void onPrivacyClick(boolean agree) {
                                if(agree) {
                                    ((BaseActivity) activity).initSDKMethod();
                                }else{
                                    ((BaseActivity) activity).materialPrivacyDialog = null ;
                                }
                            }
                        });
                        return;
                    }else{
                        ToastUtil.show(context, "请先同意隐私政策");
                        return;
                    }
                }
                // Keys are tested with contains in this order, and the first matching branch wins.
                if (shareItems.get(position).key.contains("create_poster_icon")){
                    showPosterDialog();//打开海报生成
                    // When the isOpenForce flag is set, StatPresenter is created once on demand.
                    // Each such branch reports a news_share_click event carrying the news id and a
                    // platform label.
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"生成海报"+"\"}");
                    }
                } else if (shareItems.get(position).key.contains("report")){
                    openReport();
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"举报"+"\"}");
                    }
                } else if (shareItems.get(position).key.contains("wechatmoments")) {
                    //朋友圈-微信
                    shareManager.shareToPlatform(shareTitle, shareDesc, "" , shareLink , shareText , new WechatMoments());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"微信朋友圈"+"\"}");
                    }
                } else if (shareItems.get(position).key.contains("wechat")) {
                    shareManager.shareToPlatform(shareTitle, shareDesc, "", shareLink , shareText , new Wechat());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+newsId+"\",\"share_platform\":\""+"微信"+"\"}");
                    }
                } else if (shareItems.get(position).key.contains("qq")) {
                    shareManager.shareToPlatform(shareTitle, shareDesc, "", shareLink , shareText , new QQ());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+ newsId +"\",\"share_platform\":\""+"QQ"+"\"}");
                    }
                } else if (shareItems.get(position).key.contains("qzone")) {
                    shareManager.shareToPlatform(shareTitle, shareDesc, "" , shareLink , shareText , new QZone());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+ newsId +"\",\"share_platform\":\""+"QQ空间"+"\"}");
                    }
                } else if (shareItems.get(position).key.contains("sinaweibo")) {
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+ newsId +"\",\"share_platform\":\""+"新浪"+"\"}");
                    }
                    shareManager.shareToPlatform(shareTitle, shareDesc, "", shareLink , shareText , new SinaWeibo());
                } else if (shareItems.get(position).key.contains("message")) {
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+ newsId +"\",\"share_platform\":\""+"短信"+"\"}");
                    }
                    shareManager.shareToPlatform(shareTitle, shareDesc, "", shareLink , shareText , new ShortMessage());
                } else if (shareItems.get(position).key.contains("email")) {
                    // The email and copy branches report no click event.
                    shareManager.shareToPlatform(shareTitle, shareDesc, "", shareLink , shareText , new Email());
                } else if (shareItems.get(position).key.contains("copy")){
                    // Copies shareText, already filled above, to the clipboard under the app name
                    // as label. It then records the copy through EventTracker, passing newsId for
                    // both id arguments.
                    String shareContent = shareText;
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), shareContent);
                    clipboard.setPrimaryClip(clip); // 把数据集设置（复制）到剪贴板
                    EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink(
                            newsId+"",
                            newsId+"",
                            sourceTitle,
                            shareDesc,
                            shareText);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace ().getResources().getString (R.string.share_title_already_copy));
                } else if (shareItems.get(position).key.contains("wx_program")) { //微信小程序分享
                    shareToMiniProgram(); //微信小程序分享
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(statPresenter==null) statPresenter = new StatPresenter();
                        long date = System.currentTimeMillis()/1000;
                        statPresenter.reportEvent("news_share_click","{\"news_id\":\""+ newsId +"\",\"share_platform\":\""+"微信小程序"+"\"}");
                    }
                }

                // openReport has already dismissed the dialog, so this check avoids a second
                // dismiss. For the poster item only this dialog closes, and the poster dialog
                // stays up.
                if (isShowing()) {
                    dismiss();
                }
                // Posted for every click that passes the privacy gate, carrying code 1000, the
                // item key and "share".
                EventBus.getDefault().post(new EventMessages.IntStringPairEvent(1000, checkKey, "share"));
            }
        });
    }

    /**
     * Reads shareItems directly, so the grid shows exactly the list built by setupShareItems.
     */
    public class shareItemAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns 0 before setupShareItems has built the list.
            return shareItems == null ? 0 : shareItems.size();
        }

        @Override
        public Object getItem(int i) {
            return shareItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyViewHolder holder;
            // A new cell is inflated and given a holder stored in its tag. A recycled cell reuses
            // that holder, so ButterKnife binds each inflated cell once.
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, viewGroup, false);
                holder = new MyViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (MyViewHolder)view.getTag();
            }
            ShareItem shareItem = shareItems.get(i);
            holder.share_name.setText(shareItem.title);
            // iconResId is a drawable resource id that Glide loads with center crop. In gray theme
            // mode the icon is then passed through GrayFilter.
            Glide.with(context).load(shareItem.iconResId).centerCrop().into(holder.share_icon);
            if(themeData.themeGray == 1) {
                //灰度模式
                GrayFilter.setGray(holder.share_icon);
            }
            return view;
        }

        /**
         * The two fields are filled by the generated MyViewHolder_ViewBinding when
         * ButterKnife.bind runs in the constructor.
         */
        class MyViewHolder{
            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;

            public MyViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * One grid entry: the title shown under the icon, the channel key used for click dispatch, and
     * the drawable resource id.
     */
    private class ShareItem{
        public ShareItem(String title, String key, int iconResId) {
            this.title = title;
            this.key = key;
            this.iconResId = iconResId;
        }
        public String title;
        public String key;
        public int iconResId ;
    }

    /**
     *请求海报数据
     */
    private void showPosterDialog() {
        // The poster dialog is shown before the download starts, and PosterCallback later either
        // fills it or dismisses it.
        posterDialog = new PosterAlertDialog(context, activity,2);
        posterDialog.show();

        //请求海报接口，加载到海报弹层
        String posterUrl = ApiUrls.sharePosterUrl(ApiUrls.getCommonHeaders().get("sid"), newsId +"", "6".equals(contentType)?"2":"1","","","");
        // The name is "posterPage", a yyyyMMdd_HHmmss timestamp and ".png", so two posters
        // requested in the same second get the same name.
        final String posterImgPath = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";

        // The callback keeps this dialog, the file name and the URL, which PosterShowTask later
        // passes to loadPoster.
        RequestManager.getInstance().downloadToPath(posterUrl, posterImgPath, new PosterCallback(NewShareAlertDialog.this,posterImgPath,posterUrl));
    }

    private void openReport() {
        dismiss();//点击举报时，先隐藏dialog
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // target is always "2", and the report title sent along is shareDesc, the share
        // description.
        bundle.putString("target", "2");
        bundle.putString("targetID",newsId);
        bundle.putString("targetType",targetType);
        bundle.putString("columnID",columnId);
        bundle.putString("reportTitle", shareDesc);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }
    // 创建 跳转微信小程序
    private void shareToMiniProgram() {
        // ShareManager resolves the thumbnail path, with shareLink passed as both arguments.
        String thumbPath = shareManager.getShareIconPath(context, shareLink, shareLink);// 获取缩略图路径
        // Appends "/api/" to the base URL and then removes every "api/" occurrence. It then adds
        // the home_view path with the post_sid resource as the sid parameter.
        String failedUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "/home_view?sid=" + context.getResources().getString(R.string.post_sid);//无法打开小程序时，显示的网页
        String pagePath;
        // contentType "3" opens the special page and "6" the live page, both with fileId and
        // linkId. "10" opens the e-paper page with articleID only, and any other type opens the
        // detail page with id and shareDesc as title.
        if ("3".equals(contentType)) {
            pagePath = "pages/special/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("6".equals(contentType)) {
            pagePath = "pages/liveDetail/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("10".equals(contentType)) {
            pagePath = "pages/ePaperDetail/detail?articleID=" + newsId;
        } else {
            pagePath = "pages/detail/detail?id=" +  newsId + "&title=" + shareDesc ;
        }
        // Applies the same fallback title as the constructor if shareTitle is empty at this point.
        if (StringUtils.isEmpty(shareTitle)){
            shareTitle=  context.getResources().getString(R.string.share_left_text)+context.getResources().getString(R.string.app_name)+context.getResources().getString(R.string.share_right_text);
        }
        // A caller-supplied callback takes precedence. posterBitmap is passed only to
        // ShareManager2.shareToWeChat.
        if (miniProgramCallback != null) {
            miniProgramCallback.onShareMiniProgram(context.getString(R.string.WxMinProgramID), pagePath, shareLink, thumbPath, failedUrl, shareTitle, shareDesc);
        } else {
            ShareManager2.shareToWeChat(context, context.getString(R.string.WxMinProgramID), pagePath, shareLink, thumbPath, failedUrl, posterBitmap, shareTitle, shareDesc);
        }
    }

    /**
     * Takes effect only when called before the dialog is first shown, because setupShareItems
     * reads this flag in onCreate.
     */
    public void setCreatePosterEnabled(boolean createPosterEnabled) {
        this.createPosterEnabled = createPosterEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * extraText reaches ShareManager.setShareOptions in setupShareItems, so it must be set before
     * the first show.
     */
    public void setExtraInfo(boolean forceShare, String extraText) {
        this.forceShare = forceShare;
        this.extraText = extraText;
    }

}
