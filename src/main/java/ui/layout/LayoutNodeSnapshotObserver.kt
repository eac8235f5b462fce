package ui.layout

import androidx.compose.runtime.snapshots.SnapshotStateObserver

/**
 * Records the snapshot reads of a block per target and reports changes to them through
 * the given executor.
 */
class LayoutNodeSnapshotObserver(onChangedExecutor: ((() -> Unit) -> Unit)) {
    val snapshotObserver: SnapshotStateObserver = SnapshotStateObserver(onChangedExecutor)

    // Runs block while recording its reads for target; the observer's previous state is restored afterwards.
    fun <T : Any> observeScoped(target: T, onChanged: (T) -> Unit, block: () -> Unit) {
        snapshotObserver.observeReads(target, onChanged, block)
    }
}
