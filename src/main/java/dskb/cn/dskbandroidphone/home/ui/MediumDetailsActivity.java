/*
 * Shows an article detail page in an mdstream StreamFragment, with a share button on top.
 * handleIntentExtras stores the "detailsH5Url" intent extra in detailsUrl, and initViews passes
 * that value to createStreamDetailsFragment. When the mana_init_switch_flag resource is false, or
 * the user has not agreed to privacy, a BlankFragment is shown instead. In that case share clicks
 * do nothing. A share reads the fragment's ShareInfo and hands its title, image and link to
 * ShareManager.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 *
 * @功能描述 稿件详情页面
 */
public class MediumDetailsActivity extends BaseActivity {
    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.medium_content;
    }

    @Override
    protected void initViews() {
        applyStatusBarColor();  //设置系统状态栏

        ImageView share =  findViewById(R.id.dangmei_share);

        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check rules out both null and the BlankFragment case, so sharing
                // works only while a stream fragment is showing.
                if (currentFragment != null
                        && currentFragment instanceof StreamFragment) {
                    StreamFragment fragment = ((StreamFragment)currentFragment);
                    shareInfo = fragment.getShareInfo();
                    shareClickListener(shareInfo.shareTitle,shareInfo.shareImageUrl,shareInfo.shareWebUrl);
                }
            }
        });

        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
            currentFragment = StreamPageUtils.createStreamDetailsFragment(detailsUrl);
        } else {
            currentFragment = new BlankFragment();
        }
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved, but a later state restore may not include it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commitAllowingStateLoss();
    }

    Fragment currentFragment;

    @Override
    protected void initData() {
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Dereferences bundle, so a null bundle throws NullPointerException. The URL itself is
        // read from the activity intent, not from the bundle.
        bundle.toString();
        detailsUrl = getIntent().getStringExtra("detailsH5Url");
    }
    String detailsUrl;

    ShareInfo shareInfo;
    /**
     * The share text is share_left_text, then app_name, then share_right_text, joined with no
     * separators. An empty string and null fill the other two slots.
     */
    public void shareClickListener(String title,String imageUrl,String webUrl) {
        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext())
                .shareWithOneKey(getResources().getString(R.string.share_left_text)
                        + getResources().getString(R.string.app_name)
                        + getResources().getString(R.string.share_right_text), title,
                        "", imageUrl, webUrl, null);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
