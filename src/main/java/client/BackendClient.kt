package client

import runtime.TransportEvent

/** A transport backend under [name]. */
class BackendClient(val name: String) {
    /** A copy of [event] with this backend's metadata added; the payload is unchanged. */
    fun decorate(event: TransportEvent?) = event!!.copy(metadata = event.metadata + ("backend" to name))
}
