/*
 * Reads the whole font file on the executor and hands its bytes or the read error to a
 * LoadCallback; load throws at once if executor is still null.
 */
package emoji

import java.io.File
import java.util.concurrent.Executor

/** Reads [font] on [executor], which is set under [lock]. */
class FontLoader(val font: File) {
    val lock = Any()
    var executor: Executor? = null

    fun load(callback: LoadCallback) = synchronized(lock) { executor!! }.execute {
        runCatching { font.readBytes() }.fold(callback::onLoaded, callback::onFailed)
    }
}
