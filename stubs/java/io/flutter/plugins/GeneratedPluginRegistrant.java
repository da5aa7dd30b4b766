// Stand-in for the Flutter embedding (io.flutter, not served): the plugin registrant the Flutter tool generates; the app uses no plugins here.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine engine) {
    }
}
