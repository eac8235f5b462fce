/*
 * Identifies a cache entry by owner, tag and mode: two keys match only when all three are equal,
 * and a null tag matches only another null tag.
 */
package app.cache.key

class ImageCacheKey(
    val owner: Any, val tag: String?, val mode: Any
) : CacheKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is ImageCacheKey) {
            var key = other
            if (owner == key.owner && tag == key.tag && mode == key.mode) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = result * 31
        val h = tag
        val tagHash = h?.hashCode() ?: 0
        // A null tag hashes as 0, e.g. owner 1, null tag, mode 2 gives (1*31+0)*31+2 = 963.
        result = (result + tagHash) * 31
        result = result + mode.hashCode()
        return result
    }


}
