/*
 * Holds one share-dialog action. The constructor fixes the icon resource, the title, the list
 * position and the article's row map. The dialog is attached later through setDialog, so getDialog
 * returns null until then.
 */
package dskb.cn.dskbandroidphone.bean;

import android.app.Dialog;

import java.util.HashMap;

/**
 * One action of the share dialog's function row (praise, collect, report): its icon and title,
 * the list position and row of the article it acts on, and the dialog that shows it.
 */
public class ShareFunctionBean {

    public int shareFunctioImg;
    public String shareFunctioTitle;
    public int position;
    /**
     * The article row the action applies to. The map passed in is stored as is, so later changes
     * by the caller show through getItemMap.
     */
    private final HashMap<String, String> itemMap;
    private Dialog dialog;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int position, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.position = position;
        this.itemMap = itemMap;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
