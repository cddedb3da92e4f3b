// Stand-in for the Flutter Firebase Core plugin: the source gets the app it was handed.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

object FlutterFirebaseCorePlugin {
    fun j(plugin: FlutterFirebaseCorePlugin?, app: FirebaseApp?, source: TaskCompletionSource<*>?) {
        source!!.result = app
    }
}
