/*
 * Subclass of the political list adapter whose only change is that a tapped row opens the detail
 * screen with isMyPolitical set to true.
 */
package dskb.cn.dskbandroidphone.political.adapter;

import android.app.Activity;
import android.content.Context;

import dskb.cn.dskbandroidphone.political.model.PoliticalBean;

import java.util.ArrayList;

/**
 * 我的问政：同问政列表，详情页按“我的问政”打开。
 */
public class MyPoliticalListAdatper extends PoliticalListAdatper {

    public MyPoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> dataList, int columnId) {
        super(activity, context, dataList, columnId);
    }

    @Override
    protected boolean isMyPolitical() {
        return true;
    }
}
