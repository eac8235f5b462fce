package app.coloring.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class ListItemRenderer(
    private val items: List<ToolsFragment.ToolCategory>,
    private val renderer: ToolsFragment
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        var localChanged = `$changed`
        // When the caller leaves bits 1 to 3 empty, they are filled from the composer: 4 if the
        // scope changed, otherwise 2.
        if ((localChanged and 0xE) == 0) {
            localChanged = localChanged or (if (`$composer`.changed(`$this$items`)) 4 else 2)
        }
        if ((localChanged and 0x70) == 0) {
            // Bits 4 to 6 are filled the same way for index: 32 if it changed, otherwise 16.
            localChanged = localChanged or (if (`$composer`.changed(index)) 32 else 16)
        }
        // A skip needs (flags and 0x2DB) equal to 146, i.e. 2, 16 and 128 set, with the other
        // masked bits clear.
        if ((localChanged and 0x2DB) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        // An index outside items throws IndexOutOfBoundsException.
        val category = items[index]
        renderer.CategorySection(category, `$composer`, 0x48)
    }
}
