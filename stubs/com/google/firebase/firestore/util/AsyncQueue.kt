// Stand-in for Firestore's async queue helpers.
package com.google.firebase.firestore.util

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * An object here; Firestore's AsyncQueue is a class with its own worker thread.
 */
object AsyncQueue {
    fun b(runnable: Runnable?, thrown: Array<Throwable?>?, semaphore: Semaphore?) {
        runCatching { runnable!!.run() }.onFailure { thrown!![0] = it }
        semaphore!!.release()
    }

    fun c(callable: Callable<*>?, executor: Executor?, source: TaskCompletionSource<*>?) = executor!!.execute {
        try {
            source!!.result = callable!!.call()
        } catch (e: Exception) {
            source!!.exception = e
        }
    }
}
