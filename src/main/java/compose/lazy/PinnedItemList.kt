package compose.lazy

/**
 * The items of a lazy layout that are currently pinned.
 */
class PinnedItemList {
    val items: MutableList<Entry> = mutableListOf()

    /**
     * A pinned item, by its key and index.
     */
    interface Entry {
        val key: Any?
        val index: Int
    }
}
