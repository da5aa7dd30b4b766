/*
 * ImageInfoFetcher appends OSS's image/info process parameter to a picture's address, sends it
 * through RequestManager, and parses the reply into OssImageInfoBean, whose width and height are
 * strings wrapped in Value. Every finished lookup, whether it succeeded or failed, raises the
 * static finishedCount shared by all fetchers and passes it to the listener. A caller can use this
 * to tell when a batch it started from zero is complete. release stops a fetcher from reporting
 * and cancels its request.
 */
package dskb.cn.dskbandroidphone.common;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import retrofit2.Call;

/**
 * The size of a picture stored on OSS, read from OSS's image info (?x-oss-process=image/info),
 * so a single picture can be laid out before it loads.
 */
public class OssImageInfoCommon {

    /**
     * Receives the info of a picture; the bean is null when it could not be read. completed
     * counts the lookups finished since ImageInfoFetcher.finishedCount was last set to 0.
     */
    public interface ImageInfoListener {
        void getOssImageInfo(OssImageInfoBean imageInfo, int completed);
    }

    /**
     * Reply of OSS's image info, such as {"ImageWidth":{"value":"300"},"ImageHeight":{"value":"700"}}.
     */
    public static class OssImageInfoBean {

        @SerializedName("ImageWidth")
        private Value imageWidth;
        @SerializedName("ImageHeight")
        private Value imageHeight;

        public static OssImageInfoBean objectFromData(String json) {
            try {
                return new Gson().fromJson(json, OssImageInfoBean.class);
            } catch (RuntimeException e) {
                // Malformed JSON yields null, which reaches the listener the same way as a failed
                // request.
                return null;
            }
        }

        public Value getImageWidth() {
            // A missing field gives an empty Value rather than null, so getImageWidth().getValue()
            // never throws; it returns null instead.
            return imageWidth == null ? new Value() : imageWidth;
        }

        public Value getImageHeight() {
            return imageHeight == null ? new Value() : imageHeight;
        }

        public static class Value {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * Looks up the info of one picture and hands it to its listener.
     */
    public static class ImageInfoFetcher {

        /**
         * Lookups finished by all fetchers; callers reset it before a batch.
         */
        public static int finishedCount = 0;

        private final ImageInfoListener listener;
        private Call call;
        private boolean released;

        public ImageInfoFetcher(ImageInfoListener listener) {
            this.listener = listener;
        }

        public void fetch(String imageUrl) {
            // An address that already has a query gets the parameter after "&". For example,
            // a.jpg?v=1 becomes a.jpg?v=1&x-oss-process=image/info.
            String infoUrl = imageUrl + (imageUrl.contains("?") ? "&" : "?") + "x-oss-process=image/info";
            call = RequestManager.getInstance().simpleGet(infoUrl, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    deliver(OssImageInfoBean.objectFromData(result));
                }

                @Override
                public void onFail(String error) {
                    deliver(null);
                }
            });
        }

        private void deliver(OssImageInfoBean bean) {
            // A released fetcher neither counts nor reports, so a cancelled lookup never raises
            // finishedCount.
            if (released) {
                return;
            }
            // The class lock makes increments from fetchers on different threads add up.
            synchronized (ImageInfoFetcher.class) {
                finishedCount++;
            }
            listener.getOssImageInfo(bean, finishedCount);
        }

        public void release() {
            released = true;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
