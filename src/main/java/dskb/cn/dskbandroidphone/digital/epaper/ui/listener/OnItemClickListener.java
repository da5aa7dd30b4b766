package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

import android.view.View;

import dskb.cn.dskbandroidphone.digital.epaper.bean.DateCell;

public interface OnItemClickListener {
    /**
     * Receives the clicked view and the calendar day it shows.
     */
    void onItemClick(View view, DateCell dateCell);
}
