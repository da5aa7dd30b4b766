/*
 * Callback for sharing that delivers either a loaded Bitmap or the error.
 */
package dskb.cn.dskbandroidphone.view;

import android.graphics.Bitmap;

public interface SharePostView {

    void onLoadImageSuccess(Bitmap bitmap);
    void onLoadImageFailure(Throwable t);

}
