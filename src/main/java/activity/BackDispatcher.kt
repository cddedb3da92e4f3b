/*
 * Holds the OnBackInvokedDispatcher once it is handed over, and stays null until
 * setInvokedDispatcher runs.
 */
package activity

import android.window.OnBackInvokedDispatcher

/** Keeps the activity's back-invoked dispatcher once it is handed over. */
class BackDispatcher {
    var dispatcher: OnBackInvokedDispatcher? = null
        private set

    fun setInvokedDispatcher(invokedDispatcher: OnBackInvokedDispatcher) {
        dispatcher = invokedDispatcher
    }
}
