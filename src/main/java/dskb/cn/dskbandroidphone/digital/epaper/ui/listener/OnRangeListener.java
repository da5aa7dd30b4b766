package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

public interface OnRangeListener {
    void onRangeChanged(int index, int selectedCount);

    /**
     * Delivers the selected ranges together with the current style and a count.
     */
    void onRangesSelected(int[] ranges, int currentStyle, int count);
}
