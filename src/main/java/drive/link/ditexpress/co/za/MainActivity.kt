/*
 * Serves two method channels named after the package, with the suffixes info and device, each
 * answered by a DeviceCallHandler over this activity. info answers signingInfo and deviceInfo.
 * device answers the ringtone, screen and battery calls. A failure inside a call comes back as a
 * SIGNING_INFO_FAILED or DEVICE_FAILED error. The ringtone player is the only state kept, from
 * startRing until stopRing.
 */
package drive.link.ditexpress.co.za

import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import java.security.MessageDigest

import app.device.ConversionFunction
import app.device.DeviceCallHandler

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** The app's activity: answers the Dart side's signing and device channels. */
class MainActivity : FlutterActivity() {
    private var player: MediaPlayer? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "$packageName/info").setMethodCallHandler(DeviceCallHandler(this, 0))
        MethodChannel(messenger, "$packageName/device").setMethodCallHandler(DeviceCallHandler(this, 1))
    }

    /** The SHA-256 fingerprint of each signing certificate of this app, as "AB:CD:…". */
    fun signingInfo(): List<String> {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val hex = ConversionFunction(0)
        // With no signing data signingInfo is null and this throws, which the channel reports as a
        // SIGNING_INFO_FAILED error; each digest byte becomes two hex digits joined by colons.
        return info.signingInfo!!.apkContentsSigners.map { signature ->
            MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()).joinToString(":") { hex(it) as String }
        }
    }

    fun deviceInfo() = mapOf("manufacturer" to Build.MANUFACTURER, "model" to Build.MODEL,
        "release" to Build.VERSION.RELEASE, "sdk" to Build.VERSION.SDK_INT)

    /** Plays the default ringtone on loop until [stopRing]. */
    fun startRing() {
        // Releases any earlier player first, so a second call replaces the ringtone instead of
        // starting another.
        stopRing()
        val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        player = MediaPlayer.create(this, ringtone).apply { isLooping = true; start() }
    }

    fun stopRing() {
        player?.run { stop(); release() }
        player = null
    }
}
