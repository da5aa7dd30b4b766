/*
 * Shows a list of recommendation article beans as rec_article_item cells. Each bean is turned into
 * a string map and filled in by the shared static bind, which RecArticleGridAdapter also calls
 * with this ViewHolder. A tap passes that map, the column ID and false to NewsAdapter.open.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.MapUtils;

/**
 * A horizontal row of a recommendation's articles (picture and title); a tap opens the article by
 * its type.
 */
public class RecArticleAdapter extends RecyclerView.Adapter<RecArticleAdapter.ViewHolder> {

    /**
     * Passed unchanged to NewsAdapter.open on every tap. It is fixed for the adapter's lifetime.
     */
    private final int columnID;
    private final Context context;
    private final List<RecSubColumn.RecArticlesBean> articles;

    public RecArticleAdapter(int style, String recName, int columnID, Context context, List<RecSubColumn.RecArticlesBean> articles) {
        this.columnID = columnID;
        this.context = context;
        this.articles = articles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is converted afresh on each bind, so the map held by the click listener is
        // always the one built for this position.
        bind(context, holder, MapUtils.toMap(articles.get(position)), columnID);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows, so onBindViewHolder is never reached
        // with a null list.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Static and package-visible so the grid adapter can fill the same holder type. It reads only
     * the title and pic1 keys, and holder_43 shows until the picture has loaded.
     */
    static void bind(final Context context, ViewHolder holder, final HashMap<String, String> article, final int columnID) {
        holder.title.setText(article.get("title"));
        Glide.with(context).load(article.get("pic1")).placeholder(R.drawable.holder_43).into(holder.image);
        // A new listener replaces the old one on every bind, so a recycled cell always opens the
        // article it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsAdapter.open(context, article, columnID, false);
            }
        });
    }

    /**
     * Looks up the picture and title views once per inflated cell. The grid adapter builds this
     * holder too, so both adapters must inflate rec_article_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.rec_article_image);
            title = view.findViewById(R.id.rec_article_title);
        }
    }
}
