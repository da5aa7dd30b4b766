/*
 * Binds the views of the discussion-editing screen to fields of a
 * TopicDiscussDetailChangeActivity, and routes clicks from four of those views to the activity's
 * single onClick method. For each clickable view, the constructor looks the view up once, casts it
 * into the activity field, keeps the raw view in a field of its own, and attaches a debouncing
 * listener. unbind later uses those kept views to detach the listeners. The activity reference and
 * the four kept views are all cleared by unbind, so it works only once per binding.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class TopicDiscussDetailChangeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any later unbind call throw.
     */
    private TopicDiscussDetailChangeActivity target;
    /**
     * These four views are kept apart from the activity's fields so that unbind can still remove
     * their listeners after those fields have been nulled.
     */
    private View sureView;
    private View urlView;
    private View nameView;
    private View backView;

    public TopicDiscussDetailChangeActivity_ViewBinding(final TopicDiscussDetailChangeActivity target, View source) {
        this.target = target;
        target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'detailTitleTv'", TextView.class);
        target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'detailContentTv'", EditText.class);
        target.detailHomeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'detailHomeTitleTv'", TextView.class);
        // clickableView is reused for each clickable view. The description names both the field
        // and the method, so a missing id is reported against both. The following cast throws if
        // the view at this id is not a TextView.
        View clickableView = Utils.findRequiredView(source, R.id.img_right_galley, "field 'detailSureTv' and method 'onClick'");
        target.detailSureTv = Utils.castView(clickableView, R.id.img_right_galley, "field 'detailSureTv'", TextView.class);
        this.sureView = clickableView;
        // All four listeners pass the clicked view to the same onClick, so the activity has to
        // tell the sources apart itself. DebouncingOnClickListener drops rapid repeat clicks
        // before they reach doClick.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        clickableView = Utils.findRequiredView(source, R.id.discuss_change_url_iv, "field 'detailUrlIv' and method 'onClick'");
        target.detailUrlIv = Utils.castView(clickableView, R.id.discuss_change_url_iv, "field 'detailUrlIv'", ImageView.class);
        this.urlView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.detailUrlRv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'detailUrlRv'", RecyclerView.class);
        clickableView = Utils.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
        target.detailNameRb = Utils.castView(clickableView, R.id.discuss_change_name_rb, "field 'detailNameRb'", RadioButton.class);
        this.nameView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // detailLineV is a plain View with no type check and no click handler.
        target.detailLineV = Utils.findRequiredView(source, R.id.discuss_change_lines_v, "field 'detailLineV'");
        clickableView = Utils.findRequiredView(source, R.id.discuss_change_title_back_iv, "field 'detailBackIv' and method 'onClick'");
        target.detailBackIv = Utils.castView(clickableView, R.id.discuss_change_title_back_iv, "field 'detailBackIv'", ImageView.class);
        this.backView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TopicDiscussDetailChangeActivity boundTarget = this.target;
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.detailTitleTv = null;
            boundTarget.detailContentTv = null;
            boundTarget.detailHomeTitleTv = null;
            boundTarget.detailSureTv = null;
            boundTarget.detailUrlIv = null;
            boundTarget.detailUrlRv = null;
            boundTarget.detailNameRb = null;
            boundTarget.detailLineV = null;
            boundTarget.detailBackIv = null;
            // Removing each listener releases the anonymous listener's reference to the activity.
            // These calls rely on the kept views, because the activity's fields are already null
            // at this point.
            this.sureView.setOnClickListener(null);
            this.sureView = null;
            this.urlView.setOnClickListener(null);
            this.urlView = null;
            this.nameView.setOnClickListener(null);
            this.nameView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
