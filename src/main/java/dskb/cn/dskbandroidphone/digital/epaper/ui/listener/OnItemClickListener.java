package dskb.cn.dskbandroidphone.digital.epaper.ui.listener;

import android.view.View;

import dskb.cn.dskbandroidphone.digital.epaper.bean.Article;

public interface OnItemClickListener {
    /**
     * Receives the clicked view and the article it shows.
     */
    void onItemClick(View view, Article article);
}
