/*
 * Shows trending search content in a RecyclerView, in one of two modes fixed by which constructor
 * is used: ranked hot words or topics. Word mode numbers rows from 1, gives the top three their
 * own rank colour and icon, and hands taps to an OnHotWordClickListener. Topic mode prefixes rows
 * with "#" and, on tap, starts TopicDetailActivity itself with the topic's title and id in a
 * Bundle. The compact flag changes padding, divider visibility and how many words are shown. The
 * gray theme flag tints ranks and the icon grey.
 */
package dskb.cn.dskbandroidphone.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.HotViewHolder> {

    private List<SearchHotBean.WordListBean> wordList;
    private List<SearchHotBean.TopicListBean> topicList;

    private Context context;
    private OnHotWordClickListener wordClickListener;

    /**
     * True after the word constructor and false after the topic one. Only the list for the current
     * mode is set and the other stays null, so every bind, count and tap must branch on this flag.
     */
    private boolean wordMode = true;   //热词模式
    /**
     * In word mode the caller chooses this. Topic mode always sets it true.
     */
    private boolean compact;
    private boolean grayTheme;

    public SearchHotAdapter(List<SearchHotBean.WordListBean> wordList, Context context,
                            boolean compactLayout, boolean grayTheme) {
        this.wordList = wordList;
        this.context = context;
        this.compact = compactLayout;
        this.grayTheme = grayTheme;
        this.wordMode = true;
    }

    public SearchHotAdapter(List<SearchHotBean.TopicListBean> topicList,
                            Context context, boolean grayTheme) {
        this.topicList = topicList;
        this.context = context;
        this.grayTheme = grayTheme;
        this.compact = true;
        this.wordMode = false;
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, final int position) {
        // Compact rows pad the title 6dp above and below, with a 4dp left inset only for words.
        // Otherwise only the rank gets a 6dp left inset.
        if(compact) {
            holder.titleView.setPadding(wordMode? DensityUtils.dp2px(context, 4.0f) : 0,
                    DensityUtils.dp2px(context, 6.0f), 0, DensityUtils.dp2px(context, 6.0f));
        } else {
            holder.rankView.setPadding(DensityUtils.dp2px(context, 6.0f), 0, 0, 0);
        }

        if(wordMode) {
            //排行
            holder.rankView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            holder.rankView.setText((position + 1) + " ");
            holder.titleView.setText(wordList.get(position).getTitle());
            // Positions 0, 1 and 2 each get their own rank colour and the hot icon to the right of
            // the title.
            if (position < 3) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.search_reemen_icon);
                if (grayTheme) {
                    drawable.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
                }
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set
                // here to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (position == 0) {
                    holder.rankView.setTextColor(Color.parseColor("#FFE32416"));
                    holder.titleView.setCompoundDrawables(null, null, drawable, null);
                } else if (position == 1) {
                    holder.rankView.setTextColor(Color.parseColor("#FFFF803C"));
                    holder.titleView.setCompoundDrawables(null, null, drawable, null);
                } else if (position == 2) {
                    holder.rankView.setTextColor(Color.parseColor("#FFFEBD41"));
                    holder.titleView.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                // From the fourth row on, the icon is cleared explicitly because a recycled holder
                // may still carry one from a top-three row.
                holder.rankView.setTextColor(Color.parseColor("#FFCDCDCD"));
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
            // The gray theme overrides whichever rank colour was just chosen.
            if (grayTheme) {
                holder.rankView.setTextColor(context.getResources()
                        .getColor(R.color.one_key_grey));
            }
            holder.dividerView.setVisibility(compact
                    ? View.VISIBLE : View.GONE);    //隐藏或者显示分割线
        } else {
            //排行
            holder.rankView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            // Topic rows show a fixed "#" marker in one colour instead of a rank number.
            holder.rankView.setText("# ");
            holder.rankView.setTextColor(Color.parseColor("#FF666666"));
            SearchHotBean.TopicListBean bean = topicList.get(position);
            holder.titleView.setText(bean.getTitle());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordMode) {
                    // The tap uses the position captured at bind time, so the list is null- and
                    // bounds-checked again before the listener is called.
                    if (wordClickListener != null && wordList != null && wordList.size() > position) {
                        wordClickListener.onWordClick(position, wordList.get(position), compact);
                    }
                } else {
                    // Topic taps ignore any listener and open the detail screen directly. The
                    // topic id string is parsed with Integer.valueOf for both news_id and
                    // discussID, so a non-numeric id throws NumberFormatException.
                    Intent intent =  new Intent(context, TopicDetailActivity.class);
                    //传参
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", topicList.get(position).getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", Integer.valueOf(topicList.get(position).getTopicId()));
                    bundle.putInt("discussID", Integer.valueOf(topicList.get(position).getTopicId()));
                    bundle.putString("article_type", String.valueOf(102));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null word list gives 0. A non-compact word list shows at most 5 entries, so 8 words
        // give 5 rows and 3 words give 3, while compact mode shows all of them.
        if(wordMode) {
            return wordList == null ? 0 : (compact ? wordList.size() :
                    (wordList.size() > 5 ? 5 : wordList.size()));
        } else {
            return topicList == null ? 0 : topicList.size();
        }
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.search_hot_list_item_layout, parent, false);
        HotViewHolder holder = new HotViewHolder(view);
        return holder;
    }

    public void setOnWordClickListener(OnHotWordClickListener listener) {
        this.wordClickListener = listener;
    }

    public class HotViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView rankView;
        LinearLayout parentLayout;
        View dividerView;

        public HotViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            rankView = (TextView) view.findViewById(R.id.lv);
            dividerView = view.findViewById(R.id.splite_line);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        }
    }

    /**
     * Receives the tapped index, its word bean and the adapter's compact flag.
     */
    public interface OnHotWordClickListener {
        void onWordClick(int position, SearchHotBean.WordListBean wordBean, boolean compact);
    }
}
