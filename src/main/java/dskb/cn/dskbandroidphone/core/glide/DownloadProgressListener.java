/*
 * Reports the bytes read so far against the expected total, with isDone marking the end of the
 * download.
 */
package dskb.cn.dskbandroidphone.core.glide;

/**
 * Hears how far the download of a picture has come.
 */
public interface DownloadProgressListener {
    void onProgress(long bytesRead, long expectedLength, boolean isDone);
}
