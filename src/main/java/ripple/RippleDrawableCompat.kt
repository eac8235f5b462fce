/*
 * A RippleDrawable with a black ripple color that has a white mask only when bounded. For an
 * unbounded ripple, getDirtyBounds sets projected for the duration of the superclass call, so
 * isProjected returns true there, then resets it.
 */
package ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

class RippleDrawableCompat(val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK), null, if (bounded) ColorDrawable(Color.WHITE) else null
) {

    var effect: androidx.compose.ui.graphics.Color? = null
    var projected = false
    var maxRadius: Int? = null

    override fun isProjected(): Boolean {
        return projected
    }

    override fun getDirtyBounds(): Rect {
        if (!bounded) projected = true
        val original = super.getDirtyBounds()
        projected = false
        return original
    }

    object RadiusSetter {
        fun setRadius(ripple: RippleDrawable, radius: Int) {
            ripple.radius = radius
        }
    }
}
