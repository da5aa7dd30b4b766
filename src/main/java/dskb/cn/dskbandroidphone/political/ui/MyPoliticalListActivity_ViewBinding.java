/*
 * Looks up the two views that MyPoliticalListActivity declares with BindView, casts them and
 * stores them in its fields by id. It throws if either is missing, and unbind nulls them again.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class MyPoliticalListActivity_ViewBinding implements Unbinder {
    private MyPoliticalListActivity target;

    /**
     * Both lookups are required, so the layout must contain my_political_list and
     * img_right_galley.
     */
    public MyPoliticalListActivity_ViewBinding(MyPoliticalListActivity target, View source) {
        this.target = target;

        target.my_political_list = Utils.findRequiredViewAsType(source, R.id.my_political_list, "field 'my_political_list'", FrameLayout.class);
        target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
    }

    @Override
    public void unbind() {
        MyPoliticalListActivity target = this.target;
        // unbind may run only once; after target is cleared, a second call throws instead of
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_political_list = null;
        target.img_right_galley = null;
    }
}
