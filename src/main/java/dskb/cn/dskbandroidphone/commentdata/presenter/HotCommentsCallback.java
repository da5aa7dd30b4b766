/*
 * Runs once the app token arrives for a hot-comments load. It takes nonce, tenant and timeStamp
 * from one common-header map, builds the signed URL with them through the presenter, and sends a
 * GET whose headers reuse those same values. The call is stored in presenter.hotCall so cancel can
 * stop it. Its result goes to HotCommentsResponseCallback, which reaches back through this object
 * for the presenter and the request arguments.
 */
package dskb.cn.dskbandroidphone.commentdata.presenter;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.util.HashMap;

class HotCommentsCallback implements RequestCallback<String> {
    final CommentListPresenter presenter;
    final String rootId;
    final int sourceType;

    HotCommentsCallback(CommentListPresenter presenter, String rootId, int sourceType) {
        this.presenter = presenter;
        this.rootId = rootId;
        this.sourceType = sourceType;
    }

    @Override
    public void onStart() {

    }

    /**
     * Only hides the loading state, and only while a view is attached; the response callback
     * routes every error here.
     */
    @Override
    public void onFail(String message) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> headMap = ApiUrls.getCommonHeaders();
        try {
            String nonce = headMap.get("nonce");
            String tenant = headMap.get("tenant");
            String timeStamp = headMap.get("timeStamp");
            String url = presenter.buildHotUrl(rootId, sourceType, nonce, tenant, timeStamp, token);
            ApiService service = ServiceFactory.create(ApiService.class);
            presenter.hotCall = service.getWithHeaders(url,
                    tenant, token, timeStamp, nonce,
                    headMap.get("version"),
                    headMap.get("UserAgent"));
            presenter.hotCall.enqueue(new HotCommentsResponseCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            this.onFail("");

        }
    }
}
