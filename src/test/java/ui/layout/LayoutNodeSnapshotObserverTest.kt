/*
 * Checks that once the snapshot observer is started, a write to state read inside observeScoped
 * reports that scope's target, the string node, to the callback once. It also checks that the
 * notification runs through the executor passed to the constructor.
 */
package ui.layout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutNodeSnapshotObserverTest {

    @Test
    fun changeOfAReadValueReportsItsTargetThroughTheExecutor() {
        val value = mutableStateOf(1)
        val changed = mutableListOf<String>()
        var executed = 0
        val observer = LayoutNodeSnapshotObserver { executed++; it() }
        observer.snapshotObserver.start()
        observer.observeScoped("node", { changed += it }) { value.value }
        Snapshot.withMutableSnapshot { value.value = 2 }
        assertEquals(listOf("node"), changed)
        assertEquals(1, executed)
    }
}
