package ripple

import k0.b_2
import k0.c_2
import k0.k_2
import z0.h3

class RippleState constructor(
    val bounded: Boolean,
    val rippleAlpha: h3<RippleAlpha>
) {
    val animatable: b_2<Float, k_2> = c_2.a(0f, 0f, 2)
    /**
     * Each RippleState builds its own animatable and list, so instances never share them.
     */
    val ripples: MutableList<n0.j_2> = ArrayList()
    var currentRipple: n0.j_2? = null
}
