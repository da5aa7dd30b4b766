/*
 * Callbacks through which a loading-capable view receives the whole audio-columns bean and its
 * column lists, split into a fresh page and a following page.
 */
package dskb.cn.dskbandroidphone.audiocolumn.view;

import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.ArrayList;

public interface AudioColumnsView extends LoadingView {


    void getColumnsData(AudioColumnsBean audioBean);

    void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> list);

    void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> list);

}
