package dskb.cn.dskbandroidphone.module.listener;

/**
 * Marks the view that commits a discussion (the commit dialog).
 */
public interface CommitActionListener {
}
