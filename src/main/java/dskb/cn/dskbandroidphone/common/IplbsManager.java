/*
 * A single shared instance fetches the device's IP-based location from the server and stores the
 * parsed IPLBSAddressBean in a static field of ReaderApplication. It reports the answer once
 * through IplbsCallback. Requests are chained: each failure calls requestAddress again until
 * retryCount reaches MAX_RETRIES, and then the callback gets null. stop sets a flag that silences
 * both success and failure reports and cancels the call in flight. reset and requestAddress clear
 * that flag.
 */
package dskb.cn.dskbandroidphone.common;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.welcome.beans.IPLBSAddressBean;
import retrofit2.Call;

/**
 * Asks the server where the device's IP address lies (api/getIplbsAddress, a city and a
 * district) and keeps the answer in ReaderApplication.iplbsAddressBean for the local columns.
 * A failed request is tried again, up to three times.
 */
public class IplbsManager {

    private static final int MAX_RETRIES = 3;

    private static IplbsManager instance;

    /**
     * Counts the retries made so far. Only onFail raises it and no method here lowers it, so a
     * fresh budget of retries needs it set to 0 from outside, which its public access allows.
     */
    public int retryCount = 0;
    /**
     * Holds the latest request so stop can cancel it; each retry replaces it.
     */
    private Call call;
    private boolean stopped;

    public interface IplbsCallback {
        void onAddressReceived(IPLBSAddressBean address);
    }

    public static synchronized IplbsManager getInstance() {
        if (instance == null) {
            instance = new IplbsManager();
        }
        return instance;
    }

    /**
     * Forgets the last answer, so a new request starts afresh.
     */
    public void reset() {
        stopped = false;
        ReaderApplication.iplbsAddressBean = null;
    }

    public void requestAddress(final IplbsCallback callback) {
        stopped = false;
        call = RequestManager.getInstance().simpleGet(ServerConfig.getInstance().getBaseUrl() + "/api/getIplbsAddress",
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        IPLBSAddressBean address = null;
                        try {
                            address = new Gson().fromJson(result, IPLBSAddressBean.class);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        // An unparsable body, or an empty one (Gson returns null for empty input),
                        // counts as a failure and goes through the retry path.
                        if (address == null) {
                            onFail(result);
                            return;
                        }
                        // The answer is stored even after stop, so the application field holds it
                        // although no callback runs.
                        ReaderApplication.iplbsAddressBean = address;
                        if (!stopped) {
                            callback.onAddressReceived(address);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // With MAX_RETRIES at 3, retryCount goes 0 to 1 to 2 to 3. The first
                        // attempt plus three retries make at most four requests before the
                        // callback gets null.
                        if (!stopped && retryCount < MAX_RETRIES) {
                            retryCount++;
                            requestAddress(callback);
                        } else if (!stopped) {
                            callback.onAddressReceived(null);
                        }
                    }
                });
    }

    public void stop() {
        stopped = true;
        if (call != null) {
            call.cancel();
        }
    }
}
