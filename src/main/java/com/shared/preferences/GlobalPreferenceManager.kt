/*
 * Single holder of the app's SharedPreferences: init opens the private file named after the
 * package and hands the same instance to PreferenceProperty. Until init runs, isInitialized is
 * false and requirePreferences throws.
 */
package com.shared.preferences

import android.content.Context
import android.content.SharedPreferences
import app.tormero.PreferenceProperty

/** Holds the process-wide preferences behind [NewSharePreferenceUtils] and [PreferenceProperty]. */
object GlobalPreferenceManager {

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun isInitialized(): Boolean = preferences != null

    @JvmStatic
    fun init(context: Context) {
        // Opened through the application context, so the store does not keep the calling activity.
        preferences = context.applicationContext.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .also { PreferenceProperty.preferences = it }
    }

    /** The preferences; throws IllegalStateException before [init]. */
    internal fun requirePreferences(): SharedPreferences =
        preferences ?: throw IllegalStateException("GlobalPreferenceManager is not initialised")
}
