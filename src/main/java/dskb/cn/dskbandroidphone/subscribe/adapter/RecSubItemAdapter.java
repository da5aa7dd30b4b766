/*
 * Gives a list or grid widget one tile per recommended column, each built from a string map
 * holding the keys columnName and imgUrl. getView inflates a fresh layout for every position and
 * fills the name. It then reads the application's network flag to decide between fetching the
 * picture and showing the shared placeholder drawable.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.RoundImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecSubItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    Drawable placeholder;
    private ThemeData theme;

    public RecSubItemAdapter(Context context, ArrayList<HashMap<String, String>> items1, Drawable placeholder) {
        // The application object is cast to ThemeData and its isWiFi flag is read at each bind, so
        // a change is seen by the next tile drawn.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.items = items1;
        this.placeholder = placeholder;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, R.layout.rec_sub_item_layout_new, null);
        HashMap<String, String> item = items.get(position);

        RecSubItemHolder holder = new RecSubItemHolder();

        holder.image = (RoundImageView) v.findViewById(R.id.item_sub_home_rec_iv1);
        holder.name = (TypefaceTextView) v.findViewById(R.id.item_sub_home_rec_tv1);

        // A name that StringUtils.isEmpty reports as empty is replaced by an empty string before
        // display.
        String columnName = StringUtils.isEmpty(item.get("columnName")) ? "" : item.get("columnName");
        holder.name.setText(columnName);

        // Off Wi-Fi no image request is made at all and the tile keeps the placeholder. On Wi-Fi
        // Glide shows the placeholder until the download arrives and caches the decoded resource
        // on disk.
        if(! theme.isWiFi){
            holder.image.setImageDrawable(placeholder);
        }else{
            Glide.with(context)
                    .load(item.get("imgUrl"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholder)
                    .into(holder.image);
        }


        return v;
    }

    static class RecSubItemHolder {
        RoundImageView image;
        TypefaceTextView name;
    }
}
