/*
 * Shows a post's comments in the platform's two-line list rows: writer and time in text1, the
 * comment body in text2. The adapter keeps its own list, built in the constructor; addItems
 * appends to it and announces only the inserted range.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.model.Comment;
import dskb.cn.dskbandroidphone.model.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows of one post: the writer and time above the comment text. Later pages are appended
 * with addItems.
 */
public class BaseCommentRecyclerAdapter extends RecyclerView.Adapter<BaseCommentRecyclerAdapter.CommentViewHolder> {
    /**
     * Owned by the adapter; it changes only through addItems.
     */
    protected List<Comment> mDataSet;
    protected Context mContext;
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected Activity mActivity;

    public BaseCommentRecyclerAdapter(Activity activity, Context context, List<Comment> dataSet) {
        this.mActivity = activity;
        this.mContext = context;
        // The list is copied, so the caller's page list is not changed by addItems.
        this.mDataSet = dataSet == null ? new ArrayList<Comment>() : new ArrayList<>(dataSet);
    }

    public void addItems(List<Comment> newData) {
        // Null or empty pages are ignored, so no empty-range notification is sent.
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // The old size is the first new position. For example, with 20 rows and 10 new ones,
        // positions 20 to 29 are announced.
        int start = mDataSet.size();
        mDataSet.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 supplies the text1 and text2 views the holder looks
        // up.
        View cellView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new CommentViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comment comment = mDataSet.get(position);
        User user = comment.getUser();
        String writer = "";
        if (user != null) {
            // The name is used when present, otherwise the e-mail; both may be null, which the
            // formatting below turns into an empty string.
            writer = user.getName() != null ? user.getName() : user.getEmail();
        }
        // Writer and time are joined with two spaces; a comment with no user or no time still
        // shows the other part.
        holder.titleView.setText(String.format("%s  %s", writer == null ? "" : writer,
                comment.getCreated_at() == null ? "" : comment.getCreated_at()));
        holder.contentView.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        CommentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(android.R.id.text1);
            contentView = itemView.findViewById(android.R.id.text2);
        }
    }
}
