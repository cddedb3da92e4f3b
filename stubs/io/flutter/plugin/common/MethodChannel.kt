// Stand-in for the Flutter embedding API's method channels: calls arrive from the example, not from Dart.
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?)

/** Keeps each channel's handler; a call to a channel without one is not implemented. */
class BinaryMessenger {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /**
     * Hands the call object straight to the handler; Flutter's BinaryMessenger is an interface
     * that carries encoded bytes.
     */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) =
        handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
}

class MethodChannel(val messenger: BinaryMessenger, val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler) = messenger.handlers.put(name, handler)

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }
}
