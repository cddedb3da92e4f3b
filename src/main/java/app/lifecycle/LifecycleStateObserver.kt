package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds [callback] to [registry] once the lifecycle reaches [state] and takes it out again when the
 * lifecycle drops back below that state, running the registry's change hook each time.
 * On ON_DESTROY the callback is removed through the registry.
 */
class LifecycleStateObserver(
    val registry: CallbackHost,
    val state: Lifecycle.State,
    val callback: HostCallback,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val handler = registry.onChange
        val callbacks = registry.callbacks
        // Only CREATED, STARTED and RESUMED map to an event. For any other state startEvent is
        // null, no event equals it, and the callback is never added.
        val startEvent = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        when {
            event == startEvent -> {
                // Added before the hook runs, so the hook sees the updated list.
                callbacks.add(callback)
                handler.run()
            }
            // Tested before the drop-below branch, so for state CREATED the ON_DESTROY event goes
            // through removeCallback and the remove-and-run branch never fires.
            event == Lifecycle.Event.ON_DESTROY -> registry.removeCallback(callback)
            event == when (state) {
                Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                else -> null
            } -> {
                callbacks.remove(callback)
                handler.run()
            }
        }
    }
}
