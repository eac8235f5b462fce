/*
 * Registers its callback as soon as it is constructed and turns each network gain or loss into a
 * single true or false for the listener. Both callbacks go through updateNetworkState, which scans
 * every network the manager knows about. hasAvailableNetwork answers the same question on demand.
 * shutdown unregisters the callback, which holds a reference to this monitor.
 */
package connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Watches networks with internet capability and reports changes to the listener.
 */
@SuppressLint("MissingPermission")
class ConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: NetworkStatusSource.ConnectivityListener,
) : NetworkStatusSource {

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateNetworkState(network, isAvailable = true)
        }

        override fun onLost(network: Network) {
            updateNetworkState(network, isAvailable = false)
        }
    }

    /**
     * Kotlin runs initialisers in the order they are written, so networkCallback is already set
     * when it is passed here; moving this block above that property would pass null.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    // The changed network counts as [isAvailable]; the others are checked for internet capability.
    fun updateNetworkState(network: Network, isAvailable: Boolean) {
        // For example, if Wi-Fi is lost while a cellular network still has INTERNET capability,
        // the Wi-Fi entry counts as false, cellular counts as true, and the listener receives
        // true.
        val hasNetwork = connectivityManager.allNetworks.any { nw ->
            if (nw == network) isAvailable else hasInternetCapability(nw)
        }
        listener.onNetworkStateChanged(hasNetwork)
    }

    override fun hasAvailableNetwork(): Boolean =
        connectivityManager.allNetworks.any { hasInternetCapability(it) }

    /**
     * A null capabilities result counts as false through the == true comparison.
     */
    fun hasInternetCapability(network: Network): Boolean =
        connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
