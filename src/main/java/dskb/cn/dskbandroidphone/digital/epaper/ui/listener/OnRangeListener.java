package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

public interface OnRangeListener {
    void onRangeChanged(int index, int selectedCount);

    /**
     * Delivers the month now shown ({year, month}), its position and the number of months.
     */
    void onPageChanged(int[] yearMonth, int position, int pageCount);
}
