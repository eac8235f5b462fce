/*
 * Holds an Int res and a String title together.
 */
package decor

data class XingZuoItem(
    val res: Int,
    val title: String
)
