package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

public interface OnItemChangeListener {
    /**
     * Receives the shown month's day count and its number of week lines.
     */
    void onLineChanged(int count, int line);
}
