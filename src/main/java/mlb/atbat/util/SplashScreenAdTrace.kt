/*
 * Names the splash-screen ad loading trace by passing its enum's trace name to PerformanceTrace.
 */
package mlb.atbat.util

class SplashScreenAdTrace(type: Type) : PerformanceTrace(type.traceName) {
    companion object {
        const val SPLASH_AD = "mobile_splash_screen_ad"
    }

    enum class Type(val traceName: String) {
        MOBILE_SPLASH_SCREEN_AD_LOADING_TIME(SPLASH_AD)
    }
}
