/*
 * Adds QR scanning and scroll reporting to a WebView. A long press on an image starts scanImage on
 * a new thread. decode gets the picture's bytes from a data: URI or a download and runs a QR
 * reader over them. The first http or https address in the text, or else the whole text, is then
 * posted to the main thread through onQrCodeDetected, which subclasses supply.
 */
package dskb.cn.dskbandroidphone.getuigs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The article page's WebView. A long press on a picture that holds a QR code hands the code's text
 * and the address in it to onQrCodeDetected; scrolling is reported to an OnScrollChangeListener.
 */
public abstract class GSWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private static final Pattern URL = Pattern.compile("https?://\\S+");

    private OnScrollChangeListener scrollChangeListener;

    public GSWebView(Context context) {
        super(context);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult hit = getHitTestResult();
                // Returning false for anything but an image leaves the long press to the WebView's
                // own handling.
                if (hit == null || (hit.getType() != HitTestResult.IMAGE_TYPE && hit.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    return false;
                }
                scanImage(hit.getExtra());
                // Consumes the press once the scan starts, even if no code turns up.
                return true;
            }
        });
    }

    /** totalText is the code's text, filterText the address found in it (the text when none is). */
    public abstract void onQrCodeDetected(String totalText, String filterText);

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first, so the view's own scroll handling finishes before the listener hears
        // of it.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    private void scanImage(final String src) {
        if (src == null) {
            return;
        }
        // Runs on a new thread because decode may download the picture and bitmap decoding is
        // slow, which keeps the main thread free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(src);
                // When no code is found, or on any error, nothing is reported.
                if (text == null) {
                    return;
                }
                Matcher matcher = URL.matcher(text);
                final String filtered = matcher.find() ? matcher.group() : text;
                // Posts back to the main looper so that onQrCodeDetected can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onQrCodeDetected(text, filtered);
                    }
                });
            }
        }).start();
    }

    /** The QR code's text in the picture at src (an address or a data: URI), or null. */
    private static String decode(String src) {
        try {
            byte[] bytes;
            if (src.startsWith("data:")) {
                // Everything after the first comma is the base64 payload, as in
                // data:image/png;base64,....
                bytes = Base64.decode(src.substring(src.indexOf(',') + 1), Base64.DEFAULT);
            } else {
                // try-with-resources closes the response and its body once the bytes are read.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(src).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    bytes = response.body().bytes();
                }
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            // One ARGB int per pixel, row by row, which is the layout RGBLuminanceSource expects.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception notACode) {
            // The reader throws when the picture holds no QR code, as do failed downloads and bad
            // base64; every such case ends in null.
            return null;
        }
    }
}
