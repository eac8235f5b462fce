package ripple

import androidx.compose.animation.core.AnimationSpec

/**
 * Suspends while the rippleState's shared animatable moves down to 0.
 */
suspend fun RippleFadeOut(
    rippleState: RippleState,
    animationSpec: AnimationSpec<Float>,
) {
    rippleState.animatable.animateTo(0f, animationSpec)
}
