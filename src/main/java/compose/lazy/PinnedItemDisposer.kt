package compose.lazy

import androidx.compose.runtime.DisposableEffectResult

/**
 * Releases every pin still held on [item] when its effect leaves the composition.
 */
internal class PinnedItemDisposer(val item: PinnedItem) : DisposableEffectResult {
    override fun dispose() {
        repeat(item.refCount) { item.release() }
    }
}
