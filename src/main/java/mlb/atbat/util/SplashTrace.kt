/*
 * Names the splash startup-time trace by passing its enum's trace name to PerformanceTrace.
 */
package mlb.atbat.util

class SplashTrace(type: Type) : PerformanceTrace(type.traceName) {
    companion object {
        const val SPLASH_TIME = "splash_loading_time"
    }

    enum class Type(val traceName: String) {
        SPLASH_STARTUP_TIME(SPLASH_TIME)
    }
}
