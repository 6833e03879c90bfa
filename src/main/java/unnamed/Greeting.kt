/*
 * Builds a greeting from the platform name, which getPlatform() supplies once at construction.
 */
package unnamed

class Greeting {
    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
