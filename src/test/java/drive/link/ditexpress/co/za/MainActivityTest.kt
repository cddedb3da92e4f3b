/*
 * Drives MainActivity under Robolectric through the same in-memory channels as Example and checks
 * each answer. JUnit makes a new instance per test, so every test gets a fresh controller and
 * activity. Most tests call setup first, which runs create, start and resume. The back-dispatcher
 * test instead compares the state before and after create alone. The last test fixes
 * CallbackHost's rules: a callback kept at a state is dropped by the first event that takes the
 * lifecycle below it.
 */
package drive.link.ditexpress.co.za

import android.media.MediaPlayer
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.lifecycle.Lifecycle.State
import app.lifecycle.HostCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity = controller.get()

    @Test
    fun answersSigningAndDeviceInfo() {
        controller.setup()
        // Before givePhoneState there is no signing data, so the call comes back as an error
        // rather than a list.
        assertTrue(send(activity, "info", "signingInfo").startsWith("error SIGNING_INFO_FAILED"))
        givePhoneState(activity)
        assertEquals("[55:C5:3F:5D:49:02:97:90:0C:EF:A8:25:D0:C8:E8:E9:53:2E:E8:A1:18:AB:E7:D8:57:07:62:CD:38:BE:98:18]",
            send(activity, "info", "signingInfo"))
        // Only the tail is checked, leaving manufacturer and model to Robolectric.
        assertTrue(send(activity, "info", "deviceInfo").endsWith("release=15, sdk=35}"))
        // Each channel answers only its own methods: startRing on info, or signingInfo on device,
        // is not implemented.
        assertEquals("not implemented", send(activity, "info", "startRing"))
        assertEquals("not implemented", send(activity, "device", "signingInfo"))
    }

    @Test
    fun ringsTheDefaultRingtoneUntilStopped() {
        controller.setup()
        // Before the ringtone media is registered, startRing fails and comes back as a
        // DEVICE_FAILED error.
        assertTrue(send(activity, "device", "startRing").startsWith("error DEVICE_FAILED"))
        givePhoneState(activity)
        var player: MediaPlayer? = null
        // Captures the player that MediaPlayer.create makes, so it can be inspected after the
        // call.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        // Success carries no value, and send turns that null into the text "null".
        assertEquals("null", send(activity, "device", "startRing"))
        assertTrue(player!!.isPlaying && player!!.isLooping)
        send(activity, "device", "stopRing")
        // stopRing stops and releases the player, which leaves the shadow in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun keepsTheScreenOnAndTellsBatteryState() {
        controller.setup()
        // true sets the keep-screen-on flag; the call below, with no argument, clears it.
        send(activity, "device", "keepScreenOn", true)
        assertEquals(FLAG_KEEP_SCREEN_ON, activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON)
        send(activity, "device", "keepScreenOn")
        assertEquals(0, activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON)
        // The app counts as battery restricted until the shadow PowerManager marks it as ignoring
        // battery optimizations.
        assertEquals("true", send(activity, "device", "batteryRestricted"))
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        assertEquals("false", send(activity, "device", "batteryRestricted"))
        send(activity, "device", "openBatterySettings")
        // openBatterySettings starts the app's details screen in Settings, with a package: URI.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:drive.link.ditexpress.co.za", intent.dataString)
    }

    @Test
    fun handsTheBackDispatcherOverOnCreate() {
        assertNull(activity.backDispatcher.dispatcher)
        // create alone is enough for the hand-over, since the observer hears ON_CREATE there.
        controller.create()
        assertSame(activity.onBackInvokedDispatcher, activity.backDispatcher.dispatcher)
    }

    @Test
    fun keepsCallbacksWhileTheLifecycleIsAtTheirState() {
        controller.setup()
        val host = activity.callbackHost
        val (created, started, resumed, whole, never) = List(5) { object : HostCallback {} }
        host.addCallback(created, activity, State.CREATED)
        host.addCallback(started, activity, State.STARTED)
        host.addCallback(resumed, activity, State.RESUMED)
        // A callback kept at INITIALIZED is never listed, as the next assertion shows.
        host.addCallback(never, activity, State.INITIALIZED)
        // The two-argument form lists the callback at once, after the state-bound ones, and keeps
        // it until destroy.
        host.addCallback(whole, activity)
        assertEquals(listOf(created, started, resumed, whole), host.callbacks)
        // ON_PAUSE takes the state to STARTED, below RESUMED, so only the resumed callback goes.
        controller.pause()
        assertEquals(listOf(created, started, whole), host.callbacks)
        // ON_STOP takes it to CREATED and drops the started one.
        controller.stop()
        assertEquals(listOf(created, whole), host.callbacks)
        // ON_DESTROY drops the rest, including the one added with no state.
        controller.destroy()
        assertEquals(listOf<HostCallback>(), host.callbacks)
    }
}
