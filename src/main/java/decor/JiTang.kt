package decor

/**
 * 鸡汤
 */
data class JiTang(
    val content: Any
)
