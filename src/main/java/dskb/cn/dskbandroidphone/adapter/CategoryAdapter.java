/*
 * Gives an AdapterView one text row per category, showing its name. Rows are recycled through a
 * ViewHolder kept in the view's tag, so inflation and view lookup run only when no row can be
 * reused.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    static class ViewHolder {
        TextView categoryName;
        CategoryEntity categoryEntity;
    }
    private Context context;
    private LayoutInflater layoutinflater;
    private List<CategoryEntity> categoryEntities;
    public CategoryAdapter(Context context, List<CategoryEntity> tags) {
        super();
        this.context = context;
        this.categoryEntities = tags;
        layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return categoryEntities == null ? 0 : categoryEntities.size();
    }

    @Override
    public CategoryEntity getItem(int position) {
        return categoryEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.category_item, parent, false);
            holder.categoryName = convertView.findViewById(R.id.categoryName_text);
            holder.categoryEntity = getItem(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every call, for new and reused rows alike, so a recycled row always
        // shows the category at the current position.
        holder.categoryName.setText(categoryEntities.get(position).getName());
        return convertView;
    }
}
