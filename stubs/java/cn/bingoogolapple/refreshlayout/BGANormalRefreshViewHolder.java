// Replacement for BGARefreshLayout (cn.bingoogolapple, not served): BGANormalRefreshViewHolder, the default refresh style (the SwipeRefreshLayout spinner).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
