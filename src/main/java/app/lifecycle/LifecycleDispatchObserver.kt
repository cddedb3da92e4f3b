package app.lifecycle

import activity.BackDispatcher
import activity.HostActivity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [kind] 0 removes [listener] from the [owner] host on ON_DESTROY; any other kind hands the
 * activity's back-invoked dispatcher to the [owner] dispatcher on ON_CREATE.
 */
class LifecycleDispatchObserver(
    val kind: Int,
    val owner: Any?,
    val listener: Any?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // The casts run on every event, so a wrong owner or listener type fails even on
                // events that are ignored.
                val handler = owner as CallbackHost
                val callback = listener as HostCallback
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallback(callback)
                }
            }
            else -> {
                val dispatcher = owner as BackDispatcher
                val host = listener as HostActivity
                // Handed over once, on ON_CREATE. Every later event leaves the dispatcher
                // unchanged.
                if (event == Lifecycle.Event.ON_CREATE) {
                    dispatcher.setInvokedDispatcher(host.onBackInvokedDispatcher)
                }
            }
        }
    }
}
