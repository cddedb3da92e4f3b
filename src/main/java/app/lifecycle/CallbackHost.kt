/*
 * Keeps the host's callback list and, for each callback, the lifecycle and observer that manage
 * it, so removeCallback can detach that observer too. The two-argument addCallback lists the
 * callback at once and leaves its removal to the observer. The state-bound form only registers an
 * observer, which lists and drops the callback as the lifecycle moves. onChange runs after the
 * immediate add and after every removal.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps the host's [callbacks], each with its lifecycle observer, and runs [onChange] on each change. */
class CallbackHost(val onChange: Runnable) {
    val callbacks = mutableListOf<HostCallback>()
    private val observers = HashMap<HostCallback, Pair<Lifecycle, LifecycleEventObserver>>()

    /** Adds [callback] now; it is removed when [owner] is destroyed. */
    fun addCallback(callback: HostCallback, owner: LifecycleOwner) {
        callbacks.add(callback)
        onChange.run()
        observe(callback, owner, LifecycleDispatchObserver(0, this, callback))
    }

    /** Keeps [callback] while [owner]'s lifecycle is at least at [state]. */
    fun addCallback(callback: HostCallback, owner: LifecycleOwner, state: Lifecycle.State) =
        observe(callback, owner, LifecycleStateObserver(this, state, callback))

    fun removeCallback(callback: HostCallback) {
        callbacks.remove(callback)
        observers.remove(callback)?.let { (lifecycle, observer) -> lifecycle.removeObserver(observer) }
        onChange.run()
    }

    private fun observe(callback: HostCallback, owner: LifecycleOwner, observer: LifecycleEventObserver) {
        observers[callback] = owner.lifecycle to observer
        owner.lifecycle.addObserver(observer)
    }
}
