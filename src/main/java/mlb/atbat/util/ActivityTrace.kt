/*
 * A performance trace whose name comes from a Type value; the only type measures total activity
 * loading time.
 */
package mlb.atbat.util

class ActivityTrace(type: Type) : PerformanceTrace(type.traceName) {
    companion object {
        const val ACTIVITY_TIME = "total_activity_loading_time"
    }

    enum class Type(val traceName: String) {
        ACTIVITY_LOADING_TIME(ACTIVITY_TIME)
    }
}
