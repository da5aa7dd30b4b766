/*
 * Binds a list of country entries to RecyclerView rows and hands the same list to
 * StickyItemDecoration as its index items, so the headers and the rows read one source. Each bound
 * row gets both texts in the theme colour when its code equals the code given at construction, and
 * in the default text colour otherwise. Taps go to the single listener set with
 * setOnItemClickListener. The constructor keeps the caller's list itself rather than a copy, so
 * later edits to that list show up after a notify call.
 */
package dskb.cn.dskbandroidphone.memberCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.memberCenter.beans.CountryCodeMobel;
import dskb.cn.dskbandroidphone.widget.decoration.StickyItemDecoration;

import java.util.List;

/**
 * Rows of the country list: name and dialling code, the current code in the theme colour. The
 * rows are grouped by their index letter (StickyItemDecoration, ZSideBar); a tap reports the row's
 * position.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>
        implements StickyItemDecoration.IndexAdapter {

    /**
     * Receives the position the adapter reports at tap time, which can be RecyclerView.NO_POSITION
     * (-1) while the row is being removed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CountryCodeMobel> countryCodes;
    /**
     * Compared with equals against each row's code; when this is null, no row matches and no row
     * is highlighted.
     */
    private final String currentCode;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> countryCodes, String currentCode) {
        this.context = context;
        this.countryCodes = countryCodes;
        this.currentCode = currentCode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public List<CountryCodeMobel> getIndexItems() {
        return countryCodes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CountryCodeMobel country = countryCodes.get(position);
        holder.countryView.setText(country.getCountry());
        holder.codeView.setText(country.getCode());
        // Both texts share one colour; only a row whose code equals currentCode takes theme_color.
        int color = context.getResources().getColor(country.getCode().equals(currentCode)
                ? R.color.theme_color : R.color.text_color_333);
        holder.countryView.setTextColor(color);
        holder.codeView.setTextColor(color);
        // A new listener is set on every bind, and the position is read when the tap happens
        // rather than at bind time, because rows can move after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never indexes into it.
        return countryCodes == null ? 0 : countryCodes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView countryView;
        final TextView codeView;

        ViewHolder(View itemView) {
            super(itemView);
            countryView = (TextView) itemView.findViewById(R.id.tv_country_name);
            codeView = (TextView) itemView.findViewById(R.id.tv_country_code);
        }
    }
}
