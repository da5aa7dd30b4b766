/*
 * Lookup contract that returns the array of text views showing a given article within a view.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

import android.view.View;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.digital.epaper.bean.Article;

public interface TextViewFinder {
    TextView[] findTextViews(View spread, Article article);
}
