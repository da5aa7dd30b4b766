/*
 * Shows up to five notice items from a NoticeColumn, each either as fixed text or as a
 * horizontally scrolling title, with an optional info row (top flag, tag, read count, publish
 * time) driven by the column's settings. Each scrolling item reports completion into scrollStates.
 * Once every shown item has finished, the adapter waits one second, sets allScrolled, clears the
 * states and rebinds everything, so the next round begins. Every click inside an item is routed to
 * parentLayout and from there to the OnItemClickListener with the bound position.
 */
package dskb.cn.dskbandroidphone.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.NoticeColumn;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.HorizontalScrollTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TopFlashAdapter extends RecyclerView.Adapter<TopFlashAdapter.TopFlashViewHolder> {

    private RecyclerView recyclerView;
    /**
     * Source of both the items and the column settings read on each bind. onBindViewHolder uses it
     * without a null check; when it is null, items stays empty, so no bind happens.
     */
    private NoticeColumn noticeColumn;
    private OnItemClickListener listener;

    private List<NoticeColumn.ListBean> items = new ArrayList<>();
    private Context context;
    /**
     * Stays false until the first full round of scrolling ends; after that, each rebind waits one
     * second before starting its scroll.
     */
    private boolean allScrolled = false;
    /**
     * When a caller sets it, each scrolling bind also starts auto-scroll and adds to scrollCount.
     * The flag switches itself off once scrollCount equals getItemCount.
     */
    public boolean autoScroll = false;
    public int scrollCount = 0;
    /**
     * Maps each item position to whether its title has finished one scroll. Keys run from 0 to
     * items.size() - 1, and resetScrollStates refills them all with false.
     */
    private LinkedHashMap<Integer, Boolean> scrollStates = new LinkedHashMap<>();
    /**
     * Application-wide theme, read on each bind for the gray-mode flag and the theme colour.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Copies the notice list only when the column is present and not empty, so a null column
     * leaves zero items. It then seeds scrollStates with one false entry per item.
     */
    public TopFlashAdapter(RecyclerView recyclerView, NoticeColumn noticeColumn, Context context, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.noticeColumn = noticeColumn;
        this.listener = listener;
        if (noticeColumn != null && noticeColumn.getList().size() > 0) {
            items.addAll(noticeColumn.getList());
        }
        this.context = context;
        resetScrollStates();
    }

    @Override
    public TopFlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_flash_item_layout, parent, false);
        return new TopFlashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopFlashViewHolder holder, final int position) {
        NoticeColumn.ListBean bean = items.get(position);
        String title = bean.getTitle();
        String type = noticeColumn.getColumn().topColumnType;
        // A value of "1" shows the info row and hides fixedTag. Any other value does the reverse
        // and leaves the info row's text untouched.
        if ("1".equals(noticeColumn.getColumn().topColumnShowSign)) {
            holder.tagParentLayout.setVisibility(View.VISIBLE);
            holder.fixedTag.setVisibility(View.GONE);
            String topTag = bean.getIsTop();
            String showColRead = noticeColumn.getColumn().getShowColRead();
            String showColPubTime = noticeColumn.getColumn().getShowColPubTime();
            //置顶标记
            if ("1".equals(topTag)) {
                // Gray mode (themeGray == 1) uses a fixed grey. Otherwise themeColor is parsed,
                // and Color.parseColor throws IllegalArgumentException if the string is not a
                // valid colour.
                if (theme.themeGray == 1) {
                    holder.topFlag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.topFlag.setTextColor(Color.parseColor(theme.themeColor));
                }
                holder.topFlag.setVisibility(View.VISIBLE);
            } else {
                holder.topFlag.setVisibility(View.GONE);
            }
            // A blank tag hides the tag view instead of showing empty text.
            if (!StringUtils.isBlank(bean.getTag())) {
                holder.newsTag.setText(bean.getTag());
                holder.newsTag.setVisibility(View.VISIBLE);
            } else {
                holder.newsTag.setVisibility(View.GONE);
            }
            //阅读量
            if ("1".equals(showColRead)) {
                // Here "1" hides the read count. Any other value shows the formatted click count
                // followed by the people_read string.
                holder.readCount.setVisibility(View.GONE);
            } else {
                holder.readCount.setText(StringUtils.formatCount(bean
                        .getCountClick()) + context.getResources().getString(R.string.people_read));
                holder.readCount.setVisibility(View.VISIBLE);
            }
            //发布时间
            if ("1".equals(showColPubTime)) {
                // As with the read count, "1" hides the publish time.
                holder.publishTime.setVisibility(View.GONE);
            } else {
                holder.publishTime.setVisibility(View.VISIBLE);

                // With the unified-format flag set, the time is rewritten into unifyPatternFormat;
                // without it, a relative time label is shown instead.
                boolean boolunifyFormat = context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
                String patternFormat = context.getResources().getString(R.string.unifyPatternFormat);
                String publishTime = bean.getPublishTime();
                String timeStamp = "";
                // A null or empty publish time leaves timeStamp empty, so the view is visible but
                // blank.
                if (publishTime != null && !publishTime.equals("")) {
                    //统一时间格式
                    if (boolunifyFormat) {
                        // A value that contains 'T' and ends in 'Z' is treated as UTC and goes
                        // through formatUtcTime. Any other value goes through reformatDate.
                        if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                            timeStamp = DateUtils.formatUtcTime(publishTime, patternFormat);
                        } else {
                            timeStamp = DateUtils.reformatDate(publishTime, patternFormat);
                        }
                    } else {
                        //显示时间转换
                        timeStamp = DateUtils.getRelativeTimeLabel(publishTime);
                    }
                }
                holder.publishTime.setText(timeStamp);
            }
        } else {
            holder.tagParentLayout.setVisibility(View.GONE);
            holder.fixedTag.setVisibility(View.VISIBLE);
        }

        // Type "1" shows the title as fixed text and resets scrollStates on every bind. Every
        // other type uses the scrolling view.
        if ("1".equals(type)) {
            holder.fixedText.setVisibility(View.VISIBLE);
            holder.fixedText.setText(title);
            holder.scrollText.setVisibility(View.GONE);
            resetScrollStates();
        } else {
            holder.fixedText.setVisibility(View.GONE);
            holder.scrollText.setVisibility(View.VISIBLE);
            holder.scrollText.setText(title);
            holder.scrollText.resetScroll();//重置到最左边
            // Rebinds that follow a finished round wait one second before scrolling, while the
            // very first round starts at once.
            if (allScrolled) {
                holder.scrollText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.scrollText.startScroll();
                    }
                }, 1000);
            } else {
                holder.scrollText.startScroll();
            }
            if (autoScroll) {
                scrollCount++;
                holder.scrollText.startAutoScroll();
                // For example, with three items shown and scrollCount starting at 0, the third
                // scrolling bind reaches 3 and switches autoScroll off.
                if (scrollCount == getItemCount()) {
                    autoScroll = false;
                }
            }
            //滚完一次是一个重置
            holder.scrollText.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
                @Override
                public void onScrollComplete() {
                    // Marks the position captured at this bind as done, then counts the done
                    // entries across all keys.
                    scrollStates.put(position, true);
                    int sum = 0;
                    // Keys run from 0 to size - 1, so get(i) finds each entry. Entries beyond the
                    // five shown stay false and never add to sum.
                    for (int i = 0; i < scrollStates.size(); i++) {
                        boolean state = scrollStates.get(i);
                        if (state) sum++;
                    }
                    //滚完此列表中所有条目，全部重置
                    if (sum == getItemCount()) {
                        // For example, with five items shown, the fifth completion makes sum 5.
                        // One second later allScrolled is set, the states are cleared, and
                        // notifyDataSetChanged rebinds every item to start the next round.
                        holder.itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                allScrolled = true;
                                resetScrollStates();
                                notifyDataSetChanged();
                            }
                        }, 1000);
                    }
                }
            });
        }

        // Only parentLayout reports to the listener; with a null listener, clicks do nothing.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Taps on the scrolling text and on the info row are forwarded to parentLayout, so every
        // click route ends in the same onItemClick(position).
        holder.scrollText.setOnClickListener(new HorizontalScrollTextView.OnScrollTextClickListener() {
            @Override
            public void onTextClick() {
                holder.parentLayout.performClick();
            }
        });
        holder.tagParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.parentLayout.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most five items: eight notices give 5, and three give 3.
        return items == null ? 0 : items.size() > 5 ? 5 : items.size();
    }

    /**
     * Holds the views of top_flash_item_layout, looked up once in the constructor of each holder.
     */
    public class TopFlashViewHolder extends RecyclerView.ViewHolder {
        TextView fixedText;
        HorizontalScrollTextView scrollText;
        LinearLayout parentLayout,tagParentLayout;
        TextView topFlag,newsTag,readCount,publishTime;
        View fixedTag;

        public TopFlashViewHolder(View itemView) {
            super(itemView);
            fixedText = (TextView) itemView.findViewById(R.id.fixed_text);
            scrollText = (HorizontalScrollTextView) itemView.findViewById(R.id.scroll_text);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layot);
            tagParentLayout = (LinearLayout) itemView.findViewById(R.id.tag_parent_layout);
            topFlag = (TextView) itemView.findViewById(R.id.top_flag);
            newsTag = (TextView) itemView.findViewById(R.id.news_tag);
            readCount = (TextView) itemView.findViewById(R.id.read_count);
            publishTime = (TextView) itemView.findViewById(R.id.publish_time);
            fixedTag = itemView.findViewById(R.id.fixed_tag);
        }
    }

    /**
     * Adds one false entry for every item, including those beyond the five shown.
     */
    public void resetScrollStates() {
        scrollStates.clear();
        for (int i = 0; i < items.size(); i++) {
            scrollStates.put(i, false);
        }
    }
}
