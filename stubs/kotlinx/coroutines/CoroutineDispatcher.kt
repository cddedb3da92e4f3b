// Stand-ins for kotlinx.coroutines' dispatcher keys, with the shrunk name a for their element casts.
package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Declares no dispatch, so subclasses may be empty; in kotlinx.coroutines dispatch is abstract.
 */
abstract class CoroutineDispatcher : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<CoroutineDispatcher> {
        fun a(element: CoroutineContext.Element) = element as? CoroutineDispatcher
    }
}

abstract class ExecutorCoroutineDispatcher : CoroutineDispatcher() {
    companion object Key : CoroutineContext.Key<ExecutorCoroutineDispatcher> {
        fun a(element: CoroutineContext.Element) = element as? ExecutorCoroutineDispatcher
    }
}
