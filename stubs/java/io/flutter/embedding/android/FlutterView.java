// Stand-in for the Flutter embedding (io.flutter, not served): FlutterView, an empty view, since the engine renders no frame.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class FlutterView extends FrameLayout {

    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
    }
}
