/*
 * Decodes the downloaded body into a Bitmap on a worker thread, caches it under the caller's key
 * and reports it. Each problem along the way is reported as onFail("").
 */
package dskb.cn.dskbandroidphone.network.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import retrofit2.Response;

class BitmapRunnable implements Runnable {
    final BitmapCallback bitmapCallback;
    final Response response;

    BitmapRunnable(BitmapCallback bitmapCallback, final Response response) {
        this.bitmapCallback = bitmapCallback;
        this.response = response;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (response == null || response.body() == null) {
            bitmapCallback.callback.onFail("");
            return;
        }
        // Decode exceptions are swallowed, so every decode problem ends at the null check below as
        // onFail("").
        try {
            bitmap = BitmapFactory
                    .decodeStream(((ResponseBody) response.body()).byteStream());
        } catch (Exception e) {
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmapCallback.callback.onFail("");
            return;
        }

        // The lifetime passed is 24 * 60 * 60 = 86400. A recycled or undecodable bitmap never
        // reaches the cache because of the check above.
        bitmapCallback.requestManager.cacheManager.put(bitmapCallback.cacheKey, bitmap, 24 * 60 * 60);
        // onSuccess runs on this worker thread, after the bitmap is already in the cache.
        bitmapCallback.callback.onSuccess(bitmap);
    }
}
