package compose.lazy

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.PinnableContainer

/**
 * An item that can be pinned; while pinned it holds a pin on its parent container.
 */
internal class PinnedItem(
    override val key: Any?,
    val pinnedItemList: PinnedItemList
) : PinnableContainer, PinnableContainer.PinnedHandle, PinnedItemList.Entry {

    /**
     * The index of the item.
     */
    val indexState: MutableIntState = mutableIntStateOf(-1)

    /**
     * Number of active pins of this item.
     */
    val refCountState: MutableIntState = mutableIntStateOf(0)

    /**
     * The handle of the pin held on the parent container while this item is pinned.
     */
    val outerHolder: MutableState<PinnableContainer.PinnedHandle?> = mutableStateOf(null)

    /**
     * The holder for the latest parent container we get from the composition.
     */
    val innerHolder: MutableState<PinnableContainer?> = mutableStateOf(null)

    val refCount: Int
        get() = refCountState.intValue

    override val index: Int
        get() = indexState.intValue

    override fun release() {
        // More releases than acquires fail here, so the count never goes negative.
        check(refCount > 0) { "Release should only be called once" }
        refCountState.intValue = refCount - 1
        // The last release drops the item from the list and releases its pin on the parent.
        if (refCount == 0) {
            pinnedItemList.items.remove(this)
            outerHolder.value?.release()
            outerHolder.value = null
        }
    }

    override fun pin(): PinnableContainer.PinnedHandle {
        // The first pin adds the item to the list and pins the current parent container, if there
        // is one.
        if (refCount == 0) {
            pinnedItemList.items.add(this)
            outerHolder.value = innerHolder.value?.pin()
        }
        refCountState.intValue = refCount + 1
        return this
    }
}
