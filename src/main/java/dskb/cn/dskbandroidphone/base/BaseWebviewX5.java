/*
 * Applies the same long-press rule as BaseWebview, but on the com.tencent.smtt.sdk WebView. Both
 * constructors install a listener that sends an image's hit-result extra to the subclass's
 * handleQrCodeUrl when the isOpenPageScanQrCode resource flag is on.
 */
package dskb.cn.dskbandroidphone.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.R;

import com.founder.common.util.Logger;

public abstract class BaseWebviewX5 extends WebView {
    /**
     * Kept so the listener can read the resource flag.
     */
    private Context context;

    public BaseWebviewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupLongClick();
    }

    public BaseWebviewX5(Context context) {
        super(context);
        this.context = context;
        setupLongClick();
    }

    private void setupLongClick() {
        /*webview设置长按事件监听*/
        setLongClickable(true);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = getHitTestResult();
                // Returning false leaves the press unconsumed so the default long-press handling
                // still runs.
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                /*如果是显示图片的是显示二维码扫描结果的，如果不是图片类型的则不做任何处理*/
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    if (context.getResources().getBoolean(R.bool.isOpenPageScanQrCode)) {
                        // 获取图片的URL
                        String extra = result.getExtra();
                        Logger.log("qrcode", "获取到的URL:=" + extra);

                        // The second argument is always "1" from this path.
                        handleQrCodeUrl(extra, "1");
                    }
                }
                // Any known hit type is consumed, including non-image ones that trigger nothing.
                return true;
            }
        });
    }

    public abstract void handleQrCodeUrl(String extra, String mPosX);
    /*二维码连接处理事情*/


}
