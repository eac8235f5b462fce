package app.coloring.ui

import androidx.compose.runtime.Composer

/**
 * 外层容器内部的页面内容。
 */
internal class InnerContentLambda(
    private val screen: HomeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // When (changed and 0xB) equals 2 and the composer is skipping, the previous content is
        // kept.
        if ((`$changed` and 0xB) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        // Passes 0, so renderHomeContent gets no change bits from here.
        screen.renderHomeContent(`$composer`, 0x0)
    }
}
