/*
 * Reads a whole stream into a String and closes Closeables, printing IOExceptions from close
 * instead of throwing them.
 */
package dskb.cn.dskbandroidphone.ar;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class StreamUtils {

    /**
     * A null argument is ignored; a failing close is printed, not thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readString(InputStream stream) throws IOException {
        return readString(stream, null);
    }

    /**
     * A null or empty encoding falls back to the file.encoding system property, or to "utf-8" if
     * that is unset. The stream is read in 4096-char chunks until read returns -1, then the reader
     * is closed.
     */
    public static String readString(InputStream stream, String encoding) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("stream may not be null.");
        }
        if (TextUtils.isEmpty(encoding)) {
            encoding = System.getProperty("file.encoding", "utf-8");
        }
        InputStreamReader in = new InputStreamReader(stream, encoding);
        StringWriter writer = new StringWriter();
        char[] buffer = new char[4096];
        int len = in.read(buffer);
        while (len > 0) {
            writer.write(buffer, 0, len);
            len = in.read(buffer);
        }
        String result = writer.toString();
        in.close();
        writer.close();
        // The BOM is stripped only when the encoding name equals "utf-8" ignoring case: "UTF-8"
        // matches, "UTF8" does not.
        if ("utf-8".equalsIgnoreCase(encoding) && result.startsWith("\uFEFF")) {
            // 如果是utf-8的文本文件，并且在文件开头有BOM，那么去掉。
            result = result.substring(1);
        }
        return result;
    }
}
