/*
 * Runs DispatchRunnable with each set of arguments it takes and checks the effect. One set
 * schedules an event through EventScheduler, writing to the EventStore and logging to
 * EventScheduler.LOGGER. Another loads the emoji font on an executor. The rest pass captured
 * values on to a task source, a semaphore or a plugin result. Font loading finishes on another
 * thread, so that test waits for the executor to end before reading the outcome.
 */
package app.dispatch

import callbacks.LoaderCallback
import client.BackendClient
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.*
import java.util.logging.SimpleFormatter
import java.util.logging.StreamHandler
import org.junit.Assert.*
import org.junit.Test
import persistence.EventStore
import runtime.*
import scheduling.EventScheduler

class DispatchRunnableTest {
    @Test
    fun schedulesEventsForRegisteredBackends() {
        val store = EventStore()
        val scheduler = EventScheduler(store)
        scheduler.backendRegistry["cct"] = BackendClient("cct")
        val log = ByteArrayOutputStream()
        val handler = StreamHandler(log, SimpleFormatter())
        EventScheduler.LOGGER.addHandler(handler)
        val destination = EventDestination("cct")
        val outcomes = mutableListOf<Exception?>()
        // A registered destination: the event is stored with the backend's metadata added, and the
        // callback gets null.
        DispatchRunnable(scheduler, destination, EventCallback { outcomes.add(it) }, TransportEvent("ping")).run()
        // An unknown backend: nothing is stored, the callback gets an IllegalArgumentException and
        // the error is logged.
        DispatchRunnable(scheduler, EventDestination("gone"), EventCallback { outcomes.add(it) }, TransportEvent("lost")).run()
        // A null callback must not make run throw.
        DispatchRunnable(scheduler, destination, null, 1).run()
        // Flushes the StreamHandler so buffered records reach the byte stream before it is read.
        handler.flush()
        // Only the ping event is stored, under the one registered destination.
        assertEquals(mapOf(destination to listOf(TransportEvent("ping", mapOf("backend" to "cct")))), store.events)
        assertNull(outcomes[0])
        assertTrue(outcomes[1] is IllegalArgumentException)
        assertTrue(log.toString().contains("Transport backend 'gone' is not registered"))
        assertTrue("Error scheduling event" in log.toString())
    }

    @Test
    fun loadsTheEmojiFontInTheBackground() {
        val font = File.createTempFile("emoji", ".ttf")
        font.writeBytes(byteArrayOf(1, 2, 3))
        assertEquals(listOf<Byte>(1, 2, 3), loadFont(font))
        // A path that is not a file reaches onFailed with this message instead of onLoaded.
        assertEquals("EmojiCompat font provider not available on this device.", loadFont(File(font.path + ".missing")))
    }

    private fun loadFont(file: File): Any {
        // Capacity one, since each load reports exactly one outcome.
        val outcome = ArrayBlockingQueue<Any>(1)
        val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        DispatchRunnable(EmojiConfig(file), object : LoaderCallback {
            override fun onLoaded(font: ByteArray) { outcome.add(font.toList()) }
            override fun onFailed(throwable: Throwable) { outcome.add(throwable.message) }
        }, executor, 2).run()
        // LoadCallback shuts the executor down after reporting, so termination means the outcome
        // is already queued; the wait is capped at five seconds.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        return outcome.poll()
    }

    @Test
    fun forwardsTheCapturedValuesInOrder() {
        val source = TaskCompletionSource<Any>()
        // Kind 0 with a map puts that map into the source's result.
        DispatchRunnable(null, mapOf("n" to 1), source, 0).run()
        assertEquals(mapOf("n" to 1), source.result)
        val thrown = arrayOfNulls<Throwable>(1)
        val semaphore = Semaphore(0)
        val failure = IllegalStateException()
        // Kind 10 runs the runnable, stores what it throws in slot 0 and still releases the
        // semaphore, leaving one permit.
        DispatchRunnable(Runnable { throw failure }, thrown, semaphore, 10).run()
        assertSame(failure, thrown[0])
        assertEquals(1, semaphore.availablePermits())
        val replies = mutableListOf<Any?>()
        val result = object : GeneratedAndroidFirebaseFirestore.Result<Any> {
            override fun success(result: Any?) { replies.add(result) }
        }
        // Kind 15 passes the string straight to the plugin result's success.
        DispatchRunnable(null, "recent", result, 15).run()
        assertEquals(listOf("recent"), replies)
        // Kind 0 needs a map, so a string fails the cast.
        assertThrows(ClassCastException::class.java) { DispatchRunnable(null, "not a map", source, 0).run() }
    }
}
