/*
 * Appends event to destination's list in the scheduler's EventStore when run, without taking the
 * store's lock and whether or not the backend is registered.
 */
package scheduling

import runtime.EventDestination
import runtime.TransportEvent

/** Persists [event] for [destination] in the [scheduler]'s store; [kind] 0 is the only kind made. */
class ScheduleTask(
    val scheduler: EventScheduler, val destination: EventDestination, val event: TransportEvent, val kind: Int,
) : Runnable {
    override fun run() = scheduler.guard.persist(destination, event)
}
