package com.shared.preferences

import app.tormero.PreferenceProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes a Long/String/Int/Boolean/Float preference in [GlobalPreferenceManager]'s store
 * (through [PreferenceProperty]); both throw IllegalStateException while that store is not initialised.
 */
class NewSharePreferenceUtils<T>(key: String, defaultValue: T) : ReadWriteProperty<Any?, T> {
    private val delegate = PreferenceProperty(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        GlobalPreferenceManager.requirePreferences()
        return delegate.getValue(thisRef, property)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        GlobalPreferenceManager.requirePreferences()
        delegate.setValue(thisRef, property, value)
    }
}
