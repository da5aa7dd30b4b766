/*
 * Receives the image download started by RequestManager.loadBitmap and hands the decoding to
 * BitmapRunnable on a new thread. A transport failure goes straight to onFail("").
 */
package dskb.cn.dskbandroidphone.network.request;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BitmapCallback implements Callback<ResponseBody> {
	final RequestManager requestManager;
	final String cacheKey;
	final RequestCallback callback;

	BitmapCallback(RequestManager requestManager, final String cacheKey, final RequestCallback callback) {
		this.requestManager = requestManager;
		this.cacheKey = cacheKey;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		callback.onFail("");
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		// Each response gets its own thread, so decoding never runs on the thread that delivered
		// the response.
		new Thread(new BitmapRunnable(this, response)).start();
	}
}
