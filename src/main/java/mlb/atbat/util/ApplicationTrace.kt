/*
 * A performance trace for application startup, with one Type for each measured phase. Each Type
 * holds the trace name from its matching companion constant, and the constructor passes that name
 * to PerformanceTrace.
 */
package mlb.atbat.util

class ApplicationTrace(type: Type) : PerformanceTrace(type.traceName) {
    companion object {
        const val APPLICATION_TIME = "total_app_loading_time"
        const val KOIN_TIME = "app_koin_loading_time"
        const val CRASH_TIME = "app_crash_handling_loading_time"
        const val TRACKING_TIME = "app_setup_tracking_loading_time"
        const val RESTRING_TIME = "app_restring_init_loading_time"
        const val MANAGER_TIME = "app_configure_work_manager_loading_time"
    }

    /**
     * To add a phase, pair a new constant with a new entry; traceName is the string handed to
     * PerformanceTrace.
     */
    enum class Type(val traceName: String) {
        APPLICATION_LOADING_TIME(APPLICATION_TIME),
        KOIN_LOADING_TIME(KOIN_TIME),
        CRASH_HANDLING_TIME(CRASH_TIME),
        SETUP_TRACKING_TIME(TRACKING_TIME),
        RESTRING_INIT_TIME(RESTRING_TIME),
        MANAGER_TRACKING_TIME(MANAGER_TIME)
    }
}
