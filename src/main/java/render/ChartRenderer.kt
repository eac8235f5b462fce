/*
 * Fixed-size chart renderer reporting the given width and height, scale 1, one line and 11
 * segments backed by zero-filled arrays.
 */
package render

import chart.ChartMetrics
import chart.ChartPaints

class ChartRenderer(
    metrics: ChartMetrics,
    paints: ChartPaints,
    @JvmField val width: Float,
    @JvmField val height: Float
) : BaseChartRenderer(metrics, paints) {

    override fun getWidth(): Float = width
    override fun getHeight(): Float = height

    override val lineCount: Int
        get() = 1

    override val segmentCount: Int
        get() = 11

    override val segmentWidths: FloatArray = FloatArray(11)

    override val segmentOffsets: IntArray = IntArray(11)

    override fun getScale(): Float = 1f

    /**
     * Offset starts at half the width plus the height; width 200 and height 50 give 150.
     */
    init {
        offset = width / 2 + height
    }
}
