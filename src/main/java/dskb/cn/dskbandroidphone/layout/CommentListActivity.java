/*
 * Shows the comment list for one post. The post Parcelable from the launching intent is forwarded
 * under the "post" key as the fragment's argument. The Up button returns to the parent activity.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.MenuItem;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.layout.base.BaseCommentListFragment;

public class CommentListActivity extends BaseActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_app_bar);

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("post", getIntent().getParcelableExtra("post"));
            BaseCommentListFragment fragment = new BaseCommentListFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Needs a parent activity declared in the manifest; without one,
                // getParentActivityIntent returns null.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing parent instance instead of
                // starting a new one on top of it.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
