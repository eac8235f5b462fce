/*
 * Robolectric tests for PinnedItems and SuspendingFlag inside the Compose content of a real
 * ComponentActivity. The pinning test captures the PinnableContainer that PinnedItems provides,
 * pins it twice and checks what PinnedItemList holds through a release and then disposal. The flag
 * test suspends on awaitFlag and expects to be resumed once a Box using the flag is laid out.
 * idle() advances the main looper by 100 ms so composition and layout run between steps.
 */
package compose.lazy

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.PinnableContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class PinnedItemsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @OptIn(InternalComposeApi::class)
    @Test
    fun pinnedItemIsListedUntilReleasedOrDisposed() {
        val list = PinnedItemList()
        var container: PinnableContainer? = null
        var shown by mutableStateOf(true)
        activity.setContent {
            // PinnedItems is invoked with the current Composer and 0 passed explicitly. Its
            // content lambda reads LocalPinnableContainer from the Composer it receives, and both
            // of these need the InternalComposeApi opt-in.
            if (shown) PinnedItems("k", 3, list, { c, _ -> container = c.consume(LocalPinnableContainer) }, currentComposer, 0)
        }
        idle()
        val handle = container!!.pin()
        // This is a second pin on the same container. After one release the item is still listed,
        // so pins are counted rather than merely flagged.
        container!!.pin()
        assertEquals("k" to 3, list.items.single().let { it.key to it.index })
        handle.release()
        assertEquals(1, list.items.size)
        // Dropping PinnedItems from composition disposes it. That clears the list even though one
        // pin was never released.
        shown = false
        idle()
        assertTrue(list.items.isEmpty())
        // Releasing a handle after disposal is expected to throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { handle.release() }
    }

    @Test
    fun flagResumesWaiterOnFirstPositioning() {
        val flag = SuspendingFlag()
        var resumed = false
        // The coroutine is started with no dispatcher, so the continuation runs on the thread that
        // resumes it. That lets resumed be read right after idle().
        suspend { flag.awaitFlag() }.startCoroutine(Continuation(EmptyCoroutineContext) { resumed = it.isSuccess })
        assertFalse(resumed)
        activity.setContent { Box(Modifier.then(flag)) }
        idle()
        assertTrue(resumed)
    }
}
