package connectivity

/**
 * A source of the device's network state.
 */
interface NetworkStatusSource {

    fun hasAvailableNetwork(): Boolean

    fun shutdown()

    /**
     * Told whether any network has internet each time the state may have changed.
     */
    fun interface ConnectivityListener {
        fun onNetworkStateChanged(isOnline: Boolean)
    }
}
