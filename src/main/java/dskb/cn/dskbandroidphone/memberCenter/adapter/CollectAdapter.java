/*
 * Backs a list view with string maps, one per collected item. getView reuses or inflates a row,
 * picks the key set from whether the map holds "colectID", and fills the title, the time and a
 * Glide-loaded image. It also wires tap and long-press to the listener given through
 * setItemListener. setData only swaps the list reference; rows change only after the adapter is
 * told its data changed.
 */
package dskb.cn.dskbandroidphone.memberCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the collection list. Local collections (rows of the collect provider, which carry
 * "colectID") and server collections keep the same fields under different keys; a tap opens the
 * row and a long press offers to remove it, both through the ItemActionListener.
 */
public class CollectAdapter extends BaseAdapter {

    /**
     * isLocalCollect tells the receiver which key set the map uses, so it can read the right
     * fields.
     */
    public interface ItemActionListener {
        void openItem(int position, HashMap<String, String> newsItem, boolean isLocalCollect);

        void showItemMenu(int position, HashMap<String, String> newsItem, boolean isLocalCollect);
    }

    private final Context context;
    private ArrayList<HashMap<String, String>> collectList;
    private ItemActionListener itemListener;

    public CollectAdapter(Context context, ArrayList<HashMap<String, String>> collectList) {
        this.context = context;
        this.collectList = collectList;
    }

    public void setData(ArrayList<HashMap<String, String>> collectList) {
        this.collectList = collectList;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return collectList == null ? 0 : collectList.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return collectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a different item once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is refilled below; only a missing one is
        // inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_collect, null);
        }
        final HashMap<String, String> item = getItem(position);
        // For example, a map holding "colectID" is read through "theTitle", "time" and "theIcon",
        // while any other map is read through "title", "publishTime" and "pic1".
        final boolean isLocalCollect = item.containsKey("colectID");
        ((TextView) convertView.findViewById(R.id.collect_item_title_tv))
                .setText(MapUtils.getString(item, isLocalCollect ? "theTitle" : "title"));
        ((TextView) convertView.findViewById(R.id.collect_item_time_tv))
                .setText(MapUtils.getString(item, isLocalCollect ? "time" : "publishTime"));
        // The placeholder shows while the image loads, and stays if nothing loads.
        Glide.with(context).load(MapUtils.getString(item, isLocalCollect ? "theIcon" : "pic1"))
                .placeholder(R.drawable.ic_no_data_top_img)
                .into((ImageView) convertView.findViewById(R.id.collect_item_iv));
        // Listeners are set again on every bind because rows are reused. The new ones capture this
        // position and item, so a recycled row never reports the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (itemListener != null) {
                    itemListener.openItem(position, item, isLocalCollect);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.showItemMenu(position, item, isLocalCollect);
                }
                // Returning true consumes the long press, so a click does not fire after it.
                return true;
            }
        });
        return convertView;
    }
}
