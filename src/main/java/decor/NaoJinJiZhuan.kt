package decor

/**
 * Both fields are typed Any, so they carry no type check.
 */
data class NaoJinJiZhuan(
    //问题
    val quest: Any,
    //答案
    val result: Any
)
