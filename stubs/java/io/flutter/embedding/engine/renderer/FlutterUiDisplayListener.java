// Stand-in for the Flutter embedding (io.flutter, not served): FlutterUiDisplayListener.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
