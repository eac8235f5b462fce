package decor

/**
 * 笑话
 */
data class XiaoHua(
    val content: Any,
    val hashId: Any,
    val unixtime: Long,
    val updatetime: Any
)
