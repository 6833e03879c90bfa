package mlb.atbat.domain.model.identity

/**
 * A privacy (CCPA / IAB US) string and the key it is stored and sent under.
 */
data class PrivacyStringModel(
    val key: String,
    val value: String
)
