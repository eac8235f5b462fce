package render

import chart.ChartMetrics
import chart.ChartPaints

/**
 * Base of the chart renderers: the size, scale and segment layout come from the subclass.
 */
abstract class BaseChartRenderer(val metrics: ChartMetrics, val paints: ChartPaints) {
    abstract fun getWidth(): Float
    abstract fun getHeight(): Float
    abstract fun getScale(): Float

    abstract val lineCount: Int
    abstract val segmentCount: Int
    abstract val segmentWidths: FloatArray
    abstract val segmentOffsets: IntArray

    var offset: Float = 0f
}
