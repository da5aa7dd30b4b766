/*
 * Single-method listener that the owner of a comment dialog implements to learn that the dialog
 * was dismissed.
 */
package dskb.cn.dskbandroidphone.comment.ui.callback;

/**
 * Told when a comment dialog closes.
 */
public interface CommentActionCallback {
    void onDismiss();
}
