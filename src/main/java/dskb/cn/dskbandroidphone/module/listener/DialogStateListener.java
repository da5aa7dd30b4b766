package dskb.cn.dskbandroidphone.module.listener;

/**
 * Marks the view whose dialog state (shown, dismissed) the topic screens follow.
 */
public interface DialogStateListener {
}
