// Stand-in for the Flutter embedding (io.flutter, not served): FlutterView, an empty view, since the engine
// renders nothing; its first (empty) frame is reported once the view is attached to an engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class FlutterView extends FrameLayout {

    public FlutterView(Context context) {
        super(context);
    }

    private FlutterEngine engine;

    public void attachToFlutterEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    public void detachFromFlutterEngine() {
        this.engine = null;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        // A listener added before attachToFlutterEngine is dropped here and never called, while
        // Flutter keeps it until a frame is shown.
        if (engine != null) {
            post(listener::onFlutterUiDisplayed);
        }
    }
}
