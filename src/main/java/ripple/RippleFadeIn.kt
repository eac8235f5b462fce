package ripple

import k0.h_2

/**
 * Shares rippleState.animatable with RippleFadeOut, which passes 0f where this passes alpha.
 */
suspend fun RippleFadeIn(
    rippleState: RippleState,
    alpha: Float,
    animationSpec: h_2<Float>,
) {
    rippleState.animatable.c(alpha, animationSpec)
}
