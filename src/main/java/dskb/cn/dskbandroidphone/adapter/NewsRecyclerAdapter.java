/*
 * Adds appending of further posts to the shared post adapter's data set.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.app.Activity;
import android.content.Context;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.List;

public class NewsRecyclerAdapter extends BasePostRecyclerAdapter {

    public NewsRecyclerAdapter(Activity activity, Context context, List<Object> data) {
        super(activity, context, data);
    }

    public void addItems(List<PostEntity> newData) {
        // Only grows the list; the caller must notify the RecyclerView of the inserted range for
        // new rows to show.
        mDataSet.addAll(newData);
    }
}
