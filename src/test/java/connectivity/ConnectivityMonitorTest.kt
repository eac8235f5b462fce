/*
 * Checks ConnectivityMonitor against Robolectric's ConnectivityManager shadow, using two connected
 * networks: one with no capabilities and one with NET_CAPABILITY_INTERNET. hasAvailableNetwork
 * must be true at the start and the monitor must register exactly one network callback. Each call
 * on that callback must pass one state to the listener, and shutdown must unregister it.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectivityMonitorTest {

    @Test
    fun reportsWhetherAnyNetworkStillHasInternet() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(manager)
        // Clearing the shadow's default networks leaves only the two networks added below.
        shadow.clearAllNetworks()
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        for ((network, caps) in listOf(wifi to ShadowNetworkCapabilities.newInstance(), mobile to internet)) {
            shadow.addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 0, 0, true, NetworkInfo.State.CONNECTED))
            shadow.setNetworkCapabilities(network, caps)
        }
        val states = mutableListOf<Boolean>()
        val monitor = ConnectivityMonitor(manager) { states += it }
        assertTrue(monitor.hasAvailableNetwork())
        // single() also asserts that the monitor registered exactly one callback.
        val callback = shadow.networkCallbacks.single()
        callback.onLost(mobile)
        callback.onAvailable(wifi)
        callback.onLost(wifi)
        // There is one reported state per callback call, in order. Losing the internet network
        // gives false, then the two wifi calls give true and true.
        assertEquals(listOf(false, true, true), states)
        monitor.shutdown()
        assertTrue(shadow.networkCallbacks.isEmpty())
    }
}
