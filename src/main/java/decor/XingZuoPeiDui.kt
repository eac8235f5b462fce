package decor

/**
 * All three fields are typed Any, so they carry no type check.
 */
data class XingZuoPeiDui(
    //星座
    val title: Any,
    //匹配度
    val grade: Any,
    //描述
    val content: Any
)
