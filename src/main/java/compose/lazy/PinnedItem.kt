package compose.lazy

import layout.Pinnable
import runtime.IntValues
import runtime.MutableIntValue
import runtime.MutableValue
import runtime.ValueCells

/**
 * An item that can be pinned; while pinned it holds a pin on its parent container.
 */
internal class PinnedItem(
    override val key: Any?,
    val pinnedItemList: PinnedItemList
) : Pinnable, Pinnable.Handle, PinnedItemList.Entry {

    /**
     * The index of the item.
     */
    val indexState: MutableIntValue = IntValues.mutableIntValueOf(-1)

    /**
     * Number of active pins of this item.
     */
    val refCountState: MutableIntValue = IntValues.mutableIntValueOf(0)

    /**
     * The handle of the pin held on the parent container while this item is pinned.
     */
    val outerHolder: MutableValue<Pinnable.Handle?> = ValueCells.mutableValueOf(null)

    /**
     * The holder for the latest parent container we get from the composition.
     */
    val innerHolder: MutableValue<Pinnable?> = ValueCells.mutableValueOf(null)

    val refCount: Int
        get() = refCountState.get()

    override val index: Int
        get() = indexState.get()

    override fun release() {
        // More releases than acquires fail here, so the count never goes negative.
        check(refCount > 0) { "Release should only be called once" }
        refCountState.set(refCount - 1)
        // The last release drops the item from the list and releases its pin on the parent.
        if (refCount == 0) {
            pinnedItemList.items.remove(this)
            outerHolder.value?.release()
            outerHolder.value = null
        }
    }

    override fun acquire(): Pinnable.Handle {
        // The first pin adds the item to the list and pins the current parent container, if there
        // is one.
        if (refCount == 0) {
            pinnedItemList.items.add(this)
            outerHolder.value = innerHolder.value?.acquire()
        }
        refCountState.set(refCount + 1)
        return this
    }
}
