/*
 * Carries out a deletion chosen from the collection item menu, by one of two routes fixed when
 * CollectItemListener built this callback. Local rows are deleted from the collection content
 * provider, and the list is then reloaded from it. Remote rows are removed by posting an event
 * through EventModel, and the list update is left to CollectRemoveCallback.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

class DeleteDialogCallback implements MaterialDialog.ListCallback {

    final CollectItemListener listener;
    final boolean isLocalCollect;
    /**
     * Raw HashMap of the row; local rows are read by colectID and remote rows by fileID.
     */
    final HashMap newsItem;
    /**
     * Adapter position at the time the menu opened, used by CollectRemoveCallback to drop the row.
     */
    final int position;

    DeleteDialogCallback(CollectItemListener listener, boolean isLocalCollect, HashMap newsItem, int position) {
        this.listener = listener;
        this.isLocalCollect = isLocalCollect;
        this.newsItem = newsItem;
        this.position = position;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which and text are not read, so any entry of the menu list triggers the deletion.
        if (isLocalCollect) {
            // colectID holds the provider row id that queryCollectList stored from column 0; the
            // row URI is that id appended to the collectlib path.
            int theColectID = Integer.parseInt((String)newsItem.get("colectID"));
            Uri theUri = ContentUris.withAppendedId(Uri.parse("content://dskb.cn.dskbandroidphone.provider.collectprovider/collectlib"), theColectID);// 获得要删除的对象Uri
            Logger.d(MyCollectFragment.getBaseTag(), MyCollectFragment.getBaseTag()+"-theUri-"+theUri.toString());

            int ret = listener.fragment.activity.getContentResolver().delete(theUri, null, null); // 对数据库的影响行数
            Logger.d(MyCollectFragment.getBaseTag(), MyCollectFragment.getBaseTag()+"-ret-"+ret);

            if (ret > 0) {
                ToastUtil.show(listener.fragment.context, listener.fragment.getResources().getString(R.string.setting_collect_remove));
                // After a delete that affects at least one row, the adapter gets a fresh provider
                // query holding local rows only; the fragment's collectList field is not changed
                // here. An empty query shows the no-data view, and a zero row count changes
                // nothing.
                ArrayList<HashMap<String, String>>collectList = listener.fragment.queryCollectList();
                if (listener.fragment.adapter!=null&&collectList!=null && collectList.size() > 0) {
                    listener.fragment.adapter.setData(collectList);
                    listener.fragment.adapter.notifyDataSetChanged();
                    listener.fragment.newsListFragment.setVisibility(View.VISIBLE);
                    listener.fragment.tvNoData.setVisibility(View.GONE);
                    listener.fragment.ivNoData.setVisibility(View.GONE);
                }else{
                    listener.fragment.showError("");
                }
            }
        }else{
            //删除远程收藏
            String id = (String)newsItem.get("fileID");
            String op = "0";
            String type = "7";
            String value = "0";
            EventModel.getInstance().postEvent(id,
                    op,
                    type,value,
                    new CollectRemoveCallback(this));
        }
    }

}
