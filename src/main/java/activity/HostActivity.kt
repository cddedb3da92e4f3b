/*
 * Turns the platform Activity callbacks into events on a hand-made androidx Lifecycle, so the
 * activity serves as the LifecycleOwner for its CallbackHost and its back-dispatcher observer.
 * Each callback passes its event to HostLifecycle.handle, which records the target state and then
 * tells every observer. Upward events are sent after super and downward ones before it. So
 * observers run once the activity has started or resumed, and before it pauses, stops or is
 * destroyed. An observer added later is first replayed the upward events it missed.
 */
package activity

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.lifecycle.CallbackHost
import app.lifecycle.LifecycleDispatchObserver

/** The Activity that is a [LifecycleOwner]: its own callbacks move its [lifecycle]. */
open class HostActivity : Activity(), LifecycleOwner {
    val backDispatcher = BackDispatcher()
    /**
     * Runs after the two-argument CallbackHost.addCallback lists a callback and after every
     * removeCallback.
     */
    val callbackHost = CallbackHost { invalidateOptionsMenu() }
    override val lifecycle = HostLifecycle(this)

    init {
        // Added while the state is still INITIALIZED, so nothing is replayed; it first hears
        // ON_CREATE from onCreate, after which backDispatcher holds the activity's
        // onBackInvokedDispatcher.
        lifecycle.addObserver(LifecycleDispatchObserver(1, backDispatcher, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.handle(Event.ON_CREATE)
    }

    override fun onStart() { super.onStart(); lifecycle.handle(Event.ON_START) }
    override fun onResume() { super.onResume(); lifecycle.handle(Event.ON_RESUME) }
    override fun onPause() { lifecycle.handle(Event.ON_PAUSE); super.onPause() }
    override fun onStop() { lifecycle.handle(Event.ON_STOP); super.onStop() }
    override fun onDestroy() { lifecycle.handle(Event.ON_DESTROY); super.onDestroy() }

    /** Tells its observers each event; an observer added later first catches up to the current state. */
    class HostLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
        private val observers = ArrayList<LifecycleEventObserver>()
        override var currentState = State.INITIALIZED
            private set

        override fun addObserver(observer: LifecycleObserver) {
            // The cast throws ClassCastException for any observer that is not a
            // LifecycleEventObserver.
            observers.add(observer as LifecycleEventObserver)
            var state = State.INITIALIZED
            // Replays each upward step from INITIALIZED; e.g. at RESUMED a new observer gets
            // ON_CREATE, ON_START, ON_RESUME in order, at CREATED only ON_CREATE, and after
            // destroy nothing.
            while (state < currentState) {
                // upFrom is non-null here because state stays below currentState, which is at most
                // RESUMED.
                val event = Event.upFrom(state)!!
                observer.onStateChanged(owner, event)
                state = event.targetState
            }
        }

        override fun removeObserver(observer: LifecycleObserver) {
            observers.remove(observer)
        }

        fun handle(event: Event) {
            // The state is set first, so an observer that reads currentState, or is added during a
            // callback, sees the new state.
            currentState = event.targetState
            // A copy is iterated so observers may add or remove observers meanwhile; one added
            // during the loop was already caught up by addObserver.
            observers.toList().forEach { it.onStateChanged(owner, event) }
        }
    }
}
