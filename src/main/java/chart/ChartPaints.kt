package chart

/**
 * The paints a chart renderer draws with.
 */
class ChartPaints
