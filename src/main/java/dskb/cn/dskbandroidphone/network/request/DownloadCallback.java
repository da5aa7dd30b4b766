/*
 * First step of RequestManager.downloadFile. A reply with no body or stream is rejected with
 * onFail(""). Otherwise the response goes, together with the path and overwrite flag held here, to
 * DownloadRunnable on a new thread.
 */
package dskb.cn.dskbandroidphone.network.request;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.founder.common.util.Logger;

class DownloadCallback implements Callback<ResponseBody> {
	final RequestManager requestManager;
	final boolean overwrite;
	final String path;
	final boolean unique;
	final RequestCallback callback;

	DownloadCallback(RequestManager requestManager, final boolean overwrite, final String path, final boolean unique, final RequestCallback callback) {
		this.requestManager = requestManager;
		this.overwrite = overwrite;
		this.path = path;
		this.unique = unique;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		callback.onFail("");
	}

	@Override
	public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
		// Checking here lets DownloadRunnable read the body without its own null check.
		if (response == null || response.body() == null || response.body().byteStream() == null) {
			callback.onFail("");
			return;
		}
		Logger.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
		// The stream is read on the new thread, not on the thread that delivered the response.
		new Thread(new DownloadRunnable(this, response)).start();

	}
}
