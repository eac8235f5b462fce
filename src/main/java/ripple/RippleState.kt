package ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State

/**
 * Holds a ripple's state: whether it is bounded, its alpha values, an animatable that starts at 0
 * and is moved by RippleFadeIn and RippleFadeOut, and a list of interactions.
 */
class RippleState(
    val bounded: Boolean,
    val rippleAlpha: State<RippleAlpha>
) {
    val animatable: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val ripples: MutableList<Interaction> = ArrayList()
    var currentRipple: Interaction? = null
}
