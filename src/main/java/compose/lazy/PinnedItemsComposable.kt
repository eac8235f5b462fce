/*
 * Remembers a PinnedItem per key and pinned item list, keeps its index and parent container
 * current on each composition, attaches a disposable effect for it and provides it as the pinnable
 * container of content. Pins taken on the item reach the parent container only while its ref count
 * is positive. Every start group call is paired with its end call, and the restart scope re-enters
 * with the same arguments.
 */
package compose.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.PinnableContainer
import runtime.ChangedFlags
import runtime.Effects
import runtime.LocalProviders

/**
 * Remembers a [PinnedItem] for [key], forwards its pins to the parent container and
 * provides the item as the pinnable container of [content].
 */
@OptIn(InternalComposeApi::class)
fun PinnedItems(
    key: Any?,
    index: Int,
    pinnedItemList: PinnedItemList,
    content: (Composer, Int) -> Unit,
    parentComposer: Composer?,
    changed: Int
) {
    val composer: Composer = parentComposer!!.startRestartGroup(-2079116560)
    composer.startReplaceableGroup(511388516)
    // Non-short-circuit or makes both changed calls run every time, keeping the slot reads in
    // step; a new PinnedItem is made when key or list changes or nothing is remembered yet.
    val invalid: Boolean = composer.changed(key) or composer.changed(pinnedItemList)
    var remembered: Any? = composer.rememberedValue()
    if (invalid || remembered === Composer.Empty) {
        remembered = PinnedItem(key, pinnedItemList)
        composer.updateRememberedValue(remembered)
    }
    composer.endReplaceableGroup()
    val item = remembered as PinnedItem
    // Written on every composition so a reused item reports its current position.
    item.indexState.intValue = index
    val pinnableContainer: PinnableContainer? = composer.consume(LocalPinnableContainer)
    // update the parent container without read observation
    // A transparent snapshot keeps the holder writes below from being read-observed.
    Snapshot.withoutReadObservation {
        // If the item is pinned when the parent changes, the old parent pin is released and a new
        // one taken, so the pin follows the item; a null parent leaves outerHolder null.
        if (pinnableContainer !== item.innerHolder.value) {
            item.innerHolder.value = pinnableContainer
            if (item.refCount > 0) {
                item.outerHolder.value?.release()
                item.outerHolder.value = pinnableContainer?.pin()
            }
        }
    }
    composer.startReplaceableGroup(1157296644)
    // The effect lambda is rebuilt only when a different item instance is remembered.
    val itemChanged: Boolean = composer.changed(item)
    var rememberedEffect: Any? = composer.rememberedValue()
    if (itemChanged || rememberedEffect === Composer.Empty) {
        val effect: DisposableEffectScope.() -> DisposableEffectResult = { PinnedItemDisposer(item) }
        rememberedEffect = effect
        composer.updateRememberedValue(rememberedEffect)
    }
    composer.endReplaceableGroup()
    // The item is passed as the effect key together with the remembered lambda that builds
    // PinnedItemDisposer(item).
    @Suppress("UNCHECKED_CAST")
    Effects.disposableEffect(item, rememberedEffect as DisposableEffectScope.() -> DisposableEffectResult, composer, 0)
    // Descendants reading LocalPinnableContainer pin this item; the flags keep bits 10 to 12 of
    // changed moved to bits 4 to 6, plus 8, e.g. 0x1000 gives 0x48.
    LocalProviders.provide(
        arrayOf(
            LocalPinnableContainer.provides(
                item
            )
        ),
        content,
        composer,
        changed shr 6 and 0x70 or 8
    )
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // Recomposition calls back with the same arguments and changed with bit 0 set, passed
        // through ChangedFlags.update.
        endRestartGroup.updateScope { nextComposer, _ ->
            PinnedItems(key, index, pinnedItemList, content, nextComposer, ChangedFlags.update(changed or 1))
        }
    }
}
