// Replacement for VideoProcessor (com.hw.videoprocessor, not served): scaleVideo at the source size, copying the video and audio tracks into a new MP4 with the framework's MediaExtractor and MediaMuxer, reporting progress and stopping on the cancel flags.
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import com.hw.videoprocessor.util.AudioUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoProcessor {

    public interface ProgressListener {
        void onProgress(int percent, float progress);
    }

    private static volatile ProgressListener progressListener;

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    private static boolean isCanceled() {
        return VideoDecodeThread.isCanceled || AudioUtil.isCanceled;
    }

    private static void report(int percent) {
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(percent, percent);
        }
    }

    /**
     * Writes the video at input to output. A width and height of 0 keep the source size, the
     * only size this replacement makes; the tracks are then copied without re-encoding.
     */
    public static void scaleVideo(Context context, Uri input, String output, int outWidth, int outHeight) throws IOException {
        // A nonzero width or height throws here. The library instead decodes the video and encodes
        // it again at the requested size.
        if (outWidth != 0 || outHeight != 0) {
            throw new UnsupportedOperationException("Only the source size (0 x 0) is supported");
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, input, null);
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] outTracks = new int[extractor.getTrackCount()];
            long durationUs = 0;
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < outTracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int lastPercent = -1;
            while (!isCanceled()) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                info.set(0, size, extractor.getSampleTime(), flags);
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                int percent = durationUs > 0 ? (int) Math.min(99, extractor.getSampleTime() * 100 / durationUs) : 0;
                if (percent > lastPercent) {
                    lastPercent = percent;
                    report(percent);
                }
                extractor.advance();
            }
            muxer.stop();
            if (!isCanceled()) {
                report(100);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
