/*
 * Holds the persisted agreement flag under IS_BT_TORMERO, default false, and writes it directly
 * through the shared preferences.
 */
package app.tormero

class TormeroSettings {
    companion object TormeroState {
        @JvmField
        val isBtTormero = PreferenceProperty("IS_BT_TORMERO",false)

        fun saveTormeroState(isAgreed: Boolean) {
            val preferences = PreferenceProperty.preferences
            preferences.edit().putBoolean(isBtTormero.key,isAgreed).apply()
        }

        interface TormeroStateMarker {

        }
    }
}
