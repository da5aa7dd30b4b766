/*
 * Shows the signed-in user's tip-offs of one reply state as a paged list. initViews builds the
 * list, hands it to BaseFragment2 and asks for the first page. A pull reaches onMyRefresh and the
 * list's bottom reaches onMyGetBootom; both set reset and call load. load gets an app token, signs
 * the request and fetches one page. Every outcome ends in showReplyList or showError, and reset
 * decides whether the page replaces replies or is added to them.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.baoliao.adapter.MyNewsSourceReplyListAdatper;
import dskb.cn.dskbandroidphone.baoliao.bean.MySourceReplyListResponse;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.callback.ReplyListView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的爆料：replyType 1 为待回复、2 为已回复；下拉刷新，滑到底取下一页。
 */
public class MyNewsSourceReplyFragment extends BaseFragment2 implements BaseFragment2.FragmentCallback, ReplyListView {
    /**
     * Used only to judge whether more pages exist: a page of 20 or more items keeps the loading
     * footer, and a page of 7 removes it.
     */
    private static final int ROW_NUMBER = 20;

    private int replyType = 1;
    private ListViewOfNews listView;
    private TextView emptyView;
    private AVLoadingIndicatorView loadingView;
    private final ArrayList<MySourceReplyListResponse> replies = new ArrayList<>();
    private MyNewsSourceReplyListAdatper adapter;
    /**
     * True for a refresh and false for a bottom load; showReplyList reads it only when the page
     * arrives.
     */
    private boolean reset = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_news_source_reply;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Falls back to 1 when the key is absent. With no arguments at all this is not called, and
        // the field keeps its start value of 1.
        replyType = arguments.getInt("replyType", 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = rootView.findViewById(R.id.my_source_reply_lv);
        emptyView = rootView.findViewById(R.id.my_source_reply_empty);
        loadingView = rootView.findViewById(R.id.my_source_reply_loading);
        setListViewListener(listView, this);
        adapter = new MyNewsSourceReplyListAdatper(getActivity(), getContext(), replies);
        listView.setAdapter(adapter);
        // The first page is requested here rather than in initData, so it is asked for each time a
        // newly inflated view is initialized.
        onMyRefresh();
    }

    /**
     * lastFileId is the id of the last item held and rowNumber is the count held; both are 0 for a
     * refresh, and both go into the signature and the URL.
     */
    private void load(final int lastFileId, final int rowNumber) {
        // A guest gets an empty page at once, which shows the empty view, and no request is made.
        if (getAccountInfo() == null) {
            showReplyList(new ArrayList<MySourceReplyListResponse>());
            return;
        }
        final String uid = getAccountInfo().getUid() + "";
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    // The signature covers the common headers, the user, the reply type and the
                    // paging values in exactly this order. Changing any value or the order changes
                    // the sign passed with the URL.
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + uid + replyType + lastFileId + rowNumber
                            + headers.get("deviceID") + headers.get("source"));
                    String url = ApiUrls.getMyTipOffsUrl(headers.get("sid"), uid, lastFileId, rowNumber, headers.get("deviceID"),
                            headers.get("source"), sign, replyType);
                    RequestManager.getInstance().getWithHeaders(url, headers, appToken, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            ArrayList<MySourceReplyListResponse> list = new ArrayList<>();
                            // A body that fails to parse gives an empty page rather than an error,
                            // so a refresh then empties the list.
                            try {
                                List<MySourceReplyListResponse> parsed = MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(
                                        new JSONObject(result).optString("list"));
                                if (parsed != null) {
                                    list.addAll(parsed);
                                }
                            } catch (Exception e) {
                                list.clear();
                            }
                            showReplyList(list);
                        }

                        @Override
                        public void onFail(String error) {
                            showError(error);
                        }
                    });
                } catch (Exception e) {
                    showError(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                showError(error);
            }
        });
    }

    @Override
    public void showReplyList(ArrayList<MySourceReplyListResponse> list) {
        // An answer can arrive after the fragment has left its activity. setHasMore reads string
        // resources, and that needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        listView.onRefreshComplete();
        if (reset) {
            replies.clear();
        }
        replies.addAll(list);
        adapter.notifyDataSetChanged();
        setHasMore(list.size() >= ROW_NUMBER);
        emptyView.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (!isAdded()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        listView.onRefreshComplete();
        // The items already shown are kept and the footer stays as it was; the empty view appears
        // only when nothing is held.
        emptyView.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMyRefresh() {
        reset = true;
        load(0, 0);
    }

    @Override
    public void onMyGetBootom() {
        reset = false;
        // With 20 items held whose last id is 512, this calls load(512, 20). With none held it
        // asks as a refresh would, load(0, 0), but appends the result.
        load(replies.isEmpty() ? 0 : replies.get(replies.size() - 1).getId(), replies.size());
    }
}
