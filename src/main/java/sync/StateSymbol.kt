package sync

/**
 * A named marker value, compared by identity.
 */
class StateSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
