// Stand-ins for Firestore's exception and bundle-load task.
package com.google.firebase.firestore

/**
 * Takes no message or code here, unlike Firestore's exception, whose constructors require both.
 */
class FirebaseFirestoreException : Exception()

class LoadBundleTask {
    var result: Any? = null
}
