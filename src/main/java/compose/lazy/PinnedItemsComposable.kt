package compose.lazy

import layout.Pinnable
import layout.PinnableLocals
import runtime.ChangedFlags
import runtime.EffectScope
import runtime.Effects
import runtime.LocalProviders
import runtime.SlotComposer
import snapshots.SnapshotThreads

/**
 * Remembers a [PinnedItem] for [key], forwards its pins to the parent container and
 * provides the item as the pinnable container of [content].
 */
fun PinnedItems(
    key: Any?,
    index: Int,
    pinnedItemList: PinnedItemList,
    content: (SlotComposer, Int) -> Unit,
    parentComposer: SlotComposer?,
    changed: Int
) {
    val composer: SlotComposer = parentComposer!!.startRestartGroup(-2079116560)
    composer.startReplaceableGroup(511388516)
    // Non-short-circuit or, so both changed calls always run, whatever the first returns.
    val invalid: Boolean = composer.changed(key) or composer.changed(pinnedItemList)
    var it: Any? = composer.rememberedValue()
    // A new item is made when the key or list changes, or when nothing is remembered yet.
    if (invalid || it === SlotComposer.EMPTY) {
        it = PinnedItem(key, pinnedItemList)
        composer.updateRememberedValue(it)
    }
    composer.endReplaceableGroup()
    val item = it as PinnedItem
    // The index is updated on every composition, not only when the item is recreated.
    item.indexState.set(index)
    val localPinnableContainer = PinnableLocals.localPinnable
    val pinnableContainer: Pinnable? = composer.consume(localPinnableContainer)
    // update the parent container without read observation
    val currentSnapshot = SnapshotThreads.current
    // A transparent snapshot keeps the holder writes below from being read-observed.
    val snapshot = SnapshotThreads.transparentOf(currentSnapshot.get(), null, false)
    try {
        val previous = snapshot.makeCurrent()
        try {
            if (pinnableContainer !== item.innerHolder.value) {
                item.innerHolder.value = pinnableContainer
                // Only a pinned item moves its pin: the old parent pin is released and the new
                // parent is acquired.
                if (item.refCount > 0) {
                    item.outerHolder.value?.release()
                    item.outerHolder.value = pinnableContainer?.acquire()
                }
            }
        } catch (e: Throwable) {
            // Restores the previous snapshot before rethrowing; the snapshot is disposed in
            // finally either way.
            SnapshotThreads.current.set(previous)
            throw e
        }
        currentSnapshot.set(previous)
    } finally {
        snapshot.dispose()
    }
    composer.startReplaceableGroup(1157296644)
    val invalid2: Boolean = composer.changed(item)
    var it2: Any? = composer.rememberedValue()
    if (invalid2 || it2 === SlotComposer.EMPTY) {
        // The effect is rebuilt only when the item changes, so the disposer always follows the
        // current item.
        val effect: EffectScope.() -> Any = { PinnedItemDisposer(item) }
        it2 = effect
        composer.updateRememberedValue(it2)
    }
    composer.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    Effects.disposableEffect(item, it2 as EffectScope.() -> Any, composer, 0)
    // Children see this item as their pinnable container.
    LocalProviders.provide(
        arrayOf(
            localPinnableContainer.provides(
                item
            )
        ),
        content,
        composer,
        changed shr 6 and 0x70 or 8
    )
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // Recomposition re-runs this function with the same arguments.
        endRestartGroup.updateScope { nextComposer, _ ->
            PinnedItems(key, index, pinnedItemList, content, nextComposer, ChangedFlags.update(changed or 1))
        }
    }
}
