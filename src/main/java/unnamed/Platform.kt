package unnamed

/**
 * The platform the code runs on, named for display.
 */
interface Platform {
    val name: String
}

/**
 * On Android the platform is always [AndroidPlatform].
 */
fun getPlatform(): Platform = AndroidPlatform()
