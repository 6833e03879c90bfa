package mlb.atbat.data.model

/**
 * Change recovery question details.
 */
data class ChangeRecoveryQuestion(
    val method: String? = null,
    val href: String? = null
)
