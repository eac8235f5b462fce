package stats

/**
 * Analytics stand-in: the app has no analytics service, so events go nowhere.
 */
class StatisticsManager private constructor() {

    fun onEvent(eventId: String) {
    }

    companion object {
        private val instance = StatisticsManager()

        @JvmStatic
        fun getInstance(): StatisticsManager = instance
    }
}
