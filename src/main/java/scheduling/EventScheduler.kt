/*
 * Holds backend clients by name and the store that events are persisted to; scheduling errors are
 * logged through LOGGER, where the tests read them.
 */
package scheduling

import java.util.logging.Logger

import client.BackendClient
import persistence.EventStore

/** Schedules events for the backends registered in [backendRegistry], writing through [guard]. */
class EventScheduler(val guard: EventStore) {
    val backendRegistry = HashMap<String, BackendClient>()

    companion object {
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
