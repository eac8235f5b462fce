package ripple

import k0.h_2

/**
 * Same call as RippleFadeIn, but with the target fixed at 0f.
 */
suspend fun RippleFadeOut(
    rippleState: RippleState,
    animationSpec: h_2<Float>,
) {
    rippleState.animatable.c(0f, animationSpec)
}
