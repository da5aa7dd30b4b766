/*
 * Names the two buttons a MaterialDialog reports to its callbacks.
 */
package dskb.cn.dskbandroidphone.widget.materialdialogs;

/**
 * The button of a MaterialDialog that was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
