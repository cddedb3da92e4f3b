/*
 * Forwards the outcome to the caller's LoaderCallback and then shuts down the executor, even if
 * that callback throws, so the executor ends after one load.
 */
package emoji

import java.util.concurrent.ThreadPoolExecutor

import callbacks.LoaderCallback

/** Hands the load's outcome on to [callback], then shuts [executor] down. */
class LoadCallback(val callback: LoaderCallback, val executor: ThreadPoolExecutor) {
    fun onLoaded(font: ByteArray) = try { callback.onLoaded(font) } finally { executor.shutdown() }
    fun onFailed(throwable: Throwable) = try { callback.onFailed(throwable) } finally { executor.shutdown() }
}
