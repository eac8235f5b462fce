package com.shared.preferences

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes a Long/String/Int/Boolean/Float preference in [GlobalPreferenceManager]'s store;
 * both throw IllegalStateException while that store is not initialised.
 */
@Suppress("UNCHECKED_CAST")
class NewSharePreferenceUtils<T>(val key: String, val defaultValue: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(GlobalPreferenceManager.requirePreferences()) {
        when (defaultValue) {
            is Long -> getLong(key, defaultValue)
            is String -> getString(key, defaultValue)!!
            is Int -> getInt(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            else -> throw IllegalArgumentException("This type can be get from Preferences")
        }
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        GlobalPreferenceManager.requirePreferences().edit {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
        }
    }
}
