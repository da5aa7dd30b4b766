// Stand-in for the Flutter embedding (io.flutter, not served): MethodChannel; with no Dart side, no call arrives and calls to Dart go nowhere.
// It keeps the native handler, which calls from the Dart side would reach.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    private MethodCallHandler handler;

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
    }
}
