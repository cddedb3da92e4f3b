/*
 * Receives the emoji font's bytes, or the error that stopped its load.
 */
package callbacks

/** The caller's callback for the emoji font load. */
interface LoaderCallback {
    fun onLoaded(font: ByteArray)
    fun onFailed(throwable: Throwable)
}
