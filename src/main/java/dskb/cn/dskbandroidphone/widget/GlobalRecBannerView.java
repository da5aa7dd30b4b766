/*
 * Builds a sideways-scrolling strip whose only child is a row of vertical columns. setData fills
 * it with at most rows × cols article cards, filling each column from top to bottom before it
 * starts the next. Each card is inflated from one of two layouts, picked by type, and handed to
 * the host SingleSpecialHorizotalList to bind its views, so the look of a card is decided by the
 * host. Taps go to the listener set through setOnItemClick.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;

/**
 * The sliding block of a special's articles (sub style "5"): the articles stand in a grid of
 * rows x cols cards, column after column, that slides sideways. Type "2" uses the picture-or-text
 * cards and "1" the video cards of the special's plain row, filled by the same host methods. A
 * tap hands the card's article to the OnItemClickListener.
 */
public class GlobalRecBannerView extends HorizontalScrollView {

    /**
     * Binds every card, through the same bind methods it uses for its own rows.
     */
    private final SingleSpecialHorizotalList host;
    private final String type;
    private final int rows;
    private final int cols;
    private final LinearLayout columnsLayout;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecSubColumn.RecArticlesBean articleBean);
    }

    public GlobalRecBannerView(SingleSpecialHorizotalList host, String type, Context context,
                               List<RecSubColumn.RecArticlesBean> articles, int rows, int cols) {
        super(context);
        this.host = host;
        this.type = type;
        // Both are clamped to at least 1, so setData never takes index % 0 and never gets a limit
        // of zero cards.
        this.rows = Math.max(1, rows);
        this.cols = Math.max(1, cols);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView holds only one direct child, so all the columns go into this one
        // horizontal layout.
        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(columnsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Lays the articles out again, rows x cols at most. */
    public void setData(List<RecSubColumn.RecArticlesBean> articles) {
        // Old cards are dropped first, so a null list leaves the strip empty rather than showing
        // the previous data.
        columnsLayout.removeAllViews();
        if (articles == null) {
            return;
        }
        // Extra articles are dropped: with rows 2, cols 3 and 8 articles, only the first 6 are
        // laid out.
        int count = Math.min(articles.size(), rows * cols);
        LinearLayout column = null;
        for (int index = 0; index < count; index++) {
            // A new column starts at each multiple of rows: with rows 2, indices 0 and 1 go to the
            // first column, 2 and 3 to the second. Index 0 always starts one, so column is never
            // null below.
            if (index % rows == 0) {
                column = new LinearLayout(getContext());
                column.setOrientation(LinearLayout.VERTICAL);
                columnsLayout.addView(column);
            }
            column.addView(buildCard(articles.get(index)));
        }
    }

    private View buildCard(final RecSubColumn.RecArticlesBean article) {
        View itemView;
        // Any type other than "1", null included, gets the picture-or-text card.
        if ("1".equals(type)) {
            itemView = View.inflate(getContext(), R.layout.news_list_special_col_item, null);
            host.bindVideoItem(article, (ImageView) itemView.findViewById(R.id.center_icon),
                    (TextView) itemView.findViewById(R.id.special_col_item_name_title),
                    (TextView) itemView.findViewById(R.id.special_col_item_des_time),
                    (TextView) itemView.findViewById(R.id.special_col_item_des_readnum),
                    (ImageView) itemView.findViewById(R.id.special_col_item_iv));
        } else {
            itemView = View.inflate(getContext(), R.layout.news_list_special_col_item_new, null);
            host.bindPlainItem(article, (ImageView) itemView.findViewById(R.id.center_icon),
                    (ImageView) itemView.findViewById(R.id.special_col_item_iv),
                    (TypefaceTextView) itemView.findViewById(R.id.special_col_item_bottom_tv),
                    (TypefaceTextViewNoPadding) itemView.findViewById(R.id.special_col_item_plain_tv),
                    (TypefaceTextView) itemView.findViewById(R.id.special_col_item_plain_see),
                    (TypefaceTextView) itemView.findViewById(R.id.special_col_item_plain_time),
                    (LinearLayout) itemView.findViewById(R.id.plain_text_layout));
        }
        // The listener field is read at tap time, not when the card is built, so a later
        // setOnItemClick also reaches cards that already exist.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(article);
                }
            }
        });
        return itemView;
    }
}
