/*
 * A delegated preference property that reads and writes through a NewSharePreferenceUtils delegate
 * for the same key and default. When the delegate throws, it falls back to one shared
 * SharedPreferences instance. The fallback must be assigned in the companion before any failure,
 * or the read or write throws IllegalStateException. In the fallback, the default value's type
 * picks the getter and the written value's type picks the putter, for Long, String, Int, Boolean
 * and Float only.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import com.shared.preferences.NewSharePreferenceUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class SafePreferenceProperty<T : Any>(
    val key: String,
    val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    companion object {
        /**
         * Shared by every instance and null until set.
         */
        var fallbackPreferences: SharedPreferences? = null
    }

    val delegate =
        NewSharePreferenceUtils(key, defaultValue)

    /**
     * 读取：
     * 1. 优先通过 delegate 读取
     * 2. 发生异常则 fallback 到 SharedPreferences
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return try {
            // 正常使用 delegate
            delegate.getValue(thisRef, property)
        } catch (e: Exception) {
            // 抛异常则 fallback 到 SharedPreferences
            val prefs = fallbackPreferences
                ?: throw IllegalStateException("SharePreferenceUtils 未初始化")

            // For example, a default of 0L uses getLong and returns 0L when the key is absent.
            return when (defaultValue) {
                is Long -> prefs.getLong(key, defaultValue) as T
                is String -> prefs.getString(key, defaultValue)!! as T
                is Int -> prefs.getInt(key, defaultValue) as T
                is Boolean -> prefs.getBoolean(key, defaultValue) as T
                is Float -> prefs.getFloat(key, defaultValue) as T
                else -> throw IllegalArgumentException("This type can be get from Preferences")
            }
        }
    }

    /**
     * 写入：
     * 尝试通过 NewSharePreferenceUtils 写入，
     * 如果失败，就改用 SharedPreferences 写入。
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        try {
            delegate.setValue(thisRef, property, value)
        } catch (e: Exception) {
            val prefs = fallbackPreferences
                ?: throw IllegalStateException("SharePreferenceUtils 未初始化")

            // An unsupported type throws inside the edit block, so the change is never applied.
            prefs.edit {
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
}
