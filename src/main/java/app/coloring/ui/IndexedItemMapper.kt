package app.coloring.ui

/**
 * 按下标取出列表元素，并交给 [transform] 处理。
 */
internal class IndexedItemMapper(
    val transform: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException unless p1 is in 0 until items.size; null elements still
     * reach transform.
     */
    override fun invoke(p1: Int): Any? =
        transform.invoke(items.get(p1))
}
