package mlb.atbat.data.model

/**
 * Change password details.
 */
data class ChangePassword(
    val method: String? = null,
    val href: String? = null
)
