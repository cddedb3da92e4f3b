package runtime

import java.io.File

/** Where an event goes: the name of the backend that takes it. */
data class EventDestination(val backendName: String)

/** An event: its own [payload] and the [metadata] that backends add. */
data class TransportEvent(val payload: Any?, val metadata: Map<String, String> = emptyMap())

/** The caller's callback for a scheduled event. */
interface EventCallback

/** The emoji loader's config; [source] is the device's emoji font. */
class EmojiConfig(val source: File)
