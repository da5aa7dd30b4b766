/*
 * Builds a PopupWindow holding a ListView of page names. The constructor makes one label per page
 * map, wraps the stock single-line row in an adapter that sets 15 sp text and the app font, and
 * sizes the window from the screen. Row clicks go straight to the caller's listener, whose
 * position indexes the same list the caller passed in.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The drop-down list of an e-paper's pages (版面) under the page picker: one row per page, named
 * by its "name" (or "第N版" when it has none); a tap goes to the listener with the row index. It
 * is as wide as the screen and reaches down to offset px above the bottom of the screen.
 */
public class EPaperSelectPopup extends PopupWindow {

    public EPaperSelectPopup(int screenWidth, Activity activity, AdapterView.OnItemClickListener listener,
                             int offset, int top, ArrayList<HashMap<String, String>> pages) {
        super(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            String name = pages.get(i).get("name");
            // Numbering starts at 1, so a nameless first page is labelled "第1版".
            names.add(name == null || name.isEmpty() ? "第" + (i + 1) + "版" : name);
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                TypefaceTextView.applyAppTypeface(item);
                return item;
            }
        });
        listView.setOnItemClickListener(listener);
        listView.setFocusableInTouchMode(true);
        setContentView(listView);
        setWidth(screenWidth);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Example: screen height 1920 with top 300 and offset 100 gives 1520. The min keeps the
        // height within the screen, and the max raises any result below WRAP_CONTENT (-2) to it.
        setHeight(Math.max(ViewGroup.LayoutParams.WRAP_CONTENT, Math.min(screenHeight - top - offset, screenHeight)));
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // With the background set above, a tap outside the window dismisses it.
        setOutsideTouchable(true);
    }
}
