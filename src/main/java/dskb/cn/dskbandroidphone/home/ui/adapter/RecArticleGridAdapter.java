/*
 * Fills the same rec_article_item cells as RecArticleAdapter for a second list of recommendation
 * articles, reusing its ViewHolder and static bind so both lists look and open alike.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.MapUtils;

/**
 * The first (at most five) articles of a recommendation above its remaining row, as picture
 * cards; a tap opens the article by its type.
 */
public class RecArticleGridAdapter extends RecyclerView.Adapter<RecArticleAdapter.ViewHolder> {

    private final Context context;
    private final int columnID;
    private final List<RecSubColumn.RecArticlesBean> articles;

    /**
     * Unlike RecArticleAdapter, context comes first here and no style is taken, so callers must
     * pass the arguments in this order.
     */
    public RecArticleGridAdapter(Context context, String recName, int columnID, List<RecSubColumn.RecArticlesBean> articles) {
        this.context = context;
        this.columnID = columnID;
        this.articles = articles;
    }

    @NonNull
    @Override
    public RecArticleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecArticleAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecArticleAdapter.ViewHolder holder, int position) {
        // Calls the same bind as RecArticleAdapter, so a change to that method changes both lists.
        RecArticleAdapter.bind(context, holder, MapUtils.toMap(articles.get(position)), columnID);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of throwing.
        return articles == null ? 0 : articles.size();
    }
}
