package chart

/**
 * The measures a chart renderer works with.
 */
class ChartMetrics
