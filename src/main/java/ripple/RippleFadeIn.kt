package ripple

import androidx.compose.animation.core.AnimationSpec

/**
 * Suspends while the rippleState's shared animatable moves toward the given alpha.
 */
suspend fun RippleFadeIn(
    rippleState: RippleState,
    alpha: Float,
    animationSpec: AnimationSpec<Float>,
) {
    rippleState.animatable.animateTo(alpha, animationSpec)
}
