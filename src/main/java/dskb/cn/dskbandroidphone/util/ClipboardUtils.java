/*
 * Reads and clears the system clipboard through the ClipboardManager obtained from the
 * application-wide ReaderApplication instance, so callers need no Context of their own. Each call
 * looks the service up again and keeps no state between calls.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import dskb.cn.dskbandroidphone.ReaderApplication;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {

    /**
     * 清除剪切板数据
     */
    public static void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) ReaderApplication.getInstace().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null manager makes the method do nothing; an exception from either write is printed
        // and swallowed, so the call never throws to its caller.
        if (clipboardManager != null) {
            try {
                // 先重新设置当前内容，再用空文本覆盖
                clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getClipboardText() {
        String clipboardText = "";
        ClipboardManager clipboardManager = (ClipboardManager) ReaderApplication.getInstace().getSystemService(Context.CLIPBOARD_SERVICE);

        // Only the first item of the primary clip is read; with no manager, no clip or a clip
        // without items, the empty string set above is returned.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item addedItem = clipboardManager.getPrimaryClip().getItemAt(0);
            CharSequence sequence = addedItem.getText();
            clipboardText = String.valueOf(sequence);
            //过滤没有复制文字的情况
            if (!TextUtils.isEmpty(clipboardText)) {
                return clipboardText;
            } else {
                return "";
            }
        }
        return clipboardText;
    }

}
