package dskb.cn.dskbandroidphone.widget;

/**
 * Handed to NewHeaderView by the list that shows it; the header opens its items itself.
 */
public interface HeaderClickCallback {
}
