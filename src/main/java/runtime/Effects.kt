/*
 * Runs a disposable effect keyed on key1, for callers that pass the composer by hand. Inside a
 * replaceable group, a changed key or an empty slot stores a new DisposableEffectObserver. The
 * runtime then calls its onRemembered, which runs the effect, and calls onForgotten on a replaced
 * or dropped observer, which disposes the result.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

/**
 * `DisposableEffect(key1) { ... }` for code that passes the composer itself.
 */
object Effects {
    @Suppress("UNUSED_PARAMETER")
    fun disposableEffect(
        key1: Any?,
        effect: DisposableEffectScope.() -> DisposableEffectResult,
        composer: Composer,
        changed: Int
    ) {
        composer.startReplaceableGroup(-1371986847)
        val invalid = composer.changed(key1)
        val remembered = composer.rememberedValue()
        // Composer.Empty marks the first composition, when the slot holds nothing yet.
        if (invalid || remembered === Composer.Empty) {
            composer.updateRememberedValue(DisposableEffectObserver(effect))
        }
        composer.endReplaceableGroup()
    }

    private class DisposableEffectObserver(
        val effect: DisposableEffectScope.() -> DisposableEffectResult
    ) : RememberObserver {
        private var result: DisposableEffectResult? = null

        override fun onRemembered() {
            result = DisposableEffectScope().effect()
        }

        override fun onForgotten() {
            result?.dispose()
            result = null
        }

        override fun onAbandoned() {}
    }
}
