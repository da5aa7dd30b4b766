/*
 * Puts notice titles into a rotating banner. The banner library calls onCreateHolder to inflate
 * one item layout per page, then onBindView fills that page's title. How overlong text is shown
 * depends on how many notices the adapter holds.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.NoticeColumn;

import java.util.List;

public class NoticeBannerAdapter extends BannerAdapter<NoticeColumn.ListBean, NoticeBannerAdapter.NoticeBannerHolder> {
    public NoticeBannerAdapter(List<NoticeColumn.ListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(NoticeBannerHolder holder, NoticeColumn.ListBean data, int position, int size) {
        holder.titleView.setText(data.getTitle());
        // With one notice the text scrolls as a marquee, since the banner has no other page to
        // turn to. setSelected(true) is what starts the marquee, and a repeat limit of -1 keeps it
        // looping.
        if(mDatas.size() == 1){
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.titleView.setSelected(true);
            holder.titleView.setMarqueeRepeatLimit(-1);
        }else{
            // With several notices the banner turns pages, so a long title is simply cut with an
            // ellipsis at its end.
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public NoticeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new NoticeBannerHolder(BannerUtils.getView(parent, R.layout.top_line_item2));
    }


    class NoticeBannerHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public NoticeBannerHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.message);

        }
    }
}
