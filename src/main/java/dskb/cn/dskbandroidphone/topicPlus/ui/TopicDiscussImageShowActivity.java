/*
 * Shows a list of image URLs as swipeable pages. handleIntentExtras reads the URLs and the start
 * index from the launch extras. initViews then builds a pager whose pages are fragments each given
 * one URL, jumps to the start page and keeps the counter label in step through a page listener.
 * initViews reads the images and currentPosition fields that handleIntentExtras fills.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

import java.util.ArrayList;

/**
 * 图片浏览：左右翻看 topic_discuss_images_list 里的图片，从 current_image_positon 开始，底部显示“第几张/共几张”。
 */
public class TopicDiscussImageShowActivity extends BaseActivity {
    @BindView(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @BindView(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @BindView(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;
    @BindView(R.id.btn_back)
    ImageView btn_back;

    /**
     * Starts empty, not null, so the pager and label cope with zero pages when no list is passed.
     */
    private ArrayList<String> images = new ArrayList<>();
    private int currentPosition = 0;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            if (extras.getStringArrayList("topic_discuss_images_list") != null) {
                images = extras.getStringArrayList("topic_discuss_images_list");
            }
            currentPosition = extras.getInt("current_image_positon", 0);
        }
    }

    @Override
    protected void initViews() {
        // With this behaviour only the visible page's fragment is resumed, and fragments for pages
        // outside the pager's kept range are destroyed with their state saved, so each page is
        // rebuilt from its URL argument.
        vpTopicDiscussImageshow.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment per call; the URL goes in its arguments so it survives the
                // fragment being recreated.
                Fragment fragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url", images.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        vpTopicDiscussImageshow.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
        // The index is checked against the list, so an index past the end, or any index when there
        // are no images, leaves the pager on page 0.
        if (currentPosition >= 0 && currentPosition < images.size()) {
            vpTopicDiscussImageshow.setCurrentItem(currentPosition);
        }
        // Needed because staying on page 0 reports no page change, so the listener alone would
        // leave the label unset.
        showCurrent(vpTopicDiscussImageshow.getCurrentItem());
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showCurrent(int position) {
        // Pages count from 1 in the label: position 2 of 5 images reads "3/5"; with no images the
        // label is empty.
        tvTopicDiscussImageShowCurrent.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_discuss_image_show;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
