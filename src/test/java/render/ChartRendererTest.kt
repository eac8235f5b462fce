/*
 * Constructs a ChartRenderer from default metrics and paints plus 200 and 50, then checks its
 * derived offset, its line and segment counts, the sizes of its segment lists and its scale.
 */
package render

import chart.ChartMetrics
import chart.ChartPaints
import org.junit.Assert.assertEquals
import org.junit.Test

class ChartRendererTest {

    @Test
    fun rendererHasElevenSegmentsAndOffsetFromItsSize() {
        val renderer = ChartRenderer(ChartMetrics(), ChartPaints(), 200f, 50f)
        assertEquals(150f, renderer.offset, 0f)
        assertEquals(listOf(1, 11, 11, 11), listOf(renderer.lineCount, renderer.segmentCount, renderer.segmentWidths.size, renderer.segmentOffsets.size))
        assertEquals(1f, renderer.getScale(), 0f)
    }
}
