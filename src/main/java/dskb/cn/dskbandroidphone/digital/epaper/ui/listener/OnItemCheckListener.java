/*
 * Callback that receives a view, an article and whether that article is now checked.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

import android.view.View;

import dskb.cn.dskbandroidphone.digital.epaper.bean.Article;

public interface OnItemCheckListener {
    void onItemChecked(View spread, Article article, boolean isChecked);
}
