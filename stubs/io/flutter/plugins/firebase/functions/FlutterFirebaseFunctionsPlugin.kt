// Stand-in for the Flutter Cloud Functions plugin: no function runs, the source gets the call's arguments.
package io.flutter.plugins.firebase.functions

import com.google.android.gms.tasks.TaskCompletionSource

object FlutterFirebaseFunctionsPlugin {
    fun a(plugin: FlutterFirebaseFunctionsPlugin?, arguments: Map<*, *>?, source: TaskCompletionSource<*>?) {
        source!!.result = arguments
    }
}
