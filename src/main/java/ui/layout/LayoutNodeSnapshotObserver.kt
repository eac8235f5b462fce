package ui.layout

import androidx.compose.ui.node.LayoutNode
import snapshots.SnapshotReadObserver

/**
 * Each callback below does nothing unless node.N() is true, so changes reported for a node failing
 * that check are dropped.
 */
class LayoutNodeSnapshotObserver(onChangedExecutor: ((() -> Unit) -> Unit)) {
    val snapshotObserver: SnapshotReadObserver = SnapshotReadObserver(onChangedExecutor)
    val onNodePositioned = { node: LayoutNode ->
        if (node.N()) LayoutNode.d0(node, false, false, 3)
    }
    val onNodeRelayout = { node: LayoutNode ->
        if (node.N()) LayoutNode.g0(node, false, false, 3)
    }
    val onNodeRemeasure = { node: LayoutNode ->
        if (node.N()) node.L()
    }
    val onNodeMeasureFlagCleared = { node: LayoutNode ->
        if (node.N()) node.e0(false)
    }
    val onNodeLayoutFlagCleared = { node: LayoutNode ->
        if (node.N()) node.e0(false)
    }
    val onNodeDrawFlagCleared = { node: LayoutNode ->
        if (node.N()) node.b0(false)
    }
    val onNodeDrawInvalidated = { node: LayoutNode ->
        if (node.N()) node.b0(false)
    }

    fun observeLayoutRequest(node: LayoutNode, isPending: Boolean, block: () -> Unit) {
        // A pending request on a node whose c is set gets a different callback from a plain
        // request.
        val onBeff = if (isPending && node.c != null) onNodeDrawFlagCleared else onNodeLayoutFlagCleared
        observeScoped(node, onBeff, block)
    }

    fun observeMeasureRequest(layoutNode: LayoutNode, isPending: Boolean, block: () -> Unit) {
        val onBeff = if (isPending && layoutNode.c != null) onNodeDrawInvalidated else onNodeMeasureFlagCleared
        observeScoped(layoutNode, onBeff, block)
    }

    fun observeDrawRequest(layoutNode: LayoutNode, isPending: Boolean, block: () -> Unit) {
        val onBeff = if (isPending && layoutNode.c != null) onNodePositioned else onNodeRelayout
        observeScoped(layoutNode, onBeff, block)
    }

    // Runs block while recording its reads for target; the observer's previous state is restored afterwards.
    fun <T : ObserverScope> observeScoped(target: T, onChanged: (T) -> Unit, block: () -> Unit) {
        // Only the scope-map lookup holds snapshotObserver.lock. The block itself runs without the
        // lock.
        val observer = synchronized(snapshotObserver.lock) {
            snapshotObserver.scopeMapFor(onChanged)
        }
        val previouslyHandling = snapshotObserver.isPaused
        val oldObserver = snapshotObserver.currentScopeMap
        // The paused flag and current scope map are restored in finally, even if block throws, so
        // a nested call hands back the outer observer's state.
        try {
            snapshotObserver.isPaused = false
            snapshotObserver.currentScopeMap = observer
            observer.observe(target, snapshotObserver.readObserver, block)
        } finally {
            snapshotObserver.currentScopeMap = oldObserver
            snapshotObserver.isPaused = previouslyHandling
        }
    }
}
