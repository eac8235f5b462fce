/*
 * Clicks the first tutorial row of DrawingListActivity and checks the intent it sends to
 * DrawActivity: an asset URI, a step count, the per-step end times in milliseconds and a thumbnail
 * name, which are the extras DrawActivity reads.
 */
package cn.hzw.doodledemo.draw

import android.widget.ListView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawingListActivityTest {

    @Test
    fun tutorialOpensDrawStepsWithItsExtras() {
        val activity = Robolectric.buildActivity(DrawingListActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.drawingTutorials)
        // The row view comes from the list after setup, so the first row must already be laid out,
        // or getChildAt returns null.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DrawActivity::class.java.name, intent.component!!.className)
        assertEquals("asset:///draw/demo.wav", intent.getStringExtra("DRAWURI"))
        // The -1 fallback tells a missing extra apart from any real step count.
        assertEquals(3, intent.getIntExtra("DRAWSTEPS", -1))
        assertArrayEquals(intArrayOf(1000, 2000, 3000), intent.getIntArrayExtra("DRAWTIMES"))
        assertEquals("demo.png", intent.getStringExtra("THUMB"))
    }
}
