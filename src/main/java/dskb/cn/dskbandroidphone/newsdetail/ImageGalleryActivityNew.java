/*
 * Shows a swipeable gallery of pictures passed in through the intent, one fragment per page,
 * starting at a chosen index. handleIntentExtras reads the list and the start index, and initData
 * builds the pager and sets the page header. onPageSelected keeps the header, the link button and
 * currentPic in step with the visible page. The link and download buttons both act on currentPic:
 * one opens the picture's link in a web page, the other asks for storage permission, downloads the
 * picture and writes it to the system gallery. A right-move gesture closes the screen.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingPicDetailsBean;
import dskb.cn.dskbandroidphone.newsdetail.fragments.ImageGalleryFragment;
import dskb.cn.dskbandroidphone.util.MediaScanUtil;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 描述：图集画廊
 */

public class ImageGalleryActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;

    //图集图片列表
    private ArrayList<LivingPicDetailsBean> picList;
    //用户点击图片的当前位置
    private int position;

    @BindView(R.id.link_button)
    ImageButton link_button;
    /**
     * Picture on the visible page, read by the click handlers. It is set first from the intent and
     * then again on every page change.
     */
    private LivingPicDetailsBean currentPic;

    @Override
    protected int getLayoutResId() {
        return R.layout.see_image_gallery_new;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The list must be sent as a Serializable under "urls" and must hold an entry at the start
        // index, or the get below fails. A missing "position" opens the first picture.
        picList = (ArrayList<LivingPicDetailsBean>) extras.getSerializable("urls");
        position = extras.getInt("position", 0);
        currentPic = picList.get(position);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getToolbarTitleText() {
        return "Image Gallery New";
    }

    @Override
    public int getThemeResId() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        //隐藏toolbar
        return false;
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new ImagePagerAdapter());
        // The listener is added before the current item is set, so a jump to a non-zero start page
        // also reaches onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // Pages count from 1 in the header: opening index 2 of 5 pictures shows "3/5".
        tvPageHeader.setText((position + 1) + "/" + picList.size());

        // Header, currentPic and link button are also set directly, because choosing page 0 while
        // it is already current brings no page-selected callback.
        currentPic = picList.get(position);
        if (!StringUtils.isEmpty(currentPic.picLinkUrl)) {
            link_button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between pictures with and without links.
            link_button.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.link_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.link_button: {
                if (null != currentPic) {
                    // An empty string is sent when the picture has no link. The web page activity
                    // also gets an empty column name and has sharing turned off.
                    String linkurl = "";
                    if (!StringUtils.isEmpty(currentPic.picLinkUrl)) {
                        linkurl = currentPic.picLinkUrl;
                    }

                    Intent intent = new Intent(this, HomeServiceWebViewActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("url", linkurl);
                    bd.putString("columnName", "");
                    bd.putBoolean("isShowShare", false);
                    intent.putExtras(bd);
                    startActivity(intent);
                }
            }
            break;
            case R.id.img_btn_detail_photo_download_news:
                downloadCurrentImage();
                break;
            default:
                break;
        }
    }

    private void downloadCurrentImage(){
        // A missing or empty picture address does nothing: no permission request and no message.
        final String picUrl = currentPic.pic;
        if (picUrl != null && !picUrl.equals("")) {
        // The download runs only inside onGranted. The rationale text depends on the
        // isAuthorityDenied flag, and both read and write external storage are requested.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));

                // The file name is the last path segment, so "a/b/photo.jpg" gives "photo.jpg".
                // split drops a trailing empty segment, so "a/b/" gives "b".
                String[] splitUrl = picUrl.split("/");
                String fileName = splitUrl[splitUrl.length - 1];

                RequestManager.getInstance().downloadToPath(picUrl, fileName, new RequestCallback<String>() {
                    @Override
                    public void onFail(String res) {
                        // Toasts from the download callbacks are posted with runOnUiThread so they
                        // run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.d(activityName, activityName + "-downloadImage-result:" + result);
                        // The result is the local path of the downloaded file. A null or empty
                        // path ends here with no message.
                        if (result != null && !result.equals("")) {
                            try {
                                File file = new File(result);

                                // 按设备的存储方式将下载的图片写入系统相册
                                if (DeviceUtils.isScopedStorage()) {
                                    AppPaths.saveImageToGallery(file.getName(), file.getAbsolutePath(), activity);
                                    MediaScanUtil.scanFile(activity, file.getAbsolutePath());
                                } else {
                                    // insertImage copies the file into the media store. It throws
                                    // FileNotFoundException if the path does not exist, which
                                    // skips the success message below.
                                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                    MediaScanUtil.scanFile(activity, file.getAbsolutePath());
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                // After this exception only a stack trace is printed. The user has
                                // seen the start toast but gets neither a success nor a failure
                                // message.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }

            @Override
            public void onDenied() {
                // A denial sends the user toward the app settings with the download permission
                // text.
                onPermissionsGoSetting(getString(R.string.permission_download));
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.storage) : String.format(activity.getResources().getString((R.string.storage_denied)), getResources().getString(R.string.app_name)),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
        );

        }
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Same page counting as in initData: selecting index 0 shows "1/n".
        tvPageHeader.setText((i + 1) + "/" + picList.size());

        currentPic = picList.get(i);
        if (!StringUtils.isEmpty(currentPic.picLinkUrl)) {
            link_button.setVisibility(View.VISIBLE);
        } else {
            link_button.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the gallery; leftMoveEvent above does nothing.
        finish();
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for pages near the visible one and saves the
     * state of the rest. A far page's fragment is rebuilt by getItem when the user comes back to
     * it.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments already attached report POSITION_NONE, so a notifyDataSetChanged would
            // remove and rebuild them instead of keeping them.
            if (((Fragment) object).isAdded()) {
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", picList.get(i).pic);
            // Every page receives the start index from the intent, the same value whatever i is.
            bundle.putInt("mImgGalleryPosition", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
