/*
 * Runs once the app token arrives for a page of regular comments. It parses rootId as an int,
 * builds the signed URL through buildNormalUrl with nonce, tenant and timeStamp from one header
 * map, and sends a GET whose headers carry the same values. The call is kept in
 * presenter.normalCall so cancel can stop it. Its result goes to NormalCommentsResponseCallback,
 * which reads the stored paging arguments when it retries.
 */
package dskb.cn.dskbandroidphone.commentdata.presenter;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.util.HashMap;

class NormalCommentsCallback implements RequestCallback<String> {
    final CommentListPresenter presenter;
    final String rootId, lastFileId;
    final int sourceType, rowNumber;

    NormalCommentsCallback(CommentListPresenter presenter, String rootId, int sourceType, String lastFileId, int rowNumber) {
        this.presenter = presenter;
        this.rootId = rootId;
        this.sourceType = sourceType;
        this.lastFileId = lastFileId;
        this.rowNumber = rowNumber;
    }

    @Override
    public void onStart() {

    }

    /**
     * Empty: a failed token fetch leaves the view as it is, loading state included.
     */
    @Override
    public void onFail(String message) {

    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> headMap = ApiUrls.getCommonHeaders();

        try {
            String nonce = headMap.get("nonce");
            String tenant = headMap.get("tenant");
            String timeStamp = headMap.get("timeStamp");
            // A non-numeric rootId throws NumberFormatException, which the catch below absorbs, so
            // no request is sent.
            String url = presenter.buildNormalUrl(Integer.parseInt(rootId), sourceType, lastFileId, rowNumber, nonce, tenant, timeStamp, token);
            ApiService service = ServiceFactory.create(ApiService.class);
            presenter.normalCall = service.getWithHeaders(url,
                    tenant, token, timeStamp, nonce,
                    headMap.get("version"),
                    headMap.get("UserAgent"));
            presenter.normalCall.enqueue(new NormalCommentsResponseCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
