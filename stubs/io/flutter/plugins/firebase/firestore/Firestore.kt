// Stand-ins for the Flutter Cloud Firestore plugin: the result gets what it was handed.
package io.flutter.plugins.firebase.firestore

class GeneratedAndroidFirebaseFirestore {
    class FirestorePigeonFirebaseApp

    /**
     * Lacks error, unlike the plugin's generated Result, which also has error(Throwable).
     */
    interface Result<T> {
        fun success(result: Any?)
    }
}

object FlutterFirebaseFirestorePlugin {
    fun J(app: GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?, writes: List<*>?, result: GeneratedAndroidFirebaseFirestore.Result<*>?) =
        result!!.success(writes)

    fun K(app: GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?, name: String?, result: GeneratedAndroidFirebaseFirestore.Result<*>?) =
        result!!.success(name)
}
