// Stand-ins for Firestore's client and event listener, kept in memory.
package com.google.firebase.firestore.core

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader

/**
 * Calls onEvent at once here; Firestore's listener runs it on its executor and skips it once
 * muted.
 */
class AsyncEventListener<T>(val onEvent: (T?, FirebaseFirestoreException?) -> Unit) {
    companion object {
        fun a(listener: AsyncEventListener<Any?>?, value: Any?, error: FirebaseFirestoreException?) = listener!!.onEvent(value, error)
    }
}

class FirestoreClient {
    val documents = mutableListOf<Any?>()
    val writes = mutableListOf<Any?>()
    val namedQueries = HashMap<String, Any?>()

    companion object {
        fun c(client: FirestoreClient?, reader: BundleReader?, task: LoadBundleTask?) {
            client!!.documents.addAll(reader!!.documents)
            task!!.result = reader.documents.size
        }

        fun e(client: FirestoreClient?, mutations: List<*>?, source: TaskCompletionSource<*>?) {
            client!!.writes.addAll(mutations!!)
            source!!.result = mutations
        }

        fun i(client: FirestoreClient?, name: String?, source: TaskCompletionSource<*>?) {
            source!!.result = client!!.namedQueries[name]
        }
    }
}
