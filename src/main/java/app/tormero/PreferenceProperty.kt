/*
 * A delegated property backed by one shared SharedPreferences, which must be assigned before any
 * read or write, or access throws. Reads pick the typed getter from the default value's type, and
 * writes pick the putter from the value's type, for Long, String, Int, Boolean and Float.
 */
package app.tormero

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceProperty<T>(val key: String,val defaultValue: T) :ReadWriteProperty<Any?,T>{
    companion object {
        lateinit var preferences:SharedPreferences
    }
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences){
        // For example, a default of false uses getBoolean and returns false when the key is
        // absent.
        when(defaultValue){
            is Long -> getLong(key,defaultValue)
            is String -> getString(key,defaultValue)!!
            is Int -> getInt(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            else -> throw IllegalArgumentException("This type can be get from Preferences")
        }

    } as T
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // An unsupported type throws inside the edit block, so nothing is applied.
        preferences.edit(){
            when(value){
                is Long -> putLong(key,value)
                is String -> putString(key,value)
                is Int -> putInt(key,value)
                is Boolean -> putBoolean(key,value)
                is Float -> putFloat(key,value)
                else -> throw java.lang.IllegalArgumentException("This type can be saved into Preferences")
            }
        }
    }

}
