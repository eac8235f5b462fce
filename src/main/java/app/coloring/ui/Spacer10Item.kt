package app.coloring.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import o0.d0_2

internal object Spacer10Item : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // Nothing is emitted and the previous output is kept when (changed and 0x51) equals 16 and
        // skipping is allowed.
        if ((`$changed` and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Same body as Spacer10ItemSecond; the two stay separate objects so each has its own
        // lambda key.
        d0_2.a(androidx.compose.foundation.layout.c_2.c(Modifier, 10), composer, 6)
    }
}
