// Stands in for XXPermissions (com.github.getActivity:XXPermissions, not served): requests through the served PermissionX.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

class XXPermissions private constructor(private val context: Context) {

    private val permissions = ArrayList<String>()

    fun permission(permissions: List<String>): XXPermissions {
        this.permissions.addAll(permissions)
        return this
    }

    /** Denied permissions go to onDenied (doNotAskAgain when any is denied for good); granted ones to onGranted. */
    fun request(callback: OnPermissionCallback) {
        val permanentlyDenied = ArrayList<String>()
        PermissionX.init(context as FragmentActivity)
            .permissions(permissions)
            .onForwardToSettings { _, deniedList -> permanentlyDenied.addAll(deniedList) }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    callback.onGranted(grantedList, true)
                    return@request
                }
                callback.onDenied(deniedList, permanentlyDenied.isNotEmpty())
                if (grantedList.isNotEmpty()) callback.onGranted(grantedList, false)
            }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)

        /** Opens the app's settings page, where the permissions can be granted by hand. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
        }
    }
}
