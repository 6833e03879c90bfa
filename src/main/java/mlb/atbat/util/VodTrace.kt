/*
 * Performance trace with a single kind, which times the loading of featured video content.
 */
package mlb.atbat.util

class VodTrace(type: Type) : PerformanceTrace(type.traceName) {
    enum class Type(val traceName: String) {
        FEATURED_CONTENT_TIME(FEATURED_TIME)
    }

    companion object {
        const val FEATURED_TIME = "vod_loading_time"
    }
}
