/*
 * Declares the value types that carry an event to a backend and report how its scheduling went,
 * plus the config that names the emoji font file.
 */
package runtime

import java.io.File

/** Where an event goes: the name of the backend that takes it. */
data class EventDestination(val backendName: String)

/** An event: its own [payload] and the [metadata] that backends add. */
data class TransportEvent(val payload: Any?, val metadata: Map<String, String> = emptyMap())

/** Told a scheduled event's error, or null on success. */
fun interface EventCallback {
    fun onSchedule(error: Exception?)
}

/** The emoji loader's config; [source] is the device's emoji font. */
class EmojiConfig(val source: File)
