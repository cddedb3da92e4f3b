/*
 * Runs MainActivity under Robolectric as a harness: it sets up the device, sends each call listed
 * in the calls system property over the activity's channels and prints the reply. givePhoneState
 * supplies the signing certificate and ringtone media the activity needs. send plays the engine's
 * part against the in-memory messenger and reads back whatever the handler answered.
 * MainActivityTest uses both helpers.
 */
package drive.link.ditexpress.co.za

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.media.RingtoneManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Gives Robolectric's device what a phone has: a signing certificate and a playable default ringtone. */
fun givePhoneState(activity: MainActivity) {
    val signingInfo = SigningInfo()
    shadowOf(signingInfo).setSignatures(arrayOf(Signature("0123456789abcdef")))
    shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).signingInfo = signingInfo
    val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    // Registers the ringtone URI with ShadowMediaPlayer so MediaPlayer.create can prepare it, as a
    // 1000 ms clip with no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, ringtone), ShadowMediaPlayer.MediaInfo(1000, 0))
}

/** Does the engine's part: sends [method] on the app's channel "<package>/[channel]" and tells the reply. */
fun send(activity: MainActivity, channel: String, method: String, argument: Any? = null): String {
    // Stays "no reply" if the handler never answers; reading it on return relies on the messenger
    // calling the handler before send returns.
    var reply = "no reply"
    val call = MethodCall(method, argument)
    activity.flutterEngine.dartExecutor.binaryMessenger.send("${activity.packageName}/$channel", call, object : MethodChannel.Result {
        override fun success(result: Any?) { reply = "$result" }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode: $errorMessage" }
        override fun notImplemented() { reply = "not implemented" }
    })
    return reply
}

/** Starts MainActivity and sends it the calls in -Dcalls: "channel method [argument]", separated by ';'. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        givePhoneState(activity)
        // Splits on ';', trims and skips blanks, so an unset property runs nothing; e.g. "device
        // startRing; info deviceInfo" makes two calls.
        for (line in System.getProperty("calls", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val words = line.split(Regex("\\s+"))
            // An exact "true" or "false" third word becomes a Boolean and anything else stays a
            // String; e.g. "device keepScreenOn true" passes true.
            val argument = words.getOrNull(2)?.let { it.toBooleanStrictOrNull() ?: it }
            // A line with only a channel sends an empty method name.
            println("$line -> " + send(activity, words[0], words.getOrElse(1) { "" }, argument))
        }
    }
}
