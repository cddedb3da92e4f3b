// Stand-in for the Flutter Firebase Messaging plugin: nothing is sent, the source gets the call's arguments.
package io.flutter.plugins.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

object FlutterFirebaseMessagingPlugin {
    fun m(plugin: FlutterFirebaseMessagingPlugin?, arguments: Map<*, *>?, source: TaskCompletionSource<*>?) {
        source!!.result = arguments
    }
}
