// Stand-ins for the Flutter Firebase Auth plugin: no sign-in, the result gets what it was handed.
package io.flutter.plugins.firebase.auth

class GeneratedAndroidFirebaseAuth {
    class AuthPigeonFirebaseApp

    /**
     * Lacks error, unlike the plugin's generated Result, which also has error(Throwable).
     */
    interface Result<T> {
        fun success(result: Any?)
    }
}

object FlutterFirebaseAuthUser {
    fun F(app: GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp?, result: GeneratedAndroidFirebaseAuth.Result<*>?, forceRefresh: Boolean?) =
        result!!.success(forceRefresh)
}
