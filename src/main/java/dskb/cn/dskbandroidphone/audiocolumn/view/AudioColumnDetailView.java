/*
 * Callbacks through which a loading-capable view receives one audio column's detail bean and its
 * list items, split into a fresh page and a following page.
 */
package dskb.cn.dskbandroidphone.audiocolumn.view;

import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface AudioColumnDetailView extends LoadingView {
    void getColumnsDetailsData(AudioColumnsBean.ColumnBean column);

    void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> listBeans);

    void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> listBeans);
}
