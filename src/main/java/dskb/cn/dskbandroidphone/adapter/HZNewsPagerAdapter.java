/*
 * Gives a view pager one post-list fragment per category. The fragment class is chosen by page
 * position and category id, and each fragment gets the category id and page index as arguments.
 * FragmentStatePagerAdapter asks getItem for fragments as pages are needed, and the page count
 * follows the category list size.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dskb.cn.dskbandroidphone.layout.NewsPostListFragment;
import dskb.cn.dskbandroidphone.layout.OrangeVideoPostListFragment;
import dskb.cn.dskbandroidphone.layout.PinnedNewsPostListFragment;
import dskb.cn.dskbandroidphone.layout.base.BasePostListFragment;
import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;

import java.util.List;

public class HZNewsPagerAdapter extends FragmentStatePagerAdapter {
    private List<CategoryEntity> categories;

    public HZNewsPagerAdapter(FragmentManager fm, List<CategoryEntity> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        BasePostListFragment postListFragment;

        Bundle data = new Bundle();
        // Every page gets the same two argument keys, categoryId and pagerIndex, whichever
        // fragment class is chosen.
        data.putInt("categoryId", categories.get(position).getId());
        data.putInt("pagerIndex", position);

        // 第一条渲染置顶的列表
        if (position > 0) {
            // 橙视频的列表渲染纯视频列表
            if (categories.get(position).getId() == 30) {
                // Page 0 always gets the pinned list, even if its category id is 30. On later
                // pages, id 30 gets the video list and any other id the plain news list.
                postListFragment = new OrangeVideoPostListFragment();
                postListFragment.setArguments(data);
            } else {
                postListFragment = new NewsPostListFragment();
                postListFragment.setArguments(data);
            }
        } else {
            postListFragment = new PinnedNewsPostListFragment();
            postListFragment.setArguments(data);
        }

        return postListFragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
