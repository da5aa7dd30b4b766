// Replacement for VideoProcessor (com.hw.videoprocessor, not served): the audio side's cancel flag, which stops a running scaleVideo.
package com.hw.videoprocessor.util;

public class AudioUtil {
    public static volatile boolean isCanceled;
}
