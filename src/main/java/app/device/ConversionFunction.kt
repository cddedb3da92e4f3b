package app.device

import kotlin.coroutines.CoroutineContext
import kotlin.time.InstantKt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl

/**
 * Single-argument function whose behaviour is chosen by [kind]: kind 0 formats a byte as two
 * upper-case hex digits, the others forward to the matching library function.
 */
class ConversionFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Any non-Byte value throws ClassCastException. Negative bytes print as their unsigned
            // form with two digits, e.g. 10 gives "0A" and -1 gives "FF".
            0 -> String.format("%02X", (value as Byte).toInt() and 0xFF)
            // Each kind casts to the type it expects, so a mismatched argument throws rather than
            // returning null.
            1 -> InstantKt.b(value as Char)
            2 -> InstantKt.e(value as Char)
            3 -> InstantKt.c(value as Char)
            4 -> InstantKt.a(value as Char)
            5 -> InstantKt.f(value as Char)
            6 -> InstantKt.d(value as Char)
            7 -> CoroutineDispatcher.Key.a(value as CoroutineContext.Element)
            8 -> ExecutorCoroutineDispatcher.Key.a(value as CoroutineContext.Element)
            else -> DebugProbesImpl.b(value as DebugProbesImpl.CoroutineOwner<*>)
        }
    }
}
