/*
 * Checks ConversionFunction for each kind: 0 turns a byte into hex text, kinds 1 to 6 test single
 * characters, and 7 to 9 cast or read coroutine elements.
 */
package app.device

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import org.junit.Assert.*
import org.junit.Test

class ConversionFunctionTest {
    @Test
    fun convertsByKind() {
        // 10 gives 0A, padded to two digits, and -1 gives FF, so the byte is read as unsigned.
        assertEquals("0A", ConversionFunction(0)(10.toByte()))
        assertEquals("FF", ConversionFunction(0)((-1).toByte()))
        mapOf(1 to ':', 2 to '+', 3 to 't', 4 to '-', 5 to '7', 6 to 'Z').forEach { (kind, char) ->
            assertEquals(true, ConversionFunction(kind)(char))
            assertEquals(false, ConversionFunction(kind)('x'))
        }
        val executorDispatcher = object : ExecutorCoroutineDispatcher() {}
        assertSame(executorDispatcher, ConversionFunction(7)(executorDispatcher))
        // A dispatcher that is not an ExecutorCoroutineDispatcher gives null, not an exception.
        assertNull(ConversionFunction(8)(object : CoroutineDispatcher() {}))
        assertEquals(true, ConversionFunction(9)(DebugProbesImpl.CoroutineOwner<Unit>(true)))
        // Kind 0 takes only a Byte, so an Int argument fails the cast.
        assertThrows(ClassCastException::class.java) { ConversionFunction(0)(10) }
    }
}
