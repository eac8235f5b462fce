package ui

import android.os.Handler

/**
 * Hosts the activity-result callbacks: each result is posted to [handler] and acted on there.
 */
interface ResultHost {
    val handler: Handler

    fun onPermissionResult(granted: Boolean)

    fun onActivityResult()
}
