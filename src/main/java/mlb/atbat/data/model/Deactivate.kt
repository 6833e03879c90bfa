package mlb.atbat.data.model

/**
 * Deactivation details.
 */
data class Deactivate(
    val method: String? = null,
    val href: String? = null
)
