/*
 * Holds persisted events per destination in the order they arrive; runGuarded runs a task while
 * holding this store's monitor, while persist takes no lock itself.
 */
package persistence

import runtime.EventDestination
import runtime.TransportEvent

/** Keeps the persisted events of each destination in memory. */
class EventStore {
    val events = HashMap<EventDestination, MutableList<TransportEvent>>()

    fun runGuarded(task: Runnable) = synchronized(this) { task.run() }

    fun persist(destination: EventDestination, event: TransportEvent) {
        events.getOrPut(destination) { mutableListOf() }.add(event)
    }
}
