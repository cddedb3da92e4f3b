// Stand-in for the Flutter embedding API's activity: hands its engine to configureFlutterEngine on create.
package io.flutter.embedding.android

import activity.HostActivity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

abstract class FlutterActivity : HostActivity() {
    val flutterEngine = FlutterEngine()

    /**
     * Abstract here; Flutter's FlutterActivity has a default that registers the generated plugins.
     */
    abstract fun configureFlutterEngine(flutterEngine: FlutterEngine)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureFlutterEngine(flutterEngine)
    }
}
