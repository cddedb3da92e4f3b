/*
 * Answers Flutter method-channel calls by running helpers of the given activity, or Android
 * window, power and settings APIs, and sending the outcome back through the call's Result. The
 * kind fixed at construction decides which set of method names an instance accepts, so serving
 * both sets takes one instance of each kind.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager

import drive.link.ditexpress.co.za.MainActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Handles the device platform channels of [MainActivity]. [kind] 0 answers the signing and
 * device info queries; any other value handles ringing, keep-screen-on and battery calls.
 * Each branch reports failures through `result.error` and falls back to `notImplemented()`.
 */
class DeviceCallHandler(val activity: MainActivity, val kind: Int) :
    MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            // Each signing-branch method has its own try, so a failure in signingInfo is reported
            // under its own error code, with the exception message and no details.
            SIGNING -> if (call.method == "signingInfo") {
                try {
                    result.success(activity.signingInfo())
                } catch (e: Exception) {
                    result.error("SIGNING_INFO_FAILED", e.message, null)
                }
            } else if (call.method == "deviceInfo") {
                try {
                    result.success(activity.deviceInfo())
                } catch (e: Exception) {
                    result.error("DEVICE_INFO_FAILED", e.message, null)
                }
            } else {
                result.notImplemented()
            }
            else -> try {
                when (call.method) {
                    "startRing" -> {
                        activity.startRing()
                        result.success(null)
                    }
                    "stopRing" -> {
                        activity.stopRing()
                        result.success(null)
                    }
                    "keepScreenOn" -> {
                        // The safe cast turns a missing or non-Boolean argument into false, so for
                        // example passing the string "true" clears the flag instead of setting it.
                        if (call.arguments as? Boolean == true) {
                            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        } else {
                            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        result.success(null)
                    }
                    "batteryRestricted" -> {
                        val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                        // The reply is negated: true means the package is not exempt from battery
                        // optimization, so the system may still restrict it.
                        result.success(!pm.isIgnoringBatteryOptimizations(activity.packageName))
                    }
                    "openBatterySettings" -> {
                        // This opens the app's general details page for this package, and success
                        // is sent as soon as the activity is started, not when the user comes
                        // back.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null))
                        activity.startActivity(intent)
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            } catch (e: Exception) {
                result.error("DEVICE_FAILED", e.message, null)
            }
        }
    }

    /**
     * Only 0 selects the signing branch; every other kind falls through to the device branch.
     */
    private companion object {
        const val SIGNING = 0
    }
}
