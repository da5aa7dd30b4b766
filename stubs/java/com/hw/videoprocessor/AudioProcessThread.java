// Replacement for VideoProcessor (com.hw.videoprocessor, not served): the audio side's running flag, set by the callers around a compression.
package com.hw.videoprocessor;

public class AudioProcessThread {
    public static volatile boolean isRunning;
}
