// Stand-in for kotlinx.coroutines' internal debug probes.
package kotlinx.coroutines.debug.internal

object DebugProbesImpl {
    class CoroutineOwner<T>(val finished: Boolean)

    /** Whether the owner's coroutine has finished. */
    fun b(owner: CoroutineOwner<*>) = owner.finished
}
