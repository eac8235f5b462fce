package lists

/** List access with negative indexes counting from the end (-1 is the last element). */
object ListUtils {
    @JvmStatic
    fun <T> get(list: List<T>, index: Int): T = list[if (index < 0) list.size + index else index]
}
