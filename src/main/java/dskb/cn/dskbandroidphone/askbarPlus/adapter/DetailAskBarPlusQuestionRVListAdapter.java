/*
 * This RecyclerView adapter works over a list the caller owns. onCreateViewHolder inflates a row
 * and caches its five views in ViewHolder, and onBindViewHolder fills them from the question at
 * that position. Row clicks go to a single optional listener, which can be set after construction.
 */
package dskb.cn.dskbandroidphone.askbarPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusQuestListResponse;
import dskb.cn.dskbandroidphone.common.PraiseListener;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

/**
 * 问答+详情的问题列表：提问人、问题、答主的回答（未回答时不显示）和时间。
 * onItemClick receives the row's layout position, which counts the list's header rows.
 */
public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final PraiseListener praiseListener;
    private final ArrayList<AskBarPlusQuestListResponse.ListEntity> questions;
    private OnItemClickListener onItemClickListener;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, PraiseListener praiseListener, ArrayList<AskBarPlusQuestListResponse.ListEntity> questions) {
        this.context = context;
        this.praiseListener = praiseListener;
        this.questions = questions;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.askbar_plus_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        AskBarPlusQuestListResponse.ListEntity question = questions.get(position);
        holder.name.setText(question.getAskerName());
        holder.content.setText(question.getContent());
        // Visibility and text are both set on every bind, so a recycled row that showed an answer
        // hides it for an unanswered question.
        holder.answer.setVisibility(StringUtils.isEmpty(question.getAnswerContent()) ? View.GONE : View.VISIBLE);
        holder.answer.setText(question.getAnswerContent());
        holder.time.setText(question.getCreateTime());
        if (!StringUtils.isEmpty(question.getAskerFace())) {
            Glide.with(context).load(question.getAskerFace()).placeholder(R.drawable.list_image_default).into(holder.face);
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // click. With no listener set, the click is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the row is clicked rather than captured at bind
                    // time, so it stays right even after items move without a rebind.
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the live list, so the caller must notify the adapter after changing
        // it.
        return questions.size();
    }

    /**
     * Caching the lookups means findViewById runs once per row view, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView face;
        final TextView name;
        final TextView content;
        final TextView answer;
        final TextView time;

        ViewHolder(View view) {
            super(view);
            face = view.findViewById(R.id.askbar_question_face);
            name = view.findViewById(R.id.askbar_question_name);
            content = view.findViewById(R.id.askbar_question_content);
            answer = view.findViewById(R.id.askbar_question_answer);
            time = view.findViewById(R.id.askbar_question_time);
        }
    }
}
