/*
 * This ListView adapter works over a list the caller owns. getView recycles the row layout and
 * rebinds every view from the entry at that position. The follow button works only for a logged-in
 * account and passes the entry's aid and the opposite of its follow state to the listener. The
 * adapter never changes isFollow itself, so the button label changes only when the entry changes
 * and the list is redrawn. A tap on the row opens the detail screen.
 */
package dskb.cn.dskbandroidphone.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.home.model.AskBarListResponse;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

/**
 * 问答+列表的行：图片、标题、关注数和关注按钮；点行进入问答详情。
 */
public class AskBarPlusAdapter extends BaseAdapter {

    /**
     * 点关注按钮：aid 为问答 id，action 1 关注、0 取消关注。
     */
    public interface AdapterListener {
        void loadAskbarPage(int aid, int position, int action);
    }

    private final Activity activity;
    private final Context context;
    private final AdapterListener listener;
    private final ArrayList<AskBarListResponse.ListEntity> entries;
    private final String columnFullName;

    public AskBarPlusAdapter(Activity activity, Context context, AdapterListener listener, ArrayList<AskBarListResponse.ListEntity> entries, String columnFullName) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.entries = entries;
        this.columnFullName = columnFullName;
    }

    @Override
    public int getCount() {
        // The size comes from the caller's live list, so the caller's changes show after
        // notifyDataSetChanged.
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the views it had before, so each branch below sets both visibility
        // and content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_plus_list_item, parent, false);
        }
        final AskBarListResponse.ListEntity entity = entries.get(position);
        ImageView image = convertView.findViewById(R.id.askbar_item_iv);
        if (!StringUtils.isEmpty(entity.getImgUrl())) {
            image.setVisibility(View.VISIBLE);
            // Glide replaces any earlier load on a recycled ImageView, so an old picture's load
            // does not land on the new row.
            Glide.with(context).load(entity.getImgUrl()).placeholder(R.drawable.list_image_default).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.askbar_item_title)).setText(entity.getTitle());
        ((TextView) convertView.findViewById(R.id.askbar_item_follow_count)).setText(
                context.getString(R.string.askbar_follow_flag, String.valueOf(entity.getInterestCount())));
        TextView followButton = convertView.findViewById(R.id.askbar_item_follow_btn);
        // isFollow 1 means the entry is followed; any other value shows the follow label.
        followButton.setText(entity.getIsFollow() == 1 ? R.string.askbar_followed : R.string.askbar_follow);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an account, a tap only shows a message and opens the login screen. No
                // request is made and the state stays as it was.
                if (ReaderApplication.getInstace().getAccountInfo() == null) {
                    ToastUtil.show(context, context.getString(R.string.please_login));
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                    return;
                }
                // The action is the opposite of the current state: an entry with isFollow 1 sends
                // 0, and anything else sends 1. position lets the listener find the entry to
                // update.
                listener.loadAskbarPage(entity.getAid(), position, entity.getIsFollow() == 1 ? 0 : 1);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry's aid is passed under the news_id key.
                bundle.putInt("news_id", entity.getAid());
                bundle.putString("news_title", entity.getTitle());
                bundle.putString("imageTopPathUrl", entity.getImgUrl());
                bundle.putString("columnFullName", columnFullName);
                // The Activity is preferred when there is one, because starting an activity from a
                // context that is not an Activity needs the new-task flag.
                Intent intent = new Intent(activity != null ? activity : context, AskBarPlusDetailActivity.class);
                intent.putExtras(bundle);
                (activity != null ? activity : context).startActivity(intent);
            }
        });
        return convertView;
    }
}
