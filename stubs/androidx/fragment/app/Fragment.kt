// Stand-ins for androidx.fragment's classes, under the shrunk names that the code calls.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

open class Fragment(private val enterTransitionCallback: Any?) {
    fun getEnterTransitionCallback() = enterTransitionCallback
}

/** A fragment's transition state. */
class E0_2(val c: Fragment)

/** A transition: whether it is a pop. */
class n_2(val o: Boolean)

/** An animation's effect: [completed] holds the infos it was completed for. */
class SpecialEffect {
    val completed = mutableListOf<f_2>()
    fun c(info: f_2) = completed.add(info)
}

class Operation(val a_3: SpecialEffect)

class f_2(val c: Operation)

object z0 {
    /** Sets [rect] to [view]'s bounds on screen. */
    fun g(view: View?, rect: Rect) {
        val xy = IntArray(2)
        view!!.getLocationOnScreen(xy)
        rect.set(xy[0], xy[1], xy[0] + view.width, xy[1] + view.height)
    }
}
