/*
 * Names the splash-screen activity loading trace by passing its enum's trace name to
 * PerformanceTrace.
 */
package mlb.atbat.util

class SplashScreenTrace(type: Type) : PerformanceTrace(type.traceName) {
    companion object {
        const val SPLASH = "mobile_splash_screen"
    }

    enum class Type(val traceName: String) {
        MOBILE_SPLASH_SCREEN_ACTIVITY_LOADING_TIME(SPLASH)
    }
}
