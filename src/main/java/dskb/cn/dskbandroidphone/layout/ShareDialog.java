/*
 * Builds an AlertDialog with a fixed list of five share-target labels and a Cancel button, and
 * shows it at once from the constructor. Callers then attach their own listeners for item taps and
 * for Cancel, and close the dialog through dismiss().
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import dskb.cn.dskbandroidphone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Share target list, shown as soon as it is created. Each item is a HashMap whose "ItemText" is
 * the label that the item listener matches on.
 */
public class ShareDialog {
    /**
     * The array order sets the position that the item listener receives, so index 0 is the first
     * label.
     */
    private static final String[] PLATFORMS = {"微信好友", "微信朋友圈", "QQ好友", "新浪微博", "钉钉"};

    private AlertDialog dialog;

    public ShareDialog(Context context) {
        // SimpleAdapter binds map values to views by key, so each label goes in its own map under
        // "ItemText". The from/to arrays map that key to text1 of the stock one-line row.
        List<HashMap<String, Object>> items = new ArrayList<>();
        for (String platform : PLATFORMS) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("ItemText", platform);
            items.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, items, android.R.layout.simple_list_item_1,
                new String[]{"ItemText"}, new int[]{android.R.id.text1});
        // show() is called here because getButton and getListView below only return views once the
        // dialog has been shown.
        dialog = new AlertDialog.Builder(context)
                .setAdapter(adapter, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        // Replacing the button's own click listener drops the dialog's automatic dismiss on
        // Cancel, so the given listener has to call dismiss().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Setting the listener straight on the ListView replaces the one the dialog installed, so
        // a tapped item does not close the dialog by itself either.
        dialog.getListView().setOnItemClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
