package app.coloring.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class ItemScreenLambda(
    private val screen: ColoringCategoryFragment,
    private val itemScreen: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // Skips when (changed and 0x51) equals 16 and the composer allows it.
        if ((`$changed` and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Only bits 1 to 3 of itemScreen pass through. For example, 0x1F becomes 14.
        ColoringCategoryFragment.CategoryPanel(screen, composer, itemScreen and 14)
    }
}
