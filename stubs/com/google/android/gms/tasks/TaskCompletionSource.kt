// Stand-in for Google Play services' TaskCompletionSource: holds the result or exception it is given.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    /**
     * Can be overwritten here, whereas in Play services setResult throws once the task is
     * complete.
     */
    var result: Any? = null
    var exception: Exception? = null
}
