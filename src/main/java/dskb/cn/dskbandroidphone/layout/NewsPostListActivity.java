/*
 * Opens a post list for one category: the category name and id come from the launching intent and
 * are passed to a NewsPostListFragment as arguments.
 */
package dskb.cn.dskbandroidphone.layout;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

public class NewsPostListActivity extends PostListActivity {

    @Override
    protected Fragment getPostFragment() {
        String categoryName = getIntent().getStringExtra("categoryName");
        setTitle(categoryName);
        // Create fragment
        NewsPostListFragment fragment = new NewsPostListFragment();
        Bundle arguments = new Bundle();
        // A missing categoryId extra becomes 0.
        arguments.putInt("categoryId", getIntent().getIntExtra("categoryId", 0));
        arguments.putString("categoryName", categoryName);
        fragment.setArguments(arguments);
        return fragment;
    }
}
