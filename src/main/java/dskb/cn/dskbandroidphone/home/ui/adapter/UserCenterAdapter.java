package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.ColumnItem;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;

import java.util.ArrayList;

/**
 * 个人中心Adapter
 */

public class UserCenterAdapter extends BaseAdapter {

    private ArrayList<ColumnItem> items = new ArrayList<>();

    private Context context;
    private Activity activity;

    private AccountBaseInfo.InteractionEntity interaction;
    static
    class ViewHolder {
        @BindView(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @BindView(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @BindView(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;
        @BindView(R.id.left_drawer_red_dot)
        ImageView left_drawer_red_dot;

        ViewHolder(View rootView) {
            ButterKnife.bind(this,rootView);
        }
    }


    /**
     * The caller's list replaces the default empty one. A null list counts as zero rows in
     * getCount().
     */
    public UserCenterAdapter(Activity activity, Context context, ArrayList<ColumnItem> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public void setInteraction(AccountBaseInfo.InteractionEntity interaction) {
        this.interaction = interaction;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is inflated anew instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources().getDrawable(items.get(position).getIconId()));
        viewHolder.userCenterMiddleTv.setText(items.get(position).getName());

        // The red dot is shown only on the row whose title equals navigation_left_active, and only
        // if any of the four reply flags is 1. With interaction null or all flags off, every row
        // hides it.
        if(interaction!=null&&(interaction.getTipoffReply() == 1 ||interaction.getPoliticsReply() == 1||interaction.getUnRedMsgReply()==1||interaction.getCommentReply()==1)){
            if(items.get(position).getName().equals(context.getString(R.string.navigation_left_active)))
                viewHolder.left_drawer_red_dot.setVisibility(View.VISIBLE);
        }else{
            viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
        }

        return convertView;
    }
}
