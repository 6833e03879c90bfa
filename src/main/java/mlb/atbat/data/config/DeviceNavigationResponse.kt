/*
 * Holds a device navigation layout: a featured string plus left and right lists of menu items,
 * each with platform flags, display and state strings, labels and a target page.
 */
package mlb.atbat.data.config

data class DeviceNavigationResponse(
    val featured: String,
    val left: List<MenuItem>,
    val right: List<MenuItem>
) {
    /**
     * The platform booleans sit beside a separate enabled flag; nothing here combines them, so
     * callers decide how they interact.
     */
    data class MenuItem(
        val amazon: Boolean,
        val android: Boolean,
        val chromecast: Boolean,
        val displayType: String,
        val selectedState: String,
        val hoverState: String,
        val enabled: Boolean,
        val id: String,
        val label: String,
        val labelEs: String,
        val page: String,
        val playstation: Boolean,
        val roku: Boolean,
        val tvos: Boolean,
        val xbox: Boolean
    )
}
