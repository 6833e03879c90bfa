/*
 * Performance trace named after the Type value it is given.
 */
package mlb.atbat.util

class HomepageTrace(type: Type) : PerformanceTrace(type.traceName) {

    /**
     * Only cold and hot entries exist. Each passes its companion constant to PerformanceTrace as
     * the trace name.
     */
    enum class Type(val traceName: String) {
        COLD_HOME_PAGE_STARTUP_TIME(COLD_HOMEPAGE_TIME),
        HOT_HOME_PAGE_STARTUP_TIME(HOT_HOMEPAGE_TIME);
    }

    companion object {
        const val COLD_HOMEPAGE_TIME = "cold_homepage_loading_time"
        const val WARM_HOMEPAGE_TIME = "warm_homepage_loading_time"
        const val HOT_HOMEPAGE_TIME = "hot_homepage_loading_time"
    }
}
