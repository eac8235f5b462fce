package decor

/**
 * 随机笑话
 */
data class SuiJiXiaoHua(
    val title: Any,
    val content: Any
)
