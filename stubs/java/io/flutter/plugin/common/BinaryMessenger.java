// Stand-in for the Flutter embedding (io.flutter, not served): BinaryMessenger, what a channel talks through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
