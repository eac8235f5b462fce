package app.coloring.ui

/**
 * 始终返回 null 的单参数 Lambda，以单例形式共享。
 */
internal object NullReturnLambda : (Any?) -> Any? {
    /**
     * The argument is ignored, so every input, null included, yields null.
     */
    override fun invoke(p1: Any?): Any? = null
}
