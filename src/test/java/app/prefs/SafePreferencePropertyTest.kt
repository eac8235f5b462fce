/*
 * Checks that SafePreferenceProperty still works when no fallback preferences are set: reading
 * yields the declared default, and writing lands in the application's SharedPreferences file named
 * after its package.
 */
package app.prefs

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SafePreferencePropertyTest {

    /**
     * Reads and writes of this property go through the delegate under the given key, with false as
     * the default.
     */
    private var hasGetPermission by SafePreferenceProperty("ISHASCAMERAPERMISS", false)

    @Test
    fun worksBeforeAnyScreenInitialisesThePreferences() {
        // The fallback is set on the class itself, so clearing it affects every delegate in the
        // process, not just this test's property.
        SafePreferenceProperty.fallbackPreferences = null
        assertFalse(hasGetPermission)
        hasGetPermission = true
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean("ISHASCAMERAPERMISS", false))
    }
}
