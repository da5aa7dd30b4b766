/*
 * Shows a full-width dialog holding a generated poster image above a grid of share targets.
 * onCreate finds the views, sizes the poster container for a placeholder and fills the grid.
 * loadPoster later points the image at the poster file, marks it ready, and re-sizes the container
 * once Glide reports the bitmap size. A grid click either hands the file to ShareManager for a
 * social channel or saves it to the gallery, asking for storage permission first when it is
 * missing, and retrySelectedShare can replay that click. On dismiss the dialog posts an EventBus
 * message and, unless a save was requested, may delete the poster file.
 */
package dskb.cn.dskbandroidphone.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.PermissionUtil;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.AnimationHelper;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.MediaScanUtil;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * @描述 海报分享弹框
 */

public class PosterAlertDialog extends Dialog {

    private Context context;
    private Activity activity;
    /**
     * Static, so every instance shares it: set true by the constructor and by a click that leaves
     * a permission request pending, and set false by the cancel text and by a grid click that
     * closes the dialog.
     */
    public static boolean active = false;
    private String fileName = "";
    private String shareText = "";
    private ArrayList<ShareChannel2> shareItems;
    private GridView shareGrid;
    private ImageView shareImg;
    /**
     * Stays empty until loadPoster runs, and while it is empty grid clicks only show the
     * "generating" toast.
     */
    private String filePath = "";
    /**
     * loadPoster sets this right after starting the Glide request, not in its ready callback, so
     * clicks are accepted before the bitmap has been decoded.
     */
    private boolean isLoadSuccess = false;
    //海报布局类型
    private int posterType = 1;
    /**
     * These stay 0 until Glide reports the bitmap; adjustPosterLayoutType2 treats a 0 height as
     * "no image yet".
     */
    private double imgHeight, imgWidth;//海报图片的高、宽
    private RelativeLayout parentLayout, bottomLayout;
    private ImageView loadingView;
    /**
     * themeGray == 1 makes both the poster and the channel icons render through GrayFilter.
     */
    private ThemeData app = (ThemeData) ReaderApplication.applicationContext;


    public PosterAlertDialog(Context context, Activity activity, int posterType) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.posterType = posterType;
        // Marks a dialog as active from construction on, even before it is shown.
        active = true;
    }

    /**
     * Must run after onCreate has found shareGrid, because it sets the grid's adapter and click
     * listener here.
     */
    private void initShareItems() {
        shareItems = new ArrayList<>();
        Resources res = context.getResources();
        TypedArray icons = context.getResources().obtainTypedArray(R.array.epaper_share_icons);
        String[] channels = res.getStringArray(R.array.epaper_share_channel);
        // Each channel entry is split on commas into display name, key and enabled flag. For an
        // entry such as "Name,qq,1", the first icon whose resource name contains "qq" is paired
        // with it.
        for (int i = 0; i < channels.length; i++) {
            for (int j = 0; j < icons.length(); j++) {
                String s = channels[i];
                String[] abs = s.split(",");
                String name = icons.getResources().getResourceName(icons.getResourceId(j, 0));
                // The match is a substring test, so array order decides which icon wins when one
                // key is part of another icon's name. Entries whose third field is not "1" are
                // skipped, and so is any channel that has no matching icon.
                if (name.contains(abs[1]) && abs[2].equals("1")) {
                    ShareChannel2 item = new ShareChannel2(abs[0], abs[1], icons.getResourceId(j, 0));
                    shareItems.add(item);
                    // Stops after the first matching icon, so each enabled channel adds at most
                    // one item.
                    break;
                }
            }
        }
        shareItemAdapter shareAdapter = new shareItemAdapter();
        shareGrid.setAdapter(shareAdapter);
        shareGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Both checks are needed: filePath is set before the load starts, and isLoadSuccess
            // after it.
            if (!StringUtils.isEmpty(filePath) && isLoadSuccess) {
                // Remembered so that retrySelectedShare can replay this position later.
                selectedIndex = position;
                switch (shareItems.get(position).channelKey) {
                    case "wechat":
                        // Each social channel sets shareMode to 1 and shares shareText plus the
                        // poster file only if storage permission is already held. Otherwise it
                        // only requests the permission with request code 124, and the user must
                        // click again or trigger retrySelectedShare.
                        shareMode = 1; //分享
                        if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareManager.getInstance(context).shareImage(shareText, filePath, new Wechat());
                        } else {
                            // The rationale text is the plain storage string when
                            // isAuthorityDenied is true, otherwise the storage_denied format
                            // filled with the app name.
                            PermissionUtil.requestPermissions(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context
                                            .getResources().getString(R.string
                                            .storage_denied), context.getResources().getString(R.string.app_name)), 124,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "wechatmoments":
                        shareMode = 1; //分享
                        if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareManager.getInstance(context).shareImage(shareText, filePath, new WechatMoments());
                        } else {
                            PermissionUtil.requestPermissions(activity, context.getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) :
                                            String.format(context.getResources().getString(R.string.storage_denied), context.getResources().getString(R.string.app_name)),
                                    124, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "qq":
                        shareMode = 1; //分享
                         if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                             ShareManager.getInstance(context).shareImage(shareText, filePath, new QQ());
                        } else {
                                        PermissionUtil.requestPermissions(activity,
                                                context.getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context
                                                        .getResources().getString(R.string
                                                        .storage_denied), context.getResources().getString(R.string.app_name)), 124,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }
                        break;
                    case "qzone":
                        shareMode = 1; //分享
                        if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareManager.getInstance(context).shareImage(shareText, filePath, new QZone());
                        } else {
                            PermissionUtil.requestPermissions(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context
                                            .getResources().getString(R.string
                                            .storage_denied), context.getResources().getString(R.string.app_name)), 124,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;

                    case "sinaweibo":
                        shareMode = 1; //分享
                        if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareManager.getInstance(context).shareImage(shareText, filePath, new SinaWeibo());
                        } else {
                            {
                                PermissionUtil.requestPermissions(activity, context.getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context
                                        .getResources().getString(R.string
                                        .storage_denied), context.getResources().getString(R.string.app_name)), 124,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                        break;

                    case "download": //保存
                        // A shareMode of 0 marks a save rather than a share.
                        shareMode = 0;
                        if (PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // saveImageToGallery sets saveRequested and dismisses the dialog
                            // itself, before the check below runs.
                            saveImageToGallery();
                        } else {
                            PermissionUtil.requestPermissions(activity, context.getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context
                                    .getResources().getString(R.string
                                    .storage_denied), context.getResources().getString(R.string.app_name)), 124,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                }
                // The dialog closes after an accepted click once the storage permission is held;
                // while a permission request is pending it stays open so the poster file is kept.
                if (PosterAlertDialog.this.isShowing() && PermissionUtil.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PosterAlertDialog.this.dismiss();
                    PosterAlertDialog.active = false;
                } else if (PosterAlertDialog.this.isShowing()) {
                    PosterAlertDialog.active = true;
                }
            } else {
                // Shown when a poster click comes before loadPoster has given a path.
                ToastUtil.showToast(context, "图片生成中...");
            }
        });
    }

    /**
     * One grid entry: the label shown, the key the click switch tests, and the drawable resource
     * for the icon.
     */
    private class ShareChannel2 {
        public String displayName;
        public String channelKey;
        public int iconResId;

        public ShareChannel2(String name, String key, int icon) {
            this.displayName = name;
            this.channelKey = key;
            this.iconResId = icon;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCancelable(false) below, the dialog closes only through the cancel
        // text, an accepted grid click or a save.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.MyDialogStyle); //设置窗口弹出动画
        window.setContentView(R.layout.dialog_epaper_share);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width with content height; the decor padding is removed so the layout reaches the
        // screen edges.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TypefaceTextView cancleTv = findViewById(R.id.tv_cancle);
        bottomLayout = findViewById(R.id.bottom_layout);
        parentLayout = findViewById(R.id.parent_layout);
        shareGrid = findViewById(R.id.share_layout);
        shareImg = findViewById(R.id.shareImg);
        loadingView = findViewById(R.id.loadingView);
        // The placeholder for the poster type is shown until loadPoster swaps it for the real
        // image.
        shareImg.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setImageDrawable(posterType == 1 ?
                context.getResources().getDrawable(R.drawable.epaper_share_loading_icon) :
                context.getResources().getDrawable(R.drawable.news_share_loading_icon));
        // The first sizing pass uses no image size; posterType values other than 1 and 2 keep the
        // layout's own size.
        if (posterType == 1) {
            adjustPosterLayoutType1(false);
        } else if (posterType == 2) {
            adjustPosterLayoutType2(false);
        }
        // Runs after shareGrid has been found, because it attaches the adapter to it.
        initShareItems();
        parentLayout.startAnimation(AnimationHelper.createAnimation(200));
        cancleTv.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
                active = false;
            }
        });
        // Runs on every dismissal, whatever the path that caused it.
        setOnDismissListener(dialog -> {
            EventBus.getDefault().post(new EventMessages.IntStringPairEvent(1001, "poster", "poster"));
            // With no save pending, the poster file is removed when DeviceUtils.canDeleteFiles()
            // allows it; any failure is only printed.
            if (!saveRequested) {
                if (DeviceUtils.canDeleteFiles()) {
                    try {
                        File file = new File(filePath);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The flag is reset for the next save. The success toast is shown here only under
                // scoped storage, since the other branch of saveImageToGallery already shows it.
                saveRequested = false;
                if (DeviceUtils.useScopedStorage()) {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.setting_down_success));
                }
            }
        });
        setCancelable(false);
    }

    /**
     * Has an effect only after at least one grid click. The listener reads only the position, so
     * the null view and the id are not used.
     */
    public void retrySelectedShare() {
        // Does nothing until a grid item has been clicked once. It then re-runs the same switch
        // for the last position, including the permission check.
        if (shareGrid != null && selectedIndex != -1) {
            shareGrid.performItemClick(null, selectedIndex, R.id.share_layout);
        }
    }

    /**
     * Reads the dialog's shareItems directly; getCount returns 0 while the list is null.
     */
    public class shareItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareItems == null ? 0 : shareItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A new row is inflated and its holder kept in the view's tag, and recycled rows reuse
            // that holder, so the binding runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            ShareChannel2 item = shareItems.get(position);
            holder.share_name.setText(item.displayName);
            // iconResId is a drawable resource id, loaded with a center crop into the circular
            // icon.
            Glide.with(context).load(item.iconResId).centerCrop().into(holder.share_icon);
            if (app.themeGray == 1) {
                GrayFilter.applyGray(holder.share_icon);
            }
            return convertView;
        }

        /**
         * The ButterKnife binding class for this holder fills share_icon and share_name.
         */
        class MyViewHolder {
            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //保存海报图片到相册
    public void saveImageToGallery() {
        // Set before the dismiss below, so the dismiss listener keeps the poster file instead of
        // deleting it.
        saveRequested = true;
        // Under scoped storage the file is copied through AppPaths and then scanned. Otherwise it
        // is inserted into MediaStore, scanned and a toast shown; a FileNotFoundException is only
        // printed.
        if (DeviceUtils.useScopedStorage()) {
            AppPaths.saveImageToGallery(fileName, filePath, getContext());
            MediaScanUtil.scanFile(context, filePath);
        } else {
            File file = null;
            try {
                file = new File(filePath);
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                //通知媒体库更新文件夹 保存图片的广播
                MediaScanUtil.scanFile(context, file.getAbsolutePath());
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.setting_down_success));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Triggers the dismiss listener, which sees saveRequested as true.
        if (isShowing()) {
            dismiss();
        }
    }

    //加载要分享的海报图片，海报已生成成功
    public void loadPoster(String posterName, String text) {
        // Needs onCreate to have run first, since shareImg, loadingView and parentLayout are
        // assigned there.
        filePath = DeviceUtils.getSaveDirPath(getContext()) + "/" + posterName;
        fileName = posterName;
        shareText = text;
        // The listener only records the bitmap size and re-runs sizing; returning false lets Glide
        // put the drawable into shareImg itself.
        Glide.with(context).load(filePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null) {
                    // The drawable is converted to a bitmap only to read its pixel height and
                    // width.
                    Bitmap bitmap = DrawableUtils.drawableToBitmap(resource);
                    imgHeight = bitmap.getHeight();
                    imgWidth = bitmap.getWidth();
                    Logger.debug("poster", "比例：" + (imgHeight / (double) (imgWidth)));
                    Logger.debug("poster", "获得的高度：" + parentLayout.getLayoutParams().width * (imgHeight / (double) (imgWidth)));
                    // The second sizing pass uses the real aspect ratio; any posterType other than
                    // 2 goes to the type 1 method, which does nothing unless the type is 1.
                    if (posterType == 2)
                        adjustPosterLayoutType2(true);
                    else adjustPosterLayoutType1(true);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; the image and the ready flag
                // stay as set below.
                return false;
            }
        }).into(shareImg);
        if (app.themeGray == 1) {
            GrayFilter.applyGray(shareImg);
        }
        // Runs right after the request is queued, so the placeholder is hidden before the bitmap
        // is ready.
        loadingView.setVisibility(View.GONE);
        shareImg.setVisibility(View.VISIBLE);
        isLoadSuccess = true;
    }

    /**
     * 调整海报图片和布局的大小--->type1
     *
     * @param hasImg 图片是否加载成功
     */
    private void adjustPosterLayoutType1(boolean hasImg) {
        // Does nothing for any other posterType.
        if (posterType == 1) {
            if (hasImg) {
                // The poster height is the container width times the image aspect. For example, a
                // 600 px wide container and a 1000x2000 image give 1200. It is held in a
                // one-element array so the listener below can read it.
                final double[] posterHeight = {(parentLayout.getLayoutParams().width) * (imgHeight / (double) (imgWidth))};
                Logger.debug("poster", "type==1,获得的海报高度:" + posterHeight[0]);
                DensityUtils.setViewHeight(parentLayout, (int) posterHeight[0]);
                // bottomLayout has no measured height until layout, so the work waits for the next
                // global layout and then removes the listener so it runs once.
                bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //移除布局变化事件
                        bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int bottomHeight = bottomLayout.getMeasuredHeight();
                        // Screen height minus the share bar is the room left for the poster.
                        int dialogDeductBottomHeight = ScreenUtils.getScreenHeight(context) - bottomHeight;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                        //如果获得的海报高度大于了可用高度，则重新设定海报图片的宽度和高度
                        if (posterHeight[0] > dialogDeductBottomHeight) {
                            if (ScreenUtils.getScreenRealHeight(context) > 1920) {//高分辨率手机
                                layoutParams.height = (int) (ScreenUtils.getScreenRealHeight(context) / 1.7);
                            }
                            // The width follows the current height at the image's width/height
                            // ratio.
                            double q = (imgWidth / imgHeight);
                            layoutParams.width = (int) (layoutParams.height * q);
                        }
                        // A quarter of the spare space, using the uncapped height. With a 2000 px
                        // screen, a 400 px bar and a 1200 px poster this is 100. The 10 dp and the
                        // status bar height are then subtracted, so the margin can be negative.
                        double onePartHeight = (dialogDeductBottomHeight - posterHeight[0]) / 4;
                        Logger.debug("poster", "bottom height：" + bottomHeight);
                        Logger.debug("poster", "dialog里面除了底部 上面一截灰色区域的height：" + dialogDeductBottomHeight);
                        Logger.debug("poster", "灰色区域除了海报高度 剩余的空间高度：" + (dialogDeductBottomHeight - posterHeight[0]));
                        Logger.debug("poster", "topMargin高度：" + onePartHeight);
                        layoutParams.topMargin = (int) (onePartHeight) - DensityUtils.dp2px(context, 10) - ScreenUtils.getStatusBarHeight(context);
                        parentLayout.setLayoutParams(layoutParams);
                    }
                });
            } else {
                // Before an image arrives: on real screens taller than 1920 px the height is real
                // height / 1.8 and the width is screen width / 1.5. Otherwise only the width is
                // set, to screen width / 1.8. A real height of 2340 gives a height of 1300.
                double imgRatio = ScreenUtils.getScreenRealHeight(context) > 1920 ? 1.5 : 1.8;//设置不同比例，让控件在不同屏幕都适配
                if (ScreenUtils.getScreenRealHeight(context) > 1920) {
                    DensityUtils.setViewHeight(parentLayout, (int) (ScreenUtils.getScreenRealHeight(context) / 1.8));
                    imgRatio = 1.5;
                }
                DensityUtils.setWidth(parentLayout, (int) (ScreenUtils.getScreenWidth(context) / imgRatio));
            }
        }
    }

    /**
     * 调整海报图片和布局的大小--->type2
     */
    private void adjustPosterLayoutType2(boolean hasImg) {
        // Returns at once for any type other than 2.
        if (posterType != 2) return;
        // The fallback height divisor is 2 once the image is known and 2.5 for the placeholder.
        double height_num = hasImg ? 2 : 2.5;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
        // The width is screen width / 1.5 on real screens taller than 1920 px, otherwise / 1.8.
        double width_num = ScreenUtils.getScreenRealHeight(context) > 1920 ? 1.5 : 1.8;
        boolean HWflag = false;
        // For a loaded bitmap's positive size the ratio test always holds, so the flag is set
        // whenever imgHeight is nonzero, that is once the image size is known.
        if (imgHeight != 0 && (imgHeight <= imgWidth || (imgHeight / imgWidth) > 0)) {
            HWflag = true;
        }
        boolean finalHWflag = HWflag;
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除布局变化事件
                bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) / width_num);
                if (finalHWflag) {
                    // The height follows the width at the image aspect. For example, a 720 px
                    // width and a 1000x1500 image give 1080, which is kept if it ends above the
                    // share bar's top.
                    double height = (layoutParams.width) / (imgWidth / imgHeight);
                    int bottomY = bottomLayout.getTop();
                    if (height < bottomY) {
                        layoutParams.height = (int) height;
                    } else {
                        // If the poster would reach the share bar, the height becomes screen
                        // height / height_num and the width is derived from it at the same aspect.
                        layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) / height_num);
                        layoutParams.width = (int) ((layoutParams.height) / (imgHeight / imgWidth));
                    }
                } else layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) / height_num);
                int bottomHeight = bottomLayout.getMeasuredHeight();
                // A quarter of the space left above the bar, minus 10 dp. With a 2340 px screen, a
                // 500 px bar and a 1080 px poster this is 190 before the 10 dp.
                int onePartHeight = (ScreenUtils.getScreenHeight(context) - bottomHeight - layoutParams.height) / 4;
                layoutParams.topMargin = onePartHeight - DensityUtils.dp2px(context, 10);
                parentLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Set by saveImageToGallery and read and reset by the dismiss listener.
     */
    private boolean saveRequested = false;//是否已经保存海报
    /**
     * -1 until the first grid click; retrySelectedShare ignores that value.
     */
    private int selectedIndex = -1;

    /**
     * Public and overwritten on every accepted grid click: 1 for the social channels, 0 for
     * download.
     */
    public int shareMode = 0;//分享方式--->保存或分享
}
