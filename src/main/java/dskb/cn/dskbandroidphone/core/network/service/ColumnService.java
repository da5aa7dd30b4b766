/*
 * A lazily created singleton that builds the column URL from the app's sid, the numeric column id
 * and the user id. It issues a plain GET and hands the raw reply to the callback.
 */
package dskb.cn.dskbandroidphone.core.network.service;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

/**
 * Reads one column from the server (getColumnDy), as a JSON reply with the column.
 */
public class ColumnService {

    private static ColumnService instance;

    public static synchronized ColumnService getInstance() {
        if (instance == null) {
            instance = new ColumnService();
        }
        return instance;
    }

    public void getColumnInfo(String columnId, String uid, RequestCallback<String> callback) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // A column id that is not an integer is sent as 0. The id is trimmed before parsing.
        int cid = StringUtils.isInteger(columnId) ? Integer.parseInt(columnId.trim()) : 0;
        // An empty uid is sent as "0".
        RequestManager.getInstance().simpleGet(ApiUrls.getColumnUrl(sid, cid, StringUtils.isEmpty(uid) ? "0" : uid), callback);
    }
}
