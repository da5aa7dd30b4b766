package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

public interface OnItemChangeListener {
    /**
     * Receives the start and end positions of the items that changed.
     */
    void onItemChanged(int start, int end);
}
