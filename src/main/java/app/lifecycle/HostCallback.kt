package app.lifecycle

/** A callback that a [CallbackHost] keeps. */
interface HostCallback
