/*
 * The presenter builds askPlusApi URLs, fetches them through RequestManager and turns each reply
 * into view calls. load gives both list kinds one success path and tags each result with its
 * status and cursor, so deliver can tell the view which part and which page arrived. call holds
 * only the latest GET, which is the one detachView cancels before it drops the view. After that,
 * callbacks find a null view and do nothing. The follow POST is not kept in call.
 */
package dskb.cn.dskbandroidphone.askbar.presenter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.askbar.view.AskBarView;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.AskBarListResponse;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 问答+栏目列表分两段取：先取用户关注的问答（status 0），再按页取栏目下的问答（status 1，cursor 为下一页）。
 */
public class AskBarPresenter {
    private AskBarView askBarView;
    private Call call;

    public AskBarPresenter(AskBarView askBarView) {
        this.askBarView = askBarView;
    }

    private static String askPlusUrl(String path) {
        // String.replace removes every "api/" in the string. When the base holds none of its own,
        // the result is the base, one slash, askPlusApi/, the path and the sid query.
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "askPlusApi/" + path
                + "?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    }

    /**
     * 我关注的问答；未登录时没有这一段，直接交给界面一个空列表。
     */
    public void getAskBarList(String uid, int offset, int pageSize) {
        // Without a uid no request is made. The view gets an empty status 0 list with no more
        // pages.
        if (StringUtils.isEmpty(uid)) {
            deliver(new ArrayList<AskBarListResponse.ListEntity>(), 0, 0);
            return;
        }
        // The loading indicator shows only for the first page, so fetching further pages does not
        // cover the list.
        if (askBarView != null && offset == 0) {
            askBarView.showLoading();
        }
        // status 0 and cursor 0 are passed here, so deliver always reports hasMore false for the
        // followed list.
        load(askPlusUrl("getMyAskBarPlusFollows") + "&uid=" + uid + "&offset=" + offset, 0, 0);
    }

    public void getColumnAskBarList(int cursor, String columnId, int pageSize, int offset) {
        // cursor is sent as pageNum and is also carried along to deliver, which moves it forward
        // when a page has rows.
        load(askPlusUrl("getAskBarPlusColumnList") + "&cid=" + columnId + "&pageNum=" + cursor, 1, cursor);
    }

    private void load(String url, final int status, final int cursor) {
        // Each request overwrites the stored Call, so only the newest one can be cancelled by
        // detachView.
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AskBarListResponse response = AskBarListResponse.objectFromData(result);
                // A null parse or success false goes to onFail with the raw reply text, and that
                // text becomes the view's error.
                if (response == null || !response.success) {
                    onFail(result);
                    return;
                }
                deliver(response.getList() != null ? response.getList() : new ArrayList<AskBarListResponse.ListEntity>(), status, cursor);
            }

            @Override
            public void onFail(String error) {
                if (askBarView != null) {
                    askBarView.hideLoading();
                    askBarView.showError(error);
                }
            }
        });
    }

    private void deliver(ArrayList<AskBarListResponse.ListEntity> list, int status, int cursor) {
        if (askBarView == null) {
            return;
        }
        askBarView.hideLoading();
        // Only a status 1 page with rows moves the cursor. Cursor 2 with 10 rows gives hasMore
        // true and next cursor 3. An empty page keeps cursor 2 with hasMore false.
        int nextCursor = status == 1 && list.size() > 0 ? cursor + 1 : cursor;
        askBarView.onPageState(status == 1 && list.size() > 0, list.size(), status, nextCursor);
        askBarView.setListData(list, status);
    }

    /**
     * type 1 关注，0 取消关注；回复原样交给 followResult。
     */
    public void followAskBar(String uid, String aid, String position, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("type", String.valueOf(type));
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "askPlusApi/askBarPlusFollow";
        // Success and failure both go to followResult, so the view can tell them apart only by the
        // text. type is echoed back so the view knows which action was tried.
        RequestManager.getInstance().postForm(url, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (askBarView != null) {
                    askBarView.followResult(result, type);
                }
            }

            @Override
            public void onFail(String error) {
                if (askBarView != null) {
                    askBarView.followResult(error, type);
                }
            }
        });
    }

    public void detachView() {
        if (call != null) {
            call.cancel();
            // Clearing the view makes every reply still in flight end silently, including the
            // follow reply.
            call = null;
        }
        askBarView = null;
    }
}
