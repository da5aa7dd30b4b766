// Replacement for VideoProcessor (com.hw.videoprocessor, not served): the video side's cancel flag, which stops a running scaleVideo.
package com.hw.videoprocessor;

public class VideoDecodeThread {
    public static volatile boolean isCanceled;
}
