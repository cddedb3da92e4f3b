/*
 * Holds a selector and up to three captured values so a deferred call can be handed to an executor
 * or handler and run later. The constructors only store values; run() casts owner, argument and
 * extra to the types its kind expects and makes one call, so a value of the wrong type fails only
 * when the task runs. Most kinds pass the three values straight to a static helper; kinds 1 to 4
 * carry their own logic. Only kind 1 reads the callback, which only the second constructor sets.
 */
package app.dispatch

import runtime.EmojiConfig
import runtime.EventCallback
import runtime.EventDestination
import runtime.TransportEvent

import emoji.LoadCallback

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.E0_2
import androidx.fragment.app.f_2
import androidx.fragment.app.n_2
import androidx.fragment.app.z0

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue

import fonts.FontConfigs

import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthUser
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.firebase.functions.FlutterFirebaseFunctionsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor

import callbacks.LoaderCallback

import scheduling.EventScheduler
import scheduling.ScheduleTask

/**
 * Runs one of several deferred calls, chosen by [kind], on the captured [owner], [argument]
 * and [extra] values.
 */
class DispatchRunnable : Runnable {
    /**
     * Kinds 0 to 17 have their own branches in run(); 18 and every other value, negatives
     * included, reach the last branch.
     */
    val kind: Int
    val owner: Any?
    val argument: Any?
    val extra: Any?
    val callback: EventCallback?

    constructor(owner: Any?, argument: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.argument = argument
        this.extra = extra
        // With no callback, a kind 1 task built through this constructor still schedules, and
        // every onSchedule call is skipped by the null-safe calls.
        this.callback = null
    }

    // Schedules an event; the callback hears the outcome.
    constructor(scheduler: EventScheduler, destination: EventDestination, callback: EventCallback, event: TransportEvent) {
        // This constructor always builds a scheduling task, whatever kind the other constructor
        // would take.
        kind = 1
        owner = scheduler
        argument = destination
        extra = event
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                FlutterFirebaseFunctionsPlugin.a(owner as FlutterFirebaseFunctionsPlugin?, argument as Map<*, *>?, extra as TaskCompletionSource<*>?)
            }
            1 -> {
                val scheduler = owner as EventScheduler
                val destination = argument as EventDestination
                val backendName = destination.backendName
                val event = extra as TransportEvent?
                val logger = EventScheduler.LOGGER
                // Any exception from the backend lookup, decoration or guarded run is logged with
                // its message and handed to the callback instead of escaping run().
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // With an unregistered backend the event is logged as a warning and goes no
                    // further than the callback's error.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is wrapped, so the task
                        // carries the decorated copy rather than the event as captured.
                        val decorated = backend.decorate(event)
                        val task = ScheduleTask(scheduler, destination, decorated, 0)
                        // Success is reported to the callback only after runGuarded returns
                        // without throwing.
                        scheduler.guard.runGuarded(task)
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }
            2 -> {
                val config = owner as EmojiConfig
                val callback = argument as LoaderCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null provider config becomes an exception here so it takes the same
                    // failure path as load errors below.
                    val providerConfig = FontConfigs.create(config.source)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = providerConfig.loader
                    // The executor is assigned while holding the loader's lock, the same object
                    // any other code synchronizing on loader.lock waits for.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    providerConfig.loader.load(LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            3 -> {
                val viewGroup = owner as ViewGroup
                val view = argument as View?
                val animationInfo = extra as f_2
                // The transition is ended on the parent group before the captured object is passed
                // on.
                viewGroup.endViewTransition(view)
                animationInfo.c.a_3.c(animationInfo)
            }
            4 -> {
                val first = owner as E0_2
                val second = argument as E0_2
                val transition = extra as n_2
                val inFragment = first.c
                val outFragment = second.c
                val isPop = transition.o
                // A pop uses the second value's fragment, anything else the first's; for example
                // with o false the callback is read from first.c.
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            5 -> {
                z0.g(argument as View?, extra as Rect)
            }
            6 -> {
                // The cast to the generic listener cannot be checked at run time, hence the
                // suppression; argument is passed on uncast.
                @Suppress("UNCHECKED_CAST")
                AsyncEventListener.a(owner as AsyncEventListener<Any?>?, argument, extra as FirebaseFirestoreException?)
            }
            // From here on every cast is nullable, so null values reach the helpers unchanged,
            // while a non-null value of the wrong type throws.
            7 -> {
                FirestoreClient.c(owner as FirestoreClient?, argument as BundleReader?, extra as LoadBundleTask?)
            }
            8 -> {
                FirestoreClient.e(owner as FirestoreClient?, argument as List<*>?, extra as TaskCompletionSource<*>?)
            }
            9 -> {
                FirestoreClient.i(owner as FirestoreClient?, argument as String?, extra as TaskCompletionSource<*>?)
            }
            10 -> {
                AsyncQueue.b(owner as Runnable?, argument as Array<Throwable?>?, extra as Semaphore?)
            }
            11 -> {
                AsyncQueue.c(owner as Callable<*>?, argument as Executor?, extra as TaskCompletionSource<*>?)
            }
            12 -> {
                FlutterFirebaseAuthUser.F(owner as GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp?, argument as GeneratedAndroidFirebaseAuth.Result<*>?, extra as Boolean?)
            }
            13 -> {
                FlutterFirebaseCorePlugin.j(owner as FlutterFirebaseCorePlugin?, argument as FirebaseApp?, extra as TaskCompletionSource<*>?)
            }
            14 -> {
                FlutterFirebaseFirestorePlugin.J(owner as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?, argument as List<*>?, extra as GeneratedAndroidFirebaseFirestore.Result<*>?)
            }
            15 -> {
                FlutterFirebaseFirestorePlugin.K(owner as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?, argument as String?, extra as GeneratedAndroidFirebaseFirestore.Result<*>?)
            }
            16 -> {
                FlutterFirebaseMessagingPlugin.m(owner as FlutterFirebaseMessagingPlugin?, argument as Map<*, *>?, extra as TaskCompletionSource<*>?)
            }
            17 -> {
                WebViewClientProxyApi.WebViewClientImpl.e(owner as WebViewClientProxyApi.WebViewClientImpl?, argument as WebView?, extra as WebResourceRequest?)
            }
            else -> {
                WebViewClientProxyApi.WebViewClientImpl.s(owner as WebViewClientProxyApi.WebViewClientImpl?, argument as WebView?, extra as ClientCertRequest?)
            }
        }
    }
}
